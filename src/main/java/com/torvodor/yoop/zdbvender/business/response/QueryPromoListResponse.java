/*
 * Holds a promotion list response: a server time and total record count, plus a list of
 * PromotionPostersBean entries, each giving one promotion's id, titles, type, date range and
 * period state. Every member is a stored value with no checks or conversion.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryPromoListResponse {
    private String servertime;                   //服务器时间
    private long totalrecord;                   //总记录数
    /**
     * Exposed through getRows and setRows rather than under its own name, so property-based access
     * sees rows while field-based access sees promlist.
     */
    private List<PromotionPostersBean> promlist;    //推广活动海报
    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public long getTotalrecord() {
        return totalrecord;
    }

    public void setTotalrecord(long totalrecord) {
        this.totalrecord = totalrecord;
    }

    public List<PromotionPostersBean> getRows() {
        return promlist;
    }

    public void setRows(List<PromotionPostersBean> rows) {
        this.promlist = rows;
    }

    public static class PromotionPostersBean {
        private long proid;                         //活动ID
        private String title;                       //标题
        private String typetitle;                   //分类标题
        private int promtype;                       //活动类型
        /**
         * Start and end times stay strings and are never parsed here, so their format is whatever
         * the producer supplied.
         */
        private String bdate;                       //开始时间
        private String edate;                       //结束时间
        /**
         * Read through isPromEnd and written through setPromEnd; nothing here derives it from
         * edate or periodtype, since each is set on its own.
         */
        private boolean ispromend;                  //活动是否结束
        private int periodtype;                        //0:活动开始时间之前;  1:活动期间;  2:活动时间之后
        public int getPeriodType() {
            return periodtype;
        }

        public void setPeriodType(int periodtype) {
            this.periodtype = periodtype;
        }

        public boolean isPromEnd() {
            return ispromend;
        }

        public void setPromEnd(boolean promEnd) {
            this.ispromend = promEnd;
        }

        public long getProId() {
            return proid;
        }

        public void setProId(long proId) {
            this.proid = proId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPromType() {
            return promtype;
        }

        public void setPromType(int promType) {
            this.promtype = promType;
        }

        public String getTypeTitle() {
            return typetitle;
        }

        public void setTypeTitle(String typeTitle) {
            this.typetitle = typeTitle;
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
    }
}
