/*
 * Converts return order status codes to labels and back, and builds a short status filter list.
 * Code 3 is labelled as returned rather than shipped. Codes 0 to 6 use state_ fields, while 7 and
 * 11 to 14 use status_ fields. statusSwitch reads these mutable fields, whereas getStatus compares
 * against literals.
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderStateUtil {

    /**
     * These labels are mutable. Codes 8 to 10 and 100 have no label, so statusSwitch sends them to
     * the unknown label.
     */
    public static String state_0 = "待审核";
    public static String state_1 = "已审核";
    public static String state_2 = "审核未通过";
    public static String state_3 = "已退货";
    public static String state_4 = "已作废";
    public static String state_5 = "已收货";
    public static String state_6 = "已完成";
    public static String status_7 = "转分销";


    public static String status_11 = "已终结";
    public static String status_12 = "部分收货";
    public static String status_13 = "部分收货完结";
    public static String status_14 = "全部收货完结";


    public static String statusSwitch(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = state_0;
                break;
            case 1:
                result = state_1;
                break;
            case 2:
                result = state_2;
                break;
            case 3:
                result = state_3;
                break;
            case 4:
                result = state_4;
                break;
            case 5:
                result = state_5;
                break;

            case 6:
                result = state_6;
                break;
            case 7:
                result = status_7;
                break;


            case 11://已终结
                result = status_11;
                break;
            case 12://部分收货
                result = status_12;
                break;
            case 13://部分收货完结
                result = status_13;
                break;
            case 14://全部收货完结
                result = status_14;
                break;
            default:
                result = "未知状态";
                break;
        }
        return result;
    }


    public static int getStatus(String str) {
        // Recognizes only the labels for codes 0 to 7. The labels for 11 to 14 and any other
        // string give -1, and null throws NullPointerException.
        int result = -1;
        switch (str) {
            case "待审核":
                result = 0;
                break;
            case "已审核":
                result = 1;
                break;
            case "审核未通过":
                result = 2;
                break;
            case "已退货":
                result = 3;
                break;
            case "已作废":
                result = 4;
                break;
            case "已收货":
                result = 5;
                break;

            case "已完成":
                result = 6;
                break;
            case "转分销":
                result = 7;
                break;

        }
        return result;
    }



    /**
     * 订单状态弹框内容
     */
    public static List<ListPopupBean> getStatusPopupData(int _type) {
        // Only four filters are offered: -1 for all, then 0, 1 and 4, each tagged with _type.
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(_type);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("待审核");
        lpb1.setTypeId(_type);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("已审核");
        lpb2.setTypeId(_type);
        _list_lpb.add(lpb2);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(4);
        lpb5.setpName("已作废");
        lpb5.setTypeId(_type);
        _list_lpb.add(lpb5);


        return _list_lpb;
    }


}
