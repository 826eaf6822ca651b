/*
 * Callback contract for the district list presenter. queryDataSuccess delivers one non-null page
 * of districts and whether that page is the last one.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.QueryBusinessDistrictResponse;

import java.util.List;

public interface PopularizeBusinessDistrictView extends BaseView {


    void queryDataSuccess(@NonNull List<QueryBusinessDistrictResponse.BusinessDistrictBean> datas, boolean lastPage);

}
