/*
 * Opens driving routes in external map apps. hasMap filters a fixed list of three packages with
 * InstallUtil so the UI can offer only installed apps. Each navigation method builds that app's
 * URI scheme from the destination's latitude, longitude and label, then calls open, which ties the
 * intent to that package. Coordinates are passed as stored; the second link labels them as gcj02.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velletor.niuren.model.bean.CommonExtraData;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 用手机上的地图应用（高德、百度、腾讯）导航到 CommonExtraData 的经纬度（高德坐标）
 */
public class LocalmapUtil {

    /**
     * The order of this list is the order of the list that hasMap returns.
     */
    private static final String[] MAP_PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};

    /**
     * 已安装的地图应用的包名
     */
    public List<String> hasMap(Context context) {
        // Empty when none of the three apps is installed.
        List<String> maps = new ArrayList<>();
        for (String packageName : MAP_PACKAGES) {
            if (InstallUtil.isAppInstalled(context, packageName)) {
                maps.add(packageName);
            }
        }
        return maps;
    }

    public void toGaodeNavi(Context context, CommonExtraData data) {
        // The label is URI-encoded so that spaces or "&" in an address cannot split the query.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + data.getLatitude() + "&dlon=" + data.getLongitude()
                + "&dname=" + Uri.encode(name(data)) + "&dev=0&t=0";
        open(context, uri, "com.autonavi.minimap");
    }

    public void toBaidu(Context context, CommonExtraData data) {
        // The destination is written as "latlng:lat,lon|name:label" with only the label encoded.
        String uri = "baidumap://map/direction?destination=latlng:" + data.getLatitude() + "," + data.getLongitude()
                + "|name:" + Uri.encode(name(data)) + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        open(context, uri, "com.baidu.BaiduMap");
    }

    public void toTencent(Context context, CommonExtraData data) {
        // tocoord expects latitude first, then longitude.
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name(data))
                + "&tocoord=" + data.getLatitude() + "," + data.getLongitude() + "&referer=" + context.getPackageName();
        open(context, uri, "com.tencent.map");
    }

    private static String name(CommonExtraData data) {
        // Only null falls back to the default label; an empty address passes through as empty.
        return data.getAddress() == null ? "目的地" : data.getAddress();
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage lets only that app resolve the intent. If it is missing, startActivity throws
        // and the catch below shows a toast.
        intent.setPackage(packageName);
        // NEW_TASK lets a non-Activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.tiShi("打开地图失败");
        }
    }
}
