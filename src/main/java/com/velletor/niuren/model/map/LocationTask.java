/*
 * A one-shot locate followed by reverse geocoding, reported in two steps to a single
 * OnLocationGetListener. startSingleLocate configures and starts the location client. A successful
 * fix becomes a PositionEntity passed to onLocationGet, and the same coordinates are then
 * reverse-geocoded. That result becomes a second PositionEntity passed to onRegecodeGet. The
 * client, geocoder and listener live in one shared instance. The listener should be set before
 * startSingleLocate, or the first callback is skipped. onDestroy tears everything down so the next
 * getInstance builds a fresh one.
 */
package com.velletor.niuren.model.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.model.bean.entity.PositionEntity;

/**
 * 高德单次定位。定位成功回调onLocationGet,再逆地理编码回调onRegecodeGet。
 * 整个应用共用一个实例,后设置的监听替换先前的。
 */
public class LocationTask implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Cleared again by onDestroy, so getInstance can create a new instance after a teardown.
     */
    private static LocationTask sLocationTask;

    private AMapLocationClient mLocationClient;
    private GeocodeSearch mGeocodeSearch;
    private OnLocationGetListener mOnLocationGetListener;

    private LocationTask(Context context) {
        // The application context is used so the shared instance does not keep an Activity alive.
        Context appContext = context.getApplicationContext();
        mLocationClient = new AMapLocationClient(appContext);
        // Both callbacks are registered once here, so every later locate and geocode reports back
        // to this instance.
        mLocationClient.setLocationListener(this);
        mGeocodeSearch = new GeocodeSearch(appContext);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    public static synchronized LocationTask getInstance(Context context) {
        if (sLocationTask == null) {
            sLocationTask = new LocationTask(context);
        }
        return sLocationTask;
    }

    public void setOnLocationGetListener(OnLocationGetListener onLocationGetListener) {
        mOnLocationGetListener = onLocationGetListener;
    }

    /**
     * 开始单次定位
     */
    public void startSingleLocate() {
        // A fresh option is built on every call, so nothing from an earlier configuration carries
        // over.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, the client delivers a single fix and then stops, so each fix
        // needs another startSingleLocate call.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        // 地址信息始终用中文(默认在境外用英文)
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any non-zero error code is only logged. Neither listener method is
        // called and no reverse geocode starts.
        if (location == null || location.getErrorCode() != 0) {
            LogUtil.e("定位失败:" + (location == null ? "" : location.getErrorCode() + " " + location.getErrorInfo()));
            return;
        }
        PositionEntity entity = new PositionEntity();
        entity.latitue = location.getLatitude();
        entity.longitude = location.getLongitude();
        entity.country = location.getCountry();
        entity.province = location.getProvince();
        entity.city = location.getCity();
        entity.area = location.getDistrict();
        entity.address = location.getAddress();
        // Even without a listener, the reverse geocode below is still started. Its result is then
        // dropped by the null check in onRegeocodeSearched.
        if (mOnLocationGetListener != null) {
            mOnLocationGetListener.onLocationGet(entity);
        }
        // Searches within 200 metres of the fix, treating the point as AMap coordinates. The
        // answer arrives asynchronously in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(entity.latitue, entity.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Failure is silent: onLocationGet has already fired, but onRegecodeGet never does.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        PositionEntity entity = new PositionEntity();
        // Coordinates are taken from the query point, so both entities carry the same latitue and
        // longitude as the original fix.
        entity.latitue = result.getRegeocodeQuery().getPoint().getLatitude();
        entity.longitude = result.getRegeocodeQuery().getPoint().getLongitude();
        entity.country = address.getCountry();
        entity.province = address.getProvince();
        entity.city = address.getCity();
        entity.area = address.getDistrict();
        // The formatted address from the geocoder replaces the location's own address text in this
        // second entity.
        entity.address = address.getFormatAddress();
        if (mOnLocationGetListener != null) {
            mOnLocationGetListener.onRegecodeGet(entity);
        }
    }

    /**
     * No forward geocode is ever requested by this class, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * 停止定位并释放,下次getInstance重新创建
     */
    public void onDestroy() {
        // The client is stopped and destroyed, then the listener is cleared, so a geocode result
        // still in flight finds a null listener and is dropped.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mOnLocationGetListener = null;
        // The static field is reset only if it still points at this instance, so tearing down an
        // old instance cannot discard a newer one.
        synchronized (LocationTask.class) {
            if (sLocationTask == this) {
                sLocationTask = null;
            }
        }
    }
}
