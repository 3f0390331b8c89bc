/*
 * Collects trip booking choices into the shared mCommonExtraData and then hands that object to the
 * order submission screen. The choices are a route from a list loaded by business id, a date and
 * time, adult and child counts, and an insurance toggle. initThis sets up the list adapter before
 * it requests data, so the response callback always has an adapter to fill. An incoming event
 * carrying a CommonExtraData replaces mCommonExtraData outright, and later choices are then
 * written into the new object.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CommitOrderRequestVo;
import com.velletor.niuren.model.network.response.RouteListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.TravelLuXianAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TravelBuyActivity extends BaseActivity {
    private TimePickerView pvTime;
    /**
     * Mirrors the insurance toggle drawn by iv_fabu_niuquan and is kept in step with the buy-safe
     * flag in mCommonExtraData.
     */
    private boolean buySafe = false;
    @BindView(R.id.lv_luxian)
    ListViewInScroll lv_luxian;
    @BindView(R.id.iv_fabu_niuquan)
    ImageView iv_fabu_niuquan;
    @BindView(R.id.tv_adult_acount)
    TextView tv_adult_acount;
    @BindView(R.id.tv_child_count)
    TextView tv_child_count;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_travel_buy;
    }

    @Override
    protected void initThis() {
        initTitle();
        initTimePicker();
        initList();
        // Must run after initList, because the callback writes into mTravelLuXianAdapter.
        requestData();
    }

    private void requestData() {
        CommitOrderRequestVo requestVo = new CommitOrderRequestVo();
        // Concatenating with "" turns the business id into a string for the request.
        requestVo.setBusinessId(mCommonExtraData.getBusinessId() + "");
        String address = "route/routeList";
        getData(address, getNetWorkManager().routeList(getParmasMap(requestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        RouteListResponseVo routeListResponseVo = (RouteListResponseVo) JsonUtil.response2Bean(responseVo, RouteListResponseVo.class);
                        mData = routeListResponseVo.getData();
                        // If checkList rejects the route list, the adapter is left unchanged.
                        // mData still holds the rejected value.
                        if (checkList(mData)) {
                            mTravelLuXianAdapter.setData(mData);
                        }
                    }
                });
    }

    private TravelLuXianAdapter mTravelLuXianAdapter;
    private ArrayList<RouteListResponseVo.DataBean> mData;

    private void initList() {
        mTravelLuXianAdapter = new TravelLuXianAdapter(this, R.layout.item_normal_niuren_list_tag_v2);
        lv_luxian.setAdapter(mTravelLuXianAdapter);
    }

    @OnClick({R.id.tv_submit, R.id.iv_fabu_niuquan, R.id.ll_buy_baoxian, R.id.ll_select_time, R.id.tv_goutong,
            R.id.tv_adult_del, R.id.tv_adult_add, R.id.tv_child_del, R.id.tv_child_add})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitOrder();
                break;
            case R.id.iv_fabu_niuquan:
                // Each tap flips the state. When it was on, the image becomes yuan_kong and the
                // flag becomes false; when it was off, the image becomes yuan_shi_02 and the flag
                // becomes true.
                if (buySafe) {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    buySafe = false;
                    mCommonExtraData.setBuySafe(false);
                } else {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    buySafe = true;
                    mCommonExtraData.setBuySafe(true);
                }
                break;
            case R.id.ll_buy_baoxian:
                JumpUtil.startBuySafeActivity(this, mCommonExtraData);
                break;
            case R.id.ll_select_time:
                pvTime.show();
                break;
            case R.id.tv_goutong:
                JumpUtil.startP2PSession(this, mCommonExtraData.getUserData());
                break;
            case R.id.tv_adult_del:
                // Each counter result is written back into mCommonExtraData, where submitOrder
                // later reads the counts.
                mCommonExtraData.setAdultCount(delCount(tv_adult_acount));
                break;
            case R.id.tv_adult_add:
                mCommonExtraData.setAdultCount(addCount(tv_adult_acount));
                break;
            case R.id.tv_child_del:
                mCommonExtraData.setChildCount(delCount(tv_child_count));
                break;
            case R.id.tv_child_add:
                mCommonExtraData.setChildCount(addCount(tv_child_count));
                break;
        }
    }

    private void submitOrder() {
        //验证流程选择
        int routeID = mTravelLuXianAdapter.getRouteID();
        if (routeID == 0) {
            ToastUtil.tiShi(getString(R.string.weixuanze_luxian));
        } else {
            String timeStr = tv_select_time.getText().toString().trim();
            // The time text stays empty until a picker callback writes a formatted value into it.
            if (!checkString(timeStr)) {
                ToastUtil.tiShi(getString(R.string.qingxuanze_chuxingriqi));
            } else {
                // The route id and name are stored before the head-count check, so they remain set
                // even when that check blocks submission.
                mCommonExtraData.setRouteID(routeID);
                mCommonExtraData.setRouteName(mTravelLuXianAdapter.getRouteName());
                // Submission needs at least one traveller. For example, adults 1 and children 0
                // passes, but 0 and 0 shows the toast.
                if (mCommonExtraData.getChildCount() == 0 && mCommonExtraData.getAdultCount() == 0) {
                    ToastUtil.tiShi(getString(R.string.weixuanze_chuxingrenshu));
                } else {
                    JumpUtil.startTravelSubmitOrderActivity(this, mCommonExtraData);
                }
            }
        }
    }

    private int delCount(TextView textView) {
        String trim = textView.getText().toString().trim();
        // Integer.valueOf throws NumberFormatException if the text is not a plain integer, for
        // example when it is empty.
        int i = Integer.valueOf(trim);
        // The count never drops below 0. For example, "2" becomes "1" and 1 is returned, while "0"
        // is left as it is and 0 is returned.
        if (i > 0) {
            setText(textView, (--i) + "");
        }
        return i;
    }

    private int addCount(TextView textView) {
        String trim = textView.getText().toString().trim();
        int i = Integer.valueOf(trim);
        // There is no upper bound, so "3" becomes "4" and 4 is returned.
        setText(textView, (++i) + "");
        return i;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only a non-null CommonExtraData payload replaces the current object; any other event is
        // ignored.
        if (checkObject(event)) {
            Object data = event.getData();
            if (data == null)
                return;
            if (!(data instanceof CommonExtraData))
                return;
            mCommonExtraData = (CommonExtraData) data;
        }
    }

    private void initTitle() {
        TopUtil.setTitle(this, getString(R.string.buy));
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_select_time.setText(getTime(date));
                mCommonExtraData.setMakeTime(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                tv_select_time.setText(getTime(date));
                mCommonExtraData.setMakeTime(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The output uses the device's default locale and time zone. A new formatter is built on
        // every call, so no formatter is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


}
