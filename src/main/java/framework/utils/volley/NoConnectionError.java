package framework.utils.volley;

/** 连不上服务器（无网络、域名无法解析、连接被拒） */
public class NoConnectionError extends NetworkError {

	/**
	 * Raised for UnknownHostException and ConnectException; instanceof NetworkError checks also
	 * match it.
	 */
	public NoConnectionError(Throwable cause) {
		super(cause);
	}
}
