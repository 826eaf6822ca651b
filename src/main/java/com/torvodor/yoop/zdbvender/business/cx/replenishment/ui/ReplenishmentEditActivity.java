/*
 * Displays one goods line received under the "goodsBean" extra, lets the user edit its pack
 * quantity, bulk quantity and notes, and returns those edits to the launching screen. onCreate
 * binds the views, then initData fills them from the bean, initView sets up the header, and
 * initListener attaches the watchers and buttons. initData must run before any text change,
 * because the watchers read prices from mGoodsBean while they recompute the subtotal. Submit calls
 * getData to parse the fields into mPackQty, mBulkQty and mNotes, then sends them back with
 * RESULT_OK. Cancel and the header's left button close the screen without setting a result.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

/**
 * 商品信息录入界面
 */
public class ReplenishmentEditActivity extends BaseActivity {

    @BindView(R.id.header_replenishment_edit)
    NewHeader mHeader;
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;

    @BindView(R.id.tv_replenishmentedit_goodsname)
    TextView mTvGoodsName;
    @BindView(R.id.tv_replenishmentedit_barcode)
    TextView mTvBarCode;
    @BindView(R.id.tv_replenishmentedit_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_replenishmentedit_packunitqty)
    TextView mTvPackUnitQty;
    @BindView(R.id.tv_replenishmentedit_cc)
    TextView mTvCCQty;
    @BindView(R.id.tv_replenishmentedit_total)
    TextView mTvTotal;
    @BindView(R.id.tv_replenishmentedit_packprice)
    TextView mTvPackPrice;
    @BindView(R.id.tv_replenishmentedit_bulkprice)
    TextView mTvBulkPrice;
    @BindView(R.id.tv_replenishmentedit_packunit)
    TextView mTvPackUnit;
    @BindView(R.id.tv_replenishmentedit_bulkunit)
    TextView mTvBulkUnit;

    @BindView(R.id.tv_replenishmentedit_packqty)
    EditText mEtPackQty;
    @BindView(R.id.tv_replenishmentedit_bulkqty)
    EditText mEtBulkQty;
    @BindView(R.id.et_replenishmentedit_notes)
    EditText mEtNotes;

    @BindView(R.id.header_replenishment_cancel)
    TextView mTvCancel;
    @BindView(R.id.header_replenishment_submit)
    TextView mTvSubmit;

    /**
     * Whole packs to return; set only by getData when submit is pressed.
     */
    private int mPackQty;
    /**
     * Bulk quantity to return, parsed as a double so that fractional amounts are kept.
     */
    private double mBulkQty;
    private String mNotes;


