/*
 * Lists draft orders saved in the local order cache and lets the user filter, delete or reopen
 * them. The filters are kept in activity fields: order type, time range, store id and customer
 * name. Each filter change, each delete and each onResume passes all of them to
 * PendingOrderPresenter.searchOrderList, and the presenter returns the rows through
 * showPendoingOrderList. Opening a draft runs a fixed chain: a Retrofit call loads the customer
 * into Session, CommonPresenter then fetches the credit quota, and onQuotaSuccess finally starts
 * the editor that matches the draft's order type. One progress dialog stays open for the whole
 * chain and is closed at whichever step ends it.
 */
package com.torvodor.yoop.zdbvender.business.pendingsheet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReturnGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.presenter.PendingOrderPresenter;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the presenter's PendingOrderView, which receives the draft list, and as
 * CommonPresenter's QuotaView, which receives the credit-quota result that ends the draft-opening
 * chain.
 */
public class PendingOrderActivity extends BaseActivity implements PendingOrderView,QuotaView {

    public static final String TAG = PendingOrderActivity.class.getSimpleName();

    @BindView(R.id.pendingorder_header)
    NewHeader mHeader;

    @BindView(R.id.pendingorder_rellayout_date)
    RelativeLayout pendingorder_rellayoutDate;

    @BindView(R.id.pendingorder_rellayout_filter)
    RelativeLayout pendingorder_rellayoutFilter;

    @BindView(R.id.pendingorder_rellayout_storename)
    RelativeLayout pendingorder_rellayoutStorename;

    @BindView(R.id.pendingorder_text_date)
    TextView pendingorder_textDate;

    @BindView(R.id.pendingorder_text_filter)
    TextView pendingorder_textFilter;

    @BindView(R.id.pendingorder_text_storename)
    TextView pendingorder_text_storename;

    @BindView(R.id.pendingorder_devider)
    View pendingorder_devider;

    @BindView(R.id.pendingorder_recyclerview)
    RecyclerView pendingorder_recyclerview;

    /**
     * A single popup shared by the date tab and the filter tab; each tab loads its own option list
     * into it before showing it.
     */
    private ListPopupWindow listPopupWindow;

    //定义三个弹出框类型
    private final int _type_date = 1;
    /**
     * The three tab ids are also matched against ListPopupBean.getTypeId in queryProcessing, so
     * the beans built for the date list must keep typeId 1 and those for the filter list typeId 2.
     */
    private final int _type_filter = 2;
    private final int _type_storeName = 3;
    /**
     * Rebuilt from scratch each time the date or filter tab is tapped, so it always holds only the
     * options of the tab that is open.
     */
    private List<ListPopupBean> _list_lpb;
    private DateTwoPopupWindow dateTwoPopupWindow;
    /**
     * Both hold yyyy-MM-dd strings, from getCurrentDate, DateUtil or the custom range popup, and
     * keep their last values even after timeType goes back to 0.
     */
    private String _starDate = "";
    private String _endDate = "";
    /**
     * Records which tab opened listPopupWindow, because the dismiss listener has no other way to
     * tell which arrow to turn back down.
     */
    private int _typeId;
    private int _selectpid = 0;//当前周期 用于选中项显示
    private int _selectfilter = -1;//当前过滤器 用于选中项显示 -1 全部 1 订货 2 退货 3 业务报单

    private int orderType = -1;//订单类型  -1 全部 1 订货 2 退货 3 业务报单

    private int timeType = 0;//时间类型 0 全部  1 近期  2 自定义
    /**
     * -1 means no single store was passed in, so every store's drafts can be listed and the
     * customer-name tab stays visible.
     */
    private long storeId = -1;//店铺编号
    /**
     * Customer-name filter from the custom popup; it starts as an empty string and is sent to the
     * presenter unchanged.
     */
    private String _storeName = "";

    /**
     * Popup holding the customer-name input; its confirm callback sets _storeName and re-queries.
     */
    private CustomViewPopupWindow customPopup;

    /**
     * Both helpers delete the per-sheet caches that belong to a draft, and only after the draft
     * row itself was removed.
     */
    private ChargeCacheHelper mChargeCacheHelper;
    private PromCacheHelper mPromCacheHelper;

