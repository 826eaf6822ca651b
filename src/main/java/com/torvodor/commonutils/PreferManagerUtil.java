/*
 * Reads and writes the app's default SharedPreferences, always through the application context so
 * every call shares one store. The typed getters take boxed defaults that are unboxed for the
 * platform call, so a null default throws NullPointerException, and their results are boxed again.
 * Objects are stored as JSON strings by setPreferObjToGsonStr and read back by getPreferObj
 * through getPreferString.
 */
package com.torvodor.commonutils;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferManagerUtil {
    /**
     * 获取本地持久存储
     * @param key 键名
     * @param defval 默认值
     */
    public static Boolean getPreferBool(Application app, String key, Boolean defval) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        return pre.getBoolean(key, defval);
    }

    /**
     * 获取本地持久存储
     * @param key 键名
     * @param defval 默认值
     */
    public static String getPreferString(Application app, String key, String defval) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        return pre.getString(key, defval);
    }

    /**
     * 获取本地持久存储
     * @param key 键名
     * @param defval 默认值
     */
    public static Long getPreferLong(Application app, String key, Long defval) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        return pre.getLong(key, defval);
    }
    /**
     * 获取本地持久存储
     * @param key 键名
     * @param defval 默认值
     */
    public static Integer getPreferInt(Application app, String key, Integer defval) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        return pre.getInt(key, defval);
    }
    /**
     * 获取本地持久存储
     * @param key 键名
     * @param defval 默认值
     */
    public static Float getPreferFloat(Application app, String key, Float defval) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        return pre.getFloat(key, defval);
    }
    /**
     * 设置本地持久存储，不支持对象
     * @param key 键名
     * @param value 值，为null时删除该键
     */
    public static void setPreferString(Application app, String key, Object value) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        SharedPreferences.Editor editor = pre.edit();
        // A null value is removed here and still reaches the final branch, where null casts to
        // String without error and is passed to putString.
        if (value == null) {
            editor.remove(key);
        }
        // Only Integer, Float, Long, Boolean and String are stored; any other type, such as
        // Double, reaches the String cast and throws ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }


    /**
     * 设置object 对象，用Gson 输出成 json，序列号到本地。
     * @param key 键名
     * @param obj 需要保存的json 对象
     */
    public static void setPreferObjToGsonStr(Application app, String key, Object obj) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        SharedPreferences.Editor editor = pre.edit();
        if (obj == null) {
            editor.remove(key);
        }
        // The JSON text is stored as a plain string, so getPreferString also returns it unparsed.
        editor.putString(key, GsonUtil.getInstance().toJson(obj));
        editor.commit();
    }

    /**
     * 这个方法是反序列化 xml、GsonStr 的json字符串到java对象。get Prefer存储的object，如果本地保存类型是String
     * ，不可以用这个接口， 用法如下:
     * LoginInfo lginfo = PreferManagerUtil.getPreferObj(kk,"LoginInfo",
     * LoginInfo.class);
     * @param key 键名
     * @return 反序列化后的对象，未保存时为null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreferObj(Application app, String key, Class<?> _class) {
        // A key stored with a non-string type makes getString throw ClassCastException here. The
        // cast to T is unchecked, so if _class and T disagree the error surfaces at the caller's
        // assignment.
        String values = getPreferString(app, key, null);

        if (values != null) {
            return (T) GsonUtil.getInstance().fromJson(values, _class);
        } else {
            return null;
        }
    }



}
