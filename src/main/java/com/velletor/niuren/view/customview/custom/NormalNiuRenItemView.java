/*
 * A search-result section listing UserDataBean users under a title, with a tv_more link. Unlike
 * the card section, one NormalNiuRenListAdapter is created in initView and reused for each call to
 * setData. An empty result hides the list and the link and shows a not-found title. The saved
 * search word goes with more() to the user search screen, and tapping a row opens the detail
 * screen for that user's id.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.NormalNiuRenListAdapter;

import java.util.ArrayList;

public class NormalNiuRenItemView extends BaseCustomView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;
    private NormalNiuRenListAdapter mNormalNiuRenListAdapter;
    /**
     * Set by setData and read by more(). If the link is tapped before any data arrives, it carries
     * null.
     */
    private String mSearchWord;

    public NormalNiuRenItemView(Context context) {
        super(context);
    }

    public NormalNiuRenItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_normal_niuren_item;
    }

    @Override
    protected void initView() {
        setText(tv_title, mContext.getString(R.string.fuhetianjian_niuiren));
        mNormalNiuRenListAdapter = new NormalNiuRenListAdapter(mContext, R.layout.item_normal_niuren_list);
        lv_content.setAdapter(mNormalNiuRenListAdapter);
    }

    @OnClick(R.id.tv_more)
    public void more() {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setSearchWord(mSearchWord);
        JumpUtil.startSearchNiuRenActivity(mContext, commonExtraData);
    }

    /**
     * Reuses the adapter from initView. The click listener is replaced on each call, so taps
     * always index into the latest list passed in.
     */
    public void setData(final ArrayList<UserDataBean> tenantList, String searchWord) {
        mSearchWord = searchWord;
        if (checkList(tenantList)) {
            visibleView(tv_more);
            visibleView(lv_content);
            setText(tv_title, mContext.getString(R.string.fuhetianjian_niuiren));
            mNormalNiuRenListAdapter.setData(tenantList);
            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // Converts the user id to a string for CommonExtraData. Example: id 42 becomes
                    // "42".
                    commonExtraData.setUserID(tenantList.get(position).getId() + "");
                    JumpUtil.startNiuRenDetailActivity(mContext, commonExtraData);
                }
            });
        } else {
            goneView(tv_more);
            goneView(lv_content);
            // The not-found title joins two string resources: the "not found" text followed by the
            // item label.
            setText(tv_title, mContext.getString(R.string.weizhaodao_shuju) + mContext.getString(R.string.niuren));
        }
    }
}
