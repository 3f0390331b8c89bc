/*
 * Lets the user recharge a credit deposit: choose a deposit level, choose WeChat or Alipay, and
 * pay. initThis shows the current level from the launch extras and loads the server's level list
 * into mData, with the labels copied into mStrings. Clicks update the shared state payMethed and
 * mDictNo. The pay button sends both to "userBond/createPayOrder" with a fresh timestamp token and
 * hands the returned order data to the chosen payment SDK. The level dialog works only after the
 * list has loaded, because it reads mStrings and mData.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.BaoZhengJinRequestVo;
import com.velletor.niuren.model.network.response.PaymentResponseVo;
import com.velletor.niuren.model.network.response.UpUserBondListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.ArrayList;

/***
 * 保证金充值
 */
public class BaoZhengJinActivity extends BaseActivity {
    /**
     * 保证金等级文字
     */
    @BindView(R.id.tv_baozhengjin_left)
    TextView mTvBaozhengjinLeft;
    @BindView(R.id.iv_baozhengjin_right)
    ImageView mIvBaozhengjinRight;
    @BindView(R.id.ll_baozhengjin)
    LinearLayout mLlBaoZhengJin;
    /**
     * 将要显示在dialog里面的数据
     */
    private ArrayList<String> mStrings;
    /**
     * 服务端返回的保证金等级列表
     */
    private ArrayList<DictEntity> mData;
    /**
     * 微信支付
     */
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    /**
     * 支付宝支付
     */
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    /**
     * The three labels are read by StringUtil when the activity object is built, before initThis
     * runs.
     */
    String chuJiXinYong = StringUtil.getString(R.string.chujixinyong);
    String zhongJiXinYong = StringUtil.getString(R.string.zhongjixinyong);
    String gaoJiXinYong = StringUtil.getString(R.string.gaojixinyong);
    /**
     * 支付方式
     */
    private int payMethed = 0;
    /**
     * 要提交的信用保证金等级
     */
    private int mDictNo = 1;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bao_zheng_jin;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.xinyongbaozhengjin);
        // Bond levels 0, 1 and 2 map to the three labels; any other value leaves the layout's
        // default text.
        if (mCommonExtraData.getBondLevel() == 0) {
            mTvBaozhengjinLeft.setText(chuJiXinYong);
        } else if (1 == mCommonExtraData.getBondLevel()) {
            mTvBaozhengjinLeft.setText(zhongJiXinYong);
        } else if (2 == mCommonExtraData.getBondLevel()) {
            mTvBaozhengjinLeft.setText(gaoJiXinYong);
        }
        upUserBondList();
    }

    /**
     * 获取服务端存储的所有保证金等级列表
     */
    private void upUserBondList() {
        final RequestVo requestVo = new RequestVo();
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                // The timestamp is fetched first and placed in the token, and the list request is
                // made only inside that callback.
                requestVo.setToken(time);
                getData("userBond/upUserBondList", getNetWorkManager().upUserBondList(getParmasMap(requestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        UpUserBondListResponseVo upUserBondListResponseVo = JsonUtil.response2Bean(responseVo, UpUserBondListResponseVo.class);
                        // mData and mStrings are built in the same order from one list, so index i
                        // in the dialog always refers to mData.get(i).
                        mData = upUserBondListResponseVo.getData();
                        // If the list fails checkList, mStrings stays unset and the level dialog
                        // will not open.
                        if (checkList(mData)) {
                            mStrings = new ArrayList<>();
                            for (DictEntity dictEntity : mData) {
                                mStrings.add(dictEntity.getDictValue());
                            }
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.ll_baozhengjin, R.id.ll_alipay, R.id.ll_wechat, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //保证金
            case R.id.ll_baozhengjin:
                onBaoZhengJinLayoutClick();
                break;
            //选择支付方式
            case R.id.ll_wechat:
                // The two icons act as a radio pair: choosing one marks it filled and the other
                // empty.
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                break;
            case R.id.ll_alipay:
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed = 2;
                break;
            case R.id.tv_pay:
                if (payMethed == 0) {
                    ToastUtil.tiShi(getString(R.string.qingxuanze_zhifu));
                } else {
                    getPayment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求服务端返回支付所对应的信息
     */
    private void getPayment() {
        if (payMethed == 0) {
            ToastUtil.tiShi(getString(R.string.qingxuanze_zhifufangshi));
        } else {
            final BaoZhengJinRequestVo paymentRequestVo = new BaoZhengJinRequestVo();
            // Both values are sent as decimal strings, for example payMethed 2 becomes "2".
            paymentRequestVo.setPayMethed("" + payMethed);
            paymentRequestVo.setBondLevel("" + mDictNo);
            // A new IBasePresenter is built here for this request instead of going through the
            // activity's getData.
            final IBasePresenter presenter = new IBasePresenter(BaoZhengJinActivity.this);
            presenter.getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    paymentRequestVo.setToken(time);
                    presenter.requestData("userBond/createPayOrder", NetworkManager.getInstance().createPayOrder(presenter.getParmasMap(paymentRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            PaymentResponseVo paymentResponseVo = JsonUtil.response2Bean(responseVo, PaymentResponseVo.class);
                            PaymentResponseVo.DataBean data = paymentResponseVo.getData();
                            // Status "215" shows the server's message and starts no payment, even
                            // if data is present.
                            if (TextUtils.equals("215", responseVo.getStatus())) {
                                ToastUtil.tiShi(responseVo.getMessage());
                            } else if (data == null) {
                            } else if (1 == payMethed) {
                                // Copies the server's order fields one by one into the WeChat pay
                                // object that WechatPayUtil.pay receives.
                                WeiXinPay weiXinPay = new WeiXinPay();
                                weiXinPay.setNoncestr(data.getNonceStr());
                                weiXinPay.setAppId(data.getAppid());
                                weiXinPay.setPackage_value(data.getPackagestr());
                                weiXinPay.setSign(data.getPaySign());
                                weiXinPay.setPrepayid(data.getPrepayId());
                                weiXinPay.setTimestamp(data.getTimeStamp());
                                weiXinPay.setPartnerid(data.getPartnerkey());
                                WechatPayUtil.pay(weiXinPay);
                            } else {
                                ALiPayUtil aLiPayUtil = new ALiPayUtil();
                                aLiPayUtil.alipay(data.getAlipay(), BaoZhengJinActivity.this);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 显示保证金选择的dialog
     */
    private void onBaoZhengJinLayoutClick() {
        if (checkList(mStrings)) {
            // The array keeps the mStrings order, so the dialog's index matches the position in
            // mData.
            final String[] array = mStrings.toArray(new String[mStrings.size()]);
            DialogUtil.showSingleSelectDialog(BaoZhengJinActivity.this, "", array, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    mTvBaozhengjinLeft.setText(array[which]);
                    // which is the tapped row index. For example, tapping the second row sets
                    // mDictNo to mData.get(1).getDictNo() and puts that row's label in the text
                    // view.
                    mDictNo = mData.get(which).getDictNo();
                    dialogInterface.dismiss();
                }
            });
        }
    }
}
