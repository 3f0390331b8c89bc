/*
 * Fills the header of a post detail screen from a TrendsEntity: the author row, the time, the view
 * count, a video or picture grid, business items, groups, a tool bar, the comment count, a pinned
 * icon and recommended goods. setData is the only entry point, and it stores the Activity that the
 * picture grid and the share dialog need later. The praise and collect buttons each send a request
 * through a fresh IBasePresenter. Each redraws its icon and count from the server's reply and
 * posts a CommonEvent holding the post id through EventUtil. Praise state lives in mPraiseState
 * and mData, and a successful praise reply overwrites both.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.bean.entity.UserConfigEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.custom.CommonQuanShowView;
import com.velletor.niuren.view.customview.custom.DongTaiShangPinShowView;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.List;

public class DongTaiDetailHeadView extends BaseCustomView {

    @BindView(R.id.cgpv_pic_view)
    CommonGridPicView cgpv_pic_view;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.rl_tool_root)
    RelativeLayout rl_tool_root;
    @BindView(R.id.ll_share_container)
    LinearLayout ll_share_container;
    @BindView(R.id.ll_to_shoucang)
    LinearLayout ll_to_shoucang;
    @BindView(R.id.ll_to_pinglun)
    LinearLayout ll_to_pinglun;
    @BindView(R.id.ll_to_zhuanfa)
    LinearLayout ll_to_zhuanfa;
    @BindView(R.id.tv_shoucangshu)
    TextView tv_shoucangshu;
    @BindView(R.id.tv_pinglunshu)
    TextView tv_pinglunshu;
    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    /**
     * Built on the first share tap and reused after that, so the share content comes from the
     * entity passed in on that first tap.
     */
    private ShareDialog mShareDialog;
    /**
     * Data from the last successful praise reply; null until a praise request succeeds.
     */
    private ClickPraiseResponseVo.DataBean mData;

    @BindView(R.id.tv_view_count)
    TextView tv_view_count;

    @BindView(R.id.ll_second_root)
    LinearLayout ll_second_root;
    @BindView(R.id.ll_shoucang_wenzhang)
    LinearLayout ll_shoucang_wenzhang;
    @BindView(R.id.iv_shoucang_wenzhang)
    ImageView iv_shoucang_wenzhang;
    @BindView(R.id.tv_shoucang_wenzhang)
    TextView tv_shoucang_wenzhang;
    @BindView(R.id.rl_user_head_root)
    LinearLayout rl_user_head_root;

    @BindView(R.id.cqsv_quan)
    CommonQuanShowView cqsv_quan;
    @BindView(R.id.cqsv_shangpin)
    DongTaiShangPinShowView cqsv_shangpin;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_zhiding)
    ImageView iv_zhiding;

    /**
     * Set by setData and passed to the picture grid and the share dialog; null until setData runs.
     */
    private Activity mActivity;
    @BindView(R.id.userHeadimg)
    ImageView userHeadimg;
    @BindView(R.id.tv_userNickname)
    TextView tv_userNickname;
    @BindView(R.id.tv_professional)
    TextView tv_professional;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    /**
     * 0 means not praised and shows damuzhi0; any other value shows damuzhi1. initToolsBar seeds
     * it from the entity, and each praise reply replaces it.
     */
    private int mPraiseState;

    public DongTaiDetailHeadView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_dongtai_detail_head_view;
    }

    @Override
    protected void initView() {

    }


    /**
     * With a null entity only the Activity is stored, and every view keeps its layout defaults.
     * The author helpers run only for a non-null user, but initToolsBar still gets a null user,
     * which turns the share tap into a no-op.
     */
    public void setData(final TrendsEntity trendsEntity, Activity activity) {
        mActivity = activity;
        if (trendsEntity != null) {
            final UserDataBean userDataBean = trendsEntity.getUser();
            if (userDataBean != null) {
                initUserHeadRoot(userDataBean);
                initUserHeadIcon(userDataBean.getHeadImg());
                initUserNickname(userDataBean);
                initUserProfessional(userDataBean);
            }
            initCreateTime(trendsEntity.getCreateTime(), trendsEntity.getRewardContent());

            initViewCount(trendsEntity.getViewCount());

            String videoUrl = trendsEntity.getVideoUrl();
            String videoPicUrl = trendsEntity.getVideoPicUrl();
            cgpv_pic_view.setActivity(mActivity);
            // Both URLs must pass checkString to show the video player; a video URL without a
            // cover image falls back to the picture grid.
            if (checkString(videoUrl) && checkString(videoPicUrl)) {
                cgpv_pic_view.showPlayVideo(trendsEntity);
            } else {
                // The grid gets tv_create_time too, so it may act on that view besides the
                // pictures.
                cgpv_pic_view.dongTaiDetail(trendsEntity, tv_create_time);
            }
            // Business entries for the post go into ll_share_container through the shared helper.
            CommonBusinessUtil.commonDongTaiInitBusiness(mContext, ll_share_container,trendsEntity);
            initQuan(trendsEntity);
            initToolsBar(trendsEntity, userDataBean);
            initCommentCount(trendsEntity);

            initTopState(trendsEntity);

            // 把推荐商品也显示出来
            UserDataBean user = trendsEntity.getUser();
            // Goods show only when the user, the user's config and a non-empty business list all
            // pass their checks. A failure at any level hides the goods view, and the config's
            // fields are never read.
            if (checkObject(user)) {
                UserConfigEntity userConfig = user.getUserConfig();
                if (checkObject(userConfig)) {
                    List<BusinessGoodsVo> businessList = trendsEntity.getBusinessList();
                    if (checkList(businessList)) {
                        cqsv_shangpin.setData(businessList);
                        cqsv_shangpin.setVisibility(View.VISIBLE);
                    } else {
                        cqsv_shangpin.setVisibility(View.GONE);
                    }
                } else {
                    cqsv_shangpin.setVisibility(View.GONE);
                }
            } else {
                cqsv_shangpin.setVisibility(View.GONE);
            }
        }
    }

    private void initTopState(TrendsEntity trendsEntity) {
        int topState = trendsEntity.getTopState();
        // Only a topState of exactly 1 shows the pinned icon; 0 or any other value hides it.
        if (1==topState){
            visible(iv_zhiding);
        }else{
            gone(iv_zhiding);
        }
    }

    public NiceVideoPlayer getVideoPlayer() {
        // Returns null when the grid view is missing, so callers must null-check before
        // controlling playback.
        return checkObject(cgpv_pic_view) ? cgpv_pic_view.getNiceVideoPlayer() : null;
    }

    private void initViewCount(int viewCount) {
        // The empty-string prefix turns the int into text, so 1200 shows as "1200" with no
        // formatting.
        tv_view_count.setText("" + viewCount);
        visibleView(tv_view_count);
    }

    private void initUserHeadRoot(final UserDataBean userDataBean) {
        // A tap opens the author's user center in read-only mode (canEdit false), passing the user
        // type and the id as a string.
        setOnClickListener(rl_user_head_root, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setCanEdit(false);
                commonExtraData.setUserType(userDataBean.getUserType());
                commonExtraData.setUserID("" + userDataBean.getId());
                JumpUtil.startUserCenter(mContext, commonExtraData);
            }
        });
    }

    private void initCommentCount(TrendsEntity trendsEntity) {
        // The total comes from the size of the loaded comment list, not from getCommentCount,
        // which the tool bar uses. A null list shows 0, and 3 loaded comments render as the "all"
        // string, then 3, then the tiao_pinglun string.
        int count = 0;
        List<CommentEntity> commentList = trendsEntity.getCommentList();
        if (commentList != null) {
            count = commentList.size();
        }
        tv_comment_count.setText(mContext.getString(R.string.all) + count + mContext.getString(R.string.tiao_pinglun));
    }

    private void initToolsBar(final TrendsEntity trendsEntity, final UserDataBean userDataBean) {
        // Both tool rows are forced visible each time, whatever the layout default.
        rl_tool_root.setVisibility(View.VISIBLE);
        ll_second_root.setVisibility(View.VISIBLE);
        setText(tv_shoucangshu, "" + trendsEntity.getPraiseCount());
        setText(tv_pinglunshu, "" + trendsEntity.getCommentCount());

        mPraiseState = trendsEntity.getPraiseState();

        // Praise is wired only when a user ticket exists. Without one the icon is reset to
        // damuzhi0 and no new listener is attached.
        if (LoginUtil.hasUserTicket(mContext)) {
            if (mPraiseState == 0) {
                setImageResource(iv_praise, R.drawable.damuzhi0);
            } else {
                setImageResource(iv_praise, R.drawable.damuzhi1);
            }

            ll_to_shoucang.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canClick filters rapid repeat taps, so one tap sends at most one praise
                    // request.
                    if (ClickUtils.canClick()) {
                        ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                        clickPraiseRequestVo.setTrendsId("" + trendsEntity.getId());
                        IBasePresenter presenter = new IBasePresenter(mContext);
                        presenter.requestData("trends/clickPraise",
                                NetworkManager.getInstance().clickPraise(presenter.getParmasMap(clickPraiseRequestVo)),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        // A failed reply leaves the icon and the count as they
                                        // were.
                                        if (responseVo.isSucceed()) {
                                            ClickPraiseResponseVo clickPraiseResponseVo =
                                                    JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                            mData = clickPraiseResponseVo.getData();
                                            if (mData != null) {
                                                // The icon follows the state the server returns
                                                // instead of toggling locally, so it stays in line
                                                // with the server even after repeat taps.
                                                mPraiseState = mData.getPraiseState();
                                                if (mPraiseState == 0) {
                                                    setImageResource(iv_praise, R.drawable.damuzhi0);
                                                } else {
                                                    setImageResource(iv_praise, R.drawable.damuzhi1);
                                                }
                                                // The count also comes from the reply, not from
                                                // adding or subtracting 1 on the shown value.
                                                int praiseCount = mData.getPraiseCount();
                                                setText(tv_shoucangshu, "" + praiseCount);

                                                // The event carries the post id and the new praise
                                                // state.
                                                CommonEvent commonEvent = new CommonEvent();
                                                DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                                dongTaiOperateBean.setDongtaiID("" + trendsEntity.getId());
                                                dongTaiOperateBean.setPraiseState(mPraiseState);
                                                commonEvent.setData(dongTaiOperateBean);
                                                EventUtil.sendEvent(commonEvent);
                                            }
                                        }
                                    }
                                });
                    }
                }
            });
        } else {
            setImageResource(iv_praise, R.drawable.damuzhi0);
        }

        ll_to_zhuanfa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the entity and its user must be non-null; otherwise the tap does nothing.
                if (checkObject(trendsEntity) && checkObject(userDataBean)) {
                    if (mShareDialog == null) {
                        mShareDialog = new ShareDialog(mActivity);
                        CommonBusinessUtil.setDongTaiZhuanFaContent(mShareDialog,trendsEntity);
                    }
                    mShareDialog.show();
                }
            }
        });
        // The comment button is always hidden in this header.
        ll_to_pinglun.setVisibility(View.GONE);

        // 如果是发布文章的话。则需要显示收藏按钮
        if (5 == trendsEntity.getTrendsType()) {
            visible(ll_shoucang_wenzhang);
            int collectState = trendsEntity.getCollectState();
            int collectCount = trendsEntity.getCollectCount();
            // The first draw uses the entity's collect state and count; later draws use the server
            // reply.
            initTuiJianWenZhangShouCang(collectState, collectCount);

            ll_shoucang_wenzhang.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap shows a new progress dialog. The first line of the reply handler
                    // dismisses it, whether or not the request succeeded.
                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在收藏文章");
                    horizontalProgressDialog.show();
                    IBasePresenter presenter = new IBasePresenter(mContext);
                    TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
                    trendsInfoRequestVo.setContentId("" + trendsEntity.getId());
                    // The content id is the post id as a string, and the content type is the fixed
                    // value "1".
                    trendsInfoRequestVo.setContentType("1");
                    presenter.requestData("collect/content/collectContent",
                            NetworkManager.getInstance().collectContent(presenter.getParmasMap(trendsInfoRequestVo)),
                            new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    horizontalProgressDialog.dismiss();
                                    if (responseVo.isSucceed()) {
                                        // The collect reply is parsed with the praise response
                                        // class, whose DataBean also exposes collect state and
                                        // count.
                                        ClickPraiseResponseVo clickPraiseResponseVo =
                                                JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                        ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                                        // A null data block skips both the redraw and the event.
                                        if (data != null) {
                                            initTuiJianWenZhangShouCang(data.getCollectState(),
                                                    data.getCollectCount());
                                            // 发送广播
                                            CommonEvent commonEvent = new CommonEvent();
                                            DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                            dongTaiOperateBean.setDongtaiID("" + trendsEntity.getId());
                                            // Unlike the praise event, this one sets only the post
                                            // id and no praise state.
                                            commonEvent.setData(dongTaiOperateBean);
                                            EventUtil.sendEvent(commonEvent);
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    private void initTuiJianWenZhangShouCang(int collectState, int collectCount) {
        // Only a state of 1 shows the filled shoucang icon; any other value shows shoucang0, and
        // the count is written as plain text.
        if (1 == collectState) {
            setImageResource(iv_shoucang_wenzhang, R.drawable.shoucang);
        } else {
            setImageResource(iv_shoucang_wenzhang, R.drawable.shoucang0);
        }
        setText(tv_shoucang_wenzhang, "" + collectCount);
    }

    private void initQuan(TrendsEntity trendsEntity) {
        // The post's group list goes straight to the group view, which handles its own empty case.
        cqsv_quan.setData(trendsEntity.getGroupList());
    }

    private void initCreateTime(long createTime, String rewardContent) {
        // The formatted time is written first, then the reward text is appended to the same
        // TextView, so this order must stay.
        visible(tv_create_time);
        tv_create_time.setText(TimeUtil.getListTime(createTime));
        StringUtil.appendRewardContent(mContext, tv_create_time, rewardContent);
    }

    /**
     * A null goods adds nothing. Otherwise a new item view is inflated and appended, so each call
     * grows the container by one row.
     */
    private void initShangPin(LinearLayout ll_share_container, final BusinessEntity goods, final int trendsType) {
        if (goods != null) {
            View shareShangPin = View.inflate(mContext, R.layout.layout_fuwu_item,
                    null);
            RelativeLayout ll_tuijian_shangpin = (RelativeLayout) shareShangPin
                    .findViewById(R.id.ll_tuijian_pro);
            visibleView(ll_tuijian_shangpin);
            setOnClickListener(ll_tuijian_shangpin, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(goods.getGoodsId());
                    // Type 6 opens the goods detail, type 7 opens the rental detail, and any other
                    // type makes the tap do nothing.
                    switch (trendsType) {
                        case 6:
                            JumpUtil.startShangPinDetailActivity(mContext, commonExtraData);
                            break;
                        case 7:
                            JumpUtil.startZuLinDetailActivity(mContext, commonExtraData);
                            break;
                        default:
                            break;
                    }

                }
            });
            ImageView iv_pro_img = (ImageView) shareShangPin
                    .findViewById(R.id.iv_pro_img);
            loadImage(iv_pro_img, goods.getGoodsImg());

            TextView tv_pro_title = (TextView) shareShangPin
                    .findViewById(R.id.tv_pro_title);
            setText(tv_pro_title, goods.getGoodsName());

            TextView tv_pro_price = (TextView) shareShangPin
                    .findViewById(R.id.tv_pro_price);
            // The price text is built by CommonBusinessUtil from the goods, not set directly here.
            CommonBusinessUtil.setGoodPrice(goods, tv_pro_price);
            // The item is added only after all its child views are filled.
            ll_share_container.addView(shareShangPin);
        }
    }

    private void initUserHeadIcon(String userimg) {
        loadCircleImage(userHeadimg, userimg);
    }

    private void initUserNickname(UserDataBean userDataBean) {
        int userType = userDataBean.getUserType();
        // For user type 1 the nickname is followed by a level icon, the level in italic rgb(152,
        // 153, 54) with a trailing space, and a sex icon. Every other type goes through
        // setUserInfo with the flags true and false.
        if (1 == userType) {
            StringUtil.setUserNickName(tv_userNickname, userDataBean);
            StringUtil.appendImageSpan(tv_userNickname, R.drawable.level);
            StringUtil.appendITalicColorText(tv_userNickname, userDataBean.getLevel() + " ", Color.rgb(152, 153, 54));
            StringUtil.appendSexImageSpan(tv_userNickname, userDataBean.getSex());
        } else {
            StringUtil.setUserInfo(tv_userNickname, userDataBean, true, false);
        }
    }

    private void initUserProfessional(UserDataBean userDataBean) {
        int userType = userDataBean.getUserType();
        // The view is cleared first so the appends below don't pile onto text from an earlier
        // call.
        setText(tv_professional, "");
        // Type 1 users have no professional line, so the view is hidden, and it stays empty.
        if (1 == userType) {
            tv_professional.setVisibility(View.GONE);
        } else {
            tv_professional.setVisibility(View.VISIBLE);
            StringUtil.appendSexImageSpan(tv_professional, userDataBean.getSex());
            tv_professional.append(" ");
            StringUtil.appendImageSpan(tv_professional, R.drawable.biaoqian);
            tv_professional.append(" ");
            // Builds sex icon, space, tag icon, space, then module name and territory joined by a
            // space. For example, module "A" and territory "B" end with "A B".
            tv_professional.append(userDataBean.getModuleName() + " " + userDataBean.getTerritory());
        }
    }

    /**
     * Protected overload that runs the same nickname logic as the private one, but on any TextView
     * the caller passes in.
     */
    protected void initUserNickname(TextView nike, UserDataBean userDataBean) {
        int userType = userDataBean.getUserType();
        if (1 == userType) {
            StringUtil.setUserNickName(nike, userDataBean);
            StringUtil.appendImageSpan(nike, R.drawable.level);
            StringUtil.appendITalicColorText(nike, userDataBean.getLevel() + " ", Color.rgb(152, 153, 54));
            StringUtil.appendSexImageSpan(nike, userDataBean.getSex());
        } else {
            StringUtil.setUserInfo(nike, userDataBean, true, false);
        }
    }

    /**
     * Protected overload of the professional-line logic for any TextView; it also clears the view
     * before appending.
     */
    protected void initUserProfessional(TextView professional, UserDataBean userDataBean) {
        int userType = userDataBean.getUserType();
        setText(professional, "");
        if (1 == userType) {
            professional.setVisibility(View.GONE);
        } else {
            professional.setVisibility(View.VISIBLE);
            StringUtil.appendSexImageSpan(professional, userDataBean.getSex());
            professional.append(" ");
            StringUtil.appendImageSpan(professional, R.drawable.biaoqian);
            professional.append(" ");
            professional.append(userDataBean.getModuleName() + " " + userDataBean.getTerritory());
        }
    }

}
