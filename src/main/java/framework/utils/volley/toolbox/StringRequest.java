package framework.utils.volley.toolbox;

import framework.utils.volley.NetworkResponse;
import framework.utils.volley.Request;
import framework.utils.volley.Response;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 应答正文按字符串返回的请求（GET）；字符集取自 Content-Type，缺省 UTF-8
 */
public class StringRequest extends Request<String> {

	private final Response.Listener<String> listener;

	public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this("GET", url, listener, errorListener);
	}

	protected StringRequest(String method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected String parseNetworkResponse(NetworkResponse response) {
		String charset = "UTF-8";
		for (Map.Entry<String, String> h : response.headers.entrySet()) {
			if (h.getKey().equalsIgnoreCase("Content-Type")) {
				// Takes the charset parameter, e.g. "text/html; charset=GBK" gives GBK; a later
				// charset overrides an earlier one.
				for (String p : h.getValue().split(";")) {
					String[] kv = p.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equalsIgnoreCase("charset")) {
						charset = kv[1].trim();
					}
				}
			}
		}
		// An unknown charset name throws here; RequestQueue turns that into ParseError.
		return new String(response.data, Charset.forName(charset));
	}

	@Override
	protected void deliverResponse(String response) {
		// A null listener drops the result silently.
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
