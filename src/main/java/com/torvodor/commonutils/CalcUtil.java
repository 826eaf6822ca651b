package com.torvodor.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：按十进制(BigDecimal)计算，避免double的二进制误差(如0.1+0.2)
 */
public class CalcUtil {

    private static BigDecimal dec(double v) {
        return BigDecimal.valueOf(v);
    }

    public static double plus(double v1, double v2) {
        return dec(v1).add(dec(v2)).doubleValue();
    }

    public static double minus(double v1, double v2) {
        return dec(v1).subtract(dec(v2)).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return dec(v1).multiply(dec(v2)).doubleValue();
    }

    /**
     * 除法，结果按scale位小数四舍五入
     */
    public static double divider(double v1, double v2, int scale) {
        return dec(v1).divide(dec(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 整件价*整件数 + 散件价*散件数，按pattern(为null时"0.00")四舍五入格式化
     */
    public static String AmountMixed(double packPrice, int packQty, double bulkPrice, double bulkQty, String pattern) {
        BigDecimal sum = dec(packPrice).multiply(BigDecimal.valueOf(packQty)).add(dec(bulkPrice).multiply(dec(bulkQty)));
        return FormatUtil.format(sum, pattern == null ? "0.00" : pattern);
    }
}
