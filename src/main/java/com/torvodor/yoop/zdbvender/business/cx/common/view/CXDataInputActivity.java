/*
 * Lets the user edit the pack and bulk quantities of one goods line and hands the result back to
 * the screen that started it. receiveData pulls the goods bean and an edit type from the intent,
 * and initUI fills the goods details and quantity fields according to that type. initListener then
 * attaches input limits to both quantity fields. On confirm, getData parses the two fields into
 * mPackQty and mBulkQty, falling back to the bean's own quantities on a parse error, and the
 * values are returned through setResult before the activity finishes.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.EditTextInputUtil;

public class CXDataInputActivity extends BaseActivity {

    @BindView(R.id.cx_input_goods_edit_header)
    NewHeader mCxInputGoodsEditHeader;
    @BindView(R.id.cx_input_goods_name)
    TextView mCxInputGoodsName;
    @BindView(R.id.cx_input_goods_barcode)
    TextView mCxInputGoodsBarcode;
    @BindView(R.id.cx_input_goods_no_stock)
    ImageView mCxInputGoodsNoStock;
    @BindView(R.id.cx_input_goods_spec)
    TextView mCxInputGoodsSpec;
    @BindView(R.id.cx_input_goods_state)
    ImageView mCxInputGoodsState;
    @BindView(R.id.cx_input_upstock_num)
    TextView mCxInputUpstockNum;
    @BindView(R.id.cx_input_stock_num)
    TextView mCxInputStockNum;
    @BindView(R.id.cx_input_edit_type)
    TextView mCxInputEditType;
    @BindView(R.id.cx_input_goods_pack_qty)
    EditText mCxInputGoodsPackQty;
    @BindView(R.id.cx_input_goods_pack_unit)
    TextView mCxInputGoodsPackUnit;
    @BindView(R.id.cx_input_goods_bulk_qty)
    EditText mCxInputGoodsBulkQty;
    @BindView(R.id.cx_input_goods_bulk_unit)
    TextView mCxInputGoodsBulkUnit;
    @BindView(R.id.ll_edit_data_layout_one)
    LinearLayout mLlEditDataLayoutOne;
    @BindView(R.id.cx_input_edit_cancel)
    TextView mCxInputEditCancel;
    @BindView(R.id.cx_input_edit_confirm)
    TextView mCxInputEditConfirm;

    private CXOrderDetailsResponse.GoodsBean mGoodsBean;
    private String mTitle;
    private int mEditType; //1:上货输入2：车销输入3：退回输入
    /**
     * Hold the values parsed by getData; they stay 0 until confirm is pressed and are read only
     * when building the result.
     */
    private int mPackQty = 0;
    private double mBulkQty = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cxdata_input);
        // Binding must come first because initUI writes to the bound views, and receiveData must
        // run before initUI because initUI reads mGoodsBean.
        ButterKnife.bind(this);
        receiveData();
        initUI();
        initListener();
    }

    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The extra must hold a CXOrderDetailsResponse.GoodsBean; any other Serializable type
            // makes this cast throw ClassCastException.
            mGoodsBean = (CXOrderDetailsResponse.GoodsBean) bundle.getSerializable("goodsBean");
            mTitle = bundle.getString("title");
            // Bundle.getInt returns 0 when "type" is absent, which takes the else branch in initUI
            // and the label "数量".
            mEditType = bundle.getInt("type");//1:上货输入2：车销输入3：退回输入
        }
    }

    private void initUI() {
        mCxInputGoodsEditHeader.setRightVisibility(View.GONE);
        if (mEditType == 1) {
            mCxInputUpstockNum.setVisibility(View.VISIBLE);
            mCxInputStockNum.setVisibility(View.VISIBLE);
            mCxInputUpstockNum.setText("上货仓库：" + FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getuPackQty()) + mGoodsBean.getPackUnit() + FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getuBulkQty()) + mGoodsBean.getBulkUnit());
            mCxInputStockNum.setText("车仓：" + FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getcPackQty()) + mGoodsBean.getPackUnit() + FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getcBulkQty()) + mGoodsBean.getBulkUnit());
            // In type 1 a zero quantity leaves the field empty rather than showing 0. getData
            // reads an empty field back as 0, so confirming without typing still returns zero.
            mCxInputGoodsBulkQty.setText(mGoodsBean.getBulkQty() == 0 ? "" : FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getBulkQty()));
            mCxInputGoodsPackQty.setText(mGoodsBean.getPackQty() == 0 ? "" : FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getPackQty()));

        } else {
            mCxInputUpstockNum.setVisibility(View.GONE);
            mCxInputStockNum.setVisibility(View.GONE);
            // Other types always fill both fields, so a zero quantity is shown as formatted text.
            mCxInputGoodsBulkQty.setText(FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getBulkQty()));
            mCxInputGoodsPackQty.setText(FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getPackQty()));
        }
        // Maps edit types 1, 2 and 3 to their labels; any other value, including the default 0,
        // shows "数量".
        mCxInputEditType.setText(mEditType == 1 ? "上货" : mEditType == 2 ? "车仓" : mEditType == 3 ? "退回" : "数量");
        mCxInputGoodsName.setText(mGoodsBean.getGoodsName());
        mCxInputGoodsBarcode.setText("条码：" + mGoodsBean.getBarCode());
        mCxInputGoodsBulkUnit.setText(mGoodsBean.getBulkUnit());
        mCxInputGoodsPackUnit.setText(mGoodsBean.getPackUnit());
        mCxInputGoodsSpec.setText("规格：" + mGoodsBean.getSpec());
    }

    private void initListener() {
        // Pack quantity gets limit 0, whole numbers only, matching the Integer.parseInt in
        // getData. Bulk quantity allows four decimals, matching Double.parseDouble.
        mCxInputGoodsPackQty.addTextChangedListener(new ControlTextNumber(mCxInputGoodsPackQty, 0));
        mCxInputGoodsBulkQty.addTextChangedListener(new ControlTextNumber(mCxInputGoodsBulkQty, 4));
        mCxInputGoodsEditHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onLeftButtonClick() {
                // Leaving through the header's left button sets no result, like cancel.
                CXDataInputActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    /**
     * Reads both fields as trimmed text; for example, pack "12" and an empty bulk field give
     * mPackQty 12 and mBulkQty 0.
     */
    private void getData() {
        try {
            //输入为空时按0处理，解析失败时沿用原值
            mPackQty = Integer.parseInt(TextUtils.isEmpty(mCxInputGoodsPackQty.getText().toString().trim()) ? "0" : mCxInputGoodsPackQty.getText().toString().trim());
            mBulkQty = Double.parseDouble(TextUtils.isEmpty(mCxInputGoodsBulkQty.getText().toString().trim()) ? "0" : mCxInputGoodsBulkQty.getText().toString().trim());
        } catch (NumberFormatException e) {
            // A failure in either parse lands here, so a bad value in one field restores both
            // quantities from the bean and discards the other field's input.
            mPackQty = mGoodsBean.getPackQty();
            mBulkQty = mGoodsBean.getBulkQty();
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cx_input_edit_cancel, R.id.cx_input_edit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cx_input_edit_cancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no
                // quantities.
                finish();
                break;
            case R.id.cx_input_edit_confirm:
                getData();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller must read "bulkQty" as a double and "packQty" as an int to match
                // these put calls.
                bundle.putDouble("bulkQty", mBulkQty);
                bundle.putInt("packQty", mPackQty);
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 限制整数最多4位，小数最多limit位
     */
    private class ControlTextNumber implements TextWatcher {
        private EditText inputEditText;
        /**
         * Number of decimal places allowed after the dot; 0 means the field accepts whole numbers
         * only. Both modes allow at most four integer digits.
         */
        private int limit;

        /**
         * @param inputEditText
         * @param limit         0为整数
         */
        public ControlTextNumber(EditText inputEditText, int limit) {
            this.inputEditText = inputEditText;
            this.limit = limit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            EditTextInputUtil.setEditTextAccuracy(inputEditText, s, limit);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In the decimal mode each setText fires this watcher again with text that already
            // passes the check that triggered it, so the nested pass settles without further
            // change.
            if (limit > 0) {
                //第一个字符如果是小数点，换成 0.
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone dot becomes "0." and the caret is placed after the dot at index 2.
                    inputEditText.setText("0" + ".");
                    inputEditText.setSelection(2);
                } else if (s.toString().contains(".")) {
                    //截断小数点前后字符
                    String intText = s.toString().substring(0, (1 + s.toString().indexOf(".")));//整数字符（含小数点）
                    String decimalText = s.toString().substring(s.toString().indexOf(".") + 1);//小数字符

                    //控制整数
                    if (!TextUtils.isEmpty(intText) && intText.length() > 5) {
                        // Because intText counts the dot, a length above 5 means five or more
                        // integer digits: "12345.6" becomes "1234.6" with the caret at index 4,
                        // just before the dot.
                        inputEditText.setText(intText.substring(0, 4) + "." + decimalText);//只保留前4位整数
                        inputEditText.setSelection(4);
                        Toast.makeText(CXDataInputActivity.this, "整数最多为" + 4 + "位", Toast.LENGTH_SHORT).show();
                    }
                    if (!TextUtils.isEmpty(decimalText) && decimalText.length() > limit) {
                        // With limit 4, "1.23456" keeps "1." plus "2345", and the caret moves to
                        // the end.
                        inputEditText.setText(intText + decimalText.substring(0, limit));//只保留前limit位小数
                        inputEditText.setSelection(inputEditText.getText().length());
                        Toast.makeText(CXDataInputActivity.this, "小数最多为" + limit + "位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a dot the whole text is the integer part, so "12345" is cut to
                    // "1234".
                    if (s.toString().length() > 4) {
                        inputEditText.setText(s.toString().substring(0, 4));
                        inputEditText.setSelection(inputEditText.getText().length());
                        Toast.makeText(CXDataInputActivity.this, "整数最多为" + 4 + "位", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                //仅整数部分
                if (s != null) {
                    if (!s.toString().contains(".")) {
                        if (s.length() > 4) {
                            inputEditText.setText(s.toString().substring(0, 4));//只保留前4位
                            Toast.makeText(CXDataInputActivity.this, "整数最多为" + 4 + "位", Toast.LENGTH_SHORT).show();
                        }
                    } else if (s.toString().trim().substring(0).equals(".")) {
                        // The "0." written here fires the watcher again, and that pass takes the
                        // else branch below and trims the text to "0".
                        inputEditText.setText("0" + ".");
                    } else {
                        // Drops the last character of the current text, so typing a dot after "12"
                        // gives back "12".
                        inputEditText.setText(s.toString().substring(0, inputEditText.getText().length() - 1));//删除末尾输入的小数点
                    }
                    inputEditText.setSelection(inputEditText.getText().length());
                }
            }
        }
    }
}
