/*
 * Callback that reports transferred bytes against the total, and whether the transfer is done.
 */
package com.torvodor.yoop.zdbvender.business.download.progress;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
