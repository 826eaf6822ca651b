package framework.utils.volley;

/**
 * 一个 HTTP 请求；由 RequestQueue 在工作线程执行，结果在主线程交给监听器
 */
public abstract class Request<T> {

	private final String method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private Object tag;
	/**
	 * volatile: cancel() may run on the main thread while a worker reads this in perform().
	 */
	private volatile boolean canceled;

	protected Request(String method, String url, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public String getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	/** 取消后不再回调任何监听器 */
	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	/** 请求正文，null 表示没有 */
	public byte[] getBody() {
		// Null means no body and no Content-Type; an empty array still sends both.
		return null;
	}

	public String getBodyContentType() {
		return null;
	}

	protected abstract T parseNetworkResponse(NetworkResponse response) throws Exception;

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}
}
