package framework.utils.volley;

/** 网络请求日志开关 */
public class VolleyLog {

	public static final String TAG = "Volley";

	/**
	 * Mutable and unsynchronized; when true, RequestQueue logs each request's method, URL and
	 * outcome.
	 */
	public static boolean DEBUG = false;
}
