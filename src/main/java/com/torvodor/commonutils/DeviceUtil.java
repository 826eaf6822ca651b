package com.torvodor.commonutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class DeviceUtil {

	private static final String TAG = "DeviceUtil";

	/**
	 * 获取设备的电话号码
	 * 
	 * @param con
	 * @return
	 */
	@SuppressLint("MissingPermission")
	public static String getDevicePhone(Context con) {
		String phone = "";
		try {
			TelephonyManager tm = (TelephonyManager) con
					.getSystemService(Context.TELEPHONY_SERVICE);

			// getLine1Number may return null or an empty string when the SIM does not store the
			// number; "" is returned only when an exception is caught.
			phone = tm.getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(TAG, e, e.getMessage());
			Log.e(TAG, e.toString());
		}
		return phone;
	}

	/**
	 * 获取设备的IMEI
	 * 
	 * @param con
	 * @return
	 */
	@SuppressLint("MissingPermission")
	public static String getDeviceIMEI(Context con) {
		String phone = "";
		try {
			TelephonyManager tm = (TelephonyManager) con
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Falls back from IMEI to Build.SERIAL, then to ANDROID_ID when the result is blank or
			// "unknown".
			phone = tm.getDeviceId();
			if (StringUtil.isBlank(phone)) {
				phone = android.os.Build.SERIAL;
			}
		} catch (Exception e) {
			phone = android.os.Build.SERIAL;
			e.printStackTrace();
			LogUtils.e(TAG, e, e.getMessage());
			Log.e(TAG, e.toString());
		}
		if (StringUtil.isBlank(phone) || phone.equals("unknown")) {
			phone = android.provider.Settings.System.getString(
					con.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}
		return phone;
	}

	/**
	 * 获取设备品牌
	 * 
	 * @return
	 */
	public static String getDeviceBrand() {
		String phone = "";
		try {

			phone = android.os.Build.BRAND;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(TAG, e, e.getMessage());
			Log.e(TAG, e.toString());
		}
		return phone;
	}

	/**
	 * 获取设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		String phone = "";
		try {

			phone = android.os.Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(TAG, e, e.getMessage());
			Log.e(TAG, e.toString());
		}
		return phone;
	}
	
	@SuppressLint("NewApi")
	public static String getDeviceInfo(){
		StringBuilder sb = new StringBuilder();
		try{
			// 制造商-设备名-型号-版本
			sb.append(android.os.Build.MANUFACTURER.replace(" ", "")); //制造商
			String product = android.os.Build.DEVICE;
			if (product == null || "".equals(product)) {
				product = android.os.Build.BOARD;
			}
			// Hyphens are removed from each part so that "-" only ever separates the four parts,
			// e.g. "Xiaomi-cepheus-MI9-QKQ1".
			sb.append("-").append(product.replace("-", ""));	//设备名
		     
			String model = android.os.Build.MODEL;
			if (model == null || "".equals(model)) {
			  model = android.os.Build.BOARD;
			}
		 
			sb.append("-").append(model.replace("-", ""));		//型号
			 
			String display = android.os.Build.DISPLAY;
			if (display == null || "".equals(display)) {
				display = android.os.Build.ID;
			}
			sb.append("-").append(display.replace("-", ""));	//版本
		}catch(Exception e){
			// On an exception the parts appended so far are still returned.
			e.printStackTrace();
		}
		return sb.toString();
	}
	
}
