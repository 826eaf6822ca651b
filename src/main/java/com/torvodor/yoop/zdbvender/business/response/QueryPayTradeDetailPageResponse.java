/*
 * Carries one page of payment trade detail rows, together with the page size, page number and
 * total record count. Unlike the other responses here, it does not extend BaseResponse, so it has
 * no inherited fields. Its nested TradeDetailInfo has the same fields and accessors as the one in
 * QueryPayTradeDetailCommandResponse, plus saleno. The two are separate types, so a row of one
 * cannot be assigned to the other.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryPayTradeDetailPageResponse {
    private List<TradeDetailInfo> rows;
    /**
     * pagesize and pagenum are ints while totalrecord is a long, so the total can go beyond the
     * int range. The page count is not stored and has to be worked out, so 45 records at a page
     * size of 20 give 3 pages.
     */
    private int pagesize;
    private int pagenum;
    private long totalrecord;

    public List<TradeDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<TradeDetailInfo> rows) {
        this.rows = rows;
    }

    public int getPageSize() {
        return pagesize;
    }

    public void setPageSize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageNum() {
        return pagenum;
    }

    public void setPageNum(int pagenum) {
        this.pagenum = pagenum;
    }

    public long getTotalRecord() {
        return totalrecord;
    }

    public void setTotalRecord(long totalrecord) {
        this.totalrecord = totalrecord;
    }

    /**
     * Shares its simple name with the nested class in the command response, so code that uses both
     * must qualify one of them by its outer class.
     */
    public static class TradeDetailInfo {
        private String tradeno;
        private String bpayaccount;
        private String spayaccount;
        private String orderno;
        /**
         * saleno is the one field this row adds over the command response's row. Its accessors sit
         * at the end of the class.
         */
        private String saleno;
        private String ordertype;
        private String paytype;
        private double orderamount;
        private String createtime;
        private String status;
        private String payfinishtime;
        private String paytypetext;
        private String thirdtradeno;
        private String payeename;
        private String payee;
        private String paymobile;
        private String statustext;
        private String gatheringenter;

        public String getTradeNo() {
            return tradeno;
        }

        public void setTradeNo(String tradeno) {
            this.tradeno = tradeno;
        }

        /**
         * The accessor names keep a lowercase b or s after get and set, as in getbPayAccount.
         */
        public String getbPayAccount() {
            return bpayaccount;
        }

        public void setbPayAccount(String bpayaccount) {
            this.bpayaccount = bpayaccount;
        }

        public String getsPayAccount() {
            return spayaccount;
        }

        public void setsPayAccount(String spayaccount) {
            this.spayaccount = spayaccount;
        }

        public String getOrderNo() {
            return orderno;
        }

        public void setOrderNo(String orderno) {
            this.orderno = orderno;
        }

        /**
         * The same normalization as in the command response: null gives the empty string and
         * anything else is trimmed, while the stored field keeps the raw value.
         */
        public String getOrderType() {
            return ordertype == null ? "" : ordertype.trim();
        }

        public void setOrderType(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getPayType() {
            return paytype;
        }

        public void setPayType(String paytype) {
            this.paytype = paytype;
        }

        /**
         * The only numeric field. Everything else, including times and status, is a string kept as
         * received.
         */
        public double getOrderAmount() {
            return orderamount;
        }

        public void setOrderAmount(double orderamount) {
            this.orderamount = orderamount;
        }

        public String getCreateTime() {
            return createtime;
        }

        public void setCreateTime(String createtime) {
            this.createtime = createtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayFinishTime() {
            return payfinishtime;
        }

        public void setPayFinishTime(String payfinishtime) {
            this.payfinishtime = payfinishtime;
        }

        public String getPayTypeText() {
            return paytypetext;
        }

        public void setPayTypeText(String paytypetext) {
            this.paytypetext = paytypetext;
        }

        public String getThirdTradeNo() {
            return thirdtradeno;
        }

        public void setThirdTradeNo(String thirdtradeno) {
            this.thirdtradeno = thirdtradeno;
        }

        public String getPayeeName() {
            return payeename;
        }

        public void setPayeeName(String payeename) {
            this.payeename = payeename;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getPayMobile() {
            return paymobile;
        }

        public void setPayMobile(String paymobile) {
            this.paymobile = paymobile;
        }

        public String getStatusText() {
            return statustext;
        }

        public void setStatusText(String statustext) {
            this.statustext = statustext;
        }


        public String getGatheringEnter() {
            return gatheringenter;
        }

        public void setGatheringEnter(String gatheringenter) {
            this.gatheringenter = gatheringenter;
        }

        public String getSaleNo() {
            return saleno;
        }

        public void setSaleNo(String saleno) {
            this.saleno = saleno;
        }
    }
}
