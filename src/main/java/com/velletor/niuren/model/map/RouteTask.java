/*
 * Driving-route calculation between two shared points. One process-wide instance holds a start
 * point and an end point, which separate callers set through the setters. search sends an
 * asynchronous drive query only when both are set. The callback logs the distance and duration of
 * the first returned path, and nothing else is done with the result. Bus, walk and ride queries
 * are never issued, so their callbacks stay empty.
 */
package com.velletor.niuren.model.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.model.bean.entity.PositionEntity;

/**
 * 驾车路线:起点是选点页定到的位置,终点是搜索页选中的地点
 */
public class RouteTask implements RouteSearch.OnRouteSearchListener {

    /**
     * Lazily created in getInstance and never cleared, so the start and end points persist across
     * screens until overwritten.
     */
    private static RouteTask sRouteTask;

    private RouteSearch mRouteSearch;
    private PositionEntity mStartPoint;
    private PositionEntity mEndPoint;

    private RouteTask(Context context) {
        // The application context is used so the long-lived instance does not keep an Activity
        // alive.
        mRouteSearch = new RouteSearch(context.getApplicationContext());
        mRouteSearch.setRouteSearchListener(this);
    }

    public static synchronized RouteTask getInstance(Context context) {
        if (sRouteTask == null) {
            sRouteTask = new RouteTask(context);
        }
        return sRouteTask;
    }

    /**
     * 未定位时为null
     */
    public PositionEntity getStartPoint() {
        return mStartPoint;
    }

    public void setStartPoint(PositionEntity startPoint) {
        mStartPoint = startPoint;
    }

    /**
     * 未选时为null
     */
    public PositionEntity getEndPoint() {
        return mEndPoint;
    }

    public void setEndPoint(PositionEntity endPoint) {
        mEndPoint = endPoint;
    }

    /**
     * 计算起点到终点的驾车路线
     */
    public void search() {
        // If either point is still null, the call returns without querying and no callback
        // follows.
        if (mStartPoint == null || mEndPoint == null) {
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mStartPoint.latitue, mStartPoint.longitude),
                new LatLonPoint(mEndPoint.latitue, mEndPoint.longitude));
        // Uses the default driving strategy, with no passing points, no avoided areas and an empty
        // avoided-road name.
        mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only the first path is used. For example, a path of 1500.0 metres and 300 seconds logs
        // 驾车路线:1500.0米,300秒.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
            DrivePath path = result.getPaths().get(0);
            LogUtil.e("驾车路线:" + path.getDistance() + "米," + path.getDuration() + "秒");
        }
    }

    /**
     * Only drive queries are sent by this class, so the bus, walk and ride callbacks receive
     * nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }
}
