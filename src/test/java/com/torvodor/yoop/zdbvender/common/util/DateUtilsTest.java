package com.torvodor.yoop.zdbvender.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtilsTest {

    @Test
    public void oldDateCountsDaysBackFromToday() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        // getOldDate takes a signed day offset in yyyy-MM-dd: 0 is today, -10 is ten days back.
        assertEquals(f.format(today.getTime()), DateUtils.getOldDate(0));
        today.add(Calendar.DAY_OF_MONTH, -10);
        assertEquals(f.format(today.getTime()), DateUtils.getOldDate(-10));
    }

    @Test
    public void cutTimeKeepsTheWantedPart() {
        assertEquals("08:05", DateUtils.cutTimehm("2024-03-01 08:05:59"));
        assertEquals("2024-03-01 08:05", DateUtils.cutTimeymdhm("2024-03-01 08:05:59"));
        // A string without a time part comes back unchanged.
        assertEquals("2024-03-01", DateUtils.cutTimehm("2024-03-01"));
    }

    @Test
    public void timestampsOfTheSameDayMatch() {
        // Timestamps are in seconds, so two midnights a day apart differ by 86400.
        assertEquals(DateUtils.StringToTimestamp("2024-03-01 00:00:00") + 86400,
                DateUtils.StringToTimestamp("2024-03-02 00:00:00"));
        // An unparseable string gives 0.
        assertEquals(0, DateUtils.StringToTimestamp("bad"));
    }
}
