/*
 * Works like the download handler but tags messages with the upload code, so this handler's
 * onProgress only acts on upload progress.
 */
package com.torvodor.yoop.zdbvender.business.download.progress;

import android.os.Looper;
import android.os.Message;

public abstract class UploadProgressHandler extends ProgressHandler {

    /**
     * Zero marks upload progress; handleMessage skips messages with any other code.
     */
    private static final int UPLOAD_PROGRESS = 0;
    /**
     * Created with the main looper, so progress messages are queued on the main thread.
     */
    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(UPLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
