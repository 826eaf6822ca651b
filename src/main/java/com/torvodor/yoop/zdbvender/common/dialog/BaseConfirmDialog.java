/*
 * Builds a reusable two-button confirm dialog with a fluent API. The constructor inflates the
 * layout, binds the title, content and two buttons, and wires the click handlers; callers then
 * chain setters and attach an onDialogClickListener. Button clicks only call the listener, passing
 * this dialog, and never dismiss it themselves, so the listener decides when to close. The
 * listener is read at click time, so it can be attached or replaced at any point before the user
 * taps.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class BaseConfirmDialog extends Dialog {
    private Context mContext;
    private BaseConfirmDialog.onDialogClickListener onDialogClickListener;
    private TextView mTitle, mContent;
    private Button mCancel, mOk;

    public BaseConfirmDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        this.mContext = context;
        // The layout must be set before init, since init looks up views that exist only in this
        // layout.
        this.setContentView(R.layout.layout_baseconfirmdialog);
        init();
        initListener();
    }

    private void init() {
        this.setCanceledOnTouchOutside(false);//触摸屏幕外不销毁
        mTitle = (TextView) this.findViewById(R.id.tv_baceconfirmdialog_title);
        mContent = (TextView) this.findViewById(R.id.tv_baceconfirmdialog_content);
        mCancel = (Button) this.findViewById(R.id.tv_baceconfirmdialog_cancel);
        mOk = (Button) this.findViewById(R.id.tv_baceconfirmdialog_ok);
    }


    /**
     * Shows or hides each button on its own; GONE, rather than INVISIBLE, frees the hidden
     * button's space in the layout.
     */
    public BaseConfirmDialog setButton(boolean isCancel, boolean isOk) {
        if (isCancel) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
        if (isOk) {
            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Null text is ignored, so the layout's default title stays. Every setter returns this so
     * calls can chain; for example, setTitle(a).setContent(b).setButtonText(null, c) changes only
     * the ok label among the buttons.
     */
    public BaseConfirmDialog setTitle(String content) {
        if (content != null) {
            mTitle.setText(content);
        }
        return this;
    }

    public BaseConfirmDialog setContent(String content) {
        if (content != null) {
            mContent.setText(content);
        }
        return this;
    }

    /**
     * The spannable overloads keep styling such as colored spans, which a plain String would not
     * carry.
     */
    public BaseConfirmDialog setContent(SpannableString content) {
        if (content != null) {
            mContent.setText(content);
        }
        return this;
    }


    public BaseConfirmDialog setContent(SpannableStringBuilder content) {
        if (content != null) {
            mContent.setText(content);
        }
        return this;
    }

    public BaseConfirmDialog setButtonText(String cancelText, String okText) {
        if (cancelText != null) {
            mCancel.setText(cancelText);
        }
        if (okText != null) {
            mOk.setText(okText);
        }
        return this;
    }

    private void initListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancel(getDialog());
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onOk(getDialog());
                }
            }
        });
    }

    /**
     * Inside the anonymous click handlers, this refers to the handler, so this helper supplies the
     * enclosing dialog.
     */
    private BaseConfirmDialog getDialog() {
        return this;
    }

    public BaseConfirmDialog setOnDialogClickListener(BaseConfirmDialog.onDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        return this;
    }

    /**
     * The callbacks receive the dialog, so an implementation can dismiss it or change it.
     */
    public interface onDialogClickListener {
        /**
         * 取消监听
         *
         * @param baseConfirmDialog
         */
        void onCancel(BaseConfirmDialog baseConfirmDialog);

        /**
         * 确定监听
         *
         * @param baseConfirmDialog
         */
        void onOk(BaseConfirmDialog baseConfirmDialog);
    }
}
