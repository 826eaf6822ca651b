package framework.utils.volley;

/** 应答内容无法解析 */
public class ParseError extends VolleyError {

	/**
	 * Wraps whatever parseNetworkResponse threw on a 2xx answer.
	 */
	public ParseError(Throwable cause) {
		super(cause);
	}
}
