/*
 * Groups map items under one Baidu map position, exposing the items and their count.
 */
package com.torvodor.yoop.zdbvender.common.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
