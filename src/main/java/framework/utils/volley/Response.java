package framework.utils.volley;

/** 请求结果回调，均在主线程调用 */
public class Response {

	/**
	 * RequestQueue calls both on the main thread, and never after cancel().
	 */
	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
