/*
 * Holds one gift entry (name, packaging unit and quantity) as a serializable value with plain
 * getters and setters, so it can travel through Java serialization.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import java.io.Serializable;

public class GiftsBean implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 7620435178023928252L;
	/**
	 * 礼品名
	 */
	private String gooodsName;
	
	/**
	 * 包装单位
	 */
	private String bulkUnit;
	
	/**
	 * 数量
	 */
	private int qty;

	public String getGooodsName() {
		return gooodsName;
	}

	public void setGooodsName(String gooodsName) {
		this.gooodsName = gooodsName;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
