/*
 * Opens the message_db database at schema version 4 and defines the messageinfo table that
 * MessageService reads and writes. onCreate and onUpgrade run the same drop and create, so an
 * upgrade from any older version deletes all stored messages instead of migrating them.
 */
package com.qualenor.msg_client.message.sqlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "message_db";
	/**
	 * Raising this runs onUpgrade on existing installs, which drops messageinfo with all its rows.
	 */
	private static final int VERSION = 4;

	public SqliteHelper(Context context) {
		this(context, DATABASE_NAME, null, VERSION);
	}

	/**
	 * The lint suppression covers the API level check for the super constructor that takes a
	 * DatabaseErrorHandler.
	 */
	@SuppressLint("NewApi")
	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps SQLite from reusing the object_id values of deleted rows.
		// create_time and acktime are text columns, and MessageService writes acktime only in its
		// mark-read updates.
		String sql = "create table messageinfo (object_id integer primary key autoincrement,"
				+ "topic_id varchar(64),msg_data varchar(128),ref_id int,title varchar(128),status int,"
				+ "acktime varchar(64),create_time varchar(64),mUser varchar(64))";

		String deletesql = "drop table if exists messageinfo";
		db.execSQL(deletesql);
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "create table messageinfo (object_id integer primary key autoincrement,"
				+ "topic_id varchar(64),msg_data varchar(128),ref_id int,title varchar(128),status int,"
				+ "acktime varchar(64),create_time varchar(64),mUser varchar(64))";

		String deletesql = "drop table if exists messageinfo";
		db.execSQL(deletesql);
		db.execSQL(sql);
	}
}
