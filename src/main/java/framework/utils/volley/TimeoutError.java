package framework.utils.volley;

/** 连接或读取超时 */
public class TimeoutError extends VolleyError {

	/**
	 * Wraps SocketTimeoutException from connect or read, each limited to 10 s.
	 */
	public TimeoutError(Throwable cause) {
		super(cause);
	}
}
