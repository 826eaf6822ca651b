/*
 * Lets the user edit the manual charges on one order sheet and return them to the caller, in one
 * of two modes chosen by the start method. In gift mode it also edits the gifted quantity and
 * picks a stock batch, and in discount mode it shows the order's total discount. onCreate reads
 * the parameters, builds the list header and adapter, shows the subtotal, wires the listeners and,
 * in gift mode only, loads the goods' stock batches. The adapter and the dialogs all add to or
 * remove from the one charge list, and the confirm button sends that list back through setResult.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportOrderChargeListAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BatchidBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BatchNumberViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.response.BatchidListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ReportOrderChargeListActivity extends BaseActivity implements ReportOrderChargeListAdapter.OnReportOrderChargeItemListener {
    /**
     * Wraps mAdapter so the list header can sit above the charge rows; every list refresh in this
     * class goes through this wrapper, not through mAdapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * Kept as a field so the pending batch request can be reached after it is queued in
     * reqBatchidList.
     */
    private Call<BatchidListResponse> getBatchidList;//获取商品库存批次
    /**
     * 数据是否可编辑
     */
    private boolean mEditable;

    /**
     * The pack-count and bulk-count gift inputs in the list header; fillGiftNum reads them back
     * into a gift number on confirm.
     */
    private TextView chargePickNumberText;
    private TextView chargeBulkNumberText;

    /**
     * Sent as the "stockid" parameter of the batch request; it defaults to 1 when the extra is
     * missing.
     */
    private int stockId;

    /**
     * Shows the chosen batch id; on confirm its text is copied into mGoodsData and new gift
     * charges take it as their batch id.
     */
    private TextView mTvBatchNumber;
    private ImageView mIvDelBatchNumber;


    /**
     * 新数据
     */
    private List<ChargeBean> mNewDatas = new ArrayList<>();

    /**
     * 标题
     */
    @BindView(R.id.headerView)
    NewHeader mHeaderView;
    /**
     * Shows the charge rows through mHeaderAndFooterWrapper.
     */
    @BindView(R.id.listView)
    RecyclerView mListView;

    /**
     * Receives mNewDatas in its constructor and calls back into this activity for photos, removals
     * and text changes.
     */
    private ReportOrderChargeListAdapter mAdapter;

    /**
     * Stamped onto every charge created in showChooseReportCostGoodsDialog.
     */
    private long mSheetId;
    /**
     * Shows the stock of the chosen batch, as written by setBatchNum.
     */
    TextView mTvStock;
    @BindView(R.id.tv_goods_data_edit_num)
    TextView tvGoodsDataEditNum;
    @BindView(R.id.tv_goods_data_edit_new)
    TextView tvGoodsDataEditNew;
    @BindView(R.id.tv_goods_data_edit_confirm)
    TextView tvGoodsDataEditConfirm;
    /**
     * Selects gift mode (ChargeBean.CHARGE_TYPE_GOODS) or discount mode
     * (ChargeBean.CHARGE_TYPE_MONEY); most methods branch on it.
     */
    private int mChargeType;
    /**
     * Set only by the gift-mode start method; gift-mode code reads its pack size, units and goods
     * id without a null check.
     */
    private GoodsDataValue mGoodsData;

    private TimePickerView mPvBatchNumberTime;

    /**
     * Request code for the camera; onActivityResult matches it to attach the photo to the
     * adapter's current charge.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 21;//拍照上传
    private LinearLayout orderDiscMoney;
    private TextView totalDiscMonry;
    /**
     * Only the discount-mode start method passes it; initUI shows it only when it is above zero.
     */
    private double totalDisc;
    /**
     * Request code for the batch selection screen, matched in onActivityResult.
     */
    public static final int CHARGR_BATCHNUMBER_EDIT = 22;
    /**
     * Inflated in initUI with no parent and added to the list only when editing is allowed or a
     * batch id already exists.
     */
    private View mListHeaderView;
    LinearLayout topChargeView;
    private TextView packUnit;
    private TextView bulkUnit;
    private LinearLayout reportGoodsView;
    private LinearLayout reportMoneyView;
    /**
     * Holds the batch id taken from the first existing charge that has one, or "" if none does; it
     * is set only in initUI, and reqBatchidList uses it to choose which loaded batch to apply.
     */
    private String batchId = "";
    /**
     * Filled by reqBatchidList, handed to the batch selection screen, and searched again when that
     * screen returns a choice.
     */
    private List<BaseItemViewBean> mBatchNumberList = new ArrayList<BaseItemViewBean>();

    /**
     * 启动本页的方法
     *
     * @param context       启动本页的Activity
     * @param originDatas   数据源
     * @param newDatas      已存在的新记录（用于初始化页面）
     * @param sheetId       表单Id
     * @param totalDisc     总优惠金额
     * @param editable      是否可编辑
     * @param requestCode   请求码
     * @param stockid       库存ID
     */
    public static void startForResult(Activity context, List<ChargeBean> originDatas, List<ChargeBean> newDatas,
                                      long sheetId, double totalDisc, boolean editable, int requestCode, int stockid) {
        // Discount mode: the charge type is fixed to money and the total discount is passed, but
        // no goods data is sent.
        Intent intent = new Intent(context, ReportOrderChargeListActivity.class);
        intent.putExtra("editable", editable);
        intent.putExtra("chargeType", ChargeBean.CHARGE_TYPE_MONEY);
        intent.putExtra("originDatas", (Serializable) originDatas);
        intent.putExtra("newDatas", (Serializable) newDatas);
        intent.putExtra("sheetId", sheetId);

        intent.putExtra("total_disc", totalDisc);
        intent.putExtra("stockid", stockid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动本页的方法
     *
     * @param context       启动本页的Activity
     * @param goodsData     商品数据源
     * @param originDatas   数据源
     * @param newDatas      已存在的新记录（用于初始化页面）
     * @param sheetId       表单Id
     * @param editable      是否可编辑
     * @param requestCode   请求码
     * @param stockid       库存ID
     */
    public static void startForResult(Activity context, GoodsDataValue goodsData, List<ChargeBean> originDatas, List<ChargeBean> newDatas,
                                      long sheetId, boolean editable, int requestCode, int stockid) {
        // Gift mode: the goods data is passed and no total discount, so totalDisc reads as 0.
        Intent intent = new Intent(context, ReportOrderChargeListActivity.class);
        intent.putExtra("editable", editable);
        intent.putExtra("chargeType", ChargeBean.CHARGE_TYPE_GOODS);
        intent.putExtra("goodsData", goodsData);
        intent.putExtra("originDatas", (Serializable) originDatas);
        intent.putExtra("newDatas", (Serializable) newDatas);
        intent.putExtra("sheetId", sheetId);
        intent.putExtra("stockid", stockid);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle keys match the intent extras so initParam can read either source. The merged
        // mNewDatas is saved under "newDatas", so a restore loads it back as a single list.
        outState.putSerializable("editable", mEditable);
        outState.putSerializable("chargeType", mChargeType);
        outState.putSerializable("goodsData", mGoodsData);
        outState.putSerializable("newDatas", (Serializable) mNewDatas);
        outState.putSerializable("sheetId", mSheetId);
        outState.putInt("stockid", stockId);
        outState.putDouble("total_disc", totalDisc);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the superclass runs here; the saved values are read in initParam from the bundle
        // given to onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the calls below matters: initUI needs the charge type, goods data and list
        // that initParam sets, and onTextChanged and the listeners use views that initUI finds.
        setContentView(R.layout.activity_report_order_charge_list);
        ButterKnife.bind(this);
        // 初始化传参
        initParam(savedInstanceState);
        // 初始化界面
        initUI();
        // 初始化数据
        initData();
        // 初始化监听
        initListener();

        if (mChargeType == ChargeBean.CHARGE_TYPE_GOODS) { //手工赠送才有批次
            // Needs mGoodsData and stockId from initParam and mTvBatchNumber and mTvStock from
            // initUI.
            reqBatchidList();
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // Every header view is looked up in this inflated layout, not in the activity layout.
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_report_order_charge_list, null);

        chargePickNumberText = ((TextView) mListHeaderView.findViewById(R.id.et_goodschargelist_gift_pick_amount));
        chargeBulkNumberText = (TextView) mListHeaderView.findViewById(R.id.et_goodschargelist_gift_amount);
        mTvBatchNumber = (TextView) mListHeaderView.findViewById(R.id.tv_batch_number);
        topChargeView = (LinearLayout) mListHeaderView.findViewById(R.id.ll_goods_charge_layout);
        mTvStock = (TextView) mListHeaderView.findViewById(R.id.tv_charge_stock);
        mIvDelBatchNumber = (ImageView) mListHeaderView.findViewById(R.id.iv_del_batch_number);

        reportGoodsView = (LinearLayout) mListHeaderView.findViewById(R.id.ll_report_goods_view);
        reportMoneyView = (LinearLayout) mListHeaderView.findViewById(R.id.ll_report_money_view);

        orderDiscMoney = (LinearLayout) mListHeaderView.findViewById(R.id.rl_order_disc_view);
        totalDiscMonry = (TextView) mListHeaderView.findViewById(R.id.tv_total_monry);

        packUnit = ((TextView) mListHeaderView.findViewById(R.id.tv_goodschargelist_gift_pick_unit));
        bulkUnit = (TextView) mListHeaderView.findViewById(R.id.tv_goodschargelist_gift_unit);

        if (mChargeType == ChargeBean.CHARGE_TYPE_GOODS) {
            mHeaderView.setTitle("手工赠送");
            reportGoodsView.setVisibility(View.VISIBLE);
            reportMoneyView.setVisibility(View.GONE);
            //赠送信息
            int gift_amount = (int) (mGoodsData.getGiftNum() % mGoodsData.getPackUnitQty());
            // Splits the gift count into whole packs and loose units; for example, with 25 gifted
            // and 12 per pack this gives 2 packs and 1 unit. The gift row is hidden when both
            // parts are zero.
            int gift_pick_amount = (int) (mGoodsData.getGiftNum() / mGoodsData.getPackUnitQty());
            if (gift_amount == 0 && gift_pick_amount == 0) {
                topChargeView.setVisibility(View.GONE);
            } else {
                topChargeView.setVisibility(View.VISIBLE);

            }
            orderDiscMoney.setVisibility(View.GONE);
            packUnit.setText(mGoodsData.getPackUnit());
            bulkUnit.setText(mGoodsData.getBulkUnit());
            chargeBulkNumberText.setText(gift_amount != 0 ? gift_amount + "" : "0");
            chargePickNumberText.setText(gift_pick_amount != 0 ? gift_pick_amount + "" : "0");

            // The first non-blank batch id among the existing charges becomes the preset batch;
            // reqBatchidList later tries to match it in the loaded list.
            for (ChargeBean chargeBean : mNewDatas) {
                if (!StringUtil.isBlank(chargeBean.getBatchid())) {
                    batchId = chargeBean.getBatchid();
                    break;
                }
            }

            mTvBatchNumber.setText(batchId);
            mIvDelBatchNumber.setVisibility(mEditable ? View.VISIBLE : View.GONE);
            initCustomTimePicker();
        } else if (mChargeType == ChargeBean.CHARGE_TYPE_MONEY) {
            mHeaderView.setTitle("手工优惠");
            reportGoodsView.setVisibility(View.GONE);
            reportMoneyView.setVisibility(View.VISIBLE);
            topChargeView.setVisibility(View.GONE);
            // A discount of zero or less hides the total row.
            if (totalDisc > 0) {
                totalDiscMonry.setText(String.valueOf(totalDisc) + "元");
                orderDiscMoney.setVisibility(View.VISIBLE);
            } else {
                orderDiscMoney.setVisibility(View.GONE);
            }
        }

        mAdapter = new ReportOrderChargeListAdapter(this, mNewDatas, mGoodsData, mSheetId, mEditable);
        mAdapter.setOnPhotoClickListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        // Without editing rights and without a preset batch, the header is left out, so the gift
        // inputs and the batch row are not shown.
        if (mEditable || !StringUtil.isBlank(batchId)) {
            if (null != mListHeaderView) {
                mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
            }
        }

        mListView.addItemDecoration(new RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.color_d9d9d9)
        ));
        mListView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void setBatchNum(BatchidBean batchidBean) {
        // Splits the batch stock into packs and loose units and leaves out a part that is zero;
        // with 30 in stock and 12 per pack the text becomes "库存：" followed by 2 packs and 6 units.
        int packQty = (int) (batchidBean.getQty() / batchidBean.getPackunitqty());
        int bulkQty = (int) (batchidBean.getQty() % batchidBean.getPackunitqty());
        String stockStr = "库存：";
        if (packQty > 0) {
            stockStr = stockStr + packQty + batchidBean.getPackunit();
        }
        if (bulkQty > 0) {
            stockStr = stockStr + bulkQty + batchidBean.getBulkunit();
        }
        mTvStock.setText(stockStr);
        // Every charge takes the chosen batch id, so the whole list always points at one batch.
        for (ChargeBean chargeBean : mNewDatas) {
            chargeBean.setBatchid(batchidBean.getBatchid());
        }
        mTvBatchNumber.setText(batchidBean.getBatchid());
    }

    /**
     * 初始化传递过来的参数
     *
     * @param savedInstanceState 保存数据的Bundle
     */
    private void initParam(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // 获取参数
            Intent intent = getIntent();
            // The new records are added first and the original records after them, all into
            // mNewDatas, which is the only list the rest of the class uses.
            List<ChargeBean> originDatas = (List<ChargeBean>) intent.getSerializableExtra("originDatas");
            List<ChargeBean> newDatas = (List<ChargeBean>) intent.getSerializableExtra("newDatas");

            // Defaults used when an extra is missing: charge type 1, stock id 1, sheet id 0,
            // editable true, total discount 0.
            mChargeType = intent.getIntExtra("chargeType", 1);
            stockId = intent.getIntExtra("stockid", 1);
            mGoodsData = (GoodsDataValue) intent.getSerializableExtra("goodsData");
            mSheetId = intent.getLongExtra("sheetId", 0);
            mEditable = intent.getBooleanExtra("editable", true);
            totalDisc = intent.getDoubleExtra("total_disc", 0);

            if (newDatas != null) {
                mNewDatas.addAll(newDatas);
            }

            if (originDatas != null) {
                mNewDatas.addAll(originDatas);
            }
        } else {
            // After a process restart the state comes only from the bundle: originDatas is not
            // saved, so mNewDatas holds only what was saved as newDatas.
            mChargeType = (Integer) savedInstanceState.getSerializable("chargeType");
            // These are unboxed straight from the bundle, so it must come from
            // onSaveInstanceState, which writes every key read here.
            stockId = savedInstanceState.getInt("stockid");
            totalDisc = savedInstanceState.getDouble("total_disc");
            mSheetId = (Long) savedInstanceState.getSerializable("sheetId");
            mEditable = (Boolean) savedInstanceState.getSerializable("editable");
            mGoodsData = (GoodsDataValue) savedInstanceState.getSerializable("goodsData");

            // 获取新数据
            List<ChargeBean> newDatas = (List<ChargeBean>) savedInstanceState.getSerializable("newDatas");
            if (newDatas != null && newDatas.size() > 0) {
                mNewDatas.addAll(newDatas);
            }
        }
    }

    /**
     * 初始化批次日期选择器
     */
    private void initCustomTimePicker() {
        // The picker opens on today's date; only year, month and day columns are shown.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.set(Calendar.HOUR_OF_DAY, 9);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);
        Calendar selectedDate1 = Calendar.getInstance();
        selectedDate1.set(Calendar.HOUR_OF_DAY, 16);
        selectedDate1.set(Calendar.SECOND, 0);
        selectedDate1.set(Calendar.MINUTE, 0);
        selectedDate1.set(Calendar.MILLISECOND, 0);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so these values bound the dates the picker lets the user
        // choose.
        startDate.set(2014, 1, 23, 9, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 16, 0, 0);
        //时间选择器 ，自定义布局
        mPvBatchNumberTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen day becomes the batch id, written to the batch view and to every
                // charge, and the delete icon becomes visible.
                String batchId = getTime(date);
                mTvBatchNumber.setText(batchId);
                mIvDelBatchNumber.setVisibility(View.VISIBLE);
                for (ChargeBean chargeBean : mNewDatas) {
                    chargeBean.setBatchid(batchId);
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData sends the current wheel value to onTimeSelect above; cancel
                        // closes the picker without calling it.
                        mPvBatchNumberTime.returnData();
                        mPvBatchNumberTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPvBatchNumberTime.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40).isCenterLabel(false).setDividerColor(0xFF24AD9D)
                .build();

    }

    /**
     * 日期转批次号
     * yyyyMMdd
     */
    private String getTime(Date date) {
        // Gives an eight-digit year, month and day string, with month and day zero-padded to two
        // digits each.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Shows the subtotal for the charges passed in before the user edits anything.
        onTextChanged();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mTvBatchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not editable the tap does nothing; otherwise the loaded batches go to the
                // selection screen and the choice comes back in onActivityResult.
                if (mEditable) {
                    Intent intent = new Intent(ReportOrderChargeListActivity.this, BatchNumberSelectActivity.class);
                    intent.putExtra("batchnumber_list", (java.io.Serializable) mBatchNumberList);
                    startActivityForResult(intent, CHARGR_BATCHNUMBER_EDIT);
                }
            }
        });
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void onMiddleButtonClick() {
            }
        });
        // The add and confirm buttons are shown only when editing is allowed, so a read-only page
        // can only go back.
        if (mEditable) {
            tvGoodsDataEditNew.setVisibility(View.VISIBLE);
            tvGoodsDataEditConfirm.setVisibility(View.VISIBLE);
        } else {
            tvGoodsDataEditNew.setVisibility(View.GONE);
            tvGoodsDataEditConfirm.setVisibility(View.GONE);
        }
        tvGoodsDataEditNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseReportCostGoodsDialog();
            }
        });
        tvGoodsDataEditConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The &= does not short-circuit, so fillGiftNum always runs and writes the gift
                // number into mGoodsData even if the toast is then shown. The page stays open only
                // when both checks report empty: in discount mode fillGiftNum always returns true,
                // so any charge with zero value blocks it.
                boolean isEmpty = fillGiftNum();
                isEmpty &= fillChargeData();
                if (isEmpty) {
                    Toast.makeText(ReportOrderChargeListActivity.this, "录入费用不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Before the list is returned, its detail flags are reset and the batch id in
                    // the view is copied into the goods data.
                    ChargeBean.resetOpenDetailFlag(mNewDatas);
                    Intent intent = new Intent();
                    if (mGoodsData != null && mTvBatchNumber != null) {
                        mGoodsData.setBatchId(mTvBatchNumber.getText().toString());
                    }
                    intent.putExtra("goodsData", mGoodsData);
                    intent.putExtra("newChargeDatas", (Serializable) mNewDatas);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 填充赠送商品数量，并返回赠送数量是否为空
     *
     * @return 没有赠送数量时返回true
     */
    private boolean fillGiftNum() {
        // Parse errors are ignored, so a field that fails to parse counts as zero, and a value
        // parsed before the error is kept.
        boolean isEmpty = true;
        if (mChargeType != ChargeBean.CHARGE_TYPE_MONEY) {
            String giftAmount = chargeBulkNumberText.getText().toString().trim();
            String giftPickAmount = chargePickNumberText.getText().toString().trim();

            double giftAmountDouble = 0;
            double giftPackAmountDouble = 0;
            try {
                if (!StringUtil.isBlank(giftAmount)) {
                    giftAmountDouble = Double.valueOf(giftAmount);
                }
                if (!StringUtil.isBlank(giftPickAmount)) {
                    giftPackAmountDouble = Double.valueOf(giftPickAmount);
                }
            } catch (Exception e) {

            }
            // Loose units plus packs times pack size: 3 loose units and 2 packs at 12 per pack
            // give 27. The result is stored even when it is zero, and true is returned only when
            // it is zero.
            double giftNum = giftAmountDouble + mGoodsData.getPackUnitQty() * giftPackAmountDouble;
            mGoodsData.setGiftNum(giftNum);

            return !(giftNum != 0);
        } else {
            return isEmpty;
        }
    }

    /**
     * 返回是否有未填写的费用
     *
     * @return true 有未填写 ，false 都已填写
     */
    private boolean fillChargeData() {

        // True if any charge has a zero quantity (gift mode) or zero value (discount mode); an
        // empty list gives false.
        boolean isEmpty = false;

        for (ChargeBean chargeBean : mNewDatas) {
            if (mChargeType == ChargeBean.CHARGE_TYPE_GOODS) {
                if (chargeBean.getChargeQty() == 0) {
                    isEmpty = true;
                }
            } else if (mChargeType == ChargeBean.CHARGE_TYPE_MONEY) {
                if (chargeBean.getChargeValue() == 0) {
                    isEmpty = true;
                }
            }
        }

        return isEmpty;
    }

    /**
     * 显示已填报表中没有的费用项，供添加
     */
    public void showChooseReportCostGoodsDialog() {
        // The dialog receives the current charges, and the items the user ticks come back to
        // onClickOK below.
        ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(this, mChargeType, mNewDatas);
        chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
            @Override
            public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                // Each ticked item becomes a new charge inserted at index 0, so the last ticked
                // item ends up at the top of the list.
                if (chargeTitleList != null) {
                    for (QueryParaListResponse.ParaDto paraDto : chargeTitleList) {
                        ChargeBean chargeBean = new ChargeBean();
                        chargeBean.setSheetId(mSheetId);
                        chargeBean.setChargeType(mChargeType);
                        chargeBean.setChargeId(paraDto.getParaVal());
                        if (mChargeType == ChargeBean.CHARGE_TYPE_GOODS) {//赠品
                            chargeBean.setGoodsId(mGoodsData.getGoodsId());
                            // New gift charges take the batch id currently shown, so they match
                            // the batch already set on the older charges.
                            chargeBean.setBatchid(mTvBatchNumber.getText().toString());
                        } else if (mChargeType == ChargeBean.CHARGE_TYPE_MONEY) {//优惠
                            // The brand is the same for every item, so in discount mode a null
                            // brand ends the callback before any charge is added.
                            if (brandBean == null)
                                return;
                            chargeBean.setBrandId(brandBean.getBrandId());
                            chargeBean.setBrandName(brandBean.getBrandName());
                        }
                        chargeBean.setChargeName(paraDto.getParaName());
                        mNewDatas.add(0, chargeBean);
                    }
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }
        });
        chooseReportCostGoodsDialog.show();
    }


    /**
     * 获取商品库存批次
     */
    private void reqBatchidList() {
        // The progress dialog opened here is closed in each branch of both callbacks below.
        Base.getInstance().showProgressDialog(ReportOrderChargeListActivity.this);
        Map<String, Object> map = new HashMap<>();
        // The request sends the user's eid, the stock id from the start intent and the id of the
        // goods being gifted.
        map.put("eid", Session.instance().getUser().getEid());
        map.put("stockid", stockId);
        map.put("goodsid", mGoodsData.getGoodsId());

        getBatchidList = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).getBatchidList(map);
        getBatchidList.enqueue(new retrofit2.Callback<BatchidListResponse>() {
            @Override
            public void onResponse(Call<BatchidListResponse> call, Response<BatchidListResponse> response) {
                // A missing body ends the request, and the progress dialog is closed on every
                // branch.
                BatchidListResponse batchidlResponse = response.body();
                if (batchidlResponse == null) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ReportOrderChargeListActivity.this, response.message(), 2000);
                    return;
                }
                String retCode = batchidlResponse.getRetCode();
                String retMsg = batchidlResponse.getRetMsg();
                if (NetworkUtil.isSuccess(retCode)) {
                    Base.getInstance().closeProgressDialog();
                    // The old batch list is cleared only on success, so a failed call keeps
                    // whatever was loaded before.
                    mBatchNumberList.clear();
                    List<BatchidBean> batchidList = batchidlResponse.getResult();
                    if (batchidList.size() > 0) {
                        for (int i = 0; i < batchidList.size(); i++) {//数据
                            BatchidBean batchidBean = batchidList.get(i);
                            BatchNumberViewBean viewBean = new BatchNumberViewBean();
                            viewBean.setViewType(BaseItemViewBean.TYPE_BATCHNUMBER);
                            viewBean.setBatchNumberBean(batchidBean);

                            // The first batch is marked selected and, when no batch was preset,
                            // applied to the header and all charges. With a preset batch id the
                            // loop below selects only the matching batch and deselects the rest,
                            // the first one included; if none matches, no batch is selected and
                            // the stock text is left unchanged.
                            if (i == 0) {
                                batchidBean.setSelected(true);
                                if (batchId.length() < 1) {
                                    setBatchNum(batchidBean);
                                }
                            }
                            mBatchNumberList.add(viewBean);
                        }
                        if (batchId.length() > 0) {
                            for (BaseItemViewBean baseItemViewBean : mBatchNumberList) {
                                BatchidBean batchNumberBean = (BatchidBean) baseItemViewBean.getObjectBean();
                                if (batchId.equals(batchNumberBean.getBatchid())) {
                                    setBatchNum(batchNumberBean);
                                    batchNumberBean.setSelected(true);
                                } else {
                                    batchNumberBean.setSelected(false);
                                }
                            }
                        }
                    }

                } else {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ReportOrderChargeListActivity.this, retMsg, 2000);
                }
            }

            @Override
            public void onFailure(Call<BatchidListResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportOrderChargeListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }


    /**
     * 点击拍照上传
     *
     * @param path 照片保存的地址
     */
    @Override
    public void onAddNewPhotoClick(String path) {
        // 判断是否有相机权限
        if (PermissionUtil.isMNC()) {
            // On versions that need runtime permissions, a missing camera permission is requested
            // and the camera is not started in this call.
            boolean b = PermissionUtil.checkPermissionStatus(this, "android.permission.CAMERA");
            if (b) {
                startCameraActivity(path);
            } else {
                PermissionUtil.requestPermission(this, "android.permission.CAMERA", 2);
            }
        } else {
            startCameraActivity(path);
        }
    }

    private void startCameraActivity(String path) {
        File file = new File(path);
        // The parent folder is created first so the camera app can write the photo to the path.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        // The photo is written to this file; on return, onActivityResult matches the adapter's
        // current charge to its stored picture.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }


    @Override
    public void onTextChanged() {
        if (mChargeType == ChargeBean.CHARGE_TYPE_GOODS) {
            String charge_text = "";
            double chargeQty = 0;
            for (ChargeBean eachChargeBean : mNewDatas) {
                chargeQty += eachChargeBean.getChargeQty();
            }
            // Adds up the charge quantities and shows them as packs and loose units, leaving out a
            // part that is zero. For example, a total of 27 at 12 per pack shows 2 packs and 3
            // units, and a total of 0 shows only "小计：".
            int packAmount = (int) (chargeQty / mGoodsData.getPackUnitQty());
            if (packAmount != 0) {
                charge_text = packAmount + mGoodsData.getPackUnit() + " ";
            }
            double goodsAmount = chargeQty % mGoodsData.getPackUnitQty();
            if (goodsAmount != 0) {
                charge_text += FormatUtil.formatDoubleValueUselessZero(goodsAmount) + mGoodsData.getBulkUnit();
            }
            tvGoodsDataEditNum.setText(String.format("小计：%s", charge_text));
        } else {
            double chargeValue = 0;
            for (ChargeBean eachCHargeBean : mNewDatas) {
                chargeValue += eachCHargeBean.getChargeValue();
            }
            // The money subtotal always has two decimals; for example, 12.5 shows as "12.50".
            tvGoodsDataEditNum.setText(String.format("小计：%s", FormatUtil.formatNum(Double.valueOf(chargeValue), "###0.00")));
        }
    }

    /**
     * 移除此条费用记录
     *
     * @param chargeBean 需要移除的费用记录
     */
    @Override
    public void onRemoveChargeInfo(final ChargeBean chargeBean) {
        // Removal happens only after the user confirms in this dialog.
        ChooseDialog dialog = new ChooseDialog(this, "您确定要删除吗？");
        dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                ChargeCacheHelper chargeCacheHelper = new ChargeCacheHelper(ReportOrderChargeListActivity.this);
                // The record is deleted from the local charge cache first, then removed from the
                // list with List.remove, which finds it by equals.
                chargeCacheHelper.deleteChargeCache(chargeBean);
                mNewDatas.remove(chargeBean);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    if (resultCode == Activity.RESULT_OK) {
                        ChargeBean curChargeBean = mAdapter.getCurChargeBean();
                        if (curChargeBean != null) {
                            // The photo is passed to the adapter only when a stored picture id
                            // exists for the current charge; the list is refreshed either way.
                            String refId = OrderChargePictureStorage.getRefId(curChargeBean);
                            if (refId != null) {
                                mAdapter.afterPhoto(refId);
                            }
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                    break;
                case CHARGR_BATCHNUMBER_EDIT:
                    // The returned batch id is matched against the loaded batches: the match is
                    // applied through setBatchNum and selected, and all others are deselected. An
                    // empty or missing id changes nothing.
                    String batchNum = data.getStringExtra("select_batchnumber");
                    if (batchNum != null && batchNum.length() > 0) {
                        for (BaseItemViewBean baseItemViewBean : mBatchNumberList) {
                            BatchidBean batchNumberBean = (BatchidBean) baseItemViewBean.getObjectBean();
                            if (batchNum.equals(batchNumberBean.getBatchid())) {
                                setBatchNum(batchNumberBean);
                                batchNumberBean.setSelected(true);
                            } else {
                                batchNumberBean.setSelected(false);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
