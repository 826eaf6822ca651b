package com.torvodor.yoop.zdbvender.common.util;

import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 1 秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Ignored clicks do not move lastClickTime. The first click always passes, and a click
        // exactly 1000 ms after the last accepted one also passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
