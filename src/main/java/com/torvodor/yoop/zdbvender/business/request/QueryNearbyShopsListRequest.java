package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class QueryNearbyShopsListRequest implements Serializable {
    /**
     * Unset coordinates stay 0.0, which is itself a real point, so set both before use.
     */
    private double latitude;
    private double longitude;
    private String storeName;
    /**
     * Named pageNo here, where the sibling list requests use pageNum.
     */
    private int pageNo;
    private int pageSize;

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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
