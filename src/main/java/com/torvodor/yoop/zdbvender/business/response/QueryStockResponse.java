/*
 * Lists stock locations as Stock rows, each an id, a name and two int codes; the class extends
 * nothing, and rows is null until setRows runs.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryStockResponse {
    private List<Stock> rows;

    public List<Stock> getRows() {
        return rows;
    }

    public void setRows(List<Stock> rows) {
        this.rows = rows;
    }

    public static class Stock {
        private int stockid;
        private String stockname;
        /**
         * Held as an int rather than a boolean, and this class gives no meaning to particular
         * values, so callers compare the number themselves.
         */
        private int isdefault;
        private int stocktype;

        public int getStockId() {
            return stockid;
        }

        public void setStockId(int stockId) {
            this.stockid = stockId;
        }

        public String getStockName() {
            return stockname;
        }

        public void setStockName(String stockName) {
            this.stockname = stockName;
        }

        public int getIsDefault() {
            return isdefault;
        }

        public void setIsDefault(int isDefault) {
            this.isdefault = isDefault;
        }

        public int getStockType() {
            return stocktype;
        }

        public void setStockType(int stockType) {
            this.stocktype = stockType;
        }
    }
}
