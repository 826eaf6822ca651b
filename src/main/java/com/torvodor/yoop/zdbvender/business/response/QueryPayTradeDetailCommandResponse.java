/*
 * Carries a list of payment trade detail rows, each a TradeDetailInfo made mostly of string
 * fields. These are the trade, order and thirdtradeno numbers, two pay accounts, order and pay
 * types, times, status codes with their texts, and payee data. Only orderamount is numeric. Every
 * accessor returns its field unchanged except getOrderType, which normalizes the order type.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryPayTradeDetailCommandResponse extends BaseResponse {

    private List<TradeDetailInfo> rows;


    public List<TradeDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<TradeDetailInfo> rows) {
        this.rows = rows;
    }

    public static class TradeDetailInfo {

        private String tradeno;
        private String bpayaccount;
        private String spayaccount;
        private String orderno;
        private String ordertype;
        private String paytype;
        private double orderamount;
        /**
         * Times and status are kept as the strings received. Nothing here parses them, so any
         * format check has to happen where they are read.
         */
        private String createtime;
        private String status;
        private String payfinishtime;
        /**
         * paytypetext and statustext sit beside paytype and status, but nothing here derives one
         * from the other. Each pair agrees only if it was set that way.
         */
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
         * The lowercase b and s after get and set are part of the accessor names for bpayaccount
         * and spayaccount, so callers write getbPayAccount and getsPayAccount.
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
         * Never returns null. A null order type becomes the empty string and any other value is
         * trimmed, so " 1 " becomes "1", and callers can compare it with equals without a null
         * check. The stored field keeps the raw value.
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
         * The only numeric field. As a double, amounts carry binary floating-point rounding.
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
    }
}
