package com.torvodor.yoop.zdbvender.business.util;

import java.math.BigDecimal;

/**
 * <格式化数字显示>
 */

public class NumberFormat {

    /**
     * 格式化double型保留小数点
     * @param n 小数点
     * @param value 参数
     * @return 新数字
     */
    public static String formatBigDecimal(double value,int n) {
        // BigDecimal.valueOf(double) uses the double's canonical decimal string, so 2.675 with n=2
        // gives 2.68.
        return String.valueOf(BigDecimal.valueOf(value).setScale(n, BigDecimal.ROUND_HALF_UP));
    }
}
