/*
 * Shows a centered dialog with a title, a RecyclerView of credit-check entries and two buttons
 * whose clicks go to an OnClickChoose listener. The constructor builds the adapter over the
 * dialog's own list, sizes the window, installs the layout, finds the views and applies the
 * optional title and button texts. Callers then fill the rows with showData and hide buttons with
 * showOkButton or showCancelButton. Those methods return the dialog for chaining and use the views
 * found during construction.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.common.dialog.adapter.CreditCheckAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditCheckDialog extends Dialog {
    private final String TAG = ChooseDialog.class.getName();
    private TextView mTitle;
    private RecyclerView mCreditContent;
    private Context _context;
    private Button ok, cancel;
    private CreditCheckAdapter mCheckAdapter;
    private OnClickChoose onClickChooseLister;
    /**
     * Backing list handed to the adapter in init; showData refills it in place rather than
     * replacing it.
     */
    private List<CreditCheckBean> mCheckData = new ArrayList<>();
    private String mTitleText;
    /**
     * Custom button labels; null keeps the text defined in the layout.
     */
    private String okTitle;
    private String cacelTital;

    public CreditCheckDialog(Context context, String text, String okTitle, String cacelTital) {
        super(context, R.style.DialogFilter);
        this._context = context;
        mTitleText = text;
        this.cacelTital = cacelTital;
        this.okTitle = okTitle;
        init();
    }

    public CreditCheckDialog(Context context, String text) {
        // Null labels keep the default button texts from the layout.
        this(context, text, null, null);
    }

    private void init() {
        try {
            // The adapter is created before initView because initView attaches it to the
            // RecyclerView.
            mCheckAdapter = new CreditCheckAdapter(_context, mCheckData);
            // Touches outside the dialog do not close it.
            this.setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            setContentView(R.layout.dialog_credit_check);
            initView();
            // Labels are applied after initView, once ok, cancel and mTitle have been found.
            if (okTitle != null) {
                ok.setText(okTitle);
            }
            if (cacelTital != null) {
                cancel.setText(cacelTital);
            }
            if (mTitleText != null) {
                mTitle.setText(mTitleText);
            }
        } catch (Exception e) {
        }

    }


    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_credit_check_title);
        mCreditContent = (RecyclerView) findViewById(R.id.rl_credit_check);
        ok = (Button) findViewById(R.id.dlg_choose_bt1);
        cancel = (Button) findViewById(R.id.dlg_choose_bt2);
        mCreditContent.setLayoutManager(new LinearLayoutManager(_context));
        mCreditContent.setAdapter(mCheckAdapter);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only after a registered listener has been notified; with no
                // listener the click has no effect.
                if (onClickChooseLister != null) {
                    onClickChooseLister.onClickOK();
                    dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as OK: notify the listener, then dismiss, and only when a listener is
                // set.
                if (onClickChooseLister != null) {
                    onClickChooseLister.onClickCancel();
                    dismiss();
                }
            }
        });
    }

    public CreditCheckDialog showData(List<CreditCheckBean> creditCheckBeans) {
        // A null or empty list leaves the current rows as they are. Otherwise the rows are
        // replaced: after showing two entries, a call with three entries leaves three rows.
        if (creditCheckBeans != null && creditCheckBeans.size() > 0) {
            this.mCheckData.clear();
            this.mCheckData.addAll(creditCheckBeans);
            mCheckAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Hides the OK button with GONE, so it takes no space in the layout.
     */
    public CreditCheckDialog showOkButton(boolean isShow) {
        if (isShow) {
            ok.setVisibility(View.VISIBLE);
        } else {
            ok.setVisibility(View.GONE);
        }
        return this;
    }

    public CreditCheckDialog showCancelButton(boolean isShow) {
        if (isShow) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        return this;
    }

    public interface OnClickChoose {
        void onClickCancel();

        void onClickOK();
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

}
