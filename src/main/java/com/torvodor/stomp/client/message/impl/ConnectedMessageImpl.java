package com.torvodor.stomp.client.message.impl;

import com.torvodor.stomp.client.message.ConnectedMessage;

import java.util.HashMap;

/**
 * CONNECTED帧解析结果
 */
public class ConnectedMessageImpl extends ConnectedMessage {

	private HashMap<String, String> properties = new HashMap<String, String>();

	/**
	 * The type tag is fixed here and matches the STOMP CONNECTED command name.
	 */
	public ConnectedMessageImpl() {
		this.messageType = "CONNECTED";
	}

	/**
	 * Stores the caller's map itself, not a copy, so later changes the caller makes to it show
	 * here.
	 */
	public void setProperties(HashMap<String, String> properties) {
		this.properties = properties;
	}
}
