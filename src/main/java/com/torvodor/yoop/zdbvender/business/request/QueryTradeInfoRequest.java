/*
 * Holds one trade number in tradeno, exposed as TradeNo, on a BaseRequest whose getUrl always
 * returns queryTradeInfo.
 */
package com.torvodor.yoop.zdbvender.business.request;

/**
 * 查询商城订单交易信息
 */

public class QueryTradeInfoRequest extends BaseRequest {

    private String tradeno;

    public String getTradeNo() {
        return tradeno;
    }

    public void setTradeNo(String tradeNo) {
        tradeno = tradeNo;
    }

    @Override
    public String getUrl() {
        return "queryTradeInfo";
    }
}
