/*
 * Callback contract for a report form screen: a message to show, the loaded ReportBean list, or a
 * failure message.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.view;

import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;

import java.util.List;

public interface ReportFormView {
    void onShow(String errMsg);

    void onSuccess(List<ReportBean> datas);

    void onFailure(String errMsg);


}
