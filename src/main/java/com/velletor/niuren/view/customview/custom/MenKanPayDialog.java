/*
 * Bottom payment dialog that lets the user pick WeChat Pay or Alipay and starts payment from
 * parameters the server already returned. onClick records the choice in payMethed and swaps the
 * selection icons, and the confirm row calls getPayment and then dismisses. setData must run
 * before confirm, since getPayment reads data and passes mActivity to the Alipay call. The dialog
 * also listens on the event bus. Only when opened with the name BossFaBuDialog, it turns a success
 * event from either payment into a toast through showSuccess.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.response.MenKanPaymentResponseVo;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class MenKanPayDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Chosen method: -1 none, 1 WeChat, 2 Alipay; any value above 0 means a choice was made.
     */
    private int payMethed = -1;

    private MenKanPaymentResponseVo.DataBean data;

    private Activity mActivity;

    private ImageView mIvWechat;
    private ImageView mIvAlipay;

    /**
     * Name passed by the opener; onReceiveEvent acts only when it equals BossFaBuDialog.
     */
    private String fromClass;

    public MenKanPayDialog(@NonNull Context context, String claszz) {
        super(context);
        fromClass = claszz;
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View root) {

        // The ll_yuezhifu and ll_jifen rows are hidden, so only the WeChat and Alipay rows can be
        // picked.
        root.findViewById(R.id.ll_yuezhifu).setVisibility(View.GONE);
        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        root.findViewById(R.id.ll_jifen).setVisibility(View.GONE);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);

        mIvWechat = (ImageView) root.findViewById(R.id.iv_wechat);
        mIvAlipay = (ImageView) root.findViewById(R.id.iv_alipay);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                // The two icons work as a radio pair: the chosen row gets yuan_shi, the other
                // yuan_kong.
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed = 2;
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                break;
            // tv_cancle acts as confirm. It starts payment and closes the dialog if a method is
            // chosen, otherwise it shows a prompt and the dialog stays open.
            case R.id.tv_cancle:
                if (payMethed > 0) {
                    getPayment();
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    //发起支付
    private void getPayment() {
        switch (payMethed) {
            case 1://微信
                // Copies the WeChat fields one by one into WeiXinPay. A null params object skips
                // payment with no message, yet the dialog still dismisses after getPayment
                // returns.
                MenKanPaymentResponseVo.PayParams params = data.getWechatPayParams();
                if (checkObject(params)) {
                    WeiXinPay requestVo = new WeiXinPay();//创建微信支付对象存储需要用到的参数
                    requestVo.setNoncestr(params.getNonceStr());
                    requestVo.setAppId(params.getAppid());
                    requestVo.setPackage_value(params.getPackagestr());
                    requestVo.setSign(params.getPaySign());
                    requestVo.setPrepayid(params.getPrepayId());
                    requestVo.setTimestamp(params.getTimeStamp());
                    requestVo.setPartnerid(params.getPartnerkey());
                    WechatPayUtil.pay(requestVo);
                }
                break;
            case 2://支付宝
                // Passes the order string and the activity from setData to the Alipay helper.
                MenKanPaymentResponseVo.AliPayParams aliPayParams = data.getAliPayParams();
                if (checkObject(aliPayParams)) {
                    ALiPayUtil aLiPayUtil = new ALiPayUtil();//创建支付宝工具类
                    aLiPayUtil.alipay(aliPayParams.getAlipay(), mActivity);//调用支付方法，并传递订单信息和当前页面对象
                }
                break;
            default:
                break;
        }
    }


    public void setData(Activity activity, MenKanPaymentResponseVo.DataBean data) {
        this.data = data;
        mActivity = activity;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only a dialog opened with this name reacts; with any other opener every event is
        // ignored.
        if ("BossFaBuDialog".equals(fromClass)) {
            if (checkObject(event) && checkObject(event.getData())) {
                Object data = event.getData();
                if (data instanceof String) {
                    String msg = (String) data;
                    if ("ALiPaySuccess".equals(msg)) {
                        showSuccess();
                    }
                } else if (data instanceof WeiXin) {
                    WeiXin weiXin = (WeiXin) data;
                    // Type 3 with error code 0 counts as a successful WeChat payment for this
                    // dialog.
                    if (weiXin.getType() == 3 && weiXin.getErrCode() == 0) {
                        showSuccess();
                    }
                }
            }
        }
    }

    private void showSuccess() {
        // payMethed stays set after the dismiss that follows payment, so the first success event
        // still toasts. Resetting it to -1 ignores repeat events until a method is picked again.
        if (payMethed > 0) {
            payMethed = -1;
            mIvWechat.setImageResource(R.drawable.yuan_kong);
            mIvAlipay.setImageResource(R.drawable.yuan_kong);
            ToastUtil.success("成功支付");
        }
    }
}
