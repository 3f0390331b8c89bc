/*
 * Shows one group's detail screen: a header with the group's info, a paged feed of its trends, and
 * a pin/unpin button in the title bar. initThis builds the list and asks for the first trends
 * page, while onResume refetches the group info on every resume to fill the header and redraw the
 * title bar. Trend pages come through requestgroupTrendsList and applyData, driven by
 * pull-to-refresh, scrolling near the bottom and reload events. mPage, mMaxPage, canRequest and
 * mRequestSeq are shared by these paths to keep one request pending and to drop stale replies.
 * Pinning goes through a confirm dialog and takes the new state from the server's reply.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.NiuQuanOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.request.client.GroupTrendsListRequestVo;
import com.velletor.niuren.model.network.request.client.SetTopGroupRequestVo;
import com.velletor.niuren.model.network.response.GroupEasyInfoResponseVo;
import com.velletor.niuren.model.network.response.OnlyIntDataResponseVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseTransparentTitleListViewActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.DongTaiAdapter;
import com.velletor.niuren.view.main.moudleview.headview.NiuQuanDetailHeadView;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class NiuQuanDetailActivity extends BaseTransparentTitleListViewActivity {
    /**
     * One-based index of the trends page to fetch next; page 1 replaces the list, later pages
     * append.
     */
    private int mPage=1;
    /**
     * Total page count reported by the server; until a reply arrives it stays 1, which keeps the
     * scroll loader off.
     */
    private int mMaxPage=1;
    /**
     * All trends loaded so far, in page order; its last entry supplies the lastTrendsId cursor for
     * the next page.
     */
    private ArrayList<TrendsEntity> mDataList=new ArrayList<>();
    private NiuQuanDetailHeadView mNiuQuanDetailHeadView;
    private DongTaiAdapter mDongTaiAdapter;
    private ListEmptyView mListEmptyView;
    /**
     * 1 means the group is pinned, as the dialog texts and icon choice show; any other value is
     * treated as unpinned.
     */
    private int mTopState;
    private GroupEntity mData;
    /**
     * Guards against overlapping trend-list requests; it is cleared only inside onResponse, so
     * both scroll and pull-to-refresh loads are skipped while one is pending. An event reload
     * drops the pending response instead.
     */
    private boolean canRequest=true;
    /**
     * Incremented for each trends request; a reply whose captured number no longer matches is
     * ignored, so only the latest request's reply is applied.
     */
    private int mRequestSeq;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_niu_quan_detail;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        // Trends are requested once here, while group info is requested in onResume, which also
        // runs when the screen first opens.
        requestgroupTrendsList();
        controlProgressShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestGroupInfo();
    }

    @Override
    protected void onTitleGone() {
        TopUtil.hideTitle(this);
    }

    @Override
    protected void onTitleVisible() {
        TopUtil.showTitle(this);
    }

    /**
     * 请求牛圈动态列表
     */
    private void requestgroupTrendsList() {
        // Calls made while a request is pending do nothing, so callers must not assume a request
        // was sent.
        if(canRequest){
            canRequest=false;
            final int requestSeq=++mRequestSeq;
            GroupTrendsListRequestVo groupTrendsListRequestVo=new GroupTrendsListRequestVo();
            groupTrendsListRequestVo.setPageIndex(mPage+"");
            groupTrendsListRequestVo.setPageSize("8");
            // Later pages send the id of the last loaded trend as a cursor; page 1, or an empty
            // list, sends an empty cursor.
            if(mPage!=1&&checkList(mDataList)){
                TrendsEntity trendsEntity=mDataList.get(mDataList.size()-1);
                if(checkObject(trendsEntity)){
                    groupTrendsListRequestVo.setLastTrendsId(trendsEntity.getId()+"");
                }
            }else{
                groupTrendsListRequestVo.setLastTrendsId("");
            }
            groupTrendsListRequestVo.setGroupId(mCommonExtraData.getGroupId()+"");
            getData("trends/groupTrendsList", getNetWorkManager().groupTrendsList(getParmasMap(groupTrendsListRequestVo)),
                    new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // A newer request has replaced this one, so canRequest is left as the
                            // newer request set it.
                            if(requestSeq!=mRequestSeq){
                                return;
                            }
                            canRequest=true;
                            // On failure the page counter steps back so the next scroll asks for
                            // the same page again, e.g. a failed page 3 leaves mPage at 2 and the
                            // next trigger increments it back to 3.
                            if(!responseVo.isSucceed()&&mPage>1){
                                mPage--;
                            }
                            TrendsListVoResponse trendsListResponseVo=(TrendsListVoResponse) JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class) ;
                            TrendsListResponseData data=trendsListResponseVo.getData();
                            // Parsing still runs after a failure; only a reply with a data object
                            // changes the list.
                            if(checkObject(data)){
                                applyData(data);
                            }
                            // Called on every current reply, including failures, so the load-more
                            // footer never stays spinning.
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    private void applyData(TrendsListResponseData data) {
        showProgress();
        mMaxPage=data.getPageTotalNum();
        // A single-page result marks the list as complete at once, since the scroll loader never
        // fires when mMaxPage is 1.
        if(1==mMaxPage){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        List<TrendsEntity>  trendsList = data.getTrendsList();
        if(mPage==1){
            mDataList.clear();
        }
        mDataList.addAll(trendsList);
        mDongTaiAdapter.setData(mDataList);
        dismissProgress();
        // The empty view sits as a list header and is added only once; it is removed and nulled as
        // soon as any trend arrives, so a later empty result can add it again.
        if(mDataList.size()<1){
            if(mListEmptyView==null){
                mListEmptyView=new ListEmptyView(this);
                mListEmptyView.setReloadText(getString(R.string.zanwudsongtai));
                // The reload action is bound by the method name as a string, so renaming
                // requestgroupTrendsList would break this binding.
                mListEmptyView.bindReLoadMethod(this, "requestgroupTrendsList");
                mLvConntainer.addHeaderView(mListEmptyView);
            }
        }else{
            if(mListEmptyView!=null){
                mLvConntainer.removeHeaderView(mListEmptyView);
                mListEmptyView=null;
            }
        }
    }

    /**
     * 获取牛圈基本信息
     */
    private void requestGroupInfo(){
        GroupInfoRequestVo groupInfoRequestVo=new GroupInfoRequestVo();
        groupInfoRequestVo.setGroupId(""+mCommonExtraData.getGroupId());
        getData("group/groupEasyInfo", getNetWorkManager().groupEasyInfo(getParmasMap(groupInfoRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        GroupEasyInfoResponseVo groupInfoResponseVo=(GroupEasyInfoResponseVo)JsonUtil.response2Bean(responseVo,GroupEasyInfoResponseVo.class);
                        GroupEasyInfoResponseVo.DataBean  data=groupInfoResponseVo.getData();
                        if(checkObject(data)){
                            // mData must be set before initTitleBar runs, because that method
                            // reads the join state from it.
                            mData=data.getGroupInfo();
                            if(checkObject(mData)){
                                mNiuQuanDetailHeadView.setData(mData);
                                mTopState=mData.getTopState();
                                initTitleBar();

                            }
                        }
                    }
                });

    }

    private void initList() {
        mNiuQuanDetailHeadView=new NiuQuanDetailHeadView(this);
        mLvConntainer.addHeaderView(mNiuQuanDetailHeadView);
        mDongTaiAdapter =new DongTaiAdapter(this, R.layout.item_dongtai_layout);
        // Group labels are hidden in each item, as every trend here belongs to the same group.
        mDongTaiAdapter.hideNiuQuan();
        mLvConntainer.setAdapter(mDongTaiAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh during a pending request does not reset the page; the spinner is still
                // closed below so it cannot hang.
                if(canRequest){
                    // Clears an earlier no-more-data state so paging can resume from page 1.
                    mRefreshLayout.setNoMoreData(false);
                    mPage=1;
                    requestgroupTrendsList();
                }
                mRefreshLayout.finishRefresh();
            }
        });
        initAutoRefresh();
    }

    private void initAutoRefresh() {
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                int lastItemPosition=mLvConntainer.getLastVisiblePosition();//得到最后一项的位置
                // Loads the next page when fewer than six list positions remain past the last
                // visible one: with 8 trends and position 3 last visible, 8 - 3 = 5 < 6, so page 2
                // is requested. The position counts header views too.
                if(mDataList!=null&&mDataList.size()>0&&(mDataList.size()-lastItemPosition)<6&&mMaxPage>1&&canRequest){//接近列表底部时加载下一页
                    mPage++;
                    // Once mPage passes mMaxPage no request is made; the footer just shows that no
                    // more data exists.
                    if(mPage>mMaxPage){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        requestgroupTrendsList();
                    }
                }
            }
        });
    }

    private void initTitle() {
        TopUtil.setBackImage(this,R.drawable.fanhui);
    }

    private void initZhiDingRequest() {
        SetTopGroupRequestVo setTopGroupRequestVo=new SetTopGroupRequestVo();
        String msg="";
        // The request asks for the opposite of the current state: pinned (1) sends 0 with the
        // unpin prompt, anything else sends 1 with the pin prompt.
        if(1==mTopState){
            setTopGroupRequestVo.setTopState("0");
            msg="确定要取消置顶此牛圈吗？";
        }else{
            setTopGroupRequestVo.setTopState("1");
            msg="确定要置顶此牛圈吗？";
        }
        DialogUtil.showConfirmDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is sent until the user confirms; cancelling leaves mTopState and the
                // title bar unchanged.
                setTopGroupRequestVo.setGroupId(""+mCommonExtraData.getGroupId());
                getData("group/content/setTopGroup", getNetWorkManager().setTopGroup(getParmasMap(setTopGroupRequestVo)),
                        new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                ToastUtil.tiShi(responseVo.getMessage());
                                OnlyIntDataResponseVo onlyIntDataResponseVo=(OnlyIntDataResponseVo) JsonUtil.response2Bean(responseVo,OnlyIntDataResponseVo.class);
                                if(checkObject(onlyIntDataResponseVo)){
                                    // The reply's integer data is taken as the new pin state, and
                                    // the icon is redrawn from it.
                                    mTopState=onlyIntDataResponseVo.getData();
                                    initTitleBar();
                                }
                            }
                        });
            }
        });
    }

    private void initTitleBar() {
        int userJoinState=mData.getUserJoinState();
        // The pin button is set only for joined users (join state 1); otherwise initTitleBar
        // changes nothing in the title bar.
        if(1==userJoinState){
            if(1==mTopState){
                TopUtil.setRightImage(this, R.drawable.zhiding_quan_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initZhiDingRequest();
                    }
                });
            }else{
                TopUtil.setRightImage(this, R.drawable.zhiding_quan_0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initZhiDingRequest();
                    }
                });
            }
        }
    }@Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)&&checkObject(event.getData())&&event.getData() instanceof NiuQuanOperateBean) {
            NiuQuanOperateBean obj=(NiuQuanOperateBean)event.getData();
            if(checkObject(obj)){
                // Reload events force a fresh page 1 even while a request is pending; clearing
                // canRequest lets it go out, and the new sequence number voids the older reply.
                mRefreshLayout.setNoMoreData(false);
                mPage=1;
                canRequest=true;
                requestgroupTrendsList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered from the event bus before the activity's own teardown runs.
        EventUtil.unregister(mDongTaiAdapter);
        super.onDestroy();
    }
}
