package com.torvodor.yoop.zdbvender.business.store.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物: 保存路线的途经点, 以折线加到地图上
 */
public class DrivingRouteOverlay {
    private final BaiduMap mBaiduMap;
    private final List<LatLng> mPoints = new ArrayList<>();
    private Overlay mLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * Points are copied, so later edits to the caller's list do not reach the overlay. A null list
     * clears it.
     */
    public void setData(List<LatLng> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
    }

    public void addToMap() {
        // The previous line is removed first, so repeated calls replace the route instead of
        // stacking lines.
        removeFromMap();
        // A route with fewer than two points draws nothing, and the earlier line is already gone.
        if (mPoints.size() >= 2) {
            mLine = mBaiduMap.addOverlay(new PolylineOptions().width(10).points(mPoints));
        }
    }

    public void removeFromMap() {
        if (mLine != null) {
            mLine.remove();
            mLine = null;
        }
    }
}
