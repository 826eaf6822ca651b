/*
 * Opens the messagesetting database at schema version 2 and defines its single messagesetting
 * table of per-user integer settings and a start and end time. Creation and upgrade both drop the
 * table and build it again, so moving to a new version discards every stored setting.
 */
package com.qualenor.msg_client.message.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 处理消息配置表
 */
public class MsgSettingSqliteHelper extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "messagesetting";
	/**
	 * Raising this runs onUpgrade on existing installs, which erases the table.
	 */
	private static final int VERSION = 2;

	public MsgSettingSqliteHelper(Context context) {
		this(context, DATABASE_NAME, null, VERSION);
	}

	public MsgSettingSqliteHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table messagesetting (object_id integer primary key autoincrement," +
				"recmsg integer,recnotice integer,recsystem integer,recbussiness integer,startime integer," +
				"endtime integer,muser String)";
		
		String deletesql = "drop table if exists messagesetting";
		// On a new database no table exists yet, so the drop does nothing.
		db.execSQL(deletesql);
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "create table messagesetting (object_id integer primary key autoincrement," +
				"recmsg integer,recnotice integer,recsystem integer,recbussiness integer,startime integer," +
				"endtime integer,muser String)";
		
		String deletesql = "drop table if exists messagesetting";
		db.execSQL(deletesql);
		db.execSQL(sql);
	}

}
