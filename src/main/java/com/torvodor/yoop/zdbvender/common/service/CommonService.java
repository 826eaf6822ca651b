/*
 * Declares the Retrofit endpoints for shared look-ups: vendors, users by role, goods brands,
 * series and categories, a customer's credit quota, and a process definition. Each method returns
 * an unexecuted Call whose body is parsed into BaseNewResponse around the result type. The paths
 * are relative and resolve against the base URL of the Retrofit instance that creates this
 * service. Methods with @Field parameters carry @FormUrlEncoded, which Retrofit requires for form
 * fields, while the three parameterless list queries send a plain POST.
 */
package com.torvodor.yoop.zdbvender.common.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.bean.VenderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * In queryVenderList, the startSkip argument is sent under the form field name pageNum, next to
 * pageSize.
 */
public interface CommonService {

    /**
     * 查询供应商列表[/general/vender/list]
     */
    @FormUrlEncoded
    @POST("general/vender/list")
    Call<BaseNewResponse<List<VenderBean>>> queryVenderList(@Field("querykey") String querykey,
                                                            @Field("querytype") int queryType,
                                                            @Field("includevenderids") String includeVenderIds,
                                                            @Field("excludevenderids") String excludeVenderIds,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("pageNum") int startSkip);


    /**
     * 查询指定角色用户[/common/user/query]
     */
    @FormUrlEncoded
    @POST("common/user/query")
    Call<BaseNewResponse<List<QueryUserResponse>>> queryUser(@Field("eid") int eid, @Field("usertype") int usertype);

    /**
     * 查询品牌列表[/general/goods/brand/list]
     *
     * @return Result
     */
    @POST("general/goods/brand/list")
    Call<BaseNewResponse<List<GoodsBrandBean>>> queryGoodsBrandList();

    /**
     * 查询系列列表[/general/goods/series/list]
     *
     * @return Result
     */
    @POST("general/goods/series/list")
    Call<BaseNewResponse<List<GoodsSeriesBean>>> queryGoodsSeriesList();

    /**
     * 查询客户信用额度
     */
    @FormUrlEncoded
    @POST("general/finance/customer/quota")
    Call<BaseNewResponse<QuotaBean>> queryQuota(@Field("custid") long custid);

    /**
     * 流程定义查询
     */
    @FormUrlEncoded
    @POST("general/process/def/query")
    Call<BaseNewResponse<ProcessDefBean>> queryProcessDef(@Field("serviceidentify") String serviceidentify);

    /**
     * 查询分类列表[/general/goods/catid/list]
     *
     * @return Result
     */
    @POST("general/goods/catid/list")
    Call<BaseNewResponse<List<GoodsCategoryBean>>> queryGoodsCategoryList();
}
