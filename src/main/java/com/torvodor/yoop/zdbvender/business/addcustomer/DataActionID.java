/*
 * Integer keys shared by the add-customer screens: action ids that say which kind of data a screen
 * should load, the extra name that carries them, and request codes. Action ids run from 1 to 11
 * and request codes from 3001 upward, so the two sets never share a value.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

/**
 * 数据请求标准ID
 */
public class DataActionID {
    // 省市区街道数据
    public static final int action_province = 1;
    public static final int action_citis = 2;
    public static final int action_district = 3;
    /**
     * Streets take 11, not the next free number, because 4 to 10 are already used by the ids
     * below.
     */
    public static final int action_streets = 11;
    public static final int action_group = 4;
    public static final int action_route = 5;
    public static final int action_para = 6;
    // 终端企业类型
    public static final int ACTION_ENTERPRISE_TYPE = 7;
    // 终端客户类型
    public static final int ACTION_CUSTOMER_TYPE = 8;
    // 周转码
    public static final int ACTION_CYCLECODE = 9;
    // 发票信息
    public static final int ACTION_INVOICE_TYPE = 10;

    // intent传值字段
    public static final String action = "action";

    // 请求码
    public static final int request_province = 3001;
    public static final int request_group = 3002;
    public static final int request_route = 3003;
    public static final int request_para = 3004;
    public static final int REQUEST_ENTERPRISE_TYPE = 3005;
    public static final int REQUEST_CUSTOMER_TYPE = 3006;
    /**
     * Request codes skip from 3006 to 3009; 3007 and 3008 are unused in this class.
     */
    public static final int REQUEST_CYCLECODE_TYPE = 3009;
    public static final int REQUEST_INVOICE_TYPE = 3010;
}
