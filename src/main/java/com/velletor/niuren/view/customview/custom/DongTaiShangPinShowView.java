/*
 * Shows a list of BusinessGoodsVo items in a horizontal RecyclerView backed by
 * ShangPinShowAdapter. initView must run before either setter, since both use the adapter it
 * creates. setData only toggles visibility and passes the list on. setDataFromWeiXiu also sizes
 * the strip and toggles a spacer by item count before using the adapter's matching method. A list
 * that fails checkList hides the RecyclerView.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.recyclerview.GridDivider;
import com.velletor.niuren.view.main.adapter.ShangPinShowAdapter;

import java.util.List;

public class DongTaiShangPinShowView extends BaseCustomView {
    @BindView(R.id.rv_quan_container) RecyclerView rv_quan_container;
    @BindView(R.id.view_space) View view_space;
    private ShangPinShowAdapter mShangPinShowAdapter;

    public DongTaiShangPinShowView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, passing null
        // attrs and style 0.
        this(context, null);
    }

    public DongTaiShangPinShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DongTaiShangPinShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_common_quan_show;
    }

    @Override
    protected void initView() {
        mShangPinShowAdapter = new ShangPinShowAdapter(mContext, R.layout.item_shangpin_show);
        FullyLinearLayoutManager linearLayoutManagerNassery1 = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery1.setOrientation(OrientationHelper.HORIZONTAL);
        rv_quan_container.setLayoutManager(linearLayoutManagerNassery1);
        // Items are separated by a 12 dp divider drawn with color_touming.
        rv_quan_container.addItemDecoration(new GridDivider(mContext, DensityUtil.dp2px(12), R.color.color_touming));
        rv_quan_container.setAdapter(mShangPinShowAdapter);
    }

    public void setData(List<BusinessGoodsVo> data) {
        if (checkList(data)){
            visible(rv_quan_container);
            // The spacer is left as it already was here; only setDataFromWeiXiu changes it.
            mShangPinShowAdapter.setData(data);
        }else {
            gone(rv_quan_container);
        }
    }

    public void setDataFromWeiXiu(List<BusinessGoodsVo> data) {
        if (checkList(data)){
            visible(rv_quan_container);

            ViewGroup.LayoutParams layoutParams = rv_quan_container.getLayoutParams();
            // A single item shows the spacer and fixes the strip at 290 dp. Two or more items hide
            // the spacer and use MATCH_PARENT width.
            if (1==data.size()){
                // For example, a one-item list gives a 290 dp strip with the spacer visible, while
                // a three-item list gives a MATCH_PARENT strip with the spacer gone.
                visible(view_space);
                layoutParams.width = DensityUtil.dp2px(290);
            }else {
                gone(view_space);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // The edited params are set back so the new width is applied on the next layout.
            rv_quan_container.setLayoutParams(layoutParams);

            mShangPinShowAdapter.setDataFromWeiXiu(data);
        }else {
            gone(rv_quan_container);
        }
    }
}
