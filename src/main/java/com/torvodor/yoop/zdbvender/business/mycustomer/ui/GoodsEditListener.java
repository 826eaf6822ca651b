/*
 * Lets a screen report whether goods and gifts may be edited.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

public interface GoodsEditListener {

    boolean getEditableStatus();

    boolean getGiftEditableStatus();

}
