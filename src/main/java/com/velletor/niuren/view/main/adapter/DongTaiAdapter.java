/*
 * Binds feed items (TrendsEntity) into list rows and handles the row actions. convert is called
 * for each row: items of trends type 8 get a dedicated task view, and all other items go through
 * the init* helpers in a fixed order, each of which reads the same view holder. Delete, praise,
 * collect and detail-refresh requests go through IBasePresenter. Their callbacks change mDatas and
 * then call notifyDataSetChanged, so the affected rows are rebound from the updated items. A
 * CommonEvent carrying a DongTaiOperateBean starts a detail refresh that swaps the matching item
 * for the server's copy.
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
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The protected init* methods are the points a subclass can override to change how the header,
 * delete button and comments are drawn, while convert keeps the order in which they run.
 */
public class DongTaiAdapter extends BaseListViewAdapter {

    /**
     * Kept next to the base mContext because CommonGridPicView.setActivity and the ShareDialog
     * constructor are given an Activity.
     */
    protected Activity mActivity;

    public DongTaiAdapter(Activity activity, int layoutId) {
        super(activity, layoutId);
        // Registration happens in the constructor, so every adapter instance receives CommonEvent
        // posts from then on, until the screen that owns it unregisters it when it is destroyed.
        EventUtil.register(this);
        this.mActivity = activity;
    }

