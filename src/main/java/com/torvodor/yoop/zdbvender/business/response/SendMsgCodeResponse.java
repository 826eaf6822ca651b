/*
 * Adds one expiredTime value to BaseResponse; its unit is not fixed here, and it reads 0 until
 * set.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class SendMsgCodeResponse extends BaseResponse {

	private int expiredTime;//有效时间

	public int getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(int expiredTime) {
		this.expiredTime = expiredTime;
	}

}
