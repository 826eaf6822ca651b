/*
 * Retrofit interface for the message center. One call searches messages with a JSON request body,
 * and one registers this device with form-encoded fields. Both return a Call wrapping the result
 * in BaseNewResponse, so the caller decides whether to execute or enqueue it.
 */
package com.torvodor.yoop.zdbvender.business.message;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.PullMessageResult;
import com.torvodor.yoop.zdbvender.business.entity.PullMsgRequest;
import com.torvodor.yoop.zdbvender.business.response.MessageCenterRegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageServiceImpl {


    /**
     * The PullMsgRequest is serialized as the request body by the converter of the Retrofit
     * instance that builds this interface.
     */
    @POST("mescenter/client/message/list/search")
    Call<BaseNewResponse<PullMessageResult>> searchMessage(@Body PullMsgRequest pmr);


    /**
     * Sent form-urlencoded, with each parameter under the field name given in its annotation,
     * including accessToken.
     */
    @FormUrlEncoded
    @POST("mescenter/client/registe")
    Call<BaseNewResponse<MessageCenterRegisterResponse>> registeMessage(@Field("devicetype") String devicetype,
                                                                        @Field("deviceno") String deviceno,
                                                                        @Field("appno") String appno,
                                                                        @Field("consumerid") String consumerid,
                                                                        @Field("attrs") String attrs,
                                                                        @Field("accessToken") String accessToken);

}
