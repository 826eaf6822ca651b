/*
 * Retrofit interface for the stock-bill screens: delivery sheets, receivable (arap) bills, account
 * statements and shortage records. Every method only returns a Call, and nothing is sent until the
 * caller executes or enqueues it. The relative paths resolve against the Retrofit instance's base
 * URL. Form-encoded methods send @Field or @FieldMap values, @Body methods send an object
 * serialized by the configured converter, and one GET puts the id in the path.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.ContactBillRequest;
import com.torvodor.yoop.zdbvender.business.request.NoStockRecordRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryAccountStatementRequest;
import com.torvodor.yoop.zdbvender.business.response.NoStockRecordResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementMsgBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.DeliveryDocumentsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.SendSheetDetailsBean;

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

public interface StockBillService {
    @POST("visit/send/list")
    @FormUrlEncoded
    Call<BaseNewResponse<List<DeliveryDocumentsBean>>> queryDeliveryDocuments(@FieldMap Map<String, Object> paramsMap);

    @POST("visit/query/arap/detail")
    @FormUrlEncoded
    Call<BaseNewResponse<ContactBillDetailsBean>> queryArapDetails(@Field("sheetid") long sheetid);

    @POST("visit/query/arap/list")
    Call<BaseNewResponse<List<ContactBillBean>>> queryArapList(@Body ContactBillRequest request);
    /**
     * The raw BaseNewResponse carries no typed data, so callers can read only its status fields.
     */
    @POST("visit/send/sign/update")
    @FormUrlEncoded
    Call<BaseNewResponse> updateSignUrl(@Field("sheetid") long sheetid, @Field("signurl") String url);

    @POST("visit/send/recsheetid/update")
    @FormUrlEncoded
    Call<BaseNewResponse> updateRecSheetid(@FieldMap Map<String, Object> params);

    /**
     * The id goes into the URL path, so sheetid 42 requests visit/send/detail/42.
     */
    @GET("visit/send/detail/{sheetid}")
    Call<BaseNewResponse<SendSheetDetailsBean>> querySendSheetDetails(@Path("sheetid") long sheetid);

    @POST("visit/send/complete")
    @FormUrlEncoded
    Call<BaseNewResponse> sendComplete(@Field("sheetid") long sheetid, @Field("notes") String notes);

    /**
     * A line is addressed by sheetid, goodsid and linenum together. All prices and quantities are
     * sent even when zero, while a null notes field is left out of the form.
     */
    @POST("visit/send/goods/edit")
    @FormUrlEncoded
    Call<BaseNewResponse> editSendSheet(@Field("sheetid") long sheetid, @Field("goodsid") long goodsid,
                                        @Field("linenum") int linenum, @Field("recbulkprice") double recbulkprice,
                                        @Field("recpackprice") double recpackprice, @Field("recbulkqty") double recbulkqty,
                                        @Field("recpackqty") double recpackqty, @Field("recgiftqty") double recgiftqty,
                                        @Field("notes") String notes);

    @POST("visit/send/deliveryfee/update")
    @FormUrlEncoded
    Call<BaseNewResponse> updateDeliveryfee(@FieldMap Map<String, Object> params);

    @POST("visit/query/bill/list")
    Call<BaseNewResponse<List<AccountStatementMsgBean>>> queryAccountStatementList(@Body QueryAccountStatementRequest request);

    @POST("visit/query/bill/detail")
    @FormUrlEncoded
    Call<BaseNewResponse<AccountStatementDetailsBean>> queryAccountStatementDetails(@Field("sheetid") long sheetid);

    /**
     * Returns the same NoStockRecordResponse type that NoStockRecordItemView renders, one element
     * per record card.
     */
    @POST("visit/query/shortgoods/list")
    Call<BaseNewResponse<List<NoStockRecordResponse>>> queryOutOfStockRecord(@Body NoStockRecordRequest request);
}
