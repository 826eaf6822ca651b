/*
 * Holds a single boolean flag, false until set, read through isFlag.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class ISSupportRPResponse {
	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
}
