/*
 * Generic holder pairing a list of ApproveRecBean records with a single form object of type T;
 * both stay null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ApproveRecBean;

import java.util.List;

/**
 * 工商及税务基类
 *
 *
 * @param <T>
 */
public class BaseEnterpriseDetailResponse<T> {

    private List<ApproveRecBean> approverecs;
    /**
     * The form's shape is fixed only by the type argument, so one class serves any form type.
     */
    private T forminfo;

    public List<ApproveRecBean> getApproverecs() {
        return approverecs;
    }

    public void setApproverecs(List<ApproveRecBean> approverecs) {
        this.approverecs = approverecs;
    }

    public T getForminfo() {
        return forminfo;
    }

    public void setForminfo(T forminfo) {
        this.forminfo = forminfo;
    }
}