    /**
     * Runs on the main thread, so the refresh request below, and the list change it causes later,
     * start from the UI thread. Events whose data is missing or is not a DongTaiOperateBean are
     * dropped before any cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (!checkObject(event)) {
            return;
        }
        if (!checkObject(event.getData())) {
            return;
        }

        if (!(event.getData() instanceof DongTaiOperateBean)) {
            return;
        }

        DongTaiOperateBean dongTaiOperateBean = (DongTaiOperateBean) event.getData();

        // An empty list has nothing to replace, and an empty id has nothing to look up, so both
        // cases skip the request.
        if (checkList(mDatas) && checkString(dongTaiOperateBean.getDongtaiID())) {
            refreshDongTaiDetail(dongTaiOperateBean.getDongtaiID());
        }

    }

    /**
     * Requests one item by id with the view-count flag set to "1", then replaces the list entry
     * whose id matches the returned entity. For example, if mDatas holds ids 10, 11 and 12 and the
     * response has id 11, index 1 is replaced in place and the list is notified once.
     */
    public void refreshDongTaiDetail(String mTrendsId) {
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();

        trendsInfoRequestVo.setTrendsId(mTrendsId);
        trendsInfoRequestVo.setIsAddViewCount("1");

        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("trends/trendsInfo", NetworkManager.getInstance().trendsInfo(iBasePresenter.getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo == null || responseVo.getData() == null) {
                    return;
                }

                TrendsInfoResponseVo trendsInfoResponse = JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                if (!checkObject(trendsInfoResponse)) {
                    return;
                }
                TrendsEntity trendsEntity = trendsInfoResponse.getData();

                // Every non-null element is cast to TrendsEntity, so the list is expected to hold
                // only that type. The loop stops at the first id match, so any later duplicate is
                // left unchanged.
                for (int i = 0; i < mDatas.size(); i++) {
                    Object data = mDatas.get(i);
                    if (!checkObject(data)) {
                        continue;
                    }
                    TrendsEntity itemData = (TrendsEntity) data;
                    if (itemData.getId() == trendsEntity.getId()) {
                        mDatas.set(i, trendsEntity);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Starts true, so the group strip is shown. Once hideNiuQuan runs, it stays false for the life
     * of this adapter and takes effect on the next bind of each row.
     */
    private boolean showNiuQuan = true;

    public void hideNiuQuan() {
        showNiuQuan = false;
    }

    @Override
    public void convert(final BaseListViewHolder helper, Object o, final int position) {
        final TrendsEntity trendsEntity = (TrendsEntity) o;

        if (trendsEntity == null) {
            return;
        }

        final LinearLayout ll_root_layout = helper.getView(R.id.ll_root_layout);
        final DongTaiTaskView dongtai_task_view = helper.getView(R.id.dongtai_task_view);

        int trendsType = trendsEntity.getTrendsType();
        // Type 8 shows only the task view and returns early, so none of the helpers below run for
        // that row. Both branches set both visibilities because a recycled row may last have held
        // the other kind of item.
        if (8 == trendsType) {
            visible(dongtai_task_view);
            gone(ll_root_layout);
            dongtai_task_view.setData(trendsEntity);
            return;
        }

        // Undoes a previous type-8 bind on a reused row before the normal layout is filled.
        gone(dongtai_task_view);
        visible(ll_root_layout);

        final UserDataBean userDataBean = trendsEntity.getUser();
        // Without a user, the header, nickname, profession and delete-button logic are all skipped
        // for this row.
        if (userDataBean != null) {
            initUserHead(true, helper, userDataBean);
            initAction(helper, userDataBean, trendsEntity);
        }


        // The view count is shown for every item that is not type 8; the type argument does not
        // change what is displayed.
        initViewCount(helper, trendsEntity.getViewCount(), trendsEntity.getTrendsType());


        String videoUrl = trendsEntity.getVideoUrl();
        String videoPicUrl = trendsEntity.getVideoPicUrl();

        CommonGridPicView commonGridPicView = helper.getView(R.id.cgpv_pic_view);
        commonGridPicView.setActivity(mActivity);

        final TextView tv_create_time = helper.getView(R.id.tv_create_time);
        // The static video preview needs both a video URL and a cover URL. In that case the create
        // time and reward text are set here; otherwise the grid view is handed tv_create_time and
        // fills it itself.
        if (checkString(videoUrl) && checkString(videoPicUrl)) {
            commonGridPicView.showStaticVideo(trendsEntity);
            visible(tv_create_time);
            tv_create_time.setText(TimeUtil.getListTime(trendsEntity.getCreateTime()));
            StringUtil.appendRewardContent(mContext, tv_create_time, trendsEntity.getRewardContent());
        } else {
            commonGridPicView.dongTaiAdapter(trendsEntity, tv_create_time);
        }


        final LinearLayout ll_share_container = helper.getView(R.id.ll_share_container);
        CommonBusinessUtil.commonDongTaiInitBusiness(mContext, ll_share_container, trendsEntity);

        DongTaiShangPinShowView cqsv_shangpin = helper.getView(R.id.cqsv_shangpin);
        tuiJianShangPin(cqsv_shangpin, trendsEntity);

        initQuan(helper, trendsEntity);

        initToolsBar(helper, trendsEntity, position);

        initComment(helper, trendsEntity);

        initTopState(helper, trendsEntity);

        onItemClick(helper, trendsEntity);
    }

    /**
     * Shows the goods strip only when the item has a user, that user has a config object, and the
     * business list is non-empty. Each failed check hides the view, so a recycled row never keeps
     * the previous item's goods.
     */
    private void tuiJianShangPin(DongTaiShangPinShowView cqsv_shangpin, TrendsEntity trendsEntity) {
        final UserDataBean userDataBean = trendsEntity.getUser();
        if (!checkObject(userDataBean)) {
            cqsv_shangpin.setVisibility(View.GONE);
            return;
        }

        UserConfigEntity userConfig = userDataBean.getUserConfig();
        // The config is read only to check that it exists; none of its fields are used here.
        if (!checkObject(userConfig)) {
            cqsv_shangpin.setVisibility(View.GONE);
            return;
        }

        List<BusinessGoodsVo> businessList = trendsEntity.getBusinessList();
        if (!checkList(businessList)) {
            cqsv_shangpin.setVisibility(View.GONE);
            return;
        }

        cqsv_shangpin.setData(businessList);
        cqsv_shangpin.setVisibility(View.VISIBLE);
    }

    /**
     * A top state of exactly 1 shows the pin icon; any other value, including 0, hides it.
     */
    private void initTopState(BaseListViewHolder helper, TrendsEntity trendsEntity) {
        ImageView iv_zhiding = helper.getView(R.id.iv_zhiding);

        int topState = trendsEntity.getTopState();

        if (1 == topState) {
            visible(iv_zhiding);
        } else {
            gone(iv_zhiding);
        }
    }

    /**
     * With needOnclick false, a caller can draw the header without making it open the user center.
     * convert always passes true.
     */
    protected void initUserHead(boolean needOnclick, final BaseListViewHolder helper, final UserDataBean userDataBean) {
        // 用户头像的刷新
        if (needOnclick) {
            initUserHeadRoot(helper, userDataBean);
        }

        initUserHeadIcon(helper, userDataBean.getHeadImg());

        // 用户昵称的刷新
        TextView nickName = helper.getView(R.id.tv_userNickname);
        initUserNickname(nickName, userDataBean);

        // 用户专业的刷新
        TextView professional = helper.getView(R.id.tv_professional);
        initUserProfessional(professional, userDataBean);
    }

    /**
     * The count is shown as its plain decimal text, for example 0 becomes "0".
     */
    private void initViewCount(BaseListViewHolder helper, int viewCount, int type) {
        TextView tv_view_count = helper.getView(R.id.tv_view_count);
        tv_view_count.setVisibility(View.VISIBLE);
        tv_view_count.setText(viewCount + "");
        visibleView(tv_view_count);
    }

    /**
     * Shows the delete icon only on the current user's own items. The stored uid string is
     * compared with the item user's id turned into text, so a uid of "42" matches getId() 42.
     * Otherwise the icon is hidden.
     */
    protected void initAction(BaseListViewHolder helper, final UserDataBean dataBean, final TrendsEntity entity) {
        String localUid = LoginUtil.getUid(); //本地保存uid
        String itemUid = dataBean.getId() + "";//动态用户uid
        if (TextUtils.equals(localUid, itemUid)) {
            //如果本地用户id和动态用户id相同 则显示删除按钮
            visibleView(helper.getView(R.id.iv_action));
            setOnClickListener(helper.getView(R.id.iv_action), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击删除
                    DialogUtil.showConfirmDialog(mContext, StringUtil.getString(R.string.queren_shanchu), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ClickPraiseRequestVo requestVo = new ClickPraiseRequestVo();
                            requestVo.setTrendsId(entity.getId() + "");

                            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                            iBasePresenter.requestData("trends/deleteTrends", NetworkManager.getInstance().deleteTrends(iBasePresenter.getParmasMap(requestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // On failure nothing changes locally. On success the same
                                    // entity object captured at bind time is removed, so this
                                    // works even if positions shifted since the row was drawn.
                                    if (responseVo.isSucceed()) {
                                        ToastUtil.success(responseVo.getMessage());
                                        //移除当前动态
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
            // The hide branch is needed because a recycled row may have shown the icon for the
            // previous owner's item.
            goneView(helper.getView(R.id.iv_action));
        }
    }

    /**
     * A tap on the header area opens that user's center in read-only mode (canEdit false), passing
     * the user type and id as text.
     */
    protected void initUserHeadRoot(final BaseListViewHolder helper, final UserDataBean userDataBean) {
        setOnClickListener(helper.getView(R.id.rl_user_head_root), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到他人的用户中心
                {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setCanEdit(false);
                    commonExtraData.setUserType(userDataBean.getUserType());
                    commonExtraData.setUserID(userDataBean.getId() + "");
                    JumpUtil.startUserCenter(mContext, commonExtraData);
                }
            }
        });
    }

    /**
     * 初始化评论内容
     *
     * @param helper
     */
    protected void initComment(BaseListViewHolder helper, final TrendsEntity trendsEntity) {
        LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        final List<CommentEntity> commentList = trendsEntity.getCommentList();
        // Cleared first because rows are reused; without this, comment views would pile up with
        // each bind.
        ll_pinglun.removeAllViews();
        if (commentList != null && commentList.size() > 0) {
            ll_pinglun.setVisibility(View.VISIBLE);
            int commentCount;
            // At most three comments are drawn. For example, 5 in the list gives 3 views and 2
            // gives 2.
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

            // The server's comment total decides the extra row, not the list size. A list of 3
            // with a total of 7 gives 3 comment views plus one more for a new CommentEntity of
            // type 2. This extra row is only added when the list is non-empty.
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
     * position is captured in the praise and collect callbacks, and their results are written back
     * through getTrendsEntityItem(position). This relies on the list not having shifted between
     * the tap and the response.
     */
    private void initToolsBar(BaseListViewHolder helper, final TrendsEntity trendsEntity, final int position) {
        helper.getView(R.id.rl_tool_root).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_second_root).setVisibility(View.VISIBLE);

        TextView tv_shoucangshu = helper.getView(R.id.tv_shoucangshu);
        // The praise count is written to tv_shoucangshu, the view next to the praise icon.
        setText(tv_shoucangshu, trendsEntity.getPraiseCount() + "");
        TextView tv_pinglunshu = helper.getView(R.id.tv_pinglunshu);

        ImageView iv_pinglun = helper.getView(R.id.iv_pinglun);

        LinearLayout ll_shoucang_wenzhang = helper.getView(R.id.ll_shoucang_wenzhang);
        ImageView iv_shoucang_wenzhang = helper.getView(R.id.iv_shoucang_wenzhang);
        TextView tv_shoucang_wenzhang = helper.getView(R.id.tv_shoucang_wenzhang);

        ImageView iv_praise = helper.getView(R.id.iv_praise);

        // Only logged-in users get a click handler here. Logged-out users see the unpraised icon
        // and no listener is set in this method.
        if (LoginUtil.hasUserTicket(mContext)) {
            // A praise state of 0 means not yet praised: the tap sends clickPraise. Any other
            // value shows the praised icon, and a tap only shows a tip.
            if (trendsEntity.getPraiseState() == 0) {
                //未点赞
                setImageResource(iv_praise, R.drawable.damuzhi0);
                helper.getView(R.id.ll_to_shoucang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens when ClickUtils.canClick() refuses. When it allows the
                        // tap, the progress dialog shown next is dismissed first thing in the
                        // response callback, whatever the result.
                        if (ClickUtils.canClick()) {
                            ProgressUtil.getInstance(mContext).show();
                            ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                            clickPraiseRequestVo.setTrendsId(trendsEntity.getId() + "");
                            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                            iBasePresenter.requestData("trends/clickPraise", NetworkManager.getInstance().clickPraise(iBasePresenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    ProgressUtil.getInstance(mContext).dismiss();
                                    if (responseVo.isSucceed()) {
                                        ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                        ClickPraiseResponseVo.DataBean dataBean = clickPraiseResponseVo.getData();
                                        if (dataBean != null) {
                                            // The server's count and state are copied into the
                                            // stored item. The notify call then rebinds the row,
                                            // which switches it to the praised icon and the
                                            // tip-only handler.
                                            getTrendsEntityItem(position).setPraiseCount(dataBean.getPraiseCount());
                                            getTrendsEntityItem(position).setPraiseState(dataBean.getPraiseState());
                                            notifyDataSetChanged();
                                        }

                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                //已点赞
                setImageResource(iv_praise, R.drawable.damuzhi1);
                helper.getView(R.id.ll_to_shoucang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.tiShi("您已点赞过该动态");
                    }
                });
            }
        } else {
            setImageResource(iv_praise, R.drawable.damuzhi0);
        }

        // The collect button is hidden first and shown again only for type 5, so reused rows of
        // other types never keep it.
        gone(ll_shoucang_wenzhang);
        if (5 == trendsEntity.getTrendsType()) {
            visible(ll_shoucang_wenzhang);
            int collectState = trendsEntity.getCollectState();
            // A collect state of 1 shows the filled icon, and any other value shows the empty one.
            if (1 == collectState) {
                setImageResource(iv_shoucang_wenzhang, R.drawable.shoucang);
            } else {
                setImageResource(iv_shoucang_wenzhang, R.drawable.shoucang0);
            }

            setText(tv_shoucang_wenzhang, trendsEntity.getCollectCount() + "");

            helper.getView(R.id.ll_shoucang_wenzhang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike praise, this tap has no canClick check, so every tap sends a collect
                    // request.
                    ProgressUtil.getInstance(mContext).show();

                    IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                    TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
                    trendsInfoRequestVo.setContentId(trendsEntity.getId() + "");
                    // The item id is sent as the content id with content type "1".
                    trendsInfoRequestVo.setContentType("1");

                    iBasePresenter.requestData("collect/content/collectContent", NetworkManager.getInstance().collectContent(iBasePresenter.getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            ProgressUtil.getInstance(mContext).dismiss();
                            if (responseVo.isSucceed()) {

                                // The reply is parsed with the praise response class, and its
                                // collect state and count are read from the data bean.
                                ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                ClickPraiseResponseVo.DataBean dataBean = clickPraiseResponseVo.getData();
                                if (dataBean != null) {
                                    getTrendsEntityItem(position).setCollectState(dataBean.getCollectState());
                                    getTrendsEntityItem(position).setCollectCount(dataBean.getCollectCount());
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            });
        }

        setImageResource(iv_pinglun, R.drawable.dongtaipinglun);
        setText(tv_pinglunshu, trendsEntity.getCommentCount() + "");
        // Tapping the comment area calls the same handler as tapping the whole row.
        helper.getView(R.id.ll_to_pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
            }
        });
        helper.getView(R.id.ll_to_zhuanfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is built fresh on each tap, and only when an Activity was
                // given.
                if (checkObject(mActivity)) {
                    ShareDialog shareDialog = new ShareDialog(mActivity);
                    CommonBusinessUtil.setDongTaiZhuanFaContent(shareDialog, trendsEntity);
                    shareDialog.show();
                }
            }
        });
    }

    /**
     * Depends on showNiuQuan at bind time, so hideNiuQuan affects rows drawn after it is called.
     */
    private void initQuan(BaseListViewHolder helper, TrendsEntity trendsEntity) {
        CommonQuanShowView cqsv_quan = helper.getView(R.id.cqsv_quan);

        if (showNiuQuan) {
            visible(cqsv_quan);
            cqsv_quan.setData(trendsEntity.getGroupList());
        } else {
            gone(cqsv_quan);
        }
    }

    protected void initUserHeadIcon(BaseListViewHolder helper, String userHeadimg) {
        ImageView userHeadimageView = helper.getView(R.id.userHeadimg);
        loadCircleImage(userHeadimageView, userHeadimg);
    }

    /**
     * User type 1 gets the nickname, a level icon, the level in italic olive text (for example
     * level 3 becomes "3 "), and a sex icon. Other types go through setUserInfo with the flags
     * true and false.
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

    protected void initUserProfessional(TextView professional, UserDataBean userDataBean) {
        int userType = userDataBean.getUserType();
        // Cleared before anything is appended, so a recycled row does not keep the previous text.
        setText(professional, "");

        // User type 1 hides the line. Other types show the sex icon, a space, the tag icon, a
        // space, and then the module name and territory joined by a space, so "A" and "B" give "A
        // B".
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
     * The whole row opens the item through the same handler as the comment button.
     */
    private void onItemClick(BaseListViewHolder helper, final TrendsEntity trendsEntity) {
        setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
            }
        });
    }

    /**
     * Returns the stored item at position, or a new empty TrendsEntity when the list is empty or
     * that element is null. This keeps callback setters from dereferencing null, but writes to the
     * new object are not kept in the list.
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
