/*
 * Shows the user section of a search result. setData stores the search word and then takes one of
 * two paths. It either fills the embedded list with a SearchUserItemAdapter and makes each row tap
 * open that user's center, or it hides the list and the "more" link and changes the title. The
 * "more" link reuses the stored word to open the full user search, so setData should run before it
 * is tapped.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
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
import com.velletor.niuren.view.main.adapter.SearchUserItemAdapter;

import java.util.ArrayList;

public class NormalUserItemView extends BaseCustomView {
    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private SearchUserItemAdapter mAdapter;

    public NormalUserItemView(Context context) {
        super(context);
    }

    /**
     * Holds the search word from the last setData call; more() passes it on, so it is null until
     * setData has run.
     */
    private String mSearchWord;

    @Override
    protected int setContentView() {
        return R.layout.view_normal_user_item;
    }

    @Override
    protected void initView() {
        // Default title meaning "users matching the criteria", shown before any data is set.
        setText(tv_title, "符合条件的用户");
    }

    @OnClick(R.id.tv_more)
    public void more() {
        CommonExtraData data = new CommonExtraData();
        data.setSearchWord(mSearchWord);
        JumpUtil.startSearchAllUserActivity(mContext, data);
    }

    public void setData(Activity activity, final ArrayList<UserDataBean> userList, String searchWord) {
        mSearchWord = searchWord;
        if (checkList(userList)) {
            visibleView(tv_more);
            visibleView(lv_content);
            setText(tv_title, "符合条件的用户");
            // Each call creates a new adapter, so calling setData again replaces the rows instead
            // of adding to them.
            mAdapter = new SearchUserItemAdapter(activity, R.layout.item_search_user_layout);
            lv_content.setAdapter(mAdapter);
            mAdapter.setData(userList);
            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same userList given to the adapter, so a tapped row
                    // maps to the user shown in it.
                    JumpUtil.startUserCenter(mContext, userList.get(position));
                }
            });
        } else {
            goneView(tv_more);
            goneView(lv_content);
            // With both views gone only the title remains, and it now reads that no matching users
            // were found.
            setText(tv_title, "未查询到符合条件的用户");
        }
    }
}
