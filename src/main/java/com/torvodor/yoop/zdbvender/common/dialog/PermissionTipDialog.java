package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 权限提示（默认文字为权限被拒绝）：选"去设置"回调 0，选"取消"回调 1。
 */
public class PermissionTipDialog extends Dialog {
    private OnClickChooseListener mListener;

    public interface OnClickChooseListener {
        void onClickChoose(int choice);
    }

    public PermissionTipDialog(Context context) {
        this(context, "当前操作所需的权限已被禁止，请到\"设置-应用-权限\"中开启后再试。");
    }

    public PermissionTipDialog(Context context, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels; for example, density 2.0 gives 32 px of padding on every
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(context);
        tip.setText(content);
        root.addView(tip);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // 取消 is added first, so it sits left of 去设置, and both are pushed to the end of the row.
        buttons.addView(button(context, "取消", 1));
        buttons.addView(button(context, "去设置", 0));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, String text, final int choice) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, a click does not dismiss the dialog, so the listener has to
                // dismiss it. Without a listener, either button just dismisses.
                if (mListener != null) {
                    mListener.onClickChoose(choice);
                } else {
                    dismiss();
                }
            }
        });
        return b;
    }

    public void setOnClickChooseListener(OnClickChooseListener listener) {
        mListener = listener;
    }
}
