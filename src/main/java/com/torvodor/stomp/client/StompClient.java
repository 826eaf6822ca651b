/*
 * Keeps a STOMP connection to one host and port alive by running two background threads over the
 * frame-level methods it inherits. The processor thread connects, subscribes every added
 * destination, then reads frames in a loop, passes MESSAGE frames to the handler and acknowledges
 * them. On any failure it disconnects and retries after reconnInterval seconds. The heartbeat
 * thread periodically checks whether the link has gone quiet and, if so, disconnects so the
 * processor reconnects. The connected and stopped flags are shared by the caller and both threads.
 */
package com.torvodor.stomp.client;

import com.torvodor.stomp.client.exception.StompRuntimeException;
import com.torvodor.stomp.client.handler.MessageHandler;
import com.torvodor.stomp.client.internal.StompCommand;
import com.torvodor.stomp.client.message.Message;
import com.torvodor.stomp.client.message.StompMessage;
import com.torvodor.stomp.client.network.NetworkState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StompClient extends StompCommand {
	
	private String host="";
	private int port=0;
	private Socket socket=null;
	private boolean connected = false;
	private boolean stopped = false;
	private MessageHandler messageHandler = null;
	/**
	 * When set, connnect only opens a socket while this reports available; null means always try.
	 */
	private NetworkState networkState = null;
	/**
	 * Every entry is sent as its own SUBSCRIBE frame on each successful connect; a duplicate entry
	 * is subscribed twice.
	 */
	private List<String> destinations = new ArrayList<>();
	private Thread processorThread=null;
	private Thread heartbeatThread=null;
	/**
	 * Seconds the processor waits after a failed or dropped connection before trying again.
	 */
	private int reconnInterval = 10;
	/**
	 * Seconds between liveness checks; it is also added twice into the dead-link threshold.
	 */
	private int heartbeatCheckerInterval = 6;

	public StompClient(){
		super();
	}
	
	public StompClient(String host,int port, String user, String password){
		super(user,password);
		this.host = host;
		this.port = port;
	}
	
	public String getHost() {
		return host;
	}

	public StompClient setHost(String host) {
		this.host = host;
		return this;
	}

	public int getPort() {
		return port;
	}
	
	public StompClient setPort(int port) {
		this.port = port;
		return this;
	}

	public StompClient addDestination(String destination) {
		this.destinations.add(destination);
		return this;
	}

	public MessageHandler getMessageHandler() {
		return messageHandler;
	}

	public StompClient setMessageHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
		return this;
	}
	
	public NetworkState getNetworkState() {
		return networkState;
	}
	
	public StompClient setNetworkState(NetworkState networkState) {
		this.networkState = networkState;
		return this;
	}

	public int getReconnInterval() {
		return reconnInterval;
	}

	public StompClient setReconnInterval(int reconnInterval) {
		if(reconnInterval > 0){
			this.reconnInterval = reconnInterval;
		}
		return this;
	}

	private int getHeartbeatCheckerInterval() {
		return heartbeatCheckerInterval;
	}

	/**
	 * Writes the inherited interval that CONNECT advertises in milliseconds. HeartBeator reads it
	 * once when it starts, so later calls do not change its threshold.
	 */
	public StompClient setHeartbeatInterval(int heartbeatInterval) {
		if(heartbeatInterval > 0){
			this.heartbeatInterval = heartbeatInterval;
		}
		return this;
	}

	/**
	 * Does nothing when already connected or the network is reported unavailable. Both timestamps
	 * are seeded to now so the checker does not judge a fresh link by their initial -1 values. An
	 * IOException is rethrown wrapped, leaving connected false.
	 */
	public void connnect() throws StompRuntimeException {
		if(!connected && (networkState == null || networkState.isAvailable())){
			try {
				this.socket = new Socket(this.getHost(),this.getPort());
				this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream(),"UTF-8"));
				this.writter = this.socket.getOutputStream();
				
				// Must follow the reader and writter assignments, since the handshake sends and
				// reads through them.
				super.connect();
				long nowTime = (new Date()).getTime();
				this.setLastHeartbeatTime(nowTime);
				this.setLastActiveTime(nowTime);
				connected = true;
			} catch (IOException e) {
				throw new StompRuntimeException(e.getMessage(),e);
			}
		}
	}
	
	public void subscribe() throws StompRuntimeException {
		if(connected){
			super.subscribe(destinations);
		}
	}

	/**
	 * Clears connected first so both threads stop treating the link as live. Each of the three
	 * steps runs even if an earlier one fails. Closing the socket makes a read blocked in the
	 * processor thread throw, which ends its inner loop.
	 */
	@Override
	public void disconnect(){
		if(connected){
			connected = false;
			try {
				super.disconnect();
			} catch (StompRuntimeException e) {
				e.printStackTrace();
			}
			try {
				writter.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if(socket != null)
					socket.close();
			} catch (IOException e) {
			}
		}
	}
	
	public void start(){
		processorThread = new Thread(new ClientProcessor());
    	processorThread.start();
    	heartbeatThread = new Thread(new HeartBeator());
    	heartbeatThread.start();
	}
	
	/**
	 * Joins the heartbeat thread first; it notices stopped within about a second. Then it
	 * disconnects so the processor's blocked read fails, and only then joins the processor, which
	 * could otherwise wait on that read.
	 */
	public void stop(){
		if(!stopped){
			stopped = true;
			if(heartbeatThread != null){
				try {
					this.heartbeatThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			this.disconnect();
			if(processorThread != null){
				try {
					this.processorThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private class ClientProcessor implements Runnable {

		@Override
		public void run() {
			// Sleeping in one-second steps lets a stop be noticed quickly instead of after the
			// whole wait.
			int waitThreadInterval = 1000;
			while(!stopped){
				try {
					// A failure here goes to the outer catch and falls through to the reconnect
					// wait.
					connnect();
					subscribe();
					Message message = null;
					while(connected){
						try {
							message = processResponseFrame();
							if(message != null){
								// any frame shows the link alive, not only a heartbeat
								setLastActiveTime((new Date()).getTime());
							}
							// Only MESSAGE frames reach the handler. The ack goes out after the
							// handler returns, and ack sends nothing in auto mode.
							if(message != null && messageHandler != null && "MESSAGE".equals(message.getMessageType())){
								StompMessage stompMessage = (StompMessage)message;
								messageHandler.onStompMessage(stompMessage);
								ack(stompMessage);
							}
						} catch (StompRuntimeException e) {
							// A read failure drops the connection and leaves the inner loop, so
							// the thread waits and then reconnects.
							e.printStackTrace();
							disconnect();
							break;
						}
					}
				} catch (StompRuntimeException e) {
					e.printStackTrace();
				}
				int waitTime = 0;
				// With reconnInterval 10, this is ten sleeps of 1000 ms unless stopped is seen
				// first.
				while(waitTime < reconnInterval * 1000){
					try {
						Thread.sleep(waitThreadInterval);
						waitTime += waitThreadInterval;
						if(stopped){
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				if(stopped){
					break;
				}
			}
		}
		
	}
	
	private class HeartBeator implements Runnable {

		@Override
		public void run() {
			int waitThreadInterval = 1000;
			int heartbeatCheckerInterval = getHeartbeatCheckerInterval();
			// With the defaults (coefficient 3, interval 60, checker 6) this is (3*60 + 6*2)*1000
			// = 192000 ms.
			long disconnectInterval = (getHeartbeatCoefficient() * getHeartbeatInterval() + heartbeatCheckerInterval * 2) * 1000;
			while(!stopped){
				if(connected){
					long nowTime = (new Date()).getTime();
					// The link counts as dead only when both the heartbeat time and the last-frame
					// time are older than the threshold.
					if(nowTime - getLastHeartbeatTime() > disconnectInterval && nowTime - getLastActiveTime() > disconnectInterval){
						SimpleDateFormat sdf_rq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						System.out.println('(' + sdf_rq.format(new Date()) + "connect dead, close it.");
						// Closing the socket makes the processor's read fail, and it reconnects
						// after its wait.
						disconnect();
					}
				}
				int waitTime = 0;
				while(waitTime < heartbeatCheckerInterval * 1000){
					try {
						Thread.sleep(waitThreadInterval);
						waitTime += waitThreadInterval;
						if(stopped){
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}
		
	}

}
