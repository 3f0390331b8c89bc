/*
 * Bottom dialog where the user chooses whether an order gets an invoice and, if so, a personal or
 * company header plus contact details, then saves the choice to the server. Callers open it
 * through show(orderID, listener), which stores both and fetches the saved invoice profile to
 * prefill the text fields and load the notice text. Two pairs of toggle buttons flip the noFaPiao
 * and geRenFaPiao flags and show or hide the matching sections. The confirm button builds a fresh
 * UserInvoiceRequestVo from the flags and fields, validates it, and passes it to saveInvoice. On a
 * successful save, saveInvoice closes the dialog and reports back through the listener.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.entity.UserInvoiceEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserInvoiceRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;

/**
 * 发票信息输入弹窗
 */

public class FaPiaoInputDialog extends BaseBottomDialog {
    /**
     * Starts true and changes only on the two content toggles. It is never reset, so a reopened
     * instance keeps the last choice.
     */
    private boolean noFaPiao = true;     //不开发票
    /**
     * Chooses the invoice header type: true sends head type 0, false sends 1 and requires company
     * and tax number. Like noFaPiao, it survives between shows.
     */
    private boolean geRenFaPiao = true;     //个人
    /**
     * Set by show() and copied into every save request.
     */
    private String orderID;             //订单id

    private TextView tv_geren;              //发票信息
    private TextView tv_danwei;             //发票信息
    private TextView tv_shangpinmingxi;     //发票内容
    private TextView tv_bukaifapiao;        //发票内容

    private LinearLayout ll_content;        //发票内容
    private LinearLayout ll_danwei;         //单位信息

    private ClearableEditText et_kaipiaodanwei;         //开发票单位
    private ClearableEditText et_kaipiaoshibiehao;      //开发票识别号
    private ClearableEditText et_kaipiaorenlxingming;   //开发票联系人姓名
    private ClearableEditText et_kaipiaorenlianxifangshi;   //开发票联系方式
    private ClearableEditText et_kaipiaorenyouxiang;    //开发票人邮箱

    /**
     * Stays null until invoiceInfo succeeds, so tapping the notice before then passes null to the
     * notice dialog.
     */
    private String mInvoiceNotice; //发票说明
    private TextView tv_sure;              //确定
    /**
     * Optional. saveInvoice checks it for null before calling it.
     */
    private OnEditFaPiaoListener onEditFaPiaoListener;
    /**
     * Rebuilt on every confirm tap and read by saveInvoice from this field, not from a parameter.
     */
    private UserInvoiceRequestVo mUserInvoiceRequestVo;

