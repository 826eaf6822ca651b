/*
 * Turns stored shop codes into display text: an integer invoice type and a settlement cycle key.
 * Both methods return an empty string for any value without a case.
 */
package com.torvodor.yoop.zdbvender.business.util;

public class ShopInfoUtils {

    /**
     * 获取发票类型
     */
    public static String getInvoicetype(int type) {
        // Codes 0 to 3 cover no invoice, ordinary invoice, special invoice and receipt; any other
        // value leaves s empty.
        String s = "";
        switch (type) {
            case 0:
                s = "不需要";
                break;
            case 1:
                s = "普通发票";
                break;
            case 2:
                s = "专用发票";
                break;
            case 3:
                s = "收据";
                break;
        }
        return s;
    }

    /**
     * 获取结算规则类型
     * */
    public static String getCycleCode(String type){
        String s = "";
        // Keys match case-sensitively, and a null type throws NullPointerException.
        switch (type) {
            case "prepay":
                s = "先款后货";
                break;
            case "deliverycash":
                s = "货到付款";
                break;
            case "deferpay":
                s = "延期付款";
                break;
        }
        return s;
    }
}
