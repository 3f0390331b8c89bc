/*
 * Lists the payout options and opens the matching screen for the row that is tapped, except the
 * WeChat row, which starts a WeChat login instead. The screen registers for events. A WeChat
 * callback of type 1 passes its code on to fetch an access token, and a common event carrying the
 * string "AddPaySuccess" closes the screen.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;

import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.CommonRequestManager;
import com.velletor.niuren.view.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class AddPayActivity extends BaseActivity {


    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_pay;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.add_pay);
    }


    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.ll_gongshangyinhang, R.id.ll_zhaoshangyinhang})
    public void onViewClicked(View view) {
        // Only the four annotated rows reach this switch; any other id would fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_alipay:
                //支付宝
                JumpUtil.startAddAliPayShouKuanActivity(AddPayActivity.this);
                break;
            case R.id.ll_wechat:
                //微信
                CommonRequestManager.loginWechat();
                break;
            case R.id.ll_gongshangyinhang:
                //工商银行
                JumpUtil.startAddGongHangShouKuanActivity(AddPayActivity.this);
                break;
            case R.id.ll_zhaoshangyinhang:
                //招商银行
                JumpUtil.startAddZhaoHangShouKuanActivity(AddPayActivity.this);
                break;
        }
    }

    /**
     * 收到微信授权回调
     */
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // Callbacks of any other type are ignored.
        if (weiXin.getType() == 1) {
            //绑定微信
            String code = weiXin.getCode();
            CommonRequestManager.getAccessToken(this, code);
        }
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Null events, null data and data that is not a string fall through without action.
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) data;
                if ("AddPaySuccess".equals(eventMsg)) {
                    //添加支付方式成功
                    finish();
                }
            }
        }
    }
}
