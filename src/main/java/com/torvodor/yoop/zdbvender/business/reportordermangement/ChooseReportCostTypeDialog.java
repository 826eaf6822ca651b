/*
 * Dialog asking whether a report charge is goods or money, reporting the choice as TYPE_GOODS or
 * TYPE_MONEY through OnClickChoose. The goods button starts checked, so OK without a change
 * reports TYPE_GOODS; ChooseReportChargeGoodsDialog compares against the same constants to decide
 * whether a brand is needed.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torvodor.yoop.zdbvender.R;

public class ChooseReportCostTypeDialog extends Dialog {
    private Button button_ok;
    private Button button_cancel;

    /**
     * Until a listener is set, OK reports nothing and does not dismiss.
     */
    private OnClickChoose onClickChooseLister;
    private Context _context;

    private RadioButton btnTypeGoods;
    private RadioButton btnTypeMoney;
    private ImageView ivClose;
    /**
     * 费用类型-商品
     */
    public static final int TYPE_GOODS = 1;
    /**
     * 费用类型-金额
     */
    public static final int TYPE_MONEY = 2;

    public ChooseReportCostTypeDialog(Context context) {
        super(context, R.style.DialogFilter);
        this._context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dlg_choose_report_charge_type);
        btnTypeGoods = (RadioButton) findViewById(R.id.btn_type_goods);
        btnTypeMoney = (RadioButton) findViewById(R.id.btn_type_money);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);
        button_cancel = (Button) findViewById(R.id.dlg_choose_bt2);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // Labels are set here in code and replace whatever text the layout gives the buttons.
        btnTypeGoods.setText("货");
        btnTypeGoods.setChecked(true);
        btnTypeMoney.setText("钱");

        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickChooseLister != null) {
                    // Only the goods button is read: whenever it is unchecked the result is
                    // TYPE_MONEY.
                    onClickChooseLister.onClickOK(btnTypeGoods.isChecked() ? TYPE_GOODS : TYPE_MONEY);
                    dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickChooseLister != null) {
                    dismiss();
                }
            }
        });
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

    public interface OnClickChoose {
        void onClickOK(int type);
    }
}
