/*
 * Contract for looking up one stored server record by its type letter.
 */
package com.torvodor.zdb.common.storage;

import com.torvodor.zdb.common.storage.entity.ServerInfo;

public interface
IServerStorage {
	/**
	 * 通过type获得ServerInfo类
	 * @param type
	 * @return
	 */
	public ServerInfo getServer(String type);
}
