/*
 * Carries one trade number string, null until set, and overrides getUrl with the fixed value
 * "cashpayconfirm".
 */
package com.torvodor.yoop.zdbvender.business.request;

public class CashPayConfirmRequest extends BaseRequest {
    // 交易流水号
    private String tradeno;

    public String getTradeNo() {
        return tradeno;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeno = tradeNo;
    }

    @Override
    public String getUrl() {
        return "cashpayconfirm";
    }

}
