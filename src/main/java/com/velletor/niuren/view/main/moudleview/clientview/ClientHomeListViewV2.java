/*
 * Shows recommended tenants, business services and a carousel of large banner images, all filled
 * from one system/getHomeList request. initView(Activity) stores the activity on every call. Only
 * on the first call does it create the two horizontal rows and send the request. In the response,
 * the tenant list is kept once in mTenantList, and the services replace the adapter data when
 * present. The banner image URLs feed a RecyclerViewBanner, whose switch and click listeners both
 * index back into the same response lists. clickMore filters the category list supplied through
 * setData before opening the full list screen.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.RecyclerViewBanner;
import com.velletor.niuren.view.main.adapter.HomeDingJianFuWuAdapter;
import com.velletor.niuren.view.main.adapter.HomeDingJianNiuRenAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClientHomeListViewV2 extends BaseCustomView {

    @BindView(R.id.rlv_video_list)
    RecyclerView rlv_video_list;
    private HomeDingJianNiuRenAdapter tuiJianNiuRenAdapter;
    @BindView(R.id.rlv_fuwu_list)
    RecyclerView rlv_fuwu_list;
    @BindView(R.id.ll_kecheng)
    LinearLayout ll_kecheng;
    /**
     * The wrapper around the banner; it is hidden when the response has no big images.
     */
    @BindView(R.id.ll_home_list_layout) LinearLayout ll_home_list_layout;
    @BindView(R.id.rv_banner_view)
    RecyclerViewBanner rv_banner_view;
    private HomeDingJianFuWuAdapter tuiJianFuWuAdapter;
    private List<DictEntity> mContentList;


    public ClientHomeListViewV2(Context context) {
        super(context);
    }

    public ClientHomeListViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_home_list_v2;
    }

    @Override
    protected void initView() {
    }

    /**
     * Saved by initView(Activity) and used by the banner click listener. It stays null until that
     * method runs.
     */
    Activity activity;

    public void initView(final Activity activity) {
        this.activity = activity;
        // set up the lists only once
        if (tuiJianNiuRenAdapter == null) {
            // The request is sent from inside this block too, so later initView calls send
            // nothing; use requestData to refresh.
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

//        加载页面的全部数据
            requestData();
        }
    }



    /**
     * Must not run before initView(Activity) has created the adapters, because the callback writes
     * into them.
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
                                        // Once this holds entries, later responses leave the
                                        // tenant row and ll_kecheng unchanged. A null or empty
                                        // first result lets the next response try again.
                                        mTenantList = data.getTenantList();
                                        if (checkList(mTenantList)) {
                                            visible(ll_kecheng);
                                            tuiJianNiuRenAdapter.setData(mTenantList);
                                        } else {
                                            gone(ll_kecheng);
                                        }
                                    }
                                    // Services are updated only when the list passes checkList.
                                    // Otherwise the previous items stay, and the row is never
                                    // hidden.
                                    List<BusinessEntity> businessEntities = data.getBusinessList();
                                    if (checkList(businessEntities)) {
                                        tuiJianFuWuAdapter.setData(businessEntities);
                                    }
                                    // Declared final so the anonymous listeners below can capture
                                    // it.
                                    final List<AdvertisementEntity> bigImgList = data.getHomeBigImgList();
                                    if(checkList(bigImgList)){
                                        visible(ll_home_list_layout);
                                        // The banner URLs keep the order of bigImgList, so a
                                        // position from either listener indexes both lists. For
                                        // example, position 2 loads banners.get(2) and opens
                                        // bigImgList.get(2).
                                        final List<String> banners = new ArrayList<>();
                                        for(AdvertisementEntity advertisementEntity : bigImgList){
                                            banners.add(advertisementEntity.getPicFile());
                                        }
                                        rv_banner_view.setRvBannerData(banners);
                                        // Both listeners are set again on each response and
                                        // capture that response's lists, so their positions match
                                        // the URLs just passed to setRvBannerData.
                                        rv_banner_view.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
                                            @Override
                                            public void switchBanner(int position, AppCompatImageView bannerView) {
                                                // Loads the image for the page coming into view
                                                // through ImgLoader.loadRound20Image, using the URL
                                                // at the same position.
                                                ImgLoader.loadRound20Image(mContext, bannerView, banners.get(position));
                                            }
                                        });

                                        rv_banner_view.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
                                            @Override
                                            public void onClick(int position) {
                                                AdvertisementEntity advertisementEntity = bigImgList.get(position);
                                                // Uses the activity saved in initView(Activity)
                                                // rather than mContext.
                                                CommonBusinessUtil.commonWebJump(activity, advertisementEntity);
                                            }
                                        });

                                    }else {
                                        // The whole banner wrapper is hidden, not just the
                                        // carousel.
                                        gone(ll_home_list_layout);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private List<UserDataBean> mTenantList;

    @OnClick({R.id.tv_title_more, R.id.tv_more})
    public void clickMore() {
        // Works on a copy, so mContentList is untouched. Example: [推荐, A, 全部, B, 公益/活动] reaches
        // the list screen as [A, B].
        if (checkList(mContentList)) {
            ArrayList<DictEntity> contentList = new ArrayList<>();
            contentList.addAll(mContentList);
            CommonExtraData commonExtraData = new CommonExtraData();
            Iterator<DictEntity> iter = contentList.iterator();
            while (iter.hasNext()) {
                DictEntity dictEntity = iter.next();
                // getDictValue() is dereferenced directly, so every entry needs a non-null value
                // here.
                if (dictEntity.getDictValue().equals("公益/活动") || dictEntity.getDictValue().equals("推荐")|| dictEntity.getDictValue().equals("全部"))
                    iter.remove();
            }

            commonExtraData.setEntities(contentList);
            JumpUtil.startAllNiuRenListActivity(mContext, commonExtraData);
        }
    }


    /**
     * Opens the full service list when the bound view is clicked.
     */
    @OnClick(2131756975)
    public void fuwuMore() {
        JumpUtil.startAllFuWuActivity(mContext);
    }

    /**
     * Only stores the reference; it is read later when clickMore runs.
     */
    public void setData(List<DictEntity> contentList) {
        mContentList = contentList;
    }
}
