package com.torvodor.stomp.client.message;

/**
 * 说明 当STOMP通信中产生错误时，所需要的报文结构
 * 
 */

public abstract class ErrorMessage extends Message {
	/**
	 * 获取错误内容
	 * 
	 * @return
	 */
	public abstract String getContent();

	/**
	 * 获取错误消息说明
	 * 
	 * @return
	 */
	public abstract String getMessage();
}
