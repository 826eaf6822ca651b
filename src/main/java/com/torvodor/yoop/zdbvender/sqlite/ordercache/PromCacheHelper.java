/*
 * Caches promotion data for a sheet in two local SQLite tables: discount rules, keyed by sheet,
 * goods, promotion and discount ids, and promotion goods, keyed by sheet, promotion, discount and
 * goods ids. Rules are written one at a time by addPromRuleCache, which stores the gift and
 * discount lists as JSON text, and are read back by getPromRuleCacheList, which parses that JSON
 * into lists again. Goods rows are written by addPromGoodsCache and read through several filtered
 * queries that share filllGoodsData for row mapping. Each public method opens the writable
 * database itself, and most close it before returning, so calls need no set order.
 */
package com.torvodor.yoop.zdbvender.sqlite.ordercache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.common.util.JsonUtils;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销缓存信息
 */
public class PromCacheHelper {
    private Context context;
    /**
     * Built once per instance in the constructor from the given context; every method gets its
     * database connection from this helper.
     */
    private SqliteDataBaseHelper dbHelper;
    private final String TAG = this.getClass().getName();
    /**
     * Turns the gift and discount lists of a rule into JSON strings before they are stored in the
     * rule table.
     */
    private Gson mGson;
    public PromCacheHelper(Context context) {
        this.context = context;
        this.dbHelper = new SqliteDataBaseHelper(this.context);
        mGson=new Gson();
    }

     /**
     * @Description: 清空所有规则
     */
    public void clearPromRuleCache(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from t_bus_ven_prom_discrule_cache");
    }


