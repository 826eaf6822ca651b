/*
 * Contract for remote services that are handed an IServerStorage to keep server data.
 */
package com.torvodor.zdb.common.remote;

import com.torvodor.zdb.common.storage.IServerStorage;

public interface IRemoteService
{

    /**
     * 设置服务器数据存储对象。
     *
     * @param iServerStorage
     */
    void setServerStorage(IServerStorage iServerStorage);

}
