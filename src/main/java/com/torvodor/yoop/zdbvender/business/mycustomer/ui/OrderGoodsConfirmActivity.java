/*
 * Drives the confirmation screen for a customer order: a header of order terms (delivery date,
 * payment cycle, agent, department, sale type, logistics type, discount, note, photos) sits above
 * the list of chosen goods, and the order is sent to the server from here. receiveData takes the
 * order from the intent and the goods from a shared application list. initData restores cached
 * terms into orderBean and the widgets, and initListener wires every editor. Most edits write back
 * through updateOrderCache, so the terms survive leaving the screen. submit validates, sends a
 * CreateVisitOrderRequest and reacts to the server's save status, possibly resubmitting with other
 * flags.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.OrderGoodsConfirmAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.CreateVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryAgentListRequest;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderGoodsBean;
import com.torvodor.yoop.zdbvender.business.response.CreateVisitOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.ProtocolInfo;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterBaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterDialogEntity;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.RetailerFilterDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单提交
 */
public class OrderGoodsConfirmActivity extends BaseActivity implements DictionaryView {
    /**
     * Tag for the Log calls in successDone and the debug log in the agent dialog callback.
     */
    private final String TAG = OrderGoodsConfirmActivity.class.getName();
    @BindView(R.id.ordergoodsconfirm_header)
    NewHeader ordergoodsconfirm_header;// 头部标题
    @BindView(R.id.ordergoodsconfirm_text_amount)
    TextView text_amount;
    @BindView(R.id.ordergoodsconfirm_text_goodsqty)
    TextView text_goodsqty;
    @BindView(R.id.ordergoodsconfirm_listview)
    ListView ordergoodsconfirm_listview;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.ordergoodsconfirm_text_confirm)
    TextView text_confirm;// 提交
    @BindView(R.id.ordergoodsconfirm_text_save)
    TextView text_Save;// 保存
    @BindView(R.id.ordergoodsconfirm_linlayout_bottom)
    LinearLayout linlayout_bottom;
    /**
     * The views from here down to mLogisticsType live in the inflated list header, so
     * addStoreInfoView looks them up by hand instead of ButterKnife binding them.
     */
    private TextView text_deliveryDate; // 门店信息
    private TextView text_agent;
    private RelativeLayout rellayout_agent;
    private RelativeLayout rellayout_deliveryDate;
    private RelativeLayout mSalesDepartmentWrap;
    private RelativeLayout mSaleTypeWrap;
    private TextView mSalesDepartment;
    private TextView mSaleType;
    private EditText edit_note;
    private RelativeLayout rellayout_note;
    private RelativeLayout rellayout_appendix;
    private RelativeLayout mCycleCodeLayout;
    private TextView tv_appendix;
    private ImageView mRightImage;
    private TextView mCycleCodeText;
    private EditText mSpecialoffer;
    private CheckBox mDelaySendGoods;
    private RelativeLayout mLogisticsTypeWrap;
    private TextView mLogisticsType;
    /**
     * Order being confirmed, read from the intent extras. Dialogs change its fields, and
     * updateOrderCache copies them into the local cache. It stays null when the intent has no
     * extras.
     */
    private OrderBean orderBean;
    // 接收的商品集合
    private List<GoodsBean> list_gb;
    //订单适配器
    private OrderGoodsConfirmAdapter orderGoodsConfirmAdapter;
    /**
     * Detail row built by operateGoods for the last edited goods line. saveOrderDetailCache sets
     * it back to null after a successful cache write, so a later write does not repeat it.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    private OrderCacheHelper orderCacheHelper;
    /**
     * Running totals set by sumTotal(int) and read by saveOrderDetailCache when it builds the
     * OrderCacheBean header row.
     */
    private double orderTotal;
    private int goodsQty;
    /**
     * Position of the last agent picked in the filter dialog, handed back to the next
     * RetailerFilterDialog so it opens with the same row.
     */
    private int selPos;
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> queryAgentListResponseCall;
    private Call<BaseNewResponse<CreateVisitOrderResponse>> createVisitOrderResponseCall;
    /**
     * Order type, passed to the adapter, to the goods input dialog and to the cache lookup in
     * loadOrderCache.
     */
    private final int ORDERTYPE = 1;
    private StoreTakeHelper mStoreTakeHelper;
    /**
     * Server sheet id. It is -1 until successDone stores the id the server returns, and photo
     * lookups send it next to the local sheet id.
     */
    private long real_sheetid = -1;
    /**
     * Photo attachments for this order, reloaded by loadPicCache each time the screen resumes and
     * read again by uploadPicture.
     */
    private List<VisitPhotoBean> mPic_list = new ArrayList<>();
    private MapBean mMapBean;
    /**
     * Index of the payment cycle marked in the drop-down. It keeps its old value when the current
     * cycle code matches no entry.
     */
    private int mDefSelectCycleId = 0;
    /**
     * Payment cycle code and account period sent with the order. initData fills them from the
     * order, the customer protocol or the session defaults, in that order of preference.
     */
    private String mCycleCodeType = "";
    private int mAcctperiod = 0;
    /**
     * Protocol id, version and initial day. Only the protocol branch of initData sets them, so
     * without a protocol they go to the server as 0.
     */
    private long mProtoid = 0;
    private long mVersion = 0;
    private int mInitday = 0;
    /**
     * Agent sheet id from the create response. uploadPicture stamps it on every photo it queues.
     */
    private long mAngentsheetid = 0;
    private DataListSelectDialog dataListSelectDialog;
    /**
     * Selected sales department value. The clear action resets it to 0, while sale type and
     * logistics type reset to -1.
     */
    private int mSalesDepartmentId;
    /**
     * Dictionary lists, loaded lazily on the first tap of each field and then kept. Later taps
     * reuse them without another request.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private CommonPresenter mCommonPresenter;
    private int mSalesTypeId;
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    /**
     * Selected logistics type value. It is -1 until the order or a dialog supplies one.
     */
    private int mLogisticsTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordergoodsconfirm);
        ButterKnife.bind(this);
        // Starts a fresh value for the repeat-submit key that submit sends as IMEI plus this time.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // receiveData must run first because initData reads orderBean. initUi must run before
        // initData because the header views it inflates are filled there and the adapter is set
        // there. initListener comes last because it attaches to those views.
        receiveData();
        initUi();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending network calls so their callbacks do not touch a destroyed activity.
        if (queryAgentListResponseCall != null) {
            queryAgentListResponseCall.cancel();
        }

        if (createVisitOrderResponseCall != null) {
            createVisitOrderResponseCall.cancel();
        }

        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        // Saves the note typed so far. Because every way of leaving the screen ends here,
        // including the Save button and successDone, the cache always holds the latest header
        // terms.
        orderBean.setNote(edit_note.getText().toString().trim());
        updateOrderCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the photo count on each resume, so it updates after returning from
        // BrowseAttachmentActivity.
        loadPicCache();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 接收存储的信息
    private void receiveData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderBean = (OrderBean) bundle.getSerializable("key_orderbean");
            // Keeps a reference to the shared application list rather than a copy. Clearing that
            // list in successDone therefore also empties list_gb.
            list_gb = TempletApplication.mTempOrderGoodsList;
        }

    }

    private void initUi() {
        // The header must be added before initData calls setAdapter; on older ListView versions a
        // header added after setAdapter is rejected.
        this.addStoreInfoView();
        initEmptyView();
    }

    private void initData() {
        dataListSelectDialog = new DataListSelectDialog(this);
        // Registers this screen in the shared activity stack. The Save button and successDone
        // finish every activity in that stack together.
        TempletApplication.APPLICATION.stack.add(this);
        orderCacheHelper = new OrderCacheHelper(this);
        // Runs before the widgets are filled, so cached delivery date, agent, note, discount,
        // department, sale type and logistics type replace the values that came in the intent.
        loadOrderCache();
        mStoreTakeHelper = new StoreTakeHelper(this);
        mMapBean = Session.instance().getMapBean();
        if (orderBean != null) {
            // A cycle code already on the order wins, and the arrow is shown so the user can
            // change it. Otherwise a customer protocol fixes the terms and the arrow is hidden.
            // With neither, the session's default cycle is used and stays selectable.
            if (orderBean.getCyclecode() != null && orderBean.getCyclecode().length() > 0) {
                mCycleCodeType = orderBean.getCyclecode();
                mAcctperiod = orderBean.getAcctperiod();
                mCycleCodeText.setText(orderBean.getCyclename());
                mRightImage.setVisibility(View.VISIBLE);
            } else {
                // Protocol terms also set protoid, version and initday. Only this branch fills
                // them, and the label gets the suffix "(协议)".
                ProtocolInfo protocolInfo = mMapBean.getProtocolinfo();
                if (protocolInfo != null) {
                    mRightImage.setVisibility(View.GONE);
                    mCycleCodeType = protocolInfo.getCyclecode();
                    mAcctperiod = protocolInfo.getAcctperiod();
                    mProtoid = protocolInfo.getProtoid();
                    mVersion = protocolInfo.getVersion();
                    mInitday = protocolInfo.getInitday();
                    // The "deferpay" cycle shows the name from OrderCycleCodeBean.getAccName()
                    // instead of the protocol's cycle name.
                    if (mCycleCodeType.equals("deferpay")) {
                        mCycleCodeText.setText(OrderCycleCodeBean.getAccName() + "(协议)");
                    } else {
                        mCycleCodeText.setText(protocolInfo.getCyclename() + "(协议)");
                    }
                } else {
                    // No protocol: the session MapBean supplies the cycle, and "deferpay" again
                    // takes its label from OrderCycleCodeBean.
                    mRightImage.setVisibility(View.VISIBLE);
                    if (mMapBean.getCyclecode().equals("deferpay")) {
                        mCycleCodeText.setText(OrderCycleCodeBean.getAccName());
                    } else {
                        mCycleCodeText.setText(mMapBean.getCyclename());
                    }
                    mCycleCodeType = mMapBean.getCyclecode();
                    mAcctperiod = mMapBean.getAcctperiod();
                }
            }
            mSalesDepartment.setText(orderBean.getDeptname());
            mSalesDepartmentId = orderBean.getDeptid();
            mSaleType.setText(orderBean.getSaletypename());
            mSalesTypeId = orderBean.getSaletype();
            mLogisticsType.setText(orderBean.getSendtypename());
            mLogisticsTypeId = orderBean.getSendtype();
            // Orders with source 3 get no Save button. The same source also skips order cache
            // deletion in successDone and detail caching in sumTotal(int).
            text_Save.setVisibility(orderBean.getSource() == 3 ? View.GONE : View.VISIBLE);
            // With no delivery date on the order, the default is today plus the user's delay days.
            // For example, 2 delay days on the 10th give the 12th, formatted yyyy-MM-dd, and the
            // value is written back to orderBean.
            if (orderBean.getDeliveryDate() != null && !orderBean.getDeliveryDate().equals("")) {
                text_deliveryDate.setText(orderBean.getDeliveryDate());
            } else {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = sDateFormat.format(DateUtil.afterNDayDate(Session.instance().getUser().getDelaydates()));
                text_deliveryDate.setText(date);
                orderBean.setDeliveryDate(date);
            }
            // The delay-shipping checkbox is ticked only when defermark equals 1. submit and
            // updateOrderCache turn the box back into 1 or 0.
            mDelaySendGoods.setChecked(orderBean.getDefermark() == 1);

            // The agent row appears only when agentMode is positive. A stored agent name is shown,
            // and a blank name leaves the label unchanged.
            if (orderBean.getAgentMode() > 0) {
                rellayout_agent.setVisibility(View.VISIBLE);
                String name = orderBean.getAgentName();
                if (!StringUtil.isBlank(name)) {
                    text_agent.setText(name);
                    orderBean.setAgentId(orderBean.getAgentId());
                    orderBean.setAgentName(name);
                }
            } else {
                rellayout_agent.setVisibility(View.GONE);
            }

            // A positive discount is shown as its number, for example 3.5 as "3.5". Zero or a
            // negative value leaves the field empty.
            mSpecialoffer.setText(String.valueOf(orderBean.getDiscvalue() > 0
                    ? (Object) Double.valueOf(orderBean.getDiscvalue()) : ""));

            // A non-blank note restored from the intent or the cache is shown and written straight
            // back to the cache.
            if (orderBean.getNote() != null && !orderBean.getNote().trim().equals("")) {
                edit_note.setText(orderBean.getNote());
                updateOrderCache();
            }

            // 加载数据
            if (list_gb != null && list_gb.size() > 0) {
                // The adapter receives the amount and quantity TextViews, the ListView and the
                // empty layout along with the goods, sheet id, order type, source and store id.
                if (orderGoodsConfirmAdapter == null) { // 适配
                    orderGoodsConfirmAdapter = new OrderGoodsConfirmAdapter(this, list_gb, text_amount, text_goodsqty, orderBean.getSheetId(), ORDERTYPE, orderBean.getSource(), ordergoodsconfirm_listview, empty_layout, orderBean.getStoreId());
                    ordergoodsconfirm_listview.setAdapter(orderGoodsConfirmAdapter);
                } else {
                    orderGoodsConfirmAdapter.setData(list_gb);
                }
            } else {
                // No goods: the list is hidden, the empty view is shown and a toast asks the user
                // to go back.
                ordergoodsconfirm_listview.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
                // 当商品数量小于等于0
                ToastShow.showMyToast(OrderGoodsConfirmActivity.this, "未获取商品信息,请返回重新操作!", 2000);
            }
        } else {
            ToastShow.showMyToast(OrderGoodsConfirmActivity.this, "获取订单数据不全,请返回重新操作!", 2000);
        }

        // Fills the total and kind count. This variant subtracts the order's stored discount and
        // writes no detail cache.
        sumTotal();
        // Presenter used for the dictionary lookups. Its results arrive in onDictionarySuccess or
        // onDictionaryFild.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
    }

    /**
     * Queries stored photos by local sheet id and by server sheet id, which is -1 before
     * submission. It sets the label to the count, for example "共3张照片" for three photos, or to
     * empty when there are none.
     */
    private void loadPicCache() {
        mPic_list.clear();
        VisitPhotoBean photoBean = new VisitPhotoBean();
        photoBean.setLocal_sheetid(orderBean.getSheetId());
        photoBean.setSheetid(real_sheetid);
        mPic_list = mStoreTakeHelper.getAttachmentsBySheetid(photoBean);
        if (mPic_list != null && mPic_list.size() > 0) {
            tv_appendix.setText("共" + mPic_list.size() + "张照片");
        } else if (mPic_list == null || mPic_list.size() == 0) {
            tv_appendix.setText("");
        }
    }

    private void initListener() {
        // Opens a date wheel dialog with 15dp text on all three wheels. The chosen date goes to
        // the label, to orderBean and to the cache.
        rellayout_deliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateChooseDialog dcd = new DateChooseDialog(OrderGoodsConfirmActivity.this, 0);
                WheelView year = dcd.getYear();
                year.setTEXT_SIZE(ResolutionUnit.dip2px(OrderGoodsConfirmActivity.this, 15));
                year.setITEM_OFFSET(0);
                WheelView month = dcd.getMonth();
                month.setTEXT_SIZE(ResolutionUnit.dip2px(OrderGoodsConfirmActivity.this, 15));
                month.setITEM_OFFSET(0);
                WheelView day = dcd.getDay();
                day.setTEXT_SIZE(ResolutionUnit.dip2px(OrderGoodsConfirmActivity.this, 15));
                day.setITEM_OFFSET(0);
                dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {

                    @Override
                    public void onItemOKDate(String date) {
                        text_deliveryDate.setText(date);
                        orderBean.setDeliveryDate(date);
                        updateOrderCache();
                    }
                });
                dcd.show();
            }
        });

        // Payment cycle drop-down. The second tap closes it. A tap does nothing while a customer
        // protocol exists, because protocol terms are fixed.
        mCycleCodeLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    ProtocolInfo protocolInfo = Session.instance().getMapBean().getProtocolinfo();
                    if (protocolInfo == null) {
                        List<CommonDataBean> mList = OrderCycleCodeBean.getData(mMapBean.getCyclecode());
                        if (mList.size() != 0) {
                            // Finds the entry whose code equals the current cycle code, so that
                            // entry is marked selected when the list opens.
                            for (int i = 0; i < mList.size(); i++) {

                                CommonDataBean commonDataBean = mList.get(i);
                                if (mCycleCodeType.equals(commonDataBean.getStringdataid())) {
                                    mDefSelectCycleId = i;
                                    break;
                                }
                            }
                            mList.get(mDefSelectCycleId).setIsselect(true);
                            dataListSelectDialog.setData(mList).setListener(new DataListSelectDialog.ItemClick() {
                                @Override
                                public void onItemClick(int position, CommonDataBean commonDataBean) {
                                    // setCycleCodeType turns the list position into a code and an
                                    // account period. The label takes the entry's display text.
                                    // The cache is not written here, but later updateOrderCache
                                    // calls pick the new values up.
                                    OrderCycleCodeBean orderCycleCodeBean = OrderCycleCodeBean.setCycleCodeType(position);
                                    mCycleCodeType = orderCycleCodeBean.getCycleCode();
                                    mAcctperiod = orderCycleCodeBean.getAcctperiod();
                                    mDefSelectCycleId = position;
                                    mCycleCodeText.setText(commonDataBean.getDatatext());
                                    dataListSelectDialog.dismiss();
                                }

                            }).showAsDropDown(v);
                        }

                    }

                }
            }
        });

        rellayout_agent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches the agent list every time the row is tapped, then shows the picker.
                queryAgentData();
            }
        });

        // ListView行点击事件处理
        ordergoodsconfirm_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // 第0行是门店信息头部
                if (position < 1) {
                    return;
                }
                // Subtracts one because the store info header takes list position 0.
                GoodsBean pGoodsBean = list_gb.get(position - 1);

                if (pGoodsBean != null) {
                    // Copies the goods line into a GoodsDataValue for the input dialog, along with
                    // the order's stock name and safety percent. The bean on the list is not
                    // touched until the user confirms.
                    GoodsDataValue goodsDataValue = new GoodsDataValue();
                    goodsDataValue.setGoodsId(pGoodsBean.getGoodsId());
                    goodsDataValue.setGoodsName(pGoodsBean.getGoodsName());
                    goodsDataValue.setBarCode(pGoodsBean.getBarCode());
                    goodsDataValue.setStatus(pGoodsBean.getIsOnSale());
                    goodsDataValue.setMinOrderQty(pGoodsBean.getMinOrderQty());
                    goodsDataValue.setSpec(pGoodsBean.getSpec());
                    goodsDataValue.setBulkUnit(pGoodsBean.getBulkUnit());
                    goodsDataValue.setPackUnit(pGoodsBean.getPackUnit());
                    goodsDataValue.setBulkPrice(pGoodsBean
                            .getBulkPrice());
                    goodsDataValue.setPackPrice(pGoodsBean
                            .getPackPrice());
                    goodsDataValue.setPackUnitQty(pGoodsBean
                            .getPackUnitQty());
                    goodsDataValue.setSalePack(pGoodsBean
                            .getSalePack());
                    goodsDataValue.setPackQty(pGoodsBean
                            .getPackQty());
                    goodsDataValue.setBulkQty(pGoodsBean
                            .getBulkQty());
                    goodsDataValue.setGiftNum(pGoodsBean
                            .getGiftQty());
                    goodsDataValue.setGiftvalue(pGoodsBean.getGiftvalue());
                    goodsDataValue.setGiftchargename(pGoodsBean.getGiftchargename());
                    goodsDataValue.setStockQty(pGoodsBean.getStockQty());
                    goodsDataValue.setReasonId(pGoodsBean.getReasonId());
                    goodsDataValue.setReasonText(pGoodsBean
                            .getReasonText());
                    goodsDataValue.setNotes(pGoodsBean.getNotes());
                    goodsDataValue.setCost(pGoodsBean.getCost());
                    goodsDataValue.setRawPackPrice(pGoodsBean.getCostPackPrice());
                    goodsDataValue.setRawBulkPrice(pGoodsBean.getCostBulkPrice());
                    // 生产效期
                    goodsDataValue.setBprodate(pGoodsBean.getBprodate());
                    goodsDataValue.setEprodate(pGoodsBean.getEprodate());
                    goodsDataValue.setMiniprice(pGoodsBean
                            .getMiniprice());
                    // Marks the value as an edit of an existing order line; it is used by
                    // GoodsDataInputDialog.
                    goodsDataValue.setOrderDetails(true);
                    goodsDataValue.setStockName(orderBean.getStockName());// 仓库名称
                    goodsDataValue.setHispackprice(pGoodsBean.getHispackprice());
                    goodsDataValue.setHisbulkprice(pGoodsBean.getHisbulkprice());
                    goodsDataValue.setSafepercent(orderBean.getSafepercent());
                    goodsDataValue.setSafeday(pGoodsBean.getSafeday());
                    final GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(OrderGoodsConfirmActivity.this, "录入", goodsDataValue, ORDERTYPE);
                    inputDialog.show();

                    inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                        @Override
                        public void onClickConfirm(final GoodsDataValue value) {

                            // checkCreditvalue gets the whole list and the new value. When it
                            // returns true, the change is applied at once. Otherwise the change is
                            // applied only if the OK callback of the listener passed in fires, and
                            // cancel keeps the input dialog open.
                            if (value != null && GuestsOrderActivity.checkCreditvalue(list_gb, value, OrderGoodsConfirmActivity.this, new BaseConfirmDialog.onDialogClickListener() {
                                @Override
                                public void onOk(BaseConfirmDialog mBaseConfirmDialog) {
                                    mBaseConfirmDialog.dismiss();
                                    inputDialog.dismiss();
                                    operateGoods(value);
                                }

                                @Override
                                public void onCancel(BaseConfirmDialog mBaseConfirmDialog) {
                                    mBaseConfirmDialog.dismiss();
                                }
                            })) {
                                inputDialog.dismiss();
                                operateGoods(value);
                            }

                        }
                    });
                }
            }
        });

        // Only the left (back) header button does anything. It saves the note and the cache, then
        // closes the screen.
        ordergoodsconfirm_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                orderBean.setNote(edit_note.getText().toString().trim());
                updateOrderCache();
                finish();
            }
        });

        mSalesDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesDepartmentDialog();
            }
        });

        mSaleTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesTypeDialog();
            }
        });

        mLogisticsTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsTypeDialog();
            }
        });

        // Submit button. It disables itself for 3 seconds to absorb double taps, then starts a
        // normal submit with both flags at 0.
        text_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3 * 1000);

                submit((short) 0, 0);
            }
        });

        // Save keeps the order as a pending sheet. Finishing the stacked activities triggers
        // onDestroy, which writes the note and header terms to the local cache.
        text_Save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastShow.showToast(OrderGoodsConfirmActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity activity : list) {
                    activity.finish();
                }
                list.clear();
            }
        });

        // Opens the attachment browser for this order's photos, keyed by the local sheet id and
        // the server sheet id, with adding and deleting allowed.
        rellayout_appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(1);
                attachmentParam.setCustid(orderBean.getStoreId());
                attachmentParam.setCustname(orderBean.getStoreName());
                attachmentParam.setLocalSheetid(orderBean.getSheetId());
                attachmentParam.setSheetid(real_sheetid);
                attachmentParam.setCanDelete(true);
                attachmentParam.setCanAdd(true);
                BrowseAttachmentActivity.start(OrderGoodsConfirmActivity.this, attachmentParam, true);
            }
        });

        // Discount watcher. On every change it reparses the discount and recomputes the displayed
        // total. Unparsable text counts as 0 and skips the cache write.
        mSpecialoffer.addTextChangedListener(new TextWatcherImpl(this, mSpecialoffer, 4, new TextWatcherImpl.onWatchListener() {
            @Override
            public void onChange(String text) {
                double discvalue;
                try {
                    discvalue = Double.parseDouble(mSpecialoffer.getText().toString());
                    updateOrderCache();
                } catch (Exception e) {
                    discvalue = 0;
                }

                // Each line adds bulk price times bulk quantity plus pack quantity times pack
                // price, rounded half-up to 2 decimals. For example, 4 × 2.50 + 3 × 12.00 = 46.00,
                // and with a discount of 5 the label shows 41.00.
                if (list_gb != null && list_gb.size() > 0) {
                    double total = 0;
                    double bulktotal = 0;
                    double packtotal = 0;
                    for (int i = 0; i < list_gb.size(); i++) {
                        bulktotal = list_gb.get(i).getBulkPrice()
                                * list_gb.get(i).getBulkQty();

                        packtotal = list_gb.get(i).getPackQty();

                        // 总计报表金额
                        total = total + FormatUtil.formatHalfUp(
                                bulktotal + packtotal
                                        * list_gb.get(i).getPackPrice(), 2);
                    }

                    // The label is the only place the new total goes. orderTotal and the detail
                    // cache are left as they were.
                    text_amount.setText(FormatUtil.formatSum(total - discvalue));
                }
            }
        }));
    }

    /**
     * Sets the text of the empty view shown when the order has no goods.
     */
    private void initEmptyView() {
        TextView tv = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        tv.setText("无商品信息");
    }

    /**
     * Inflates the store info layout, keeps its editable rows in fields and attaches it as the
     * list's header view, which makes it scroll with the goods.
     */
    private void addStoreInfoView() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout headView = (LinearLayout) mInflater.inflate(R.layout.act_ordergoodsconfirm_storeinfo, null);
        rellayout_deliveryDate = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_deliveryDate);
        mCycleCodeLayout = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_cyclecode);
        mSalesDepartmentWrap = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_sales_department);
        mSalesDepartment = (TextView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_sales_department);
        mSaleTypeWrap = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_sales_type);
        mSaleType = (TextView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_sales_type);
        mRightImage = (ImageView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_image_cyclecode_arrow);
        mCycleCodeText = (TextView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_cyclecode);
        text_deliveryDate = (TextView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_deliveryDate);
        text_agent = (TextView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_agent);
        rellayout_agent = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_agent);
        edit_note = (EditText) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_note);
        rellayout_note = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_note);
        rellayout_appendix = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_appendix);
        tv_appendix = (TextView) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_appendix);
        mSpecialoffer = (EditText) headView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_specialoffer);
        mDelaySendGoods = (CheckBox) headView.findViewById(R.id.reportordergoodsconfirm_checkbox_change);
        mLogisticsTypeWrap = (RelativeLayout) headView.findViewById(R.id.ordergoodsconfirm_logisticstype_wrap);
        mLogisticsType = (TextView) headView.findViewById(R.id.ordergoodsconfirm_text_logisticstype);
        ordergoodsconfirm_listview.addHeaderView(headView);
    }

    /**
     * saveFlag and creditsaveflag go into the request unchanged. The first tap sends (0, 0). The
     * stock-shortage prompt resends with (1, 1), and the credit-check prompt resends with (0, 1).
     */
    private void submit(final short saveFlag, final int creditsaveflag) {
        final CreateVisitOrderRequest request = new CreateVisitOrderRequest();
        // Stops the submit when no line has a positive bulk, pack or gift quantity.
        if (!verification()) {
            ToastShow.showToast(OrderGoodsConfirmActivity.this, "您没有可以提交的商品", 2000);
            return;
        }

        // Stops at the first line that is below its minimum order quantity, showing
        // checkGoodsQty's message.
        String messgase = checkGoodsQty();
        if (!messgase.equals("")) {
            ToastShow.showToast(OrderGoodsConfirmActivity.this, messgase, 2000);
            return;
        }

        // An empty or malformed discount is sent as 0.
        double discvalue;
        try {
            discvalue = Double.parseDouble(mSpecialoffer.getText().toString());
        } catch (Exception e) {
            discvalue = 0;
        }
        request.setDiscvalue(discvalue);
        orderBean.setNote(edit_note.getText().toString().trim());
        // Cycle terms come from the fields resolved in initData or the drop-down, not from
        // orderBean.
        request.setCyclecode(mCycleCodeType);
        request.setAcctperiod(mAcctperiod);
        request.setProtoid(mProtoid);
        request.setInitday(mInitday);
        request.setVersion(mVersion);
        request.setCreditsaveflag(creditsaveflag);
        request.setNote(orderBean.getNote());
        request.setStoreId(orderBean.getStoreId());
        request.setAgentId(orderBean.getAgentId());
        request.setStockId(orderBean.getStockId());
        request.setDeliveryDate(orderBean.getDeliveryDate());
        request.setSaveflag(saveFlag);
        request.setDeptid(mSalesDepartmentId);
        request.setSafepercent(orderBean.getSafepercent());
        request.setDefermark(mDelaySendGoods.isChecked() ? 1 : 0);
        request.setSendtype(mLogisticsTypeId);
        request.setSaletype(mSalesTypeId);
        // Only lines with a positive total quantity become request items, so the request can still
        // be empty even after verification passes.
        fillRequestParams(request);
        if (request.getItems() == null || request.getItems().size() == 0) {
            ToastShow.showToast(OrderGoodsConfirmActivity.this, "您没有可以提交的商品", 2000);
            return;
        }
        Base.getInstance().showProgressDialog(this);
        // The first argument is IMEI plus CURRENT_TIME. The code renews CURRENT_TIME after every
        // outcome that allows a fresh try, but keeps it on a REPEAT_SUBMIT_ERROR reply and in
        // onFailure.
        createVisitOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).createVisitOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
        createVisitOrderResponseCall.enqueue(new Callback<BaseNewResponse<CreateVisitOrderResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CreateVisitOrderResponse>> call, Response<BaseNewResponse<CreateVisitOrderResponse>> response) {
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful()) {
                    BaseNewResponse<CreateVisitOrderResponse> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        final CreateVisitOrderResponse orderResponse = cvoResponse.getResult();
                        if (orderResponse != null) {
                            // A positive agent sheet id counts as success whatever the save status
                            // is.
                            if (orderResponse.getAngentsheetid() > 0) {
                                successDone(orderResponse);
                            } else {
                                // Save status 0 means the order was submitted; status 1 blocks it
                                // for lack of stock; 2 offers a forced submit; 3 lets the user
                                // save despite a failed credit check; 4 only reports the credit
                                // failure.
                                if (orderResponse.getSavestatus() == 0) {
                                    // 提交
                                    successDone(orderResponse);
                                } else if (orderResponse.getSavestatus() == 1) {
                                    // 库存不足,不能提交
                                    if (orderResponse.getHandlerets() != null && orderResponse.getHandlerets().size() > 0) {
                                        final List<CreditCheckBean> creditCheckBeans = orderResponse.getHandlerets();
                                        // Builds the product part of the message. With three
                                        // entries and "A" first it reads "[A]等3个商品"; with one
                                        // entry it reads "商品[A]".
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        // Copies the server's stock quantities into the matching
                                        // goods lines, so the list shows current stock.
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(OrderGoodsConfirmActivity.this, "抱歉," + goodsNames + "库存不足,无法进行提交操作!", 2000);
                                    } else {
                                        ToastShow.showToast(OrderGoodsConfirmActivity.this, "抱歉,订单中有部分商品库存不足,无法进行提交操作!", 2000);
                                    }
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (orderResponse.getSavestatus() == 2) {
                                    // 表示可以强制提交,是否继续提交?
                                    String msg;
                                    String goodsNames;
                                    if (orderResponse.getHandlerets() != null && orderResponse.getHandlerets().size() > 0) {
                                        final List<CreditCheckBean> creditCheckBeans = orderResponse.getHandlerets();
                                        goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续进行提交?";
                                    } else {
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续进行提交?";
                                    }
                                    // Asks whether to submit despite the shortage. OK resubmits
                                    // with a fresh key and both flags at 1. Cancel refreshes stock
                                    // and closes the dialog.
                                    final ChooseDialog cd = new ChooseDialog(OrderGoodsConfirmActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            submit((short) 1, 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            List<CreditCheckBean> creditCheckBeans = orderResponse.getHandlerets();
                                            if (creditCheckBeans != null) {
                                                refreshGoodsStock(creditCheckBeans);
                                            }
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (orderResponse.getSavestatus() == 3) {
                                    // 客户信用检查失败,点确定是否继续提交?
                                    final CreditCheckDialog cd = new CreditCheckDialog(OrderGoodsConfirmActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    // Shows the credit-check entries with both buttons. OK
                                    // resubmits with saveFlag 0 and creditsaveflag 1.
                                    cd.showData(orderResponse.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            submit((short) 0, 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (orderResponse.getSavestatus() == 4) {
                                    // 客户信用检查失败,仅提示
                                    final CreditCheckDialog cd = new CreditCheckDialog(OrderGoodsConfirmActivity.this, "信用检测失败", "知道了", "");
                                    // Information only: shows the credit-check entries with a
                                    // single button that just closes the dialog.
                                    cd.showData(orderResponse.getHandlerets()).showOkButton(true).showCancelButton(false).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            cd.dismiss();
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                }
                            }
                        }
                    } else {
                        // Renews the key unless the server answered REPEAT_SUBMIT_ERROR. The
                        // message falls back to "提交失败" when the body is null.
                        if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(OrderGoodsConfirmActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                    }
                } else {
                    // Non-2xx HTTP reply: renews the key and reports failure.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(OrderGoodsConfirmActivity.this, "提交失败", 2000);
                }

            }

            @Override
            public void onFailure(Call<BaseNewResponse<CreateVisitOrderResponse>> call, Throwable t) {
                // Transport failure: closes the progress dialog and shows the message NetworkUtil
                // derives from the throwable. The key is not renewed here.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Matches goods by comparing the goods id as a string with handleid. Every matching line gets
     * the returned stock quantity, and the list is then redrawn.
     */
    private void refreshGoodsStock(List<CreditCheckBean> creditCheckBeans) {
        for (GoodsBean goodsBean : list_gb) {
            for (CreditCheckBean creditCheckBean : creditCheckBeans) {
                if (String.valueOf(goodsBean.getGoodsId()).equals(creditCheckBean.getHandleid())) {
                    goodsBean.setStockQty(creditCheckBean.getStockqty());
                }
            }
        }
        orderGoodsConfirmAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the server ids and moves photos from the local sheet id to the server sheet id before
     * queueing their upload. It then drops the local order cache, clears the shared goods list and
     * closes every stacked activity.
     */
    private void successDone(CreateVisitOrderResponse orderResponse) {
        real_sheetid = orderResponse.getSheetId();
        mAngentsheetid = orderResponse.getAngentsheetid();
        if (real_sheetid != -1) {
            mStoreTakeHelper.updateSheetid(real_sheetid, orderBean.getSheetId());
            uploadPicture();
        }
        // Source 3 orders were not cached here, so deleting the cache is skipped for them. A
        // failed delete is only logged.
        if (orderBean.getSource() != 3) {
            boolean result = orderCacheHelper.deleteOrderCache(orderBean.getSheetId());
            if (result) {
                Log.d(TAG, "删除订单:" + orderBean.getSheetId() + "成功!");
            } else {
                Log.i(TAG, "删除订单:" + orderBean.getSheetId() + "失败!");
            }
        }
        // 发广播,删除从来待出单据
        if (orderBean.getSource() == 2 || orderBean.getSource() == 3) {
            // Sources 2 and 3 broadcast "refresh_order" so other screens can update their pending
            // sheets.
            sendBroadcast();
        }
        TempletApplication.mTempOrderGoodsList.clear();
        ToastShow.showToast(OrderGoodsConfirmActivity.this, " 订单提交成功！单据提交后不能修改!", 2000);
        // Prepaid orders with a nonzero pay value open the receivables screen. The amount is pay
        // value minus discount, for example 500 − 20 = 480.
        if (mCycleCodeType.equals("prepay") && orderResponse.getPayValue() != 0) {
            Intent intent = new Intent(OrderGoodsConfirmActivity.this, CustomerarrearsSalesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("act_type", 2);
            bundle.putLong("custid", orderResponse.getStoreId());
            bundle.putLong("sheetid", orderResponse.getSheetId());
            bundle.putDouble("waitvalue", orderResponse.getPayValue() - orderResponse.getDiscvalue());
            bundle.putString("store_name", orderResponse.getStroeName());
            bundle.putInt("sheet_type", 2050);
            bundle.putInt("receivermoney_type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Finishes every registered activity, this one included, then empties the stack so
        // finished screens are not kept.
        ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
    }

    /**
     * With the department list already loaded, it shows the chooser directly. Otherwise it
     * requests dictionary 2001, and onDictionarySuccess calls this method again once the list is
     * filled.
     */
    private void showSalesDepartmentDialog() {
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            new CommonChooseDataDialog(
                    this,
                    new CommonDataSelectAdapter(
                            mSalesDepartmentList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                            mSalesDepartment.setText(paraDto.getParaName());
                            // Choosing an entry moves the single selected mark to it and writes
                            // the cache.
                            mSalesDepartmentId = paraDto.getParaVal();
                            for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                            updateOrderCache();
                        }

                        @Override
                        public void onClear() {
                            // Clearing resets the id to 0 and unmarks all entries, but writes no
                            // cache until some later update.
                            mSalesDepartment.setText("");
                            mSalesDepartmentId = 0;
                            for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                                bean.setSelected(false);
                            }
                        }
                    }).setTitle("销售部门").show(ordergoodsconfirm_header);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }

    }

    /**
     * Same flow as the department chooser, using dictionary 2002. Clearing here resets the id to
     * -1.
     */
    private void showSalesTypeDialog() {
        if (mSalesTypeList != null && mSalesTypeList.size() > 0) {
            new CommonChooseDataDialog(
                    this,
                    new CommonDataSelectAdapter(
                            mSalesTypeList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto = mSalesTypeList.get(position);
                            mSaleType.setText(paraDto.getParaName());
                            mSalesTypeId = paraDto.getParaVal();
                            for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                            updateOrderCache();
                        }

                        @Override
                        public void onClear() {
                            mSaleType.setText("");
                            mSalesTypeId = -1;
                            for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                                dto.setSelected(false);
                            }
                        }
                    }).setTitle("销售类型").show(ordergoodsconfirm_header);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2002);
        }

    }

    /**
     * Same flow again for logistics type, using dictionary 2006. Clearing resets the id to -1.
     */
    private void showLogisticsTypeDialog() {
        if (mLogisticsTypeList != null && mLogisticsTypeList.size() > 0) {
            new CommonChooseDataDialog(
                    this,
                    new CommonDataSelectAdapter(
                            mLogisticsTypeList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(position);
                            mLogisticsType.setText(paraDto.getParaName());
                            mLogisticsTypeId = paraDto.getParaVal();
                            for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                            updateOrderCache();
                        }

                        @Override
                        public void onClear() {
                            mLogisticsType.setText("");
                            mLogisticsTypeId = -1;
                            for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                                dto.setSelected(false);
                            }
                        }
                    }).setTitle("物流类型").show(ordergoodsconfirm_header);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2006);
        }

    }

    /**
     * Reloads the photos from storage, so it sees the sheet id set by updateSheetid, and queues
     * for upload those whose status is neither -1 nor 6.
     */
    private void uploadPicture() {
        loadPicCache();
        if (mPic_list != null && mPic_list.size() > 0) {
            List<VisitPhotoBean> list = new ArrayList<>();
            for (int i = 0; i < mPic_list.size(); i++) {
                VisitPhotoBean visitPhotoBean = mPic_list.get(i);
                if (visitPhotoBean.getStatus() != -1 && visitPhotoBean.getStatus() != 6) {
                    // Each queued photo gets the agent sheet id, the user's real name and a fixed
                    // photo type label.
                    visitPhotoBean.setAngentsheetid(mAngentsheetid);
                    visitPhotoBean.setUsername(Session.instance().getUser().getRealName());
                    visitPhotoBean.setPhotoType("代客订货");
                    list.add(visitPhotoBean);
                }

            }
            if (list.size() > 0) {
                TaskUtils utils = new TaskUtils();
                // TaskUtils turns the photos into upload tasks under type 9101. The service is
                // started only when at least one task results.
                List<TaskBean> taskBean = utils.getTaskBean(9101, list);
                if (taskBean != null && taskBean.size() > 0) {
                    UploadPhotoService.startUploadPhoto(this, taskBean);
                }
            }
        }
    }

    /**
     * 校验是否有商品和数量
     *
     * @return true 表示有商品数量大于0.否则没有
     */
    private boolean verification() {
        // Returns true as soon as one line has bulk plus pack plus gift quantity above zero. A
        // null or empty list gives false.
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0) {
            double bulkQty, packQty, giftQty;
            for (int j = 0; j < list_gb.size(); j++) {
                bulkQty = list_gb.get(j).getBulkQty();
                packQty = list_gb.get(j).getPackQty();
                giftQty = list_gb.get(j).getGiftQty();
                if ((bulkQty + packQty + giftQty) > 0) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * 校验已选商品的数量大小是否符合要求
     *
     * @return 不符合时的提示信息,符合时为空字符串
     */
    private String checkGoodsQty() {
        // Returns the first failing line's message, or an empty string when every line passes or
        // the list is null or empty.
        String messgae = "";

        if (list_gb != null && list_gb.size() > 0) {
            double bulkQty, packQty, giftQty;
            for (int i = 0; i < list_gb.size(); i++) {
                bulkQty = list_gb.get(i).getBulkQty();
                packQty = list_gb.get(i).getPackQty();
                giftQty = list_gb.get(i).getGiftQty();
                // 只有赠品的商品不校验起批量
                if ((bulkQty != 0) || (packQty != 0) || !(giftQty > 0)) {
                    bulkQty = list_gb.get(i).getBulkQty();
                    packQty = list_gb.get(i).getPackQty();
                    double packUnitQty = list_gb.get(i).getPackUnitQty();

                    // Lines that have only a gift quantity skip this check. Pack quantity is
                    // converted to units, so 5 bulk + 2 packs × 12 = 29 fails a minimum of 30.
                    if ((bulkQty + packQty * packUnitQty) < list_gb.get(i).getMinOrderQty()) {
                        messgae = "您选择的商品:" + list_gb.get(i).getGoodsName() + ",数量小于最小起批量!";
                        return messgae;
                    }
                }

            }
        }

        return messgae;
    }

    // /组织参数
    private void fillRequestParams(CreateVisitOrderRequest request) {
        // Builds one item per line with a positive total quantity. The original cost prices go as
        // the old prices, and the current prices go as the order prices.
        if (request != null) {
            List<ReqOrderGoodsBean> list_dto = new ArrayList<>();
            ReqOrderGoodsBean reqDto;
            GoodsBean goodsBean;
            if (list_gb != null && list_gb.size() > 0) {
                for (int i = 0; i < list_gb.size(); i++) {
                    goodsBean = list_gb.get(i);
                    if ((goodsBean.getPackQty() + goodsBean.getBulkQty() + goodsBean.getGiftQty()) > 0) {
                        reqDto = new ReqOrderGoodsBean();
                        reqDto.setGoodsId(goodsBean.getGoodsId());
                        reqDto.setBulkQty(goodsBean.getBulkQty());
                        reqDto.setPackQty(goodsBean.getPackQty());
                        reqDto.setGiftNum(goodsBean.getGiftQty());
                        reqDto.setGiftvalue(goodsBean.getGiftvalue());
                        reqDto.setGiftchargename(goodsBean.getGiftchargename());
                        reqDto.setBulkPrice(goodsBean.getBulkPrice());
                        reqDto.setPackPrice(goodsBean.getPackPrice());
                        reqDto.setNotes(goodsBean.getNotes());
                        // The unedited cost prices travel alongside the possibly edited prices, so
                        // the server receives both.
                        reqDto.setOldpackprice(goodsBean.getCostPackPrice());
                        reqDto.setOldbulkprice(goodsBean.getCostBulkPrice());
                        // 生产效期
                        reqDto.setBprodate(goodsBean.getBprodate());
                        reqDto.setEprodate(goodsBean.getEprodate());
                        list_dto.add(reqDto);
                    }

                }
            }
            request.setItems(list_dto);
        }

    }

    // /------------------汇总计算----------------------//
    private void sumTotal() {

        // Display-only total used at start-up. It subtracts the discount stored on orderBean and
        // appends GoodsBean.getOrderNum to the kind count.
        if (list_gb != null && list_gb.size() > 0) {

            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total = total + FormatUtil.formatHalfUp(list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice(), 2);
            }

            text_amount.setText(FormatUtil.formatSum(total - orderBean.getDiscvalue()));
            text_goodsqty.setText("种类数：" + list_gb.size() + GoodsBean.getOrderNum(list_gb));

        } else {
            text_amount.setText(FormatUtil.formatSum(0.00));
            text_goodsqty.setText("种类数：0" + GoodsBean.getOrderNum(list_gb));
        }

    }

    // 发广播,删除从来待出单据
    private void sendBroadcast() {
        // Notifies listeners of the "refresh_order" action after sources 2 and 3 are submitted.
        Intent intent = new Intent("refresh_order");
        sendBroadcast(intent);
    }

    /**
     * 商品数量录入处理
     */
    private void operateGoods(GoodsDataValue value) {
        // Applies the confirmed dialog values to every line with the same goods id and broadcasts
        // each updated line. It then recomputes totals and refreshes the adapter.
        if (value != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (value.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    list_gb.get(i).setBulkQty(value.getBulkQty());
                    // Pack quantity is stored as an int, so a fractional value such as 2.7 becomes
                    // 2.
                    list_gb.get(i).setPackQty((int) value.getPackQty());
                    list_gb.get(i).setGiftQty(value.getGiftNum());
                    list_gb.get(i).setGiftvalue(value.getGiftvalue());
                    list_gb.get(i).setGiftchargename(value.getGiftchargename());
                    list_gb.get(i).setBulkPrice(value.getBulkPrice());
                    list_gb.get(i).setPackPrice(value.getPackPrice());
                    list_gb.get(i).setReasonId(value.getReasonId());
                    list_gb.get(i).setReasonText(value.getReasonText());
                    list_gb.get(i).setNotes(value.getNotes());
                    list_gb.get(i).setBprodate(value.getBprodate());
                    list_gb.get(i).setEprodate(value.getEprodate());
                    sendBroadcast(list_gb.get(i));

                    // The cached detail row keeps the dialog's value of the pack quantity, not the
                    // int stored on the line.
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                    orderDetailCacheBean.setGoodsId(value.getGoodsId());
                    orderDetailCacheBean.setBulkQty(value.getBulkQty());
                    orderDetailCacheBean.setPackQty(value.getPackQty());
                    orderDetailCacheBean.setGiftQty(value.getGiftNum());
                    orderDetailCacheBean.setGiftvalue(value.getGiftvalue());
                    orderDetailCacheBean.setGiftchargename(value.getGiftchargename());
                    orderDetailCacheBean.setPackPrice(value.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(value.getBulkPrice());
                    orderDetailCacheBean.setParaId(value.getReasonId());
                    orderDetailCacheBean.setParaValue(value.getReasonText());
                    orderDetailCacheBean.setNotes(value.getNotes());
                    orderDetailCacheBean.setBprodate(value.getBprodate());
                    orderDetailCacheBean.setEprodate(value.getEprodate());
                }
            }

            // Type 1 makes saveOrderDetailCache add the detail row built above.
            sumTotal(1);
            if (orderGoodsConfirmAdapter != null) {
                orderGoodsConfirmAdapter.setData(list_gb);
            }

        }
    }

    /**
     * Broadcasts the updated goods line on the "datasnyc_goods" action so other screens can update
     * their copy.
     */
    private void sendBroadcast(GoodsBean goodsBean) {
        Intent intent = new Intent("datasnyc_goods");
        intent.putExtra("key_goodsdatasync", goodsBean);
        sendBroadcast(intent);
    }

    // /------------------汇总计算----------------------//
    private void sumTotal(int type) {

        // Like sumTotal() but without the discount. It also records orderTotal and goodsQty for
        // the cache header, for example two lines of 10.00 and 36.00 give 46.00 and 2.
        if (list_gb != null && list_gb.size() > 0) {

            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total = total + FormatUtil.formatHalfUp(list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice(), 2);
            }

            text_amount.setText(FormatUtil.formatSum(total));
            text_goodsqty.setText("种类数：" + list_gb.size() + GoodsBean.getOrderNum(list_gb));

            // 订单实时汇总
            orderTotal = total;
            goodsQty = list_gb.size();

        } else {
            text_amount.setText(FormatUtil.formatSum(0.00));
            text_goodsqty.setText("种类数：0" + GoodsBean.getOrderNum(list_gb));

            orderTotal = 0;
            goodsQty = 0;
        }

        // 汇总计算之后 也保存一遍
        if (orderBean.getSource() != 3) {
            // Source 3 orders do not write the local detail cache.
            saveOrderDetailCache(type);
        }
    }

    /**
     * Does nothing unless operateGoods left a pending detail row. Type 1 adds it together with the
     * header totals, any other type deletes it. The row is cleared only when the helper reports
     * success.
     */
    private void saveOrderDetailCache(int type) {
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);

            if (type == 1) {
                boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            } else {
                boolean result = orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            }
        }
    }

    public void queryAgentData() {
        // Asks for the first page of up to 10 agents with an empty name filter, sent as a map of
        // the request's fields.
        QueryAgentListRequest request = new QueryAgentListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setAgentName("");
        request.setPageNo(1);
        request.setPageSize(10);
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        queryAgentListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryAgentList(objectMap);
        queryAgentListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Response<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryAgentListResponse.AngentListDto>> queryAgentListResponse = response.body();
                    if (queryAgentListResponse.isSuccess()) {
                        List<QueryAgentListResponse.AngentListDto> dtos = queryAgentListResponse.getResult();
                        List<FilterDialogEntity> itemEntitys = new ArrayList<>();
                        // Wraps each agent as a name/id entry for the filter dialog, keeping the
                        // server's order.
                        for (QueryAgentListResponse.AngentListDto dto : dtos) {
                            FilterDialogEntity entity = new FilterDialogEntity();
                            entity.setName(dto.getAgentName());
                            entity.setId(dto.getAgentId());
                            itemEntitys.add(entity);
                        }

                        int style = R.style.DialogFilter;
                        FilterBaseDialog.BackResultLister backResultListe = new FilterBaseDialog.BackResultLister() {
                            @Override
                            public void backResult(ArrayList<?> lists, int pos) {
                                // A non-null result takes its first entry as the chosen agent,
                                // with the name trimmed. A null result clears the agent and stores
                                // id -1.
                                selPos = pos;
                                if (lists != null) {
                                    @SuppressWarnings("unchecked")
                                    ArrayList<FilterDialogEntity> entitys = (ArrayList<FilterDialogEntity>) lists;
                                    if (entitys != null) {
                                        FilterDialogEntity entity = entitys.get(0);
                                        LogUtils.dBug(TAG, "name:" + entity.getName() + " AgentId:" + entity.getId());
                                        text_agent.setText(entity.getName().trim());
                                        orderBean.setAgentId(entity.getId());
                                        orderBean.setAgentName(entity.getName().trim());
                                        updateOrderCache();
                                    }
                                } else {
                                    text_agent.setText("");
                                    orderBean.setAgentId(-1);
                                    orderBean.setAgentName("");
                                    updateOrderCache();
                                }
                            }
                        };

                        RetailerFilterDialog dialog = new RetailerFilterDialog(OrderGoodsConfirmActivity.this, style, itemEntitys, selPos, backResultListe);
                        dialog.show();
                    } else {
                        ToastShow.showToast(OrderGoodsConfirmActivity.this, queryAgentListResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderGoodsConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 更新订单本地缓存
     */
    private void updateOrderCache() {
        // Rebuilds the whole cache header from orderBean and the current widgets, so any change on
        // the screen is saved with all the other terms.
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(orderBean.getSheetId());
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgentMode(orderBean.getAgentMode());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        orderCacheBean.setCyclecode(mCycleCodeType);
        // The cycle name is read from the label, so the "(协议)" suffix is cached with it.
        orderCacheBean.setCyclename(mCycleCodeText.getText().toString());
        orderCacheBean.setAcctperiod(mAcctperiod);
        orderCacheBean.setBprodate(orderBean.getBprodate());
        orderCacheBean.setEprodate(orderBean.getEprodate());
        String deptName = mSalesDepartment.getText().toString();
        if (deptName != null) {
            orderCacheBean.setDeptid(mSalesDepartmentId);
            orderCacheBean.setDeptname(deptName);
        }

        String sendtypename = mLogisticsType.getText().toString();
        if (sendtypename != null) {
            orderCacheBean.setSendtype(mLogisticsTypeId);
            orderCacheBean.setSendtypename(sendtypename);
        }

        String saletypename = mSaleType.getText().toString();
        if (saletypename != null) {
            orderCacheBean.setSaletype(mSalesTypeId);
            orderCacheBean.setSaletypename(saletypename);
        }

        // A discount that does not parse is cached as 0.
        double discvalue = 0;
        try {
            discvalue = Double.parseDouble(mSpecialoffer.getText().toString());
        } catch (Exception e) {
        }
        orderCacheBean.setDiscvalue(discvalue);
        orderCacheBean.setSafepercent(orderBean.getSafepercent());
        orderCacheBean.setDefermark(mDelaySendGoods.isChecked() ? 1 : 0);
        orderCacheHelper.updateOrderCache(orderCacheBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key saves the note and cache and finishes. The event still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            orderBean.setNote(edit_note.getText().toString().trim());
            updateOrderCache();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up a cached order for this user, order type, store and local sheet id. Only a record
     * with a positive sheet id overrides orderBean's fields.
     */
    private void loadOrderCache() {
        OrderCacheBean orderCacheBean =
                orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(),
                        Session.instance().getUser().getUserId(),
                        ORDERTYPE, orderBean.getStoreId(),
                        orderBean.getSheetId()
                );
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
            orderBean.setAgentId(orderCacheBean.getAgenteId());
            orderBean.setAgentName(orderCacheBean.getAgenteName());
            orderBean.setNote(orderCacheBean.getNotes());
            orderBean.setDiscvalue(orderCacheBean.getDiscvalue());
            orderBean.setDeptid(orderCacheBean.getDeptid());
            orderBean.setDeptname(orderCacheBean.getDeptname());
            orderBean.setSendtype(orderCacheBean.getSendtype());
            orderBean.setSendtypename(orderCacheBean.getSendtypename());
            orderBean.setSaletype(orderCacheBean.getSaletype());
            orderBean.setSaletypename(orderCacheBean.getSaletypename());
        }
    }

    /**
     * Handles dictionary replies by code. Each list is appended, the entry matching the current id
     * is marked selected, and the chooser reopens now that the list is not empty. An empty reply
     * shows a toast instead.
     */
    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 2001:
                if (list != null && list.size() > 0) {
                    mSalesDepartmentList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mSalesDepartmentList) {
                        if (paraDto.getParaVal() == mSalesDepartmentId) {
                            paraDto.setSelected(true);
                        }
                    }
                    showSalesDepartmentDialog();
                } else {
                    Toast.makeText(this, "未查询到销售部门，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2002:
                if (list != null && list.size() > 0) {
                    mSalesTypeList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mSalesTypeList) {
                        if (paraDto.getParaVal() == mSalesTypeId) {
                            paraDto.setSelected(true);
                        }
                    }
                    showSalesTypeDialog();
                } else {
                    Toast.makeText(this, "未查询到销售类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006:
                if (list != null && list.size() > 0) {
                    mLogisticsTypeList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mLogisticsTypeList) {
                        if (paraDto.getParaVal() == mLogisticsTypeId) {
                            paraDto.setSelected(true);
                        }
                    }
                    showLogisticsTypeDialog();
                } else {
                    Toast.makeText(this, "未查询到物流类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Closes the progress dialog and shows the presenter's error message. The list stays empty, so
     * the next tap asks again.
     */
    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(OrderGoodsConfirmActivity.this, message, 2000);
    }
}
