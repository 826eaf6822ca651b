package com.torvodor.stomp.client.message.impl;

import com.torvodor.stomp.client.message.ErrorMessage;

/**
 * ERROR帧解析结果：message头与正文
 */
public class ErrorMessageImpl extends ErrorMessage {

	/**
	 * Both fields stay null until their setters are called.
	 */
	private String message;
	private String content;

	/**
	 * The type tag is fixed here and matches the STOMP ERROR command name.
	 */
	public ErrorMessageImpl() {
		this.messageType = "ERROR";
	}

	@Override
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
