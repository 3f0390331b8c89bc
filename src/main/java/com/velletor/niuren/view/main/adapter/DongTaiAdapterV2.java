/*
 * Binds feed posts (TrendsEntity) into recycler rows, with a type-8 post showing only a task view
 * and every other post showing an author header, view count, video or picture grid, business and
 * goods blocks, groups, a praise/collect/comment/share bar, up to three comments and a pin icon.
 * Buttons send requests through IBasePresenter, and on success they patch the in-memory item or
 * list, then call notifyDataSetChanged so the row rebinds from the updated entity. The adapter
 * subscribes itself to the event bus when built, and operation events carrying a post ID trigger a
 * refetch that replaces the matching entry in the inherited mDatas list.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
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
import com.velletor.niuren.model.network.response.TrendsInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.CommentItemView;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.custom.CommonQuanShowView;
import com.velletor.niuren.view.customview.custom.DongTaiShangPinShowView;
import com.velletor.niuren.view.customview.custom.DongTaiTaskView;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态适配器
 */

public class DongTaiAdapterV2 extends BaseRecyclerViewAdapter {

    /**
     * Kept apart from the inherited mContext because the picture grid and the share dialog are
     * given an Activity; the share button does nothing when this is null.
     */
    private Activity mActivity;
    /**
     * False until showDividerSetdata runs; nothing here sets it back, so once set, every later
     * bind shows space_view.
     */
    private boolean showDivider = false;

    /**
     * Registers with the event bus at construction, so onEventBusCome can fire as soon as the
     * adapter exists, even before any data is set.
     */
    public DongTaiAdapterV2(Activity activity, int itemLayoutId) {
        super(activity, itemLayoutId);
        EventUtil.register(this);
        this.mActivity = activity;
    }

    /**
     * Replaces the list through the base setData, then turns on the divider flag that convert
     * reads, so rows bound from now on show the spacer.
     */
    public void showDividerSetdata(List mDatas) {
        super.setData(mDatas);
        showDivider = true;
    }

