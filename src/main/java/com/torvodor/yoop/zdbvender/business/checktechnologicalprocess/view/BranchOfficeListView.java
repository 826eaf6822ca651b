/*
 * Callback contract for loading branch offices: a message to show, the resulting list on success,
 * or an error message on failure.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.BranchOfficeBean;

import java.util.List;

/**
 * 分公司列表回调接口
 */
public interface BranchOfficeListView {

    void onShow(String msg);

    void onSuccess(List<BranchOfficeBean> branchOfficeBeanList);

    void onFailure(String msg);
}
