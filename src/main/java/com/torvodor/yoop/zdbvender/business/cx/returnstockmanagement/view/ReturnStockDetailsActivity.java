/*
 * Shows one return-to-warehouse sheet. onCreate reads the sheet id from the launching intent, sets
 * up the goods list and the presenter, then asks the presenter to query that sheet. The presenter
 * answers through onQuerySuccess, which fills the header texts and status label, binds the goods
 * rows to an adapter, and stores the response as the print icon's tag. Tapping a goods row opens
 * that goods' detail screen. Tapping the print icon turns the stored response into a bill and
 * hands it to the presenter to print.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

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
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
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

public class ReturnStockDetailsActivity extends BaseActivity implements ReturnStockDetailsView, NewHeader.OnHeaderButtonClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.cxorder_details_header)
    NewHeader mHeader;
    @BindView(R.id.cxorder_details_creat_time)
    TextView mTvCreatTime;
    @BindView(R.id.cxorder_details_print)
    ImageView mImgPrint;
    @BindView(R.id.cxorder_details_sheetid)
    TextView mTvSheetid;
    @BindView(R.id.cxorder_details_types)
    TextView mTypes;
    @BindView(R.id.cxorder_details_tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.cxorder_details_retrurn_warehouse)
    TextView mTvRetrurnWarehouse;
    @BindView(R.id.cxorder_details_notes)
    TextView mTvNotes;
    @BindView(R.id.cxorder_details_goods_list)
    LRecyclerView mLRvGoodsList;
    @BindView(R.id.cxorder_details_state)
    TextView mCxorderDetailsState;
    /**
     * Given to the list as its empty view, so it shows in place of the rows when the sheet has no
     * goods.
     */
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;


    /**
     * Created in initUi, so initData, which uses it, must run after initUi.
     */
    private ReturnStockManagePresenterImpl mStockManagePresenter;
    /**
     * Stays 0 when the intent carries no extras, and becomes -1 when the extras lack the "sheetId"
     * key; either value is still sent to the query.
     */
    private long mSheetId;
    /**
     * When true, goods pictures and their spacer are hidden in every row. It is re-read from
     * preferences in initData, with true as the default.
     */
    private boolean  is_spare=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_stock_details);
        ButterKnife.bind(this);
        // Order matters: receiveData sets mSheetId and initUi creates the presenter, and initData
        // needs both.
        receiveData();
        initUi();
        initData();
        initListener();

    }


    /**
     * 获取传递过来的数据
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mSheetId = bundle.getLong("sheetId", -1);
        }
    }

    private void initUi() {
        mLRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mLRvGoodsList.setItemAnimator(new DefaultItemAnimator());
        mLRvGoodsList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mLRvGoodsList.setRefreshProgressStyle(22);  //设置刷新样式
        mHeader.setRightVisibility(View.GONE);
        // Pull-to-refresh is off; the sheet is loaded once in initData.
        mLRvGoodsList.setPullRefreshEnabled(false);
        mLRvGoodsList.setEmptyView(mLlNoRecordRoot);

        // The activity serves both as the Context and as the view that receives the presenter's
        // callbacks.
        mStockManagePresenter = new ReturnStockManagePresenterImpl(this, this);
    }

    private void initData() {
        is_spare=SharedPreUtil.getPreferBool("is_spare",true);
        // The result comes back through onQuerySuccess; loading and error text go through
        // showLoadingProgress and showMessage.
        mStockManagePresenter.queryOrderDetails(mSheetId);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(this);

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


    /**
     * Builds a new adapter on each call, so a repeated query replaces the list rather than
     * appending to it.
     */
    @Override
    public void onQuerySuccess(@NonNull final CXOrderDetailsResponse detailsResponse) {
        mTvCreatTime.setText(detailsResponse.getCreateDate());
        mTvSheetid.setText("单号：" + detailsResponse.getSheetId());
        // The kind count is the number of item rows, e.g. three items show 种类数：3.
        mTypes.setText("种类数：" + detailsResponse.getItems().size());
        mTvRetrurnWarehouse.setText(detailsResponse.getStockName());
        // Blank notes hide the whole note row instead of leaving an empty value beside its label.
        if (StringUtil.isBlank(detailsResponse.getNotes())){
            findViewById(R.id.rl_note).setVisibility(View.GONE);
        }else {
            mTvNotes.setText(detailsResponse.getNotes());
        }
        // Only statuses 0, 1 and 4 have a label; any other status hides the label.
        if (detailsResponse.getStatus() == 0) {
            mCxorderDetailsState.setText("待审核");
        } else if (detailsResponse.getStatus() ==1) {
            mCxorderDetailsState.setText("已审核");
        } else if (detailsResponse.getStatus() == 4) {
            mCxorderDetailsState.setText("已取消");
        } else {
            mCxorderDetailsState.setVisibility(View.GONE);
        }

        // item_cx_goods is a layout shared with other screens. This screen hides its stock,
        // on-goods, state and detail-arrow parts and shows only the return quantity.
        CommonAdapter<CXOrderDetailsResponse.GoodsBean> commonAdapter = new CommonAdapter<CXOrderDetailsResponse.GoodsBean>(this, R.layout.item_cx_goods, detailsResponse.getItems()) {
            @Override
            protected void convert(ViewHolder holder, CXOrderDetailsResponse.GoodsBean goodsBean, int position) {
                ImageView goodsImg = holder.getConvertView().findViewById(R.id.cx_goods_img);
                ImageView stateImg = holder.getConvertView().findViewById(R.id.cx_goods_state);
                ImageView to_detailImg = holder.getConvertView().findViewById(R.id.cx_goods_to_details2);
                View vSpace = holder.getConvertView().findViewById(R.id.v_space);
                TextView name = holder.getConvertView().findViewById(R.id.cx_goods_name);
                TextView spce = holder.getConvertView().findViewById(R.id.cx_goods_spce);
                TextView barcode = holder.getConvertView().findViewById(R.id.cx_goods_barcode);
                TextView store_qty = holder.getConvertView().findViewById(R.id.cx_goods_store_qty);
                TextView ongoods_qty = holder.getConvertView().findViewById(R.id.cx_goods_ongoods_qty);
                TextView return_qty = holder.getConvertView().findViewById(R.id.cx_goods_return_qty);
                RelativeLayout rl_state = holder.getConvertView().findViewById(R.id.cx_goods_rl_state);
                // The is_spare flag is read at bind time, so its value from initData applies to
                // every row.
                if (!is_spare) {
                    goodsImg.setVisibility(View.VISIBLE);
                    vSpace.setVisibility(View.VISIBLE);
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(),null,0), goodsImg,-1);
                }else{
                    goodsImg.setVisibility(View.GONE);
                    vSpace.setVisibility(View.GONE);
                }

                return_qty.setVisibility(View.VISIBLE);
                store_qty.setVisibility(View.GONE);
                ongoods_qty.setVisibility(View.GONE);
                stateImg.setVisibility(View.GONE);
                to_detailImg.setVisibility(View.GONE);

                rl_state.setVisibility(View.GONE);
                name.setText(goodsBean.getGoodsName());
                spce.setText("规格：" + goodsBean.getSpec());
                barcode.setText("条码：" + goodsBean.getBarCode());
                // Pack text comes first, then bulk text, each added only when that quantity is
                // non-zero, with no separator between them. E.g. pack 2 and bulk 3 give the pack
                // amount and unit followed directly by the bulk amount and unit. If both are 0, a
                // zero is shown for each unit.
                StringBuilder builder = new StringBuilder();
                if (goodsBean.getPackQty()!=0) {
                    builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getPackQty())+goodsBean.getPackUnit());
                }
                if (goodsBean.getBulkQty()!=0) {
                    builder.append(FormatUtil.formatDoubleValueUselessZero(goodsBean.getBulkQty())+goodsBean.getBulkUnit());
                }
                if (0==goodsBean.getBulkQty()&&0==goodsBean.getPackQty()) {
                    builder.append(FormatUtil.formatDoubleValueUselessZero(0)+goodsBean.getPackUnit());
                    builder.append(FormatUtil.formatDoubleValueUselessZero(0)+goodsBean.getBulkUnit());
                }
                return_qty.setText(builder.toString());

            }
        };

        // The wrapper adapter is what supplies row click callbacks to the list.
        final LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, commonAdapter);

        mLRvGoodsList.setAdapter(lRecyclerViewAdapter);
        mLRvGoodsList.refreshComplete();
        commonAdapter.notifyDataSetChanged();


        // Position is used directly as an index into the response's items, so it relies on the
        // wrapper reporting positions without header offsets.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ReturnStockDetailsActivity.this, GoodsDetailsActivity.class);
                GoodDetailsPara value = new GoodDetailsPara();
                value.setGoodsId(detailsResponse.getItems().get(position).getGoodsId());
                value.setStoreEid(-1);
                value.setFromId(1);
                value.setShowProm(false);
                // The goods detail screen receives its parameters as one object under this extra
                // key.
                intent.putExtra("key_gooddetailsvalue", value);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Stored here so the print click can rebuild the bill from the same response without
        // querying again.
        mImgPrint.setTag(detailsResponse);

    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onMiddleButtonClick() {

    }

    /**
     * The right header button is hidden in initUi, so no click is expected here.
     */
    @Override
    public void onRightButtonClick() {

    }

    @OnClick(R.id.cxorder_details_print)
    public void onViewClicked() {
        // The tag is null until onQuerySuccess has run, so a print tap before the details load
        // does nothing.
        CXOrderDetailsResponse detailsResponse = (CXOrderDetailsResponse) mImgPrint.getTag();
        if (detailsResponse == null) {
            return;
        }
        // The bill header takes the seller name from the current session, and the sheet id, date
        // and stock name from the loaded response.
        BillBean bb = new BillBean();
        bb.setBillTitel("退仓单");
        bb.setWholesalerName(Session.instance().getUser().getVenderName());
        bb.setSheetId(detailsResponse.getSheetId());
        bb.setBillDate(detailsResponse.getCreateDate());
        bb.setStockName(detailsResponse.getStockName());
        // The sheet's items are converted by the presenter into the list form its print call
        // takes.
        mStockManagePresenter.print(this, bb, mStockManagePresenter.getListClearAnce(detailsResponse.getItems()), 2);

    }

}
