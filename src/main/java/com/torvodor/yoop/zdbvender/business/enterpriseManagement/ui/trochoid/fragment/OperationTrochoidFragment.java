/*
 * Shows a searchable, paged list of staff with location data, grouped under letter headers, and
 * opens one staff member's location, or the current user's own, in StockViewActivity. onCreateView
 * binds the views and runs init, which wires the adapter and listeners and then loads page 1 and
 * the current user's info. Each reqStaffList call builds a request from the selected staff ids,
 * the search text and a page number; its callback merges the rows into mOriginEmployeeList, sorts
 * them by first letter and rebuilds mDisplayEmployeeList with header rows. setData must be called
 * before the view is created for its selection to reach the first load, while reSetView replaces
 * the selection and reloads page 1.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.OperationTrochoidAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.StaffRequestBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.StockViewActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentStaffInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ShowMessageDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.PinyinUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OperationTrochoidFragment extends Fragment {
    //Key
    private static final int REQ_CODE_SEL_FINISH = 1;

    //Data
    private int pageSize = 10;
    /**
     * Last page loaded successfully. Load-more asks for mPageNum + 1, and the value only advances
     * when a response carries a non-null list, so a failed page is asked for again with the same
     * number.
     */
    private int mPageNum = 1;
    /**
     * Rows bound to the adapter, with header rows (viewType 1) interleaved with employee rows
     * (viewType 2). The adapter holds this same instance, so it is cleared and refilled in place,
     * never reassigned.
     */
    private List<EmployeeLocationBean> mDisplayEmployeeList = new ArrayList<>();
    /**
     * Employees gathered across all loaded pages, cleared when a page-1 response arrives;
     * mDisplayEmployeeList is rebuilt from it.
     */
    private List<EmployeeLocationBean> mOriginEmployeeList = new ArrayList<>();
    /**
     * Current selection whose user ids are sent as the staffids filter of each staff-list request.
     */
    private List<EmployeeLocationBean> mSelectedEmployeeList = new ArrayList<>();
    /**
     * Selection handed over through setData and read once by init when the view is created.
     */
    private List<EmployeeLocationBean> selEmployeeList = new ArrayList<>();


    //Network
    private Call<BaseNewResponse<List<EmployeeLocationBean>>> mQueryLocatStaffCall;
    /**
     * Both calls are kept so onDestroy can cancel them; each reqStaffList overwrites
     * mQueryLocatStaffCall, so only the latest staff-list call is held.
     */
    private Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> mUserInfoCall;

    //UI
    @BindView(R.id.edt_search_operation)
    EditText mEdtSearch;
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.iv_department)
    ImageView mIvDepartment;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ly_my_info_wrap)
    LinearLayout mLyMyInfoWrap;//我的信息
    private OperationTrochoidAdapter mAdapter;
    /**
     * Wraps mAdapter to add header/footer rows and the load-more footer, so adapter positions seen
     * by the click listener include header rows.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Null until reqUserInfo succeeds; the my-info click checks it before building a bean.
     */
    private QueryCurrentStaffInfoResponse mUserInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_operation_trochoid, null);
        // Binding has to come before init, because every init step reads the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent call of each kind that is still pending.
        if (mQueryLocatStaffCall != null) mQueryLocatStaffCall.cancel();
        if (mUserInfoCall != null) mUserInfoCall.cancel();
    }

    /**
     * Stores the caller's list reference without copying it; only init reads it.
     */
    public void setData(List<EmployeeLocationBean> employeeList){
       selEmployeeList=employeeList;

    }

    /**
     * Copies the new selection into mSelectedEmployeeList and reloads from page 1, keeping the
     * current search text. It reads mEdtSearch and the wrapper, so the view must already exist.
     */
    public void reSetView( List<EmployeeLocationBean> selEmployeeList){
        setEmployeeSelectedList(selEmployeeList);
        reqStaffList(1);
    }



    /**
     * initUI creates mHeaderAndFooterWrapper, which the staff-list callbacks use, so it runs
     * before initData. An exception in one step skips the steps after it and is not rethrown.
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData(selEmployeeList);
        } catch (Exception e) {
        }
    }


    private void initUI() {

        // The adapter receives the mDisplayEmployeeList instance itself, so in-place edits appear
        // after notifyDataSetChanged on the wrapper.
        mAdapter = new OperationTrochoidAdapter(getActivity(), mDisplayEmployeeList);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setAdapter(mHeaderAndFooterWrapper);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracting the wrapper's header count maps an adapter position to an index in
                // mDisplayEmployeeList; with no headers, position 3 maps to index 3.
                EmployeeLocationBean locationBean = mDisplayEmployeeList.get(position - mHeaderAndFooterWrapper.getHeadersCount());
                StockViewActivity.start(getActivity(), locationBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mHeaderAndFooterWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {

            @Override
            public boolean onLoadMoreRequested() {
                // Asks for the page after the last loaded one: after page 2 has loaded, this
                // requests page 3.
                reqStaffList(mPageNum + 1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                // Restarts from page 1, whose response clears the accumulated rows before adding
                // new ones.
                reqStaffList(1);
                return true;
            }
        });
    }

    /**
     * Copies the selection, then starts the staff-list and user-info requests without waiting for
     * either. The name comes from the session and the position line from
     * Constant.CUR_BAIDUADDRESS, and the department text stays empty until reqUserInfo fills it
     * with posname.
     */
    private void initData(List<EmployeeLocationBean> selectedEmployeeList) {
        setEmployeeSelectedList(selectedEmployeeList);
        reqStaffList(1);
        reqUserInfo();

        tvName.setText(Session.instance().getUser().getRealName());
        tvDepartment.setText("");
        tvPosition.setText(Constant.CUR_BAIDUADDRESS);

        // The flag lives in the "user" preferences and is set to true before the dialog opens, so
        // the location-collection notice appears only while the stored flag is false.
        final SharedPreUtil spUtil = new SharedPreUtil(getActivity(), "user");
        if (!spUtil.showUserAgreement()) {
            spUtil.setShowUserAgreement(true);
            final ShowMessageDialog dialog = new ShowMessageDialog(getActivity());

            dialog.setTitle("提示")
                    .setContent("- 您能看到此业务菜单，代表您公司已经为您开通了工作轨迹业务。\n\n- 工作轨迹业务代表APP将在您企业为您设置的工作时间段内，周期性的收集您的位置信息，并且将位置信息传递给您所在的企业，您所在的企业将指定人员作为企业管理者来查看本APP所收集的您所有的位置信息，并在地图上展现。")
                    .setClick(new ShowMessageDialog.ErrorDialogClick() {
                        @Override
                        public void okClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void cancelClick() {
                        }
                    })
                    .show();
        }

    }

    private void initListener() {
        mIvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the department picker with REQ_CODE_SEL_FINISH as the request code,
                // passing the hosting activity as the starter.
                DepartmentSelectorActivity.startForResult(getActivity(), REQ_CODE_SEL_FINISH);
            }
        });

        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries from page 1.
                reqStaffList(1);
            }
        });

        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps ENTER from searching twice, once for the down event
                // and once for the up event. Returning false lets the key event carry on to the
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    reqStaffList(1);
                }
                return false;
            }
        });

        mLyMyInfoWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUserInfo is still null if reqUserInfo has not finished or did not succeed.
                if (mUserInfo == null) {
                    ToastShow.showToast(getActivity(), "获取用户信息失败", 2000);
                } else {
                    // Builds the user's own row from the session name, the server's staff info and
                    // the current location cached in Constant.
                    EmployeeLocationBean locationBean = new EmployeeLocationBean();
                    locationBean.setRealname(Session.instance().getUser().getRealName());
                    locationBean.setPosname(mUserInfo.getPosname());
                    locationBean.setStaffid(mUserInfo.getStaffid());
                    locationBean.setMobileno(mUserInfo.getMobileno());
                    locationBean.setLatitude(Constant.CUR_LATITUDE);
                    locationBean.setLongitude(Constant.CUR_LONGITUDE);
                    locationBean.setLocataddr(Constant.CUR_BAIDUADDRESS);
                    StockViewActivity.start(getActivity(), locationBean);
                }
            }
        });
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach
     * mSelectedEmployeeList. A null or empty argument leaves the selection empty, and the request
     * then carries no staffids.
     */
    private void setEmployeeSelectedList(List<EmployeeLocationBean> selEmployeeList) {
        mSelectedEmployeeList.clear();

        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            mSelectedEmployeeList.addAll(selEmployeeList);
        }
    }

    /**
     * 将已选员工改变选择状态
     */
    private void changeSelectedStatus() {
        // Resets each display row to unchecked, then checks it when its userid matches any
        // selected employee, comparing every row against the whole selection.
        if (mDisplayEmployeeList.size() > 0) {
            for (EmployeeLocationBean employee : mDisplayEmployeeList) {
                employee.setChecked(false);
                if (mSelectedEmployeeList.size() > 0) {
                    for (EmployeeBean selEmployee : mSelectedEmployeeList) {
                        if (selEmployee.getUserid() == employee.getUserid()) {
                            employee.setChecked(true);
                        }
                    }
                }
            }
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * On success the result is stored and its posname is shown in tvDepartment. On failure the
     * progress dialog is closed and a toast is shown.
     */
    private void reqUserInfo() {
        mUserInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonInfoService.class).queryCurrentStaffInfo();
        mUserInfoCall.enqueue(new Callback<BaseNewResponse<QueryCurrentStaffInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> call, Response<BaseNewResponse<QueryCurrentStaffInfoResponse>> response) {
                if (response.isSuccessful()) {
                    mUserInfo = response.body().getResult();
                    if (mUserInfo != null) {
                        tvDepartment.setText(mUserInfo.getPosname());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getActivity(), "获取员工信息失败", 2000);
            }
        });
    }

    /**
     * pageNum 1 replaces the accumulated rows, while larger values append to them. The search
     * keyword and the staff-id filter are read at call time.
     */
    private void reqStaffList(final int pageNum) {
        Base.getInstance().showProgressDialog(getActivity());

        final String keyword = mEdtSearch.getText().toString().trim();

        StaffRequestBean staffRequestBean = new StaffRequestBean();
        // Joins the selected user ids with commas and strips the trailing one: ids 5 and 7 give
        // "5,7," and then "5,7". With no selection staffids is never set.
        String userIds = "";
        if (mSelectedEmployeeList != null && mSelectedEmployeeList.size() > 0) {
            for (EmployeeBean employee : mSelectedEmployeeList) {
                userIds += employee.getUserid() + ",";
            }
        }
        if (!StringUtil.isBlank(userIds)) {
            int lastIndexOf = userIds.lastIndexOf(",");
            if (lastIndexOf != -1 && lastIndexOf == userIds.length() - 1) {
                userIds = userIds.substring(0, userIds.length() - 1);
            }
            staffRequestBean.setStaffids(userIds);
        }
        staffRequestBean.setPageNum(pageNum);
        staffRequestBean.setQuerystr(keyword);
        staffRequestBean.setPageSize(pageSize);

        if (mDisplayEmployeeList.size() == 0) {
            Base.getInstance().showProgressDialog(getActivity());
        }
        // objectToMap turns the request bean's fields into the query map sent to queryLocatStaff.
        mQueryLocatStaffCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonInfoService.class).queryLocatStaff(NetworkUtil.objectToMap(staffRequestBean));
        mQueryLocatStaffCall.enqueue(new Callback<BaseNewResponse<List<EmployeeLocationBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<EmployeeLocationBean>>> call, Response<BaseNewResponse<List<EmployeeLocationBean>>> response) {
                // The progress dialog and the load-more indicator are closed before the response
                // is checked, so they close on success and on an HTTP error alike.
                Base.getInstance().closeProgressDialog();
                mHeaderAndFooterWrapper.showLoadComplete();

                if (response.isSuccessful()) {
                    List<EmployeeLocationBean> employeeList = response.body().getResult();
                    if (employeeList != null) {
                        if (pageNum == 1) {
                            mOriginEmployeeList.clear();
                        }
                        mOriginEmployeeList.addAll(employeeList);

                        // A short page marks the end: 7 rows when pageSize is 10 disables
                        // load-more. A page of exactly 10 keeps it on, and a following empty page
                        // then disables it.
                        if (employeeList.size() < pageSize) {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }

                        mPageNum = pageNum;
                    }

                    // The empty view is shown only when no rows have been gathered across all
                    // loaded pages.
                    mLyEmptyView.setVisibility(mOriginEmployeeList.size() > 0 ? View.GONE : View.VISIBLE);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    for (int i = 0; employeeList != null && i < employeeList.size(); i++) {
                        EmployeeLocationBean employee = employeeList.get(i);
                        // Only the new page's rows get their key here: the first letter of the
                        // first character of the real name from PinyinUtils, upper-cased. Rows
                        // from earlier pages already carry their key from their own response.
                        employee.setNamepinyin(PinyinUtils.getAllFirstLetter(String.valueOf(employee.getRealname().charAt(0))).toUpperCase());
                    }


                    // Collections.sort is stable, so rows with the same letter keep the order in
                    // which they arrived across pages.
                    Collections.sort(mOriginEmployeeList, new Comparator<EmployeeBean>() {
                        @Override
                        public int compare(EmployeeBean o1, EmployeeBean o2) {
                            return o1.getNamepinyin().compareTo(o2.getNamepinyin());
                        }
                    });


                    // Rebuilds the display list with a header before the first row and wherever
                    // the letter changes: letters A, A, B give [header A, A1, A2, header B, B1].
                    mDisplayEmployeeList.clear();

                    for (int i = 0; i < mOriginEmployeeList.size(); i++) {
                        EmployeeLocationBean employee = mOriginEmployeeList.get(i);
                        if (i != 0) {
                            EmployeeLocationBean lastEmployee = mOriginEmployeeList.get(i - 1);
                            String lastPinYin = lastEmployee.getNamepinyin();
                            String nowPinYin = employee.getNamepinyin();
                            // A null letter on the previous row also starts a new header.
                            if (lastPinYin == null || !lastPinYin.equals(nowPinYin)) {
                                EmployeeLocationBean employeeBean = new EmployeeLocationBean();
                                employeeBean.setViewType(1);
                                employeeBean.setNamepinyin(employee.getNamepinyin());
                                mDisplayEmployeeList.add(employeeBean);
                            }
                        } else {
                            EmployeeLocationBean employeeBean = new EmployeeLocationBean();
                            employeeBean.setViewType(1);
                            employeeBean.setNamepinyin(employee.getNamepinyin());
                            mDisplayEmployeeList.add(employeeBean);
                        }

                        // Real rows are marked viewType 2 so the adapter draws them as employees,
                        // not as headers.
                        employee.setViewType(2);
                        mDisplayEmployeeList.add(employee);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<EmployeeLocationBean>>> call, Throwable t) {
                // The load-more footer is switched to its error state, and the progress dialog is
                // closed before the toast is shown.
                mHeaderAndFooterWrapper.showLoadError();
                mHeaderAndFooterWrapper.showLoadComplete();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getActivity(), "获取数据失败", 2000);
            }
        });
    }
}