    /**
     * Runs on the main thread because the refetch it starts ends in notifyDataSetChanged. Only
     * payloads that are a DongTaiOperateBean with a non-empty post ID count, and nothing is
     * fetched while the list is empty, since there is no row to replace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof DongTaiOperateBean) {
            DongTaiOperateBean dongTaiOperateBean = (DongTaiOperateBean) event.getData();
            if (checkList(mDatas) && checkString(dongTaiOperateBean.getDongtaiID())) {
                refreshDongTaiDetail(dongTaiOperateBean.getDongtaiID());
            }
        }
    }

    /**
     * Fetches one post's current state from trends/trendsInfo with isAddViewCount set to "1", then
     * swaps it into mDatas in place of the entry with the same ID. Only the first match is
     * replaced because the loop returns on it; if no entry matches, the list stays as it is.
     */
    public void refreshDongTaiDetail(String mTrendsId) {
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
        trendsInfoRequestVo.setTrendsId(mTrendsId);
        trendsInfoRequestVo.setIsAddViewCount("1");
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("trends/trendsInfo", NetworkManager.getInstance().trendsInfo(iBasePresenter.getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    TrendsInfoResponseVo trendsInfoResponse = JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                    if (checkObject(trendsInfoResponse)) {
                        TrendsEntity data = trendsInfoResponse.getData();
                        // Each non-null element is cast to TrendsEntity, so the list must hold
                        // only posts. Example: ids [11, 42, 57] and a response for 42 replace
                        // index 1 and redraw the whole list.
                        for (int i = 0; i < mDatas.size(); i++) {
                            Object trendsEntity = mDatas.get(i);
                            if (checkObject(trendsEntity)) {
                                TrendsEntity entity = (TrendsEntity) trendsEntity;
                                if (entity.getId() == data.getId()) {
                                    mDatas.set(i, data);
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Every step that shows a view has a matching branch that hides it, because holders are reused
     * across positions and would otherwise keep the previous post's state.
     */
    @Override
    public void convert(BaseRecyclerViewHolder helper, final Object item, final int position) {

        // Spacer visibility depends only on the adapter-wide flag, not on the item or position.
        if (showDivider) {
            visible(helper.getView(R.id.space_view));
        } else {
            gone(helper.getView(R.id.space_view));
        }

        final TrendsEntity trendsEntity = (TrendsEntity) item;
        if (trendsEntity != null) {
            LinearLayout ll_root_layout = helper.getView(R.id.ll_root_layout);
            DongTaiTaskView dongTaiTaskView = helper.getView(R.id.dongtai_task_view);

            // 类型 8 为任务动态
            int trendsType = trendsEntity.getTrendsType();
            // Task posts return here, so none of the header, media, toolbar, comment or click
            // bindings below run for them; the task view renders the whole entity.
            if (8 != trendsType) {
                gone(dongTaiTaskView);
                visible(ll_root_layout);
            } else {
                visible(dongTaiTaskView);
                gone(ll_root_layout);
                dongTaiTaskView.setData(trendsEntity);
                return;
            }

            final UserDataBean userDataBean = trendsEntity.getUser();
            // Header and delete-icon binding both need the author, so they run only when the post
            // carries a user.
            if (userDataBean != null) {
                initUserHead(true, helper, userDataBean);
                initAction(helper, userDataBean, trendsEntity);
            }

            initViewCount(helper, trendsEntity.getViewCount(), trendsEntity.getTrendsType());

            String videoUrl = trendsEntity.getVideoUrl();
            String videoPicUrl = trendsEntity.getVideoPicUrl();

            CommonGridPicView commonGridPicView = helper.getView(R.id.cgpv_pic_view);
            commonGridPicView.setActivity(mActivity);
            TextView tv_create_time = helper.getView(R.id.tv_create_time);
            // The video layout is used only when both the video URL and its cover URL are
            // non-empty; this branch then writes the creation time and reward text itself, while
            // the grid branch is handed tv_create_time to fill.
            if (checkString(videoUrl) && checkString(videoPicUrl)) {
                commonGridPicView.showStaticVideo(trendsEntity);
                visible(tv_create_time);
                tv_create_time.setText(TimeUtil.getListTime(trendsEntity.getCreateTime()));
                StringUtil.appendRewardContent(mContext, tv_create_time, trendsEntity.getRewardContent());
            } else {
                commonGridPicView.dongTaiAdapter(trendsEntity, tv_create_time);
            }

            LinearLayout ll_share_container = helper.getView(R.id.ll_share_container);
            // Business block is built into ll_share_container by the shared helper from the same
            // entity.
            CommonBusinessUtil.commonDongTaiInitBusiness(mContext, ll_share_container, trendsEntity);

            DongTaiShangPinShowView cqsv_shangpin = helper.getView(R.id.cqsv_shangpin);
            tuiJianShangPin(cqsv_shangpin, trendsEntity);

            initQuan(helper, trendsEntity);

            initToolsBar(helper, trendsEntity, position);

            initComment(helper, trendsEntity);

            initTopState(helper, trendsEntity);

            // 条目点击
            onItemClick(helper, trendsEntity);
        }
    }


    /**
     * Goods row shows only when the post has an author, that author has a config object and the
     * business list is non-empty; each of the three failing cases hides it, so a reused holder
     * never keeps another post's goods.
     */
    private void tuiJianShangPin(DongTaiShangPinShowView cqsv_shangpin, TrendsEntity trendsEntity) {
        UserDataBean user = trendsEntity.getUser();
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

    /**
     * topState  置顶标志
     *
     * @param helper
     * @param trendsEntity
     */
    private void initTopState(BaseRecyclerViewHolder helper, TrendsEntity trendsEntity) {
        // topState 1 shows the pin icon; 0 or any other value hides it.
        ImageView iv_zhiding = helper.getView(R.id.iv_zhiding);
        int topState = trendsEntity.getTopState();
        if (1 == topState) {
            visible(iv_zhiding);
        } else {
            gone(iv_zhiding);
        }
    }

    /**
     * 初始化浏览量
     *
     * @param helper
     * @param viewCount
     */
    private void initViewCount(BaseRecyclerViewHolder helper, int viewCount, int type) {
        // Writes the raw count as text with no formatting, e.g. 1234 becomes "1234" and 0 becomes
        // "0".
        TextView tv_view_count = helper.getView(R.id.tv_view_count);
        tv_view_count.setVisibility(View.VISIBLE);
        tv_view_count.setText("" + viewCount);
        visibleView(tv_view_count);
    }

    /**
     * 右上角操作按钮
     *
     * @param helper
     * @param dataBean
     * @param entity   动态实体
     */
    private void initAction(BaseRecyclerViewHolder helper, UserDataBean dataBean, final TrendsEntity entity) {
        // Compares the logged-in uid string with the author id turned into a string, e.g. uid
        // "1024" matches id 1024; only then is the action icon shown and wired, otherwise it is
        // hidden.
        if (TextUtils.equals(LoginUtil.getUid(), dataBean.getId() + "")) {
            visibleView(helper.getView(R.id.iv_action));
            setOnClickListener(helper.getView(R.id.iv_action), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除
                    DialogUtil.showConfirmDialog(mContext, StringUtil.getString(R.string.queren_shanchu), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete request reuses ClickPraiseRequestVo only for its trendsId
                            // field.
                            ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                            clickPraiseRequestVo.setTrendsId(entity.getId() + "");
                            IBasePresenter presenter = new IBasePresenter(mContext);
                            presenter.requestData("trends/deleteTrends", NetworkManager.getInstance().deleteTrends(presenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // On success the captured entity is removed from mDatas by
                                    // object equality and the list redrawn; a failed response
                                    // leaves the list untouched.
                                    if (responseVo.isSucceed()) {
                                        ToastUtil.success(responseVo.getMessage());
                                        mDatas.remove(entity);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            goneView(helper.getView(R.id.iv_action));
        }
    }

    /**
     * 初始化用户头像部分，设置点击跳转到用户中心
     *
     * @param helper
     * @param userDataBean
     */
    public void initUserHeadRoot(BaseRecyclerViewHolder helper, final UserDataBean userDataBean) {
        // The whole header area opens the author's user center with canEdit false, passing the
        // user type and the ID as a string.
        setOnClickListener(helper.getView(R.id.rl_user_head_root), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setCanEdit(false);
                commonExtraData.setUserType(userDataBean.getUserType());
                commonExtraData.setUserID(userDataBean.getId() + "");
                JumpUtil.startUserCenter(mContext, commonExtraData);
            }
        });
    }


    /**
     * comment list   评论列表部分
     *
     * @param helper
     * @param trendsEntity
     */
    private void initComment(BaseRecyclerViewHolder helper, TrendsEntity trendsEntity) {
        // Children are cleared first because the holder may be reused; without this, comment rows
        // from earlier binds would pile up.
        LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        List<CommentEntity> commentList = trendsEntity.getCommentList();
        ll_pinglun.removeAllViews();
        if (commentList != null && commentList.size() > 0) {
            ll_pinglun.setVisibility(View.VISIBLE);
            int commentCount;
            // Shows at most three rows. Example: 5 comments listed and commentCount 12 give three
            // comment rows plus one extra row; 2 listed and commentCount 2 give two rows and no
            // extra.
            if (commentList.size() > 3) {
                commentCount = 3;
            } else {
                commentCount = commentList.size();
            }
            for (int i = 0; i < commentCount; i++) {
                CommentItemView commentItemView = new CommentItemView(mContext);
                commentItemView.setData(commentList.get(i), trendsEntity);
                ll_pinglun.addView(commentItemView);
            }

            // The extra row is a blank CommentEntity of type 2, and whether it appears depends on
            // the post's total comment count, not on the list size.
            if (trendsEntity.getCommentCount() > 3) {
                CommentItemView commentItemView = new CommentItemView(mContext);
                CommentEntity commentEntity = new CommentEntity();
                commentEntity.setType(2);
                commentItemView.setData(commentEntity, trendsEntity);
                ll_pinglun.addView(commentItemView);
            }
        } else {
            ll_pinglun.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部统计和底部操作部分
     *
     * @param helper
     * @param trendsEntity
     * @param position     列表位置
     */
    private void initToolsBar(final BaseRecyclerViewHolder helper, final TrendsEntity trendsEntity, final int position) {

        // Both toolbar roots are set visible on every bind.
        helper.getView(R.id.rl_tool_root).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_second_root).setVisibility(View.VISIBLE);

        // 点赞
        TextView tv_shoucangshu = helper.getView(R.id.tv_shoucangshu);
        setText(tv_shoucangshu, trendsEntity.getPraiseCount() + "");

        // 评论数 和icon
        TextView tv_pinglunshu = helper.getView(R.id.tv_pinglunshu);
        ImageView iv_pinglun = helper.getView(R.id.iv_pinglun);

        // 文章的时候显示收藏
        LinearLayout ll_shoucang_wenzhang = helper.getView(R.id.ll_shoucang_wenzhang);
        ImageView iv_shoucang_wenzhang = helper.getView(R.id.iv_shoucang_wenzhang);
        TextView tv_shoucang_wenzhang = helper.getView(R.id.tv_shoucang_wenzhang);
        ImageView iv_praise = helper.getView(R.id.iv_praise);
        // Praise has three cases: logged in and not praised sends a request, logged in and praised
        // shows a toast, logged out opens login. Each case sets both the icon and the listener, so
        // a reused button never keeps a stale handler.
        if (LoginUtil.hasUserTicket(mContext)) {
            // 已登录
            if (trendsEntity.getPraiseState() == 0) {
                // 未点赞
                setImageResource(iv_praise, R.drawable.damuzhi0);
                helper.getView(R.id.ll_to_shoucang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only when ClickUtils.canClick() returns true; the
                        // progress indicator shown here is dismissed in the callback whether or
                        // not the call succeeded.
                        if (ClickUtils.canClick()) {
                            ProgressUtil.getInstance(mContext).show();
                            // 点赞
                            ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                            clickPraiseRequestVo.setTrendsId(trendsEntity.getId() + "");
                            IBasePresenter presenter = new IBasePresenter(mContext);
                            presenter.requestData("trends/clickPraise", NetworkManager.getInstance().clickPraise(presenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    ProgressUtil.getInstance(mContext).dismiss();
                                    if (responseVo.isSucceed()) {
                                        ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                        ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                                        if (data != null) {
                                            // Updates the item at the bind-time position, not the
                                            // captured entity; getTrendsEntityItem gives a
                                            // detached new entity when the list is empty or the
                                            // slot is null, so then nothing visible changes. The
                                            // rebind after a non-zero praiseState switches the
                                            // icon to damuzhi1 and the listener to the toast.
                                            getTrendsEntityItem(position).setPraiseCount(data.getPraiseCount());
                                            getTrendsEntityItem(position).setPraiseState(data.getPraiseState());
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                // 已点赞
                setImageResource(iv_praise, R.drawable.damuzhi1);
                helper.getView(R.id.ll_to_shoucang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.tiShi("您已点赞过该动态");
                    }
                });
            }
        } else {
            // 未登录
            setImageResource(iv_praise, R.drawable.damuzhi0);
            helper.getView(R.id.ll_to_shoucang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startLoginActivity(mContext);
                }
            });

        }

        // 显示收藏控件
        gone(ll_shoucang_wenzhang);
        // The collect block is hidden first and shown only for type 5 posts, so other types on a
        // reused holder never show it.
        if (5 == trendsEntity.getTrendsType()) {
            // 显示收藏
            visible(ll_shoucang_wenzhang);
            // 初始化收藏状态
            int collectState = trendsEntity.getCollectState();
            // collectState 1 uses shoucang; 0 or any other value uses shoucang0.
            if (1 == collectState) {
                setImageResource(iv_shoucang_wenzhang, R.drawable.shoucang);
            } else {
                setImageResource(iv_shoucang_wenzhang, R.drawable.shoucang0);
            }
            setText(tv_shoucang_wenzhang, trendsEntity.getCollectCount() + "");
            helper.getView(R.id.ll_shoucang_wenzhang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike praise, this click has no canClick check, so every tap sends a
                    // request; the progress indicator is dismissed in the callback.
                    ProgressUtil.getInstance(mContext).show();
                    // 收藏
                    IBasePresenter presenter = new IBasePresenter(mContext);
                    TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
                    trendsInfoRequestVo.setContentId(trendsEntity.getId() + "");
                    // The post is named by contentId with contentType "1"; the response is parsed
                    // with ClickPraiseResponseVo and only its collect fields are copied into the
                    // item.
                    trendsInfoRequestVo.setContentType("1");
                    presenter.requestData("collect/content/collectContent", NetworkManager.getInstance().collectContent(presenter.getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            ProgressUtil.getInstance(mContext).dismiss();
                            if (responseVo.isSucceed()) {
                                ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                                if (data != null) {
                                    getTrendsEntityItem(position).setCollectState(data.getCollectState());
                                    getTrendsEntityItem(position).setCollectCount(data.getCollectCount());
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            });
        }

        // 评论图标和数量
        setImageResource(iv_pinglun, R.drawable.dongtaipinglun);
        setText(tv_pinglunshu, trendsEntity.getCommentCount() + "");
        // The comment button and a tap on the row body both go to
        // CommonBusinessUtil.onDongTaiClick with the same entity.
        helper.getView(R.id.ll_to_pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
            }
        });

        // 转发分享
        helper.getView(R.id.ll_to_zhuanfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog needs the Activity; with none, the tap does nothing.
                if (checkObject(mActivity)) {
                    ShareDialog shareDialog = new ShareDialog(mActivity);
                    CommonBusinessUtil.setDongTaiZhuanFaContent(shareDialog, trendsEntity);
                    shareDialog.show();
                }
            }
        });

    }

    /**
     * 初始化动态的圈子
     *
     * @param helper
     * @param trendsEntity
     */
    private void initQuan(BaseRecyclerViewHolder helper, TrendsEntity trendsEntity) {
        // The group list is handed to the view without a null or empty check here.
        CommonQuanShowView commonQuanShowView = helper.getView(R.id.cqsv_quan);
        commonQuanShowView.setData(trendsEntity.getGroupList());
    }

    /**
     * Loads the author's head image into userHeadimg through the base loadCircleImage.
     */
    protected void initUserHeadIcon(BaseRecyclerViewHolder helper, String url) {
        ImageView helperView = helper.getView(R.id.userHeadimg);
        loadCircleImage(helperView, url);
    }

    /**
     * needOnclick decides only whether the header click is wired; the icon, nickname and
     * professional line are always set. convert passes true.
     */
    protected void initUserHead(boolean needOnclick, BaseRecyclerViewHolder helper, UserDataBean userDataBean) {
        if (needOnclick) {
            initUserHeadRoot(helper, userDataBean);
        }

        initUserHeadIcon(helper, userDataBean.getHeadImg());
        initUserNickname(helper.<TextView>getView(R.id.tv_userNickname), userDataBean);
        initUserProfessional(helper.<TextView>getView(R.id.tv_professional), userDataBean);
    }

    /**
     * 初始化用户昵称
     *
     * @param nike
     * @param userDataBean
     */
    public void initUserNickname(TextView nike, UserDataBean userDataBean) {
        // User type 1 gets the nickname, a level icon, the level in italics in rgb(152, 153, 54)
        // and a sex icon; e.g. level 7 appends "7 ". Every other type is formatted by
        // StringUtil.setUserInfo instead.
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
     * 非普通用户显示性别、标签图标、模块和领域
     *
     * @param professional
     * @param userDataBean
     */
    public void initUserProfessional(TextView professional, UserDataBean userDataBean) {
        // Text is cleared first so the appends below don't stack up on a reused holder. Type 1
        // hides the line; other types show a sex icon, a tag icon, then module and territory
        // joined by a space, e.g. "Design" and "UI" end with "Design UI".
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


    /**
     * Tapping anywhere on the root layout opens the post through the same handler as the comment
     * button.
     */
    private void onItemClick(BaseRecyclerViewHolder helper, final TrendsEntity trendsEntity) {
        setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
            }
        });

    }


    /**
     * Used only by the praise and collect callbacks to reach the list entry at the position passed
     * to convert; the fallback entity is never added to mDatas.
     */
    private TrendsEntity getTrendsEntityItem(int position) {
        if (checkList(mDatas)) {
            Object o = mDatas.get(position);
            if (checkObject(o)) {
                return (TrendsEntity) o;
            }
        }
        return new TrendsEntity();
    }

}
