/*
 * Keeps fee entries (ChargeBean) in the local SQLite table t_bus_charge_cache, where an entry is
 * identified by sheet id, charge id and either a goods id (charge type 2) or a brand id (charge
 * type 1). addChargeCache does an upsert: it first looks for a matching row, then runs an update
 * or an insert inside a transaction. The two deleteChargeCache overloads remove either one entry
 * together with its stored pictures, or every entry of a sheet. The three readers build their
 * lists row by row through filllData. Each public method opens a database from the shared helper
 * and closes it before returning; database failures are logged, and the caller gets false or an
 * empty list.
 */
package com.torvodor.yoop.zdbvender.sqlite.ordercache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用本地缓存
 */
public class ChargeCacheHelper {
    private final String TAG = "ChargeCacheHelper";
    /**
     * Used only to build the database helper.
     */
    private Context context;
    /**
     * Shared by all methods; each call gets its own database from it and closes that database in a
     * finally block.
     */
    private SqliteDataBaseHelper dbHelper;

    public ChargeCacheHelper(Context ctx) {
        this.context = ctx;
        dbHelper = new SqliteDataBaseHelper(context);
    }

    /**
     * 储存一条费用缓存，已存在则更新
     */
    public boolean addChargeCache(ChargeBean bean) {
        // Only type 1 (keyed by brand) and type 2 (keyed by goods) are cached; any other type
        // returns false before the database is touched.
        if (bean.getChargeType() != 2 && bean.getChargeType() != 1)
            return false;
        boolean operationSuccess = false;
        SQLiteDatabase sqLiteDatabase = null;
        // Despite its name, objectId holds the charge id, not bean.getObjectId(); it is the third
        // key column in the where clause.
        long objectId = bean.getChargeId();
        long sheetId = bean.getSheetId();
        int chargeType = bean.getChargeType();
        int goodsid = bean.getGoodsId();
        // A type 2 entry needs a nonzero goods id, because that id is part of its key.
        if (chargeType == 2 && goodsid == 0)
            return false;
        int brandid = 0;
        String thisSqlWhere = "";
        if (chargeType == 2) {
            thisSqlWhere = " sheetid=? and goodsid=? and chargeid=? ";
            // Goods-keyed rows store -1 in the brandid column.
            brandid = -1;
        } else {
            thisSqlWhere = " sheetid=? and brandid=? and chargeid=? ";
            // For type 1 the goodsid local is reused to carry the brand id as the second where
            // parameter; the stored goodsid column still comes from bean.getGoodsId().
            goodsid = bean.getBrandId();
            brandid = bean.getBrandId();
        }
        // A zero charge id or sheet id skips the write and returns false.
        if (objectId != 0 && sheetId != 0) {
            // Example: type 2, sheet 100, goods 42, charge 5 gives {"100","42","5"}; type 1 with
            // brand 7 gives {"100","7","5"} and stores 7 in brandid.
            String[] para = {String.valueOf(sheetId), String.valueOf(goodsid), String.valueOf(objectId)};
            try {
                boolean exist = false;
                sqLiteDatabase = dbHelper.getWritableDatabase();
                // The existence check runs before the transaction begins, so it only decides
                // whether the transaction will update or insert.
                Cursor cursor = sqLiteDatabase.rawQuery("select * from " + "t_bus_charge_cache" + " where "
                        + thisSqlWhere, para);
                if (cursor != null && cursor.getCount() > 0) {
                    exist = true;
                }
                cursor.close();
                // The update or insert runs in a transaction, so a failure leaves the table
                // unchanged.
                sqLiteDatabase.beginTransaction();
                if (exist) {
                    Object[] pars1 =
                            {bean.getObjectId(), bean.getChargeId(), bean.getChargeName(), bean.getChargeType(),
                                    bean.getSheetId(), bean.getGoodsId(), bean.getChargeQty(), bean.getPackUnitQty(),
                                    bean.getChargeValue(), brandid, bean.getBrandName(), bean.getBatchid(), bean.getNotes()};
                    // set 参数在前，where 参数在后
                    Object[] completePar = new Object[(pars1.length + para.length)];
                    // 13 set values followed by 3 where values give 16 arguments, matching the
                    // placeholders in order.
                    System.arraycopy(pars1, 0, completePar, 0, pars1.length);
                    System.arraycopy(para, 0, completePar, pars1.length, para.length);
                    sqLiteDatabase.execSQL(new StringBuilder().append("update ").append("t_bus_charge_cache")
                            .append(" set objectid=?,chargeid=?,chargename=?,chargetype=?,sheetid=?,goodsid=?,chargeqty=?,packunitqty=?,chargevalue=?,brandid=?,brandname=?,batchid=?,notes=? where ")
                            .append(thisSqlWhere).toString(), completePar);
                } else {
                    // Column order here must match the value array and the columns filllData reads
                    // back.
                    sqLiteDatabase.execSQL(new StringBuilder().append("insert into ").append("t_bus_charge_cache")
                                    .append("(objectid,chargeid,chargename,chargetype,sheetid,goodsid,chargeqty,packunitqty,chargevalue,brandid,brandname,batchid,notes) values(?,?,?,?,?,?,?,?,?,?,?,?,?)").toString(),
                            new Object[]{bean.getObjectId(), bean.getChargeId(), bean.getChargeName(), bean.getChargeType(),
                                    bean.getSheetId(), bean.getGoodsId(), bean.getChargeQty(), bean.getPackUnitQty(),
                                    bean.getChargeValue(),brandid,bean.getBrandName(),bean.getBatchid(),bean.getNotes()});
                }
                sqLiteDatabase.setTransactionSuccessful();
                // Set only after setTransactionSuccessful, so any exception above leaves the
                // result false.
                operationSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
            } finally {
                // endTransaction runs in finally so a failed statement rolls back; it runs only
                // when the transaction was begun.
                if (sqLiteDatabase != null) {
                    if (sqLiteDatabase.inTransaction())
                        sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                }
            }
        }
        return operationSuccess;
    }

