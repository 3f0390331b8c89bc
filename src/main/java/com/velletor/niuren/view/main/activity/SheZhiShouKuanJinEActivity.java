/*
 * Asks the user for a number and returns it to the caller as the "price" extra with RESULT_OK.
 * When the shared extra data's type is 1, the field takes decimals and the labels describe an
 * amount; otherwise it takes whole numbers and the labels describe a count. The input rules, the
 * minimum checked on tv_next and the empty-input notice all follow that same type. tv_finish
 * closes without setting a result.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.view.BaseActivity;

public class SheZhiShouKuanJinEActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_shoukuanjine)
    TextView tv_shoukuanjine;
    @BindView(R.id.tv_yang)
    TextView tv_yang;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_she_zhi_shou_kuan_jin_e;
    }

    @Override
    protected void initThis() {
        // Type 1 allows decimal input and applies StringUtil.setTwoXiaoShuStyle to the field,
        // while other types allow digits only.
        if (1 == mCommonExtraData.getType()) {
            et_price.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            StringUtil.setTwoXiaoShuStyle(et_price);
        } else {
            et_price.setInputType(InputType.TYPE_CLASS_NUMBER);

        }

        initDefaultText();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the keyboard reopens on the field whenever the user returns to
        // this screen.
        KeyboardUtil.openKeybord(et_price, this);
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @OnClick({R.id.tv_finish, R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_next:
                String price = et_price.getText().toString().trim();
                if (checkString(price)) {
                    try {
                        float priceInt = Float.valueOf(price);
                        if (1 == mCommonExtraData.getType()) {
                            // Scaled by 100 and truncated: 0.05 gives 5 and is rejected with a
                            // toast, while 0.25 gives 25 and passes.
                            int childPrice = (int) (priceInt * 100);
                            if (childPrice < 10) {
                                ToastUtil.tiShi("最少支持转1角");
                                return;
                            }
                        } else {
                            // Truncated to an int: 0 is rejected and 2 passes.
                            int mPayMoney = (int) priceInt;
                            if (mPayMoney < 1) {
                                ToastUtil.tiShi("最少支持兑换1牛币");
                                return;
                            }
                        }
                        Intent mData = getIntent();
                        // Returns the trimmed text as typed, not the parsed number, and reuses the
                        // incoming intent so its other extras go back too.
                        mData.putExtra("price", price);
                        setResult(Activity.RESULT_OK, mData);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The wording of the empty-input notice follows the same type check as the
                    // labels.
                    if (1 == mCommonExtraData.getType()) {
                        DialogUtil.showNoticeDialog(this, "请输入付款金额");
                    } else {
                        DialogUtil.showNoticeDialog(this, "请输入牛币个数");
                    }
                }
                break;
        }
    }

    private void initDefaultText() {
        if (1 == mCommonExtraData.getType()) {
            tv_title.setText("设置金额");
            tv_shoukuanjine.setText("收款金额");
            tv_yang.setText("¥");
        } else {
            tv_title.setText("设置牛币个数");
            tv_shoukuanjine.setText("兑换牛币");
            tv_yang.setText("(个)");
        }

    }
}
