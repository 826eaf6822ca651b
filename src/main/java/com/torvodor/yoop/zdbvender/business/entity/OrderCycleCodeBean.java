/*
 * Converts between payment-cycle codes and the labels and choice lists shown for them.
 * setCycleCodeType, getData and getAccName dereference the session's current MapBean for the
 * deferred-payment day count, so that bean must be present before they run. getCycleCodeText and
 * getCycleName work from their arguments alone.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.login.Session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCycleCodeBean implements Serializable {
    private String cycleCode;
    private int acctperiod;

    public String getCycleCode() {
        return cycleCode;
    }

    public void setCycleCode(String cycleCode) {
        this.cycleCode = cycleCode;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    /**
     * Maps a list position to a code: 0 gives "prepay", 1 gives "deliverycash", and 2 gives
     * "deferpay" plus the session bean's acctperiod. Any other position returns a bean with a null
     * cycleCode and acctperiod 0.
     */
    public static OrderCycleCodeBean setCycleCodeType(int position) {
        OrderCycleCodeBean orderCycleCodeBean = new OrderCycleCodeBean();
        switch (position) {
            //先款后货
            case 0:
                orderCycleCodeBean.cycleCode = "prepay";
                break;
            //货到付款
            case 1:
                orderCycleCodeBean.cycleCode = "deliverycash";
                break;
            //延期天数付款
            case 2:
                orderCycleCodeBean.cycleCode = "deferpay";
                orderCycleCodeBean.acctperiod = Session.instance().getMapBean().getAcctperiod();
                break;
        }
        return orderCycleCodeBean;
    }

    /**
     * Returns "--" if either the code or the name is null. For "deferpay" it builds the label from
     * acctperiod, so 30 gives "延期30天付款"; otherwise it returns codeName unchanged.
     */
    public static String getCycleCodeText(String code, String codeName, int acctperiod) {
        String cycleCode;
        if (code == null || codeName == null) {
            cycleCode = "--";
        } else {
            switch (code) {
                case "deferpay":
                    cycleCode = "延期" + acctperiod + "天付款";
                    break;
                default:
                    cycleCode = codeName;
            }
        }
        return cycleCode;
    }

    /**
     * Builds the choices available for a given current code, each unselected, with dataid 1, 2 or
     * 3. A null type throws from the String switch.
     */
    public static List<CommonDataBean> getData(String type) {
        List<CommonDataBean> mList = new ArrayList<CommonDataBean>();
        CommonDataBean commonDataBean = new CommonDataBean();
        commonDataBean.setIsselect(false);
        commonDataBean.setDatatext("先款后货");
        commonDataBean.setStringdataid("prepay");
        commonDataBean.setDataid(1);
        CommonDataBean commonDataBean1 = new CommonDataBean();
        commonDataBean1.setIsselect(false);
        commonDataBean1.setDatatext("货到付款");
        commonDataBean1.setStringdataid("deliverycash");
        commonDataBean1.setDataid(2);
        CommonDataBean commonDataBean2 = new CommonDataBean();
        commonDataBean2.setIsselect(false);
        // getAccName is called before type is examined, so the session MapBean is dereferenced for
        // every type.
        commonDataBean2.setDatatext(getAccName());
        commonDataBean2.setStringdataid("deferpay");
        commonDataBean2.setDataid(3);
        // "prepay" maps to 0 and unknown codes stay at -1. The switch below has no case for
        // either, so both return an empty list; "deliverycash" yields two entries and "deferpay"
        // yields three.
        int codeType = -1;
        switch (type) {
            case "prepay":
                codeType = 0;
                break;
            case "deliverycash":
                codeType = 1;
                break;
            case "deferpay":
                codeType = 2;
                break;
        }
        switch (codeType) {
            //货到付款
            case 1:
                mList.add(commonDataBean);
                mList.add(commonDataBean1);
                break;
            //延期天数付款
            case 2:
                mList.add(commonDataBean);
                mList.add(commonDataBean1);
                mList.add(commonDataBean2);
                break;
        }
        return mList;
    }

    /**
     * Prefers the day count in the session bean's ProtocolInfo and falls back to the bean's own
     * acctperiod when protocolinfo is null.
     */
    public static String getAccName() {
        String acctStr;
        if (Session.instance().getMapBean().getProtocolinfo() == null) {
            acctStr = "延期" + Session.instance().getMapBean().getAcctperiod() + "天付款";
        } else {
            acctStr = "延期" + Session.instance().getMapBean().getProtocolinfo().getAcctperiod() + "天付款";
        }
        return acctStr;
    }

    /**
     * Unknown codes give an empty string, and a null type throws. Only "deferpay" uses acctperiod,
     * so 15 gives "延期15天付款".
     */
    public static String getCycleName(String type, int acctperiod) {
        String s;
        switch (type) {
            case "prepay":
                s = "先款后货";
                break;
            case "deliverycash":
                s = "货到付款";
                break;
            case "weekly":
                s = "周结";
                break;
            case "tendays":
                s = "旬结";
                break;
            case "monthly":
                s = "月结";
                break;
            case "deferpay":
                s = "延期" + acctperiod + "天付款";
                break;
            default:
                s = "";
        }
        return s;
    }
}
