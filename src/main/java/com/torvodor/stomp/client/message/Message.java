package com.torvodor.stomp.client.message;

/**
 * 说明 STOMP通信中的一个基本消息
 * 
 */

public class Message {
	/**
	 * Set by subclasses; the base class never assigns it, so it stays null unless a subclass does.
	 */
	protected String messageType;

	/**
	 * 获取消息类型
	 * 
	 * @return 消息类型
	 */
	public String getMessageType() {
		return this.messageType;
	}
}
