/*
 * Binds each TrendsEntity into a full-screen video item: avatar with a follow button, praise icon
 * and count, a cover sized to the video's aspect ratio, caption, the first linked goods, share,
 * comments and address. convert runs on every bind, and its click handlers capture that item's
 * entity and views. Tapping an avatar stores the item's follow layout, user id and trend id in
 * static fields. initCollectLayoutStyle, called statically, later uses them to update that layout
 * and broadcast a refresh. Every bind resets both static ids to "", so an update matches only
 * while no other item has been bound since the tap.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.weixiuvideoutil.MyUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.DongTaiShangPinShowView;
import com.velletor.niuren.view.customview.custom.ShareShangPinDialog;
import com.velletor.niuren.view.customview.custom.WeiXiuPingLunDialog;
import com.velletor.niuren.view.customview.custom.weixiuview.VideoTouchView;
import com.velletor.niuren.view.customview.toolview.LikeView;
import com.velletor.niuren.view.main.activity.WeiXiuFullScreenActivity;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class VideoDetailsAdapter extends BaseRecyclerViewAdapter {
    private FragmentManager supportFragmentManager;
    private Activity activity;
    /**
     * Static so initCollectLayoutStyle can reach the follow layout without an adapter instance; it
     * is set only by an avatar tap and is never cleared.
     */
    private static LinearLayout mLlCollect;
    private static String mUserId;
    private static String mTrendsEntityId;

    /**
     * Acts only when a layout was captured and collecUserId equals the captured id. State 0 means
     * not followed: the follow button is shown and the user is recorded with addCancleCollectUser;
     * any other state hides it and records the user with addCollectUser. Example: captured "42",
     * call (1, "42") hides the layout and calls addCollectUser("42").
     */
    public static void initCollectLayoutStyle(int mCollectState, String collecUserId) {

        if (mLlCollect != null && TextUtils.equals(collecUserId, mUserId)) {
            if (mCollectState == 0) {
                mLlCollect.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mUserId))
                    WeiXiuFullScreenActivity.addCancleCollectUser(mUserId);

            } else {
                mLlCollect.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mUserId))
                    WeiXiuFullScreenActivity.addCollectUser(mUserId);

            }
            ///发送关注刷新界面 的PL
            mLlCollect.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mTrendsEntityId)) {
                        CommonEvent commonEvent = new CommonEvent();
                        DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                        dongTaiOperateBean.setDongtaiID(mTrendsEntityId);
                        commonEvent.setData(dongTaiOperateBean);
                        EventUtil.sendEvent(commonEvent);
                    }
                }
            }, 300);

        }
    }

    /**
     * The activity is needed to build the share dialog and the fragment manager to show the
     * comment dialog.
     */
    public VideoDetailsAdapter(Context context, int itemLayoutId, FragmentManager supportFragmentManager, Activity activity) {
        super(context, itemLayoutId);
        this.activity = activity;
        this.supportFragmentManager = supportFragmentManager;
    }

    /**
     * Appends only when checkList accepts the list; no change notification is issued here.
     */
    public void addData(List<TrendsEntity> dataList) {
        if (checkList(dataList)) {
            mDatas.addAll(dataList);
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, final Object o, int position) {

        // Holders are recycled, so every view below is either reset or set again on each bind,
        // never left as is.
        final TrendsEntity trendsEntity = (TrendsEntity) o;
        final ProgressBar pb_play_progress = (ProgressBar) helper.getView(R.id.pb_play_progress);
        final TextView tv_progress = (TextView) helper.getView(R.id.tv_progress);
        final ImageView iv_avatar = (ImageView) helper.getView(R.id.iv_avatar);
        final ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
        final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        final TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // Clears progress text and both bar levels so a recycled holder doesn't show the previous
        // video's progress.
        tv_progress.setText("");
        ///初始化进度条
        pb_play_progress.setSecondaryProgress(0);
        pb_play_progress.setProgress(0);
        // Each bind drops the ids captured by an earlier avatar tap.
        mUserId = "";
        mTrendsEntityId = "";
        ///点击头像 关注
        final UserDataBean user = trendsEntity.getUser();
        if (checkObject(user)) {
            // The tap captures this holder's follow layout and ids before opening the user center,
            // so a later initCollectLayoutStyle call for this user updates this item; ids become
            // strings through + "".
            loadCircleImage(iv_avatar, user.getHeadImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlCollect = helper.getView(R.id.ll_collect);
                    mTrendsEntityId = trendsEntity.getId() + "";
                    mUserId = user.getId() + "";
                    /////点击用户头像跳转用户中心
                    JumpUtil.startUserCenter(mContext, user);
                }
            });

            ///添加关注
            LinearLayout llCollect = helper.getView(R.id.ll_collect);
            int collectState = user.getCollectState();
            // The follow button is shown only for a user not yet followed (state 0) who is not the
            // logged-in user.
            if (collectState == 0 && !LoginUtil.isMe(user.getId() + "")) {
                visible(llCollect);
            } else {
                gone(llCollect);
            }

        } else {

            // Without a user the avatar image, its listener and the follow button are cleared so
            // nothing from a previous item remains.
            mUserId = "";
            iv_avatar.setImageDrawable(null);
            iv_avatar.setOnClickListener(null);
            gone(helper.getView(R.id.ll_collect));
        }


        final ImageView iv_praise = (ImageView) helper.getView(R.id.iv_praise);
        final TextView tv_zan_count = (TextView) helper.getView(R.id.tv_zan_count);

        LikeView likeView = helper.getView(R.id.likeView);
        // Removes animation views a previous item may have left in the recycled LikeView.
        likeView.removeAllViews();

        tv_zan_count.setText(trendsEntity.getPraiseCount() + "");

        ///没有点赞时才发起点赞请求，否则只播放动画
        if (LoginUtil.hasUserTicket(mContext)) {
            if (trendsEntity.getPraiseState() == 0) {
                setImageResource(iv_praise, R.drawable.damuzhi2);
            } else {
                setImageResource(iv_praise, R.drawable.damuzhi1);
            }
            iv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A request is made only when the item is unpraised and ClickUtils.canClick
                    // allows it; any other tap just plays the animation in the else branch.
                    if (trendsEntity.getPraiseState() == 0 && ClickUtils.canClick()) {
                        ///post 出去请求 刷新的时候也要刷新的到UI
                        final ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                        clickPraiseRequestVo.setTrendsId(trendsEntity.getId() + "");

                        final IBasePresenter requestPresenter = new IBasePresenter(mContext);
                        requestPresenter.requestData("trends/clickPraise",
                                NetworkManager.getInstance().clickPraise(requestPresenter.getParmasMap(clickPraiseRequestVo)),
                                new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // The animation plays for any response; the icon switches only on
                                // success, and state and count are changed only when the response
                                // succeeds and carries data.
                                if (responseVo.isSucceed()) {
                                    setImageResource(iv_praise, R.drawable.damuzhi1);
                                }
                                ///发送点赞动画
                                likeView.addCenterAnim();
                                ////点赞成功变色刷新数量
                                if (responseVo.isSucceed()) {
                                    // The server's state and count overwrite the entity, so a
                                    // later rebind shows them. Example: count 5, reply state 1 and
                                    // count 6 give damuzhi1 and the text "6".
                                    ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                    ClickPraiseResponseVo.DataBean mData = clickPraiseResponseVo.getData();
                                    if (mData != null) {
                                        final int praiseState = mData.getPraiseState();
                                        trendsEntity.setPraiseState(praiseState);
                                        if (praiseState == 0) {
                                            ///没有赞
                                            setImageResource(iv_praise, R.drawable.damuzhi2);
                                        } else {
                                            ///有赞
                                            setImageResource(iv_praise, R.drawable.damuzhi1);
                                        }

                                        final int praiseCount = mData.getPraiseCount();
                                        trendsEntity.setPraiseCount(praiseCount);
                                        setText(tv_zan_count, praiseCount + "");

                                        // 300 ms later, broadcasts the trend id with the new
                                        // praise state.
                                        tv_zan_count.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ///点赞状态变更通知
                                                CommonEvent commonEvent = new CommonEvent();
                                                DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                                dongTaiOperateBean.setDongtaiID(trendsEntity.getId() + "");
                                                dongTaiOperateBean.setPraiseState(praiseState);

                                                commonEvent.setData(dongTaiOperateBean);
                                                EventUtil.sendEvent(commonEvent);
                                            }
                                        }, 300);

                                    }
                                }

                            }
                        });

                    } else {
                        likeView.addCenterAnim();
                    }
                }
            });
        } else {
            setImageResource(iv_praise, R.drawable.damuzhi2);
        }


        // Resets the cover to MATCH_PARENT, since setVideoSize may have set pixel sizes for the
        // previous item in this holder.
        ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_cover.setLayoutParams(layoutParams);


        // The entity tag lets the async callback compare by reference and drop a bitmap once the
        // holder has been rebound to another entry.
        iv_cover.setTag(R.id.iv_cover, trendsEntity);
        ImgLoader.getBitMap(mContext, trendsEntity.getVideoPicUrl(), new ImgLoader.GetBitMapListener() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                if (iv_cover.getTag(R.id.iv_cover) != trendsEntity) {
                    return;
                }
                // The cover bitmap's size is used as the video size to lay out the container; the
                // image is then loaded into the view by loadImageErrorBlack, and a null bitmap
                // shows the mengceng drawable instead.
                if (checkObject(bitmap)) {
                    // This holder still shows the entry that requested the bitmap.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    setVideoSize(helper, width, height);
                    ImgLoader.loadImageErrorBlack(mContext, iv_cover, trendsEntity.getVideoPicUrl());
                } else {
                    loadImage(iv_cover, R.drawable.mengceng);
                }
            }
        });
        tv_content.setText(trendsEntity.getContent());


        if (checkObject(trendsEntity.getUser())) {
            // Nickname is shown with a "#" prefix; with no user the text is cleared.
            tv_name.setText("#" + trendsEntity.getUser().getNickName());
        } else {
            tv_name.setText("");
        }

        ///////=============点击游览商品界面=============================================
        final DongTaiShangPinShowView dongTaiShangPinShowView = helper.getView(R.id.cqsv_shangpin);
        final LinearLayout ll_content = helper.getView(R.id.ll_content);
        final LinearLayout ll_shangpin = helper.getView(R.id.ll_shangpin);
        // Each bind starts with the caption panel visible and the goods panel hidden; tv_goods
        // switches to the goods panel and tv_close switches back.
        visible(ll_content);
        gone(ll_shangpin);

        /////////////点击新的布局=========================================================
        final TextView tv_goods = helper.getView(R.id.tv_goods);
        gone(tv_goods);

        ImageView tv_close = helper.getView(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visible(ll_content);
                gone(ll_shangpin);
            }
        });
        tv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gone(ll_content);
                visible(ll_shangpin);
            }
        });

        //////////=========================================================================
        ///====商品列表===========
        final List<BusinessGoodsVo> businessList = trendsEntity.getBusinessList();
        // The full goods list goes to the show view, while tv_goods shows only the first entry.
        dongTaiShangPinShowView.setDataFromWeiXiu(businessList);


        ////新的显示商品
        if (checkList(businessList)) {
            BusinessGoodsVo businessGoodsVo = businessList.get(0);
            if (checkObject(businessGoodsVo)) {
                setText(tv_goods, businessGoodsVo.getName());
            }
            visible(tv_goods);
        } else {
            gone(tv_goods);
        }
        helper.getView(R.id.iv_zhuanfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the activity. Only the first goods entry forms the goods link,
                // from its typeId: typeId 7 gives BASE_URL + "goods/goodsDetail?goodsId=7"; with
                // no goods the link is "". The trend link is BASE_URL + "trends/trendsDetail/" +
                // id.
                if (checkObject(activity)) {
                    ShareShangPinDialog shareDialog = new ShareShangPinDialog(activity);
                    String shangPinUrl = "";
                    if (checkList(businessList)) {
                        BusinessGoodsVo businessGoodsVo = businessList.get(0);
                        if (checkObject(businessGoodsVo)) {
                            setText(tv_goods, businessGoodsVo.getName());
                            shangPinUrl = Constants.BASE_URL + "goods/goodsDetail?goodsId=" + businessGoodsVo.getTypeId();
                        }
                    } else {
                        shangPinUrl = "";
                    }
                    shareDialog.shareUrl(
                            trendsEntity.getTitle(),
                            "顶尖牛人精选顶尖秀视频分享",
                            Constants.BASE_URL + "trends/trendsDetail/" + trendsEntity.getId(),
                            trendsEntity.getVideoPicUrl(),
                            shangPinUrl);
                    shareDialog.show();
                }
            }
        });


        /////==========评论==================================================================================
        final TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        setText(tv_comment_count, trendsEntity.getCommentCount() + "");
        helper.getView(R.id.iv_pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the trend id and count, plus the count view and entity through
                // setFragmentManager, before being shown with the "dialog" tag.
                WeiXiuPingLunDialog weiXiuPingLunDialog = WeiXiuPingLunDialog.newInstance(trendsEntity.getId() + "", trendsEntity.getCommentCount());
                weiXiuPingLunDialog.setFragmentManager(supportFragmentManager, tv_comment_count, trendsEntity);
                weiXiuPingLunDialog.show(supportFragmentManager, "dialog");
            }
        });
        /////位置/////////////////////////////////////////////////////////////////
        final TextView tv_address = helper.getView(R.id.tv_address);
        // Hidden first; shown with a map-opening listener only when checkString accepts the
        // address, passing the entity's coordinates and address.
        gone(tv_address);
        setText(tv_address, trendsEntity.getAddress());
        final String address = trendsEntity.getAddress();
        if (checkString(address)) {

            visible(tv_address);
            setOnClickListener(tv_address, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setLatitude(trendsEntity.getLatitude());
                    commonExtraData.setLongitude(trendsEntity.getLongitude());
                    commonExtraData.setAddress(address);
                    JumpUtil.startCommonLocationMapActivity(mContext, commonExtraData);
                }
            });
        } else {
            gone(tv_address);
        }
    }

    /**
     * 根据视频比例 设置宽高
     * 宽视频/窗口宽 = 高视频/窗口高时，justify。
     * 宽视频/窗口宽>高视频/窗口高时，width居中。
     * 宽视频/窗口宽<高视频/窗口高时，height居中。
     * screen:窗口，visual:视频显示区域
     */
    private void setVideoSize(BaseRecyclerViewHolder helper, int videoWidth, int
            videoHeight) {

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        VideoTouchView videoTouchView = helper.getView(R.id.videoTouchView);
        // Fits the video inside the window keeping its ratio: the wider side fills the window.
        // Example: window 1080x1920 (ratio 0.5625); video 1280x720 (1.778) gets width 1080 and
        // height 1080/1.778, about 607. A 720x1600 video (0.45) gets the window height plus the
        // status bar and width 0.45 times that. A zero height gives an infinite ratio and height
        // 0.
        float videoRatio = videoWidth * 1.0f / videoHeight;

        int width = 0;
        int height = 0;
        width = MyUtil.getWindowWidth();
        // The fitted height adds the status bar, while windowRatio below uses the height without
        // it; if getStatusHeight returns -1 this height is one pixel less than the window.
        height = MyUtil.getWindowHeight() + getStatusHeight();
        float windowRatio = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams containerParam = videoTouchView.getLayoutParams();

        ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
        // Both the touch container and the cover get the same computed size so the cover lines up
        // with the video area.
        if (videoRatio >= windowRatio) {//视屏宽高必须有一值为窗口宽高，才能完全占满，以此为基准比例缩放
            containerParam.width = width;
            containerParam.height = (int) (containerParam.width / videoRatio);

            params.width = width;
            params.height = (int) (containerParam.width / videoRatio);
        } else {
            containerParam.height = height;
            containerParam.width = (int) (containerParam.height * videoRatio);

            params.height = height;
            params.width = (int) (containerParam.height * videoRatio);
        }

        videoTouchView.setLayoutParams(containerParam);
        iv_cover.setLayoutParams(params);

    }

    /**
     * Looks up the platform dimen "status_bar_height" by name and returns its pixel size, or -1
     * when the platform has no such resource.
     */
    public int getStatusHeight() {
        int statusHeight = -1;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

}
