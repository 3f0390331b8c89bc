/*
 * Shows a titled list of BusinessEntity rows for a search, with a more link that opens the travel
 * search screen and carries the same search word. When the list fails checkList, the list and the
 * link are hidden and the title becomes two string resources joined together.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.TravelNiuRenListAdapter;

import java.util.ArrayList;

public class TravelItemView extends BaseCustomView {

    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private TravelNiuRenListAdapter mAdapter;
    private String mSearchWord;

    public TravelItemView(Context context) {
        super(context);

    }

    public TravelItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_normal_travel_item;
    }

    /**
     * Creates the adapter once; setData later refills this adapter rather than replacing it.
     */
    @Override
    protected void initView() {
        setText(tv_title, mContext.getString(R.string.fuhetianjian_lvyou));
        mAdapter = new TravelNiuRenListAdapter(mContext, R.layout.item_travel_niuren_list);
        lv_content.setAdapter(mAdapter);
    }

    /**
     * Uses whatever search word the last setData stored, which is null if setData was never
     * called.
     */
    @OnClick(R.id.tv_more)
    public void more() {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setSearchWord(mSearchWord);
        JumpUtil.startSearchTravelActivity(mContext,commonExtraData);
    }

    public void setData(ArrayList<BusinessEntity> tenantList, String searchWord) {
        // Stored before the branch so the more link keeps the latest word on both paths.
        mSearchWord = searchWord;
        if (checkList(tenantList)) {
            visibleView(tv_more);
            visibleView(lv_content);
            // The title is set again here because the other branch overwrites it, and the view may
            // be reused for a later non-empty result.
            setText(tv_title,mContext.getString(R.string.fuhetianjian_lvyou));
            mAdapter.setData(tenantList);
        } else {
            //展示空数据界面
            goneView(tv_more);
            goneView(lv_content);
            setText(tv_title,mContext.getString(R.string.weizhaodao_shuju) + mContext.getString(R.string.lvyou_fuwu));
        }
    }

}
