/*
 * Callback contract with two methods: one receives error messages, the other STOMP messages.
 */
package com.torvodor.stomp.client.handler;

import com.torvodor.stomp.client.message.ErrorMessage;
import com.torvodor.stomp.client.message.StompMessage;

public interface MessageHandler {
	
	public abstract void onErrorMessage(ErrorMessage message);
	
	public abstract void onStompMessage(StompMessage message);

}
