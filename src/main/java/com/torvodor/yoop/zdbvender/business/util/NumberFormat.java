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
        // new BigDecimal(double) takes the exact binary value, so 2.675 with n=2 gives 2.67, not
        // 2.68.
        return String.valueOf(new BigDecimal(value).setScale(n, BigDecimal.ROUND_HALF_UP));
    }
}
