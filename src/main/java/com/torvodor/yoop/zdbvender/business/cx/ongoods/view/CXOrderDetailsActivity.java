/*
 * Shows one order fetched by its sheet id: the header texts, a status label and a list with one
 * row per item. The user can open a goods detail page from a row or print the order as a bill.
 * onCreate binds the views, reads the sheet id from the intent extras, builds the list and the
 * presenter, then asks the presenter for the details. The presenter answers through
 * onQuerySuccess, showLoadingProgress and showMessage. The fetched response is stored as the print
 * icon's tag while rows bind, and the print handler reads it back from there, so printing depends
 * on at least one row having been bound.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.presenter.CXOnGoodsPresenterImpl;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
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

public class CXOrderDetailsActivity extends BaseActivity implements CXOrderDetailsView, NewHeader.OnHeaderButtonClickListener {

    @BindView(R.id.cxorder_details_header)
    NewHeader mCxorderDetailsHeader;
    @BindView(R.id.cxorder_details_creat_time)
    TextView mCxorderDetailsCreatTime;
    @BindView(R.id.cxorder_details_state)
    TextView mCxorderDetailsState;
    @BindView(R.id.cxorder_details_sheetid)
    TextView mCxorderDetailsSheetid;
    @BindView(R.id.cxorder_details_types)
    TextView mCxorderDetailsTypes;
    @BindView(R.id.cxorder_details_goods_list)
    LRecyclerView mCxorderDetailsGoodsList;
    @BindView(R.id.cxorder_details_print)
    ImageView mCxorderDetailsPrint;
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;
    @BindView(R.id.cxorder_details_warehouse)
    TextView mCxorderDetailsWarehouse;
    /**
     * Created in initUi with this activity as both context and view, so initUi must run before
     * initData uses it.
     */
    private CXOnGoodsPresenterImpl mCXOnGoodsPresenter;
    private long mSheetId;
    /**
     * Defaults to true, which hides goods images. initData overwrites it from shared preferences,
     * so rows are bound with the value read once at start-up.
     */
    private boolean is_spare=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cx_ongoods_order_detail);
        ButterKnife.bind(this);
        // The order matters: receiveData sets mSheetId before initData sends it, and initUi
        // creates the presenter that initData calls.
        receiveData();
        initUi();
        initData();
        initListener();
    }

    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras mSheetId stays 0. With extras but no sheetId key it becomes -1. Either
        // value is passed on to queryOrderDetails unchanged.
        if (bundle != null) {
            mSheetId = bundle.getLong("sheetId", -1);
        }
    }

    private void initUi() {
        mCxorderDetailsGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mCxorderDetailsGoodsList.setItemAnimator(new DefaultItemAnimator());
        mCxorderDetailsGoodsList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mCxorderDetailsGoodsList.setRefreshProgressStyle(22);
        mCxorderDetailsHeader.setRightVisibility(View.GONE);
        mCxorderDetailsGoodsList.setEmptyView(mLlNoRecordRoot);
        // With pull-to-refresh off, the order is loaded only once, from initData.
        mCxorderDetailsGoodsList.setPullRefreshEnabled(false);
        mCXOnGoodsPresenter=new CXOnGoodsPresenterImpl(this,this);
    }

    private void initData() {
        is_spare=SharedPreUtil.getPreferBool("is_spare", true);
        mCXOnGoodsPresenter.queryOrderDetails(mSheetId);
    }

    private void initListener() {
        mCxorderDetailsHeader.setHeaderClickListener(this);
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        if (isShow) {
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
    public void onQuerySuccess(@NonNull final CXOrderDetailsResponse detailsResponse) {
        mCxorderDetailsCreatTime.setText(detailsResponse.getCreateDate());
        mCxorderDetailsSheetid.setText("单号：" + detailsResponse.getSheetId());
        // The kind count is the number of item rows, not the sum of their quantities: three items
        // give 种类数：3 whatever their quantities are.
        mCxorderDetailsTypes.setText("种类数：" + detailsResponse.getItems().size());
        mCxorderDetailsWarehouse.setText(detailsResponse.getStockName());
        mCxorderDetailsState.setVisibility(View.VISIBLE);
        // Only statuses 0, 1 and 4 get a label. Any other status hides the label, which was made
        // visible just above.
        if (detailsResponse.getStatus() == 0) {
            mCxorderDetailsState.setText("待上货");
        } else if (detailsResponse.getStatus() == 1) {
            mCxorderDetailsState.setText("已上货");
        } else if (detailsResponse.getStatus() == 4) {
            mCxorderDetailsState.setText("已取消");
        } else {
            mCxorderDetailsState.setVisibility(View.GONE);
        }
        // The adapter is rebuilt from the response on each successful query and reads the same
        // items list as the kind count, so the two always agree.
        CommonAdapter<CXOrderDetailsResponse.GoodsBean> commonAdapter = new CommonAdapter<CXOrderDetailsResponse.GoodsBean>(this, R.layout.item_cx_goods, detailsResponse.getItems()) {
            @Override
            protected void convert(ViewHolder holder, CXOrderDetailsResponse.GoodsBean goodsBean, int position) {
                ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.cx_goods_img);
                ImageView stateImg = (ImageView) holder.getConvertView().findViewById(R.id.cx_goods_state);
                ImageView to_detailImg = (ImageView) holder.getConvertView().findViewById(R.id.cx_goods_to_details2);
                View vSpace= holder.getConvertView().findViewById(R.id.v_space);
                TextView name = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_name);
                TextView spce = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_spce);
                TextView barcode = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_barcode);
                TextView store_qty = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_store_qty);
                TextView ongoods_qty = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_ongoods_qty);
                TextView return_qty = (TextView) holder.getConvertView().findViewById(R.id.cx_goods_return_qty);
                RelativeLayout rl_state = (RelativeLayout) holder.getConvertView().findViewById(R.id.cx_goods_rl_state);

                // When is_spare is false, the image and its spacer are shown and the picture is
                // loaded from the URL FileServiceUtil builds from the goods' picUrl. Otherwise
                // both are hidden.
                if (!is_spare){
                    goodsImg.setVisibility(View.VISIBLE);
                    vSpace.setVisibility(View.VISIBLE);
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), goodsImg, -1);
                }else {
                    goodsImg.setVisibility(View.GONE);
                    vSpace.setVisibility(View.GONE);
                }

                // Of the row layout's quantity and state views, only the loaded quantity stays
                // visible. Rows are recycled, so every visibility is set on each bind.
                ongoods_qty.setVisibility(View.VISIBLE);
                store_qty.setVisibility(View.GONE);
                return_qty.setVisibility(View.GONE);
                stateImg.setVisibility(View.GONE);
                to_detailImg.setVisibility(View.GONE);
                rl_state.setVisibility(View.GONE);

                name.setText(goodsBean.getGoodsName());
                spce.setText("规格：" + goodsBean.getSpec());
                barcode.setText("条码：" + goodsBean.getBarCode());
                // The quantity text joins the pack part and the bulk part, each a formatted number
                // followed by its unit, with no separator between them. A part whose quantity is
                // zero is skipped: packQty 0 with bulkQty 3 shows only the bulk part, and both
                // zero leave the text empty.
                StringBuilder builder = new StringBuilder();
                if (goodsBean.getPackQty() != 0) {
                    builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackQty()) + goodsBean.getPackUnit());
                }
                if (goodsBean.getBulkQty() != 0) {
                    builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkQty()) + goodsBean.getBulkUnit());
                }
                ongoods_qty.setText(builder.toString());

                // The print icon gets the response only when a row binds, so an order with an
                // empty item list leaves the tag null and a print click does nothing.
                mCxorderDetailsPrint.setTag(detailsResponse);
            }
        };
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, commonAdapter);
        mCxorderDetailsGoodsList.setAdapter(lRecyclerViewAdapter);
        // Ends any refresh indicator the list may be showing.
        mCxorderDetailsGoodsList.refreshComplete();
        commonAdapter.notifyDataSetChanged();
        // position indexes getItems() directly, so a click maps to the item bound at that row. The
        // detail page opens with fixed values: store id -1, from id 1 and promotions hidden.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(CXOrderDetailsActivity.this,GoodsDetailsActivity.class);
                GoodDetailsPara value=new GoodDetailsPara();
                value.setGoodsId(detailsResponse.getItems().get(position).getGoodsId());
                value.setStoreEid(-1);
                value.setFromId(1);
                value.setShowProm(false);
                intent.putExtra("key_gooddetailsvalue",value);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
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

    @OnClick(R.id.cxorder_details_print)
    public void onViewClicked() {
        CXOrderDetailsResponse detailsResponse = (CXOrderDetailsResponse) mCxorderDetailsPrint.getTag();
        // nothing to print until the order details have been shown
        if (detailsResponse == null) {
            return;
        }
        // Builds the bill from the fetched order's sheet id and creation date plus the logged-in
        // user's vendor name. It then hands the bill to the presenter along with the items
        // converted by getListClearAnce and type 2.
        BillBean  bb = new BillBean();
        bb.setBillTitel("上货单");
        bb.setWholesalerName(Session.instance().getUser().getVenderName());
        bb.setSheetId(detailsResponse.getSheetId());
        bb.setBillDate(detailsResponse.getCreateDate());
        mCXOnGoodsPresenter.print(this,bb,mCXOnGoodsPresenter.getListClearAnce(detailsResponse.getItems()),2);
    }
}
