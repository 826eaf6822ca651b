/*
 * Holds a salesperson visit summary: planned, actual and out-of-plan visit counts, an achievement
 * rate and a list of Visitor entries, each of which nests its own list of store visits. The class
 * only stores these values. It does not derive achieverate from the counts or check the counts
 * against the list.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

public class SaleManSaleResponse {


    /**
     * shouldvisitnum : 17
     * totalvisitnum : 17
     * totaloutplannum : 0
     * achieverate : 100
     * itemlist : [{"userid":228,"username":"user01","visitdate":"2016-06-16","itemList":[{"custname":"示例门店","visittime":"2016-06-16 15:00:00","stoptime":"9"}]},{"userid":228,"username":"user01","visitdate":"2016-06-15","itemList":[{"custname":"示例门店","visittime":"2016-06-15 15:56:00","stoptime":"5"}]}]
     */

    private int shouldvisitnum;
    private int totalvisitnum;
    private int totaloutplannum;
    /**
     * In the sample, 17 visits out of 17 planned give 100, so the value sits on a percent scale
     * rather than 0 to 1.
     */
    private double achieverate;
    /**
     * The outer level of the nesting: each Visitor holds a user and a visit date, and its own
     * itemlist holds the store visits for that entry.
     */
    private List<Visitor> itemlist;

    public int getShouldvisitnum() {
        return shouldvisitnum;
    }

    public void setShouldvisitnum(int shouldvisitnum) {
        this.shouldvisitnum = shouldvisitnum;
    }

    public int getTotalvisitnum() {
        return totalvisitnum;
    }

    public void setTotalvisitnum(int totalvisitnum) {
        this.totalvisitnum = totalvisitnum;
    }

    public int getTotaloutplannum() {
        return totaloutplannum;
    }

    public void setTotaloutplannum(int totaloutplannum) {
        this.totaloutplannum = totaloutplannum;
    }

    public double getAchieverate() {
        return achieverate;
    }

    public void setAchieverate(double achieverate) {
        this.achieverate = achieverate;
    }

    public List<Visitor> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<Visitor> itemlist) {
        this.itemlist = itemlist;
    }
}
