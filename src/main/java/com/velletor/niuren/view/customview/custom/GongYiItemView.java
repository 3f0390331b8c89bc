/*
 * A titled section that shows a list of BusinessEntity items through an adapter, plus a "more"
 * link. setData stores the search word and either fills the list and shows the link, or hides both
 * and shows a not-found title. Tapping "more" opens a search screen with the stored search word.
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
import com.velletor.niuren.view.main.adapter.GongYiNiuRenListAdapter;

import java.util.ArrayList;

public class GongYiItemView extends BaseCustomView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;

    //adapter
    private GongYiNiuRenListAdapter mGongYiNiuRenListAdapter;
    /**
     * Set by setData and forwarded by more(); it stays null if more() runs before setData.
     */
    private String mSearchWord;


    public GongYiItemView(Context context) {
        super(context);
    }

    public GongYiItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int setContentView() {
        return R.layout.view_normal_niuren_item;
    }

    /**
     * The title starts empty, and the adapter is created once and reused by each setData call.
     */
    @Override
    protected void initView() {
        setText(tv_title, "");
        mGongYiNiuRenListAdapter = new GongYiNiuRenListAdapter(mContext, R.layout.item_gongyi_niuren_list);
        lv_content.setAdapter(mGongYiNiuRenListAdapter);
    }

    @OnClick(R.id.tv_more)
    public void more() {
        CommonExtraData commonExtraData=new CommonExtraData();
        commonExtraData.setSearchWord(mSearchWord);

        JumpUtil.startSearchGongyiHuoDongActivity(mContext,commonExtraData);
    }

    /**
     * When checkList rejects the list, the adapter is left untouched, so its earlier items remain
     * but the list is hidden.
     */
    public void setData(ArrayList<BusinessEntity> tenantList,String searchWord) {
        mSearchWord=searchWord;
        if (checkList(tenantList)) {
            visibleView(tv_more);
            visibleView(lv_content);
            setText(tv_title, mContext.getString(R.string.fuhetiaojian_gongyi));
            mGongYiNiuRenListAdapter.setData(tenantList);
        } else {
            goneView(tv_more);
            goneView(lv_content);
            // The not-found title is built by joining two string resources.
            setText(tv_title, mContext.getString(R.string.weizhaodao_shuju)+mContext.getString(R.string.gongyi_huodong));

        }
    }
}
