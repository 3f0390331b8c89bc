/*
 * Shows a paged list of system notices under the parent id carried in mCommonExtraData, and acts
 * on them. initThis wires the title and the list, then requestData fetches page mPage. applyData
 * replaces the list on page 1 and appends on later pages, while pull-to-refresh and load-more move
 * mPage against mMaxPage. Tapping a row opens a screen chosen by its URL or notice type and then
 * reports the notice read; a long press deletes one notice and the title's right button clears
 * them all. A RefreshSystemMessage event, sent by SystemMessageDetailActivity with a notice id as
 * its code, reloads that one row through noticeInfo.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ExtractMoneyRequestVo;
import com.velletor.niuren.model.network.request.client.NoticeListRequestVo;
import com.velletor.niuren.model.network.request.client.ReadNoticeRequestVo;
import com.velletor.niuren.model.network.response.NoticeInfoResponseVo;
import com.velletor.niuren.model.network.response.NoticeListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.MessageCenterSystemMessageAdapter;
import com.velletor.niuren.view.main.fragment.JiFenMingXiFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description: 系统消息
 */

public class SystemMessageActivity extends BaseWithEmptyListViewActivity {
    /**
     * Renders mDataList; every change to that list is followed by setData or notifyDataSetChanged
     * on this adapter so the rows stay in step with it.
     */
    private MessageCenterSystemMessageAdapter mAdapter;
    /**
     * mPage is the 1-based page last requested; a failed later page steps it back. mMaxPage is the
     * page count from the latest list response.
     */
    private int mPage = 1;
    private int mMaxPage = 1;

    /**
     * Backing list shared by the adapter, the click listeners and the network callbacks; the
     * listeners index into it by row position, so positions match only while the adapter shows
     * this list in this order.
     */
    private ArrayList<NoticeEntity> mDataList = new ArrayList<>();
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initThis() {
        // Base setup runs first; the title and list are then wired, and the first page is
        // requested while mPage is still 1.
        super.initThis();
        initTitle();
        initList();
        requestData();
        controlProgressShow();
    }

