/*
 * Loads and keeps the addresses of the switcher, file, update, pay, register, temporary and
 * application servers, read from the site table at initialization. initialize wires the DBOperator
 * utility and a SiteHelper into the superclass and sorts each stored row into one server slot. It
 * then fills the switcher, file, update, pay and register slots from the superclass defaults when
 * no row matched. dbUpdate1 moves the newest legacy AccessInfo record into a ServerInfo during a
 * database upgrade.
 */
package com.torvodor.yoop.zdbvender.storage;

import android.database.sqlite.SQLiteException;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.AccessInfo;
import com.torvodor.yoop.zdbvender.sqlite.sitemanagement.SiteHelper;
import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.ServerInfo;
import com.torvodor.zdb.common.storage.impl.ServerStorage;

import framework.utils.DbUtils;
import framework.utils.exception.DbException;

import java.util.List;

/**
 * 功能描述：服务地址管理，起始服务器地址和登录后的应用服务器地址
 */
public class VenderServerStorage extends ServerStorage {
    
    private static VenderServerStorage storageInstance = null;
    
    public static synchronized VenderServerStorage instance() {
        if (storageInstance == null) {
            storageInstance = new VenderServerStorage();
        }
        return storageInstance;
    }

    private VenderServerStorage() {
    }

    public synchronized void initialize() throws HobbyException {
        if (!initialized) {
            // The flag is set before loading, so if loading throws, later calls return without
            // trying again.
            initialized = true;
            this.setDbUtils(DBOperator.instance());
            SiteHelper siteHelper = new SiteHelper(TempletApplication.getInstance());

            this.setSiteHelper(siteHelper);
            try {
                List<ServerInfo> servers = siteHelper.findAll();
                if (servers != null) {
                    for (ServerInfo server : servers) {
                        // The checks run in this order and the first match wins, so a row that
                        // passes several of them fills only the earliest slot. For every kind but
                        // app servers, a later row of the same kind replaces the earlier one.
                        if (ServerStorage.isSwitcherServer(server)) {
                            switcherServer = server;
                        } else if (ServerStorage.isFileServer(server)) {
                            fileServer = server;
                        } else if (ServerStorage.isUpdateServer(server)) {
                            updateServer = server;
                        } else if (ServerStorage.isPayServer(server)) {
                            payServer = server;
                        } else if (ServerStorage.isRegisterServer(server)) {
                            registerServer = server;
                        } else if (ServerStorage.isTempServer(server)) {
                            tempServer = server;
                        } else if (ServerStorage.isAppServer(server)) {
                            // 保留修改时间最新的应用服务器
                            if (currentAppServer == null) {
                                currentAppServer = server;
                            } else {
                                // The newer time must be strictly greater: with modify times 100,
                                // 300 and 300, the first row with 300 is kept.
                                if (currentAppServer.getModifyTime() < server.getModifyTime()) {
                                    currentAppServer = server;
                                }
                            }
                        }
                    }
                }

                // The temporary and current app servers get no default and stay null when no row
                // matched.
                if (switcherServer == null) {
                    this.setSwitcherServer(ServerStorage.defaultSwitcherServerUrl);
                }
                if (fileServer == null) {
                    this.setFileServer(ServerStorage.defaultFileServerUrl);
                }
                if (updateServer == null) {
                    this.setUpdateServer(ServerStorage.defaultUpdateServerUrl);
                }
                if (payServer == null) {
                    this.setPayServer(ServerStorage.defaultPayServerUrl);
                }
                if (registerServer == null) {
                    this.setRegisterServer(ServerStorage.defaultDefaultRegServerUrl);
                }
            } catch(SQLiteException e){
                e.printStackTrace();
                // SQLite errors become a HobbyException that carries the error message, while
                // HobbyExceptions are rethrown unchanged.
                throw new HobbyException("", e.getMessage(), "");
            }catch (HobbyException e) {
                throw e;
            }
        }
    }
    
    @Override
    public void setCurrentAppServer(String eid, String serverUrl) throws HobbyException {
        // A null eid makes this call do nothing instead of reaching the superclass.
        if (eid != null) {
            super.setCurrentAppServer(eid, serverUrl);
        }
    }

    /**
     * Only the switcher and file servers go back to their defaults; the other slots keep their
     * values.
     */
    public void resetServcer() throws HobbyException {
        this.setSwitcherServer(ServerStorage.defaultSwitcherServerUrl);
        this.setFileServer(ServerStorage.defaultFileServerUrl);
    }
    
    /**
     * 数据库版本升级
     * @param dbUtils
     * @throws DbException
     */
    public void dbUpdate1(DbUtils dbUtils) throws DbException {
        if (dbUtils.tableIsExist(AccessInfo.class)) {
            // The rows are read before the table is dropped, since dropping it removes them.
            List<AccessInfo> list = dbUtils.findAll(AccessInfo.class);
            dbUtils.dropTable(AccessInfo.class);
            if (list != null) {
                AccessInfo writeAccessInfo = null;
                long id = -1;
                // Keeps the row with the largest id; starting from -1 lets any non-negative id
                // win, and ties keep the first. Example: ids 3, 8 and 5 select the row with id 8.
                for (AccessInfo access : list) {
                    if (access.getId() > id) {
                        id = access.getId();
                        writeAccessInfo = access;
                    }
                }
                if (writeAccessInfo != null) {
                    ServerInfo server = new ServerInfo();
                    // The eid becomes the server id and the stored app server address becomes the
                    // URL, and createModifyTime runs before the record is processed and saved.
                    server.setServerId(String.valueOf(writeAccessInfo.getEid()));
                    server.setServerUrl(writeAccessInfo.getAppServerInfo());
                    server.createModifyTime();
                    dbUtils.saveOrUpdate(server.process());
                }
            }
        }
    }
}
