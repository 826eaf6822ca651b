package framework.utils.volley;

/** 服务器拒绝访问（401/403） */
public class AuthFailureError extends VolleyError {

	/**
	 * RequestQueue builds this only for status 401 or 403; networkResponse keeps the body.
	 */
	public AuthFailureError(NetworkResponse response) {
		super(response);
	}
}
