/*
 * Holds one store line of an order report: the store name with its pay and return amounts as
 * doubles, which OrderReportAdapter formats into columns.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

public class OrderReportBean {

	/**
	 * 客户名称
	 */
	private String storeName;
	/**
	 * 付款量
	 */
	private double payValue;
	/**
	 * 退货量
	 */
	private double retValue;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public double getPayValue() {
		return payValue;
	}

	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}

	public double getRetValue() {
		return retValue;
	}

	public void setRetValue(double retValue) {
		this.retValue = retValue;
	}

}
