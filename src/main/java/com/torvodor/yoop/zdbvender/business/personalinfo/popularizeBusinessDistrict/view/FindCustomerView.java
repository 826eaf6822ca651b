/*
 * Callback contract the find-customer presenter uses to report back to the screen. It covers the
 * outcome of a phone-number check, a page of owners with last-page and show flags, a successful
 * owner addition, and a tagged check result.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMgMemberResponse;

import java.util.List;

public interface FindCustomerView extends BaseView {

    //手机号验证结果
    void phoneVerification(boolean phone, CustomerListResponseBean mobileVerificationBean);

    //拓展时，查询所有业主时
    void queryDataSuccess(List<CustomerListResponseBean> datas, boolean isLastPage, boolean isShow);

    //添加业主时
    void addSuccess(@NonNull AddMgMemberResponse addMgMemberResponse);
    void onCheckCallback(long tag, String result);
}
