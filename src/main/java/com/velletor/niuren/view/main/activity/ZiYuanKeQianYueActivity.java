/*
 * Works in two modes, chosen by whether a contract id was passed, and both modes fill the form
 * through applyData. View mode locks the rate and content boxes and loads the contract. Apply mode
 * loads both parties' details from the tenant's page info and leaves the form editable. The
 * enabled state of the rate box later tells onViewClicked which mode is active. Sending an
 * application, accepting a contract or refusing one closes the page once the server reports
 * success.
 */
package com.velletor.niuren.view.main.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.UserContractEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ApplyUserContractRequestVo;
import com.velletor.niuren.model.network.response.ContractInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 资源客签约协议。带 contractId 时显示这份合同（合同的牛人一方在待处理时可以同意或拒绝），
 * 否则向 userID 这位牛人申请签约：填佣金比例、合同期限和申请内容后提交。
 * 视图由 ZiYuanKeQianYueActivity_ViewBinding 绑定。
 */
public class ZiYuanKeQianYueActivity extends BaseActivity {

    EditText et_yongjinbili;
    TextView et_hetongqixian;
    TextView et_ziyuankexingming;
    TextView et_ziyuankelianxifangshi;
    TextView et_niurenxingming;
    TextView et_niurenlianxifangshi;
    EditText et_content;
    TextView tv_shenqing;
    ImageView iv_gaizhang;
    LinearLayout ll_tongyijujue;

    /**
     * 合同状态：0 待处理，1 已同意
     */
    private static final int STATE_DAICHULI = 0;
    private static final int STATE_TONGYI = 1;

    /**
     * Set only by the date picker and sent as the contract end date. applyUserContract will not
     * submit while it is empty.
     */
    private String mEndTime;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zi_yuan_ke_qian_yue;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "资源客签约");
        // The accept/refuse row and the stamp start hidden. applyData reveals at most one of them,
        // and only in view mode.
        gone(ll_tongyijujue, iv_gaizhang);
        // In view mode this request carries only the contract id; in apply mode it carries only
        // the tenant id.
        ApplyUserContractRequestVo requestVo = new ApplyUserContractRequestVo();
        if (checkString(mCommonExtraData.getContractId())) {
            //查看合同
            gone(tv_shenqing);
            et_yongjinbili.setEnabled(false);
            et_content.setEnabled(false);
            requestVo.setContractId(mCommonExtraData.getContractId());
            getData("user/contract/contractInfo", getNetWorkManager().contractInfo(getParmasMap(requestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    applyData(responseVo, true);
                }
            });
        } else {
            //申请签约
            requestVo.setTenantId(mCommonExtraData.getUserID());
            getData("user/resource/contractPageInfo", getNetWorkManager().contractPageInfo(getParmasMap(requestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    applyData(responseVo, false);
                }
            });
        }
    }

    /**
     * Both modes show the two parties. The rate, date, content and state-driven controls are
     * filled only when isContract is true, so a reply in apply mode leaves the editable fields
     * empty.
     */
    private void applyData(ResponseVo responseVo, boolean isContract) {
        ContractInfoResponseVo contractInfoResponseVo = (ContractInfoResponseVo) JsonUtil.response2Bean(responseVo, ContractInfoResponseVo.class);
        if (!checkObject(contractInfoResponseVo) || !checkObject(contractInfoResponseVo.getData())) {
            return;
        }
        UserContractEntity contract = contractInfoResponseVo.getData();
        showUser(contract.getResourceUser(), et_ziyuankexingming, et_ziyuankelianxifangshi);
        showUser(contract.getTenant(), et_niurenxingming, et_niurenlianxifangshi);
        if (isContract) {
            if (contract.getContractRate() != null) {
                // The stored rate is a fraction and is shown as a percent. 0.25 times 100 gives
                // 25.00, stripTrailingZeros makes it 25, and toPlainString keeps a value such as
                // 100 from printing as 1E+2.
                et_yongjinbili.setText(new BigDecimal(contract.getContractRate() + "").multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString());
            }
            setText(et_hetongqixian, TimeUtil.getChinaTime(contract.getEndTime()));
            et_content.setText(contract.getApplyContent());
            UserDataBean tenant = contract.getTenant();
            // Accept and refuse appear only for a pending contract whose tenant is the logged-in
            // user. An accepted contract shows the stamp instead, and any other state shows
            // neither.
            if (contract.getContractState() == STATE_DAICHULI && tenant != null && LoginUtil.isMe(tenant.getId() + "")) {
                visible(ll_tongyijujue);
            } else if (contract.getContractState() == STATE_TONGYI) {
                visible(iv_gaizhang);
            }
        }
    }

    private void showUser(UserDataBean user, TextView name, TextView phone) {
        if (user != null) {
            // The real name is preferred, and the nickname is used when checkString rejects it. A
            // null user leaves both views as they were.
            setText(name, checkString(user.getRealName()) ? user.getRealName() : user.getNickName());
            setText(phone, user.getPhone());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_hetongqixian:
                // The rate box is disabled only in view mode, so the date picker cannot open on a
                // contract that is being viewed.
                if (et_yongjinbili.isEnabled()) {
                    selectEndTime();
                }
                break;
            case R.id.tv_shenqing:
                applyUserContract();
                break;
            case R.id.tv_tongyi:
                optApplyContract("1");
                break;
            case R.id.tv_jujue:
                optApplyContract("2");
                break;
        }
    }

    private void selectEndTime() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. The pattern pads each part,
                // so month index 0 is written as 01 and a single-digit day gets a leading zero.
                mEndTime = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                setText(et_hetongqixian, mEndTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void applyUserContract() {
        String rate = getEditTextText(et_yongjinbili);
        String content = getEditTextText(et_content);
        // Fields are checked in form order: rate, end date, content. Only the first missing one is
        // reported.
        if (!checkString(rate)) {
            ToastUtil.tiShi("请填写佣金比例");
            return;
        }
        if (!checkString(mEndTime)) {
            ToastUtil.tiShi("请选择合同期限");
            return;
        }
        if (!checkString(content)) {
            ToastUtil.tiShi("请填写申请内容");
            return;
        }
        // A fresh request object is built here, so nothing from the initial page load is carried
        // into the application.
        ApplyUserContractRequestVo requestVo = new ApplyUserContractRequestVo();
        requestVo.setTenantId(mCommonExtraData.getUserID());
        try {
            // 页面填百分数，提交小数：25 提交 "0.25"
            requestVo.setContractRate("" + Double.valueOf(rate) / 100);
        } catch (NumberFormatException e) {
            // Text that does not parse as a number is caught here, and nothing is sent.
            ToastUtil.tiShi("请填写正确的佣金比例");
            return;
        }
        requestVo.setEndTime(mEndTime);
        requestVo.setApplyContent(content);
        getData("user/contract/applyUserContract", getNetWorkManager().applyUserContract(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ToastUtil.tiShi(responseVo.getMessage());
                if (responseVo.isSucceed()) {
                    finish();
                }
            }
        });
    }

    /**
     * @param optType 1 同意，2 拒绝
     */
    private void optApplyContract(String optType) {
        // Only the contract id and the choice are sent. The buttons that call this are made
        // visible only to the tenant of a pending contract.
        ApplyUserContractRequestVo requestVo = new ApplyUserContractRequestVo();
        requestVo.setContractId(mCommonExtraData.getContractId());
        requestVo.setOptType(optType);
        getData("user/contract/optApplyContract", getNetWorkManager().optApplyContract(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ToastUtil.tiShi(responseVo.getMessage());
                if (responseVo.isSucceed()) {
                    finish();
                }
            }
        });
    }
}
