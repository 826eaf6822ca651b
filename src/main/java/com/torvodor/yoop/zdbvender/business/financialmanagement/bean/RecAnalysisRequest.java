/*
 * Request body for the aging query; FinancialManagementModel builds it from the caller's datetype
 * string without checking it against the codes listed on the field.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

/**
 * 收款账齐列表请求对象
 */

public class RecAnalysisRequest {
    /**
     * datetype : 账期类型(约定,1:一月内 2:二至三月 3:三至四月 4:五月等于及以上)
     */

    private String datetype;

    public RecAnalysisRequest(String datetype) {
        this.datetype = datetype;
    }

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }
}
