package com.torvodor.commonutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalcUtilTest {

    @Test
    public void addsMoneyInDecimal() {
        // Delta 0 requires exactly 0.3, not the 0.30000000000000004 that double addition gives.
        assertEquals(0.3, CalcUtil.plus(0.1, 0.2), 0);
        // 2 packs at 12.5 plus 3 loose at 1.2
        assertEquals("28.60", CalcUtil.AmountMixed(12.5, 2, 1.2, 3, null));
    }
}
