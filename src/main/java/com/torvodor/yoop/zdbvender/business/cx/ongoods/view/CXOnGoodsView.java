/*
 * Callbacks a presenter uses to hand results back to the goods screen: category and goods-list
 * results, stock selection, submission outcomes, the stock quantities for one checked goods row,
 * and an updated row identified by its list position. It also inherits the stock-window contract
 * from IShowSelectStockWindow.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsStkQtyResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.view.IShowSelectStockWindow;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOnGoodsResponse;

import java.util.List;

public interface CXOnGoodsView extends IShowSelectStockWindow {

    void onQueryCategoriesSuccess(@NonNull List<QueryGoodsCatgoriesResponse.CategoriesBean> categoriesBeen);

    void onQueryGoodsListSuccess(@NonNull List<CXOnGoodsResponse.RowsBean> ongoodsList, boolean isRefresh);

    void submitReplishmentSuccess(long sheetId);

    void queryStockListSuccess(int stockType, String stockName);

    void submitSuccess();

    void queryGoodsStkQtySuccess(CXOnGoodsResponse.RowsBean currentCheckGoods, BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>> response);

    void updateSuccess(int position, int fitQty, double packQty, double bulkQty);
}
