/*
 * Shows a dialog that asks for an optional comment on a single approval request. It has no pass or
 * reject choice of its own. OK passes the typed text to the registered OnClickChoose and then
 * dismisses the dialog, while the close icon only dismisses it. The caller decides what the text
 * means.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torvodor.yoop.zdbvender.R;

public class ChooseApproveRequestSingleDialog extends Dialog {

    /**
     * The callback receives the note exactly as typed, which is an empty string when the field was
     * left blank.
     */
    public interface OnClickChoose {
        void onClickOK(String content);
    }

    private EditText edtContent;
    private Button button_ok;
    private Button button_cancel;
    private ImageView ivClose;
    private Context mContext;
    private OnClickChoose onClickChooseLister;

    public ChooseApproveRequestSingleDialog(Context context) {
        super(context, R.style.DialogFilter);
        mContext = context;

        init();
    }
    private void init(){
        setContentView(R.layout.dlg_choose_approve_apply_single);

        edtContent = (EditText) findViewById(R.id.edt_content);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);
        button_cancel = (Button) findViewById(R.id.dlg_choose_bt2);
        ivClose = (ImageView) findViewById(R.id.iv_close);


        // Closing by the icon never reaches the listener, so the caller gets no callback for that
        // path.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseApproveRequestSingleDialog.this.dismiss();
            }
        });

        // Nothing happens on OK until setOnClickChooseLister has been called. The dialog is
        // dismissed only after the callback returns.
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickChooseLister!=null){
                    onClickChooseLister.onClickOK(edtContent.getText().toString() );
                    ChooseApproveRequestSingleDialog.this.dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickChooseLister!=null){
                    ChooseApproveRequestSingleDialog.this.dismiss();
                }
            }
        });
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    /**
     * The listener is checked when each click happens, so it can be assigned any time before the
     * user presses OK.
     */
    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }
}
