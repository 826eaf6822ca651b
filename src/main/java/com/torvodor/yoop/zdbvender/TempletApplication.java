/*
 * Application subclass that boots the app. It loads multidex and starts hot-patch polling in every
 * process. Only in the process named after the package does it read manifest meta-data into static
 * branding and feature fields, then prepare server addresses, the map SDK, the network queue,
 * logging, crash capture, local storage and three upload services. Static fields and getInstance
 * give the rest of the app the instance and its session, location and service references. It also
 * offers private-file object caching through saveObject and readObject, and keeps an activity list
 * that exit finishes.
 */
package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.UncaughtExpLog;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.CrashUtils;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.RequestQueueInstance;
import com.torvodor.yoop.zdbvender.common.util.ServerAddrBean;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.util.Utils;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadService;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.yoop.zdbvender.service.impl.InspectStoreService;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;
import com.torvodor.yoop.zdbvender.storage.InspectStorePictureStorage;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.yoop.zdbvender.storage.VenderServerStorage;
import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.server.callback.TinkerPatchRequestCallback;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;
import com.tinkerpatch.sdk.tinker.service.TinkerServerResultService;

import framework.utils.DbUtils;
import framework.utils.volley.RequestQueue;
import framework.utils.volley.VolleyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TempletApplication extends MultiDexApplication{
	private static final String TAG=TempletApplication.class.getSimpleName();
	/**
	 * Last action received by SDKReceiver, either the map SDK permission-check error or its
	 * network error. It stays null until one arrives.
	 */
	public static String ABIDU_BROADCAST_ACTION;
	/**
	 * 系统当前版本Name
	 */
	public static String APPLICATION_VERSION;
	/**
	 * 系统当前版本号
	 */
	public static int APPLICATION_VERSION_CODE;
	/**
	 * 文件分隔符
	 */
	private static final String FILE_SEP = System.getProperty("file.separator");

	/**
	 * 保存Application实例
	 */
	public static TempletApplication APPLICATION;

	/**临时存放订货商品列表**/
    public static List<GoodsBean> mTempOrderGoodsList = new ArrayList<GoodsBean>();
    public static String mTempOrderGoodsString ="";
    /**临时存放报货商品列表**/
    public static List<GoodsBean> mTempReportOrderGoodsList = new ArrayList<GoodsBean>();
    /** 临时存放退货商品列表**/
    public static List<GoodsBean> mTempRetGoodsList= new ArrayList<GoodsBean>();

	/**程序运行屏幕宽高**/
	public static int SCREENWIDTH,SCREENHEIGHT,STATUSBARHEIGHT;

	/**
	 * Defaults to 10, the value isStandardAppType treats as standard. onCreate overrides it from
	 * the appType meta-data, and because getInt uses the current value as its default, a missing
	 * key keeps 10.
	 */
	public static int appType=10;
	
	public static String mAppProvider="";//当前渠道
	public static int mAppStartImage;//启动页
	public static int mLoginIcon;//登录页logo图标
	public static int mAboutIcon;//关于页图标
	public static int mAppIcon;//app桌面图标
	public static int mAppIcon80;//通知栏
	public static int mAppIcon180;//app桌面高清图标
	public static int mExperienceIcon;//登录页仅体验点击图标
	//start==>控制控件显示
	public static boolean mShowSpread=true;//是否显示业务拓展列表
	public static String mWxAppKey ="";
	public static String mAppName ="";//app名称
	public static String mApkName ="";//apk名称
	public static String mPhoneNumber ="";//客服电话
	public static String mCompanyName ="";//发货单抬头(公司名称)
	public static boolean mShowShareView=true;//是否显示分享
	/**是否显示贷款**/
	public static boolean mShowLoan=true;
	public static String mCompanyUrl ="";//公司主页
	public static String mTelNumber ="";//企业联系人电话
	public static String mAppNo ="";//app编号

	public static String qq1 ="";//第一个QQ
	public static String qq2 ="";//第二个QQ
	/**用户协议路径**/
	public static String mUserProtocolUrl ="";
	public static String mPrivateProtocolUrl ="";
	//end==>控制控件显示

	public static String settingServiceClassName="com.torvodor.yoop.zdb.service.MessageService";
	public static String pushServiceClassName="com.torvodor.yoop.zdbvender.business.message.PushService";
	private DbUtils currentBOperator =null;

	private Session currentSession = null;

	private MyLocation currentLocation = null;
	/**
	 * 巡店上传服务
	 */
	private InspectStoreService inspectStoreService=null;
	private ChargePicUploadService mChargePicUploadService =null;
	private ImageUploadService mImageUploadService =null;
	/**
	 * 动态密钥列表
	 */
	private ArrayList<String> setkeys = new ArrayList<String>();
	public ArrayList<Activity> stack = new ArrayList<Activity>();
	public ArrayList<Activity> nearBusinessStack = new ArrayList<Activity>();


	public InspectStoreService getInspectStoreService() {
		return inspectStoreService;
	}

	public void setInspectStoreService(InspectStoreService inspectStoreService) {
		this.inspectStoreService = inspectStoreService;
	}

	public Session getCurrentSession() {
		return currentSession;
	}

	public void setCurrentSession(Session currentSession) {
		this.currentSession = currentSession;
	}

	public MyLocation getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(MyLocation currentLocation) {
		this.currentLocation = currentLocation;
	}

	public DbUtils getCurrentBOperator() {
		return currentBOperator;
	}

	public void setCurrentBOperator(DbUtils cBOperator) {
		this.currentBOperator = cBOperator;
	}

	public ArrayList<String> getSetkeys() {
		return setkeys;
	}

	public void setSetkeys(ArrayList<String> setkeys) {
		this.setkeys = setkeys;
	}
	/**
	 * 单例模式，获取instance实例
	 * 
	 * @return
	 */
	public static synchronized TempletApplication getInstance() {
		// Null until onCreate assigns APPLICATION, so anything running earlier, such as code
		// reached from attachBaseContext, gets null.
		return APPLICATION;
	}


	public ChargePicUploadService getChargePicUploadService() {
		return mChargePicUploadService;
	}

	public void setChargePicUploadService(ChargePicUploadService chargePicUploadService) {
		mChargePicUploadService = chargePicUploadService;
	}
	public ImageUploadService getImageUploadService() {
		return mImageUploadService;
	}

	public void setImageUploadService(ImageUploadService imageUploadService) {
		mImageUploadService = imageUploadService;
	}

	/**
	 * 刷新设备ID
	 */
	public static void refreshDevid(){
		// Reads the device IMEI through DeviceUtil using APPLICATION, so it must run after
		// onCreate. The result is kept globally in Constant.IMEI.
		Constant.IMEI= DeviceUtil.getDeviceIMEI(APPLICATION);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Loads the secondary dex files right after the base context is attached, before onCreate
		// touches classes that may live in them.
		MultiDex.install(this);

	}


	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance works in every process, including the ones that skip the rest
		// of the setup below.
		APPLICATION = this;

		// Runs before the process check, so patch polling is set up in every process of the app.
		initTinkerPatch();

		// Only the main process, whose name equals the package name, does the heavy setup. Other
		// processes of the app stop after patching, and a null name also skips it.
		String processName = ApplicationUtil.getProcessName(this, android.os.Process.myPid());

		if (processName != null) {
			if(processName.equals(getPackageName())) {
				String 	basePackageName=null;
				try {
							// Bundle getters return null, 0 or false for missing keys. For
							// example, a manifest without showSpread turns mShowSpread from true
							// to false, and a missing startImage leaves mAppStartImage at 0.
							ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
							if (appInfo != null) {
								basePackageName= appInfo.metaData.getString("basePackageName");
								appType=appInfo.metaData.getInt("appType",appType);
								mAppProvider=appInfo.metaData.getString("providerData");
								mShowSpread=appInfo.metaData.getBoolean("showSpread");
								mWxAppKey=appInfo.metaData.getString("wxAppkey");
								mAppName = appInfo.metaData.getString("appName");
								mApkName = appInfo.metaData.getString("apkName");

								mAppStartImage=appInfo.metaData.getInt("startImage");
								mLoginIcon=appInfo.metaData.getInt("loginIcon");
								mAboutIcon=appInfo.metaData.getInt("aboutIcon");
								mAppIcon=appInfo.metaData.getInt("appIcon");
								mAppIcon80=appInfo.metaData.getInt("appIcon80");
								mAppIcon180=appInfo.metaData.getInt("appIcon180");
								mExperienceIcon=appInfo.metaData.getInt("experienceIcon");
								mPhoneNumber = appInfo.metaData.getString("phoneNumber");
								if(mPhoneNumber!=null){
									// Strips double-quote characters, so a value stored with
									// quotes around it is used bare.
									mPhoneNumber=mPhoneNumber.replace("\"","");
								}
								mCompanyName = appInfo.metaData.getString("companyName");
								mShowShareView=appInfo.metaData.getBoolean("showShare");
								mCompanyUrl = appInfo.metaData.getString("companyUrl");
								mTelNumber = appInfo.metaData.getString("telNumber");
								mShowLoan = appInfo.metaData.getBoolean("showLoan");
								mAppNo = appInfo.metaData.getString("appno");

								// These overwrite the class-name defaults declared above, and
								// become null if the keys are missing.
								settingServiceClassName=appInfo.metaData.getString("settingServiceName");
								pushServiceClassName=appInfo.metaData.getString("pushServiceProcessName");

								qq1=appInfo.metaData.getString("qq1").replace("\"","");
								qq2=appInfo.metaData.getString("qq2").replace("\"","");

								mUserProtocolUrl= appInfo.metaData.getString("user_protocol_url");
								mPrivateProtocolUrl= appInfo.metaData.getString("private_protocol_url");
									}
							}
				catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}

				ServerAddrBean serverAddr = ServerUrlManagerUtils.getServerAddr(this);
				// Rewrites the saved server addresses when none exist or their stored version is
				// below ServerUrlManagerUtils.VERSION. A stale record keeps its run mode: stored
				// version 1 against VERSION 2 re-inits with the old mode. With no record at all,
				// it starts in RELESE mode.
				if(serverAddr == null || serverAddr.getVersion() < ServerUrlManagerUtils.VERSION){
					// 版本号过期，需要重写
					if(serverAddr != null){
						ServerUrlManagerUtils.init(this, serverAddr.getRunMode());
					} else {
						ServerUrlManagerUtils.init(this, ServerAddrBean.RELESE);
					}
				}

				// 百度sdk
				// 在使用 SDK 各组件之前初始化 context 信息
				SDKInitializer.initialize(this);

				// Registers for the map SDK's error broadcasts right after the SDK has been
				// initialized.
				initBaiDuSDKReceiver();

				// Creates the shared request queue holder now, so getRequestQueue later reuses it.
				RequestQueueInstance.getInstance(this);

				// Falls back to the running package when the manifest gives no basePackageName.
				// The version lookup below uses this name.
				Constant.PACKAGENAME = basePackageName == null ? getPackageName() : basePackageName;

				APPLICATION = this;
				// Screen size in pixels from the current display metrics, recorded once at
				// startup.
				SCREENWIDTH = Integer.valueOf(APPLICATION.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
				SCREENHEIGHT = Integer.valueOf(APPLICATION.getApplicationContext().getResources().getDisplayMetrics().heightPixels);

				// volley log设置
				VolleyLog.DEBUG = isApkDebugable(APPLICATION);
				// Version fields are read for Constant.PACKAGENAME. If that package is not
				// installed, the exception is ignored, so APPLICATION_VERSION stays null and
				// APPLICATION_VERSION_CODE stays 0.
				try {
					PackageInfo localPackageInfo = APPLICATION.getPackageManager().getPackageInfo(Constant.PACKAGENAME, 0);
					APPLICATION_VERSION = localPackageInfo.versionName;
					APPLICATION_VERSION_CODE = localPackageInfo.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
				}

				LogUtils.initLogPath(this);

				// 实例化工具类
				UncaughtExpLog uncaughtExp = UncaughtExpLog.getInstance();
				// 初始化未捕获异常捕获器
				uncaughtExp.init(this);

				// Builds sdcard path/zdb/vender/log with the platform separator. The same
				// directory feeds both LogUtil and CrashUtils below.
				String _strLogPath = FileUtil.getSdcardPath(this)+ FILE_SEP + "zdb" + FILE_SEP + "vender" + FILE_SEP + "log";


		//初始化工具类
		Utils.init(this);
		//进行一些必要的初始化
		new LogUtil.Builder()
				.setDir(_strLogPath)        //设置保存日志的目录
				.setLog2FileSwitch(true)   //设置是否保存到文件
				.setLogSwitch(true)        //设置打印日志开关
				.setConsoleSwitch(true)   //设置控制台打印日志开关
				.setAutoDelCycle(7);       //设置自动清理周期天数
		// Crash logs go to the same directory configured for LogUtil.
		CrashUtils.init(_strLogPath);

				// Order matters here. The database layer is initialized before the storages, the
				// remote service receives the already initialized server storage, and the storages
				// exist before the upload services start. A HobbyException skips every later step
				// in this block, including the old-photo cleanup.
				try {
					DBOperator.initialize();
					VenderServerStorage.instance().initialize();
					VenderRemoteService.instance().setServerStorage(VenderServerStorage.instance());
					InspectStorePictureStorage.instance().initialize();
					OrderChargePictureStorage.instance().initialize();
					InspectStoreService.instance().init().start();
					ChargePicUploadService.instance().init().start();
					ImageUploadService.instance().init().start();
					deletePicBeforeSevenDays();
				} catch (HobbyException e) {
					e.printStackTrace();
				}

				// API 24 及以上设置空的 VmPolicy
				if (Build.VERSION.SDK_INT>=24) {
					// A VmPolicy built with no detect calls detects nothing and replaces any
					// earlier policy. From API 24 on, this means handing file URIs to other apps
					// is not flagged.
					StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
			}
            }
			}
	}

	/**
	 * 执行自动删除X天成功上传的图片
	 * 功能：每隔x天删除已上传成功的照片信息
	 */
	private void deletePicBeforeSevenDays(){
		// The retention period comes from the save_days preference, 7 when unset. It is kept in
		// Constant.CONFIG_DAYS for both the log line and the purge.
		Constant.CONFIG_DAYS = SharedPreUtil.getPreferInt("save_days", 7) ;
		LogUtils.dBug("-----------------", "执行自动删除" + String.valueOf(Constant.CONFIG_DAYS) + "天成功上传的图片=======照片上传成功后是否保存图片:" + String.valueOf(Constant.IS_AUTOSAVE_IMG)) ;
		// Asks StoreTakeHelper to purge photo records marked as successfully uploaded, passing the
		// configured day count rather than a fixed seven.
		new StoreTakeHelper(this).deleteAllTakeDataBeforeSevenDays(PhotoStatusBean.TYPE_UPLOADDATASUCCEED, Constant.CONFIG_DAYS);
	}
	/**
	 * 获取消息队列实例对象进行消息请求管理
	 * @return
	 */
	public RequestQueue getRequestQueue() {
		// RequestQueueInstance.getInstance(this) returns the holder made in onCreate, creating it
		// if needed, and the queue is taken from that holder.
		return RequestQueueInstance.getInstance(this).getRequestQueue();
	}

	/**
	 * 内部类用来接收百度地图广播
	 */
	SDKReceiver mReceiver;

	/**
	 * 注册百度地图SDK广播监听者
	 */
	private void initBaiDuSDKReceiver() {
		// Listens only for the map SDK's permission-check error and network error actions.
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
		iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
		mReceiver = new SDKReceiver();
		// Registered only in the main process. onTerminate unregisters this same receiver.
		registerReceiver(mReceiver, iFilter);
	}


	public static boolean isKeyOk() {
		// Always returns false.
		return false;
	}
	/**
	 * 判断当前Application是否是debug状态
	 */
	public static boolean isApkDebugable(Context context) {
		try {
			// Tests the FLAG_DEBUGGABLE bit of the application flags. Any exception gives false.
			return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 内部类用来接收百度地图错误提示
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each broadcast overwrites the static last-action field and logs it. Nothing else
			// reacts to it here.
			ABIDU_BROADCAST_ACTION = intent.getAction();

			Log.d(TAG, "action: " + ABIDU_BROADCAST_ACTION);
		}
	}


	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		try {
			// Only the inspection upload service is stopped here. Its HobbyException is printed
			// and teardown goes on to unregister the receiver.
			InspectStoreService.instance().stop();
		} catch (HobbyException e) {
			e.printStackTrace();
		}
		unregisterReceiver(mReceiver);
		super.onTerminate();
	}

	/**
	 * 判断缓存数据是否存在
	 *
	 * @param cachefile 文件名
	 * @return
	 */
	private boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		// getFileStreamPath resolves the name inside the app's private files directory, the same
		// place openFileOutput writes.
		File data = getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}
	/**
	 * 判断缓存数据是否可读取
	 *
	 * @param cachefile 文件名
	 * @return
	 */
	private boolean isReadDataCache(String cachefile) {
		// True only when the file exists and deserializes. When the stored class version is stale,
		// readObject also deletes the file as a side effect.
		return readObject(cachefile) != null;
	}

	/**
	 * 保存对象
	 *
	 * @param ser 序列化对象
	 * @param file
	 */
	public boolean saveObject(Serializable ser, String file) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		boolean isSuccess = false;
		try {
			// MODE_PRIVATE replaces any earlier content of the file.
			fos = openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			// Success is reported only after writeObject and flush both complete. Any exception
			// leaves the result false.
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Each close is wrapped on its own, so a null stream after a failed open, or a
				// failing close, is swallowed without changing the result.
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return isSuccess;
	}

	/**
	 * 读取对象
	 *
	 * @param file 文件名
	 * @return
	 */
	public Serializable readObject(String file) {
		// Returns null at once when the file is absent, before any stream is opened.
		if (!isExistDataCache(file))
			return null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Serializable ser = null;
		try {
			fis = openFileInput(file);
			ois = new ObjectInputStream(fis);
			ser = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				File data = getFileStreamPath(file);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// Null when the file is missing or when any read or cast fails.
		return ser;
	}


	/**
	 * 是否是标准版本
	 * @return
     */
	public static boolean isStandardAppType(){
		// True for appType 10, which is either the default or the value set by the appType
		// meta-data.
		return appType==10;
	}

	/**
	 * Activities added here are finished and cleared by exit. Nothing in this class removes single
	 * entries.
	 */
	private List<BaseActivity> activityList = new LinkedList<BaseActivity>();

	public void addActivity(BaseActivity activity) {
		activityList.add(activity);
	}

	public void exit() {
		if (activityList != null) {
			// Removing index i and then decrementing lets the loop's i++ bring i back to 0. Each
			// pass therefore finishes and drops the current head until the list is empty. Null or
			// already-finishing entries are only removed.
			for (int i = 0; activityList.size() > 0; i++) {
				BaseActivity activity = activityList.get(i);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
				activityList.remove(i);
				i--;
			}
		}
	}

	private ApplicationLike tinkerApplicationLike;

	/**===========tinker sdk 热修复===================*/

	private void initTinkerPatch() {
		// Configures polling of the patch server every 3 hours and enables rollback and restart
		// when the screen turns off. The following with() call, made after init, starts fetching
		// and keeps polling at that interval.
		tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();
		TinkerPatch.init(tinkerApplicationLike)
				.reflectPatchLibrary()
				.setPatchRollbackOnScreenOff(true)
				.setPatchRestartOnSrceenOff(true)
				.setFetchPatchIntervalByHours(3);
		// 每隔3个小时(通过setFetchPatchIntervalByHours设置)去访问后台是否有更新
		TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
	}
	/**=================例子=============================*/
	private void useSample() {
		TinkerPatch.init(tinkerApplicationLike)
				.reflectPatchLibrary()
				.fetchPatchUpdate(false)
				.setFetchPatchIntervalByHours(3)
				.fetchDynamicConfig(new ConfigRequestCallback() {
					@Override
					public void onSuccess(HashMap<String, String> hashMap) {

					}
					@Override
					public void onFail(Exception e) {

					}
				}, false)
				.setFetchDynamicConfigIntervalByHours(3)
				.setAppChannel("default")
				.addIgnoreAppChannel("googleplay")
				.setPatchCondition("test", "1")
				.setPatchRestartOnSrceenOff(true)
				.setPatchResultCallback(new ResultCallBack() {
					@Override
					public void onPatchResult(PatchResult patchResult) {
						Log.i(TAG, "onPatchResult callback here");
					}
				})
				.setPatchRollbackOnScreenOff(true)
				.setPatchRollBackCallback(new RollbackCallBack() {
					@Override
					public void onPatchRollback() {
						Log.i(TAG, "onPatchRollback callback here");
					}
				});
	}
	private void complexSample() {
		TinkerPatch.Builder builder = new TinkerPatch.Builder(tinkerApplicationLike)
				.listener(new DefaultPatchListener(this))
				.loadReporter(new DefaultLoadReporter(this))
				.patchReporter(new DefaultPatchReporter(this))
				.resultServiceClass(TinkerServerResultService.class)
				.upgradePatch(new UpgradePatch())
				.patchRequestCallback(new TinkerPatchRequestCallback());
		TinkerPatch.init(builder.build());
	}
}
