/*
 * Sends debug and error text to Android logcat and appends it to a text file named after the
 * package. initLogPath must run first, because it sets the directory and package name that
 * printSDcard joins into the file path. Until then LOG_PATH is null, so the path begins with
 * "null". Both dBug overloads and e turn their varargs into one string with objsToDebugStr, log
 * it, then pass text to printSDcard.
 */
package com.torvodor.commonutils;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * debug 辅助工具
 * 
 */
public class LogUtils {

	public static String TAG = "LogUtil";
	/**
	 * Directory for the log file; it stays null until initLogPath runs.
	 */
	public static String LOG_PATH = null;
	public static String PACKAGE_NAME = "";

	/**
	 * 应用必须初始化
	 */
	public static void initLogPath(Application app) {
		LOG_PATH = FileUtil.getSdcardPath(app);
		PACKAGE_NAME = app.getPackageName();
	}

	public static void dBug(String dugtag, String msg) {
		if (msg != null) {
			// 生成前缀
			String time = DateUtil.getCurTime(null);
			String s = time + ":" + msg;
			Log.i(dugtag, msg);
			printSDcard(msg);
		}
	}

	public static void dBug(String dugtag, Object... objs) {
		// 生成数据字符窜
		String msg = objsToDebugStr(objs);
		// 生成前缀
		String time = DateUtil.getCurTime(null);
		String tag = time + " " + dugtag;
		String s = tag + ":" + msg;
		Log.i(dugtag, msg);
		printSDcard(msg);
	}

	/**
	 * Joins the arguments with their indices, each entry led by a semicolon: {"a", null} gives
	 * ";[0]=a;[1]=null". A null or empty array gives an empty string.
	 */
	private static String objsToDebugStr(Object... objs) {
		String msg = "";
		if (objs == null || objs.length == 0) {
			return msg;
		}
		for (int i = 0; i < objs.length; i++) {
			if (objs[i] == null) {
				msg += ";[" + i + "]" + "=null";
				continue;
			} else {
				msg += ";[" + i + "]=" + objs[i];
			}
		}
		return msg;
	}

	/**
	 * 异常的Debug
	 * 
	 * @param dugtag
	 *            日志的Tag
	 * 
	 * @param throwable
	 *            异常堆栈
	 * @param objs
	 *            数据
	 */
	public static void e(String dugtag, Throwable throwable, Object... objs) {

		// 生成数据字符窜
		String msg = objsToDebugStr(objs);

		// 生成前缀
		String time = DateUtil.getCurTime(null);

		String tag = time + " " + dugtag;

		String s = tag + ":" + msg;
		// The file gets the throwable's trace followed by the trace of each cause in its chain,
		// while logcat receives only msg and the throwable.
		if (throwable != null) {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			throwable.printStackTrace(printWriter);
			Throwable cause = throwable.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();

			String result = writer.toString();
			s += ":" + result;

			Log.e(dugtag, msg, throwable);
		} else {
			Log.e(dugtag, msg);
		}

		printSDcard(s);

	}

	public static void printSDcard(String str) {
		if (null == str) {
			Log.w(TAG, "print str is null");
		} else {
			// Each call opens the file in append mode, adds str plus " \n ", and closes it. An
			// IOException is caught and dropped, so a failed write leaves no trace.
			String path = LOG_PATH + "/" + PACKAGE_NAME + ".txt";
			{
				try {
					File f = new File(path);
					if (f == null) {
						Log.w(TAG, "not path:" + path);
					} else {
						if (!f.isFile()) {
							f.createNewFile();
						}
						FileWriter fw = new FileWriter(f, true);
						str += " \n ";
						if (fw == null) {
							Log.w(TAG, "not write:" + path);
						} else {
							fw.write(str);
							fw.flush();
							fw.close();
						}
					}
				} catch (IOException e) {

				}
			}

		}
	}



}
