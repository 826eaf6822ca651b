/*
 * Keeps one cached ServerInfo per server role and persists each one through siteHelper. Each
 * setter builds a record, derives its key with process(), saves or updates it, and caches the
 * result in the matching field. getServer then returns a cached field chosen by its type letter.
 * Changing the switcher URL drops the current app server and resets the file server to its
 * default. The cached fields are null until a setter runs, and siteHelper must be injected first.
 */
package com.torvodor.zdb.common.storage.impl;

import android.database.sqlite.SQLiteException;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.IServerStorage;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

public class ServerStorage extends BaseStorage implements IServerStorage{
	protected static String defaultSwitcherServerUrl = "http://ma1.service.example:80/";
	protected static String defaultFileServerUrl = "http://fc1.service.example:80/";
	protected static String defaultUpdateServerUrl = "http://v3.service.example:8081/";
	protected static String defaultPayServerUrl = "http://wx1.service.example:11080/";
	protected static String defaultDefaultRegServerUrl = "http://reg.service.example:8868/";
	protected static String defaultAppServerUrl = "http://ma1.service.example:80/";
	
	protected ServerInfo switcherServer = null;
	protected ServerInfo fileServer = null;
	protected ServerInfo updateServer = null;
	protected ServerInfo payServer = null;
	protected ServerInfo currentAppServer = null;
	protected ServerInfo registerServer = null;
	protected ServerInfo tempServer = null;
	protected int tableVersion = 1;

	/**
	 * A null id keeps the default "0", so every call for the same type targets the same key, e.g.
	 * "f.0".
	 */
	protected ServerInfo saveOrUpdateServer(String type, String id, String serverurl) throws HobbyException {
		ServerInfo server = new ServerInfo();
		server.setServerType(type);
		if (id != null)
			server.setServerId(id);
		server.setServerUrl(serverurl);
		server.createModifyTime();
		// process() must run first, because serverKey is the @Id and is null until then.
		siteHelper.saveOrUpdate(server.process());
		return server;
	}

	/**
	 * Only the type and id are set, so process() derives the same key the save used; type "A" with
	 * id "3" gives "a.3". A SQLiteException is wrapped in a HobbyException.
	 */
	protected void deleteServer(String type, String id) throws HobbyException {
		ServerInfo server = new ServerInfo();
		server.setServerType(type);
		if (id != null)
			server.setServerId(id);
		try {
			siteHelper.delete(server.process());
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}

	/**
	 * The cached field is cleared only after the row delete succeeds. If the delete throws, the
	 * field keeps its value.
	 */
	protected void deleteCurrentAppServer() throws HobbyException {
		if (this.currentAppServer != null) {
			deleteServer(this.currentAppServer.getServerType(), this.currentAppServer.getServerId());
			currentAppServer = null;
		}
	}

	protected ServerInfo getSwitcherServer() {
		return switcherServer;
	}

	/**
	 * isChanged is true only when a switcher was already cached and the new URL differs ignoring
	 * case, so the first call never triggers the reset. A null serverurl throws
	 * NullPointerException when a switcher is already cached.
	 */
	public void setSwitcherServer(String serverurl) throws HobbyException {
		boolean isChanged = false;
		if (switcherServer != null) {
			if (!serverurl.equalsIgnoreCase(switcherServer.getServerUrl()))
				isChanged = true;
			else
				isChanged = false;
		}
		switcherServer = saveOrUpdateServer("S", null, serverurl);
		// On a switch, the old app server row is removed and the file server falls back to
		// defaultFileServerUrl.
		if (isChanged) {
			this.deleteCurrentAppServer();
			setFileServer(defaultFileServerUrl);
		}
	}

	protected ServerInfo getFileServer() {
		return fileServer;
	}

	public void setFileServer(String serverurl) throws HobbyException {
		fileServer = saveOrUpdateServer("F", null, serverurl);
	}

	protected ServerInfo getUpdateServer() {
		return updateServer;
	}

	public void setUpdateServer(String serverurl) throws HobbyException {
		updateServer = saveOrUpdateServer("U", null, serverurl);
	}

	protected ServerInfo getPayServer() {
		return payServer;
	}

	public void setPayServer(String serverurl) throws HobbyException {
		payServer = saveOrUpdateServer("P", null, serverurl);
	}

	protected ServerInfo getCurrentAppServer() {
		return currentAppServer;
	}
	
	public void setRegisterServer(String serverurl) throws HobbyException {
		registerServer = saveOrUpdateServer("R", null, serverurl);
	}
	
	protected ServerInfo getRegisterServer() {
		return this.registerServer;
	}

	public void setTempServer(String serverurl) throws HobbyException {
		tempServer = saveOrUpdateServer("T", null, serverurl);
	}
	
	protected ServerInfo getTempServer() {
		return this.tempServer;
	}

	/**
	 * Unlike the other roles, the app server keeps the caller's id in its key, e.g. id "5" gives
	 * "a.5". The cached field refers to the latest one set.
	 */
	public void setCurrentAppServer(String id, String serverurl) throws HobbyException {
		currentAppServer = saveOrUpdateServer("A", id, serverurl);
	}

	@Override
	public ServerInfo getServer(String type) {
		// Type letters match ignoring case. An unknown or null type gives null, as does a role
		// whose setter has not yet run.
		return "S".equalsIgnoreCase(type) ? getSwitcherServer() : "F".equalsIgnoreCase(type) ? getFileServer()
				: "A".equalsIgnoreCase(type) ? getCurrentAppServer()
				: "P".equalsIgnoreCase(type) ? getPayServer()
				: "U".equalsIgnoreCase(type) ? getUpdateServer()
				: "R".equalsIgnoreCase(type) ? getRegisterServer()
				: "T".equalsIgnoreCase(type) ? getTempServer()
				: null;
	}

	/**
	 * These checks read only the type letter. A null server throws NullPointerException.
	 */
	public static boolean isSwitcherServer(ServerInfo server) {
		return "S".equalsIgnoreCase(server.getServerType()) ;
	}

	public static boolean isFileServer(ServerInfo server) {
		return "F".equalsIgnoreCase(server.getServerType()) ;
	}

	public static boolean isMicromallServer(ServerInfo server) {
		return "M".equalsIgnoreCase(server.getServerType()) ;
	}

	public static boolean isAppServer(ServerInfo server) {
		return "A".equalsIgnoreCase(server.getServerType()) ;
	}

	/**
	 * Id "0" is the value saveOrUpdateServer keeps when no id is given.
	 */
	public static boolean isDefaultAppServer(ServerInfo server) {
		return "A".equalsIgnoreCase(server.getServerType()) && "0".equals(server.getServerId());
	}

	public static boolean isPayServer(ServerInfo server) {
		return "P".equalsIgnoreCase(server.getServerType()) ;
	}

	public static boolean isUpdateServer(ServerInfo server) {
		return "U".equalsIgnoreCase(server.getServerType()) ;
	}
	
	public static boolean isRegisterServer(ServerInfo server) {
		return "R".equalsIgnoreCase(server.getServerType()) ;
	}
	
	public static boolean isTempServer(ServerInfo server) {
		return "T".equalsIgnoreCase(server.getServerType());
	}
}
