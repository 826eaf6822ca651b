/*
 * Shows the current route's store visit list with summary counters, fetched from the server
 * through Retrofit when the view is created. onCreateView binds the views, then doSearchData
 * enqueues the query. Its callback fills the counters, appends the rows to _list_sd, rebuilds
 * _list_storebean for the map screen and installs a fresh TaskAdapter, or shows an empty-record
 * view. Tapping a row opens the store menu for a result. toStoreResult clears and reloads the
 * list, and toTaskMap hands the counters, the location from setLocation and the store beans to the
 * map activity.
 */
package com.torvodor.yoop.zdbvender.business.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.myclient.StoreBean;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentRouteVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.task.TaskAdapter;
import com.torvodor.yoop.zdbvender.business.task.TaskMapActivity;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 拜访任务列表
 */

public class VisitTaskFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView; the response callback writes to these five
     * views, so binding must have happened before any request returns.
     */
    @BindView(R.id.tasklist_pulllistview)
    PullToRefreshListView tasklist_pulllistview;
    @BindView(R.id.tasklist_visit_num)
    TextView           tasklist_visit_num;
    @BindView(R.id.tasklist_visited_num)
    TextView           tasklist_visited_num;
    @BindView(R.id.tasklist_outplan_num)
    TextView           tasklist_outplan_num;
    @BindView(R.id.tasklist_visitrate)
    TextView           tasklist_visitrate;

    private final String TAG = VisitTaskFragment.class.getSimpleName();

    /**
     * Summary counters from the last successful response; they stay 0 until then and are what
     * toTaskMap passes on.
     */
    private int    _totalCount    = 0;
    private int    _visitCount    = 0;
    private double _visitRate     = 0;
    private int    _unplanCount   = 0;
    /**
     * Set only through setLocation and read only by toTaskMap; the server request takes its
     * position from Constant instead.
     */
    private double _latitude      = 0;
    private double _longitude     = 0;

    private TaskAdapter                            _taskAdapter;
    /**
     * Rows backing the adapter and indexed by click position; responses append to it, so it must
     * be cleared before a reload or rows would repeat.
     */
    private List<QueryCurrentRouteVisitStoreListResponse
    .StoreDto> _list_sd;

    /**
     * Kept so onDestroy can cancel the last enqueued request.
     */
    private Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> currentRouteVisitStoreListResponseCall;

    //跟地图相关数据
    private List<StoreBean> _list_storebean=new ArrayList<StoreBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initUi and initData, which touch the bound list view.
        View view = inflater.inflate(R.layout.layout_visittask_fragment, null);
        ButterKnife.bind(this, view);
        initUi();
        initData();
        initListener();
        return view;
    }

    private void initUi() {
        tasklist_pulllistview.displayGrid();
    }

    private void initData() {
        // The list must exist before the callback of doSearchData calls addAll on it.
        _list_sd = new ArrayList<QueryCurrentRouteVisitStoreListResponse.StoreDto>();
        doSearchData();
    }

    private void initListener() {
        tasklist_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into _list_sd, the same list the
                // adapter was built over.
                QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto = _list_sd.get(position);
                toStroe(storeDto);
            }
        });
    }

    public void toTaskMap() {
        Intent intent=new Intent(getActivity(), TaskMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("totalCount", _totalCount);
        bundle.putInt("visitCount", _visitCount);
        bundle.putInt("unplanCount", _unplanCount);
        bundle.putDouble("visitRate", _visitRate);
        bundle.putDouble("latitude",_latitude);
        bundle.putDouble("longitude",_longitude);
        // The cast holds because _list_storebean is an ArrayList; it carries only the rows of the
        // latest non-empty response.
        bundle.putSerializable("list_storebean",(Serializable)_list_storebean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toStroe(QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto) {
        /**
         * 跳转到门店菜单界面
         */
        MapBean mapBean = MapBean.toSelf(storeDto);
        Intent intent = new Intent(getActivity(), StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        // Source 0 is set on the parcelable before it is bundled alongside the raw row.
        mapBean.setSource(0);
        bundle.putParcelable("MapBean", mapBean);
        bundle.putSerializable("storeDto",storeDto);
        intent.putExtras(bundle);
        // Request code 1 starts the store menu for a result.
        startActivityForResult(intent,1);
    }

    public void toStoreResult(){
        //重新加载
        if(_taskAdapter != null){
            _taskAdapter.clearData();
            // Clearing first matters because the callback appends rows rather than replacing them.
            _list_sd.clear();
            doSearchData();
        }
    }

    public void setLocation(double latitude, double longitude) {
        this._latitude  = latitude;
        this._longitude = longitude;
    }

    /*********************************** 请求服务器数据 ******************************************/

    private void doSearchData() {
        QueryCurrentRouteVisitStoreListRequest request = new QueryCurrentRouteVisitStoreListRequest();
        // Location comes from the shared Constant values, not from _latitude and _longitude.
        request.setLatitude(Constant.CUR_LATITUDE);
        request.setLongitude(Constant.CUR_LONGITUDE);
        // The dialog is closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(getActivity());

        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        currentRouteVisitStoreListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class).queryCurrentRouteVisitStoreList(paramsMap);
        currentRouteVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Response<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<QueryCurrentRouteVisitStoreListResponse> cvsresponse = response.body();
                // A null body or a false success flag falls to the last branch, which shows the
                // server message or, with no body, the HTTP status message.
                if (cvsresponse != null && cvsresponse.isSuccess()) {
                    if (cvsresponse.getResult() != null) {

                        _totalCount  = cvsresponse.getResult().getTotalCount();
                        _visitCount  = cvsresponse.getResult().getVisitCount();
                        _unplanCount  = cvsresponse.getResult().getUnplanCount();
                        _visitRate   = cvsresponse.getResult().getVisitRate();
                        String vistit = "应拜访:";
                        String vistited = "已拜访:";
                        String outPlan = "计划外:";
                        String visitrate = "当天拜访达成率:";

                        tasklist_visit_num.setText(vistit + _totalCount);
                        tasklist_visited_num.setText(vistited + _visitCount);
                        tasklist_outplan_num.setText(outPlan + _unplanCount);
                        // The rate text is whatever FormatUtil.formatNum returns, followed by a
                        // percent sign.
                        tasklist_visitrate.setText(visitrate + FormatUtil.formatNum(_visitRate) + "%");

                        // Only a non-empty row list installs an adapter; an empty or null list
                        // leaves any earlier adapter in place and shows the empty-record view.
                        if (cvsresponse.getResult().getRows() != null && cvsresponse.getResult().getRows().size() > 0) {
                            _list_sd.addAll(cvsresponse.getResult().getRows());
                            //防止地图重复添加
                            _list_storebean.clear();
                            // Converts only the new rows, after the clear, so the map list matches
                            // this response.
                            convertBean(cvsresponse.getResult().getRows());
                            // A new adapter is built over the whole _list_sd each time instead of
                            // notifying the old one.
                            _taskAdapter = new TaskAdapter(getActivity(), _list_sd);
                            tasklist_pulllistview.setAdapter(_taskAdapter);
                            tasklist_pulllistview.displayGrid();
                            tasklist_pulllistview.onRefreshComplete();
                        } else {

                            tasklist_pulllistview.onRefreshComplete();

                            // With layout id -1, getNoReceordView falls back to plug_norecord1 and
                            // keeps this drawable and message.
                            GridEmptyValue gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "抱歉，没有找到符合条件的任务!");
                            try {
                                // getNoReceordView declares Exception, so a failure here is only
                                // printed and no empty view is shown.
                                tasklist_pulllistview.emptyRecord(getNoReceordView(gridEmptyValue));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "获取今日任务数据失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastShow.showMyToast(getActivity(), cvsresponse != null ? cvsresponse.getRetMsg() : response.message(), 2000);
                }

            }
            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // NetworkUtil turns the throwable into the message shown.
                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    public View getNoReceordView(GridEmptyValue gridEmptyValue) throws Exception {
        // A null argument becomes all defaults: layout plug_norecord1, image plug_norecrod1 and
        // the grid_norecord string.
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        // Any id not above zero counts as unset; for example -1 selects the default.
        int layouRId = gridEmptyValue.getLayouRId() > 0 ? gridEmptyValue.getLayouRId() : R.layout.plug_norecord1;
        int imgRId = gridEmptyValue.getImgRId() > 0 ? gridEmptyValue.getImgRId() : R.drawable.plug_norecrod1;
        String promptMess = gridEmptyValue.getPromptMess() == null ? TempletApplication.getInstance().getResources().getString(R.string.grid_norecord) : gridEmptyValue.getPromptMess();

        // The chosen layout must contain iv_norecord and tv_norecord, or the casts and calls below
        // fail.
        View view = getActivity().getLayoutInflater().inflate(layouRId, null);
        ((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
        ((TextView) view.findViewById(R.id.tv_norecord)).setText(promptMess);
        // -1 for both dimensions is MATCH_PARENT, so the empty view fills the list area.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return view;
    }

    private void convertBean(List<QueryCurrentRouteVisitStoreListResponse
            .StoreDto> list) {
        // Null or empty input adds nothing; the caller clears _list_storebean beforehand.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                QueryCurrentRouteVisitStoreListResponse.StoreDto _sd=list.get(i);
                StoreBean bean=new StoreBean();
                bean.setStoreId(_sd.getStoreId());
                bean.setStoreName(_sd.getStoreName());
                bean.setStoreAddress(_sd.getStoreAddress());
                bean.setContact(_sd.getContact());
                bean.setTelephone(_sd.getTelephone());
                bean.setLongitude(_sd.getLongitude());
                bean.setLatitude(_sd.getLatitude());
                bean.setDistance(_sd.getDistance());
                bean.setIsPlan(_sd.getIsPlan());
                bean.setStatus(_sd.getStatus());
                bean.setPlanDate(_sd.getPlanDate());
                bean.setRouteId(_sd.getRouteId());
                bean.setPicUrl(_sd.getPicUrl());
                bean.setPicVersion(_sd.getPicVersion());
                bean.setSignTime(_sd.getSignTime());
                // The row's eid is stored as the bean's custeid.
                bean.setCusteid(_sd.getEid());
                _list_storebean.add(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight query, if any, when the fragment is destroyed.
        if(currentRouteVisitStoreListResponseCall != null){
            currentRouteVisitStoreListResponseCall.cancel();
        }
    }
}
