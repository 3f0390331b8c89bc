/*
 * Builds the client home screen's sections and fills them from one system/getHomeList request:
 * help tips, tasks, recommended tenants and business services in horizontal rows, and videos in a
 * two-column grid. initView(Activity) has to run before requestData, because it creates the
 * adapters that the response callback writes into; the no-argument initView does nothing. Each
 * section is shown when its list passes checkList and hidden otherwise. The tenant list is the
 * exception: it is loaded once and kept in mTenantList. setData stores a category list, which
 * clickMore filters and passes on to the full list screen through JumpUtil.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.TaskEntity;
import com.velletor.niuren.model.bean.entity.VideoListVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.recyclerview.GridDivider;
import com.velletor.niuren.view.main.adapter.HomeDingJianFuWuAdapter;
import com.velletor.niuren.view.main.adapter.HomeDingJianNiuRenAdapter;
import com.velletor.niuren.view.main.adapter.HomeDingJianXiuAdapter;
import com.velletor.niuren.view.main.adapter.HomeTaskAdapterRV;
import com.velletor.niuren.view.main.adapter.HomeTipsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClientHomeListView extends BaseCustomView {

    @BindView(R.id.rlv_task_list)
    RecyclerView rlv_task_list;
    private HomeTaskAdapterRV mTaskAdapter;
    @BindView(R.id.rlv_tip_list)
    RecyclerView rlv_tip_list;
    private HomeTipsAdapter mHomeTipsAdapter;
    @BindView(R.id.rlv_video_list)
    RecyclerView rlv_video_list;
    private HomeDingJianNiuRenAdapter tuiJianNiuRenAdapter;
    @BindView(R.id.rlv_fuwu_list)
    RecyclerView rlv_fuwu_list;
    @BindView(R.id.rlv_dingjianxiu_list)
    RecyclerView rlv_dingjianxiu_list;
    @BindView(R.id.ll_dingjianxiu_root)
    LinearLayout ll_dingjianxiu_root;
    @BindView(R.id.ll_kecheng)
    LinearLayout ll_kecheng;
    @BindView(R.id.ll_xuqiu_root)
    LinearLayout ll_xuqiu_root;

    @BindView(R.id.ll_fuwu_root)
    LinearLayout ll_fuwu_root;
    private HomeDingJianFuWuAdapter tuiJianFuWuAdapter;
    private HomeDingJianXiuAdapter tuiJianDingJianXiuAdapter;
    /**
     * Supplied by setData. clickMore acts only when this passes checkList.
     */
    private List<DictEntity> mContentList;


    public ClientHomeListView(Context context) {
        super(context);
    }

    public ClientHomeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_home_list;
    }

    /**
     * Left empty. All setup happens in initView(Activity), which also hands the activity to the
     * tips adapter.
     */
    @Override
    protected void initView() {

    }


    public void initView(final Activity activity) {
        FullyLinearLayoutManager linearLayoutManagerTips = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerTips.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Only the tips adapter is given the activity; the other adapters get just the context and
        // an item layout.
        mHomeTipsAdapter = new HomeTipsAdapter(mContext, R.layout.item_home_tips, activity);
        rlv_tip_list.setLayoutManager(linearLayoutManagerTips);
        rlv_tip_list.setAdapter(mHomeTipsAdapter);

        mTaskAdapter = new HomeTaskAdapterRV(mContext, R.layout.item_home_task);
        FullyLinearLayoutManager linearLayoutManagerNassery1 = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_task_list.setLayoutManager(linearLayoutManagerNassery1);
        // LinearSnapHelper makes a fling settle with the nearest card centred in the row; the
        // tenant and service rows below get the same treatment.
        LinearSnapHelper mLinearSnapHelper1 = new LinearSnapHelper();
        mLinearSnapHelper1.attachToRecyclerView(rlv_task_list);
        rlv_task_list.setAdapter(mTaskAdapter);

        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.HORIZONTAL);
        tuiJianNiuRenAdapter = new HomeDingJianNiuRenAdapter(mContext, R.layout.item_dingjianniuren);
        rlv_video_list.setLayoutManager(linearLayoutManagerNassery);
        LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(rlv_video_list);
        rlv_video_list.setAdapter(tuiJianNiuRenAdapter);
        FullyLinearLayoutManager linearLayoutManagerNassery2 = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery2.setOrientation(LinearLayoutManager.HORIZONTAL);
        tuiJianFuWuAdapter = new HomeDingJianFuWuAdapter(mContext, R.layout.item_dingjianfuwu);
        rlv_fuwu_list.setLayoutManager(linearLayoutManagerNassery2);
        LinearSnapHelper mLinearSnapHelper2 = new LinearSnapHelper();
        mLinearSnapHelper2.attachToRecyclerView(rlv_fuwu_list);
        rlv_fuwu_list.setAdapter(tuiJianFuWuAdapter);
        // Two vertical columns. GridDivider adds 12 dp gaps between the cells, drawn with
        // color_touming.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        tuiJianDingJianXiuAdapter = new HomeDingJianXiuAdapter(mContext, R.layout.item_dingjianxiu);


        rlv_dingjianxiu_list.setLayoutManager(gridLayoutManager);
        rlv_dingjianxiu_list.addItemDecoration(new GridDivider(mContext, DensityUtil.dp2px(12), R.color.color_touming));
        rlv_dingjianxiu_list.setAdapter(tuiJianDingJianXiuAdapter);

