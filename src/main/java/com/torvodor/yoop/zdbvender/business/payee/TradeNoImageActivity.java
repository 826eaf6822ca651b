/*
 * Shows a QR code for a string passed in through the launching Intent and closes when the
 * surrounding layout is tapped. onCreate binds views, then hands the string to createCodeImage,
 * which queues the encoding work and a follow-up message on the same Handler; the Handler then
 * puts the resulting bitmap into the image view.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.client.android.util.EncodingUtils;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;

public class TradeNoImageActivity extends BaseActivity {
    @BindView(R.id.public_number_pic)
    ImageView public_number_pic;
    private Bitmap qrCode_bitmap;
    /**
     * Created without a Looper, so it attaches to the thread that builds the activity, the main
     * thread; both the posted Runnable and message 888 run there in queue order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 888) {
                public_number_pic.setImageBitmap(qrCode_bitmap);
            } else {
                Toast.makeText(TradeNoImageActivity.this, "二维码出现错误!", Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tradeno_pic);
        ButterKnife.bind(this);
        receiveData();
    }

    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {
            String codeContent = intent.getStringExtra("codeContent");
            createCodeImage(codeContent);
        }
    }

    /**
     * 生成交易单号二维码
     */
    private void createCodeImage(final String codeContent) {
        // The Runnable is queued before message 888, so the bitmap field is filled in before
        // handleMessage reads it; swapping these two calls would display a null bitmap. The code
        // is encoded at 300 dp per side, converted to pixels for the screen density.
        handler.post(new Runnable() {
            @Override
            public void run() {
                qrCode_bitmap = EncodingUtils.createQRCode(TradeNoImageActivity.this, codeContent,
                                                           ResolutionUnit.dip2px(TradeNoImageActivity.this, 300), ResolutionUnit.dip2px(
                                                                   TradeNoImageActivity.this, 300),
                                                           null);
            }
        });
        handler.sendEmptyMessage(888);
    }

    @OnClick(R.id.public_num_ll)
    void closeSelf(View view) {
        finish();
    }
}
