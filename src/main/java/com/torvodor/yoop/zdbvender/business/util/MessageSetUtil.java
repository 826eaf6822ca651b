/*
 * Registers this device with a message center and hands the returned connection details to a push
 * service inside the app. Constructing the object sends an asynchronous Retrofit request built
 * from the device IMEI, the app number and the logged-in Session user's ids and access token. On a
 * successful response that has a result, the app token is saved to the "messageseting"
 * preferences, and a broadcast carries the MQ host, port, login, passcode and channel together
 * with a fixed list of twelve topic ids. Every failure path only writes a log line and retries
 * nothing. A Session user must exist before construction, since its fields are read straight away.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.message.MessageServiceImpl;
import com.torvodor.yoop.zdbvender.business.request.MessageCenterRegisterRequest;
import com.torvodor.yoop.zdbvender.business.response.MessageCenterRegisterResponse;
import com.qualenor.msg_client.message.service.ClientParamBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageSetUtil {
    /**
     * Topic ids sent with the push broadcast so the push service knows which message kinds to
     * deliver.
     */
    public static final String WORK_CREAT = "sl.zdb.work.coorg.creat";
    public static final String WORK_REPLENISHMENT = "sl.zdb.work.askorder.new";
    public static final String PROCESS_AUDIT = "sl.zdb.work.process.audit";
    public static final String PROCESS_TASK = "sl.zdb.work.process.task";
    public static final String PROCESS_SUBMIT = "sl.zdb.work.process.submit";
    public static final String DELIVERYDOCUMENTS_SEND = "sl.zdb.work.sendorder.assign";
    public static final String OWORK = "sl.zdb.work.owork";
    public static final String OWORK_CREAT = "sl.zdb.work.owork.creat";
    public static final String OWORK_AUDIT = "sl.zdb.work.owork.audit";
    public static final String OWORK_SEND = "sl.zdb.work.owork.send";
    public static final String OWORK_FETCH = "sl.zdb.work.owork.fetch";
    public static final String OWORK_AGENTEID = "sl.zdb.work.owork.agenteid";

    /**
     * Used for the IMEI lookup, the preferences and the broadcast, which may run after
     * construction when the response arrives.
     */
    private Context _context;

    /**
     * Construction triggers registration at once; no result is returned, and the outcome shows
     * only in preferences, the broadcast or the log.
     */
    public MessageSetUtil(Context context) {
        this._context = context;
        sendMessageYoopRPCRequest();
    }

    private void sendMessageYoopRPCRequest() {

        final MessageCenterRegisterRequest request = new MessageCenterRegisterRequest();
        request.setDeviceNo(DeviceUtil.getDeviceIMEI(_context));
        request.setDeviceType("ANDROID");
        request.setAppno(TempletApplication.mAppNo);
        // Consumer id has the form "zdb:" + userId + "@" + eid, so user id 42 with eid 7 gives
        // "zdb:42@7".
        request.setConsumerid("zdb:" + Session.instance().getUser().getUserId() + "@" + Session.instance().getUser().getEid());
        int attrs = 7;
        // Sent as the string "7".
        request.setAttrs(String.valueOf(attrs));
        request.setAccessToken(Session.instance().getUser().getAccessToken());
        // the access token is kept out of the log
        LogUtils.dBug("消息注册请求------------------", request.getDeviceType() + " " + request.getAppno() + " " + request.getConsumerid());
        Call<BaseNewResponse<MessageCenterRegisterResponse>> registeMessageCall = NetworkUtil.getMessageRetrofitInstance().create(MessageServiceImpl.class).registeMessage(request.getDeviceType(), request.getDeviceNo(), request.getAppno(), request.getConsumerid(),
                request.getAttrs(), request.getAccessToken());
        // Runs asynchronously, so the constructor returns before any response arrives.
        registeMessageCall.enqueue(new Callback<BaseNewResponse<MessageCenterRegisterResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<MessageCenterRegisterResponse>> call, Response<BaseNewResponse<MessageCenterRegisterResponse>> response) {
                // A 2xx status with a null result counts as failure, and the server's retMsg is
                // logged.
                if (response.isSuccessful()) {
                    MessageCenterRegisterResponse messageCenterRegisterResponse = response.body().getResult();
                    if (messageCenterRegisterResponse != null) {
                        // tokens and MQ credentials are kept out of the log
                        LogUtils.dBug("注册消息成功--------------", messageCenterRegisterResponse.getChannelId());
                        onMessageYoopResponse(messageCenterRegisterResponse);
                    } else {
                        LogUtils.dBug("注册消息失败--------------", response.body().getRetMsg());
                    }
                } else {
                    // Non-2xx statuses log the error body.
                    LogUtils.dBug("注册消息失败--------------", response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<MessageCenterRegisterResponse>> call, Throwable t) {
                // Called for network errors and for responses that could not be converted, never
                // for HTTP error codes.
                LogUtils.dBug("注册消息失败--------------", NetworkUtil.getHttpExceptionMessage(t));
            }
        });

    }

    /**
     * All twelve topic ids are always sent, in the order added, whichever of them the user
     * handles.
     */
    private static void startPushService(Context context, ClientParamBean mb) {

        ArrayList<String> params = new ArrayList<>();
        params.add(MessageSetUtil.OWORK);
        params.add(MessageSetUtil.OWORK_CREAT);
        params.add(MessageSetUtil.OWORK_AUDIT);
        params.add(MessageSetUtil.OWORK_SEND);
        params.add(MessageSetUtil.OWORK_FETCH);
        params.add(MessageSetUtil.OWORK_AGENTEID);
        params.add(MessageSetUtil.WORK_CREAT);
        params.add(MessageSetUtil.DELIVERYDOCUMENTS_SEND);
        params.add(MessageSetUtil.WORK_REPLENISHMENT);
        params.add(MessageSetUtil.PROCESS_AUDIT);
        params.add(MessageSetUtil.PROCESS_TASK);
        params.add(MessageSetUtil.PROCESS_SUBMIT);
        Intent it = new Intent("com.qualenor.msg_client.message.service.PUSH");
        // Limits delivery to receivers inside this app's own package.
        it.setPackage(context.getPackageName());
        it.putExtra("link_msgcenter_params", mb);
        it.putStringArrayListExtra("msg_topic_ids", params);
        context.sendBroadcast(it);

    }

    private void onMessageYoopResponse(MessageCenterRegisterResponse response) {
        if (response != null) {
            String AppToken = response.getAppToken();
            String channelId = response.getChannelId();
            String mqUser = response.getMqUser();
            String mqPassword = response.getMqPassword();
            String mqServiceHost = response.getMqServiceHost();

            // commit writes synchronously, so the app token is saved before the push service is
            // started.
            SharedPreferences  SharedPref= _context.getSharedPreferences("messageseting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = SharedPref.edit();
            editor.putString("appToken",AppToken);
            editor.commit();

            int mqServicePort = response.getMqServicePort();
            ClientParamBean mb = new ClientParamBean();
            mb.setHost(mqServiceHost);
            mb.setPort(mqServicePort);
            mb.setLogin(mqUser);
            mb.setPasscode(mqPassword);
            mb.setDestination(channelId);
            startPushService(_context, mb);
        }
    }


}
