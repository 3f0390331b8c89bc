/*
 * Shows a paged, pull-to-refresh list of video entries in a RecyclerView, and handles each row's
 * delete, praise, share, open and follow actions. initThis builds the list and the title, then
 * calls requestData, which picks one of three list endpoints by the fromClass value in
 * mCommonExtraData. Each list response is passed to applyData, which replaces the list on page 1
 * and appends to it on later pages. mPage and mMaxPage are shared by refresh, load-more, category
 * choice and follow, which reset or advance mPage before calling requestData. Playback is released
 * through the player manager singleton on pause, on stop and when a row is recycled.
 */
package com.velletor.niuren.view.main.fragment;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.UserVideoEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CollectListRequestVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.response.AddCollectResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserVideoInfoResponseVo;
import com.velletor.niuren.model.network.response.UserVideoListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.custom.TwoCategoryLuYanNavigationView;
import com.velletor.niuren.view.main.adapter.LuYanAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 路演
 */
public class LuYanFragment extends BaseFragment {

    @BindView(R.id.category_view)
    public TwoCategoryLuYanNavigationView category_view;
    @BindView(R.id.empty_view)
    public ListEmptyView empty_view;
    @BindView(R.id.iv_right_img)
    public ImageView iv_right_img;
    @BindView(R.id.ll_title_root)
    public LinearLayout ll_title_root;
    @BindView(R.id.rl_title_bar)
    public RelativeLayout rl_title_bar;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_conntainer)
    public RecyclerView mLvConntainer;
    @BindView(R.id.space_view)
    public View space_view;
    @BindView(R.id.tv_user_create)
    public TextView tv_user_create;

    /**
     * mPage is the 1-based page last requested, and mMaxPage is the page total from the latest
     * applyData. Because mMaxPage starts at 1, a load-more before any response moves mPage to 2,
     * which is above 1, so the footer stops without sending a request.
     */
    private int mPage = 1, mMaxPage = 1;
    private LuYanAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the positions in the adapter callbacks index directly
     * into it, and the removals and replacements below change it in place.
     */
    private ArrayList<UserVideoEntity> mDataList = new ArrayList<>();
    private ShareDialog mShareDialog;

    /**
     * Filters picked in category_view. Only the all-videos and my-videos requests send them, and
     * both stay null until a category is chosen.
     */
    private String mServiceID, mAddress;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_luyan, container, false);
    }

    @Override
    protected void initThis() {
        initList();

        initTitle();

        requestData();
    }

    private void initTitle() {
        // The title row and the category filter show only when the extra data allows editing.
        if (mCommonExtraData.isCanEdit()) {
            visible(ll_title_root);
            visible(category_view);
        } else {
            gone(ll_title_root);
            gone(category_view);
        }
        // Choosing a category stores both filters and restarts from page 1. Clearing the
        // no-more-data flag lets load-more work again after an earlier stop on the last page.
        category_view.setData(new TwoCategoryLuYanNavigationView.OnNavigationItemClickListener() {
            @Override
            public void onItemClick(String serviceId, String address) {
                mServiceID = serviceId;
                mAddress = address;
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
            }
        });
        // The publish icon shows only when LoginUtil.isUserNiuRen() returns true.
        if (LoginUtil.isUserNiuRen()) {
            visible(iv_right_img);
        } else {
            gone(iv_right_img);
        }
    }

    private void initList() {
        // The adapter gets the show-title flag from the extra data and forwards each row action to
        // a fragment method below. The share and click callbacks drop the video id and use only
        // the position.
        mAdapter = new LuYanAdapter(getActivity(), R.layout.item_luyan, mCommonExtraData.isShowTitle(), new LuYanAdapter.OnOperateItemListener() {
            @Override
            public void onDelItem(int userVideoId, int position) {
                removeUserVideo(userVideoId, position);
            }

            @Override
            public void onPraiseItem(int userVideoId, int position) {
                clickVideoPraise(userVideoId, position);
            }

            @Override
            public void onShareItem(int userVideoId, int position) {
                shareUserVideo(position);
            }

            @Override
            public void onItemClick(int userVideoId, int position) {
                onClickItem(position);
            }

            @Override
            public void onFollow(int tenantId, int position) {
                requestAddCollect(tenantId, position);
            }
        });
        mLvConntainer.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mLvConntainer.setLayoutManager(layoutManager);
        mLvConntainer.setHasFixedSize(true);

        // Refresh resets to page 1 and calls finishRefresh at once, without waiting for the
        // response to arrive.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before checking it. For example, with mMaxPage 3 and
                // mPage 3, mPage becomes 4 and the footer shows no more data without a request. A
                // failed list response later steps mPage back by one.
                mPage++;
                if (mPage > mMaxPage) mRefreshLayout.finishLoadMoreWithNoMoreData();
                else {
                    requestData();
                }
            }
        });

        //回收容器中的播放器资源
        mLvConntainer.setItemViewCacheSize(-1);
        // When the recycled row holds the player that is playing now, the shared manager releases
        // it, so playback does not carry into a reused view. Other rows' players are left alone.
        // Each holder is cast to BaseRecyclerViewHolder to look up its player view.
        mLvConntainer.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayer niceVideoPlayer = ((BaseRecyclerViewHolder) holder).getView(R.id.nice_video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });

        // The title bar and the spacer are hidden on every setup, whatever the edit flag says.
        rl_title_bar.setVisibility(View.GONE);
        space_view.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_right_img, R.id.tv_user_create})
    public void onViewClick(View view) {
        switch (view.getId()) {      //发布路演
            case R.id.tv_user_create:
            case R.id.iv_right_img:
                SystemIntentUtil.toSystemBrowser(mContext, Constants.BASE_URL + "user/video/uploadVideo?uticket=" + LoginUtil.getUserTicket());
                break;
            default:
                break;
        }
    }

    public void requestData() {
        // Dispatches on the caller name held in the extra data. Any other value sends no request,
        // so the list stays as it is.
        switch (mCommonExtraData.getFromClass()) {
            case "NiuRenDetailActivity":   //牛人,提供者 视频列表
                tenantVideoList();
                break;
            case "BossHomeMeFragment":    //我的视频列表
                myUserVideoList();
                break;
            // Only the main-screen case shows the create button, and it sets the text again on
            // every request, page loads included.
            case "MainActivity":
                visible(tv_user_create);
                tv_user_create.setText("创建路演");
                userVideoList();    //所有路演视频
                break;
            default:
                break;
        }
    }

    //所有路演视频
    private void userVideoList() {
        // Sends the current page and both category filters; null filters go into the map as they
        // are.
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setPageIndex(mPage);
        collectListRequestVo.setServiceId(mServiceID);
        collectListRequestVo.setArea(mAddress);
        getData("user/video/userVideoList", getNetWorkManager().userVideoList(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed response undoes the load-more increment, except on page 1, so the next
                // load-more asks for the same page again; for example, a failed page 3 sets mPage
                // back to 2. The response is still parsed and applied if it carries data, and the
                // load-more footer is finished in every case.
                if (!responseVo.isSucceed() && mPage > 1) mPage--;
                UserVideoListResponseVo videoListResponseVo = JsonUtil.response2Bean(responseVo, UserVideoListResponseVo.class);
                UserVideoListResponseVo.DataBean data = videoListResponseVo.getData();
                if (data != null) applyData(data);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    //我的视频列表
    private void myUserVideoList() {
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setPageIndex(mPage);
        collectListRequestVo.setServiceId(mServiceID);
        collectListRequestVo.setArea(mAddress);
        getData("user/video/myUserVideoList", getNetWorkManager().myUserVideoList(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Uses the same page rollback, apply and finish steps as the all-videos list.
                if (!responseVo.isSucceed() && mPage > 1) mPage--;
                UserVideoListResponseVo videoListResponseVo = JsonUtil.response2Bean(responseVo, UserVideoListResponseVo.class);
                UserVideoListResponseVo.DataBean data = videoListResponseVo.getData();
                if (data != null) applyData(data);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    //牛人, 提供者 视频列表
    private void tenantVideoList() {
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setPageIndex(mPage);
        // Unlike the other two lists, this one filters by the user id in the extra data and sends
        // no category filters.
        collectListRequestVo.setTenantId(mCommonExtraData.getUserID());
        getData("user/video/tenantVideoList", getNetWorkManager().tenantVideoList(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Uses the same page rollback, apply and finish steps as the all-videos list.
                if (!responseVo.isSucceed() && mPage > 1) mPage--;
                UserVideoListResponseVo videoListResponseVo = JsonUtil.response2Bean(responseVo, UserVideoListResponseVo.class);
                UserVideoListResponseVo.DataBean data = videoListResponseVo.getData();
                if (data != null) applyData(data);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Takes mMaxPage from every response, then clears the list on page 1 and appends on later
     * pages. For example, pages 1 and 2 of ten items each give twenty entries. The empty view
     * shows when the resulting list fails checkList.
     */
    private void applyData(UserVideoListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<UserVideoEntity> videoList = data.getUserVideoList();
        if (mPage == 1) mDataList.clear();
        mDataList.addAll(videoList);
        mAdapter.setData(mDataList);
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released on both pause and stop, while onResume asks the manager to resume
        // its current player.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Releases the shared player, the same call made in onPause and onStop.
     */
    public void releaseNiceVideoPlayer() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    public void removeUserVideo(final int userVideoId, final int position) {
        // The delete request is sent only after the confirm button is pressed. On success the
        // entry at the captured position is removed from the local list instead of reloading, so
        // mPage and mMaxPage stay as they were.
        DialogUtil.showConfirmDialog(mContext, "确定要删除此路演视频吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
                collectListRequestVo.setUserVideoId("" + userVideoId);
                getData("user/video/removeUserVideo", getNetWorkManager().removeUserVideo(getParmasMap(collectListRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());
                            mDataList.remove(position);
                            mAdapter.setData(mDataList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Toggles praise on the server, then writes the returned status and count into the row.
     * getItem returns a new, detached entity when the position is out of range, and then these
     * setters leave the list unchanged.
     */
    public void clickVideoPraise(final int userVideoId, final int position) {
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setUserVideoId("" + userVideoId);
        getData("/user/video/clickVideoPraise", getNetWorkManager().clickVideoPraise(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean data = simpleResponseVo.getData();
                    if (checkObject(data)) {
                        getItem(position).setPraiseState(data.getStatus());
                        getItem(position).setPraiseCount(data.getCount());
                        mAdapter.setData(mDataList);
                    }
                }
            }
        });
    }

    /**
     * Builds a new share dialog on each call, using the item's title, content and picture and a
     * detail-page link keyed by its video id.
     */
    public void shareUserVideo(int position) {
        UserVideoEntity item = getItem(position);
        mShareDialog = new ShareDialog(getActivity());
        //分享路演
        mShareDialog.shareUrl(item.getVideoTitle(), item.getVideoContent(), Constants.BASE_URL + "user/video/userVideoDetail?userVideoId=" + item.getVideoId(), item.getVideoPicUrl(), false, null);
        mShareDialog.show();
    }

    /**
     * setBusinessId writes into the same extra data object that requestData reads. The detail
     * screen opens first, then the video is fetched again and its row replaced.
     */
    public void onClickItem(int position) {
        UserVideoEntity item = getItem(position);
        mCommonExtraData.setBusinessId(item.getVideoId());
        JumpUtil.startLuYanActivity(mContext, mCommonExtraData);
        //获取视频详情
        userVideoInfo("" + item.getVideoId(), position);
    }

    /**
     * Replaces the whole entry at position with the server's copy. notifyDataSetChanged rebinds
     * the rows without calling setData.
     */
    private void userVideoInfo(String id, final int position) {
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setUserVideoId(id);
        getData("user/video/userVideoInfo", getNetWorkManager().userVideoInfo(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                UserVideoInfoResponseVo videoInfoResponseVo = JsonUtil.response2Bean(responseVo, UserVideoInfoResponseVo.class);
                if (checkObject(videoInfoResponseVo)) {
                    UserVideoEntity data = videoInfoResponseVo.getData();
                    mDataList.set(position, data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows the tenant. When the response carries data, the list reloads from page 1 so the rows
     * can show the new follow state.
     */
    public void requestAddCollect(final int tenantID, final int position) {
        TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
        tenantInfoRequestVo.setTenantId("" + tenantID);
        getData("collect/addCollect", NetworkManager.getInstance().addCollect(getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                AddCollectResponseVo addCollectResponseVo = JsonUtil.response2Bean(responseVo, AddCollectResponseVo.class);
                if (checkObject(addCollectResponseVo)) {
                    AddCollectResponseVo.DataBean data = addCollectResponseVo.getData();
                    if (checkObject(data)) {
                        mPage = 1;
                        requestData();
                    }
                }
            }
        });
    }

    /**
     * Never returns null. It gives the entry at position, or a new empty UserVideoEntity when the
     * list fails checkList, the position is past the end, or the stored entry fails checkObject.
     */
    private UserVideoEntity getItem(int position) {
        UserVideoEntity entity = null;
        if (checkList(mDataList) && position < mDataList.size()) {
            entity = mDataList.get(position);
            if (checkObject(entity)) return entity;
        }
        return new UserVideoEntity();
    }
}
