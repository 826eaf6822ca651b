package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;

import framework.utils.volley.RequestQueue;
import framework.utils.volley.toolbox.Volley;

/**
 * 全应用共用的一个 volley 请求队列。
 */
public class RequestQueueInstance {
    private static RequestQueueInstance instance;
    private final RequestQueue requestQueue;

    private RequestQueueInstance(Context context) {
        // The application context is used so the shared queue keeps no Activity alive. The context
        // passed on later calls is ignored.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueInstance getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueInstance(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
