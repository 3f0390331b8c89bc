/*
 * Shows a centred red-packet popup for one RedpackEntity and handles claiming it over the network.
 * Callers pass the entity and an OnLingQuListener through setRedpackEntity, then call show, which
 * fills in the sender, message and open button once the views exist. Tapping open does one of two
 * things: for type 6 it calls the receive-all endpoint; otherwise it opens the packet, either
 * directly or after a RedPocketPasswordDialog whose input must match the stored password. The
 * block button asks the server to hide the batch and reports that as a failed open. The listener's
 * onDismiss fires from dismiss, after any lingQu or openFaild sent on the same path.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;

public class RedPacketDialog extends Dialog {
    /**
     * Milliseconds the open-button animation keeps running after a successful open before the
     * detail screen starts; because it is public and static, changing it affects every instance.
     */
    public static int delayTime=400;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView iv_pingbi;
    private TextView tv_notice;
    private TextView mTvMsg;
    private ImageView mIvOpen;
    private RedpackEntity mRedpackEntity;//红包实体类
    /**
     * Read time from a successful open, forwarded to the detail screen; it keeps its previous
     * value, starting at 0, when the response carries no data.
     */
    private int readTime=0;
    private OnLingQuListener onLingQuListener;//领取结果回调
    /**
     * Kept so dismiss can hide its keyboard; a new one replaces it each time the open button of a
     * password-protected packet is tapped.
     */
    private RedPocketPasswordDialog mRedPocketPasswordDialog;
    private ImageView mIvClose;
    private Activity mContext;
    public RedPacketDialog(@NonNull Activity context) {
        super(context, R.style.style_red_pocket);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);
        //设置对话框的位置在屏幕中央
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // initView only looks up views and wires the block and close buttons; content that depends
        // on the entity waits for show.
        initView();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        iv_pingbi = findViewById(R.id.iv_pingbi);
        iv_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Block flow: confirm first, then ask the server to hide this batch. On success
                // the listener hears openFaild, which also closes this dialog; the confirm dialog
                // is closed on every outcome.
                DialogUtil.showConfirmDialog(mContext, "温馨提示", "是否要屏蔽此用户发送的这一批红包呢？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without an entity there is no id to send, so the confirm dialog just
                        // closes.
                        if(mRedpackEntity!=null) {
                            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                            simpleRequestVo.setRedpackId(mRedpackEntity.getRedpackId() + "");
                            iBasePresenter.requestData(NetworkManager.getInstance().hideRedpack(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    if (responseVo.isSucceed()) {
                                        ToastUtil.success(responseVo.getMessage());
                                        openFaild();
                                    } else {
                                        ToastUtil.tiShi(responseVo.getMessage());
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }else{
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
         mIvAvatar = findViewById(R.id.iv_avatar);
          mTvName = findViewById(R.id.tv_name);
          mTvMsg = findViewById(R.id.tv_msg);
        tv_notice = findViewById(R.id.tv_notice);
          mIvOpen = findViewById(R.id.iv_open);

}

    /**
     * Sends the packet id and trimmed password to the open endpoint while the open button
     * animates. On success, lingQu is sent with the price, and after delayTime ms the animation
     * stops, the detail screen opens and the dialog closes. On status "218" the animation stops, a
     * confirm dialog built from the response data offers the send-packet screen, and the dialog
     * closes. Any other outcome reports openFaild and toasts the server message. With no entity it
     * reports openFaild at once.
     */
    private void requestOpenPocket(){
        if (mRedpackEntity!=null) {
            AnimUtil.yAnimation(mIvOpen);
            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
            simpleRequestVo.setRedpackId(mRedpackEntity.getRedpackId() + "");
            simpleRequestVo.setRedpackPwd(mRedpackEntity.getRedpackPwd().trim());
           final IBasePresenter
                   iBasePresenter=new IBasePresenter(mContext);
            iBasePresenter.requestData(NetworkManager.getInstance().openRedpack(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                        if (simpleResponseVo!=null) {
                            SimpleResponseVo.DataBean data = simpleResponseVo.getData();
                            if (data!=null) {
                                readTime = data.getReadTime();
                            }
                        }
                        // lingQu fires right away, before the delayed navigation, so the listener
                        // learns of the claim while the animation is still running.
                        if(onLingQuListener!=null) {onLingQuListener.lingQu(mRedpackEntity.getRedpackPrice());}
                        // Posting on mIvOpen holds the hand-off for delayTime so the open
                        // animation stays visible; the detail screen gets the packet id as its
                        // order id, plus readTime.
                        mIvOpen.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIvOpen.clearAnimation();
                                CommonExtraData commonExtraData=new CommonExtraData();
                                commonExtraData.setOrderId(""+mRedpackEntity.getRedpackId());
                                commonExtraData.setReadTime(readTime);
                                JumpUtil.startHongBaoDetailActivity(mContext, commonExtraData);
                                dismiss();
                            }
                        },delayTime);//适当延时
                    } else if (TextUtils.equals("218",responseVo.getStatus())) {
                        mIvOpen.clearAnimation();
                        SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                        if (simpleResponseVo!=null) {
                            SimpleResponseVo.DataBean data = simpleResponseVo.getData();
                            if (data!=null) {
                                DialogUtil.showConfirmDialog(mContext, data.getUpdateTitle(), data.getUpdateContent(), "发红包", "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                JumpUtil.startFaHongBaoActivity(mContext);
                                            }
                                        }
                                );
                            }
                        }
                        // Closes this dialog whether or not the response data let the confirm
                        // dialog appear.
                        dismiss();
                    } else {
                        // openFaild dismisses first, then the server message is toasted.
                        openFaild();
                        ToastUtil.tiShi(responseVo.getMessage());
                    }
                }
            });
        }else{
            openFaild();
        }
    }

    /**
     * The listener receives openFaild and then, through dismiss, onDismiss.
     */
    private void openFaild() {
        if(onLingQuListener!=null) onLingQuListener.openFaild();
        dismiss();
    }

    /**
     * 设置红包实体,领取结果回调
     * @param redpackEntity
     * @param onLingQuListener
     */
    public void setRedpackEntity(RedpackEntity redpackEntity,OnLingQuListener onLingQuListener) {
        // Must be called before show: with a null entity, show fills in nothing, so the views keep
        // their layout defaults and the open button gets no click handler.
        mRedpackEntity = redpackEntity;
        this.onLingQuListener=onLingQuListener;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so the view fields used below are
        // assigned only after this call.
        super.show();
        if (mRedpackEntity!=null) {
            String redpackPwd = mRedpackEntity.getRedpackPwd();
            // Only packets with a password show the notice and the block button.
            if(!TextUtils.isEmpty(redpackPwd)){
                tv_notice.setVisibility(View.VISIBLE);
                iv_pingbi.setVisibility(View.VISIBLE);
            }else{
                tv_notice.setVisibility(View.GONE);
                iv_pingbi.setVisibility(View.GONE);
            }
            UserDataBean user = mRedpackEntity.getUser();
            if (user != null) {
                ImgLoader.loadCircleImage(mContext, mIvAvatar, user.getHeadImg());
                // The avatar listener is replaced on every show, so the empty listener for a
                // missing user overrides one left over from an earlier entity.
                mIvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
                mTvName.setText(user.getNickName());
            }else{
                ImgLoader.loadCircleImage(mContext, mIvAvatar, R.drawable.ic_icon);
                mIvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            mTvMsg.setText(mRedpackEntity.getRedpackContent());
            int redpackType = mRedpackEntity.getRedpackType();
            // Type 6 swaps the button image and claims the whole batch instead of opening this
            // packet.
            if(6==redpackType){//如果是一键领取的红包,直接调接口
                mIvOpen.setImageResource(R.drawable.yijianlingqu);
                mIvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receiveAllRedpack();
                    }
                });
            }else{
                mIvOpen.setImageResource(R.drawable.icon_open_red_packet1);
                mIvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String redpackPwd = mRedpackEntity.getRedpackPwd();//红包密码
                        // An empty password opens at once; otherwise the trimmed input must equal
                        // the trimmed stored password before any request goes out, so " 1234"
                        // matches "1234 ".
                        if(!TextUtils.isEmpty(redpackPwd)){
                            mRedPocketPasswordDialog=new RedPocketPasswordDialog(mContext, new RedPocketPasswordDialog.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Called whenever the password dialog closes, whether by
                                    // cancel or by confirm.
                                    mRedPocketPasswordDialog.hideKeyBoard();
                                }

                                @Override
                                public void inputComplete(String passWord) {
                                    // A mismatch only toasts; the password dialog still closes
                                    // after this callback, and the packet dialog stays open for
                                    // another try.
                                    if(TextUtils.equals(passWord.trim(),mRedpackEntity.getRedpackPwd().trim() )){
                                        requestOpenPocket();
                                    }else{
                                        ToastUtil.tiShi("对不起，密码不正确");
                                    }
                                }
                            });
                            mRedPocketPasswordDialog.show("请输入红包密码",true);
                        }else {
                            requestOpenPocket();
                        }

                    }
                });
            }

        }
    }

    /**
     * 一键领取所有的红包
     */
    private void receiveAllRedpack() {
        // Claims every packet in the batch by id while a progress indicator shows. The response
        // hides the indicator first. Success shows the server message with a shortcut to the bill
        // screen, failure toasts it, and this dialog closes either way. It is reached only from
        // the type-6 branch of show, which runs only with a non-null entity.
        ProgressUtil.getInstance(mContext).show();
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setRedpackId(mRedpackEntity.getRedpackId() + "");//这一批次红包的id
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData(NetworkManager.getInstance().receiveAllRedpack(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ProgressUtil.getInstance(mContext).dismiss();
                if(responseVo.isSucceed()){
                    DialogUtil.showConfirmDialog(mContext, responseVo.getMessage(), "查看账单", "知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpUtil.startZhangDanActivity(mContext);
                        }
                    });
                }else{
                    ToastUtil.tiShi(responseVo.getMessage());
                }
                RedPacketDialog.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the password dialog's keyboard if that dialog was ever created, then sends
        // onDismiss, so each close of this dialog reaches the listener.
        if(mRedPocketPasswordDialog!=null) mRedPocketPasswordDialog.hideKeyBoard();
        if(onLingQuListener!=null)onLingQuListener.onDismiss();
        super.dismiss();
    }

    /**
     * Callback order per path: success gives lingQu then onDismiss; a failed open or a successful
     * block gives openFaild then onDismiss; status "218", receive-all and the close button give
     * onDismiss alone.
     */
    public   interface OnLingQuListener{
        void lingQu(int price);//领取成功
        void openFaild();//数据错误(领取失败)
        void onDismiss();//关闭
    }
}
