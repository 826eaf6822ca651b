package framework.utils.volley;

/** 网络传输出错 */
public class NetworkError extends VolleyError {

	/**
	 * Any IOException that is not a timeout or a connection failure lands here; networkResponse
	 * stays null.
	 */
	public NetworkError(Throwable cause) {
		super(cause);
	}
}
