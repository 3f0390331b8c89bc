/*
 * Shows a paged list of notices for the parent ID carried in mCommonExtraData. Paging state lives
 * in mPage and mMaxPage: page 1 replaces the list, later pages append to it, and load-more stops
 * once mPage passes the page total from the last response. Resume, pull-to-refresh and each
 * successful cleanNotice reset to page 1 and reload. The title button sends the parent ID to
 * cleanNotice and a long press sends one row's notice ID, each after a confirmation dialog.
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
import com.velletor.niuren.view.main.adapter.GuanZhuMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuMessageActivity extends BaseWithEmptyListViewActivity {
    /**
     * 1-based page to request next.
     */
    private int mPage = 1;
    /**
     * Page total taken from the most recent response. It starts at 1, so a load-more before any
     * response arrives ends paging at once.
     */
    private int mMaxPage = 1;

    /**
     * Raw list of NoticeEntity rows in display order. The long-press handler casts by position, so
     * it must stay in step with what the adapter shows.
     */
    private ArrayList mDataList = new ArrayList<>();
    private GuanZhuMessageAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guan_zhu_message;
    }

    @Override
    protected void initThis() {
        super.initThis();

        initTitle();

        initList();
    }

    /**
     * The list is re-requested from the first page on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the no-more-data flag lets load-more work again after an earlier pass reached
        // the last page.
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
    }

    private void initTitle() {
        TopUtil.setTitle(this, "关注");

        TopUtil.setRightTitle(this, R.string.qingkong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(GuanZhuMessageActivity.this, getString(R.string.queding_qingkong), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The title button goes through the same cleanNotice call as a long press,
                        // but with the parent ID instead of a single notice's ID.
                        cleanNotice("" + mCommonExtraData.getParentId());
                    }
                });
            }
        });
    }

    private void initList() {
        mAdapter = new GuanZhuMessageAdapter(this, R.layout.item_guanzhu_message);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view is hidden up front.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        // 长按删除
        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, so it must match the order given to the
                // adapter.
                final NoticeEntity noticeEntity = (NoticeEntity) mDataList.get(position);
                if (checkObject(noticeEntity)) {
                    DialogUtil.showConfirmDialog(GuanZhuMessageActivity.this, getString(R.string.queding_shanchu), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cleanNotice("" + noticeEntity.getNoticeId());
                        }
                    });
                }

                // Returning true consumes the long press, so a plain item click does not also
                // fire.
                return true;
            }
        });
        // setOnRefreshListener
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // The refresh indicator closes right after the request is sent, not when the
                // response arrives. The list updates later in applyData.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 3 and mPage 3, a pull raises mPage to 4, which exceeds 3. No
                // request is sent and the footer shows no more data, and mPage stays at 4 until
                // something resets it to 1.
                mPage = mPage + 1;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    @Override
    public void requestData() {
        NoticeListRequestVo noticeListRequestVo = new NoticeListRequestVo();
        noticeListRequestVo.setPageIndex(mPage);
        noticeListRequestVo.setParentId("" + mCommonExtraData.getParentId());

        getData("system/notice/noticeList", getNetWorkManager().noticeList(getParmasMap(noticeListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NoticeListResponseVo noticeListResponseVo = JsonUtil.response2Bean(responseVo, NoticeListResponseVo.class);
                NoticeListResponseVo.DataBean data = noticeListResponseVo.getData();
                // finishLoadMore runs whether or not data was present, so the footer never stays
                // spinning after a reply.
                if (checkObject(data)) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Sends through its own IBasePresenter and the NetworkManager singleton instead of getData. On
     * reply it empties the list, resets paging, reloads page 1 and shows the server's message.
     */
    private void cleanNotice(String noticiID) {
        ReadNoticeRequestVo readNoticeRequestVo = new ReadNoticeRequestVo();
        readNoticeRequestVo.setNoticeId(noticiID);
        IBasePresenter presenter = new IBasePresenter(this);
        presenter.requestData("system/notice/cleanNotice", NetworkManager.getInstance().cleanNotice(presenter.getParmasMap(readNoticeRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // 清除数据
                clearData();
                // 重新请求
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                ToastUtil.success(responseVo.getMessage());
            }
        });
    }

    /**
     * Pushes the emptied list to the adapter, so no rows show until the reload answers.
     */
    private void clearData() {
        mDataList.clear();
        mAdapter.setData(mDataList);
    }

    private void applyData(NoticeListResponseVo.DataBean data) {
        // The page total is refreshed on every response, so later load-more checks use the latest
        // value. If page 1 brings 10 rows and page 2 brings 10 more, the list holds 20; a new page
        // 1 brings it back to that page's rows.
        mMaxPage = data.getPageTotalNum();
        List<NoticeEntity> noticeList = data.getNoticeList();

        if (mPage == 1) {
            mDataList.clear();
        }

        mDataList.addAll(noticeList);

        mAdapter.setData(mDataList);
    }

}
