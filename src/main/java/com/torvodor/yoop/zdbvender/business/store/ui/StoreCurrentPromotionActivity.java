/*
 * Shows a paged list of ongoing promotions for the customer id passed in the intent, under four
 * filter bars: goods type, date range, promotion type and a free-form filter popup. Each filter
 * choice writes into the one shared GetCurrentPromotionRequest and calls doSearch, which resets to
 * page 1 and fetches; scrolling to the footer bumps the page number and fetches again. Responses
 * accumulate in mCurrentPromotionList, which notifyDataSetChanged copies into view beans for the
 * adapter. onCreate must run initParam before initView, because enterType picks the filter popup
 * variant, and initView before initListener, because the listeners are attached to the adapters
 * and popups it creates.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.CurrentPromotionItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.request.GetCurrentPromotionRequest;
import com.torvodor.yoop.zdbvender.business.store.bean.recyclerviewbean.CurrentPromotionViewBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商城进行中的商品促销列表
 */
public class StoreCurrentPromotionActivity extends BaseActivity implements CustomViewPopupWindow.OnCustomViewPopupClickListener {

    /**
     * Backing list of mAdapter. It is rebuilt from mCurrentPromotionList on every refresh, so
     * index i here always matches index i there, which the item click handler relies on.
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();

    @BindView(R.id.rv_currentpromotion_list)
    RecyclerView rvCurrentpromotionList;//商品促销列表
    @BindView(R.id.currentpromotion_header)
    NewHeader currentPromotionHeader;//标题栏

    /**
     * Inner adapter that renders items through its registered item delegates; it is never attached
     * to the RecyclerView directly.
     */
    private MultiItemTypeAdapter mAdapter;
    /**
     * Wrapper around mAdapter that adds the load-more footer; this is the adapter set on the
     * RecyclerView and the one that must be notified of changes.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    //popupWindow弹窗
    @BindView(R.id.promontion_rellayout_type)
    RelativeLayout promontionType;
    @BindView(R.id.promontion_seachbar_text_type)
    TextView promontionTypeText;

    @BindView(R.id.promontion_rellayout_endtime)
    RelativeLayout promontionEndtime;
    @BindView(R.id.promontion_seachbar_text_endtime)
    TextView promontionEndtimeText;

    @BindView(R.id.promontion_rellayout_promontiontype)
    RelativeLayout promontionPromontionType;
    @BindView(R.id.promontion_seachbar_text_order_promontiontype)
    TextView promontionPromontionTypeText;

    @BindView(R.id.promontion_rellayout_filter)
    RelativeLayout promontionFilter;
    @BindView(R.id.promontion_seachbar_text_filter)
    TextView promontionFilterText;

    @BindView(R.id.promotion_devider1)
    View promotionDriver;//分割线


    /**
     * Start and end of the date filter, sent as bdate and edate; both are empty for the 全部 option,
     * formatted yyyy/MM/dd for the preset ranges, or taken from the custom range string.
     */
    private String _starDate = "";
    private String _endDate = "";
    private ListPopupWindow listPopupWindow;
    /**
     * Last goods-name text returned by the filter popup; handed back to the popup when it reopens
     * so the previous entry is kept.
     */
    private String _filter = "";
    private String _storeName = "";

