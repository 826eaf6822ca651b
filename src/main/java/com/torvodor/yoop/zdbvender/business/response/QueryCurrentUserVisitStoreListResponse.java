/*
 * The outer class holds no data and serves only to scope StoreDto, a serializable bean for one
 * store the current user can visit. StoreDto has no logic: each field is read and written through
 * one getter/setter pair. Several accessors rename their field, for example custid via getStoreId,
 * custname via getStoreName and custaddress via getStoreAddress.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

/**
 * 类说明：查询当前用户拜访门店
 * 
 */
public class QueryCurrentUserVisitStoreListResponse {
	/**
	 * 
	 * 类说明：拜访街店Dto
	 * 
	 */
	public static class StoreDto implements Serializable {
		/**
		 * Serializable needs every field to be serializable; all fields here are primitives or
		 * String, which are.
		 */
		private int eid;  //     int        用户id号
		private long custid;   //  long      门店id号 
		private String custname;//  String      门店名称
		private String custaddress;//  String     门店地址
		private double longitude;  //double   经度
		private double latitude; //  double      纬度
		private double distance;  //  double   距离门店距离
		/**
		 * Unset int fields default to 0, so isplan and status read 0 until set, a value outside
		 * the 1/2 codes listed in their comments.
		 */
		private int isplan;   // int    是否计划拜访(1为计划拜访，2不为计划拜访)
		private int status; //   int    门店签到状态(1为已签到，2没有签到)
		private String picurl;  //    String   图片路径
		private int picversion;  //   int  图片版本号
		private String telephone; // String 电话
		private String contact; //   String   联系人
		private String plandate;   // string    签到计划日期
		/**
		 * Camel case here, unlike the other lowercase fields and the routeid field of the
		 * route-visit StoreDto. The getRouteId/setRouteId accessors are the same in both classes.
		 */
		private int routeId; //  int     路由id
		private String signtime;//  String     签到时间
		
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
		public String getStoreAddress() {
			return custaddress;
		}
		public void setStoreAddress(String storeAddress) {
			this.custaddress = storeAddress;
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
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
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
		public int getIsPlan() {
			return isplan;
		}
		public void setIsPlan(int isPlan) {
			this.isplan = isPlan;
		}
		public String getTelephone() {
			return telephone;
		}
		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}
		public String getContact() {
			return contact;
		}
		public void setContact(String contact) {
			this.contact = contact;
		}
		public String getPlanDate() {
			return plandate;
		}
		public void setPlanDate(String planDate) {
			this.plandate = planDate;
		}
		public int getRouteId() {
			return routeId;
		}
		public void setRouteId(int routeId) {
			this.routeId = routeId;
		}
		public String getSignTime() {
			return signtime;
		}
		public void setSignTime(String signTime) {
			this.signtime = signTime;
		}

	}

}
