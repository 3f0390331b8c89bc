/*
 * Shows how much bond money the user has paid and lets them ask for it back. initThis fills the
 * title and tv_text from string resources around the amount from LoginUtil.getBondMoney, formatted
 * by parsePrice. Tapping ll_tuihuan opens a confirm dialog. Only after confirming is a timestamp
 * fetched, set as the request token and sent with the return-bond request. On success the server
 * message is shown as a toast and the screen closes; on failure nothing happens here and the
 * screen stays open.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;

public class TuiHuanBaoZhengJinActivity extends BaseActivity {


    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tui_huan_bao_zheng_jin;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.tuihuanbaozhengjin);
        setText(tv_text, getString(R.string.yijiaona) + parsePrice(LoginUtil.getBondMoney()) + getString(R.string.baozhengjin_peifu));
    }

    @OnClick(R.id.ll_tuihuan)
    public void tuiHuan() {

        // The request is only sent from the dialog's positive button; cancelling leaves everything
        // unchanged.
        DialogUtil.showConfirmDialog(this, getString(R.string.quedingcicaozuo), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final RequestVo requestVo = new RequestVo();
                // The token must come from getTimestamp before the request is built, so the return
                // call is nested inside its callback.
                getTimestamp(new TimeStampResponseListener() {
                    @Override
                    public void onResponse(String timeStamp) {
                        requestVo.setToken(timeStamp);
                        getData("userBond/returnUserBondMoney", getNetWorkManager().returnUserBondMoney(getParmasMap(requestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // Only a succeeded response closes the screen; any other result
                                // leaves it open for another try.
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    finish();
                                }
                            }
                        });
                    }
                });


            }
        });
    }
}
