/*
 * Invitation screen: a header shows the invite code, reward coins, valid time, rules, code image
 * and success text above a paged list of invited users from "user/myInviterList". Refresh resets
 * mPage to 1 and load-more advances it until it passes mMaxPage; each response goes through
 * applyData. applyData updates the header from the same response and then replaces or appends the
 * list rows. The activity also serves as the WbShareCallback for share results.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MyInviterListRequestVo;
import com.velletor.niuren.model.network.response.MyInviterListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.main.adapter.YaoQingAdapter;
import com.velletor.niuren.view.main.moudleview.headview.YaoQingHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 邀请好友
 */
public class YaoQingActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    /**
     * Created in initList and refreshed by every response in applyData.
     */
    private YaoQingHeadView mYaoQingHeadView;
    private int mPage = 1;
    private int mMaxPage = 1;
    /**
     * Rows from all loaded pages, handed to the adapter after each response.
     */
    private ArrayList mDataList = new ArrayList();
    private YaoQingAdapter mCenterMessageAdapter;
    private WbShareHandler mWbShareHandler;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yao_qing;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.yaoqing);
        // initList must come before requestData, because applyData uses both the header view and
        // the adapter.
        initList();
        requestData();
        initWeiBo();
    }

    private void initWeiBo() {
    }

    private void initList() {
        mYaoQingHeadView = new YaoQingHeadView(this);
        // The header is added before setAdapter, which ListView requires on API levels below 19.
        mLvConntainer.addHeaderView(mYaoQingHeadView);
        mCenterMessageAdapter = new YaoQingAdapter(this, R.layout.item_yaoqing_user);
        mLvConntainer.setAdapter(mCenterMessageAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state so that load-more works again after the refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 2, a load-more on page 2 makes mPage 3, sends no request and marks
                // the list finished.
                mPage += 1;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestData() {
        MyInviterListRequestVo myInviterListRequestVo = new MyInviterListRequestVo();
        myInviterListRequestVo.setPageIndex(mPage);
        getData("user/myInviterList", getNetWorkManager().myInviterList(getParmasMap(myInviterListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyInviterListResponseVo inviterListResponseVo = (MyInviterListResponseVo) JsonUtil.response2Bean(responseVo, MyInviterListResponseVo.class);
                MyInviterListResponseVo.DataBean data = inviterListResponseVo.getData();
                // When data is null both the header and the list are left unchanged, but the
                // load-more indicator still stops.
                if (data != null) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(MyInviterListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        String inviteCode = data.getInviteCode();
        List<UserDataBean> userDataBeanList = data.getUserList();
        // The header is reset on every page, including load-more pages, with that page's users and
        // the coin count as text. After page 2 it shows page 2's users, while the list holds all
        // of them.
        mYaoQingHeadView.setData(this, inviteCode, data.getInviteCoin()+"", data.getValidTime(), data.getActivityRule(), data.getInviterCodeImg(), userDataBeanList,data.getSuccessInviterContent());
        // Page 1 replaces the rows and later pages append them.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(userDataBeanList);
        mCenterMessageAdapter.setData(mDataList);
    }

    //-----------------
    // 微博分享
    //-----------------
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {
        //分享取消
    }

    @Override
    public void onWbShareFail() {
        //分享失败
    }
    //-----------------
    // 微博分享
    //-----------------
}
