/*
 * Holds a single stockname String, null until set, and returns the fixed string querycarstock from
 * getUrl.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryCarStockRequest extends BaseRequest {
    private String stockname;

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    @Override
    public String getUrl() {
        return "querycarstock";
    }
}
