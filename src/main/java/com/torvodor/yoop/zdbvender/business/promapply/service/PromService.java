/*
 * Declares the Retrofit HTTP endpoints for shelf promotion sheets: paging the list, reading one
 * sheet's detail, reading another company's detail through two extra path values, deleting a
 * sheet, looking up a customer's brands, categories and series, and creating or editing a sheet.
 * Each method only builds a Call that wraps BaseNewResponse, and nothing is sent until the caller
 * executes or enqueues it. Form-field methods carry @FormUrlEncoded, while create and edit send a
 * request object as the body.
 */
package com.torvodor.yoop.zdbvender.business.promapply.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyDetailsRequest;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyListBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromDetailsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PromService {

    //货架活动列表接口
    @FormUrlEncoded
    @POST("erpprom/apply/page")
    Call<BaseNewResponse<List<PromApplyListBean>>> queryPromList(@FieldMap Map<String,Object> pmarams);

    //货架活动详情接口
    @GET("erpprom/apply/detail/{sheetid}")
    Call<BaseNewResponse<PromDetailsResponse>> queryPromDetails(@Path("sheetid") long sheetid);

    //货架活动 他公司 的详情接口
    @GET("erpprom/apply/detail/{sheetid}/{occureid}/{occureuserid}")
    Call<BaseNewResponse<PromDetailsResponse>> queryOtherComPromDetails(
            @Path("sheetid") long sheetid,@Path("occureid") int occureid,@Path("occureuserid") long occurseuserid
    );

    //货架活动单据删除
    @FormUrlEncoded
    @POST("erpprom/apply/delete")
    Call<BaseNewResponse> deletePromOrder(@Field("sheetid") long sheetid);

    //品牌接口
    @FormUrlEncoded
    @POST("general/cust/brand/sale/query")
    Call<BaseNewResponse<List<CustSaleBrandBean>>> queryCustSaleBrand(
            @Field("eid")int eid, @Field("custid")long custid,
            @Field("keyvalue")String keyvalue
    );

    //类别接口
    @FormUrlEncoded
    @POST("general/cust/cat/sale/query")
    Call<BaseNewResponse<List<CustSaleCatBean>>> queryCustSaleCat(
            @Field("eid")int eid, @Field("custid")long custid,
            @Field("keyvalue")String keyvalue
    );

    //系列接口
    @FormUrlEncoded
    @POST("general/cust/series/sale/query")
    Call<BaseNewResponse<List<CustSaleMyseriesBean>>> queryCustSaleSeries(
            @Field("eid")int eid, @Field("custid")long custid,
            @Field("keyvalue")String keyvalue
    );

    //提交单据
    @POST("erpprom/apply/create")
    Call<BaseNewResponse> submitPromOrder(@Body PromApplyDetailsRequest submitRequest);

    //编辑单据
    @POST("erpprom/apply/edit")
    Call<BaseNewResponse> editPromOrder(@Body PromApplyDetailsRequest editRequest);
}
