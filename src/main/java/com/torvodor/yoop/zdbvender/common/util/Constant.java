package com.torvodor.yoop.zdbvender.common.util;

import android.os.Build;

/**
 * 全局常量与运行期设置。设置项的初值与 HomePageActivty.initSetting 读取偏好时的默认值一致。
 */
public class Constant {
    /** 检查版本更新时间的偏好键 */
    public static final String CHECK_VERSIONKEY = "check_version_time";

    /** 设备号，与 CURRENT_TIME 拼成防重复提交的标记 */
    public static String IMEI = "";
    /** 最近一次提交的时间戳（毫秒） */
    public static String CURRENT_TIME = "";
    public static String PACKAGENAME = "";
    /**
     * Read once, when the class is loaded.
     */
    public static String CUR_OSVENSION = Build.VERSION.RELEASE;

    /** 当前定位（百度坐标） */
    public static double CUR_LATITUDE = 0;
    public static double CUR_LONGITUDE = 0;
    public static String CUR_BAIDUADDRESS = "";

    /**
     * DisplayImageUtils skips network images only when both this and IS_DOWN_IMAGE are false.
     */
    public static boolean IS_WIFI_CONNECTED = false;
    /** 是否可修改价格 */
    public static boolean IS_CHANGE_PRICE = true;
    /** 非wifi下是否下载图片 */
    public static boolean IS_DOWN_IMAGE = true;
    /** 是否备用机 */
    public static boolean IS_SPARE = true;
    /** 照片上传成功后是否保存 */
    public static boolean IS_AUTOSAVE_IMG = false;
    /** 已上传照片保留天数 */
    public static int CONFIG_DAYS = 7;
    /** 打印纸长度：1 短，2 长 */
    public static int PRINT_LENGTH = 1;
    /** 打印指令：1 字符串，2 POS 指令 */
    public static int PRINT_INSTRUCT = 1;
    public static boolean REPORT_POSITION = false;
    public static boolean SEARCH_BY_CATEGORY = false;
    /** 商品搜索分组方式，0 为不分组 */
    public static int SEARCH_TYPE = 0;
}
