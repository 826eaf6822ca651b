/*
 * Maps report order status codes to labels and back, and builds the popup list of status filters.
 * The label constants are final, which lets getStatus use them directly as case labels, so both
 * directions share one set of strings. Here -1 maps to the all label in both directions. The popup
 * list uses these constants for every entry except the all entry.
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报单产品状态切换
 */

public class ReportOrderStateUtil {
    /**
     * These are compile-time constants; the double underscore in status__1 marks code -1. Codes 3
     * and 5 to 10 have no label.
     */
    public static final String status__1 = "全部";
    public static final String status_0 = "待审核";
    public static final String status_1 = "已审核";
    public static final String status_2 = "审核未通过";
    public static final String status_4 = "已取消";

    public static final String status_11 = "一审通过";
    public static final String status_12 = "一审未通过";
    public static final String status_100 = "编辑完成";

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
            case 4:
                result = status_4;
                break;
            case 11:
                result = status_11;
                break;
            case 12:
                result = status_12;
                break;
            case 100:
                result = status_100;
                break;
            // -1 is handled last, but a switch matches by value, so case order does not change the
            // result.
            case -1:
                result = status__1;
                break;
            default:
                result = "未知状态";
                break;
        }
        return result;
    }

    public static int getStatus(String str) {
        // Returns -1 for both the all label and any unknown label. The status_100 label has no
        // case, so it also gives -1 rather than 100.
        int result = -1;
        switch (str) {
            // Java accepts these constants as case labels only because they are static final
            // Strings initialized with literals.
            case status_0:
                result = 0;
                break;
            case status_1:
                result = 1;
                break;
            case status_2:
                result = 2;
                break;
            case status_4:
                result = 4;
                break;
            case status_11:
                result = 11;
                break;
            case status_12:
                result = 12;
                break;
            case status__1:
                result = -1;
                break;
        }
        return result;
    }

    /**
     * 获取订单状态数据
     */
    public static List<ListPopupBean> getOrderStatusPopupData(int _type) {
        // Display order is -1, 0, 100, 11, 12, 2, 1, 4 rather than numeric order.
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();

        // This entry writes the all label as a literal instead of using status__1; the two hold
        // equal text.
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(-1);
        lpb2.setpName("全部");
        lpb2.setTypeId(_type);
        _list_lpb.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(0);
        lpb3.setpName(status_0);//"待审核";
        lpb3.setTypeId(_type);
        _list_lpb.add(lpb3);

        ListPopupBean lpb100 = new ListPopupBean();
        lpb100.setpId(100);
        lpb100.setpName(status_100);//"编辑完成";
        lpb100.setTypeId(_type);
        _list_lpb.add(lpb100);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(11);
        lpb4.setpName(status_11);//一审通过;
        lpb4.setTypeId(_type);
        _list_lpb.add(lpb4);

        ListPopupBean lpb7 = new ListPopupBean();
        lpb7.setpId(12);
        lpb7.setpName(status_12);//一审未通过;
        lpb7.setTypeId(_type);
        _list_lpb.add(lpb7);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(2);
        lpb5.setpName(status_2);
        lpb5.setTypeId(_type);
        _list_lpb.add(lpb5);

        ListPopupBean lpb6 = new ListPopupBean();
        lpb6.setpId(1);
        lpb6.setpName(status_1);//"已审核";
        lpb6.setTypeId(_type);
        _list_lpb.add(lpb6);

        ListPopupBean lpb8 = new ListPopupBean();
        lpb8.setpId(4);
        lpb8.setpName(status_4);
        lpb8.setTypeId(_type);
        _list_lpb.add(lpb8);

        return _list_lpb;
    }
}
