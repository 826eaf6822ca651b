package com.torvodor.yoop.zdbvender.business.vendergoodslist.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/***
 * 功能描述:商品列表service<br>
 */
public interface GoodsListService {

    /***
     * 查询商品分类
     */
    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> queryCategories();

    /***
     * 查询商品列表
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("general/query/list/vendergoods")
    Call<BaseNewResponse<List<VenderGoodsValue>>> queryGoodsList(@FieldMap Map<String, Object> params);
}
