/*
 * A form view holding a vertical set of ZuLinGuiGeItemView rows inside ll_guige. setData builds
 * one row per entity that passes checkObject. When checkList rejects the list it adds a single
 * blank row instead. The add button appends blank rows, and getData reads every row back in
 * display order. Rows created with the shared delete listener remove themselves from the container
 * when their delete icon is tapped.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.view.customview.BaseCustomView;

import java.util.ArrayList;
import java.util.List;

public class ZuLinGuiGeIView extends BaseCustomView {
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.ll_add_guige)
    LinearLayout ll_add_guige;

    public ZuLinGuiGeIView(Context context) {
        super(context);
    }

    public ZuLinGuiGeIView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_zulinguige;
    }

    @Override
    protected void initView() {
        ll_add_guige.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addChildView();
            }
        });
    }

    /**
     * A row created here gets a null entity and the delete listener, so it starts blank with its
     * delete icon made visible.
     */
    private void addChildView() {
        ZuLinGuiGeItemView zuLinGuiGeItemView = new ZuLinGuiGeItemView(mContext);
        zuLinGuiGeItemView.setData(null,mOnGuiGeDelLisener);
        ll_guige.addView(zuLinGuiGeItemView);
    }
    ZuLinGuiGeItemView.OnGuiGeDelLisener mOnGuiGeDelLisener = new ZuLinGuiGeItemView.OnGuiGeDelLisener() {
        @Override
        public void onDel(ZuLinGuiGeItemView zuLinGuiGeItemView) {
            ll_guige.removeView(zuLinGuiGeItemView);
        }
    };

    /**
     * This row never gets setData, so it has no delete listener and tapping its delete icon does
     * nothing.
     */
    private void initNoData() {
        ZuLinGuiGeItemView zuLinGuiGeItemView = new ZuLinGuiGeItemView(mContext);
        ll_guige.addView(zuLinGuiGeItemView);
    }


    /**
     * Builds a new list on each call from the children that pass checkObject. Each row returns its
     * own entity object, updated from its inputs.
     */
    public ArrayList<GoodsSpecEntity> getData() {
        ArrayList<GoodsSpecEntity> goodsSpecEntities = new ArrayList<>();
        int childCount = ll_guige.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = ll_guige.getChildAt(i);
                if (checkObject(childAt)) {
                    ZuLinGuiGeItemView zuLinGuiGeItemView= (ZuLinGuiGeItemView) childAt;
                    GoodsSpecEntity data = zuLinGuiGeItemView.getData();
                    goodsSpecEntities.add(data);
                }
            }
        }
        return goodsSpecEntities;
    }

    /**
     * Rows are appended to whatever ll_guige already holds; nothing is cleared first.
     */
    public void setData(List<GoodsSpecEntity> goodsSpecEntities) {
        if (checkList(goodsSpecEntities)) {
            for (GoodsSpecEntity goodsSpecEntity : goodsSpecEntities) {
                if (checkObject(goodsSpecEntity)) {
                    ZuLinGuiGeItemView  zuLinGuiGeItemView= new ZuLinGuiGeItemView(mContext);
                    zuLinGuiGeItemView.setData(goodsSpecEntity, mOnGuiGeDelLisener);
                    ll_guige.addView(zuLinGuiGeItemView);
                }
            }
        } else {
            initNoData();
        }
    }
}
