/*
 * Lists friends, each with a gift button whose label and action depend on zengSongType, which is
 * fixed at construction. Type 1 gives a card: after a confirm dialog, giveFriendCard posts the
 * card id stored by setCardData. Type 2 gives coins: when setNiuJiaoData has stored a positive
 * count, the user enters an amount, passes the pay password dialog, and the transfer is posted. A
 * successful gift in either type shows a notice whose button finishes the hosting
 * CommonZengSongActivity. The card id and coin count are read when the button is clicked, so the
 * matching setter must run before the user taps.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.main.activity.CommonZengSongActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

/**
 * 好友列表适配器
 */
public class ZengSongKaPianAdapter extends DongTaiAdapter {

    /**
     * Stays 0 until setCardData is called; giveFriendCard sends whatever value it holds.
     */
    private int cardID;
    /**
     * -1 means no count has been set. The coin flow only opens the amount dialog when this is
     * above 0.
     */
    private int mCoinNum = -1;
    private Activity mActivity;
    /**
     * Overwritten by the constructor. Values other than 1 and 2 set no button label, and the click
     * then does only the self check.
     */
    private int zengSongType = -1;

    /**
     * 构造方法
     *
     * @param context      环境
     * @param itemLayoutId 子项布局
     */
    public ZengSongKaPianAdapter(Activity context, int itemLayoutId, int zengSongType) {
        super(context, itemLayoutId);
        mActivity = context;
        this.zengSongType = zengSongType;
    }

    /**
     * Replaces the list and records which card a type 1 gift sends.
     */
    public void setCardData(List datas, int cardID) {
        super.setData(datas);
        this.cardID = cardID;
    }

    /**
     * Replaces the list and records the coin count shown in the amount hint.
     */
    public void setNiuJiaoData(List datas, int coinNum) {
        super.setData(datas);
        this.mCoinNum = coinNum;
    }


    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {
        // A null item leaves the row unbound; any other type would fail this cast.
        final UserDataBean user = (UserDataBean) item;
        TextView tvZengSong = helper.getView(R.id.tv_zengsong);

        if (user != null) {
            initUserHead(true, helper, user);//绑定头像

            // The label follows the type chosen at construction, not anything in the user entry.
            switch (zengSongType) {
                case 1:
                    setText(tvZengSong, "赠送卡片");
                    break;
                case 2:
                    setText(tvZengSong, "赠送牛币");
                    break;
            }


            setOnClickListener(tvZengSong, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gifts to the logged-in user are refused by comparing ids as strings.
                    if (LoginUtil.isMe(user.getId() + "")) {
                        ToastUtil.tiShi("不能赠送给自己");
                        return;
                    }

                    switch (zengSongType) {
                        case 1:

                            //赠送卡片

                            DialogUtil.showConfirmDialog(mContext, "确定要将此卡片赠送给 " + user.getNickName() + " 吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The friend id is passed as a string; the card id comes from
                                    // the field.
                                    giveFriendCard(user.getId() + "");
                                }
                            });
                            break;

                        case 2:
                            //赠送牛币
                            if (mCoinNum > 0) {
                                // The input view is inflated fresh on each click and handed to the
                                // dialog as its content.
                                View editText = View.inflate(mContext, R.layout.view_edittext, null);
                                final EditText text = editText.findViewById(R.id.et_edittext);
                                // The number input type limits the keyboard to digits.
                                text.setInputType(InputType.TYPE_CLASS_NUMBER);
                                text.setHint("当前持有牛币:" + mCoinNum + "个");
                                //这里在显示完整的dialog
                                DialogUtil.showEditTextDialog(mContext, "输入要赠送的牛币个数",
                                        editText, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The amount is trimmed. When it is empty, the
                                                // password step is skipped, but the keyboard is
                                                // still hidden below.
                                                final String coinNum = text.getText().toString().trim();

                                                if (!TextUtils.isEmpty(coinNum)) {
                                                    // The transfer request is only built inside
                                                    // success(), i.e. after the pay password dialog
                                                    // reports success.
                                                    PayPasswordDialog payPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {
                                                        @Override
                                                        public void success() {
                                                            //验证成功之后的回调
                                                            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在赠送，请稍候");
                                                            horizontalProgressDialog.show();
                                                            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                                            simpleRequestVo.setPayPwd();
                                                            simpleRequestVo.setFriendUserId(user.getId() + "");
                                                            // The amount is sent as the typed string.
                                                            simpleRequestVo.setCoinNum(coinNum);
                                                            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                                            // This overload of requestData takes no path string,
                                                            // unlike the card gift request.
                                                            iBasePresenter.requestData(NetworkManager.getInstance().transferCoin(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                                                @Override
                                                                public void onResponse(ResponseVo responseVo) {
                                                                    // Dismissed on every response; only a success goes
                                                                    // on to the notice.
                                                                    horizontalProgressDialog.dismiss();
                                                                    if (responseVo.isSucceed()) {
                                                                        // A successful transfer ends in the same
                                                                        // notice-and-finish flow as a card gift.
                                                                        showDialog(responseVo);
                                                                    }
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onDismiss() {

                                                        }
                                                    });
                                                    // The pay password dialog is shown against the
                                                    // Activity rather than mContext.
                                                    payPasswordDialog.show(mActivity);
                                                }
                                                // Runs whether or not an amount was entered, so the
                                                // keyboard closes in both cases.
                                                KeyboardUtil.hideKeyboard(text, mContext);
                                            }
                                        });
                            }
                            break;
                    }

                }
            });

            //沟通
            setOnClickListener(helper.getView(R.id.tv_goutong), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a one-to-one chat with this row's user.
                    JumpUtil.startP2PSession(mContext, user);
                }
            });

        }
    }


    /**
     * 赠送好友卡片
     *
     * @param friendUserId
     */
    public void giveFriendCard(String friendUserId) {

        // No progress dialog is shown for card gifts, unlike coin transfers.
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setFriendUserId(friendUserId);
        simpleRequestVo.setCardId(cardID + "");
        final IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("activity/card/giveFriendCard", NetworkManager.getInstance().giveFriendCard(presenter.getParmasMap(simpleRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            //赠送成功
                            showDialog(responseVo);

                            //刷新拼图大会
                            CommonEvent commonEvent = new CommonEvent();
                            // The refresh is sent as a CommonEvent carrying the event name as its
                            // data.
                            commonEvent.setData("refreshPinTuDaHuiActivity");
                            EventUtil.sendEvent(commonEvent);
                        }
                    }
                });

    }

    /**
     * Casts mContext to CommonZengSongActivity, so the adapter must be hosted by that activity or
     * the notice's button throws.
     */
    private void showDialog(ResponseVo responseVo) {
        DialogUtil.showNoticeDialog("温馨提示", mContext, responseVo.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((CommonZengSongActivity) mContext).finish();
            }
        });
    }


}
