/*
 * Holds the fields for signing in at and out of a store: the store id, current coordinates and
 * address for sign-in, and a type, sign type and notes for sign-out. It is a plain bean with no
 * base class and no URL of its own.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class VisitStoreSignRequest {
	//签到
	private long custid;
	/**
	 * Coordinates default to 0.0 when never set, so an unset position cannot be told apart from a
	 * real 0.0 value.
	 */
	private double curlongitude;
	private double curlatitude;
	private String curbaiduaddr;
	//签出
	private int type;
	private int signtype;
	private String notes;
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public double getCurLongitude() {
		return curlongitude;
	}
	public void setCurLongitude(double curLongitude) {
		this.curlongitude = curLongitude;
	}
	public double getCurLatitude() {
		return curlatitude;
	}
	public void setCurLatitude(double curLatitude) {
		this.curlatitude = curLatitude;
	}
	public String getCurBaiduAddr() {
		return curbaiduaddr;
	}
	public void setCurBaiduAddr(String curBaiduAddr) {
		this.curbaiduaddr = curBaiduAddr;
	}
	/**
	 * The store id lives in the field custid, and getStoreId and setStoreId are its only
	 * accessors.
	 */
	public long getStoreId() {
		return custid;
	}
	public void setStoreId(long storeId) {
		this.custid = storeId;
	}
	public int getSigntype() {
		return signtype;
	}
	public void setSigntype(int signtype) {
		this.signtype = signtype;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}

}
