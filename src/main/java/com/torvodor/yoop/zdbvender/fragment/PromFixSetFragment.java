/*
 * Shows a paged list of the goods in one promotion, identified by the "promId" argument, inside a
 * PromotionDetailActivity whose header, background and time-bucket views it borrows. onCreateView
 * binds views, reads the id, sets up the list and sends the first request. Pull-to-refresh calls
 * search, which clears the list and restarts at page 1; reaching the bottom calls searchNextPage,
 * which asks for the next page. Every request goes through queryData, whose callback hands a
 * successful result to setView. setView updates the promotion state and either appends to the
 * shared mGoodsBeanList or, when that list is empty, builds the adapter, header and click handler.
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

@Deprecated
public class PromFixSetFragment extends BaseFragment{

    /**
     * Bound in onCreateView; holds the promotion header view plus one row per goods item.
     */
    @BindView(R.id.prom_detail_sale_recyclerview)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.prom_detail_sale_nodata)
    LinearLayout mEmptyView;
    /**
     * These three views belong to the host activity and are fetched in initView, not inflated by
     * this fragment.
     */
    private NewHeader mHeader;
    private PromotionBackgroundView mBackgroundView;
    private TextView mTimeBucketView;
    /**
     * Stays null until the first successful response reaches setView, which is why search checks
     * it before notifying.
     */
    private CommonAdapter mCommonAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    //分页信息
    private int mPageNo = 1;
    /**
     * Items requested per page, and also the threshold for the last-page test: a response with
     * fewer items than this ends paging.
     */
    private int mPageSize = 10;
    /**
     * Set in the queryData callback and cleared by reSetRequestParm; while true, searchNextPage
     * shows a toast instead of sending a request.
     */
    private boolean isLastPage;
    /**
     * Stays 0 when the fragment has no arguments bundle, and is sent as-is in every request.
     */
    private long mPromId = 0l;
    private long mErrorTime = 0l ;
    private QueryThemeDetailsResponse mThemeDetailsResponse;

    /**
     * Backing data for the adapter built in setView; it is cleared by search and appended to for
     * later pages, and the adapter is notified after each change.
     */
    private List<QueryThemeDetailsResponse.GoodsBean> mGoodsBeanList = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_detail_content,container,false);
        // Order matters: views must be bound before initView touches mLRecyclerView, and
        // receiveData must set mPromId before initView sends the first request.
        ButterKnife.bind(this,view);
        receiveData();
        initView();
        initListener();
        return view;
    }

    /***
     *@desc:信息传递
     */
    private void receiveData() {
        //获得促销活动
        Bundle bundle = getArguments();
        if(bundle != null){
            mPromId = bundle.getLong("promId");
        }
    }

    /****
     *@desc:视图初始化
     */
    private void initView() {
        // The casts require the host to be PromotionDetailActivity; any other host throws
        // ClassCastException here.
        mBackgroundView = ((PromotionDetailActivity)getActivity()).getBackgroundView();
        mBackgroundView.setPromotionBackGround(getActivity(),4,false);
        mTimeBucketView = ((PromotionDetailActivity)getActivity()).getTimeBucketView();
        mHeader = ((PromotionDetailActivity)getActivity()).getHeader();

        //初始化LRecyclerView 控件信息
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mLRecyclerView.setRefreshProgressStyle(22);
        // Resets paging and loads page 1 at once, so the first data arrives without waiting for a
        // refresh gesture.
        reSetRequestParm();
        queryData();

    }

    private void  initListener(){
        // Only onBottom and onRefresh act; the scroll callbacks are left empty.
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
                //重新搜索
                search();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });

    }


    /***
     *@desc 信息复位
     */
    private void  reSetRequestParm(){
        mPageNo = 1;
        mPageSize = 10;
        isLastPage = false;
    }

    /***
     *@desc 重新搜索
     */
    private void search(){
        // Clearing the list and notifying before the request removes old rows at once; the empty
        // list also makes setView rebuild the adapter and header when page 1 arrives.
        reSetRequestParm();
        mGoodsBeanList.clear();
        if(mCommonAdapter != null){
            mCommonAdapter.notifyDataSetChanged();
        }
        queryData();
    }

    /***
     *@desc 搜索下一页
     */
    private void  searchNextPage(){
        if(!isLastPage){
            // Example: after page 2 returned 10 items, isLastPage is false, so mPageNo becomes 3
            // and page 3 is requested.
            mPageNo = mPageNo + 1;
            queryData();
        }else{
            Toast.makeText(getActivity(), "没有更多商品了！", Toast.LENGTH_SHORT).show();
            //没有更多商品了
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /***
     *@desc:查询促销商品
     */
    private void queryData(){
        QueryThemeDetailsRequest request = new QueryThemeDetailsRequest();
        // Every request carries the logged-in user's eid, the promotion id and the current paging
        // values, so mPageNo must already point at the wanted page.
        request.setEid(Session.instance().getUser().getEid());
        request.setProId(mPromId);
        request.setPageNo(mPageNo);
        request.setPageSize(mPageSize);//默认每页10条数据

        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // The request object is turned into a map of query values, and the call runs
        // asynchronously with a progress dialog shown until a callback closes it.
        Call<BaseNewResponse<QueryThemeDetailsResponse>> themeDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(PromtionPostersService.class).queryPromtionThemeDetails(objectMap);
        Base.getInstance().showProgressDialog(getActivity());
        themeDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryThemeDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Response<BaseNewResponse<QueryThemeDetailsResponse>> response) {
                // The dialog is closed before the attachment check so it is dismissed even when
                // the fragment has already left its activity.
                Base.getInstance().closeProgressDialog();
                // A null activity means the fragment is detached; every UI step below would fail,
                // so the result is dropped.
                if(getActivity() == null){
                    return;
                }
                //请求成功
                if(response.isSuccessful() && response.body() != null){
                    BaseNewResponse<QueryThemeDetailsResponse> themeDetailsResponse = response.body();
                    try{
                        //解析成功
                        if(themeDetailsResponse.isSuccess()){
                            mHeader.setTitle(themeDetailsResponse.getResult().getTitle());
                            setView(themeDetailsResponse.getResult());
                            List<QueryThemeDetailsResponse.GoodsBean> goodsList =themeDetailsResponse.getResult().getGoodsList();
                            // Example with mPageSize 10: a page of 7 items sets isLastPage; a page
                            // of exactly 10 leaves it false, so one more request is made and
                            // paging stops when that returns 0 items.
                            if(goodsList == null || goodsList.size() == 0 || goodsList.size() < mPageSize){
                                //判断数据是否到了尾页
                                isLastPage =true;
                            }
                        }else{
                            //请求失败 提示并关闭页面
                            Toast.makeText(getActivity(), themeDetailsResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                            // A reply that arrives but reports failure closes the whole host
                            // screen after showing the server's message.
                            getActivity().finish();
                        }
                    }catch (Exception e){
                        //数据解析错误
                        Toast.makeText(getActivity(), "数据解析错误", Toast.LENGTH_SHORT).show();
                        // Any exception in the success branch, including one thrown inside setView
                        // or from a null result, lands here and also closes the host activity.
                        getActivity().finish();
                    }
                }else{
                    // Rolls back the page counter so the failed page is retried: if page 3 fails,
                    // mPageNo returns to 2 and the next bottom scroll asks for page 3 again. Page
                    // 1 is never lowered.
                    if(mPageNo > 1){
                        mPageNo = mPageNo - 1;
                    }
                    mLRecyclerView.refreshComplete();
                    Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryThemeDetailsResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                if(getActivity() == null){
                    return;
                }
                // Same rollback as an unsuccessful HTTP reply, so paging stays in step after a
                // network error.
                if(mPageNo > 1){
                    mPageNo = mPageNo - 1;
                }
                mLRecyclerView.refreshComplete();
                // The message is derived from the throwable and shown for 2000 ms.
                ToastShow.showToast(getActivity(),NetworkUtil.getHttpExceptionMessage(t),2000);
            }
        });
    }


    /***
     *@desc:视图加载
     */
    private void setView(QueryThemeDetailsResponse detailsResponse){
       // Derived from the server time carried in each response, so it is recomputed for every
       // page.
       mErrorTime = new PromDateUtil(detailsResponse.getServerTime()).getDifferTime();
        //促销状态设置
        if(PromDetailUtils.isPromEnd(detailsResponse.getServerTime(),detailsResponse.getEdate())){
            // When PromDetailUtils.isPromEnd reports the end date passed at server time, the
            // background is redrawn with its flag set to true.
            mBackgroundView.setPromotionBackGround(getActivity(),4,true);
        }
        // The time bucket is refreshed from the begin date, end date and period type of every
        // response, not only the first.
        PromDetailUtils.setPromTimeBucket(mTimeBucketView,detailsResponse.getBdate(),detailsResponse.getEdate(),detailsResponse.getPeriodType());
        // A non-empty list means the adapter already exists, so items are appended and shown; an
        // empty list means a first load or a load after search, so adapter, wrapper, header and
        // click listener are all built anew. A null goods list counts as empty in both branches.
        if(mGoodsBeanList.size() != 0){
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList<QueryThemeDetailsResponse.GoodsBean>(): detailsResponse.getGoodsList());
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();
        }else{
            mGoodsBeanList.addAll(detailsResponse.getGoodsList() == null ? new ArrayList<QueryThemeDetailsResponse.GoodsBean>(): detailsResponse.getGoodsList());
            mCommonAdapter = new CommonAdapter<QueryThemeDetailsResponse.GoodsBean>(getActivity(),R.layout.item_prom_goods,mGoodsBeanList) {
                @Override
                protected void convert(ViewHolder holder, QueryThemeDetailsResponse.GoodsBean goodsBean, int position) {
                    TextView goodsBarcode = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_vender_name);
                    TextView goodsSize = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_size);
                    TextView goodsName = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_name);
                    TextView startMin = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_min);
                    PriceView packPrice = (PriceView) holder.getConvertView().findViewById(R.id.prom_goods_piece_priceview);
                    PriceView bulkPrice = (PriceView) holder.getConvertView().findViewById(R.id.prom_goods_disperse_priceview);
                    TextView bulkNum = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_cost_disperse_price);
                    TextView packNum = (TextView) holder.getConvertView().findViewById(R.id.prom_goods_cost_piece_price);
                    LinearLayout packPriceLayout =(LinearLayout) holder.getConvertView().findViewById(R.id.prom_goods_piece_price);
                    LinearLayout bulkPriceLayout =(LinearLayout) holder.getConvertView().findViewById(R.id.prom_goods_disperse_price);
                    ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.prom_goods_img);
                    ImageView goodsSaleOff = (ImageView)holder.getConvertView().findViewById(R.id.prom_goods_saleoff);

                    //设置商品上下架
                    if(goodsBean.getUpSale() == 1){
                        // upSale 1 and 2 each show their own label image, and any other value
                        // hides it; the explicit GONE keeps a reused row from showing a previous
                        // item's label.
                        goodsSaleOff.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display("",goodsSaleOff,R.drawable.shopping_cart_label_ban);
                    }else if(goodsBean.getUpSale() == 2 ){
                        goodsSaleOff.setVisibility(View.VISIBLE);
                        DisplayImageUtils.display("",goodsSaleOff,R.drawable.disable_cart_label_ban);
                    }else{
                        goodsSaleOff.setVisibility(View.GONE);
                    }

                    //商品条码
                    goodsBarcode.setVisibility(View.VISIBLE);
                    goodsBarcode.setText("条码: " + goodsBean.getBarcode());
                    bulkNum.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                    packNum.setTextColor(getResources().getColor(R.color.color_ea1c1c));

                    // unit 1 shows the pack price and quantity with the pack unit; any other value
                    // shows the bulk price with uName. Each branch hides the other layout so a
                    // reused row never shows both.
                    if(goodsBean.getUnit() == 1){
                        //包装价格
                        packPrice.setViewText(FormatUtil.formatNum(goodsBean.getPackPrice()));
                        packNum.setText(" x " +FormatUtil.formatNum(goodsBean.getQty(),"####.####") + goodsBean.getPackUnit());
                        bulkPriceLayout.setVisibility(View.GONE);
                        packPriceLayout.setVisibility(View.VISIBLE);

                    }else{
                        bulkPrice.setViewText(FormatUtil.formatNum(goodsBean.getBulkPrice(),"####.####"));
                        bulkNum.setText(" x " + FormatUtil.formatNum(goodsBean.getQty(),"####.####") +  goodsBean.getuName());
                        packPriceLayout.setVisibility(View.GONE);
                        bulkPriceLayout.setVisibility(View.VISIBLE);
                    }
                    //隐藏起订量
                    startMin.setVisibility(View.GONE);
                    goodsSize.setText("规格:" + goodsBean.getSpec());
                    // The picture URL is resolved through FileServiceUtil before loading.
                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicUrl(),null,0),goodsImg,-1);
                    goodsName.setText(goodsBean.getGoodsName());
                }
            };

            // The wrapper adapter allows a header view above the goods rows and supplies item
            // clicks.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(),mCommonAdapter);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

            //设置头部文件
            View headerView = PromDetailUtils.getHeaderView(getActivity(),detailsResponse,4);
            // The header is built from this response, so it shows data from the response that
            // built the adapter.
            RecyclerViewUtils.setHeaderView(mLRecyclerView,headerView);
            mLRecyclerView.refreshComplete();
            mCommonAdapter.notifyDataSetChanged();


            //点击事件 进入商品明细显示界面
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    GoodDetailsPara gdp = new GoodDetailsPara();
                    // position indexes mGoodsBeanList directly; the goods id, source 1 and the
                    // promotion flag travel to the detail screen under "key_gooddetailsvalue".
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
