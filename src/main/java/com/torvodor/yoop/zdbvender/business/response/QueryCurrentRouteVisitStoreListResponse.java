/*
 * Carries the stores on the current route with summary counters: total, visited and unplanned
 * counts and a visit rate. The outer class and its nested StoreDto are plain mutable beans. The
 * rate is stored as given and never computed from the counts, so all four must be filled
 * consistently by the caller. Unlike the clearance and customer list responses, this class does
 * not extend BaseResponse. StoreDto has the same field layout as
 * QueryCurrentUserVisitStoreListResponse.StoreDto.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;
import java.util.List;

public class QueryCurrentRouteVisitStoreListResponse {
	private List<StoreDto> rows;

	/**
	 * Fields are lowercase while accessors use camel case (totalcount is reached via
	 * getTotalCount). Anything that maps by field name sees different keys than anything that maps
	 * by accessor name.
	 */
	private int totalcount;
	private int visitcount;
	private int unplancount;
	/**
	 * Stored, not derived: with 10 total and 4 visited nothing here yields 0.4. The value is
	 * whatever setVisitRate last received, or 0.0 if it was never set.
	 */
	private double visitrate;
	
	public List<StoreDto> getRows() {
		return rows;
	}

	/**
	 * Takes a raw List while getRows returns List<StoreDto>, so elements of another type are
	 * accepted here and only fail once read as StoreDto.
	 */
	public void setRows(List rows) {
		this.rows = rows;
	}

	public int getTotalCount() {
		return totalcount;
	}

	public void setTotalCount(int totalCount) {
		this.totalcount = totalCount;
	}

	public int getVisitCount() {
		return visitcount;
	}

	public void setVisitCount(int visitCount) {
		this.visitcount = visitCount;
	}

	public double getVisitRate() {
		return visitrate;
	}

	public void setVisitRate(double visitRate) {
		this.visitrate = visitRate;
	}

	public int getUnplanCount() {
		return unplancount;
	}

	public void setUnplanCount(int unplanCount) {
		this.unplancount = unplanCount;
	}

	/**
	 * 类说明：拜访街店Dto
	 * 
	 */
	public static class StoreDto implements Serializable {
		private int eid;
		private long custid;
		private String custname;
		private String custaddress;
		private double longitude;
		private double latitude;
		/**
		 * Kept as received; nothing in this class computes it from longitude and latitude.
		 */
		private double distance;
		private int isplan;
		private int status;
		private String picurl;
		private int picversion;
		private String telephone;
		private String contact;
		private String plandate;
		/**
		 * The field is named routeid here but routeId in the sibling StoreDto; both are reached
		 * through getRouteId/setRouteId.
		 */
		private int routeid;
		private String signtime;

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
			return routeid;
		}

		public void setRouteId(int routeId) {
			this.routeid = routeId;
		}

		public String getSignTime() {
			return signtime;
		}

		public void setSignTime(String signTime) {
			this.signtime = signTime;
		}

	}
}
