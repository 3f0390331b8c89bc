/*
 * An editor for product specs, shown as a list of ShangPinGuiGeItemView rows inside ll_guige.
 * setData builds one row for each spec, or a single placeholder row when there are none, and
 * getData reads each row's GoodsSpecEntity back in order. The add button and the shared delete
 * listener handle a lone row as a special case. A collapsed lone row is expanded rather than
 * duplicated, and deleting a lone expanded row clears and collapses it. Rows copy isZiYing and
 * payMoney when they are created, so setZiYingStyle must come before setData or any add.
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

/**
 * 商品的规格
 */

public class ShangPinGuiGeIView extends BaseCustomView {

    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.ll_add_guige)
    LinearLayout ll_add_guige;

    /**
     * Both default to false and 0 until setZiYingStyle sets them.
     */
    private boolean isZiYing;//是否为自营
    private int payMoney;

    public ShangPinGuiGeIView(Context context) {
        super(context);
    }

    public ShangPinGuiGeIView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_shangpinguige;
    }

    @Override
    protected void initView() {
        ll_add_guige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows the button does nothing, so setData must have added a row first.
                int childCount = ll_guige.getChildCount();
                if (childCount > 0) {
                    if (1 == childCount) {//已存在一个布局
                        View childAt = ll_guige.getChildAt(0);
                        if (checkObject(childAt)) {
                            ShangPinGuiGeItemView shangPinGuiGeItemView = (ShangPinGuiGeItemView) childAt;
                            GoodsSpecEntity data = shangPinGuiGeItemView.getData();
                            // A lone row that is already expanded gets a sibling; a lone collapsed
                            // row is expanded in place with its own data.
                            if (data.isShowAll()) {
                                addChildView();
                            } else {
                                shangPinGuiGeItemView.initViews(mOnGuiGeDelLisener, data);
                            }
                        }
                    } else {
                        addChildView();
                    }
                }
            }
        });
    }


    /**
     * One listener shared by every row, so it looks at the current child count each time it is
     * called.
     */
    ShangPinGuiGeItemView.OnGuiGeDelLisener mOnGuiGeDelLisener = new ShangPinGuiGeItemView.OnGuiGeDelLisener() {
        @Override
        public void onDel(ShangPinGuiGeItemView shangPinGuiGeItemView) {
            int childCount = ll_guige.getChildCount();
            // The last remaining row is never removed: if expanded, its name is cleared and it
            // collapses; if already collapsed, nothing changes.
            if (1 == childCount) {//已存在一个布局
                View childAt = ll_guige.getChildAt(0);
                if (checkObject(childAt)) {
                    ShangPinGuiGeItemView child = (ShangPinGuiGeItemView) childAt;
                    GoodsSpecEntity data = child.getData();
                    if (data.isShowAll()) {//已存在一个布局并且在显示状态，则清空并收起
                        data.setSpecName("");
                        data.setShowAll(false);
                        child.initFirstVew(data);
                    }
                }
            } else {
                ll_guige.removeView(shangPinGuiGeItemView);
            }
        }
    };

    /**
     * New rows start from initViews with no data and copy the current self-operated settings.
     */
    private void addChildView() {
        ShangPinGuiGeItemView child = new ShangPinGuiGeItemView(mContext);
        child.setZiYingData(isZiYing, payMoney);
        child.initViews(mOnGuiGeDelLisener);
        ll_guige.addView(child);
    }

    /**
     * Placeholder row for when there are no specs. It is created with the self-operated
     * settings.
     */
    private void initNoData() {
        ShangPinGuiGeItemView child = new ShangPinGuiGeItemView(mContext);
        child.setZiYingData(isZiYing, payMoney);
        child.initFirstVew();
        ll_guige.addView(child);
    }

    /**
     * Includes the collapsed placeholder row if present, so the list is empty only when there are
     * no rows at all.
     */
    public ArrayList<GoodsSpecEntity> getData() {
        ArrayList<GoodsSpecEntity> list = new ArrayList<>();
        int childCount = ll_guige.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = ll_guige.getChildAt(i);
                if (checkObject(childAt)) {
                    ShangPinGuiGeItemView child = (ShangPinGuiGeItemView) childAt;
                    GoodsSpecEntity data = child.getData();
                    list.add(data);
                }
            }
        }
        return list;
    }

    /**
     * Adds rows after any existing ones without clearing ll_guige; null items are skipped.
     */
    public void setData(List<GoodsSpecEntity> data) {
        if (checkList(data)) {
            for (GoodsSpecEntity item : data) {
                if (checkObject(item)) {
                    ShangPinGuiGeItemView child = new ShangPinGuiGeItemView(mContext);
                    child.setZiYingData(isZiYing, payMoney);
                    child.setData(item, mOnGuiGeDelLisener);
                    ll_guige.addView(child);
                }
            }
        } else {
            initNoData();
        }
    }

    //自营商品
    public void setZiYingStyle(int payMoney) {
        // Affects only rows created after this call.
        isZiYing = true;//自营商品
        this.payMoney = payMoney;
    }
}
