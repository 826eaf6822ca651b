/*
 * Builds the backend service addresses the app calls. A lazily created shared instance joins
 * server addresses, looked up by type for the vender, update and register services, with fixed
 * path suffixes. The base site URL comes from the inherited server storage instead.
 */
package com.torvodor.yoop.zdbvender.remote;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.zdb.common.remote.impl.RemoteService;

/**
 * 封装与后台进行交互的服务地址
 */
public class VenderRemoteService extends RemoteService {
	
	private static VenderRemoteService remoteService = null;
	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized VenderRemoteService instance() {
		if (remoteService == null)
			remoteService = new VenderRemoteService();
		return remoteService;
	}

	public String getSiteServiceUrl() {
		return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION, ServerUrlManagerUtils.VENDER) + "zdbpssvender-mobile/";
	}
	
	/**
	 * Server "T" is used only when it exists and its URL is not blank; otherwise server "A" is
	 * used, and either way a trailing slash is appended.
	 */
	public String getBaseSiteUrl() {
		// 优先使用类型为T的服务器地址，否则使用类型为A的服务器地址
		return iServerStorage.getServer("T") != null && !StringUtil.isBlank(iServerStorage.getServer("T").getServerUrl())?iServerStorage.getServer("T").getServerUrl()+"/":iServerStorage.getServer("A").getServerUrl()+"/";
	}

	public String getUpdateUrl() {
		return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION, ServerUrlManagerUtils.UPDATE);
	}

	public String getRegisterServiceUrl() {
		return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION, ServerUrlManagerUtils.REGISTER) + "zdbepinit-server";
	}

}
