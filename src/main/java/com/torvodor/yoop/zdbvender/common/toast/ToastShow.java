/*
 * Shows text as toasts whose visible time is set by a delayed cancel posted on a Handler, not by
 * the toast's own length. Each method family has its own static toast, handler and cancel task, so
 * a new call clears only the pending cancel of its own family.
 */
package com.torvodor.yoop.zdbvender.common.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastShow {
    public static final String MSG_RESPONSE_DATA_ERR = "接口数据获取失败";
    private static Handler mHandler = new Handler();
    private static Toast mToast;
    private static Runnable r = new Runnable() {
        public void run() {
            mToast.cancel();
        }
    };
    private static Toast myToast;
    private static Handler myHandler = new Handler();
    private static Runnable mr = new Runnable() {
        public void run() {
            myToast.cancel();
        }
    };

    public static void showToast(Context mContext, String text, int duration) {
        // duration 1 maps to 3500 ms and 0 maps to 2000 ms; any other value is used as
        // milliseconds as given.
        if (duration == 1) {
            duration = 3500; // LONG
        } else if (duration == 0) {
            duration = 2000;// SHORT
        }
        // Removing the pending cancel before posting again gives the new text its full duration.
        // After the first call the same Toast is reused and only its text changes.
        mHandler.removeCallbacks(r);
        if (mToast != null)
            mToast.setText(text);
        else
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mHandler.postDelayed(r, duration);
        mToast.show();
    }

    public static void showToast(Context mContext, int resId, int duration) {
        showToast(mContext, mContext.getResources().getString(resId), duration);
    }

    public static void showMyToast(Context mContext, String text, int duration) {
        try {
            myHandler.removeCallbacks(mr);
            // A new toast is built on every call, and duration is used directly as milliseconds,
            // with no 0/1 mapping.
            myToast = MyToast.makeText(mContext, text, Toast.LENGTH_SHORT);
            myHandler.postDelayed(mr, duration);
            myToast.show();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public static void showMyToast(Context mContext, int resId, int duration) {
        showMyToast(mContext, mContext.getResources().getString(resId), duration);
    }
}
