package com.torvodor.zdb.common.remote;

/**
 * 远程请求通信结果处理
 *
 */
public abstract class ASlResponseListener
{
    /**
     * 请求成功,返回数据已经经过解析处理
     * @param request 远程请求封装
     * @param result 请求返回结果
     */
    public abstract void onSuccess(ASlRemoteRequest request, ASlRemoteResponse result);

    /**
     * 请求失败。
     * @param request
     * @param result
     */
    public abstract void onError(ASlRemoteRequest request, ASlRemoteResponse result);

    /**
     * 请求的返回结果，第一步的静态处理。
     * @param request 发起请求请求
     * @param response 请求返回的json数据。
     */
    public abstract void onResponse(ASlRemoteRequest request , String response);

    /**
     * 远程调用失败，通信过程中出现异常，网络断开等属于此种情况
     * @param request
     * @param errMsg
     */
    public abstract void onErrorResponse(ASlRemoteRequest request, String errMsg);
}
