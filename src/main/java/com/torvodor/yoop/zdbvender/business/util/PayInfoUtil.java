/*
 * Converts payment status codes to labels and back, and builds popup filter lists for payment
 * status, settlement status and report order type. Code -1 is the all entry in each list, and
 * payInfoSwitch and getPayInfo both treat -1 as the all label. Each popup method builds a new
 * ArrayList on every call, and tags every entry with the caller's _type.
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.List;

public class PayInfoUtil {

    public static String status_all = "全部";
    public static String status_0 = "未支付";
    public static String status_1 = "部分支付";
    public static String status_2 = "已支付";
    public static String status_3 = "支付中";

    /**
     * Unlike the order status switch, -1 maps to the all label here. Codes -1 to 3 each yield a
     * label, and every other code yields the unknown label.
     */
    public static String payInfoSwitch(int status) {
        String result = "";
        switch (status) {
            case -1:
                result = status_all;//"全部";
                break;
            case 0:
                result = status_0;//"未支付";
                break;
            case 1:
                result = status_1;//"部分支付";
                break;
            case 2:
                result = status_2;//"已支付";
                break;
            case 3:
                result = status_3;//"支付中";
                break;
            default:
                result = "未知状态";
                break;

        }
        return result;
    }

    public static int getPayInfo(String str) {
        // The all label and any unrecognized string both give -1, so the return value cannot tell
        // them apart. A null argument throws NullPointerException at the switch.
        int result = -1;
        switch (str) {
            case "全部":
                result = -1;
                break;
            case "未支付":
                result = 0;
                break;
            case "部分支付":
                result = 1;
                break;
            case "已支付":
                result = 2;
                break;
            case "支付中":
                result = 3;
                break;
        }
        return result;
    }

    /**
     * 支付状态弹框内容
     */
    public static List<ListPopupBean> getPayPopupData(int _type) {
        // Entries follow code order -1, 0, 1, 2, 3, with the same labels payInfoSwitch returns for
        // those codes while the fields are unchanged.
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(_type);
        _list_lpb.add(lpb0);
        
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("未支付");
        lpb1.setTypeId(_type);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("部分支付");
        lpb2.setTypeId(_type);
        _list_lpb.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(2);
        lpb3.setpName("已支付");
        lpb3.setTypeId(_type);
        _list_lpb.add(lpb3);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(3);
        lpb4.setpName("支付中");
        lpb4.setTypeId(_type);
        _list_lpb.add(lpb4);

        return _list_lpb;

    }
    /**
     * 财务结算状态弹框内容
     */
    public static List<ListPopupBean> getFinacePopupData(int _type) {
        // Settlement filter with no label fields or conversion method behind it. The fully settled
        // entry uses pId 100, so the codes jump from 1 to 100.
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(_type);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("待结算");
        lpb1.setTypeId(_type);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("部分结算");
        lpb2.setTypeId(_type);
        _list_lpb.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(100);
        lpb3.setpName("已结算");
        lpb3.setTypeId(_type);
        _list_lpb.add(lpb3);


        return _list_lpb;

    }
    
    /**
     * 销售/费用订单类型源内容
     */
    public static List<ListPopupBean> getReportOrderTypePopupData(int _type) {
        // Report order type filter: -1 for all orders, 0 for normal orders and 1 for expense
        // orders. Like the settlement list, it has no matching conversion method here.
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部订单");
        lpb0.setTypeId(_type);
        _list_lpb.add(lpb0);
        
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("正常订单");
        lpb1.setTypeId(_type);
        _list_lpb.add(lpb1);
        
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("费用订单");
        lpb2.setTypeId(_type);
        _list_lpb.add(lpb2);    
        
        return _list_lpb;
        
    }
}
