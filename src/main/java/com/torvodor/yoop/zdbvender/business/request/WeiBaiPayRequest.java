package com.torvodor.yoop.zdbvender.business.request;

/**
 * Plain bean of payment fields for a sheet: the sheet type and id, the amount, an authcode, a
 * subject, notes, a customer id, and two string fields, width and payfield. It has no base class
 * and no getUrl. Nothing here checks or converts the values, so each field stays null or zero
 * until its setter runs.
 */
public class WeiBaiPayRequest {
	private String sheettype;

	private long sheetid;
	
	/**
	 * The amount is a double, so a fractional amount such as 12.35 is stored in binary floating
	 * point.
	 */
	private double payamount;

	private String authcode;
	
	private String subject;
	
	private String notes;
	
	private long custid;
	
	private String width;

	private String payfield;
	
	public String getSheettype() {
		return sheettype;
	}

	public void setSheettype(String sheettype) {
		this.sheettype = sheettype;
	}
	
	public long getSheetid() {
		return sheetid;
	}

	public void setSheetid(long sheetid) {
		this.sheetid = sheetid;
	}
	
	public double getPayamount() {
		return payamount;
	}

	public void setPayamount(double payamount) {
		this.payamount = payamount;
	}

	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public long getCustid() {
		return custid;
	}

	public void setCustid(long custid) {
		this.custid = custid;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getPayfield() {
		return payfield;
	}

	public void setPayfield(String payfield) {
		this.payfield = payfield;
	}

}