    /**
     * Shows each cached draft as a card and also owns the delete button handler for that card.
     */
    private BaseSingleAdapter<OrderCacheBean> pendingorderAdapter;
    /**
     * The list last passed to the adapter, in the order it is shown; item clicks look up their
     * bean by position here.
     */
    private List<OrderCacheBean> list_ocb;

    /**
     * Created anew by initData on every onResume; querryDB creates one only if none exists yet.
     */
    private PendingOrderPresenter orderPresenter;

    /**
     * Attached to this activity, so queryQuota reports back through onQuotaSuccess or onQuotaFild.
     */
    private CommonPresenter mCommonPresenter;


    /**
     * These four values are compared with OrderCacheBean.getOrderType to choose the row label and
     * the editor screen; only 1 to 3 appear in the filter list.
     */
    private final int TYPE_ORDER = 1;   //订货
    private final int TYPE_RTTUEN_REPORTORDER = 2; //退货
    private final int TYPE_REPORTORDER = 3; //业务报单
    private final int TYPE_JUNK = 4;       //旧货单
    /**
     * Set on item click and read by toOrder only after the network and quota calls have come back,
     * so they carry the chosen draft across those asynchronous steps.
     */
    private int mClickType = 0;
    private OrderCacheBean mmClickOrderCacheBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before receiverData runs, because that method may hide the
        // store-name tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order);
        ButterKnife.bind(this);

        receiverData();

