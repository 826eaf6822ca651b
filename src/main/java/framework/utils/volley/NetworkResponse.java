package framework.utils.volley;

import java.util.Map;

/** HTTP 应答：状态码、正文与头 */
public class NetworkResponse {

	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;

	/**
	 * Keeps the given array and map as they are; nothing is copied.
	 */
	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}
}
