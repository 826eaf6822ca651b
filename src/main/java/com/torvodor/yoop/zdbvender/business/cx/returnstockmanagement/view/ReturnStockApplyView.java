package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import com.torvodor.yoop.zdbvender.business.cx.common.view.IShowSelectStockWindow;

/**
 * 文件作用：退仓申请选填
 */
public interface ReturnStockApplyView extends IShowSelectStockWindow {


    /**
     * 查询仓库列表成功
     * @param stockCount
     * @param bt_title
     */
    void queryStockListSuccess(int stockCount,String bt_title);

    /**
     * 是否可以进行下一步
     * @param isPass
     */
    void nextStep(boolean isPass);
}
