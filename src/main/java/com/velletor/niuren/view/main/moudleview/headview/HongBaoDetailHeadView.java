/*
 * Header view for a red-packet detail screen. setData() fills it from a
 * RedpackInfoResponseVo.DataBean: the sender's avatar and name, the amount, the content and link,
 * the distance, a media strip, the receivers' avatars, official ad images, a disclaimer and the
 * praise state. It also wires up clicks to the user center, to web pages and to a praise toggle
 * request. mRedpackType, read in setData(), decides the task-specific texts for types 3 and 4, and
 * type 3 adds a task button. That button calls receiveRedpackTask(), which on success shows a
 * toast, posts an event, jumps onward and finishes the hosting screen.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ImageEntity;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.RedpackInfoResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.PileView;
import com.velletor.niuren.view.main.activity.HongBaoDetailActivity;
import com.velletor.niuren.view.main.adapter.HorizontalPicAdapter;

import java.util.ArrayList;

public class HongBaoDetailHeadView extends BaseCustomView {

    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_red_price)
    TextView tv_red_price;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.tv_link)
    TextView tv_link;
    @BindView(R.id.stack_image_group)
    PileView stackImageGroup;
    @BindView(R.id.tv_receiveUserCount)
    TextView tv_receiveUserCount;
    @BindView(R.id.tv_to_finish)
    TextView tv_to_finish;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan_count)
    TextView tv_zan_count;
    @BindView(R.id.ll_zan_count)
    LinearLayout ll_zan_count;
    @BindView(R.id.ll_guanggao)
    LinearLayout ll_guanggao;
    @BindView(R.id.tv_mianze)
    TextView tv_mianze;
    @BindView(R.id.tv_redpackDistance)
    TextView tv_redpackDistance;
    /**
     * Stored by setData() and used for web jumps and task jumps, so clicks before setData() would
     * pass null.
     */
    private Activity activity;
    @BindView(R.id.tv_renwu_notice)
    TextView tv_renwu_notice;
    /**
     * Set only when the redpack entity is present, otherwise it keeps its earlier value, which is
     * 0 before any setData() call. The values 3 and 4 switch the view to task wording.
     */
    private int mRedpackType;

    public HongBaoDetailHeadView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_hongbao_detail_head;
    }

    /**
     * Intentionally empty because all content and listeners are applied in setData().
     */
    @Override
    protected void initView() {

    }

    /**
     * redpackId is captured by the praise click handler and sent with each praise request. It is
     * separate from the id inside the entity that the task button uses.
     */
    public void setData(Activity activity, RedpackInfoResponseVo.DataBean dataBean, String redpackId) {
        RedpackEntity data = dataBean.getRedpack();
        this.activity = activity;
        // When the redpack entity is null, only the sections from the receiver count onward are
        // filled, and mRedpackType keeps its previous value.
        if (checkObject(data)) {
            String redpackAdvUrl = data.getRedpackAdvUrl();
            mRedpackType = data.getRedpackType();
            UserDataBean user = data.getUser();
            if (checkObject(user)) {
                loadRound10Image(iv_user_head, user.getHeadImg());
                setOnClickListener(iv_user_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
                String nickName = user.getNickName();
                if (checkString(nickName)) {
                    // Long names are cut to 12 characters: a 15-character nickname keeps its first
                    // 12 inside the "来自…的红包" wrapper. An empty name falls back to a plain "红包"
                    // title.
                    if (nickName.length() > 12) {
                        setText(tv_user_name, "来自" + nickName.substring(0, 12) + "的红包");
                    } else {
                        setText(tv_user_name, "来自" + nickName + "的红包");
                    }
                } else {
                    setText(tv_user_name, "红包");
                }
                String redpackContent = data.getRedpackContent();
                if (checkString(redpackContent)) {
                    visible(tv_content);
                    // Task packets (type 3) show the content as is, while every other type gets
                    // eight leading spaces as a first-line indent.
                    if (3 == mRedpackType) {
                        setText(tv_content, redpackContent);
                    } else {
                        setText(tv_content, "        " + redpackContent);
                    }
                    // The link row is made visible only when both the content and the ad url are
                    // non-empty. Otherwise it stays at whatever visibility the layout gives it.
                    if (checkString(redpackAdvUrl)) {
                        visible(tv_link);
                        setOnClickListener(tv_link, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpEvent(redpackAdvUrl);
                            }
                        });
                    }

                } else {
                    setText(tv_content, "");
                    gone(tv_content);
                }
            }
            // The price text comes from the DataBean's received amount, not from the entity, and
            // is formatted without a currency unit.
            setText(tv_red_price, "" + parsePriceNoYuan(dataBean.getReceivePedpackPrice()));
            float redpackDistance = data.getRedpackDistance();
            // Distance is shown only when it is positive and the type is neither 3 nor 4. The type
            // check runs second so it overrides the first branch.
            if (redpackDistance > 0) {
                visible(tv_redpackDistance);
            } else {
                gone(tv_redpackDistance);
            }
            if (3 == mRedpackType || 4 == mRedpackType) {
                gone(tv_redpackDistance);
            }
            // The text is set even when hidden. Metres are converted to km by float division, so
            // 1500 gives "1.5km".
            setText(tv_redpackDistance, "" + (redpackDistance / 1000) + "km");

            // A new adapter and layout manager are built on every setData() call, replacing any
            // earlier strip.
            HorizontalPicAdapter horizontalPicAdapter = new HorizontalPicAdapter(mContext, R.layout.item_horizontal_pic);
            FullyLinearLayoutManager mLlManagerIndexCategory = new FullyLinearLayoutManager(mContext);
            mLlManagerIndexCategory.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_list.setLayoutManager(mLlManagerIndexCategory);
            rlv_list.setHasFixedSize(true);
            rlv_list.setAdapter(horizontalPicAdapter);

            horizontalPicAdapter.setLink(activity,redpackAdvUrl);

            // A video wins when both its cover picture and its url are non-empty. Otherwise the
            // strip shows the DataBean's ad image list.
            if (checkString(data.getVideoPicUrl()) && checkString(data.getVideoUrl())) {

                horizontalPicAdapter.setData(data.getVideoPicUrl(), data.getVideoUrl());
            } else {

                horizontalPicAdapter.setData(dataBean.getAdvImgList());
            }
            // Type 3 shows a "complete the task" notice and the task button, keyed by the entity's
            // redpack id. Type 4 shows only a completed notice.
            if (3 == mRedpackType) {
                initRenWuNitice("完成任务即可获得");
                initToFinish("" + data.getRedpackId());
            } else if (4 == mRedpackType) {
                initRenWuNitice("恭喜您已完成任务");

            }
        }
        dataBean.getReceiveUserCount();
        String msg = "领取红包";
        // With 5 receivers, type 1 reads "共5人领取红包", while types 3 and 4 read "共5人完成任务".
        if (3 == mRedpackType || 4 == mRedpackType) {
            msg = "完成任务";
        }
        tv_receiveUserCount.setText("共" + dataBean.getReceiveUserCount() + "人" +
                msg);

        ArrayList<String> receiveUserList = dataBean.getReceiveUserList();
        // The avatar stack is cleared first so repeated setData() calls do not pile up old heads.
        // Blank avatar urls are skipped.
        stackImageGroup.removeAllViews();
        for (String userHead : receiveUserList) {
            if (checkString(userHead)) {
                // The view is inflated with the stack as parent so its layout params apply, but it
                // is not attached, so the addView below adds it exactly once.
                ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_group_round_avert, stackImageGroup, false);
                ImgLoader.loadCircleImage(mContext, imageView, userHead);
                stackImageGroup.addView(imageView);
            }
        }

        ArrayList<ImageEntity> officialAdvImgList = dataBean.getOfficialAdvImgList();
        // An empty or missing list hides the ad area. Otherwise the area is rebuilt from scratch,
        // skipping null entries.
        if (checkList(officialAdvImgList)) {
            visible(ll_guanggao);
            ll_guanggao.removeAllViews();
            for (ImageEntity imageEntity : officialAdvImgList) {
                if (checkObject(imageEntity)) {
                    View guanggao = View.inflate(mContext, R.layout.view_item_guanggao, null);
                    ImageView guanggaoImg = guanggao.findViewById(R.id.iv_guanggao);
                    loadImage(guanggaoImg, imageEntity.getImgUrl());
                    guanggaoImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap only opens a page when that image has a non-empty jump url.
                            if (checkString(imageEntity.getJumpUrl())) {
                                JumpUtil.jumpWebActivity(imageEntity.getJumpUrl(), activity);
                            }
                        }
                    });
                    ll_guanggao.addView(guanggao);
                }
            }
        } else {
            gone(ll_guanggao);
        }

        tv_mianze.setText(dataBean.getMzContent());

        int praiseState = dataBean.getPraiseState();
        int praiseCount = dataBean.getPraiseCount();
        // The initial icon and count come from the DataBean. Each setData() call replaces the
        // click listener.
        refreshDianZan(praiseState, praiseCount);
        ll_zan_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                simpleRequestVo.setRedpackId(redpackId);
                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                iBasePresenter.requestData(NetworkManager.getInstance().clickRedpackPraise(iBasePresenter.getParmasMap(simpleRequestVo)),
                        new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // On success the icon and count are redrawn from the server's
                                // returned status and count rather than toggled locally. The toast
                                // appears only when the response parses.
                                if (responseVo.isSucceed()) {
                                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                    if (checkObject(simpleResponseVo)) {
                                        SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                        if (checkObject(simpleResponseVoData)) {
                                            refreshDianZan(simpleResponseVoData.getStatus(), simpleResponseVoData.getCount());
                                        }

                                        ToastUtil.success(responseVo.getMessage());
                                    }
                                }
                            }
                        });
            }
        });

    }

    /**
     * Shows the task button. Taps go through only when ClickUtils.canClick() allows them, which
     * stops rapid repeats from firing several claim requests.
     */
    private void initToFinish(final String redpackTaskId) {
        visible(tv_to_finish);
        setOnClickListener(tv_to_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.canClick()) {
                    receiveRedpackTask(redpackTaskId);
                }
            }
        });
    }

    private void initRenWuNitice(String notice) {
        visible(tv_renwu_notice);
        setText(tv_renwu_notice, notice);
    }

    private void jumpEvent(String redpackAdvUrl) {
        JumpUtil.jumpWebActivity(redpackAdvUrl, activity);
    }

    /**
     * Only state 0 uses the unpraised image, and any other value, for example 2, shows dazan1. The
     * count is displayed as given.
     */
    private void refreshDianZan(int praiseState, int praiseCount) {
        if (praiseState == 0) {//未点赞
            iv_zan.setImageResource(R.drawable.dazan0);
        } else {//已点了
            iv_zan.setImageResource(R.drawable.dazan1);
        }
        tv_zan_count.setText("" + praiseCount);
    }

    /**
     * The id is sent as the redpack id of the claim request. On failure the server message is
     * shown as a notice and nothing else changes.
     */
    public void receiveRedpackTask(String redpackId) {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setRedpackId(redpackId);
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData(NetworkManager.getInstance().receiveRedpackTask(iBasePresenter.getParmasMap(simpleRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());
                            // The event is posted before parsing, so it goes out on every
                            // successful claim even when no jump data comes back.
                            sendEvent();
                            SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                            SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo == null ? null : simpleResponseVo.getData();
                            if (checkObject(simpleResponseVoData)) {
                                // The jump happens first, then the host is finished. The cast
                                // requires mContext to be a HongBaoDetailActivity; any other host
                                // would throw ClassCastException here.
                                JumpUtil.redpackTaskJump(activity, simpleResponseVoData);
                                ((HongBaoDetailActivity)mContext).forceFinish();
                            }
                        } else {
                            ToastUtil.tiShi(responseVo.getMessage());
                        }

                    }
                });

    }

    /**
     * Posts a CommonEvent whose data is the string "nearbyRedpackInfo" through EventUtil after a
     * successful task claim.
     */
    private void sendEvent() {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData("nearbyRedpackInfo");
        EventUtil.sendEvent(commonEvent);
    }
}
