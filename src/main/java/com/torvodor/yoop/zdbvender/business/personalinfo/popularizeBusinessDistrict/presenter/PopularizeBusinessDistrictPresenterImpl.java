/*
 * Pages through business districts for the session user and requests a QR code, reporting results
 * to one of two views. The first constructor serves the list screen and creates mBeanList, which
 * queryBusinessDistrictList appends each page to. The second serves the add-success screen that
 * getQRCode reports to. Each method uses only its own view, so a presenter built with one
 * constructor should only call the matching method. Both requests go through one
 * PopularizeBusinessDistrictModel, whose cancel is exposed by cancelRequest.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.presenter;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.PopularizeBusinessDistrictModel;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.QueryBusinessDistrictRequest;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.QueryBusinessDistrictResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.ZdbSpreadRequst;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.ZdbSpreadResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view.AddBusinessDistrictSuccessView;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view.PopularizeBusinessDistrictView;

import java.util.ArrayList;
import java.util.List;

public class PopularizeBusinessDistrictPresenterImpl implements PopularizeBusinessDistrictPresenter {
	private PopularizeBusinessDistrictModel mDistrictModel;
	private PopularizeBusinessDistrictView mBusinessDistrictView;
	private AddBusinessDistrictSuccessView mAddBusinessDistrictSuccessView;
	private List<QueryBusinessDistrictResponse.BusinessDistrictBean> mBeanList;
	/**
	 * True once a page returns fewer rows than requested; reset when page 1 is loaded.
	 */
	private boolean isLastPage;
	private QueryBusinessDistrictRequest mRequest;

	public PopularizeBusinessDistrictPresenterImpl(PopularizeBusinessDistrictView districtView) {
		isLastPage = false;
		mRequest = null;
		mAddBusinessDistrictSuccessView = null;
		mBusinessDistrictView = districtView;
		mDistrictModel = new PopularizeBusinessDistrictModel();
		mBeanList = new ArrayList<>();
	}

	public PopularizeBusinessDistrictPresenterImpl(AddBusinessDistrictSuccessView addBusinessDistrictSuccessView) {
		isLastPage = false;
		mRequest = null;
		mAddBusinessDistrictSuccessView = addBusinessDistrictSuccessView;
		mDistrictModel = new PopularizeBusinessDistrictModel();
	}

	/**
	 * 查询商圈列表
	 *
	 * @param pageNo
	 */
	@Override
	public void queryBusinessDistrictList(final int pageNo, final int pageSize) {
		// Page 1 starts a fresh list and clears the last-page flag; any other page number appends
		// to what has already been loaded.
		if (pageNo == 1) {
			isLastPage = false;
			mBeanList.clear();
		}

		if (mRequest == null) {
			mRequest = new QueryBusinessDistrictRequest();
		}
		// The request object is reused; the user and paging fields are set again on every call.
		mRequest.setEid(Session.instance().getUser().getEid());
		mRequest.setUserId(Session.instance().getUser().getUserId());
		mRequest.setPageNo(pageNo);
		mRequest.setPageSize(pageSize);
		mBusinessDistrictView.showLoadingProgress(true);
		mDistrictModel.queryBusinessDistrictData(mRequest, new PopularizeBusinessDistrictModel.QueryCallback() {
			@Override
			public void callback(@NonNull QueryBusinessDistrictResponse response) {
				mBusinessDistrictView.showLoadingProgress(false);
				if (response.isSuccess()) {
					// Example: pageSize 20 with 20 rows returned keeps paging open, while 7 rows
					// marks the last page. A full final page is only seen as last once the next
					// request returns zero rows.
					isLastPage = response.getRows().size() < pageSize;
					mBeanList.addAll(response.getRows());
					// The whole accumulated list is sent each time, not just the new page.
					mBusinessDistrictView.queryDataSuccess(mBeanList, isLastPage);
				} else {
					mBusinessDistrictView.showMessage(response.getMessage());
				}
			}

			@Override
			public void fail(String message) {
				mBusinessDistrictView.showLoadingProgress(false);
				mBusinessDistrictView.showMessage(message);
			}
		});
	}

	@Override
	public void getQRCode() {
		// A new request is built on each call, unlike the reused list request.
		ZdbSpreadRequst requst = new ZdbSpreadRequst();
		requst.setEid(Session.instance().getUser().getEid());
		requst.setUserId(Session.instance().getUser().getUserId());
		mAddBusinessDistrictSuccessView.showLoadingProgress(true);
		mDistrictModel.getQRCode(requst, new PopularizeBusinessDistrictModel.QueryQRCodeCallback() {
			@Override
			public void callback(@NonNull ZdbSpreadResponse response) {
				mAddBusinessDistrictSuccessView.showLoadingProgress(false);
				// On success the view only has its progress hidden; the response itself is not
				// passed on.
				if (!response.isSuccess()) {
					mAddBusinessDistrictSuccessView.showMessage(response.getMessage());
				}
			}

			@Override
			public void fail(String message) {
				mAddBusinessDistrictSuccessView.showLoadingProgress(false);
				mAddBusinessDistrictSuccessView.showMessage(message);
			}
		});
	}

	@Override
	public void cancelRequest() {
		mDistrictModel.cancel();
	}
}
