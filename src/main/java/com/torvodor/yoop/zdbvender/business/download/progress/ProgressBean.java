package com.torvodor.yoop.zdbvender.business.download.progress;

/**
 * 一次进度：已读字节数、总长度、是否完成。
 */
public class ProgressBean {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    /**
     * Holds one progress event: bytes read so far, total length, and whether the end of the stream
     * was reached.
     */
    public ProgressBean(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
