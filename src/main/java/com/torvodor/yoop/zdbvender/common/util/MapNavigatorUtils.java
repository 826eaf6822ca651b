package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起第三方地图导航到目的地：1 高德（GCJ-02 坐标），2 百度（BD-09 坐标），3 腾讯（GCJ-02 坐标）。
 */
public class MapNavigatorUtils {
    private final Context context;
    private double latitude;
    private double longitude;
    private String destination = "";

    private MapNavigatorUtils(Context context) {
        this.context = context;
    }

    public static MapNavigatorUtils getMapUtils(Context context) {
        return new MapNavigatorUtils(context);
    }

    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public MapNavigatorUtils setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MapNavigatorUtils setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MapNavigatorUtils setDestination(String destination) {
        this.destination = destination == null ? "" : destination;
        return this;
    }

    /**
     * type 1, 2 or 3 picks the app, and any other value does nothing. Coordinates are passed
     * unconverted, so they must already be in that app's coordinate system. Unset coordinates are
     * 0.
     */
    public void skipMap(int type) {
        // The name is encoded so characters such as & or | in it cannot break the query.
        String name = Uri.encode(destination);
        String uri;
        String pkg;
        switch (type) {
            case 1:
                pkg = "com.autonavi.minimap";
                uri = "androidamap://route?sourceApplication=" + context.getPackageName() + "&dlat=" + latitude
                        + "&dlon=" + longitude + "&dname=" + name + "&dev=0&t=0";
                break;
            case 2:
                pkg = "com.baidu.BaiduMap";
                uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + name
                        + "&coord_type=bd09ll&mode=driving";
                break;
            case 3:
                pkg = "com.tencent.map";
                uri = "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + latitude + "," + longitude
                        + "&referer=" + context.getPackageName();
                break;
            default:
                return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The intent is restricted to that app's package. If the app is absent, startActivity
        // throws ActivityNotFoundException, so check isInstallApk first.
        intent.setPackage(pkg);
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
