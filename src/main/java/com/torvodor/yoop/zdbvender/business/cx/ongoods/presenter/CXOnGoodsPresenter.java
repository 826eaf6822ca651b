/*
 * Declares the operations a goods screen's presenter offers: cancelling pending requests, printing
 * a bill built from a storage goods list, and querying goods lists, categories, stock lists,
 * orders and order details. Every method returns void, so results must reach callers some other
 * way.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.response.QueryStorageDetailsResponse;

import java.util.List;

public interface CXOnGoodsPresenter {

    void cancelRequest();

    void  print(Activity mContext, BillBean bb,List<QueryStorageDetailsResponse.StorageGoodsDto>list,int type);

    void queryCXGoodsList(int pageIndex, String type);

    void queryGoodsCategories();

    void queryGoodsList(int levelId, int barShow, int pageIndex, int pageSize, String goodsName);

    void queryOrderList(int pageIndex, int pageSize, int stockId, String sheetId, long orderDateL, String orderDateH, String type);

    void queryStockList(int type, int way);

    void queryOrderDetails(long sheetId);
}
