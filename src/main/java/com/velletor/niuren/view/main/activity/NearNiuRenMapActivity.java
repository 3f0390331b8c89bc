/*
 * Shows a map centred on one location fix and pins nearby entries from the server as markers whose
 * icons are built from downloaded images. onCreate picks one of two modes from the service id in
 * mCommonExtraData, prepares the map and starts locating. The location callback then centres the
 * camera, sends the request for that mode and drops a fixed centre marker. Each server entry
 * becomes a marker whose icon is an inflated layout holding a Glide-loaded image, and whose
 * attached MarkerSign drives the click handler. The map view is forwarded each activity lifecycle
 * call it needs.
 */
package com.velletor.niuren.view.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.MarkerSign;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.map.ViewUtil;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.NearNiuRenRequestVo;
import com.velletor.niuren.model.network.response.NearByBusinessListResponseVo;
import com.velletor.niuren.model.network.response.NearByTenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.RoundImageView;

import java.util.ArrayList;

/**
 * 附近牛人
 *
 * 服务id为1010时是活动界面，请求并显示活动平台的数据
 */
public class NearNiuRenMapActivity extends BaseActivity {

    private MapView mapView = null;
    /**
     * Centre marker placed at the located position; it stays null until the location callback
     * runs.
     */
    private Marker mInitialMark;

    /**
     * Set from the location fix; used both to move the camera and to place the centre marker.
     */
    private LatLng centerLocation;

    private BitmapDescriptor initBitmap;

