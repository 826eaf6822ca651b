package com.torvodor.yoop.zdbvender.business.download.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把消息转给 ProgressHandler 处理的 Handler。
 */
public class ResponseHandler extends Handler {
    private final ProgressHandler mProgressHandler;

    /**
     * The looper decides which thread handleMessage runs on. Pass the main looper when onProgress
     * updates views.
     */
    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        mProgressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
