/*
 * Shows the goods of one full-gift promotion theme as a paged, pull-to-refresh list inside
 * PromotionDetailActivity, borrowing that activity's header, background and time-range views.
 * onCreateView reads the theme id from the arguments, sets up the list and fetches page 1. The
 * list's refresh callback restarts at page 1 and its bottom callback asks for the next page. Every
 * fetch goes through queryData, whose callback passes the result to setView. setView appends goods
 * to the shared mGoodsBeanList, and builds the adapter, header view and click handler only when
 * that list was empty beforehand.
 */
package com.torvodor.yoop.zdbvender.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.torvodor.yoop.zdbvender.common.util.PromDateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 满赠活动
 */
@Deprecated
public class PromFullGiftFragment extends BaseFragment {
    @BindView(R.id.prom_detail_sale_recyclerview)
    LRecyclerView mLRecyclerView; //列表布局
    @BindView(R.id.prom_detail_sale_nodata)
    LinearLayout mEmptyView;//空数据布局
    private NewHeader mHeader;
    private PromotionBackgroundView mBackgroundView;//活动背景布局
    private LRecyclerViewAdapter mLRecyclerViewAdapter; //LRecycleviewadapter
    private CommonAdapter mCommonAdapter;
    private TextView mTimeBucketView;//活动时间段
    /**
     * One-based page number sent with each request. searchNextPage raises it, and a failed request
     * lowers it again, but never below 1.
     */
    private int mPageNo = 1;
    /**
     * Page size sent to the server. A page shorter than this marks the end of the list.
     */
    private int mPageSize = 10;
    private QueryThemeDetailsResponse mThemeDetailsResponse; //返回主题的对象
    private long mPromId = 0; //满赠主题的id
    /**
     * Set in setView from the server time through PromDateUtil.getDifferTime.
     */
    private long mErrorTime = 0;
    /**
     * Set in queryData's callback once a short or empty page arrives, and cleared by
     * reSetRequestParm. While it is true, searchNextPage sends no request.
     */
    private boolean isLastPage;//是否是最后一页
    /**
     * The adapter is built on this same list instance, so clearing or appending here changes what
     * is shown after notifyDataSetChanged. Whether it is empty also decides which branch setView
     * takes.
     */
    private List<QueryThemeDetailsResponse.GoodsBean> mGoodsBeanList = new ArrayList<>();//列表对象

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_detail_content, container, false);
        ButterKnife.bind(this, view);
        receiveData();
        initView();
        initListener();
        return view;
    }

    /**
     * With no arguments, or no "promId" key, mPromId stays 0 (Bundle.getLong returns 0 for a
     * missing key), and that 0 is sent as the theme id.
     */
    private void receiveData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPromId = bundle.getLong("promId");
        }
    }

    /**
     * The host activity must be a PromotionDetailActivity. Any other host makes these casts throw
     * ClassCastException.
     */
    private void initView() {
        mBackgroundView = ((PromotionDetailActivity) getActivity()).getBackgroundView();
        mBackgroundView.setPromotionBackGround(getActivity(), 3, false);
        mTimeBucketView = ((PromotionDetailActivity) getActivity()).getTimeBucketView();
        mHeader = ((PromotionDetailActivity) getActivity()).getHeader();
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mLRecyclerView.setRefreshProgressStyle(22);
        // Starts the first load at page 1 with no last-page flag set.
        reSetRequestParm();
        queryData();
    }

    private void initListener() {
        // Pull-to-refresh maps to search and reaching the bottom maps to searchNextPage. The
        // scroll callbacks do nothing.
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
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
                searchNextPage();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    private void reSetRequestParm() {
        mPageNo = 1;//当前页码
        mPageSize = 10;//每页大小,默认10
        isLastPage = false;//判断是否是最后一页
    }

    /*刷新事件*/
    private void search() {
        // Clearing the list makes the next setView call take its empty-list branch, so the adapter
        // and header view are built again from the fresh response.
        reSetRequestParm();
        mGoodsBeanList.clear();
        // The adapter is still null until the first successful response reaches setView, so it is
        // only notified when it exists.
        if (mCommonAdapter != null) {
            mCommonAdapter.notifyDataSetChanged();
        }
        queryData();
    }

    /*获取下一页*/
    private void searchNextPage() {
        // Example: after a full page 2 of 10 items, mPageNo becomes 3 and page 3 is requested.
        if (!isLastPage) {
            mPageNo++;
            queryData();
        } else {
            // No request is made, so the loading indicator must be ended here. This branch is
            // reached only after a response has set isLastPage, so the adapter already exists.
            Toast.makeText(getActivity(), "没有更多商品了！", Toast.LENGTH_SHORT).show();
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the paged theme-detail request from the session user's eid, mPromId, mPageNo and
     * mPageSize, then sends it asynchronously. The progress dialog shown before enqueue is closed
     * first in both callbacks.
     */
    private void queryData() {
        QueryThemeDetailsRequest request = new QueryThemeDetailsRequest();
        PromtionPostersService service;
        Call<BaseNewResponse<QueryThemeDetailsResponse>> themeDetailsResponseCall;
        request.setEid(Session.instance().getUser().getEid());
        request.setProId(mPromId);
        request.setPageNo(mPageNo);
        request.setPageSize(mPageSize);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        service = NetworkUtil.getDefaultRetrofitInstance().create(PromtionPostersService.class);
        themeDetailsResponseCall = service.queryPromtionThemeDetails(objectMap);
        Base.getInstance().showProgressDialog(getActivity());
        themeDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryThemeDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Response<BaseNewResponse<QueryThemeDetailsResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // The response can arrive after the fragment has left its activity. Touching views
                // or showing toasts then would fail, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // A non-2xx response or an empty body leaves the list as it was, restores the page
                // number and ends the refresh.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryThemeDetailsResponse> themeDetailsResponse = response.body();
                    try {
                        // The title and list are updated only when the server reports success.
                        if (themeDetailsResponse.isSuccess()) {
                            mHeader.setTitle(themeDetailsResponse.getResult().getTitle());
                            setView(themeDetailsResponse.getResult());
                            List<QueryThemeDetailsResponse.GoodsBean> goodsBeanList = themeDetailsResponse.getResult().getGoodsList();
                            // Example: with mPageSize 10, a page of 7 goods sets isLastPage, while
                            // a page of exactly 10 leaves it false. The next bottom scroll then
                            // requests a further page, which may come back empty.
                            if (goodsBeanList == null
                                    || goodsBeanList.size() == 0
                                    || goodsBeanList.size() < mPageSize)//为空或数目少于每页的大小
                                isLastPage = true;
                        } else {
                            // A failure reported by the server shows its message and closes the
                            // whole detail activity, not just this list.
                            Toast.makeText(getActivity(), themeDetailsResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "数据解析错误", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } else {
                    // The page number is rolled back so the same page is asked for again. Example:
                    // a failed request for page 3 returns mPageNo to 2, and the next bottom scroll
                    // asks for 3 again.
                    if (mPageNo > 1) {
                        mPageNo--;
                    }
                    mLRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Same rollback as for an unsuccessful response, so a network failure on page 3
                // leaves mPageNo at 2.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                mLRecyclerView.refreshComplete();
                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Called with each successful result. It first refreshes the shared time views and then either
     * appends to the existing list or builds the list for the first time.
     */
    private void setView(QueryThemeDetailsResponse detailsResponse) {
        mErrorTime = new PromDateUtil(detailsResponse.getServerTime()).getDifferTime();
        // Once the server time is past the end date, the background is set again with its last
        // argument true.
        if (PromDetailUtils.isPromEnd(detailsResponse.getServerTime(), detailsResponse.getEdate())) {
            mBackgroundView.setPromotionBackGround(getActivity(), 3, true);
        }
        PromDetailUtils.setPromTimeBucket(mTimeBucketView, detailsResponse.getBdate(), detailsResponse.getEdate(), detailsResponse.getPeriodType());
        // A non-empty list means an adapter already exists, so the new page is appended and the
        // existing adapter is notified.
        if (mGoodsBeanList.size() != 0) {
            // A null goods list adds nothing, and the list is left unchanged.
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList() : detailsResponse.getGoodsList());
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        } else {
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList() : detailsResponse.getGoodsList());
            // The adapter wraps mGoodsBeanList itself, so later appends in the other branch show
            // up through notifyDataSetChanged without rebuilding it.
            mCommonAdapter = new CommonAdapter<QueryThemeDetailsResponse.GoodsBean>(getActivity(), R.layout.item_prom_goods, mGoodsBeanList) {
                @Override
                protected void convert(ViewHolder holder, final QueryThemeDetailsResponse.GoodsBean goodsBean, int position) {
                    TextView goodsBarcode = holder.getConvertView().findViewById(R.id.prom_goods_vender_name);
                    TextView goodsSize = holder.getConvertView().findViewById(R.id.prom_goods_size);
                    TextView goodsName = holder.getConvertView().findViewById(R.id.prom_goods_name);
                    TextView startMin = holder.getConvertView().findViewById(R.id.prom_goods_min);
                    LinearLayout picPriceLayout = holder.getConvertView().findViewById(R.id.prom_goods_piece_price);
                    LinearLayout disPriceLayout = holder.getConvertView().findViewById(R.id.prom_goods_disperse_price);
                    PriceView packPrice = holder.getConvertView().findViewById(R.id.prom_goods_piece_priceview);
                    PriceView bulkPrice = holder.getConvertView().findViewById(R.id.prom_goods_disperse_priceview);
                    ImageView goodsImg = holder.getConvertView().findViewById(R.id.prom_goods_img);
                    ImageView goodsSaleOff = holder.getConvertView().findViewById(R.id.prom_goods_saleoff);
                    // upSale 1 and 2 each show a different label drawable over the goods. Any
                    // other value hides the label, which also resets a recycled row.
                    if (goodsBean.getUpSale() == 1) {
                        goodsSaleOff.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display("", goodsSaleOff, R.drawable.shopping_cart_label_ban);
                    } else if (goodsBean.getUpSale() == 2) {
                        goodsSaleOff.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display("", goodsSaleOff, R.drawable.disable_cart_label_ban);
                    } else {
                        goodsSaleOff.setVisibility(View.GONE);
                    }
                    // Made visible on every bind, so a recycled row always shows the barcode.
                    goodsBarcode.setVisibility(View.VISIBLE);
                    goodsBarcode.setText("条码: " + goodsBean.getBarcode());
                    goodsSize.setText("规格:" + goodsBean.getSpec());
                    // A minimum order quantity of 0 hides the text. A non-zero value shows it
                    // again, so a recycled row hidden earlier is made visible.
                    if (goodsBean.getMinOrderQty() != 0) {
                        startMin.setVisibility(View.VISIBLE);
                        startMin.setText(FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(), 3) + goodsBean.getuName() + "起批");
                    } else {
                        startMin.setVisibility(View.GONE);
                    }
                    // Both price views are filled on every bind. salePack below only decides which
                    // of their layouts are visible.
                    packPrice.setViewText(FormatUtil.formatNum(Double.valueOf(goodsBean.getPackPrice())), "/" + goodsBean.getPackUnit());//整件
                    bulkPrice.setViewText(FormatUtil.formatNum(Double.valueOf(goodsBean.getBulkPrice()), "####.####"), "/" + goodsBean.getuName());//散件
                    // salePack 2 shows only the whole-piece price. Every other value shows both
                    // the piece price and the loose price.
                    if (goodsBean.getSalePack() == 2) { //整件的
                        picPriceLayout.setVisibility(View.VISIBLE);
                        disPriceLayout.setVisibility(View.GONE);
                    } else {  //散装sku商品
                        picPriceLayout.setVisibility(View.VISIBLE);
                        disPriceLayout.setVisibility(View.VISIBLE);
                    }
                    // With no placeholder given (-1), only the picture URL built by
                    // FileServiceUtil is shown.
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), goodsImg, -1);
                    goodsName.setText(goodsBean.getGoodsName());
                }
            };
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), mCommonAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            // The header view is built from the response that created the adapter, so it reflects
            // that first page's data. It is rebuilt only when a refresh empties the list.
            RecyclerViewUtils.setHeaderView(mLRecyclerView, PromDetailUtils.getHeaderView(getActivity(), detailsResponse, 3));
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    GoodDetailsPara gdp = new GoodDetailsPara();
                    // The clicked position is used directly as an index into mGoodsBeanList to
                    // choose the goods that the details screen opens with promotion data shown.
                    gdp.setGoodsId(mGoodsBeanList.get(position).getGoodsId());
                    gdp.setFromId(1);
                    gdp.setShowProm(true);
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
