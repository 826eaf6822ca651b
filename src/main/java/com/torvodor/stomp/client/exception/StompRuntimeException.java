/*
 * Unchecked exception carrying a message and, optionally, an underlying cause, so callers need not
 * declare it.
 */
package com.torvodor.stomp.client.exception;

public class StompRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public StompRuntimeException(String message) {
		super(message);
	}

	public StompRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
