/*
 * Binds group rows from GroupEntity items and keeps their join state in sync through the event
 * bus. The constructor registers the adapter, and onEventBusCome updates matching items in mDatas
 * when a NiuQuanOperateBean arrives, then refreshes the list. convert then shows one of three
 * action states on the manage button and a paid marker with price when the group costs more than
 * zero.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.NiuQuanOperateBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNiuQuanListAdapter extends BaseListViewAdapter {

    public MyNiuQuanListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        // Registration here makes onEventBusCome receive every posted CommonEvent for as long as
        // this adapter stays registered.
        EventUtil.register(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so changing mDatas and calling
     * notifyDataSetChanged happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData())) {
            // Only NiuQuanOperateBean payloads are handled; any other data in a CommonEvent is
            // ignored.
            if (event.getData() instanceof NiuQuanOperateBean) {
                NiuQuanOperateBean entity = (NiuQuanOperateBean) event.getData();
                if (checkList(mDatas)) {
                    for (Object obj : mDatas) {
                        if (checkObject(obj)) {
                            // Each non-null element is cast to GroupEntity, so the list must hold
                            // only GroupEntity items.
                            GroupEntity bean = (GroupEntity) obj;
                            // There is no break, so every item whose id matches is updated, and
                            // notifyDataSetChanged runs once per match.
                            if (entity.getGroupID() == bean.getId()) {
                                bean.setUserJoinState(entity.getJoinState());
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void convert(BaseListViewHolder holder, Object t, int position) {

        final GroupEntity groupEntity = (GroupEntity) t;

        if (checkObject(groupEntity)) {
            ImageView iv_quan_img = holder.getView(R.id.iv_quan_img);
            loadRound10Image(iv_quan_img, groupEntity.getHeadImg());
            ImageView iv_mengceng = holder.getView(R.id.iv_mengceng);
            loadRound10Image(iv_mengceng, R.drawable.mengceng);
            setText((TextView) holder.getView(R.id.iv_quan_name), groupEntity.getGroupName());
            // The member count is followed by the R.string.ren resource text.
            setText((TextView) holder.getView(R.id.iv_quan_p_count), groupEntity.getGroupUserCount() + mContext.getString(R.string.ren));
            StringUtil.setGroupDistance((TextView) holder.getView(R.id.tv_distance), groupEntity.getDistance());

            int userJoinState = groupEntity.getUserJoinState();
            TextView guanli = holder.getView(R.id.tv_guanli);
            TextView tv_good_price = holder.getView(R.id.tv_good_price);

            // The branches are checked in order: a group the current user created always shows the
            // manage action, whatever its join state. Otherwise a join state of 0 shows the apply
            // action, and any other state hides the button.
            if (StringUtil.isMyCreateGroup(groupEntity)) { // 我创建的小团体
                visible(guanli);
                setText(guanli, mContext.getString(R.string.guanli));
                setOnClickListener(guanli, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData dataIntent = new CommonExtraData();
                        dataIntent.setGroupId(groupEntity.getId());
                        // The owner id is turned into a String with + "" to fit setUserID.
                        dataIntent.setUserID(groupEntity.getGroupOwner() + "");
                        JumpUtil.startGuanLiBianJiActivity(mContext, dataIntent);
                    }
                });
            } else if (userJoinState == 0) {
                visible(guanli);
                setText(guanli, mContext.getString(R.string.shenqing_jiaru));
                setOnClickListener(guanli, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData dataIntent = new CommonExtraData();
                        dataIntent.setGroupId(groupEntity.getId());
                        JumpUtil.startShenQingNiuQuanActivity(mContext, dataIntent);
                    }
                });
            } else {
                gone(guanli);
            }

            // A price above 0 shows the paid icon and the formatted price. Zero or a negative
            // value hides the icon and clears the text, so a reused row keeps no old price.
            int groupPrice = groupEntity.getGroupPrice();
            if (groupPrice > 0) {
                visible(holder.getView(R.id.iv_shoufei));
                tv_good_price.setText(parsePriceNoFree(groupPrice));
            } else {
                gone(holder.getView(R.id.iv_shoufei));
                tv_good_price.setText("");
            }
        }
    }
}
