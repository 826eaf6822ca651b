/*
 * Callback that reports the bytes transferred so far, the total, and whether the transfer has
 * finished.
 */
package com.torvodor.yoop.zdbvender.business.download;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
