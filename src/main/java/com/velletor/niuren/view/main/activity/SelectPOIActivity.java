/*
 * Location picker used three ways, chosen by the intent's type extra. Plain start saves the place
 * as the user's address, and start with a MapCallback hands it to that callback. startRedPocket
 * adds a distance menu and asks the server for an area id before handing both to a
 * RedPackCallback. Setup clears RouteTask's end point and starts one location fix, which is shown
 * only if no place is shown yet; onResume shows the end point whenever one is set. onSure and
 * onSearch refuse to go on until some place is shown.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.map.RouteTask;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.EditTenantRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.velletor.niuren.view.main.toolinterface.RedPackCallback;

/**
 * 选择位置：先定位到当前位置，可以点搜索（SearchPOIActivity）换成搜到的地点，点确定后：
 * start(activity, MapCallback) 把位置交给回调；startRedPocket 先选红包范围（三个菜单），再查出
 * 区域 id，一起交给 RedPackCallback；start(activity) 把位置保存为用户的地址。
 * 视图由 SelectPOIActivity_ViewBinding 绑定。
 */
public class SelectPOIActivity extends BaseActivity {

    TextView tv_first_menu;
    TextView tv_second_menu;
    TextView tv_third_menu;
    LinearLayout ll_menu;
    TextView tv_address;
    TextView tv_poi_name;

    /**
     * Intent extra keys. TYPE holds one of the TYPE_ constants and is read back by getType.
     */
    private static final String TYPE = "select_poi_type";
    private static final String SHOW_DISTANCE = "show_distance";
    /**
     * This is also getType's fallback when the extra is missing, and it takes the default branch
     * of onSure.
     */
    private static final int TYPE_SETTING_ADDRESS = 0;
    private static final int TYPE_MAP = 1;
    private static final int TYPE_RED_POCKET = 2;

    /**
     * 红包范围：redpackDistance 取值和名称
     */
    private static final String[] REDPACK_DISTANCE_NAMES = {"三公里", "十公里", "全城"};

    /**
     * The start methods set these before sending the intent, and whichever instance confirms reads
     * them. Each is nulled after it fires, so it runs at most once. A later start call replaces
     * one still pending.
     */
    private static MapCallback sMapCallback;
    private static RedPackCallback sRedPackCallback;

    /**
     * The place currently shown. It is null until the first fix or a search result.
     */
    private PositionEntity mPositionEntity;
    /**
     * The distance as a decimal string of the menu index; it stays "0" when the menu is hidden.
     */
    private String mRedpackDistance = "0";

    public static void start(Activity activity) {
        startForType(activity, TYPE_SETTING_ADDRESS);
    }

    public static void start(Activity activity, MapCallback mapCallback) {
        sMapCallback = mapCallback;
        startForType(activity, TYPE_MAP);
    }

    /**
     * showDistance 为 false 时（加密红包）不显示范围菜单，范围按默认的第一项
     */
    public static void startRedPocket(Activity activity, RedPackCallback redPackCallback, boolean showDistance) {
        sRedPackCallback = redPackCallback;
        Intent intent = new Intent(activity, SelectPOIActivity.class);
        intent.putExtra(TYPE, TYPE_RED_POCKET);
        intent.putExtra(SHOW_DISTANCE, showDistance);
        activity.startActivity(intent);
    }

