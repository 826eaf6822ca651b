package com.torvodor.stomp.client.message;

/**
 * 说明 STOMP通信中，推送过来的消息结构
 * 
 */

public abstract class StompMessage extends Message {
	/**
	 * 获取消息编号，即解析后搜索到的MessageId属性值
	 * 
	 * @return 当前消息编号
	 */
	public abstract String getMessageId();

	/**
	 * 获取消息的主题描述，即解析后搜索到的Destination属性值
	 * 
	 * @return 当前消息主题
	 */
	public abstract String getDestination();

	/**
	 * 获取消息的具体内容
	 * 
	 * @return 消息内容
	 */
	public abstract String getContent();

	/**
	 * 获取属性名称
	 * 
	 * @return 属性名称
	 */
	public abstract String[] getPropertyNames();

	/**
	 * 
	 * 获取属性值
	 * 
	 * @param propertyName 属性名称
	 * @return
	 */
	public abstract String getProperty(String propertyName);

}
