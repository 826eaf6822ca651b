/*
 * Callbacks for showing sign data, a plain message, or a sign-in success message.
 */
package com.torvodor.yoop.zdbvender.business.store.ui.view;

import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;

public interface SignedView {
    void showData(SignedBean data);

    void showMsg(String msg);

    void signSuccess(String msg);
}