    /**
     * Obtained in initLocation and released in onDestroy only if it was ever created.
     */
    private LocationTask mLocationTask;
    private AMap aMap;
    /**
     * Decided once in onCreate; it picks which request the location callback sends and what a
     * marker click opens.
     */
    private boolean isHuoDong;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_near_niuren_map;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "附近牛人");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode must be fixed before initLocation runs, because the location callback and the
        // click listener both read isHuoDong.
        if (1010==mCommonExtraData.getServiceId()){
            isHuoDong=true;
        }else {
            isHuoDong=false;
        }


        mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs onCreate with the saved state before getMap is used; onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded below for the same reason.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // aMap must be set before initMap and initLocation, since both use it directly.
        initMap();
        initLocation();
        unableSwipeBack();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Zoom is clamped to the range 8 to 20; the zoom of 13 used in moveMapToPosition falls
        // inside it.
        aMap.setMinZoomLevel(8f);
        aMap.setMaxZoomLevel(20f);
        // 设置是否允许地图旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers carrying a MarkerSign react; the centre marker gets no object and
                // is made non-clickable in createInitialPosition.
                if (marker.getObject().getClass().equals(MarkerSign.class)) {
                    MarkerSign sign = (MarkerSign) marker.getObject();
                    UserDataBean userDataBean = sign.getUserDataBean();
                    if (isHuoDong){
                        CommonExtraData commonExtraData = new CommonExtraData();
                        try {
                            // businessID is the id that addBusinessToMap copied onto the user as
                            // text; a value Integer.valueOf cannot parse, such as "abc", falls
                            // into the catch and shows a toast instead of opening the detail
                            // screen.
                            String businessID = userDataBean.getBusinessID();
                            int serviceId = Integer.valueOf(businessID);
                            commonExtraData.setBusinessId(serviceId);
                            JumpUtil.startFuWuDetailActivity(NearNiuRenMapActivity.this, commonExtraData);
                        }catch (Exception e){
                            ToastUtil.tiShi(getString(R.string.buzhichichakan));
                        }
                    }else {
                        JumpUtil.startUserCenter(NearNiuRenMapActivity.this, userDataBean);
                    }

                }
                // Returning false does not mark the click as consumed, so the map still applies
                // its default marker-click handling after navigation starts.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // 关闭定位服务
        if (mLocationTask != null) {
            // Stops the location task so no callback reaches this activity after it is destroyed.
            mLocationTask.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void moveMapToPosition(LatLng latLng) {
        // Targets latLng at zoom 13 with zero tilt and zero bearing, animated over 300 ms; both
        // callbacks are empty, so nothing waits for the animation to end.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13f, 0, 0));
        aMap.animateCamera(cameraUpdate, 300, new AMap.CancelableCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Holds the icon built from the most recent Glide result; the listener in addCustomMarker
     * reads it right after customizeMarkerIcon assigns it.
     */
    BitmapDescriptor bitmapDescriptor;

    /**
     * 自定义Marker图标
     */
    private void customizeMarkerIcon(String url, final OnMarkerIconLoadListener listener) {
        // A new view is inflated on every call, so each marker's icon is rendered from its own
        // copy of the layout.
        final View markerView = LayoutInflater.from(this).inflate(R.layout.marker_bg, null);
        final RoundImageView icon = (RoundImageView) markerView.findViewById(R.id.marker_item_icon);
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                icon.setImageBitmap(resource);
                // The view is drawn to a bitmap only after the image is set, so the icon includes
                // the loaded picture.
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ViewUtil.convertViewToBitmap(markerView));
                listener.markerIconLoadingFinished(markerView);
            }
        };
        // Loading is asynchronous, and the listener fires only from onResourceReady, so an image
        // that fails to load never produces a marker.
        Glide.with(this).asBitmap().load(url).into(simpleTarget);
    }

    /**
     * 在图片加载完成后回调
     */
    public interface OnMarkerIconLoadListener {
        /**
         * Receives the filled marker view; the current caller reads the bitmapDescriptor field
         * instead of this view.
         */
        void markerIconLoadingFinished(View view);
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        // The progress indicator stays visible until a response arrives and dismissProgress runs.
        showProgress();
        mLocationTask = LocationTask.getInstance(MyApplication.getContext());
        mLocationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
                NearNiuRenRequestVo requestVo = new NearNiuRenRequestVo();
                // Coordinates and the service id are sent as strings, so a latitude of 31.2 goes
                // out as "31.2".
                requestVo.setLatitude(positionEntity.latitue+"");
                requestVo.setLongitude(positionEntity.longitude+"");
                requestVo.setServiceId(mCommonExtraData.getServiceId()+"");
                centerLocation = new LatLng(positionEntity.latitue, positionEntity.longitude);
                moveMapToPosition(centerLocation);//移动到当前位置

                // Both branches send the same coordinates; only the parsing and drawing of the
                // response differ.
                if (isHuoDong){
                    requestDataBusiness(requestVo);
                }else {
                    requestData(requestVo);
                }

                // The centre marker is added right after the request is sent, while the response
                // is still pending.
                createInitialPosition(centerLocation);

            }

            @Override
            public void onRegecodeGet(PositionEntity positionEntity) {

            }
        });
        // Starts locating; all further work happens in onLocationGet above.
        mLocationTask.startSingleLocate();
    }

    /**
     * 显示中心点位图标
     */
    private void createInitialPosition(LatLng latLng) {
        initBitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);
        MarkerOptions markerOptions = new MarkerOptions();
        // An anchor of 0.5 by 0.5 centres the icon on the coordinate rather than pinning it by its
        // bottom edge.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        markerOptions.icon(initBitmap);
        mInitialMark = aMap.addMarker(markerOptions);
        // Non-clickable, so the click listener never receives this marker.
        mInitialMark.setClickable(false);
    }

    private void requestData(RequestVo requestVo) {
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        // The response is parsed as a tenant list; a null data block adds nothing and shows no
        // toast, while an empty list shows the "no one nearby" toast.
        iBasePresenter.requestData("tenant/nearbyTenantList", getNetWorkManager()
                .nearbyTenantList(getParmasMap(requestVo)),new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NearByTenantListResponseVo nearByTenantListResponseVo = (NearByTenantListResponseVo) JsonUtil.response2Bean
                        (responseVo, NearByTenantListResponseVo.class);
                NearByTenantListResponseVo.DataBean data = nearByTenantListResponseVo.getData();
                if (checkObject(data)) {
                    final ArrayList<UserDataBean> tenantList = data.getTenantList();
                    if (checkList(tenantList)) {
                        // The worker thread only hands the work back through runOnUiThread, so
                        // addUserToMap still runs on the main thread where markers are added.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        addUserToMap(tenantList);
                                    }
                                });
                            }
                        }).start();
                    } else {
                        ToastUtil.tiShi(getString(R.string.zanwufujinniuren));
                    }
                }
                // Progress is dismissed after every response that reaches this listener, whether
                // or not any data was drawn.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                    }
                }).start();
            }
        });
    }
    private void requestDataBusiness(RequestVo requestVo) {
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        // Uses the same endpoint and request as requestData, but parses the body as a business
        // list and draws it with addBusinessToMap.
        iBasePresenter.requestData("tenant/nearbyTenantList", getNetWorkManager()
                .nearbyTenantList(getParmasMap(requestVo)),new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                NearByBusinessListResponseVo byBusinessListResponseVo = (NearByBusinessListResponseVo) JsonUtil.response2Bean
                        (responseVo, NearByBusinessListResponseVo.class);
                NearByBusinessListResponseVo.DataBean data = byBusinessListResponseVo.getData();
                if (checkObject(data)) {
                    final ArrayList<BusinessEntity> businessList = data.getBusinessList();
                    if (checkList(businessList)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        addBusinessToMap(businessList);
                                    }
                                });
                            }
                        }).start();
                    } else {
                        ToastUtil.tiShi(getString(R.string.zanwufujinniuren));
                    }
                }
                // As in requestData, the progress indicator is dismissed after every response,
                // with or without data.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                    }
                }).start();
            }
        });
    }
    private void addCustomMarker(final LatLng latLng, String headIMG, final
            MarkerSign sign) {
        // The options are prepared now, but the marker is added only when the icon image has
        // loaded, so markers appear in load order rather than list order.
        final MarkerOptions markerOptions = new MarkerOptions();
        // A flat marker lies on the map surface instead of always facing the screen.
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
        customizeMarkerIcon(headIMG, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View view) {
                markerOptions.icon(bitmapDescriptor);
                Marker marker = aMap.addMarker(markerOptions);
                // This MarkerSign is what the click listener reads back to decide where to
                // navigate.
                marker.setObject(sign);
            }
        });
    }

    /**
     * 绘制牛人数据到地图
     *
     * @param tenantList
     */
    private void addUserToMap(ArrayList<UserDataBean> tenantList) {
        // The list index i is stored in each MarkerSign; skipped entries still use up an index, so
        // a rejected entry at position 1 means the next marker gets index 2.
        for (int i = 0; i < tenantList.size(); i++) {
            UserDataBean userDataBean = tenantList.get(i);
            if (checkObject(userDataBean)) {
                LatLng latLng = new LatLng(userDataBean.getLatitude(), userDataBean.getLongitude());
                addCustomMarker(latLng, userDataBean.getHeadImg(), new MarkerSign(i, userDataBean));
            }
        }
    }
    private void addBusinessToMap(ArrayList<BusinessEntity> businessEntities) {
        for (int i = 0; i < businessEntities.size(); i++) {
            BusinessEntity businessEntity = businessEntities.get(i);
            if (checkObject(businessEntity)) {
                UserDataBean userDataBean = businessEntity.getUser();
                if (checkObject(userDataBean)) {
                    // The business id is copied onto its user as text so the click handler can
                    // read it back; id 42 becomes "42".
                    userDataBean.setBusinessID(businessEntity.getId()+"");
                    LatLng latLng = new LatLng(userDataBean.getLatitude(), userDataBean.getLongitude());
                    // The business image, not the user's head image, serves as the marker icon in
                    // this mode.
                    addCustomMarker(latLng, businessEntity.getBusinessImg(), new MarkerSign(i, userDataBean));
                }
            }
        }
    }
}
