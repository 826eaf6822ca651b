package framework.utils.volley;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：工作线程池执行 HTTP 请求，结果投递到主线程
 */
public class RequestQueue {

	private static final int TIMEOUT_MS = 10000;

	/**
	 * Four workers; further requests wait in the executor's unbounded queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * A request stays here from add() until its turn on the main thread; concurrent since workers
	 * and cancelAll touch it too.
	 */
	private final Set<Request<?>> current = ConcurrentHashMap.<Request<?>>newKeySet();

	public <T> Request<T> add(final Request<T> request) {
		current.add(request);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
		return request;
	}

	/** 取消 tag 相同的所有未完成请求 */
	public void cancelAll(Object tag) {
		for (Request<?> r : current) {
			// Matches the same object or an equal tag; a null tag cancels the requests that have
			// no tag.
			if (r.getTag() == tag || (tag != null && tag.equals(r.getTag()))) {
				r.cancel();
			}
		}
	}

	private <T> void perform(final Request<T> request) {
		if (request.isCanceled()) {
			current.remove(request);
			return;
		}
		T result = null;
		VolleyError error = null;
		try {
			NetworkResponse response = execute(request);
			// 401 and 403 are taken out first; any other status outside 200–299, e.g. 404, becomes
			// ServerError.
			if (response.statusCode == 401 || response.statusCode == 403) {
				error = new AuthFailureError(response);
			} else if (response.statusCode < 200 || response.statusCode > 299) {
				error = new ServerError(response);
			} else {
				try {
					result = request.parseNetworkResponse(response);
				} catch (Exception e) {
					error = new ParseError(e);
				}
			}
		} catch (SocketTimeoutException e) {
			error = new TimeoutError(e);
		} catch (UnknownHostException | ConnectException e) {
			error = new NoConnectionError(e);
		} catch (IOException e) {
			error = new NetworkError(e);
		} catch (RuntimeException e) {
			error = new VolleyError(e);
		}
		if (VolleyLog.DEBUG) {
			Log.d(VolleyLog.TAG, request.getMethod() + " " + request.getUrl() + (error == null ? " ok" : " failed: " + error));
		}
		final T delivered = result;
		final VolleyError failed = error;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Removed before the cancel check, so canceled requests leave current too.
				current.remove(request);
				// Checked again: a cancel() after the worker finished still suppresses both
				// callbacks.
				if (request.isCanceled()) {
					return;
				}
				if (failed == null) {
					request.deliverResponse(delivered);
				} else {
					request.deliverError(failed);
				}
			}
		});
	}

	private static NetworkResponse execute(Request<?> request) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setUseCaches(false);
			conn.setRequestMethod(request.getMethod());
			byte[] body = request.getBody();
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", request.getBodyContentType());
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			Map<String, String> headers = new HashMap<String, String>();
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				// HttpURLConnection lists the status line under a null key; only each header's
				// first value is kept.
				if (h.getKey() != null && !h.getValue().isEmpty()) {
					headers.put(h.getKey(), h.getValue().get(0));
				}
			}
			// getInputStream throws on 4xx/5xx, so the error stream is read instead; it may be
			// null, leaving data empty.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1; ) {
					data.write(buf, 0, n);
				}
				in.close();
			}
			return new NetworkResponse(status, data.toByteArray(), headers);
		} finally {
			conn.disconnect();
		}
	}
}
