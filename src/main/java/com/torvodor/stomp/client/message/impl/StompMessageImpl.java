package com.torvodor.stomp.client.message.impl;

import com.torvodor.stomp.client.message.StompMessage;

import java.util.HashMap;

/**
 * MESSAGE帧解析结果：message-id、destination、其余头部与正文
 */
public class StompMessageImpl extends StompMessage {

	private String messageId;
	private String destination;
	private String content;
	/**
	 * Starts empty, so the property getters work before setProperties is called.
	 */
	private HashMap<String, String> properties = new HashMap<String, String>();

	public StompMessageImpl() {
		this.messageType = "MESSAGE";
	}

	@Override
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	@Override
	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	@Override
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Keeps the given map itself, not a copy. It must not be null, because both property getters
	 * dereference it.
	 */
	public void setProperties(HashMap<String, String> properties) {
		this.properties = properties;
	}

	@Override
	public String[] getPropertyNames() {
		return properties.keySet().toArray(new String[0]);
	}

	@Override
	public String getProperty(String propertyName) {
		return properties.get(propertyName);
	}
}
