/*
 * Fetches one order's details by sheet id and type through Retrofit and reports the outcome to a
 * QueryCallback. The result reaches callback only when the HTTP status is a success and the body's
 * own success flag is true. Every other outcome reaches fail with a message. The pending call is
 * kept so that cancel can abort it.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CXOderDetailsModel<T> implements BaseModel<T> {

    /**
     * Each query overwrites this field, so cancel only affects the most recent request.
     */
    private Call<BaseNewResponse<CXOrderDetailsResponse>> mDetailsResponseCall;

    public void queryCXOrderDetails(CXOrderDetailsRequest request, final QueryCallback queryCallback) {
        mDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryCXOrderDetail(
                request.getSheetId(), request.getType());
        mDetailsResponseCall.enqueue(new Callback<BaseNewResponse<CXOrderDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CXOrderDetailsResponse>> call, Response<BaseNewResponse<CXOrderDetailsResponse>> response) {
                if (response.isSuccessful()) {
                    // An HTTP success with a missing body throws here instead of reaching fail.
                    // The body's own success flag decides between callback and fail.
                    if (response.body().isSuccess()) {
                        queryCallback.callback(response.body().getResult());
                    } else {
                        queryCallback.fail(response.body().getRetMsg());
                    }
                } else {
                    // Non-2xx responses pass the error body's toString to fail.
                    queryCallback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CXOrderDetailsResponse>> call, Throwable t) {
                // Covers transport errors, and also runs after cancel, since Retrofit reports a
                // cancelled call as a failure.
                queryCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    @Override
    public void cancel() {
        if (mDetailsResponseCall != null) {
            mDetailsResponseCall.cancel();
        }
    }

    /**
     * Callers implement both methods; exactly one of them is invoked per query.
     */
    public interface QueryCallback {
        void callback(@NonNull CXOrderDetailsResponse response);

        void fail(String msg);
    }
}
