package com.torvodor.yoop.zdbvender.zbar.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the camera device and its barcode decoder: there is no camera here, so a "frame"
 * is a text already decoded, handed in through scan(). It reaches the handler that asked for the
 * next frame with requestPreviewFrame, once per request, while the camera is open and previewing.
 */
public class CameraManager {
    private static CameraManager sOpened;

    private final Context context;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** 交给当前打开的相机一帧解出的文字；没有打开的相机或没有等待的请求时返回 false */
    public static boolean scan(String text) {
        CameraManager opened;
        synchronized (CameraManager.class) {
            opened = sOpened;
        }
        return opened != null && opened.onFrameDecoded(text);
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        synchronized (CameraManager.class) {
            if (sOpened != null && sOpened != this) {
                throw new IOException("camera in use");
            }
            sOpened = this;
        }
    }

    public synchronized void closeDriver() {
        stopPreview();
        synchronized (CameraManager.class) {
            if (sOpened == this) {
                sOpened = null;
            }
        }
    }

    public synchronized void startPreview() {
        previewing = sOpened == this;
    }

    public synchronized void stopPreview() {
        previewing = false;
        previewHandler = null;
    }

    /** 预览尺寸（横向：x 为长边），取屏幕尺寸 */
    public Point getCameraResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
    }

    /** 下一帧解出文字时，向 handler 发送 what 为 message、obj 为文字的消息 */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (previewing) {
            previewHandler = handler;
            previewMessage = message;
        }
    }

    private synchronized boolean onFrameDecoded(String text) {
        if (previewHandler == null) {
            return false;
        }
        Message.obtain(previewHandler, previewMessage, text).sendToTarget();
        previewHandler = null;
        return true;
    }
}
