/*
 * Shows one promotion's goods as a paged list with a header row on top, inside a
 * PromotionDetailActivity whose background view, time-bucket text and title header it borrows. The
 * promotion id comes from the arguments, and each page is fetched through PromtionPostersService
 * with Retrofit. Each successful response appends its goods to mGoodsBeanList, which the adapter
 * shares. Pulling down clears that list and starts again from page 1. Reaching the bottom asks for
 * the next page until a short page sets isLastPage. Tapping a row opens GoodsDetailsActivity for
 * that product.
 */
package com.torvodor.yoop.zdbvender.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.promtionposters.model.PromtionPostersService;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromDetailUtils;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromotionDetailActivity;
import com.torvodor.yoop.zdbvender.business.request.QueryThemeDetailsRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PriceView;
import com.torvodor.yoop.zdbvender.common.ui.PromotionBackgroundView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecyclerViewUtils;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 促销专题悬浮（活动详情界面）<br><br>
 * 采用recyclerview + LinearLayout实现<br>
 * 采用recyclerview中添加headerview作为促销详情界面悬浮标题布局。
 *
 * @deprecated 已废用
 */
@Deprecated
public class PromSaleFragment extends BaseFragment {
    //是否是最后一页
    private boolean isLastPage;

    //自定义LRecycleerView界面背景（包括过期活动）
    private PromotionBackgroundView mBackgroundView;

    //促销时间段
    private TextView mTimeBucketView;

    //标题栏
    private NewHeader mHeader;

    //促销专题预览标题对应的Recycleerview
    @BindView(R.id.prom_detail_sale_recyclerview)
    LRecyclerView mLRecyclerView;

    //LRecycleerView对应的adapter
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    //LRecycleerView对应的CommonAdapter
    private CommonAdapter mCommonAdapter;

    //如果列表为空，则显示自定义的nodata
    @BindView(R.id.prom_detail_sale_nodata)
    LinearLayout mEmptyView;

    //接口请求的pageno
    private int mPageNo = 1;
    //接口请求的pagesize
    private int mPageSize = 10;

    //接口请求对应的促销id
    private long mPromId = 0;

