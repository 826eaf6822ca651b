/*
 * Carries a list of nearby shop rows on top of BaseResponse, each ShopInfoDto giving an eid, a
 * flag, a customer id, name and address, contact details, coordinates, a distance and a picture
 * with its version. The row list is exposed through raw List accessors, so elements come back as
 * Object and callers cast them to ShopInfoDto.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;
import java.util.List;

public class QueryNearbyShopsListResponse extends BaseResponse {
    private List<ShopInfoDto> rows;

    /**
     * Raw List accessors: callers cast each element to ShopInfoDto, and setRows accepts any List
     * without an element-type check.
     */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * Accessors rename the customer fields: custid, custname and custaddress are read and written
     * through getStoreId, getStoreName and getStoreAddress, so mapping by accessor sees storeId,
     * storeName and storeAddress while mapping by field sees the cust names. Marked Serializable
     * so instances can pass through Java serialization.
     */
    public static class ShopInfoDto implements Serializable {
        private int    eid;
        private int    flag;
        private long   custid;
        private String custname;
        private String custaddress;
        private String contact;
        private String telephone;
        private double longitude;
        private double latitude;
        /**
         * A double stored as given; nothing here computes it from longitude and latitude.
         */
        private double distance;
        private String picurl;
        private int picversion;

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public long getStoreId() {
            return custid;
        }

        public void setStoreId(long storeId) {
            this.custid = storeId;
        }

        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            this.custname = storeName;
        }

        public String getStoreAddress() {
            return custaddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.custaddress = storeAddress;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }
    }
}
