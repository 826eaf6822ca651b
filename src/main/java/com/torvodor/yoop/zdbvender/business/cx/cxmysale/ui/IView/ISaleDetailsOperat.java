/*
 * View callback, given a message, for when an order operation succeeds.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView;

/**
 * 销售单处理
 */

public interface ISaleDetailsOperat {
    void operatSuccess(String msg);
}
