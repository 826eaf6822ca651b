/*
 * Stores one max_index value per user in the maxindex table through MaxIndexSqliteHelper, with
 * insert, update by mUser and lookup by mUser. The insert and update methods each get a writable
 * database and close it in a finally block. Any exception is caught, and the method returns false
 * in place of throwing.
 */
package com.qualenor.msg_client.message.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualenor.msg_client.message.bean.MaxIndexInfo;

public class MaxIndexSqliteHelperService {

    private MaxIndexSqliteHelper sqlHelper;

    public MaxIndexSqliteHelperService(Context context) {
        this.sqlHelper = new MaxIndexSqliteHelper(context);
    }

    /**
     * 插入max_index
     * @param maxindex
     * @return 是否写入成功
     */
    public boolean insertMaxIndex(MaxIndexInfo maxindex){
        SQLiteDatabase sdb = this.sqlHelper.getWritableDatabase();
        try {
            sdb = sqlHelper.getWritableDatabase();
            sdb.execSQL(
                    "insert into maxindex(mUser,max_index) values (?,?)",
                    new Object[] { maxindex.getmUser(), maxindex.getMax_index() });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("写入sql错误:" + e.toString());
        } finally {
            if (sdb != null)
                sdb.close();
        }
        return false;
    }
    
    /**
     * Changes every row whose mUser matches. It returns true even when no row matched, because
     * execSQL reports no row count. String.valueOf turns a null user into the text "null".
     */
    public boolean updateMaxIndex(long max_index,String mUser){
        SQLiteDatabase sdb = null;
        try {
            sdb = sqlHelper.getWritableDatabase();
            sdb.execSQL(
                    "update maxindex set max_index=? where mUser=?",
                    new Object[] { String.valueOf(max_index), String.valueOf(mUser)});
            return true;
        } catch (Exception e) {
          e.printStackTrace();
         } finally{
             if(sdb!=null)
                 sdb.close();
         }
        return false;
    }
    
    public MaxIndexInfo getMaxIndexByMuser(String mUser) {
        MaxIndexInfo maxInfo = new MaxIndexInfo();
        SQLiteDatabase sdb = this.sqlHelper.getWritableDatabase();
        Cursor cursor = sdb
                .rawQuery(
                        "select object_id as _id,mUser,max_index from maxindex where mUser=?",
                        new String[] { mUser });
        // With several rows for the same user, the last one read wins. With none, the returned
        // object is new and none of its setters are called.
        while (cursor.moveToNext()) {
            long max_index = cursor.getLong(cursor.getColumnIndex("max_index"));
            int object_id = cursor.getInt(cursor.getColumnIndex("_id"));
            maxInfo.setMax_index(max_index);
            maxInfo.setmUser(mUser);
            maxInfo.setObject_id(object_id);
        }
        return maxInfo;
    }

}