    private long _storeId = -1L;
    /**
     * Filter-bar codes, used both as ListPopupBean type ids and as switch case labels; they must
     * stay final with literal initializers to remain compile-time constants usable in case labels.
     */
    private final int _permotion_type = 1;
    private final int _type_date = 2;
    private final int _type_permotion_type = 3;
    private final int _type_filter = 4;
    /**
     * Bar whose popup was last opened or picked from; the list popup's dismiss listener reads it
     * to decide which arrow to reset.
     */
    private int _typeId;
    /**
     * Remembered selection pIds, passed to listPopupWindow.setData so a reopened list highlights
     * the current choice; each default (0, 2, 5) is the pId of that list's 全部 entry.
     */
    private int _date_selectpid = 0;//时间的选择id
    private int _type_selectpid = 2;//单品或者组合id
    private int _gift_selectpid = 5;//促销类型
    /**
     * Entries of the list popup, rebuilt by the matching get*PopupData method every time a bar is
     * tapped.
     */
    private List<ListPopupBean> _list_lpb;
    private DateTwoPopupWindow dateTwoPopupWindow;
    /**
     * Label for the chosen date range: the option's middle text, or the raw custom range string;
     * passed to the popup when the date or promotion-type list opens.
     */
    private String _middleText = "";
    /**
     * Single mutable request holding every filter and the page number, so each search keeps all
     * filters chosen so far and only the changed field differs.
     */
    private  GetCurrentPromotionRequest promotionRequest;
    /**
     * All promotions loaded so far across pages; cleared only when a page-1 response arrives.
     */
    private  List<PromBean> mCurrentPromotionList = new ArrayList<>();
    private CustomViewPopupWindow customPopup;
    /**
     * The in-flight call, kept so a newer request or onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<PromBean>>> qurryCurrentPromotionListCall;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * Read from the "enter_type" extra, default 0; 0 builds the filter popup with true, any other
     * value with false.
     */
    private int enterType = 0;
    /**
     * Customer id from the "store_id" extra, default 0, sent as custid on every request.
     */
    private long storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_currentpromotion_layout);
        // Views must be bound before initView and initListener touch them.
        ButterKnife.bind(this);
        initParam();
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        // position indexes mCurrentPromotionList directly; this is valid because mListViewDatas
        // mirrors it one-to-one.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CurrentPromotionDetailsActivity.start(StoreCurrentPromotionActivity.this, mCurrentPromotionList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Asks for the next page; if that request fails, getCurrentPromotionList rolls
                // pageNum back so the next load-more asks for the same page again.
                promotionRequest.setPageNum(promotionRequest.getPageNum() + 1);
                getCurrentPromotionList();
                return true;
            }

            @Override
            public boolean onReloadRequested() {
                return true;
            }
        });
        // Routes the filter popup's confirm result to onCustomViewPopupItemClick.
        customPopup.setOnPopupWindowClickListener(this);
        currentPromotionHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                StoreCurrentPromotionActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        //点击按钮执行事件
        promontionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bar tap records its code, highlights the bar with an up arrow, rebuilds
                // that bar's option list and shows it under the divider with the remembered
                // selection; the other three bars follow the same steps.
                _typeId = _permotion_type;
                changeView(_permotion_type, true);
                getTypePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_type_selectpid, "");
                listPopupWindow.showAsDropDown(promotionDriver);
            }
        });
        promontionEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_date;
                changeView(_type_date, true);
                getDatePopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_date_selectpid, _middleText);
                listPopupWindow.showAsDropDown(promotionDriver);
            }
        });
        promontionPromontionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_permotion_type;
                changeView(_type_permotion_type, true);
                getPeromotionPopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_gift_selectpid, _middleText);
                listPopupWindow.showAsDropDown(promotionDriver);
            }
        });
        promontionFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                // Prefills the filter popup with the last goods-name filter; 12, _storeName and
                // "-1" are passed as they stand.
                customPopup.setTypeOrder(12, _storeName, String.valueOf(-1), _filter);
                customPopup.showAsDropDown(promotionDriver);
            }
        });
        // The filter popup only ever belongs to the filter bar, so dismissing it resets that bar's
        // arrow without checking _typeId.
        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns the open bar's arrow back to red-down; its text stays red, so the bar is
                // still marked as active after the popup closes.
                switch (_typeId) {
                    case _permotion_type:
                        promontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_date:
                        promontionEndtimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_permotion_type:
                        promontionPromontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_filter:
                        promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;

                }
            }
        });

        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // Taken from the picked bean so _typeId names the bar that owns the choice when
                // the dismiss listener runs.
                _typeId = lpb.getTypeId();
                queryProcessing(lpb);
            }
        });
    }

    private void initData() {
        getCurrentPromotionList();
    }

    private void initParam() {
        // Created here, before initData, because every search and page fetch writes into this one
        // instance.
        promotionRequest = new GetCurrentPromotionRequest();
        enterType = getIntent().getIntExtra("enter_type", 0);
        storeId = getIntent().getLongExtra("store_id", 0L);
        promotionRequest.setCustid(storeId);
    }

    private void initView() {
        // Both popups are created before the adapters; customPopup's constructor flag depends on
        // enterType, so initParam must already have run.
        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this,true);
        if(enterType == 0){
            customPopup = new CustomViewPopupWindow(this,true);
        }else{
            customPopup = new CustomViewPopupWindow(this,false);
        }

        // Adapter chain: CurrentPromotionItemView renders each bean, and the RecyclerViewAdapter
        // wrapper adds the load_more_view footer.
        mAdapter = new MultiItemTypeAdapter<>(this, mListViewDatas);
        mAdapter.addItemViewDelegate(new CurrentPromotionItemView(this));
        rvCurrentpromotionList.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        rvCurrentpromotionList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        rvCurrentpromotionList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(rvCurrentpromotionList, R.layout.load_more_view);
    }

    /**
     * Marks the bar given by code in red and resets the other three to grey with black down
     * arrows. isOnClick true shows a red up arrow (popup opening); false shows a red down arrow
     * (choice made). Codes other than the four bar codes change nothing.
     */
    private void changeView(int code, boolean isOnClick) {
        //箭头方向
        switch (code) {
            case _permotion_type:
                promontionTypeText.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                promontionEndtimeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionPromontionTypeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionFilterText.setTextColor(getResources().getColor(R.color.color_595959));
                if (isOnClick) {
                    promontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    promontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                promontionEndtimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionPromontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_date:
                promontionEndtimeText.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                promontionTypeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionPromontionTypeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionFilterText.setTextColor(getResources().getColor(R.color.color_595959));
                if (isOnClick) {
                    promontionEndtimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    promontionEndtimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                promontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionPromontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_permotion_type:
                promontionPromontionTypeText.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                promontionTypeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionEndtimeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionFilterText.setTextColor(getResources().getColor(R.color.color_595959));
                if (isOnClick) {
                    promontionPromontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    promontionPromontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                promontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionEndtimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_filter:
                promontionFilterText.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                promontionTypeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionEndtimeText.setTextColor(getResources().getColor(R.color.color_595959));
                promontionPromontionTypeText.setTextColor(getResources().getColor(R.color.color_595959));
                if (isOnClick) {
                    promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    promontionFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                promontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionEndtimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                promontionPromontionTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;

        }
    }

    /**
     * 处理选择过滤条件
     *
     * @param lpb
     */
    private void queryProcessing(ListPopupBean lpb) {
        // Red down arrow on the chosen bar, since the popup is closing with a selection.
        changeView(lpb.getTypeId(), false);
        switch (lpb.getTypeId()) {
            case _permotion_type:
                // pId maps to goodstype as pId + 1, except the 全部 entry: pId 0 (单品) sends 1, pId 1
                // (组合) sends 2, pId 2 (全部) sends -1.
                _type_selectpid = lpb.getpId();
                //1:单品 2:组合 -1:全部
                if (_type_selectpid == 2)
                    promotionRequest.setGoodstype(-1);
                else
                    promotionRequest.setGoodstype(_type_selectpid + 1);
                doSearch();
                break;
            case _type_date:
                // Stored before getDate so the custom option stays highlighted even when the
                // custom range popup is closed without confirming.
                _date_selectpid = lpb.getpId();
                getDate(lpb);
                break;
            case _type_permotion_type:
                // pIds 0 to 4 map to disctype pId + 1, and pId 5 (全部) sends -1; for example 特价,
                // pId 3, sends disctype 4.
                _gift_selectpid = lpb.getpId();
                //促销类型：搭赠、选赠、返利、特价、折扣、全部
                if (_gift_selectpid == 5)
                    promotionRequest.setDisctype(-1);
                else
                    promotionRequest.setDisctype(_gift_selectpid + 1);
                doSearch();
                break;
        }
    }

    /**
     * pIds must match the order built in getDatePopupData. Options 1 to 4 all end today and differ
     * only in the start: today, first day of the week, of the month or of the year, each formatted
     * yyyy/MM/dd. Option 5 does not search here; it waits for the custom range popup.
     */
    private void getDate(ListPopupBean lpb) {
        //时间转字符串处理
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        switch (lpb.getpId()) {
            case 0:
                _starDate = "";
                _endDate = "";
                _middleText = lpb.getMiddleText();
                promotionRequest.setBdate(_starDate);
                promotionRequest.setEdate(_endDate);
                doSearch();//查询
                break;
            case 1:
                _starDate = sdf.format(new Date());
                _endDate = sdf.format(new Date());
                _middleText = lpb.getMiddleText();
                promotionRequest.setBdate(_starDate);
                promotionRequest.setEdate(_endDate);
                doSearch();//查询
                break;
            case 2:
                _starDate = sdf.format(DateUtil.getFirstDayOfWeek());
                _endDate = sdf.format(new Date());
                _middleText = lpb.getMiddleText();
                promotionRequest.setBdate(_starDate);
                promotionRequest.setEdate(_endDate);
                doSearch();//查询
                break;
            case 3:
                _starDate = sdf.format(DateUtil.getFirstdayofMonth());
                _endDate = sdf.format(new Date());
                _middleText = lpb.getMiddleText();
                promotionRequest.setBdate(_starDate);
                promotionRequest.setEdate(_endDate);
                doSearch();//查询
                break;
            case 4:
                _starDate = sdf.format(DateUtil.getFirstdayofYear());
                _endDate = sdf.format(new Date());
                _middleText = lpb.getMiddleText();
                promotionRequest.setBdate(_starDate);
                promotionRequest.setEdate(_endDate);
                doSearch();//查询
                break;

            case 5:
                // The search runs later, from the custom popup's confirm callback.
                getCustomDate(lpb);
                break;
        }
    }

    /**
     * Shows the two-date popup and replaces its confirm listener on every call. A null or empty
     * value does nothing.
     */
    public void getCustomDate(ListPopupBean lpb) {
        dateTwoPopupWindow.showAsDropDown(promotionDriver);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String value) {
                if (value != null && !"".equals(value)) {
                    try {
                        // The value is split on "-", so "A-B" gives start A and end B. With no
                        // "-", temp[1] throws and is caught after _middleText and _starDate are
                        // set, so _endDate keeps its previous value and the search still runs.
                        String[] temp = value.split("-");
                        _middleText = value;
                        _starDate = temp[0];
                        _endDate = temp[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    promotionRequest.setBdate(_starDate);
                    promotionRequest.setEdate(_endDate);
                    doSearch();
                }
            }
        });
    }

    /**
     * 查询
     */
    private void doSearch() {
        // Every new filter restarts at page 1, which makes the response clear the list instead of
        // appending to it.
        promotionRequest.setPageNum(1);
        getCurrentPromotionList();
    }

    /**
     * 得到类型PopupWindow数据
     */
    private void getTypePopupData() {
        // pIds 0 to 2 here are what queryProcessing maps to goodstype, so order changes must be
        // made in both places.
        _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("单品促销");
        lpb0.setTypeId(_permotion_type);
        _list_lpb.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("组合促销");
        lpb1.setSelect(true);
        lpb1.setTypeId(_permotion_type);
        _list_lpb.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("全部");
        lpb2.setSelect(true);
        lpb2.setTypeId(_permotion_type);
        _list_lpb.add(lpb2);
    }

    /**
     * 得到时间PopupWindow数据
     */
    private void getDatePopupData() {
        // pIds 0 to 5 here are the cases in getDate; the list order and those cases must stay in
        // step.
        _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(_type_date);
        _list_lpb.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(_type_date);
        _list_lpb.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(_type_date);
        _list_lpb.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(_type_date);
        _list_lpb.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(_type_date);
        _list_lpb.add(lpb4);
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(_type_date);
        _list_lpb.add(lpb5);
    }

    /**
     * 得到促销类型PopupWindow数据
     */
    private void getPeromotionPopupData() {
        // pIds 0 to 5 here are mapped to disctype in queryProcessing, with 5 as 全部.
        _list_lpb = new ArrayList<ListPopupBean>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("搭赠");
        lpb0.setTypeId(_type_permotion_type);
        _list_lpb.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("选赠");
        lpb1.setTypeId(_type_permotion_type);
        _list_lpb.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("返利");
        lpb2.setTypeId(_type_permotion_type);
        _list_lpb.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("特价");
        lpb3.setTypeId(_type_permotion_type);
        _list_lpb.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("折扣");
        lpb4.setTypeId(_type_permotion_type);
        _list_lpb.add(lpb4);
        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("全部");
        lpb5.setTypeId(_type_permotion_type);
        _list_lpb.add(lpb5);
    }

    @Override
    public void onCustomViewPopupItemClick(String storeName, String storeId, String filter) {
        // Any unparseable id string, including null, which makes Long.valueOf throw
        // NumberFormatException, falls back to -1 before being sent as proid.
        long storeId_ = -1L;
        try {
            storeId_ = Long.valueOf(storeId);
        }catch (Exception e){
            storeId_ = -1L;
        }
        // Kept so the filter popup shows this text next time; the three values then go into the
        // request and the search restarts at page 1.
        _filter = filter;
        promotionRequest.setProid(storeId_);
        promotionRequest.setGoodsname(_filter);
        promotionRequest.setCustvalue(storeName);
        doSearch();
    }

    //获取进行中的促销列表
    private void getCurrentPromotionList(){
        // Page number and size are captured now so the callbacks know which page this response
        // belongs to, even if a later call changes promotionRequest's page number first.
        final  int pageNum = promotionRequest.getPageNum();
        final int pageSize = promotionRequest.getPageSize();

        // The blocking progress dialog is shown only for a fresh search, not for load-more pages.
        if(pageNum == 1){
            Base.getInstance().showProgressDialog(this);
        }
        // Cancelling the previous call means only the newest request updates the list; the
        // cancelled call ends in onFailure, which returns early.
        if (qurryCurrentPromotionListCall != null){
            qurryCurrentPromotionListCall.cancel();
        }
        qurryCurrentPromotionListCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).getCurrentProm(promotionRequest);
        qurryCurrentPromotionListCall.enqueue(new Callback<BaseNewResponse<List<PromBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<PromBean>>> call, Response<BaseNewResponse<List<PromBean>>> response) {
                 // Footer and dialog are reset first, so they clear whether or not the response is
                 // successful.
                 mHeaderAndFooterWrapper.showLoadComplete();
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful()){
                    List<PromBean> currentPromotionList = response.body().getResult();
                    // A page-1 response replaces the list; a later page is appended to it.
                    if (pageNum == 1){
                        mCurrentPromotionList.clear();
                    }
                    if (currentPromotionList != null ){
                        mCurrentPromotionList.addAll(currentPromotionList);
                    }
                    // The empty layout depends on the total list, so a later page with no rows
                    // does not hide rows already shown.
                    if (mCurrentPromotionList.size()==0){
                        empty_layout.setVisibility(View.VISIBLE);
                    }else{
                        empty_layout.setVisibility(View.GONE);
                    }
                    //本页不足一页时没有更多数据
                    if (currentPromotionList == null || currentPromotionList.size()<pageSize){
                        mHeaderAndFooterWrapper.disableLoadMore();
                    }
                    promotionRequest.setPageNum(pageNum);
                    notifyDataSetChanged();
                } else if (pageNum > 1){
                    // An HTTP error on a later page rolls the page number back, so the next
                    // load-more retries the same page.
                    promotionRequest.setPageNum(pageNum - 1);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<PromBean>>> call, Throwable t) {
                // The dialog is closed even for a cancelled call; the footer and page number are
                // then left for the call that replaced it.
                Base.getInstance().closeProgressDialog();
                if (call.isCanceled()){
                    return;
                }
                 mHeaderAndFooterWrapper.showLoadComplete();
                // Page 1 is never rolled back, because doSearch sets it again on the next search.
                if (pageNum > 1){
                    promotionRequest.setPageNum(pageNum - 1);
                }
                // The toast shows NetworkUtil's message for the exception; 2000 is the duration
                // argument.
                ToastShow.showToast(StoreCurrentPromotionActivity.this, NetworkUtil.getHttpExceptionMessage(t),2000);

            }
        });



    }

    /**
     * Rebuilds every view bean from the full list, not just the new page, wrapping each PromBean
     * in a CurrentPromotionViewBean of TYPE_CURRENT_PROMOTION so the registered delegate renders
     * it.
     */
    private void notifyDataSetChanged() {
        mListViewDatas.clear();
        for (PromBean resultBean : mCurrentPromotionList) {
            CurrentPromotionViewBean currentPromotionViewBean = new CurrentPromotionViewBean();
            currentPromotionViewBean.setViewType(BaseItemViewBean.TYPE_CURRENT_PROMOTION);
            currentPromotionViewBean.setResultBean(resultBean);
            mListViewDatas.add(currentPromotionViewBean);

        }
        // The wrapper is notified rather than mAdapter because it is the adapter attached to the
        // RecyclerView.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request so its callback does not update views of a destroyed
        // activity; the cancelled call's onFailure returns right after closing the dialog.
        if (qurryCurrentPromotionListCall != null){
            qurryCurrentPromotionListCall.cancel();
        }
    }
}
