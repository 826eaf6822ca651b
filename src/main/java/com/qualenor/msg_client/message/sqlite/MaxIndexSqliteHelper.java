package com.qualenor.msg_client.message.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 处理消息最大编号表
 */
public class MaxIndexSqliteHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "maxindex_db";
	private static final int VERSION = 1;

	public MaxIndexSqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("drop table if exists maxindex");
		db.execSQL("create table maxindex (object_id integer primary key autoincrement,"
				+ "mUser varchar(64),max_index integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
