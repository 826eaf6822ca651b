/*
 * Wraps one named private SharedPreferences file that holds the logged-in user's profile, login
 * credentials, eid and user id, plus one-shot flags. It also offers static helpers for the app's
 * default preferences file and a separate first-screen-ad file. recordUserInfo stores the account
 * part through SaveLocalAccountInfo and then the profile part, and readUserInfo and the read*
 * methods read those keys back. Some writers use apply, which is asynchronous, and others use
 * commit, which is synchronous. If the constructor gets a null context, sp stays null. Instance
 * methods with a try block then log the failure and return their default, and the rest throw.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;

public class SharedPreUtil {
	/** 调试标签 */
	private final String TAG = "SharedPreUtil";
	/** 上下文对象 */
	private Context _conterxt;
	/** SharedPreferences的名字 */
	private String _spname;
	/**
	 * Opened once in the constructor and shared by every instance method. It is null when the
	 * context was null.
	 */
	private SharedPreferences sp = null;
	private static final String FIRST_SCREEN_AD_PREFS = "first_screen_ad_prefs";
	private static final String FIRST_SCREEN_AD_FLAG = "first_screen_ad_flag";
	
	public SharedPreUtil(Context context,String spname) {
		_conterxt = context;
		_spname = spname;
		if (_conterxt != null) {
			sp = _conterxt.getSharedPreferences(_spname, Context.MODE_PRIVATE);
		}
	}
	/**
	 * 登录成功后记录用户信息
	 * @param user 用于封装从服务器获得的json用户数据实体
	 */
	public Boolean recordUserInfo(User user, PreferenceAccountInfo accountInfo) {
		Boolean result = false;
		try {
			// This editor is separate from the one in SaveLocalAccountInfo. The account keys are
			// applied first, as their own batch, before these profile keys.
			Editor editor = sp.edit();
			SaveLocalAccountInfo(accountInfo);
			editor.putString("realName", user.getRealName());
			editor.putString("phone", user.getMobilePhone());
			editor.putString("email", user.getEmail());
			editor.putInt("modifyPriceFlag", user.getModifyPriceFlag());
			editor.putInt("viewVSaleFlag", user.getViewVSaleFlag());
			editor.putString("imageServer", user.getImageServer());
			editor.putInt("userType",user.getUserId());
			editor.putString("picUrl",user.getPicUrl());
			editor.putInt("picVersion",user.getPicVersion());
			editor.putString("venderName",user.getVenderName());
			editor.putString("stockName",user.getStockName());
			editor.apply();
			result = true;
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return result;
	}

	public void SaveLocalAccountInfo(PreferenceAccountInfo accountInfo)
	//分别保存登录时的各种变量eid、userid、flag、experience_login，
	//根据不同的flag的内容保存 account_name，phone_login，anccount/phone_password
	{
		// eid is always written. user_id and flag are written only when non-blank, so a blank
		// value keeps the previously stored one.
		Editor editor = sp.edit();
		editor.putInt("eid", accountInfo.getEid());
		if (!StringUtil.isBlank(accountInfo.getUserId())) {
			editor.putString("user_id", accountInfo.getUserId());
		}
		if (!StringUtil.isBlank(accountInfo.getFlag())) {
			editor.putString("flag", accountInfo.getFlag());
		}
		editor.putBoolean("experience_login", accountInfo.isExperience()); /**体验账号的标示符，体验账号功能用到*/
		// The flag decides which credential keys are written. Any flag other than "account" or
		// "phone" writes only the common keys above.
		String loginType = accountInfo.getFlag();
		if ("account".equals(loginType)) {
			editor.putString("account_name", accountInfo.getAccountName());/**账号名称*/
			// Reads from the current Session user, so the session must already hold a user when
			// this runs.
			editor.putString("phone_login", Session.instance().getUser().getMobilePhone());/**登录的时候使用的手机号码*/
			editor.putString("account_password", accountInfo.getAcc_password());/**账号密码*/
		} else if ("phone".equals(loginType)) {
			editor
					.putString("account_name", Session.instance().getUser().getLoginName());/**手机快捷登录，缓存账号名称*/
			editor.putString("phone_login", accountInfo.getLogin_phone());/**登录的时候使用的手机号码*/
			editor.putString("phone_password", accountInfo.getPhone_password());/**手机号码的账号密码*/
		}
		editor.apply();
	}
	
	/**
	 * 记录eid
	 * */
	public Boolean recordEid(int eid) {
		Boolean result = false;
		try {
			Editor editor = sp.edit();
			editor.putInt("eid", eid);
			editor.apply();
			result = true;
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return result;
	}

	public boolean clearPassword()
	{
		boolean result = false;
		try
		{
			Editor editor = this.sp.edit();
			// Stores empty strings rather than removing the keys, so readUserInfo gets "" either
			// way.
			editor.putString("account_password", "");
			editor.putString("phone_password",  "");

			editor.commit();
			result = true;
		}
		catch (Exception e)
		{
			LogUtils.dBug("TAG", e.toString());
		}
		return result;
	}
	
	/**
	 * 记录email
	 * */
	public Boolean recordEmail(String email) {
		Boolean result = false;
		try {
			Editor editor = sp.edit();
			editor.putString("email", email);
			editor.commit();
			result = true;
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return result;
	}
	
	/**
	 * 记录phone
	 * */
	public Boolean recordPhone(String phone) {
		Boolean result = false;
		try {
			Editor editor = sp.edit();
			editor.putString("phone", phone);
			editor.commit();
			result = true;
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return result;
	}
	
	/**
	 * 记录图片路径
	 * */
	public Boolean recordPicturePaths(String picturePath) {
		Boolean result = false;
		try {
			Editor editor = sp.edit();
			editor.putString("picPath", picturePath);
			editor.commit();
			result = true;
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return result;
	}
	
	/**
	 * 读取图片路径
	 * */
	public String getPicturePaths() {
		return sp.getString("picPath", "");
	}
	
	
	/**
	 * 读取记录的用户信息
	 * @return User
	 * */
	@SuppressLint("NewApi")
	public User readUserInfo() {
		User user = new User();
		try {
			// All values are read before any setter runs. If one read throws, for example because
			// user_id holds non-numeric text, the catch returns a User with none of these fields
			// set.
			int eid = sp.getInt("eid", -1);
			String username = sp.getString("account_name", "");
			String password= sp.getString("account_password", "");
			// user_id is stored as a string and parsed here. A missing key yields the default
			// "-1", which gives -1.
			int userid = Integer.parseInt(sp.getString("user_id", "-1"));
			String realName = sp.getString("realName", "");
			String phone = sp.getString("phone", "");
			String email = sp.getString("email", "");
			int modifyPriceFlag = sp.getInt("modifyPriceFlag", 0);
			int viewVSaleFlag = sp.getInt("viewVSaleFlag", 0);
			String picUrl = sp.getString("picUrl", "");
			int picVersion = sp.getInt("picVersion", -1);
			String venderName = sp.getString("venderName", "");
			String stockName = sp.getString("stockName", "");
			
			user.setEid(eid);
			user.setLoginName(username);
			user.setPswd(password);
			user.setUserId(userid);
			user.setRealName(realName);
			user.setMobilePhone(phone);
			user.setEmail(email);
			user.setModifyPriceFlag(modifyPriceFlag);
			user.setViewVSaleFlag(viewVSaleFlag);
			user.setPicUrl(picUrl);
			user.setPicVersion(picVersion);
			user.setVenderName(venderName);
			user.setStockName(stockName);

		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return user;
	}
	
	/**
	 * 读取记录的eid
	 * @return int
	 * */
	public int readEid() {
		int eid = -1;
		try {
			eid = sp.getInt("eid", -1);
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return eid;
	}
	
	/**
	 * 读取记录的userid
	 * @return int
	 * */
	public int readUserId() {
		int userid = -1;
		try {
			// A stored value that does not parse leaves userid at -1.
			userid = Integer.parseInt(sp.getString("user_id", "-1"));
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
		return userid;
	}
	
	/**
	 * 判断是否第一次启动，第一次调用后将标识置为false
	 * @param name 第一次启动的标识
	 * @return 是否第一次启动
	 */
	public Boolean firstStartUp(String name){
		// A missing key counts as true, and the first call then stores false for it. So the first
		// call for a name returns true and every later call returns false.
		Boolean result = sp.getBoolean(name, true);/**根据参数name从sp里获取bool*/
		if(result){//如果是第一次启动
			editStartUp(name);/**编辑sp*/
		}
		return result;
	}

	/**
	 * 是否弹出用户协议
	 * @return 是否弹出用户协议
	 */
	public boolean showUserAgreement(){
		// Defaults to false until setShowUserAgreement stores a value.
		return sp.getBoolean("user_agreement", false);/**从sp里获取bool*/
	}

	/**
	 * 设置是否弹出用户协议
	 * @param show 是否弹出用户协议
	 */
	public void setShowUserAgreement(boolean show) {
		try {
			Editor editor = sp.edit();
			editor.putBoolean("user_agreement", show);
			editor.commit();
		} catch (Exception e) {
			LogUtils.dBug("TAG", e.toString());
		}
	}

	/**
	 * 编辑startUp
	 * @param name 第一次启动的标识
	 */
	private void editStartUp(String name){
		Editor editor = sp.edit();
		editor.putBoolean(name, false);/**根据参数name,在sp中保存false*/
		editor.commit();
	}

	/**
	 * The static helpers use the application's default preferences file, not sp, so they never see
	 * keys written by the instance methods.
	 */
	public static Boolean getPreferBool(String key, Boolean defaultVal) {
		return PreferenceManager.getDefaultSharedPreferences(
				TempletApplication.getInstance().getApplicationContext()).getBoolean(key, defaultVal);
	}

	public static String getPreferString(String key, String defaultVal) {
		return PreferenceManager.getDefaultSharedPreferences(
				TempletApplication.getInstance().getApplicationContext()).getString(key, defaultVal);
	}
	
	public static Long getPreferLong(String key, long defaultVal) {
		return PreferenceManager.getDefaultSharedPreferences(
				TempletApplication.getInstance().getApplicationContext()).getLong(key, defaultVal);
	}
	
	public static Integer getPreferInt(String key, Integer defaultVal) {
		return PreferenceManager.getDefaultSharedPreferences(
				TempletApplication.getInstance().getApplicationContext()).getInt(key, defaultVal);
	}
	
	public static Float getPreferFloat(String key, Float defaultVal) {
		return PreferenceManager.getDefaultSharedPreferences(
				TempletApplication.getInstance().getApplicationContext()).getFloat(key, defaultVal);
	}
	
	/**
	 * Picks the put method by the value's runtime type. A null value is removed and then falls
	 * through to the String branch as a null string, so the key ends up cleared.
	 */
	public static void setPreferString(String key, Object value) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(
				TempletApplication.getInstance().getApplicationContext()).edit();
		if (value == null)
			editor.remove(key);
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else
			editor.putString(key, (String) value);

		editor.commit();
	}
	
		/**
		 * The ad flag lives in its own file, so it is independent of both sp and the default
		 * preferences.
		 */
		private static SharedPreferences getFirstScreenAdPrefs(Context context) {
		return context.getSharedPreferences(FIRST_SCREEN_AD_PREFS, Context.MODE_PRIVATE);
	}	
	
	/**
	 * Reads false until setFirstScreenAdFlag has stored a value.
	 */
	public static boolean getFirstScreenAdFlag(Context context) {
		return getFirstScreenAdPrefs(context).getBoolean(FIRST_SCREEN_AD_FLAG, false);
	}
	
	public static void setFirstScreenAdFlag(Context context, boolean isShow) {
		getFirstScreenAdPrefs(context).edit().putBoolean(FIRST_SCREEN_AD_FLAG, isShow).commit();
	}
}
