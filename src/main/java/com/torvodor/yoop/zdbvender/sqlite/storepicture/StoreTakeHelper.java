/*
 * Stores and reads visit photo records in the local SQLite table t_bus_visitphoto, one row per
 * photo file on the device. Each method opens the writable database from the shared helper, runs
 * one SQL statement with bound arguments and closes the database in its finally block, so calls do
 * not depend on each other's open handles. The query methods copy every selected column into a new
 * VisitPhotoBean and return a list. Insert, update and delete methods report success as a boolean.
 * The age-based cleanup reads candidate rows first, then deletes each file and its row through
 * deleteTakeData.
 */
package com.torvodor.yoop.zdbvender.sqlite.storepicture;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Des: 照片路径表
 */
public class StoreTakeHelper {
    /**
     * Tag passed to android.util.Log by the query methods and the cleanup routine.
     */
    private final String TAG = "StoreTakeHelper";

    /**
     * Shared by every method. None of them keeps a database open after returning, because each
     * closes the instance it obtained before it returns.
     */
    private SqliteDataBaseHelper dbHelper;

    public StoreTakeHelper(Context context) {
        // The helper is built once per StoreTakeHelper, and its context is used for every later
        // database open.
        dbHelper = new SqliteDataBaseHelper(context);
    }

    /**
     * Description: 拍照，选择照片 后把路径传入数据库对应字段
     *
     * @param vpb
     * @return 是否写入成功
     */
    public boolean addTakeData(VisitPhotoBean vpb) {
        // Starts as success, and only the catch block turns it to false.
        boolean b = true;
        // Opened outside the try, so a failure to open the database reaches the caller as an
        // exception instead of a false result.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // The column list and the argument array are matched by position, 19 columns to 19
            // placeholders. Adding or reordering a column means changing both in step. The boolean
            // checked is stored as 1 or 0, which the readers turn back into a boolean with checked
            // == 1.
            db.execSQL(
                    "insert into t_bus_visitphoto(busid,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes,sheetid" +
                            ",local_sheetid,type,checked,phototype,phototitle,username,phototypestr) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{vpb.getBusid(), vpb.getDeviceId(), vpb.getEid(), vpb.getRouteldId(),
                            vpb.getCoEid(), vpb.getStoreName(), vpb.getUserId(),
                            vpb.getPhotoDate(), vpb.getFileUrl(), vpb.getStatus(), vpb.getNotes(), vpb.getSheetid()
                            , vpb.getLocal_sheetid(), vpb.getType(), vpb.isChecked() ? 1 : 0,
                            vpb.getPhototype(), vpb.getPhototitle(), vpb.getUsername(), vpb.getPhototypestr()});
        } catch (Exception e) {
            // Any Exception is caught here, not only SQLite errors, so a null bean or a failed
            // getter also ends in a false return.
            System.out.println("--------SQLiteException--------" + e.getMessage());
            e.printStackTrace();
            b = false;
        } finally {
            // Runs on both paths, so the handle is closed even after a failed insert.
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 按企业、用户和客户获取类型为0的照片
     *
     * @param prams 按时间降序排
     * @return List<VisitPhotoBean>
     */
    public List<VisitPhotoBean> getTakeData(VisitPhotoBean prams) {
        // Returned as it is when nothing matches or when an exception occurs before the first row.
        // An exception partway through the cursor returns the rows already added.
        List<VisitPhotoBean> list_vpb = new ArrayList<VisitPhotoBean>();
        VisitPhotoBean vpb = null;
        SQLiteDatabase sdb = null;
        try {
            // Opened inside the try, unlike the insert, so a failure to open the database gives an
            // empty list instead of an exception.
            sdb = dbHelper.getWritableDatabase();
            // Keeps rows that match the bean's enterprise, user and customer, have type 0 and have
            // a sheetid other than -1, newest photodate first. busid is renamed _id, so the loop
            // reads it under that alias.
            Cursor cursor = sdb.rawQuery("select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes,sheetid" +
                            ",local_sheetid,type,checked,phototype,phototitle,username,phototypestr from t_bus_visitphoto where eid=? and userid=? and coeid=? and sheetid!=? and type=0  order by  photodate desc",
                    new String[]{String.valueOf(prams.getEid()), String.valueOf(prams.getUserId()), String.valueOf(prams.getCoEid()), String.valueOf(-1)});
            while (cursor.moveToNext()) {
                vpb = new VisitPhotoBean();
                // Must use the alias _id because the select renames busid. Asking for "busid"
                // would find no column.
                String busid = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
                // eid and userid are read as int, while coeid, sheetid and local_sheetid are read
                // as long, matching the bean's setters.
                int meid = cursor.getInt(cursor.getColumnIndex("eid"));
                int routeldid = cursor.getInt(cursor.getColumnIndex("routeldid"));
                long mcoeid = cursor.getLong(cursor.getColumnIndex("coeid"));
                String storename = cursor.getString(cursor.getColumnIndex("storename"));
                String photodate = cursor.getString(cursor.getColumnIndex("photodate"));
                String fileurl = cursor.getString(cursor.getColumnIndex("fileurl"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String notes = cursor.getString(cursor.getColumnIndex("notes"));
                int userid = cursor.getInt(cursor.getColumnIndex("userid"));
                long sheetid = cursor.getLong(cursor.getColumnIndex("sheetid"));
                long local_sheetid = cursor.getLong(cursor.getColumnIndex("local_sheetid"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int checked = cursor.getInt(cursor.getColumnIndex("checked"));
                int phototype = cursor.getInt(cursor.getColumnIndex("phototype"));
                String phototitle = cursor.getString(cursor.getColumnIndex("phototitle"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String phototypestr = cursor.getString(cursor.getColumnIndex("phototypestr"));
                vpb.setBusid(busid);
                vpb.setDeviceId(deviceid);
                vpb.setEid(meid);
                vpb.setRouteldId(routeldid);
                vpb.setCoEid(mcoeid);
                vpb.setStoreName(storename);
                vpb.setPhotoDate(photodate);
                vpb.setFileUrl(fileurl);
                vpb.setStatus(status);
                vpb.setNotes(notes);
                vpb.setUserId(userid);
                vpb.setSheetid(sheetid);
                vpb.setLocal_sheetid(local_sheetid);
                vpb.setType(type);
                // Any stored value other than 1, including 0 or a null read as 0, gives false.
                vpb.setChecked(checked == 1 ? true : false);
                vpb.setPhototype(phototype);
                vpb.setPhototitle(phototitle);
                vpb.setUsername(username);
                vpb.setPhototypestr(phototypestr);
                list_vpb.add(vpb);
            }
            // Logged only after every row has been copied.
            Log.i(TAG, "获取数据成功");
        } catch (Exception e) {
            // The error is logged and swallowed, so callers cannot tell a failed query from an
            // empty result.
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sdb != null) {
                sdb.close();
            }
        }
        // Never null. The caller gets a possibly empty list.
        return list_vpb;
    }

    /**
     * Description: 获取该企业下该用户拍的所有照片，按时间降序排
     *
     * @param eid
     * @param userid
     * @return List<VisitPhotoBean>
     */
    public List<VisitPhotoBean> getAllTakeData(String eid, String userid) {
        // Same mapping as getTakeData, but filtered only by enterprise and user. It drops both the
        // customer filter and the type 0 filter. The ids come in as strings and are bound without
        // conversion.
        List<VisitPhotoBean> list_vpb = new ArrayList<VisitPhotoBean>();
        VisitPhotoBean vpb = null;
        SQLiteDatabase sdb = null;
        try {
            sdb = dbHelper.getWritableDatabase();
            // Rows whose sheetid is -1 are still excluded, and results are newest photodate first.
            Cursor cursor = sdb.rawQuery("select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes,sheetid" +
                            ",local_sheetid,type,checked,phototype,phototitle,username,phototypestr from t_bus_visitphoto where eid=? and userid=? and sheetid!=? order by  photodate desc",
                    new String[]{eid, userid, String.valueOf(-1)});
            while (cursor.moveToNext()) {
                vpb = new VisitPhotoBean();
                String busid = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
                int meid = cursor.getInt(cursor.getColumnIndex("eid"));
                int routeldid = cursor.getInt(cursor.getColumnIndex("routeldid"));
                long mcoeid = cursor.getLong(cursor.getColumnIndex("coeid"));
                String storename = cursor.getString(cursor.getColumnIndex("storename"));
                String photodate = cursor.getString(cursor.getColumnIndex("photodate"));
                String fileurl = cursor.getString(cursor.getColumnIndex("fileurl"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String notes = cursor.getString(cursor.getColumnIndex("notes"));
                int usid = cursor.getInt(cursor.getColumnIndex("userid"));
                long sheetid = cursor.getLong(cursor.getColumnIndex("sheetid"));
                long local_sheetid = cursor.getLong(cursor.getColumnIndex("local_sheetid"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int checked = cursor.getInt(cursor.getColumnIndex("checked"));
                int phototype = cursor.getInt(cursor.getColumnIndex("phototype"));
                String phototitle = cursor.getString(cursor.getColumnIndex("phototitle"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String phototypestr = cursor.getString(cursor.getColumnIndex("phototypestr"));
                vpb.setBusid(busid);
                vpb.setDeviceId(deviceid);
                vpb.setEid(meid);
                vpb.setRouteldId(routeldid);
                vpb.setCoEid(mcoeid);
                vpb.setStoreName(storename);
                vpb.setPhotoDate(photodate);
                vpb.setFileUrl(fileurl);
                vpb.setStatus(status);
                vpb.setNotes(notes);
                vpb.setUserId(usid);
                vpb.setSheetid(sheetid);
                vpb.setLocal_sheetid(local_sheetid);
                vpb.setType(type);
                vpb.setChecked(checked == 1 ? true : false);
                vpb.setPhototype(phototype);
                vpb.setPhototitle(phototitle);
                vpb.setUsername(username);
                vpb.setPhototypestr(phototypestr);
                list_vpb.add(vpb);
            }
            Log.i(TAG, "获取数据成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sdb != null) {
                sdb.close();
            }
        }
        return list_vpb;
    }

    /**
     * 获取所有附件
     *
     * @param vpb
     */
    public List<VisitPhotoBean> getAttachmentsBySheetid(VisitPhotoBean vpb) {
        // Returns the photos tied to one sheet, matched on both the server sheetid and the
        // local_sheetid of the given bean. A bean whose sheetid has not yet been set by
        // updateSheetid will only match rows that still carry the same old value.
        List<VisitPhotoBean> list_vpb = new ArrayList<VisitPhotoBean>();
        VisitPhotoBean vpb_ = null;
        SQLiteDatabase sdb = null;
        try {
            sdb = dbHelper.getWritableDatabase();
            // No enterprise, user or -1 exclusion applies here, and rows come back in busid
            // ascending order, not by date.
            Cursor cursor = sdb.rawQuery("select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes,sheetid" +
                            ",local_sheetid,type,checked,phototype,phototitle,username,phototypestr from t_bus_visitphoto where sheetid=? and local_sheetid=? order by  busid asc",
                    new String[]{String.valueOf(vpb.getSheetid()), String.valueOf(vpb.getLocal_sheetid())});
            while (cursor.moveToNext()) {
                // A separate name from the parameter vpb, so the parameter stays readable while
                // rows are built.
                vpb_ = new VisitPhotoBean();
                String busid = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
                int meid = cursor.getInt(cursor.getColumnIndex("eid"));
                int routeldid = cursor.getInt(cursor.getColumnIndex("routeldid"));
                long mcoeid = cursor.getLong(cursor.getColumnIndex("coeid"));
                String storename = cursor.getString(cursor.getColumnIndex("storename"));
                String photodate = cursor.getString(cursor.getColumnIndex("photodate"));
                String fileurl = cursor.getString(cursor.getColumnIndex("fileurl"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String notes = cursor.getString(cursor.getColumnIndex("notes"));
                int usid = cursor.getInt(cursor.getColumnIndex("userid"));
                long sheetId = cursor.getLong(cursor.getColumnIndex("sheetid"));
                long local_sheetid = cursor.getLong(cursor.getColumnIndex("local_sheetid"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int checked = cursor.getInt(cursor.getColumnIndex("checked"));
                int phototype = cursor.getInt(cursor.getColumnIndex("phototype"));
                String phototitle = cursor.getString(cursor.getColumnIndex("phototitle"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String phototypestr = cursor.getString(cursor.getColumnIndex("phototypestr"));
                vpb_.setBusid(busid);
                vpb_.setDeviceId(deviceid);
                vpb_.setEid(meid);
                vpb_.setRouteldId(routeldid);
                vpb_.setCoEid(mcoeid);
                vpb_.setStoreName(storename);
                vpb_.setPhotoDate(photodate);
                vpb_.setFileUrl(fileurl);
                vpb_.setStatus(status);
                vpb_.setNotes(notes);
                vpb_.setUserId(usid);
                vpb_.setSheetid(sheetId);
                vpb_.setLocal_sheetid(local_sheetid);
                vpb_.setType(type);
                vpb_.setChecked(checked == 1 ? true : false);
                vpb_.setPhototype(phototype);
                vpb_.setPhototitle(phototitle);
                vpb_.setUsername(username);
                vpb_.setPhototypestr(phototypestr);
                // The order of busid from the query is kept in the list.
                list_vpb.add(vpb_);
            }
            Log.i(TAG, "获取数据成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sdb != null) {
                sdb.close();
            }
        }
        return list_vpb;
    }

    /**
     * Description: 获取该企业下该用户在该客户拍的所有照片，按时间降序排
     *
     * @param eid
     * @param userid
     * @param coeid
     */
    public List<VisitPhotoBean> getAllTakeDataByCoeid(String eid, String userid, String coeid) {
        // Like getTakeData for one customer, but without the type 0 filter, so photos of every
        // type for that enterprise, user and customer are returned, newest first.
        List<VisitPhotoBean> list_vpb = new ArrayList<VisitPhotoBean>();
        VisitPhotoBean vpb = null;
        SQLiteDatabase sdb = null;
        try {
            sdb = dbHelper.getWritableDatabase();
            // sheetid -1 rows are left out here as in the other per-user queries.
            Cursor cursor = sdb.rawQuery("select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes,sheetid" +
                            ",local_sheetid,type,checked,phototype,phototitle,username,phototypestr from t_bus_visitphoto where eid=? and userid=? and coeid=? and sheetid!=? order by  photodate desc",
                    new String[]{eid, userid, coeid, String.valueOf(-1)});
            while (cursor.moveToNext()) {
                vpb = new VisitPhotoBean();
                String busid = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
                int meid = cursor.getInt(cursor.getColumnIndex("eid"));
                int routeldid = cursor.getInt(cursor.getColumnIndex("routeldid"));
                long mcoeid = cursor.getLong(cursor.getColumnIndex("coeid"));
                String storename = cursor.getString(cursor.getColumnIndex("storename"));
                String photodate = cursor.getString(cursor.getColumnIndex("photodate"));
                String fileurl = cursor.getString(cursor.getColumnIndex("fileurl"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String notes = cursor.getString(cursor.getColumnIndex("notes"));
                int usid = cursor.getInt(cursor.getColumnIndex("userid"));
                long sheetid = cursor.getLong(cursor.getColumnIndex("sheetid"));
                long local_sheetid = cursor.getLong(cursor.getColumnIndex("local_sheetid"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int checked = cursor.getInt(cursor.getColumnIndex("checked"));
                int phototype = cursor.getInt(cursor.getColumnIndex("phototype"));
                String phototitle = cursor.getString(cursor.getColumnIndex("phototitle"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String phototypestr = cursor.getString(cursor.getColumnIndex("phototypestr"));
                vpb.setBusid(busid);
                vpb.setDeviceId(deviceid);
                vpb.setEid(meid);
                vpb.setRouteldId(routeldid);
                vpb.setCoEid(mcoeid);
                vpb.setStoreName(storename);
                vpb.setPhotoDate(photodate);
                vpb.setFileUrl(fileurl);
                vpb.setStatus(status);
                vpb.setNotes(notes);
                vpb.setUserId(usid);
                vpb.setSheetid(sheetid);
                vpb.setLocal_sheetid(local_sheetid);
                vpb.setType(type);
                vpb.setChecked(checked == 1 ? true : false);
                vpb.setPhototype(phototype);
                vpb.setPhototitle(phototitle);
                vpb.setUsername(username);
                vpb.setPhototypestr(phototypestr);
                list_vpb.add(vpb);
            }
            Log.i(TAG, "获取数据成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sdb != null) {
                sdb.close();
            }
        }
        return list_vpb;
    }

    /**
     * Description: 删除该照片
     *
     * @param busid
     */
    public boolean deleteTakeData(String busid) {
        // Removes the row with this busid. execSQL reports no row count, so a busid that matches
        // nothing still returns true. The photo file on disk is not touched here.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from t_bus_visitphoto where busid=?", new Object[]{busid});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 按单据、类型和客户删除照片
     *
     * @param local_sheetid
     * @param type
     * @param coeid
     */
    public boolean deletePhoto(long local_sheetid, int type, long coeid) {
        // Deletes every row matching all three keys, which can be several photos at once. No match
        // still counts as success.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from t_bus_visitphoto where local_sheetid=? and type=? and coeid=?", new Object[]{local_sheetid, type, coeid});
        } catch (SQLException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 照片上传成功更新该状态
     */
    public boolean updateStatus(VisitPhotoBean vps) {
        // Writes only the status column of the row with the bean's busid. Every other field of the
        // bean is ignored.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(
                    "update t_bus_visitphoto set status=?  where busid=?",
                    new Object[]{vps.getStatus(), vps.getBusid()});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 更新照片是否被选中
     *
     * @param vpb
     */
    public boolean updateChecked(VisitPhotoBean vpb) {
        // The bean's boolean is stored as 1 or 0, the same encoding addTakeData uses.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(
                    "update t_bus_visitphoto set checked=?  where busid=?",
                    new Object[]{vpb.isChecked() ? 1 : 0, vpb.getBusid()});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 更新所有照片是否被选中
     *
     * @param checked
     */
    public boolean updateCheckedAll(int checked) {
        // The statement has no where clause, so every row in the table is changed, across all
        // enterprises, users and customers. The caller supplies the raw stored value, which the
        // readers treat as checked only when it is 1.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(
                    "update t_bus_visitphoto set checked=? ",
                    new Object[]{checked});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 更新组照片是否被选中
     *
     * @param coeid
     * @param storename
     * @param type
     * @param sheetid
     * @param checked
     */
    public boolean updateCheckedGroup(long coeid, String storename, int type, long sheetid, int checked) {
        // A group is the set of rows sharing customer, store name, type and server sheetid.
        // local_sheetid plays no part, so the group can span rows from different local sheets that
        // share a sheetid.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(
                    "update t_bus_visitphoto set checked=?  where coeid=? and storename=? and type=? and sheetid=?",
                    new Object[]{checked, coeid, storename, type, sheetid});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 更新该客户照片的备注和照片类型信息
     */
    public boolean updateNotes(VisitPhotoBean vbp, String newNotes) {
        // newNotes is written in place of the bean's own notes. Together with the bean's photo
        // type fields, it goes to every row for that enterprise, user and customer, so all photos
        // of the customer end up with the same notes and type.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Arguments follow placeholder order: the five new values first, then the three keys
            // for the where clause.
            db.execSQL(
                    "update t_bus_visitphoto set notes=?,phototype=?,phototitle=?,username=?,phototypestr=? where eid=? and userid=? and coeid=?",
                    new Object[]{newNotes, vbp.getPhototype(), vbp.getPhototitle(), vbp.getUsername(), vbp.getPhototypestr(), vbp.getEid(), vbp.getUserId(), vbp.getCoEid()});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 更新图片开放路径
     *
     * @param vpb
     */
    public boolean updatePicUrl(VisitPhotoBean vpb) {
        // picurl is not among the columns this class inserts or selects. This method is the only
        // place here that writes it, and it does so by busid.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(
                    "update t_bus_visitphoto set picurl=?  where busid=?",
                    new Object[]{vpb.getPicurl(), vpb.getBusid()});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 更新表ID
     *
     * @param sheetid
     * @param localsheetid
     */
    public boolean updateSheetid(long sheetid, long localsheetid) {
        // Gives the server sheetid to every row sharing the local sheet id. Rows whose sheetid is
        // -1 are hidden from the per-user list queries until this gives them another value.
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(
                    "update t_bus_visitphoto set sheetid=?  where local_sheetid=?",
                        new Object[]{sheetid, localsheetid});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * Description: 状态重置为0（状态为6的不变）
     *
     * @param eid
     * @param userid
     */
    public boolean initPicStatus(int eid,int userid) {
        boolean b = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Resets status for one enterprise and user. For example, a row with status 3 becomes
            // 0, while a row with status 6 keeps 6 because of the <> 6 condition.
            db.execSQL("update t_bus_visitphoto set status = ? where eid = ? and userid = ? and status <> 6" , new Object[]{0, eid, userid});
        } catch (SQLiteException e) {
            e.printStackTrace();
            b = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return b;
    }

    /**
     * 删除图片
     *
     * @param configDay 删除n天以前的照片
     */
    public void deleteAllTakeDataBeforeSevenDays(int status, int configDay) {
        // Works in two phases. It first loads all rows with the given status into memory. It then
        // deletes those older than configDay days, both the file and the row, so the deletes do
        // not run while the cursor is being read.
        List<VisitPhotoBean> list_vpb = new ArrayList<>();
        VisitPhotoBean vpb = null;
        SQLiteDatabase sdb = null;
        try {
            sdb = dbHelper.getWritableDatabase();
            // Selects only the first eleven columns, so the beans built here carry no sheet, type
            // or checked data. Only the fields used below are needed.
            Cursor cursor = sdb.rawQuery("select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes from t_bus_visitphoto where status=? order by  photodate desc",
                    new String[]{String.valueOf(status)});
            while (cursor.moveToNext()) {
                vpb = new VisitPhotoBean();
                String busid = cursor.getString(cursor.getColumnIndex("_id"));
                String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
                int meid = cursor.getInt(cursor.getColumnIndex("eid"));
                int routeldid = cursor.getInt(cursor.getColumnIndex("routeldid"));
                long mcoeid = cursor.getLong(cursor.getColumnIndex("coeid"));
                String storename = cursor.getString(cursor.getColumnIndex("storename"));
                String photodate = cursor.getString(cursor.getColumnIndex("photodate"));
                String fileurl = cursor.getString(cursor.getColumnIndex("fileurl"));
                int photoStatus = cursor.getInt(cursor.getColumnIndex("status"));
                String notes = cursor.getString(cursor.getColumnIndex("notes"));
                int userid = cursor.getInt(cursor.getColumnIndex("userid"));
                vpb.setBusid(busid);
                vpb.setDeviceId(deviceid);
                vpb.setEid(meid);
                vpb.setRouteldId(routeldid);
                vpb.setCoEid(mcoeid);
                vpb.setStoreName(storename);
                vpb.setPhotoDate(photodate);
                vpb.setFileUrl(fileurl);
                vpb.setStatus(photoStatus);
                vpb.setNotes(notes);
                vpb.setUserId(userid);
                list_vpb.add(vpb);
            }
            Log.i(TAG, "获取数据成功");
            // Phase two walks the collected rows, oldest last, because the query sorted by
            // photodate descending.
            for (int i = 0; i < list_vpb.size(); i++) {
                vpb = list_vpb.get(i);
                // Both start at zero. If parsing the photo date throws, both stay zero, the
                // difference is 0 and the row is kept for any configDay of zero or more.
                long bTimeMillisInterval = 0;
                long cTimeMillisInterval = 0;
                try {
                    // The parse uses DateUtil with a null pattern argument. Any exception from it,
                    // or from setTime on its result, lands in the inner catch and only skips this
                    // row.
                    Date bTime = DateUtil.strToDate(vpb.getPhotoDate(), null);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(bTime);
                    bTimeMillisInterval = calendar.getTimeInMillis();
                    // The same Calendar is reused. It is reset to the current time, so
                    // cTimeMillisInterval is now in epoch milliseconds.
                    calendar.setTime(new Date(System.currentTimeMillis()));
                    cTimeMillisInterval = calendar.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The 24L keeps the product in long arithmetic. With configDay 7 the limit is
                // 604,800,000 ms. With configDay 25, plain int math would exceed 2,147,483,647 and
                // wrap around, but the long product 2,160,000,000 stays correct. A photo exactly
                // at the limit is kept, since the test is strictly greater.
                if ((cTimeMillisInterval - bTimeMillisInterval) > (24L * 60 * 60 * 1000 * configDay)) {
                    // The file is removed before the row. The result of delete is not checked, so
                    // the row is still deleted when the file cannot be removed.
                    File file = new File(vpb.getFileUrl());
                    if (file.exists()) {
                        file.delete();
                    }
                    // deleteTakeData opens and closes its own database handle, and only a true
                    // return leads to the log entry below.
                    if (deleteTakeData(vpb.getBusid())) {
                        // Timestamp of the deletion, written into the log message, not the photo
                        // date.
                        String cDate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                        String msg = "eid:" + vpb.getEid() + "--userId:" + vpb.getUserId()
                                + "--coEid:" + vpb.getCoEid() + "--storeName:" + vpb.getStoreName()
                                + "--busid:" + vpb.getBusid() + "---------(auto)photos delete successful:" + cDate;
                        // The message joins the row's enterprise, user, customer, store and busid
                        // for tracing automatic deletions.
                        LogUtils.dBug("StoreTakeHelper", msg);
                    }
                }
            }
        } catch (Exception e) {
            // An exception outside the inner per-row catch ends the loop. Files and rows already
            // deleted stay deleted, and the remaining candidates are left for a later run.
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            // Closes the handle used for the select. The deletes above used their own handles from
            // deleteTakeData.
            if (sdb != null) {
                sdb.close();
            }
        }
    }

}
