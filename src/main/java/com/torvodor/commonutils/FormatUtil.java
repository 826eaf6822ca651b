package com.torvodor.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字/金额格式化，一律四舍五入(HALF_UP)，按十进制值取舍(12.345 -> 12.35)
 */
public class FormatUtil {

    static String format(BigDecimal value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /** 按pattern格式化，如"####.####"保留至多4位小数并去掉末尾的0 */
    public static String formatNum(double value, String pattern) {
        return format(BigDecimal.valueOf(value), pattern);
    }

    /** 默认格式：两位小数，如12.5 -> "12.50" */
    public static String formatNum(double value) {
        return formatNum(value, "0.00");
    }

    /** 金额合计：千分位、两位小数，如1234.5 -> "1,234.50" */
    public static String formatSum(double value) {
        return formatNum(value, "#,##0.00");
    }

    /** 金额值：两位小数，不带千分位 */
    public static String formatValue(double value) {
        return formatNum(value, "0.00");
    }

    /** 四舍五入保留scale位小数 */
    public static double formatHalfUp(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 去掉无用的0，如2.50 -> "2.5"，3.0 -> "3" */
    public static String formatDoubleValueUselessZero(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
