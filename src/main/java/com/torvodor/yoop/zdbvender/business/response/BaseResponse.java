/*
 * Base result with a return code and a message, checked through isSuccess.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class BaseResponse {
	
	public final int SUCCESS = 0;
	public final int ERROR = -1;
	
	private int retCode;
	private String message;

	public int getRetCode() {
		return retCode;
	}

	public String getMessage() {
		return message;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * retCode defaults to 0, so a response whose code was never set counts as success; -1 or any
	 * other non-zero code returns false.
	 */
	public boolean isSuccess() {
		return getRetCode() == SUCCESS;
	}
}
