package com.torvodor.yoop.zdbvender.business.promtionposters;

import java.io.Serializable;

/**
 * A time split into separate day, hour, minute and second ints. No carry or range rule is applied,
 * so a minute of 75 stays 75 and is not turned into 1 hour 15.
 */
public class PromDateBean implements Serializable {
    private int state;
    private int timerType;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTimerType() {
        return timerType;
    }

    public void setTimerType(int timerType) {
        this.timerType = timerType;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
