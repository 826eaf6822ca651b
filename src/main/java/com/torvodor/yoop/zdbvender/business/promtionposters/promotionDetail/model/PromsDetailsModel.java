/*
 * Fetches promotion theme details over the network: the request object is flattened into a
 * parameter map, sent through a Retrofit service built from the default instance, and the outcome
 * is handed to the caller's callback. The most recent call is kept in a field so cancel can stop
 * it.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.model;

import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.promtionposters.model.PromtionPostersService;
import com.torvodor.yoop.zdbvender.business.request.QueryThemeDetailsRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromsDetailsModel implements BaseModel {

    /**
     * Only the latest call is held; a new query overwrites it, so cancel reaches that one only.
     */
    private Call<BaseNewResponse<QueryThemeDetailsResponse>> promsDetailsCall;

    public void queryPromsDetails(QueryThemeDetailsRequest detailsRequest, final HttpDataInterface<QueryThemeDetailsResponse> httpDataInterface){

        Map<String,Object> paraMap = NetworkUtil.objectToMap(detailsRequest);
        PromtionPostersService promtionPostersService = NetworkUtil.getDefaultRetrofitInstance().create(PromtionPostersService.class);

        promsDetailsCall = promtionPostersService.queryPromtionThemeDetails(paraMap);
        // enqueue returns at once; the result arrives later through one of the two callback
        // methods below.
        promsDetailsCall.enqueue(new Callback<BaseNewResponse<QueryThemeDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Response<BaseNewResponse<QueryThemeDetailsResponse>> response) {
                // Failure has two layers: an HTTP status outside 2xx goes to fail with the error
                // body's text, and a 2xx reply whose envelope reports isSuccess false goes to fail
                // with its retMsg; only a successful envelope passes its result to success.
                if (response.isSuccessful()) {
                    BaseNewResponse<QueryThemeDetailsResponse> detailsResponseBaseNewResponse = response.body();
                    if (detailsResponseBaseNewResponse.isSuccess()) {
                        httpDataInterface.success(detailsResponseBaseNewResponse.getResult());
                    }else {
                        httpDataInterface.fail(detailsResponseBaseNewResponse.getRetMsg());
                    }
                } else {
                    httpDataInterface.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Throwable t) {
                // Network errors and a call stopped by cancel both arrive here; NetworkUtil turns
                // the throwable into the message text.
                httpDataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });


    }


    @Override
    public void cancel() {

        // Does nothing when no query has been started yet.
        if (promsDetailsCall != null){
            promsDetailsCall.cancel();
        }

    }
}
