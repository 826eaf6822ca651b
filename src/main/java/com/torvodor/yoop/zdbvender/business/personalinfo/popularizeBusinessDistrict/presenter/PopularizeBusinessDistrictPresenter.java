/*
 * Deprecated presenter contract for paging the user's business district list and fetching a QR
 * code.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.presenter;

@Deprecated
public interface PopularizeBusinessDistrictPresenter {
	/**
	 * 查询商圈列表
	 *
	 * @param pageNo
	 * @param pageSize
	 */
	void queryBusinessDistrictList(int pageNo, int pageSize);

	void getQRCode();

	void cancelRequest();
}
