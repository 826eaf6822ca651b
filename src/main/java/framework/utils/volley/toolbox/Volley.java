package framework.utils.volley.toolbox;

import android.content.Context;

import framework.utils.volley.RequestQueue;

/** 创建请求队列 */
public class Volley {

	/**
	 * Each call makes a new queue with its own four-thread pool.
	 */
	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue();
	}
}
