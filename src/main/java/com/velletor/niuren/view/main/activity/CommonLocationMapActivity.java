/*
 * Shows one location from the incoming extra data on an AMap map. onCreate finds the MapView,
 * passes it the saved state, takes its AMap, then centres the camera on the extra data's latitude
 * and longitude and drops a marker there. The title shows the extra data's address, and tapping
 * the navigation icon opens a MapDaoHangDialog that is built once and then reused. Each lifecycle
 * callback is forwarded to the MapView after the superclass call.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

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
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.MapDaoHangDialog;

public class CommonLocationMapActivity extends BaseActivity {

    @BindView(R.id.iv_daohang)
    ImageView iv_daohang;

    private AMap aMap;
    private MapView mapView = null;

    private Marker mInitialMark;
    private BitmapDescriptor initBitmap;

    private MapDaoHangDialog mMapDaoHangDialog;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_location_map;
    }

    @Override
    protected void initThis() {
        // Concatenating "" turns a null address into the text "null" instead of throwing.
        TopUtil.setTitle(this, mCommonExtraData.getAddress() + "");

        setOnClickListener(iv_daohang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused afterwards; each show gets the
                // current extra data.
                if (!checkObject(mMapDaoHangDialog)) {
                    mMapDaoHangDialog = new MapDaoHangDialog(CommonLocationMapActivity.this);
                }

                mMapDaoHangDialog.show(mCommonExtraData);
            }
        });

        unableSwipeBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView is looked up directly rather than through binding. It must receive onCreate
        // with the saved state before getMap is used.
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // initMap reads mCommonExtraData, so that field must already be filled by the time
        // super.onCreate returns.
        initMap();
    }

    private void initMap() {
        //设置最大最小层级
        aMap.setMinZoomLevel(8);
        // Zoom is clamped to the range 8 to 20; the zoom of 16 used in moveMapToPosition lies
        // inside it.
        aMap.setMaxZoomLevel(20);

        //设置不能旋转地图
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        LatLng centerMapLatLng = new LatLng(mCommonExtraData.getLatitude(), mCommonExtraData.getLongitude());

        if (checkObject(centerMapLatLng)) {
            moveMapToPosition(centerMapLatLng);
        } else {
            ToastUtil.error(getString(R.string.weizhixinxibuzhengque));
        }

        // The marker is placed at the same coordinate whichever branch ran above.
        createInitialPosition(centerMapLatLng);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    //创建位置标记
    private void createInitialPosition(LatLng mLatLng) {
        initBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_loaction_start);

        MarkerOptions options = new MarkerOptions();
        // Anchor (0.5, 0.5) puts the centre of the icon, not its bottom edge, on the coordinate.
        options.anchor(0.5f, 0.5f);
        options.position(mLatLng);
        options.icon(initBitmap);

        mInitialMark = aMap.addMarker(options);
        // Marked not clickable, so tapping the marker raises no marker click.
        mInitialMark.setClickable(false);
    }

    //将地图平移到某个位置
    private void moveMapToPosition(LatLng mLatLng) {
        // Camera target is the given point at zoom 16, with tilt 0 and bearing 0. It animates over
        // 300 ms, and the empty callbacks mean nothing runs when the animation finishes or is
        // cancelled.
        CameraUpdate startUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 16.0f, 0, 0));
        aMap.animateCamera(startUpdate, 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
