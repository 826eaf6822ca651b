/*
 * Shows a paged list of vehicle records fetched with status 1, with pull-up loading of more pages
 * and a tappable empty view that retries. `onCreate` binds the views, builds the adapter and its
 * load-more wrapper, and then asks for page 1. Every fetch goes through `reqVehicleInfoList`: page
 * 1 for the first load, a reload or an empty-view tap, and `mPageNum + 1` for load more. Its
 * callback fills `mVehicleInfoList`, the list handed to the adapter, and advances `mPageNum` only
 * when a result arrives. `onDestroy` cancels the last request started.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.VehicleHistoryListAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.VehicleManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryVehicleInfoListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 车辆信息列表页
 *
 */
public class VehicleHistoryListActivity extends BaseActivity {

    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    private VehicleHistoryListAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * Page size sent with every request; a page returning fewer items than this ends load more.
     */
    private int pageSize = 10;
    /**
     * Number of the last page that returned a result; load more asks for the page after it.
     */
    private int mPageNum = 1;

    //记录页列表
    private List<VehicleInfoBean> mVehicleInfoList = new ArrayList<>();
    /**
     * Holds the most recently started query so `onDestroy` can cancel it.
     */
    private Call<BaseNewResponse<List<VehicleInfoBean>>> mQueryVehicleInfoListCall;

    /**
     * Launches this screen; it takes no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, VehicleHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_history_list);
        // Must follow `setContentView`, because the `@BindView` fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // `initUI` runs before `initData` so the adapter and wrapper exist before the first
        // request is sent.
        initUI();
        initData();
        initListener();
    }

    private void initUI() {
        mAdapter = new VehicleHistoryListAdapter(this, mVehicleInfoList);
        // The wrapper, not the inner adapter, is set on the RecyclerView so it can add the
        // load-more footer around the record rows.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // Draws dividers 0.5dp high, converted to pixels for the current screen.
        mListView.addItemDecoration(new RecycleViewDivider(
                this, 0, ResolutionUnit.dip2px(this, 0.5f), getResources().getColor(R.color.color_dcdcdc)));
        mListView.setAdapter(mHeaderAndFooterWrapper);
        //设置上拉加载更多
        mHeaderAndFooterWrapper.setLoadMoreView(mListView, R.layout.load_more_view);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Requests the page after the last one loaded; `mPageNum` itself only changes when
                // that request returns a result.
                reqVehicleInfoList(mPageNum + 1);
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                // Restarts from page 1, which replaces the whole list when it succeeds.
                reqVehicleInfoList(1);
                return true;
            }
        });
    }

    private void initData() {
        reqVehicleInfoList(1);
    }

    private void initListener() {
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the first page.
                reqVehicleInfoList(1);
            }
        });

        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending query so its callback does not run after the activity is gone.
        if (mQueryVehicleInfoListCall != null) {
            mQueryVehicleInfoListCall.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private QueryVehicleInfoListRequest getRequest(int pageNum) {
        QueryVehicleInfoListRequest request = new QueryVehicleInfoListRequest();
        // Every request uses status 1 and the fixed `pageSize`; only the page number varies.
        request.setStatus(1);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        return request;
    }

    /**
     * 请求出车信息
     */
    private void reqVehicleInfoList(final int pageNum) {

        QueryVehicleInfoListRequest request = getRequest(pageNum);
        Base.getInstance().showProgressDialog(this);
        // The request object is turned into a key/value map that the service method sends.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        if (pageNum == 1 && mVehicleInfoList.size() == 0) {
            Base.getInstance().showProgressDialog(this);
        }

        mQueryVehicleInfoListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(VehicleManagementService.class).queryVehicleInfoList(objectMap);
        mQueryVehicleInfoListCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<VehicleInfoBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VehicleInfoBean>>> call, Response<BaseNewResponse<List<VehicleInfoBean>>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx response only closes the dialog, leaving the list, `mPageNum` and the
                // empty view unchanged.
                if (response.isSuccessful()) {
                    mHeaderAndFooterWrapper.showLoadComplete();
                    // A null result leaves the list and page number as they were, but the empty
                    // view is still updated below.
                    List<VehicleInfoBean> vehicleInfoList = response.body().getResult();
                    if (vehicleInfoList != null) {
                        // Page 1 replaces the current rows; later pages are appended.
                        if (pageNum == 1) {
                            mVehicleInfoList.clear();
                        }
                        mVehicleInfoList.addAll(vehicleInfoList);
                        // Example: with `pageSize` 10, a reply of 7 items disables load more,
                        // while a reply of exactly 10 keeps it on and the next pull asks for page
                        // `mPageNum + 1`.
                        if (vehicleInfoList.size() < pageSize) {
                            //没有更多结果了
                            mHeaderAndFooterWrapper.disableLoadMore();
                        }
                        // Recording the page only after success means a failed load-more asks for
                        // the same page again.
                        mPageNum = pageNum;
                    }
                    // The empty view shows only when no rows are held after this response.
                    mLyEmptyView.setVisibility(mVehicleInfoList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VehicleInfoBean>>> call, Throwable t) {
                // On failure the dialog is closed and a toast shown, and the list and page number
                // stay as they were.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VehicleHistoryListActivity.this, "获取数据失败", 2000);
            }
        });

    }

}
