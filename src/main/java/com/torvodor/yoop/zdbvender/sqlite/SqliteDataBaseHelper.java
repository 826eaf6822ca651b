/*
 * Manages the local SQLite database for the application's caches: photo records, operation
 * records, order headers and lines, charges, promotion rules and site info. On first open,
 * onCreate drops and recreates the cache tables inside one transaction, copies old picture records
 * and stored server entries into them, and replays upgrade steps 2 to 22 so that a fresh file ends
 * up with the same columns as an upgraded one. On a version change, onUpgrade walks each step
 * number above the stored version and hands it to a per-step method. Each step either adds columns
 * with ALTER TABLE, ignoring each failure on its own, or rebuilds a table and copies its rows
 * back. The table-definition getters return a DROP or a CREATE statement chosen by an int flag,
 * and callers run the DROP first.
 */
package com.torvodor.yoop.zdbvender.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteAbortException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.common.util.PictureUtil;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.storage.entity.ServerInfo;
import com.qualenor.msg_client.message.sqlite.SqliteHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All schema work goes through the onCreate and onUpgrade callbacks; the private methods below are
 * the steps they run, and each one works on the SQLiteDatabase passed in rather than opening its
 * own.
 */
public class SqliteDataBaseHelper extends SqliteHelper {
	/**
	 * 数据库版本号
	 */
	private static final int VERSION = 24;
	/**
	 * File name passed to the superclass together with VERSION; a different name would make the
	 * helper create and populate a separate database file.
	 */
	private static final String DATABASE_NAME = "vender_bussiness.db";
	private final String TAG = "SqliteDataBaseHelper";
	/**
	 * Read by CreatePictureTable to fetch the device IMEI for migrated photo rows. It is assigned
	 * before the constructor opens the database, because that open is when onCreate can run.
	 */
	private Context context;

