/*
 * Carries one account string, read and written through getbPayAccount and setbPayAccount, and
 * overrides getUrl with the mixed-case fixed value "cashpayCustomerInfo".
 */
package com.torvodor.yoop.zdbvender.business.request;

public class CashpayCustomerInfoRequest extends BaseRequest {
    private String bPayAccount;

    public String getbPayAccount() {
        return bPayAccount;
    }

    public void setbPayAccount(String bPayAccount) {
        this.bPayAccount = bPayAccount;
    }

    @Override
    public String getUrl() {
        return "cashpayCustomerInfo";
    }
}
