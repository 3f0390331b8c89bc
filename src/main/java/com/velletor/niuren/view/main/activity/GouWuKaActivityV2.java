/*
 * Shows a paged list of ShopCardListUserEntity rows from shop/card/shopUserCardList, with a search
 * icon, a FAQ link on the title and a button that opens the screen started by
 * JumpUtil.startYiGouGouWuKaActivity. Paging works as in GouWuKaActivity. mPage is sent as the
 * page index, page 1 replaces mDataList and later pages append, and the mMaxPage from each
 * response caps load-more. A failed later page rolls mPage back. Unlike that screen it has no
 * caller-dependent mode and no click or delete handling on list items, and its request carries
 * only the page index.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCardListUserEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.ShopUserCardAdapter;

import java.util.ArrayList;

public class GouWuKaActivityV2 extends BaseActivity {

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    ListEmptyView empty_view;
    private ShopUserCardAdapter mAdapter;

    /**
     * One-based page index; refresh and the refresh event set it back to 1.
     */
    private int mPage = 1;
    /**
     * Page total from the last response. Until one arrives, load-more from page 1 is treated as
     * the end.
     */
    private int mMaxPage = 1;

    private ArrayList<ShopCardListUserEntity> mDataList = new ArrayList<>();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gou_wu_ka_v2;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "卡券包");
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startSearchCardActivity(GouWuKaActivityV2.this, new CommonExtraData());
            }
        });
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startCommonWebActivity(GouWuKaActivityV2.this, Constants.BASE_URL + "system/faq/faqDetail/37");
            }
        });
        // The adapter is set before the first requestData, so applyData always has an adapter to
        // fill.
        mAdapter = new ShopUserCardAdapter(this, R.layout.item_shop_user);
        mLvConntainer.setAdapter(mAdapter);
        // 下拉刷新 上拉加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Closes the pull indicator as soon as the request is sent, without waiting for
                // the reply.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 2 and page 2 shown, mPage becomes 3 and no request is
                // sent. It stays 3 until a refresh.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });

        requestData();
    }

    @OnClick(R.id.see_gouwuka)
    public void onViewClick(View view) {
        // The only bound id is see_gouwuka, so the switch has a single case.
        switch (view.getId()) {
            case R.id.see_gouwuka:
                JumpUtil.startYiGouGouWuKaActivity(GouWuKaActivityV2.this);
                break;
        }
    }


    // 获取列表数据
    private void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // The request carries only the page index; no caller data is added.
        simpleRequestVo.setPageIndex(mPage + "");

        getData("shop/card/shopUserCardList", getNetWorkManager().shopUserCardList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Stops the load-more spinner whether the call succeeded or not.
                mRefreshLayout.finishLoadMore();
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                    if (checkObject(simpleResponseVoData)) {
                        applyData(simpleResponseVoData);
                    }
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    private void applyData(SimpleResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        // Rows come from getShopUserList, not the getShopCardList used by GouWuKaActivity, though
        // both share SimpleResponseVo.DataBean.
        ArrayList<ShopCardListUserEntity> shopCardList = data.getShopUserList();
        // Page 1 replaces the rows, and later pages append to them.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(shopCardList);
        mAdapter.setData(mDataList);
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                Object data = event.getData();
                if (data instanceof String) {
                    String eventMsg = (String) data;
                    // GouWuKaActivity reacts to the same string. Here it also resets the
                    // no-more-data flag and reloads from page 1.
                    if ("refreshGouWuKaActivity".equals(eventMsg)) {
                        mRefreshLayout.setNoMoreData(false);
                        mPage = 1;
                        requestData();
                    }
                }
            }
        }
    }


}
