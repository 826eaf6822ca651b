package com.torvodor.commonutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilTest {

    @Test
    public void roundsTheDecimalValueHalfUpAndGroupsSums() {
        // 12.345 is 12.3449999... as a double; money must still round to 12.35
        assertEquals(12.35, FormatUtil.formatHalfUp(12.345, 2), 0);
        // Grouped with commas and two decimals: 1234.565 rounds half up to 1,234.57.
        assertEquals("1,234.57", FormatUtil.formatSum(1234.565));
        assertEquals("2.5", FormatUtil.formatNum(2.5, "####.####"));
    }
}
