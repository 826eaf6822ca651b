/*
 * Fetches the attachments linked to a business document through the Retrofit customer service and
 * reports the outcome to an HttpDataInterface callback. The call is enqueued, so the method
 * returns at once, and exactly one of success or fail is invoked later.
 */
package com.torvodor.yoop.zdbvender.common.util;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class: 查询附件工具类
 */
public class SearchAttachmentsUtils {


    /**
     * 查询单据的相关附件
     * @param extendId 业务扩展Id
     * @param linkType	业务附件类型
     * @param callback  回调函数
     */
    public static void searchAttachments(long extendId, String linkType,HttpDataInterface<AttachmentsBean> callback ) {

        // The service takes the extension id as a string, so the long is converted here.
        Call<BaseNewResponse<AttachmentsBean>> call = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyCustomerService.class)
                .queryAttachments(String.valueOf(extendId),linkType);

        call.enqueue(new Callback<BaseNewResponse<AttachmentsBean>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<AttachmentsBean>> call, Response<BaseNewResponse<AttachmentsBean>> response) {
                // An unsuccessful HTTP status or empty body is reported to the callback through fail.
                if (response.isSuccessful() && response.body() != null ) {
                    callback.success(response.body().getResult());
                } else {
                    // The HTTP reason phrase is wrapped in an Exception so that it goes through
                    // the same message formatting as network errors.
                    callback.fail(NetworkUtil.getHttpExceptionMessage(new Exception(response.message())));
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<AttachmentsBean>> call, Throwable t) {
                // Covers transport and conversion failures, which produce no response at all.
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));

            }
        });
    }

}
