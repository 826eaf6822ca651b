package framework.utils.volley;

/** 服务器返回错误状态码 */
public class ServerError extends VolleyError {

	/**
	 * Any status outside 200–299 except 401 and 403.
	 */
	public ServerError(NetworkResponse response) {
		super(response);
	}
}
