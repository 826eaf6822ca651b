/*
 * Builds service addresses for the remote calls. The update and file-upload addresses come from
 * ServerUrlManagerUtils for the running application. The others read a base URL from the injected
 * server storage by a one-letter server type and append a fixed path. iServerStorage starts as
 * null, so setServerStorage has to run before any storage-backed getter.
 */
package com.torvodor.zdb.common.remote.impl;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.zdb.common.remote.IRemoteService;
import com.torvodor.zdb.common.storage.IServerStorage;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

public class RemoteService implements IRemoteService {
	protected IServerStorage iServerStorage = null;

	@Override
	public void setServerStorage(IServerStorage iServerStorage) {
		this.iServerStorage = iServerStorage;
	}

	public ServerInfo getServer(String serverType) {
		return iServerStorage.getServer(serverType);
	}

	/**
	 * The update endpoint path is appended to the address found for the UPDATE type.
	 */
	public String getUpdateServiceUrl() {
		return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,
				ServerUrlManagerUtils.UPDATE)
				+ "/appupdate/jsonsrv";
	}

	public String getFileUploadServiceUrl() {
		return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,
				ServerUrlManagerUtils.FILE);
	}

	/**
	 * The path is joined directly with no separator added; for example base B and path /a.jpg give
	 * B/a.jpg.
	 */
	public String getPublicFileBrowseServiceUrl(String fileAbsolutPath) {
		return iServerStorage.getServer("F").getServerUrl()
				+ fileAbsolutPath;
	}

	/**
	 * Unlike the other S-server getters, this returns only the base URL plus a trailing slash.
	 */
	public String getQuerySiteByEidServiceUrl() {
		return iServerStorage.getServer("S")
				.getServerUrl() + "/";
	}

	public String getQueryChildAddressServiceUrl() {
		return iServerStorage.getServer("S")
				.getServerUrl() + "/zdb_switcher/getAreaList.html";
	}

	public String getQuerySiteByMobilenoServiceUrl() {
		return iServerStorage.getServer("S")
				.getServerUrl() + "/zdb_switcher/getAccessInfoByMobileno.html";
	}

	public String getQuerySiteByAreaidServiceUrl() {
		return iServerStorage.getServer("S")
				.getServerUrl() + "/zdb_switcher/getAccessInfoByAreaid.html";
	}

	public String getPayService() {
		return iServerStorage.getServer("P")
				.getServerUrl() + "/zpay/";
	}
}
