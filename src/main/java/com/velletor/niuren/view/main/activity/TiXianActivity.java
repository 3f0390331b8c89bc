/*
 * Runs the wallet withdrawal screen. It shows the balance and an HTML notice taken from the wallet
 * data, and re-validates the typed amount on every edit against a 20 to 5000 range and the
 * balance. Each edit also computes a service fee and an optional coin offset into the labels. The
 * coin switch reads the fee state that the text watcher last stored and sets the coin type on a
 * shared request object. Submitting checks the SMS code, asks for confirmation, fetches a
 * timestamp and only then posts the request; on success it opens a result page and finishes.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.CountDownManager;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ExtractMoneyRequestVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.model.network.response.MyWalletResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class TiXianActivity extends BaseActivity {
    @BindView(R.id.tv_lingqian)
    TextView tv_lingqian;
    @BindView(R.id.iv_pay_img)
    ImageView iv_pay_img;
    @BindView(R.id.tv_tixiandao)
    TextView tv_tixiandao;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.et_input_number)
    EditText et_input_number;
    @BindView(R.id.et_regist_code)
    ClearableEditText et_regist_code;
    @BindView(R.id.wv_notice)
    ProgressWebView wv_notice;
    @BindView(R.id.tv_fuwuei)
    TextView tv_fuwuei;
    @BindView(R.id.tv_duihuan)
    TextView tv_duihuan;
    @BindView(R.id.tv_need_niubi)
    Switch tv_need_niubi;
    @BindView(R.id.tv_shijidaozhang)
    TextView tv_shijidaozhang;
    /**
     * One request object for the screen's lifetime: the switch writes its coin type, and money,
     * token and code are filled in just before each send, so values from an earlier attempt stay
     * until overwritten.
     */
    private ExtractMoneyRequestVo mExtractMoney;
    /**
     * Amount captured by the submit click; used for the confirm text, the request (times 100) and
     * the success page.
     */
    private float mMoney;
    private CountDownManager mCountDownManager;
    /**
     * Last amount the watcher parsed. Text that does not parse leaves it unchanged, so clearing
     * the field keeps the previous value for the send-code check and the switch listener.
     */
    private Float mTiXianMoney = 0f;
    private float mFuwufei = 0f;
    private float mUserCoin;
    /**
     * Coin offset from the whole coin balance; stays 0 when the user has no coins, because it is
     * only set inside the coin branch of initThis.
     */
    private float mDikou;
    private boolean mSelectDiKou;
    /**
     * Offset actually applicable, capped at the fee truncated to one decimal; written only by the
     * watcher when the fee exceeds 0.1 and read when the switch is turned on.
     */
    private float mShijiDiKou;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ti_xian;
    }

    @Override
    protected void initThis() {
        mExtractMoney = new ExtractMoneyRequestVo();
        TopUtil.setTitle(this, "提现");
        setText(tv_lingqian, parsePriceNoYuan(mCommonExtraData.getData().getBalance()) + "元");
        MyWalletResponseVo.DataBean mData = mCommonExtraData.getData();
        setText(tv_lingqian, parseChinesePrice(mData.getBalance()));
        // The countdown drives the code button and is started only after a successful send-code
        // response.
        mCountDownManager = new CountDownManager(mBtnGetCode);
        // A transparent background lets the layout behind the notice show through.
        wv_notice.setBackgroundColor(Color.TRANSPARENT);
        wv_notice.loadDataWithBaseURL("提现说明", mCommonExtraData.getData().getWalletExplain(), "text/html", "utf-8", null);
        // Read once; coin labels and offsets never see later changes to the coin balance.
        mUserCoin = mCommonExtraData.getData().getUserCoin();
        et_input_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                Float parsed = null;
                if (checkString(string)) {
                    try {
                        parsed = Float.valueOf(string);
                    } catch (NumberFormatException e) {
                        // A lone "." is not an amount yet.
                    }
                }
                if (parsed != null) {
                    mTiXianMoney = parsed;
                    // Writing "5000" back into the field re-enters this watcher, and the capped
                    // value then goes through the range and balance checks below.
                    if (mTiXianMoney > 5000) {
                        et_input_number.setText("5000");
                        ToastUtil.tiShi("每天最多支持提现5000元");
                    } else if (mTiXianMoney < 20) {
                        visible(findViewById(R.id.tv_notice));
                        gone(findViewById(R.id.ll_suanshu));
                    } else {
                        // Dividing the stored balance by 100 puts it in the same unit as the typed
                        // amount, e.g. 12345 becomes 123.45.
                        float balance = mCommonExtraData.getData().getBalance() / 100.0f;
                        if (mTiXianMoney > balance) {
                            DialogUtil.showCantNotCancleNoticeDialog(TiXianActivity.this, "提现金额不得大于可提现余额，请减少提现金额再试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Resetting to "0" re-runs the watcher, which then takes the
                                    // under-20 branch.
                                    et_input_number.setText("0");
                                }
                            });
                        } else {
                            gone(findViewById(R.id.tv_notice));
                            visible(findViewById(R.id.ll_suanshu));
                            mFuwufei = getMoneyTwoWeiNumber((float) (mTiXianMoney * 0.6));
                            // The amount plus its fee must fit within the balance, not the amount
                            // alone.
                            if (mTiXianMoney + mFuwufei > balance) {
                                DialogUtil.showCantNotCancleNoticeDialog(TiXianActivity.this, "提现" + String.valueOf(mTiXianMoney) + "元，钱包所剩余额不足以支付服务费，请减少提现金额", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        et_input_number.setText("0");
                                    }
                                });
                            } else {
                                // With coins selected, the label shows what remains of the fee
                                // after the offset, or zero when the offset covers it.
                                if (mSelectDiKou) {
                                    if (mFuwufei > mDikou) {
                                        tv_fuwuei.setText("服务费" + getMoneyTwoWeiNumber((mFuwufei - mDikou) * 100) + "元");
                                        tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费" + getMoneyTwoWeiNumber((mFuwufei - mDikou) * 100) + "元");
                                    } else {
                                        tv_fuwuei.setText("服务费0元");
                                        tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费0元");
                                    }
                                } else {
                                    tv_fuwuei.setText("服务费" + mFuwufei + "元");
                                    if (mFuwufei > 0) {
                                        tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费" + mFuwufei + "元");
                                    } else {
                                        setText(tv_shijidaozhang, "实际到账0元");
                                    }
                                }
                                // Ten coins make one unit of offset. Example: 35 coins give 3.5,
                                // and a fee of 1.27 takes the first branch, so tmp is 12 and 12
                                // coins cover 1.2. With 8 coins, 0.8 is less than the fee, so all
                                // 8 coins and 0.8 are used.
                                float dikou = mUserCoin / 10;
                                if (mFuwufei > 0.1) {
                                    tv_need_niubi.setEnabled(true);
                                    if(dikou > mFuwufei){
                                        int tmp = (int) (mFuwufei * 10);
                                        float roundedDikou = tmp / 10f;
                                        mShijiDiKou = roundedDikou;
                                        setText(tv_duihuan, "可用" + tmp + "牛币兑换" + roundedDikou + "元");
                                    }else{
                                        mShijiDiKou = dikou;
                                        setText(tv_duihuan, "可用" + (int)mUserCoin + "牛币兑换" + dikou + "元");
                                    }
                                } else {
                                    // Unchecking a checked switch fires its listener, which resets
                                    // the coin type to "0".
                                    tv_need_niubi.setEnabled(false);
                                    tv_need_niubi.setChecked(false);
                                    setText(tv_duihuan, "可用0牛币兑换0元");
                                }
                            }
                        }
                    }
                } else {
                    // Reached for empty or unparseable text: the labels return to their defaults
                    // and coin use is switched off.
                    setText(tv_fuwuei, "收取0.6%服务费");
                    setText(tv_shijidaozhang, "实际到账0元");
                    setText(tv_duihuan, "最多可用" + (int)mUserCoin + "牛币兑换");
                    tv_need_niubi.setChecked(false);
                }
            }
        });
        // The coin row and the switch listener exist only for users with coins; otherwise the
        // request's coin type is never set here.
        if (mUserCoin > 0) {
            visible(findViewById(R.id.ll_dikou));
            mDikou = getMoneyOneWeiNumber(mUserCoin / 10);
            setText(tv_duihuan, "最多可用" + (int)mUserCoin + "牛币兑换");
            tv_need_niubi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mSelectDiKou = isChecked;
                    mExtractMoney.setCoinType(isChecked ? "1" : "0");
                    // mTiXianMoney starts at 0, so toggling before any amount is parsed only
                    // records the flag and the coin type.
                    if (mTiXianMoney > 0) {
                        if (isChecked) {
                            if (mFuwufei > mDikou) {
                                tv_fuwuei.setText("服务费" + getMoneyTwoWeiNumber((mFuwufei - mDikou) * 100) + "元");
                                tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费" + getMoneyTwoWeiNumber((mFuwufei - mDikou) * 100) + "元");
                            } else {
                                // Takes the last digit of the fee in hundredths. For a fee of
                                // 1.27, 127 % 10 is 7, so 1.27 - 1.2 is shown. For 1.20 the digit
                                // is 0, so the fee shows as zero.
                                float tmpYu = (int) ((mFuwufei * 100) % 10);
                                if (tmpYu > 0) {
                                    tv_fuwuei.setText("服务费" + formatDouble(mFuwufei - mShijiDiKou) + "元");
                                    tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费" + formatDouble(mFuwufei - mShijiDiKou) + "元");
                                } else {
                                    tv_fuwuei.setText("服务费" + 0 + "元");
                                    tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费0元");
                                }
                            }
                            // The coin type is sent with the request: "1" when coins are used, "0"
                            // when not. It is set whenever the switch is toggled.
                            mExtractMoney.setCoinType("1");
                        } else {
                            // Turning coins off restores the full fee. The arrival label is left
                            // untouched when the fee is zero.
                            tv_fuwuei.setText("服务费" + mFuwufei + "元");
                            if (mFuwufei > 0) {
                                tv_shijidaozhang.setText("实际到账" + String.valueOf(mTiXianMoney) + "元，服务费" + mFuwufei + "元");
                            }
                            mExtractMoney.setCoinType("0");
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_tixian})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                String number = et_input_number.getText().toString().trim();
                if (checkString(number)) {
                    Float aFloat;
                    try {
                        aFloat = Float.valueOf(number);
                    } catch (NumberFormatException e) {
                        aFloat = 0f;
                    }
                    if (aFloat > 0) {
                        mMoney = aFloat;
                        extractMoney();
                    } else {
                        ToastUtil.tiShi("请正确输入提现金额");
                    }
                } else {
                    ToastUtil.tiShi("请正确输入提现金额");
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_get_code})
    public void onSendCode() {
        // Uses the watcher's last parsed amount, not the current text.
        if (mTiXianMoney < 20) {
            ToastUtil.tiShi("最少支持提现20元哦");
        } else {
            String phone = LoginUtil.getPhone();
            if (StringUtil.checkPhoneNumber(phone)) {
                SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
                sendMessageRequestVo.setPhone(phone);
                sendMessageRequestVo.setType("5");
                getData("user/sendMessage", getNetWorkManager().sendMessage(getParmasMap(sendMessageRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Only a success starts the countdown, so the button stays usable after a
                        // failure. Status "218" shows the server message in a dialog, and other
                        // statuses are ignored by this listener.
                        if (responseVo.isSucceed()) {
                            mCountDownManager.start();
                        } else if (TextUtils.equals("218", responseVo.getStatus())) {
                            DialogUtil.showNoticeDialog("温馨提示", TiXianActivity.this, responseVo.getMessage());
                        }
                    }
                });
            } else {
                ToastUtil.tiShi("您未设置手机号");
            }
        }

    }

    /**
     * The code field must be non-empty before the confirm dialog appears. The timestamp is fetched
     * only after confirmation and becomes the request token.
     */
    public void extractMoney() {
        final String code = et_regist_code.getText().toString().trim();
        if (checkString(code)) {
            DialogUtil.showConfirmDialog(this, "提现", "确认将" + mMoney + "元提到您设置的收款账户吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getTimestamp(new TimeStampResponseListener() {
                        @Override
                        public void onResponse(String time) {
                            // The (int) cast truncates rather than rounds, e.g. 20.5 becomes 2050
                            // and any digits past the hundredths are dropped.
                            int num = (int) (mMoney * 100);
                            mExtractMoney.setMoney(num + "");
                            mExtractMoney.setToken(time);
                            mExtractMoney.setPhoneCode(code);
                            getData("user/wallet/extractMoney", getNetWorkManager().extractMoney(getParmasMap(mExtractMoney)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    if (responseVo.isSucceed()) {
                                        // On success the amount and user id go into the result
                                        // page URL, and the activity finishes so it cannot be
                                        // submitted again.
                                        JumpUtil.startCommonWebActivity(TiXianActivity.this, Constants.BASE_URL + "user/wallet/extractDetail?userId=" + LoginUtil.getUid() + "&money=" + mMoney, "提现成功", "我在顶尖牛人app成功提现" + mMoney + "元！");
                                        TiXianActivity.this.finish();
                                    } else if (TextUtils.equals("218", responseVo.getStatus())) {
                                        DialogUtil.showNoticeDialog("温馨提示", TiXianActivity.this, responseVo.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            ToastUtil.tiShi("请输入短信验证码");
        }
    }

}
