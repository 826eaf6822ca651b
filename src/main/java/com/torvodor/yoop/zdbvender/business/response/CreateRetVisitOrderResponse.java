/*
 * Result of creating a return order: store identity and contacts, manager, pay value, edit date,
 * sheet id and a list of goods rows. It does not extend BaseResponse, so it has no return code. It
 * repeats the core fields of CreateVisitOrderResponse but has no save status, check list, exchange
 * amount or agent sheet id.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 创建退货返回结果实体类
 * 
 *
 */
public class CreateRetVisitOrderResponse{
	
	private String address;
	private String contact;
	private String contactmobile;
	/**
	 * custid is exposed only through getStoreId and setStoreId.
	 */
	private long custid;
	/**
	 * The store name is accessed through getStroeName and setStroeName, spelled as those accessors
	 * stand.
	 */
	private String custname;
	private double payvalue;
	private String editdate;
	private String manager;
	private String managermobile;
	private List<RetVisitOrderGoodsResDto> items;
	private long sheetid;


	public long getSheetId() {
		return sheetid;
	}
	public void setSheetId(long sheetId) {
		this.sheetid = sheetId;
	}
	public long getStoreId() {
		return custid;
	}
	public void setStoreId(long storeId) {
		this.custid = storeId;
	}
	public String getStroeName() {
		return custname;
	}

	public void setStroeName(String stroeName) {
		this.custname = stroeName;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getPayValue() {
		return payvalue;
	}
	public void setPayValue(double payValue) {
		this.payvalue = payValue;
	}
	
	public String getEditDate() {
		return editdate;
	}
	
	public void setEditDate(String editDate) {
		this.editdate = editDate;
	}
	
	public List<RetVisitOrderGoodsResDto> getItems() {
		return items;
	}
	public void setItems(List<RetVisitOrderGoodsResDto> items) {
		this.items = items;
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
	
	/**
	 * 到店返回的 商品信息实体类
	 * 
	 *
	 */
	public static class RetVisitOrderGoodsResDto{
		private String picurl;
		private int picversion;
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
