/*
 * Reads and writes the messageinfo table in the message_db database through SqliteHelper, mapping
 * each row into a MessageInfo by column name with object_id selected as _id. Every method opens a
 * writable database from the one shared helper, runs its query or statement, and closes the
 * database in finally, so nothing stays open between calls. Every method catches any Exception and
 * prints it. Lookups then return an empty or partly filled list, a blank MessageInfo or 0, and
 * writes return false. Rows with status 0 are the ones the unread count counts, and both mark-read
 * methods set them to 1 and stamp acktime.
 */
package com.qualenor.msg_client.message.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualenor.msg_client.message.bean.MessageInfo;
import com.qualenor.msg_client.message.config.MessageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理sql implements
 */
public class MessageService implements MessageInterface {
	private final String TAG = MessageService.class.getSimpleName();
	/**
	 * Built once in the constructor and used by every method to open the database for that call.
	 */
	private SqliteHelper sqliteHelper = null;

	/**
	 * constructure
	 * 
	 * @param context
	 */
	public MessageService(Context context) {
		// Only constructs the helper; SQLiteOpenHelper creates or upgrades the file and table on
		// the first getWritableDatabase call.
		sqliteHelper = new SqliteHelper(context);
	}

	/**
	 * 获取所有消息
	 * 
	 * @return
	 */
	@Override
	public List<MessageInfo> getAllMessageInfo() {
		SQLiteDatabase sdb = null;
		List<MessageInfo> lstMessage = new ArrayList<MessageInfo>();

		try {
			sdb = sqliteHelper.getWritableDatabase();

			// Returns the rows of every user, newest first. create_time is a varchar column, so
			// the order is text order, which follows time only when all stored values share one
			// sortable format.
			String selectsql = "select object_id as _id,mUser,topic_id,title,msg_data,status,ref_id,create_time from messageinfo order by create_time desc";

			// select call
			Cursor cursor = sdb.rawQuery(selectsql, null);
			while (cursor.moveToNext()) {
				int object_id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				String mUser = cursor.getString(cursor
						.getColumnIndex("mUser"));
				int status = cursor.getInt(cursor
						.getColumnIndex("status"));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				int ref_id = cursor.getInt(cursor
						.getColumnIndex("ref_id"));
				String msg_data = cursor.getString(cursor
						.getColumnIndex("msg_data"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String create_time = cursor.getString(cursor
						.getColumnIndex("create_time"));

				MessageInfo message = new MessageInfo();
				message.setObject_id(object_id);
				message.setTitle(title);
				message.setCreate_time(create_time);
				message.setStatus(status);
				message.setMsg_data(msg_data);
				message.setmUser(mUser);
				message.setRef_id(ref_id);
				message.setTopic_id(topic_id);

				lstMessage.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}

		return lstMessage;
	}

	/**
	 * 分页查询信息
	 * 
	 * @param pageno
	 * @param pagesize
	 * @param pmsgtype
	 * @param pmsstatus
	 * @param msUser
	 * @return
	 */
	@Override
	public List<MessageInfo> getPageMessageInfo(int pageno, int pagesize,
			int pmsgtype, int pmsstatus, String msUser) {
		// Filtering by pmsgtype and pmsstatus happens in Java, so rows of msUser are read from the
		// cursor one by one until the page fills. A value of -1 turns a filter off, and only one
		// filter can apply at a time.
		SQLiteDatabase sdb = null;
		List<MessageInfo> lstMessage = new ArrayList<MessageInfo>();

		try {
			sdb = sqliteHelper.getWritableDatabase();

			String selectsql = "select object_id as _id,mUser,topic_id,title,msg_data,status,ref_id,create_time from messageinfo "
					+ "where mUser=? order by create_time desc";

			// The offset is pageno * pagesize, so pageno counts from zero: pageno 2 with pagesize
			// 10 skips 20 matching rows and returns up to 10.
			Cursor cursor = sdb.rawQuery(selectsql, new String[] { msUser });
			// A negative pageno makes skip negative, so nothing is skipped and the first matching
			// rows are returned.
			int skip = pageno * pagesize;
			// With pagesize 0 or less the loop never runs and the list is empty. Otherwise it
			// stops as soon as pagesize rows are collected or the cursor runs out.
			while (lstMessage.size() < pagesize && cursor.moveToNext()) {
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				int status = cursor.getInt(cursor
						.getColumnIndex("status"));

				// Filtering runs before paging, so skipped and returned rows are matching rows.
				if (!(pmsgtype == -1 && pmsstatus == -1)) {
					// In the type filter, a pmsgtype other than the three MessageConfig constants
					// passes all three tests and keeps every row.
					if (pmsgtype != -1 && pmsstatus == -1) {
						if (pmsgtype == MessageConfig.MSGTYPE_ORDER) {
							// type 3: neither notice nor system messages
							if (MessageConfig.isNoticeMsg(topic_id)
									|| MessageConfig.isSystemMsg(topic_id)) {
								continue;
							}
						} else if (pmsgtype == MessageConfig.MSGTYPE_SYSTEM) {
							if (!MessageConfig.isSystemMsg(topic_id)) {
								continue;
							}
						} else if (pmsgtype == MessageConfig.MSGTYPE_NOTICE) {
							if (!MessageConfig.isNoticeMsg(topic_id)) {
								continue;
							}
						}
					} else if (pmsgtype == -1 && pmsstatus != -1) {
						// In the status filter, only rows with status 0 are kept, whatever non -1
						// value pmsstatus has.
						if (!(status == 0)) {
							continue;
						}
					} else {
						// When both filters are set, every row is skipped, so the result is empty.
						continue;
					}
				}

				// The post-decrement compares before subtracting. With skip 20, the first 20
				// matching rows are dropped and the 21st is the first returned; only rows that
				// passed the filters reach this test.
				if (skip-- > 0) {
					continue;
				}

				// The remaining columns are read only for rows that are returned.
				int object_id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				String mUser = cursor.getString(cursor
						.getColumnIndex("mUser"));
				int ref_id = cursor.getInt(cursor
						.getColumnIndex("ref_id"));
				String msg_data = cursor.getString(cursor
						.getColumnIndex("msg_data"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String create_time = cursor.getString(cursor
						.getColumnIndex("create_time"));

				MessageInfo message = new MessageInfo();
				message.setObject_id(object_id);
				message.setTitle(title);
				message.setCreate_time(create_time);
				message.setStatus(status);
				message.setMsg_data(msg_data);
				message.setmUser(mUser);
				message.setRef_id(ref_id);
				message.setTopic_id(topic_id);

				lstMessage.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}

		return lstMessage;
	}

	/**
	 * 写入一条消息
	 * 
	 * @param message
	 * @return
	 */
	@Override
	public boolean insertMessageInfo(MessageInfo message) {
		boolean flag = true;
		SQLiteDatabase sdb = null;

		try {
			sdb = sqliteHelper.getWritableDatabase();
			// object_id is left out so SQLite assigns the next autoincrement id; acktime stays
			// null until a mark-read method sets it.
			String insertsql = "insert into messageinfo(mUser,topic_id,title,msg_data,status,ref_id,create_time) "
					+ "values (?,?,?,?,?,?,?)";

			// insert call
			sdb.execSQL(insertsql,
					new Object[] { message.getmUser(),
							message.getTopic_id(), message.getTitle(),
							message.getMsg_data(), message.getStatus(),
							message.getRef_id(), message.getCreate_time() });
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
			System.out.println("写入sql错误:" + e.toString());
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}
		return flag;
	}

	/**
	 * 获取未读消息的数量
	 * 
	 * @return
	 */
	@Override
	public int getUnreadMessageInfoCount(String msUser) {
		int count = 0;
		SQLiteDatabase sdb = null;

		try {
			sdb = sqliteHelper.getWritableDatabase();

			// count(*) always yields exactly one row, so moveToFirst succeeds whenever the query
			// runs. count stays 0 only when an exception is thrown or msUser has no rows with
			// status 0.
			String selectsql = "select count(*) as qty from messageinfo where status=0 and mUser=?";

			// select call
			Cursor cursor = sdb
					.rawQuery(selectsql, new String[] { msUser });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(cursor
						.getColumnIndex("qty"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}
		return count;
	}

	/**
	 * 删除一条记录
	 * 
	 * @param msid
	 * @return
	 */
	@Override
	public boolean deleteMessageInfo(int msid) {
		boolean flag = true;
		SQLiteDatabase sdb = null;

		try {
			sdb = sqliteHelper.getWritableDatabase();

			String deletesql = "delete from messageinfo where object_id=?";
			// execSQL reports no affected-row count, so the method returns true even when no row
			// has this object_id.
			sdb.execSQL(deletesql, new Object[] { String.valueOf(msid) });

		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}

		return flag;
	}

	/**
	 * 标示一条消息已读
	 * 
	 * @param msid
	 */
	@Override
	public boolean singleMessageInfoMarkRead(int msid) {
		boolean flag = true;
		SQLiteDatabase sdb = null;

		try {
			sdb = sqliteHelper.getWritableDatabase();

			// datetime('now','localtime') stores the device's local time as YYYY-MM-DD HH:MM:SS
			// text. As with delete, true is returned even if no row matched.
			String sql = "update messageinfo set status=1,acktime=datetime('now','localtime') where object_id=?";
			sdb.execSQL(sql, new Object[] { String.valueOf(msid) });

		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}

		return flag;
	}

	/**
	 * 将所有为读标为已读
	 * 
	 * @return
	 */
	@Override
	public boolean allMessageInfoMarkRead(String mUser) {
		boolean flag = true;
		SQLiteDatabase sdb = null;

		try {
			sdb = sqliteHelper.getWritableDatabase();
			// setTransactionSuccessful is reached only when the update does not throw, so
			// endTransaction in finally commits on success and rolls back otherwise.
			sdb.beginTransaction();

			// The subquery picks the ids of this user's rows with status 0, so rows already read
			// keep their earlier acktime. The _id alias inside the subquery does not affect the IN
			// match.
			String sql = "update messageinfo set status=1,acktime=datetime('now','localtime') "
					+ "where object_id in (select object_id as _id from messageinfo where status=0 and mUser = ?)";
			sdb.execSQL(sql, new String[] { mUser });

			sdb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// endTransaction runs only when sdb was opened.
			if (sdb != null) {
				sdb.endTransaction();
				sdb.close();
			}
		}
		return flag;
	}

	/**
	 * 删除用户的所有消息
	 * @param mUser
	 * @return
	 */
	@Override
	public boolean deleteAllMessageInfo(String mUser){
		boolean flag = true;
		SQLiteDatabase sdb = null;

		try {
			sdb = sqliteHelper.getWritableDatabase();

			String deletesql = "delete from messageinfo where mUser = ?";
			// Removes every row of mUser and returns true even when the user had none.
			sdb.execSQL(deletesql, new String[]{mUser});

		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}

		return flag;
	}
	
	
	/**
	 * 根据消息注册Id查询是否存在
	 * 
	 * @param msg_id
	 * @return
	 */
	@Override
	public List<MessageInfo> findMessageInfoByMsgId(int msg_id) {
		SQLiteDatabase sdb = null;
		List<MessageInfo> lstMessage = new ArrayList<MessageInfo>();

		try {
			sdb = sqliteHelper.getWritableDatabase();

			// ref_id is not unique in the schema, so several rows or none can match; an empty list
			// means no stored message carries this id.
			String selectsql = "select object_id as _id,mUser,topic_id,title,msg_data,status,ref_id,create_time from messageinfo where ref_id=?";

			// select call
			Cursor cursor = sdb.rawQuery(selectsql,
					new String[] { String.valueOf(msg_id) });
			while (cursor.moveToNext()) {
				int object_id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				String mUser = cursor.getString(cursor
						.getColumnIndex("mUser"));
				int status = cursor.getInt(cursor
						.getColumnIndex("status"));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				int ref_id = cursor.getInt(cursor
						.getColumnIndex("ref_id"));
				String msg_data = cursor.getString(cursor
						.getColumnIndex("msg_data"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String create_time = cursor.getString(cursor
						.getColumnIndex("create_time"));

				MessageInfo message = new MessageInfo();
				message.setObject_id(object_id);
				message.setTitle(title);
				message.setCreate_time(create_time);
				message.setStatus(status);
				message.setMsg_data(msg_data);
				message.setmUser(mUser);
				message.setRef_id(ref_id);
				message.setTopic_id(topic_id);

				lstMessage.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}
		return lstMessage;
	}

	/**
	 * 查询一条信息通过id
	 * 
	 * @param object_id
	 * @return
	 */
	@Override
	public MessageInfo findMessageInfoByObjectId(int object_id) {
		SQLiteDatabase sdb = null;
		// Created before the query, so when no row matches or an exception occurs the caller gets
		// a blank MessageInfo, never null.
		MessageInfo message = new MessageInfo();

		try {
			sdb = sqliteHelper.getWritableDatabase();

			String selectsql = "select object_id as _id,mUser,topic_id,title,msg_data,status,ref_id,create_time from messageinfo where object_id=?";

			// select call
			Cursor cursor = sdb.rawQuery(selectsql,
					new String[] { String.valueOf(object_id) });
			// object_id is the primary key, so this loop runs at most once.
			while (cursor.moveToNext()) {
				int oid = cursor.getInt(cursor.getColumnIndex("_id"));
				String mUser = cursor.getString(cursor
						.getColumnIndex("mUser"));
				int status = cursor.getInt(cursor
						.getColumnIndex("status"));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("topic_id"));
				int ref_id = cursor.getInt(cursor
						.getColumnIndex("ref_id"));
				String msg_data = cursor.getString(cursor
						.getColumnIndex("msg_data"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String create_time = cursor.getString(cursor
						.getColumnIndex("create_time"));

				message.setObject_id(oid);
				message.setTitle(title);
				message.setCreate_time(create_time);
				message.setStatus(status);
				message.setMsg_data(msg_data);
				message.setmUser(mUser);
				message.setRef_id(ref_id);
				message.setTopic_id(topic_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sdb != null) {
				sdb.close();
			}
		}
		return message;
	}
}
