/*
 * Translates order status codes to display labels and back, and builds the status filter list for
 * a popup. statusSwitch reads the public static label fields at call time, while getStatus matches
 * its own string literals, so the two directions agree only while those fields keep their initial
 * text. getStatusPopupData builds a new list on each call. The list starts with a -1 entry that
 * stands for all statuses, followed by a subset of the codes in a fixed display order.
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.List;

public class OrderStateUtil {
    /**
     * Labels are indexed by status code. Codes 9 and 10 have no entry, and 100 sits apart from the
     * small codes. The fields are mutable, and only statusSwitch picks up a reassignment.
     */
    public static String status_0 = "待审核";
    public static String status_1 = "已审核";
    public static String status_2 = "审核未通过";
    public static String status_3 = "已发货";
    public static String status_4 = "已作废";
    public static String status_5 = "已收货";
    public static String status_6 = "已完成";
    public static String status_7 = "转分销";
    public static String status_8 = "汇总中";

    public static String status_11 = "已终结";
    public static String status_12 = "部分收货";
    public static String status_13 = "部分收货完结";
    public static String status_14 = "全部收货完结";


    public static String status_100 = "编辑完成";

    /**
     * Maps a numeric status to its label through the fields above; for example, 3 gives status_3
     * and 12 gives status_12. These are the same codes that getStatus returns and the popup uses
     * as pId.
     */
    public static String statusSwitch(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = status_0;
                break;
            case 1:
                result = status_1;
                break;
            case 2:
                result = status_2;
                break;
            case 3:
                result = status_3;
                break;
            case 4:
                result = status_4;
                break;
            case 5:
                result = status_5;
                break;

            case 6:
                result = status_6;
                break;
            case 7:
                result = status_7;
                break;
            case 8:
                result = status_8;
                break;
            case 100:
                result = status_100;//"编辑完成";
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
            // Any code without a case, such as 9, 10 or a negative value, yields a fixed
            // unknown-status label rather than an empty string.
            default:
                result = "未知状态";
                break;
        }
        return result;
    }

    /**
     * 获取订单状态值
     */
    public static int getStatus(String str) {
        // -1 is returned for any label with no case below, including the labels for codes 11 to
        // 14. Those codes therefore do not round-trip from statusSwitch back through getStatus.
        int result = -1;
        // A switch on a null String throws NullPointerException, so callers must pass a non-null
        // label.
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
            case "已发货":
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
            case "汇总中":
                result = 8;
                break;
            case "编辑完成":
                result = 100;
                break;
        }
        return result;
    }

    /**
     * 订单状态弹框内容
     */
    public static List<ListPopupBean> getStatusPopupData(int _type) {
        // Every entry gets the same _type as typeId. pId holds the status code used by
        // statusSwitch and getStatus, with -1 for the all-statuses entry.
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

        // List order is display order: code 100 is placed right after 0, ahead of 1.
        ListPopupBean lpb100 = new ListPopupBean();
        lpb100.setpId(100);
        lpb100.setpName("编辑完成");
        lpb100.setTypeId(_type);
        _list_lpb.add(lpb100);


        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("已审核");
        lpb2.setTypeId(_type);
        _list_lpb.add(lpb2);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(3);
        lpb4.setpName("已发货");
        lpb4.setTypeId(_type);
        _list_lpb.add(lpb4);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(4);
        lpb5.setpName("已作废");
        lpb5.setTypeId(_type);
        _list_lpb.add(lpb5);

        ListPopupBean lpb6 = new ListPopupBean();
        lpb6.setpId(5);
        lpb6.setpName("已收货");
        lpb6.setTypeId(_type);
        _list_lpb.add(lpb6);

        // Code 7 is added before 6, and codes 2 and 11 to 14 are not offered as filters.
        ListPopupBean lpb8 = new ListPopupBean();
        lpb8.setpId(7);
        lpb8.setpName("转分销");
        lpb8.setTypeId(_type);
        _list_lpb.add(lpb8);

        ListPopupBean lpb7 = new ListPopupBean();
        lpb7.setpId(6);
        lpb7.setpName("已完成");
        lpb7.setTypeId(_type);
        _list_lpb.add(lpb7);

        ListPopupBean lpb9 = new ListPopupBean();
        lpb9.setpId(8);
        lpb9.setpName("汇总中");
        lpb9.setTypeId(_type);
        _list_lpb.add(lpb9);
		
		
        return _list_lpb;
    }


}
