/*
 * Sends the two location queries through a Retrofit service built from NetworkUtil's default
 * instance, and passes each reply to an OnLoadResultListener. Response bodies go to loadSuccess,
 * and transport errors go to loadFailure as text from NetworkUtil.getHttpExceptionMessage. The
 * latest call of each kind is kept in a field so that destory can cancel it when the owner goes
 * away. Both requests run asynchronously, so the listener fires later through Retrofit's callback
 * executor, not inside the query method.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackModel {
    /**
     * Latest location management call; a second queryLocationList overwrites it, so only the
     * newest request can be cancelled by destory.
     */
    private Call<BaseNewResponse<LocationMgrBean>> queryLocatMgrCall;
    /**
     * Same role for the staff list query.
     */
    private Call<BaseNewResponse<List<EmployeeLocationBean>>> queryLocatStaffCall;

    public TrackModel() {
    }
    /**
     * 查询定位管理信息
     *
     * @param params :查询条件
     * @param onResponseListener :加载响应结果接口
     */
    public void queryLocationList(Map<String,Object> params, @NonNull
            final OnLoadResultListener onResponseListener) {
        // The service proxy is built anew on every query from the shared default Retrofit
        // instance.
        CommonInfoService requestProvider = NetworkUtil.getDefaultRetrofitInstance().
                create(CommonInfoService.class);
        // Stored before enqueue so that destory can cancel a request still in flight.
        queryLocatMgrCall = requestProvider.queryLocatMgr(params);
        queryLocatMgrCall.enqueue(new Callback<BaseNewResponse<LocationMgrBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LocationMgrBean>> call,
                                   Response<BaseNewResponse<LocationMgrBean>> response) {
                // No HTTP status check here: for a non-2xx reply Retrofit gives a null body, which
                // the presenter's listener reports as a generic failure.
                onResponseListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LocationMgrBean>> call, Throwable t) {
                // Network errors, and a cancellation made by destory, arrive here; the throwable
                // is turned into a display message.
                onResponseListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询定位人员列表
     *
     * @param params :查询条件
     * @param onResponseListener :加载响应结果接口
     */
    public void queryStaffList(Map<String,Object> params, @NonNull
            final OnLoadResultListener onResponseListener) {
        CommonInfoService requestProvider = NetworkUtil.getDefaultRetrofitInstance().
                create(CommonInfoService.class);
        queryLocatStaffCall = requestProvider.queryLocatStaff(params);
        queryLocatStaffCall.enqueue(new Callback<BaseNewResponse<List<EmployeeLocationBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<EmployeeLocationBean>>> call,
                                   Response<BaseNewResponse<List<EmployeeLocationBean>>> response) {
                // Non-2xx replies are reported as a failure, since the staff list's listener
                // drops a null body.
                if (!response.isSuccessful()) {
                    // The HTTP status message is wrapped in an Exception so it goes through the
                    // same message formatting as transport errors.
                    onResponseListener.loadFailure(NetworkUtil.getHttpExceptionMessage(
                            new Exception(response.message())));
                    return;
                }
                onResponseListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<EmployeeLocationBean>>> call, Throwable t) {
                onResponseListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Cancels and forgets both outstanding calls; a second call does nothing since each field is
     * null-checked, and Retrofit reports each cancelled call through onFailure, so listeners can
     * still get a late loadFailure.
     */
    public void destory(){
        if (queryLocatMgrCall!=null){
            queryLocatMgrCall.cancel();
            queryLocatMgrCall=null;
        }
        if (queryLocatStaffCall!=null){
            queryLocatStaffCall.cancel();
            queryLocatStaffCall=null;
        }
    }

}
