package com.torvodor.stomp.client.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个STOMP帧：命令行、头部(name:value，可重复)、空行、正文；结尾的NUL由StompCommand.sendFrame写出
 */
public class StompFrame {

	private final String command;
	private final List<String[]> headers = new ArrayList<String[]>();
	private String body = "";

	public StompFrame(String command) {
		this.command = command;
	}

	public StompFrame addHeader(String name, String value) {
		headers.add(new String[] { name, value == null ? "" : value });
		return this;
	}

	public StompFrame setBody(String body) {
		this.body = body == null ? "" : body;
		return this;
	}

	public String format() {
		StringBuilder sb = new StringBuilder(command).append('\n');
		for (String[] h : headers) {
			sb.append(h[0]).append(':').append(h[1]).append('\n');
		}
		return sb.append('\n').append(body).toString();
	}
}
