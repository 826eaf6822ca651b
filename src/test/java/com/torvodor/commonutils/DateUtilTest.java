package com.torvodor.commonutils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void weekStartsOnMondayAndDaysRollOverMonths() {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.getFirstDayOfWeek());
        assertEquals(Calendar.MONDAY, c.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        // 2024 is a leap year: one day after Feb 29 is Mar 1, and one day before it is Feb 28.
        assertEquals("2024-03-01", DateUtil.getNextDay("2024-02-29", "1"));
        assertEquals("2024-02-28", DateUtil.getNextDay("2024-02-29", "-1"));
    }
}
