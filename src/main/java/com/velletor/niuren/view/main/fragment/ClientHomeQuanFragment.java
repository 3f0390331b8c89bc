/*
 * Shows a paged list of TrendsEntity items from "trends/myGroupTrendsList" in a ListView topped by
 * a HomeQuanHeadView header. Two navigation views, one inside the header and a pinned mTabLayout
 * shown only after scrolling past the header height, share one listener. That listener stores the
 * filter values, restarts paging through refreshData and redraws both views with the same
 * selection. The scroll listener, requestData and its response handler share mPage, mMaxPage,
 * canRequest and mRequestSeq: canRequest keeps one request at a time, and the sequence number
 * drops responses made stale by a refresh. Pull-to-refresh, onLogin, onDeleteDongTai,
 * onfabuDoongTai and a "refreshClientHomeQuanFragment" event all go through refreshData.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TrendsListRequestVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.custom.TwoCategoryHomeQuanNavigationView;
import com.velletor.niuren.view.main.adapter.DongTaiAdapter;
import com.velletor.niuren.view.main.moudleview.headview.HomeQuanHeadView;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ClientHomeQuanFragment extends BaseFragment {

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;

    @BindView(R.id.lev_emptyview)
    ListEmptyView lev_emptyview;

    private DongTaiAdapter mDongTaiAdapter;

    private HomeQuanHeadView mQuanHeadView;

    /**
     * Measured header height. It stays 0 until the first layout, and while it is 0 the scroll
     * listener leaves mTabLayout's visibility unchanged.
     */
    private int mControlHeight;

    @BindView(R.id.ll_tablayout)
    TwoCategoryHomeQuanNavigationView mTabLayout;

    /**
     * Navigation view inside the header, obtained in initThis and kept in step with mTabLayout.
     */
    TwoCategoryHomeQuanNavigationView mHeadTabLayout;
    /**
     * 1-based page index sent as pageIndex. Scrolling advances it, refreshData resets it to 1, and
     * a failed response for a page above 1 steps it back.
     */
    private int mPage = 1;

    /**
     * pageTotalNum from the latest response. It is 0 before any response, so the scroll listener,
     * which needs it above 1, never pages early.
     */
    private int mMaxPage;


    /**
     * Filter values set by the navigation listener and sent as serviceId and sortId. They stay
     * empty until an item is chosen.
     */
    public String mQuanBu = "";
    public String mTuiJian = "";

    private ArrayList<TrendsEntity> mDataList = new ArrayList<>();
    /**
     * False while a list request is in flight, which keeps a second request from starting.
     */
    private boolean canRequest = true;
    /**
     * Incremented for each request. A response whose captured number differs from this value is
     * ignored.
     */
    private int mRequestSeq;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_client_home_quan, container, false);
    }

    @Override
    protected void initThis() {

        mQuanHeadView = new HomeQuanHeadView(mContext);

        // The listener removes itself on the first global layout, so mControlHeight is read once
        // and later layouts do not overwrite it.
        mQuanHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mQuanHeadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mControlHeight = mQuanHeadView.getMeasuredHeight();

            }
        });
        // The header is added before setAdapter, which older ListView implementations require.
        mLvConntainer.addHeaderView(mQuanHeadView);


        mDongTaiAdapter = new DongTaiAdapter(getActivity(), R.layout.item_dongtai_layout);
        mLvConntainer.setAdapter(mDongTaiAdapter);

        TwoCategoryHomeQuanNavigationView.OnNavigationItemClickListener onNavigationItemClickListener = new TwoCategoryHomeQuanNavigationView.OnNavigationItemClickListener() {

            @Override
            public void onItemClick(String QuanBu, String TuiJian, String leftString, int leftPosition, String rightString, int rightPosition) {

                mQuanBu = QuanBu;
                mTuiJian = TuiJian;
                refreshData();
                // Both navigation views get the same selection, so the header copy and the pinned
                // copy always match.
                mHeadTabLayout.refreshUI(leftString, leftPosition, rightString, rightPosition);
                mTabLayout.refreshUI(leftString, leftPosition, rightString, rightPosition);

            }
        };

        mHeadTabLayout = mQuanHeadView.getNavigationView(onNavigationItemClickListener);

        mTabLayout.setData(onNavigationItemClickListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // Ends the pull animation immediately; the list is filled later, when the response
                // arrives.
                mRefreshLayout.finishRefresh();
            }
        });

        initAutoRefresh();

        requestData();

        controlProgressShow();
    }


    // 滚动式加载
    private void initAutoRefresh() {
        // The pinned tab hides while y is below the header height and shows above it; y equal to
        // the height changes nothing. Loading more starts when fewer than 6 items separate the
        // list end from the last visible position. With 20 items and last visible position 15, 20
        // - 15 = 5 < 6, so the next page is requested.
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                dimissAll();
                if (mControlHeight > 0) {
                    if (y < mControlHeight) {
                        mTabLayout.setVisibility(View.GONE);
                    } else if (y > mControlHeight) {
                        mTabLayout.setVisibility(View.VISIBLE);
                    }
                }
                int lastItemPosition = mLvConntainer.getLastVisiblePosition();
                if (mDataList != null && mDataList.size() > 0 && ((mDataList.size() - lastItemPosition) < 6) && mMaxPage > 1 && canRequest) {

                    // The page is incremented before the bound check. Past mMaxPage, only the
                    // no-more-data state is shown and no request is sent.
                    mPage++;
                    if (mPage > mMaxPage) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        requestData();

                    }

                }
            }
        });
    }



    /**
     * Swaps in a new empty list so requestData sends an empty lastTrendsId for page 1. canRequest
     * is forced true, so this refresh starts even while another request is pending; the sequence
     * check then discards the older response. The header's own data is reloaded too.
     */
    private void refreshData() {
        mDataList = new ArrayList<>();
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        canRequest = true;
        requestData();
        dimissAll();
        mQuanHeadView.requestData();
    }

    public void dimissAll() {
        gone(ll_menu);
        if (mTabLayout != null) {
            mTabLayout.dimissAll();
        }
        if (mHeadTabLayout != null) {
            mHeadTabLayout.dimissAll();
        }
    }

    /**
     * Runs only with a presenter and no outstanding request. For later pages, the id of the last
     * loaded item is sent as lastTrendsId alongside pageIndex.
     */
    public void requestData() {

        if (checkObject(mPresenter) && canRequest) {
            canRequest = false;
            final int requestSeq = ++mRequestSeq;
            TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();

            trendsListRequestVo.setPageIndex(mPage);
            trendsListRequestVo.setServiceId(mQuanBu);
            if (checkList(mDataList)) {

                TrendsEntity trendsEntity = mDataList.get(mDataList.size() - 1);
                if (checkObject(trendsEntity)) {
                    trendsListRequestVo.setLastTrendsId(trendsEntity.getId() + "");
                }
            } else {
                trendsListRequestVo.setLastTrendsId("");
            }
            trendsListRequestVo.setSortId(mTuiJian + "");
            getData("trends/myGroupTrendsList", getNetWorkManager().myGroupTrendsList(getParmasMap(trendsListRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // A stale response returns before resetting canRequest, which is left to the
                    // newer request's own response.
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    canRequest = true;
                    // Stepping back lets the next scroll retry the same page after a failure.
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    if (responseVo != null && responseVo.getData() != null) {
                        TrendsListVoResponse trendsListResponseVo = (TrendsListVoResponse) JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
                        TrendsListResponseData data = trendsListResponseVo.getData();
                        if (data != null)
                            applyData(data);
                    }

                    // Runs for every response that is still current, failures included, so the
                    // load-more indicator always stops.
                    mRefreshLayout.finishLoadMore();

                }
            });
        }

    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, page 2 with 10 new items
     * on top of 10 existing ones gives the adapter 20. A total of 1 page marks the list as having
     * no more data. An empty result after merging shows the empty view with its reload text.
     */
    private void applyData(TrendsListResponseData data) {

        mMaxPage = data.getPageTotalNum();

        if (1 == mMaxPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        List<TrendsEntity> trendsList = data.getTrendsList();
        if (mPage == 1) {
            mDataList.clear();
        }

        mDataList.addAll(trendsList);

        mDongTaiAdapter.setData(mDataList);

        if (!checkList(mDataList)) {
            lev_emptyview.setReloadText(getString(R.string.qingxianjiaru_yigeniuquan));
            visible(lev_emptyview);
        } else {
            gone(lev_emptyview);
        }


    }


    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    @Override
    protected void onDeleteDongTai() {
       refreshData();
    }

    @Override
    protected void onLogin(UserDataBean userDataBean) {
        refreshData();

    }

    @Override
    protected void onfabuDoongTai() {
        refreshData();
        dimissAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        dimissAll();

    }

    /**
     * Toggles ll_menu on its isShown state; dimissAll also hides it.
     */
    @OnClick(R.id.ll_mune)
    public void onMeunClick() {
        if (ll_menu.isShown()) {
            ll_menu.setVisibility(View.GONE);
        } else {
            ll_menu.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_myniuquan)
    public void onMyQuanClick() {
        dimissAll();
        JumpUtil.startMyNiuQuanListActivity(mContext);
    }

    @OnClick(R.id.ll_search)
    public void startSearchQuanActivity() {
        dimissAll();
        // Sets method 1 on the shared mCommonExtraData before starting the search screen with it.
        mCommonExtraData.setMethod(1);
        JumpUtil.startSearchQuanActivity(mContext, mCommonExtraData);
    }


    @OnClick(R.id.ll_myfabu)
    public void onMyFaBuClick() {
        dimissAll();
        JumpUtil.startMyFaBuActivity(mContext);
    }


    @OnClick(R.id.iv_add_quan)
    public void onAddQuan() {
        dimissAll();
        JumpUtil.startCreateNiuQuanActivity(mContext);
    }

    @Override
    protected boolean isRegisterEventBus() {

        return true;
    }

    /**
     * Refreshes only for a String payload equal to "refreshClientHomeQuanFragment"; any other
     * event is ignored.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) data;
                if ("refreshClientHomeQuanFragment".equals(eventMsg)) {
                    refreshData();
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters mDongTaiAdapter through EventUtil when the view is torn down.
        EventUtil.unregister(mDongTaiAdapter);
    }
}
