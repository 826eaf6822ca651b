/*
 * Screen actions for stock checking: load stock rows for a search key, and submit the edits.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.presenter;

public interface InventoryManagementPresenter {
    void queryGoodsList(int pageNo, int pageSize, String querykey);

    void save();
}
