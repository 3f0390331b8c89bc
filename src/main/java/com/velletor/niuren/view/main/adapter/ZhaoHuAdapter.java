/*
 * Shows friend request entries, each with the other user's head image, the request text, the time,
 * and a state label. Handle states 0 to 4 set the label colour and which of two buttons appear.
 * State 0 offers reject and allow, which call handleUserRequest with "2" or "1". State 2 offers a
 * chat button. On success, handleUserRequest copies the server's state into the same entity,
 * redraws the list, and broadcasts a friend list refresh. Tapping a row opens the friend detail
 * screen, with fallbacks for when the entry has no friend user.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.UserRequestEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderCaoZuoRequestVo;
import com.velletor.niuren.model.network.response.HandleUserRequestResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.toolview.ProgressDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 打招呼的适配器
 */
public class ZhaoHuAdapter extends DongTaiAdapter {

    /**
     * Created once in the constructor and reused for every request sent from this adapter.
     */
    private ProgressDialog mProgressDialog;


    /**
     * 构造方法
     *
     * @param context      环境
     * @param itemLayoutId 子项布局
     */
    public ZhaoHuAdapter(Activity context, int itemLayoutId) {
        super(context, itemLayoutId);
        // Built with an empty message, so only the progress itself is shown.
        mProgressDialog = new ProgressDialog(mContext, "");
    }


    @Override
    public void convert(final BaseListViewHolder helper, final Object item, int position) {
        if (checkObject(item)) {
            final UserRequestEntity userRequestEntity = (UserRequestEntity) item;
            // Entries that fail checkObject leave the row unbound.
            initData(helper, userRequestEntity);
        }
    }

    /**
     * 初始化数据
     *
     * @param userRequestEntity
     */
    private void initData(final BaseListViewHolder helper, final UserRequestEntity userRequestEntity) {

        // May be absent; both the head binding and the detail jump handle that case.
        final UserDataBean friendUser = userRequestEntity.getFriendUser();

        if (checkObject(friendUser)) {
            initUserHead(false, helper, friendUser);//绑定头像
        } else {
            ((ImageView) helper.getView(R.id.userHeadimg)).setImageDrawable(null);
            setText((TextView) helper.getView(R.id.tv_userNickname), "");
            setText((TextView) helper.getView(R.id.tv_professional), "");
        }

        setText((TextView) helper.getView(R.id.tv_content), userRequestEntity.getRequestContent());
        setText((TextView) helper.getView(R.id.tv_create_time), TimeUtil.getListTime(userRequestEntity.getCreateTime()));

        //处理状态 0：待自己操作   1：待对方操作 2：已通过 3：已拒绝对方 4:对方已拒绝
        int handleState = userRequestEntity.getHandleState();
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView btn_01 = helper.getView(R.id.btn_01);
        TextView btn_02 = helper.getView(R.id.btn_02);

        // Both buttons start hidden, and each state shows only the ones it needs.
        gone(btn_01);
        gone(btn_02);

        switch (handleState) {
            // State 0 is a request waiting on this user. Reject sends handleState "2" and allow
            // sends "1", each with the request id as a string.
            case 0://待自己操作
                visible(btn_01);
                setText(btn_01, "拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拒绝
                        handleUserRequest(userRequestEntity, "2", userRequestEntity.getRequestId() + "");
                    }
                });//拒绝
                visible(btn_02);
                setText(btn_02, "允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //允许
                        handleUserRequest(userRequestEntity, "1", userRequestEntity.getRequestId() + "");

                    }
                });//允许
                setText(tv_state, "待自己通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.gold));
                break;


            // State 1 waits on the other side, so no buttons are shown.
            case 1:
                setText(tv_state, "待对方通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.gold));
                break;
            // Accepted requests get a single button that opens a chat with friendUser.
            case 2:
                //已通过
                setText(tv_state, "沟通中");
                visible(btn_01);
                setText(btn_01, "立即沟通", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startP2PSession(mContext, friendUser);
                    }
                });
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_wechat_green));
                break;
            case 3:
                setText(tv_state, "已拒绝对方");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
                break;
            case 4:
                setText(tv_state, "对方已拒绝");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
                break;
            // An unknown state only changes the colour; the label text is not set here.
            default:
                tv_state.setTextColor(mContext.getResources().getColor(R.color.black_h3));
                break;
        }

        //跳转到详情页面
        setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情页面
                boolean hasUser = checkObject(friendUser);
                // Opens the detail page with a URL carrying uticket, friendUserId and flag=1, plus
                // head and name when friendUser exists (null otherwise). The last URL prefers
                // friendUser's id. For example, with no friend user and friendUserId 88, it ends
                // in "userFriendDetail?friendUserId=88".
                JumpUtil.startJiaoYouDetail(mContext,
                        Constants.BASE_URL + "user/friend/userFriendDetail?uticket=" + LoginUtil.getUserTicket() + "&friendUserId=" + userRequestEntity.getFriendUserId()+"&flag=1",
                        userRequestEntity.getFriendUserId(), hasUser ? friendUser.getHeadImg() : null, hasUser ? friendUser.getNickName() : null, userRequestEntity.getRequestContent(),
                        Constants.BASE_URL + "user/friend/userFriendDetail?friendUserId=" + (hasUser ? friendUser.getId() : userRequestEntity.getFriendUserId()));
            }
        });
    }


    /**
     * 处理好友申请
     *
     * @param userRequestEntity
     * @param handleState //处理状态   1：同意 2：拒绝
     * @param requestId
     */
    protected void handleUserRequest(final UserRequestEntity userRequestEntity, String handleState, String requestId) {
        // Shown before the request and dismissed on any response.
        mProgressDialog.show();
        OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
        // The server expects "1" to accept and "2" to reject, as strings.
        orderCaoZuoRequestVo.setHandleState(handleState);
        orderCaoZuoRequestVo.setRequestId(requestId);
        final IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("user/request/handleUserRequest", NetworkManager.getInstance().handleUserRequest(presenter.getParmasMap(orderCaoZuoRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        mProgressDialog.dismiss();
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());
                            // The response data is parsed as a UserRequestEntity holding the
                            // updated state.
                            HandleUserRequestResponseVo userRequestResponseVo = (HandleUserRequestResponseVo) JsonUtil.response2Bean(responseVo, HandleUserRequestResponseVo.class);
                            UserRequestEntity data = userRequestResponseVo.getData();

                            // When the data is absent, the row keeps its old state and buttons,
                            // but the refresh event below is still sent.
                            if (checkObject(data)) {
                                //回显数据  更新适配器
                                // The list item takes the server's state and its row is drawn
                                // again from it.
                                userRequestEntity.setHandleState(data.getHandleState());
                                notifyDataSetChanged();
                            }

                            //刷新好友列表
                            CommonEvent commonEvent = new CommonEvent();
                            // The event is named "myFriendList" so that a screen listening for it
                            // can reload its friends.
                            commonEvent.setData("myFriendList");
                            EventUtil.sendEvent(commonEvent);
                        }
                    }
                });


    }
}
