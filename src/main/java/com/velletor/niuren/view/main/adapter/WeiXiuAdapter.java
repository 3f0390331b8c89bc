/*
 * Binds trend entities to rows of a recycler list and keeps those rows in step with the server.
 * Each row shows a cover image, title, author, praise count and view count. The constructor
 * registers the adapter on the event bus. onEventBusCome answers a DongTaiOperateBean event by
 * refetching that trend through refreshDongTaiDetail and replacing the matching row. A row tap
 * carries the paging values stored by setData and the row position into the full-screen screen,
 * and publishes the list through the static mTrendsEntityList. Praise and delete taps send
 * requests and update the row and the list when the server answers.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.TrendsInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeiXiuAdapter extends BaseRecyclerViewAdapter {

    /**
     * Static, so one value is shared by every instance. It is only assigned inside a row's click
     * handler, and the cast stores the same list object as mDatas rather than a copy, so later
     * edits to mDatas show through it.
     */
    public static ArrayList<TrendsEntity> mTrendsEntityList;
    /**
     * mPage and mMaxPage are set only by setData. Each row click passes them on unchanged, as the
     * dict number and the max level of the extra data.
     */
    private int mPage;
    private int mMaxPage;

    public WeiXiuAdapter(Context context, int layoutId) {
        super(context, layoutId);
        // Registering in the constructor means every instance receives CommonEvent posts from the
        // moment it is built, with onEventBusCome as the handler.
        EventUtil.register(this);
    }

    /**
     * Runs on the main thread. An event is ignored when its data is not a DongTaiOperateBean, when
     * the list is empty, or when the id string fails checkString, so a refresh only happens for a
     * named trend while rows exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent commonEvent) {
        if (checkObject(commonEvent)) {
            if (checkObject(commonEvent.getData())) {
                if (commonEvent.getData() instanceof DongTaiOperateBean) {
                    DongTaiOperateBean dongTaiOperateBean = (DongTaiOperateBean) commonEvent.getData();
                    if (checkList(mDatas) && checkString(dongTaiOperateBean.getDongtaiID())) {
                        refreshDongTaiDetail(dongTaiOperateBean.getDongtaiID());
                    }
                }
            }
        }
    }

    /**
     * Fetches one trend by id, sending the add-view-count flag as "1", and swaps the result into
     * mDatas in place of the row with the same id, then redraws. A response with no data, or one
     * that fails to convert, changes nothing.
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
                    TrendsInfoResponseVo trendsInfoResponseVo = (TrendsInfoResponseVo) JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                    if (checkObject(trendsInfoResponseVo)) {
                        TrendsEntity mNowTrendsEntity = trendsInfoResponseVo.getData();
                        // Linear scan that stops at the first match. For example, with rows whose
                        // ids are 5, 8 and 9 and a refreshed trend with id 8, index 1 is
                        // overwritten and the method returns at once. If no id matches, the list
                        // is left as it was.
                        for (int i = 0; i < mDatas.size(); i++) {
                            Object o = mDatas.get(i);
                            if (checkObject(o)) {
                                TrendsEntity trendsEntity = (TrendsEntity) o;
                                if (trendsEntity.getId() == mNowTrendsEntity.getId()) {
                                    mDatas.set(i, mNowTrendsEntity);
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

    @Override
    public void convert(final BaseRecyclerViewHolder helper, Object o, final int position) {
        if (checkObject(o)) {
            final TrendsEntity trendsEntity = (TrendsEntity) o;
            ImgLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), trendsEntity.getVideoPicUrl());
            String mTitle = trendsEntity.getTitle();
            TextView tv_kecheng_title = helper.getView(R.id.tv_kecheng_title);
            // An empty title both hides the view and clears its text, so a recycled holder does
            // not carry an earlier row's title.
            if (checkString(mTitle)) {
                setText(tv_kecheng_title, mTitle);
                visible(tv_kecheng_title);
            } else {
                gone(tv_kecheng_title);
                setText(tv_kecheng_title, "");
            }

            // The listener captures this row's entity and its bind-time position, so a tap reports
            // the position the row had when it was last bound.
            helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData mCommonExtraData = new CommonExtraData();
                    mCommonExtraData.setTrendsId(trendsEntity.getId() + "");
                    mCommonExtraData.setDictNo(mPage);
                    mCommonExtraData.setMaxLevel(mMaxPage);
                    // Publishes the whole current list through the static field alongside the
                    // trend id, so the opened screen gets both the tapped item and its neighbours.
                    mTrendsEntityList = (ArrayList<TrendsEntity>) mDatas;
                    // The row index travels in the status slot of the extra data. The class simple
                    // name goes in fromClass to tell the target where the launch came from.
                    mCommonExtraData.setStatus(position);
                    mCommonExtraData.setFromClass(WeiXiuAdapter.class.getSimpleName());
                    JumpUtil.startWeiXiuFullScreenActivity(mContext, mCommonExtraData);
                }
            });
            LinearLayout ll_user_root = helper.getView(R.id.ll_user_root);
            final UserDataBean user = trendsEntity.getUser();
            // When the trend has no user, the whole author area is hidden, and neither praise nor
            // author listeners are attached on this bind.
            if (checkObject(user)) {
                visible(ll_user_root);
                ImageView iv_user_head = helper.getView(R.id.iv_user_head);
                loadCircleImage(iv_user_head, user.getHeadImg());
                TextView tv_title = helper.getView(R.id.tv_user_name);
                setText(tv_title, user.getNickName());

                TextView tv_zan = helper.getView(R.id.tv_zan);
                setText(tv_zan, trendsEntity.getPraiseCount() + "");

                // A praise state of 0 shows the damuzhi0 icon and any other value shows damuzhi1.
                // The same rule is applied again when the server's answer arrives.
                int praiseState = trendsEntity.getPraiseState();
                if (praiseState == 0) {
                    StringUtil.setDrawableLeft(tv_zan, mContext.getResources().getDrawable(R.drawable.damuzhi0));
                } else {
                    StringUtil.setDrawableLeft(tv_zan, mContext.getResources().getDrawable(R.drawable.damuzhi1));
                }
                helper.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickUtils.canClick gates repeated taps; when it returns false the tap
                        // sends no request.
                        boolean canClick = ClickUtils.canClick();
                        if (canClick) {
                            //点击点赞
                            ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                            clickPraiseRequestVo.setTrendsId(trendsEntity.getId() + "");
                            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                            iBasePresenter.requestData("trends/clickPraise", NetworkManager.getInstance().clickPraise(iBasePresenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // On success, the server's count and state replace both the
                                    // label and the entity fields. That way a later rebind of this
                                    // row from the same entity shows the new values without
                                    // another request.
                                    if (responseVo.isSucceed()) {
                                        ClickPraiseResponseVo clickPraiseResponseVo = (ClickPraiseResponseVo) JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                                        ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                                        if (data != null) {
                                            TextView tv_zan = helper.getView(R.id.tv_zan);
                                            setText(tv_zan, data.getPraiseCount() + "");
                                            trendsEntity.setPraiseCount(data.getPraiseCount());

                                            if (data.getPraiseState() == 0) {
                                                StringUtil.setDrawableLeft(tv_zan, mContext.getResources().getDrawable(R.drawable.damuzhi0));
                                            } else {
                                                StringUtil.setDrawableLeft(tv_zan, mContext.getResources().getDrawable(R.drawable.damuzhi1));
                                            }
                                            trendsEntity.setPraiseState(data.getPraiseState());
                                        }
                                    }
                                }

                            });
                        }
                    }
                });
                setOnClickListener(ll_user_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
            } else {
                gone(ll_user_root);
            }

            // The delete button is shown only when the trend's user id, turned into a string, is
            // the logged-in user according to LoginUtil.isMe.
            if (LoginUtil.isMe(trendsEntity.getUserId() + "")) {
                visible(helper.getView(R.id.tv_del));
            } else {
                gone(helper.getView(R.id.tv_del));
            }
            // The listener is attached whether or not the button is visible. Only the visibility
            // set just above keeps it out of reach for other users' trends.
            setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            DialogUtil.showConfirmDialog(mContext, StringUtil.getString(R.string.queren_shanchu_weixiu), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming removes the row at the bind-time position and
                                    // redraws right away, before the server answers. The delete
                                    // request reuses ClickPraiseRequestVo and carries only the
                                    // trend id.
                                    mDatas.remove(position);
                                    notifyDataSetChanged();
                                    ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                                    clickPraiseRequestVo.setTrendsId(trendsEntity.getId() + "");
                                    IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                    iBasePresenter.requestData("trends/deleteTrends", NetworkManager.getInstance().deleteTrends(iBasePresenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            if (responseVo.isSucceed()) {
                                                mDatas.remove(trendsEntity);
                                                notifyDataSetChanged();
                                            }
                                        }

                                    });
                                }
                            });
                }
            });
            // The view count is always made visible and shown as a plain number, even when the
            // author area is hidden.
            TextView tv_yueduliang = helper.getView(R.id.tv_yueduliang);
            visibleView(tv_yueduliang);
            setText(tv_yueduliang, "" + trendsEntity.getViewCount());
        }
    }

    /**
     * Replaces the rows through the base adapter and records the paging values. Those values are
     * only read later, when a row is tapped.
     */
    public void setData(ArrayList mDatas, int mPage, int mMaxPage) {
        super.setData(mDatas);
        this.mPage = mPage;
        this.mMaxPage = mMaxPage;
    }
}
