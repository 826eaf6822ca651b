/*
 * Looks up customers by mobile number, keeps the results and one selected customer, and submits
 * that customer in an add request. queryBusinessDistrictList rebuilds mCustomerList from the
 * model's response and selects the first addable entry. selectItem lets the view change that
 * selection. add then reads selectBean, fills an AddMgMemberRequest with the customer, session
 * user and device details, and sends it through FindCustomerModel. Only entries whose isAdd is 1
 * can become selected, and every outcome goes back to FindCustomerView, with the loading indicator
 * shown before each request and hidden in each callback.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMgMemberRequest;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMgMemberResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.FindCustomerModel;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view.FindCustomerView;
import com.torvodor.yoop.zdbvender.business.request.QueryCustomerListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCustomerListResponse;

import java.util.ArrayList;
import java.util.List;

public class FindCustomerPresenterImpl implements FindCustomerPresenter {
	private Context mContext;
	private FindCustomerModel mDistrictModel;
	private FindCustomerView mBusinessDistrictView;
	/**
	 * Holds the latest query's results; the same list instance is handed to the view and returned
	 * by getCustomerList, so it is cleared and refilled in place rather than replaced.
	 */
	private List<CustomerListResponseBean> mCustomerList;
	/**
	 * Created on the first query and reused; every field is set again before each send.
	 */
	private QueryCustomerListRequest queryCustomerListRequest;
	/**
	 * 当前选中的客户
	 */
	private CustomerListResponseBean selectBean;


	public FindCustomerPresenterImpl(Context context, FindCustomerView businessDistrictView) {
		mContext = context;
		mBusinessDistrictView = businessDistrictView;
		mDistrictModel = new FindCustomerModel();
		mCustomerList = new ArrayList<>();
	}

	/**
	 * 客户列表点击 设置选中
	 *
	 * @param position
	 */
	public void selectItem(int position) {
		// An empty list or a position at or past the end of the list leaves the selection
		// unchanged.
		if (mCustomerList != null && mCustomerList.size() > 0 && mCustomerList.size() > position) {
			// Entries whose isAdd is not 1 can't be selected; the click is ignored and the
			// previous selection stays.
			if (mCustomerList.get(position).getIsAdd() != 1) return;

			// Clears every flag first so that at most one item stays marked as selected.
			for (int i = 0; i < mCustomerList.size(); i++) {
				mCustomerList.get(i).setSelected(false);
			}
			mCustomerList.get(position).setSelected(true);
			selectBean = mCustomerList.get(position);
			if (mBusinessDistrictView != null) {
				mBusinessDistrictView.onCheckCallback(selectBean.getStoreId(), selectBean.getStoreName());
			}
		}
	}

	public List<CustomerListResponseBean> getCustomerList() {
		return mCustomerList;
	}

	@Override
	public void queryBusinessDistrictList(@NonNull String mobile,int busType,
										  int mgId) {
		// An invalid number sends nothing and leaves the previous list as it was; only the message
		// is shown.
		if (StringUtil.isMobile(mobile)) {
			if (queryCustomerListRequest == null) {
				queryCustomerListRequest = new QueryCustomerListRequest();
			}
			// Cleared before the request is sent, so a failed or unsuccessful query leaves the
			// list empty.
			mCustomerList.clear();
			queryCustomerListRequest.setEid(Session.instance().getUser().getEid());
			queryCustomerListRequest.setUserId(Session.instance().getUser().getUserId());
			queryCustomerListRequest.setMobile(mobile);
			queryCustomerListRequest.setBusType(busType);
			queryCustomerListRequest.setMgId(mgId);
			mBusinessDistrictView.showLoadingProgress(true);
			mDistrictModel.findCustomerByMobile(queryCustomerListRequest, new FindCustomerModel.QueryCallback() {
				@Override
				public void callback(@NonNull QueryCustomerListResponse response) {
					mBusinessDistrictView.showLoadingProgress(false);
					if (response.isSuccess()) {
						for (int i=0;i<response.getRows().size();i++){
							CustomerListResponseBean bean=new CustomerListResponseBean();
							// Each row is cast to CustomerDto and copied field by field into a new
							// bean.
							QueryCustomerListResponse.CustomerDto customerDto= (QueryCustomerListResponse.CustomerDto) response.getRows().get(i);
							bean.setAddress(customerDto.getAddress());
							bean.setArearId(customerDto.getArearId());
							bean.setArearName(customerDto.getArearName());
							bean.setBaiduAddr(customerDto.getBaiduAddr());
							bean.setContact(customerDto.getContact());
							bean.setContactMobile(customerDto.getContactMobile());
							bean.setContactTele(customerDto.getContactTele());
							bean.setCustType(customerDto.getCustType());
							bean.setCustTypeName(customerDto.getCustTypeName());
							bean.setGroupName(customerDto.getGroupName());
							bean.setLatitude(customerDto.getLatitude());
							bean.setLongitude(customerDto.getLongitude());
							bean.setManager(customerDto.getManager());
							bean.setManagerMobile(customerDto.getManagerMobile());
							bean.setManagerTele(customerDto.getManagerTele());
							bean.setPicUrl(customerDto.getPicUrl());
							bean.setStoreId(customerDto.getStoreId());
							bean.setStoreName(customerDto.getStoreName());
							bean.setOrgType(customerDto.getOrgType());
							bean.setHelpCode(customerDto.getHelpCode());
							bean.setIsAdd(customerDto.getIsAdd());
							mCustomerList.add(bean);
						}
						// The default selection is picked before the view is notified, so
						// onCheckCallback fires before queryDataSuccess, and isShow tells the view
						// whether any entry can be added.
						boolean isShow=setDefaultSelect();
						mBusinessDistrictView.queryDataSuccess(mCustomerList, false,isShow);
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
		}else {
			mBusinessDistrictView.showMessage("请输入正确的11位手机号");
		}

	}

	/**
	 * 默认选中第一个可添加的客户
	 */
	public boolean setDefaultSelect() {
		boolean isShow = false;
		// The selection is reset first, so a result with no addable entry leaves selectBean null
		// and add will refuse. Example: isAdd values 0, 1, 1 select index 1 and return true; 0, 0
		// select nothing and return false.
		selectBean = null;
		if (mCustomerList != null && mCustomerList.size() > 0) {
			for (int i = 0; i < mCustomerList.size(); i++) {
				// Stops at the first match; earlier flags are not cleared here, and the query
				// calls this right after rebuilding the list.
				if (mCustomerList.get(i).getIsAdd() == 1) {
					mCustomerList.get(i).setSelected(true);
					selectBean = mCustomerList.get(i);
					if (mBusinessDistrictView != null) {
						mBusinessDistrictView.onCheckCallback(selectBean.getStoreId(), selectBean.getStoreName());
					}
					isShow = true;
					return isShow;
				}
			}

		}
		return isShow;
	}

	/**
	 * 是否可以添加 判断已选客户是否可以添加
	 *
	 * @return
	 */
	public int checkShopInfo() {
		// Returns 1 only when a customer is selected and its isAdd is 1, otherwise 0.
		int isShow = 0;
		if (selectBean != null) {
			if (selectBean.getIsAdd() == 1) {
				isShow = 1;
			}
		}
		return isShow;
	}


	/**
	 * Created on the first add and reused; each call overwrites its fields before sending.
	 */
	private AddMgMemberRequest mAddMgMemberRequest;

	/**
	 * 商户圈商户添加(App)
	 */
	@Override
	public void add(int busType,int mgId) {
		if (mAddMgMemberRequest == null) {
			mAddMgMemberRequest = new AddMgMemberRequest();
		}
		// The session user fields are set even when no customer is selected, but the request is
		// only sent in the selected branch.
		mAddMgMemberRequest.setEid(Session.instance().getUser().getEid());
		mAddMgMemberRequest.setUserId(Session.instance().getUser().getUserId());
		mAddMgMemberRequest.setUserName(Session.instance().getUser().getRealName());
		if (selectBean != null) {
			mAddMgMemberRequest.setStoreId(selectBean.getStoreId());//商户id
			mAddMgMemberRequest.setStoreName(selectBean.getStoreName());//商家名称
			mAddMgMemberRequest.setStoreLogo(selectBean.getPicUrl());//商家Logo
			mAddMgMemberRequest.setHelpCode(selectBean.getHelpCode());//商家拼音码
			//联系人
			String contact, contactTele, contactMobile;
			contact = selectBean.getContact();
			contactTele = selectBean.getContactTele();
			contactMobile = selectBean.getContactMobile();
			// If either the contact mobile or the contact landline is blank, all three contact
			// fields are taken from the manager instead. A null value counts as blank.
			if (selectBean.getContactMobile() == null || selectBean.getContactMobile().trim().equals("")
					|| selectBean.getContactTele() == null || selectBean.getContactTele().trim().equals("")) {
				contact = selectBean.getManager();
				contactTele = selectBean.getManagerTele();
				contactMobile = selectBean.getManagerMobile();
			}
			mAddMgMemberRequest.setContact(contact);//联系人姓名
			mAddMgMemberRequest.setContactMobile(contactMobile);//联系人电话
			mAddMgMemberRequest.setContactTele(contactTele);//联系人座机
			mAddMgMemberRequest.setAreaId(selectBean.getArearId());//区域id
			mAddMgMemberRequest.setAddress(selectBean.getAddress());//商家地址
			mAddMgMemberRequest.setOrgType(selectBean.getOrgType());//终端类型
			// Device details come from DeviceUtil using the Context passed to the constructor.
			mAddMgMemberRequest.setMobileNo(DeviceUtil.getDevicePhone(mContext));//本机的电话号码
			mAddMgMemberRequest.setMobileType("Android");//设备类型
			mAddMgMemberRequest.setMobileKey(DeviceUtil.getDeviceIMEI(mContext));//设备的IMEI
			mAddMgMemberRequest.setMobileBrand(DeviceUtil.getDeviceBrand());//手机品牌
			mAddMgMemberRequest.setMachineType(DeviceUtil.getDeviceModel());//手机型号
			mAddMgMemberRequest.setMgId(mgId);//商圈ID
			mBusinessDistrictView.showLoadingProgress(true);

			mDistrictModel.add(mAddMgMemberRequest, new FindCustomerModel.AddCallback() {
				@Override
				public void callback(@NonNull AddMgMemberResponse response) {
					mBusinessDistrictView.showLoadingProgress(false);
					if (response.isSuccess()) {
						mBusinessDistrictView.addSuccess(response);
					}else {
						mBusinessDistrictView.showMessage(response.getMessage());
					}
				}

				@Override
				public void fail(String message) {
					mBusinessDistrictView.showLoadingProgress(false);
					mBusinessDistrictView.showMessage(message);
				}
			});



		} else
			mBusinessDistrictView.showMessage("请选择有效的客户信息");
	}

	@Override
	public void create(String phoneNumber, boolean isNew) {
		// A new-customer flow passes null so the view does not reuse the current selection;
		// otherwise selectBean, which may itself be null, is passed along with whether phoneNumber
		// is a valid mobile.
		CustomerListResponseBean selectedShop = isNew ? null : selectBean;
		mBusinessDistrictView.phoneVerification(StringUtil.isMobile(phoneNumber), selectedShop);
	}

	@Override
	public void cancelRequest() {
		// Delegates cancellation of pending lookups and adds to the model.
		mDistrictModel.cancel();
	}
}
