package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import java.io.Serializable;

/**
 * This subclass fixes the payload type to the nested SaleHistory.
 */
public class SaleHistoryResponse extends BaseNewResponse<SaleHistoryResponse.SaleHistory> {

    /**
     * Static, so it can be created without an outer SaleHistoryResponse instance.
     */
    public static class SaleHistory implements Serializable {
        /**
         * Quantities and prices are doubles that default to 0.0, so a missing last sale looks the
         * same as a zero sale. lastsaledate is null instead.
         */
        private double lastsaleqty;
        private double lastpackprice;
        private double lastbulkprice;
        private double histotalqty;
        private String lastsaledate;

        public double getLastsaleqty() {
            return lastsaleqty;
        }

        public void setLastsaleqty(double lastsaleqty) {
            this.lastsaleqty = lastsaleqty;
        }

        public double getLastpackprice() {
            return lastpackprice;
        }

        public void setLastpackprice(double lastpackprice) {
            this.lastpackprice = lastpackprice;
        }

        public double getLastbulkprice() {
            return lastbulkprice;
        }

        public void setLastbulkprice(double lastbulkprice) {
            this.lastbulkprice = lastbulkprice;
        }

        public double getHistotalqty() {
            return histotalqty;
        }

        public void setHistotalqty(double histotalqty) {
            this.histotalqty = histotalqty;
        }

        public String getLastsaledate() {
            return lastsaledate;
        }

        public void setLastsaledate(String lastsaledate) {
            this.lastsaledate = lastsaledate;
        }
    }
}
