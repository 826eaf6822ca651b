/*
 * Shows the details of one promotion handed in by start(). onCreate binds the views and reads the
 * PromBean extra. It then builds a multi-type RecyclerView adapter wrapped by RecyclerViewAdapter
 * and fetches the full details over Retrofit using the extra's proid. refreshView turns a
 * successful reply into an ordered list of CurrentPromotionDetailsViewBean rows, and each row's
 * view type picks one of the registered item delegates. The activity also listens to the market
 * header and market item delegates, so a click on a rule row opens PromRuleDetailsDialog, and
 * onDestroy cancels the pending call.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsChooseGiftDataItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsDiscountsTitleItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketHeaderItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.PromStockItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.request.GetCurrentPromotionDetailsRequest;
import com.torvodor.yoop.zdbvender.business.store.PromRuleDetailsDialog;
import com.torvodor.yoop.zdbvender.business.store.bean.recyclerviewbean.CurrentPromotionDetailsViewBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three listener interfaces so the delegates built in initView can call back into it;
 * of those methods only marketItemClick and the two editable-status getters do anything.
 */
public class CurrentPromotionDetailsActivity extends BaseActivity implements GoodsEditMarketHeaderItemView.IGoodsEditMarketHeaderListener,
        GoodsEditMarketItemView.MarketItemClickListener, GoodsEditListener {
    @BindView(R.id.currentpromotion_details_header)
    NewHeader headerView;
    @BindView(R.id.rv_currentpromotion_details_list)
    RecyclerView detailsList;
    private GetCurrentPromotionDetailsRequest detailsRequest;

    private MultiItemTypeAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * The same list object is passed to mAdapter, so refreshView appends here and then notifies
     * the wrapper, and marketItemClick indexes into it by position.
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    private PromBean mPromBean;
    private int promotionCode;//促销活动ID
    /**
     * Set only after a 2xx reply with a success retCode; until then marketItemClick ignores
     * clicks.
     */
    private PromBean promoDetailBean;
    /**
     * Holds the latest reply's discount rules and is cleared at the start of each refreshView.
     */
    private List<PromRuleBean> promRuleBeans = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the request if the screen closes before the reply arrives.
     */
    private Call<BaseNewResponse<PromBean>> qurryCurrentPromotionDetailsCall;

    /**
     * Stores the bean under "promBean", which initParam reads back with getSerializable.
     */
    public static void start(Activity context, PromBean promotionBean) {
        Intent intent = new Intent(context, CurrentPromotionDetailsActivity.class);
        intent.putExtra("promBean", promotionBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currentpromotiondetails_layout);
        ButterKnife.bind(this);
        // Order matters: ButterKnife.bind fills headerView and detailsList, initParam must set
        // mPromBean before initData reads its proid, and initView must create
        // mHeaderAndFooterWrapper before the request callback uses it.
        initParam();
        initView();
        initListener();
        initData();
    }

    private void initParam() {
        try {
            // If the extras are missing or the value is not a PromBean, the exception is swallowed
            // and mPromBean stays null.
            mPromBean = (PromBean) getIntent().getExtras().getSerializable("promBean");
        } catch (Exception e) {

        }
    }

    private void initListener() {
        headerView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
    }

    private void initView() {
        detailsRequest = new GetCurrentPromotionDetailsRequest();
        detailsRequest.setProid(promotionCode);
        // mAdapter reads mListViewDatas directly, so later appends appear once the wrapper is
        // notified.
        mAdapter = new MultiItemTypeAdapter(this, mListViewDatas);
        mAdapter.addItemViewDelegate(new GoodsChooseGiftDataItem());
        mAdapter.addItemViewDelegate(new GoodsDiscountsTitleItem(this));//促销标题
        mAdapter.addItemViewDelegate(new GoodsEditMarketItemView(this, this));
        mAdapter.addItemViewDelegate(new GoodsEditMarketHeaderItemView(this, this));
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsItemView(this));
        mAdapter.addItemViewDelegate(new PromStockItemView(this));
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView gets the wrapper, not mAdapter, so refreshes and load-state calls all
        // go through mHeaderAndFooterWrapper.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        detailsList.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.color_d9d9d9)));
        detailsList.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initData() {
        getCurrentPromDetails();
    }

    private void getCurrentPromDetails() {
        // The dialog opened here is closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        // The proid is sent as a string built by concatenation; for example, proid 42 becomes
        // "42".
        qurryCurrentPromotionDetailsCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StoreService.class).getCurrentPromDetails("" + mPromBean.getProid());
        qurryCurrentPromotionDetailsCall.enqueue(new Callback<BaseNewResponse<PromBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PromBean>> call, Response<BaseNewResponse<PromBean>> response) {
                mHeaderAndFooterWrapper.showLoadComplete();
                Base.getInstance().closeProgressDialog();

                // A non-2xx HTTP status leaves the list untouched and shows no message.
                if (response.isSuccessful()) {
                    PromBean promotionBean = response.body().getResult();

                    String retCode = response.body().getRetCode();
                    String retMsg = response.body().getRetMsg();

                    // Within a 2xx reply the server's retCode decides: success stores the bean and
                    // builds rows, and anything else shows retMsg in a toast for 2000 ms.
                    if (NetworkUtil.isSuccess(retCode)) {
                        promoDetailBean = promotionBean;
                        refreshView(promotionBean);
                    } else {
                        ToastShow.showToast(CurrentPromotionDetailsActivity.this, retMsg, 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PromBean>> call, Throwable t) {
                // On a network failure load-more is disabled rather than marked complete, and the
                // toast text comes from NetworkUtil.getHttpExceptionMessage.
                mHeaderAndFooterWrapper.disableLoadMore();
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CurrentPromotionDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Appends rows in a fixed order: title, time range header, a stock row when stockid is 0 or
     * more, goods title, one row per good, one row per discount rule, then the subtotal footer.
     * For example, 2 goods, 3 rules and stockid 5 give 1+1+1+1+2+3+1 = 10 rows. mListViewDatas
     * itself is not cleared here.
     */
    private void refreshView(PromBean promotionBean) {
        promRuleBeans.clear();
        //刷新促销信息
        CurrentPromotionDetailsViewBean detailsViewBean = new CurrentPromotionDetailsViewBean();
        detailsViewBean.setViewType(BaseItemViewBean.TYPE_DISCOUNTS_TITLE);
        detailsViewBean.setUseTag(1);
        detailsViewBean.setPromotionDetailsBean(promotionBean);
        mListViewDatas.add(detailsViewBean);

        //刷新促销时间区间
        CurrentPromotionDetailsViewBean detailsViewBean1 = new CurrentPromotionDetailsViewBean();
        detailsViewBean1.setViewType(BaseItemViewBean.TYPE_MARKET_HEADER_NOTOP);
        detailsViewBean1.setUseTag(1);
        detailsViewBean1.setPromotionDetailsBean(promotionBean);
        mListViewDatas.add(detailsViewBean1);


        // A negative stockid gives no stock row, while zero still produces one.
        if (promotionBean.getStockid() >= 0) {
            //刷新库存信息
            CurrentPromotionDetailsViewBean detailsViewBean2 = new CurrentPromotionDetailsViewBean();
            detailsViewBean2.setViewType(BaseItemViewBean.TYPE_PROM_STOCK);
            detailsViewBean2.setPromotionDetailsBean(promotionBean);
            mListViewDatas.add(detailsViewBean2);
        }

        //刷新参加商品
        CurrentPromotionDetailsViewBean detailsViewBean2 = new CurrentPromotionDetailsViewBean();
        detailsViewBean2.setViewType(BaseItemViewBean.TYPE_ONLY_DISCOUNTS_TITLE);
        detailsViewBean2.setUseTag(1);
        detailsViewBean2.setPromotionDetailsBean(promotionBean);
        mListViewDatas.add(detailsViewBean2);

        //刷新参加商品信息
        List<GoodsBean> goodsList = promotionBean.getGoodslist();
        // A null goods list adds no goods rows, but the goods title row above is still shown.
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                CurrentPromotionDetailsViewBean detailsViewBean3 = new CurrentPromotionDetailsViewBean();
                detailsViewBean3.setUseTag(1);
                detailsViewBean3.setViewType(BaseItemViewBean.TYPE_GOODS_TAKEGIFT);
                detailsViewBean3.setGoodsListBean(goodsList.get(i));
                mListViewDatas.add(detailsViewBean3);
            }
        }

        // The first good supplies the reference prices for every rule; with no goods, a fresh
        // GoodsBean with pack price 0.00 is used.
        GoodsBean orgBean = new GoodsBean();
        List<GoodsBean> goodsListData = promotionBean.getGoodslist();
        if (null != goodsListData && goodsListData.size() > 0) {
            orgBean = goodsListData.get(0);
        } else {
            orgBean.setPackPrice(0.00);
        }

        //刷新买赠活动及资产活动
        List<PromRuleBean> discrulesList = promotionBean.getDiscrules();
        if (null != discrulesList) {
            promRuleBeans.addAll(discrulesList);

            for (int i = 0; i < discrulesList.size(); i++) {
                PromRuleBean rulesBean = discrulesList.get(i);
                // These setters change the rule beans from the reply itself, so the same objects
                // in promRuleBeans and in the rows carry these prices.
                rulesBean.setOriginalPackPrice(orgBean.getPackPrice());
                rulesBean.setOriginalBulkPrice(orgBean.getBulkPrice());
                CurrentPromotionDetailsViewBean detailsViewBean3 = new CurrentPromotionDetailsViewBean();
                detailsViewBean3.setViewType(BaseItemViewBean.TYPE_MARKET);
                detailsViewBean3.setUseTag(1);
                detailsViewBean3.setDiscrulesBean(rulesBean);
                mListViewDatas.add(detailsViewBean3);
            }
        }

        //刷新小计信息
        CurrentPromotionDetailsViewBean detailsViewBean3 = new CurrentPromotionDetailsViewBean();
        detailsViewBean3.setViewType(BaseItemViewBean.TYPE_FOOTER_GIFT_DETAILS);
        detailsViewBean3.setUseTag(1);
        detailsViewBean3.setPromotionDetailsBean(promotionBean);
        mListViewDatas.add(detailsViewBean3);


        // One notify after all appends redraws the whole list at once.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the request.
        if (qurryCurrentPromotionDetailsCall != null) {
            qurryCurrentPromotionDetailsCall.cancel();
        }
    }

    @Override
    public void itemSwitch(BaseItemViewBean baseItemViewBean, int position, int selectedNum) {

    }

    @Override
    public void lookAll() {

    }

    @Override
    public void marketItemClick(int position) {
        if (promoDetailBean != null) {
            // Expects position to point at a row built in the TYPE_MARKET step, because its object
            // bean is cast to PromRuleBean before the dialog shows it.
            PromRuleBean promruleBean = (PromRuleBean) mListViewDatas.get(position).getObjectBean();
            new PromRuleDetailsDialog(this).show(promruleBean);
        }

    }

    @Override
    public void selectClickListener(PromRuleBean discrulesBean, boolean isSelect, int position) {

    }

    @Override
    public boolean getEditableStatus() {
        return true;
    }

    @Override
    public boolean getGiftEditableStatus() {
        return false;
    }

    /**
     * Maps 1 to 5 onto 6 to 10 as type + 5, so 3 becomes 8, and returns 0 for any value outside 1
     * to 5.
     */
    private int changeShowType(int type) {
        if (type <= 0 || type >= 6) return 0;

        switch (type) {
            case 1:
                type = 6;
                break;

            case 2:
                type = 7;
                break;

            case 3:
                type = 8;
                break;

            case 4:
                type = 9;
                break;

            case 5:
                type = 10;
                break;
        }
        return type;
    }

}
