/*
 * Callbacks receiving either one process definition bean or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;

public interface ProcessDefView {
    void onProcessDefSuccess(ProcessDefBean major);

    void onProcessDefFild(String msg);

}