    private static void startForType(Activity activity, int type) {
        Intent intent = new Intent(activity, SelectPOIActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_poi;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "选择位置");
        TopUtil.setRightTitle(this, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        // The menu appears only in red packet mode, and only when SHOW_DISTANCE is true or absent;
        // otherwise it is hidden and the distance stays at 0.
        if (getType() == TYPE_RED_POCKET && getIntent().getBooleanExtra(SHOW_DISTANCE, true)) {
            visible(ll_menu);
            TextView[] menus = {tv_first_menu, tv_second_menu, tv_third_menu};
            for (int i = 0; i < menus.length; i++) {
                // i indexes both the menu views and REDPACK_DISTANCE_NAMES.
                final int distance = i;
                menus[i].setText(REDPACK_DISTANCE_NAMES[i]);
                menus[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDistance(distance);
                    }
                });
            }
            // The first option starts selected.
            selectDistance(0);
        } else {
            gone(ll_menu);
        }
        // 上次搜索选中的地点不算这一次的
        RouteTask.getInstance(this).setEndPoint(null);
        // A shared task on the application context. The listener below is an anonymous class
        // holding this activity, and onDestroy removes it.
        final LocationTask locationTask = LocationTask.getInstance(MyApplication.getContext());
        locationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
                // A fix that arrives after a place is already shown, such as a search result, is
                // dropped so it cannot overwrite that choice. A fix that is shown also becomes
                // RouteTask's start point.
                if (mPositionEntity == null) {
                    RouteTask.getInstance(SelectPOIActivity.this).setStartPoint(positionEntity);
                    showPosition(positionEntity);
                }
            }

            @Override
            public void onRegecodeGet(PositionEntity positionEntity) {
            }
        });
        locationTask.startSingleLocate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从搜索界面回来：选中的地点就是搜索的终点
        PositionEntity endPoint = RouteTask.getInstance(this).getEndPoint();
        // This runs on every resume while an end point is set, so it also replaces a location fix
        // shown earlier.
        if (endPoint != null) {
            showPosition(endPoint);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the shared task no longer calls into this activity.
        LocationTask.getInstance(MyApplication.getContext()).setOnLocationGetListener(null);
        super.onDestroy();
    }

    private int getType() {
        return getIntent().getIntExtra(TYPE, TYPE_SETTING_ADDRESS);
    }

    private void selectDistance(int distance) {
        // Stored as text: index 2 gives "2", which onSure parses back to pick the third name.
        mRedpackDistance = "" + distance;
        // Exactly one of the three menus is selected at a time.
        tv_first_menu.setSelected(distance == 0);
        tv_second_menu.setSelected(distance == 1);
        tv_third_menu.setSelected(distance == 2);
    }

    private void showPosition(PositionEntity positionEntity) {
        mPositionEntity = positionEntity;
        // The name line is city followed by area with no separator; the address goes on the second
        // line.
        setText(tv_poi_name, positionEntity.city + positionEntity.area);
        setText(tv_address, positionEntity.address);
    }

    public void onSearch() {
        // Without a shown place, search only shows the not-located message.
        if (mPositionEntity == null) {
            ToastUtil.tiShi(getString(R.string.weihuoqudao_dingweixinxi));
            return;
        }
        JumpUtil.startSearchPOIActivity(this);
    }

    private void onSure() {
        if (mPositionEntity == null) {
            ToastUtil.tiShi(getString(R.string.weihuoqudao_dingweixinxi));
            return;
        }
        // The request carries the shown place's province, city, area, address and coordinates. The
        // red packet and default branches send it; the map branch does not use it.
        EditTenantRequestVo requestVo = new EditTenantRequestVo();
        requestVo.setProvince(mPositionEntity.province);
        requestVo.setCity(mPositionEntity.city);
        requestVo.setArea(mPositionEntity.area);
        requestVo.setAddress(mPositionEntity.address);
        requestVo.setLatitude(mPositionEntity.latitue + "");
        requestVo.setLongitude(mPositionEntity.longitude + "");
        switch (getType()) {
            case TYPE_MAP:
                // A missing callback still closes the screen. The callback is nulled, so a second
                // confirm cannot fire it again.
                if (sMapCallback != null) {
                    sMapCallback.onSuccess(mPositionEntity);
                    sMapCallback = null;
                }
                finish();
                break;
            case TYPE_RED_POCKET:
                // The distance and its name are written onto the same entity object that goes to
                // the callback.
                mPositionEntity.redpackDistance = mRedpackDistance;
                // mRedpackDistance only ever holds "0", "1" or "2", so the parsed index stays
                // inside the three names.
                mPositionEntity.setRedpackDistanceName(REDPACK_DISTANCE_NAMES[Integer.parseInt(mRedpackDistance)]);
                getData("system/address/getAreaByName", getNetWorkManager().getAreaByName(getParmasMap(requestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                        // The screen closes only when the call succeeded and the response carries
                        // data, with the area id going to the callback along with the place.
                        // Otherwise the server's message is shown and the user can confirm again.
                        if (responseVo.isSucceed() && checkObject(simpleResponseVo) && checkObject(simpleResponseVo.getData())) {
                            if (sRedPackCallback != null) {
                                sRedPackCallback.onSuccess(mPositionEntity, simpleResponseVo.getData().getAreaId());
                                sRedPackCallback = null;
                            }
                            finish();
                        } else {
                            ToastUtil.tiShi(responseVo.getMessage());
                        }
                    }
                });
                break;
            default:
                getData("user/settingAddress", getNetWorkManager().settingAddress(getParmasMap(requestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // The message is shown in both outcomes; the screen closes only on
                        // success.
                        ToastUtil.tiShi(responseVo.getMessage());
                        if (responseVo.isSucceed()) {
                            finish();
                        }
                    }
                });
                break;
        }
    }
}
