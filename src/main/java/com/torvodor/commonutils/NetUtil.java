/*
 * Reports network connectivity and switches the system Wi-Fi sleep policy to never-sleep and back.
 * setWifiDormancy saves the current policy under "wifi" in the "wifi_sleep_policy" preferences
 * before forcing never-sleep. restoreWifiDormancy writes that saved value back, so the two are
 * called as a pair in that order. WifiNeverDormancy saves to the default preferences instead,
 * which restoreWifiDormancy does not read.
 */
package com.torvodor.commonutils;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

public class NetUtil {


    private static final String TAG = "WifiUtil";

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean checkNetworkAvailable(Context context) {
        // True only when an active network exists and its state is CONNECTED; a missing
        // ConnectivityManager counts as offline.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from true and clears it only when an active network reports isAvailable. That tests
     * availability rather than the CONNECTED state, so this is not just the inverse of
     * checkNetworkAvailable.
     */
    public static boolean noNetworking(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean noNet = true;
        if (con != null) {
            NetworkInfo networkInfo = con.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                noNet = false;
            }
        }
        return noNet;
    }

    /**
     * Forces the never-sleep policy and prints the setting before and after the write, reading 0
     * when the setting is absent.
     */
    private void setWifiNeverSleep(Context context) {
        int i = android.provider.Settings.System.getInt(context.getContentResolver(),
                android.provider.Settings.System.WIFI_SLEEP_POLICY, 0);// 获取系统Wifi休眠策略设置值
        System.out.println("---> 修改前的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + i);
        android.provider.Settings.System.putInt(context.getContentResolver(),
                android.provider.Settings.System.WIFI_SLEEP_POLICY,
                android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER);// 修改Wifi休眠策略
        i = android.provider.Settings.System.getInt(context.getContentResolver(),
                android.provider.Settings.System.WIFI_SLEEP_POLICY, 0);// 获取系统Wifi休眠策略设置值
        System.out.println("---> 修改后的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + i);
    }



    public void WifiNeverDormancy(Context mContext) {
        ContentResolver resolver = mContext.getContentResolver();
        int value = Settings.System.getInt(resolver,
                Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);

        SharedPreferences wps_setting = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor edit = wps_setting.edit();
        // The read value is saved even when it already equals never-sleep, overwriting any earlier
        // saved value.
        edit.putInt("wifi", value);// 保存系统默认值
        edit.commit();

        if (android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER != value) {
            android.provider.Settings.System.putInt(resolver,
                    Settings.System.WIFI_SLEEP_POLICY,
                    android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER);// 修改Wifi休眠策略
        }
        System.out.println("wifi value:" + value);
    }

    public static void setWifiDormancy(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);
        Log.d(TAG, "setWifiDormancy() returned: " + value);
        // Saving happens only when the policy is not already never-sleep. A second call therefore
        // keeps the value saved by the first instead of overwriting it with never-sleep.
        if (android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER != value) {
            SharedPreferences settings = context.getSharedPreferences(
                    "wifi_sleep_policy", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = settings.edit();
            edit.putInt("wifi", value);
            edit.commit();
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY,
                    Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }
    }

    public static void restoreWifiDormancy(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "wifi_sleep_policy", Context.MODE_PRIVATE);
        // Without a saved value, the default policy constant is written back.
        int value = settings.getInt("wifi",Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);

            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY, value);
    }


    public static boolean isWifiConnected(Application app) {
        ConnectivityManager mConnectivity = (ConnectivityManager) app.getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();

        // Checks only the type of the active network; no active network gives false.
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        } else {
            return true;
        }
    }
}
