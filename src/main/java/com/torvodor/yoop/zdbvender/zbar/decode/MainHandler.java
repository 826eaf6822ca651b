package com.torvodor.yoop.zdbvender.zbar.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderByScanningCodeActivity;
import com.torvodor.yoop.zdbvender.zbar.camera.CameraManager;

/**
 * 扫码界面的主线程 Handler：开始预览并请求一帧，解出文字时交给界面的 checkResult；
 * 收到 R.id.decode_failed 时请求下一帧（界面用它在处理完一个结果后继续扫描）。
 */
public class MainHandler extends Handler {
    /** 解码成功；不是资源 id，不会与 R.id.decode_failed 相同 */
    private static final int DECODE_SUCCEEDED = 1;

    private final OrderByScanningCodeActivity activity;
    private final CameraManager cameraManager;

    public MainHandler(OrderByScanningCodeActivity activity, CameraManager cameraManager) {
        // Main looper, so checkResult runs on the UI thread whatever thread calls scan().
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Preview must be on before the first request, or requestPreviewFrame ignores it.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            activity.checkResult((String) message.obj);
        } else if (message.what == R.id.decode_failed) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        cameraManager.requestPreviewFrame(this, DECODE_SUCCEEDED);
    }

    /** 停止预览并丢弃未处理的结果 */
    public void quitSynchronously() {
        // Clearing the pending request stops new results; removeMessages drops the ones already
        // queued.
        cameraManager.stopPreview();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(R.id.decode_failed);
    }
}