    public interface OnEditFaPiaoListener {
        /**
         * needFapiao is false when the user picked no invoice and true for a validated invoice
         * request.
         */
        void onEdit(boolean needFapiao);
    }


    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_fapiao;
    }

    public FaPiaoInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initThis(View inflate) {
        // All views come from the inflated dialog layout. The click handlers below capture these
        // fields, so every id must exist in that layout.
        tv_geren = (TextView) inflate.findViewById(R.id.tv_geren);

        ll_content = (LinearLayout) inflate.findViewById(R.id.ll_content);
        tv_danwei = (TextView) inflate.findViewById(R.id.tv_danwei);
        ll_danwei = (LinearLayout) inflate.findViewById(R.id.ll_danwei);

        et_kaipiaodanwei = (ClearableEditText) inflate.findViewById(R.id.et_kaipiaodanwei);
        et_kaipiaoshibiehao = (ClearableEditText) inflate.findViewById(R.id.et_kaipiaoshibiehao);
        et_kaipiaorenlxingming = (ClearableEditText) inflate.findViewById(R.id.et_kaipiaorenlxingming);
        et_kaipiaorenlianxifangshi = (ClearableEditText) inflate.findViewById(R.id.et_kaipiaorenlianxifangshi);
        et_kaipiaorenyouxiang = (ClearableEditText) inflate.findViewById(R.id.et_kaipiaorenyouxiang);

        tv_bukaifapiao = (TextView) inflate.findViewById(R.id.tv_bukaifapiao);
        tv_shangpinmingxi = (TextView) inflate.findViewById(R.id.tv_shangpinmingxi);
        tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);

        tv_shangpinmingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the content section here and hiding it in the other handler keeps its
                // visibility in step with noFaPiao.
                ll_content.setVisibility(View.VISIBLE);
                noFaPiao = false;
                setSelectStyle(tv_shangpinmingxi, tv_bukaifapiao);
            }
        });

        tv_bukaifapiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noFaPiao = true;
                ll_content.setVisibility(View.GONE);
                setSelectStyle(tv_bukaifapiao, tv_shangpinmingxi);
            }
        });

        tv_geren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geRenFaPiao = true;
                // The company fields are only hidden, not cleared; in personal mode their text is
                // simply never read.
                ll_danwei.setVisibility(View.GONE);
                setSelectStyle(tv_geren, tv_danwei);
            }
        });

        tv_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geRenFaPiao = false;
                ll_danwei.setVisibility(View.VISIBLE);
                setSelectStyle(tv_danwei, tv_geren);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no invoice, only OpenInvoice 0 and the order id are sent, and no field is
                // validated.
                if (noFaPiao) {
                    mUserInvoiceRequestVo = new UserInvoiceRequestVo();
                    mUserInvoiceRequestVo.setOpenInvoice(0);
                    mUserInvoiceRequestVo.setOrderId(orderID);
                    saveInvoice(false);

                } else {
                    mUserInvoiceRequestVo = new UserInvoiceRequestVo();
                    mUserInvoiceRequestVo.setOpenInvoice(1);
                    mUserInvoiceRequestVo.setOrderId(orderID);
                    String kaipiaodanwei = et_kaipiaodanwei.getText().toString();
                    String kaipiaoshibiehao = et_kaipiaoshibiehao.getText().toString();
                    String kaipiaorenlxingming = et_kaipiaorenlxingming.getText().toString();
                    String kaipiaorenlianxifangshi = et_kaipiaorenlianxifangshi.getText().toString();
                    String kaipiaorenyouxiang = et_kaipiaorenyouxiang.getText().toString();

                    // Validation runs in a fixed order: name, mobile, mail, then company and tax
                    // number for company headers. The first field rejected by checkString shows a
                    // toast and stops the save. Example: personal mode with all three contact
                    // fields filled sends OpenInvoice 1, InvoiceType 0, InvoiceHeadType 0 and
                    // calls saveInvoice(true).
                    if (!checkString(kaipiaorenlxingming)) {
                        ToastUtil.tiShi("请填写开票人姓名");
                    } else {
                        mUserInvoiceRequestVo.setContactsName(kaipiaorenlxingming);

                        if (!checkString(kaipiaorenlianxifangshi)) {
                            ToastUtil.tiShi("请填写收发票人联系方式");
                        } else {
                            mUserInvoiceRequestVo.setContactsMobile(kaipiaorenlianxifangshi);

                            if (!checkString(kaipiaorenyouxiang)) {
                                ToastUtil.tiShi("请填写收发票人邮箱");
                            } else {
                                mUserInvoiceRequestVo.setContactsMail(kaipiaorenyouxiang);
                                mUserInvoiceRequestVo.setInvoiceType(0);

                                if (geRenFaPiao) {
                                    //如果是个人发票
                                    mUserInvoiceRequestVo.setInvoiceHeadType(0);
                                } else {
                                    //如果是单位发票
                                    mUserInvoiceRequestVo.setInvoiceHeadType(1);
                                    // In company mode both checks return early, so
                                    // saveInvoice(true) below runs only once company and tax
                                    // number pass.
                                    if (!checkString(kaipiaodanwei)) {
                                        ToastUtil.tiShi("请填写开票单位");
                                        return;
                                    } else {
                                        mUserInvoiceRequestVo.setInvoiceCompany(kaipiaodanwei);
                                        if (!checkString(kaipiaoshibiehao)) {
                                            ToastUtil.tiShi("请填写填写纳税人识别号");
                                            return;
                                        } else {
                                            mUserInvoiceRequestVo.setInvoiceNumber(kaipiaoshibiehao);
                                        }
                                    }
                                }
                                // Reached for personal headers after the three contact checks, and
                                // for company headers after all five.
                                saveInvoice(true);
                            }
                        }
                    }
                }
            }
        });

        inflate.findViewById(R.id.tv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showNoticeDialog(mContext, mInvoiceNotice);
            }
        });

        // Closing discards input without a request and without calling the listener.
        inflate.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(String orderID, OnEditFaPiaoListener onEditFaPiaoListener) {
        // The dialog is shown before the listener and order id are stored. The profile request
        // starts afterwards, so its result fills the fields once it arrives.
        super.show();
        this.onEditFaPiaoListener = onEditFaPiaoListener;
        this.orderID = orderID;
        invoiceInfo();
    }

    /**
     * Fetches the saved invoice profile using a request with no extra parameters. Responses that
     * are not successful are ignored, leaving the fields as they were.
     */
    private void invoiceInfo() {
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("user/invoice/invoiceInfo", NetworkManager.getInstance().invoiceInfo(iBasePresenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                    // The notice text is taken whenever data is present, even if no saved profile
                    // comes with it.
                    if (checkObject(simpleResponseVoData)) {
                        mInvoiceNotice = simpleResponseVoData.getInvoiceNotice();
                        UserInvoiceEntity userInvoice = simpleResponseVoData.getUserInvoice();
                        if (checkObject(userInvoice)) {
                            // Only the text fields are prefilled; the toggle flags and their
                            // styles are not changed by the saved profile.
                            et_kaipiaodanwei.setText(userInvoice.getInvoiceCompany());
                            et_kaipiaoshibiehao.setText(userInvoice.getInvoiceNumber());
                            et_kaipiaorenlianxifangshi.setText(userInvoice.getContactsMobile());
                            et_kaipiaorenyouxiang.setText(userInvoice.getContactsMail());
                            et_kaipiaorenlxingming.setText(userInvoice.getContactsName());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends mUserInvoiceRequestVo and blocks input behind a non-cancelable progress dialog until
     * any response arrives.
     */
    private void saveInvoice(final boolean needFapiao) {
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在设置开票信息");
        horizontalProgressDialog.setCancelable(false);
        horizontalProgressDialog.show();

        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("user/invoice/saveInvoice", NetworkManager.getInstance().saveInvoice(iBasePresenter.getParmasMap(mUserInvoiceRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The progress dialog closes on every response, so a failed save leaves this
                // dialog open with its input for another try.
                horizontalProgressDialog.dismiss();
                if (responseVo.isSucceed()) {
                    // Success closes the dialog, notifies the listener with the needFapiao value
                    // passed in, then shows the server's message in a notice dialog.
                    dismiss();
                    if (onEditFaPiaoListener != null) {
                        onEditFaPiaoListener.onEdit(needFapiao);
                    }
                    DialogUtil.showNoticeDialog(mContext, responseVo.getMessage());
                }
            }
        });
    }

    /**
     * Styles one toggle of a pair as chosen (theme outline, primary text colour) and the other as
     * not chosen (gray outline, dark text). Callers pass the tapped button first.
     */
    private void setSelectStyle(TextView selected, TextView notSelect) {
        selected.setBackgroundResource(R.drawable.shape_bg_kongxin_theme_round_10);
        selected.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        notSelect.setBackgroundResource(R.drawable.shape_bg_kongxin_gray_round_10);
        notSelect.setTextColor(mContext.getResources().getColor(R.color.black_h4));
    }
}
