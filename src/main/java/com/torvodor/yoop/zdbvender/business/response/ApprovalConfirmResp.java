/*
 * Holds dealer details returned for approval confirmation: identity and login, credit, temporary
 * credit, frozen, balance, receivable and prepaid amounts, contact data, a completion flag, an
 * introduction url, a city id and a credit flag. It does not extend BaseResponse, so it carries no
 * return code and no isSuccess check of its own. Each accessor gets or sets exactly one field.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 获取报审确认资料返回类
 * 
 *
 */
public class ApprovalConfirmResp {
	/**
	 * The merchant id is read and written through getStoreId and setStoreId rather than accessors
	 * named after custid.
	 */
	private long custid;//经销商商户ID
	private String custcode;//经销商编号
	private String loginname;//登录账号
	/**
	 * Money amounts are doubles with no rounding, so a value such as 1000.10 keeps its binary
	 * floating-point form.
	 */
	private double creditvalue;//授信额度
	private double tempcreditvalue;//临时额度
	private double forzenvalue;//合同冻结
	private double surplusvalue;//账户余额
	private double recvalue;//应收账款
	private double prerecvalue;//预收账款
	private String contact;//联系人姓名
	private String contacttel;//联系人电话
	private String address;//地址
	/**
	 * Stored as an int with no range check, so values other than 0 and 1 pass through unchanged.
	 */
	private int flag;//是否已完善资料：0未完善1已完善
	/**
	 * getUrl here is a plain getter for this field; the class does not extend BaseRequest, so it
	 * names no request endpoint.
	 */
	private String url;//简介
	private int custeid;// 申请城市id
	/**
	 * Like flag, this is an int whose 0 or 1 meaning is a convention only; other values are stored
	 * as given.
	 */
	private int showcredit;//是否授信通0为否1为是
	public int getCusteid() {
		return custeid;
	}
	public void setCusteid(int custeid) {
		this.custeid = custeid;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getContacttel() {
		return contacttel;
	}
	public void setContacttel(String contacttel) {
		this.contacttel = contacttel;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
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
	public String getLoginName() {
		return loginname;
	}
	public void setLoginName(String loginName) {
		this.loginname = loginName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getCustcode() {
		return custcode;
	}
	public void setCustcode(String custcode) {
		this.custcode = custcode;
	}
	public double getCreditvalue() {
		return creditvalue;
	}
	public void setCreditvalue(double creditvalue) {
		this.creditvalue = creditvalue;
	}
	public double getTempcreditvalue() {
		return tempcreditvalue;
	}
	public void setTempcreditvalue(double tempcreditvalue) {
		this.tempcreditvalue = tempcreditvalue;
	}
	public double getForzenvalue() {
		return forzenvalue;
	}
	public void setForzenvalue(double forzenvalue) {
		this.forzenvalue = forzenvalue;
	}
	public double getSurplusvalue() {
		return surplusvalue;
	}
	public void setSurplusvalue(double surplusvalue) {
		this.surplusvalue = surplusvalue;
	}
	public double getRecvalue() {
		return recvalue;
	}
	public void setRecvalue(double recvalue) {
		this.recvalue = recvalue;
	}
	public double getPrerecvalue() {
		return prerecvalue;
	}
	public void setPrerecvalue(double prerecvalue) {
		this.prerecvalue = prerecvalue;
	}
	public int getShowcredit() {
		return showcredit;
	}
	public void setShowcredit(int showcredit) {
		this.showcredit = showcredit;
	}

	
}
