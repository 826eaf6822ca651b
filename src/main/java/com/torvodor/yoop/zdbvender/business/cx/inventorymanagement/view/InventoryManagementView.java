/*
 * Callbacks a presenter uses to hand this screen the loaded stock goods, report a finished save,
 * and pass the count shown after each quantity update.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.QueryStockGoodsListResponse;

import java.util.List;

public interface InventoryManagementView extends BaseView {
    void queryGoodsListSuccess(List<QueryStockGoodsListResponse.CarStockGoodsDto> data);
    void saveSuccess();
    void updateSuccess(int count);
}
