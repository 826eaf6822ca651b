/*
 * Shows a paged list of vehicle records fetched from VehicleManagementService in a RecyclerView,
 * with a load-more footer. Every fetch goes through reqVehicleInfoList: page 1 on first load, on
 * reload, on an empty-view tap and when the edit screen returns RESULT_OK; the next page when
 * load-more fires. Results go into mVehicleInfoList, the list the adapter was built with, and page
 * 1 clears it first. Each row's edit button opens VehicleComeBackEditActivity for a result.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.VehicleComeBackListAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.VehicleManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryVehicleInfoListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleComeBackListFragment extends BaseFragment implements VehicleComeBackListAdapter.OnVehicleComeBackListAdapterListener{
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    private VehicleComeBackListAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * The same instance is given to the adapter at construction, so it is changed in place with
     * clear and addAll rather than reassigned.
     */
    private List<VehicleInfoBean> mVehicleInfoList = new ArrayList();
    /**
     * A page with fewer rows than this is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * Last page that came back with a list; load-more asks for the page after it.
     */
    private int mPageNum = 1;
    public static final int REQ_CODE_EDIT_FINISH = 1;
    /**
     * Holds only the most recently issued request, so onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<VehicleInfoBean>>> mQueryVehicleInfoListCall;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle_come_back_list,
                container, false);
        ButterKnife.bind(this, rootView);
        // initView must run before initData, because the response callback uses the wrapper
        // adapter that initView creates.
        receiveData();
        initView();
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending list request when the fragment is destroyed.
        if (mQueryVehicleInfoListCall!=null){
            mQueryVehicleInfoListCall.cancel();
        }
    }

    private void initData() {
        reqVehicleInfoList(1);
    }

    private void receiveData() {
    }

    private void initView() {
        mAdapter = new VehicleComeBackListAdapter(getContext(),mVehicleInfoList);
        mAdapter.setOnVehicleComeBackListAdapterListener(this);
        // The wrapper adds the load-more footer around mAdapter; it is the adapter set on the list
        // and the one notified after data changes.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, ResolutionUnit.dip2px(getContext(), 0.5f),getResources().getColor(R.color.color_dcdcdc)));
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mListView,
                R.layout.load_more_view);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // For example, after pages 1 and 2 have loaded, mPageNum is 2, so this asks for
                // page 3.
                reqVehicleInfoList(mPageNum+1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                reqVehicleInfoList(1);
                return true;
            }
        });
    }

    private void initListener() {
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqVehicleInfoList(1);
            }
        });
    }

    private QueryVehicleInfoListRequest getRequest(int pageNum) {
        QueryVehicleInfoListRequest request = new QueryVehicleInfoListRequest();
        // The search type and status filters are the same on every call; only the page number
        // varies.
        request.setSearchtype(2);
        request.setStatus(0);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        return request;
    }

    private void reqVehicleInfoList(int pageNum) {
        QueryVehicleInfoListRequest request = getRequest(pageNum);
        Base.getInstance().showProgressDialog(getContext());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        if (pageNum == 1 && mVehicleInfoList.size() == 0) {
            Base.getInstance().showProgressDialog(getContext());
        }
        mQueryVehicleInfoListCall = NetworkUtil.getDefaultRetrofitInstance().create(VehicleManagementService.class).queryVehicleInfoList(objectMap);
        mQueryVehicleInfoListCall.enqueue(new Callback<BaseNewResponse<List<VehicleInfoBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VehicleInfoBean>>> call, Response<BaseNewResponse<List<VehicleInfoBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    mHeaderAndFooterWrapper.showLoadComplete();
                    List<VehicleInfoBean> vehicleInfoList = response.body().getResult();
                    if (vehicleInfoList != null) {
                        // Page 1 replaces the contents, so a refresh after an edit shows fresh
                        // rows instead of adding them below the old ones.
                        if (pageNum == 1) {
                            mVehicleInfoList.clear();
                        }
                        mVehicleInfoList.addAll(vehicleInfoList);
                        // With pageSize 10, a response of 7 rows disables load-more. A full 10
                        // leaves it on, and the next page turns it off once it comes back short,
                        // even with 0 rows.
                        if (vehicleInfoList.size() < pageSize) {
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                        // Updated only when the body carried a list, so a response without one
                        // leaves the next load-more on the same page.
                        mPageNum = pageNum;
                    }
                    // The empty view shows whenever the list is empty after a response; tapping it
                    // retries page 1.
                    mLyEmptyView.setVisibility(mVehicleInfoList.size()> 0?View.GONE:View.VISIBLE);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VehicleInfoBean>>> call, Throwable t) {
                // On failure the list, mPageNum and the load-more state stay as they were; only
                // the dialog is closed and a toast is shown.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getContext(), "获取数据失败", 2000);
            }
        });
    }
    @Override
    public void btnComeBackEditClick(VehicleInfoBean item) {
        // The request code lets onActivityResult tell this result apart from others.
        VehicleComeBackEditActivity.startForResult(this,item,REQ_CODE_EDIT_FINISH);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads from page 1; any other result code leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case REQ_CODE_EDIT_FINISH:
                    reqVehicleInfoList(1);
                    break;
            }
        }
    }
}
