/*
 * Shows a non-cancelable confirmation popup with two buttons. Each button reports its click to an
 * OnButtonClickListener and then closes the popup. The constructor stores the listener, inflates
 * the layout, binds the views, wires both buttons and shows the dialog itself, so callers get a
 * visible dialog from construction alone and should not call show() again.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 添加成功
 */
public class AddCustomerCompleteDialog extends Dialog {
    private OnButtonClickListener mOnClickListener;
    private LinearLayout mCustomerCardContent;
    private TextView mAddcustSuccessCustname;
    private Button mAddcustSuccessBtnStorepage;
    private Button mAddcustSuccessBtnCompletepage;

    /**
     * 初始化view
     */
    private void initView() {
        // These lookups need setContentView to have run first, which init guarantees by calling it
        // before initView.
        mCustomerCardContent = (LinearLayout) this.findViewById(R.id.customer_card_content);
        mAddcustSuccessCustname = (TextView) this.findViewById(R.id.addcust_success_custname);
        mAddcustSuccessBtnStorepage = (Button) this.findViewById(R.id.addcust_success_btn_storepage);
        mAddcustSuccessBtnCompletepage = (Button) this.findViewById(R.id.addcust_success_btn_completepage);
    }


    public AddCustomerCompleteDialog(Context context, final OnButtonClickListener listener) {
        super(context, R.style.DialogFilter);
        mOnClickListener = listener;
        init();
    }

    private void init() {
        this.setContentView(R.layout.dlg_addcusttomer_complete);
        initView();

        mAddcustSuccessBtnCompletepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the click does nothing, and setCancelable(false) keeps the
                // back key from closing it, so the dialog then stays open.
                if (mOnClickListener != null) {
                    mOnClickListener.onRightClick();
                    dismiss();
                }
            }
        });
        mAddcustSuccessBtnStorepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onLeftClick();
                    dismiss();
                }
            }
        });
        this.show();
        this.setCancelable(false);
    }
}
