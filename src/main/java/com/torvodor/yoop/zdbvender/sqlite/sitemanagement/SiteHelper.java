/*
 * Stores server address records in the t_sys_siteinfo SQLite table, keyed by server key, and maps
 * rows to and from ServerInfo. Every operation opens its own writable database from the helper,
 * runs one statement, and closes the database in a finally block, so no connection is held between
 * calls. saveOrUpdate picks insert or update by first running the existence query, and SQLite
 * errors are printed and swallowed rather than thrown.
 */
package com.torvodor.yoop.zdbvender.sqlite.sitemanagement;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点帮助类
 */
public class SiteHelper {
	private final String TAG = SiteHelper.class.getSimpleName();
	private SqliteDataBaseHelper dbHelper;
	private Context context;
	/**
	 * The columns used are serverkey, modifytime, serverurl, servertype and serverid; serverkey is
	 * the key that every update, delete and existence check matches on.
	 */
	private final String tableName = "t_sys_siteinfo";

	public SiteHelper(Context context) {
		this.context = context;
		dbHelper = new SqliteDataBaseHelper(this.context);
	}

	/**
	 * Runs the existence query and then the insert or update on separate connections; if the query
	 * fails with an SQLite error it reports false, so an insert is tried. Returns the same object
	 * it was given.
	 */
	public ServerInfo saveOrUpdate(ServerInfo serverInfo) {
		String serviceKey = serverInfo.getServerKey();
		if (!isServerInfoExist(serviceKey)) {
			saveServiceInfo(serverInfo);
		} else {
			updateServiceInfo(serverInfo);
		}
		return serverInfo;
	}

	private void updateServiceInfo(ServerInfo info) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The server key is bound last because it fills the WHERE placeholder, so the array below
		// must keep this placeholder order. A key with no row updates nothing and raises no error.
		String sql = "update " + tableName + " set modifytime = ?,serverurl = ?,servertype = ?,serverid = ? where " + " serverkey = ?";
		try {
			db.beginTransaction();
			Object[] senParams = new Object[] { info.getModifyTime(), info.getServerUrl(), info.getServerType(), info.getServerId(), info.getServerKey() };
			db.execSQL(sql, senParams);
			db.setTransactionSuccessful();
			// endTransaction runs in the finally block, so the transaction is ended even when
			// execSQL throws, before the database is closed.
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			// If beginTransaction itself threw, no transaction is open, so ending one is skipped.
			if (db.inTransaction()) {
				db.endTransaction();
			}
			closeDB(db);
		}
	}

	private boolean saveServiceInfo(ServerInfo serverInfo) {
		boolean isOk = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean isLock = db.isDbLockedByCurrentThread();
		boolean isLock1 = db.isDbLockedByOtherThreads();
		try {
			String sql = "insert into " + tableName + "(serverkey,modifytime,serverurl,servertype,serverid) values(?,?,?,?,?) ";
			db.beginTransaction();
			Object[] senParams = new Object[] { serverInfo.getServerKey(), serverInfo.getModifyTime(), serverInfo.getServerUrl(), serverInfo.getServerType(), serverInfo.getServerId() };
			db.execSQL(sql, senParams);
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
			// Only SQLite errors give false; any other exception still ends the transaction and
			// closes the database, then propagates.
			isOk = false;
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			closeDB(db);
		}
		return isOk;
	}

	private boolean isServerInfoExist(String serviceKey) {
		boolean isExist = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String sql = "select * from " + tableName + " where serverkey = ?";
			// This cursor is closed before the database is.
			Cursor cursor = db.rawQuery(sql, new String[] { serviceKey });
			try {
				// One matching row is enough, and the row's contents are not read.
				if (cursor.moveToNext()) {
					isExist = true;
				}
			} finally {
				cursor.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			closeDB(db);
		}
		return isExist;
	}

	public void delete(ServerInfo info) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from " + tableName + " where  serverkey = ?";
		try {
			db.beginTransaction();
			Object[] senParams = new Object[] { info.getServerKey() };
			db.execSQL(sql, senParams);
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			closeDB(db);
		}
	}

	/**
	 * Returns an empty list for an empty table, and on an SQLite error returns whatever rows were
	 * read before it.
	 */
	public List<ServerInfo> findAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select * from  " + tableName;
		Cursor cursor = null;
		List<ServerInfo> infos = new ArrayList<ServerInfo>();
		try {
			cursor = db.rawQuery(sql, new String[] {});
			if (cursor == null) {
				return infos;
			}
			while (cursor.moveToNext()) {
				ServerInfo info = new ServerInfo();
				// Columns are looked up by name, so their order in the table does not matter;
				// modifytime is read as a long.
				info.setServerId(cursor.getString(cursor.getColumnIndex("serverid")));
				info.setServerUrl(cursor.getString(cursor.getColumnIndex("serverurl")));
				info.setServerType(cursor.getString(cursor.getColumnIndex("servertype")));
				info.setModifyTime(cursor.getLong(cursor.getColumnIndex("modifytime")));
				info.setServerKey(cursor.getString(cursor.getColumnIndex("serverkey")));
				infos.add(info);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB(db);
		}
		return infos;
	}

	/**
	 * The guard keeps a database that is already closed from being closed again.
	 */
	private void closeDB(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
