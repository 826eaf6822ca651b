package com.torvodor.zdb.common.util;

/**
 * 数值判断
 */
public class NumberUtils {

    /** 是否为整数值(忽略除法带来的1e-9以内误差)，如3.0 -> true，2.5 -> false */
    public static boolean isIntegerForDouble(double value) {
        // NaN and infinities give false, since the difference is NaN; 2.9999999999 gives true.
        return Math.abs(value - Math.rint(value)) < 1e-9;
    }
}
