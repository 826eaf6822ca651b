/*
 * Builds form-encoded POST requests for several back-end calling styles and adds them to the
 * shared Volley request queue that Base provides. Every request is tagged with REQUEST_TAG so that
 * cancelAllRequest can drop them together. Each send method turns its input into a body string,
 * either Gson JSON that is URL-encoded or a map flattened by StringUtil. It then wraps the
 * caller's listener in Volley success and error listeners and can show Base's progress dialog,
 * which those listeners close when the reply or the failure arrives. Any exception while building
 * a request cancels every tagged request and closes the dialog.
 */
package com.torvodor.yoop.zdbvender.common.rpc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.request.BaseRequest;
import com.torvodor.yoop.zdbvender.business.request.FileBaseRequest;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlResponseListener;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringPostRequest;

import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP请求方法
 *
 */
public class HttpEngine {
    /**
     * Shared tag put on every queued request; cancelAllRequest cancels by this value.
     */
    public static String REQUEST_TAG = "request_tag";
    private static HttpEngine instance;
    private final String TAG = HttpEngine.class.getName();
    private HttpErrorListener httpErrorListener;
    private HttpResponseListener httpResponseLister;

    /**
     * Creates one shared engine lazily on the first call; the send methods keep no per-request
     * state in it and work only from their arguments.
     */
    public static HttpEngine getInstance() {
        if (instance == null)
            instance = new HttpEngine();
        return instance;
    }

    /**
     * Shortcut that shows the progress dialog with no tip and layout id -1 and passes no error
     * listener, so failures reach only Base's shared handler.
     */
    public void sendRequest(Context context, BaseRequest basereq, final HttpResponseListener httpResponseLister, String url) {
        sendHttpRequest(context, basereq, httpResponseLister, null, true, null, -1, url);
    }

    /**
     * Posts to url with the body cmd=<request.getUrl()>&param=<encoded JSON>. Nothing is sent and
     * no dialog is shown when httpResponseLister is null. A null request makes getUrl throw; the
     * outer catch then runs cancelAllRequest, which also closes the dialog opened just before.
     */
    public void sendHttpRequest(final Context context, final BaseRequest request, final HttpResponseListener httpResponseLister,
                                final HttpErrorListener httpErrorListener, final boolean isLoadDlg, String tip, int loading_lyt_id, String url) {
        try {
            if (httpResponseLister != null) {
                if (isLoadDlg && context != null) {
                    Base.getInstance().showProgressDialog(context, tip, loading_lyt_id);
                }
                Gson gson = new Gson();
                String proto = "";
                try {
                    // If Gson fails, the exception is only printed and proto stays empty, so the
                    // call still goes out with an empty param value.
                    proto = gson.toJson(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The body is form-style text built by concatenation, with the JSON
                // URL-encoded here.
                String requestParam = "cmd=" + request.getUrl() + "&param=" + URLEncoder.encode(proto, "UTF-8");
                Response.Listener<String> listener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseStr) {
                        // The dialog is closed only when this call asked for it. With isLoadDlg
                        // true and a null context, showing is skipped but closing still runs.
                        if (isLoadDlg) {
                            Base.getInstance().closeProgressDialog();
                        }
                        // A null body is logged and dropped, so the caller gets no callback at
                        // all.
                        if (responseStr != null) {
                            if (httpResponseLister != null) {
                                httpResponseLister.onResponse(responseStr);
                            }
                        } else {
                            Log.d("sendRPCRequest", "没有找到对应的Response!");
                        }
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isLoadDlg) {
                            Base.getInstance().closeProgressDialog();
                        }
                        // The caller's error listener runs first, and Base's shared handler then
                        // runs as well, so both see the same failure.
                        if (httpErrorListener != null) {
                            httpErrorListener.onErrorResponse(error);
                        }
                        Base.getInstance().onErrorResponse("sendRequest", error);
                    }
                };
                request.getUrl();
                // The endpoint comes from url alone; the request's getUrl value travels only as
                // the cmd field.
                StringPostRequest postRequest = new StringPostRequest(url, requestParam, listener, errorListener);
                Log.i(TAG, "SECOND_DEFULT_URL:" + url + " \n: params :" + requestParam);
                postRequest.setTag(REQUEST_TAG);
                Base.getInstance().getRequestQueue().add(postRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while building cancels every request that carries REQUEST_TAG, not just
            // this one, and closes a dialog that may already be showing.
            cancelAllRequest();
            Log.e(TAG, "请求数据异常:" + ex.toString());
        }
    }

    /**
     * Sends a FileBaseRequest as request=<URL-encoded JSON>. Unlike sendHttpRequest it goes out
     * even with a null listener. A null request leaves requestParam null, and the concatenation
     * below turns that into the literal text request=null.
     */
    public void sendFileRequest(final Context _context, final FileBaseRequest request, final HttpResponseListener responseListener
            , String url, boolean showProgress) {
        try {
            Gson gson = new Gson();
            String requestParam = null;
            if (request != null) {
                requestParam = URLEncoder.encode(gson.toJson(request), "UTF-8");
            }
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Closes Base's dialog unconditionally, even when showProgress was false and
                    // another call opened it.
                    Base.getInstance().closeProgressDialog();
                    if (responseListener != null) {
                        responseListener.onResponse(response);
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Base.getInstance().closeProgressDialog();
                    // A failure is reported through Base's shared error handling, as sendRequest
                    // does; the caller's onResponse gets answers only.
                    Base.getInstance().onErrorResponse("sendFileRequest", error);
                }
            };
            // The dialog is shown before the request is queued, so no reply can arrive before it
            // opens.
            if (showProgress) {
                Base.getInstance().showProgressDialog(_context, "", -1);
            }
            requestParam = "request=" + requestParam;
            StringPostRequest postRequest = new StringPostRequest(url, requestParam, listener,
                    errorListener);
            LogUtils.dBug(TAG, "url:" + url + " \n: params :" + requestParam);
            postRequest.setTag(REQUEST_TAG);
            Base.getInstance().getRequestQueue().add(postRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            cancelAllRequest();
            LogUtils.e(TAG, ex, "请求数据异常");
        }
    }

    /**
     * Shortcut for the map-based variant with the default dialog and no error listener.
     */
    public void sendPltFormRequest(Context context, Map map, final HttpResponseListener httpResponseLister, final String url, final String interfaceUrl) {
        sendPltFormRequest(context, map, httpResponseLister, null, true, null, -1, url, interfaceUrl);
    }

    /**
     * Posts the map, flattened by StringUtil.transMapToString, to url + interfaceUrl. It uses the
     * same listener wrapping and the same null-listener rule as sendHttpRequest.
     */
    public void sendPltFormRequest(final Context context, Map map, final HttpResponseListener httpResponseLister,
                                   final HttpErrorListener httpErrorListener, final boolean isLoadDlg, String tip, int loading_lyt_id, final String url, final String interfaceUrl) {
        try {
            if (httpResponseLister != null) {
                String requestParam = StringUtil.transMapToString(map);
                Response.Listener<String> listener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseStr) {
                        if (isLoadDlg) {
                            Base.getInstance().closeProgressDialog();
                        }
                        if (responseStr != null) {
                            if (httpResponseLister != null) {
                                httpResponseLister.onResponse(responseStr);
                            }
                        } else {
                            Log.d("sendRPCRequest", "没有找到对应的Response!");
                        }
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isLoadDlg) {
                            Base.getInstance().closeProgressDialog();
                        }
                        if (httpErrorListener != null) {
                            httpErrorListener.onErrorResponse(error);
                        }
                        Base.getInstance().onErrorResponse("sendRequest", error);
                    }
                };
                if (isLoadDlg && context != null) {
                    Base.getInstance().showProgressDialog(context, tip, loading_lyt_id);
                }
                String HTTP_ROOT = "";
                // The two parts are joined with no separator. A url ending in / plus an
                // interfaceUrl of vender/list gives .../vender/list, while a url without the
                // trailing slash runs the two segments together.
                HTTP_ROOT = url + interfaceUrl;
                StringPostRequest postRequest = new StringPostRequest(HTTP_ROOT, requestParam, listener, errorListener);
                Log.i(TAG, "SECOND_DEFULT_URL:" + HTTP_ROOT + " \n: params :" + requestParam);
                postRequest.setTag(REQUEST_TAG);
                Base.getInstance().getRequestQueue().add(postRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            cancelAllRequest();
            Log.e(TAG, "请求数据异常:" + ex.toString());
        }
    }

