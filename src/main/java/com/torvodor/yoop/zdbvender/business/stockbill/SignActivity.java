package com.torvodor.yoop.zdbvender.business.stockbill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.torvodor.commonutils.FileUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.LinePathView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 客户签收: 手写签名存为PNG, 路径经 pic_path 返回
 */
public class SignActivity extends BaseActivity {
    private LinePathView mLinePathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        mLinePathView = (LinePathView) findViewById(R.id.lpv_sign);
        mLinePathView.setPaintWidth(6);
        findViewById(R.id.dlg_sign_bt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dlg_sign_bt1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank pad is refused before anything is written, so the caller never receives
                // an empty white image.
                if (!mLinePathView.hasDraw()) {
                    ToastShow.showToast(SignActivity.this, "您还没有签名", 1000);
                    return;
                }
                String path = saveSign();
                if (path == null) {
                    ToastShow.showToast(SignActivity.this, "签名保存失败", 1000);
                    return;
                }
                // The caller reads the absolute PNG path from "pic_path". The cancel button
                // finishes without setResult, so the caller sees RESULT_CANCELED and no path.
                setResult(RESULT_OK, new Intent().putExtra("pic_path", path));
                finish();
            }
        });
    }

    private String saveSign() {
        // createBitmap throws on a width or height of 0, which the view reports before layout, so
        // each side is held to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mLinePathView.getWidth()), Math.max(1, mLinePathView.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // ARGB_8888 starts transparent. The white fill keeps the saved PNG from having a
        // see-through background behind the strokes.
        canvas.drawColor(Color.WHITE);
        mLinePathView.draw(canvas);
        File dir = new File(FileUtil.getSdcardPath(this), "sign");
        // The mkdirs result is ignored. If the folder cannot be made, FileOutputStream throws
        // FileNotFoundException, an IOException, and the method returns null.
        dir.mkdirs();
        // Names use the millisecond clock, so two saves within the same millisecond share one
        // file.
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