    /**
     * 清理某张单据下所有费用条目
     */
    public boolean deleteChargeCache(long sheetid) {
        // Removes every row of the sheet in one statement; unlike the bean overload, it leaves the
        // entries' pictures in OrderChargePictureStorage.
        boolean operationSuccess = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("delete from  " + "t_bus_charge_cache" + "  where sheetid=?", new Object[]{sheetid});
            sqLiteDatabase.setTransactionSuccessful();
            operationSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sqLiteDatabase != null) {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // the delete is rolled back.
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return operationSuccess;
    }

    /**
     * 删除一条费用缓存及其图片
     */
    public boolean deleteChargeCache(ChargeBean bean) {
        boolean operationSuccess = false;
        SQLiteDatabase sqLiteDatabase = null;
        int chargeType = bean.getChargeType();
        // Same type check as addChargeCache; other types return false without touching the
        // database or pictures.
        if (chargeType != 2 && chargeType != 1)
            return false;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            // The key columns mirror addChargeCache: goodsid for type 2, brandid for type 1, each
            // together with sheetid and chargeid.
            if (chargeType == 2) {
                sqLiteDatabase.execSQL("delete from  " + "t_bus_charge_cache" + "  where sheetid=? and goodsid=? and chargeid=?", new String[]{String.valueOf(bean.getSheetId()), String.valueOf(bean.getGoodsId()), String.valueOf(bean.getChargeId())});
            } else if (chargeType == 1) {
                sqLiteDatabase.execSQL("delete from  " + "t_bus_charge_cache" + "  where sheetid=? and brandid=? and chargeid=?", new String[]{String.valueOf(bean.getSheetId()), String.valueOf(bean.getBrandId()), String.valueOf(bean.getChargeId())});
            }
            sqLiteDatabase.setTransactionSuccessful();
            operationSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        // 删除该费用条目下图片
        List<PictureInfo> downloadPictures = new ArrayList<>();
        try {
            // Pictures are looked up by the reference id derived from the bean and the current
            // session user id, both passed as strings; a lookup HobbyException leaves the list
            // empty.
            List<PictureInfo> tmpList = OrderChargePictureStorage.instance().getRedoPicturesByStoreidAndOwner(OrderChargePictureStorage.getRefId(bean) + "", Session.instance().getUser().getUserId() + "");
            if (null != tmpList) {
                downloadPictures.addAll(tmpList);
            }
        } catch (HobbyException e) {
            e.printStackTrace();
        }
        // Picture cleanup runs even if the database delete failed; the returned flag reflects only
        // the database delete.
        if (downloadPictures.size() != 0) {
            for (PictureInfo picture : downloadPictures) {
                try {
                    // Each picture is deleted on its own, so one failure does not stop the rest.
                    OrderChargePictureStorage.instance().deletePicture(picture.getPicUrl());
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
            }
        }
        return operationSuccess;
    }

    /**
     * 根据制单单号和类型获取费用缓存列表
     *
     * @param sheetid 订单ID
     * @param type 费用类型
     */
    public List<ChargeBean> getChargeCacheListByType(long sheetid, int type) {
        // Starts empty and is returned even on failure, so callers never get null.
        List<ChargeBean> list = new ArrayList<ChargeBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            // Matches both the sheet id and the chargetype column; there is no ORDER BY, so row
            // order is not defined.
            Cursor cursor = sqLiteDatabase.rawQuery(new StringBuilder().append("select * from ")
                    .append("t_bus_charge_cache").append(" where sheetid=?").append(" and chargetype=?")
                    .toString(), new String[]{String.valueOf(sheetid), String.valueOf(type)});
            // Every matching row is turned into a new bean by filllData.
            while (cursor.moveToNext()) {
                list.add(filllData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.close();
        }
        return list;
    }

    /**
     * 获取某张单据的所有费用缓存列表
     *
     * @param sheetid 订单ID
     */
    public List<ChargeBean> getChargeCacheList(long sheetid) {
        // Returns entries of both charge types for the sheet.
        List<ChargeBean> list = new ArrayList<ChargeBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(new StringBuilder().append("select * from ")
                    .append("t_bus_charge_cache").append(" where sheetid=?").toString(),
                    new String[]{String.valueOf(sheetid)});
            while (cursor.moveToNext()) {
                list.add(filllData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.close();
        }
        return list;
    }

    /**
     * 获取某一商品的费用缓存列表
     *
     * @param sheetid 订单ID
     * @param goodsid 商品Id
     */
    public List<ChargeBean> getChargeCacheList(long sheetid, int goodsid) {
        // Filters on the stored goodsid column, which addChargeCache fills from bean.getGoodsId()
        // for both charge types.
        List<ChargeBean> list = new ArrayList<ChargeBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(new StringBuilder().append("select * from ")
                    .append("t_bus_charge_cache").append(" where sheetid=?").append(" and goodsid=?")
                    .toString(), new String[]{String.valueOf(sheetid), String.valueOf(goodsid)});
            while (cursor.moveToNext()) {
                list.add(filllData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.close();
        }
        return list;
    }

    /**
     * Reads by column name the same 13 columns that addChargeCache writes and copies them into a
     * fresh ChargeBean; the cursor must already be positioned on a row.
     */
    private ChargeBean filllData(Cursor cursor) {
        long objectid = cursor.getLong(cursor.getColumnIndex("objectid"));
        int chargeid = cursor.getInt(cursor.getColumnIndex("chargeid"));
        String chargename = cursor.getString(cursor.getColumnIndex("chargename"));
        // chargetype is read as a short, and chargeid and goodsid as ints, so stored values
        // outside those ranges would not come back intact.
        short chargetype = cursor.getShort(cursor.getColumnIndex("chargetype"));
        long sheetid = cursor.getLong(cursor.getColumnIndex("sheetid"));
        int goodsid = cursor.getInt(cursor.getColumnIndex("goodsid"));
        double chargeqty = cursor.getDouble(cursor.getColumnIndex("chargeqty"));
        double packunitqty = cursor.getDouble(cursor.getColumnIndex("packunitqty"));
        double chargevalue = cursor.getDouble(cursor.getColumnIndex("chargevalue"));
        int brandid = cursor.getInt(cursor.getColumnIndex("brandid"));
        String brandname = cursor.getString(cursor.getColumnIndex("brandname"));
        String batchid = cursor.getString(cursor.getColumnIndex("batchid"));
        String notes = cursor.getString(cursor.getColumnIndex("notes"));
        ChargeBean bean = new ChargeBean();
        bean.setObjectId(objectid);
        bean.setChargeId(chargeid);
        bean.setChargeName(chargename);
        bean.setChargeType(chargetype);
        bean.setSheetId(sheetid);
        bean.setGoodsId(goodsid);
        bean.setChargeQty(chargeqty);
        bean.setPackUnitQty(packunitqty);
        bean.setChargeValue(chargevalue);
        bean.setBrandId(brandid);
        bean.setBrandName(brandname);
        bean.setBatchid(batchid);
        bean.setNotes(notes);
        return bean;
    }
}
