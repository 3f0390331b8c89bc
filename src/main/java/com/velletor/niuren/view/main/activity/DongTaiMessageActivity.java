/*
 * Lists notices for the parent id and type given in the launch extras, paged with mPage and
 * mMaxPage and refreshed or extended from the pull layout. Tapping a notice marks it read in the
 * background and opens its target through CommonBusinessUtil. Long-pressing removes that one
 * notice, and the title's right button sends the parent id instead. Both removals go through
 * cleanNotice, which on success clears local state and reloads page one.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.NoticeListRequestVo;
import com.velletor.niuren.model.network.request.client.ReadNoticeRequestVo;
import com.velletor.niuren.model.network.response.NoticeListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.MessageCenterDongTaiAdapter;

import java.util.ArrayList;
import java.util.List;

public class DongTaiMessageActivity extends BaseWithEmptyListViewActivity{

    private int mPage=1;
    private int mMaxPage=1;
    /**
     * Untyped list holding NoticeEntity items, which the click handlers cast by row position.
     */
    private ArrayList mDataList=new ArrayList();
    private MessageCenterDongTaiAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dong_tai;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        requestData();
    }

    private void initTitle()
    {
        TopUtil.setTitle(this,R.string.dongtai);
        TopUtil.setRightTitle(this, R.string.qingkong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(DongTaiMessageActivity.this, getString(R.string.queding_qingkong), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the parent id in the notice-id field of the clean request, where
                        // the long-press path sends a single notice id.
                        cleanNotice(""+mCommonExtraData.getParentId());
                    }
                });
            }
        });
    }


    private void initList()
    {
        mAdapter = new MessageCenterDongTaiAdapter(this, R.layout.item_message_dongtai);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view is hidden at start, before the first request has returned.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final NoticeEntity noticeEntity = (NoticeEntity) mDataList.get(position);
                if(checkObject(noticeEntity))
                {
                    DialogUtil.showConfirmDialog(DongTaiMessageActivity.this, getString(R.string.queding_shanchu), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cleanNotice(""+noticeEntity.getNoticeId());
                        }
                    });
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final NoticeEntity noticeEntity= (NoticeEntity) mDataList.get(position);
                if(checkObject(noticeEntity))
                {
                    //标记已读
                    ReadNoticeRequestVo readNoticeRequestVo=new ReadNoticeRequestVo();
                    readNoticeRequestVo.setNoticeId(""+noticeEntity.getNoticeId());
                    // A separate presenter sends the read mark, and the navigation below starts at
                    // once without waiting for it.
                    IBasePresenter iBasePresenter=new IBasePresenter(DongTaiMessageActivity.this);
                    iBasePresenter.requestData("system/notice/readNotice", NetworkManager.getInstance().readNotice(iBasePresenter.getParmasMap(readNoticeRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if(responseVo.isSucceed())
                            {
                                // On success the local item is flagged read and the adapter
                                // rebound, so the row updates without a reload.
                                noticeEntity.setReadState(1);
                                mAdapter.setData(mDataList);
                            }
                        }
                    });
                    CommonBusinessUtil.onDongTaiClick(DongTaiMessageActivity.this,noticeEntity.getTrendsContentType(),noticeEntity.getNoticeTypeId());
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                // The list is not emptied here; applyData clears it when the page-1 response is
                // applied, so a failed refresh keeps the old rows.
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 2 and mPage 2, the increment gives 3, so load-more ends with no
                // more data and sends no request; mPage stays 3 until a refresh or clean resets
                // it.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                requestData();
            }
        });
    }

    @Override
    public void requestData() {
        NoticeListRequestVo noticeListRequestVo=new NoticeListRequestVo();
        noticeListRequestVo.setPageIndex(mPage);
        // Parent id and type from the launch extras are sent as strings, while the page index is
        // sent as a number.
        noticeListRequestVo.setParentId(""+mCommonExtraData.getParentId());
        noticeListRequestVo.setType(""+mCommonExtraData.getType());
        getData("system/notice/noticeList", getNetWorkManager().noticeList(getParmasMap(noticeListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NoticeListResponseVo noticeListResponseVo = JsonUtil.response2Bean(responseVo, NoticeListResponseVo.class);
                NoticeListResponseVo.DataBean data = noticeListResponseVo.getData();
                if (checkObject(data)) {
                    applyData(data);
                } else if (mPage > 1) {
                    // Step back so the next load-more asks for the same page again.
                    mPage--;
                }

                // Load-more is finished on every response, whether or not data was applied.
                mRefreshLayout.finishLoadMore();
            }
        });

    }


    private void cleanNotice(String noticiID)
    {
        ReadNoticeRequestVo readNoticeRequestVo=new ReadNoticeRequestVo();
        readNoticeRequestVo.setNoticeId(noticiID);
        IBasePresenter iBasePresenter=new IBasePresenter(DongTaiMessageActivity.this);
        iBasePresenter.requestData("system/notice/cleanNotice", NetworkManager.getInstance().cleanNotice(iBasePresenter.getParmasMap(readNoticeRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // After a successful clean response, paging resets to page 1, the list is emptied at once,
                // and the first page is reloaded.
                if (responseVo.isSucceed()) {
                    // clearData resets mPage before requestData runs, so the reload always asks
                    // for page 1 and applyData replaces the list.
                    clearData();
                    requestData();
                    ToastUtil.success(responseVo.getMessage());
                }
            }
        });
    }

    private void clearData()
    {
        mPage=1;
        mDataList.clear();
        // Rebinding with the emptied list is what removes the rows from the screen before the
        // reload returns.
        mAdapter.setData(mDataList);
    }

    private void applyData(NoticeListResponseVo.DataBean data) {
        // mMaxPage follows the page total from the latest applied response.
        mMaxPage = data.getPageTotalNum();
        List<NoticeEntity> noticeList = data.getNoticeList();
        // Page 1 replaces the list, whether from a refresh or from the reload after a clean; later
        // pages append.
        if(mPage==1)
        {
            mDataList.clear();
        }
        mDataList.addAll(noticeList);
        mAdapter.setData(mDataList);

    }
}
