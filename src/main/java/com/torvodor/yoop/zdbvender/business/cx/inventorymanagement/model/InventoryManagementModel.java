/*
 * Model contract: fetch the vehicle's stock rows and submit edited quantities, each answering
 * through its own callback.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

public interface InventoryManagementModel {
    void queryGoodsList(QueryStockGoodsListRequest goodsListRequest, InventoryManagementModelImpl.QueryCallback queryCallback);

    void save(ModifyStockGoodsRequest mStockGoodsRequest,InventoryManagementModelImpl.SaveCallback saveCallback);
}
