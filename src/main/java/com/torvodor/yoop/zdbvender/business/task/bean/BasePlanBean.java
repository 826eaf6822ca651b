/*
 * Holds the plan fields shared by the task beans: a plan id, begin and end date strings and a take
 * type code. A helper turns that code into a display label.
 */
package com.torvodor.yoop.zdbvender.business.task.bean;

public class BasePlanBean {

    private int planid;
    private String bdate;
    private String edate;
    private int taketype;

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getTaketype() {
        return taketype;
    }

    public void setTaketype(int taketype) {
        this.taketype = taketype;
    }

    /**
     * Codes 1, 2 and 3 map to Chinese labels for sales quantity, amount and profit; any other
     * code, including 0 from an unset field, keeps the fallback label set first.
     */
    public static String getTakeType(int type){

        String result = "未识别的类型";

        switch (type){
            case 1:
                result = "销售数量";
                break;
            case 2:
                result = "销售金额";
                break;
            case 3:
                result = "销售利润";
                break;
        }

        return result;
    }
}