        // initUI has to run before initListener, since the listeners are attached to the popups
        // and adapter that initUI creates.
        initUI();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded here and not in onCreate, so it is reloaded every time the user comes
        // back, for example after finishing or leaving an editor.
        initData();
    }

    /**
     * 接收数据
     */
    private void receiverData() {
        // A storeId extra limits the list to one store; with no extra the default -1 keeps all
        // stores.
        Intent in = getIntent();
        if (in != null) {
            storeId = in.getLongExtra("storeId", -1);
            // With a fixed store a customer-name search adds nothing, so the tab is hidden.
            if (storeId != -1) {
                pendingorder_rellayoutStorename.setVisibility(View.GONE);
            }
        }
    }

    private void initUI() {
        // attach registers this activity as the QuotaView that receives queryQuota results.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);

        mChargeCacheHelper = new ChargeCacheHelper(this);
        mPromCacheHelper = new PromCacheHelper(this);

        listPopupWindow = new ListPopupWindow(this);
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        customPopup = new CustomViewPopupWindow(this);

        // The adapter shows this view whenever it is given null or an empty list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.plug_norecord1,null);
        TextView mTvEmpty = (TextView)emptyView.findViewById(R.id.tv_norecord);
        mTvEmpty.setText("没有待提交的单据");


        pendingorder_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        pendingorder_recyclerview.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, 36, ContextCompat.getColor(this, R.color.color_f5f5f5)));

        // The adapter starts with no data; showPendoingOrderList fills it once the presenter
        // answers.
        pendingorderAdapter = new BaseSingleAdapter<OrderCacheBean>(R.layout.fx_item_ordermanagement_order, null) {
            @Override
            public void convertCallback(BaseViewHolder helper, OrderCacheBean item) {
                TextView text_orderType = helper.getView(R.id.item_order_type);
                TextView text_storeName = helper.getView(R.id.item_order_storeName);
                TextView text_orderstatus = helper.getView(R.id.item_order_text_status);
                ImageView img_orderDelete = helper.getView(R.id.item_order_img_delete);
                TextView mTvPayTitle = helper.getView(R.id.item_order_titel_payValue);
                //左侧制单日期
                TextView text_orderDate = helper.getView(R.id.item_order_orderdate);
                TextView text_ordertextDate = helper.getView(R.id.item_order_text_orderdate);

                RelativeLayout rela_orderRela = helper.getView(R.id.item_order_rellayout2);
                TextView text_orderCount = helper.getView(R.id.item_order_text_count);
                TextView text_orderPayValue = helper.getView(R.id.item_order_text_payValue);

                TextView promType = helper.getView(R.id.item_ordermanagement_prom_type);
                TextView discountValue = helper.getView(R.id.item_order_prom_amount_number); //优惠金额
                RelativeLayout promView =helper.getView(R.id.item_prom_layout);
                // Every row here is an unsubmitted draft, so the status text and the second detail
                // block are hidden and the delete icon is always shown.
                if (item != null) {
                    text_orderstatus.setVisibility(View.GONE);
                    rela_orderRela.setVisibility(View.GONE);
                    //待提交
                    img_orderDelete.setVisibility(View.VISIBLE);

                    // Only types 1 to 4 set a label and amount title; returns (2) read "应退额" and
                    // junk drafts (4) read "合计".
                    if (item.getOrderType() == TYPE_ORDER) {//文字显示区分
                        text_orderType.setText("订货");
                        mTvPayTitle.setText("应收额:");
                    } else if (item.getOrderType() == TYPE_RTTUEN_REPORTORDER) {
                        text_orderType.setText("退货");
                        mTvPayTitle.setText("应退额:");
                    } else if (item.getOrderType() == TYPE_REPORTORDER) {
                        text_orderType.setText("业务报单");
                        mTvPayTitle.setText("应收额:");
                    } else if (item.getOrderType() == TYPE_JUNK) {
                        text_orderType.setText("旧货");
                        mTvPayTitle.setText("合计:");
                    }

                    text_storeName.setText(item.getStoreName());
                    text_orderDate.setText("制单日期");
                    // The draft's creation time is not stored in its own field; it is decoded from
                    // the digits of the sheet id.
                    text_ordertextDate.setText(getorderDate(item.getSheetId()));
                    text_orderCount.setText(item.getGoodsQty() + "");
                    text_orderPayValue.setText("¥" + FormatUtil.formatSum(item.getOrderValue()));

                    promView.setVisibility(View.VISIBLE);
                    discountValue.setText("¥" + FormatUtil.formatSum(item.getPromMoney()));

                    // The text is cleared first because rows are recycled; without this, icons
                    // added for an earlier item would pile up on the new one.
                    promType.setText("");

                    //优惠类型显示
                    if (item.getGiftQty() > 0) {//有赠品显示手工图标
                        // Both icons can appear together: the manual icon goes in first when the
                        // draft has gifts, then the sale icon when it has promotion items or a
                        // promotion amount.
                        TextViewUtils.addImageSpan(PendingOrderActivity.this, R.drawable.icon_manual, promType);
                    }

                    if (item.getPromQty() > 0 || item.getPromMoney() > 0) {//有促销显示促销图标
                        TextViewUtils.addImageSpan(PendingOrderActivity.this, R.drawable.icon_sale, promType);
                    }

                }

                //删除
                img_orderDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChooseDialog dialog = new ChooseDialog(PendingOrderActivity.this, "您确定删除该草稿吗？");
                        dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                // The draft row is removed first; its photos are deleted whatever
                                // the result, while the other caches are only touched if that row
                                // was really deleted.
                                OrderCacheHelper orderCacheHelper = new OrderCacheHelper(PendingOrderActivity.this);
                                boolean result = orderCacheHelper.deleteOrderCache(item.getSheetId());
                                //删除订单图片缓存
                                deletePhoto(item);
                                // Charge, promotion-rule and promotion-goods caches are all keyed
                                // by the same sheet id as the draft.
                                if (result) {
                                    //删除充次缓存
                                    mChargeCacheHelper.deleteChargeCache(item.getSheetId());
                                    //删除促销缓存。
                                    mPromCacheHelper.deletePromRuleCache(item.getSheetId());
                                    mPromCacheHelper.deletePromGoodsCache(item.getSheetId());

                                    // Re-runs the search with the current filters so the deleted
                                    // card drops out of the list.
                                    querryDB();
                                } else {
                                    ToastShow.showToast(PendingOrderActivity.this, "删除草稿失败!", 2000);
                                }
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });
                        dialog.show();
                    }
                });
            }


        };
        pendingorderAdapter.setEmptyView(emptyView);


        pendingorder_recyclerview.setAdapter(pendingorderAdapter);
    }

    /**
     * 删除图片
     * @param bean
     */
    private void deletePhoto(OrderCacheBean bean){
        StoreTakeHelper helper = new StoreTakeHelper(this);
        // Order drafts (type 1) use photo category 1; every other type, including returns, reports
        // and junk, uses category 2. For example a junk draft of type 4 passes 2.
        boolean deleted = helper.deletePhoto(bean.getSheetId(),bean.getOrderType() == TYPE_ORDER ? 1 : 2,bean.getStoreId());
        if (deleted){
            LogUtil.d("--------------","删除单据缓存图片成功");
        }
    }

    /**
     * 由单号解析制单日期
     */
    private String getorderDate(long sheetId){

        // The sheet id's decimal digits are read as year, month, day, hour, minute and second,
        // then written back out with dashes and colons, so a 14-digit id becomes a readable
        // timestamp.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sdf1.parse(String.valueOf(sheetId));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf2.format(date);
    }


    private void initData() {
        // Always builds a new presenter, then searches with the filter fields as they are at this
        // moment.
        orderPresenter = new PendingOrderPresenter(this, this);
        orderPresenter.searchOrderList(orderType, storeId, _starDate, _endDate, timeType, _storeName);
    }


    /**
     * 数据库查询
     */
    private void querryDB() {
        // Delete and filter callbacks can call this before onResume has created a presenter, so it
        // creates one only when needed.
        if (orderPresenter == null) {
            orderPresenter = new PendingOrderPresenter(this, this);
        }
        orderPresenter.searchOrderList(orderType, storeId, _starDate, _endDate, timeType, _storeName);
    }


    /**
     * 控件监听器
     */
    private void initListener() {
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

            }
        });

        pendingorder_rellayoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // _typeId is set before the popup opens so its dismiss listener knows this arrow
                // to reset; the option list is rebuilt and loaded before showing.
                _typeId = _type_date;
                changeView(_type_date, true);
                getDatePopupData();
                listPopupWindow.changeData(_list_lpb);

                // _selectpid marks the last chosen date option, so the popup reopens with it
                // highlighted.
                listPopupWindow.setData(_selectpid, "");
                listPopupWindow.showAsDropDown(pendingorder_devider);
            }
        });

        pendingorder_rellayoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_filter;
                changeView(_type_filter, true);
                getFilterPopupData();
                listPopupWindow.changeData(_list_lpb);

                // Highlights the last chosen order type; its values (-1, 1, 2, 3) are the same ids
                // used by the filter beans.
                listPopupWindow.setData(_selectfilter, "");
                listPopupWindow.showAsDropDown(pendingorder_devider);
            }
        });

        pendingorder_rellayoutStorename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _typeId = _type_storeName;
                changeView(_type_storeName, true);
                // Pre-fills the input with the current customer name so the search can be edited
                // rather than typed again.
                customPopup.setType(2, _storeName, "", "");
                customPopup.getRetordershopinfo_edit_name().setHint("客户名称");
                customPopup.showAsDropDown(pendingorder_devider);
            }
        });

        /**
         * 选择店铺
         */
        customPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // A null first value leaves the filter as it was; any other value, an empty string
                // included, replaces _storeName and triggers a new search.
                if (text1 != null) {
                    _storeName = text1;
                    querryDB();
                }
            }
        });

        customPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pendingorder_text_storename.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        });

        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                queryProcessing(lpb);
            }
        });

        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The store-name tab is absent here because it uses its own popup, which has its
                // own dismiss listener.
                switch (_typeId) {
                    case _type_date:
                        pendingorder_textDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                    case _type_filter:
                        pendingorder_textFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                        break;
                }
            }
        });

        pendingorderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opening a draft is asynchronous: the click stores the draft and its type, pushes
                // this activity onto the application's activity stack, and starts the customer
                // lookup; the editor is started only after the customer and quota calls both
                // succeed.
                if (list_ocb != null && list_ocb.size() > 0) {
                    OrderCacheBean orderCacheBean = list_ocb.get(position);
                    if (orderCacheBean != null) {
                        //暂存单据点击后
                        mClickType = orderCacheBean.getOrderType();
                        mmClickOrderCacheBean = orderCacheBean;
                        //添加在堆栈中
                        TempletApplication.APPLICATION.stack.add(PendingOrderActivity.this);
                        //查询客户信息后再跳详情
                        queryProviderDetils(orderCacheBean);
                    }
                }

            }
        });

    }


    /**
     * 刷新首信用额度信息
     *
     * @param mapBean
     */
    private void loadCustCard(MapBean mapBean) {
        // The answer comes back through onQuotaSuccess or onQuotaFild, because CommonPresenter was
        // attached to this activity.
        mCommonPresenter.queryQuota(mapBean.getStoreId());
    }

    /**
     * 查询客户信息
     * @param orderCacheBean
     */
    private void queryProviderDetils(OrderCacheBean orderCacheBean){

        // The customer is looked up by the draft's store id, which the request sends as its
        // customer id.
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(orderCacheBean.getStoreId());

        // This dialog is closed by every failure branch below, or, on success, by onQuotaSuccess
        // or onQuotaFild after the quota call.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call,
                                   Response<BaseNewResponse<LoadShopInfoResponse>> response) {


                // On a non-2xx response or an empty body, the dialog is closed and the HTTP
                // message is shown.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    // Success needs three things: an HTTP success, a non-null body whose isSuccess
                    // is true, and a non-null result; each failed check closes the dialog and
                    // shows the server or HTTP message.
                    if (baseNewResponse.isSuccess()) {
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if (loadShopInfoResponse != null) {
                            MapBean mapBean = MapBean.copyFrom(loadShopInfoResponse);

                            // The customer is stored in Session, and onQuotaSuccess later writes
                            // the quota fields into this same MapBean.
                            Session.instance().setMapBean(mapBean);
                            //刷新首信用额度
                            loadCustCard(mapBean);
                        } else {
                            Base.getInstance().closeProgressDialog();
                            ToastShow.showToast(PendingOrderActivity.this, baseNewResponse.getRetMsg(), 1000);
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(PendingOrderActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                } else {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(PendingOrderActivity.this, response.message(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                // Transport errors such as timeouts end up here, and their message is built by
                // NetworkUtil.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(PendingOrderActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    /**
     * 选择订货时使用
     */
    private void toOrder() {
        // All four editors receive the same extras (the caller name, store id and sheet id) so
        // they can reload the cached draft; a type outside 1 to 4 starts nothing.
        switch (mClickType) {
            case TYPE_ORDER://订货
                Intent intent = new Intent(PendingOrderActivity.this, GuestsOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "PendingOrderActivity");
                bundle.putLong("storeId", mmClickOrderCacheBean.getStoreId());
                bundle.putLong("sheetId", mmClickOrderCacheBean.getSheetId());
                intent.putExtras(bundle);
                startActivity(intent);


                break;
            case TYPE_RTTUEN_REPORTORDER://退货


                Intent rintent = new Intent(PendingOrderActivity.this, ReturnGoodsChooseActivity.class);
                Bundle rbundle = new Bundle();
                rbundle.putString("from", "PendingOrderActivity");
                rbundle.putLong("storeId", mmClickOrderCacheBean.getStoreId());
                rbundle.putLong("sheetId", mmClickOrderCacheBean.getSheetId());
                rintent.putExtras(rbundle);
                startActivity(rintent);

                break;
            case TYPE_REPORTORDER://报单

                Intent bintent = new Intent(PendingOrderActivity.this, ReportOrderActivity.class);
                Bundle bbundle = new Bundle();
                bbundle.putString("from", "PendingOrderActivity");
                bbundle.putLong("storeId", mmClickOrderCacheBean.getStoreId());
                bbundle.putLong("sheetId", mmClickOrderCacheBean.getSheetId());
                bintent.putExtras(bbundle);
                startActivity(bintent);
                break;

            case TYPE_JUNK://旧货

                Intent ointent = new Intent(PendingOrderActivity.this, JunkGoodsChooseActivity.class);
                Bundle obundle = new Bundle();
                obundle.putString("from", "PendingOrderActivity");
                obundle.putLong("storeId", mmClickOrderCacheBean.getStoreId());
                obundle.putLong("sheetId", mmClickOrderCacheBean.getSheetId());
                // Only the junk editor also needs an entry mode; the value comes from that
                // screen's own constant.
                obundle.putInt("enter_type",JunkGoodsChooseActivity.ENTERTYPE_CACHE);//2 旧货暂存页进入
                ointent.putExtras(obundle);
                startActivity(ointent);

                break;
        }
    }

    /**
     * 显示订单列表
     */
    @Override
    public void showPendoingOrderList(List<OrderCacheBean> list) {
        // Null and empty results both go to setNewData(null), which makes the adapter show the
        // "没有待提交的单据" empty view.
        if (list != null && list.size() > 0) {
            // Reverses the presenter's list in place, so [A, B, C] is shown as C, B, A; list_ocb
            // holds this reversed list, so click positions match what is on screen.
            Collections.reverse(list);
            list_ocb = list;
            pendingorderAdapter.setNewData(list);
        } else {
            pendingorderAdapter.setNewData(null);
        }
    }

    /**
     * 点击处理
     *
     * @param lpb
     */
    private void queryProcessing(ListPopupBean lpb) {
        // The arrow of the chosen tab turns back down before the query runs, since the popup
        // closes once an option is picked.
        changeView(lpb.getTypeId(), false);
        // The bean's typeId comes from the list builders: 1 for date options and 2 for filter
        // options.
        switch (lpb.getTypeId()) {
            case _type_date:
                getDate(lpb);
                break;
            case _type_filter:
                getFilter(lpb);
                break;
        }
    }

    /**
     * 背景色切换
     *
     * @param type
     * @param popupOpen
     */
    private void changeView(int type, boolean popupOpen) {
        // The chosen tab turns red and the others grey. popupOpen is true while its popup is open (up
        // arrow) and false after a choice (down arrow).
        switch (type) {
            case _type_date:
                pendingorder_textDate.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                pendingorder_textFilter.setTextColor(getResources().getColor(R.color.color_595959));
                pendingorder_text_storename.setTextColor(getResources().getColor(R.color.color_595959));

                if (popupOpen) {
                    pendingorder_textDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    pendingorder_textDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }

                pendingorder_textFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                pendingorder_text_storename.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
            case _type_filter:
                pendingorder_textFilter.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                pendingorder_textDate.setTextColor(getResources().getColor(R.color.color_595959));
                pendingorder_text_storename.setTextColor(getResources().getColor(R.color.color_595959));


                if (popupOpen) {
                    pendingorder_textFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    pendingorder_textFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }
                pendingorder_textDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                pendingorder_text_storename.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);


                break;
            case _type_storeName:
                pendingorder_text_storename.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                pendingorder_textFilter.setTextColor(getResources().getColor(R.color.color_595959));
                pendingorder_textDate.setTextColor(getResources().getColor(R.color.color_595959));

                if (popupOpen) {
                    pendingorder_text_storename.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
                } else {
                    pendingorder_text_storename.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
                }


                pendingorder_textDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                pendingorder_textFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                break;
        }
    }

    /**
     * 选择日期
     *
     * @param lpb
     */
    private void getDate(ListPopupBean lpb) {
        // Options 1 to 4 run from the start of today, the week, the month or the year up to today,
        // all as yyyy-MM-dd with timeType 1.
        switch (lpb.getpId()) {
            // "All" sets only timeType 0; the previous start and end dates stay in the fields and
            // are still passed to the presenter.
            case 0:
                _selectpid = lpb.getpId();
                timeType = 0;
                querryDB();
                break;
            case 1:
                _starDate = getCurrentDate();
                _endDate = getCurrentDate();
                _selectpid = lpb.getpId();
                timeType = 1;
                querryDB();
                break;
            case 2:
                _starDate = DateUtil.dateToString(DateUtil.getFirstDayOfWeek(), "yyyy-MM-dd");
                _endDate = getCurrentDate();

                _selectpid = lpb.getpId();
                timeType = 1;
                querryDB();
                break;
            case 3:
                _starDate = DateUtil.dateToString(DateUtil.getFirstdayofMonth(), "yyyy-MM-dd");
                _endDate = getCurrentDate();

                _selectpid = lpb.getpId();
                timeType = 1;
                querryDB();
                break;
            case 4:
                _starDate = DateUtil.dateToString(DateUtil.getFirstdayofYear(), "yyyy-MM-dd");
                _endDate = getCurrentDate();

                _selectpid = lpb.getpId();
                timeType = 1;
                querryDB();
                break;
            // timeType is set to 2 right away, but the query waits until the user confirms a range
            // in the date popup.
            case 5:
                _selectpid = lpb.getpId();
                timeType = 2;
                getCustomDate(lpb);
                break;
        }
    }

    /**
     * 选择过滤器
     *
     * @param lpb
     */
    private void getFilter(ListPopupBean lpb) {

        // The chosen pId becomes both the order-type filter and the highlight index, since the
        // filter beans use the order-type values as their ids.
        if (lpb != null) {
            _selectfilter = lpb.getpId();
            orderType = lpb.getpId();
            querryDB();
        }

    }

    /**
     * The confirm listener is attached each time the custom range is chosen, and it captures that
     * bean to restore the highlight.
     */
    public void getCustomDate(final ListPopupBean lpb) {
        dateTwoPopupWindow.showAsDropDown(pendingorder_devider);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result from the popup does nothing: no dates change and no
                // query runs.
                if (date != null && !"".equals(date)) {
                    try {
                        // The range is expected as start and end joined by "-" with "/" inside
                        // each date; "yyyy/MM/dd-yyyy/MM/dd" becomes start "yyyy-MM-dd" and end
                        // "yyyy-MM-dd".
                        String temp[] = date.split("-");
                        _starDate = temp[0].replace("/", "-");
                        _endDate = temp[1].replace("/", "-");
                        _selectpid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The query runs even if splitting failed; in that case the dates and
                    // highlight keep their earlier values.
                    querryDB();
                }
            }
        });


    }

    /**
     * 准备日期数据源
     */
    private void getDatePopupData() {
        // The pId values 0 to 5 are the cases getDate switches on, and typeId 1 sends each option
        // to getDate through queryProcessing.
        _list_lpb = new ArrayList<ListPopupBean>();

        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(0);
        lpb0.setpName("全部");
        lpb0.setTypeId(1);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(1);
        lpb1.setpName("今日");
        lpb1.setTypeId(1);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(2);
        lpb2.setpName("本周");
        lpb2.setTypeId(1);
        _list_lpb.add(lpb2);

        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(3);
        lpb3.setpName("本月");
        lpb3.setTypeId(1);
        _list_lpb.add(lpb3);

        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(4);
        lpb4.setpName("本年");
        lpb4.setTypeId(1);
        _list_lpb.add(lpb4);

        ListPopupBean lpb5 = new ListPopupBean();
        lpb5.setpId(5);
        lpb5.setpName("自定义");
        lpb5.setTypeId(1);
        _list_lpb.add(lpb5);
    }

    /*
       -1 全部 1 订货 2 退货 3 业务报单
     */
    private void getFilterPopupData() {
        // Ids -1 to 3 are passed straight through as orderType; the list has no entry for type 4.
        _list_lpb = new ArrayList<ListPopupBean>();

        ListPopupBean lpb = new ListPopupBean();
        lpb.setpId(-1);
        lpb.setpName("全部");
        lpb.setTypeId(2);
        _list_lpb.add(lpb);


        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(1);
        lpb0.setpName("订货");
        lpb0.setTypeId(2);
        _list_lpb.add(lpb0);

        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(2);
        lpb1.setpName("退货");
        lpb1.setTypeId(2);
        _list_lpb.add(lpb1);

        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(3);
        lpb2.setpName("业务报单");
        lpb2.setTypeId(2);
        _list_lpb.add(lpb2);


    }


    /**
     * 获取当前时间
     */
    private String getCurrentDate() {
        // Uses the device clock and the same yyyy-MM-dd pattern as the DateUtil range starts, so
        // start and end strings match in format.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }





    @Override
    public void onQuotaSuccess(BaseNewResponse<QuotaBean> response) {
        // Closes the dialog opened in queryProviderDetils; on success this is the last step before
        // the editor opens.
        Base.getInstance().closeProgressDialog();
        QuotaBean resp = response.getResult();
        if (resp != null) {
            MapBean map = Session.instance().getMapBean();
            // The quota fields are copied onto the MapBean that queryProviderDetils stored in
            // Session; if it is null, the dialog closes and no editor is started.
            if (map != null) {
                map.setSurplusvalue(resp.getSurplusvalue());
                map.setCreditvalue(resp.getCreditvalue());
                map.setRecvalue(resp.getRecvalue());
                map.setPrerecvalue(resp.getPrerecvalue());

                User user = Session.instance().getUser();
                // Creditcheck 0 always hides credit; 1 and 2 follow the server's showcredit (0
                // hides, any other value shows); other values leave showcredit unchanged.
                switch (user.getCreditcheck()) {
                    case 0:
                        map.setShowcredit(0);
                        break;
                    case 1:
                    case 2:
                        if (resp.getShowcredit() == 0) {
                            map.setShowcredit(0);
                        } else {
                            map.setShowcredit(1);
                        }
                        break;
                }
                //查询完额度跳订货
                toOrder();
            }
        } else {
            // A response with no result is handled as a failure and shows the server message.
            onQuotaFild(response.getRetMsg());
        }

    }

    @Override
    public void onQuotaFild(String message) {
        // Ends the draft-opening chain without starting an editor, and the user stays on this
        // list.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(PendingOrderActivity.this, message, 2000);

    }



}
