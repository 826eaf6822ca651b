/*
 * Shows a full-screen, right-aligned dialog for editing one goods line. Depending on
 * editFromSource it edits sale, return or loss-coverage prices, pack and bulk quantities, gifts,
 * notes, production dates, batch and return reason, or stocktake counts. onCreate binds the views
 * and then runs initUI, initListener and initData in that order. Prices change only through the
 * ModifyGoodsPrice popup, which writes back via dealPriceData, while MyTextWatch recomputes the
 * payable total on each edit. Confirm copies the fields into the caller's GoodsDataValue with
 * setEditGoodsData, runs the sale-only checks, re-splits the quantities and passes that same
 * object to OnButtonClickListener.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.InputUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.request.QueryParaListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearPriceEditText;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.ModifyGoodsPrice;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.zdb.common.util.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dialog edits the caller's GoodsDataValue in place rather than a copy. So initUI's cost-price
 * assignments and any fields that setEditGoodsData manages to parse stay on the caller's object
 * even when validation fails or the dialog is cancelled.
 */
public class GoodsDataInputDialog extends Dialog implements View.OnFocusChangeListener {

    private static final String TAG = GoodsDataInputDialog.class.getSimpleName();

    @BindView(R.id.dlg_goods_data_edit_header)
    NewHeader header;
    @BindView(R.id.iv_goods_no_stock)
    ImageView iv_goods_no_stock;
    @BindView(R.id.iv_goods_off_shelves)
    ImageView iv_goods_off_shelves;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_barcode)
    TextView tv_goods_barcode;
    @BindView(R.id.tv_goods_spec)
    TextView tv_goods_spec;
    @BindView(R.id.tv_goods_from_bulk)
    TextView tv_goods_from_bulk;
    @BindView(R.id.tv_goods_pack_qty)
    TextView tv_goods_pack_qty;
    /**
     * Visible only in return mode (2). The grid below it gets its adapter from showListData once
     * the return-reason query answers.
     */
    @BindView(R.id.ll_goods_return_reason_layout)
    LinearLayout ll_goods_return_reason_layout;
    @BindView(R.id.ll_goods_return_reason_list)
    GridViewForScollview ll_goods_return_reason_list;
    /**
     * The gift section's visibility depends on the mode: the user's gift right in sale mode,
     * always shown in return mode, hidden in stocktake mode, and driven by mGiftGoods in
     * loss-coverage mode.
     */
    @BindView(R.id.rl_goods_gift_layout)
    RelativeLayout rl_goods_gift_layout;

    /**
     * Shown in sale mode, but showGoodsData hides it again when the stock quantity is zero or
     * less.
     */
    @BindView(R.id.ll_goods_stock_data_layout)
    LinearLayout ll_goods_stock_data_layout;
    @BindView(R.id.tv_goods_stock)
    TextView tv_goods_stock;

    /**
     * The price and amount layouts are first set by the mode switch in initUI and then adjusted by
     * the goods' sale-pack setting.
     */
    @BindView(R.id.ll_goods_pack_price_layout)
    LinearLayout ll_pack_price_layout;
    /**
     * When price editing is allowed, the input type is set to TYPE_NULL, so no keyboard appears
     * and the touch listener's ModifyGoodsPrice popup is the only way to change the value.
     */
    @BindView(R.id.et_goods_pack_price)
    ClearPriceEditText et_goods_pack_price;
    @BindView(R.id.tv_goods_pack_unit)
    TextView tv_goods_pack_unit;
    @BindView(R.id.ll_goods_pack_amount_layout)
    LinearLayout ll_goods_pack_amount_layout;
    @BindView(R.id.et_goods_pack_amount)
    EditText et_goods_pack_amount;
    @BindView(R.id.ll_goods_bulk_price_layout)
    LinearLayout ll_bulk_price_layout;
    /**
     * The production-date row is visible only in sale mode, and only when the goods' safepercent
     * is non-zero.
     */
    @BindView(R.id.ll_order_prodate_wrap)
    LinearLayout mLlProDateWrap;
    /**
     * Historical transaction prices are shown only in sale mode and stay blank when the stored
     * value is not positive.
     */
    @BindView(R.id.ll_hisprice_view)
    LinearLayout mHisPriceView;

    @BindView(R.id.et_goods_bulk_price)
    ClearPriceEditText et_goods_bulk_price;
    @BindView(R.id.tv_goods_bulk_unit)
    TextView tv_goods_bulk_unit;
    @BindView(R.id.ll_goods_bulk_amount_layout)
    LinearLayout ll_goods_bulk_amount_layout;
    /**
     * The group-price row is shown only in return mode. Its button copies the group prices over
     * the edited prices.
     */
    @BindView(R.id.rl_retorder_groupprice)
    RelativeLayout mRetGroupPriceWrap; // 退货团购售价部分
    @BindView(R.id.tv_retorder_groupbulkprice)
    TextView mRetGroupBulkPrice; // 退货散装团购价格
    @BindView(R.id.tv_retorder_grouppackprice)
    TextView mRetGroupPackPrice; // 退货件装团购价格
    @BindView(R.id.btn_retorder_replacegroupprice)
    Button mReplaceGroupPrice;
    @BindView(R.id.et_order_goods_historypack_price)
    EditText mHisPackPrice; // 件装实际成交价
    @BindView(R.id.et_order_goods_historybulk_price)
    EditText mHisBulkPrice; // 散装实际成交价

    @BindView(R.id.et_goods_bulk_amount)
    EditText et_goods_bulk_amount;
    @BindView(R.id.et_goods_notes)
    EditText et_goods_notes;

    /**
     * Layout one holds the price, quantity and gift inputs used in modes 1, 2 and 4. Layout two
     * holds the stocktake inputs used only in mode 3.
     */
    @BindView(R.id.ll_edit_data_layout_one)
    LinearLayout ll_edit_data_layout_one;
    @BindView(R.id.ll_edit_data_layout_two)
    LinearLayout ll_edit_data_layout_two;
    @BindView(R.id.ll_goods_notes_layout)
    RelativeLayout ll_goodsNotes_layout;
    @BindView(R.id.tv_goods_gift_pack_unit)
    TextView giftPackUnit;
    /**
     * The gift bulk and gift pack fields are merged into a single gift number, pack × packUnitQty
     * + bulk, by setEditGoodsData, and split back apart by showGoodsData.
     */
    @BindView(R.id.et_goods_gift_amount)
    EditText giftBulkAmount;
    @BindView(R.id.et_goods_gift_amount_pack)
    EditText giftPackAmount;
    @BindView(R.id.tv_goods_gift_unit)
    TextView tv_goods_gift_unit;
    /**
     * Tapping the gift type field opens the single-choice charge picker, but only after a non-zero
     * gift quantity has been entered.
     */
    @BindView(R.id.et_goods_gift_type)
    EditText mGiftType; // 选择赠品字段
    @BindView(R.id.iv_goods_gift_type_delete)
    ImageView mDeleteGiftType; // 选择赠品字段删除按钮
    @BindView(R.id.tv_goods_data_edit_cancel)
    TextView tv_edit_cancel;
    @BindView(R.id.tv_goods_data_edit_confirm)
    TextView tv_edit_confirm;
    /**
     * The two date labels hold yyyy-MM-dd text. On confirm, their contents are copied back into
     * goodsData as the production start and end dates.
     */
    @BindView(R.id.tv_order_centerline)
    TextView mTvProDateLine; // 中间虚线:到
    @BindView(R.id.tv_order_bprodate)
    TextView mTvBproDate;    // 生产起始日期
    @BindView(R.id.tv_order_eprodate)
    TextView mTvEProDate;   // 生产终止日期
    @BindView(R.id.et_goods_batchid)
    EditText mBatchId;
    /**
     * Shows the running total, packQty × packPrice + bulkQty × bulkPrice, with a "¥" prefix. It is
     * set in initUI and refreshed by MyTextWatch.
     */
    @BindView(R.id.et_goods_payvalue_price)
    TextView tv_payValue_price;

    /**
     * The sale and stock pack/bulk fields below are filled and read only in stocktake mode (3).
     */
    @BindView(R.id.tv_goods_sale_pack_unit)
    TextView tv_goods_sale_pack_unit;
    @BindView(R.id.et_goods_sale_pack_amount)
    EditText et_goods_sale_pack_amount;
    @BindView(R.id.tv_goods_sale_bulk_unit)
    TextView tv_goods_sale_bulk_unit;
    @BindView(R.id.et_goods_sale_bulk_amount)
    EditText et_goods_sale_bulk_amount;
    @BindView(R.id.tv_goods_stock_pack_unit)
    TextView tv_goods_stock_pack_unit;
    @BindView(R.id.et_goods_stock_pack_amount)
    EditText et_goods_stock_pack_amount;
    @BindView(R.id.tv_goods_stock_bulk_unit)
    TextView tv_goods_stock_bulk_unit;
    @BindView(R.id.et_goods_stock_bulk_amount)
    EditText et_goods_stock_bulk_amount;

    /**
     * The batch row is made visible only in return mode. Its EditText is still read on confirm in
     * every mode.
     */
    @BindView(R.id.ll_goods_batchid)
    LinearLayout mBatchidView;

    /**
     * initUI casts this context to Activity whenever a store MapBean exists and price editing gets
     * enabled. The constructor's context must therefore be an Activity in those cases.
     */
    private Context context;

    private String title;
    private GoodsDataValue goodsData;
    /**
     * 1 is sale, 2 is return, 3 is stocktake and 4 is loss-coverage receipt. Each value selects a
     * different layout, validation path and dismiss behaviour.
     */
    private int editFromSource;

    /**
     * Holds the currently selected return-reason value. showListData mirrors it into goodsData
     * both on default selection and on each tap.
     */
    private int reasonId;
    /**
     * When no listener is set, the confirm button does nothing at all: the keyboard stays up, no
     * validation runs and the dialog stays open.
     */
    private OnButtonClickListener onButtonClickListener;

    /**
     * Read only by initUI in loss-coverage mode, so it must be set through setmGiftGoods before
     * the dialog is first shown.
     */
    private boolean mGiftGoods = false;

    public interface OnButtonClickListener {
        public void onClickConfirm(GoodsDataValue goods);
    }

    /**
     * The two selected dates in milliseconds. The picker callbacks compare them to reject a start
     * after the end, or an end before the start.
     */
    private long mSelectStartTime = 0; // 选中的开始时间毫秒数
    private long mSelectEndTime = 0; // 选中的结束时间毫秒数
    /**
     * Both pickers are built in initPickView, which initUI calls only when goodsData is non-null.
     */
    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;

    /**
     * The current gift-charge selection, handed to ChooseReportChargeGoodsDialog as its
     * preselection. It is cleared by the delete icon and rebuilt on each OK.
     */
    private List<ChargeBean> mChargeDatas = new ArrayList<>();
    /**
     * -1 together with an empty name means no gift charge has been chosen. setEditGoodsData writes
     * both values into goodsData whenever the gift amount is non-blank.
     */
    private int mGiftValue = -1;
    private String mGiftTypeName = "";

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind before init, because init reads
     * and configures the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_goods_data_edit_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Only stores the arguments. The view work waits until onCreate, which Android runs when the
     * dialog is first created or shown.
     */
    public GoodsDataInputDialog(Context context, String title, GoodsDataValue goodsData, int editFromSource) {
        super(context, R.style.DialogFilter);
        this.context = context;
        this.title = title;
        this.editFromSource = editFromSource;
        this.goodsData = goodsData;
    }

    /**
     * initData depends on initUI having already set the cost prices. If any step throws, the
     * exception is logged and the remaining steps are skipped, leaving the dialog partly set up.
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug(TAG, e, "初始化异常");
        }
    }

    /**
     * Sets visibility, default cost prices and the price-editing permissions for the current mode,
     * then sends focus to the pack quantity field.
     */
    private void initUI() {
        // 1.销售单据 2.退货单据 3.盘点单据  4."报损覆盖入库"的编辑界面
        header.setTitle(title);
        header.setRightVisibility(View.GONE);
        // The cost prices default to the current selling prices, and the total is shown up front.
        // For example, 2 packs at 30 plus 3 bulk at 2.5 gives 67.5, displayed as "¥" followed by
        // formatSum(67.5).
        if (goodsData != null) {
            initPickView();
            goodsData.setCostPackPrice(goodsData.getPackPrice());
            goodsData.setCostBulkPrice(goodsData.getBulkPrice());
            double amount = goodsData.getPackQty() * goodsData.getPackPrice()
                    + goodsData.getBulkQty() * goodsData.getBulkPrice();
            tv_payValue_price.setText("¥" + FormatUtil.formatSum(amount));
        }
        switch (editFromSource){
            case 1: // 销售单据编辑
                // A gift right of 1 or 3 shows the gift section in sale mode. Any other value
                // hides it.
                int giftRight = Session.instance().getUser().getGiftright();
                if(giftRight==1 || giftRight==3){
                    rl_goods_gift_layout.setVisibility(View.VISIBLE);
                  }else{
                    rl_goods_gift_layout.setVisibility(View.GONE);
                }
                ll_goods_return_reason_layout.setVisibility(View.GONE);
                ll_goods_stock_data_layout.setVisibility(View.VISIBLE);
                ll_edit_data_layout_one.setVisibility(View.VISIBLE);
                ll_edit_data_layout_two.setVisibility(View.GONE);
                ll_goodsNotes_layout.setVisibility(View.VISIBLE);
                if (goodsData != null) {
                    // In sale mode the cost prices are replaced with the raw prices. The price
                    // popups later take these as their base values.
                    goodsData.setCostPackPrice(goodsData.getRawPackPrice());
                    goodsData.setCostBulkPrice(goodsData.getRawBulkPrice());

                    double amount = goodsData.getPackQty() * goodsData.getPackPrice()
                            + goodsData.getBulkQty() * goodsData.getBulkPrice();
                    tv_payValue_price.setText("¥" + FormatUtil.formatSum(amount));
                }
                // A safepercent of 0 hides the date row. A value of -1 shows the stored dates,
                // which the pickers can edit. A value of 0.3333 or 0.6667 builds a window that
                // ends at getOldDate(0) and starts ceil(safeday × safepercent) days back: for
                // example safeday 90 and 0.3333 give ceil(29.997) = 30, so getOldDate(-30). Any
                // other value shows both labels empty.
                double safepercent = goodsData.getSafepercent();
                if(safepercent == 0){
                    mLlProDateWrap.setVisibility(View.GONE);
                }else{
                    mLlProDateWrap.setVisibility(View.VISIBLE);
                    String bdate = "";
                    String edate = "";
                    if(safepercent == -1){
                          bdate = goodsData.getBprodate();
                          edate = goodsData.getEprodate();
                      }else if(safepercent == 0.3333 || safepercent == 0.6667){
                          bdate = DateUtils.getOldDate((int)-Math.ceil(goodsData.getSafeday() * safepercent));
                          edate = DateUtils.getOldDate(0);
                      }
                    mTvBproDate.setVisibility(View.VISIBLE);
                    mTvProDateLine.setVisibility(View.VISIBLE);
                    mTvEProDate.setVisibility(View.VISIBLE);
                    mTvBproDate.setText(bdate);
                    mTvEProDate.setText(edate);
                }
                mHisPriceView.setVisibility(View.VISIBLE);
                // A history price is shown only when it is positive, with 2 decimals for pack and
                // 4 for bulk. Otherwise the field is cleared.
                mHisPackPrice.setText(goodsData.getHispackprice() > 0 ? "¥" + FormatUtil.formatHalfUp(goodsData.getHispackprice(), 2) : "");
                mHisBulkPrice.setText(goodsData.getHisbulkprice() > 0 ? "¥" + FormatUtil.formatHalfUp(goodsData.getHisbulkprice(), 4) : "");
                break;
            case 2: // 退货单据编辑 选择退货原因
                // Return mode shows the reason grid, the batch row and the group-price row, and
                // hides the stock display.
                rl_goods_gift_layout.setVisibility(View.VISIBLE);
                ll_goods_return_reason_layout.setVisibility(View.VISIBLE);
                ll_goods_stock_data_layout.setVisibility(View.GONE);
                mBatchidView.setVisibility(View.VISIBLE);
                ll_edit_data_layout_one.setVisibility(View.VISIBLE);
                ll_edit_data_layout_two.setVisibility(View.GONE);
                ll_goodsNotes_layout.setVisibility(View.VISIBLE);
                mRetGroupPriceWrap.setVisibility(View.VISIBLE); // 显示团购售价部分
                if (goodsData != null) {
                    mRetGroupPackPrice.setText("¥" + FormatUtil.formatHalfUp(goodsData.getGroupPackPrice(), 2));
                    mRetGroupBulkPrice.setText("¥" + FormatUtil.formatHalfUp(goodsData.getGroupBulkPrice(), 4));
                    // 退货成本取原始价格
                    goodsData.setCostPackPrice(goodsData.getRawPackPrice());
                    goodsData.setCostBulkPrice(goodsData.getRawBulkPrice());

                    double amount = goodsData.getPackQty() * goodsData.getPackPrice()
                            + goodsData.getBulkQty() * goodsData.getBulkPrice();
                    tv_payValue_price.setText("¥" + FormatUtil.formatSum(amount));
                    // The batch field is prefilled from goodsData so that confirm writes back the
                    // same value unless the user edits it.
                    mBatchId.setText(goodsData.getBatchId());
                }
                break;
            case 3:
                // Stocktake mode swaps the sale-editing layout for the stock/sale count layout and
                // hides the gifts and reasons.
                rl_goods_gift_layout.setVisibility(View.GONE);
                ll_goods_return_reason_layout.setVisibility(View.GONE);
                ll_goods_stock_data_layout.setVisibility(View.GONE);
                ll_edit_data_layout_one.setVisibility(View.GONE);
                ll_edit_data_layout_two.setVisibility(View.VISIBLE);
                break;
            case 4: // 报损覆盖入库
                // Loss-coverage mode hides both price rows and keeps the quantity rows. The gift
                // row shown here is then overridden by the mGiftGoods branch below.
                rl_goods_gift_layout.setVisibility(View.VISIBLE); // 赠品字段
                ll_goods_return_reason_layout.setVisibility(View.GONE); // 退货原因字段
                ll_bulk_price_layout.setVisibility(View.GONE); // 散装价格字段
                ll_goods_bulk_amount_layout.setVisibility(View.VISIBLE); // 散装商品数量字段
                ll_goodsNotes_layout.setVisibility(View.VISIBLE); // 备注字段
                ll_pack_price_layout.setVisibility(View.GONE); // 件装价格字段
                ll_goods_pack_amount_layout.setVisibility(View.VISIBLE); // 件装商品数量字段
                // For gift goods, both sale quantity fields are made non-focusable so only the
                // gift amounts can be typed. Otherwise the gift section is hidden.
                if(mGiftGoods){
                    et_goods_pack_amount.setFocusable(false); // 销售商品数量不可编辑
                    et_goods_bulk_amount.setFocusable(false); // 销售商品数量不可编辑
                    rl_goods_gift_layout.setVisibility(View.VISIBLE); // 赠品字段
                }else{
                    rl_goods_gift_layout.setVisibility(View.GONE); // 赠品字段
                }
                break;
        }
        // 退货单据不按销售包装调整价格和数量字段的显示
        if (editFromSource != 2) {
            // A salePack of 1 keeps only the bulk rows and 2 keeps only the pack rows. A value of
            // 3 or 0 shows both, except that mode 4 keeps its hidden bulk price row. Any other
            // value leaves the visibility set by the mode switch.
            if (goodsData.getSalePack() == 1) { // 销售包装只有散装
                ll_bulk_price_layout.setVisibility(View.VISIBLE);
                ll_goods_bulk_amount_layout.setVisibility(View.VISIBLE);
                ll_pack_price_layout.setVisibility(View.GONE);
                ll_goods_pack_amount_layout.setVisibility(View.GONE);
            } else if (goodsData.getSalePack() == 2) { // 销售包装只有件装
                ll_pack_price_layout.setVisibility(View.VISIBLE);
                ll_goods_pack_amount_layout.setVisibility(View.VISIBLE);
                ll_bulk_price_layout.setVisibility(View.GONE);
                ll_goods_bulk_amount_layout.setVisibility(View.GONE);
            } else if (goodsData.getSalePack() == 3||goodsData.getSalePack() == 0) { // 件装、散装都销售
                if (editFromSource != 4) { // "报损覆盖入库"单据部分在editFromSource=4情况下已经做过处理
                    ll_bulk_price_layout.setVisibility(View.VISIBLE);
                    ll_goods_bulk_amount_layout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Without store info, both prices are locked. In return mode they are always editable
        // through the popup. Otherwise editing needs both flags equal to 1, and either flag at 0
        // locks the prices. Other flag combinations leave the enabled state from the layout
        // unchanged.
        MapBean storeInfo = Session.instance().getMapBean();
        if (storeInfo == null) {
            et_goods_bulk_price.setEnabled(false);
            et_goods_pack_price.setEnabled(false);
        } else {
            // 退货部分设置修改价格权限
            if (editFromSource == 2) {
                et_goods_pack_price.setEnabled(true);
                et_goods_bulk_price.setEnabled(true);
                // TYPE_NULL plus the explicit hide keeps the soft keyboard away from the price
                // fields, so the touch listener's popup handles all price input.
                et_goods_bulk_price.setInputType(InputType.TYPE_NULL);
                et_goods_pack_price.setInputType(InputType.TYPE_NULL);
                InputUtil.hideInputMethod((Activity) context, et_goods_bulk_price);
                InputUtil.hideInputMethod((Activity) context, et_goods_pack_price);
            } else {
                int modifyPriceFlag = Session.instance().getUser().getModifyPriceFlag(); // 是否有价格修改权限
                int revispriceFlag = storeInfo.getRevisprice();// 商家是否允许修改价格
                if (modifyPriceFlag == 0 || revispriceFlag == 0) { // 没有修改价格权限或者商家不允许修改价格则不能修改价格
                    et_goods_bulk_price.setEnabled(false);
                    et_goods_pack_price.setEnabled(false);
                } else {
                    if (modifyPriceFlag == 1 && revispriceFlag == 1) { // 有权限并且有允许修改价格
                        et_goods_pack_price.setEnabled(true);
                        et_goods_bulk_price.setEnabled(true);
                        et_goods_bulk_price.setInputType(InputType.TYPE_NULL);
                        et_goods_pack_price.setInputType(InputType.TYPE_NULL);
                        InputUtil.hideInputMethod((Activity) context, et_goods_bulk_price);
                        InputUtil.hideInputMethod((Activity) context, et_goods_pack_price);
                    }
                }
            }

        }
        // Notes are prefilled in every mode. The notes layout itself is visible only where the
        // mode switch shows it.
        et_goods_notes.setText(goodsData.getNotes());
        // 默认件装数量获取焦点
        et_goods_pack_amount.requestFocus();
    }

    /**
     * Seeds each picker from the stored yyyy-MM-dd date, or from the current time when the stored
     * date is null or empty. The same millisecond values become the starting bounds for the
     * start-before-end checks.
     */
    private void initPickView() {
        Calendar bCalendar = null;
        // 添加必须展示的默认起始日期
        if (goodsData.getBprodate() != null && goodsData.getBprodate().length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(goodsData.getBprodate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bCalendar = Calendar.getInstance();
            bCalendar.setTime(date);
            mSelectStartTime = date.getTime();
        } else {
            bCalendar = Calendar.getInstance();
            mSelectStartTime = bCalendar.getTime().getTime();
        }

        Calendar eCalendar = null;
        if (goodsData.getEprodate() != null && goodsData.getEprodate().length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(goodsData.getEprodate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            eCalendar = Calendar.getInstance();
            eCalendar.setTime(date);
            mSelectEndTime = date.getTime();
        } else {
            eCalendar = Calendar.getInstance();
            mSelectEndTime = eCalendar.getTime().getTime();
        }

        // Both pickers share this selectable range. Calendar.set takes a zero-based month, so the
        // month arguments are one less than the displayed month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Choosing a start date later than the current end only shows a toast and changes nothing.
        // Otherwise the date updates the millisecond bound, the label and goodsData's start date,
        // all with the same yyyy-MM-dd format.
        mPvStartTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mSelectEndTime < date.getTime()) {
                    ToastShow.showToast(context, "开始日期不能晚于结束日期!", 2000);
                } else {
                    mSelectStartTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mTvBproDate.setText(format.format(date));
                    goodsData.setBprodate(format.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(bCalendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel views. Finish calls
                        // returnData, which fires onTimeSelect with the wheel value, and then
                        // dismisses. Cancel dismisses without firing the callback.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvStartTime.returnData();
                                mPvStartTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvStartTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isDialog(true)
                .build();

        // Mirrors the start picker: an end date earlier than the selected start is refused with a
        // toast. Otherwise the end bound, the label and goodsData's end date are updated.
        mPvEndTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mSelectStartTime > date.getTime()) {
                    ToastShow.showToast(context, "结束日期不能早于开始日期!", 2000);
                } else {
                    mSelectEndTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mTvEProDate.setText(format.format(date));
                    goodsData.setEprodate(format.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(eCalendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvEndTime.returnData();
                                mPvEndTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvEndTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isDialog(true)
                .build();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                dismiss();
            }
        });
        // Cancel hides the keyboard before dismissing. Any prices or dates already written into
        // goodsData by the pickers or popups stay changed.
        tv_edit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
            }
        });

        // 保质期日期选择
        mTvBproDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goodsData.getSafepercent() == -1){
                    mPvStartTime.show(mTvBproDate);
                }
            }
        });
        mTvEProDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goodsData.getSafepercent() == -1){
                    mPvEndTime.show(mTvEProDate);
                }
            }
        });

        // Confirm flow: hide the keyboard, parse the fields, run the sale-only checks, normalise
        // the pack/bulk split, copy the dates and batch, then notify the listener.
        tv_edit_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // When parsing fails, the toasts from setEditGoodsData are the only feedback:
                    // the listener is not called and the dialog stays open.
                    if (setEditGoodsData()) {
                        // With a packUnitQty of 0 the checks and the listener call are skipped
                        // entirely, but modes other than sale still dismiss.
                        if(goodsData.getPackUnitQty()!=0) {
                            // 算出此商品的总数量
                            double totalQty =  goodsData.getBulkQty() + CalcUtil.multiply(goodsData.getPackQty(),goodsData.getPackUnitQty());
                            // 将库存数量转换成件+散
                            int packStockQty =0;
                            double bulkStockQty = 0;
                            // The stock is split into packs only when it is strictly greater than
                            // one pack. For example, stock 27 with unit 12 gives 2 packs and 3
                            // bulk, while stock 12 gives 0 packs and 12 bulk.
                            if (goodsData.getStockQty() > goodsData.getPackUnitQty()) {
                                packStockQty = (int) (goodsData.getStockQty() / goodsData.getPackUnitQty());
                                bulkStockQty =
                                        (goodsData.getStockQty())
                                                % goodsData.getPackUnitQty();
                            } else {
                                packStockQty = 0;
                                bulkStockQty = goodsData.getStockQty();
                            }
                            // Builds the remaining-stock message from whichever of the pack and
                            // bulk parts are non-zero. When both are zero it shows 0 in the bulk
                            // unit.
                            String textStock = "";
                            if (packStockQty != 0 && bulkStockQty != 0) {
                                textStock = "【" + goodsData.getStockName() + "】剩余库存【" + String.valueOf(packStockQty)
                                        + goodsData.getPackUnit() + FormatUtil.formatNum(bulkStockQty, "####.####") + goodsData.getBulkUnit() + "】";
                            } else if (packStockQty == 0 && bulkStockQty != 0) {
                                textStock = "【" + goodsData.getStockName() + "】剩余库存【" + FormatUtil.formatNum(bulkStockQty, "####.####") + goodsData.getBulkUnit() + "】";
                            } else if (packStockQty != 0 && bulkStockQty == 0) {
                                textStock = "【" + goodsData.getStockName() + "】剩余库存【" + String.valueOf(packStockQty)
                                        + goodsData.getPackUnit() + "】";
                            } else if (packStockQty == 0 && bulkStockQty == 0) {
                                textStock = "【" + goodsData.getStockName() + "】剩余库存【0" + goodsData.getBulkUnit() + "】";
                            }
                            // Minimum-order and stock checks apply only in sale mode. Each failing
                            // check returns early, so the listener is not called and the dialog
                            // stays open.
                            if (editFromSource == 1) {
                                // 只录入赠品数量时不校验起订量
                                if (goodsData.getBulkQty() != 0 || goodsData.getPackQty() != 0 || !(goodsData.getGiftNum() > 0)) {
                                    // 订货起始量不为0时最低起订量的校验
                                    if (goodsData.getMinOrderQty() > 0) {
                                        if (totalQty < goodsData.getMinOrderQty()) {
                                            Toast toast = Toast.makeText(context, "订货数量小于起订量", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            return;
                                        } else {
                                            // For example, with a minimum of 6, a total of 24
                                            // gives 4 and passes, while 27 gives 4.5 and is
                                            // refused.
                                            if (Session.instance().getUser().getSalebymultiminorderqty() == 1) {
                                                // 订货数量为最小起订量的倍数
                                                double liftNum = totalQty / goodsData.getMinOrderQty();
                                                if (!NumberUtils.isIntegerForDouble(liftNum)) {
                                                    ToastShow.showToast(context, "输入的商品数量不是最小起订量的倍数！", 2000);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                                //优化权限-数量超出库存时
                                if(Session.instance().getUser().getCreateSaleCheck()!=0) {
                                    if (Session.instance().getUser().getCreateSaleCheck() == 1) {
                                        // 超出库存量时不允许保存
                                        if (totalQty > goodsData.getStockQty()) {
                                            Toast toast = Toast.makeText(context, textStock + "，不允许保存!", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            return;
                                        }
                                    } else if (Session.instance().getUser().getCreateSaleCheck() == 2) {
                                        if (totalQty > goodsData.getStockQty()) {
                                            Toast toast = Toast.makeText(context, textStock + ".", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    }
                                }
                            }
                            // Re-splits the total into whole packs and a bulk remainder. For
                            // example, 1 pack and 15 bulk with unit 12 makes a total of 27, which
                            // becomes 2 packs and 3 bulk. Rounding half-up to 4 decimals removes
                            // floating-point residue.
                            int packQty =   (int)(totalQty / goodsData.getPackUnitQty());
                            double bulkQty = FormatUtil.formatHalfUp(totalQty -
                                            packQty
                                            * goodsData.getPackUnitQty(),
                                    4);
                            int salePack = goodsData.getSalePack();
                            // Single-package goods (salePack 1 or 2) keep the quantities as
                            // entered, so a bulk-only item is not converted into packs.
                            if (salePack == 1 || salePack == 2) {
                            } else {
                                goodsData.setPackQty(packQty);
                                goodsData.setBulkQty(bulkQty);
                            }

                            // The label text, not the picker state, is authoritative: an empty
                            // label clears the stored date to "".
                            String bDate = mTvBproDate.getText().toString();
                            String eDate = mTvEProDate.getText().toString();
                            if(bDate != null && bDate.length()>0){
                                goodsData.setBprodate(bDate);
                            }else{
                                goodsData.setBprodate("");
                            }
                            if(eDate != null && eDate.length()>0){
                                goodsData.setEprodate(eDate);
                            }else{
                                goodsData.setEprodate("");
                            }
                            // The batch is copied in every mode, including the modes where its row
                            // is hidden, in which case the value prefilled or left in the field is
                            // stored.
                            String batchid = mBatchId.getText().toString();
                            if(batchid == null){
                                batchid = "";
                            }
                            goodsData.setBatchId(batchid);
                            // The listener receives the same GoodsDataValue instance that was
                            // passed to the constructor, now updated.
                            onButtonClickListener.onClickConfirm(goodsData);
                        }
                        // Sale mode leaves the dialog open after confirming, so the caller decides
                        // when to dismiss it. All other modes close here.
                        if (editFromSource != 1) {
                            dismiss();
                        }
                    }
                }
            }
        });

        // Each quantity field gets two watchers: TextWatcherImpl, whose last argument is 0 for
        // pack fields and 4 for bulk fields, and, for the sale fields, MyTextWatch, which
        // refreshes the total.
        et_goods_pack_amount.addTextChangedListener(new TextWatcherImpl(context, et_goods_pack_amount, 0));
        et_goods_bulk_amount.addTextChangedListener(new TextWatcherImpl(context, et_goods_bulk_amount, 4));


        giftBulkAmount.addTextChangedListener(new TextWatcherImpl(context, giftBulkAmount, 4));
        // This watcher limits the pack gift field to 0 decimals.
        giftPackAmount.addTextChangedListener(new TextWatcherImpl(context, giftPackAmount, 0));

        et_goods_stock_pack_amount.addTextChangedListener(new TextWatcherImpl(context, et_goods_stock_pack_amount, 0));
        et_goods_stock_bulk_amount.addTextChangedListener(new TextWatcherImpl(context, et_goods_stock_bulk_amount, 4));
        et_goods_sale_pack_amount.addTextChangedListener(new TextWatcherImpl(context, et_goods_sale_pack_amount, 0));
        et_goods_sale_bulk_amount.addTextChangedListener(new TextWatcherImpl(context, et_goods_sale_bulk_amount, 4));

        // The same recalculation is attached to all four amount and price fields, so a
        // programmatic price change from dealPriceData or the group-price button also refreshes
        // the total.
        et_goods_pack_amount.addTextChangedListener(new MyTextWatch(et_goods_pack_amount, et_goods_bulk_amount,
                et_goods_pack_price, et_goods_bulk_price, tv_payValue_price));
        et_goods_bulk_amount.addTextChangedListener(new MyTextWatch(et_goods_pack_amount, et_goods_bulk_amount,
                et_goods_pack_price, et_goods_bulk_price, tv_payValue_price));
        et_goods_bulk_price.addTextChangedListener(new MyTextWatch(et_goods_pack_amount, et_goods_bulk_amount,
                et_goods_pack_price, et_goods_bulk_price, tv_payValue_price));
        et_goods_pack_price.addTextChangedListener(new MyTextWatch(et_goods_pack_amount, et_goods_bulk_amount,
                et_goods_pack_price, et_goods_bulk_price, tv_payValue_price));

        // 赠送字段选择
        mGiftType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String giftPackStr = giftPackAmount.getText().toString();
                String giftBulkStr = giftBulkAmount.getText().toString();
                double giftPackQty = 0, giftBulkQty = 0;
                try{
                    giftPackQty = Double.parseDouble(giftPackStr);
                }catch(Exception e){

                }
                try{
                    giftBulkQty = Double.parseDouble(giftBulkStr);
                }catch(Exception e){

                }
                if(giftPackQty + giftBulkQty == 0){
                    ToastShow.showToast(context, "请输入赠品数量！", 2000);
                }else{
                    // 显示选择赠品字段项目
                    showChooseReportCostGoodsDialog();
                }
            }
        });
        // Resets the gift charge to its "none" state: a value of -1, an empty name and an empty
        // selection list.
        mDeleteGiftType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGiftValue = -1;
                mGiftTypeName = "";
                mGiftType.setText(mGiftTypeName);
                mChargeDatas.clear();
            }
        });

        // 价格编辑部分
        et_goods_pack_price.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // In return mode the maximum stays -1 unless retrevisehigh is 1, and the
                    // discount range stays 0. Sale mode always sets the 9999 maximum and uses the
                    // user's price range.
                    int priceRange = 0;
                    int maxPrice = -1;
                    if (editFromSource == 2) {//退货
                        if (Session.instance().getUser().getRetrevisehigh() == 1) {
                            //按建议价修改
                            maxPrice = 9999;
                        }
                    } else {
                        //销售
                        maxPrice = 9999;
                        priceRange = Session.instance().getUser().getPricerange();
                    }
                    // The minimum price is per bulk unit, so it is scaled to a pack: miniprice 1.5
                    // × 12 = 18. The popup starts from the cost pack price and is called with edit
                    // type 1.
                    ModifyGoodsPrice.getInstance().
                            setDiscount(priceRange)
                            .setMaxPrice(maxPrice)
                            .setmSheetType(2)
                            .setMiniprice(goodsData.getMiniprice() * goodsData.getPackUnitQty())
                            .setLastEditPrice(goodsData.getPackPrice())
                            .showModifyGoodsPriceView(context, v, goodsData.getCostPackPrice(), goodsData.getPackUnitQty(), 1, new ModifyGoodsPrice.OnConfirmButtonClickListener() {
                                @Override
                                public void picAndDisPrice(double picPrice, double disPrice) {
                                    dealPriceData(1, Constant.IS_CHANGE_PRICE, picPrice, disPrice);
                                    LogUtils.dBug("packPrice---Edited---->", picPrice + "----" + disPrice);
                                    // The sale warning compares per-unit prices. For example, a
                                    // pack price of 24 over 12 units is 2, and with a cost of 2
                                    // the warning fires because the test is less-than-or-equal. It
                                    // only warns; the price stays set.
                                    if (editFromSource == 1) {
                                        double packSinglePrice = goodsData.getPackPrice();
                                        if (goodsData.getPackUnitQty() > 0) {
                                            packSinglePrice = goodsData.getPackPrice() / goodsData.getPackUnitQty();
                                        }
                                        if (goodsData.getBulkPrice() <= goodsData.getCost()
                                                || packSinglePrice <= goodsData.getCost()) {
                                            Toast.makeText(context, "商品件价/散价小于等于成本价", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                }
                return false;
            }
        });

        et_goods_bulk_price.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int priceRange = 0;
                    int maxPrice = -1;
                    if (editFromSource == 2) { // 退货
                        if (Session.instance().getUser().getRetrevisehigh() == 1) {
                            //按建议价修改
                            maxPrice = 9999;
                        }
                    } else { // 销售
                        maxPrice = 9999;
                        priceRange = Session.instance().getUser().getPricerange();
                    }
                    // The bulk popup uses the unscaled minimum price and the cost bulk price, and
                    // is called with edit type 2.
                    ModifyGoodsPrice.getInstance()
                            .setMaxPrice(maxPrice)
                            // 销售编辑界面,不允许修改成本价
                            .setmSheetType(2)
                            // 最低售价的最小值
                            .setMiniprice(goodsData.getMiniprice())
                            .setDiscount(priceRange)
                            .setLastEditPrice(goodsData.getBulkPrice())
                            .showModifyGoodsPriceView(context, v, goodsData.getCostBulkPrice(), goodsData.getPackUnitQty(), 2, new ModifyGoodsPrice.OnConfirmButtonClickListener() {
                                @Override
                                public void picAndDisPrice(double picPrice, double disPrice) {
                                    dealPriceData(2, Constant.IS_CHANGE_PRICE, picPrice, disPrice);
                                    // 如果是销售单据， 校验价格大于散装成本价
                                    LogUtils.dBug("bulkPrice---Edited---->", picPrice + "----" + disPrice);
                                    // Only the bulk price is compared to the cost here, and the
                                    // result is again only a warning.
                                    if (editFromSource == 1) {
                                        if (goodsData.getBulkPrice() <= goodsData.getCost()) {
                                            Toast.makeText(context, "商品件价/散价小于等于成本价", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                }
                return false;
            }
        });
         // 替换团购价格
         mReplaceGroupPrice.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 goodsData.setPackPrice(goodsData.getGroupPackPrice());
                 goodsData.setBulkPrice(goodsData.getGroupBulkPrice());
                 String packpriceStr = FormatUtil.formatDoubleValueUselessZero(goodsData.getGroupPackPrice());
                 String bulkpriceStr = FormatUtil.formatDoubleValueUselessZero(goodsData.getGroupBulkPrice());
                 et_goods_pack_price.setText(packpriceStr);
                 et_goods_bulk_price.setText(bulkpriceStr);
             }
         });
    }

    /**
     * 赠品选择项目； 单选一个赠品字段项目
     */
    public void showChooseReportCostGoodsDialog() {
        ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(context, 2, mChargeDatas);
        chooseReportCostGoodsDialog.setMultiple(false);
        chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
            @Override
            public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                if (chargeTitleList != null) {
                    //修改赠品字段，之前的单字段数据可以清空
                    mChargeDatas.clear();
                    for (QueryParaListResponse.ParaDto paraDto : chargeTitleList) {
                        ChargeBean chargeBean = new ChargeBean();
                        chargeBean.setChargeType(2);
                        chargeBean.setChargeId(paraDto.getParaVal());
                        chargeBean.setChargeName(paraDto.getParaName());
                        mGiftValue = paraDto.getParaVal();
                        mGiftTypeName = paraDto.getParaName();
                        mGiftType.setText(mGiftTypeName);
                        mChargeDatas.add(chargeBean);
                    }
                }
            }
        });
        chooseReportCostGoodsDialog.show();
    }

    /**
     * 处理商品价格数据
     *
     * @param editType 可编辑类型   1 编辑件装价，2 编辑散装价
     * @param isChange 件装和散装价格是否具有连带关系
     * @param picPrice
     * @param disPrice
     */
    private void dealPriceData(int editType, boolean isChange, double picPrice, double disPrice) {
        if (isChange) {//件装和散装价格具有连带关系
            goodsData.setPackPrice(picPrice);
            goodsData.setBulkPrice(disPrice);
        } else {
            if (editType == 1) {
                goodsData.setPackPrice(picPrice);
            } else if (editType == 2) {
                goodsData.setBulkPrice(disPrice);
            }
        }
        String packpriceStr = FormatUtil.formatDoubleValueUselessZero(goodsData.getPackPrice());
        String bulkpriceStr = FormatUtil.formatDoubleValueUselessZero(goodsData.getBulkPrice());
        et_goods_pack_price.setText(packpriceStr);
        et_goods_bulk_price.setText(bulkpriceStr);
    }

    /**
     * initData runs after initUI has set the cost prices. Unless the goods come from order
     * details, raw is set to cost: in modes 3 and 4 both become the current selling prices, while
     * in sale and return mode cost was just taken from raw, so raw keeps its value.
     */
    private void initData() {
        if (goodsData != null) {
            if(!goodsData.isOrderDetails()) {
                goodsData.setRawPackPrice(goodsData.getCostPackPrice());
                goodsData.setRawBulkPrice(goodsData.getCostBulkPrice());
            }
            showGoodsData(goodsData);
            if (editFromSource == 2) {
                queryVenderReturnReasonData();
            }
        } else {
            Toast.makeText(context, "获取数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the read-only header and the editable fields from goods. The quantity fields stay
     * blank rather than showing 0 or less, so the user types into an empty field.
     */
    private void showGoodsData(GoodsDataValue goods) {
        tv_goods_name.setText(goods.getGoodsName());
        tv_goods_barcode.setText("条码: " + goods.getBarCode());
        tv_goods_spec.setText("规格: " + goods.getSpec());
        if (goods.getMinOrderQty() <= 0) {
            tv_goods_from_bulk.setVisibility(View.GONE);
        } else {
            tv_goods_from_bulk.setVisibility(View.VISIBLE);
            // The minimum order quantity is shown with 3 decimals in bulk units, and only when it
            // is positive.
            tv_goods_from_bulk.setText(FormatUtil.formatHalfUp(goods.getMinOrderQty(),3)
                    + goods.getBulkUnit() + "起批");
        }
        tv_goods_pack_qty.setText("件装数: " + FormatUtil.formatDoubleValueUselessZero(goods.getPackUnitQty()));

        // In stocktake mode only the four count fields and their unit labels are filled. The price
        // and gift fields are left untouched.
        if (editFromSource == 3) {// 商品在进行盘点编辑
            if (goods.getStockPackQty() <= 0) {
                et_goods_stock_pack_amount.setText("");
            } else {
                et_goods_stock_pack_amount.setText(FormatUtil.formatDoubleValueUselessZero(goods.getStockPackQty()));
            }
            tv_goods_stock_pack_unit.setText(goods.getPackUnit());

            if (goods.getStockBulkQty() <= 0) {
                et_goods_stock_bulk_amount.setText("");
            } else {
                et_goods_stock_bulk_amount.setText(FormatUtil.formatDoubleValueUselessZero(goods.getStockBulkQty()));
            }
            tv_goods_stock_bulk_unit.setText(goods.getBulkUnit());

            if (goods.getSalePackQty() <= 0) {
                et_goods_sale_pack_amount.setText("");
            } else {
                et_goods_sale_pack_amount.setText(FormatUtil.formatDoubleValueUselessZero(goods.getSalePackQty()));
            }
            tv_goods_sale_pack_unit.setText(goods.getPackUnit());

            if (goods.getSaleBulkQty() <= 0) {
                et_goods_sale_bulk_amount.setText("");
            } else {
                et_goods_sale_bulk_amount.setText(FormatUtil.formatDoubleValueUselessZero(goods.getSaleBulkQty()));
            }
            tv_goods_sale_bulk_unit.setText(goods.getBulkUnit());
        } else {
            if (editFromSource == 1) {// 商品在进行销售编辑
                // The stock display uses its own split: 27 with unit 12 shows 2 packs and 3 bulk,
                // and 12 shows 1 pack and nothing in bulk. The confirm message, by contrast,
                // splits only above one pack.
                if (goods.getStockQty() <= 0) {
                    iv_goods_no_stock.setVisibility(View.VISIBLE);
                    ll_goods_stock_data_layout.setVisibility(View.GONE);
                } else {
                    iv_goods_no_stock.setVisibility(View.GONE);
                    ll_goods_stock_data_layout.setVisibility(View.VISIBLE);
                    // 剩余库存 以包装件  散装单位展示
                    int packQty = (int) (goods.getStockQty() / goods.getPackUnitQty());
                    double bulkQty = goods.getStockQty() % goods.getPackUnitQty();
                    StringBuffer text = new StringBuffer();
                    if (packQty <= 0) { // 包装件数
                        text.append(FormatUtil.formatDoubleValueUselessZero(bulkQty) + goods.getBulkUnit());
                    } else if (bulkQty <= 0) {
                        text.append(FormatUtil.formatDoubleValueUselessZero(packQty) + goods.getPackUnit());
                    } else {
                        text.append(FormatUtil.formatDoubleValueUselessZero(packQty) + goods.getPackUnit() +
                                FormatUtil.formatDoubleValueUselessZero(bulkQty) + goods.getBulkUnit());
                    }
                    tv_goods_stock.setText("库存: " + text.toString());
                }
            }

            // 显示赠送的部分数据
            if (goods.getGiftNum() <= 0) {
                giftPackAmount.setText("");
                giftBulkAmount.setText("");
            } else {
                double giftQty = goods.getGiftNum();
                int packQty = (int) (giftQty / goods.getPackUnitQty());
                double bulkQty = giftQty % goods.getPackUnitQty();

                giftPackAmount.setText(String.valueOf(packQty));
                if (bulkQty == 0) {
                    giftBulkAmount.setText("");
                } else {
                    giftBulkAmount.setText(FormatUtil.formatSum(bulkQty));
                }

                if(!StringUtil.isBlank(goods.getGiftchargename())){
                    mGiftValue = goods.getGiftvalue();
                    mGiftTypeName = goods.getGiftchargename();
                    mGiftType.setText(mGiftTypeName);
                    ChargeBean chargeBean = new ChargeBean();
                    chargeBean.setChargeId(mGiftValue);
                    chargeBean.setChargeName(mGiftTypeName);
                    mChargeDatas.add(chargeBean);
                }
            }
            giftPackUnit.setText(goods.getPackUnit());
            tv_goods_gift_unit.setText(goods.getBulkUnit());

            et_goods_pack_price.setText(FormatUtil.formatDoubleValueUselessZero(goods.getPackPrice()));
            et_goods_bulk_price.setText(FormatUtil.formatDoubleValueUselessZero(goods.getBulkPrice()));

            if (goods.getPackQty() <= 0) {
                et_goods_pack_amount.setText("");
            } else {
                et_goods_pack_amount.setText(FormatUtil.formatDoubleValueUselessZero(goods.getPackQty()));
            }
            tv_goods_pack_unit.setText(goods.getPackUnit());

            if (goods.getBulkQty() <= 0) {
                et_goods_bulk_amount.setText("");
            } else {
                et_goods_bulk_amount.setText(FormatUtil.formatDoubleValueUselessZero(goods.getBulkQty()));
            }
            tv_goods_bulk_unit.setText(goods.getBulkUnit());
        }
    }

    /**
     * Asks for the parameter list with paraId 1004 for the current eid and userId through
     * returnorderService. A progress dialog stays up until either callback closes it.
     */
    private void queryVenderReturnReasonData() {
        QueryParaListRequest request = new QueryParaListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setParaId(1004);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> QueryParaListResponseCall =
                NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryParaList(objectMap);
        Base.getInstance().showProgressDialog(context);
        QueryParaListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful HTTP status, an empty body or a null result ends here without
                // any message.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    return;
                }
                BaseNewResponse<List<QueryParaListResponse.ParaDto>> paraListResponse = response.body();
                if (paraListResponse.getResult() != null) {
                    showListData(paraListResponse.getResult());
                } else {
                    Toast.makeText(context, "未查询到相关的退货原因数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(context, "未查询到相关的退货原因数据", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Selects the first reason by default, then any entry matching goodsData's existing reason id,
     * where the last match wins. The choice is written to goodsData at once, so a return line
     * always has a reason once the list loads. An empty list leaves the reason unchanged.
     */
    private void showListData(List<QueryParaListResponse.ParaDto> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // 设置默认选中选项
            final ReturnReasonAdapter adapter = new ReturnReasonAdapter(context, dataList);
            ll_goods_return_reason_list.setAdapter(adapter);
            reasonId = dataList.get(0).getParaVal();
            adapter.setSelectedIndex(0);
            goodsData.setReasonText(dataList.get(0).getParaName());
            // 默认选中已有的退货原因
            for (int i = 0; i < dataList.size(); i++) {
                if (goodsData.getReasonId() == dataList.get(i).getParaVal()) {
                    reasonId = goodsData.getReasonId();
                    adapter.setSelectedIndex(i);
                    goodsData.setReasonText(dataList.get(i).getParaName());
                }
            }
            goodsData.setReasonId(reasonId);
            ll_goods_return_reason_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    reasonId = dataList.get(position).getParaVal();
                    adapter.setSelectedIndex(position);
                    goodsData.setReasonId(reasonId);
                    goodsData.setReasonText(dataList.get(position).getParaName());
                }
            });
        }
    }

    /**
     * Runs every check in turn rather than stopping at the first failure, so several toasts can
     * appear at once. Values that do parse are written into goodsData even when the method returns
     * false.
     */
    private boolean setEditGoodsData() {
        boolean allValid = true;
        if (goodsData == null) {
            goodsData = new GoodsDataValue();
        }
        if (editFromSource != 3) {// 非盘点单据编辑数据
            String packPrice = et_goods_pack_price.getText().toString().trim();
            String bulkPrice = et_goods_bulk_price.getText().toString().trim();
            String packAmount = et_goods_pack_amount.getText().toString().trim();
            String bulkAmount = et_goods_bulk_amount.getText().toString().trim();
            String giftPackqty = giftPackAmount.getText().toString().trim();
            String giftBulkqty = giftBulkAmount.getText().toString().trim();
            String notes = et_goods_notes.getText().toString().trim();
            // 备注信息可以为空
            goodsData.setNotes(TextUtils.isEmpty(notes) ? "" : notes);

            if (StringUtil.isBlank(packPrice)) {
                Toast.makeText(context, "请输入商品件装价格", Toast.LENGTH_SHORT).show();
                allValid = false;
            } else {
                goodsData.setPackPrice(Double.valueOf(packPrice));
            }
            if (StringUtil.isBlank(bulkPrice)) {
                Toast.makeText(context, "请输入商品散装价格", Toast.LENGTH_SHORT).show();
                allValid = false;
            } else {
                goodsData.setBulkPrice(Double.valueOf(bulkPrice));
            }
            // Only the pack quantity is checked with StringUtil.isNumeric. The bulk text goes
            // straight to Double.valueOf.
            if (!StringUtil.isBlank(packAmount)) {
                if (!StringUtil.isNumeric(packAmount)) {
                    Toast.makeText(context, "输入的数量格式不正确", Toast.LENGTH_SHORT).show();
                    allValid = false;
                } else {
                    goodsData.setPackQty(Double.valueOf(packAmount));
                }
            } else {
                goodsData.setPackQty(0.0);
            }

            if (!StringUtil.isBlank(bulkAmount)) {
                goodsData.setBulkQty(Double.valueOf(bulkAmount));
            } else {
                goodsData.setBulkQty(0.0);
            }

            // Blank gift fields count as "0" so the combined gift number can always be computed.
            if (giftPackqty == null || giftPackqty.length() == 0) {
                giftPackqty = "0";
            }
            if (giftBulkqty == null || giftBulkqty.length() == 0) {
                giftBulkqty = "0";
            }
            // For example, 1 gift pack × 12 + 3 gift bulk = 15. The stored gift number is rounded
            // half-up to 4 decimals and carries the chosen charge value and name with it.
            double gnumber = goodsData.getPackUnitQty()*Double.valueOf(giftPackqty) + Double.valueOf(giftBulkqty);
            String giftAmount = FormatUtil.formatSum(gnumber);

            if (!StringUtil.isBlank(giftAmount)) {
                goodsData.setGiftNum(FormatUtil.formatHalfUp(gnumber, 4));
                goodsData.setGiftvalue(mGiftValue);
                goodsData.setGiftchargename(mGiftTypeName);
            } else {
                goodsData.setGiftNum(0);
            }

            // 赠送、销售数量都为空或都为0时提示数量不能为0
            if (StringUtil.isBlank(packAmount) && StringUtil.isBlank(bulkAmount) && StringUtil.isBlank(giftAmount)) {
                    Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                    allValid = false;
            } else {
                // With the pack field blank, only the non-blank amounts among bulk and gift are
                // tested. The entry is rejected only when every tested one is literally zero.
                if (StringUtil.isBlank(packAmount)) {
                    if (StringUtil.isBlank(bulkAmount)) {
                        if ("0".equalsIgnoreCase(giftAmount) || "0.".equalsIgnoreCase(giftAmount)) {
                            Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                            allValid = false;
                        }
                    } else {
                        if (StringUtil.isBlank(giftAmount)) {
                            if ("0".equalsIgnoreCase(bulkAmount) || "0.".equalsIgnoreCase(bulkAmount)) {
                                Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                                allValid = false;
                            }
                        } else {
                            if (("0".equalsIgnoreCase(giftAmount) || "0.".equalsIgnoreCase(giftAmount))
                                    && ("0".equalsIgnoreCase(bulkAmount) || "0.".equalsIgnoreCase(bulkAmount))) {
                                Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                                allValid = false;
                            }
                        }
                    }
                } else {
                    // With the pack field filled and bulk blank, the result depends on the gift
                    // amount alone when it is non-blank, and on the pack text alone otherwise.
                    if (StringUtil.isBlank(bulkAmount)) {
                        if (StringUtil.isBlank(giftAmount)) {
                            if ("0".equalsIgnoreCase(packAmount)) {
                                Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                                allValid = false;
                            }
                        } else {
                            if ("0".equalsIgnoreCase(giftAmount) || "0.".equalsIgnoreCase(giftAmount)) {
                                Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                                allValid = false;
                            }
                        }
                    } else {
                        // With both pack and bulk filled, rejection needs pack "0" and bulk "0" or
                        // "0.", plus a zero gift amount whenever the gift amount is non-blank.
                        if (StringUtil.isBlank(giftAmount)) {
                            if ("0".equalsIgnoreCase(packAmount)) {
                                if ("0".equalsIgnoreCase(bulkAmount) || "0.".equalsIgnoreCase(bulkAmount)) {
                                    Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                                    allValid = false;
                                }
                            }
                        } else {
                            if ("0".equalsIgnoreCase(packAmount)) {
                                if ("0".equalsIgnoreCase(bulkAmount) || "0.".equalsIgnoreCase(bulkAmount)) {
                                    if ("0".equalsIgnoreCase(giftAmount) || "0.".equalsIgnoreCase(giftAmount)) {
                                        Toast.makeText(context, "录入的数量不能为0", Toast.LENGTH_SHORT).show();
                                        allValid = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } else {
            // 盘点编辑数据
            String stockPack = et_goods_stock_pack_amount.getText().toString().trim();
            String stockBulk = et_goods_stock_bulk_amount.getText().toString().trim();
            String salePack = et_goods_sale_pack_amount.getText().toString().trim();
            String saleBulk = et_goods_sale_bulk_amount.getText().toString().trim();
            if (StringUtil.isBlank(stockPack)) {
                goodsData.setStockPackQty(0);
            } else {
                if (!StringUtil.isNumeric(stockPack)) {
                    Toast.makeText(context, "输入的库存件数格式不正确", Toast.LENGTH_SHORT).show();
                    allValid = false;
                } else {
                    goodsData.setStockPackQty(Integer.valueOf(stockPack));
                }
            }
            if (StringUtil.isBlank(stockBulk)) {
                goodsData.setStockBulkQty(0);
            } else {
                goodsData.setStockBulkQty(Double.valueOf(stockBulk));
            }

            if (StringUtil.isBlank(salePack)) {
                goodsData.setSalePackQty(0);
            } else {
                if (!StringUtil.isNumeric(salePack)) {
                    Toast.makeText(context, "输入的销售件数格式不正确", Toast.LENGTH_SHORT).show();
                    allValid = false;
                } else {
                    goodsData.setSalePackQty(Integer.valueOf(salePack));
                }
            }

            if (StringUtil.isBlank(saleBulk)) {
                goodsData.setSaleBulkQty(0);
            } else {
                goodsData.setSaleBulkQty(Double.valueOf(saleBulk));
            }
        }
        return allValid;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.et_goods_pack_price: {
                    et_goods_pack_price.setSelection(et_goods_pack_price.getText().length());
                }
                break;
                case R.id.et_goods_bulk_price: {
                    et_goods_bulk_price.setSelection(et_goods_bulk_price.getText().length());
                }
                break;
                case R.id.et_goods_pack_amount: {
                    et_goods_pack_amount.setSelection(et_goods_pack_amount.getText().length());
                }
                break;
                case R.id.et_goods_bulk_amount: {
                    et_goods_bulk_amount.setSelection(et_goods_bulk_amount.getText().length());
                }
                break;
                case R.id.et_goods_gift_amount: {
                    giftBulkAmount.setSelection(giftBulkAmount.getText().length());
                }
                break;
                case R.id.et_goods_stock_pack_amount: {
                    et_goods_stock_pack_amount.setSelection(et_goods_stock_pack_amount.getText().length());
                }
                break;
                case R.id.et_goods_stock_bulk_amount: {
                    et_goods_stock_bulk_amount.setSelection(et_goods_stock_bulk_amount.getText().length());
                }
                break;
                case R.id.et_goods_sale_pack_amount: {
                    et_goods_sale_pack_amount.setSelection(et_goods_sale_pack_amount.getText().length());
                }
                break;
                case R.id.et_goods_sale_bulk_amount: {
                    et_goods_sale_bulk_amount.setSelection(et_goods_sale_bulk_amount.getText().length());
                }
                break;
            }
        }
    }

    /**
     * Takes effect only if called before the dialog's first show, because initUI reads the flag
     * once during onCreate.
     */
    public void setmGiftGoods(boolean mGiftGoods) {
        this.mGiftGoods = mGiftGoods;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //全屏显示,靠右
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    /**
     * Recomputes the total from the current text of all four fields whenever any one of them
     * changes, regardless of which field fired.
     */
    class MyTextWatch implements TextWatcher {
        private EditText packQty_et;
        private EditText bulkQty_et;
        private EditText packPrice_et;
        private EditText bulkPrice_et;
        private TextView amount_tv;

        public MyTextWatch(EditText packQty_et, EditText bulkQty_et, EditText packPrice_et, EditText bulkPrice_et, TextView amount_tv) {
            this.packQty_et = packQty_et;
            this.bulkQty_et = bulkQty_et;
            this.packPrice_et = packPrice_et;
            this.bulkPrice_et = bulkPrice_et;
            this.amount_tv = amount_tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The pack quantity is parsed as a whole number, while the bulk quantity and both
            // prices are parsed as doubles. Blank text counts as 0.
            int packQty;
            if (TextUtils.isEmpty(packQty_et.getText().toString().trim())) {
                packQty = 0;
            } else {
                packQty = Integer.valueOf(packQty_et.getText().toString().trim());
            }


            double bulkQty;
            if (TextUtils.isEmpty(bulkQty_et.getText().toString().trim())) {
                bulkQty = 0.0;
            } else {
                bulkQty = Double.parseDouble(bulkQty_et.getText().toString().trim());
            }

            double packPrice;
            if (TextUtils.isEmpty(packPrice_et.getText().toString().trim())) {
                packPrice = 0.0;
            } else {
                packPrice = Double.parseDouble(packPrice_et.getText().toString().trim());
            }


            // For example, 2 × 30 + 3 × 2.5 = 67.5, which is shown as "¥" plus formatSum(67.5).
            double amount = packQty * packPrice + bulkQty * (
                    TextUtils.isEmpty(bulkPrice_et.getText().toString().trim()) ? 0 : Double.parseDouble(bulkPrice_et.getText().toString().trim()));
            amount_tv.setText("¥" + FormatUtil.formatSum(amount));
        }
    }
}
