/*
 * Shows an AMap map centred on a single location fix, draws red-packet markers and a claim-range
 * circle around the user, and reloads them when the phone is shaken, a panel is tapped or a result
 * comes back. A location fix (initLocation) must come first, because it builds the request object
 * and centre that nearbyRedpackList needs; without them that method starts a refreshing fix
 * instead. nearbyRedpackList clears the map and fires two requests: the info response (applyData
 * with false) sets zoom, range, area owner, totals and countdown, and the list response (applyData
 * with true) adds the markers. Shake detection, the countdown and the panel animations share the
 * mIsClose and mIsShake flags, which decide whether a slide-in or slide-out may start.
 */
package com.velletor.niuren.view.main.activity;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.MarkerRedPackSign;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.map.ViewUtil;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.NearHongBaoRequestVo;
import com.velletor.niuren.model.network.response.NearbyRedpackListResponseVo;
import com.velletor.niuren.model.network.response.OnlyStringDataResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.RedPacketDialog;
import com.velletor.niuren.view.customview.toolview.linescrollview.LineScrollView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HongBaoMapActivity extends BaseActivity implements SensorEventListener {

    /**
     * 红包地图
     */

    public static int REQUEST_CODE_RED_PACKET = 108;
    @BindView(R.id.iv_huangguan)
    ImageView iv_huangguan;
    @BindView(R.id.tv_click_view)
    TextView tv_click_view;
    /**
     * Assigned in onCreate; the map lifecycle calls in onResume, onPause, onSaveInstanceState and
     * onDestroy assume it is set.
     */
    private MapView mapView = null;
    private AMap aMap;
    private BitmapDescriptor initBitmap;
    private LatLng centerLocation;//当前定位的中心位置
    /**
     * Zoom level used by moveMapToPosition; set to 15.8 on every location fix, then overwritten
     * from the range table in applyData when the server sends a positive distance.
     */
    private float mSuoFang;
    /**
     * Claim radius in metres, half the server's distance; stays 0 until the first info response,
     * and while it is 0 any marker more than 0 m away counts as out of range.
     */
    private double mRedpackDistance = 0;
    /**
     * Lets only the first info response animate the total from 0; later responses set the title
     * without a count-up.
     */
    private boolean isFirst = true;
    @BindView(R.id.iv_owener_img)
    ImageView iv_owener_img;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.linelist_lsv)
    LineScrollView linelist_lsv;
    @BindView(R.id.iv_yaoqing)
    ImageView iv_yaoqing;
    @BindView(R.id.iv_fahongbao)
    ImageView iv_fahongbao;
    @BindView(R.id.rl_yaoyiyao)
    RelativeLayout rl_yaoyiyao;
    @BindView(R.id.main_linear_top)
    LinearLayout mTopLayout;
    @BindView(R.id.main_linear_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.main_shake_bottom_line)
    ImageView mBottomLine;
    @BindView(R.id.main_shake_top_line)
    ImageView mTopLine;
    @BindView(R.id.main_shake_top)
    ImageView main_shake_top;
    @BindView(R.id.main_shake_bottom)
    ImageView main_shake_bottom;
    @BindView(R.id.tv_timer_notice)
    TextView tv_timer_notice;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_my_renwu)
    TextView tv_my_renwu;
    @BindView(R.id.tv_owener)
    TextView tv_owener;
    private HorizontalProgressDialog mHorizontalProgressDialog;
    /**
     * The user's own marker; createInitialPosition removes the previous one before adding a new
     * one, so only one is referenced at a time.
     */
    private Marker mInitialMark;
    /**
     * Built anew on each location fix; nearbyRedpackList and nearbyRedpackInfo do nothing useful
     * until it exists.
     */
    private NearHongBaoRequestVo mRequestVo;
    /**
     * Timestamps in milliseconds for the 3-second throttles in canLocate and canRequest; both
     * start at 0, so the first call always passes.
     */
    private long lastLocationTime;
    private long lastRequestTime;
    private LocationTask mLocationTask;
    /**
     * The running countdown subscription; startTimer disposes the old one before starting another,
     * and onDestroy disposes it.
     */
    private Disposable mDisposable;
    /**
     * Seconds until the next batch: positive runs the countdown, negative hides the timer and the
     * send button, 0 leaves the timer row untouched.
     */
    private int mNextRedpackTime;
    /**
     * Share image string from the server; yaoqing only opens the share dialog when it is
     * non-empty.
     */
    private String mShareImg;
    private ShareDialog mShareDialog;
    @BindView(R.id.rl_owener)
    LinearLayout rl_owener;
    /**
     * Running total shown in the title; claims of non-type-3 packets add to it locally until the
     * next info response replaces it.
     */
    private int mRedpackTotalPrice;
    /**
     * Non-empty content makes the task button visible and makes a type-3 marker tap ask for
     * confirmation before opening the dialog.
     */
    private String mRedpackTaskContent;
    /**
     * The type-3 marker last claimed; it stays on the map until a "nearbyRedpackInfo" event
     * removes it.
     */
    private Marker mRenwuMarker;
    /**
     * Both range shapes are kept so addPolylinescircle can remove the previous outline and fill
     * before drawing new ones.
     */
    private Polyline mRangePolyline;
    private Circle mRangeCircle;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_hong_bao_map;
    }

    @Override
    protected void initThis() {
        // The notice label blinks for a few seconds and then disappears (see startFlick).
        startFlick(tv_notice);
        unableSwipeBack();
    }

    /**
     * Fades the view in and out on a gray rounded background and hides it afterwards; a null view
     * is ignored.
     */
    public void startFlick(final View view) {
        if (view != null) {
            view.setBackground(getResources().getDrawable(R.drawable.shape_bg_shixin_touming_gray_round20));
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            // Three repeats in REVERSE mode give four 2000 ms runs (in, out, in, out), so the view
            // ends transparent after 8 s.
            alphaAnimation.setRepeatCount(3);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing the view from layout after the last fade-out keeps it from taking
                    // space or touches once invisible.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The progress dialog is created before initLocation runs, which shows it when refreshing.
        if (mHorizontalProgressDialog == null) {
            mHorizontalProgressDialog = new HorizontalProgressDialog(this, "");
        }
        mapView = (MapView) findViewById(R.id.mapView);
        // MapView must receive onCreate with the saved state before getMap and any drawing.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //地图初始化
        initMap();
        // Passing false only centres the map and builds the request object; the red-packet list
        // waits for a later trigger such as a shake, the refresh button, a panel tap or an
        // activity result.
        initLocation(false);
        mShareDialog = new ShareDialog(this);
        // An empty listener makes the overlay consume taps, so clicks do not fall through to the
        // map behind it while it is shown.
        rl_yaoyiyao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping either panel runs the same opening as a shake, with a 300 ms delay instead of
        // 750 ms.
        setOnClickListener(main_shake_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStyle(300);
            }
        });
        setOnClickListener(main_shake_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStyle(300);
            }
        });
    }

    private void initView() {
        //加载GIF
        ImgLoader.loadGif(iv_huangguan, R.drawable.xiaohuangguan);
        // Created once and reused for every marker tap; each tap replaces its packet and listener
        // via setRedpackEntity.
        mRedPacketDialog = new RedPacketDialog(this);
        // The invite icon stays hidden unless this request succeeds with a non-empty string, which
        // also fills mShareImg.
        requestShareImg();
        //初始化震动对象
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    private void requestShareImg() {
        getData("redpack/getRedpackShareImg", getNetWorkManager().getRedpackShareImg(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    OnlyStringDataResponseVo onlyStringDataResponseVo = JsonUtil.response2Bean(responseVo, OnlyStringDataResponseVo.class);
                    if (checkObject(onlyStringDataResponseVo)) {
                        String data = onlyStringDataResponseVo.getData();
                        if (checkString(data)) {
                            visible(iv_yaoqing);
                            mShareImg = data;
                        }
                    }
                }
            }
        });
    }

    /**
     * Several targets need a positive business id, which is only set from the area id in an info
     * response; until then those taps do nothing.
     */
    @OnClick({R.id.iv_jiaoyou, R.id.ll_hongbao, R.id.iv_zhangdan, R.id.tv_my_bantu, R.id.iv_yaoqing, R.id.iv_qiang, R.id.iv_fahongbao, R.id.iv_shuaxin})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_jiaoyou:
                JumpUtil.startKaiXinMapActivity(this);
                break;
            case R.id.ll_hongbao:
            case R.id.iv_zhangdan:
                JumpUtil.startMyHongBaoListActivity(this);
                break;
            case R.id.tv_my_bantu:
                if (mCommonExtraData.getBusinessId() > 0) {
                    JumpUtil.startMyRedpackCityListFragment(this, mCommonExtraData);
                }
                break;
            case R.id.iv_yaoqing:
                yaoqing();
                break;
            case R.id.iv_qiang:
                if (mCommonExtraData.getBusinessId() > 0) {
                    JumpUtil.startChengDetailActivity(this, mCommonExtraData);
                }
                break;
            case R.id.iv_fahongbao:
                if (mCommonExtraData.getBusinessId() > 0) {
                    JumpUtil.startFaHongBaoActivity(this);
                }
                break;
            // The refresh button is throttled to once every 3 seconds and forces a fix that then
            // reloads the list.
            case R.id.iv_shuaxin:
                if (canLocate()) {
                    initLocation(true);
                }
                break;
            default:
                break;
        }
    }

    private void yaoqing() {
        // The share image depends on requestShareImg having succeeded; otherwise a toast asks for
        // a refresh.
        if (checkString(mShareImg)) {
            mShareDialog.shareImg(mShareImg);
            mShareDialog.show();
        } else {
            ToastUtil.tiShi("请刷新界面数据重新获取邀请码");
        }
    }

    private void initMap() {
        // Zoom is limited to 0–20 and rotation is turned off, so the camera bearing stays at the 0
        // that moveMapToPosition uses.
        aMap.setMinZoomLevel(0f);//地图的缩放尺寸
        aMap.setMaxZoomLevel(20f);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Only markers carrying a MarkerRedPackSign are handled; the user's own marker is
                // made non-clickable in createInitialPosition.
                if (marker.getObject().getClass().equals(MarkerRedPackSign.class)) {
                    final MarkerRedPackSign sign = (MarkerRedPackSign) marker.getObject();
                    final RedpackEntity redpackEntity = sign.getRedpackEntity();
                    if (checkObject(redpackEntity)) {
                        // Straight-line distance in metres from the packet to the current fix,
                        // compared below with the claim radius; for example, with a radius of 750
                        // a packet 800 m away opens the invite prompt instead of the packet
                        // dialog.
                        float distance = AMapUtils.calculateLineDistance(new LatLng(redpackEntity.getLatitude(), redpackEntity.getLongitude()), centerLocation);
                        final int redpackType = redpackEntity.getRedpackType();
                        if (distance > mRedpackDistance) {
                            DialogUtil.showConfirmDialog(HongBaoMapActivity.this, "红包距离已超出您的领取范围，邀请好友可扩大领取范围，是否立即邀请？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    yaoqing();
                                }
                            });
                        } else {
                            // The listener captures this marker, so the claim callback removes or
                            // keeps exactly the tapped marker.
                            mRedPacketDialog.setRedpackEntity(redpackEntity, new RedPacketDialog.OnLingQuListener() {
                                @Override
                                public void lingQu(int price) {
                                    // A claimed non-type-3 packet counts the title up from the old
                                    // total to the new one, updates the total and removes its
                                    // marker; a type-3 marker is only remembered for later
                                    // removal.
                                    if (redpackType != 3) {
                                        initTotalPrice(mRedpackTotalPrice, mRedpackTotalPrice + price);
                                        mRedpackTotalPrice += price;
                                        marker.remove();
                                    } else {
                                        mRenwuMarker = marker;
                                    }
                                }

                                @Override
                                public void openFaild() {
                                    nearbyRedpackList();
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });
                            //区分是否有一个未完成的任务
                            if (redpackType == 3 && checkString(mRedpackTaskContent)) {
                                // Claiming a type-3 packet while task content exists needs
                                // confirmation because it replaces the current task; without
                                // content the dialog opens directly.
                                DialogUtil.showConfirmDialog(HongBaoMapActivity.this, "温馨提示", "您已存在未完成的任务，接受新任务会覆盖当前任务，确定此操作吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mRedPacketDialog.show();
                                    }
                                });
                            } else {
                                mRedPacketDialog.show();
                            }
                        }
                    } else {
                        //为空就请求一次接口
                        nearbyRedpackList();
                    }
                }
                // Returning false leaves the map's default marker-click handling in place after
                // this code runs.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Stops the countdown so its callbacks do not touch views after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        //销毁掉定位
        if (mLocationTask != null)
            mLocationTask.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
        // Only an existing request object is touched; before the first fix there is none.
        if (checkObject(mRequestVo)) {
            mRequestVo.setUticket();
        }
        //获取传感器管理对象
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        //判断是否可以摇一摇
        if (mSensorManager != null) {
            //获取加速度传感器
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            //判断是否能用加速度晃动
            if (mAccelerometerSensor != null) {
                // Registered here and unregistered in onPause, so shake detection runs only while
                // the screen is in the foreground.
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    Sensor mAccelerometerSensor;
    SensorManager mSensorManager;
    /**
     * While true, onSensorChanged ignores movement; zhenDong clears it 500 ms after it runs.
     */
    private boolean mIsShake;
    Vibrator mVibrator;

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        // Unregistering pairs with the registration in onResume so the sensor does not keep
        // reporting in the background.
        if (mSensorManager != null)
            mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Animates the camera over 300 ms to the given point at zoom mSuoFang, with tilt and bearing
     * 0; the zoom must be set before calling.
     */
    private void moveMapToPosition(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latLng, mSuoFang, 0, 0));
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
     * Shared output of customizeMarkerIcon; each load overwrites it, so the listener must read it
     * inside its callback before another load finishes.
     */
    BitmapDescriptor bitmapDescriptor;

    /**
     * 自定义标志物
     */
    private void customizeMarkerIcon(final OnMarkerIconLoadListener listener, final int redpackType) {
        // The whole inflated layout, not just the image, is turned into the marker bitmap.
        final View markerView = LayoutInflater.from(this).inflate(R.layout.hongbao_bg, null);
        final ImageView icon = (ImageView) markerView.findViewById(R.id.marker_item_icon);
        // Once Glide has the bitmap, it goes into the layout's image, the layout is rendered into
        // a descriptor stored in the shared field, and then the listener is called.
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                icon.setImageBitmap(resource);
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(ViewUtil.convertViewToBitmap(markerView));
                listener.markerIconLoadingFinished(markerView);
            }
        };
        // Type 3 uses a different drawable; every other type uses the default one.
        int resourse = R.drawable.hongbao;
        if (3 == redpackType) {
            resourse = R.drawable.jinbao;
        }
        // A load error is only printed; in that case no marker is added for this packet.
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(resourse)
                    .into(simpleTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback fired once the marker view has been rendered into bitmapDescriptor.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View viewToDrawBitmapFor);
    }

    /**
     * With refresh true a progress dialog is shown and the list is requested once the fix arrives;
     * with false the fix only moves the map and stores the position.
     */
    public void initLocation(final boolean refresh) {
        //定位
        if (refresh) {
            mHorizontalProgressDialog.setMsg("牛牛君正在努力定位...");
            mHorizontalProgressDialog.show();
        }
        // A shared LocationTask built with the application context; each call replaces its
        // listener, so only the latest caller gets the fix.
        mLocationTask = LocationTask.getInstance(MyApplication.getContext());
        mLocationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity position) {
                if (checkObject(mHorizontalProgressDialog)) {
                    mHorizontalProgressDialog.dismiss();
                }
                // The fix becomes the centre used by distance checks, the range circle and every
                // camera move.
                centerLocation = new LatLng(position.latitue, position.longitude);
                // Fixed zoom on each fix; an info response may change it later from the server's
                // range.
                mSuoFang = 15.8f;
                moveMapToPosition(centerLocation);
                // The user marker is redrawn here because the camera move does not redraw it; it
                // shows the range label only if a range is already known.
                createInitialPosition(centerLocation);
                //存储位置信息
                LoginUtil.setLatitude(position.latitue);
                LoginUtil.setLongitude(position.longitude);
                LoginUtil.setCity(position.city);
                LoginUtil.setArea(position.area);
                tv_chengqu.setText(position.area);
                //封装请求对象
                mRequestVo = new NearHongBaoRequestVo();
                // Coordinates are sent as strings built from the doubles.
                mRequestVo.setLatitude(position.latitue + "");
                mRequestVo.setLongitude(position.longitude + "");
                if (refresh) {
                    //请求数据
                    nearbyRedpackList();
                }
            }

            @Override
            public void onRegecodeGet(PositionEntity position) {

            }
        });
        // One fix per call; a later fix needs another call to initLocation.
        mLocationTask.startSingleLocate();
    }

    /**
     * Draws the claim range around the centre twice: a 360-point outline computed by hand and a
     * filled circle of the same radius, replacing any earlier pair.
     */
    private void addPolylinescircle(final LatLng centerpoint) {
        // Earth radius in metres; R·π/180 gives about 111,195 m per degree of latitude, the scale
        // used below.
        double radiusd = 6371000.79;
        //画圆
        PolylineOptions polylineOptions = new PolylineOptions();
        int bianshu = 360;
        // 经过的经纬度点开始画圆
        double Degree = (2 * Math.PI) / bianshu;
        // Point i lies at angle i degrees; the offset x east and y north in metres comes from the
        // radius times cos and sin.
        for (int i = 0; i < bianshu; i++) {
            double x = mRedpackDistance * Math.cos(i * Degree);
            double y = mRedpackDistance * Math.sin(i * Degree);
            // Metres east turn into degrees of longitude by dividing by the length of one degree
            // at this latitude; at 30° with a 500 m radius, x = 500 gives 500 / (0.866 × 111,195)
            // ≈ 0.0052°.
            double sjx = x / (Math.cos(centerpoint.latitude * Math.PI / 180) * radiusd * Math.PI / 180);
            // Metres north turn into degrees of latitude with the constant 111,195 m per degree,
            // so y = 500 gives about 0.0045°.
            double sjy = y / (radiusd * Math.PI / 180);
            double dX = centerpoint.longitude + sjx;
            double dY = centerpoint.latitude + sjy;
            polylineOptions.add(new LatLng(dY, dX));
        }
        // Old shapes are removed first so a reload does not stack outlines and fills.
        if (mRangePolyline != null) {
            mRangePolyline.remove();
        }
        if (mRangeCircle != null) {
            mRangeCircle.remove();
        }
        mRangePolyline = aMap.addPolyline(polylineOptions.width(5).useGradient(true).setDottedLine(false)
                .color(Color.argb(20, 1, 1, 1)));
        // 圆形
        mRangeCircle = aMap.addCircle(new CircleOptions().center(centerpoint)
                .radius(mRedpackDistance).strokeColor(Color.argb(20, 1, 1, 1))
                .fillColor(Color.argb(20, 1, 1, 1)).strokeWidth(0f));
    }

    /**
     * 创建牛迷的初始位置
     *
     * @param latLng
     */
    private void createInitialPosition(LatLng latLng) {
        // Sets the shared initBitmap to the pin drawable and anchors it at its centre over the
        // fix.
        initBitmap = BitmapDescriptorFactory.fromResource(R.drawable.datouzhen);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        // The info window shows a title and the range as a diameter only once a radius is known; a
        // radius of 750 shows "1500米".
        if (mRedpackDistance > 0) {
            markerOptions.title("红包范围");
            markerOptions.snippet((int) (mRedpackDistance * 2) + "米");
        }
        markerOptions.icon(initBitmap);
        // The previous user marker is removed so a redraw never leaves two pins.
        if (mInitialMark != null) {
            mInitialMark.remove();
            mInitialMark = null;
        }
        mInitialMark = aMap.addMarker(markerOptions);
        // Being non-clickable keeps this marker out of the red-packet click handler, which expects
        // a MarkerRedPackSign object; the info window is still shown.
        mInitialMark.setClickable(false);
        mInitialMark.showInfoWindow();
    }

    /**
     * 请求周边红包列表
     */
    private void nearbyRedpackList() {
        // Without a request object there is no position to query, so a refreshing fix is started,
        // which calls back into this method once it arrives.
        if (checkObject(mRequestVo)) {
            // Clearing removes every marker and shape, including the user pin and the range
            // circle, so both are rebuilt from the responses.
            aMap.clear();
            // Redrawing, the info request and the list request all depend on the progress dialog
            // still existing; once finish nulls it, only the clear above runs.
            if (checkObject(mHorizontalProgressDialog)) {
                mHorizontalProgressDialog.setMsg("牛牛君正在努力准备红包...");
                mHorizontalProgressDialog.show();
                createInitialPosition(centerLocation);
                // The info request runs in parallel with the list request; the two responses go to
                // applyData separately and may arrive in either order.
                nearbyRedpackInfo();
                IBasePresenter iBasePresenter = new IBasePresenter(this);
                iBasePresenter.requestData("redpack/nearbyRedpackList", getNetWorkManager().nearbyRedpackList(getParmasMap(mRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // The list is applied for status 200 or 218; any other status only
                        // dismisses the dialog.
                        if (TextUtils.equals("200", responseVo.getStatus()) || TextUtils.equals("218", responseVo.getStatus())) {
                            NearbyRedpackListResponseVo redpackListResponseVo = JsonUtil.response2Bean(responseVo, NearbyRedpackListResponseVo.class);
                            final NearbyRedpackListResponseVo.DataBean data = redpackListResponseVo.getData();
                            if (checkObject(data)) {
                                // The new thread only posts to the UI thread, so applyData and the
                                // marker drawing always run on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                applyData(data, true);
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }
                        // The progress dialog is dismissed after every list response, whether or
                        // not it was accepted.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (checkObject(mHorizontalProgressDialog)) {
                                            mHorizontalProgressDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
            }
        } else {
            initLocation(true);
        }
    }

    /**
     * 请求当前用户附近的红包信息
     */
    private void nearbyRedpackInfo() {
        // Fetches area data (range, owner, totals, countdown, task) without touching markers; it
        // is also called on its own from the event handler.
        if (checkObject(mRequestVo)) {
            IBasePresenter iBasePresenter = new IBasePresenter(this);
            iBasePresenter.requestData("redpack/nearbyRedpackInfo", getNetWorkManager().nearbyRedpackInfo(getParmasMap(mRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        NearbyRedpackListResponseVo redpackListResponseVo = JsonUtil.response2Bean(responseVo, NearbyRedpackListResponseVo.class);
                        final NearbyRedpackListResponseVo.DataBean data = redpackListResponseVo.getData();
                        if (checkObject(data)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            applyData(data, false);
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                }
            });
        }
    }

    /**
     * Each marker is added only after its icon finishes loading, so markers appear as Glide
     * completes them, not in list order.
     */
    private void addCustomMarker(final LatLng latLng, final MarkerRedPackSign sign, int redpackType) {
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);// 设置marker平贴地图效果
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
        customizeMarkerIcon(new OnMarkerIconLoadListener() {

            @Override
            public void markerIconLoadingFinished(View viewToDrawBitmapFor) {
                // Reads the descriptor the icon loader has just stored; it is read before any
                // other load can overwrite it.
                markerOptions.icon(bitmapDescriptor);
                Marker marker = aMap.addMarker(markerOptions);
                // The MarkerRedPackSign attached here is what onMarkerClick checks for and
                // unpacks.
                marker.setObject(sign);
            }
        }, redpackType);
    }

    /**
     * 应用数据
     *
     * @param data
     * @param isHongBao
     */
    private void applyData(NearbyRedpackListResponseVo.DataBean data, boolean isHongBao) {
        // Both list and info responses carry the countdown, so each one restarts the timer from
        // its own value.
        mNextRedpackTime = data.getNextRedpackTime();
        startTimer();
        if (isHongBao) {
            ArrayList<RedpackEntity> redpackEntities = data.getRedpackList();
            if (checkList(redpackEntities)) {
                // The index i is stored with each entity in its MarkerRedPackSign; null entries
                // are skipped but still use up an index.
                for (int i = 0; i < redpackEntities.size(); i++) {
                    RedpackEntity redpackEntity = redpackEntities.get(i);
                    if (checkObject(redpackEntity)) {
                        LatLng latLng = new LatLng(redpackEntity.getLatitude(), redpackEntity.getLongitude());
                        addCustomMarker(latLng, new MarkerRedPackSign(i, redpackEntity), redpackEntity.getRedpackType());
                    }
                }
            }
            // The notice dialog appears only when both title and content are non-empty.
            if (checkString(data.getUpdateContent()) && checkString(data.getUpdateTitle())) {
                DialogUtil.showNoticeDialog(data.getUpdateTitle(), this, data.getUpdateContent());
            }
        } else {
            if (checkString(data.getUpdateContent()) && checkString(data.getUpdateTitle())) {
                DialogUtil.showNoticeDialog(data.getUpdateTitle(), this, data.getUpdateContent());
            }
            // Sets the business id that gates several buttons in onViewClick.
            mCommonExtraData.setBusinessId(data.getAreaId());
            // A distance of 0 or less keeps the current zoom and radius and draws no range circle.
            if (data.getRedpackDistance() > 0) {
                int tmpDistance = data.getRedpackDistance();
                // Picks the first bracket that fits, so larger ranges zoom out further; 1250 fails
                // the 1200 test and lands on 15.5, and anything over 22000 gets 10.
                if (tmpDistance <= 1000) {
                    mSuoFang = 15.8f;
                } else if (tmpDistance <= 1100) {
                    mSuoFang = 15.7f;
                } else if (tmpDistance <= 1200) {
                    mSuoFang = 15.6f;
                } else if (tmpDistance <= 1300) {
                    mSuoFang = 15.5f;
                } else if (tmpDistance <= 1400) {
                    mSuoFang = 15.4f;
                } else if (tmpDistance <= 1500) {
                    mSuoFang = 15.3f;
                } else if (tmpDistance <= 1600) {
                    mSuoFang = 15.2f;
                } else if (tmpDistance <= 1700) {
                    mSuoFang = 15.1f;
                } else if (tmpDistance <= 1800) {
                    mSuoFang = 15f;
                } else if (tmpDistance <= 1900) {
                    mSuoFang = 14.9f;
                } else if (tmpDistance <= 2000) {
                    mSuoFang = 14.8f;
                } else if (tmpDistance <= 3000) {
                    mSuoFang = 14.4f;
                } else if (tmpDistance <= 4000) {
                    mSuoFang = 14.0f;
                } else if (tmpDistance <= 5000) {
                    mSuoFang = 13.7f;
                } else if (tmpDistance <= 6000) {
                    mSuoFang = 13.5f;
                } else if (tmpDistance <= 7000) {
                    mSuoFang = 13.0f;
                } else if (tmpDistance <= 8000) {
                    mSuoFang = 12.5f;
                } else if (tmpDistance <= 10000) {
                    mSuoFang = 12.0f;
                } else if (tmpDistance <= 15000) {
                    mSuoFang = 11.5f;
                } else if (tmpDistance <= 22000) {
                    mSuoFang = 11.0f;
                } else {
                    mSuoFang = 10f;
                }
                // Half the server distance becomes the radius, using integer division, so 1501
                // gives 750.
                mRedpackDistance = data.getRedpackDistance() / 2;
                // The circle is drawn after the radius is updated, since it reads
                // mRedpackDistance.
                addPolylinescircle(centerLocation);
            }

            // The camera moves after the zoom table so the new zoom takes effect; the user pin is
            // redrawn so its label shows the new range.
            moveMapToPosition(centerLocation);
            createInitialPosition(centerLocation);

            // The owner row is filled and made clickable only when an owner is present; a failing
            // avatar load is printed and skipped.
            final UserDataBean areaOwner = data.getAreaOwner();
            if (checkObject(areaOwner)) {
                setText(tv_owener, areaOwner.getNickName());
                if (checkString(areaOwner.getHeadImg())) {
                    try {
                        loadCircleImage(iv_owener_img, areaOwner.getHeadImg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setOnClickListener(rl_owener, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(HongBaoMapActivity.this, areaOwner);
                    }
                });
            }

            // The server total replaces any local sum from claims; the first response also counts
            // up from 0.
            mRedpackTotalPrice = data.getRedpackTotalPrice();
            TopUtil.setTitle(this, parsePriceNoYuan(mRedpackTotalPrice));
            visible(tv_rmb);
            if (isFirst) {
                //首次从0开始
                isFirst = false;
                initTotalPrice(0, mRedpackTotalPrice);
            }

            //添加轮播通知
            ArrayList<String> allUserRedpackList = data.getAllUserRedpackList();
            // The scrolling list and the view that opens the full ranking are shown only when
            // lines exist; otherwise the list is hidden.
            if (checkList(allUserRedpackList)) {
                linelist_lsv.setLines(allUserRedpackList);
                visible(linelist_lsv);
                visible(tv_click_view);
                tv_click_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startTopRedPackListActivity(HongBaoMapActivity.this);
                    }
                });
            } else {
                gone(linelist_lsv);
            }

            //任务
            mRedpackTaskContent = data.getRedpackTaskContent();
            // The task button's listener reads the field when tapped, so it shows whatever content
            // the latest response stored.
            if (checkString(mRedpackTaskContent)) {
                visible(tv_my_renwu);
                setOnClickListener(tv_my_renwu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showNoticeDialog(HongBaoMapActivity.this, mRedpackTaskContent);
                    }
                });
            } else {
                gone(tv_my_renwu);
            }
        }
    }

    /**
     * Counts the title from start to end over 400 ms at a constant rate, formatting each integer
     * with parsePriceNoYuan.
     */
    private void initTotalPrice(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                TopUtil.setTitle(HongBaoMapActivity.this, parsePriceNoYuan(value));
            }
        });
        animator.start();
    }

    public void startTimer() {
        // The timer row is shown for any non-zero value and left untouched at 0.
        if (mNextRedpackTime != 0) {
            findViewById(R.id.ll_timer).setVisibility(View.VISIBLE);
            if (mNextRedpackTime < 0) {
                tv_timer_notice.setText("今日红包已结束");
                gone(tv_timer);
                gone(iv_fahongbao);
            } else {
                visible(iv_fahongbao);
                visible(tv_timer);
                tv_timer_notice.setText("下批红包倒计时");
                // Only one countdown may run; starting a new one cancels the previous
                // subscription.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // Emits mNextRedpackTime ticks one second apart starting at once, on the main
                // thread; a value of 3 shows 2, 1, 0 at 0 s, 1 s and 2 s, then completes.
                mDisposable = Flowable.intervalRange(0, mNextRedpackTime, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Decrementing the field itself means a restart from another response
                        // begins from that response's value, not from the old count.
                        mNextRedpackTime--;
                        setText(tv_timer, TimeUtil.getMinTime(mNextRedpackTime));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // When the countdown ends, the label changes and the panels close with
                        // vibration, inviting a shake.
                        try {
                            setText(tv_timer, "红包已发放");
                            closeStyle("摇一摇，抢红包", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).subscribe();
            }
        }
    }

    /**
     * Removes every marker currently on screen and reloads the map.
     */
    private void clearMarkers() {
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        if (checkList(mapScreenMarkers)) {
            for (int i = 0; i < mapScreenMarkers.size(); i++) {
                Marker marker = mapScreenMarkers.get(i);
                marker.remove();
            }
        }
        aMap.reloadMap();
    }

    /**
     * 关闭弹窗回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for this activity's red-packet request code and a RESULT_OK result.
        if (REQUEST_CODE_RED_PACKET == requestCode && resultCode == RESULT_OK) {
            nearbyRedpackList();
        }
    }

    /**
     * Created in initView and shared by every marker tap.
     */
    private RedPacketDialog mRedPacketDialog;
    @BindView(R.id.tv_chengqu)
    TextView tv_chengqu;

    /**
     * Sets the overlay message, then, only if the panels are open, shows the overlay and slides
     * the two panels together after 150 ms, optionally vibrating.
     */
    private void closeStyle(String notice, boolean needShake) {
        tv_msg.setText(notice);
        // The flag is set before the delayed work, so a second call within the 150 ms does nothing
        // more.
        if (!mIsClose) {
            visible(rl_yaoyiyao);
            mIsClose = true;
            // Shake detection stays off from here until zhenDong clears it.
            mIsShake = true;
            mTopLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //开始震动
                    zhenDong(needShake);
                    mTopLine.setVisibility(View.VISIBLE);
                    mBottomLine.setVisibility(View.VISIBLE);
                    startAnimation(true);
                }
            }, 150);

        }
    }


    /**
     * Starts true, so the first closeStyle does nothing until an openStyle has run; openStyle
     * requires true and closeStyle requires false, so calls alternate.
     */
    private boolean mIsClose = true;

    /**
     * @param dulation
     */
    private void openStyle(int dulation) {
        // Opens only when closed; it vibrates at once, slides the panels apart after dulation ms
        // and, 300 ms later, hides the overlay and reloads the list.
        if (mIsClose) {
            mIsShake = true;
            mIsClose = false;
            zhenDong(true);
            // For a shake, closeStyle starts the slide-in at 150 ms, which runs 450 ms until 600
            // ms; the 750 ms delay lets it finish before the slide-out, and the reload follows at
            // 1050 ms.
            mBottomLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTopLine.setVisibility(View.VISIBLE);
                    mBottomLine.setVisibility(View.VISIBLE);
                    startAnimation(false);
                    mTopLine.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gone(rl_yaoyiyao);
                            nearbyRedpackList();
                        }
                    }, 300);
                }
            }, dulation);
        }
    }


    /**
     * 震动
     *
     * @param needShake
     */
    private void zhenDong(boolean needShake) {
        // Vibrates for 500 ms when asked; in either case shake detection is turned back on 500 ms
        // after this call.
        if (needShake) {
            mVibrator.vibrate(500); // 立即震动
        }
        // A shake makes two calls (one from openStyle at once, one from closeStyle at 150 ms), so
        // detection turns back on about 650 ms after the shake.
        mBottomLine.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsShake = false;
            }
        }, 500);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Readings are ignored while a shake sequence is in progress.
            if (!mIsShake) {
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // Acceleration above 19 m/s² on any single axis counts as a shake.
                if ((Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19)) {
                    // Throttled to one shake sequence every 3 seconds; closeStyle runs first so
                    // mIsClose is true when openStyle checks it.
                    if (canRequest()) {
                        closeStyle("红包摇起来", true);
                        openStyle(750);
                    }
                }
            }
        }
    }


    /**
     * Allows a call at most once per 3000 ms; only allowed calls update the timestamp, so rejected
     * calls do not push the window back.
     */
    public boolean canRequest() {
        long curTime = System.currentTimeMillis();
        boolean canRequest = false;
        if (curTime - lastRequestTime < 3000) {
            canRequest = false;
        } else {
            canRequest = true;
            lastRequestTime = curTime;
        }
        return canRequest;
    }

    /**
     * Same 3-second throttle as canRequest, with its own timestamp for the refresh button.
     */
    public boolean canLocate() {
        long curTime = System.currentTimeMillis();
        boolean canLocate = false;
        if (curTime - lastLocationTime < 3000) {
            canLocate = false;
        } else {
            canLocate = true;
            lastLocationTime = curTime;
        }
        return canLocate;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Slides both panels vertically by their own height: isDown moves the top in from −1 and the
     * bottom in from +1 to 0, otherwise they move out to −1 and +1.
     */
    private void startAnimation(boolean isDown) {
        int startTop = 0;
        int endTop = 0;
        int startBottom = 0;
        int endBottom = 0;
        if (isDown) {
            startTop = -1;
            endTop = 0;
            startBottom = 1;
            endBottom = 0;
        } else {
            startTop = 0;
            endTop = -1;
            startBottom = 0;
            endBottom = 1;
        }
        TranslateAnimation topTran = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startTop, Animation.RELATIVE_TO_SELF, endTop);
        topTran.setDuration(450);
        // fillAfter keeps each panel at its end position after the 450 ms, so closed panels stay
        // covering and opened panels stay off their area.
        topTran.setFillAfter(true);

        TranslateAnimation bottomTran = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startBottom, Animation.RELATIVE_TO_SELF, endBottom);
        bottomTran.setDuration(450);
        bottomTran.setFillAfter(true);

        // Only when closing are the divider lines hidden at the end; when opening they stay
        // visible, as openStyle showed them.
        if (isDown) {
            bottomTran.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTopLine.setVisibility(View.GONE);
                    mBottomLine.setVisibility(View.GONE);
                }
            });
        }
        // Both panels start together so they meet or part at the same moment.
        mTopLayout.startAnimation(topTran);
        mBottomLayout.startAnimation(bottomTran);

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are handled; anything else is ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String message = (String) event.getData();
            // This message refreshes the area data without reloading markers and removes any
            // remembered type-3 marker.
            if (TextUtils.equals("nearbyRedpackInfo", message)) {
                nearbyRedpackInfo();
                if (checkObject(mRenwuMarker)) {
                    mRenwuMarker.remove();
                    mRenwuMarker = null;
                }
            } else if (message.contains("toClient-") || message.contains("toBoss-")) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Nulling the dialog makes the dialog checks in the response callbacks and
        // nearbyRedpackList skip their work after finishing.
        mHorizontalProgressDialog = null;
        super.finish();
    }
}
