/*
 * Shows a dialog for one approve-or-reject decision that applies to a whole batch of requests. The
 * user picks pass or reject with two radio buttons and types an optional note. Pressing OK hands
 * the chosen type and the text to the registered OnClickChoose and then closes the dialog. The
 * listener must be set before OK does anything.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torvodor.yoop.zdbvender.R;

public class ChooseApproveRequestAllDialog extends Dialog {
    /**
     * These are the values passed as the type argument of onClickOK; TYPE_PASS means the pass
     * button was checked.
     */
    public static final int TYPE_PASS = 1;
    public static final int TYPE_REJECT = 2;

    /**
     * The caller implements this to receive the decision; content is the note text as typed, and
     * it is an empty string if nothing was entered.
     */
    public interface OnClickChoose {
        void onClickOK(int type, String content);
    }

    private RadioButton btnTypePass;
    private RadioButton btnTypeReject;
    private EditText edtContent;
    private Button button_ok;
    private Button button_cancel;
    private ImageView ivClose;
    private Context mContext;
    private OnClickChoose onClickChooseLister;

    public ChooseApproveRequestAllDialog(Context context) {
        super(context, R.style.DialogFilter);
        mContext = context;

        init();
    }
    private void init(){
        setContentView(R.layout.dlg_choose_approve_apply_all);

        btnTypePass = (RadioButton) findViewById(R.id.btn_type_pass);
        btnTypeReject = (RadioButton) findViewById(R.id.btn_type_reject);
        edtContent = (EditText) findViewById(R.id.edt_content);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);
        button_cancel = (Button) findViewById(R.id.dlg_choose_bt2);
        ivClose = (ImageView) findViewById(R.id.iv_close);


        // Pass starts out checked, so pressing OK without touching the buttons reports TYPE_PASS.
        btnTypePass.setText("通过");
        btnTypePass.setChecked(true);
        btnTypeReject.setText("打回");

        // The close icon dismisses the dialog without notifying the listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseApproveRequestAllDialog.this.dismiss();
            }
        });

        // When no listener is set, OK does nothing and the dialog stays open. Otherwise any state
        // other than pass checked counts as reject.
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickChooseLister!=null){
                    onClickChooseLister.onClickOK(btnTypePass.isChecked()?TYPE_PASS:TYPE_REJECT, edtContent.getText().toString() );
                    ChooseApproveRequestAllDialog.this.dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickChooseLister!=null){
                    ChooseApproveRequestAllDialog.this.dismiss();
                }
            }
        });
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    /**
     * The listener is read each time a button is clicked, so it may be set or replaced after
     * construction.
     */
    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }
}
