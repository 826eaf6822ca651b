/*
 * Lists goods for one of two flows chosen by the "enter_type" extra: loading goods onto a vehicle,
 * or creating a replenishment request. Each flow lets the user pick quantities per item and submit
 * the whole order. A presenter runs every query and keeps the order totals; this activity shows
 * its results through the CXOnGoodsView callbacks and keeps the paging, category and keyword state
 * it sends back. Tapping a row first asks the presenter for stock, which opens an entry screen
 * with request code 2. onActivityResult then writes the entered quantities into the remembered row
 * and asks the presenter to update, which reports totals in updateSuccess.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.GoodsCategoriesAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsStkQtyResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CXDataInputActivity;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOnGoodsResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.presenter.CXOnGoodsPresenterImpl;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.CreateReplenishmentRequestBean;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentEditActivity;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Three roles: the view side of CXOnGoodsPresenterImpl, the click target for the header, and the
 * scroll target for the goods list, whose refresh and bottom events drive paging.
 */
public class CXOnGoodsActivity extends BaseActivity implements CXOnGoodsView, NewHeader.OnHeaderButtonClickListener, LRecyclerView.LScrollListener {


    @BindView(R.id.search_bar_right_scan)
    ImageView mSearchBarRightScan;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText mSearchBarTxtName;
    @BindView(R.id.cx_ongoods_category_listview)
    ListView mCxOngoodsCategoryListview;
    @BindView(R.id.cx_ongoods_goodslist)
    LRecyclerView mCxOngoodsGoodslist;
    @BindView(R.id.cx_ongoods_warehouse)
    TextView mCxOngoodsWarehouse;
    @BindView(R.id.cx_ongoods_select_warehouse)
    RelativeLayout mCxOngoodsSelectWarehouse;
    @BindView(R.id.cx_ongoods_total_content_one)
    TextView mCxOngoodsTotalContentOne;
    @BindView(R.id.cx_ongoods_total_content_two)
    TextView mCxOngoodsTotalContentTwo;
    @BindView(R.id.cx_ongoods_total_content_three)
    TextView mCxOngoodsTotalContentThree;
    @BindView(R.id.cx_ongoods_tv_next)
    TextView mCxOngoodsTvNext;
    @BindView(R.id.cx_ongoods_header)
    NewHeader mCxOngoodsHeader;
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;
    @BindView(R.id.cx_ongoods_tv_warehouse)
    TextView mCxOngoodsTvWarehouse;

    /**
     * Values of entertype; any value other than TYPE_REPLENISHMENT takes the loading-goods path in
     * the row and submit logic.
     */
    public static final int TYPE_LOADINGGOODS = 0;//上货
    public static final int TYPE_REPLENISHMENT = 1;//补货申请
    @BindView(R.id.rl_askdate_wrap)
    RelativeLayout mReplenishmentDateWrap;
    @BindView(R.id.tv_replenishment_amount)
    TextView mReplenishmentAmount;
    @BindView(R.id.tv_replenishment_count)
    TextView mReplenishmentGoodsCount;

