/*
 * Declares the Retrofit endpoints for junk recycling orders: list, detail, create, edit, review,
 * cancel and toggling the editing-complete state. Each method only builds a Call; nothing is sent
 * until the caller executes or enqueues it. The list query and the status-changing calls post
 * form-encoded fields. The detail query posts whatever keys the caller puts in its map. Create and
 * edit send a CreateJunkOrderRequestBean as the request body, serialized by the converter
 * configured on the Retrofit instance. Paths are relative to that instance's base URL.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkListResponseBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderDetailsResponseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * List and detail calls declare a typed payload inside BaseNewResponse. The write calls use the
 * raw BaseNewResponse type, so callers read only its common fields. The review, cancel and
 * edit-state calls all take the order ids as one sheetids string rather than a list.
 */
public interface JunkService {
	/**
	 * 获取旧货回收单列表
	 */
	@FormUrlEncoded
	@POST("visit/oldgoods/order/query/list")
	Call<BaseNewResponse<List<JunkListResponseBean>>> queryJunkOrderList(
			@Field("querysheettype") int querysheettype,
			@Field("status") int status,
			@Field("custid") long custid,
			@Field("pageNum") int pageNum,
			@Field("pageSize") int pageSize,
			@Field("bdate") String bdate,
			@Field("edate") String edate,
			@Field("sheetquerykey") String sheetquerykey,
			@Field("custquerykey") String custquerykey,
			@Field("goodsquerykey") String goodsquerykey);

	/**
	 * 获取旧货回收单详情
	 */
	@FormUrlEncoded
	@POST("visit/oldgoods/order/query/detail")
	Call<BaseNewResponse<JunkOrderDetailsResponseBean>> queryJunkOrderDetails(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * 新建旧货回收单
	 */
	@POST("visit/oldgoods/order/add")
	Call<BaseNewResponse> createJunkOrder(@Body CreateJunkOrderRequestBean requestBean);

	/**
	 * 编辑旧货回收单
	 */
	@POST("visit/oldgoods/order/edit")
	Call<BaseNewResponse> editJunkOrder(@Body CreateJunkOrderRequestBean requestBean);

	/**
	 * 审核旧货回收单
	 */
	@FormUrlEncoded
	@POST("visit/oldgoods/order/check")
	Call<BaseNewResponse> checkJunkOrder(@Field("sheetids") String sheet);

	/**
	 * 取消旧货回收单
	 */
	@FormUrlEncoded
	@POST("visit/oldgoods/order/cancle")
	Call<BaseNewResponse> cancelJunkOrder(@Field("sheetids") String sheet);

	/**
	 * 待编辑转编辑完成 或编辑完成 转待编辑接口
	 */
	@FormUrlEncoded
	@POST("visit/oldgoods/order/editcomplete/change")
	Call<BaseNewResponse> changeJunkOrderEditStatus(@Field("sheetids") String sheetids, @Field("opertype") String opertype);
}
