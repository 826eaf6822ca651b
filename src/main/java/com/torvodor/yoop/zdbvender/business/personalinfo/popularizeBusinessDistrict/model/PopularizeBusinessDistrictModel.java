package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 推广商圈数据层: 查询商圈列表、获取推广二维码 (jsonsrv接口, cmd + param)
 */
public class PopularizeBusinessDistrictModel {

    /**
     * Same scheme as the other model: the path comes from SECOND_DEFULT_URL, the command goes in
     * cmd, and the JSON goes in param.
     */
    interface Service {
        @FormUrlEncoded
        @POST(NetworkUtil.SECOND_DEFULT_URL)
        Call<QueryBusinessDistrictResponse> queryBusinessDistrict(@Query("cmd") String cmd, @Field("param") String param);

        @FormUrlEncoded
        @POST(NetworkUtil.SECOND_DEFULT_URL)
        Call<ZdbSpreadResponse> getQRCode(@Query("cmd") String cmd, @Field("param") String param);
    }

    public interface QueryCallback {
        void callback(@NonNull QueryBusinessDistrictResponse response);

        void fail(String message);
    }

    public interface QueryQRCodeCallback {
        void callback(@NonNull ZdbSpreadResponse response);

        void fail(String message);
    }

    private Call<QueryBusinessDistrictResponse> mQueryCall;
    private Call<ZdbSpreadResponse> mQRCodeCall;

    /**
     * Builds the Service on every request, against BASE_DEFULT_URL.
     */
    private static Service service() {
        return NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_DEFULT_URL).create(Service.class);
    }

    /**
     * Sends querymglist. Any non-null body goes to callback, including replies whose success flag
     * is false.
     */
    public void queryBusinessDistrictData(QueryBusinessDistrictRequest request, final QueryCallback callback) {
        mQueryCall = service().queryBusinessDistrict("querymglist", new Gson().toJson(request));
        mQueryCall.enqueue(new Callback<QueryBusinessDistrictResponse>() {
            @Override
            public void onResponse(Call<QueryBusinessDistrictResponse> call, Response<QueryBusinessDistrictResponse> response) {
                if (response.body() != null) {
                    callback.callback(response.body());
                } else {
                    callback.fail("商圈数据获取失败");
                }
            }

            @Override
            public void onFailure(Call<QueryBusinessDistrictResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }

    /**
     * Sends zdbspread, with the same rule: any non-null body reaches callback.
     */
    public void getQRCode(ZdbSpreadRequst request, final QueryQRCodeCallback callback) {
        mQRCodeCall = service().getQRCode("zdbspread", new Gson().toJson(request));
        mQRCodeCall.enqueue(new Callback<ZdbSpreadResponse>() {
            @Override
            public void onResponse(Call<ZdbSpreadResponse> call, Response<ZdbSpreadResponse> response) {
                if (response.body() != null) {
                    callback.callback(response.body());
                } else {
                    callback.fail("二维码获取失败");
                }
            }

            @Override
            public void onFailure(Call<ZdbSpreadResponse> call, Throwable t) {
                // A call stopped by cancel() reports no failure.
                if (!call.isCanceled()) {
                    callback.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }

    /**
     * Only the most recent call of each kind is held, so only those are cancelled.
     */
    public void cancel() {
        if (mQueryCall != null) {
            mQueryCall.cancel();
        }
        if (mQRCodeCall != null) {
            mQRCodeCall.cancel();
        }
    }
}
