package com.torvodor.yoop.zdbvender.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示的提示，ToastShow.showMyToast 使用
 */
public class MyToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Offsets of 0, 0 place the toast exactly at the center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
