package com.torvodor.yoop.zdbvender.business.download.progress;

import android.os.Message;

/**
 * 进度处理：sendMessage 在网络线程把进度投递到主线程，handleMessage 在主线程收到后回调 onProgress。
 */
public abstract class ProgressHandler {

    /**
     * Called once per read of the response body, on the thread that is doing the reading.
     */
    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    protected abstract void onProgress(long progress, long total, boolean done);
}