//        加载页面的全部数据
        requestData();
    }

    /**
     * Each call builds a fresh presenter and sends an empty RequestVo. The callback updates every
     * section, so it depends on the adapters created in initView(Activity).
     */
    public void requestData() {
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getHomeList",
                NetworkManager.getInstance().getHomeList(iBasePresenter.getParmasMap(new RequestVo())), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo != null && responseVo.getData() != null) {
                            TenantListResponseVo tenantListResponseVo = JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                            if (checkObject(tenantListResponseVo)) {
                                TenantListResponseVo.DataBean data = tenantListResponseVo.getData();
                                if (checkObject(data)) {
                                    // the tenant list is only filled once
                                    if (!checkList(mTenantList)) {
                                        // Once mTenantList holds entries, later responses skip
                                        // this block, and ll_kecheng and the tenant row keep the
                                        // first result. An empty or null first result keeps the
                                        // check failing, so the next response tries again.
                                        mTenantList = data.getTenantList();
                                        if (checkList(mTenantList)) {
                                            visible(ll_kecheng);
                                            tuiJianNiuRenAdapter.setData(mTenantList);
                                        } else {
                                            gone(ll_kecheng);
                                        }
                                    }
                                    // Unlike tenants, the task, tip, service and video lists are
                                    // replaced on every response.
                                    ArrayList<TaskEntity> taskList = data.getTaskList();
                                    if (checkList(taskList)) {
                                        visible(ll_xuqiu_root);
                                        mTaskAdapter.setData(taskList);
                                    } else {
                                        gone(ll_xuqiu_root);
                                    }
                                    List<AdvertisementEntity> helpList = data.getHelpList();
                                    if (checkList(helpList)) {
                                        visible(rlv_tip_list);
                                        mHomeTipsAdapter.setData(helpList);
                                    } else {
                                        // For tips, the RecyclerView itself is hidden, not a
                                        // wrapping layout.
                                        gone(rlv_tip_list);
                                    }
                                    List<BusinessEntity> businessEntities = data.getBusinessList();
                                    if (checkList(businessEntities)) {
                                        visible(ll_fuwu_root);
                                        tuiJianFuWuAdapter.setData(businessEntities);
                                    } else {
                                        gone(ll_fuwu_root);
                                    }
                                    List<VideoListVo> videoList = data.getVideoList();
                                    if (checkList(videoList)) {
                                        visible(ll_dingjianxiu_root);
                                        tuiJianDingJianXiuAdapter.setData(videoList);
                                    } else {
                                        gone(ll_dingjianxiu_root);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Holds the first tenant list that passed checkList; requestData reads it to decide whether
     * the once-only block runs.
     */
    private List<UserDataBean> mTenantList;

    @OnClick({R.id.tv_title_more, R.id.tv_more})
    public void clickMore() {
        // Works on a copy, so removing entries leaves mContentList untouched. Example: categories
        // [A, 公益/活动, B] reach the list screen as [A, B].
        if (checkList(mContentList)) {
            ArrayList<DictEntity> contentList = new ArrayList<>();
            contentList.addAll(mContentList);
            CommonExtraData commonExtraData = new CommonExtraData();
            Iterator<DictEntity> iter = contentList.iterator();
            // Iterator.remove is used because removing through the list inside a for-each loop
            // would throw ConcurrentModificationException.
            while(iter.hasNext()){
                DictEntity dictEntity = iter.next();
                // getDictValue() is dereferenced directly, so every entry needs a non-null value
                // here.
                if (dictEntity.getDictValue().equals("公益/活动"))
                    iter.remove();
            }

            commonExtraData.setEntities(contentList);
            JumpUtil.startAllNiuRenListActivity(mContext, commonExtraData);
        }
    }

    /**
     * The title, the hint text and the arrow icon all open the same full video-course list.
     */
    @OnClick({R.id.tv_dingjianxiu_title, R.id.tv_dingjianxiu_more_hint, R.id.iv_more})
    public void dingjianxiuMore() {
        JumpUtil.startAllTuiJianKeChengListActivity(mContext);
    }

    /**
     * Both the service title and its hint open the full service list.
     */
    @OnClick({R.id.tv_fuwu_more_hint, R.id.tv_fuwu_title})
    public void fuwuMore() {
        JumpUtil.startAllFuWuActivity(mContext);
    }

    /**
     * Only stores the reference and redraws nothing; the list is read later when clickMore runs.
     */
    public void setData(List<DictEntity> contentList) {
        mContentList = contentList;
    }
}