    /**
     * @Description: 添加规则，选择规则时添加
     * @param sheetid
     * @param goodsid
     */
    public boolean addPromRuleCache(long sheetid,long goodsid,PromRuleBean promRuleBean){
        // Writes one rule as an upsert: a select on the four key ids decides between update and
        // insert, so calling it twice with the same rule leaves one row. It returns true once the
        // write is marked successful and false if any step throws.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            boolean isexist=false;
            String sql = "select * from t_bus_ven_prom_discrule_cache where sheetid=? and goodsid=? and proid=? and discid=? ";
            // The key ids are bound as strings; promRuleBean must not be null, since its getters
            // are called here before any write happens.
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sheetid),String.valueOf(goodsid),String.valueOf(promRuleBean.getProid()),String.valueOf(promRuleBean.getDiscid())});
            if (cursor != null && cursor.getCount() > 0) {
                isexist = true;
            }
            // The cursor is closed before the transaction begins, so the existence check runs
            // outside the transaction.
            cursor.close();
            List<PromGiftBean> giftList  =promRuleBean.getGiftlist();
            List<PromGiftBean> discList  =promRuleBean.getDisclist();
            String giftListData = mGson.toJson(giftList);
            String discListData = mGson.toJson(discList);
            // The transaction wraps only the single update or insert, so the write is applied as a
            // whole or rolled back.
            db.beginTransaction();  //手动设置开始事务
            if(isexist){
                // Only the non-key columns are rewritten. The selected column is not in this list,
                // so an existing row keeps its selected value.
                db.execSQL("update t_bus_ven_prom_discrule_cache set disctype=?,calctype=?,calcvalue=?,discvalue=?,goodstype=?, giftlist=? , disclist=?,rebateflag=?,enableforce=? where sheetid=? and goodsid=? and proid=? and discid=? ",
                        new Object[]{promRuleBean.getDisctype(),promRuleBean.getCalctype(),promRuleBean.getCalcvalue(),promRuleBean.getDiscvalue(),promRuleBean.getGoodstype(),giftListData,discListData,promRuleBean.getRebateflag(),promRuleBean.getEnableforce(),String.valueOf(sheetid),String.valueOf(goodsid),String.valueOf(promRuleBean.getProid()),String.valueOf(promRuleBean.getDiscid())});
            }else{
                // The argument order follows the column list, in which enableforce comes before
                // rebateflag. A new row gets no selected value from this statement.
                db.execSQL("insert into t_bus_ven_prom_discrule_cache(sheetid,goodsid,proid,discid,disctype,calctype,calcvalue,discvalue,goodstype,giftlist,disclist,enableforce,rebateflag) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{String.valueOf(sheetid), String.valueOf(goodsid), promRuleBean.getProid(), promRuleBean.getDiscid(), promRuleBean.getDisctype(), promRuleBean.getCalctype(), promRuleBean.getCalcvalue(), promRuleBean.getDiscvalue(), promRuleBean.getGoodstype(),giftListData,discListData,promRuleBean.getEnableforce(),promRuleBean.getRebateflag()});
            }

            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            return false;
        } finally {
            if (db != null) {
                // An exception thrown during the existence check arrives here before
                // beginTransaction has run, and endTransaction would then throw, so it is only
                // called while a transaction is open.
                if (db.inTransaction())
                    db.endTransaction(); //处理完成
                db.close();
            }
        }
    }


    /*------------------------------------------------------------商品缓存操作----------------------------------------------------------*/

    /**
     * @Description: 清空所有商品
     */
    public void clearPromGoodsCache(){
        // Deletes every cached goods row for all sheets at once, with no filter and no
        // transaction.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from t_bus_ven_prom_goods_cache");
    }

    /**
     * @Description: 添加商品缓存
     */
    public boolean addPromGoodsCache(PromGoodsBean promGoodsBean) {
        // Upsert for one goods row, keyed by sheetid, proid, discid and goodsid. The existence
        // check and the rollback handling in finally follow the same pattern as addPromRuleCache.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            boolean isexist=false;
            String sql = "select * from t_bus_ven_prom_goods_cache where sheetid=? and proid=? and discid=? and goodsid=? ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(promGoodsBean.getSheetid()),String.valueOf(promGoodsBean.getProid()),String.valueOf(promGoodsBean.getDiscid()),String.valueOf(promGoodsBean.getGoodsid())});
            if (cursor != null && cursor.getCount() > 0) {
                isexist = true;
            }
            cursor.close();
            db.beginTransaction();  //手动设置开始事务
            if(isexist){
                // The update matches on sheetid, proid, discid and goodsid, so only the row of
                // this goods is touched.
                db.execSQL("update t_bus_ven_prom_goods_cache set goodsid=? where sheetid=? and proid=? and discid=? and goodsid=? ",
                        new Object[]{promGoodsBean.getGoodsid(), promGoodsBean.getSheetid(), String.valueOf(promGoodsBean.getProid()), promGoodsBean.getDiscid(), promGoodsBean.getGoodsid()});
            }else{
                // Only the four id columns are written, so a goods row carries nothing but its
                // keys.
                db.execSQL("insert into t_bus_ven_prom_goods_cache(sheetid,proid,discid,goodsid) values(?,?,?,?)",
                        new Object[]{promGoodsBean.getSheetid(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), promGoodsBean.getGoodsid()});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            return false;
        } finally {
            if (db != null) {
                if (db.inTransaction())
                    db.endTransaction(); //处理完成
                db.close();
            }
        }
    }


    /*------------------------------------------------------------公共业务操作----------------------------------------------------------*/

    /**
     * @Description: 根据sheetid,删除所有规则
     * @param sheetid
     */
    public boolean deletePromRuleCache(long sheetid){
        // A goodsid of 0 tells the two-argument overload to drop the goods filter, so every rule
        // row of the sheet is deleted.
        return deletePromRuleCache(sheetid,0);
    }

    /**
     * @Description: 删除规则
     * @param sheetid
     */
    public boolean deletePromRuleCache(long sheetid,long proid,long discid,int goodstype){
        // Deletes only the rule rows that match all four values. It returns false if anything
        // throws, and the transaction is then rolled back.
        SQLiteDatabase db = null;
        boolean issuccess = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL("delete from  t_bus_ven_prom_discrule_cache  where sheetid=? and proid=? and discid=? and goodstype=?", new Object[]{ sheetid ,proid,discid,goodstype});
            db.setTransactionSuccessful();
            issuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // the delete is rolled back.
                db.endTransaction(); //处理完成
                db.close();
            }
        }
        return issuccess;
    }

    public boolean deletePromRuleCache(long sheetid,long goodsid){
        // The filter widens with goodsid: sheetid 5 with goodsid 0 runs "where sheetid=?" with
        // {5}, while goodsid 9 runs "where sheetid=? and goodsid=?" with {5, 9}.
        String selection = " sheetid=?";
        Object[] selectionArgs = new Object[]{sheetid};
        if(goodsid!=0){
            selection+=" and goodsid=?";
            selectionArgs= new Object[]{sheetid,goodsid};
        }
        SQLiteDatabase db = null;
        boolean issuccess = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The selection starts with a space so that it joins "where" cleanly, and the values
            // are bound, not concatenated.
            db.execSQL("delete from  t_bus_ven_prom_discrule_cache  where "+selection, selectionArgs);
            db.setTransactionSuccessful();
            issuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.endTransaction(); //处理完成
                db.close();
            }
        }
        return issuccess;
    }

    /**
     * 移除指定促销商品
     * @param sheetid
     * @return
     */
    public boolean deletePromGoodsCache(long sheetid) {
        // Discid 0 makes the three-argument overload delete every goods row of the sheet.
        return deletePromGoodsCache(sheetid, 0, 0);
    }


    /**
     * 移除指定促销商品
     * @param sheetid
     * @param proid
     * @param discid
     * @return
     */
    public boolean deletePromGoodsCache(long sheetid,long proid,long discid){
        // Proid is used only when discid is non-zero: sheetid 5, proid 3, discid 0 deletes every
        // goods row of sheet 5, while discid 8 deletes only rows with proid 3 and discid 8.
        String selection = " sheetid=?";
        Object[] selectionArgs = new Object[]{sheetid};
        if(discid!=0){
            selection+=" and proid=? and discid=?";
            selectionArgs= new Object[]{sheetid,proid,discid};
        }
        SQLiteDatabase db = null;
        boolean issuccess = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL("delete from t_bus_ven_prom_goods_cache where "+selection, selectionArgs);
            db.setTransactionSuccessful();
            issuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.endTransaction(); //处理完成
                db.close();
            }
        }
        return issuccess;
    }



    public List<PromRuleBean> getPromRuleCacheList(long sheetid){
        // All ids and goodstype are 0, so the main query filters by sheetid alone.
        return getPromRuleCacheList(sheetid ,0L,0L,0);
    }

    public List<PromRuleBean> getPromRuleCacheList(long sheetid,int goodstype){
        // With proId and discId at 0 the main query takes the goodstype branch whenever goodstype
        // is non-zero; a goodstype of 0 falls back to the sheetid-only filter.
        return getPromRuleCacheList(sheetid, 0L,0L,goodstype);
    }

    public List<PromRuleBean> getPromRuleCacheList(long sheetid,long proId,long discid,int goodstype){
        // A goodsid of 0 means no single goods is asked for.
        return getPromRuleCacheList(sheetid, proId, discid, 0L, goodstype);
    }

    /**
     * @Description:  根据proId，discId和sheetid查询下某商品下所有规则
     * @param sheetid
     * @param proId
     * @param discId
     * @param goodsid(需要单独获取某个商品信息，则传商品Id，不传则默认为0)
     * @return
     */
    public List<PromRuleBean> getPromRuleCacheList(long sheetid,long proId,long discId,long goodsid,int goodstype){
        // The branches are tried in order and the first match wins, so later parameters can be
        // ignored. For example (7, 0, 0, 0, 2) skips the first two branches and filters by
        // "sheetid and goodstype" with {7, 2}, while (7, 0, 0, 12, 0) reaches the last branch with
        // {7, 12, 0}.
        String selection = " sheetid=?";
        String [] selectionArgs =  new String[]{String.valueOf(sheetid)};
        // With goodsid, goodstype and discId all 0, proId is ignored even if it is set, and the
        // query keeps only the sheetid filter.
        if(goodsid==0&&goodstype==0&&discId==0){
            // 只按sheetid查询
        }
        else if(sheetid!=0&&proId!=0&&discId!=0) {
            selection += " and proId=? and discid=?";
            selectionArgs = new String[]{String.valueOf(sheetid), String.valueOf(proId), String.valueOf(discId)};
        }else if(goodsid==0){
            selection += " and goodstype=?";
            selectionArgs = new String[]{String.valueOf(sheetid), String.valueOf(goodstype)};
        }else{
            selection += " and goodsid=? and goodstype=?";
            selectionArgs = new String[]{String.valueOf(sheetid),String.valueOf(goodsid), String.valueOf(goodstype)};
        }

        // The list is created before the query, so a failure returns the rows mapped so far, or an
        // empty list, never null.
        List<PromRuleBean> promRuleBeans = new ArrayList<PromRuleBean>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String sql = "select * from t_bus_ven_prom_discrule_cache where "+selection;
            Cursor cursor = db.rawQuery(sql, selectionArgs);

            // Each row becomes one PromRuleBean. Columns are looked up by name, so the mapping
            // does not depend on the column order of the select.
            while (cursor.moveToNext()) {
                long proid = cursor.getLong(cursor.getColumnIndex("proid"));
                long discid = cursor.getLong(cursor.getColumnIndex("discid"));
                long m_goodsid = cursor.getLong(cursor.getColumnIndex("goodsid"));
                int disctype = cursor.getInt(cursor.getColumnIndex("disctype"));
                int m_goodstype = cursor.getInt(cursor.getColumnIndex("goodstype"));
                int calctype = cursor.getInt(cursor.getColumnIndex("calctype"));
                double calctype_cnt = cursor.getDouble(cursor.getColumnIndex("calcvalue"));
                // This class never writes selected, so its value comes from whatever else writes
                // this table.
                int selected = cursor.getInt(cursor.getColumnIndex("selected"));
                String giftListStr = cursor.getString(cursor.getColumnIndex("giftlist"));
                String discListStr = cursor.getString(cursor.getColumnIndex("disclist"));
                double discvalue = cursor.getDouble(cursor.getColumnIndex("discvalue"));
                int enableforce = cursor.getInt(cursor.getColumnIndex("enableforce"));
                int rebateflag  = cursor.getInt(cursor.getColumnIndex("rebateflag"));
                // Turns the JSON text stored by addPromRuleCache back into gift and discount
                // lists.
                List<PromGiftBean> giftList = JsonUtils.parseJson2List(giftListStr,PromGiftBean.class);
                List<PromGiftBean> discList = JsonUtils.parseJson2List(discListStr,PromGiftBean.class);
                PromRuleBean promRuleBean = new PromRuleBean();
                // The sheet id comes from the parameter rather than the row; both are equal
                // because every branch filters on sheetid.
                promRuleBean.setSheetid(sheetid);
                promRuleBean.setProid(proid);
                promRuleBean.setDiscid(discid);
                promRuleBean.setGoodsid(m_goodsid);
                promRuleBean.setDisctype(disctype);
                promRuleBean.setCalctype(calctype);
                promRuleBean.setCalcvalue(calctype_cnt);
                promRuleBean.setGoodstype(m_goodstype);
                promRuleBean.setSelected(selected);
                promRuleBean.setGiftlist(giftList);
                promRuleBean.setDisclist(discList);
                promRuleBean.setDiscvalue(discvalue);
                promRuleBean.setEnableforce(enableforce);
                promRuleBean.setRebateflag(rebateflag);

                promRuleBeans.add(promRuleBean);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return promRuleBeans;
    }


    /**
     * @Description: 获取商品列表，优惠只允许商品选一个规则，已经选用的保存在考呗  根据goodstype
     * @param sheetid
     * @param goodstype
     * @return
     */
    public List<PromGoodsBean> getPromGoodsCacheListByGoodsType(long sheetid,int goodstype) {
        // Returns the goods rows of one sheet filtered by a goodstype column. Failures are logged
        // and give back whatever was collected, possibly an empty list.
        List<PromGoodsBean> promGoodsList = new ArrayList<PromGoodsBean>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String sql = "select * from t_bus_ven_prom_goods_cache where sheetid=? AND goodstype=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sheetid),String.valueOf(goodstype)});
            while (cursor.moveToNext()) {
                promGoodsList.add(filllGoodsData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return promGoodsList;
    }

    /**
     * @Description: 获取商品列表，优惠只允许商品选一个规则，已经选用的保存在考呗  根据disId
     * @param sheetid
     * @param discId
     * @return
     */
    public List<PromGoodsBean> getPromGoodsCacheListByDiscId(long sheetid,long discId) {
        // Same as the goodstype query but filtered by discid; each row is mapped by
        // filllGoodsData.
        List<PromGoodsBean> promGoodsList = new ArrayList<PromGoodsBean>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String sql = "select * from t_bus_ven_prom_goods_cache where sheetid=? AND discid=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sheetid),String.valueOf(discId)});
            while (cursor.moveToNext()) {
                promGoodsList.add(filllGoodsData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return promGoodsList;
    }


    /**
     * @Description: 获取商品列表，优惠只允许商品选一个规则，已经选用的保存在考呗
     * @param sheetid
     * @param proid
     * @return
     */
    public List<PromGoodsBean> getPromGoodsCacheListByProId(long sheetid,long proid) {
        // Same pattern filtered by proid, which gives every goods row cached for one promotion
        // within the sheet.
        List<PromGoodsBean> promGoodsList = new ArrayList<PromGoodsBean>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String sql = "select * from t_bus_ven_prom_goods_cache where sheetid=? AND proid=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sheetid),String.valueOf(proid)});
            while (cursor.moveToNext()) {
                promGoodsList.add(filllGoodsData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return promGoodsList;
    }


    /**
     * @Description: 获取商品列表，优惠只允许商品选一个规则，已经选用的保存在考呗
     * @param sheetid
     * @param goodsid
     * @return
     */
    public List<PromGoodsBean> getPromGoodsCacheList(long sheetid,long goodsid) {
        // Same pattern filtered by goodsid, which gives every promotion and discount pairing
        // cached for one goods within the sheet.
        List<PromGoodsBean> promGoodsList = new ArrayList<PromGoodsBean>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String sql = "select * from t_bus_ven_prom_goods_cache where sheetid=? AND goodsid=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sheetid),String.valueOf(goodsid)});
            while (cursor.moveToNext()) {
                promGoodsList.add(filllGoodsData(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return promGoodsList;
    }


    /**
     * @Description: 转化商品数据
     * @param cursor
     * @return
     */
    private PromGoodsBean filllGoodsData(Cursor cursor) {
        // Reads the four id columns from the row the cursor currently points to, so callers must
        // have moved the cursor onto a row first. Any other columns of the row are ignored.
        long sheetid = cursor.getLong(cursor.getColumnIndex("sheetid"));
        long proid = cursor.getLong(cursor.getColumnIndex("proid"));
        long discid = cursor.getLong(cursor.getColumnIndex("discid"));
        long goodsid = cursor.getLong(cursor.getColumnIndex("goodsid"));
        PromGoodsBean promGoodsBean = new PromGoodsBean();
        promGoodsBean.setSheetid(sheetid);
        promGoodsBean.setDiscid(discid);
        promGoodsBean.setProid(proid);
        promGoodsBean.setGoodsid(goodsid);
        return promGoodsBean;
    }
}
