package framework.utils.volley;

/**
 * 网络请求失败；有 HTTP 应答时带上 networkResponse
 */
public class VolleyError extends Exception {

	public final NetworkResponse networkResponse;

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

	/**
	 * Message is "HTTP " plus the status, e.g. "HTTP 500"; response must not be null.
	 */
	public VolleyError(NetworkResponse response) {
		super("HTTP " + response.statusCode);
		networkResponse = response;
	}
}
