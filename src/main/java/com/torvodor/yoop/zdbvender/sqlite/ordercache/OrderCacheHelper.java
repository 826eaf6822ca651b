/*
 * Reads and writes a local SQLite cache of order sheets: a header table, t_bus_ordercache, keyed
 * by sheetid, and a line table, t_bus_orderdetailcache, keyed by sheetid plus goodsid. Each public
 * method opens the database through the shared SqliteDataBaseHelper, runs its statements and
 * closes the database in a finally block, so no connection is held between calls. Write methods
 * return a success flag and swallow the exceptions they catch. Read methods fill OrderCacheBean
 * and OrderDetailCacheBean objects from cursors and return empty or partial results when something
 * fails. Header totals are never summed from the line table here; they are stored exactly as the
 * caller computed them.
 */
package com.torvodor.yoop.zdbvender.sqlite.ordercache;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no state besides the helper, so its methods can be called in any order. The totals updates
 * in addOrderDetailCache and updateOrderCacheBean only change something if addOrderCache has
 * already inserted the header row with that sheetid; otherwise they match zero rows.
 */
public class OrderCacheHelper {
	
	/**
	 * Log tag passed to Log.e by the four transactional write methods. addOrderCache,
	 * updateOrderCache and the read methods only print the stack trace.
	 */
	private final String TAG = "OrderCacheHelper";
	
	private Context context;
	/**
	 * Created once in the constructor and shared by every method. Each method asks it for a
	 * writable database, the read queries included, and closes that database before it returns.
	 */
	private SqliteDataBaseHelper dbHelper;
	
	/**
	 * The context goes straight to SqliteDataBaseHelper. No database is opened here; the first
	 * getWritableDatabase call in a method does that.
	 */
	public OrderCacheHelper(Context context){
		this.context=context;
		dbHelper = new SqliteDataBaseHelper(this.context);
	}
	
