package com.torvodor.yoop.zdbvender.business.store.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 骑行路线覆盖物: 与驾车路线相同, 以折线显示途经点
 */
public class BikingRouteOverlay extends DrivingRouteOverlay {
    /**
     * Adds no behaviour of its own. A biking route is drawn exactly like a driving route, as one
     * polyline.
     */
    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
