/*
 * Shows the goods of one promotion, whose id comes from the "promId" argument, as a paged list
 * inside the hosting PromotionDetailActivity, and reuses that activity's background, time-span and
 * header views. onCreateView reads the id, sets up the list and requests page 1. Scrolling to the
 * bottom requests the next page, and pull-to-refresh clears the list and starts again from page 1.
 * Each successful response updates the title, background and time span, then appends its goods to
 * mGoodsBeanList, which the list adapter reads directly. A page with fewer than mPageSize goods
 * marks the end of the list.
 */
package com.torvodor.yoop.zdbvender.fragment;

import android.content.Intent;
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
import com.torvodor.yoop.zdbvender.common.util.PromDateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 满金额减的促销活动
 */
@Deprecated
public class PromFullCutFragment extends BaseFragment {
    //Header
    private NewHeader mHeader;
    //商品列表
    @BindView(R.id.prom_detail_sale_recyclerview)
    LRecyclerView mLRecyclerView;
    //无数据响应
    @BindView(R.id.prom_detail_sale_nodata)
    LinearLayout mEmptyView;

    //商品
    private CommonAdapter mCommonAdapter;
    /**
     * Wraps mCommonAdapter and is the adapter the recycler view actually holds, so the header view
     * and item clicks are attached to it rather than to mCommonAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Sent as the page number of every request and changed only by reSetRequestParm,
     * searchNextPage and the failure paths.
     */
    private int mPageNo = 1;//当前页码
    private int mPageSize = 10;//每页数量
    private long mPromId = 0;//选中的促销活动列表的Id
    private long mErrorTime = 0;//用来计算本地时间和服务器时间的差值
    /**
     * Set true only after a successful response and cleared only by reSetRequestParm, so a
     * pull-to-refresh is the only way to page again once the end is reached.
     */
    private boolean isLastPage;
    private QueryThemeDetailsResponse mThemeDetailsResponse;
    private PromotionBackgroundView mBackgroundView;//头部促销背景图片
    private TextView mTimeBucketView;//头部的促销时间段

