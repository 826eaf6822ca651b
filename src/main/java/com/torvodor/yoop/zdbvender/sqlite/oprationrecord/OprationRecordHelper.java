/*
 * Stores per-type usage records in the SQLite table t_opration_record, one row per recordtype.
 * Inserting a type that already exists adds one to its frequency and refreshes its time and path.
 * Reading returns only rows with positive frequency, most used first. A reset zeroes every
 * frequency, which hides rows from the read without deleting them. Each method opens and closes
 * its own database handle.
 */
package com.torvodor.yoop.zdbvender.sqlite.oprationrecord;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地操作记录的数据库读写
 */
public class OprationRecordHelper {

    private Context context;

    private SqliteDataBaseHelper dbHelper;

    public OprationRecordHelper(Context context){
        this.context = context;
        dbHelper = new SqliteDataBaseHelper(this.context);
    }

    /**
     * 插入操作记录
     *
     * @param oprationRecordBean 带插入数据
     * @return 是否成功
     */
    public boolean insertRecord(OprationRecordBean oprationRecordBean) {
        SQLiteDatabase sdb = null;
        try {
            sdb = dbHelper.getWritableDatabase();
            // The existence check runs before the transaction starts, so the check and the write
            // are not atomic with each other.
            Cursor cursor = sdb.rawQuery("select * from t_opration_record where recordtype=?", new String[]{String.valueOf(oprationRecordBean.getRecordtype())});
            boolean isexist = false;
            if (cursor.moveToFirst()) {
                isexist = true;
            }
            cursor.close();
            sdb.beginTransaction();
            // An update ignores the bean's frequency and adds exactly one. An insert stores the
            // bean's frequency as the starting count: inserting a type with frequency 1 and then
            // twice more leaves 3.
            if (isexist) {
                sdb.execSQL("update t_opration_record set frequency=frequency+1,recordtime=?,path=? where recordtype=?",
                        new Object[]{
                                oprationRecordBean.getRecordtime(),
                                oprationRecordBean.getPath(),
                                oprationRecordBean.getRecordtype()});
            }else{
                sdb.execSQL("insert into t_opration_record(recordtype,recordtime,frequency,path) values(?,?,?,?)",
                        new Object[]{
                                oprationRecordBean.getRecordtype(),
                                oprationRecordBean.getRecordtime(),
                                oprationRecordBean.getFrequency(),
                                oprationRecordBean.getPath()});
            }
            // Reached only if execSQL did not throw; endTransaction in finally then commits,
            // otherwise it rolls back.
            sdb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sdb != null) {
                // Checked because the exception may occur before beginTransaction, when no
                // transaction is open.
                if (sdb.inTransaction())
                    sdb.endTransaction();
                sdb.close();
            }
        }
        return true;
    }

    /**
     * 获取所有的记录，使频率大于0的获取
     */
    public List<OprationRecordBean> getAllRecord() {
        List<OprationRecordBean> recordBeanList = new ArrayList<OprationRecordBean>();
        SQLiteDatabase sdb = null;
        try {
            sdb = dbHelper.getWritableDatabase();
            // Rows zeroed by updateFrequency drop out until insertRecord raises their frequency to
            // 1 again.
            Cursor cursor = sdb.rawQuery("select * from t_opration_record where frequency>0 order by frequency desc", new String[0]);
            while (cursor.moveToNext()) {
                String recordtype = cursor.getString(cursor.getColumnIndex("recordtype"));
                String recordtime = cursor.getString(cursor.getColumnIndex("recordtime"));
                int frequency = cursor.getInt(cursor.getColumnIndex("frequency"));
                String path = cursor.getString(cursor.getColumnIndex("path"));

                // The constructor takes frequency before time, unlike the column order read above.
                recordBeanList.add(new OprationRecordBean(recordtype, frequency, recordtime, path));
            }
        } catch (Exception e) {
            // On error the rows read so far are still returned; the result is never null.
            e.printStackTrace();
        } finally {
            if (sdb != null) {
                sdb.close();
            }
        }
        return recordBeanList;
    }


    /**
     * 将所有的记录的使用频率重置成0
     */
    public boolean updateFrequency(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean flag = false;
        try {
             // All rows stay in the table. True means the statement ran, even when the table is
             // empty.
             db.execSQL("update t_opration_record set frequency=0", new Object[0]);
            flag = true;
        }catch (SQLiteException e){
            e.printStackTrace();
        }finally {
            if (db!=null){
                db.close();
            }
        }
        return flag;
    }
}
