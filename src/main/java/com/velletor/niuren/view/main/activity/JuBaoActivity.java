/*
 * Report form with one text field. On submit, the trimmed text is checked: if it is empty, a
 * notice dialog is shown and nothing is sent. Otherwise the text is sent as feedback with type
 * "1", and the order id from the extra data is used as the type id. On a succeeding response the
 * server's message is shown and the screen closes; any other response leaves the screen open.
 */
package com.velletor.niuren.view.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CommitFeedbackRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

public class JuBaoActivity extends BaseActivity{
    @BindView(R.id.et_content)
    EditText et_content;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ju_bao;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,"举报");
    }


    /**
     * Bound to the submit button, so each tap starts a new request once the input passes the empty
     * check.
     */
    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // Trimming first means input made only of spaces is treated as empty.
        String yijian = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(yijian)) {
            DialogUtil.showNoticeDialog(this, getString(R.string.yijian_can_not_be_null));
            return;
        }
        CommitFeedbackRequestVo commitFeedbackRequestVo = new CommitFeedbackRequestVo();
        commitFeedbackRequestVo.setContent(yijian);
        commitFeedbackRequestVo.setFeedbackType("1");
        commitFeedbackRequestVo.setTypeId(mCommonExtraData.getOrderId());
        getData("feedback/commitFeedback", getNetWorkManager().commitFeedback(getParmasMap(commitFeedbackRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Only a succeeding response gets handled here; otherwise this listener
                        // does nothing.
                        if (responseVo.isSucceed()) {
                            ToastUtil.successLong(responseVo.getMessage());
                            JuBaoActivity.this.finish();
                        }
                    }
                });
    }


}