    /**
     * The adapter keeps this same list, so the adapter sees addAll and clear, and item clicks
     * index into it by position.
     */
    private List<QueryThemeDetailsResponse.GoodsBean> mGoodsBeanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_detail_content, container, false);
        // Must run before initView, because initView uses mLRecyclerView and would fail on a null
        // field.
        ButterKnife.bind(this, view);
        // Must come before initView, since initView sends the first request with mPromId; without
        // the key, Bundle.getLong yields 0 and that is sent.
        receiveData();
        initView();
        initListener();
        return view;
    }

    private void receiveData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPromId = bundle.getLong("promId");
        }
    }

    private void initView() {
        // Casts the host, so this fragment only works inside PromotionDetailActivity; any other
        // host throws ClassCastException here.
        mBackgroundView = ((PromotionDetailActivity) getActivity()).getBackgroundView();
        // Draws the background with the last argument false; setView draws it again with true once
        // the response says the promotion has ended.
        mBackgroundView.setPromotionBackGround(getActivity(), 2, false);
        mTimeBucketView = ((PromotionDetailActivity) getActivity()).getTimeBucketView();
        mHeader = ((PromotionDetailActivity) getActivity()).getHeader();

        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line));
        mLRecyclerView.setRefreshProgressStyle(22);
        // Sets page 1, size 10 and not-last before the first request.
        reSetRequestParm();
        queryData();
    }

    private void initListener() {
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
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
            public void onRefresh() {
                search();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    //重置请求参数
    private void reSetRequestParm() {
        mPageNo = 1;
        mPageSize = 10;
        isLastPage = false;
    }

    /**
     * Clearing the list before the request means setView finds it empty and builds a new adapter
     * and header for the refreshed data.
     */
    private void search() {
        reSetRequestParm();
        mGoodsBeanList.clear();
        if (mCommonAdapter != null) {
            mCommonAdapter.notifyDataSetChanged();
        }
        queryData();
    }

    //搜索下一页
    private void searchNextPage() {
        if (!isLastPage) {
            // The page number is raised before the request is sent; a failed request lowers it
            // again, so the next scroll to the bottom asks for the same page.
            mPageNo++;
            queryData();
        } else {
            // No request is made here, so refreshComplete is called directly. Only a successful
            // response sets isLastPage, and setView runs first, so mCommonAdapter is set by then.
            Toast.makeText(getActivity(), "没有更多商品了！", Toast.LENGTH_SHORT).show();
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }


    //获取促销活动详情，商品列表
    private void queryData() {
        QueryThemeDetailsRequest request = new QueryThemeDetailsRequest();
        // The enterprise id comes from the logged-in session user, so a session with a user must
        // exist before this runs.
        request.setEid(Session.instance().getUser().getEid());
        request.setProId(mPromId);
        request.setPageNo(mPageNo);
        request.setPageSize(mPageSize);

        // The request's fields are turned into a map and passed to the promotion service call.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<QueryThemeDetailsResponse>> themeDetailsResponseCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(PromtionPostersService.class).queryPromtionThemeDetails(objectMap);

        // Every request shows the progress dialog, and both callbacks close it before anything
        // else.
        Base.getInstance().showProgressDialog(getActivity());
        themeDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryThemeDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Response<BaseNewResponse<QueryThemeDetailsResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // The fragment may be detached by the time the reply arrives; returning here
                // avoids using a null activity.
                if (getActivity() == null) {
                    return;
                }
                // A response with no body or no result is not shown: the dialog closes, the page
                // number is restored, and isLastPage is not updated.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<QueryThemeDetailsResponse> themeDetailsResponse = response.body();
                    try {
                        // A reply with success false shows its message and closes the whole
                        // activity instead of keeping the list.
                        if (themeDetailsResponse.isSuccess()) {
                            mHeader.setTitle(themeDetailsResponse.getResult().getTitle());
                            // Any exception thrown while setView renders is caught below, which
                            // shows a parse-error toast and closes the activity.
                            setView(themeDetailsResponse.getResult());
                            List<QueryThemeDetailsResponse.GoodsBean> goodsList = themeDetailsResponse.getResult().getGoodsList();
                            // With mPageSize 10, a page of 7 goods sets isLastPage. A page of
                            // exactly 10 does not, so the next bottom scroll requests one more
                            // page, and an empty reply to that request sets it.
                            if (goodsList == null || goodsList.size() == 0 || goodsList.size() < mPageSize) {
                                isLastPage = true;
                            }
                        } else {
                            Toast.makeText(getActivity(), themeDetailsResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "数据解析错误", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                } else {
                    // For example, searchNextPage raised the page from 2 to 3, and this brings it
                    // back to 2. The guard keeps a failed first or refresh request at page 1
                    // rather than 0.
                    if (mPageNo > 1) {
                        mPageNo--;
                    }
                    // Stops the list's refresh or loading indicator, which no other code on this
                    // path stops.
                    mLRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A network failure keeps the current list and restores the page number.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                mLRecyclerView.refreshComplete();
                // Shows a message built from the throwable for 2000 time units, following
                // ToastShow's convention.
                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    private void setView(QueryThemeDetailsResponse detailsResponse) {
        // Calculated from the server time on every successful response.
        mErrorTime = new PromDateUtil(detailsResponse.getServerTime()).getDifferTime();
        //设置促销活动的标志
        if (PromDetailUtils.isPromEnd(detailsResponse.getServerTime(), detailsResponse.getEdate())) {
            // Redrawn only when the promotion has ended. Nothing in this fragment switches it
            // back, so an ended state stays until the view is rebuilt.
            mBackgroundView.setPromotionBackGround(getActivity(), 2, true);
        }
        //设置活动开始时间到结束时间段；
        PromDetailUtils.setPromTimeBucket(mTimeBucketView, detailsResponse.getBdate(), detailsResponse.getEdate(), detailsResponse.getPeriodType());
        // A non-empty list means an earlier page is showing, so this page is appended to the
        // existing adapter. An empty list means a first load or a refresh, so the adapter and
        // header are built anew.
        if (mGoodsBeanList.size() != 0) {
            // A null goods list is treated as an empty page.
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList<QueryThemeDetailsResponse.GoodsBean>() : detailsResponse.getGoodsList());
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        } else {
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList<QueryThemeDetailsResponse.GoodsBean>() : detailsResponse.getGoodsList());
            mCommonAdapter = new CommonAdapter<QueryThemeDetailsResponse.GoodsBean>(getActivity(),
                    R.layout.item_prom_goods, mGoodsBeanList) {
                @Override
                protected void convert(ViewHolder holder, QueryThemeDetailsResponse.GoodsBean goodsBean, int position) {
                    // Views are looked up on every bind through the convert view instead of being
                    // cached in the holder.
                    TextView goodsBarcode = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_vender_name);
                    TextView goodsSize = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_size);
                    TextView goodsName = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_name);
                    TextView startMin = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_min);
                    LinearLayout picPriceLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.prom_goods_piece_price);
                    LinearLayout disPriceLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.prom_goods_disperse_price);
                    PriceView packPrice = (PriceView) holder.getConvertView().findViewById(R.id.prom_goods_piece_priceview);
                    PriceView bulkPrice = (PriceView) holder.getConvertView().findViewById(R.id.prom_goods_disperse_priceview);
                    ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.prom_goods_img);
                    ImageView goodsSaleOff = (ImageView) holder.getConvertView().findViewById(R.id.prom_goods_saleoff);
                    //上下架标志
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
                    // A zero minimum order quantity hides the label; a nonzero one shows it.
                    if (goodsBean.getMinOrderQty() != 0) {
                        startMin.setVisibility(View.VISIBLE);
                        startMin.setText(FormatUtil.formatHalfUp(goodsBean.getMinOrderQty(), 3) + goodsBean.getuName() + "起批");
                    } else {
                        startMin.setVisibility(View.GONE);
                    }
                    packPrice.setViewText(FormatUtil.formatNum(goodsBean.getPackPrice()), "/" + goodsBean.getPackUnit());
                    // The bulk price uses the "####.####" pattern, while the pack price uses
                    // formatNum's default format.
                    bulkPrice.setViewText(FormatUtil.formatNum(goodsBean.getBulkPrice(), "####.####"), "/" + goodsBean.getuName());
                    // A salePack of 2 shows only the pack-price row. Any other value shows both
                    // the pack-price and bulk-price rows.
                    if (goodsBean.getSalePack() == 2) {
                        picPriceLayout.setVisibility(View.VISIBLE);
                        disPriceLayout.setVisibility(View.GONE);
                    } else {
                        picPriceLayout.setVisibility(View.VISIBLE);
                        disPriceLayout.setVisibility(View.VISIBLE);
                    }
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0), goodsImg, -1);
                    goodsName.setText(goodsBean.getGoodsName());
                }
            };
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), mCommonAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            // The header is built from this response and is attached only when the adapter is
            // created.
            RecyclerViewUtils.setHeaderView(mLRecyclerView, PromDetailUtils.getHeaderView(getActivity(), detailsResponse, 2));
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    GoodDetailsPara gdp = new GoodDetailsPara();
                    // Reads the goods id at the clicked position from mGoodsBeanList. The details
                    // screen receives it with fromId 1 and showProm true under
                    // "key_gooddetailsvalue".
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
