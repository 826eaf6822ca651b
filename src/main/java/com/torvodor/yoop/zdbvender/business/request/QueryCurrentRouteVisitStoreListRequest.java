package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Only a position, as latitude and longitude doubles. Both are 0.0 if never set.
 */
public class QueryCurrentRouteVisitStoreListRequest implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
