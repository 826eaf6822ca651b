/*
 * Delete outcome callbacks: success carries nothing, failure a message.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

/**
 * 费用列表删除
 */
public interface ChargeDeleteView {
    void onDeleteSuccess();
    void onDeleteFail(String msg);
}
