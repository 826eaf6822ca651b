/*
 * Carries out the STOMP frame exchange over a line reader and a byte stream that a subclass must
 * assign before any call. Outgoing frames are StompFrame objects, written as UTF-8 and followed by
 * a NUL terminator. For incoming frames, processResponseFrame reads the command line and hands off
 * to a parser for that command. Each parser reads header lines through getProperties and the body
 * through getFrameBody, and both stop at the first NUL. The class also holds the credentials and
 * ack mode, plus the heartbeat settings and timestamps the subclass uses to judge whether the link
 * is alive.
 */
package com.torvodor.stomp.client.internal;

import com.torvodor.stomp.client.exception.StompRuntimeException;
import com.torvodor.stomp.client.message.ErrorMessage;
import com.torvodor.stomp.client.message.Message;
import com.torvodor.stomp.client.message.StompMessage;
import com.torvodor.stomp.client.message.impl.ConnectedMessageImpl;
import com.torvodor.stomp.client.message.impl.ErrorMessageImpl;
import com.torvodor.stomp.client.message.impl.StompMessageImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StompCommand {
	
	protected OutputStream writter = null;
	protected BufferedReader reader = null;
	protected String user = "";
	protected String password = "";
	/**
	 * Sent as the ack header of every SUBSCRIBE. Any value other than "auto" (case-insensitive)
	 * makes ack send ACK frames.
	 */
	protected String ackMode = "client";
	/**
	 * -1 until a subclass seeds it. processResponseFrame refreshes it on every empty line.
	 */
	protected long lastHeartbeatTime = -1;
	protected long lastActiveTime = -1;
	/**
	 * Seconds. The subclass multiplies it by heartbeatCoefficient to build its dead-link
	 * threshold.
	 */
	protected int heartbeatInterval = 60;
	protected int heartbeatCoefficient = 3;
	
	public StompCommand(){}
	
	public StompCommand(String user, String password){
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public StompCommand setUser(String user) {
		this.user = user;
		return this;
	}

	public String getPassword() {
		return password;
	}

	public StompCommand setPassword(String password) {
		this.password = password;
		return this;
	}

	public String getAckMode() {
		return ackMode;
	}

	public StompCommand setAckMode(String ackMode) {
		this.ackMode = ackMode;
		return this;
	}
	
	public long getLastHeartbeatTime() {
		return lastHeartbeatTime;
	}

	public StompCommand setLastHeartbeatTime(long lastHeartbeatTime) {
		this.lastHeartbeatTime = lastHeartbeatTime;
		return this;
	}

	public long getLastActiveTime() {
		return lastActiveTime;
	}

	public StompCommand setLastActiveTime(long lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
		return this;
	}
	
	public int getHeartbeatCoefficient() {
		return heartbeatCoefficient;
	}

	public StompCommand setHeartbeatCoefficient(int heartbeatCoefficient) {
		if(heartbeatCoefficient > 0){
			this.heartbeatCoefficient = heartbeatCoefficient;
		}
		return this;
	}

	public int getHeartbeatInterval() {
		return heartbeatInterval;
	}
	
	public boolean autoAck() {
		return "auto".equalsIgnoreCase(ackMode);
	}

	/**
	 * With interval 60 the header is "0,60000": per STOMP the client sends no heartbeats and asks
	 * for one every 60000 ms. A null reply (heartbeat line or RECEIPT) fails as an unknown error.
	 * An ERROR reply throws its message header, and any other frame is accepted.
	 */
	protected void connect() throws StompRuntimeException {
		StompFrame frame = new StompFrame("CONNECT");
		frame.addHeader("login", this.getUser());
		frame.addHeader("passcode", this.getPassword());
		frame.addHeader("heart-beat", "0," + this.getHeartbeatInterval() * 1000);
		this.sendFrame(frame);

		Message message = this.processResponseFrame();
		if(message == null){
			throw new StompRuntimeException("unknown error.");
		} else if("ERROR".equals(message.getMessageType())){
			throw new StompRuntimeException(((ErrorMessage)message).getMessage());
		}
	}
	
	/**
	 * Only writes the frame; it neither waits for a receipt nor closes the streams.
	 */
	protected void disconnect() throws StompRuntimeException {
		this.sendFrame(new StompFrame("DISCONNECT"));
	}
	
	/**
	 * A null or empty list sends nothing.
	 */
	protected void subscribe(List<String> destinations) throws StompRuntimeException {
		if(destinations == null || destinations.size() == 0){
			return;
		}
		for(String destination: destinations){
			StompFrame frame = new StompFrame("SUBSCRIBE");
			frame.addHeader("ack", this.getAckMode());
			frame.addHeader("destination", destination);
			this.sendFrame(frame);
		}
	}
	
	protected void ack(StompMessage message) {
		if(message == null || (this.autoAck())){
			return;
		}
		
		StompFrame frame = new StompFrame("ACK");
		frame.addHeader("message-id", message.getMessageId());
		this.sendFrame(frame);
	}
	
	/**
	 * Returns null for heartbeat lines and RECEIPT frames, which callers treat as nothing to
	 * deliver. A null line means the stream ended, and an unknown command aborts with an
	 * exception.
	 */
	protected Message processResponseFrame() throws StompRuntimeException {
		try{
			String command;
			Message message = null;
			command = reader.readLine();
			if(command == null){
				throw new StompRuntimeException("connection closed.");
			}
			// an empty line counts as a heartbeat
			if(command.isEmpty()){
				this.setLastHeartbeatTime((new Date()).getTime());
				SimpleDateFormat sdf_rq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				System.out.println('(' + sdf_rq.format(new Date()) + ')' + "heart beat message.");
			} else if("\n".equals(command)){
				getFrameBody(-1);
			} else if("CONNECTED".equals(command)){
				message = processConnectedFrame();
			} else if("MESSAGE".equals(command)){
				message = processMessageFrame();
			} else if("ERROR".equals(command)){
				message = processErrorFrame();
			} else if("RECEIPT".equals(command)){
				// getFrameBody reads and discards every remaining line up to the NUL, headers
				// included.
				getFrameBody(-1);
			} else {
				throw new StompRuntimeException("invalid response frame(" + command + ").");
			}
			return message;
		} catch (IOException e) {
			throw new StompRuntimeException(e.getMessage(),e);
		}
	}

	/**
	 * Headers become the message properties; whatever follows them up to the NUL is read and
	 * discarded.
	 */
	private Message processConnectedFrame() throws StompRuntimeException {
		HashMap<String, String> properties = this.getProperties();
		// "CONNECTED" frame
		ConnectedMessageImpl message = new ConnectedMessageImpl();
		message.setProperties(properties);
		getFrameBody(-1);
		return message;
	}
	
	private StompMessage processMessageFrame() throws StompRuntimeException {
		HashMap<String, String> properties = this.getProperties();
		// "MESSAGE" frame
		StompMessageImpl message = new StompMessageImpl();

		// Here a non-numeric length throws NumberFormatException out of the method, whereas
		// processErrorFrame ignores it.
		String cl = properties.get("content-length");
		int contentLength = -1;
		if(cl != null){
			contentLength = Integer.parseInt(cl);
			properties.remove("content-length");
		}

		// remove moves these headers into fields, so the properties keep only the other headers. A
		// missing header yields null.
		message.setMessageId(properties.remove("message-id"));
		message.setDestination(properties.remove("destination"));
		message.setProperties(properties);
		message.setContent(getFrameBody(contentLength));

		return message;
	}
	
	private ErrorMessage processErrorFrame() throws StompRuntimeException {
		HashMap<String, String> properties = this.getProperties();
		// "ERROR" frame
		ErrorMessageImpl message = new ErrorMessageImpl();

		String cl = properties.get("content-length");
		int contentLength = -1;
		if(cl != null){
			try{
				contentLength = Integer.parseInt(cl);
			}catch(NumberFormatException e){}
		}

		// The message header becomes the text that connect throws on a failed handshake.
		message.setMessage(properties.get("message"));
		message.setContent(getFrameBody(contentLength));

		return message;
	}
	
	/**
	 * Reads header lines until a blank line or a line containing NUL, which ends the frame after
	 * that line. Each line is split at its first colon, so "destination:/a:b" gives key
	 * "destination" and value "/a:b". A line without a colon maps to "". A repeated key keeps the
	 * last value.
	 */
	protected HashMap<String, String> getProperties() throws StompRuntimeException {
		try{
			HashMap<String, String> properties = new HashMap<String, String>();
			String line;
			boolean isContinue = true;
			do{
				line = reader.readLine();
				if(line.contains("\0")){
					line = line.substring(0,line.indexOf("\0"));
					isContinue = false;
				}
				if(line.length() == 0){
					break;
				}
				String[] p = line.split(":", 2);
				if(p.length == 1){
					properties.put(p[0], "");
				}else if(p.length == 2){
					properties.put(p[0], p[1]);
				}
			}while(isContinue);
			return properties;
		} catch (IOException e) {
			throw new StompRuntimeException(e.getMessage(),e);
		}
	}

	/**
	 * Joins lines with '\n' until one contains a NUL, dropping the NUL and anything after it on
	 * that line; lines "a" and "b\0" give "a\nb". A non-positive bodyLength returns all the text
	 * read.
	 */
	private String getFrameBody(int bodyLength) throws StompRuntimeException {
		try{
			String line;
			StringBuffer sb = new StringBuffer();
			boolean isContinue = true;
			boolean first = true;
			do{
				line = reader.readLine();
				if(line.contains("\0")){
					line = line.substring(0,line.indexOf("\0"));
					isContinue = false;
				}
				if(!first){
					sb.append('\n');
				}
				sb.append(line);
				first = false;
			}while(isContinue);
			if(bodyLength > 0 && sb.length() > bodyLength){
				return sb.substring(0,bodyLength - 1);
			} else {
				return sb.toString();
			}
		} catch (IOException e) {
			throw new StompRuntimeException(e.getMessage(),e);
		}
	}

	/**
	 * The NUL byte is STOMP's frame terminator, and flush sends the frame at once rather than
	 * leaving it buffered.
	 */
	protected void sendFrame(StompFrame frame) throws StompRuntimeException {
		try {
			this.writter.write(frame.format().getBytes("UTF-8"));
			this.writter.write("\0".getBytes("UTF-8"));
			this.writter.flush();
		} catch (IOException e) {
			throw new StompRuntimeException(e.getMessage(),e);
		}
	}

}
