/*
 * Routes download progress through a message: sendMessage wraps a ProgressBean under the download
 * code, and handleMessage unpacks its bytes read, content length and done flag into onProgress.
 */
package com.torvodor.yoop.zdbvender.business.download.progress;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    /**
     * Message code for download progress; handleMessage ignores any other what value.
     */
    private static final int DOWNLOAD_PROGRESS = 1;
    /**
     * Created with the main looper, so the messages it sends are queued on the main thread.
     */
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
