/*
 * Shows one goods item's application to become platform-operated, lets the user submit a reason,
 * photos and an optional deposit payment, or leave that status when it is already held. It loads
 * the item and its state from goods/applyPlatformInfo at start, and applyData sets which controls
 * are editable and which action the button starts. Submitting first uploads any photos not yet
 * stored remotely, then calls goods/applyPlatformGoods, then starts a WeChat or Alipay payment if
 * the server returns payment parameters. Payment results and upload progress come back through the
 * event bus into onReceiveEvent. The fabuSucceed flag, shared across these paths, decides whether
 * finish() closes at once or first asks the user to confirm leaving.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.UserApplyEntity;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.ApplyPlatformGoodsRequestVo;
import com.velletor.niuren.model.network.request.boss.GoodsInfoRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.ApplyPlatformInfoResponseVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

public class ShenQingZiYingActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.spv_selecter)
    SelectPhotoView mSnplMomentAddPhotos;
    @BindView(R.id.tv_baozhengjin)
    TextView tv_baozhengjin;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_good_img)
    ImageView iv_good_img;
    @BindView(R.id.tv_good_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kucun)
    TextView tv_kucun;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_apply_rule)
    TextView tv_apply_rule;
    @BindView(R.id.tv_log_content)
    TextView tv_log_content;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.iv_yuezhifu)
    ImageView iv_yuezhifu;
    @BindView(R.id.ll_shangpin_root)
    LinearLayout ll_shangpin_root;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    /**
     * Holds both remote URLs and local file paths; applyData replaces it with the server's saved
     * list and onActivityResult replaces it with the picker view's data.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();
    /**
     * One instance is reused across submit attempts, so fields set by an earlier attempt, such as
     * the pay method, stay set if a later attempt skips setting them.
     */
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo = new ApplyPlatformGoodsRequestVo();
    private ProgressDialog mHorizontalProgressDialog;
    /**
     * When true, finish() closes without asking; set after a successful request, for locked audit
     * states, or once the user confirms leaving.
     */
    private boolean fabuSucceed;
    /**
     * Server message from a successful apply; showSuccess only shows its closing dialog when this
     * is non-empty.
     */
    private String mMessage;
    /**
     * If non-empty, pressing the exit button shows this notice instead of starting the exit flow.
     */
    private String mExitPlatformMsg;
    /**
     * Null until applyPlatformInfo returns, so the apply and item-detail clicks do nothing before
     * the load completes.
     */
    private BusinessEntity mBusinessEntity;
    private PayPasswordDialog mPayPasswordDialog;
    /**
     * Deposit amount from the server; zero or less hides the payment section.
     */
    private int mNeedPayMoney;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shen_qing_zi_ying;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "平台自营商品申请");
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 6);
        // The id passed here is the business id from the launching extras, and it is sent as the
        // goods id of the info request.
        applyPlatformInfo(mCommonExtraData.getBusinessId());
        initProgressDialog();
        ll_shangpin_root.setBackgroundColor(getResources().getColor(R.color.color_background_gray));
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    private void applyPlatformInfo(int goodsId) {
        GoodsInfoRequestVo goodsInfoRequestVo = new GoodsInfoRequestVo();
        goodsInfoRequestVo.setGoodsId(goodsId);
        getData("goods/applyPlatformInfo", NetworkManager.getInstance().applyPlatformInfo(getParmasMap(goodsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ApplyPlatformInfoResponseVo applyPlatformInfoResponseVo = JsonUtil.response2Bean(responseVo, ApplyPlatformInfoResponseVo.class);
                // Only a successfully parsed response reaches applyData; otherwise the screen
                // keeps its empty views and mBusinessEntity stays null.
                if (checkObject(applyPlatformInfoResponseVo)) {
                    applyData(applyPlatformInfoResponseVo);
                }
            }
        });
    }


    /**
     * The three payment rows form a radio group: each click clears all three icons but one and
     * sets payMethed to 1 for WeChat, 2 for Alipay or 3 for balance.
     */
    @OnClick({R.id.tv_apply, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_shangpin_root,R.id.ll_yuezhifu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed = 2;
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                break;
            case R.id.tv_apply:
                if (checkObject(mBusinessEntity)) {
                    // Audit states 2 and 6 are the ones where applyData labels this button as
                    // leaving platform operation, so the click runs the exit path instead of a new
                    // application.
                    if (2 == mBusinessEntity.getAuditState() || 6 == mBusinessEntity.getAuditState()) {
                        if (checkString(mExitPlatformMsg)) {
                            DialogUtil.showNoticeDialog(ShenQingZiYingActivity.this, mExitPlatformMsg);
                        } else {
                            tuiChuZiYing();
                        }
                    } else {
                        // Balance payment needs the pay password first; only the dialog's success
                        // callback continues to the request, and dismissing it sends nothing.
                        if (3 == payMethed) {
                            mPayPasswordDialog = new PayPasswordDialog(this, new PayPasswordDialog.OnDismissListener() {
                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void success() {
                                    mApplyPlatformGoodsRequestVo.setPayPwd();
                                    applyPlatformGoods(mBusinessEntity.getGoodsId());
                                }
                            });
                            mPayPasswordDialog.show(this);
                        } else {
                            applyPlatformGoods(mBusinessEntity.getGoodsId());
                        }
                    }
                }
                break;
            case R.id.ll_shangpin_root:
                // Opens the item's detail page with its goods id, once the item is loaded.
                if (checkObject(mBusinessEntity)) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(mBusinessEntity.getGoodsId());
                    JumpUtil.startShangPinDetailActivity(this, commonExtraData);
                }
                break;
            case R.id.ll_yuezhifu:
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_shi);
                payMethed = 3;
                break;
        }
    }

    /**
     * Built once in initThis; applyPlatformGoods sets its maximum to the photo count before
     * showing it, and progress events advance it.
     */
    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
    }

    /**
     * Stays -1 until a payment row is clicked; applyPlatformGoods rejects values of 0 or less
     * while the payment section is visible.
     */
    int payMethed = -1;

    /**
     * Checks run in order, reason text, then at least one photo, then a pay method, and the first
     * failure shows a toast and returns before anything is uploaded.
     */
    private void applyPlatformGoods(int goodsId) {
        String content = et_content.getText().toString().trim();
        if (!checkString(content)) {
            ToastUtil.tiShi("请填写申请理由");
            return;
        }
        if (!checkList(mUpLoadPhotoPaths)) {
            ToastUtil.tiShi("请上传相关图片");
            return;
        }

        // isShown() is true only while ll_pay and its ancestors are visible, so when applyData hid
        // the section no pay method is needed or sent.
        if (ll_pay.isShown()) {
            if (payMethed <= 0) {
                ToastUtil.tiShi(getString(R.string.qingxuanze_zhifufangshi_));
                return;
            }
            mApplyPlatformGoodsRequestVo.setPayMethed("" + payMethed);
        }

        mApplyPlatformGoodsRequestVo.setApplyContent(content);
        mApplyPlatformGoodsRequestVo.setGoodsId("" + goodsId);
        // The maximum counts all photos, including ones already remote; with 3 photos the dialog
        // closes itself when a progress event reports 3.
        mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
        mHorizontalProgressDialog.show();
        OssUploadManager ossUploadManager = new OssUploadManager();

        ArrayList<String> upLoadedPaths = new ArrayList<>();
        ArrayList<String> notUpLoadedPaths = new ArrayList<>();
        // Paths containing the storage bucket prefix are already uploaded and are kept as they
        // are; all others go to the uploader.
        for (String photoPath : mUpLoadPhotoPaths) {
            if (photoPath.contains("https://media-bucket.example/")) {
                upLoadedPaths.add(photoPath);
            } else {
                notUpLoadedPaths.add(photoPath);
            }
        }
        // On success the new object keys are appended after the kept remote paths, so the
        // request's image list holds the remote photos first, then the new uploads.
        ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objectKeys) {
                upLoadedPaths.addAll(objectKeys);
                mApplyPlatformGoodsRequestVo.setApplyImageList(upLoadedPaths);
                // The rest runs via runOnUiThread because it touches dialogs and views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHorizontalProgressDialog.dismiss();
                                HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(ShenQingZiYingActivity.this, "正在申请中，请稍候");
                                horizontalProgressDialog.setCancelable(false);
                                horizontalProgressDialog.show();
                                // If there were local photos but no keys came back, the upload is
                                // treated as rejected: the user is told the image format is
                                // unsupported and no apply request is sent.
                                if (checkList(notUpLoadedPaths) && !checkList(objectKeys)) {
                                    horizontalProgressDialog.dismiss();
                                    DialogUtil.showNoticeDialog(ShenQingZiYingActivity.this, "您上传的图片格式不支持，请更换图片再试");
                                } else {
                                    // A fresh presenter sends the request; its response closes
                                    // both the activity's own progress and the in-progress dialog
                                    // before the result is handled.
                                    IBasePresenter presenter = new IBasePresenter(ShenQingZiYingActivity.this);
                                    presenter.requestData("goods/applyPlatformGoods", NetworkManager.getInstance().applyPlatformGoods(presenter.getParmasMap(mApplyPlatformGoodsRequestVo)), new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            dismissProgress();
                                            horizontalProgressDialog.dismiss();
                                            applyPlatformData(responseVo);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).start();
            }
        }, 4, "");
    }

    /**
     * Sets fabuSucceed as soon as the request succeeds, before any payment finishes, so backing
     * out during payment closes without the leave prompt.
     */
    private void applyPlatformData(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {
            mMessage = responseVo.getMessage();
            fabuSucceed = true;
            HongBaoPaymentResponseVo paymentResponseVo = JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
            HongBaoPaymentResponseVo.DataBean data = paymentResponseVo.getData();
            if (data != null) {
                HongBaoPaymentResponseVo.PayParams payParams = data.getPayParams();
                if (payParams != null) {
                    // Only payMethed 1 builds a WeChat order from the returned parameters; any
                    // other value, balance included, goes to the Alipay branch with the returned
                    // order string.
                    if (1 == payMethed) {//微信
                        WeiXinPay weiXinPay = new WeiXinPay();
                        weiXinPay.setNoncestr(payParams.getNonceStr());
                        weiXinPay.setAppId(payParams.getAppid());
                        weiXinPay.setPackage_value(payParams.getPackagestr());
                        weiXinPay.setSign(payParams.getPaySign());
                        weiXinPay.setPrepayid(payParams.getPrepayId());
                        weiXinPay.setTimestamp(payParams.getTimeStamp());
                        weiXinPay.setPartnerid(payParams.getPartnerkey());
                        WechatPayUtil.pay(weiXinPay);
                    } else {//支付宝
                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                        aLiPayUtil.alipay(payParams.getAlipay(), this);
                    }
                } else {
                    // Without payment parameters nothing remains to pay, so success is shown at
                    // once; with them, success waits for the payment event.
                    showSuccess();
                }
            } else {
                showSuccess();
            }

        } else {
            // A failed request keeps the leave prompt active so the user is asked before unsaved
            // input is dropped.
            fabuSucceed = false;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles three kinds of event data: upload progress, the Alipay success string and the WeChat
     * result; anything else is ignored.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                Object data = event.getData();
                if (data instanceof ProgressDataBean) {
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                    // Progress is set first, so the dialog closes on the event that makes progress
                    // equal the maximum photo count.
                    if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                        mHorizontalProgressDialog.dismiss();
                    }
                } else if (data instanceof String) {//字符串类型 在这处理
                    String eventMsg = (String) data;
                    if ("ALiPaySuccess".equals(eventMsg)) {
                        showSuccess();
                    }
                } else if (data instanceof WeiXin) {
                    WeiXin weiXin = (WeiXin) data;
                    // Only WeChat results of type 3 with error code 0 count as paid; failed or
                    // cancelled payments leave the screen open.
                    if (weiXin.getType() == 3) {
                        if (weiXin.getErrCode() == 0) {
                            showSuccess();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the cache-refresh event on every call, but closes the screen only when the server
     * returned a message; otherwise the user stays on this screen.
     */
    private void showSuccess() {
        CommonEvent commonEvent0 = new CommonEvent();
        commonEvent0.setData("AddShangPinCache");
        EventUtil.sendEvent(commonEvent0);
        if (checkString(mMessage)) {
            DialogUtil.showCantNotCancleNoticeDialog(ShenQingZiYingActivity.this, mMessage, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
    }

    /**
     * Fills every view from the info response; nothing is set when the data or its goods entry is
     * null.
     */
    private void applyData(ApplyPlatformInfoResponseVo applyPlatformInfoResponseVo) {
        ApplyPlatformInfoResponseVo.DataBean data = applyPlatformInfoResponseVo.getData();
        if (checkObject(data)) {
            mExitPlatformMsg = data.getExitPlatformMsg();
            mBusinessEntity = data.getGoods();
            if (checkObject(mBusinessEntity)) {
                initBusiness();

                String applyRule = data.getApplyRule();
                setText(tv_apply_rule, applyRule);
                setText(tv_log_content, data.getApplyStateName());
                UserApplyEntity userApply = data.getUserApply();

                mNeedPayMoney = data.getPayMoney();
                // Audit state 1 hides payment even when a deposit amount is returned.
                if(mNeedPayMoney <= 0 || mBusinessEntity.getAuditState()==1){
                    gone(ll_pay);
                }else {
                    visible(ll_pay);
                    setText(tv_baozhengjin, "当前需缴纳：" + parseChinesePrice(mNeedPayMoney));
                }

                // The balance row appears only for a positive balance, so payMethed 3 can only be
                // picked when the user has funds.
                int userAmount = data.getUserAmount();
                if (userAmount>0){
                    findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
                    setText(tv_yue, "余额（" + parsePriceNoYuan(userAmount)+"）");
                }else {
                    findViewById(R.id.ll_yuezhifu).setVisibility(View.GONE);
                }

                if (checkObject(userApply)) {
                    et_content.setText(userApply.getApplyContent());
                    // A previous application refills the reason and photos, so resubmitting sends
                    // the saved remote photos again without uploading them.
                    mUpLoadPhotoPaths = userApply.getApplyImgList();
                    if (checkList(mUpLoadPhotoPaths)) {
                        mSnplMomentAddPhotos.setData(mUpLoadPhotoPaths);
                    }
                }
                //这些审核状态下不可编辑
                if (1 == mBusinessEntity.getAuditState() || 2 == mBusinessEntity.getAuditState() || 5 == mBusinessEntity.getAuditState() || 6 == mBusinessEntity.getAuditState()) {
                    et_content.setEnabled(false);
                    mSnplMomentAddPhotos.unEnableEdit();
                    // Locked states also set the flag, so leaving a read-only screen never shows
                    // the leave prompt.
                    fabuSucceed = true;
                }

                //根据审核状态隐藏按钮或显示申请/退出自营
                if (1 == mBusinessEntity.getAuditState() || 5 == mBusinessEntity.getAuditState()) {
                    // States 1 and 5 hide the button, 2 and 6 turn it into the exit action, and
                    // any other state offers a new application.
                    gone(tv_apply);
                } else if (2 == mBusinessEntity.getAuditState() || 6 == mBusinessEntity.getAuditState()) {
                    visible(tv_apply);
                    setText(tv_apply, "退出自营");
                } else {
                    visible(tv_apply);
                    setText(tv_apply, "立即申请");
                }
            }
        }
    }

    /**
     * Fills the item card; the price view's format is set by CommonBusinessUtil.
     */
    private void initBusiness() {
        if (checkObject(mBusinessEntity)) {
            loadImage(iv_good_img, mBusinessEntity.getGoodsImg());
            setText(tv_title, mBusinessEntity.getGoodsName());
            CommonBusinessUtil.setGoodPrice(mBusinessEntity, tv_price);
            int goodsCount = mBusinessEntity.getGoodsCount();
            // A stock count of zero or below is shown as 0 in red text.
            if (goodsCount > 0) {
                setText(tv_kucun, "库存:" + goodsCount);
                tv_kucun.setTextColor(getResources().getColor(R.color.black_h2));
            } else {
                setText(tv_kucun, "库存:0");
                tv_kucun.setTextColor(getResources().getColor(R.color.color_red_text));
            }
            setText(tv_xiaoliang, "销量:" + mBusinessEntity.getOrderCount());
        }
    }

    /**
     * Asks for confirmation, then calls goods/exitPlatformGoods with a non-cancellable progress
     * dialog; a failed response only closes that dialog and the screen stays open.
     */
    private void tuiChuZiYing() {
        DialogUtil.showConfirmDialog(this, "确定退出自营吗？退出后保障金将会退回到APP账户余额,商品将不在自营范围内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(ShenQingZiYingActivity.this, "正在设置，请稍候");
                horizontalProgressDialog.setCancelable(false);
                horizontalProgressDialog.show();
                IBasePresenter iBasePresenter = new IBasePresenter(ShenQingZiYingActivity.this);
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                simpleRequestVo.setGoodsId("" + mBusinessEntity.getGoodsId());
                iBasePresenter.requestData("goods/exitPlatformGoods", NetworkManager.getInstance().exitPlatformGoods(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        horizontalProgressDialog.dismiss();
                        if (responseVo.isSucceed()) {
                            // The flag is set before the message dialog so its finish() call
                            // closes the screen instead of prompting.
                            fabuSucceed = true;
                            CommonEvent commonEvent0 = new CommonEvent();
                            commonEvent0.setData("AddShangPinCache");
                            EventUtil.sendEvent(commonEvent0);
                            DialogUtil.showCantNotCancleNoticeDialog(ShenQingZiYingActivity.this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result for request code 256 is used; the photo view is updated first
        // and the path list is then read back from it, so both hold the same list.
        if (data != null && resultCode == RESULT_OK && 256 == requestCode) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) list);
            mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
        }
    }

    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
        } else {
            // Confirming sets the flag and calls finish() again, which this time reaches
            // super.finish(); cancelling keeps the screen open.
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }
}