    private void initTitle() {
        TopUtil.setTitle(this, mCommonExtraData.getFromClass());
        TopUtil.setRightTitle(this,R.string.qingkong , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(SystemMessageActivity.this, getString(R.string.queding_qingkong), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing sends the parent id rather than a notice id, and isClear true
                        // makes the response handler empty the whole list instead of removing one
                        // row.
                        cleanNotice(""+ mCommonExtraData.getParentId(),true);
                    }
                });
            }
        });
    }

    private void initList() {
        mAdapter = new MessageCenterSystemMessageAdapter(this , R.layout.item_message_system);
        mLvConntainer.setAdapter(mAdapter);
        // Keeps the empty view hidden in the initial state, before any page has loaded.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Looks the row up by its position in mDataList; an entry that fails checkObject
                // gets no confirm dialog.
                final NoticeEntity noticeEntity = mDataList.get(position);
                if(checkObject(noticeEntity)) {
                    DialogUtil.showConfirmDialog(SystemMessageActivity.this, getString(R.string.queding_shanchu), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cleanNotice(""+noticeEntity.getNoticeId(),false);
                        }
                    });
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire for this row, even when no dialog was shown.
                return true;
            }
        });
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeEntity mNoticeEntity = mDataList.get(position);
                if(checkObject(mNoticeEntity)){
                    String noticeUrl = mNoticeEntity.getNoticeUrl();
                    // A null or empty URL routes by notice type; any non-empty URL is opened as a
                    // page instead, and the type is not consulted.
                    if(TextUtils.isEmpty(noticeUrl)){
                        int noticeType = mNoticeEntity.getNoticeType();
                        switch (noticeType){
                            // Type 2 and every unlisted type both open the detail screen, reusing
                            // this activity's own mCommonExtraData with the notice attached; that
                            // screen shows its action buttons only for type 2 notices that are
                            // still unread.
                            case 2:
                                mCommonExtraData.setNoticeEntity(mNoticeEntity);
                                JumpUtil.startSystemMessageDetailActivity(SystemMessageActivity.this, mCommonExtraData);
                                break;
                            case 3: // 订单详情
                                // Most branches build a fresh CommonExtraData carrying
                                // getNoticeTypeId as the target id, so the activity's own extras
                                // stay untouched; types 3 and 8 pass that id as a string.
                                CommonExtraData mCommonExtraData3 = new CommonExtraData();
                                mCommonExtraData3.setOrderId(""+mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startOrderDetailActivity(SystemMessageActivity.this , mCommonExtraData3);
                                break;
                            case 5: // 服务（自由职业）
                                CommonExtraData mCommonZiyouzhiye = new CommonExtraData();
                                mCommonZiyouzhiye.setBusinessId(mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startFuWuDetailActivity(SystemMessageActivity.this, mCommonZiyouzhiye);
                                break;
                            case 6:
                                CommonExtraData commonExtraData6 = new CommonExtraData();
                                commonExtraData6.setBusinessId(mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startLuYanActivity(SystemMessageActivity.this, commonExtraData6);
                                break;
                            case 8:
                                // 跳转到合同详情界面
                                CommonExtraData commonExtraData = new CommonExtraData();
                                commonExtraData.setContractId(""+mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startZiYuanKeQianYueActivity(SystemMessageActivity.this, commonExtraData);
                                break;
                            case 9: // 商品订单详情 的 通知消息
                                CommonExtraData commonExtraData9 = new CommonExtraData();
                                commonExtraData9.setBusinessId(mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startShangPinOrderDetailActivity(SystemMessageActivity.this,commonExtraData9);
                                break;
                            case 10:
                                // Types 10 and 11 open the same screen and differ only in the int
                                // argument, 1 versus 0; neither needs an id from the notice.
                                JumpUtil.startDaZhaoHuActivity(SystemMessageActivity.this,1);
                                break;
                            case 11:
                                JumpUtil.startDaZhaoHuActivity(SystemMessageActivity.this,0);
                                break;
                            case 12:
                                CommonExtraData commonExtraData12 = new CommonExtraData();
                                commonExtraData12.setBusinessId(mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startShenQingZiYingActivity(SystemMessageActivity.this,commonExtraData12);
                                break;
                            case 14: // 收款码记录
                                CommonExtraData commonExtraData14 = new CommonExtraData();
                                commonExtraData14.setFromClass("qianbao_ShouKuanMaActivity");
                                JumpUtil.startChildZhangDanActivity(SystemMessageActivity.this,commonExtraData14);
                                break;
                            case 16:
                                // 跳转到兑换记录
                                CommonExtraData commonExtraData16 = new CommonExtraData();
                                commonExtraData16.setType(10);
                                JumpUtil.startNiuBiZhangDan(SystemMessageActivity.this,"兑换记录",commonExtraData16);
                                break;
                           // Types 18 and 19 share one target and pass no data from the notice.
                           case 18:
                            case 19:
                            JumpUtil.startGouWuKaActivityV2(SystemMessageActivity.this);
                                break;
                            case 20:
                                // 跳转到账单记录
                                JumpUtil.startZhangDanActivity(SystemMessageActivity.this);
                                break;
                            case 21:
                                JumpUtil.startYiGouGouWuKaActivity(SystemMessageActivity.this);
                                break;
                            case 22:
                                CommonExtraData commonExtraData22 = new CommonExtraData();
                                commonExtraData22.setBusinessId(mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startZuLinOrderDetailActivity(SystemMessageActivity.this,commonExtraData22);
                                break;
                            // Type 23 has no break and falls through into 25, so both open
                            // JiFenMingXiFragment in the common fragment screen.
                            case 23:
                                // 跳转到牛币明细
                            case 25:
                                JumpUtil.startCommonFragmentActivity(SystemMessageActivity.this,"牛币明细",JiFenMingXiFragment.class);
                                break;
                            case 24:
                                CommonExtraData commonExtraData24 = new CommonExtraData();
                                commonExtraData24.setBusinessId(mNoticeEntity.getNoticeTypeId());
                                JumpUtil.startTuanGouDetailActivity(SystemMessageActivity.this,commonExtraData24);
                                break;
                            default:
                                // 跳转到系统消息
                                mCommonExtraData.setNoticeEntity(mNoticeEntity);
                                JumpUtil.startSystemMessageDetailActivity(SystemMessageActivity.this, mCommonExtraData);
                                break;
                        }

                    } else {
                        // 拼图活动的地址单独打开
                        if("activity/card/cardActivityDetail".equals(noticeUrl)){
                            JumpUtil.startPinTuDaHuiActivity(SystemMessageActivity.this,Constants.BASE_URL+ "activity/card/cardActivityDetail?uticket="+ LoginUtil.getUserTicket()+"&flag=1");
                        }else{
                            JumpUtil.startCommonWebActivity(SystemMessageActivity.this,noticeUrl);
                        }

                    }
                    // Runs after every navigation branch, so opening a notice always reports it
                    // read, whether it was routed by URL or by type.
                    request(mNoticeEntity);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data flag set by load-more and restarts at page 1,
                // which makes applyData replace the list instead of appending.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh is called straight after the request is sent, not in the response
                // callback, so the refresh indicator closes before the data arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 3 and mPage 3, load-more makes mPage 4, which exceeds 3,
                // so no request is sent and the footer shows no more data; mPage stays 4 until a
                // refresh or clearData resets it to 1.
                mPage++;
                if(mPage > mMaxPage){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    requestData();
                }
            }
        });
    }

    /**
     * Reports one notice read; on success it sets readState to 1 on the same object held in
     * mDataList and passes the list to the adapter again so the row redraws as read. A failed
     * response leaves the row unchanged.
     */
    private void request(final NoticeEntity noticeEntity){
        ReadNoticeRequestVo mReadNoticeRequestVo = new ReadNoticeRequestVo();
        mReadNoticeRequestVo.setNoticeId(""+noticeEntity.getNoticeId());
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData("system/notice/readNotice" , NetworkManager.getInstance().readNotice(iBasePresenter.getParmasMap(mReadNoticeRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if(responseVo.isSucceed()){
                    noticeEntity.setReadState(1);
                    mAdapter.setData(mDataList);
                }
            }
        });
    }

    @Override
    public void requestData() {
        NoticeListRequestVo requestVo =  new NoticeListRequestVo();
        // mPage is read when the request is built, so callers set it first: refresh sets it to 1
        // and load-more increments it.
        requestVo.setPageIndex(mPage);
        requestVo.setParentId(""+mCommonExtraData.getParentId());
        getData("system/notice/noticeList",getNetWorkManager().noticeList(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if(!responseVo.isSucceed() && mPage > 1){
                    mPage--;
                }
                // Parsing still runs after a failed response; the list changes only when the
                // parsed data object passes checkObject.
                NoticeListResponseVo mNoticeListResponseVo = (NoticeListResponseVo) JsonUtil.response2Bean(responseVo, NoticeListResponseVo.class);
                NoticeListResponseVo.DataBean mDataBean = mNoticeListResponseVo.getData();
                if(checkObject(mDataBean)){
                    applyData(mDataBean);
                }
                // Ends the load-more footer on every response, whether or not any data was
                // applied.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Deletes on the server; the id is a parent id when isClear is true and a single notice id
     * otherwise. Local state changes only on a successful response, after which the server's
     * message is shown as a toast.
     */
    private void cleanNotice(final String noticiID,final boolean isClear){
        ReadNoticeRequestVo readNoticeRequestVo = new ReadNoticeRequestVo();
        readNoticeRequestVo.setNoticeId(noticiID);
        IBasePresenter presenter = new IBasePresenter(this);
        presenter.requestData("system/notice/cleanNotice",NetworkManager.getInstance().cleanNotice(presenter.getParmasMap(readNoticeRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if(responseVo.isSucceed()){
                    if(isClear){
                        clearData();
                    }else{
                        // Removal goes through the Iterator so the list can shrink while it is
                        // walked; removing from mDataList inside a for-each loop would throw
                        // ConcurrentModificationException. Ids are compared as strings, matching
                        // how noticiID was built with ""+id, and every matching entry is removed,
                        // so duplicates of one id all go.
                        Iterator<NoticeEntity> iter = mDataList.iterator();
                        while (iter.hasNext()){
                            NoticeEntity noticeEntity = iter.next();
                            if(noticeEntity != null) {
                                if(noticiID.equals(""+noticeEntity.getNoticeId())){
                                    iter.remove();
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    ToastUtil.success(responseVo.getMessage());
                }
            }
        });
    }

    private void clearData() {
        // Resets mPage to 1 so the next refresh or load-more counts from the first page again,
        // then empties the shared list before handing it back to the adapter.
        mPage = 1;
        mDataList.clear();
        mAdapter.setData(mDataList);
    }

    private void applyData(NoticeListResponseVo.DataBean dataBean){
        // Every response overwrites mMaxPage, so the bound that load-more checks always reflects
        // the latest page count from the server.
        mMaxPage = dataBean.getPageTotalNum();
        List<NoticeEntity> noticeList = dataBean.getNoticeList();
        // Example: page 1 with 10 notices replaces the list with those 10, and a following page 2
        // with 10 more appends them, giving 20 rows in the order received.
        if(mPage == 1){
            mDataList.clear();
        }
        mDataList.addAll(noticeList);
        mAdapter.setData(mDataList);
    }

    /**
     * Reloads one notice by id and swaps the fresh object into mDataList at the first row with the
     * same id. If the response or its data is null, or no row matches, the list is left as it is.
     */
    private void noticeInfo(final int noticeId) {
        ExtractMoneyRequestVo extractMoneyRequestVo  = new ExtractMoneyRequestVo();
        extractMoneyRequestVo.setNoticeId(""+noticeId);
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData(NetworkManager.getInstance().noticeInfo(iBasePresenter.getParmasMap(extractMoneyRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NoticeInfoResponseVo noticeInfoResponseVo = (NoticeInfoResponseVo) JsonUtil.response2Bean(responseVo, NoticeInfoResponseVo.class);
                if(noticeInfoResponseVo != null) {
                    NoticeEntity noticeEntity = noticeInfoResponseVo.getData();
                    if(noticeEntity!= null) {
                        if(checkList(mDataList)) {
                            for(int i = 0;i<mDataList.size();i++){
                                NoticeEntity noticeEntityFromList = mDataList.get(i);
                                if(noticeId == noticeEntityFromList.getNoticeId()) {
                                    mDataList.set(i,noticeEntity);
                                    mAdapter.setData(mDataList);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into the event bus so that onReceiveEvent gets the
        // RefreshSystemMessage events sent from SystemMessageDetailActivity.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if( checkObject(event) &&checkObject(event.getData())){
            Object object =  event.getData();
            // Only a String payload equal to RefreshSystemMessage is handled; the notice id
            // travels in the event's code, not in its data.
            if(object instanceof String){
                String eventMsg = (String) object;
                if("RefreshSystemMessage".equals(eventMsg)){
                    noticeInfo(event.getCode());
                }
            }
        }
    }
}
