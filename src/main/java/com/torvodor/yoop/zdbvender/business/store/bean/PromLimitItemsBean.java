/*
 * Serializable bean for one promotion limit entry: a range code and name, a limit quantity and a
 * unit code, each with its own getter and setter.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

import java.io.Serializable;

public class PromLimitItemsBean implements Serializable {
	private int rangecode;
	private String rangename;
	/**
	 * The limit is a boxed Double, so it can be null when unset, unlike the int fields, which
	 * default to 0.
	 */
	private Double limitqty;//限量
	private int unit;

	public int getRangecode() {
		return rangecode;
	}

	public void setRangecode(int rangecode) {
		this.rangecode = rangecode;
	}

	public String getRangename() {
		return rangename;
	}

	public void setRangename(String rangename) {
		this.rangename = rangename;
	}

	public Double getLimitqty() {
		return limitqty;
	}

	public void setLimitqty(Double limitqty) {
		this.limitqty = limitqty;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}
}
