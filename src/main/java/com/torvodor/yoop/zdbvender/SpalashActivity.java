/*
 * Shows a start image, then opens LoginActivity when the image is tapped or, on launches after the
 * first, after two seconds. A "splash" preference records that the screen has been shown once. Any
 * MessageInfo in the launch bundle is passed on to the login screen. The executor is shut down in
 * goLogin and onDestroy, which cancels a timer that has not fired yet.
 */
package com.torvodor.yoop.zdbvender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.qualenor.msg_client.message.bean.MessageInfo;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpalashActivity extends BaseActivity {
    @BindView(R.id.iv_app_startimage)
    ImageView mStartImage;
    private SharedPreferences pre;
    private ScheduledExecutorService mExecutorService;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this
        // instance finishes without showing anything.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.act_spalash);

            pre = getSharedPreferences("splash", Context.MODE_PRIVATE);
            // -1 means this is the first launch. Only later launches get the 2-second
            // auto-advance; on the first launch the user must tap the image.
            // 非首次启动时，2秒后自动进入登录页
            if (pre.getInt("splash", -1) == 1) {
                // Created only on later launches, so it stays null on the first one; goLogin and
                // onDestroy check for that.
                mExecutorService = new ScheduledThreadPoolExecutor(2);
                mExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        goLogin();
                    }
                }, 2, TimeUnit.SECONDS);
            }
            // Binding must come before initView and initListener, which both use mStartImage.
            ButterKnife.bind(this);
            initView();
            // Written after the check, so the first launch still reads -1; commit writes it
            // synchronously.
            SharedPreferences.Editor editor = pre.edit();
            editor.putInt("splash", 1);
            editor.commit();
            initListener();
        }
    }

    private void initView() {
        mStartImage.setImageDrawable(getResources().getDrawable(TempletApplication.mAppStartImage));
    }

    private void initListener() {
        mStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });
    }

    private void goLogin() {
        Intent intent = new Intent();
        // The message sits inside the nested "key_launchBundle" and is forwarded at the top level
        // under "key_message".
        Bundle b = getIntent().getBundleExtra("key_launchBundle");
        if(b != null) {
            Log.d("SpalashActivity", " check info");
            MessageInfo messageInfo = (MessageInfo) b.getSerializable("key_message");
            if (messageInfo != null) {
                Log.d("SpalashActivity", "Message");
                intent.putExtra("key_message", messageInfo);
            }
        }
        intent.setClass(SpalashActivity.this, LoginActivity.class);
        startActivity(intent);
        // Shutting down here cancels the pending timer after a tap, so goLogin does not run a
        // second time from the timer.
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        super.onDestroy();
    }
}
