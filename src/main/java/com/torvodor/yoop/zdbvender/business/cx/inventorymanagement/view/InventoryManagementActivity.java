/*
 * Shows a list of stock goods from the presenter, with search by typed text or barcode scan, and
 * lets users who hold the modify right enter new pack and bulk quantities per item and then save.
 * onCreate binds views, sets the permission flag, creates the presenter and asks it for the first
 * page. The presenter calls back queryGoodsListSuccess, which builds a fresh adapter over the
 * returned list. Tapping a row stores it in mCarStockGoodsDto and opens the quantity entry screen;
 * its result updates that same row, redraws the list and passes the change to the presenter, whose
 * updateSuccess callback writes a count into the totals bar. Saving goes through the presenter,
 * and saveSuccess closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CXDataInputActivity;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.QueryStockGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.presenter.InventoryManagementPresenterImpl;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.List;

/**
 * Serves as the presenter's view and as the listener for the list's scroll events and the header's
 * buttons.
 */
public class InventoryManagementActivity extends BaseActivity implements InventoryManagementView, LRecyclerView.LScrollListener, NewHeader.OnHeaderButtonClickListener {

    @BindView(R.id.inventory_management_header)
    NewHeader mHeader;
    @BindView(R.id.inventory_management_goods_list)
    LRecyclerView mLRvGoodsList;
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;
    @BindView(R.id.search_bar_txt_name)
    EditText mEditSearchBar;
    @BindView(R.id.tv_types)
    TextView mTvTypes;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.cx_bottom_ll_total)
    LinearLayout mLlTotal;
    /**
     * Sent with every query; nothing in this class changes mPageNo, so every request asks for page
     * 1 with 10 rows.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;

    private InventoryManagementPresenterImpl mManagementPresenter;
    /**
     * Replaced on every successful query and null until the first one arrives, which
     * onActivityResult checks before applying an entry.
     */
    private CommonAdapter mCommonAdapter;

    /**
     * Read from preferences in initData, defaulting to true when the key is absent; when true,
     * rows hide the goods image and its spacer.
     */
    private boolean is_spare;

    /**
     * The row most recently tapped. onActivityResult writes the entered quantities into this same
     * object, which the adapter's list also holds, so the redraw shows them.
     */
    private QueryStockGoodsListResponse.CarStockGoodsDto mCarStockGoodsDto;
    /**
     * Set once in initUi; it controls the save bar, the detail icon on each row, and whether a row
     * tap opens quantity entry or goods details.
     */
    private boolean haveModifyPermission=false;

    /**
     * Last search text from the Enter key or a scan; initData does not use it and reads the edit
     * box directly.
     */
    private String mFilter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_management);
        ButterKnife.bind(this);
        // Order matters: initUi creates the presenter that initData calls, and the listeners are
        // attached only after the first query has been sent.
        initUi();
        initData();
        initListener();
    }

    private void initUi() {
        mEditSearchBar.setHint("商品名称/条码/助记码/店内码");
        findViewById(R.id.search_bar_left_lyt).setVisibility(View.GONE);
        mLRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mLRvGoodsList.setItemAnimator(new DefaultItemAnimator());
        mLRvGoodsList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mLRvGoodsList.setRefreshProgressStyle(22);
        mLRvGoodsList.setPullRefreshEnabled(false);
        mLRvGoodsList.setEmptyView(mLlNoRecordRoot);
        mHeader.setRightVisibility(View.GONE);
        // Walks the user's module list for the entry with exactly this module name and right value
        // 3; the first match sets the flag and ends the loop, and no match leaves it false.
        for (SysModuleBean smb : Session.instance().getUser().getList_smb()) {
            if ("库存管理".equals(smb.getModuleName())&&smb.getRightValue()==3){
                haveModifyPermission=true;
                break;
            }
        }
        // The totals and save bar is shown only to users with the modify right.
        mLlTotal.setVisibility(haveModifyPermission?View.VISIBLE:View.GONE);
        mManagementPresenter = new InventoryManagementPresenterImpl(this);
    }

    private void initData() {
        is_spare = SharedPreUtil.getPreferBool("is_spare", true);
        String filter = mEditSearchBar.getText().toString();
        if (filter == null || filter.length() < 1) {
            filter = "";
        }
        // The dialog opened here is closed by queryGoodsListSuccess or showMessage.
        Base.getInstance().showProgressDialog(this);
        mManagementPresenter.queryGoodsList(mPageNo, mPageSize, filter);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(this);
        mLRvGoodsList.setLScrollListener(this);
        mEditSearchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the Enter key-down, so one press sends a single query rather than
                // one per down and up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mFilter = mEditSearchBar.getText().toString();
                    Base.getInstance().showProgressDialog(InventoryManagementActivity.this);
                    mManagementPresenter.queryGoodsList(mPageNo, mPageSize, mFilter);
                }
                // Returning false leaves the key unconsumed, so the edit text still handles it.
                return false;
            }
        });
    }


    @OnClick(R.id.search_bar_right_scan)
    void scanBarcode(View v) {
        // On runtime-permission Android versions the scan starts only if the camera permission is
        // already held; otherwise the permission is requested under code 2 and the tap ends there.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }

    }

    private void onScan() {
        // The scan intent is limited to this app's own package, so the scanner screen must live
        // inside this app; its result comes back under request code 1000 with the text in the
        // "result" extra.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory("android.intent.category.DEFAULT");
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, 1000);
    }

    /**
     * Opens goods details for one id, passing fixed values (store id -1, source 1, promotions off)
     * in a GoodDetailsPara under the "key_gooddetailsvalue" extra.
     */
    private void gotoGoodsDetails(int goodsId) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara para = new GoodDetailsPara();
        para.setGoodsId(goodsId);
        para.setStoreEid(-1);
        para.setFromId(1);
        para.setShowProm(false);
        intent.putExtra("key_gooddetailsvalue", para);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the quantity entry screen. It needs mCarStockGoodsDto set by the item tap
        // that opened the screen; if the screen was recreated meanwhile, the entry is dropped.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            if (mCarStockGoodsDto == null || mCommonAdapter == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            double bulkQty = bundle.getDouble("bulkQty", 0);
            int packQty = bundle.getInt("packQty", 0);
            // Figures that differ from the stored ones mark the row as recorded, so it displays
            // the entered u-quantities. For example, stored 2 packs and 0 bulk with an entry of 2
            // packs and 1.5 bulk: 1.5 differs from 0, so the record flag is set and the row shows
            // the entry.
            if (bulkQty != mCarStockGoodsDto.getBulkQty() || packQty != mCarStockGoodsDto.getPackQty()) {
                mCarStockGoodsDto.setRecord(true);
                mCarStockGoodsDto.setuPackQty(packQty);
                mCarStockGoodsDto.setuBulkQty(bulkQty);
                mCommonAdapter.notifyDataSetChanged();
                mManagementPresenter.update(mCarStockGoodsDto.getGoodsId(), packQty, bulkQty);
            } else if (bulkQty == mCarStockGoodsDto.getBulkQty() && packQty == mCarStockGoodsDto.getPackQty()) {
                mCarStockGoodsDto.setRecord(false);
                mCarStockGoodsDto.setuPackQty(packQty);
                mCarStockGoodsDto.setuBulkQty(bulkQty);
                mCommonAdapter.notifyDataSetChanged();
                mManagementPresenter.update(mCarStockGoodsDto.getGoodsId(), packQty, bulkQty);
            }
        } else if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                mFilter = bundle.getString("result");
                mEditSearchBar.setText(mFilter);
                // The scanned text is always put in the search box, but only texts of three or
                // more characters start a query. Null counts as length 0, so a two-character scan
                // fills the box and stops there.
                int length = mFilter == null ? 0 : mFilter.length();
                if (length < 3) {
                    return;
                }
                Base.getInstance().showProgressDialog(this);
                mManagementPresenter.queryGoodsList(mPageNo, mPageSize, mFilter);
            } else {
                // A result intent with no extras ends in the no-result toast.
                Toast.makeText(this, "抱歉,未扫描到结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showLoadingProgress(boolean show) {
        if (show) {
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void showMessage(String message) {
        // Closes any open progress dialog before showing the toast, so a message also ends a
        // loading step.
        Base.getInstance().closeProgressDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryGoodsListSuccess(final List<QueryStockGoodsListResponse.CarStockGoodsDto> dtos) {
        Base.getInstance().closeProgressDialog();
        // Each successful query replaces both this adapter and the list's wrapping adapter with
        // new ones over the returned list.
        mCommonAdapter = new CommonAdapter<QueryStockGoodsListResponse.CarStockGoodsDto>(this, R.layout.item_cx_goods, dtos) {
            @Override
            protected void convert(ViewHolder holder, final QueryStockGoodsListResponse.CarStockGoodsDto goodsBean, int position) {
                ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.cx_goods_img);/* 商品图片*/
                ImageView stateImg = ((ImageView) holder.getConvertView().findViewById(R.id.cx_goods_state));/* 商品状态*/
                ImageView record=((ImageView) holder.getConvertView().findViewById(R.id.cx_goods_store_record));
                ImageView to_detailImg1 = ((ImageView) holder.getConvertView().findViewById(R.id.cx_goods_to_detail1));
                ImageView to_detailImg2=((ImageView)holder.getConvertView().findViewById(R.id.cx_goods_to_details2));/*暂时用不上*/
                ImageView to_detailImg3=((ImageView)holder.getConvertView().findViewById(R.id.cx_goods_to_details3));/*商品详情*/
                View v_space = holder.getConvertView().findViewById(R.id.v_space);

                TextView name = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_name);/* 商品名称*/
                TextView spce = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_spce);/* 商品规格*/
                TextView barcode = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_barcode);/* 条码*/
                TextView store_qty = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_store_qty);/* 在库库存*/
                TextView ongoods_qty = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_ongoods_qty);/* 在途库存*/
                TextView return_qty = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_return_qty);/* 待退库存*/
                RelativeLayout rl_state = (RelativeLayout) holder.getConvertView().findViewById(R.id.cx_goods_rl_state);
                if (!is_spare) {
                    goodsImg.setVisibility(View.VISIBLE);
                    v_space.setVisibility(View.VISIBLE);
                    // Without the is_spare preference, the row loads its picture from the goods
                    // picture URL into the image view.
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), goodsImg, -1);
                } else {
                    goodsImg.setVisibility(View.GONE);
                    v_space.setVisibility(View.GONE);
                }
                // On this screen each row shows only stock on hand and, for users with the modify
                // right, the detail icon; in-transit, return, state and the other detail icons
                // stay hidden.
                store_qty.setVisibility(View.VISIBLE);
                record.setVisibility(goodsBean.isRecord()?View.VISIBLE:View.GONE);
                to_detailImg1.setVisibility(View.GONE);
                to_detailImg2.setVisibility(View.GONE);
                to_detailImg3.setVisibility(haveModifyPermission?View.VISIBLE:View.GONE);
                ongoods_qty.setVisibility(View.GONE);

                stateImg.setVisibility(View.GONE);
                return_qty.setVisibility(View.GONE);
                rl_state.setVisibility(View.GONE);

                name.setText(goodsBean.getGoodsName());
                spce.setText("规格：" + goodsBean.getSpec());
                barcode.setText("条码：" + goodsBean.getBarCode());
                // Recorded rows show the entered u-quantities, and other rows show the stored
                // ones. Each non-zero part is formatted and followed by its unit; when both are
                // zero, both units are printed with a formatted 0. With units P and B, pack 3 and
                // bulk 0 gives the formatted 3 then P.
                StringBuilder builder = new StringBuilder();
                if(!goodsBean.isRecord()) {
                    if (goodsBean.getPackQty() != 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackQty()) + goodsBean.getPackUnit());
                    }
                    if (goodsBean.getBulkQty() != 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkQty()) + goodsBean.getBulkUnit());
                    }
                    if (goodsBean.getBulkQty() == 0 && goodsBean.getPackQty() == 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(0) + goodsBean.getPackUnit());
                        builder.append(FormatUtil.formatDoubleValueUselessZero(0) + goodsBean.getBulkUnit());
                    }
                }else {
                    if (goodsBean.getuPackQty() != 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getuPackQty()) + goodsBean.getPackUnit());
                    }
                    if (goodsBean.getuBulkQty() != 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getuBulkQty()) + goodsBean.getBulkUnit());
                    }
                    if (goodsBean.getuBulkQty() == 0 && goodsBean.getuPackQty() == 0) {
                        builder.append(FormatUtil.formatDoubleValueUselessZero(0) + goodsBean.getPackUnit());
                        builder.append(FormatUtil.formatDoubleValueUselessZero(0) + goodsBean.getBulkUnit());
                    }
                }

                store_qty.setText(builder.toString());
                // The detail icon opens goods details for users whose row tap would otherwise open
                // quantity entry.
                to_detailImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        gotoGoodsDetails(goodsBean.getGoodsId());

                    }
                });

            }


        };
        final LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, mCommonAdapter);
        mLRvGoodsList.setAdapter(lRecyclerViewAdapter);
        mLRvGoodsList.refreshComplete();
        mCommonAdapter.notifyDataSetChanged();
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the dtos list this adapter was built over; the tapped row is
                // kept so onActivityResult can update it when the entry screen returns.
                mCarStockGoodsDto = dtos.get(position);
                if(haveModifyPermission) {
                    // The entry screen receives a separate GoodsBean. It is prefilled with the
                    // entered quantities if the row is already recorded and with the stored ones
                    // otherwise, so reopening a changed row starts from the last entry.
                    CXOrderDetailsResponse.GoodsBean goodsBean = new CXOrderDetailsResponse.GoodsBean();
                    if(mCarStockGoodsDto.isRecord()) {
                        goodsBean.setBulkQty(mCarStockGoodsDto.getuBulkQty());
                        goodsBean.setPackQty(mCarStockGoodsDto.getuPackQty());
                    }else {
                        goodsBean.setBulkQty(mCarStockGoodsDto.getBulkQty());
                        goodsBean.setPackQty(mCarStockGoodsDto.getPackQty());
                    }
                    goodsBean.setBulkUnit(mCarStockGoodsDto.getBulkUnit());
                    goodsBean.setPackUnit(mCarStockGoodsDto.getPackUnit());
                    goodsBean.setGoodsName(mCarStockGoodsDto.getGoodsName());
                    goodsBean.setBarCode(mCarStockGoodsDto.getBarCode());
                    goodsBean.setSpec(mCarStockGoodsDto.getSpec());
                    Intent intent = new Intent(InventoryManagementActivity.this, CXDataInputActivity.class);
                    Bundle bundle = new Bundle();
                    // Opened with type 2, and the result returns under request code 2, which
                    // onActivityResult matches.
                    bundle.putInt("type", 2);
                    bundle.putString("title", "录入");
                    bundle.putSerializable("goodsBean", goodsBean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }else {
                    // Users without the modify right only get the goods detail screen.
                    gotoGoodsDetails(mCarStockGoodsDto.getGoodsId());
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void saveSuccess() {
        showMessage("保存成功！");
        finish();
    }

    @Override
    public void updateSuccess(int types) {
        mTvTypes.setText("种类数：" + types);
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        mManagementPresenter.save();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    @Override
    public void onBottom() {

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
}