	public SqliteDataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
		this.context = context;
		// Calling getWritableDatabase here opens the file at construction, so creation or upgrade
		// happens now rather than on the first query. Write-ahead logging is only requested above
		// API level 11.
		if (Build.VERSION.SDK_INT > 11) {
			// 开启预写日志
			getWritableDatabase().enableWriteAheadLogging();
		}
	}

	/**
	 * Builds a fresh schema, copies data from the older picture and server stores, and replays
	 * upgrade steps, all in one transaction.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		try {
			// Only the setTransactionSuccessful call at the end makes endTransaction commit. An
			// exception other than SQLiteAbortException skips that call, so the finally block
			// rolls everything back and the exception still reaches the caller.
			db.beginTransaction();
			// 先创建图片表，然后迁移旧的图片数据
			CreatePictureTable(db);
			// Uses create if not exists, so upgrade step 5, which calls it again, leaves the
			// existing table and its rows alone.
			createRecordOprationTable(db);
			// 订单缓存表
			db.execSQL(getOrderCache(1));
			// Each pair runs the type 1 DROP IF EXISTS before the type 0 CREATE, because those
			// CREATE statements lack IF NOT EXISTS and would fail on a leftover table.
			db.execSQL(getOrderCache(0));
			db.execSQL(getOrderDetailCache(1));
			db.execSQL(getOrderDetailCache(0));
			// 费用
			db.execSQL(getChargeCache(1));
			db.execSQL(getChargeCache(0));
			// 站点信息表
			db.execSQL(getSinteInfo(1));
			// The site table has to exist before translateSiteInfoData fills it at the end of this
			// transaction.
			db.execSQL(getSinteInfo(0));
			// 促销规则缓存表
			db.execSQL(getVenPromDiscruleCache(1));
			db.execSQL(getVenPromDiscruleCache(0));
			db.execSQL(getVenPromGoodsCache(1));
			db.execSQL(getVenPromGoodsCache(0));
			// 执行各版本的升级步骤
			onUpgrade(db, 1, 22);
			// 转移站点信息数据
			translateSiteInfoData(db);
			// By now the replayed steps have reshaped the fresh tables. Step 12 rebuilt
			// t_bus_ordercache without the cyclecode-to-discvalue columns made above, and steps 13
			// and 17 added them back, so the order of the steps matters. Step 23 is not replayed;
			// its three gift columns are already in the t_bus_orderdetailcache CREATE.
			db.setTransactionSuccessful();
		} catch (SQLiteAbortException e) {
			// Only this exception type is caught. The transaction then ends without being marked
			// successful, so none of onCreate's work is kept.
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		super.onUpgrade(db, oldVer, newVer);
		// Each pass walks from the step after oldVer up to newVer, so a step runs once per
		// database. The ALTER steps still swallow the duplicate-column error.
		for (int i = oldVer + 1; i <= newVer; i++) {
			// Example: upgrading a version 20 file to VERSION 24 gives i = 21, 22, 23 and 24,
			// which run steps 21, 22 and 23. Step 24 and the numbers with no case (2, 3, 7 to 10,
			// 14 and 15) fall through to default. A new schema change needs both a new case here
			// and a higher VERSION.
			switch (i) {
			case 4:
				alterPictureTable(db, 24);
				alterOrderCache(db, 24);
				break;
			case 5:
				alterOrderDetailCache(db, 24);
				alterNewPictureTable(db);
				createRecordOprationTable(db);
				break;
			case 6:
				alterOrderdetailcacheTable(db);
				break;
			case 11:
				alterTableByVer11(db);
				break;
			// Must come after step 11, because its copy selects giftqty, promqty and prommoney
			// from the old table and would fail if they were missing.
			case 12:
				alterTableByVer12(db);
				break;
			case 13:
				alterTableByVer13(db);
				break;
			case 16:
				alterTableByVer16(db);
				break;
			case 17:
				alterTableByVer17(db);
				break;
			case 18:
				alterTableByVer18(db);
				break;
			case 19:
				alterTableByVer19(db);
				break;
			case 20:
				alterTableByVer20(db);
				break;
			case 21:
				alterTableByVer21(db);
				break;
			case 22:
				alterTableByVer22(db);
				break;
			case 23:
				alterTableByVer23(db);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 将旧的图片路径表改为使用VisitPhotoBean类的新的图片路径表
	 * 
	 * @param db
	 */
	private void alterNewPictureTable(SQLiteDatabase db) {
		// Each ALTER sits in its own try. A column that already exists, as all four do on files
		// built by CreatePictureTable, then does not stop the remaining columns from being added.
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN sheetid bigint");
		} catch (Exception e1) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN local_sheetid bigint");
		} catch (Exception e1) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN type int");
		} catch (Exception e1) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN checked int");
		} catch (Exception e1) {
		}
		// This resets sheetid and type to 0 on every existing photo row.
		try {
			db.execSQL("update t_bus_visitphoto set sheetid=?,type=?", new Object[] { 0,
					0 });
		} catch (Exception e) {
		}

	}

	/**
	 * Adds linenum to lines cached before it existed. Tables from getOrderDetailCache already have
	 * it, so there the ALTER fails and is ignored.
	 */
	private void alterOrderdetailcacheTable(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN linenum int");
		} catch (Exception e) {
		}
	}

	/**
	 * 创建一个装载照片路径的缓存表，并把旧图片表中的数据迁移进来
	 * 
	 * @param db
	 */
	private void CreatePictureTable(SQLiteDatabase db) {
		// Same columns as the older layout plus sheetid, local_sheetid, type and checked, so
		// upgrade step 5 finds all four already present on new files.
		String sql = "create table if not exists t_bus_visitphoto "
				+ "(" + "busid varchar(30)," // 业务id,主键
				+ "deviceid varchar(30),"// 设备id
				+ "eid int,"// 人id
				+ "routeldid int,"// 路线id
				+ "coeid bigint," // 站点id
				+ "storename varchar(128)," // 站点名称
				+ "userid int," // 图片归属人
				+ "photodate varchar(20),"// 签到时间
				+ "fileurl varchar(128)," // 图片本地路径
				+ "picurl varchar(128)," // 上传后返回的图片地址，或图片本地路径
				+ "status int," // 图片状态
				+ "notes nvarchar(64)," // 备注
				+ "sheetid bigint,"
				+ "local_sheetid bigint," 
				+ "type int," // 图片类型 0 是门店需要 1是订单需要
				+ "checked int," // 图片是否裁剪过，0没剪过，1剪过
				+ "primary key(busid)" + ")";
		db.execSQL(sql);
		// 检查原来的表是否存有数据，有的话，填入新表中
		List<PictureInfo> old_pictures = PictureUtil.getAllDBpictureInfos();
		// Nothing is migrated when PictureUtil returns null or an empty list.
		if (old_pictures != null && old_pictures.size() != 0) {
			String insert_sql = "insert into t_bus_visitphoto(busid,deviceid,eid,routeldid,"
					+ "coeid,storename,userid,photodate,fileurl,picurl,status,notes) values(?,?,?,?,?,?,?,?,?,?,?,?)";
			// Last key handed out. Each busId is max(current millis, lastBusId + 1), so two
			// pictures copied within the same millisecond 1000 get the keys 1000 and 1001 and do
			// not clash on the busid primary key.
			long lastBusId = 0;
			for (PictureInfo info : old_pictures) {
				String picOwner = info.getPicOwner();
				// -1 stays in place for any owner part that cannot be parsed.
				int eid = -1;
				int userid = -1;
				// Only owners of the form userid@eid are migrated; a picture whose owner is empty
				// or has no @ is skipped and not copied.
				if (!TextUtils.isEmpty(picOwner) && picOwner.contains("@")) {
					try {
						// The two halves are parsed in turn. For an owner "12@x", userid becomes
						// 12, the second parse throws, and eid stays -1 after the stack trace is
						// printed.
						userid = Integer.valueOf(picOwner.split("@")[0]);
						eid = Integer.valueOf(picOwner.split("@")[1]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// 拍照时间
					String picTime = DateUtil.dateToString(
							new Date(info.getPicTime()),
							"yyyy-MM-dd HH:mm:ss");
					long busId = Math.max(System.currentTimeMillis(), lastBusId + 1);
					lastBusId = busId;
					// Twelve values fill the older columns: routeldid is 0, the picture URL goes
					// into both fileurl and picurl, and sheetid, local_sheetid, type and checked
					// stay null.
					db.execSQL(
							insert_sql,
							new Object[] { busId,
									DeviceUtil.getDeviceIMEI(context), eid, 0,
									info.getRefId(), info.getRefName(), userid,
									picTime, info.getPicUrl(), info.getPicUrl(),
									info.getPicStatus(), info.getPicMemo() });
				}
			}
		}
	}

	/**
	 * 调整旧图片储存表
	 * 
	 * @param db
	 * @param version
	 */
	private void alterPictureTable(SQLiteDatabase db, int version) {
		// The rebuild runs only when version is 4; for any other value the method returns without
		// touching the table.
		if (version == 4) {
			List<VisitPhotoBean> list_vpb = new ArrayList<VisitPhotoBean>();
			Cursor cursor = null;

			// Every row is read into beans first, because the table is dropped below. busid is
			// aliased to _id and read back under that name.
			try {
				String sql = "select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,"
						+ "fileurl,status,notes from t_bus_visitphoto";
				cursor = db.rawQuery(sql, null);

				while (cursor.moveToNext()) {
					VisitPhotoBean visitPhotoBean = new VisitPhotoBean();
					String busid = cursor.getString(cursor
							.getColumnIndex("_id"));
					String deviceid = cursor.getString(cursor
							.getColumnIndex("deviceid"));
					int meid = cursor.getInt(cursor.getColumnIndex("eid"));
					int routeldid = cursor.getInt(cursor
							.getColumnIndex("routeldid"));
					long mcoeid = cursor.getLong(cursor
							.getColumnIndex("coeid"));
					String storename = cursor.getString(cursor
							.getColumnIndex("storename"));
					String photodate = cursor.getString(cursor
							.getColumnIndex("photodate"));
					String fileurl = cursor.getString(cursor
							.getColumnIndex("fileurl"));
					int status = cursor.getInt(cursor.getColumnIndex("status"));
					String notes = cursor.getString(cursor
							.getColumnIndex("notes"));
					int userid = cursor.getInt(cursor.getColumnIndex("userid"));
					visitPhotoBean.setBusid(busid);
					visitPhotoBean.setDeviceId(deviceid);
					visitPhotoBean.setEid(meid);
					visitPhotoBean.setRouteldId(routeldid);
					visitPhotoBean.setCoEid(mcoeid);
					visitPhotoBean.setStoreName(storename);
					visitPhotoBean.setPhotoDate(photodate);
					visitPhotoBean.setFileUrl(fileurl);
					visitPhotoBean.setStatus(status);
					visitPhotoBean.setNotes(notes);
					visitPhotoBean.setUserId(userid);
					list_vpb.add(visitPhotoBean);
				}
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
			}
			// Drops the table and recreates it with the twelve-column layout that has no sheetid,
			// type or checked; upgrade step 5 adds those afterwards.
			String dropSql = "drop table t_bus_visitphoto";
			db.execSQL(dropSql);
			String createsql = "create table if not exists t_bus_visitphoto "
					+ "("
					+ "busid varchar(30)," // 业务id,主键
					+ "deviceid varchar(30),"// 设备id
					+ "eid int,"// 人id
					+ "routeldid int,"// 路线id
					+ "coeid bigint," // 站点id
					+ "storename varchar(128)," // 站点名称
					+ "userid int," // 图片归属人
					+ "photodate varchar(20),"// 签到时间
					+ "fileurl varchar(128)," // 图片本地路径
					+ "picurl varchar(128)," // 上传后返回的图片地址，或图片本地路径
					+ "status int," // 图片状态
					+ "notes nvarchar(64)," // 备注
					+ "primary key(busid)" + ")";
			db.execSQL(createsql);
			// Rows are written back from the saved beans. picurl is not in the insert list, so it
			// is null in every copied row.
			if (list_vpb != null && list_vpb.size() > 0) {
				for (VisitPhotoBean visitPhotoBean : list_vpb) {
					String insertSql = "insert into t_bus_visitphoto(busid,deviceid,eid,routeldid,"
							+ "coeid,storename,userid,photodate,fileurl,status,notes) values(?,?,?,?,?,?,?,?,?,?,?)";
					db.execSQL(
							insertSql,
							new Object[] { visitPhotoBean.getBusid(),
									visitPhotoBean.getDeviceId(),
									visitPhotoBean.getEid(),
									visitPhotoBean.getRouteldId(),
									visitPhotoBean.getCoEid(),
									visitPhotoBean.getStoreName(),
									visitPhotoBean.getUserId(),
									visitPhotoBean.getPhotoDate(),
									visitPhotoBean.getFileUrl(),
									visitPhotoBean.getStatus(),
									visitPhotoBean.getNotes() });
				}
			}

		}
	}

	/**
	 * 建立运营操作记录表
	 * 
	 * @param db
	 */
	private void createRecordOprationTable(SQLiteDatabase db) {
		// recordtype is the primary key, so the table holds one row per operation type, with
		// frequency as its count. Create if not exists lets both onCreate and step 5 call this.
		String sql1 = "create table if not exists t_opration_record "
				+ "("
				+ "recordtime varchar(64)," // 记录操作的时间
				+ "recordtype varchar(64)," // 记录操作类型
				+ "frequency int," // 操作次数
				+ "path varchar(128), " // 路径
				+ "primary key(recordtype)" + ")";

		db.execSQL(sql1);
	}

	/**
	 * 建立订单缓存表
	 * 
	 * @return
	 */
	private String getOrderCache(int type) {
		// Returns the CREATE statement for type 0, the DROP IF EXISTS for type 1, and the empty
		// initial string for any other type. The other getters below follow the same flag
		// convention.
		String s = "";
		if (type == 0) {
			Log.d(TAG, "建立缓存表");
			s = "create table t_bus_ordercache "
					+ "("
					+ "sheetid bigint,"// 单号
					+ "eid int," // 人id
					+ "userid int," // 用户id
					+ "storeid bigint," // 站点id
					+ "storename varchar(128)," // 站点名称
					+ "contact varchar(32)," // 联系人
					+ "contacttele varchar(32),"// 联系电话
					+ "storeaddress varchar(128)," // 送货地址
					+ "goodsqty int,"// 商品数
					+ "ordervalue decimal(12,2)," // 商品金额
					+ "disposedate varchar(20)," // 生成日期
					+ "stockid int," // 仓库id
					+ "stockname varchar(128)," // 仓库名称
					+ "agentmode int," // 订单处理方式
					+ "agenteid bigint," // 待定eid
					+ "agentename varchar(128)," // 待定人名称
					+ "notes varchar(128),"// 备注
					+ "ordertype int," // 订单类型
					+ "giftqty decimal(12,2)," // 赠品总数
					+ "promqty decimal(12,2)," // 促销数量
					+ "prommoney decimal(12,2)," // 促销金额
					+ "cyclecode varchar(128)," // 帐期
					+ "cyclename varchar(128)," // 帐期名称
					+ "acctperiod int," // 收款天数
					+ "returntype int," // 退货类型ID
					+ "returnname varchar(128)," // 退货类型NAME
					+ "transfercustid bigint," // 借货类型ID
					+ "transfername varchar(128)," // 借货类型NMAE
					+ "deptid int," // 单位id
					+ "deptname varchar(128)," // 单位名称
					+ "safepercent decimal(12,2)," // 滞销比例
					+ "defermark int," // 延期天数
					+ "discvalue decimal(12,2)," // 整单折扣
					+ "primary key(sheetid)" + ")";
		} else if (type == 1) {
			s = "drop table if exists t_bus_ordercache";
		}
		return s;

	}

	/**
	 * 更新订单缓存表
	 * 
	 * @param db
	 * @param version
	 */
	private void alterOrderCache(SQLiteDatabase db, int version) {
		// As with the picture table, the rebuild runs only for version 4. It reads every row,
		// drops the table, recreates it with an 18-column layout and inserts the saved rows.
		if (version == 4) {
			List<OrderCacheBean> list_ocb = new ArrayList<OrderCacheBean>();
			Cursor cursor_order = null;

			try {
				StringBuffer sql_order = new StringBuffer();
				sql_order.append("select sheetid as _id,eid,userid,storeid,storename,"
						+ "goodsqty,ordervalue,disposedate,stockid,stockname,contact,contacttele,"
						+ "storeaddress,agentmode,agenteid,agentename,notes,ordertype ");
				sql_order.append("from t_bus_ordercache ");

				cursor_order = db.rawQuery(sql_order.toString(), null);

				while (cursor_order.moveToNext()) {
					long sheetid = cursor_order.getLong(cursor_order
							.getColumnIndex("_id"));
					int myeid = cursor_order.getInt(cursor_order
							.getColumnIndex("eid"));
					int userid = cursor_order.getInt(cursor_order
							.getColumnIndex("userid"));
					long storeid = cursor_order.getLong(cursor_order
							.getColumnIndex("storeid"));
					String storename = cursor_order.getString(cursor_order
							.getColumnIndex("storename"));
					String contact = cursor_order.getString(cursor_order
							.getColumnIndex("contact"));
					String contacttele = cursor_order.getString(cursor_order
							.getColumnIndex("contacttele"));
					String storeaddress = cursor_order.getString(cursor_order
							.getColumnIndex("storeaddress"));
					int goodsqty = cursor_order.getInt(cursor_order
							.getColumnIndex("goodsqty"));
					double ordervalue = cursor_order.getDouble(cursor_order
							.getColumnIndex("ordervalue"));
					String disposedate = cursor_order.getString(cursor_order
							.getColumnIndex("disposedate"));
					int stockid = cursor_order.getInt(cursor_order
							.getColumnIndex("stockid"));
					String stockname = cursor_order.getString(cursor_order
							.getColumnIndex("stockname"));
					int agentmode = cursor_order.getInt(cursor_order
							.getColumnIndex("agentmode"));
					int agenteid = cursor_order.getInt(cursor_order
							.getColumnIndex("agenteid"));
					String agentename = cursor_order.getString(cursor_order
							.getColumnIndex("agentename"));
					String notes = cursor_order.getString(cursor_order
							.getColumnIndex("notes"));
					int ordertype = cursor_order.getInt(cursor_order
							.getColumnIndex("ordertype"));

					OrderCacheBean orderCacheBean = new OrderCacheBean();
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
					// 其余的暂时不获取
					list_ocb.add(orderCacheBean);
				}
				if (cursor_order != null) {
					cursor_order.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
			}

			// The recreated layout has none of the later columns such as giftqty or cyclecode;
			// steps 11, 13 and 17 add them when they run afterwards.
			String dropSql = "drop table if exists t_bus_ordercache";
			db.execSQL(dropSql);
			String createSql = "create table t_bus_ordercache " + "("
					+ "sheetid bigint," + "eid int," + "userid int,"
					+ "storeid bigint," + "storename varchar(128),"
					+ "contact varchar(32)," + "contacttele varchar(32),"
					+ "storeaddress varchar(128)," + "goodsqty int,"
					+ "ordervalue decimal(12,2)," + "disposedate varchar(20),"
					+ "stockid int," + "stockname varchar(128),"
					+ "agentmode int," + "agenteid bigint,"
					+ "agentename varchar(128)," + "notes varchar(128),"
					+ "ordertype int," + "primary key(sheetid)" + ")";
			db.execSQL(createSql);

			if (list_ocb != null && list_ocb.size() > 0) {
				for (OrderCacheBean orderCacheBean : list_ocb) {
					db.execSQL(
							"insert into t_bus_ordercache(sheetid,"
									+ "eid,userid,storeid,storename,contact,"
									+ "contacttele,storeaddress,goodsqty,ordervalue,disposedate,stockid,"
									+ "stockname,agentmode,agenteid,agentename,notes,ordertype) values"
									+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { orderCacheBean.getSheetId(),
									orderCacheBean.getEid(),
									orderCacheBean.getUserId(),
									orderCacheBean.getStoreId(),
									orderCacheBean.getStoreName(),
									orderCacheBean.getContact(),
									orderCacheBean.getContactTele(),
									orderCacheBean.getStoreAddress(),
									orderCacheBean.getGoodsQty(),
									orderCacheBean.getOrderValue(),
									orderCacheBean.getDisposeDate(),
									orderCacheBean.getStockId(),
									orderCacheBean.getStockName(),
									orderCacheBean.getAgentMode(),
									orderCacheBean.getAgenteId(),
									orderCacheBean.getAgenteName(),
									orderCacheBean.getNotes(),
									orderCacheBean.getOrderType() });
				}

			}
		}
	}

	/**
	 * 更新订单缓存明细表
	 * 
	 * @param db
	 * @param version
	 */
	private void alterOrderDetailCache(SQLiteDatabase db, int version) {
		// Runs only for version 5, in the same order of steps: read every line into beans, drop
		// the table, recreate it, then insert the saved lines.
		if (version == 5) {
			List<OrderDetailCacheBean> list_ocb = new ArrayList<OrderDetailCacheBean>();
			Cursor cursor_order = null;

			try {
				StringBuffer sql_order = new StringBuffer();
				sql_order.append("select sheetid as _id,goodsid,bulkqty,packqty,"
						+ "giftqty,giftnotes,giftvalue,giftchargename,bulkprice,packprice,"
						+ "paraid ,paravalue, batchid, notes from t_bus_orderdetailcache");

				cursor_order = db.rawQuery(sql_order.toString(), null);

				while (cursor_order.moveToNext()) {
					long sheetid = cursor_order.getLong(cursor_order
							.getColumnIndex("_id"));
					int goodsid = cursor_order.getInt(cursor_order
							.getColumnIndex("goodsid"));
					double bulkqty = cursor_order.getDouble(cursor_order
							.getColumnIndex("bulkqty"));
					double packqty = cursor_order.getDouble(cursor_order
							.getColumnIndex("packqty"));
					double giftqty = cursor_order.getDouble(cursor_order
							.getColumnIndex("giftqty"));
					String giftnotes = cursor_order.getString(cursor_order
							.getColumnIndex("giftnotes"));
					int giftvalue = cursor_order.getInt(cursor_order
							.getColumnIndex("giftvalue"));
					String giftchargename = cursor_order.getString(cursor_order
							.getColumnIndex("giftchargename"));
					double bulkprice = cursor_order.getDouble(cursor_order
							.getColumnIndex("bulkprice"));
					double packprice = cursor_order.getDouble(cursor_order
							.getColumnIndex("packprice"));
					int paraid = cursor_order.getInt(cursor_order
							.getColumnIndex("paraid"));
					String paravalue = cursor_order.getString(cursor_order
							.getColumnIndex("paravalue"));
					String batchNumber = cursor_order.getString(cursor_order
							.getColumnIndex("batchid"));
					String notes = cursor_order.getString(cursor_order
							.getColumnIndex("notes"));

					OrderDetailCacheBean orderDetailCacheBean = new OrderDetailCacheBean();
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

					list_ocb.add(orderDetailCacheBean);
				}
				if (cursor_order != null) {
					cursor_order.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
			}

			String dropSql = "drop table if exists t_bus_orderdetailcache";
			db.execSQL(dropSql);
			// This layout has no havprom, linenum, safeday, producedate or attacphotourl; steps 6,
			// 11 and 16 add those back.
			String createSql = "create table t_bus_orderdetailcache " + "("
					+ "sheetid bigint," + "goodsid int,"
					+ "bulkqty decimal(12,4)," + "packqty decimal(12,4),"
					+ "giftqty decimal(12,4)," + "giftnotes varchar(128),"
					+ "giftvalue int," + "giftchargename varchar(128),"
					+ "bulkprice decimal(12,4)," + "packprice decimal(12,4),"
					+ "paraid int," + "paravalue varchar(128),"
					+ "notes varchar(128)," + "primary key(sheetid,goodsid)"
					+ ")";
			db.execSQL(createSql);

			if (list_ocb != null && list_ocb.size() > 0) {
				for (OrderDetailCacheBean orderCacheBean : list_ocb) {
					db.execSQL(
							"insert into t_bus_orderdetailcache(sheetid,goodsid,bulkqty,"
									+ "packqty,giftqty,giftnotes,giftvalue,giftchargename,bulkprice,packprice,paraid,"
									+ "paravalue,notes) values"
									+ "(?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { orderCacheBean.getSheetId(),
									orderCacheBean.getGoodsId(),
									orderCacheBean.getBulkQty(),
									orderCacheBean.getPackQty(),
									orderCacheBean.getGiftQty(),
									orderCacheBean.getGiftNotes(),
									orderCacheBean.getGiftvalue(),
									orderCacheBean.getGiftchargename(),
									orderCacheBean.getBulkPrice(),
									orderCacheBean.getPackPrice(),
									orderCacheBean.getParaId(),
									orderCacheBean.getParaValue(),
									orderCacheBean.getNotes() });
				}

			}
		}
	}

	/**
	 * 建立缓存明细表
	 * 
	 * @return
	 */
	private String getOrderDetailCache(int type) {
		// This layout already holds every column that steps 6, 11, 16 and 23 add, and steps 21 and
		// 22 add replenishmentgoods, bprodate and eprodate on top of it.
		String s = "";
		if (type == 0) {
			Log.d(TAG, "建立缓存明细表");
			s = "create table t_bus_orderdetailcache "
					+ "("
					+ "sheetid bigint,"// 单号
					+ "goodsid int," // 商品id
					+ "bulkqty decimal(12,4)," // 整件量
					+ "packqty decimal(12,4)," // 包装量
					+ "giftqty decimal(12,4)," // 赠品量
					+ "giftnotes varchar(128),"// 赠品标记
					+ "giftvalue int," // 赠品积分
					+ "giftchargename varchar(128)," // 赠品费用名称
					+ "bulkprice decimal(12,4)," // 整件价
					+ "packprice decimal(12,4)," // 包装价
					+ "paraid int," // 支付方式
					+ "paravalue varchar(128)," // 支付日期
					+ "batchid varchar(128)," // 批次
					+ "notes varchar(128)," // 备注
					+ "havprom int," // 是否有促销品
					+ "linenum int," // 行号
					+ "safeday int," // 保质期
					+ "producedate varchar(128)," // 生产日期
					+ "attacphotourl varchar(128)," // 图片路径
					+ "primary key(sheetid,goodsid)" + ")";
		} else if (type == 1) {
			s = "drop table if exists t_bus_orderdetailcache";
		}
		return s;

	}

	/**
	 * 建立费用明细表
	 * 
	 * @return
	 */
	private String getChargeCache(int type) {
		String s = "";
		if (type == 0) {
			Log.d(TAG, "建立费用明细表");
			// id is an AUTOINCREMENT key, so repeated charges for one sheet and goods are kept as
			// separate rows. batchid is already here, so step 11's ALTER for it fails and is
			// ignored on fresh files.
			s = "create table t_bus_charge_cache "
					+ "("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "objectid bigint,"
					+ "chargeid int,"
					+ "chargename varchar(128),"
					+ "chargetype int,"
					+ "sheetid bigint,"
					+ "goodsid int,"
					+ "chargeqty decimal(12,4),"
					+ "packunitqty decimal(12,4),"
					+ "chargevalue decimal(12,4),"
					+ "brandid int," // 货品品牌id
					+ "brandname varchar(128)," // 货品品牌NAME
					+ "batchid varchar(128)," // 批次
					+ "notes varchar(128)" // 备注
					+ ")";
		} else if (type == 1) {
			s = "drop table if exists t_bus_charge_cache";
		}
		return s;
	}

	/**
	 * 专柜特价免谈的规则缓存表
	 * 
	 * @return
	 */
	private String getVenPromDiscruleCache(int type) {
		String s = "";
		if (type == 0) {
			Log.d(TAG, "建立促销规则表");
			// rebateflag is not part of this CREATE; on fresh files it comes from step 19, which
			// onCreate's replay runs.
			s = "create table t_bus_ven_prom_discrule_cache "
					+ "("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "sheetid bigint,"
					+ "goodsid bigint,"
					+ "proid bigint,"
					+ "discid bigint,"
					+ "disctype int,"
					+ "calctype int,"
					+ "calcvalue decimal(12,4),"
					+ "discvalue decimal(12,4),"
					+ "goodstype int,"
					+ "giftlist text,"
					+ "disclist text,"
					+ "enableforce  int," // 促销优惠可开可关
					+ "selected int" // 客户经理使用可开可关的促销政策是否勾选
					+ ")";
		} else if (type == 1) {
			s = "drop table if exists t_bus_ven_prom_discrule_cache";
		}
		return s;
	}

	/**
	 * 专柜组合促销商品的规则缓存表
	 * 
	 * @return
	 */
	private String getVenPromGoodsCache(int type) {
		String s = "";
		if (type == 0) {
			Log.d(TAG, "建立组合促销商品表");
			// Each row stores a sheetid, proid, discid and goodsid under its own AUTOINCREMENT id.
			// No uniqueness is enforced, so the same combination can appear more than once.
			s = "create table t_bus_ven_prom_goods_cache " + "("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT," + "sheetid bigint,"
					+ "proid bigint," + "discid bigint," + "goodsid bigint)";
		} else if (type == 1) {
			s = "drop table if exists t_bus_ven_prom_goods_cache";
		}
		return s;
	}

	/**
	 * 建立站点信息表
	 * 
	 * @return
	 */
	private String getSinteInfo(int type) {
		String s = "";
		if (type == 0) {
			Log.d(TAG, "建立主站信息表");
			// There is no primary key, so the same serverkey can appear in several rows.
			s = "create table t_sys_siteinfo" + " (" + "serverkey varchar(32)"
					+ ",modifytime bigint" + ",serverurl varchar(64)"
					+ ",servertype varchar(8)" + ",serverid varchar(16))";
		} else if (type == 1) {
			s = "drop table if exists t_sys_siteinfo";
		}
		return s;
	}

	/**
	 * 转移站点信息数据到数据库
	 * 
	 * @param db
	 */
	private void translateSiteInfoData(SQLiteDatabase db) {
		// Copies every ServerInfo held by the application's current operator into t_sys_siteinfo.
		// Any exception is printed and swallowed, so a failed copy does not stop onCreate from
		// continuing.
		try {
			List<ServerInfo> servers = TempletApplication.getInstance()
					.getCurrentBOperator().findAll(ServerInfo.class);
			if (servers != null) {
				// The argument array below follows this column order, not the order in which the
				// table declares its columns.
				String columns = "modifytime,serverurl,servertype,serverid,serverkey";
				String sql_insert = "insert into t_sys_siteinfo (" + columns
						+ ") values (?,?,?,?,?)";
				for (ServerInfo info : servers) {
					// Each insert gets its own transaction. Inside onCreate these nest in the
					// outer one, so their rows are only stored when the outer transaction commits.
					db.beginTransaction();
					db.execSQL(
							sql_insert,
							new Object[] { info.getModifyTime(),
									info.getServerUrl(), info.getServerType(),
									info.getServerId(), info.getServerKey() });
					db.setTransactionSuccessful();
					db.endTransaction();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds promotion totals to order headers, a promotion flag to lines and batchid to charges. On
	 * fresh files every one of these already exists, and each failure is ignored on its own.
	 */
	private void alterTableByVer11(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN giftqty decimal(12,2)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN promqty decimal(12,2)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN prommoney decimal(12,2)");
		} catch (Exception e) {
		}
		// 是否有促销优惠
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN havprom int");
		} catch (Exception e) {
		}
		// 批次
		try {
			db.execSQL("ALTER TABLE t_bus_charge_cache ADD COLUMN batchid varchar(128)");
		} catch (Exception e) {
		}
	}

	/**
	 * 重建订单缓存表，并把原表数据迁移到新表中
	 * 
	 * @param db
	 */
	private void alterTableByVer12(SQLiteDatabase db) {
		// Rebuilds the table in four steps inside one transaction: rename it, create the new
		// layout, copy with INSERT ... SELECT, then drop the old copy. The old table is only gone
		// if the copy succeeded.
		try {
			db.beginTransaction();
			// 改表名
			db.execSQL("ALTER TABLE t_bus_ordercache RENAME TO tmp_t_bus_ordercache;");
			// This layout omits the columns from cyclecode to discvalue that onCreate's CREATE
			// has; steps 13 and 17 re-add them empty.
			String sql = "create table t_bus_ordercache "
					+ "("
					+ "sheetid bigint,"// 单号
					+ "eid int," // 人id
					+ "userid int," // 用户id
					+ "storeid bigint," // 站点id
					+ "storename varchar(128)," // 站点名称
					+ "contact varchar(32)," // 联系人
					+ "contacttele varchar(32),"// 联系电话
					+ "storeaddress varchar(128)," // 送货地址
					+ "goodsqty int,"// 商品数
					+ "ordervalue decimal(12,2)," // 商品金额
					+ "disposedate varchar(20)," // 生成日期
					+ "stockid int," // 仓库id
					+ "stockname varchar(128)," // 仓库名称
					+ "agentmode int," // 订单处理方式
					+ "agenteid bigint," // 待定eid
					+ "agentename varchar(128)," // 待定人名称
					+ "notes varchar(128)," + "ordertype int," // 订单类型
					+ "giftqty decimal(12,2)," // 赠品总数
					+ "promqty decimal(12,2)," // 促销数量
					+ "prommoney decimal(12,2)," // 促销金额
					+ "primary key(sheetid)" + ")";
			db.execSQL(sql);

			// 转移数据
			db.execSQL("INSERT INTO t_bus_ordercache("
					+ "sheetid,eid,userid, storeid, storename, contact, contacttele, storeaddress, "
					+ "goodsqty, ordervalue, disposedate, stockid, stockname, agentmode, agenteid, "
					+ "agentename, notes, ordertype, giftqty, promqty, prommoney) "
					+ "SELECT sheetid,eid,userid, storeid, storename, contact, contacttele, storeaddress, "
					+ "goodsqty, ordervalue, disposedate, stockid, stockname, agentmode, agenteid, "
					+ "agentename, notes, ordertype, giftqty, promqty, prommoney "
					+ "FROM tmp_t_bus_ordercache");
			// 删除临时表
			db.execSQL("DROP TABLE tmp_t_bus_ordercache;");

			// If any statement throws, this is skipped and endTransaction rolls back the rename.
			// When called from onCreate, SQLiteDatabase then treats the whole nested transaction
			// as failed, and the outer one rolls back too.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 添加了新的帐期的属性值
	 * 
	 * @param db
	 */
	private void alterTableByVer13(SQLiteDatabase db) {

		// Payment-cycle columns. On fresh files these restore what step 12's rebuild removed.
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN cyclecode varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN cyclename varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN acctperiod int");
		} catch (Exception e) {
		}
	}

	/**
	 * 新增了保质期，生产日期，图片路径
	 * 
	 * @param db
	 */
	private void alterTableByVer16(SQLiteDatabase db) {

		// Already present on tables built by getOrderDetailCache, so these only take effect on
		// older upgraded tables.
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN safeday int");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN producedate varchar(128)");
		} catch (Exception e) {
		}
		// 图片路径
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN attacphotourl varchar(128)");
		} catch (Exception e) {
		}
	}

	/**
	 * 专柜加订单增加属性值，退货类型，借货，开单单位，滞销比例，延期天数，整单折扣
	 * 
	 * @param db
	 */
	private void alterTableByVer17(SQLiteDatabase db) {

		// Nine header columns. On fresh files step 12's rebuild removed them, and they come back
		// here with no values.
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN returntype int");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN returnname varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN transfercustid bigint");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN transfername varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN deptid int");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN deptname varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN safepercent decimal(12,2)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN defermark int");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN discvalue decimal(12,2)");
		} catch (Exception e) {
		}
	}

	/**
	 * 照片签到添加照片类型，照片标题，提交人名称，照片类型名称
	 * 
	 * @param db
	 */
	private void alterTableByVer18(SQLiteDatabase db) {
		// No CREATE of t_bus_visitphoto in this class includes these four columns, so this step is
		// the only place they are made. Unlike most steps, the first failure is printed.
		System.out.println("----------alterTableByVer18-------");
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN phototype int");
		} catch (Exception e) {
			System.out.println("----------Exception-------" + e.getMessage());
		}
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN phototitle varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN username varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN phototypestr varchar(128)");
		} catch (Exception e) {
		}
	}

	/**
	 * 促销规则添加返利标记
	 * 
	 * @param db
	 */
	private void alterTableByVer19(SQLiteDatabase db) {

		// rebateflag exists only through this step.
		try {
			db.execSQL("ALTER TABLE t_bus_ven_prom_discrule_cache ADD COLUMN rebateflag int");
		} catch (Exception e) {
		}
	}

	/**
	 * 订单添加配送类型
	 * 
	 * @param db
	 */
	private void alterTableByVer20(SQLiteDatabase db) {

		// sendtype and sendtypename appear in no CREATE here, so this step is what makes them; the
		// first failure's message is printed to standard output.
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN sendtype int");
		} catch (Exception e) {
			System.out.println("-----Exception-----" + e.getMessage());
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN sendtypename varchar(128)");
		} catch (Exception e) {
		}
	}

	/**
	 * 订单添加销售类型，明细添加补货商品标识
	 * 
	 * @param db
	 */
	private void alterTableByVer21(SQLiteDatabase db) {

		// The sale type columns on headers and replenishmentgoods on lines appear in no CREATE
		// here, so this is the only step that makes them.
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN saletype int");
		} catch (Exception e) {
			System.out.println("-----Exception-----" + e.getMessage());
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN saletypename varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN replenishmentgoods int");
		} catch (Exception e) {
		}
	}

	/**
	 * 订单主表和明细表添加生产日期段属性
	 * 
	 * @param db
	 */
	private void alterTableByVer22(SQLiteDatabase db) {

		// Production date range on both the header and line tables; like steps 20 and 21, these
		// columns come only from this step.
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN bprodate varchar(128)");
		} catch (Exception e) {
			System.out.println("-----Exception-----" + e.getMessage());
		}
		try {
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN eprodate varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN bprodate varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN eprodate varchar(128)");
		} catch (Exception e) {
		}
	}

	/**
	 * 订单添加赠品信息
	 * 
	 * @param db
	 */
	private void alterTableByVer23(SQLiteDatabase db) {
		// Only matters for upgraded tables. The CREATE in getOrderDetailCache already has these
		// three columns, and onCreate's replay stops at step 22, so fresh files never run this
		// step.
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN giftnotes varchar(128)");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN giftvalue int");
		} catch (Exception e) {
		}
		try {
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN giftchargename varchar(128)");
		} catch (Exception e) {
		}
	}
}
