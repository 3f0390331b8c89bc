/*
 * Search-result block for services: setData stores the list and search word, shows or hides the
 * "more" link and list, sets the title and feeds the list to a FuWuListAdapter. Tapping a row
 * opens that service's detail screen by business id, and tapping "more" opens the service search
 * with the stored word.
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
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.FuWuListAdapter;

import java.util.ArrayList;

public class BusinessItemView extends BaseCustomView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;
    private FuWuListAdapter mAdapter;
    /**
     * Same list handed to the adapter, so a clicked row position indexes straight into it.
     */
    private ArrayList<BusinessEntity> mDataList;
    private String mSearchWord;

    public BusinessItemView(Context context) {
        super(context);
    }

    public BusinessItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_normal_niuren_item;
    }

    @Override
    protected void initView() {
        setText(tv_title, "");
        mAdapter = new FuWuListAdapter(mContext, R.layout.item_fuwu_list);
        lv_content.setAdapter(mAdapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards taps made before setData has supplied a usable list.
                if (checkList(mDataList)) {
                    BusinessEntity entity = mDataList.get(position);
                    if (entity != null) {
                        CommonExtraData extra = new CommonExtraData();
                        extra.setBusinessId(entity.getId());
                        JumpUtil.startFuWuDetailActivity(mContext, extra);
                    }
                }
            }
        });
    }

    /**
     * Passes the stored search word on, so the search screen can pick up from this block's query.
     */
    @OnClick(R.id.tv_more)
    public void more() {
        CommonExtraData data = new CommonExtraData();
        data.setSearchWord(mSearchWord);
        JumpUtil.startSearchFuWuActivity(mContext, data);
    }

    public void setData(ArrayList<BusinessEntity> tenantList, String searchWord) {
        mSearchWord = searchWord;
        mDataList = tenantList;
        // For a list that checkList rejects, the link and list are hidden and the title comes from
        // a string resource plus a suffix; the adapter keeps whatever rows it held before.
        if (checkList(tenantList)) {
            visibleView(tv_more);
            visibleView(lv_content);
            setText(tv_title, "符合条件的服务");
            // The adapter receives the same list object stored in mDataList, which keeps row
            // positions and click lookups aligned.
            mAdapter.setData(tenantList);
        } else {
            goneView(tv_more);
            goneView(lv_content);
            setText(tv_title, mContext.getString(R.string.weizhaodao_shuju) + "服务");
        }
    }
}
