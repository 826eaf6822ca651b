/*
 * Loads receipt records for a ReceiptsRecordRequest through CustomerarrearService and hands back
 * only the unwrapped list. The request object is flattened to form fields and sent asynchronously.
 * Each outcome is mapped to one success or fail call on the given HttpDataInterface.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.ReceiptsRecordContract;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiptsRecordModel implements ReceiptsRecordContract.Model {


    @Override
    public void queryReceiptsRecord(ReceiptsRecordRequest receiptsRecordRequest, final HttpDataInterface<List<ReceiptsRecordBean>> dataInterface) {


        // NetworkUtil.objectToMap turns the request into the key/value map that @FieldMap sends as
        // form fields.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(receiptsRecordRequest);
        Call<BaseNewResponse<List<ReceiptsRecordBean>>> baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).queryReceiptsRecordList(paramsMap);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse<List<ReceiptsRecordBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ReceiptsRecordBean>>> call, Response<BaseNewResponse<List<ReceiptsRecordBean>>> response) {

                // A non-2xx response goes to the fail callback with the HTTP status message.
                if (response.isSuccessful()){
                    BaseNewResponse<List<ReceiptsRecordBean>> baseNewResponse=response.body();
                    // A missing body and a body with a null result are both treated as failure; an
                    // empty list still counts as success.
                    List<ReceiptsRecordBean>  receiptsRecordBeanList=baseNewResponse != null ? baseNewResponse.getResult() : null;
                    if (receiptsRecordBeanList != null){
                        dataInterface.success(receiptsRecordBeanList);

                    }else {
                        // Prefers the server's own message when a body arrived, and falls back to
                        // the HTTP status message only when the body is null.
                        dataInterface.fail(baseNewResponse != null ? baseNewResponse.getRetMsg() : response.message());
                    }

                }else {
                    dataInterface.fail(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ReceiptsRecordBean>>> call, Throwable t) {

                // Network or response conversion errors arrive here and are turned into a message
                // by NetworkUtil.getHttpExceptionMessage.
                dataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));

            }
        });

    }
}
