/*
 * Shows the goods chosen for a return-to-warehouse request as a paged list, lets the user change
 * each item's return quantity, and then submits and prints the request. The presenter loads pages
 * and reports back through queryGoodsListSuccess, which builds the list adapter on the first
 * response. A row tap or the edit icon goes through modify, which remembers the row and opens a
 * quantity entry screen. onActivityResult checks the entered quantity against that row's stock and
 * reports accepted values to the presenter. The commit button sends the request; commitSuccess
 * prints the bill, broadcasts the result and closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.app.Activity;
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
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CXDataInputActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

public class ReturnStockApplyGoodsActivity extends BaseActivity implements ReturnStockApplyGoodsView, NewHeader.OnHeaderButtonClickListener, LRecyclerView.LScrollListener {

    @BindView(R.id.return_stock_apply_header)
    NewHeader mHeader;
    @BindView(R.id.lrv_goods_list)
    LRecyclerView mLrvGoodsList;
    @BindView(R.id.tv_total_types)
    TextView mTvTotalTypes;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Paging state: mPageNo is the next page to ask for, and it starts at 1 with 10 rows per page.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Passed unchanged to every queryGoodsList call. It comes from the launching intent and
     * defaults to 1.
     */
    private int mType = 1;
    private CommonAdapter mCommonAdapter;
    private ReturnStockManagePresenterImpl mStockManagePresenter;
    /**
     * Request notes and target stock id from the launching intent, sent with the commit. The stock
     * id is -1 when the extra is absent.
     */
    private String mNotes = "";
    private int mStockId = -1;
    /**
     * Starts true, so onBottom loads no further page until a response says there is more.
     */
    private boolean isLastPage = true;
    /**
     * Read from shared preferences in initData. While it is true, goods images are hidden.
     */
    private boolean is_spare = true;
    @BindView(R.id.cx_bottom_ll_total)
    LinearLayout mCxBottomLlTotal;
    @BindView(R.id.cx_ongoods_empty)
    LinearLayout mLlNoRecordRoot;
    /**
     * The row whose quantity is being edited. modify sets it before the entry screen opens, and
     * onActivityResult reads it.
     */
    private QueryClearanceGoodsListResponse.ClearanceGoodsDto mClearanceGoodsDto;
    private CXOrderDetailsResponse.GoodsBean mGoodsBean;
    private String mReasonStr = "";
    private String stockName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat);
        setContentView(R.layout.activity_return_stock_apply_goods);
        ButterKnife.bind(this);
        // This timestamp is taken once per screen instance and joined with the IMEI as the commit
        // key, so every commit tap from this instance sends the same key.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // The order matters: the extras must be read before initData queries with mType and
        // mReasonStr, and initUi must create the presenter before initData uses it.
        receiveData();
        initUi();
        initData();
        initListener();
    }

    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so mNotes and mReasonStr can become
            // null even though they start as empty strings.
            mType = bundle.getInt("type", 1);
            mNotes = bundle.getString("notes");
            mStockId = bundle.getInt("stockId", -1);
            stockName = bundle.getString("stockName");
            mReasonStr = bundle.getString("ret_reason");
        }
    }

    private void initUi() {
        mLrvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mLrvGoodsList.setItemAnimator(new DefaultItemAnimator());
        mLrvGoodsList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mLrvGoodsList.setRefreshProgressStyle(22);
        // Pull-to-refresh is turned off, so only onBottom's paging drives loading from the list.
        mLrvGoodsList.setPullRefreshEnabled(false);
        mLrvGoodsList.setEmptyView(mLlNoRecordRoot);
        mHeader.setRightVisibility(View.GONE);
        // The presenter gets this activity both as its context and as its view, and its callbacks
        // land in the methods below.
        mStockManagePresenter = new ReturnStockManagePresenterImpl(this, this);
    }

    private void initData() {
        is_spare = SharedPreUtil.getPreferBool("is_spare", true);
        mStockManagePresenter.queryGoodsList(mPageNo, mPageSize, mType, mReasonStr);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(this);
        mLrvGoodsList.setLScrollListener(this);
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Sends the notes and stock id. The presenter supplies the goods list itself, since none
        // is passed here.
        mStockManagePresenter.commit(Constant.IMEI + Constant.CURRENT_TIME, mNotes, mStockId);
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
        // Restarts from page 1 with the same type and reason filter.
        mPageNo = 1;
        mStockManagePresenter.queryGoodsList(mPageNo, mPageSize, mType, mReasonStr);
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onBottom() {
        // At the bottom of the list, the next page is loaded only when the last response was not
        // the final page. Otherwise the loading footer is simply closed.
        if (!isLastPage) {
            mPageNo += 1;
            mStockManagePresenter.queryGoodsList(mPageNo, mPageSize, mType, mReasonStr);
        } else {
            mLrvGoodsList.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        if (isShow)
            Base.getInstance().showProgressDialog(this);
        else
            Base.getInstance().closeProgressDialog();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryGoodsListSuccess(@NonNull final QueryClearanceGoodsListResponse response, boolean isLastPage) {
        // The presenter decides whether this is the final page, and onBottom checks that flag.
        this.isLastPage = isLastPage;
        // The kinds count shows only the rows in this response, not a running total across pages.
        mTvTotalTypes.setText("种类数： " + response.getRows().size());
        // The rows are copied into a new list, and the adapter and its click handlers hold on to
        // this list.
        final List<QueryClearanceGoodsListResponse.ClearanceGoodsDto> goodsDtos = new ArrayList<>();
        goodsDtos.addAll(response.getRows());
        // Seeds the edited quantities (c-prefixed) from the stock quantities, so an unedited row
        // reports its full stock.
        setGoodsQty(goodsDtos);
        // Only the first response creates the adapter and its listeners. Later responses refresh
        // the existing adapter.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<QueryClearanceGoodsListResponse.ClearanceGoodsDto>(this, R.layout.item_cx_goods, goodsDtos) {
                @Override
                protected void convert(ViewHolder holder, final QueryClearanceGoodsListResponse.ClearanceGoodsDto goodsDto, final int position) {
                    ImageView goodsImg = holder.getConvertView().findViewById(R.id.cx_goods_img);
                    ImageView editImg = holder.getConvertView().findViewById(R.id.cx_goods_edit);
                    ImageView deleteImg = holder.getConvertView().findViewById(R.id.cx_goods_delete);
                    RelativeLayout rl_state = holder.getConvertView().findViewById(R.id.cx_goods_rl_state);
                    ImageView stateImg = holder.getConvertView().findViewById(R.id.cx_goods_state);
                    ImageView to_detailImg2 = holder.getConvertView().findViewById(R.id.cx_goods_to_details2);
                    ImageView to_detailImg3 = holder.getConvertView().findViewById(R.id.cx_goods_to_details3);
                    ImageView return_record = holder.getConvertView().findViewById(R.id.cx_goods_return_record);
                    TextView name = holder.getConvertView().findViewById(R.id.cx_goods_name);
                    TextView spce = holder.getConvertView().findViewById(R.id.cx_goods_spce);
                    TextView barcode = holder.getConvertView().findViewById(R.id.cx_goods_barcode);
                    TextView store_qty = holder.getConvertView().findViewById(R.id.cx_goods_store_qty);
                    TextView ongoods_qty = holder.getConvertView().findViewById(R.id.cx_goods_ongoods_qty);
                    TextView return_qty = holder.getConvertView().findViewById(R.id.cx_goods_return_qty);
                    store_qty.setVisibility(View.GONE);
                    ongoods_qty.setVisibility(View.GONE);
                    return_qty.setVisibility(View.VISIBLE);
                    deleteImg.setVisibility(View.VISIBLE);
                    editImg.setVisibility(View.VISIBLE);
                    rl_state.setVisibility(View.INVISIBLE);
                    to_detailImg3.setVisibility(View.VISIBLE);
                    // The return-record icon marks rows whose quantity the user has changed
                    // (isRecord set in onActivityResult).
                    return_record.setVisibility(goodsDto.isRecord() ? View.VISIBLE : View.GONE);
                    name.setText(goodsDto.getGoodsName());
                    spce.setText("规格：" + goodsDto.getSpec());
                    barcode.setText("条码：" + goodsDto.getBarcode());
                    StringBuilder builder = new StringBuilder();
                    // An edited row shows its edited quantities. Other rows show the stock
                    // quantities and copy them into the c fields again. A zero part is left out,
                    // so pack 2 box and bulk 0 shows only the box part. When both parts are zero,
                    // both units are shown with 0.
                    if (goodsDto.isRecord()) {
                        if (goodsDto.getcPackQty() != 0)
                            builder.append(FormatUtil.formatDoubleValueUselessZero(goodsDto.getcPackQty()) + goodsDto.getPackUnit());
                        if (goodsDto.getcBulkQty() != 0)
                            builder.append(FormatUtil.formatDoubleValueUselessZero(goodsDto.getcBulkQty()) + goodsDto.getBulkUnit());
                    } else {
                        goodsDto.setcBulkQty(goodsDto.getBulkQty());
                        goodsDto.setcPackQty(goodsDto.getPackQty());
                        if (goodsDto.getPackQty() != 0)
                            builder.append(FormatUtil.formatDoubleValueUselessZero(goodsDto.getPackQty()) + goodsDto.getPackUnit());
                        if (goodsDto.getBulkQty() != 0)
                            builder.append(FormatUtil.formatDoubleValueUselessZero(goodsDto.getBulkQty()) + goodsDto.getBulkUnit());
                        if (goodsDto.getBulkQty() == 0 && goodsDto.getPackQty() == 0) {
                            builder.append(FormatUtil.formatDoubleValueUselessZero(0.0) + goodsDto.getPackUnit());
                            builder.append(FormatUtil.formatDoubleValueUselessZero(0.0) + goodsDto.getBulkUnit());
                        }
                    }
                    return_qty.setText(builder.toString());
                    // Images are loaded only when is_spare is false. FileServiceUtil builds the
                    // URL from the row's picUrl.
                    if (!is_spare) {
                        goodsImg.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsDto.getPicUrl(), null, 0), goodsImg, -1);
                    } else {
                        goodsImg.setVisibility(View.GONE);
                    }
                    // Opens the goods detail screen for this goods id, with store -1, from-id 1
                    // and promotions hidden.
                    to_detailImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReturnStockApplyGoodsActivity.this, GoodsDetailsActivity.class);
                            GoodDetailsPara value = new GoodDetailsPara();
                            value.setGoodsId(goodsDto.getGoodsId());
                            value.setStoreEid(-1);
                            value.setFromId(1);
                            value.setShowProm(false);
                            intent.putExtra("key_gooddetailsvalue", value);
                            startActivity(intent);
                        }
                    });
                    // Builds the bean for the entry screen from the edited quantities if the row
                    // was edited, or else from the stock quantities, so the screen opens with the
                    // value the row currently shows.
                    editImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CXOrderDetailsResponse.GoodsBean bean = new CXOrderDetailsResponse.GoodsBean();
                            if (goodsDto.isRecord()) {
                                bean.setBulkQty(goodsDto.getcBulkQty());
                                bean.setPackQty(goodsDto.getcPackQty());
                            } else {
                                bean.setBulkQty(goodsDto.getBulkQty());
                                bean.setPackQty(goodsDto.getPackQty());
                            }
                            bean.setBulkUnit(goodsDto.getBulkUnit());
                            bean.setPackUnit(goodsDto.getPackUnit());
                            bean.setGoodsName(goodsDto.getGoodsName());
                            bean.setBarCode(goodsDto.getBarcode());
                            bean.setSpec(goodsDto.getSpec());
                            modify(goodsDto, bean);
                        }
                    });
                    deleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index position - 1 is removed from the local list and also passed to
                            // the presenter's delete, so both lists must stay in the same order
                            // for the same goods to go.
                            goodsDtos.remove(position - 1);
                            mTvTotalTypes.setText("种类数： " + goodsDtos.size());
                            mStockManagePresenter.delete(position - 1);
                            mLrvGoodsList.refreshComplete();
                            mCommonAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            // The list is wrapped in LRecyclerViewAdapter, which provides the item click callback
            // below.
            final LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(this, mCommonAdapter);
            mLrvGoodsList.setAdapter(recyclerViewAdapter);
            mLrvGoodsList.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            recyclerViewAdapter.setOnItemClickListener(new com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A row tap does the same as the edit icon: it opens quantity entry seeded
                    // with the shown quantities.
                    QueryClearanceGoodsListResponse.ClearanceGoodsDto rowsBean = goodsDtos.get(position);
                    CXOrderDetailsResponse.GoodsBean bean = new CXOrderDetailsResponse.GoodsBean();
                    if (rowsBean.isRecord()) {
                        bean.setBulkQty(rowsBean.getcBulkQty());
                        bean.setPackQty(rowsBean.getcPackQty());
                    } else {
                        bean.setBulkQty(rowsBean.getBulkQty());
                        bean.setPackQty(rowsBean.getPackQty());
                    }
                    bean.setBulkUnit(rowsBean.getBulkUnit());
                    bean.setPackUnit(rowsBean.getPackUnit());
                    bean.setGoodsName(rowsBean.getGoodsName());
                    bean.setBarCode(rowsBean.getBarcode());
                    bean.setSpec(rowsBean.getSpec());
                    modify(rowsBean, bean);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            mLrvGoodsList.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the stock pack and bulk quantities into the edited fields for every row. A null list
     * is ignored.
     */
    private void setGoodsQty(List<QueryClearanceGoodsListResponse.ClearanceGoodsDto> goodsDtos) {
        if (goodsDtos != null) {
            for (QueryClearanceGoodsListResponse.ClearanceGoodsDto clearanceGoodsDto : goodsDtos) {
                clearanceGoodsDto.setcBulkQty(clearanceGoodsDto.getBulkQty());
                clearanceGoodsDto.setcPackQty(clearanceGoodsDto.getPackQty());
            }
        }
    }

    @Override
    public void commitSuccess(CommitSuccessResponse response) {
        // The confirmation toast is shown for 2000 ms before printing starts.
        ToastShow.showMyToast(this, "退仓申请已提交，正在等待审核......！", 2000);
        print(response);
        // Broadcasts the return_stock_success action so that listeners elsewhere can react, and
        // then closes this screen.
        sendBroadcast(new Intent("return_stock_success"));
        finish();
    }

    private void print(CommitSuccessResponse response) {

        // Printing is skipped when the response is null. Otherwise the bill takes its sheet id and
        // date from the response, the vendor name from the session, and the stock name from the
        // launching intent.
        if (response != null) {
            BillBean bb = new BillBean();
            bb.setBillTitel("退仓单");
            bb.setWholesalerName(Session.instance().getUser().getVenderName());
            bb.setSheetId(response.getSheetId());
            bb.setBillDate(response.getBuildDate());
            bb.setStockName(stockName);
            // Prints the presenter's own clearance list, not this screen's adapter list, with the
            // final argument 1.
            mStockManagePresenter.print(this, bb, mStockManagePresenter.getListClearAnce(), 1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one modify uses. Any other result is ignored.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // mClearanceGoodsDto is set by the row tap that opened the entry screen; if
                    // this screen was recreated meanwhile, it is null and the entry is dropped.
                    if (data != null && mClearanceGoodsDto != null) {
                        Bundle bundle = data.getExtras();
                        // The entry screen returns the bulk quantity as a double and the pack
                        // quantity as an int. A missing extra counts as 0.
                        double bulkQty = bundle.getDouble("bulkQty", 0.00);
                        int packQty = bundle.getInt("packQty", 0);
                        // A zero entry is rejected, and the row and presenter stay unchanged.
                        if (packQty == 0 && bulkQty == 0) {
                            showMessage("退仓数量不能为零！");
                        } else if (mClearanceGoodsDto.getBulkQty() == bulkQty && mClearanceGoodsDto.getPackQty() == packQty) {
                            mClearanceGoodsDto.setRecord(false);
                            mCommonAdapter.notifyDataSetChanged();
                            mStockManagePresenter.update(mClearanceGoodsDto.getGoodsId(), mClearanceGoodsDto.getPackQty(), mClearanceGoodsDto.getBulkQty());
                        } else if (mClearanceGoodsDto.getPackQty() < 0 || mClearanceGoodsDto.getBulkQty() < 0) {
                            showMessage("退仓数量不允许大于车仓数量！" + "当前库存数量：" + FormatUtil.formatDoubleValueUselessZero(mClearanceGoodsDto.getPackQty()) + mClearanceGoodsDto.getPackUnit()
                                    + FormatUtil.formatDoubleValueUselessZero(mClearanceGoodsDto.getBulkQty()) + mClearanceGoodsDto.getBulkUnit());
                        } else {
                            // Both sides are compared in bulk units, counting each pack as
                            // packUnitQty bulk units. For example, with 12 per pack and stock of 2
                            // packs and 5 bulk, the old total is 29. An entry of 1 pack and 10
                            // bulk (22) is accepted, and 3 packs and 0 bulk (36) is rejected.
                            double oldTotalQty = mClearanceGoodsDto.getBulkQty() + (mClearanceGoodsDto.getPackQty() * mClearanceGoodsDto.getPackUnitQty());
                            double newTotalQty = bulkQty + (packQty * mClearanceGoodsDto.getPackUnitQty());
                            // An accepted entry sets the edited flag and the c quantities, redraws
                            // the list and tells the presenter the new pack and bulk values for
                            // this goods id.
                            if (oldTotalQty - newTotalQty >= 0) {
                                mClearanceGoodsDto.setRecord(true);
                                mClearanceGoodsDto.setcBulkQty(bulkQty);
                                mClearanceGoodsDto.setcPackQty(packQty);
                                mCommonAdapter.notifyDataSetChanged();
                                mStockManagePresenter.update(mClearanceGoodsDto.getGoodsId(), mClearanceGoodsDto.getcPackQty(), mClearanceGoodsDto.getcBulkQty());
                            } else {
                                showMessage("退仓数量不允许大于车仓数量！" + "当前库存数量：" + FormatUtil.formatDoubleValueUselessZero(mClearanceGoodsDto.getPackQty()) + mClearanceGoodsDto.getPackUnit()
                                        + FormatUtil.formatDoubleValueUselessZero(mClearanceGoodsDto.getBulkQty()) + mClearanceGoodsDto.getBulkUnit());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Keeps the row and bean in fields, because the result comes back later in onActivityResult
     * rather than to this call.
     */
    private void modify(QueryClearanceGoodsListResponse.ClearanceGoodsDto goodsDto, CXOrderDetailsResponse.GoodsBean bean) {
        mClearanceGoodsDto = goodsDto;
        mGoodsBean = bean;
        Intent intent = new Intent(ReturnStockApplyGoodsActivity.this, CXDataInputActivity.class);
        Bundle bundle = new Bundle();
        // Entry mode 3 with the bean serialized into the extras. Request code 2 must match the
        // case in onActivityResult.
        bundle.putInt("type", 3);
        bundle.putString("title", "录入");
        bundle.putSerializable("goodsBean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }
}
