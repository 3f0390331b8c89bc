/*
 * Order screen for buying a service or signing up for an activity, filled from mCommonExtraData.
 * initThis writes the labels, builds the time picker and, only for method 6 with price 2000,
 * fetches the user's remaining free sign-ups into mDegreeCountUser. Submitting asks for
 * confirmation when that count is positive, then goes to commitOrder. commitOrder checks the time,
 * fetches a timestamp token, posts the order, and on success opens the client order list and
 * finishes. The module type decides the title, the button text and which rows are shown.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.CultureSalonOrderEntity;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CommitOrderRequestVo;
import com.velletor.niuren.model.network.response.CultureSalonOrderResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Views are injected by the matching binding class, so these fields are null before binding and
 * after unbind.
 */
public class NormalBuyActivity extends BaseActivity {
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_fuwufangshi)
    TextView tv_fuwufangshi;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_fuwumingcheng)
    TextView tv_fuwumingcheng;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_huodongleixing)
    TextView tv_huodongleixing;
    @BindView(R.id.tv_huodongshijian)
    TextView tv_huodongshijian;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_select_time)
    LinearLayout ll_select_time;

    private TimePickerView pvTime;
    /**
     * Starts at -1 so that onSubmit skips the confirmation unless the salon lookup later stores a
     * positive count.
     */
    private int mDegreeCountUser = -1;//剩余免费报名机会的次数

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_normal_buy;
    }

    @Override
    protected void initThis() {
        initUI();
        initTimePicker();

        checkSalonStatus();
    }

    //查询沙龙活动情况
    private void checkSalonStatus(){
        int method = mCommonExtraData.getMethod();
        int price = mCommonExtraData.getPrice();
        // Both values must match, for example method 6 with price 1999 skips the lookup and
        // mDegreeCountUser stays -1.
        if (6==method&&2000==price){//报名沙龙活动需要校验数据
            getCultureSalonOrderInfo();
        }
    }

    /**
     * Shows a blocking progress dialog until the response arrives; the dialog is dismissed before
     * the body is parsed.
     */
    public void getCultureSalonOrderInfo(){
        HorizontalProgressDialog dialog = new HorizontalProgressDialog(this, "正在为您获取沙龙活动信息");
        dialog.show();
        getData("salonOrder/getCultureSalonOrderInfo", getNetWorkManager().getCultureSalonOrderInfo(getParmasMap(new RequestVo())),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        dialog.dismiss();
                        CultureSalonOrderResponseVo cultureSalonOrderResponseVo = JsonUtil.response2Bean(responseVo, CultureSalonOrderResponseVo.class);
                        CultureSalonOrderEntity entity = cultureSalonOrderResponseVo.getData();
                        // A missing entity leaves the previous count untouched, so no confirmation
                        // is shown later.
                        if (checkObject(entity)){
                            mDegreeCountUser = entity.getDegreeCountUser();
                        }
                    }
                });
    }

    /**
     * Every label is its string resource prefix followed by a value from mCommonExtraData, and the
     * price goes through parsePrice first.
     */
    private void initUI() {
        //默认时间
        setText(tv_select_time,getCurrentTime());

        setText(tv_fuwufangshi, getString(R.string.fuwufangshi) + StringUtil.getFuWuLeiBieBuPin(mCommonExtraData.getType()));
        setText(tv_fuwumingcheng, getString(R.string.fuwumingcheng) + mCommonExtraData.getBusinessName());
        setText(tv_price, getString(R.string.zongji) + parsePrice(mCommonExtraData.getPrice()));
        setText(tv_huodongleixing, getString(R.string.huodongleixingmaohao) + mCommonExtraData.getActivityTypeName());
        String activityTime = mCommonExtraData.getActivityTime();
        if (checkString(activityTime)){
            setText(tv_huodongshijian, getString(R.string.huodongshijianmaohao) + activityTime);

            // The activity time is a range whose start is the text before the first "至". A result
            // of 0 or -1 means there is no start to extract, and the selected time keeps the
            // current-time default.
            int indexOf = activityTime.indexOf("至");
            if (indexOf>0){

                // If the current time is already later than the start, the default stays at now.
                // Otherwise the picker text starts at the activity's start time.
                if (timeCompare(getCurrentTime(),activityTime.substring(0,indexOf))>0){
                    setText(tv_select_time, getCurrentTime());
                }else{
                    setText(tv_select_time, activityTime.substring(0,indexOf));
                }

            }


        }

        int moduleType = mCommonExtraData.getModuleType();
        // Module types not listed here keep the layout's own title, button text and row
        // visibility.
        switch (moduleType) {
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1007:
            case 1008:
            case 1009:

                // Type 0 hides the time row, and commitOrder then skips the empty-time check while
                // still sending the default text.
                if (0==mCommonExtraData.getType()){
                    gone(ll_select_time);
                }else{
                    visible(ll_select_time);
                }

                TopUtil.setTitle(this, "服务购买");
                setText(tv_submit, "提交订单");
                visible(tv_fuwufangshi);

                break;
            // Relabels the name row as an activity name and shows the activity type and time rows
            // instead of the service-method row.
            case 1010:
                setText(tv_fuwumingcheng, getString(R.string.huodongmingcheng) + mCommonExtraData.getBusinessName());
                visible(ll_select_time);
                visible(tv_huodongleixing);
                visible(tv_huodongshijian);
                gone(tv_fuwufangshi);
                TopUtil.setTitle(this, "活动报名");
                setText(tv_submit, "立即报名");
                break;
        }
    }

    /**
     * Uses the same minute-precision pattern as getTime and timeCompare, so its output can be
     * compared with the activity start string.
     */
    public static String getCurrentTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(currentTime);
    }

    @OnClick({R.id.ll_select_time})
    public void onClickView(View v) {
        // The keyboard is hidden first because the remarks field may still have focus when the
        // picker opens.
        switch (v.getId()) {
            case R.id.ll_select_time:
                hideKeyBoard();
                pvTime.show();
                break;
        }
    }

    /***
     * 时间选择控件
     */
    private void initTimePicker() {
        // Both listeners write the same formatted text, so the label follows the wheels while
        // scrolling and not only on confirm.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                NormalBuyActivity.this.tv_select_time.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        NormalBuyActivity.this.tv_select_time.setText(getTime(date));
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
    }

    @OnClick({R.id.tv_submit})
    public void onSubmit() {
        //还有剩余免费报名次数时先确认
        if (mDegreeCountUser>0){
        // With a count of 3, the message reports 3 remaining and one deduction; the order is sent
        // only from the dialog's positive button.
        DialogUtil.showConfirmDialog(this,"系统检测到您已购买了\"7+1\"沙龙套餐，当前剩余"+mDegreeCountUser
                        +"次免费报名机会，本次将扣除1次",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        commitOrder();
                    }
                });
        }else{
            commitOrder();
        }

    }

    /**
     * Equal strings return 0 without parsing. Otherwise the result follows Calendar.compareTo:
     * negative when startTime is earlier, positive when it is later.
     */
    public static int timeCompare(String startTime, String endTime) {
        if (TextUtils.equals(startTime, endTime)) {
            return 0;
        } else {

            //样式需转换为yyyy-MM-dd HH:mm

            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar begin = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            try {
                begin.setTime(dfs.parse(startTime));
                end.setTime(dfs.parse(endTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When parsing fails, the Calendar keeps the current time set by getInstance, so the
            // comparison is made against now.
            return begin.compareTo(end);
        }
    }

    private void commitOrder() {
        String selectTime = tv_select_time.getText().toString();
        // The empty check only applies while the time row is on screen; a hidden row lets the
        // current default text through.
        if (ll_select_time.isShown() && !checkString(selectTime)) {
            ToastUtil.tiShi(getString(R.string.xuanze_riqi));
        } else {

            String remarks = et_remarks.getText().toString().trim();

            // The request is built before the token is known and is completed inside the timestamp
            // callback, which is why it is final.
            final CommitOrderRequestVo commitOrderRequestVo = new CommitOrderRequestVo();
            commitOrderRequestVo.setBusinessId("" + mCommonExtraData.getBusinessId());
            commitOrderRequestVo.setRemarks(remarks);
            commitOrderRequestVo.setTravelTime(selectTime);

            getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    commitOrderRequestVo.setToken(time);
                    getData("order/commitOrder", getNetWorkManager().commitOrder(getParmasMap(commitOrderRequestVo)),
                            new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // An unsuccessful response does nothing here, so the user
                                    // stays on the form with the inputs intact.
                                    if (responseVo.isSucceed()) {
                                        ToastUtil.success(responseVo.getMessage());

                                        //活动报名成功后通知刷新该活动
                                        if (1010 == mCommonExtraData.getModuleType()) {
                                            EventUtil.sendEvent(mCommonExtraData.getBusinessId() + "");
                                        }
                                        CommonExtraData commonExtraData = new CommonExtraData();
                                        // Status 1 is passed to the order list so it opens with
                                        // that status selected.
                                        commonExtraData.setStatus(1);
                                        JumpUtil.startClientOrderListActivity(NormalBuyActivity.this, commonExtraData);
                                        finish();
                                    }
                                }
                            });
                }
            });
        }
    }

    @OnClick({R.id.tv_goutong})
    public void onChatt() {
        // Opens a one-to-one chat with the user data carried in the extras.
        JumpUtil.startP2PSession(this, mCommonExtraData.getUserData());
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
