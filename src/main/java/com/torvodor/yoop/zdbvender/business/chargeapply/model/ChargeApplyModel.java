/*
 * Wraps the charge-apply endpoints of ChargeApplyService in one method per request, each of which
 * builds the call from the default Retrofit instance, keeps it in a field and enqueues it. Every
 * callback reduces the outcome to one of two listener calls: loadSuccess with the body's result,
 * or loadFailure with a message. cancel() stops whatever calls are still held, and a cancelled
 * call reports nothing to its listener. The same listener type receives a different result type
 * per method, so each caller must know what its request delivers.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeApplyRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeCheckRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeDetailBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeItemBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeListRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargePicSubmitRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.CustBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.service.ChargeApplyService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeApplyModel {

    /**
     * One field per request kind, holding only the most recent call of that kind. A second request
     * of the same kind made before the first finishes replaces the reference, so cancel() then
     * reaches only the newer call.
     */
    private Call<BaseNewResponse<List<ChargeItemBean>>> getChargeListCall;
    private Call<BaseNewResponse<ChargeDetailBean>> getChargeDetailCall;
    private Call<BaseNewResponse<Long>> chargeApplyCall;
    private Call<BaseNewResponse<Long>> chargeCheckCall;
    private Call<BaseNewResponse<ChargeDetailBean>> picSubmitCall;
    private Call<BaseNewResponse> deleteChargeCall;
    private Call<BaseNewResponse<List<CustBean>>> queryJoinedCustCall;

    public ChargeApplyModel() {
    }

    /**
     * Each held call is cancelled and its field cleared, so a repeated cancel() does nothing and
     * finished or abandoned calls are no longer referenced. Cancelling makes Retrofit route the
     * call to onFailure, where the isCanceled check keeps the listener silent.
     */
    public void cancel() {
        if (getChargeListCall != null) {
            getChargeListCall.cancel();
            getChargeListCall = null;
        }
        if (getChargeDetailCall != null) {
            getChargeDetailCall.cancel();
            getChargeDetailCall = null;
        }
        if (chargeApplyCall != null) {
            chargeApplyCall.cancel();
            chargeApplyCall = null;
        }
        if (chargeCheckCall != null) {
            chargeCheckCall.cancel();
            chargeCheckCall = null;
        }
        if (picSubmitCall != null) {
            picSubmitCall.cancel();
            picSubmitCall = null;
        }
        if (deleteChargeCall != null) {
            deleteChargeCall.cancel();
            deleteChargeCall = null;
        }
        if (queryJoinedCustCall != null) {
            queryJoinedCustCall.cancel();
            queryJoinedCustCall = null;
        }
    }

    /**
     * Posts a list query and hands the list of ChargeItemBean from the result to loadSuccess.
     */
    public void getChargeList(ChargeListRequest request, @NonNull final OnLoadResultListener listener) {
        // The request object is flattened into a map by NetworkUtil.objectToMap before being
        // passed to the service, whereas chargeApply, chargeCheck and picSubmit hand their request
        // objects over unchanged.
        getChargeListCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).getChargeList(NetworkUtil.objectToMap(request));
        getChargeListCall.enqueue(new Callback<BaseNewResponse<List<ChargeItemBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ChargeItemBean>>> call, Response<BaseNewResponse<List<ChargeItemBean>>> response) {
                // isSuccessful covers HTTP codes 200 to 299. Inside that range the body's own
                // success flag decides the outcome: a 200 whose body reports failure gives the
                // server's retMsg to loadFailure, while a 500 never reaches the body and gives the
                // fixed message below.
                if (response.isSuccessful()) {
                    BaseNewResponse<List<ChargeItemBean>> body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ChargeItemBean>>> call, Throwable t) {
                // Distinguishes a deliberate cancel from a network or parsing error: only the
                // latter is turned into a readable message by NetworkUtil.getHttpExceptionMessage
                // and reported.
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Fetches one charge's details for the given activity id and customer id; the result passed on
     * is a ChargeDetailBean.
     */
    public void getChargeDetail(long actid, long custid, @NonNull final OnLoadResultListener listener) {
        getChargeDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).getChargeDetail(actid, custid);
        getChargeDetailCall.enqueue(new Callback<BaseNewResponse<ChargeDetailBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ChargeDetailBean>> call, Response<BaseNewResponse<ChargeDetailBean>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<ChargeDetailBean> body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ChargeDetailBean>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Submits a new charge application; on success the listener receives the Long from the
     * response body's result.
     */
    public void chargeApply(ChargeApplyRequest request, @NonNull final OnLoadResultListener listener) {
        chargeApplyCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).chargeApply(request);
        chargeApplyCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Sends a check on a charge application; like chargeApply, success delivers a Long result.
     */
    public void chargeCheck(ChargeCheckRequest request, @NonNull final OnLoadResultListener listener) {
        chargeCheckCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).chargeCheck(request);
        chargeCheckCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Submits the picture request and, on success, delivers a ChargeDetailBean rather than an id.
     */
    public void picSubmit(ChargePicSubmitRequest request, @NonNull final OnLoadResultListener listener) {
        picSubmitCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).picSubmit(request);
        picSubmitCall.enqueue(new Callback<BaseNewResponse<ChargeDetailBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ChargeDetailBean>> call, Response<BaseNewResponse<ChargeDetailBean>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<ChargeDetailBean> body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ChargeDetailBean>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Deletes the charge with the given activity id. The response type carries no type argument,
     * so whatever object the body holds as its result is passed to loadSuccess unchanged.
     */
    public void deleteCharge(long actid, @NonNull final OnLoadResultListener listener) {
        deleteChargeCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).deleteCharge(actid);
        deleteChargeCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Looks up the customers joined to an activity; success delivers the List of CustBean from the
     * body.
     */
    public void queryJoinedCust(long actid, @NonNull final OnLoadResultListener listener) {
        queryJoinedCustCall = NetworkUtil.getDefaultRetrofitInstance().create(ChargeApplyService.class).queryJoinedCust(actid);
        queryJoinedCustCall.enqueue(new Callback<BaseNewResponse<List<CustBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustBean>>> call, Response<BaseNewResponse<List<CustBean>>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<List<CustBean>> body = response.body();
                    if (body.isSuccess()) {
                        listener.loadSuccess(body.getResult());
                    } else {
                        listener.loadFailure(body.getRetMsg());
                    }
                } else {
                    listener.loadFailure("访问接口失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustBean>>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}
