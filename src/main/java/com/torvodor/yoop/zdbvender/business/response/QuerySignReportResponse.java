/*
 * Carries a visit report: four integer counts for the whole report and a list of VisitCusDto rows,
 * each holding a visit date, a store name and a visit time as strings. The counts are set
 * independently and are not derived from the list.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;
import java.util.List;

public class QuerySignReportResponse extends BaseResponse {
    private int tasknum;
    private int visitnum;
    private int unplannum;
    private int unvisitnum;
    public int getTaskNum() {
        return tasknum;
    }
    public void setTaskNum(int taskNum) {
        this.tasknum = taskNum;
    }
    public int getVisitNum() {
        return visitnum;
    }
    public void setVisitNum(int visitNum) {
        this.visitnum = visitNum;
    }
    public int getUnplanNum() {
        return unplannum;
    }
    public void setUnplanNum(int unplanNum) {
        this.unplannum = unplanNum;
    }
    public int getUnvisitNum() {
        return unvisitnum;
    }
    public void setUnvisitNum(int unvisitNum) {
        this.unvisitnum = unvisitNum;
    }
    public List<VisitCusDto> getItems() {
        return items;
    }
    public void setItems(List<VisitCusDto> items) {
        this.items = items;
    }
    /**
     * Package-private, and null until setItems runs.
     */
    List<VisitCusDto> items;
    /**
     * Non-static inner class, so each row needs an enclosing response instance. Date and time are
     * kept as separate unparsed strings, and getStoreName reads the custname field.
     */
    public class VisitCusDto implements Serializable {
        private String visitdate;
        private String custname;
        private String visittime;
        public String getVisitDate() {
            return visitdate;
        }
        public void setVisitDate(String visitDate) {
            this.visitdate = visitDate;
        }
        public String getStoreName() {
            return custname;
        }
        public void setStoreName(String storeName) {
            this.custname = storeName;
        }
        public String getVisitTime() {
            return visittime;
        }
        public void setVisitTime(String visitTime) {
            this.visittime = visitTime;
        }
    }
}
