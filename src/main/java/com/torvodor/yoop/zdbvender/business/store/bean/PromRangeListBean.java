/*
 * Serializable pair of a promotion range code and name, carried as plain data through one getter
 * and one setter per field.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

import java.io.Serializable;

public class PromRangeListBean implements Serializable {
	/**活动范围id*/
	private long rangecode;
	/**活动范围名称*/
	private String rangename;

	public long getRangecode() {
		return rangecode;
	}

	public void setRangecode(long rangecode) {
		this.rangecode = rangecode;
	}

	public String getRangename() {
		return rangename;
	}

	public void setRangename(String rangename) {
		this.rangename = rangename;
	}
}
