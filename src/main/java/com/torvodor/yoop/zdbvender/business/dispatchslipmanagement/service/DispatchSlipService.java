/*
 * Retrofit interface declaring three form-encoded POST endpoints under visit/user/send. Each takes
 * the request's flattened field map as form parameters and returns a Call for the model to
 * enqueue, and only the list endpoint's reply carries a typed list of DispatchSlipBean.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DispatchSlipService {
    @POST("visit/user/send/list")
    @FormUrlEncoded
    Call<BaseNewResponse<List<DispatchSlipBean>>> queryDispatchSlipList(@FieldMap Map<String,Object> map);

    @POST("visit/user/send/assign")
    @FormUrlEncoded
    Call<BaseNewResponse> createDispatchSlip(@FieldMap Map<String,Object> map);

    @POST("visit/user/send/saler/edit")
    @FormUrlEncoded
    Call<BaseNewResponse> editDispatchSlip(@FieldMap Map<String,Object> map);
}