    //recycleerview数据源
    private List<QueryThemeDetailsResponse.GoodsBean> mGoodsBeanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_detail_content, container, false);
        // Binding has to come first, because initView uses mLRecyclerView right away.
        ButterKnife.bind(this, view);
        // receiveData runs before initView because initView starts the first query, and that query
        // needs mPromId.
        receiveData();
        initView();
        initListener();
        return view;
    }


    /**
     * 接收界面传递的促销id
     */
    private void receiveData() {
        Bundle bundle = getArguments();
        // With no arguments, mPromId stays 0 and the request is still sent with that id.
        if (bundle != null) {
            mPromId = bundle.getLong("promId");
        }

    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Casting the host to PromotionDetailActivity means any other host activity throws
        // ClassCastException here.
        mBackgroundView = ((PromotionDetailActivity) getActivity()).getBackgroundView();
        // The background starts with the last flag false; setView calls it again with true once
        // the promotion has ended.
        mBackgroundView.setPromotionBackGround(getActivity(), 1, false);
        mTimeBucketView = ((PromotionDetailActivity) getActivity()).getTimeBucketView();
        mHeader = ((PromotionDetailActivity) getActivity()).getHeader();

        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mLRecyclerView.setRefreshProgressStyle(22);
        // The page settings are reset before the first query, so it always asks for page 1.
        reSetRequestParm();
        queryData();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //下拉刷新及上拉加载
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page.
                search();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                // Reaching the end of the list asks for the next page.
                searchNextPage();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    /**
     * 接口请求Parm重新设置成默认
     */
    private void reSetRequestParm() {
        mPageNo = 1;
        mPageSize = 10;
        // After isLastPage is cleared, onBottom can fetch pages again.
        isLastPage = false;
    }

    /**
     * SEARCH AGGIN
     */
    private void search() {
        reSetRequestParm();
        // Emptying the list sends setView down its first-load branch, which builds a new adapter
        // and header for the fresh data.
        mGoodsBeanList.clear();
        if (mCommonAdapter != null) {
            // The adapter is notified straight away, so it never shows rows for items that were
            // just removed.
            mCommonAdapter.notifyDataSetChanged();
        }
        queryData();
    }

    /**
     * search next page
     */
    private void searchNextPage() {
        if (!isLastPage) {
            // The page number is raised before the query; if the query fails, the callbacks lower
            // it again.
            mPageNo++;
            queryData();
        } else {
            // No request is made in this branch, so the refresh indicator has to be ended here.
            Toast.makeText(getActivity(), "没有更多商品了！", Toast.LENGTH_SHORT).show();
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Query Create
     */
    private void queryData() {
        //Parm create
        QueryThemeDetailsRequest request = new QueryThemeDetailsRequest();
        // The request takes its eid from the logged-in user in Session, so a user must already be
        // set.
        request.setEid(Session.instance().getUser().getEid());
        request.setProId(mPromId);
        request.setPageNo(mPageNo);
        request.setPageSize(mPageSize);
        // The request object is turned into a map, and those entries become the call's parameters.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<QueryThemeDetailsResponse>> themeDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(PromtionPostersService.class).queryPromtionThemeDetails(objectMap);

        // The progress dialog opened here is closed first thing in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(getActivity());
        themeDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryThemeDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Response<BaseNewResponse<QueryThemeDetailsResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // Once the fragment is detached there is no activity to update, so the response is
                // dropped after the dialog closes.
                if (getActivity() == null) {
                    return;
                }

                // A response that fails at the HTTP level, has no body or has no result shows no
                // message; it restores the page number and ends the refresh.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<QueryThemeDetailsResponse> themeDetailsResponse = response.body();
                    try {
                        // isSuccess is the success flag inside the body, separate from the HTTP
                        // status checked above.
                        if (themeDetailsResponse.isSuccess()) {
                            mHeader.setTitle(themeDetailsResponse.getResult().getTitle());
                            setView(themeDetailsResponse.getResult());
                            //返回条数不足一页时视为最后一页
                            List<QueryThemeDetailsResponse.GoodsBean> goodsList = themeDetailsResponse.getResult().getGoodsList();
                            // With a page size of 10, a reply with 7 goods marks the last page. A
                            // reply with exactly 10 does not, so the next page is still requested;
                            // an empty reply to that request sets the flag.
                            if (goodsList == null || goodsList.size() == 0 || goodsList.size() < mPageSize) {
                                isLastPage = true;
                            }
                        } else {
                            // A failure reported in the body shows the server's message and closes
                            // the whole detail screen.
                            Toast.makeText(getActivity(), themeDetailsResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        // Any exception while rendering the result, including one thrown inside
                        // setView, also closes the screen.
                        Toast.makeText(getActivity(), "数据解析错误", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } else {
                    // The page number goes back so the next onBottom asks for the same page again:
                    // a failed page 3 returns mPageNo to 2, and the next scroll asks for 3 once
                    // more. Page 1 never drops below 1.
                    if (mPageNo > 1) {
                        mPageNo--;
                    }
                    mLRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // This is the same rollback as for an unusable response, followed by a toast built
                // from the exception.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                mLRecyclerView.refreshComplete();
                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t),
                        2000);
            }
        });
    }

    /**
     * 设置界面数据
     *
     * @param detailsResponse
     */
    private void setView(final QueryThemeDetailsResponse detailsResponse) {
        // The ended check compares the server time with the promotion's end date, so the device
        // clock plays no part in it.
        if (PromDetailUtils.isPromEnd(detailsResponse.getServerTime(), detailsResponse.getEdate())) {
            mBackgroundView.setPromotionBackGround(getActivity(), 1, true);
        }
        // The time-bucket text is rewritten from the start date, end date and period type on every
        // page load.
        PromDetailUtils.setPromTimeBucket(mTimeBucketView, detailsResponse.getBdate(), detailsResponse.getEdate(), detailsResponse.getPeriodType());

        // A non-empty list means an earlier page already created mCommonAdapter, so new goods are
        // only appended. An empty list means this is the first load or a refresh.
        if (mGoodsBeanList.size() != 0) {
            // A null goods list is treated as empty: nothing is appended, and the indicator still
            // ends.
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList() : detailsResponse.getGoodsList());
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        } else {
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList() : detailsResponse.getGoodsList());
            //为LRecycleerView填充数据
            mCommonAdapter = new CommonAdapter<QueryThemeDetailsResponse.GoodsBean>(getActivity(), R.layout.item_prom_goods, mGoodsBeanList) {
                @Override
                protected void convert(ViewHolder holder, QueryThemeDetailsResponse.GoodsBean goodsBean, int position) {
                    TextView goodsBarcode = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_vender_name);
                    TextView goodsSize = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_size);
                    TextView goodsName = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_name);
                    TextView startMin = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_min);

                    LinearLayout picPriceLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.prom_goods_piece_price);
                    LinearLayout disPriceLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.prom_goods_disperse_price);

                    TextView picCostPrice = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_cost_piece_price);
                    TextView disCostPrice = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_cost_disperse_price);

                    PriceView packPrice = (PriceView) holder.getConvertView().findViewById(R.id.prom_goods_piece_priceview);
                    PriceView bulkPrice = (PriceView) holder.getConvertView().findViewById(R.id.prom_goods_disperse_priceview);

                    ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.prom_goods_img);
                    ImageView goodsSaleOff = (ImageView) holder.getConvertView().findViewById(R.id.prom_goods_saleoff);

                    // An upSale of 1 or 2 shows one of two label drawables, passed with an empty
                    // URL; every other value hides the label.
                    if (goodsBean.getUpSale() == 1) {
                        goodsSaleOff.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display("", goodsSaleOff, R.drawable.shopping_cart_label_ban);
                    } else if (goodsBean.getUpSale() == 2) {
                        goodsSaleOff.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display("", goodsSaleOff, R.drawable.disable_cart_label_ban);
                    } else {
                        goodsSaleOff.setVisibility(View.GONE);
                    }

                    goodsBarcode.setVisibility(View.VISIBLE);
                    goodsBarcode.setText("条码: " + goodsBean.getBarcode());
                    goodsSize.setText("规格:" + goodsBean.getSpec());
                    goodsName.setText(goodsBean.getGoodsName());
                    // A minimum quantity of 0 hides the line; a nonzero one shows it again, since
                    // recycled rows keep their earlier visibility.
                    if (goodsBean.getMinOrderQty() != 0) {
                        startMin.setVisibility(View.VISIBLE);
                        startMin.setText(FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(), 3) + goodsBean.getuName() + "起批");
                    } else {
                        startMin.setVisibility(View.GONE);
                    }

                    // A buy price of 0 falls back to the pack price. With packBuyPrice 0,
                    // packPrice 12 and packUnit 箱, the price view gets the formatted 12 and "/箱".
                    if (goodsBean.getPackBuyPrice() == 0) {
                        packPrice.setViewText(FormatUtil.formatNum(goodsBean.getPackPrice()), "/" + goodsBean.getPackUnit());
                    } else {
                        packPrice.setViewText(FormatUtil.formatNum(goodsBean.getPackBuyPrice()), "/" + goodsBean.getPackUnit());
                    }

                    // This is the same fallback for the bulk price, formatted with the "####.####"
                    // pattern and priced per uName.
                    if (goodsBean.getBulkBuyPrice() == 0) {
                        bulkPrice.setViewText(FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####"), "/" + goodsBean.getuName());
                    } else {
                        bulkPrice.setViewText(FormatUtil.formatNum(goodsBean.getBulkBuyPrice(), "####.####"), "/" + goodsBean.getuName());
                    }

                    // The plain pack and bulk prices are always shown as the struck-through
                    // original prices.
                    picCostPrice.setText("¥" + FormatUtil.formatNum(goodsBean.getPackPrice()));
                    disCostPrice.setText("¥" + FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####"));

                    // setFlags replaces all of the paint's flags, keeping only strike-through and
                    // anti-aliasing.
                    picCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                    disCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

                    // Both branches set both layouts, because a recycled row would otherwise keep
                    // the bulk row hidden.
                    if (goodsBean.getSalePack() == 2) { //sale_pack为2时只显示箱价
                        picPriceLayout.setVisibility(View.VISIBLE);
                        disPriceLayout.setVisibility(View.GONE);
                    } else {   //箱价和散价都显示
                        picPriceLayout.setVisibility(View.VISIBLE);
                        disPriceLayout.setVisibility(View.VISIBLE);
                    }
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), goodsImg, -1);
                }
            };
            // LRecyclerViewAdapter wraps the list adapter so that a header view can sit at the
            // top.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), mCommonAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            //数据加载完毕之后，填充Headerview
            //设置第0项位Headerview(第一次）
            RecyclerViewUtils.setHeaderView(mLRecyclerView, PromDetailUtils.getHeaderView(getActivity(), detailsResponse, 1));
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            //recyclerview点击事件
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    GoodDetailsPara gdp = new GoodDetailsPara();
                    // The click position is used directly as an index into mGoodsBeanList.
                    gdp.setGoodsId(mGoodsBeanList.get(position).getGoodsId());
                    gdp.setFromId(1);
                    gdp.setShowProm(true);
                    // The detail screen reads GoodDetailsPara under this key, with fromId 1 and
                    // showProm true.
                    intent.putExtra("key_gooddetailsvalue", gdp);
                    startActivity(intent);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }
}
