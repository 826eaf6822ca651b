/*
 * Keeps per-user settings rows in the messagesetting table of the messagesetting database, opened
 * through MsgSettingSqliteHelper. Writes first look up the user's row by muser, then update it or
 * insert a new one. Reads return the first matching row as a MsgSettingInfo, or null. Each public
 * method opens a writable database before its try block and closes it in finally, and only
 * SQLiteException is caught and printed.
 */
package com.qualenor.msg_client.message.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.qualenor.msg_client.message.bean.MsgSettingInfo;

/**
 * 消息配置sql
 */
public class MsgSettingService {
	// sql 处理类
	private MsgSettingSqliteHelper helper;

	public MsgSettingService(Context context) {
		helper = new MsgSettingSqliteHelper(context);
	}

	/**
	 * 添加消息设置 如果设置过,就更新
	 * 
	 * @param mset
	 */
	public void addMsgSettingRecord(final MsgSettingInfo mset) {

		// Opened outside the try, so if getWritableDatabase throws, the exception reaches the
		// caller and the finally block is not entered.
		SQLiteDatabase db = helper.getWritableDatabase();

		try {
			String sql = "select object_id as _id,recmsg,recnotice,recsystem,recbussiness,startime,endtime,muser from messagesetting where muser=?";
			// select call
			Cursor cursor = db.rawQuery(sql, new String[] { mset.getMuser() });
			// Any existing row for this muser selects the update path. The schema has no unique
			// constraint on muser, so there is one row per user only because writes go through
			// this check.
			if (cursor != null && cursor.getCount() > 0) {
				sql = "update messagesetting set recmsg=?,recnotice=?,recsystem=?,recbussiness=?,"
						+ "startime=?,endtime=? where muser=?";
				// The update matches by muser, so every row of that user gets the same values.
				db.execSQL(
						sql,
						new Object[] { mset.getRecmsg(), mset.getRecnotice(),
								mset.getRecsystem(), mset.getRecbussiness(),
								mset.getStartime(), mset.getEndtime(),
								mset.getMuser() });
			} else {
				// object_id is left out and assigned by autoincrement.
				sql = "insert into messagesetting(recmsg,recnotice,recsystem,recbussiness,startime,endtime,muser) "
						+ "values(?,?,?,?,?,?,?)";
				db.execSQL(
						sql,
						new Object[] { mset.getRecmsg(), mset.getRecnotice(),
								mset.getRecsystem(), mset.getRecbussiness(),
								mset.getStartime(), mset.getEndtime(),
								mset.getMuser() });
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 更新配置 如果不存在 就添加。
	 * 
	 * @param mset
	 */
	public void upgradeMsgSetting(final MsgSettingInfo mset) {

		// Runs the same select, then update or insert, as addMsgSettingRecord, so both methods
		// give the same result.
		SQLiteDatabase db = helper.getWritableDatabase();

		try {
			String sql = "select object_id as _id,recmsg,recnotice,recsystem,recbussiness,startime,endtime,muser from messagesetting where muser=?";
			// select call
			Cursor cursor = db.rawQuery(sql, new String[] { mset.getMuser() });
			if (cursor != null && cursor.getCount() > 0) {
				sql = "update messagesetting set recmsg=?,recnotice=?,recsystem=?,recbussiness=?,"
						+ "startime=?,endtime=? where muser=?";
				db.execSQL(
						sql,
						new Object[] { mset.getRecmsg(), mset.getRecnotice(),
								mset.getRecsystem(), mset.getRecbussiness(),
								mset.getStartime(), mset.getEndtime(),
								mset.getMuser() });
			} else {
				sql = "insert into messagesetting(recmsg,recnotice,recsystem,recbussiness,startime,endtime,muser) "
						+ "values(?,?,?,?,?,?,?)";
				db.execSQL(
						sql,
						new Object[] { mset.getRecmsg(), mset.getRecnotice(),
								mset.getRecsystem(), mset.getRecbussiness(),
								mset.getStartime(), mset.getEndtime(),
								mset.getMuser() });
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 查询配置通过用户 如果用户没有设置 返回null
	 * 
	 * @param user
	 * @return
	 */
	public MsgSettingInfo findMsgSettingByUser(final String user) {

		MsgSettingInfo mset = null;

		SQLiteDatabase db = helper.getWritableDatabase();

		try {
			String sql = "select object_id as _id,recmsg,recnotice,recsystem,recbussiness,startime,endtime,muser from messagesetting where muser=?";
			// select call
			Cursor cursor = db.rawQuery(sql, new String[] { user });
			// If several rows share the muser, only the first one the cursor returns is used;
			// muser is filled from the argument, not read from the column.
			if (cursor.moveToFirst()) {

				int object_id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				int recmsg = cursor.getInt(cursor
						.getColumnIndex("recmsg"));

				int recnotice = cursor.getInt(cursor
						.getColumnIndex("recnotice"));

				int recsystem = cursor.getInt(cursor
						.getColumnIndex("recsystem"));

				int recbussiness = cursor.getInt(cursor
						.getColumnIndex("recbussiness"));

				int startime = cursor.getInt(cursor
						.getColumnIndex("startime"));

				int endtime = cursor.getInt(cursor
						.getColumnIndex("endtime"));

				mset = new MsgSettingInfo();
				mset.setMuser(user);
				mset.setStartime(startime);
				mset.setEndtime(endtime);
				mset.setObject_id(object_id);
				mset.setRecbussiness(recbussiness);
				mset.setRecnotice(recnotice);
				mset.setRecsystem(recsystem);
				mset.setRecmsg(recmsg);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		// null means the user has no row, or a SQLiteException occurred during the query.
		return mset;
	}

	/**
	 * 根据用户查询是否存在他的配置记录
	 * 
	 * @param mset
	 * @return
	 */
	private boolean existsData(final MsgSettingInfo mset) {
		// Returns true only when at least one row has mset's muser, and false after a
		// SQLiteException. Unlike the public methods, it opens the database inside the try.
		boolean flag = false;

		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();

			String sql = "select object_id as _id,recmsg,recnotice,recsystem,recbussiness,startime,endtime,muser from messagesetting where muser=?";
			// select call
			Cursor cursor = db.rawQuery(sql, new String[] { mset.getMuser() });
			if (cursor != null && cursor.getCount() > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}
}
