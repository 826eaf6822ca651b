/*
 * Shows the goods attached to a charge application in a RecyclerView. When launched with the
 * editable flag, it also lets the user delete rows, pick goods again through GoodsChooseActivity,
 * and save. The incoming list arrives as the serializable extra goodslist, and the edited list
 * leaves under the same key with RESULT_OK. onCreate runs initData, initView, initListener and
 * setEmptyView in that order, because the view setup needs the flag and the list from the intent.
 * Every later edit changes mGoodsDataList in place, then refreshes the adapter and the empty view.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeGoodsDetailBean;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.promapply.ui.GoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargeGoodsListActivity extends BaseActivity {
    @BindView(R.id.header_charge_goodslist)
    NewHeader mHeader;
    @BindView(R.id.rv_chargegoods_list)
    RecyclerView mRvGoodsList;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.btn_chargegoods_save)
    Button mBtnSave;
    private BaseSingleAdapter<ChargeGoodsDetailBean> mAdapter;
    /**
     * Replaced by the intent's list in initData; after that it is only edited in place (remove,
     * clear, addAll) and never reassigned.
     */
    private List<ChargeGoodsDetailBean> mGoodsDataList = new ArrayList<>();
    /**
     * Request code for the chooser; onActivityResult matches on it.
     */
    private final int CHOOSE_GOODS_CODE = 1;
    private boolean mEditable = false;
    /**
     * Holds -1 when the intent carries no store_id; passed on to the chooser unchanged.
     */
    private long mCustid = -1;
    /**
     * One dialog shared by all rows; each delete click installs a fresh listener before showing
     * it.
     */
    private ChooseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chargegoods_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        setEmptyView();
    }

    /**
     * A missing goodslist extra yields an empty list, so later size checks and edits never meet
     * null.
     */
    private void initData() {
        mEditable = this.getIntent().getBooleanExtra("editable", false);
        mCustid = this.getIntent().getLongExtra("store_id", -1);
        //noinspection unchecked
        mGoodsDataList = (List<ChargeGoodsDetailBean>) this.getIntent().getSerializableExtra("goodslist");
        if (mGoodsDataList == null) {
            mGoodsDataList = new ArrayList<>();
        }
    }

    private void initView() {
        // The header's right button (which opens the chooser) and the save button are shown only
        // in editable mode; otherwise the screen is read-only.
        if (mEditable) {
            mHeader.getImgRight().setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            mHeader.getImgRight().setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
        }
        mDialog = new ChooseDialog(ChargeGoodsListActivity.this, "删除此商品?");
        mRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsList.addItemDecoration(new RecycleViewDivider(ChargeGoodsListActivity.this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10));
        // Binds one ChargeGoodsDetailBean per row; the delete icon follows the same editable flag.
        mAdapter = new BaseSingleAdapter<ChargeGoodsDetailBean>(R.layout.item_chargegoods_list, mGoodsDataList) {
            @Override
            public void convertCallback(final BaseViewHolder helper, ChargeGoodsDetailBean item) {
                ImageView goodsImage = (ImageView) helper.getView(R.id.iv_chargegoods_image);
                TextView goodsName = (TextView) helper.getView(R.id.tv_chargegoods_name);
                TextView goodsBarcode = (TextView) helper.getView(R.id.tv_chargegoods_barcode);
                TextView goodsSpec = (TextView) helper.getView(R.id.tv_chargegoods_spec);
                TextView goodsPrice = (TextView) helper.getView(R.id.tv_chargegoods_originalprice);
                ImageView delete = (ImageView) helper.getView(R.id.tv_chargegoods_delete);
                // With Constant.IS_SPARE set, no image is loaded and the image view is hidden.
                if (!Constant.IS_SPARE) {
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(item.getPicurl(),null,0),goodsImage,-1);
                    goodsImage.setVisibility(View.VISIBLE);
                }else {
                    goodsImage.setVisibility(View.GONE);
                }
                if (mEditable){
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
                goodsName.setText(item.getGoodsname());
                goodsBarcode.setText("条码 : " + item.getBarcode());
                goodsSpec.setText("规格 : " + item.getSpec());
                // Pack price is formatted to 2 decimals per pack unit and bulk price to 4 decimals
                // per unit name.
                goodsPrice.setText("批发价 : ¥" + FormatUtil.formatHalfUp(item.getPackprice(), 2) + "/" + item.getPackunit() + "   ¥" + FormatUtil.formatHalfUp(item.getBulkprice(), 4) + "/" + item.getUname());
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                // The position is read when the user confirms, not when the row
                                // was bound, so the removed item is the row's current one.
                                mGoodsDataList.remove(helper.getAdapterPosition());
                                notifyDataSetChanged();
                                // Called after the removal so the empty view appears when the last
                                // row goes.
                                ChargeGoodsListActivity.this.setEmptyView();
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });
                        mDialog.show();
                    }
                });
            }
        };
        mRvGoodsList.setAdapter(mAdapter);
    }

    private void initListener() {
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
                // Marks every current item as checked so the chooser opens with the present
                // selection; the long id is cast because GoodsValue takes an int.
                List<GoodsValue> goodsValues = new ArrayList<>();
                for (int i = 0; i < mGoodsDataList.size(); i++) {
                    ChargeGoodsDetailBean bean = mGoodsDataList.get(i);
                    long goodsid = bean.getGoodsid();
                    GoodsValue goodsValue = new GoodsValue();
                    goodsValue.setGoodsId((int) goodsid);
                    goodsValue.setChecked(true);
                    goodsValues.add(goodsValue);
                }
                Intent intent = new Intent(ChargeGoodsListActivity.this, GoodsChooseActivity.class);
                intent.putExtra("goods_list", (Serializable) goodsValues);
                intent.putExtra("store_id", mCustid);
                startActivityForResult(intent, CHOOSE_GOODS_CODE);
            }
        });
        // Returns the edited list under the same goodslist key the caller supplied, then closes.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("goodslist", (Serializable) mGoodsDataList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setEmptyView() {
        // The placeholder shows exactly when no goods remain.
        if (mGoodsDataList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first bean whose id equals goodsid, or null; the int is widened
     * for the comparison with the bean's long id.
     */
    private ChargeGoodsDetailBean existGoods(int goodsid) {
        ChargeGoodsDetailBean goodsBean = null;
        for (ChargeGoodsDetailBean goosBean : mGoodsDataList) {
            if (goosBean.getGoodsid() == goodsid) {
                goodsBean = goosBean;
                break;
            }
        }
        return goodsBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data and the request code are checked here, not resultCode.
        if (data != null) {
            if (requestCode == CHOOSE_GOODS_CODE) {
                //noinspection unchecked
                List<GoodsValue> goodsValues = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                // The chooser's result replaces the list outright and sets its order. Beans
                // already present are kept with their data, new ids get a bean built by copyForm,
                // and ids not returned are dropped. E.g. with current ids 10 and 20, a chooser
                // result of 20 and 30 gives the old bean 20 followed by a new bean 30. A missing
                // goods_list extra leaves tempList empty and so clears the list.
                List<ChargeGoodsDetailBean> tempList = new ArrayList<>();
                if (goodsValues != null) {
                    for (GoodsValue goodsValue : goodsValues) {
                        ChargeGoodsDetailBean goosBean = existGoods(goodsValue.getGoodsId());
                        if (goosBean == null) {
                            tempList.add(ChargeGoodsDetailBean.copyForm(goodsValue));
                        } else tempList.add(goosBean);
                    }
                }
                // clear and addAll, rather than reassignment, keep the same list instance that was
                // passed to the adapter at construction.
                mGoodsDataList.clear();
                mGoodsDataList.addAll(tempList);
                mAdapter.notifyDataSetChanged();
                setEmptyView();
            }
        }
    }
}
