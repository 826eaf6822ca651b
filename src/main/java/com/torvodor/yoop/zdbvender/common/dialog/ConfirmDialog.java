/*
 * Shows a message with two buttons and reports the choice as a boolean to an OnClickChoose
 * listener: true for the first button, false for the second. The layout, text and button handlers
 * are set up in the constructor. The message is therefore fixed at construction, and the listener
 * can be set at any time before a click.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {
    private TextView text;
    private Context _context;
    private Button button_ok, button_cancel;

    private OnClickChoose onClickChooseLister;
    private String _text;
    public ConfirmDialog(Context context, String text) {
        super(context, R.style.DialogFilter);
        this._context = context;
        this._text = text;
        init();
    }

    private void init() {
        setContentView(R.layout.dlg_confirm);

        text = (TextView) findViewById(R.id.dlg_choose_text);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);
        button_cancel = (Button) findViewById(R.id.dlg_choose_bt2);

        text.setText(_text);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens only inside the listener check, so with no listener set the
                // button leaves the dialog open.
                if (onClickChooseLister != null) {
                    onClickChooseLister.onClickOK(true);
                    dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChooseLister != null) {
                    // The second button reports false through the same callback method the OK
                    // button uses.
                    onClickChooseLister.onClickOK(false);
                    dismiss();
                }
            }
        });
    }

    public interface OnClickChoose {
        void onClickOK(boolean isOk);
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

}
