/*
 * Describes one day's visit plan: the visit date, the visit count and a route name. It also holds
 * rows of VisitShopDto, one for each store to visit, with its location, contact and photo details.
 * Values pass straight through getters and setters with no checks or calculation. The store list
 * is held in rows but exposed as Items, and the store fields are renamed by their accessors.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryVisitPlanResponse extends BaseResponse{
	
	/**
	 * The date stays a String, so its yyyy-MM-dd format is not checked here.
	 */
	private String visitdate;//拜访日期:格式(yyyy-MM-dd)
	private int visitnum;//拜访次数             
	private String routename;//路线名称
	
	private List<VisitShopDto> rows;

    public String getVisitDate() {
        return visitdate;
    }

    public void setVisitDate(String visitDate) {
        visitdate = visitDate;
    }

    /**
     * visitnum is set independently of rows, so nothing here makes it equal the number of stores.
     */
    public int getVisitNum() {
        return visitnum;
    }

    public void setVisitNum(int visitNum) {
        visitnum = visitNum;
    }

    public List<VisitShopDto> getItems() {
        return rows;
    }

    public void setItems(List<VisitShopDto> items) {
        this.rows = items;
    }

    public String getRouteName() {
        return routename;
    }

    public void setRouteName(String routeName) {
        this.routename = routeName;
    }

    /**
     * Through its accessors custid becomes StoreId, custname StoreName, custaddress Address,
     * contact Manager and telephone ManagerMobile. Note that eid is an int while custid is a long.
     */
    public static class VisitShopDto {
        private int eid;//拜访员工ID
        private long custid; //客户ID
        private String custname;//客户名称
        private String custaddress;//客户地址
        /**
         * Unset coordinates read as 0.0, so here a store with no position cannot be told apart
         * from one at longitude 0, latitude 0.
         */
        private double longitude;//经度
        private double latitude;//纬度
        private String contact;//联系人
        private String telephone;//联系人电话
        private String picurl;//门店照片
        private int picversion;//门店照片版本号
        /**
         * distance is stored as supplied; this class never computes it from the coordinates.
         */
        private double distance;//与中心位置的距离

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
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

        public String getAddress() {
            return custaddress;
        }

        public void setAddress(String address) {
            this.custaddress = address;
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

        public String getManager() {
            return contact;
        }

        public void setManager(String manager) {
            this.contact = manager;
        }

        public String getManagerMobile() {
            return telephone;
        }

        public void setManagerMobile(String managerMobile) {
            this.telephone = managerMobile;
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
