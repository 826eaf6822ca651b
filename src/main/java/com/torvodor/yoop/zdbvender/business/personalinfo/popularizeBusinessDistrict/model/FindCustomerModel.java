package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.business.request.QueryCustomerListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCustomerListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商圈拓展客户数据层: 按手机号查客户、把客户加入商圈 (jsonsrv接口, cmd + param)
 */
public class FindCustomerModel {

    /**
     * Both calls post to the same path. The command name goes in the cmd query parameter and the
     * JSON request goes in the form field param.
     */
    interface Service {
        @FormUrlEncoded
        @POST(NetworkUtil.SECOND_DEFULT_URL)
        Call<QueryCustomerListResponse> findCustomer(@Query("cmd") String cmd, @Field("param") String param);

        @FormUrlEncoded
        @POST(NetworkUtil.SECOND_DEFULT_URL)
        Call<AddMgMemberResponse> add(@Query("cmd") String cmd, @Field("param") String param);
    }

    public interface QueryCallback {
        void callback(@NonNull QueryCustomerListResponse response);

        void fail(String message);
    }

    public interface AddCallback {
        void callback(@NonNull AddMgMemberResponse response);

        void fail(String message);
    }

    private Call<QueryCustomerListResponse> mFindCall;
    private Call<AddMgMemberResponse> mAddCall;

    /**
     * A new Service is built on every request, against BASE_DEFULT_URL.
     */
    private static Service service() {
        return NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_DEFULT_URL).create(Service.class);
    }

    public void findCustomerByMobile(QueryCustomerListRequest request, final QueryCallback callback) {
        // The command comes from request.getUrl() here, while add() always sends a fixed command.
        mFindCall = service().findCustomer(request.getUrl(), NetworkUtil.requestToJson(request));
        mFindCall.enqueue(new Callback<QueryCustomerListResponse>() {
            @Override
            public void onResponse(Call<QueryCustomerListResponse> call, Response<QueryCustomerListResponse> response) {
                QueryCustomerListResponse body = response.body();
                // A reply flagged unsuccessful is still passed to callback, even without rows. A
                // successful reply is passed only when rows is non-null. A null body, or a success
                // with null rows, ends in fail.
                if (body != null && (!body.isSuccess() || body.getRows() != null)) {
                    callback.callback(body);
                } else {
                    callback.fail("客户数据获取失败");
                }
            }

            @Override
            public void onFailure(Call<QueryCustomerListResponse> call, Throwable t) {
                // Calls stopped by cancel() report nothing, so fail is never called for them.
                if (!call.isCanceled()) {
                    callback.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }

    public void add(AddMgMemberRequest request, final AddCallback callback) {
        // The command is always addmgmember, and the request is serialized to JSON by Gson.
        mAddCall = service().add("addmgmember", new Gson().toJson(request));
        mAddCall.enqueue(new Callback<AddMgMemberResponse>() {
            @Override
            public void onResponse(Call<AddMgMemberResponse> call, Response<AddMgMemberResponse> response) {
                if (response.body() != null) {
                    callback.callback(response.body());
                } else {
                    callback.fail("添加失败");
                }
            }

            @Override
            public void onFailure(Call<AddMgMemberResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }

    /**
     * Each field holds only the latest call of its kind, so an earlier call of the same kind that
     * is still in flight is not cancelled here.
     */
    public void cancel() {
        if (mFindCall != null) {
            mFindCall.cancel();
        }
        if (mAddCall != null) {
            mAddCall.cancel();
        }
    }
}
