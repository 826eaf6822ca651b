/*
 * Describes one configured server endpoint as a database row. The key is derived rather than set
 * directly: process() combines the lowercased type letter and the id into serverKey, so callers
 * must call it before saving or deleting. modifyTime holds the wall-clock time as a yyyyMMddHHmmss
 * number.
 */
package com.torvodor.zdb.common.storage.entity;

import android.annotation.SuppressLint;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.annotation.Transient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerInfo {

	@Transient
	private static SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式  

	/**
	 * Defaults to "0", which ServerStorage.isDefaultAppServer treats as the default app server.
	 */
	@NotNull
	private String serverId = "0";
	
	/**
	 * Single-letter role code. ServerStorage writes S, F, U, P, R, T and A.
	 */
	@NotNull
	private String serverType = "A";
	
	@NotNull
	private String serverUrl;
	
	/**
	 * Primary key. It stays null until process() fills it from the type and id.
	 */
	@Id
	@NotNull
	private String serverKey;
	
	@NotNull
	private Long modifyTime;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	public void setServerKey(String serverKey) {
		this.serverKey = serverKey;
	}

	public String getServerKey() {
		return this.serverKey;
	}

	public Long getModifyTime() {
		return modifyTime;
	}
	
	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}
	
	public void createModifyTime() {
		// Formats the current time as 14 digits, from year down to second, and parses them as a
		// number. A later time therefore always yields a larger value.
		setModifyTime(Long.valueOf(formatter.format(new Date())));
	}

	/**
	 * Returns this so the call can feed directly into a save or delete.
	 */
	public ServerInfo process() {
		this.serverKey = createPk(this.serverType, this.serverId);
		return this;	
	}
	
	public String getBriefServerUrl() {
		return serverUrl;
	}

	@SuppressLint("DefaultLocale")
	public static String createPk(String serverType, String serverId) {
		// Type "A" with id "7" gives "a.7". A null type throws NullPointerException.
		return serverType.toLowerCase() + "." + serverId;
	}
	
	public static String validServerUrl(String serverUrl) {
		return serverUrl;
	}
}
