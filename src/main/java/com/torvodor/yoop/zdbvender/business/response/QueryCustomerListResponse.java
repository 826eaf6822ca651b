/*
 * Returns store records on top of BaseResponse, one CustomerDto per store. CustomerDto is a plain
 * mutable bean: each field has exactly one getter/setter pair, and nothing is computed, checked or
 * normalized, so unset strings stay null and unset numbers read 0 or 0.0. Many accessors use names
 * that differ from the lowercase fields they touch; getStoreId reads custid and getQQ reads qq.
 * Code that maps by field name and code that maps by accessor name therefore see different keys.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryCustomerListResponse extends BaseResponse {

	private List<CustomerDto> rows;

	/**
	 * rows is typed List<CustomerDto>, but both accessors use a raw List, so element types are
	 * unchecked at compile time. Only CustomerDto objects should be stored, since readers will
	 * cast to that type.
	 */
	public List getRows() {
		return rows;
	}

	public void setRows(List rows) {
		this.rows = rows;
	}

	/**
	 * 
	 * 类说明 门店信息
	 * 
	 */
	public static class CustomerDto {

		private int eid; // 用户id号
		/**
		 * A long, unlike the int ids for area, group and route, so store ids can exceed the int
		 * range.
		 */
		private long custid; // 门店Id号
		private String custname; // 门店名称
		private String manager; // 门店负责人
		private String managertele; // 门店负责人电话号码
		private String managermobile; // 门店负责人手机号
		private String contact;// 联系人
		private String contacttele; // 联系人电话号码
		private String contactmobile; // 联系人手机
		private int arearid; // 门店地区id号
		private String arearname; // 门店地区名称
		private String baiduaddr; // 百度地图定位地址
		/**
		 * The coordinates and baiduaddr are independent fields; nothing here derives one from the
		 * others.
		 */
		private double longitude; // 经度
		private double latitude; // 纬度
		private String address; // 地址
		private String groupname; // 门店分组名称
		private int groupid; // 门店分组id号
		private String picurl; // 门店图片地址
		private int custtype; // 门店类型
		/**
		 * An int flag with no documented codes; an unset value reads 0.
		 */
		private int isadd; // 是否是用户新增
		private String custtypename; // 门店类型名称
		private int orgtype; // 机构类型
		private String helpcode; // 门店助记符
		private int routeid; // 路由id
		private String routename; // 路由名称
		/**
		 * Defaults to 0 when never set, which is neither of the two listed values, so 0 can appear
		 * alongside 1 and 2.
		 */
		private int custflag; //门店属性，(1:公海，2正常门店)
		private String qq; //qq号

		
		
		
		public int getEid() {
			return eid;
		}

		public void setEid(int eid) {
			this.eid = eid;
		}

		public int getCustflag() {
			return custflag;
		}

		public void setCustflag(int custflag) {
			this.custflag = custflag;
		}

		/**
		 * The accessors use upper-case QQ while the field is lowercase qq. The bean property
		 * derived from these accessors is therefore QQ, not qq.
		 */
		public String getQQ() {
			return qq;
		}

		public void setQQ(String QQ) {
			this.qq = QQ;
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

		public String getManager() {
			return manager;
		}

		public void setManager(String manager) {
			this.manager = manager;
		}

		public String getManagerMobile() {
			return managermobile;
		}

		public void setManagerMobile(String managerMobile) {
			this.managermobile = managerMobile;
		}

		public String getContactTele() {
			return contacttele;
		}

		public void setContactTele(String contactTele) {
			this.contacttele = contactTele;
		}

		public String getContact() {
			return contact;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public String getContactMobile() {
			return contactmobile;
		}

		public void setContactMobile(String contactMobile) {
			this.contactmobile = contactMobile;
		}

		public String getArearName() {
			return arearname;
		}

		public void setArearName(String arearName) {
			this.arearname = arearName;
		}

		public int getArearId() {
			return arearid;
		}

		public void setArearId(int arearId) {
			this.arearid = arearId;
		}

		public String getBaiduAddr() {
			return baiduaddr;
		}

		public void setBaiduAddr(String baiduAddr) {
			this.baiduaddr = baiduAddr;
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

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getGroupName() {
			return groupname;
		}

		public void setGroupName(String groupName) {
			this.groupname = groupName;
		}

		public String getPicUrl() {
			return picurl;
		}

		public void setPicUrl(String picUrl) {
			this.picurl = picUrl;
		}

		public int getCustType() {
			return custtype;
		}

		public void setCustType(int custType) {
			this.custtype = custType;
		}

		public String getCustTypeName() {
			return custtypename;
		}

		public void setCustTypeName(String custTypeName) {
			this.custtypename = custTypeName;
		}

		public int getGroupId() {
			return groupid;
		}

		public void setGroupId(int groupId) {
			this.groupid = groupId;
		}

		public int getRouteId() {
			return routeid;
		}

		public void setRouteId(int routeId) {
			this.routeid = routeId;
		}

		public String getRouteName() {
			return routename;
		}

		public void setRouteName(String routeName) {
			this.routename = routeName;
		}

		public int getOrgType() {
			return orgtype;
		}

		public void setOrgType(int orgType) {
			this.orgtype = orgType;
		}

		public String getHelpCode() {
			return helpcode;
		}

		public void setHelpCode(String helpCode) {
			this.helpcode = helpCode;
		}

		public String getManagerTele() {
			return managertele;
		}

		public void setManagerTele(String managerTele) {
			this.managertele = managerTele;
		}

		public int getIsAdd() {
			return isadd;
		}

		public void setIsAdd(int isAdd) {
			this.isadd = isAdd;
		}

	}
}
