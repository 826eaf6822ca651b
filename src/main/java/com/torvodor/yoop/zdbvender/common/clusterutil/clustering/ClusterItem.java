/*
 * Supplies the Baidu map position and bitmap icon used to draw one item.
 */
package com.torvodor.yoop.zdbvender.common.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
