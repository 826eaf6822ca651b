/*
 * Shows one goods line in a full-screen dialog and lets the user edit its pack and bulk
 * quantities. The constructor takes the goods record, a title and an edit type. onCreate binds the
 * views and then fills them from that record. Confirm parses both inputs and hands them to the
 * listener set through setConfirmButtonClickListener. The listener must be set before the user can
 * press confirm. Dismissing the dialog by any route first hides the soft keyboard.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CXDataInputDialog extends Dialog implements View.OnFocusChangeListener {

    private Context mContext;
    @BindView(R.id.cx_input_goods_edit_header)
    NewHeader mHeader;
    @BindView(R.id.cx_input_goods_name)
    TextView mTVGoodsName;
    @BindView(R.id.cx_input_goods_barcode)
    TextView mTVGoodsBarcode;
    @BindView(R.id.cx_input_goods_no_stock)
    ImageView mIMGGoodsNoStock;
    @BindView(R.id.cx_input_goods_spec)
    TextView mTVGoodsSpec;
    @BindView(R.id.cx_input_goods_state)
    ImageView mIMGGoodsState;
    @BindView(R.id.cx_input_upstock_num)
    TextView mTVUpstockNum;
    @BindView(R.id.cx_input_stock_num)
    TextView mTVStockNum;
    @BindView(R.id.cx_input_edit_type)
    TextView mTVEditType;
    @BindView(R.id.cx_input_goods_pack_qty)
    EditText mEDTGoodsPackQty;
    @BindView(R.id.cx_input_goods_pack_unit)
    TextView mTVGoodsPackUnit;
    @BindView(R.id.cx_input_goods_bulk_qty)
    EditText mEDTGoodsBulkQty;
    @BindView(R.id.cx_input_goods_bulk_unit)
    TextView mTVGoodsBulkUnit;
    @BindView(R.id.ll_edit_data_layout_one)
    LinearLayout mLlEditDataLayoutOne;
    @BindView(R.id.cx_input_edit_cancel)
    TextView mTVEditCancel;
    @BindView(R.id.cx_input_edit_confirm)
    TextView mTVEditConfirm;

    /**
     * Goods record the dialog reads its labels, units and starting quantities from; the confirm
     * fallback also reads it.
     */
    private CXOrderDetailsResponse.GoodsBean mGoodsBean;
    private String mTitle;
    /**
     * Edit type 1 also shows the two stock rows. Types 1, 2 and 3 each get their own label, and
     * any other value gets a generic quantity label.
     */
    private int mEditType;

    private int mPackQty = 0;
    private double mBulkQty = 0;

    public CXDataInputDialog(@NonNull Context context) {
        super(context);
    }

    protected CXDataInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CXDataInputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * goodsBean must be non-null, because its quantities are read right here. The fixed dialog
     * style is applied instead of a caller-supplied theme.
     */
    public CXDataInputDialog(Context context, String title, CXOrderDetailsResponse.GoodsBean goodsBean,int eidtType) {
        super(context, R.style.DialogFilter);
        this.mContext = context;
        this.mTitle = title;
        this.mEditType = eidtType;
        this.mGoodsBean = goodsBean;
        mBulkQty = goodsBean.getBulkQty();
        mPackQty = goodsBean.getPackQty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and binding must run before initUI
        // and initListener, because both dereference the bound views.
        setContentView(R.layout.dlg_cx_goods_edit);
        ButterKnife.bind(this);
        initUI();
        initListener();
    }

    private void initUI() {
        // Only type 1 shows the two stock rows; each row is the pack count with its pack unit
        // followed by the bulk count with its bulk unit.
        if (mEditType==1){
            mTVUpstockNum.setVisibility(View.VISIBLE);
            mTVStockNum.setVisibility(View.VISIBLE);
            mTVUpstockNum.setText("上货仓库："+ FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getuPackQty())+mGoodsBean.getPackUnit()+ FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getuBulkQty())+mGoodsBean.getBulkUnit());
            mTVStockNum.setText("车仓："+FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getcPackQty())+mGoodsBean.getPackUnit()+FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getcBulkQty())+mGoodsBean.getBulkUnit());
        }else{
            mTVUpstockNum.setVisibility(View.GONE);
            mTVStockNum.setVisibility(View.GONE);
        }
        mTVEditType.setText(mEditType == 1 ? "上货" : mEditType == 2 ? "车仓" : mEditType == 3 ? "退回" : "数量");
        mTVGoodsName.setText(mGoodsBean.getGoodsName());
        mTVGoodsBarcode.setText("条码：" + mGoodsBean.getBarCode());
        mTVGoodsBulkUnit.setText(mGoodsBean.getBulkUnit());
        mTVGoodsPackUnit.setText(mGoodsBean.getPackUnit());
        mTVGoodsSpec.setText("规格：" + mGoodsBean.getSpec());
        // The edit fields start from the record's current quantities, so confirming without typing
        // returns the existing values.
        mEDTGoodsBulkQty.setText(FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getBulkQty()));
        mEDTGoodsPackQty.setText(FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getPackQty()));
    }

    private void initListener() {
        mHeader.setRightVisibility(View.GONE);
        // Only the header's left button does anything: it closes the dialog, the same as the
        // cancel button.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                CXDataInputDialog.this.dismiss();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mEDTGoodsBulkQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mTVEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CXDataInputDialog.this.dismiss();
            }
        });

        mTVEditConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Blank fields after trimming count as "0". For example, pack "" and bulk
                    // "2.5" gives callback(0, 2.5). The pack text is parsed with parseInt, so a
                    // decimal there is rejected.
                    mConfirmButtonClickListener.callback(Integer.parseInt(TextUtils.isEmpty(mEDTGoodsPackQty.getText().toString().trim()) ? "0" : mEDTGoodsPackQty.getText().toString().trim()), Double.parseDouble(TextUtils.isEmpty(mEDTGoodsBulkQty.getText().toString().trim()) ? "0" : mEDTGoodsBulkQty.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    // If either field fails to parse, for example pack "1.5", both of the record's
                    // original quantities are sent, even when the other field held a valid number.
                    mConfirmButtonClickListener.callback(mGoodsBean.getPackQty(), mGoodsBean.getBulkQty());
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void dismiss() {
        // The focused view's window token is needed to close the keyboard, so the keyboard is
        // hidden before super.dismiss() while the view is still attached; otherwise it could stay
        // on screen after the dialog closes.
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window attributes are changed once the dialog is attached, so the dialog fills the
        // screen in both directions rather than keeping its default size.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.FILL_VERTICAL;
        window.setAttributes(lp);
    }

    /**
     * Receives the confirmed quantities; it is never null-checked before use in the confirm
     * handler.
     */
    private OnConfirmButtonClickListener mConfirmButtonClickListener;

    public interface OnConfirmButtonClickListener {
        /**
         * packQty is a whole number, while bulkQty may be fractional.
         */
        void callback(int packQty, double bulkQty);
    }

    public void setConfirmButtonClickListener(OnConfirmButtonClickListener confirmButtonClickListener) {
        mConfirmButtonClickListener = confirmButtonClickListener;
    }

}
