/*
 * Holds four values of a trade notification: notify type, trade number and trade result as text,
 * and trade time as a long. It does not extend BaseResponse, and each accessor reads or writes its
 * field directly.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class PayResponse {
    private String notifytype;
    private String tradeno;
    private String traderesult;
    /**
     * A primitive long, so a missing time reads 0 rather than null.
     */
    private long tradetime;
    
    public String getNotifytype() {
        return notifytype;
    }
    
    public void setNotifytype(String notifytype) {
        this.notifytype = notifytype;
    }
    
    public String getTradeno() {
        return tradeno;
    }
    
    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
    
    public String getTraderesult() {
        return traderesult;
    }
    
    public void setTraderesult(String traderesult) {
        this.traderesult = traderesult;
    }
    
    public long getTradetime() {
        return tradetime;
    }
    
    public void setTradetime(long tradetime) {
        this.tradetime = tradetime;
    }
    
}
