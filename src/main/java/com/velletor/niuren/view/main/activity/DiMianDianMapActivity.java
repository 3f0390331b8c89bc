/*
 * Shows a map of nearby stores around the device's position and a slide-up panel with details of
 * the tapped store. onCreate gets the AMap object, sets up the map and marker listeners, then
 * starts a single location fix. That fix moves the camera to the device position and requests the
 * store list from the server. Each store gets a custom marker, drawn by rendering an inflated view
 * once Glide has loaded the store image. A camera-finish listener redraws all markers whenever the
 * zoom changes band, and a generation counter discards icon callbacks from older redraws. The
 * MapView lifecycle is forwarded from the matching activity callbacks.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.ShopStoreEntity;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.MarkerShopSign;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.map.ViewUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.NearNiuRenRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MenKanPaymentResponseVo;
import com.velletor.niuren.model.network.response.NearByTenantListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.MapDaoHangDialog;
import com.velletor.niuren.view.customview.custom.MenKanPayDialog;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.DianMianPicAdapter;

import java.util.ArrayList;

public class DiMianDianMapActivity  extends BaseActivity {

    /**
     * Views of the detail panel rl_show, filled by onMarketClick each time a store marker is
     * tapped.
     */
    @BindView(R.id.tv_sum_gouwuka)
    TextView tv_sum_gouwuka;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_dianming)
    TextView tv_dianming;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.rlv_pic_list)
    RecyclerView rlv_pic_list;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_sum_gouwuka)
    LinearLayout ll_sum_gouwuka;
    /**
     * Slides up when a store marker is tapped and slides down when the map itself is tapped, each
     * animation lasting 280 ms.
     */
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;

    /**
     * Its click listener is replaced on every marker tap, so it always opens navigation to the
     * store tapped last.
     */
    @BindView(R.id.rl_daozhequ)
    RelativeLayout rl_daozhequ;

    private DianMianPicAdapter mDianMianPicAdapter;


    private MapView mapView = null;
    /**
     * Zoom-band flags that pick the marker icon variant: above zoom 17 smallIcon is set, from 6 to
     * 17 bigIcon is set, and below 6 both stay as they were. Both are false until the first camera
     * move finishes.
     */
    private boolean bigIcon = false;
    private boolean smallIcon = false;
    private AMap aMap;

    /**
     * Marker at the device position; it has to be added again after each aMap.clear() in
     * addUserToMap.
     */
    private Marker mInitialMark;

    private MapDaoHangDialog mMapDaoHangDialog;

    /**
     * Device position, assigned only in onLocationGet; used by the location button and for the
     * position marker.
     */
    private LatLng centerLocation;

    private MenKanPayDialog mKanPayDialog;

    /**
     * Stores from the last response requested with addToMap true; while it is null, addUserToMap
     * does nothing.
     */
    private ArrayList<ShopStoreEntity> mShopUserList;
    @Override
    protected boolean isNeedPresenter() {
        // Requests here build their own IBasePresenter each time instead.
        return false;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dimiandian_map;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this, "商家地图");
        initPicList();
    }
    /**
     * Horizontal list of store images; the LinearSnapHelper makes a fling settle with one item
     * centred. Its data is replaced on each marker tap.
     */
    private void initPicList() {
        mDianMianPicAdapter = new DianMianPicAdapter(this,R.layout.item_dianmian_pic);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rlv_pic_list.setLayoutManager(linearLayoutManager);
        rlv_pic_list.setHasFixedSize(true);

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rlv_pic_list);
        rlv_pic_list.setAdapter(mDianMianPicAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its onCreate, onResume, onPause, onSaveInstanceState and onDestroy
        // forwarded; each is done in the matching method of this activity.
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        // The map object must exist before initMap and initLocation run below, because both call
        // into aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if(rl_show.isShown()){
                        // Moves the panel from its place down by its own full height (Y from 0 to
                        // 1.0 of itself).
                        TranslateAnimation ctrlAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                        ctrlAnimation.setDuration(280);
                        rl_show.startAnimation(ctrlAnimation);
                        rl_show.setVisibility(View.GONE);
                    }
                }
            });
        }
        initMap();
        initLocation();

        // The location button animates the camera back to the device position at zoom 17.
        findViewById(R.id.iv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(aMap)) {
                    //把中心点移回定位点
                    moveMapToPosition(centerLocation);
                }
            }
        });

        //关闭滑动返回
        unableSwipeBack();

    }

    private void initMap() {
        // The zoom range of 1 to 20 contains both thresholds, 6 and 17, used by the camera-finish
        // listener.
        aMap.setMinZoomLevel(1);

        aMap.setMaxZoomLevel(20);

        //禁止旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        // Only markers carrying a MarkerShopSign open the panel; the device marker is made
        // non-clickable. Returning false leaves the event to the map's default handling as well.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getObject().getClass().equals(MarkerShopSign.class)) {
                    MarkerShopSign sign = (MarkerShopSign) marker.getObject();
                    ShopStoreEntity shopStoreEntity = sign.getShopStoreEntity();

                    onMarketClick(shopStoreEntity);


                }
                return false;
            }
        });
    }

    /**
     * Fills the panel for one store and re-registers the click listeners so that they capture this
     * store. The panel slides in from one panel-height below only if it is not already shown.
     */
    private void onMarketClick(final ShopStoreEntity shopStoreEntity) {
        if(!rl_show.isShown()){
            TranslateAnimation ctrlAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ctrlAnimation.setDuration(280);
            rl_show.setVisibility(View.VISIBLE);
            rl_show.startAnimation(ctrlAnimation);
        }

        // setText replaces the previous store's name, so the icon span added below does not pile
        // up across taps.
        setText(tv_dianming, shopStoreEntity.getStoreName());
        String contactMobile = shopStoreEntity.getContactMobile();
        if(checkString(contactMobile)){
            visible(tv_contact);
            setText(tv_contact, shopStoreEntity.getContactName()+" "+contactMobile);
        }else {
            gone(tv_contact);
        }
        // Store type 8 gets an extra image after its name.
        if(8 == shopStoreEntity.getStoreType()){
            tv_dianming.append(" ");
            StringUtil.appendImageSpan(tv_dianming,R.drawable.duihuan);
        }

        tv_dianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setUserID(""+shopStoreEntity.getUserId());

                JumpUtil.startDianPuActivity(DiMianDianMapActivity.this,commonExtraData);

            }
        });
        // The address line is rebuilt from empty: icon, a space, then distance and address. For
        // example, a distance of 1.2 and an address A give "[icon] 1.2km | A".
        setText(tv_address, "");
        StringUtil.appendImageSpan(tv_address,R.drawable.fujin);
        tv_address.append(" ");
        tv_address.append(shopStoreEntity.getDistance()+"km | "+shopStoreEntity.getAddress());
        setText(tv_miaoshu, shopStoreEntity.getStoreDesc());
        mDianMianPicAdapter.setData(shopStoreEntity.getImageList());

        setOnClickListener(rl_daozhequ, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setLatitude(shopStoreEntity.getLatitude());
                commonExtraData.setLongitude(shopStoreEntity.getLongitude());
                if (!checkObject(mMapDaoHangDialog)) {
                    mMapDaoHangDialog = new MapDaoHangDialog(DiMianDianMapActivity.this);
                }
                mMapDaoHangDialog.show(commonExtraData);
            }
        });

        // A positive amount shows the row, formatted with parsePrice, and makes it open the
        // store's screen for that amount; zero or less hides the row.
        int userSumPrice = shopStoreEntity.getUserSumPrice();

        if(userSumPrice > 0){
            visible(ll_sum_gouwuka);
            setText(tv_sum_gouwuka,parsePrice(shopStoreEntity.getUserSumPrice()));
            setOnClickListener(ll_sum_gouwuka, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setUserID(""+shopStoreEntity.getUserId());

                    JumpUtil.startGouWuKaActivity(DiMianDianMapActivity.this, commonExtraData);
                }
            });

        }else{
            gone(ll_sum_gouwuka);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location task is destroyed only if it was created, which happens in initLocation.
        mapView.onDestroy();
        if (mLocationTask != null) {
            mLocationTask.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkObject(mapView)) {
            mapView.onResume();
        }
        // This refresh uses addToMap false, so it only updates the title button and the notice and
        // does not redraw markers. On the first resume the request object is still null, so
        // nothing is sent.
        if (checkObject(mNearNiuRenRequestVo)) {
            requestData(mNearNiuRenRequestVo, false);
        }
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

    /**
     * 将地图移动到定位点
     */
    private void moveMapToPosition(LatLng latLng) {
        // Camera target with zoom 17, tilt 0 and bearing 0, animated over 300 ms. Zoom 17 falls in
        // the big-icon band, so the first move sets bigIcon and triggers a redraw.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 17, 0, 0));
        aMap.animateCamera(cameraUpdate, 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
        // Set again on every call, replacing the previous listener. A redraw happens only when the
        // zoom enters a different band: ending at 18 sets smallIcon, ending at 10 sets bigIcon,
        // and ending at 4 changes nothing.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (17 < cameraPosition.zoom) {
                    if (!smallIcon) {
                        smallIcon = true;
                        bigIcon = false;
                        //重新添加标记
                        addUserToMap();
                    }

                } else if (17 >= cameraPosition.zoom && 6 <= cameraPosition.zoom) {
                    if (!bigIcon) {
                        bigIcon = true;
                        smallIcon = false;
                        //重新添加标记
                        addUserToMap();
                    }
                }
            }
        });
    }

    /**
     * Written by each image callback and read right away by that callback's listener within the
     * same call, so each marker gets the descriptor rendered from its own view.
     */
    BitmapDescriptor bitmapDescriptor;
    /**
     * Inflates the marker layout without a parent, fills in the name and amount, shows one icon
     * view, then loads the store image with Glide. The listener is called only from
     * onResourceReady, so a marker appears only after its image has loaded.
     */
    private void customizeMarkerIcon(ShopStoreEntity shopStoreEntity, final OnMarkerIconLoadListener listener) {
        String url = shopStoreEntity.getStoreImg();

        final View markerView = LayoutInflater.from(this).inflate(R.layout.dianmian_marker_bg, null);
        TextView tv_name = markerView.findViewById(R.id.tv_name);
        TextView tv_sum_gouwuka = markerView.findViewById(R.id.tv_sum_gouwuka);
        LinearLayout ll_user_price_sum = markerView.findViewById(R.id.ll_user_price_sum);

        setText(tv_name,shopStoreEntity.getStoreName());
        int userSumPrice = shopStoreEntity.getUserSumPrice();
        if(userSumPrice > 0){
            visible(ll_user_price_sum);
            setText(tv_sum_gouwuka,parsePrice(userSumPrice));
        }else{
            gone(ll_user_price_sum);
        }
        ImageView icon = null;

        // smallIcon is checked second and wins if both flags are set. Before the first camera
        // finish both are false, and the big icon is used.
        if (bigIcon) icon = markerView.findViewById(R.id.marker_item_icon_big);
        if (smallIcon) icon = markerView.findViewById(R.id.marker_item_icon_small);

        if (!checkObject(icon)) {
            icon = markerView.findViewById(R.id.marker_item_icon_big);
        }

        visible(icon);

        final ImageView finalIcon = icon;
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                finalIcon.setImageBitmap(resource);
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(ViewUtil.convertViewToBitmap(markerView));//真正可用的Mark

                listener.markerIconLoadingFinished(markerView);
            }
        };

        // Loading with the application context keeps the request independent of this activity's
        // lifecycle.
        Glide.with(MyApplication.getContext())
                .asBitmap()
                .load(url)
                .into(simpleTarget);
    }


    private LocationTask mLocationTask;
    private NearNiuRenRequestVo mNearNiuRenRequestVo;
    /**
     * Shows progress and asks for one location fix; the progress is dismissed when the store list
     * response arrives.
     */
    public void initLocation() {
        showProgress();
        mLocationTask = LocationTask.getInstance(MyApplication.getContext());
        mLocationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
                // The coordinates are sent as strings; the service id comes from mCommonExtraData.
                mNearNiuRenRequestVo = new NearNiuRenRequestVo();
                mNearNiuRenRequestVo.setLatitude(positionEntity.latitue + "");
                mNearNiuRenRequestVo.setLongitude(positionEntity.longitude + "");
                mNearNiuRenRequestVo.setServiceId(mCommonExtraData.getServiceId()+"");
                centerLocation = new LatLng(positionEntity.latitue, positionEntity.longitude);
                //移动至定位点
                moveMapToPosition(centerLocation);
                //向服务器获取附近的店面
                requestData(mNearNiuRenRequestVo, true);
                LoginUtil.setLatitude(positionEntity.latitue);
                LoginUtil.setLongitude(positionEntity.longitude);
            }

            @Override
            public void onRegecodeGet(PositionEntity positionEntity) {

            }
        });
        mLocationTask.startSingleLocate();
    }


    /**
     * Centre-anchored marker at the given position. It is non-clickable, so the marker listener
     * never receives it.
     */
    private void createInitialPosition(LatLng latLng) {
        initBitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        markerOptions.icon(initBitmap);
        mInitialMark = aMap.addMarker(markerOptions);
        mInitialMark.setClickable(false);
    }

    private BitmapDescriptor initBitmap;

    /**
     * Sends the store-list request and handles its response. The right title button reacts to
     * shopStoreState: 1 opens the application screen, 0 runs checkShangPin, and any other value
     * does nothing. With addToMap true, the stored list is replaced and redrawn, or a toast is
     * shown when it is empty. The progress is dismissed even when data is null.
     */
    private void requestData(RequestVo requestVo,final boolean addToMap) {
        IBasePresenter basePresenter = new IBasePresenter(this);
        basePresenter.requestData("shop/store/shopStoreList",
                getNetWorkManager().shopStoreList(getParmasMap(requestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        NearByTenantListResponseVo nearByTenantListResponseVo = JsonUtil.response2Bean(responseVo, NearByTenantListResponseVo.class);
                        NearByTenantListResponseVo.DataBean data = nearByTenantListResponseVo.getData();

                        if(checkObject(data)){
                            int shopStoreState =data.getShopStoreState();
                            TopUtil.setRightTitle(DiMianDianMapActivity.this,"我想上地图", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(1 == shopStoreState){
                                        JumpUtil.startDiMianDIanShenQingActivity(DiMianDianMapActivity.this);

                                    }else if(shopStoreState == 0){
                                        checkShangPin();
                                    }
                                }
                            });

                            if (addToMap) {
                                mShopUserList = data.getShopStoreList();
                                if (checkList(mShopUserList)) {
                                    // addUserToMap touches the map and views, so it is posted back
                                    // to the UI thread through runOnUiThread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    addUserToMap();
                                                }
                                            });
                                        }
                                    }).start();

                                } else {
                                    ToastUtil.tiShi("附近暂无店面");
                                }
                            }
                            ll_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.showNoticeDialog(DiMianDianMapActivity.this,data.getNotice());
                                }
                            });
                        }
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

    /**
     * Incremented on every redraw. For example, a redraw captures 1, a zoom change redraws and
     * moves it to 2, and then the first image arrives: 1 differs from 2, so that marker is dropped
     * and is not added to the cleared map.
     */
    private int mMarkerGeneration;
    /**
     * Makes sure the store matching the passed user id is focused only once, on the first redraw
     * that contains it; later zoom redraws neither reopen the panel nor move the camera.
     */
    private boolean mUserFocused;

    /**
     * Builds a flat, centre-anchored marker and adds it only after its icon is rendered. The
     * attached sign lets the click listener recover the store.
     */
    private void addCustomMarker( LatLng latLng, final ShopStoreEntity shopStoreEntity, final MarkerShopSign sign) {
        final int generation = mMarkerGeneration;
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);

        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
        customizeMarkerIcon(shopStoreEntity, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View markerView) {
                if (generation != mMarkerGeneration) {
                    return;
                }
                markerOptions.icon(bitmapDescriptor);
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(sign);
            }
        });

    }

    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View view);
    }

    private void addUserToMap() {
        //店面数据尚未返回时不重绘
        if (mShopUserList == null) {
            return;
        }
        // Clearing removes every marker, including the device marker, which is why
        // createInitialPosition is called again at the end.
        aMap.clear();//清除图层
        mMarkerGeneration++;
        aMap.reloadMap();//重新加载图层
        for (int i = 0; i < mShopUserList.size(); i++) {
            ShopStoreEntity shopStoreEntity = mShopUserList.get(i);
            if (checkObject(shopStoreEntity)) {
                LatLng latLng = new LatLng(shopStoreEntity.getLatitude(), shopStoreEntity.getLongitude());
                // The list index is kept in the sign together with the store.
                addCustomMarker(latLng,shopStoreEntity, new MarkerShopSign(i, shopStoreEntity));

                // The passed user id is compared as a string against the store's user id turned
                // into a string.
                if(!mUserFocused && checkString(mCommonExtraData.getUserID()) && mCommonExtraData.getUserID().equals(""+shopStoreEntity.getUserId())){
                    mUserFocused = true;
                    onMarketClick(shopStoreEntity);
                    // This call re-registers the camera listener and zooms to 17 on the focused
                    // store.
                    moveMapToPosition(latLng);
                }
            }

        }
        createInitialPosition(centerLocation);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        // Only the string event "refreshDiMianDianMapActivity" triggers a full reload, which
        // includes redrawing the markers.
        if (checkObject(commonEvent) && checkObject(commonEvent.getData())) {
            Object data = commonEvent.getData();
            if (data instanceof String) {
                if ("refreshDiMianDianMapActivity".equals(data)) {
                    requestData(mNearNiuRenRequestVo,true);
                }
            }
        }
    }


    @OnClick({ R.id.iv_jiaoyou})
    public void onViewClick(View view) {
        // The iv_jiaoyou button opens a different map screen.
        switch (view.getId()) {
            case R.id.iv_jiaoyou:
                JumpUtil.startKaiXinMapActivity(DiMianDianMapActivity.this);
                break;
            default:
                break;
        }
    }

    /**检查店铺状态*/
    private void checkShangPin() {
        // Runs in two steps: first a timestamp token is fetched, then checkCreateBusiness is
        // called with checkType "1". Only status "233" with data present shows the server message
        // in a confirm dialog, and confirming fills and shows the pay dialog. Any other status
        // only closes the progress dialog.
        mKanPayDialog = new MenKanPayDialog(this,"DiMianDianMapActivity");
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在处理");
        horizontalProgressDialog.show();

        final SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        final IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String token) {
                // The same progress dialog is closed, given a new message and shown again for the
                // second request.
                horizontalProgressDialog.dismiss();

                simpleRequestVo.setToken(token);
                simpleRequestVo.setCheckType("1");

                horizontalProgressDialog.setMsg("正在进行资格检测，请稍候");
                horizontalProgressDialog.show();
                iBasePresenter.requestData("business/checkCreateBusiness", NetworkManager.getInstance().checkCreateBusiness(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        horizontalProgressDialog.dismiss();
                        MenKanPaymentResponseVo paymentResponseVo = JsonUtil.response2Bean(responseVo, MenKanPaymentResponseVo.class);
                        //状态码233时弹出确认框
                        if (TextUtils.equals("233", responseVo.getStatus())) {
                            final MenKanPaymentResponseVo.DataBean data = paymentResponseVo.getData();
                            if(checkObject(data)){
                                DialogUtil.showConfirmDialog(DiMianDianMapActivity.this, responseVo.getMessage(), "确定", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mKanPayDialog.setData(DiMianDianMapActivity.this,data);
                                        mKanPayDialog.show();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });

    }

}
