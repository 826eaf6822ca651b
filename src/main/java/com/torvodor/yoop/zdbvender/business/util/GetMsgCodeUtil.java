/*
 * Requests SMS verification codes and tells the caller how long the code stays valid. getSmsCode
 * posts the phone number through PersonaInfoService and sends a non-null reply body to
 * onGetExpiredTime. getsMsCodeForRegister sends a map built by the caller through HttpEngine to
 * the /eqinit/code/send path on the register server. Both report through onGetMsgCodeListener and
 * pass 60 on success.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.model.PersonaInfoService;
import com.torvodor.yoop.zdbvender.business.request.SendMsgCodeRequest;
import com.torvodor.yoop.zdbvender.business.request.platform_request.BaseMapReuqst;
import com.torvodor.yoop.zdbvender.common.rpc.HttpEngine;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManager;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMsgCodeUtil {
    /**
     * Request type codes, passed by callers as request_type to getSmsCode.
     */
    public static int reqtype_zc = 1;//注册
    public static int reqtype_zhmm = 2;//账户密码
    public static int reqtype_zhzh = 3;//账户转恍
    public static int reqtype_ldzx = 4;//离店下线
    public static int reqtype_ywtz = 5;//业务通知
    public static int reqtype_zxtz = 6;//转线通知
    public static int reqtype_srzf = 7;//收入支付
    public static int reqtype_jrwh = 8;//加入网惠
    public static int reqtype_sjxg = 9;//手机修改
    public static int reqtype_qt = 10;//其他
    public static int reqtype_all = 11;

    /**
     * 获取验证码
     *
     * @param context
     * @param mMobiePone
     * @param request_type 验证码的类型
     * @param listener
     */
    public static void getSmsCode(final Context context, String mMobiePone, int request_type,
                                  final onGetMsgCodeListener listener) {
        SendMsgCodeRequest request = new SendMsgCodeRequest();
        request.setMobilePhone(mMobiePone);
        request.setReqType(request_type);
        NetworkUtil.requestToJson(request);

        Base.getInstance().showProgressDialog(context);

        Call<BaseNewResponse> sendMsgCodeResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PersonaInfoService.class)
                .getVerificationCode(request.getMobilePhone());
        sendMsgCodeResponseCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                // A null body, as Retrofit gives for a non-2xx status, shows the HTTP message as a
                // toast, and the listener is not called.
                if (response.body() == null) {
                    ToastShow.showToast(context, response.message(), 2000);
                    return;
                }
                onGetExpiredTime(context, response.body(), listener);
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On transport failure the listener is likewise never called. Callers relying on
                // it get no value, only the toast.
                ToastShow.showToast(context, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    public static void getsMsCodeForRegister(final Context context, Map<String, String> map,
                                             final onGetMsgCodeListener listener) {
        HttpEngine httpEngine = HttpEngine.getInstance();
        httpEngine.sendPltFormRequest(context, map, new HttpEngine.HttpResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is parsed as BaseMapReuqst. Success here means a retCode
                        // exactly equal to SUCCESS, case-sensitive, unlike the S0000 checks in
                        // other helpers.
                        BaseMapReuqst result = new Gson().fromJson(response, new TypeToken<BaseMapReuqst>() {
                        }.getType());
                        int expiredtime;
                        if (result.getRetCode().equals("SUCCESS")) {
                            // Unlike getSmsCode, this path always calls the listener: 60 on
                            // success, or -1 after the error toast on failure.
                            expiredtime = 60;

                        } else {
                            expiredtime = -1;
                            ToastShow.showToast(context, result.getRetMsg(), Toast
                                    .LENGTH_SHORT);
                        }
                        listener.onGetMsgCode(expiredtime);
                    }
                }, ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_REGISTER), "/eqinit/code/send");
        Base.getInstance().showProgressDialog(context);
    }


    /**
     * Calls the listener with 60 only when isSuccess is true. Otherwise it shows retMsg and
     * returns without calling the listener, so this path never passes -1.
     */
    private static void onGetExpiredTime(final Context context, BaseNewResponse response,
                                         final onGetMsgCodeListener listener) {
        if (response.isSuccess()) {
            int expiredTime = 60;
            listener.onGetMsgCode(expiredTime);
        } else {
            ToastShow.showToast(context, response.getRetMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Receives the expiry value: 60 on success, or -1 from the register path on failure.
     */
    public interface onGetMsgCodeListener {
        void onGetMsgCode(int expiretime);
    }
}
