/*
 * Shows the single-goods promotions that the server offers for one goods line of an order, and
 * lets the user pick promotion rules to return to the hosting activity. onCreateView reads the
 * goods, the order and any earlier rule picks from the arguments, builds the list adapter and then
 * requests the promotion list. The reply fills mPromList, and reloadData turns it into rows. Row
 * clicks either flip a rule's selected flag or open a detail screen, and edited gift quantities
 * come back through receiverSingleGiftQtyListener. Confirm rebuilds the picked rules from the rows
 * and puts them into the activity result.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.CustomerManager;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsChooseGiftDataItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsDiscountsTitleItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketHeaderItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsMessageItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.PromGoodsMsgItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.SinglePromListViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.SingleGoodsPromotionRequest;
import com.torvodor.yoop.zdbvender.business.response.SingleGoodsPromotionListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p/>
 * 功能 连带销售单个商品促销列表页
 */
public class ReportSinglePromListFragment extends BaseFragment implements GoodsEditMarketHeaderItemView.IGoodsEditMarketHeaderListener, GoodsEditMarketItemView.MarketItemClickListener,ReportAllPromActivity.UpdateSingleGiftQty {
    /**
     * Request code used when opening the promotion detail screen from a rule row. The screen is
     * started with getActivity(), so its result goes to the activity rather than to this fragment.
     */
    private static final int REQ_PROM_GIFT_NUMBER_EDIT_SINGLE = 2003;//编辑礼品数量
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.tv_single_cancel)//取消
            TextView btnCancel;
    @BindView(R.id.tv_single_confirm)//确定
            TextView btnConfirm;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    private int mPageSize = 10;
    private int mPageNum = 1;
    /**
     * Cleared and refilled on each successful reply, and also sent back on confirm under
     * "single_prom_list".
     */
    private List<PromBean> mPromList = new ArrayList<>();//接口获取所有的单品活动
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Rules picked so far. The list starts as the caller's picks, reloadData uses it to mark rows
     * selected and to copy their gift lists, and confirm rebuilds it from the rows.
     */
    private List<PromRuleBean> mNewPromRuleList = new ArrayList<>();
    /**
     * Set once the promotion list has been answered; until then confirm keeps the caller's rules.
     */
    private boolean mPromLoaded;

    private OrderBean mOrderData;
    private GoodsDataValue mGoodsData;
    private MultiItemTypeAdapter mAdapter;
    private SingleGoodsPromotionRequest singlePromotionRequest;
    /**
     * Kept so that onDestroy can cancel a request that is still running.
     */
    private Call<SingleGoodsPromotionListResponse> getSingleGoodsPromotionListCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_single_prom_list, container, false);
        // Binding has to happen before initData, which uses mListView and the other bound views.
        ButterKnife.bind(this, view);
        // initParam has to run first because it sets mGoodsData and mOrderData, which the request
        // below needs. The "goods_data" and "order_data" arguments must both be present, or
        // calling getters on the null values throws a NullPointerException.
        initParam();//数据初始化
        initUI();//view初始化
        initData();//数据初始化
        initListener();
        // Promotions are requested each time the view is created, and rows appear only once the
        // reply arrives.
        getSingleGoodsPromotionList(mGoodsData);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight when the fragment is destroyed.
        if (getSingleGoodsPromotionListCall != null) {
            getSingleGoodsPromotionListCall.cancel();
        }

    }

    /**
     * 功能 初始化数据
     */
    private void initParam() {
        singlePromotionRequest = new SingleGoodsPromotionRequest();
        // "singlepromlist" is optional. When it is absent, the fragment starts with no picked
        // rules.
        List<PromRuleBean> singalPromList = (List<PromRuleBean>) getArguments().getSerializable("singlepromlist");
        if (singalPromList != null) {
            mNewPromRuleList.addAll(singalPromList);
        }
        mGoodsData = (GoodsDataValue) getArguments().getSerializable("goods_data");
        mOrderData = (OrderBean) getArguments().getSerializable("order_data");
        singlePromotionRequest.setGoodsid(mGoodsData.getGoodsId());
        singlePromotionRequest.setCustid(mOrderData.getStoreId());
        singlePromotionRequest.setBulkprice(mGoodsData.getBulkPrice());
        singlePromotionRequest.setPackprice(mGoodsData.getPackPrice());
        singlePromotionRequest.setPackqty(mGoodsData.getPackQty());
        singlePromotionRequest.setBulkqty(mGoodsData.getBulkQty());

    }

    /**
     * 功能 初始化界面
     */
    private void initUI() {

    }

    /**
     * 功能 初始化数据
     */
    private void initData() {
        // The adapter reads mListViewDatas directly, so later changes to that list show only after
        // notifyDataSetChanged is called on the wrapper.
        mAdapter = new MultiItemTypeAdapter(getContext(), mListViewDatas);
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsItemView(getActivity()));
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsMessageItemView());
        mAdapter.addItemViewDelegate(new GoodsEditMarketHeaderItemView(getActivity(), this));
        mAdapter.addItemViewDelegate(new GoodsEditMarketItemView(getActivity(), this));
        mAdapter.addItemViewDelegate(new GoodsChooseGiftDataItem());
        mAdapter.addItemViewDelegate(new GoodsDiscountsTitleItem(getActivity()));
        mAdapter.addItemViewDelegate(new PromGoodsMsgItemView());
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The wrapper is the adapter set on the RecyclerView, and every refresh in this class goes
        // through it.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.color_d9d9d9)));
        mListView.setAdapter(mHeaderAndFooterWrapper);
        reqPromList(1);
    }

    private void reqPromList(int pageNum) {

    }


    private void initListener() {
        //重新加载
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPromList(1);
            }
        });
        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result here, so this path hands back no picks.
                getActivity().finish();
            }
        });
        //确定按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the intent is built. It replaces mNewPromRuleList with the rules
                // whose rows are selected, unless the promotion list never loaded.
                trimSelectedProm();
                Intent intent = new Intent();
                intent.putExtra("single_prom_rulelist", (Serializable) mNewPromRuleList);
                intent.putExtra("single_prom_list", (Serializable) mPromList);
                intent.putExtra("select_prom_type", 1);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

    }


    @Override
    public void lookAll() {
    }

    @Override
    public void itemSwitch(BaseItemViewBean baseItemViewBean, int position, int length) {

    }


    @Override
    public void marketItemClick(int position) {
        PromBean promBean = null;
        // position indexes mListViewDatas, and the object there is cast to PromRuleBean, so this
        // only works for rule rows.
        PromRuleBean ruleBean = (PromRuleBean) mListViewDatas.get(position).getObjectBean();
        // Finds the promotion that owns the rule by proid. The break leaves only the inner loop,
        // so the outer loop keeps scanning and the last promotion holding that proid is the one
        // used.
        for (int i = 0; i < mPromList.size(); i++) {
            List<PromRuleBean> ruleList = mPromList.get(i).getDiscrules();
            for (int j = 0; j < ruleList.size(); j++) {
                if (ruleBean.getProid() == ruleList.get(j).getProid()) {
                    promBean = mPromList.get(i);
                    break;
                }
            }
        }

        // The rule's discount type becomes the show type for the detail screen, and discid tells
        // that screen which rule to open.
        int showType = (int) ruleBean.getDisctype();
        long discId = ruleBean.getDiscid();
        // Nothing opens when no loaded promotion owns the rule.
        if (promBean != null) {
            GoodsPromotionDetailsActivity.startForResult(getActivity(), REQ_PROM_GIFT_NUMBER_EDIT_SINGLE, showType, mGoodsData, promBean,
                    discId, true, CustomerManager.TYPE_ENTER_SINGLEPROM);
        }
    }

    //选择或取消选择当前优惠政策
    @Override
    public void selectClickListener(PromRuleBean discrulesBean, boolean selected, int position) {
        // Only the flag changes here. The picked list is rebuilt from these flags when confirm
        // runs trimSelectedProm.
        if (selected) {
            discrulesBean.setSelected(1);
        } else {
            discrulesBean.setSelected(0);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();

    }

    /**
     * 获取促销活动列表
     */
    private void getSingleGoodsPromotionList(GoodsDataValue goodsDataValue) {
        // A fresh local request is built here. Besides the fields initParam sets, it carries the
        // order's sheet id and stock id and the goods' pack unit quantity and batch id.
        SingleGoodsPromotionRequest singlePromotionRequest = new SingleGoodsPromotionRequest();

        singlePromotionRequest.setGoodsid(goodsDataValue.getGoodsId());
        singlePromotionRequest.setCustid(mOrderData.getStoreId());
        singlePromotionRequest.setSheetid(mOrderData.getSheetId());
        singlePromotionRequest.setBulkprice(goodsDataValue.getBulkPrice());
        singlePromotionRequest.setPackprice(goodsDataValue.getPackPrice());
        singlePromotionRequest.setPackqty(goodsDataValue.getPackQty());
        singlePromotionRequest.setBulkqty(goodsDataValue.getBulkQty());
        singlePromotionRequest.setPackunitqty(goodsDataValue.getPackUnitQty());
        singlePromotionRequest.setBatchid(goodsDataValue.getBatchId());
        singlePromotionRequest.setStockid(mOrderData.getStockId());

        // The dialog is closed in both callbacks.
        Base.getInstance().showProgressDialog(getActivity());
        Map<String, Object> map = NetworkUtil.objectToMap(singlePromotionRequest);
        getSingleGoodsPromotionListCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).getSingleGoodsPromotionList(map);

        getSingleGoodsPromotionListCall.enqueue(new Callback<SingleGoodsPromotionListResponse>() {
            @Override
            public void onResponse(Call<SingleGoodsPromotionListResponse> call, Response<SingleGoodsPromotionListResponse> response) {
                Base.getInstance().closeProgressDialog();
                SingleGoodsPromotionListResponse promotionListResponseBean = response.body();
                // When the body is null, nothing happens beyond closing the dialog.
                if (promotionListResponseBean != null) {
                    String retCode = promotionListResponseBean.getRetCode();
                    String retMsg = promotionListResponseBean.getRetMsg();
                    if (NetworkUtil.isSuccess(retCode)) {
                        List<PromBean> promList = promotionListResponseBean.getResult();
                        mPromList.clear();
                        // Set even when the result is null. In that case the list is empty, and a
                        // later confirm clears the picks and returns an empty rule list.
                        mPromLoaded = true;
                        if (promList != null) {
                            mPromList.addAll(promList);
                        }
                        reloadData();

                    } else {
                        // When retCode is not a success, only a toast is shown and mPromList and
                        // the rows stay as they were.
                        ToastShow.showToast(getActivity(), retMsg, 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleGoodsPromotionListResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 过滤未选中的优惠政策
     */
    private void trimSelectedProm() {
        // Before any successful reply, the caller's rules pass back unchanged.
        if (!mPromLoaded) {
            return;
        }
        mNewPromRuleList.clear();
        // Only TYPE_MARKET rows carry rules. For example, rows [goods message, header, rule A
        // selected, rule B not selected] leave mNewPromRuleList as [A].
        for (BaseItemViewBean baseItemViewBean : mListViewDatas) {
            if ((baseItemViewBean.getViewType() == BaseItemViewBean.TYPE_MARKET)) {
                PromRuleBean ruleBean = (PromRuleBean) baseItemViewBean.getObjectBean();
                if (ruleBean.getSelected() == 1) {
                    mNewPromRuleList.add(ruleBean);
                }
            }
        }
    }


    private void reloadData() {
        mListViewDatas.clear();
        // When the list is empty, the empty view is shown and the method returns with the rows
        // already cleared.
        if (mPromList == null || mPromList.size() == 0) {
            mLyEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            mLyEmptyView.setVisibility(View.GONE);
        }
        if (mPromList != null && mPromList.size() > 0) {
            // The goods message row goes first, above all promotion rows.
            SinglePromListViewBean promListViewBean = new SinglePromListViewBean();
            promListViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE);
            promListViewBean.setGoodsBean(mGoodsData);
            promListViewBean.setUseTag(2);
            mListViewDatas.add(promListViewBean);
        }
        // Each promotion adds a header row and then one TYPE_MARKET row per rule. For example, two
        // promotions with 3 and 1 rules give 1 + (1+3) + (1+1) = 7 rows.
        for (int i = 0; i < mPromList.size(); i++) {
            PromBean promBean = mPromList.get(i);
            SinglePromListViewBean promListViewBean = new SinglePromListViewBean();
            promListViewBean.setViewType(BaseItemViewBean.TYPE_MARKET_HEADER_NOTOP);
            promListViewBean.setPromBean(promBean);
            promListViewBean.setUseTag(2);
            mListViewDatas.add(promListViewBean);
            //设置优惠政策列表
            List<PromRuleBean> discrulesList = promBean.getDiscrules();
            for (int j = 0; j < discrulesList.size(); j++) {
                PromRuleBean discrulesBean = discrulesList.get(j);
                // Each rule is stamped with its promotion's proid because rules are matched
                // elsewhere by proid and discid together. The goods' prices are copied onto it as
                // the original prices.
                discrulesBean.setProid(promBean.getProid());
                discrulesBean.setOriginalPackPrice(mGoodsData.getPackPrice());
                discrulesBean.setOriginalBulkPrice(mGoodsData.getBulkPrice());
                SinglePromListViewBean promListViewBean1 = new SinglePromListViewBean();
                promListViewBean1.setUseTag(2);
                promListViewBean1.setViewType(BaseItemViewBean.TYPE_MARKET);
                //若政策被选中则修改政策的礼品信息
                for (PromRuleBean bean : mNewPromRuleList) {
                    if (bean.getDiscid() == discrulesBean.getDiscid() && bean.getProid() == discrulesBean.getProid()) {
                        discrulesBean.setGiftlist(bean.getGiftlist());
                        discrulesBean.setSelected(1);
                        break;
                    }
                }
                promListViewBean1.setPromRuleBean(discrulesBean);
                promListViewBean1.setPromBean(promBean);
                mListViewDatas.add(promListViewBean1);
            }
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void receiverSingleGiftQtyListener(PromRuleBean promRuleBean) {
        // Replaces every stored rule with the same (proid, discid) by the edited copy and gives its
        // gift list to the matching server rule, so the reload shows it on that row.
        if(promRuleBean!=null){
            // Existing entries are only replaced, never added. An edited rule that was not already
            // picked stays out of mNewPromRuleList, although its gift list still reaches its row
            // through the loop below.
            for (int j = 0; j < mNewPromRuleList.size(); j++) {
                PromRuleBean originRuleBean=mNewPromRuleList.get(j);
                if(originRuleBean.getProid()==promRuleBean.getProid()&&originRuleBean.getDiscid()==promRuleBean.getDiscid()){
                    mNewPromRuleList.set(j,promRuleBean);
                }
            }
            for (PromBean promBean : mPromList) {
                for (PromRuleBean ruleBean : promBean.getDiscrules()) {
                    if (ruleBean.getProid() == promRuleBean.getProid() && ruleBean.getDiscid() == promRuleBean.getDiscid()) {
                        ruleBean.setGiftlist(promRuleBean.getGiftlist());
                    }
                }
            }
        }
        // Redraws even when the edited rule is null.
        reloadData();
    }
}