    /**
     * Line being edited. It supplies the display text, the unit prices for the live subtotal and
     * the fallback quantities when parsing fails.
     */
    private CXOrderDetailsResponse.GoodsBean mGoodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_replenishmentedit);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mGoodsBean = (CXOrderDetailsResponse.GoodsBean) bundle.getSerializable("goodsBean");
            if (mGoodsBean != null) {
                mTvGoodsName.setText(mGoodsBean.getGoodsName());
                mTvBarCode.setText("条码 : "+mGoodsBean.getBarCode());
                mTvSpec.setText("规格 : "+mGoodsBean.getSpec());
                mTvPackUnitQty.setText("包装数 : "+mGoodsBean.getPackunitqty());
                // Unit strings are joined with no separators. For example, cPackQty 3 with unit
                // "box" and cBulkQty 5 with unit "pc" shows "车仓 : 3box5pc".
                mTvCCQty.setText("车仓 : "+mGoodsBean.getcPackQty()+mGoodsBean.getPackUnit()+mGoodsBean.getcBulkQty()+mGoodsBean.getBulkUnit());
                mTvPackPrice.setText("件价 : ¥"+mGoodsBean.getPackprice());
                mTvBulkPrice.setText("散价 : ¥"+mGoodsBean.getBulkprice());
                // The stored item value is shown as the first subtotal; the watchers replace it
                // once either quantity field changes.
                mTvTotal.setText("小计 : ¥"+ FormatUtil.formatSum(Double.valueOf(mGoodsBean.getItemvalue())));
                // A quantity of zero or less leaves the field empty instead of showing "0". The
                // same applies to the bulk field below.
                mEtPackQty.setText(String.valueOf(mGoodsBean.getPackQty() > 0 ? mGoodsBean.getPackQty() : ""));
                mEtBulkQty.setText(String.valueOf(mGoodsBean.getBulkQty() > 0 ? mGoodsBean.getBulkQty() : ""));
                mTvPackUnit.setText(mGoodsBean.getPackUnit());
                mTvBulkUnit.setText(mGoodsBean.getBulkUnit());
                mEtNotes.setText(mGoodsBean.getNotes());

                // The image is shown only when the "is_spare" preference is false. A missing
                // preference defaults to true, which hides the image.
                boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
                if (!is_spare) {
                    mIvGoodsImage.setVisibility(View.VISIBLE);
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(mGoodsBean.getPicUrl(), null, 0), mIvGoodsImage, -1);
                } else {
                    mIvGoodsImage.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initView() {
        mHeader.setTitle("录入");
        mHeader.getImgRight().setVisibility(View.GONE);
    }

    private void initListener() {
        // The third argument passes the decimal length to TextWatcherImpl: 0 for packs and 4 for
        // bulk. This matches getData, which parses packs as an int and bulk as a double.
        mEtPackQty.addTextChangedListener(new ReplenishmentEditWatcher(ReplenishmentEditActivity.this, mEtPackQty, 0));
        mEtBulkQty.addTextChangedListener(new ReplenishmentEditWatcher(ReplenishmentEditActivity.this, mEtBulkQty, 4));
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the three fields from the inputs before they are packed into the
                // result. The caller reads them under the keys "bulkQty", "packQty" and "notes".
                getData();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("bulkQty",mBulkQty);
                bundle.putInt("packQty",mPackQty);
                bundle.putString("notes",mNotes);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Blank or whitespace-only fields count as 0, so pack "" with bulk " 2.5 " gives 0 and 2.5. If
     * either value fails to parse, both quantities go back to the bean's original values, even one
     * that had already parsed.
     */
    private void getData() {
        try {
            mNotes = mEtNotes.getText().toString();
            if (mNotes==null) {
                mNotes = "";
            }
            mPackQty = Integer.parseInt(TextUtils.isEmpty(mEtPackQty.getText().toString().trim())?"0":mEtPackQty.getText().toString().trim());
            mBulkQty = Double.parseDouble(TextUtils.isEmpty(mEtBulkQty.getText().toString().trim())?"0":mEtBulkQty.getText().toString().trim());
        }catch (NumberFormatException e) {
            mPackQty = mGoodsBean.getPackQty();
            mBulkQty = mGoodsBean.getBulkQty();
            e.printStackTrace();
        }
    }

    /**
     * Attached to both quantity fields, so an edit in either one recomputes the subtotal from both
     * current values.
     */
    private class ReplenishmentEditWatcher extends TextWatcherImpl {

        public ReplenishmentEditWatcher(Context mContext, EditText mInputEditText, int decimailLength) {
            super(mContext, mInputEditText, decimailLength);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String packqty = mEtPackQty.getText().toString();
            String bulkqty = mEtBulkQty.getText().toString();
            if (packqty != null && mEtPackQty.length() != 0) {
            } else {
                packqty = "0";
            }
            if (bulkqty != null && mEtBulkQty.length() != 0) {
                // Strips a trailing decimal point while the user is still typing, so "2." is
                // treated as 2.
                if (bulkqty.endsWith(".")) {
                    bulkqty = bulkqty.substring(0, bulkqty.length() - 1);
                }
            } else {
                bulkqty = "0";
            }

            // Subtotal = packs × pack price + bulk × bulk price. For example, 2 × 30 + 1.5 × 3 =
            // 64.5, shown as "小计 : ¥" plus FormatUtil's formatting of the sum.
            double total = Integer.parseInt(packqty) * mGoodsBean.getPackprice() + Double.parseDouble(bulkqty) * mGoodsBean.getBulkprice();
            mTvTotal.setText("小计 : ¥" + FormatUtil.formatSum(total));
        }
    }

}