    /**
     * Sends an ASlRemoteRequest as request=<URL-encoded JSON> and answers through
     * ASlResponseListener. Each callback gets the original request, so one listener can tell
     * several calls apart.
     */
    public void sendRPCRequest(final Context _context, final ASlRemoteRequest request, final ASlResponseListener responseListener
            , String url, final boolean isLoadDlg, String tip, int loading_lyt_id) {
        try {
            Gson gson = new Gson();
            String requestParam = null;
            if (request != null) {
                requestParam = URLEncoder.encode(gson.toJson(request), "UTF-8");
            }
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (isLoadDlg) {
                        Base.getInstance().closeProgressDialog();
                    }
                    if (responseListener != null) {
                        responseListener.onResponse(request, response);
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isLoadDlg) {
                        Base.getInstance().closeProgressDialog();
                    }
                    // Errors go only to this listener, as the message string, which may be null;
                    // Base's shared error handler is not called on this path.
                    if (responseListener != null) {
                        responseListener.onErrorResponse(request, error.getMessage());
                    }
                }
            };
            if (isLoadDlg) {
                Base.getInstance().showProgressDialog(_context, tip, loading_lyt_id);
            }
            // With a null request this also becomes request=null, as in sendFileRequest.
            requestParam = "request=" + requestParam;
            StringPostRequest postRequest = new StringPostRequest(url, requestParam, listener,
                    errorListener);
            LogUtils.dBug(TAG, "url:" + url + " \n: params :" + requestParam);
            postRequest.setTag(REQUEST_TAG);
            Base.getInstance().getRequestQueue().add(postRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            cancelAllRequest();
            LogUtils.e(TAG, ex, "请求数据异常");
        }
    }


    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        // Cancels every queued request tagged REQUEST_TAG, whichever send method queued it, and
        // then closes the progress dialog.
        Base.getInstance().getRequestQueue().cancelAll(REQUEST_TAG);
        Base.getInstance().closeProgressDialog();
    }

    public HttpResponseListener getHttpResponseLister() {
        return httpResponseLister;
    }

    public void setHttpResponseLister(
            HttpResponseListener httpResponseLister) {
        this.httpResponseLister = httpResponseLister;
    }

    public HttpErrorListener getHttpErrorListener() {
        return httpErrorListener;
    }

    public void setHttpErrorListener(HttpErrorListener httpErrorListener) {
        this.httpErrorListener = httpErrorListener;
    }

    /**
     * HTTP返回监听器
     */
    public interface HttpResponseListener {
        /**
         * Receives the raw response body string; parsing is left to the implementer.
         */
        public void onResponse(String response);
    }

    /**
     * HTTP错误返回监听器
     */
    public interface HttpErrorListener {
        /**
         * In sendHttpRequest and sendPltFormRequest this is called before Base's shared error
         * handler runs.
         */
        public void onErrorResponse(VolleyError error);
    }
}