    /**
     * Read once in initData from the "enter_type" extra, with TYPE_LOADINGGOODS as the default; it
     * picks the header texts, the row layout branch, the entry screen and the submit call.
     */
    private int entertype;
    private CXOnGoodsPresenterImpl mCXOnGoodsPresenter;
    private GoodsCategoriesAdapter mCategoriesAdapter;
    private CommonAdapter mCommonAdapter;
    /**
     * Page index for queryGoodsList, starting at 1; every new search, category pick or refresh
     * sets it back to 1 and onBottom adds one.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Nothing in this class reassigns it, so every goods query passes -1; the warehouse the user
     * picks is kept in mCurrentStockId instead.
     */
    private int mWarehouseId = -1;
    private int mCatId = -1;
    private String mKeyWord = "";
    /**
     * Set from each goods-list result; onBottom uses it to choose between loading the next page
     * and showing the end-of-list message.
     */
    private boolean isLastPage = false;
    /**
     * True while the list shows the query made by queryCXGoodsList (category index 1), false for
     * keyword or category queries; refresh and bottom events re-issue whichever query this
     * selects.
     */
    private boolean isRequestCCGoodsList = true;
    private boolean isClickSearch = false;
    private QueryGoodsStkQtyResponse mGoodsStkQtyResponse;
    /**
     * Stock id sent with the stock query on row tap and with both submit calls; -1 until
     * queryStockListSuccess or the warehouse dialog sets it.
     */
    private int mCurrentStockId = -1;
    /**
     * The row whose entry screen is open; onActivityResult writes the returned quantities into
     * this same object so the list item changes in place.
     */
    private CXOnGoodsResponse.RowsBean mRowsBean;
    /**
     * Read from the "is_spare" preference (default true); when true the rows hide the goods image.
     */
    private boolean is_spare = true;
    /**
     * Date picker for the replenishment ask date; the custom layout's finish and cancel buttons
     * call back into this field, so it must be assigned before either button is tapped.
     */
    private TimePickerView mPvStartTime;
    @BindView(R.id.rl_askdate)
    TextView mAskDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cxon_goods);
        ButterKnife.bind(this);
        // The timestamp is fixed when the screen is created, so every submit of a loading order
        // from this screen visit sends the same IMEI-plus-time string.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        initUi();
        initData();
        initListener();
    }

    private void initUi() {
        mSearchBarTxtName.setHint("商品名称/条码/店内码/助记码");
        // Vertical list with a divider and an empty view that the list shows when it has no rows.
        mCxOngoodsGoodslist.setLayoutManager(new LinearLayoutManager(this));
        mCxOngoodsGoodslist.setItemAnimator(new DefaultItemAnimator());
        mCxOngoodsGoodslist.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mCxOngoodsGoodslist.setRefreshProgressStyle(22);
        mCxOngoodsGoodslist.setEmptyView(mLlNoRecordRoot);
        // The presenter is created here, before initData, because initData calls it straight away.
        mCXOnGoodsPresenter = new CXOnGoodsPresenterImpl(this, this);
        // The default ask date is tomorrow: today plus one day, formatted by DateUtils and shown
        // before any pick.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.DATE, 1);
        mAskDate.setText(DateUtils.getDate(new Date(selectedDate.getTimeInMillis())));
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument here is one less than the
        // calendar month the picker range ends on.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Only year, month and day columns are enabled; a picked date is written into mAskDate as
        // yyyy-MM-dd, which is the string sent as the ask date on submit.
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mAskDate.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker deliver the current wheel value to
                                // onTimeSelect; cancel only closes it, so the shown date stays as
                                // it was.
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
                .setContentTextSize(18)//设置滚轮文字大小
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

    }


    private void initData() {
        // Sets title, warehouse label and which total views are visible; replenishment shows the
        // ask date row, amount and goods count, loading shows the first total line instead.
        entertype = getIntent().getIntExtra("enter_type", TYPE_LOADINGGOODS);
        switch (entertype) {
            case TYPE_LOADINGGOODS:
                mCxOngoodsHeader.setTitle("上货");
                mCxOngoodsTvWarehouse.setText("调出仓库");
                mReplenishmentDateWrap.setVisibility(View.GONE);
                mCxOngoodsTotalContentOne.setVisibility(View.VISIBLE);
                mReplenishmentAmount.setVisibility(View.GONE);
                mReplenishmentGoodsCount.setVisibility(View.GONE);
                break;
            case TYPE_REPLENISHMENT:
                mCxOngoodsHeader.setTitle("补货申请");
                mCxOngoodsTvWarehouse.setText("补货仓库");
                mReplenishmentDateWrap.setVisibility(View.VISIBLE);
                mCxOngoodsTotalContentOne.setVisibility(View.GONE);
                mReplenishmentAmount.setVisibility(View.VISIBLE);
                mReplenishmentGoodsCount.setVisibility(View.VISIBLE);
                break;
        }
        // The preference is read before any row is drawn, since convert reads is_spare for every
        // row.
        is_spare = SharedPreUtil.getPreferBool("is_spare", true);
        // The initial goods list is not requested here; it starts from onQueryCategoriesSuccess
        // once the categories arrive, and the stock list fills the default warehouse.
        mCXOnGoodsPresenter.queryGoodsCategories();
        mCXOnGoodsPresenter.queryStockList(1, entertype);
    }

    private void initListener() {
        mCxOngoodsHeader.setHeaderClickListener(this);
        mCxOngoodsGoodslist.setLScrollListener(this);
        mSearchBarRightScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 6 and later the camera permission is checked first; if missing, it is
                // requested with code 2 and the scanner is not opened by this tap.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(CXOnGoodsActivity.this, Manifest.permission.CAMERA)) {
                        scan();
                    } else {
                        PermissionUtil.requestPermission(CXOnGoodsActivity.this, Manifest.permission.CAMERA, 2);
                    }
                } else {
                    scan();
                }
            }
        });
        mSearchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Runs only for the key-down of Enter while the field has focus, so the matching
                // key-up does not start a second search.
                if (mSearchBarTxtName.hasFocus() && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //触发搜索
                    if (mCategoriesAdapter != null) {
                        mCategoriesAdapter.setSelectedIndex(0);
                    }
                    mKeyWord = mSearchBarTxtName.getText().toString();
                    isRequestCCGoodsList = false;
                    mPageNo = 1;
                    mCatId = -1;
                    mCXOnGoodsPresenter.queryGoodsList(mPageNo, mPageSize, mWarehouseId, mCatId, mKeyWord);
                }
                // Returning false leaves the key event to the text field's own handling.
                return false;
            }
        });
        mReplenishmentDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });
    }

    private void scan() {
        // Starts the barcode scanner activity inside this app's own package, with request code
        // 1000; the code is read from the "result" extra in onActivityResult.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan or entry, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    String barcodeId = bundle.getString("result");
                    mSearchBarTxtName.setText(barcodeId);
                    mSearchBarTxtName.setSelection(barcodeId.length());
                    //触发搜索
                    if (mCategoriesAdapter != null) {
                        mCategoriesAdapter.setSelectedIndex(0);
                        mKeyWord = barcodeId;
                        isRequestCCGoodsList = false;
                        mPageNo = 1;
                        mCatId = -1;
                        mCXOnGoodsPresenter.queryGoodsList(mPageNo, mPageSize, mWarehouseId, mCatId, mKeyWord);
                    }
                } else {
                    Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 2) {
                // mRowsBean is set by the row tap that opened the entry screen; if this screen was
                // recreated meanwhile, it is null and the entry is dropped.
                if (data != null && mRowsBean != null) {
                    Bundle bundle = data.getExtras();
                    double bulkQty = bundle.getDouble("bulkQty", 0);
                    int packQty = bundle.getInt("packQty", 0);
                    String notes = bundle.getString("notes");
                    // Zero packs and zero loose units clear the row: it is marked as not modified,
                    // its value becomes 0 and the presenter gets the zeros so it can recount the
                    // totals.
                    if (bulkQty == 0 && packQty == 0) {
                        mRowsBean.setModify(false);
                        mRowsBean.setPackQty(packQty);
                        mRowsBean.setBulkQty(bulkQty);
                        mRowsBean.setNotes(notes);
                        // Item value is packs times pack price plus loose units times bulk price;
                        // for 2 packs at 10 and 3 units at 1.5 it is 20 + 4.5 = 24.5.
                        mRowsBean.setItemvalue((packQty * mRowsBean.getPackprice()) + (mRowsBean.getBulkprice() * bulkQty));
                        mCommonAdapter.notifyDataSetChanged();
                        mCXOnGoodsPresenter.update(mRowsBean, packQty, bulkQty);
                        mCommonAdapter.notifyDataSetChanged();
                    } else if (mRowsBean.getBulkQty() != bulkQty || mRowsBean.getPackQty() != packQty || !mRowsBean.getNotes().equals(notes)) {
                        mRowsBean.setModify(true);
                        mRowsBean.setPackQty(packQty);
                        mRowsBean.setBulkQty(bulkQty);
                        mRowsBean.setNotes(notes);
                        mRowsBean.setItemvalue((packQty * mRowsBean.getPackprice()) + (mRowsBean.getBulkprice() * bulkQty));
                        mCommonAdapter.notifyDataSetChanged();
                        mCXOnGoodsPresenter.update(mRowsBean, packQty, bulkQty);


                    }

                }
            }
        }
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        if (isShow) {
            // The progress dialog comes from the shared Base singleton, so one close call hides
            // whatever dialog it currently holds.
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueryGoodsListSuccess(@NonNull final List<CXOnGoodsResponse.RowsBean> goodsBeanList, boolean isLastPage) {
        // The last-page flag is stored first so onBottom sees the state of this result.
        this.isLastPage = isLastPage;
        // The adapter is built on the first result only and keeps that list object; later calls
        // only refresh it, so new rows appear only through changes to that same list.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CXOnGoodsResponse.RowsBean>(this, R.layout.item_cx_goods, goodsBeanList) {
                @Override
                protected void convert(ViewHolder holder, final CXOnGoodsResponse.RowsBean goodsBean, int position) {
                    ImageView goodsImg = holder.getConvertView().findViewById(R.id.cx_goods_img);
                    ImageView view = holder.getConvertView().findViewById(R.id.cx_goods_state);
                    ImageView to_detailImg1 = holder.getConvertView().findViewById(R.id.cx_goods_to_detail1);
                    ImageView to_detailImg2 = holder.getConvertView().findViewById(R.id.cx_goods_to_details2);
                    TextView name = holder.getConvertView().findViewById(R.id.cx_goods_name);
                    TextView spce = holder.getConvertView().findViewById(R.id.cx_goods_spce);
                    TextView barcode = holder.getConvertView().findViewById(R.id.cx_goods_barcode);
                    TextView store_qty = holder.getConvertView().findViewById(R.id.cx_goods_store_qty);
                    TextView ongoods_qty = holder.getConvertView().findViewById(R.id.cx_goods_ongoods_qty);
                    LinearLayout mGoodsPriceWrap = holder.getConvertView().findViewById(R.id.ll_cx_goodsprice_wrap);
                    TextView mGoodsPackPrice = holder.getConvertView().findViewById(R.id.tv_cx_goodspackprice);
                    TextView mGoodsBulkPrice = holder.getConvertView().findViewById(R.id.tv_cx_goodsbulkprice);
                    LinearLayout mReplenishmentWrap = holder.getConvertView().findViewById(R.id.tv_cx_replenishment_msg_wrap);
                    TextView mGoodsReplenishmentMsg = holder.getConvertView().findViewById(R.id.tv_cx_replenishment_msg);
                    //商品名称
                    name.setText(goodsBean.getGoodsName());
                    //规格
                    spce.setText("规格：" + goodsBean.getSpec());
                    //条码
                    barcode.setText("条码：" + goodsBean.getBarCode());
                    // Store stock (the c-prefixed quantities) is hidden when both packs and loose
                    // units are zero; otherwise each non-zero part is shown as number followed by
                    // its unit, packs first.
                    if (goodsBean.getcPackQty() == 0 && goodsBean.getcBulkQty() == 0) {
                        store_qty.setVisibility(View.GONE);
                    } else {
                        store_qty.setVisibility(View.VISIBLE);
                    }
                    //门店库存
                    StringBuilder builder = new StringBuilder();
                    if (goodsBean.getcPackQty() != 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getcPackQty()) + goodsBean.getPackUnit());
                    }
                    if (goodsBean.getcBulkQty() != 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getcBulkQty()) + goodsBean.getBulkUnit());
                    }
                    store_qty.setText(builder.toString());
                    // The builder is reused: loading goods clears it and fills it with the entered
                    // quantities, replenishment uses its own string.
                    switch (entertype) {
                        case TYPE_LOADINGGOODS:
                        default:
                            builder.delete(0, builder.length());
                            if (goodsBean.getPackQty() != 0) {
                                builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackQty()) + goodsBean.getPackUnit());
                            }
                            if (goodsBean.getBulkQty() != 0) {
                                builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkQty()) + goodsBean.getBulkUnit());
                            }
                            ongoods_qty.setText(builder.toString());
                            // Entered quantities are shown only for rows marked modified, which
                            // onActivityResult sets when the user entered non-zero values.
                            if (goodsBean.isModify()) {
                                ongoods_qty.setVisibility(View.VISIBLE);
                            } else {
                                ongoods_qty.setVisibility(View.GONE);
                            }
                            break;
                        case TYPE_REPLENISHMENT:
                            // A row with any entered quantity shows a price line in place of the
                            // unit prices; with none it shows pack and bulk unit prices.
                            if(goodsBean.getPackQty() + goodsBean.getBulkQty() > 0){
                                mGoodsPriceWrap.setVisibility(View.GONE);
                                mReplenishmentWrap.setVisibility(View.VISIBLE);
                                String str = "";
                                // The plus sign is added only when a pack part already exists; for
                                // 2 packs at 10 and 3 units at 1.5 the line is the pack part, "+",
                                // the bulk part, then " = ¥" and the formatted 24.5.
                                if (goodsBean.getPackQty() > 0){
                                    str += goodsBean.getPackprice() + "*" + goodsBean.getPackQty() + goodsBean.getPackUnit();
                                }
                                if (str.length() > 0 && goodsBean.getBulkQty() > 0){
                                    str += "+";
                                    str += goodsBean.getBulkprice() + "*" + goodsBean.getBulkQty() + goodsBean.getBulkUnit();
                                }else if (goodsBean.getBulkQty() > 0){
                                    str += goodsBean.getBulkprice() + "*" + goodsBean.getBulkQty() + goodsBean.getBulkUnit();
                                }
                                // The sum is recomputed from price times quantity for display,
                                // using the same formula as the stored item value.
                                str += " = ¥" + FormatUtil.formatSum(goodsBean.getPackprice() * goodsBean.getPackQty() + goodsBean.getBulkprice() * goodsBean.getBulkQty());
                                mGoodsReplenishmentMsg.setText(str );
                            }else{
                                mGoodsPriceWrap.setVisibility(View.VISIBLE);
                                mReplenishmentWrap.setVisibility(View.GONE);
                                //单位,价格
                                mGoodsPackPrice.setText("¥" + goodsBean.getPackprice() + "/" + goodsBean.getPackUnit());
                                mGoodsBulkPrice.setText("¥" + goodsBean.getBulkprice() + "/" + goodsBean.getBulkUnit());
                            }
                            break;
                    }

                    // When is_spare is off the image loads from the picture URL and the second
                    // detail arrow is used; otherwise only the first arrow shows. Both arrows open
                    // the same detail screen.
                    if (!is_spare) {
                        goodsImg.setVisibility(View.VISIBLE);
                        to_detailImg2.setVisibility(View.VISIBLE);
                        to_detailImg1.setVisibility(View.GONE);
                        DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), goodsImg, -1);
                    } else {
                        goodsImg.setVisibility(View.GONE);
                        to_detailImg2.setVisibility(View.GONE);
                        to_detailImg1.setVisibility(View.VISIBLE);
                    }
                    // Both detail links send the goods id with store id -1, from id 1 and
                    // promotions off, under the "key_gooddetailsvalue" extra.
                    to_detailImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CXOnGoodsActivity.this, GoodsDetailsActivity.class);
                            GoodDetailsPara value = new GoodDetailsPara();
                            value.setGoodsId(goodsBean.getGoodsId());
                            value.setStoreEid(-1L);
                            value.setFromId(1);
                            value.setShowProm(false);
                            intent.putExtra("key_gooddetailsvalue", value);
                            startActivity(intent);
                        }
                    });
                    to_detailImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CXOnGoodsActivity.this, GoodsDetailsActivity.class);
                            GoodDetailsPara value = new GoodDetailsPara();
                            value.setGoodsId(goodsBean.getGoodsId());
                            value.setStoreEid(-1L);
                            value.setFromId(1);
                            value.setShowProm(false);
                            intent.putExtra("key_gooddetailsvalue", value);
                            startActivity(intent);
                        }
                    });
                }
            };
            // The common adapter is wrapped so the refresh list can add its own header and footer
            // around the rows.
            LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(this, mCommonAdapter);
            mCxOngoodsGoodslist.setAdapter(recyclerViewAdapter);
            // refreshComplete ends the pull or load-more indicator that started the request.
            mCxOngoodsGoodslist.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            recyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap does not open the entry screen directly: it asks for this item's stock
                    // in the current warehouse, and queryGoodsStkQtySuccess opens the screen with
                    // that stock.
                    mCXOnGoodsPresenter.queryGoodsStkQty(goodsBeanList.get(position), mCurrentStockId);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            mCxOngoodsGoodslist.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onQueryCategoriesSuccess(@NonNull final List<QueryGoodsCatgoriesResponse.CategoriesBean> categoriesBeanList) {
        // The category list order sets the meaning of positions: 0 searches all goods by the typed
        // keyword, 1 loads the queryCXGoodsList result, and later entries filter by their category
        // id.
        mCategoriesAdapter = new GoodsCategoriesAdapter(this, categoriesBeanList);
        mCxOngoodsCategoryListview.setAdapter(mCategoriesAdapter);
        // Index 1 is selected at start, matching the queryCXGoodsList request sent right after.
        mCategoriesAdapter.setSelectedIndex(1);
        mCXOnGoodsPresenter.queryCXGoodsList(-1, "");
        mCxOngoodsCategoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCategoriesAdapter.setSelectedIndex(position);
                if (position == 0) {
                    isRequestCCGoodsList = false;
                    mPageNo = 1;
                    mKeyWord = mSearchBarTxtName.getText().toString();
                    mCatId = -1;
                    mCXOnGoodsPresenter.queryGoodsList(mPageNo, mPageSize, mWarehouseId, mCatId, mKeyWord);
                } else if (position == 1) {
                    isRequestCCGoodsList = true;
                    mCXOnGoodsPresenter.queryCXGoodsList(-1, "");
                } else {
                    isRequestCCGoodsList = false;
                    mPageNo = 1;
                    mKeyWord = "";
                    mCatId = categoriesBeanList.get(position).getCatId();
                    mCXOnGoodsPresenter.queryGoodsList(mPageNo, mPageSize, mWarehouseId, mCatId, mKeyWord);
                }
            }
        });

    }

    @Override
    public void queryStockListSuccess(int defaultId, String defaultName) {
        mCxOngoodsWarehouse.setText(defaultName);
        mCurrentStockId = defaultId;

    }

    @Override
    public void queryGoodsStkQtySuccess(CXOnGoodsResponse.RowsBean rowsBean, BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>> response) {
        CXOrderDetailsResponse.GoodsBean bean = new CXOrderDetailsResponse.GoodsBean();
        // The row is remembered here so the result for request code 2 can be written back to it.
        mRowsBean = rowsBean;
        bean.setBulkQty(rowsBean.getBulkQty());
        bean.setBulkUnit(rowsBean.getBulkUnit());
        bean.setPackQty(rowsBean.getPackQty());
        bean.setPackUnit(rowsBean.getPackUnit());
        bean.setGoodsName(rowsBean.getGoodsName());
        bean.setBarCode(rowsBean.getBarCode());
        bean.setSpec(rowsBean.getSpec());
        bean.setuPackQty(response.getResult().get(0).getStockPackQty());
        bean.setuBulkQty(response.getResult().get(0).getStockBulkQty());
        bean.setcPackQty(rowsBean.getcPackQty());
        bean.setcBulkQty(rowsBean.getcBulkQty());
        bean.setPackunitqty(rowsBean.getPackUnitQty());
        bean.setPackprice(rowsBean.getPackprice());
        bean.setBulkprice(rowsBean.getBulkprice());

        bean.setItemvalue(rowsBean.getItemvalue());
        bean.setNotes(rowsBean.getNotes());
        Intent intent;
        // Replenishment opens its own edit screen, any other type opens the shared data input
        // screen; both get type 1, the title and the bean, and answer with bulkQty, packQty and
        // notes.
        if(entertype == TYPE_REPLENISHMENT){
            intent = new Intent(CXOnGoodsActivity.this, ReplenishmentEditActivity.class);
        }else{
            intent = new Intent(CXOnGoodsActivity.this, CXDataInputActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("title", "录入");
        bundle.putSerializable("goodsBean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void submitSuccess() {
        showMessage("上货成功！");
        Intent intent = new Intent(CXOnGoodsActivity.this, CXOrdersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void updateSuccess(int types, int totalPack, double totalBulk, double totalAmount) {
        if(entertype == TYPE_REPLENISHMENT) {
            mReplenishmentAmount.setText("总金额 : ¥" + FormatUtil.formatSum(totalAmount));
            mReplenishmentGoodsCount.setText("种类数：" + types);
        }else{
            mCxOngoodsTotalContentOne.setText("种类数：" + types);
        }
        mCxOngoodsTotalContentTwo.setText("件数：" + String.valueOf(totalPack));
        // The "###.####" pattern keeps at most four decimal places for the loose total.
        mCxOngoodsTotalContentThree.setText("散数：" + FormatUtil.formatNum(totalBulk, "###.####"));
    }

    @Override
    public void submitReplishmentSuccess(long sheetid) {
        showMessage("新增补货单成功！");
        finish();
    }


    @Override
    public void showSelectStockWindow(final List<QueryStockResponse.Stock> stockBeanList) {
        // The adapter gets mCurrentStockId so the current warehouse is marked; picking a row
        // updates both the label and the id used by later stock queries and submits.
        new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, stockBeanList, mCurrentStockId), new CommonChooseDataDialog.OnItemClick() {
            @Override
            public void onClick(int position) {
                mCxOngoodsWarehouse.setText(stockBeanList.get(position).getStockName());
                mCurrentStockId = stockBeanList.get(position).getStockId();


            }

            @Override
            public void onClear() {



            }
        }).setTitle("选择调出仓库").show(mCxOngoodsHeader);
    }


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

    @Override
    public void onRefresh() {
        // A refresh clears the no-more state and goes back to page 1 of whichever query is active.
        mCxOngoodsGoodslist.setNoMore(false);
        mPageNo = 1;
        if (isRequestCCGoodsList) {
            mCXOnGoodsPresenter.queryCXGoodsList(-1, "");
        } else {
            mCXOnGoodsPresenter.queryGoodsList(mPageNo, mPageSize, mWarehouseId, mCatId, mKeyWord);
        }
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onBottom() {
        // The next page is asked for only while the last result was not the final page; the
        // queryCXGoodsList branch re-sends the same call, as it takes no page number.
        if (!isLastPage) {

            mCxOngoodsGoodslist.setNoMore(false);
            mPageNo = mPageNo + 1;
            if (isRequestCCGoodsList) {
                mCXOnGoodsPresenter.queryCXGoodsList(-1, "");
            } else {
                mCXOnGoodsPresenter.queryGoodsList(mPageNo, mPageSize, mWarehouseId, mCatId, mKeyWord);
            }
        } else {
            // At the end the indicator is stopped and the footer set to no-more; this relies on
            // the adapter created by the first goods result.
            showMessage("没有更多的商品咯！");
            mCxOngoodsGoodslist.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            mCxOngoodsGoodslist.setNoMore(true);
        }
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    @OnClick({R.id.cx_ongoods_select_warehouse, R.id.cx_ongoods_tv_next, R.id.rl_askdate})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.cx_ongoods_select_warehouse:
                mCXOnGoodsPresenter.showSelectStockWindow();
                break;
            case R.id.cx_ongoods_tv_next:
                // The next button is disabled for three seconds after a tap, so repeated taps in
                // that window send no second submit.
                view.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 3 * 1000);
                if(entertype == TYPE_REPLENISHMENT){
                    CreateReplenishmentRequestBean requestBean = new CreateReplenishmentRequestBean();
                    // A replenishment request pairs the user's car stock as the receiving stock
                    // with the current warehouse as the outgoing one, plus the shown ask date.
                    requestBean.setStockid(Session.instance().getUser().getCarstockid());
                    requestBean.setOutstockid(mCurrentStockId);
                    requestBean.setAskdate(mAskDate.getText().toString());
                    mCXOnGoodsPresenter.submitReplenishmentOrder(requestBean);
                }else{
                    // A loading order is keyed by the device IMEI joined with the time fixed in
                    // onCreate, and sent with the current warehouse id.
                    mCXOnGoodsPresenter.submitLoadingGoodsOrder(Constant.IMEI + Constant.CURRENT_TIME, mCurrentStockId);
                }
                break;


        }
    }

}