	/**
	 * Inserts one header row with 27 bound values. cyclecode, cyclename, acctperiod, returntype,
	 * returnname, transfercustid, transfername, defermark and discvalue are not part of this
	 * insert and are written later by updateOrderCache. giftqty, promqty and prommoney are written
	 * by addOrderDetailCache.
	 */
	public boolean addOrderCache(OrderCacheBean orderCacheBean){
		boolean flag=false;
		// getWritableDatabase sits outside the try, so a failure to open the database propagates
		// to the caller instead of returning false.
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		try {
			// The placeholders and the Object array are matched by position. Adding a column means
			// adding one ? and one getter at the same index in both lists, or every later value
			// shifts into the wrong column.
			db.execSQL("insert into t_bus_ordercache(sheetid,eid,userid,storeid,storename,contact,contacttele,storeaddress,goodsqty,ordervalue,disposedate," +
					"stockid,stockname,agentmode,agenteid,agentename,notes,ordertype,deptid,deptname,safepercent," +
					"bprodate,eprodate,sendtype,sendtypename,saletype,saletypename)" +
					" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{orderCacheBean.getSheetId(),orderCacheBean.getEid(),
					orderCacheBean.getUserId(),orderCacheBean.getStoreId(),orderCacheBean.getStoreName(),orderCacheBean.getContact(),orderCacheBean.getContactTele(),
					orderCacheBean.getStoreAddress(),orderCacheBean.getGoodsQty(),orderCacheBean.getOrderValue(),orderCacheBean.getDisposeDate(),
					orderCacheBean.getStockId(),orderCacheBean.getStockName(),orderCacheBean.getAgentMode(),orderCacheBean.getAgenteId(),
					orderCacheBean.getAgenteName(),orderCacheBean.getNotes(),orderCacheBean.getOrderType(),orderCacheBean.getDeptid(),orderCacheBean.getDeptname(),orderCacheBean.getSafepercent(),
					orderCacheBean.getBprodate(),orderCacheBean.getEprodate(),orderCacheBean.getSendtype(),orderCacheBean.getSendtypename(),orderCacheBean.getSaletype(),orderCacheBean.getSaletypename()});
			flag=true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}finally{
			if (db!=null) {
				db.close();
			}
		}
		return flag;
	}
	
	/**
	 * Rewrites 25 editable header fields of the sheet whose sheetid matches the bean. eid, userid,
	 * storeid, the store contact fields, ordertype and the totals are not in the SET list, so this
	 * call cannot move a sheet to another store or change its goodsqty or ordervalue.
	 */
	public boolean updateOrderCache(OrderCacheBean orderCacheBean){
		boolean flag=false;
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		try {
			// The last bound value, getSheetId, fills the WHERE placeholder. Keep it last when
			// columns are added to the SET list.
			db.execSQL("update t_bus_ordercache set disposedate=?,stockid=?,stockname=?,agentmode=?,agenteid=?," +
					"agentename=?,notes=?,cyclecode=?,cyclename=?,acctperiod=?," +
					"returntype=?,returnname=?,transfercustid=?,transfername=?,deptid=?," +
					"deptname=?,safepercent=?,bprodate=?,eprodate=?,defermark=?," +
					"discvalue=?,sendtype=?,sendtypename=?,saletype=?,saletypename=? where sheetid=?",
					new Object[]{orderCacheBean.getDisposeDate(),orderCacheBean.getStockId(),orderCacheBean.getStockName(),
					orderCacheBean.getAgentMode(),orderCacheBean.getAgenteId(),orderCacheBean.getAgenteName(),
					orderCacheBean.getNotes(),orderCacheBean.getCyclecode(),orderCacheBean.getCyclename(),
					orderCacheBean.getAcctperiod(),orderCacheBean.getReturntype(),orderCacheBean.getReturnname(),
					orderCacheBean.getTransfercustid(),orderCacheBean.getTransfername(),orderCacheBean.getDeptid(),
					orderCacheBean.getDeptname(),orderCacheBean.getSafepercent(),orderCacheBean.getBprodate(),
					orderCacheBean.getEprodate(),orderCacheBean.getDefermark(),orderCacheBean.getDiscvalue(),
					orderCacheBean.getSendtype(),orderCacheBean.getSendtypename(),orderCacheBean.getSaletype(),
					orderCacheBean.getSaletypename(),orderCacheBean.getSheetId()});
			// execSQL reports no affected-row count. true therefore means only that the statement
			// ran, even when no row had that sheetid.
			flag=true;
		} catch (SQLiteException e) {
			e.printStackTrace();
		}finally{
			if (db!=null) {
				db.close();
			}
		}
		return flag;
	}
	
	/**
	 * Upserts one line of a sheet and, in the same transaction, stores the header totals the
	 * caller has already put into orderCacheBean. The line write and the totals write commit
	 * together or roll back together. Returns false if anything throws.
	 */
	public boolean addOrderDetailCache(OrderCacheBean orderCacheBean,OrderDetailCacheBean orderDetailCacheBean){
		boolean flag=false;
		SQLiteDatabase db=null;
		try {
			db=dbHelper.getWritableDatabase();
			boolean isexist=false;
			// Existence check for the (sheetid, goodsid) pair. Only whether a row comes back
			// matters; the selected columns are not read. Ids are bound as strings via
			// String.valueOf.
			Cursor cursor = db.rawQuery("select sheetid as _id,goodsid,bulkqty,packqty,giftqty,giftnotes,giftvalue,giftchargename," +
					"bulkprice,packprice,paraid,paravalue,batchid,notes,linenum,safeday," +
					"producedate,attacphotourl from t_bus_orderdetailcache where sheetid=? and goodsid=?", new String[]{String.valueOf(orderDetailCacheBean.getSheetId()),String.valueOf(orderDetailCacheBean.getGoodsId())});
			if (cursor.moveToFirst()) {
				isexist=true;
			}
			// The cursor is closed before the transaction starts, so no query stays open across
			// the writes that follow.
			cursor.close();
			// If any statement after this point throws, setTransactionSuccessful is skipped and
			// endTransaction in finally rolls back every write made since here.
			db.beginTransaction();
			// The update branch has no linenum in its SET list. A line keeps the linenum written
			// by its first insert, whatever the bean now holds.
			if (isexist) {
				
				/**
				 * 如果sheetid,goodsid已经存在，则更新t_bus_orderdetailcache表中的数据
				 */
				db.execSQL("update t_bus_orderdetailcache set bulkqty=?,packqty=?,giftqty=?," +
						"giftnotes=?,giftvalue=?,giftchargename=?,bulkprice=?,packprice=?," +
						"paraid=?,paravalue=?,batchid=?,notes=? ,havprom=?,safeday=?," +
						"producedate=?,attacphotourl=?,replenishmentgoods=?,bprodate=?,eprodate=? where sheetid=? and goodsid=?", new Object[]{
						orderDetailCacheBean.getBulkQty(),orderDetailCacheBean.getPackQty(),orderDetailCacheBean.getGiftQty(),
						orderDetailCacheBean.getGiftNotes(),orderDetailCacheBean.getGiftvalue(),orderDetailCacheBean.getGiftchargename(),
						orderDetailCacheBean.getBulkPrice(),orderDetailCacheBean.getPackPrice(),orderDetailCacheBean.getParaId(),
						orderDetailCacheBean.getParaValue(),orderDetailCacheBean.getBatchId(),orderDetailCacheBean.getNotes(),
						orderDetailCacheBean.getHavprom(),orderDetailCacheBean.getSafeday(),orderDetailCacheBean.getProducedate(),
						orderDetailCacheBean.getAttacphotourl(),orderDetailCacheBean.getReplenishmentgoods(),
						orderDetailCacheBean.getBprodate(),orderDetailCacheBean.getEprodate(),
						orderDetailCacheBean.getSheetId(),orderDetailCacheBean.getGoodsId()});
				
				
				/**更新t_bus_ordercache表中的商品总数和订单总额
				 */
				db.execSQL("update t_bus_ordercache set goodsqty=?,ordervalue=?,giftqty=?,promqty=?,prommoney=? where sheetid=?", new Object[]{orderCacheBean.getGoodsQty(),
						orderCacheBean.getOrderValue(),orderCacheBean.getGiftQty(),orderCacheBean.getPromQty(),
						orderCacheBean.getPromMoney(),orderCacheBean.getSheetId()});
			}else {
				// New lines take linenum from the bean, unlike the update branch. The 22 columns
				// and 22 placeholders are matched by position, with sheetid and goodsid first.
				db.execSQL("insert into t_bus_orderdetailcache(sheetid,goodsid,bulkqty,packqty,giftqty," +
						"giftnotes,giftvalue,giftchargename,bulkprice,packprice," +
						"paraid,paravalue,batchid,notes,havprom,linenum,safeday," +
						"producedate,attacphotourl,replenishmentgoods,bprodate,eprodate)" +
						" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
						orderDetailCacheBean.getSheetId(),orderDetailCacheBean.getGoodsId(),orderDetailCacheBean.getBulkQty(),
						orderDetailCacheBean.getPackQty(),orderDetailCacheBean.getGiftQty(),orderDetailCacheBean.getGiftNotes(),
						orderDetailCacheBean.getGiftvalue(),orderDetailCacheBean.getGiftchargename(),orderDetailCacheBean.getBulkPrice(),orderDetailCacheBean.getPackPrice(),
						orderDetailCacheBean.getParaId(),orderDetailCacheBean.getParaValue(),orderDetailCacheBean.getBatchId(),orderDetailCacheBean.getNotes(),
						orderDetailCacheBean.getHavprom(),orderDetailCacheBean.getLinenum(),orderDetailCacheBean.getSafeday(),orderDetailCacheBean.getProducedate(),
						orderDetailCacheBean.getAttacphotourl(),orderDetailCacheBean.getReplenishmentgoods(),orderDetailCacheBean.getBprodate(),
						orderDetailCacheBean.getEprodate()});
			
				/**更新t_bus_ordercache表中的商品总数和订单总额
				 */
			db.execSQL("update t_bus_ordercache set goodsqty=?,ordervalue=?,giftqty=?,promqty=?,prommoney=? where sheetid=?", new Object[]{orderCacheBean.getGoodsQty(),
					orderCacheBean.getOrderValue(),orderCacheBean.getGiftQty(),orderCacheBean.getPromQty(),
					orderCacheBean.getPromMoney(),orderCacheBean.getSheetId()});
			}
		
			// Reached only when both the line write and the totals write ran, so endTransaction in
			// finally commits instead of rolling back.
			db.setTransactionSuccessful();
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}finally{
			if (db!=null) {
				// endTransaction has to run before close. It commits when the transaction was
				// marked successful and otherwise discards the upsert and the totals update
				// together.
				db.endTransaction();
				db.close();
			}
		}
		return flag;
	}

	/**
	 * Removes a single (sheetid, goodsid) line and leaves the header totals unchanged. In this
	 * class, updateOrderCacheBean is the method that writes goodsqty and ordervalue on their own.
	 */
	public boolean deleteOrderDetailCache(OrderDetailCacheBean orderDetailCacheBean){
		boolean flag=false;
		SQLiteDatabase db=null;
		try {
			db=dbHelper.getWritableDatabase();
			// The transaction wraps one statement. Deleting a pair that does not exist still
			// commits and returns true.
			db.beginTransaction();
			
			/**删除t_bus_orderdetailcache表中该单据该商品的缓存信息
			 */
			db.execSQL("delete from  t_bus_orderdetailcache  where sheetid=? and goodsid=?", new Object[]{orderDetailCacheBean.getSheetId(),orderDetailCacheBean.getGoodsId()});
		
			db.setTransactionSuccessful();
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}finally{
			if (db!=null) {
				db.endTransaction();
				db.close();
			}
		}
		return flag;
	}
	
	
	/**
	 * Writes only goodsqty and ordervalue for the sheet. giftqty, promqty and prommoney, which
	 * addOrderDetailCache also writes, keep their stored values.
	 */
	public boolean updateOrderCacheBean(OrderCacheBean orderCacheBean){
		boolean flag=false;
		SQLiteDatabase db=null;
		try {
			db=dbHelper.getWritableDatabase();
			db.beginTransaction();
			
			/**更新t_bus_ordercache表中的商品总数和订单总额
			 */
			db.execSQL("update t_bus_ordercache set goodsqty=?,ordervalue=? where sheetid=?", new Object[]{orderCacheBean.getGoodsQty(),
					orderCacheBean.getOrderValue(),orderCacheBean.getSheetId()});
		
			db.setTransactionSuccessful();
			flag=true;
		} catch (SQLException e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}finally{
			if (db!=null) {
				db.endTransaction();
				db.close();
			}
		}
		return flag;
	}
	
	/**
	 * Lists cached headers for one eid and user. orderType -1 means any order type. coeid -1 means
	 * any store; any other value keeps only rows whose storeid equals coeid. No detail lines are
	 * loaded, and the extended header columns and the gift and promotion totals stay unset on the
	 * returned beans.
	 */
	public List<OrderCacheBean> getOrderCacheList(int eid,int userId,int orderType,long coeid){
		List<OrderCacheBean> list_ocb=new ArrayList<OrderCacheBean>();
		SQLiteDatabase sdb=null;
		try {
			sdb=dbHelper.getWritableDatabase();
			StringBuffer sql_order=new StringBuffer();
			Cursor cursor_order = null;
			// The two query shapes differ only in the ordertype clause. For -1 the clause is left
			// out rather than matched, so no stored ordertype is compared with -1.
			if (orderType==-1) {
				sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue," +
						"disposedate,stockid,stockname,contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype" +
						" from t_bus_ordercache where eid=? and userid=?");
				cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
					String.valueOf(userId)});
			}else {
				sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue,disposedate," +
						"stockid,stockname,contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype" +
						" from t_bus_ordercache where eid=? and userid=? and ordertype=?");
				cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
					String.valueOf(userId),String.valueOf(orderType)});
			}
			
			
			// Columns are looked up by name with getColumnIndex, so the select list and these
			// reads must name the same columns. _id is the alias given to sheetid.
			while (cursor_order.moveToNext()) {
				long sheetid=cursor_order.getLong(cursor_order.getColumnIndex("_id"));
				int myeid=cursor_order.getInt(cursor_order.getColumnIndex("eid"));
				int userid=cursor_order.getInt(cursor_order.getColumnIndex("userid"));
				long storeid=cursor_order.getLong(cursor_order.getColumnIndex("storeid"));
				String storename=cursor_order.getString(cursor_order.getColumnIndex("storename"));
				
				String contact=cursor_order.getString(cursor_order.getColumnIndex("contact"));
				String contacttele=cursor_order.getString(cursor_order.getColumnIndex("contacttele"));
				String storeaddress=cursor_order.getString(cursor_order.getColumnIndex("storeaddress"));
				int goodsqty=cursor_order.getInt(cursor_order.getColumnIndex("goodsqty"));
				double ordervalue=cursor_order.getDouble(cursor_order.getColumnIndex("ordervalue"));
				String disposedate=cursor_order.getString(cursor_order.getColumnIndex("disposedate"));
				int stockid=cursor_order.getInt(cursor_order.getColumnIndex("stockid"));
				String stockname=cursor_order.getString(cursor_order.getColumnIndex("stockname"));
				/**
				 * 经办人agentmode：agenteid：agentename：
				 */
				int agentmode=cursor_order.getInt(cursor_order.getColumnIndex("agentmode"));
				long agenteid=cursor_order.getLong(cursor_order.getColumnIndex("agenteid"));
				String agentename=cursor_order.getString(cursor_order.getColumnIndex("agentename"));
				
				
				String notes=cursor_order.getString(cursor_order.getColumnIndex("notes"));
				int ordertype=cursor_order.getInt(cursor_order.getColumnIndex("ordertype"));
				OrderCacheBean orderCacheBean=new OrderCacheBean();
				orderCacheBean.setSheetId(sheetid);
				orderCacheBean.setEid(myeid);
				orderCacheBean.setUserId(userid);
				orderCacheBean.setStoreId(storeid);
				orderCacheBean.setStoreName(storename);
				orderCacheBean.setContact(contact);
				orderCacheBean.setContactTele(contacttele);
				orderCacheBean.setStoreAddress(storeaddress);
				orderCacheBean.setGoodsQty(goodsqty);
				orderCacheBean.setOrderValue(ordervalue);
				orderCacheBean.setDisposeDate(disposedate);
				orderCacheBean.setStockId(stockid);
				orderCacheBean.setStockName(stockname);
				orderCacheBean.setAgentMode(agentmode);
				orderCacheBean.setAgenteId(agenteid);
				orderCacheBean.setAgenteName(agentename);
				orderCacheBean.setNotes(notes);
				orderCacheBean.setOrderType(ordertype);
				// The store match runs in Java after the query, so every header of the user is
				// read even when one store is wanted. Example: coeid 1005 keeps a row with storeid
				// 1005, drops one with storeid 1006, and coeid -1 keeps both.
				if (coeid==-1) {
					list_ocb.add(orderCacheBean);
				}else {
					if (coeid==storeid) {
						list_ocb.add(orderCacheBean);
					}
				}
			}
			cursor_order.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (sdb!=null) {
				sdb.close();
			}
		}
		return list_ocb;
	}
	
	
	/**
	 * 按门店、单据类型、门店名称和时间筛选订单缓存
	 */
	
	public List<OrderCacheBean> getOrderCacheListfromFilter(int eid,int userId,int orderType,long storeId,
			String bDate,String eDate,int timeType,String storeName){
		// Chooses one of four query shapes. storeId -1 drops the storeid clause and orderType -1
		// drops the ordertype clause, while the store-name LIKE clause is always present. Unlike
		// getOrderCacheList, the store match happens in SQL, and giftqty, promqty and prommoney
		// are also read. An optional day filter then runs on the fetched list.
		List<OrderCacheBean> list_ocb=new ArrayList<OrderCacheBean>();
		SQLiteDatabase sdb=null;
		try {
			sdb=dbHelper.getWritableDatabase();
			StringBuffer sql_order=new StringBuffer();
			Cursor cursor_order = null;
			// The name is wrapped as %name% for a substring match. An empty storeName gives %%,
			// which matches every non-null storename. SQLite's LIKE ignores case for ASCII letters
			// by default.
			String storeNameLike="%"+storeName+"%";
			
			if (storeId==-1) {
				if (orderType==-1) {
					sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue," +
							"disposedate,stockid,stockname,contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype,giftqty,promqty,prommoney" +
							" from t_bus_ordercache where eid=? and userid=? and storename like ?");
					cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
						String.valueOf(userId),storeNameLike});
				}else {
					
					sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue,disposedate," +
							"stockid,stockname,contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype,giftqty,promqty,prommoney" +
							" from t_bus_ordercache where eid=? and userid=? and ordertype=? and storename like ?");
					cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
						String.valueOf(userId),String.valueOf(orderType),storeNameLike});
				}
				
				
				
			} else {
				if (orderType==-1) {
					sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue," +
							"disposedate,stockid,stockname,contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype,giftqty,promqty,prommoney" +
							" from t_bus_ordercache where eid=? and userid=?and storeid=? and storename like ?");
					cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
						String.valueOf(userId),String.valueOf(storeId),storeNameLike});
				}else {
					sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue," +
							"disposedate,stockid,stockname,contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype,giftqty,promqty,prommoney" +
							" from t_bus_ordercache where eid=? and userid=?and storeid=?and ordertype=? and storename like ?");
					cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
						String.valueOf(userId),String.valueOf(storeId),String.valueOf(orderType),storeNameLike});
				}
			}
			while (cursor_order.moveToNext()) {
				long sheetid=cursor_order.getLong(cursor_order.getColumnIndex("_id"));
				int myeid=cursor_order.getInt(cursor_order.getColumnIndex("eid"));
				int userid=cursor_order.getInt(cursor_order.getColumnIndex("userid"));
				long store_id=cursor_order.getLong(cursor_order.getColumnIndex("storeid"));
				String storename=cursor_order.getString(cursor_order.getColumnIndex("storename"));
				String contact=cursor_order.getString(cursor_order.getColumnIndex("contact"));
				String contacttele=cursor_order.getString(cursor_order.getColumnIndex("contacttele"));
				String storeaddress=cursor_order.getString(cursor_order.getColumnIndex("storeaddress"));
				int goodsqty=cursor_order.getInt(cursor_order.getColumnIndex("goodsqty"));
				double ordervalue=cursor_order.getDouble(cursor_order.getColumnIndex("ordervalue"));
				String disposedate=cursor_order.getString(cursor_order.getColumnIndex("disposedate"));
				int stockid=cursor_order.getInt(cursor_order.getColumnIndex("stockid"));
				String stockname=cursor_order.getString(cursor_order.getColumnIndex("stockname"));
				/**
				 * 经办人agentmode：agenteid：agentename：
				 */
				int agentmode=cursor_order.getInt(cursor_order.getColumnIndex("agentmode"));
				long agenteid=cursor_order.getLong(cursor_order.getColumnIndex("agenteid"));
				String agentename=cursor_order.getString(cursor_order.getColumnIndex("agentename"));
				
				String notes=cursor_order.getString(cursor_order.getColumnIndex("notes"));
				int ordertype=cursor_order.getInt(cursor_order.getColumnIndex("ordertype"));
				// These three totals are read as doubles and copied into the bean. Beans from this
				// method therefore carry the gift and promotion totals that getOrderCacheList
				// leaves unset.
				double giftqty=cursor_order.getDouble(cursor_order.getColumnIndex("giftqty"));
				double promqty=cursor_order.getDouble(cursor_order.getColumnIndex("promqty"));
				double prommoney=cursor_order.getDouble(cursor_order.getColumnIndex("prommoney"));
				OrderCacheBean orderCacheBean=new OrderCacheBean();
				orderCacheBean.setSheetId(sheetid);
				orderCacheBean.setEid(myeid);
				orderCacheBean.setUserId(userid);
				orderCacheBean.setStoreId(store_id);
				orderCacheBean.setStoreName(storename);
				orderCacheBean.setContact(contact);
				orderCacheBean.setContactTele(contacttele);
				orderCacheBean.setStoreAddress(storeaddress);
				orderCacheBean.setGoodsQty(goodsqty);
				orderCacheBean.setOrderValue(ordervalue);
				orderCacheBean.setDisposeDate(disposedate);
				orderCacheBean.setStockId(stockid);
				orderCacheBean.setStockName(stockname);
				orderCacheBean.setAgentMode(agentmode);
				orderCacheBean.setAgenteId(agenteid);
				orderCacheBean.setAgenteName(agentename);
				orderCacheBean.setNotes(notes);
				orderCacheBean.setOrderType(ordertype);
				orderCacheBean.setGiftQty(giftqty);
				orderCacheBean.setPromQty(promqty);
				orderCacheBean.setPromMoney(prommoney);
				list_ocb.add(orderCacheBean);

			}

			cursor_order.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (sdb!=null) {
				sdb.close();
			}
		}
		
		
		//按照时间过滤order订单,timeType=0;无时间过滤，timeType=1;开始时间过滤，timeType=2;开始和截止时间过滤
		if (timeType!=0) {
			// Builds a new list and replaces list_ocb with it, so a filter that keeps nothing
			// yields an empty list, not null. The day of each sheet comes from its sheetId through
			// getorderDate, not from disposedate.
			List<OrderCacheBean> list_ocbbyTime = new ArrayList<OrderCacheBean>();
			if (list_ocb!=null&&list_ocb.size()>0) {
				for (int i = 0; i < list_ocb.size(); i++) {
					OrderCacheBean bean = list_ocb.get(i);
					// The sheet day and both bounds are parsed again for every bean, whatever the
					// timeType. Each Date only passes through the Calendar to get its millisecond
					// value.
					Calendar calendar =  Calendar.getInstance();
					Date sheetDate= DateUtil.strToDate(getorderDate(bean.getSheetId()), null);
					calendar.setTime(sheetDate);
					long time1 =calendar.getTimeInMillis();
					Date strToDate = DateUtil.strToDate(bDate, null);
					calendar.setTime(strToDate);
					long time2 = calendar.getTimeInMillis();
					Date endToDate = DateUtil.strToDate(eDate, null);
					calendar.setTime(endToDate);
					long time3 = calendar.getTimeInMillis();
					// timeType 1 keeps sheets on or after bDate. timeType 2 keeps sheets from
					// bDate to eDate, both ends inclusive. A timeType other than 0, 1 or 2 keeps
					// nothing and returns an empty list. getorderDate has already dropped the time
					// of day, so only the day of the sheet takes part in the comparison.
					if (timeType==1) {
						if (time1 >= time2) {
							list_ocbbyTime.add(bean);
						}
					}else if (timeType==2) {
						if(time1>=time2&&time1<=time3)
						list_ocbbyTime.add(bean);
					}
					
					
					
				}
			}
			list_ocb=list_ocbbyTime;
		}
		
		
		return list_ocb;
		
	}
	
	// 单号按yyyyMMddhhmmss解析为时间，返回yyyy-MM-dd格式的日期
	private String getorderDate(long sheetId){
		// The pattern reads the decimal digits of sheetId as year, month, day, hour, minute and
		// second, and only the yyyy-MM-dd part is returned. Example: a 14-digit id whose first
		// eight digits form a valid day comes back as those eight digits split by hyphens into
		// year, month and day.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddhhmmss");
			
			Date date= null;
			try {
				date = sdf1.parse(String.valueOf(sheetId));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat sdf2= new SimpleDateFormat("yyyy-MM-dd");

			return sdf2.format(date);
	}
	
/**
 * Loads the first header that matches eid, user, ordertype and store, then every detail line of
 * that sheet into setRows. Only the base header columns and 15 detail columns are read; havprom,
 * safeday, producedate and the later line fields stay unset.
 */
public OrderCacheBean getOrderCache(int eid,int userId,int orderType,long storeId){
		OrderCacheBean orderCacheBean=new OrderCacheBean();
		SQLiteDatabase sdb=null;
		try {
			sdb=dbHelper.getWritableDatabase();
			StringBuffer sql_order=new StringBuffer();
			sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty," +
					"ordervalue,disposedate,stockid,stockname,contact,contacttele,storeaddress," +
					"agentmode,agenteid,agentename,notes,ordertype" +
					" from t_bus_ordercache " +
					"where eid=? and userid=? and ordertype=? and storeid=?");
			Cursor cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
					String.valueOf(userId),String.valueOf(orderType),String.valueOf(storeId)});
			// Stays 0 unless a header row is found. With no match, the detail query below runs
			// with sheetid 0 and the header fields of the returned bean are left unset.
			long sheetId=0;
			// Only the first row is read. The query has no ORDER BY, so if several headers match,
			// SQLite decides which one comes first.
			if (cursor_order.moveToFirst()) {
				long sheetid=cursor_order.getLong(cursor_order.getColumnIndex("_id"));
				sheetId=sheetid;
				int myeid=cursor_order.getInt(cursor_order.getColumnIndex("eid"));
				int userid=cursor_order.getInt(cursor_order.getColumnIndex("userid"));
				long storeid=cursor_order.getLong(cursor_order.getColumnIndex("storeid"));
				String storename=cursor_order.getString(cursor_order.getColumnIndex("storename"));
				String contact=cursor_order.getString(cursor_order.getColumnIndex("contact"));
				String contacttele=cursor_order.getString(cursor_order.getColumnIndex("contacttele"));
				String storeaddress=cursor_order.getString(cursor_order.getColumnIndex("storeaddress"));
				
				int goodsqty=cursor_order.getInt(cursor_order.getColumnIndex("goodsqty"));
				double ordervalue=cursor_order.getDouble(cursor_order.getColumnIndex("ordervalue"));
				String disposedate=cursor_order.getString(cursor_order.getColumnIndex("disposedate"));
				
				int stockid=cursor_order.getInt(cursor_order.getColumnIndex("stockid"));
				String stockname=cursor_order.getString(cursor_order.getColumnIndex("stockname"));
				/**
				 * 经办人agentmode：agenteid：agentename：
				 */
				int agentmode=cursor_order.getInt(cursor_order.getColumnIndex("agentmode"));
				long agenteid=cursor_order.getLong(cursor_order.getColumnIndex("agenteid"));
				String agentename=cursor_order.getString(cursor_order.getColumnIndex("agentename"));
				
				String notes=cursor_order.getString(cursor_order.getColumnIndex("notes"));
				int ordertype=cursor_order.getInt(cursor_order.getColumnIndex("ordertype"));
				orderCacheBean.setSheetId(sheetid);
				orderCacheBean.setEid(myeid);
				orderCacheBean.setUserId(userid);
				orderCacheBean.setStoreId(storeid);
				orderCacheBean.setStoreName(storename);
				orderCacheBean.setContact(contact);
				orderCacheBean.setContactTele(contacttele);
				orderCacheBean.setStoreAddress(storeaddress);
				orderCacheBean.setGoodsQty(goodsqty);
				orderCacheBean.setOrderValue(ordervalue);
				orderCacheBean.setDisposeDate(disposedate);
				orderCacheBean.setStockId(stockid);
				orderCacheBean.setStockName(stockname);
				orderCacheBean.setAgentMode(agentmode);
				orderCacheBean.setAgenteId(agenteid);
				orderCacheBean.setAgenteName(agentename);
				
				orderCacheBean.setNotes(notes);
				orderCacheBean.setOrderType(ordertype);
			}
			
			
			cursor_order.close();
			// The detail query reuses the open database and is keyed only by the sheetid found
			// above, not by store or user.
			StringBuffer sql_orderdetail=new StringBuffer();
			sql_orderdetail.append("select sheetid as _id," +
					"goodsid,bulkqty,packqty,giftqty,giftnotes,giftvalue,giftchargename," +
					"bulkprice,packprice,paraid,paravalue,batchid,notes,linenum from t_bus_orderdetailcache where sheetid=? ");
			Cursor cursor_orderdetail=sdb.rawQuery(sql_orderdetail.toString(), new String[]{String.valueOf(sheetId)});
			List<OrderDetailCacheBean> list_odcb=new ArrayList<OrderDetailCacheBean>();
			while (cursor_orderdetail.moveToNext()) {
				long sheetid=cursor_orderdetail.getLong(cursor_orderdetail.getColumnIndex("_id"));
				int goodsid=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("goodsid"));
				double bulkqty=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("bulkqty"));
				double packqty=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("packqty"));
				double giftqty=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("giftqty"));
				String giftnotes=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("giftnotes"));
				
				int giftvalue=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("giftvalue"));
				String giftchargename=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("giftchargename"));
				double bulkprice=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("bulkprice"));
				double packprice=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("packprice"));
				int paraid=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("paraid"));
				String paravalue=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("paravalue"));
				
				String batchNumber=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("batchid"));
				String notes=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("notes"));
				int linenum=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("linenum"));
				OrderDetailCacheBean orderDetailCacheBean=new OrderDetailCacheBean();
				orderDetailCacheBean.setSheetId(sheetid);
				orderDetailCacheBean.setGoodsId(goodsid);
				orderDetailCacheBean.setBulkQty(bulkqty);
				orderDetailCacheBean.setPackQty(packqty);
				orderDetailCacheBean.setGiftQty(giftqty);
				orderDetailCacheBean.setGiftNotes(giftnotes);
				orderDetailCacheBean.setGiftvalue(giftvalue);
				orderDetailCacheBean.setGiftchargename(giftchargename);
				orderDetailCacheBean.setBulkPrice(bulkprice);
				orderDetailCacheBean.setPackPrice(packprice);
				orderDetailCacheBean.setParaId(paraid);
				orderDetailCacheBean.setParaValue(paravalue);
				orderDetailCacheBean.setBatchId(batchNumber);
				orderDetailCacheBean.setNotes(notes);
				orderDetailCacheBean.setLinenum(linenum);
				list_odcb.add(orderDetailCacheBean);
			}
			cursor_orderdetail.close();
			// Rows are set only after the detail loop finishes. An exception before this point
			// leaves rows unset on the returned bean.
			orderCacheBean.setRows(list_odcb);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (sdb!=null) {
				sdb.close();
			}
		}
		return orderCacheBean;
	}
	
	/**
	 * Works like the four-argument overload, but the header must also match sheetids. It reads
	 * every header column that addOrderCache and updateOrderCache write, but not giftqty, promqty
	 * or prommoney. It also reads the full detail line, including havprom, safeday, producedate,
	 * attacphotourl, replenishmentgoods and the line's own bprodate and eprodate.
	 */
	public OrderCacheBean getOrderCache(int eid,int userId,int orderType,long storeId,long sheetids){
		OrderCacheBean orderCacheBean=new OrderCacheBean();
		SQLiteDatabase sdb=null;
		try {
			sdb=dbHelper.getWritableDatabase();
			StringBuffer sql_order=new StringBuffer();
			sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty," +
					"ordervalue,disposedate,stockid,stockname,contact,contacttele,storeaddress," +
					"agentmode,agenteid,agentename,notes,ordertype,cyclecode,cyclename,acctperiod,returntype,returnname,transfercustid," +
					"transfername,deptid,deptname,safepercent,bprodate,eprodate,defermark,discvalue,sendtype,sendtypename,saletype,saletypename" +
					" from t_bus_ordercache " +
					"where eid=? and userid=? and ordertype=? and storeid=? and sheetid=?");
			Cursor cursor_order=sdb.rawQuery(sql_order.toString(), new String[]{String.valueOf(eid),
					String.valueOf(userId),String.valueOf(orderType),String.valueOf(storeId),String.valueOf(sheetids)});
			// If the five-way match fails, this stays 0 even though sheetids was given. The detail
			// lookup then uses 0, not the requested sheet.
			long sheetId=0;
			if (cursor_order.moveToFirst()) {
				long sheetid=cursor_order.getLong(cursor_order.getColumnIndex("_id"));
				sheetId=sheetid;
				int myeid=cursor_order.getInt(cursor_order.getColumnIndex("eid"));
				int userid=cursor_order.getInt(cursor_order.getColumnIndex("userid"));
				long storeid=cursor_order.getLong(cursor_order.getColumnIndex("storeid"));
				String storename=cursor_order.getString(cursor_order.getColumnIndex("storename"));
				String contact=cursor_order.getString(cursor_order.getColumnIndex("contact"));
				String contacttele=cursor_order.getString(cursor_order.getColumnIndex("contacttele"));
				String storeaddress=cursor_order.getString(cursor_order.getColumnIndex("storeaddress"));
				
				int goodsqty=cursor_order.getInt(cursor_order.getColumnIndex("goodsqty"));
				double ordervalue=cursor_order.getDouble(cursor_order.getColumnIndex("ordervalue"));
				String disposedate=cursor_order.getString(cursor_order.getColumnIndex("disposedate"));
				
				int stockid=cursor_order.getInt(cursor_order.getColumnIndex("stockid"));
				String stockname=cursor_order.getString(cursor_order.getColumnIndex("stockname"));
				/**
				 * 经办人agentmode：agenteid：agentename：
				 */
				int agentmode=cursor_order.getInt(cursor_order.getColumnIndex("agentmode"));
				long agenteid=cursor_order.getLong(cursor_order.getColumnIndex("agenteid"));
				String agentename=cursor_order.getString(cursor_order.getColumnIndex("agentename"));
				
				String notes=cursor_order.getString(cursor_order.getColumnIndex("notes"));
				int ordertype=cursor_order.getInt(cursor_order.getColumnIndex("ordertype"));
				String cyclecode=cursor_order.getString(cursor_order.getColumnIndex("cyclecode"));
				String cyclename=cursor_order.getString(cursor_order.getColumnIndex("cyclename"));
				int acctperiod=cursor_order.getInt(cursor_order.getColumnIndex("acctperiod"));
				int returntype=cursor_order.getInt(cursor_order.getColumnIndex("returntype"));
				String returnname=cursor_order.getString(cursor_order.getColumnIndex("returnname"));
				long transfercustid=cursor_order.getLong(cursor_order.getColumnIndex("transfercustid"));
				String transfername=cursor_order.getString(cursor_order.getColumnIndex("transfername"));
				int deptid=cursor_order.getInt(cursor_order.getColumnIndex("deptid"));
				String deptname=cursor_order.getString(cursor_order.getColumnIndex("deptname"));
				double safepercent=cursor_order.getDouble(cursor_order.getColumnIndex("safepercent"));
				String bprodate=cursor_order.getString(cursor_order.getColumnIndex("bprodate"));
				String eprodate=cursor_order.getString(cursor_order.getColumnIndex("eprodate"));
				int defermark=cursor_order.getInt(cursor_order.getColumnIndex("defermark"));
				double discvalue=cursor_order.getDouble(cursor_order.getColumnIndex("discvalue"));
				int sendtype=cursor_order.getInt(cursor_order.getColumnIndex("sendtype"));
				String sendtypename=cursor_order.getString(cursor_order.getColumnIndex("sendtypename"));
				int saletype=cursor_order.getInt(cursor_order.getColumnIndex("saletype"));
				String saletypename=cursor_order.getString(cursor_order.getColumnIndex("saletypename"));
				
				orderCacheBean.setSheetId(sheetid);
				orderCacheBean.setEid(myeid);
				orderCacheBean.setUserId(userid);
				orderCacheBean.setStoreId(storeid);
				orderCacheBean.setStoreName(storename);
				orderCacheBean.setContact(contact);
				orderCacheBean.setContactTele(contacttele);
				orderCacheBean.setStoreAddress(storeaddress);
				orderCacheBean.setGoodsQty(goodsqty);
				orderCacheBean.setOrderValue(ordervalue);
				orderCacheBean.setDisposeDate(disposedate);
				orderCacheBean.setStockId(stockid);
				orderCacheBean.setStockName(stockname);
				orderCacheBean.setAgentMode(agentmode);
				orderCacheBean.setAgenteId(agenteid);
				orderCacheBean.setAgenteName(agentename);
				
				orderCacheBean.setNotes(notes);
				orderCacheBean.setOrderType(ordertype); 
				orderCacheBean.setCyclecode(cyclecode);
				orderCacheBean.setCyclename(cyclename);
				orderCacheBean.setAcctperiod(acctperiod); 
				orderCacheBean.setReturntype(returntype);
				orderCacheBean.setReturnname(returnname);
				orderCacheBean.setTransfercustid(transfercustid);
				orderCacheBean.setTransfername(transfername);
				orderCacheBean.setDeptid(deptid);
				orderCacheBean.setDeptname(deptname); 
				orderCacheBean.setSafepercent(safepercent); 
				orderCacheBean.setBprodate(bprodate);
				orderCacheBean.setEprodate(eprodate);
				orderCacheBean.setDefermark(defermark);
				orderCacheBean.setDiscvalue(discvalue);
				orderCacheBean.setSendtype(sendtype);
				orderCacheBean.setSendtypename(sendtypename);
				orderCacheBean.setSaletype(saletype);
				orderCacheBean.setSaletypename(saletypename);
			}
			
			
			cursor_order.close();
			StringBuffer sql_orderdetail=new StringBuffer();
			sql_orderdetail.append("select sheetid as _id,goodsid,bulkqty,packqty,giftqty," +
				"giftnotes,giftvalue,giftchargename,bulkprice,packprice,paraid,paravalue, " +
				"batchid,notes,havprom,linenum,safeday,producedate,attacphotourl,replenishmentgoods,bprodate,eprodate from t_bus_orderdetailcache where sheetid=? ");
			// Keyed by the sheetid read from the header row, which equals sheetids whenever a
			// header was found.
			Cursor cursor_orderdetail=sdb.rawQuery(sql_orderdetail.toString(), new String[]{String.valueOf(sheetId)});
			List<OrderDetailCacheBean> list_odcb=new ArrayList<OrderDetailCacheBean>();
			while (cursor_orderdetail.moveToNext()) {
				long sheetid=cursor_orderdetail.getLong(cursor_orderdetail.getColumnIndex("_id"));
				int goodsid=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("goodsid"));
				double bulkqty=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("bulkqty"));
				double packqty=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("packqty"));
				double giftqty=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("giftqty"));
				String giftnotes=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("giftnotes"));
				
				int giftvalue=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("giftvalue"));
				String giftchargename=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("giftchargename"));
				double bulkprice=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("bulkprice"));
				double packprice=cursor_orderdetail.getDouble(cursor_orderdetail.getColumnIndex("packprice"));
				int paraid=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("paraid"));
				String paravalue=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("paravalue"));
				
				String batchNumber=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("batchid"));
				String notes=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("notes"));
				int havprom=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("havprom"));
				int linenum=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("linenum"));
				int safeday=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("safeday"));
				String producedate=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("producedate"));
				String attacphotourl=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("attacphotourl"));
				int replenishmentgoods=cursor_orderdetail.getInt(cursor_orderdetail.getColumnIndex("replenishmentgoods"));
				String bprodate=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("bprodate"));
				String eprodate=cursor_orderdetail.getString(cursor_orderdetail.getColumnIndex("eprodate"));
				OrderDetailCacheBean orderDetailCacheBean=new OrderDetailCacheBean();
				orderDetailCacheBean.setSheetId(sheetid);
				orderDetailCacheBean.setGoodsId(goodsid);
				orderDetailCacheBean.setBulkQty(bulkqty);
				orderDetailCacheBean.setPackQty(packqty);
				orderDetailCacheBean.setGiftQty(giftqty);
				orderDetailCacheBean.setGiftNotes(giftnotes);
				orderDetailCacheBean.setGiftvalue(giftvalue);
				orderDetailCacheBean.setGiftchargename(giftchargename);
				orderDetailCacheBean.setBulkPrice(bulkprice);
				orderDetailCacheBean.setPackPrice(packprice);
				orderDetailCacheBean.setParaId(paraid);
				orderDetailCacheBean.setParaValue(paravalue);
				orderDetailCacheBean.setBatchId(batchNumber);
				orderDetailCacheBean.setNotes(notes);
				orderDetailCacheBean.setLinenum(linenum);
				orderDetailCacheBean.setHavprom(havprom);
				orderDetailCacheBean.setAttacphotourl(attacphotourl);
				orderDetailCacheBean.setSafeday(safeday);
				orderDetailCacheBean.setProducedate(producedate);
				orderDetailCacheBean.setReplenishmentgoods(replenishmentgoods);
				orderDetailCacheBean.setBprodate(bprodate);
				orderDetailCacheBean.setEprodate(eprodate);
				list_odcb.add(orderDetailCacheBean);
			}
			cursor_orderdetail.close();
			orderCacheBean.setRows(list_odcb);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (sdb!=null) {
				sdb.close();
			}
		}
		return orderCacheBean;
	}
	
	/**
	 * Deletes a sheet's lines and then its header in one transaction, so a failure in either
	 * delete leaves both tables as they were. A sheetId with no rows still commits and returns
	 * true.
	 */
	public boolean deleteOrderCache(long sheetId){
		boolean flag=false;
		SQLiteDatabase db=null;
		try {
			db=dbHelper.getWritableDatabase();
			db.beginTransaction();
			// Every line of the sheet is removed regardless of goodsid. No totals are updated,
			// because the header row is deleted next.
			db.execSQL("delete from  t_bus_orderdetailcache  where sheetid=?", new Object[]{sheetId});
			db.execSQL("delete from  t_bus_ordercache where sheetid=?", new Object[]{sheetId});
			db.setTransactionSuccessful();
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}finally{
			if (db!=null) {
				db.endTransaction();
				db.close();
			}
		}
		return flag;
	}
}
