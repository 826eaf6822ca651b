/*
 * Shows the combination promotions that apply to a set of selected goods, limited to the promotion
 * rules the caller passed in. onCreate reads the extras and adds the current goods to the selected
 * list. It then posts that list to the combination-promotion service. The reply is turned into
 * goods rows, promotion header rows and matching rule rows in one list that backs the adapter.
 * Tapping a rule row looks up its promotion in the kept server result and opens
 * GoodsPromotionDetailsActivity. Both edit-status callbacks return false, and most other callbacks
 * do nothing.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.CustomerManager;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsChooseGiftDataItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsChooseGiftNoImageNoEditItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsDiscountsTitleItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketHeaderItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsMessageItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftLineItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.PromGoodsMsgItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.GoodsCombinationOfPreferentialDetailsViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.response.CombinationGoodsPromotionListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品促销详情列表.
 */
public class GoodsCombinationOfPreferentialDetailsActivity extends BaseActivity implements
        GoodsEditMarketItemView.MarketItemClickListener,
        GoodsEditMarketHeaderItemView.IGoodsEditMarketHeaderListener, GoodsEditListener {

    @BindView(R.id.combinationofpreferential_details_header)
    NewHeader combinationofpreferentialDetailsHeader;
    @BindView(R.id.rv_combinationofpreferential_details_list)
    RecyclerView rvCombinationofpreferentialDetailsList;

    private MultiItemTypeAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Flat row list backing mAdapter; the reply handler appends to it, and each row's view type
     * picks the delegate that draws it.
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    /**
     * Rules chosen by the caller. A promotion is shown only when one of its rules matches one of
     * these by both discid and proid, and each matching rule takes its gift list from here.
     */
    private List<PromRuleBean> mRuleList;
    /**
     * 已选的商品列表
     */
    private List<GoodsBean> mSelectGoodsList = new ArrayList<>();
    /**
     * Promotions from the last successful reply; marketItemClick searches it, and it stays null
     * until a reply has been handled.
     */
    private List<PromBean> mProDataList;

    /**
     * The current goods. If none is passed, it becomes a placeholder; during refresh it is
     * replaced by a value carrying only a name and picture.
     */
    private GoodsDataValue mGoodsData;

    /**
     * Sent to the service as the request's custid.
     */
    private long storeId = 0;
    private long sheetid = 0;
    private int stockid = 0;

    /**
     * Request code handed to GoodsPromotionDetailsActivity when a rule row is opened.
     */
    private static final int REQ_PROM_GIFT_NUMBER_EDIT_COM = 2004;


    /**
     * Packs every argument as an extra. Both lists are cast to Serializable, so a List
     * implementation that is not Serializable fails here with ClassCastException.
     */
    public static void startForResult(Context context, List<PromRuleBean> ruleBeanList, List<GoodsBean> goodsList,
                                      GoodsDataValue goodsDataValue, long storeid, long sheetid, int stockid) {
        Intent intent = new Intent(context, GoodsCombinationOfPreferentialDetailsActivity.class);
        intent.putExtra("rule_list", (Serializable) ruleBeanList);
        intent.putExtra("selectGoods", (Serializable) goodsList);
        intent.putExtra("store_id", storeid);
        intent.putExtra("stock_id", stockid);
        // goods_data is read back in initParams as the current goods.
        intent.putExtra("goods_data", goodsDataValue);
        intent.putExtra("sheet_id", sheetid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_combinationofpreferential_details_layout);
        ButterKnife.bind(this);
        // Order matters: initListener needs mAdapter from initView, and
        // addCurrentToSelectGoodsList must run after initParams and before the request, because
        // the request sends mSelectGoodsList as those two steps leave it.
        initParams();
        initView();
        initListener();
        initData();
        addCurrentToSelectGoodsList();
        getCombinationGoodsPromotionList(mSelectGoodsList);
    }

    /**
     * Kept in a field so onDestroy can cancel the request if it is still pending.
     */
    private Call<CombinationGoodsPromotionListResponse> getCombinationGoodsPromotionListCall;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached the request; otherwise the call is cancelled as the
        // screen is destroyed.
        if (getCombinationGoodsPromotionListCall != null) {
            getCombinationGoodsPromotionListCall.cancel();
        }
    }


    private void initParams() {
        Intent intent = getIntent();
        List<GoodsBean> goodsBeanList = (List<GoodsBean>) intent.getSerializableExtra("selectGoods");
        // Cleared before copying, so the list holds only the passed goods; a missing extra leaves
        // it empty.
        mSelectGoodsList.clear();
        if (goodsBeanList != null) {
            mSelectGoodsList.addAll(goodsBeanList);
        }
        // Missing ids default to 0 and are sent to the service unchanged.
        storeId = intent.getLongExtra("store_id", 0);
        sheetid = intent.getLongExtra("sheet_id", 0);
        stockid = intent.getIntExtra("stock_id", 0);
        mRuleList = (List<PromRuleBean>) intent.getSerializableExtra("rule_list");
        // With no extras, mGoodsData stays null, and addCurrentToSelectGoodsList then builds a
        // placeholder.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mGoodsData = (GoodsDataValue) extras.get("goods_data");
        }
    }


    private void initListener() {
        // Plain row taps do nothing; rule rows report taps through marketItemClick, since their
        // item view gets this activity as its listener.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        combinationofpreferentialDetailsHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            // The right header button has no action on this screen.
            @Override
            public void onRightButtonClick() {

            }
        });

    }

    private void initView() {
        // Each delegate draws one row view type; the header and market delegates also get this
        // activity as their listener.
        mAdapter = new MultiItemTypeAdapter<>(this, mListViewDatas);
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsItemView(this));
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsMessageItemView());
        mAdapter.addItemViewDelegate(new GoodsEditMarketHeaderItemView(this, this));
        mAdapter.addItemViewDelegate(new GoodsEditMarketItemView(this, this));
        mAdapter.addItemViewDelegate(new GoodsChooseGiftDataItem());
        mAdapter.addItemViewDelegate(new GoodsDiscountsTitleItem(this));
        mAdapter.addItemViewDelegate(new GoodsChooseGiftNoImageNoEditItemView());
        mAdapter.addItemViewDelegate(new GoodsGiftLineItemView());
        mAdapter.addItemViewDelegate(new PromGoodsMsgItemView());
        rvCombinationofpreferentialDetailsList.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView uses this wrapper as its adapter, so refresh notifies through it rather
        // than through mAdapter.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        rvCombinationofpreferentialDetailsList.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.color_d9d9d9)));
        rvCombinationofpreferentialDetailsList.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initData() {

    }


    @Override
    public void marketItemClick(int position) {
        // Assumes the tapped row's object bean is a PromRuleBean, as it is for the market rows
        // built in refresh.
        PromRuleBean ruleBean = (PromRuleBean) mListViewDatas.get(position).getObjectBean();
        PromBean promBean = null;
        //下面两个循环是为拿到 mProDataList 里面的引用值
        for (int j = 0; j < mProDataList.size(); j++) {
            List<PromRuleBean> ruleList = mProDataList.get(j).getDiscrules();
            for (int i = 0; i < ruleList.size(); i++) {
                // Matching by proid relies on refresh having copied each promotion's proid onto
                // its rules.
                if (ruleBean.getProid() == ruleList.get(i).getProid()) {
                    promBean = mProDataList.get(j);
                    break;
                }
            }
        }
        // disctype is narrowed from long to int and then shifted into the detail screen's show
        // types.
        int showType = changeShowType((int) ruleBean.getDisctype());
        long discId = ruleBean.getDiscid();

        // When no promotion in mProDataList holds the rule's proid, nothing opens.
        if (promBean != null) {
            GoodsPromotionDetailsActivity.startForResult(this, REQ_PROM_GIFT_NUMBER_EDIT_COM,
                    showType, mGoodsData, promBean, discId, false, CustomerManager.TYPE_ENTER_COMPROM);
        }

    }

    @Override
    public void lookAll() {

    }


    /**
     * Shifts disctype 1 to 5 onto show types 6 to 10; for example, 3 becomes 8. Any other value
     * gives 0.
     */
    private int changeShowType(int oldType) {
        int newType = 0;
        switch (oldType) {
            case 1:
                newType = 6;
                break;
            case 2:
                newType = 7;
                break;
            case 3:
                newType = 8;
                break;
            case 4:
                newType = 9;
                break;
            case 5:
                newType = 10;
                break;
        }
        return newType;
    }


    @Override
    public boolean getEditableStatus() {
        // Both edit checks answer false, so listeners querying this screen treat goods and gifts
        // as not editable.
        return false;
    }

    @Override
    public boolean getGiftEditableStatus() {
        return false;
    }

    @Override
    public void itemSwitch(BaseItemViewBean baseItemViewBean, int position, int length) {

    }

    @Override
    public void selectClickListener(PromRuleBean discrulesBean, boolean isSelected, int position) {

    }

    /**
     * 将当前商品数据集列表.
     */
    private void addCurrentToSelectGoodsList() {
        // With a current goods, it joins the request list as a GoodsBean unless a bean with the
        // same goodsId is already there, so it is never sent twice. Without one, a placeholder
        // with goodsId 0 becomes mGoodsData and takes the id of the first listed goods whose
        // havprom is 1. For example, ids 5 (havprom 0) and 8 (havprom 1) give goodsId 8. The
        // placeholder later supplies the prices in refresh and is passed to the details screen.
        if (mGoodsData != null) {
            boolean isContains = false;
            for (int i = 0; i < mSelectGoodsList.size(); i++) {
                if (mSelectGoodsList.get(i).getGoodsId() == mGoodsData.getGoodsId()) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                mSelectGoodsList.add(GoodsBean.copyFromGoodsDataValue(mGoodsData));
            }
        } else {
            GoodsDataValue goodsDataValue = new GoodsDataValue();
            goodsDataValue.setGoodsId(0);
            mGoodsData = goodsDataValue;
            if (mSelectGoodsList.size() > 0) {
                for (int i = 0; i < mSelectGoodsList.size(); i++) {
                    GoodsBean goodsBean = mSelectGoodsList.get(i);
                    if (goodsBean.getHavprom() == 1) {
                        mGoodsData.setGoodsId(goodsBean.getGoodsId());
                        break;
                    }
                }
            }
        }
    }


    /**
     * 获取可用组合商品促销.
     */
    private void getCombinationGoodsPromotionList(List<GoodsBean> goodsDataValueList) {

        // The dialog opened here is closed on every path of the callback below.
        Base.getInstance().showProgressDialog(this);

        GetCombinationGoodsPromotionListRequest comPromotionListRequest = new GetCombinationGoodsPromotionListRequest();
        comPromotionListRequest.setCustid(storeId);
        comPromotionListRequest.setSheetid(sheetid);
        comPromotionListRequest.setStockid(stockid);
        comPromotionListRequest.setGoodslist(goodsDataValueList);

        getCombinationGoodsPromotionListCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class)
                .getCombinationGoodsPromotionList(comPromotionListRequest);

        getCombinationGoodsPromotionListCall.enqueue(new Callback<CombinationGoodsPromotionListResponse>() {

                                                         @Override
                                                         public void onResponse(Call<CombinationGoodsPromotionListResponse> call,
                                                                                Response<CombinationGoodsPromotionListResponse> response) {
                                                             // A null body closes the dialog without a message. A
                                                             // retCode that NetworkUtil.isSuccess rejects shows
                                                             // retMsg for 2000 ms. Only a successful reply fills
                                                             // the rows.
                                                             CombinationGoodsPromotionListResponse promotionListResponseBean = response.body();
                                                             if (promotionListResponseBean != null) {
                                                                 String retCode = promotionListResponseBean.getRetCode();
                                                                 String retMsg = promotionListResponseBean.getRetMsg();
                                                                 if (NetworkUtil.isSuccess(retCode)) {
                                                                     // Rows are built before the dialog closes.
                                                                     refreshCombinationGoodsPromotionListData(promotionListResponseBean);
                                                                     Base.getInstance().closeProgressDialog();
                                                                 } else {
                                                                     Base.getInstance().closeProgressDialog();
                                                                     ToastShow.showToast(GoodsCombinationOfPreferentialDetailsActivity.this, retMsg, 2000);
                                                                 }
                                                             } else {
                                                                 Base.getInstance().closeProgressDialog();
                                                             }
                                                         }

                                                         @Override
                                                         public void onFailure(Call<CombinationGoodsPromotionListResponse> call,
                                                                               Throwable t) {
                                                             Base.getInstance().closeProgressDialog();
                                                             // Network and HTTP errors are turned into a readable
                                                             // message by NetworkUtil.
                                                             ToastShow.showToast(GoodsCombinationOfPreferentialDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                                                         }
                                                     }

        );
    }

    /**
     * Keeps the result for marketItemClick, then walks each promotion in two passes. The first
     * pass stamps proid on its rules and checks for any match with mRuleList. For a match, the
     * second pass appends one goods row per goods, one header row, then one market row per
     * matching rule. For example, promotion 7 with rules discid 1 and 2, caller rule (discid 2,
     * proid 7) and two goods gives the rows goods, goods, header, rule 2. New rows are added after
     * any existing ones.
     */
    private void refreshCombinationGoodsPromotionListData(CombinationGoodsPromotionListResponse promotionListResponseBean) {

        mProDataList=promotionListResponseBean.getResult();
        List<PromBean> comPromListBeans = promotionListResponseBean.getResult();
        // Holds the goods the screen was opened with, or the placeholder, before mGoodsData is
        // reassigned in the loop.
        GoodsDataValue currentGoods = mGoodsData;


        for (int i = 0; i < comPromListBeans.size(); i++) {
            PromBean promBean = comPromListBeans.get(i);
            boolean showView = false;
            List<PromRuleBean> ruleList = promBean.getDiscrules();
            for (int j = 0; j < ruleList.size(); j++) {
                PromRuleBean promRuleBean = ruleList.get(j);
                // The rule's proid is overwritten with its promotion's proid before comparing, so
                // both this match and marketItemClick's lookup use the owning promotion's id.
                promRuleBean.setProid(promBean.getProid());
                for (int k = 0; k < mRuleList.size(); k++) {
                    PromRuleBean selectRule = mRuleList.get(k);
                    // No break: showView only records that at least one rule pair matched.
                    if (promRuleBean.getDiscid() == selectRule.getDiscid() &&
                            promRuleBean.getProid() == selectRule.getProid()) {
                        showView = true;
                    }
                }
            }

            if (showView) {
                // This is the same promotion as promBean, reached again through the response.
                List<GoodsBean> goodsList = promotionListResponseBean.getResult().get(i).getGoodslist();
                for (int j = 0; j < goodsList.size(); j++) {
                    GoodsBean goodsBean = goodsList.get(j);
                    // mGoodsData is replaced by a new value holding only the first goods' name and
                    // picture; the pack and bulk prices read below come from the current goods
                    // kept before the loop.
                    if (j == 0) {
                        mGoodsData = new GoodsDataValue();
                        mGoodsData.setGoodsName(goodsBean.getGoodsName());
                        mGoodsData.setPicUrl(goodsBean.getPicUrl());
                    }

                    GoodsCombinationOfPreferentialDetailsViewBean detailsViewBean = new GoodsCombinationOfPreferentialDetailsViewBean();
                    detailsViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG);
                    detailsViewBean.setUseTag(11);
                    detailsViewBean.setGoodsBean(goodsBean);
                    mListViewDatas.add(detailsViewBean);
                }


                GoodsCombinationOfPreferentialDetailsViewBean detailsViewBean = new GoodsCombinationOfPreferentialDetailsViewBean();
                detailsViewBean.setViewType(BaseItemViewBean.TYPE_MARKET_HEADER_NOTOP);
                detailsViewBean.setUseTag(11);
                detailsViewBean.setComPromListBean(comPromListBeans.get(i));
                mListViewDatas.add(detailsViewBean);


                for (int j = 0; j < ruleList.size(); j++) {
                    PromRuleBean promRuleBean = ruleList.get(j);
                    promRuleBean.setProid(promBean.getProid());
                    // Every rule of a shown promotion, matched or not, gets the current goods'
                    // pack and bulk prices as its original prices.
                    promRuleBean.setOriginalPackPrice(currentGoods.getPackPrice());
                    promRuleBean.setOriginalBulkPrice(currentGoods.getBulkPrice());
                    for (int k = 0; k < mRuleList.size(); k++) {
                        PromRuleBean selectRule = mRuleList.get(k);
                        // Each matching caller rule adds a market row, and the server rule takes
                        // over that caller rule's gift list.
                        if (promRuleBean.getDiscid() == selectRule.getDiscid() &&
                                promRuleBean.getProid() == selectRule.getProid()) {
                            promRuleBean.setGiftlist(selectRule.getGiftlist());
                            GoodsCombinationOfPreferentialDetailsViewBean detailsViewBean1 = new GoodsCombinationOfPreferentialDetailsViewBean();
                            detailsViewBean1.setViewType(BaseItemViewBean.TYPE_MARKET);
                            detailsViewBean1.setUseTag(11);
                            detailsViewBean1.setPromRuleBean(promRuleBean);
                            mListViewDatas.add(detailsViewBean1);
                        }
                    }
                }
            }
        }

        // A single notification after all rows are appended refreshes the whole list.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }


}
