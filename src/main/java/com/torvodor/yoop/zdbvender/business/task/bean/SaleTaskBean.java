/*
 * Adds four completion rates to the base plan fields: for today, the week, the month and the plan
 * total. SaleTaskFragment lists these beans one per row, and the rates are stored as received.
 */
package com.torvodor.yoop.zdbvender.business.task.bean;

/**
 * Description:每日任务时间进度
 */
public class SaleTaskBean extends BasePlanBean {

    private double todaycompleterate;
    private double weekcompleterate;
    private double monthcompleterate;
    private double totalcompleterate;

    public double getTodaycompleterate() {
        return todaycompleterate;
    }

    public void setTodaycompleterate(double todaycompleterate) {
        this.todaycompleterate = todaycompleterate;
    }

    public double getWeekcompleterate() {
        return weekcompleterate;
    }

    public void setWeekcompleterate(double weekcompleterate) {
        this.weekcompleterate = weekcompleterate;
    }

    public double getMonthcompleterate() {
        return monthcompleterate;
    }

    public void setMonthcompleterate(double monthcompleterate) {
        this.monthcompleterate = monthcompleterate;
    }

    public double getTotalcompleterate() {
        return totalcompleterate;
    }

    public void setTotalcompleterate(double totalcompleterate) {
        this.totalcompleterate = totalcompleterate;
    }
}
