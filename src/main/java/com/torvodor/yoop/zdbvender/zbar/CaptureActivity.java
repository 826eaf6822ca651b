package com.torvodor.yoop.zdbvender.zbar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.zbar.camera.CameraManager;

import java.io.IOException;

/**
 * 扫一扫：应用内处理 com.google.zxing.client.android.SCAN，相机解出一个码后以 "result" 返回给调用的界面
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    private CameraManager mCameraManager;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what is ignored: any message is taken as the decoded text and ends the scan.
            setResult(RESULT_OK, new Intent().putExtra("result", (String) msg.obj));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        findViewById(R.id.capture_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh manager is made for each surface. openDriver throws IOException while another
        // CameraManager still holds the camera.
        mCameraManager = new CameraManager(getApplication());
        try {
            mCameraManager.openDriver(holder);
            mCameraManager.startPreview();
            // Asks for one frame only; the first decoded text finishes the activity.
            mCameraManager.requestPreviewFrame(mHandler, 0);
        } catch (IOException e) {
            Toast.makeText(this, "相机被占用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
            mCameraManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the camera even if surfaceDestroyed never came. A second call does nothing
        // because the field is nulled.
        surfaceDestroyed(null);
        // Drops a result still queued, so setResult and finish do not run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
