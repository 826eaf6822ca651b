package com.torvodor.yoop.zdbvender.business.download.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给 OkHttp 加下载进度：响应体每读一段，就把进度交给当前的 ProgressHandler。
 */
public class ProgressHelper {
    /**
     * Read on every progress event, so a handler set mid-download gets the rest of the events.
     * While it is null, progress is dropped.
     */
    private static ProgressHandler mProgressHandler;

    public static void setProgressHandler(ProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }

    /** builder 为 null 时新建一个 */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        final ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                // The field is copied to a local first, so a concurrent setProgressHandler(null)
                // cannot null it between the check and the call.
                ProgressHandler handler = mProgressHandler;
                if (handler != null) {
                    handler.sendMessage(new ProgressBean(progress, total, done));
                }
            }
        };
        // Every response that passes this network interceptor has its body replaced with a
        // counting wrapper.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        });
        return builder;
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once and reused, because total must keep growing
            // across all reads of the same body.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // Only byte counts are added, since -1 means end of stream. For example,
                        // reads of 8192, 8192 and 3616 then -1 report 8192, 16384, 20000, and
                        // finally 20000 again with done=true.
                        total += read != -1 ? read : 0;
                        // OkHttp reports a content length of -1 when the length is unknown, so
                        // total may be -1 here.
                        listener.onProgress(total, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
