/*
 * Loads the combination promotions for the goods being reported and shows them in one
 * RecyclerView, letting the user tick discount rules and return the selection to the calling
 * activity. onCreate reads the fragment arguments, adds the current goods to the selected-goods
 * list and copies any earlier selection into mComPromRuleList and mComGoodsPromList. onCreateView
 * binds the views, builds the adapter and then sends the request. When the response arrives, each
 * promotion becomes rows in mListViewDatas, and rules found in the earlier selection are marked as
 * selected. Ticking a rule changes both selection lists together, and confirm puts the two lists
 * into the activity result.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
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
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.ComPromListViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.response.CombinationGoodsPromotionListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportComPromListFragment extends BaseFragment implements GoodsEditMarketHeaderItemView.IGoodsEditMarketHeaderListener, GoodsEditMarketItemView.MarketItemClickListener, ReportAllPromActivity.UpdateComGiftQty {
    /**
     * Request code given to GoodsPromotionDetailsActivity.startForResult when a rule row is
     * clicked.
     */
    private static final int REQ_PROM_GIFT_NUMBER_EDIT_COM = 2004;
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.tv_single_cancel)
    TextView btnCancel;
    @BindView(R.id.tv_single_confirm)
    TextView btnConfirm;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * Supplies the goods id and batch id for the request and is added to the selected-goods list
     * in initParam.
     */
    private GoodsDataValue mGoodsData;
    /**
     * Supplies the store id, sheet id and stock id for the request; it is dereferenced when the
     * request is built, so it must be present in the arguments.
     */
    private OrderBean mOrderData;

    private MultiItemTypeAdapter mAdapter;
    /**
     * Wraps mAdapter and is the adapter set on the list, so every data change is announced through
     * this wrapper.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    private int mPageSize = 10;
    private int mPageNum = 1;

    private GetCombinationGoodsPromotionListRequest comPromotionListRequest;
    private Call<CombinationGoodsPromotionListResponse> getCombinationGoodsPromotionListCall;
    /**
     * Written onto every rule shown and onto every PromGoodsBean created when a rule is ticked.
     */
    private long sheetId;
    /**
     * Sent as the goods list of the request; it already includes the current goods when the
     * request is built.
     */
    private List<GoodsBean> mSelectGoodsList;

    //组合的促销的集合
    private List<PromGoodsBean> mComGoodsPromList = new ArrayList<>();
    /**
     * Selected rules; together with mComGoodsPromList above, it is what confirm returns, and it is
     * used to restore ticks when the response is shown.
     */
    private List<PromRuleBean> mComPromRuleList = new ArrayList<>();

    /**
     * 设置增加ItemView数据的集合
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    /**
     * Promotions from the server; marketItemClick and trimSelectedPromGoods search it to find the
     * promotion that owns a rule.
     */
    private List<PromBean> mProDataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the earlier selection is already in place when the response
        // is applied.
        initParam();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The call is stored only once getComPromList has run, so it can still be null here; a
        // pending request is cancelled when the fragment is destroyed.
        if (getCombinationGoodsPromotionListCall != null) {
            getCombinationGoodsPromotionListCall.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_single_prom_list, container, false);
        // Views must be bound before initData uses mListView, and the adapter must exist before
        // the request is sent, because the response notifies mHeaderAndFooterWrapper.
        ButterKnife.bind(this, view);
        initUI();
        initData();
        initListener();
        getComPromList(mOrderData, mGoodsData, mSelectGoodsList);
        return view;
    }

    private void initParam() {
        // Every value comes from the fragment arguments, so the caller must supply them.
        sheetId = getArguments().getLong("sheetid");
        mGoodsData = (GoodsDataValue) getArguments().getSerializable("goods_data");
        mOrderData = (OrderBean) getArguments().getSerializable("order_data");// 传递的数据不能为空
        // Unchecked casts: the caller must store these entries as lists of the named bean types.
        List<PromRuleBean> ruleList = (List<PromRuleBean>) getArguments().getSerializable("com_prom_rule_list");
        List<PromGoodsBean> goodsList = (List<PromGoodsBean>) getArguments().getSerializable("com_prom_goods_list");
        mSelectGoodsList = (List<GoodsBean>) getArguments().getSerializable("selectGoods");

        //将当前的商品加入到总的选择商品里面去

        GoodsBean.addCurrentToSelectGoodsList(mSelectGoodsList, mGoodsData);
        //首先进行已选促销数据的查询
        getCacheRules(ruleList, goodsList);
    }

    private void initUI() {
    }

    private void initData() {
        mProDataList = new ArrayList<>();
        mListViewDatas.clear();
        // The adapter reads mListViewDatas directly, so rows are added to that list and then the
        // wrapper is notified; each delegate draws the rows of its own view type.
        mAdapter = new MultiItemTypeAdapter(getContext(), mListViewDatas);
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsItemView(getActivity()));
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsMessageItemView());
        mAdapter.addItemViewDelegate(new GoodsEditMarketHeaderItemView(getActivity(), this));
        mAdapter.addItemViewDelegate(new GoodsEditMarketItemView(getActivity(), this));
        mAdapter.addItemViewDelegate(new GoodsChooseGiftDataItem());
        mAdapter.addItemViewDelegate(new GoodsDiscountsTitleItem(getActivity()));
        mAdapter.addItemViewDelegate(new PromGoodsMsgItemView());
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        // Draws a one-pixel divider in colour color_d9d9d9 between rows.
        mListView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        mListView.setAdapter(mHeaderAndFooterWrapper);
        reqPromList(1);
    }

    /**
     * Copies the list contents into the fields, so later additions and removals do not change the
     * argument lists, though the beans themselves are shared; a null or empty list leaves its
     * field empty.
     */
    private void getCacheRules(List<PromRuleBean> ruleList, List<PromGoodsBean> mList) {
        mComGoodsPromList.clear();
        mComPromRuleList.clear();
        if (mList != null && mList.size() > 0) {
            mComGoodsPromList.addAll(mList);
        }
        if (ruleList != null && ruleList.size() > 0) {
            mComPromRuleList.addAll(ruleList);
        }
    }

    private void reqPromList(int pageNum) {
    }

    private void initListener() {
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqPromList(1);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the activity without setting a result.
                getActivity().finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The casts hold because both fields are ArrayLists created at declaration and
                // never reassigned.
                intent.putExtra("com_prom_rulelist", (Serializable) mComPromRuleList);
                intent.putExtra("com_prom_goodslist", (Serializable) mComGoodsPromList);
                // The result also carries select_prom_type with the value 2.
                intent.putExtra("select_prom_type", 2);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }


    @Override
    public void lookAll() {

    }

    @Override
    public void itemSwitch(BaseItemViewBean item, int position, int type) {

    }

    @Override
    public void marketItemClick(int position) {
        // The clicked row's object bean must be a PromRuleBean; its proid is matched against each
        // promotion's rules to find the promotion that owns it, which works because
        // refreshComPromListData copied each promotion's proid onto its rules.
        PromRuleBean ruleBean = (PromRuleBean) mListViewDatas.get(position).getObjectBean();
        PromBean promBean = null;
        for (int i = 0; i < mProDataList.size(); i++) {
            List<PromRuleBean> ruleList = mProDataList.get(i).getDiscrules();
            for (int j = 0; j < ruleList.size(); j++) {
                if (ruleBean.getProid() == ruleList.get(j).getProid()) {
                    promBean = mProDataList.get(i);
                    break;
                }
            }
        }
        // Converts the rule's discount type into the detail screen's show type, e.g. disctype 2
        // becomes 7.
        int showType = changeShowType((int) ruleBean.getDisctype());
        long discId = ruleBean.getDiscid();
        // The detail screen opens only when a promotion that owns the rule was found.
        if (null != promBean) {
            GoodsPromotionDetailsActivity.startForResult(getActivity(), REQ_PROM_GIFT_NUMBER_EDIT_COM, showType, mGoodsData, promBean, discId, true, CustomerManager.TYPE_ENTER_COMPROM);
        }
    }

    /**
     * Maps 1–5 to 6–10 in order; any other value yields 0.
     */
    private int changeShowType(int oldtype) {
        int newtype = 0;
        switch (oldtype) {
            case 1:
                newtype = 6;
                break;
            case 2:
                newtype = 7;
                break;
            case 3:
                newtype = 8;
                break;
            case 4:
                newtype = 9;
                break;
            case 5:
                newtype = 10;
                break;
        }
        return newtype;
    }

    @Override
    public void selectClickListener(PromRuleBean discrulesBean, boolean select, int position) {
        if (select) {
            // The flag is stored as 1 or 0 on the bean shared with the list row, so the row shows
            // the new state after the refresh below.
            discrulesBean.setSelected(1);
        } else {
            discrulesBean.setSelected(0);
        }
        //处理选中商品的数据
        trimSelectedPromGoods(discrulesBean, select);
        //更新数据
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Keeps both selection lists in step: ticking appends the rule and one PromGoodsBean for each
     * goods item in the owning promotion, and unticking removes entries by discid; e.g. ticking a
     * rule whose promotion lists goods A and B adds two PromGoodsBeans with the same discid and
     * proid.
     */
    private void trimSelectedPromGoods(PromRuleBean discrulesBean, boolean select) {
        if (select) {
            mComPromRuleList.add(discrulesBean);
        } else {
            for (int i = 0; i < mComPromRuleList.size(); i++) {
                if (mComPromRuleList.get(i).getDiscid() == discrulesBean.getDiscid()) {
                    mComPromRuleList.remove(i);
                }
            }
        }
        for (PromBean comPromListBean : mProDataList) {
            List<PromRuleBean> ruleBeanList = comPromListBean.getDiscrules();
            for (PromRuleBean ruleBean : ruleBeanList) {
                // Compares by identity, so the rule must be the same instance held in
                // mProDataList, as the beans placed in rows by refreshComPromListData are.
                if (discrulesBean == ruleBean) {
                    List<GoodsBean> goodsBeanList = comPromListBean.getGoodslist();
                    for (GoodsBean goodsBean : goodsBeanList) {
                        long goodsid = goodsBean.getGoodsId();
                        if (select) {
                            PromGoodsBean promGoodsBean = new PromGoodsBean();
                            promGoodsBean.setSheetid(sheetId);
                            promGoodsBean.setDiscid(discrulesBean.getDiscid());
                            promGoodsBean.setGoodsid(goodsid);
                            promGoodsBean.setProid(comPromListBean.getProid());
                            mComGoodsPromList.add(promGoodsBean);
                        } else {
                            // Removes every goods entry carrying this discid, whatever its goods
                            // id; the iterator allows removal during the walk.
                            Iterator<PromGoodsBean> iterator = mComGoodsPromList.iterator();
                            while (iterator.hasNext()) {
                                PromGoodsBean promGoodsBean = iterator.next();
                                if (promGoodsBean.getDiscid() == discrulesBean.getDiscid()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the request from the order, the current goods and the selected goods, then sends it
     * asynchronously; on a server error code or a failed call the progress dialog is closed and a
     * two-second toast is shown.
     */
    private void getComPromList(final OrderBean orderBean, GoodsDataValue goodsDataValue, List<GoodsBean> goodsDataValueList) {
        GetCombinationGoodsPromotionListRequest comPromotionListRequest = new GetCombinationGoodsPromotionListRequest();
        comPromotionListRequest.setCustid(orderBean.getStoreId());
        comPromotionListRequest.setRefgoodsid(goodsDataValue.getGoodsId());
        comPromotionListRequest.setBatchid(goodsDataValue.getBatchId());
        comPromotionListRequest.setSheetid(mOrderData.getSheetId());
        comPromotionListRequest.setGoodslist(goodsDataValueList);
        comPromotionListRequest.setStockid(mOrderData.getStockId());
        getCombinationGoodsPromotionListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyCustomerService.class)
                .getCombinationGoodsPromotionList(comPromotionListRequest);

        getCombinationGoodsPromotionListCall.enqueue(new Callback<CombinationGoodsPromotionListResponse>() {
            @Override
            public void onResponse(Call<CombinationGoodsPromotionListResponse> call, Response<CombinationGoodsPromotionListResponse> response) {
                CombinationGoodsPromotionListResponse promotionListResponseBean = response.body();
                // A null body does nothing: no rows and no toast.
                if (promotionListResponseBean != null) {
                    String retCode = promotionListResponseBean.getRetCode();
                    String retMsg = promotionListResponseBean.getRetMsg();
                    if (NetworkUtil.isSuccess(retCode)) {
                        refreshComPromListData(promotionListResponseBean);
                    } else {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(ReportComPromListFragment.this.getActivity(), retMsg, 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<CombinationGoodsPromotionListResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReportComPromListFragment.this.getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * For each promotion the rows are: one per goods item (the first uses the spaced type), then a
     * header row for the promotion, then one row per rule; e.g. 2 goods and 3 rules give 6 rows.
     * An empty or null result only shows the empty view.
     */
    private void refreshComPromListData(CombinationGoodsPromotionListResponse promotionListResponseBean) {
        //首先重新加载之前已选择的规则列表和商品列表，设置ruleBean的默认选取
        List<PromBean> proDataList = promotionListResponseBean.getResult();
        if (proDataList == null || proDataList.size() == 0) {
            mLyEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mLyEmptyView.setVisibility(View.GONE);
        mProDataList.addAll(proDataList);
        for (int i = 0; i < mProDataList.size(); i++) {
            PromBean comPromListBean = mProDataList.get(i);
            if (null != comPromListBean) {
                List<GoodsBean> goodslist = comPromListBean.getGoodslist();
                //首先添加图片
                int j;
                for (j = 0; j < goodslist.size(); j++) {
                    GoodsBean goodsBean = goodslist.get(j);
                    ComPromListViewBean comPromListViewBean = new ComPromListViewBean();
                    if (j == 0) {
                        comPromListViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE);
                    } else {
                        comPromListViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_PROM_GOODSMSG);
                    }
                    comPromListViewBean.setUseTag(3);
                    comPromListViewBean.setGoodsBean(goodsBean);
                    mListViewDatas.add(comPromListViewBean);
                }
                //再添加活动的名称的数据
                ComPromListViewBean comPromListViewBean = new ComPromListViewBean();
                comPromListViewBean.setViewType(BaseItemViewBean.TYPE_MARKET_HEADER_NOTOP);
                comPromListViewBean.setUseTag(3);
                comPromListViewBean.setComPromListBean(comPromListBean);
                mListViewDatas.add(comPromListViewBean);

                List<PromRuleBean> ruleBeanList = comPromListBean.getDiscrules();
                for (j = 0; j < ruleBeanList.size(); j++) {
                    //设置默认选择的规则
                    PromRuleBean ruleBean = ruleBeanList.get(j);
                    // Each rule gets the sheet id and its promotion's proid, so the cache match
                    // below by discid and proid, and the owner lookup in marketItemClick, can
                    // succeed; the original pack price is reset to 0.
                    ruleBean.setSheetid(sheetId);
                    ruleBean.setProid(comPromListBean.getProid());
                    ruleBean.setOriginalPackPrice(0.0);

                    // A rule found in the earlier selection is marked selected and takes the
                    // cached gift list, so gift choices made before this reload carry over.
                    if (mComPromRuleList != null && mComPromRuleList.size() > 0) {
                        for (int k = 0; k < mComPromRuleList.size(); k++) {
                            PromRuleBean promRuleBean = mComPromRuleList.get(k);
                            long cacheDiscid = promRuleBean.getDiscid();
                            long orignalDiscid = ruleBean.getDiscid();
                            long cacheProid = promRuleBean.getProid();
                            long originalProid = ruleBean.getProid();
                            if (cacheDiscid == orignalDiscid && cacheProid == originalProid) {
                                ruleBean.setSelected(1);
                                ruleBean.setGiftlist(promRuleBean.getGiftlist());
                                break;
                            }
                        }
                    }
                    ComPromListViewBean ruleViewBean = new ComPromListViewBean();
                    ruleViewBean.setViewType(BaseItemViewBean.TYPE_MARKET);
                    ruleViewBean.setUseTag(3);
                    ruleViewBean.setPromRuleBean(ruleBean);
                    mListViewDatas.add(ruleViewBean);
                }
            }

        }
        // Announced through the wrapper, which is the adapter set on the list.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void receiverComGiftQtyListener(PromRuleBean promRuleBean) {
        if (promRuleBean != null) {
            for (int j = 0; j < mComPromRuleList.size(); j++) {
                PromRuleBean originRuleBean = mComPromRuleList.get(j);
                if (originRuleBean.getProid() == promRuleBean.getProid() && originRuleBean.getDiscid() == promRuleBean.getDiscid()) {
                    mComPromRuleList.set(j, promRuleBean);
                }
            }
        }

    }
}
