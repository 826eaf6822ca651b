/*
 * Submits store sign-in and sign-out, loads a customer's signed data, and reports the results to a
 * SignedView. Each method shows a progress dialog, enqueues a Retrofit call asynchronously, and
 * closes the dialog in both the response and the failure callback. On a successful server result
 * the view receives the payload. A server-level failure shows the server's message, and a non-2xx
 * HTTP response only closes the dialog without telling the view anything.
 */
package com.torvodor.yoop.zdbvender.business.store.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.VisitStoreSignRequest;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.store.ui.view.SignedView;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignedPresenter {

    private Context mContext;
    private SignedView mSignedView;

    /**
     * Each request replaces the previously held call, so these fields refer only to the latest
     * call of each kind.
     */
    private Call<BaseNewResponse<SignedBean>> getSignData;

    private Call<BaseNewResponse<String>> visitStoreSignResponseCall;

    public SignedPresenter(Context context, SignedView signedView) {
        mContext = context;
        mSignedView = signedView;
    }

    //提交签到和签退
    public void sendSignData(final VisitStoreSignRequest request) {
        Base.getInstance().showProgressDialog(mContext);
        // The request bean is flattened into a field map so that visitStoreSign can send it as
        // form fields through @FieldMap.
        Map<String,Object> objectMap = NetworkUtil.objectToMap(request);
        visitStoreSignResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).visitStoreSign(objectMap);
        visitStoreSignResponseCall.enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<String> vresponse = response.body();
                    if (vresponse.isSuccess()) {
                        String syncSignid = vresponse.getResult();
                        // The view receives the result string from the server, held here as
                        // syncSignid, before the confirmation message is shown.
                        mSignedView.signSuccess(syncSignid);
                        // A signtype of 0 is treated as sign-in and any other value as sign-out.
                        // This choice only changes the message shown.
                        if (request.getSigntype() == 0) {
                            mSignedView.showMsg("签到成功!");
                        } else {
                            mSignedView.showMsg("签退成功!");
                        }
                    } else {
                        mSignedView.showMsg(vresponse.getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A transport or conversion failure shows a toast with the text that NetworkUtil
                // derives from the throwable, passing 2000 as the last argument.
                ToastShow.showToast(mContext, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    public void querySignData(long custid) {
        Base.getInstance().showProgressDialog(mContext);

        getSignData = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class)
                .getSignData(custid);
        getSignData.enqueue(new Callback<BaseNewResponse<SignedBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SignedBean>> call,
                                   Response<BaseNewResponse<SignedBean>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<SignedBean> vresponse = response.body();
                    if (vresponse.isSuccess()) {
                        mSignedView.showData(vresponse.getResult());
                    } else {
                        mSignedView.showMsg(vresponse.getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SignedBean>> call, Throwable throwable) {
                // Failures here only close the dialog, and unlike sendSignData the view receives
                // no message.
                Base.getInstance().closeProgressDialog();
            }
        });
    }
}
