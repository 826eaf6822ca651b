/*
 * Builds a message dialog with a title, a body text and one OK button, set up through chained
 * setters that each return the dialog, for example new
 * ShowMessageDialog(ctx).setTitle(t).setContent(c).setClick(l).show(). Touches outside the dialog
 * do not close it.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 文件描述: 显示错误信息<p>
 */

public class ShowMessageDialog extends Dialog {
    private Context context;
    private Button btnOk;
    private TextView textContent;
    private TextView mTvTitle;
    private ErrorDialogClick errorDialogClick;

    public ShowMessageDialog(@NonNull Context context) {
        super(context,R.style.DialogFilter);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_showmessage_layout, null);
        setContentView(dialogView);
        setCanceledOnTouchOutside(false);
        textContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        mTvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        btnOk = (Button) dialogView.findViewById(R.id.btn_salesrecords_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here, so okClick must close it if that is
                // wanted; setClick has to be called before the button is pressed.
                errorDialogClick.okClick();
            }
        });
    }

    /**
     * Because this overload takes a String, calls with a String resolve here and write to the
     * layout's title view, not the window title.
     */
    public ShowMessageDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public ShowMessageDialog setContent(String content) {
        textContent.setText(content);
        return this;
    }

    public ShowMessageDialog setClick(ErrorDialogClick click) {
        errorDialogClick = click;
        return this;
    }


    public interface ErrorDialogClick {
        void okClick();
        void cancelClick();
    }
}
