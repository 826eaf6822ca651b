/*
 * Backs a sale-order list screen: it forwards searches to MySaleModel and builds the fixed option
 * lists for three filter popups (date range, payment state, sheet status). Each ListPopupBean has
 * a position id, a display label and a type id. The type id tells a shared popup handler which of
 * the three lists a picked entry came from. The presenter keeps no search results of its own.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.MySaleModel;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.IMySale;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderRequest;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.List;

public class MySalePresenter {
    /**
     * Type ids 1, 2 and 3 are stamped on every bean of the date, pay-type and sheet-status lists,
     * so a selection can be routed back to its filter.
     */
    private final int type_date = 1;
    private final int type_paytype = 2;
   private final int type_sheetstatus = 3;

    /**
     * Created in the constructor and never reassigned, so it is non-null for the presenter's
     * lifetime.
     */
    private MySaleModel model;

    public MySalePresenter() {
        model = new MySaleModel();
    }

    /**
     * Passes the activity, view and request straight through; the model receives the view and the
     * presenter never sees the results.
     */
    public void doSearch(Activity act, IMySale iMySale, QueryCarsaleOrderRequest request){
        model.doSearch(act,iMySale,request);
    }

    /**
     * Builds a new list on each call: six entries with ids 0 to 5 in order, so id equals list
     * index. Id 0 is "all", 1 to 4 are today, this week, this month and this year, and 5 is a
     * custom range.
     */
    public List<ListPopupBean> getDatePopupData(){
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
            ListPopupBean  lpb0 = new ListPopupBean();
            lpb0.setpId(0);
            lpb0.setpName("全部");
            lpb0.setTypeId(type_date);
            _list_lpb.add(lpb0);

            ListPopupBean  lpb1 = new ListPopupBean();
            lpb1.setpId(1);
            lpb1.setpName("今日");
            lpb1.setTypeId(type_date);
            _list_lpb.add(lpb1);

           ListPopupBean  lpb2 = new ListPopupBean();
            lpb2.setpId(2);
            lpb2.setpName("本周");
            lpb2.setTypeId(type_date);
            _list_lpb.add(lpb2);

            ListPopupBean  lpb3 = new ListPopupBean();
            lpb3.setpId(3);
            lpb3.setpName("本月");
            lpb3.setTypeId(type_date);
            _list_lpb.add(lpb3);
            ListPopupBean  lpb4 = new ListPopupBean();
            lpb4.setpId(4);
            lpb4.setpName("本年");
            lpb4.setTypeId(type_date);
            _list_lpb.add(lpb4);
         ListPopupBean  lpb5 = new ListPopupBean();
            lpb5.setpId(5);
            lpb5.setpName("自定义");
            lpb5.setTypeId(type_date);
            _list_lpb.add(lpb5);
            return _list_lpb;
        }


    /**
     * Four entries, ids 0 to 3: 0 is "all", then awaiting payment, partly paid and fully paid.
     */
    public List<ListPopupBean> getPayTypeData(){
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean  lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(type_paytype);
        _list_lpb.add(lpb0);

        ListPopupBean  lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待收款");
        lpb1.setTypeId(type_paytype);
        _list_lpb.add(lpb1);

        ListPopupBean  lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("部分收款");
        lpb2.setTypeId(type_paytype);
        _list_lpb.add(lpb2);

        ListPopupBean  lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("已收款");
        lpb3.setTypeId(type_paytype);
        _list_lpb.add(lpb3);
        return _list_lpb;
    }

    /**
     * Three entries, ids 0 to 2: 0 is "all", then awaiting review and reviewed.
     */
    public List<ListPopupBean> getSheetStatusData(){
        List<ListPopupBean> _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean  lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(type_sheetstatus);
        _list_lpb.add(lpb0);

        ListPopupBean  lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("待审核");
        lpb1.setTypeId(type_sheetstatus);
        _list_lpb.add(lpb1);

        ListPopupBean  lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("已审核");
        lpb2.setTypeId(type_sheetstatus);
        _list_lpb.add(lpb2);

        return _list_lpb;
    }
}
