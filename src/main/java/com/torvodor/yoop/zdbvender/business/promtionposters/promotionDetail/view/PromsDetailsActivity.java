/*
 * Shows one promotion's details: the promotion id and type come from the launching intent, a
 * presenter loads pages of goods, the first page fills the header (title, background, time range
 * and a header view) and later pages are appended through the adapter's load-more hook. pageNum is
 * shared state: load-more raises it before a request, showPromsDetails reads it to tell a first
 * page from a later one, and showMessage lowers it again after a failed later page. The promotion
 * type read at launch decides how each goods row lays out its prices, badges and quantities.
 * Tapping a row opens that goods item's details screen.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromDetailUtils;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.presenter.PromsDetailsPresenter;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PriceView;
import com.torvodor.yoop.zdbvender.common.ui.PromotionBackgroundView;
import com.torvodor.yoop.zdbvender.common.ui.ScrollableHelper;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

/**
 * 功能描述：促销海报 --》 促销详情
 */
public class PromsDetailsActivity extends BaseActivity implements PromsDetailsView, ScrollableHelper.ScrollableContainer, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.prom_detail_header)
    NewHeader mHeader;
    @BindView(R.id.prom_detail_img)
    PromotionBackgroundView mBackgroundView;
    @BindView(R.id.prom_detail_timebucket)
    TextView mTimeBucketView;
    @BindView(R.id.prom_detail_recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Both default to 0 when the intent lacks them; a type of 0, or any value other than 1 to 4,
     * matches no case in the row binder, so rows then show only barcode, spec, name and image.
     */
    private long mProId;
    private int mProType;

    /**
     * Sent to the server as the page size and also used as the threshold for deciding that no more
     * pages exist.
     */
    private int pageSize = 10;
    /**
     * Starts at 1, which showPromsDetails treats as the first page that sets the header and
     * replaces the list.
     */
    private int pageNum = 1;
    private PromsDetailsPresenter detailsPresenter;
    private BaseSingleAdapter<QueryThemeDetailsResponse.GoodsBean> promsDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proms_details);
        ButterKnife.bind(this);

        // receiveData must run first because the row binder and the request read mProId and
        // mProType; initView must come before initData because the response handler writes into
        // promsDetailsAdapter.
        receiveData();
        initView();
        initData();
        initListener();
    }


    private void receiveData(){

        Intent intent = getIntent();
        if (intent != null){
            mProId = intent.getLongExtra("proId", 0L);
            mProType = intent.getIntExtra("proType", 0);
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    private void initView(){

        // Shown by the adapter when it holds no goods.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1, null);
        ((TextView) emptyView.findViewById(R.id.tv_norecord)).setText("暂无促销详情信息");

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this,R.color.color_f5f5f5)));

        // Starts with no data; goods arrive through setNewData for the first page and addData for
        // later pages.
        promsDetailsAdapter = new BaseSingleAdapter<QueryThemeDetailsResponse.GoodsBean>(R.layout.item_prom_goods, null) {
            @Override
            public void convertCallback(BaseViewHolder helper, QueryThemeDetailsResponse.GoodsBean item) {

                TextView goodsBarcode = (TextView) helper.getView(R.id.prom_goods_vender_name);
                TextView goodsSize = (TextView) helper.getView(R.id.prom_goods_size);// 规格
                TextView goodsName = (TextView) helper.getView(R.id.prom_goods_name);//商品名称
                TextView startMin = (TextView) helper.getView(R.id.prom_goods_min);//起批数
                LinearLayout picPriceLayout = (LinearLayout) helper.getView(R.id.prom_goods_piece_price);//零售价
                LinearLayout disPriceLayout = (LinearLayout) helper.getView(R.id.prom_goods_disperse_price);//零售价
                TextView picCostPrice = (TextView) helper.getView(R.id.prom_goods_cost_piece_price);//原价
                TextView disCostPrice = (TextView) helper.getView(R.id.prom_goods_cost_disperse_price);//原价
                PriceView packPrice = (PriceView) helper.getView(R.id.prom_goods_piece_priceview);//采购价的展示，第一部分
                PriceView bulkPrice = (PriceView) helper.getView(R.id.prom_goods_disperse_priceview);//采购价的展示，第二部分
                ImageView goodsImg = (ImageView) helper.getView(R.id.prom_goods_img);//商品图片
                ImageView goodsSaleOff = (ImageView) helper.getView(R.id.prom_goods_saleoff);//商品下架标示
                // Rows are recycled, so each branch below sets visibility on both sides of every
                // condition to avoid keeping another item's state.
                if (item != null){
                    goodsBarcode.setVisibility(View.VISIBLE);
                    goodsBarcode.setText("条码: " + item.getBarcode());//条形码
                    goodsSize.setText("规格:" + item.getSpec());//规格
                    goodsName.setText(item.getGoodsName());
                    //图片
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0), goodsImg, -1);

                    // Types 1 to 3 show purchase prices and a minimum order quantity, with type 1
                    // also showing struck-through original prices; type 4 shows a single price
                    // with an item quantity.
                    switch (mProType){

                        case 1:
                        case 2:
                        case 3:
                            // Every branch sets the badge's visibility, so a recycled row never
                            // keeps an old badge.
                            if (item.getUpSale() == 1){//下架标志
                                goodsSaleOff.setVisibility(View.VISIBLE);
                                DisplayImageUtils.display("",goodsSaleOff, R.drawable.shopping_cart_label_ban);
                            }else if(item.getUpSale() == 2){//暂停供货
                                goodsSaleOff.setVisibility(View.VISIBLE);
                                DisplayImageUtils.display("",goodsSaleOff, R.drawable.disable_cart_label_ban);
                            }else {
                                goodsSaleOff.setVisibility(View.GONE);
                            }

                            //起批
                            if(item.getMinOrderQty() != 0){
                                startMin.setVisibility(View.VISIBLE);
                                // The quantity is rounded half-up to three decimals and followed
                                // by the bulk unit name and the suffix meaning "minimum batch".
                                startMin.setText(FormatUtil.formatHalfUp(item.getMinOrderQty(), 3) + item.getuName() + "起批");
                            }else {
                                startMin.setVisibility(View.GONE);
                            }

                            //判断零售价
                            if (item.getPackBuyPrice() == 0){//取原价
                                // A pack buy price of 0 counts as unset, so the regular pack price
                                // shows instead; e.g. packBuyPrice 0 and packPrice 12 show 12 per
                                // pack unit, while packBuyPrice 10 shows 10.
                                packPrice.setViewText(FormatUtil.formatNum(item.getPackPrice()), "/" + item.getPackUnit());
                            }else {
                                packPrice.setViewText(FormatUtil.formatNum(item.getPackBuyPrice()), "/" + item.getPackUnit());
                            }

                            // Same fallback for the bulk price, formatted with the pattern
                            // "####.####", which keeps up to four decimals.
                            if (item.getBulkBuyPrice() == 0){
                                bulkPrice.setViewText(FormatUtil.formatNum(item.getBulkPrice(), "####.####"),"/" + item.getuName());
                            }else {
                                bulkPrice.setViewText(FormatUtil.formatNum(item.getBulkBuyPrice(), "####.####"), "/" + item.getuName());
                            }

                            //单位，散装不展示
                            if (item.getSalePack() == 2){//特殊散装
                                // Sale pack 2 shows the pack price only; any other value shows
                                // both pack and bulk prices.
                                picPriceLayout.setVisibility(View.VISIBLE);
                                disPriceLayout.setVisibility(View.GONE);

                            }else {
                                picPriceLayout.setVisibility(View.VISIBLE);
                                disPriceLayout.setVisibility(View.VISIBLE);
                            }

                            //展示划线原价
                            if (mProType == 1){
                                // The original prices sit beside the purchase prices only for type
                                // 1; other types leave these text views as the layout or a
                                // recycled row left them.
                                picCostPrice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()));
                                disCostPrice.setText("¥" +FormatUtil.formatNum(item.getBulkPrice(), "####.####"));
                                // setFlags replaces all paint flags, so anti-aliasing is set again
                                // alongside strike-through.
                                picCostPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                                disCostPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            break;
                        case 4:
                            if (item.getUpSale() == 1){//下架标志
                                goodsSaleOff.setVisibility(View.VISIBLE);
                                DisplayImageUtils.display("",goodsSaleOff, R.drawable.shopping_cart_label_ban);
                            }else if(item.getUpSale() == 2){//暂停供货
                                goodsSaleOff.setVisibility(View.VISIBLE);
                                DisplayImageUtils.display("",goodsSaleOff, R.drawable.disable_cart_label_ban);
                            }else {
                                goodsSaleOff.setVisibility(View.GONE);
                            }

                            // In type 4 these text views hold a red quantity label rather than a
                            // struck-through price.
                            picCostPrice.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                            disCostPrice.setTextColor(getResources().getColor(R.color.color_ea1c1c));

                            // Exactly one price layout shows: unit 1 shows the pack price with " x
                            // qty packUnit", any other unit shows the bulk price with " x qty
                            // uName".
                            if (item.getUnit() == 1){//整件
                                //采购价
                                packPrice.setViewText(FormatUtil.formatNum(item.getPackPrice()));
                                picCostPrice.setText(" x " + FormatUtil.formatNum(item.getQty(), "####.####") + item.getPackUnit());
                                disPriceLayout.setVisibility(View.GONE);
                                picPriceLayout.setVisibility(View.VISIBLE);
                            }else {
                                bulkPrice.setViewText(FormatUtil.formatNum(item.getBulkPrice(), "####.####"));
                                disCostPrice.setText(" x " + FormatUtil.formatNum(item.getQty(), "####.####") + item.getuName());
                                picPriceLayout.setVisibility(View.GONE);
                                disPriceLayout.setVisibility(View.VISIBLE);
                            }

                            // Type 4 rows never show a minimum order quantity.
                            startMin.setVisibility(View.GONE);

                            break;
                    }


                }

            }
        };

        // The load-more listener is tied to this RecyclerView so reaching the end of the list
        // calls onLoadMoreRequested.
        promsDetailsAdapter.setEmptyView(emptyView);
        promsDetailsAdapter.setOnLoadMoreListener(this, mRecyclerview);
        promsDetailsAdapter.setOnItemClickListener(this);
        mRecyclerview.setAdapter(promsDetailsAdapter);


    }

    private void initData(){

        detailsPresenter = new PromsDetailsPresenter(this);

        // Loads the first page, since pageNum is still 1 at this point.
        reqPromsDetails();
    }

    private void reqPromsDetails(){
        // The presenter is created on demand if it is not there yet, so a request never runs
        // against a null presenter.
        if (detailsPresenter == null){
            detailsPresenter = new PromsDetailsPresenter(this);
        }
        detailsPresenter.reqPromsDetailsData(mProId, pageSize, pageNum);

    }


    private void initListener(){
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
                //首页
                startActivity(new Intent(PromsDetailsActivity.this, HomePageActivty.class));
            }
        });
    }

    @Override
    public void showPromsDetails(QueryThemeDetailsResponse detailsResponse) {
        if (detailsResponse != null){
            // Page 1 sets the header and replaces the list; it makes no load-more status call, and
            // that check is left to onLoadMoreRequested.
            if (pageNum == 1){
                //头部
                setDetailsTopValue(detailsResponse);
                //列表数据
                promsDetailsAdapter.setNewData(detailsResponse.getGoodsList());
            }else {
                // A later page with no list, or fewer than pageSize items, is taken as the last;
                // e.g. with pageSize 10, a page of 7 ends load-more, while a page of exactly 10
                // leaves it open for another request.
                if (detailsResponse.getGoodsList() == null || detailsResponse.getGoodsList().size() < pageSize){
                    promsDetailsAdapter.loadMoreEnd();
                }else {
                    promsDetailsAdapter.loadMoreComplete();
                }
                promsDetailsAdapter.addData(detailsResponse.getGoodsList());
            }
        }
    }

    private void setDetailsTopValue(QueryThemeDetailsResponse detailsResponse){

        mHeader.setTitle(detailsResponse.getTitle());
        // The background variant depends on whether the promotion has ended, judged from the
        // server's time against the end date rather than the device clock.
        if (PromDetailUtils.isPromEnd(detailsResponse.getServerTime(), detailsResponse.getEdate())){
            mBackgroundView.setPromotionBackGround(this, detailsResponse.getPromType(), true);
        }else {
            mBackgroundView.setPromotionBackGround(this, detailsResponse.getPromType(), false);
        }
        PromDetailUtils.setPromTimeBucket(mTimeBucketView, detailsResponse.getBdate(), detailsResponse.getEdate(), detailsResponse.getPeriodType());
        // The header view is built from the response's promotion type, not from mProType taken
        // from the intent.
        promsDetailsAdapter.addHeaderView(PromDetailUtils.getHeaderView(this, detailsResponse, detailsResponse.getPromType()));

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // A failed load-more steps the page back, so the next load-more asks for that page again.
        if (pageNum > 1) {
            pageNum -= 1;
            promsDetailsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A list shorter than pageSize means the first page was already short, so no request is
        // sent and load-more is closed.
        if (promsDetailsAdapter.getData().size() < pageSize){
            promsDetailsAdapter.loadMoreEnd(false);
        }else {
            // pageNum goes up before the request; a failed request steps it back in showMessage.
            pageNum ++;
            reqPromsDetails();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

        // Opens the goods-detail screen for the tapped item with fromId 1 and showProm true, the
        // same launch the gift rows use.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(promsDetailsAdapter.getData().get(i).getGoodsId());
        gdp.setFromId(1);
        gdp.setShowProm(true);
        intent.putExtra("key_gooddetailsvalue", gdp);
        startActivity(intent);
    }

}
