package framework.utils.volley.toolbox;

import framework.utils.volley.Response;

import java.nio.charset.Charset;

/**
 * POST 表单请求：params 原样（UTF-8）作为 application/x-www-form-urlencoded 正文发送
 */
public class StringPostRequest extends StringRequest {

	private final String params;

	public StringPostRequest(String url, String params, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super("POST", url, listener, errorListener);
		this.params = params;
	}

	@Override
	public byte[] getBody() {
		// Null params still sends an empty body with its Content-Type; params must already be
		// URL-encoded.
		return params == null ? new byte[0] : params.getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}
}
