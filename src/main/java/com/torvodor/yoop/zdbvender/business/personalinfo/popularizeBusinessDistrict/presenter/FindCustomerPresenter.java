/*
 * Contract for a customer-lookup presenter: find customers by mobile, add the selected one under
 * an mgId, check a number, cancel requests.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.presenter;

import android.support.annotation.NonNull;

public interface FindCustomerPresenter {
	/**
	 * 查询商圈列表
	 */
	void queryBusinessDistrictList(@NonNull String phone,int busType,
								   int mgId);
	void add(int busType, int mgId);

	void create(String phoneNumber, boolean isNew);

	void cancelRequest();
}
