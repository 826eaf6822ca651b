/*
 * Result of creating an in-store order: store identity, contacts and manager, pay value, edit
 * date, sheet id, a goods list, a save status, a list of credit checks, an exchange amount and an
 * agent sheet id. It does not extend BaseResponse, so success is read from savestatus rather than
 * from a return code. CreateReportOrderResponse extends this class without adding anything, so any
 * field change here reaches that type too.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;

import java.util.List;

/**
 * 创建到店签收请求返回
 * 
 *
 */
public class CreateVisitOrderResponse{
	private String address;
	private String contact;
	private String contactmobile;
	/**
	 * Exposed only as getStoreId and setStoreId, and the name in custname only as getStroeName and
	 * setStroeName.
	 */
	private long custid;
	private String custname;
	private double payvalue;	//开车费用余额
	private String editdate;
	private String manager;
	private String managermobile;
	private List<VisitOrderGoodsResDto> items;
	private long sheetid;
	/**
	 * Defaults to 0, which the getter documents as failure, so a response in which this field was
	 * never set reads as not saved.
	 */
	private int savestatus;
	/**
	 * The field starts null until set, so a reader checking it must handle null as well as an
	 * empty list.
	 */
	private List<CreditCheckBean> handlerets; //验证列表，为空则表示不需要验证
	private double discvalue;	//换货金额，例如上次开单欠商户6元,则为 6
	private long angentsheetid;
	public long getAngentsheetid() {
		return angentsheetid;
	}
	public void setAngentsheetid(long angentsheetid) {
		this.angentsheetid = angentsheetid;
	}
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
	
	public List<VisitOrderGoodsResDto> getItems() {
		return items;
	}
	public void setItems(List<VisitOrderGoodsResDto> items) {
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
	 * @return 标志是否保存成功  0失败（判断信息码）  1成功
	 */
	public int getSavestatus() {
		return savestatus;
	}
	public void setSavestatus(int savestatus) {
		this.savestatus = savestatus;
	}
	public List<CreditCheckBean> getHandlerets() {
		return handlerets;
	}
	public void setHandlerets(List<CreditCheckBean> handlerets) {
		this.handlerets = handlerets;
	}
	/**
	 * @return 换货金额
	 */
	public double getDiscvalue() {
		return discvalue;
	}
	public void setDiscvalue(double discvalue) {
		this.discvalue = discvalue;
	}
	
	/**
	 * 到店返回的 商品信息实体类
	 * 
	 *
	 */
	public static class VisitOrderGoodsResDto{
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
