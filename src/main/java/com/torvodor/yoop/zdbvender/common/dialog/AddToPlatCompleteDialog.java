/*
 * Shows a non-cancelable popup listing a new customer's code, account and password, taken from an
 * AddCustToPlatBean. Its two buttons forward to an OnButtonClickListener and then close it. The
 * constructor stores the listener and the bean, then init inflates the layout, binds and fills the
 * views, wires the buttons and shows the dialog, so the dialog is visible once constructed.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustToPlatBean;

public class AddToPlatCompleteDialog extends Dialog {
    private OnButtonClickListener mOnClickListener;
    private Button mAddcustSuccessBtnStorepage;
    private Button mAddcustSuccessBtnCompletepage;
    private TextView mAddcustSuccessCustaccount;
    private TextView mAddcustSuccessCustid;
    private TextView mAddcustSuccessPassword;
    private AddCustToPlatBean mAddCustToPlatBean;
    private LinearLayout mLinearLayout;

    public AddToPlatCompleteDialog(Context context, AddCustToPlatBean bean, final OnButtonClickListener listener) {
        super(context, R.style.DialogFilter);
        mOnClickListener = listener;
        // The bean must be assigned before init runs, since initView reads it at once; a null bean
        // makes that read throw.
        mAddCustToPlatBean = bean;
        init();
    }

    private void init() {
        // The layout is set before initView, because its lookups and setText calls need these
        // views to exist.
        this.setContentView(R.layout.dlg_addtoplat_complete);
        initView();

        mAddcustSuccessBtnCompletepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right-button click; a null listener leaves the click inert, and with cancel
                // disabled the dialog stays open.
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

    private void initView() {
        mAddcustSuccessCustid = (TextView) this.findViewById(R.id.addcust_success_custid);
        mLinearLayout = (LinearLayout) this.findViewById(R.id.customer_card_content);
        mAddcustSuccessCustaccount = (TextView) this.findViewById(R.id.addcust_success_custaccount);
        mAddcustSuccessPassword = (TextView) this.findViewById(R.id.addcust_success_password);
        mAddcustSuccessBtnStorepage = (Button) this.findViewById(R.id.addcust_success_btn_storepage);
        mAddcustSuccessBtnCompletepage = (Button) this.findViewById(R.id.addcust_success_btn_completepage);

        // Each line is a label plus the value turned into a string with + "", so a numeric value
        // is shown in its string form; for example, an id of 1024 shows as the code label followed
        // by 1024.
        mAddcustSuccessCustid.setText("客户编码：" + (TextUtils.isEmpty(mAddCustToPlatBean.getEid() + "") ? "" : mAddCustToPlatBean.getEid() + ""));
        mAddcustSuccessCustaccount.setText("账户：" + (TextUtils.isEmpty(mAddCustToPlatBean.getAccout() + "") ? "" : mAddCustToPlatBean.getAccout() + ""));
        mAddcustSuccessPassword.setText("密码：" + (TextUtils.isEmpty(mAddCustToPlatBean.getPassword() + "") ? "" : mAddCustToPlatBean.getPassword() + ""));


    }
}
