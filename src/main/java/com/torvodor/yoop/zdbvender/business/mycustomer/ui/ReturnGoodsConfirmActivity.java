/*
 * Shows a return-goods order for confirmation, lets the user edit its header fields and goods
 * lines, keeps a local draft cache in step, and sends the order to the server. Startup takes the
 * order from the launching intent and the goods from a shared application list, then overlays
 * cached draft values. It fills a header view placed inside the goods ListView and then fetches
 * warehouses. Goods edits go through an input dialog into operateGoods, which recalculates totals
 * and writes a detail cache row, while header choices reach the draft through updateOrderCache. A
 * successful submit links local photos to the server sheet id, queues their upload and finishes
 * every activity on the application stack.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.OrderGoodsConfirmAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.CreateRetVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateRetVisitOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CustSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.bean.ReturnCustSelectBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the order being confirmed in orderBean and its goods lines in list_gb; nearly every method
 * reads both, so the listeners and cache writes need orderBean to be non-null after receiveData.
 * As a DictionaryView, it receives the dictionary lists that CommonPresenter loads through
 * onDictionarySuccess and onDictionaryFild.
 */
public class ReturnGoodsConfirmActivity extends BaseActivity implements DictionaryView {
    @BindView(R.id.returngoodsconfirm_header)
    NewHeader returngoodsconfirm_header;
    @BindView(R.id.returngoodsconfirm_listview)
    ListView returngoodsconfirm_listview;
    @BindView(R.id.returngoodsconfirm_text_amount)
    TextView text_amount;
    @BindView(R.id.returngoodsconfirm_text_goodsqty)
    TextView text_goodsqty;
    @BindView(R.id.returngoodscomfirm_text_save)
    TextView text_Save;
    @BindView(R.id.returngoodsconfirm_text_confirm)
    TextView text_confirm;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.returngoodsconfirm_linlayout_bottom)
    LinearLayout linlayout_bottom;
    /**
     * Views inside the store-info header. They are assigned in addStoreInfoView and stay null
     * until it runs, which is why initUi has to run before initData.
     */
    private TextView text_storename, text_contact, text_phone, text_storeaddress, text_returnDate, text_stock, tv_appendix;
    private RelativeLayout rellayout_returnDate, rellayout_stock, rellayout_appendix, rellayout_note,mSendTypeWrap;
    private ImageView returnDate_arrow, image_stock_arrow;
    private EditText edit_note;
    private final String TAG = "ConfirmActivity";
    /**
     * Goods lines of the return. They are filled once from the shared application list and edited
     * in place by operateGoods, so the adapter and the totals read the same objects.
     */
    private List<GoodsBean> list_gb;
    private MapBean mMapBean;
    private OrderGoodsConfirmAdapter orderGoodsConfirmAdapter;
    /**
     * Totals recorded by sumTotal(int) and written into the order cache row by
     * saveOrderDetailCache; the no-argument sumTotal only updates the labels.
     */
    private double orderTotal;
    private int goodsQty;
    private OrderCacheHelper orderCacheHelper;
    /**
     * Pending detail cache row built by operateGoods. saveOrderDetailCache writes it and sets it
     * back to null once the helper reports success.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    private CommonPresenter mCommonPresenter;
    private OrderBean orderBean;
    /**
     * Order type value passed to the goods adapter, the goods input dialog and the draft cache
     * lookup, so all three use the same value.
     */
    private int ORDERTYPE = 2;

    /**
     * Transfer customer id, where -1 means none is chosen. It is reset to -1 whenever the return
     * type is cleared or set to something other than the transfer type.
     */
    private long mReturnCustid = -1;
    private List<VisitPhotoBean> mPic_list = new ArrayList<>();
    private StoreTakeHelper mStoreTakeHelper;
    /**
     * Server sheet id. It stays -1 until a submit succeeds and is used together with the local
     * sheet id to look up attachments.
     */
    private long real_sheetid=-1;

    private RelativeLayout mReturnTypeWrap,mReturnCustWrap,mSalesDepartmentWrap;
    private TextView mReturnTypeText,mReturnCustText,mSalesDepartment,mSendType;

    private List<QueryParaListResponse.ParaDto> mReturnTypeList = new ArrayList<>();
    private List<QueryStockResponse.Stock> mStockList;
    /**
     * Selected warehouse and return-type ids, where -1 means nothing is selected.
     */
    private int mStockId = -1,mReturnTypeId=-1;
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>(),mLogisticsTypeList = new ArrayList<>();
    /**
     * Selected department id, taken from the order at startup. Clearing the choice sets it to 0,
     * not -1.
     */
    private int mSalesDepartmentId;

    /**
     * Selected logistics type id, where -1 means none. It is read from the order at startup and
     * sent as the request's send type.
     */
    private int mLogisticsTypeId=-1;
    /**
     * Network calls are kept in fields so onDestroy can cancel any that are still in flight.
     */
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStockResponseCall;
    private Call<BaseNewResponse<CreateRetVisitOrderResponse>> createRetVisitOrderResponseCall;

    /**
     * The order of these calls matters. receiveData must provide orderBean and list_gb, and initUi
     * must create the header views, before initData fills those views and initListener attaches
     * handlers to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returngoodsconfirm);
        ButterKnife.bind(this);
        // This timestamp, combined with Constant.IMEI, forms the key sent with
        // createRetVisitOrder. It is set once per opening, so repeated confirm taps send the same
        // key, and submit renews it only after a failure other than REPEAT_SUBMIT_ERROR.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        receiveData();
        initUi();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels pending calls and detaches the presenter, then saves the typed note and header
     * fields into the draft cache and broadcasts refresh_cache. This also runs after the save or
     * submit paths finish this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(queryStockResponseCall!=null){
            queryStockResponseCall.cancel();
        }
        if(createRetVisitOrderResponseCall!=null){
            createRetVisitOrderResponseCall.cancel();
        }
        if(mCommonPresenter!=null){
            mCommonPresenter.dettach();
            mCommonPresenter=null;
        }
        // The cache only sees the note through orderBean, so the edit box is copied into it before
        // updateOrderCache.
        orderBean.setNote(edit_note.getText().toString().trim());
        updateOrderCache();
        sendCacheBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the photo count reflects attachments added or deleted in
        // BrowseAttachmentActivity.
        loadPicCache();
    }

    /**
     * Looks up attachments by both the local sheet id and the server sheet id, which is -1 before
     * submit. A non-empty result shows 共N张照片 (three rows give 共3张照片), and a null or empty result
     * blanks the label.
     */
    private void loadPicCache(){
        mPic_list.clear();
        VisitPhotoBean photoBean=new VisitPhotoBean();
        photoBean.setLocal_sheetid(orderBean.getSheetId());
        photoBean.setSheetid(real_sheetid);
        mPic_list = mStoreTakeHelper.getAttachmentsBySheetid(photoBean);
        if(mPic_list!=null&&mPic_list.size()>0){
            tv_appendix.setText("共"+mPic_list.size()+"张照片");
        }else if(mPic_list==null||mPic_list.size()==0){
            tv_appendix.setText("");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the order from the key_orderbean extra, so orderBean stays null when no extras arrive.
     * It then moves the goods out of TempletApplication.mTempRetGoodsList and clears that shared
     * list, leaving it empty after the handover.
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderBean = (OrderBean) bundle.getSerializable("key_orderbean");
        }
        if (list_gb == null) {
            list_gb = new ArrayList<>();
        }
        list_gb.clear();
        list_gb.addAll(TempletApplication.mTempRetGoodsList);
        TempletApplication.mTempRetGoodsList.clear();
        mMapBean = Session.instance().getMapBean();
    }

    private void initUi() {
        addStoreInfoView();
        initEmptyView();
    }

    /**
     * Adds this screen to the application stack so the save and submit paths can finish it
     * together with earlier screens. loadOrderCache runs before the views are filled, so cached
     * draft values replace the intent's values for the fields it restores.
     */
    private void initData() {
        mCommonPresenter=new CommonPresenter(this);
        mCommonPresenter.attach(this);
        TempletApplication.APPLICATION.stack.add(this);
        orderCacheHelper = new OrderCacheHelper(this);
        loadOrderCache();
        mStoreTakeHelper = new StoreTakeHelper(this);
        if (orderBean != null) {
            text_storename.setText(orderBean.getStoreName());
            text_contact.setText(orderBean.getContact());
            text_phone.setText(orderBean.getTelephone());
            text_storeaddress.setText(orderBean.getStoreAddress());

            // A blank delivery date defaults to tomorrow in yyyy-MM-dd format. The default is
            // written back to the order so the label, the cache and the request all use the same
            // value.
            if (orderBean.getDeliveryDate() != null && !orderBean.getDeliveryDate().trim().equals("")) {
                text_returnDate.setText(orderBean.getDeliveryDate());
            } else {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = sDateFormat.format(DateUtil.afterNDayDate(1));
                text_returnDate.setText(date);
                orderBean.setDeliveryDate(date);
            }
            if (orderBean.getNote() != null && !orderBean.getNote().trim().equals("")) {
                edit_note.setText(orderBean.getNote());
            }
            // The return type is restored only when both its id and its name are present. The name
            // 客户调拨 is the same one showReturnTypeDialog checks, and it makes the transfer customer
            // row visible.
            if (orderBean.getReturntype() != -1 && orderBean.getReturnname() != null) {
                mReturnTypeId = orderBean.getReturntype();
                mReturnTypeText.setText(orderBean.getReturnname());

                if (orderBean.getReturnname().equals("客户调拨")) {
                    mReturnCustWrap.setVisibility(View.VISIBLE);

                    if (orderBean.getTransfercustid() != -1 && orderBean.getTransfername() != null) {
                        mReturnCustid = orderBean.getTransfercustid();
                        mReturnCustText.setText(orderBean.getTransfername());
                    }
                }
            }
            // Department and logistics type are shown as the order holds them; only their ids are
            // kept in fields for later requests and cache writes.
            mSalesDepartment.setText(orderBean.getDeptname());
            mSalesDepartmentId = orderBean.getDeptid();
            mSendType.setText(orderBean.getSendtypename());
            mLogisticsTypeId = orderBean.getSendtype();

            // The first pass creates the adapter, which is given the total labels, list view and
            // empty layout along with the order's ids. Later passes only hand it the list again.
            if (list_gb != null && list_gb.size() > 0) {
                if (orderGoodsConfirmAdapter == null) {
                    orderGoodsConfirmAdapter = new OrderGoodsConfirmAdapter(this, list_gb, text_amount, text_goodsqty,
                            orderBean.getSheetId(), ORDERTYPE, orderBean.getSource(), returngoodsconfirm_listview, empty_layout, orderBean.getStoreId());
                    returngoodsconfirm_listview.setAdapter(orderGoodsConfirmAdapter);
                } else {
                    orderGoodsConfirmAdapter.setData(list_gb);
                }
            } else {
                // With no goods, the list is hidden in favour of the empty layout, and the user is
                // told to go back and retry.
                returngoodsconfirm_listview.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
                ToastShow.showMyToast(this, "未获取商品信息,请返回重新操作!", 2000);
            }

            // The warehouse list is requested only when the order exists; the default warehouse is
            // chosen in its callback.
            queryVenderStockData();

        } else {
            // When the intent carried no order, the user is told the return data is incomplete and
            // asked to go back.
            ToastShow.showMyToast(this, "获取退货单数据不全,请返回重新操作!", 2000);
        }
        // The labels are set from list_gb whichever branch ran. An empty list shows a 0 amount and
        // 种类数：0.
        sumTotal();
    }

    private void initListener() {
        rellayout_returnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wheel gets text of 15dp converted to pixels and no item offset.
                DateChooseDialog dcd = new DateChooseDialog(ReturnGoodsConfirmActivity.this, 0);
                WheelView year = dcd.getYear();
                year.setTEXT_SIZE(ResolutionUnit.dip2px(ReturnGoodsConfirmActivity.this, 15));
                year.setITEM_OFFSET(0);
                WheelView month = dcd.getMonth();
                month.setTEXT_SIZE(ResolutionUnit.dip2px(ReturnGoodsConfirmActivity.this, 15));
                month.setITEM_OFFSET(0);
                WheelView day = dcd.getDay();
                day.setTEXT_SIZE(ResolutionUnit.dip2px(ReturnGoodsConfirmActivity.this, 15));
                day.setITEM_OFFSET(0);
                // A picked date updates the label, the order and the draft cache all at once.
                dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {
                    @Override
                    public void onItemOKDate(String date) {
                        text_returnDate.setText(date);
                        orderBean.setDeliveryDate(date);
                        updateOrderCache();
                    }
                });
                dcd.show();
            }
        });
        // The warehouse row opens the selection dialog, which needs the list fetched in
        // queryVenderStockData.
        rellayout_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWareHouseDailog();
            }
        });

        // 点击修改商品信息
        returngoodsconfirm_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // Position i counts the store-info header added with addHeaderView, so goods sit
                // one lower; i = 1 is list_gb[0]. Taps on the header itself (i = 0) are ignored.
                if (i < 1) {
                    return;
                }
                GoodsBean goods = list_gb.get(i - 1);
                if (goods != null) {
                    // The dialog edits a copy. Every field is copied into a GoodsDataValue, with
                    // setSalePack(1) and setOrderDetails(true) fixed and the cost prices passed as
                    // raw prices, and nothing in list_gb changes until the user confirms.
                    GoodsDataValue goodsData = new GoodsDataValue();
                    goodsData.setGoodsId(goods.getGoodsId());
                    goodsData.setGoodsName(goods.getGoodsName());
                    goodsData.setBarCode(goods.getBarCode());
                    goodsData.setStatus(goods.getIsOnSale());
                    goodsData.setMinOrderQty(goods.getMinOrderQty());
                    goodsData.setSpec(goods.getSpec());
                    goodsData.setBulkUnit(goods.getBulkUnit());
                    goodsData.setPackUnit(goods.getPackUnit());
                    goodsData.setBulkPrice(goods.getBulkPrice());
                    goodsData.setPackPrice(goods.getPackPrice());
                    goodsData.setPackUnitQty(goods.getPackUnitQty());
                    goodsData.setSalePack(1);
                    goodsData.setPackQty(goods.getPackQty());
                    goodsData.setBulkQty(goods.getBulkQty());
                    goodsData.setGiftNum(goods.getGiftQty());
                    goodsData.setStockQty(goods.getStockQty());
                    goodsData.setReasonId(goods.getReasonId());
                    goodsData.setReasonText(goods.getReasonText());
                    goodsData.setNotes(goods.getNotes());
                    goodsData.setBatchId(goods.getBatchId());
                    goodsData.setCost(goods.getCost());
                    goodsData.setRawPackPrice(goods.getCostPackPrice());
                    goodsData.setRawBulkPrice(goods.getCostBulkPrice());
                    goodsData.setGroupPackPrice(goods.getGroupPackPrice());
                    goodsData.setGroupBulkPrice(goods.getGroupBulkPrice());
                    goodsData.setOrderDetails(true);

                    // Confirmed values go to operateGoods, which finds the line again by goods id
                    // rather than by position.
                    GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(ReturnGoodsConfirmActivity.this, "录入", goodsData, ORDERTYPE);
                    inputDialog.show();
                    inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                        @Override
                        public void onClickConfirm(GoodsDataValue value) {
                            if (value != null) {
                                operateGoods(value);
                            }
                        }
                    });
                }
            }
        });

        returngoodsconfirm_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The back arrow does the same as the hardware back key: it copies the note into
                // the order, writes the draft cache and finishes.
                orderBean.setNote(edit_note.getText().toString().trim());
                updateOrderCache();
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The confirm button is disabled for 3000 ms to absorb quick repeated taps. The
                // Handler turns it back on whether or not submit succeeds.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3000);
                submit();
            }
        });

        // 点击保存订单
        text_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends nothing to the server. It finishes every activity on the
                // application stack, this one included, and the draft itself is written by
                // onDestroy when this screen is destroyed.
                ToastShow.showToast(ReturnGoodsConfirmActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity a : list) {
                    a.finish();
                }
                list.clear();
            }
        });

        rellayout_appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the attachment browser for this order with adding and deleting allowed,
                // keyed by both the local and the server sheet id. The photo count is refreshed in
                // onResume on return.
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(2);
                attachmentParam.setCustid(orderBean.getStoreId());
                attachmentParam.setCustname(orderBean.getStoreName());
                attachmentParam.setLocalSheetid(orderBean.getSheetId());
                attachmentParam.setSheetid(real_sheetid);
                attachmentParam.setCanDelete(true);
                attachmentParam.setCanAdd(true);
                BrowseAttachmentActivity.start(ReturnGoodsConfirmActivity.this,attachmentParam,true);
            }
        });

        mReturnTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReturnTypeDialog();
            }
        });

        mReturnCustWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReturnCustDialog();
            }
        });

        mSalesDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesDepartmentDialog();
            }
        });

        mSendTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsTypeDialog();
            }
        });
    }

    /**
     * 添加送货信息视图
     */
    private void addStoreInfoView() {
        // The store-info layout is inflated without a parent and added as a ListView header, which
        // shifts item positions by one. It is added here, before initData sets the adapter.
        LinearLayout storeInfoView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_returngoodsconfirm_storeinfo, null);

        text_storename = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_storename);
        text_contact = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_contact);
        text_phone = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_phone);
        text_storeaddress = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_storeaddress);
        text_returnDate = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_returnDate);
        rellayout_returnDate = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_returnDate);
        text_stock = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_stock);
        rellayout_stock = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_stock);
        edit_note = (EditText) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_note);
        rellayout_appendix = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_appendix);
        tv_appendix = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_appendix);

        mReturnTypeWrap = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_returntype);
        mReturnTypeText = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_returntype);
        mReturnCustWrap = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_returncust);
        mReturnCustText = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_returncust);
        mSalesDepartmentWrap = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_salesdepartment);
        mSalesDepartment = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_salesdepartment);

        mSendTypeWrap = (RelativeLayout) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_rellayout_sendtype);
        mSendType = (TextView) storeInfoView.findViewById(R.id.activity_returngoodsconfirm_storeinfo_text_sendtype);

        returngoodsconfirm_listview.addHeaderView(storeInfoView);
    }

    private void initEmptyView() {
        // The empty layout's message says there is no goods information.
        TextView msgTv = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        msgTv.setText("无商品信息");
    }

    /**
     * Requests the warehouse list for the current user with type 2 under a progress dialog. Both
     * the response and the failure callback close that dialog.
     */
    private void queryVenderStockData() {
        QueryStockRequest stockRequest = new QueryStockRequest();
        stockRequest.setEid(Session.instance().getUser().getEid());
        stockRequest.setUserId(Session.instance().getUser().getUserId());
        stockRequest.setType(2);

        Base.getInstance().showProgressDialog(this);
        NetworkUtil.requestToJson(stockRequest);
        queryStockResponseCall =NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryStock(stockRequest.getType(),0);
        queryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryStockResponse.Stock>> queryStockResponse = response.body();
                    if (queryStockResponse.isSuccess()) {
                        mStockList = queryStockResponse.getResult();

                        // A warehouse already on the order, from the intent or the draft cache, is
                        // kept. Otherwise the first stock with stockType 2 and isDefault 1 is
                        // chosen and copied into the order. For example, with stocks [type 1
                        // default, type 2 non-default, type 2 default] the third one is picked. If
                        // none match, the label stays empty and mStockId stays -1.
                        if (orderBean.getStockId() != -1) {
                            text_stock.setText(orderBean.getStockName());
                            mStockId = orderBean.getStockId();
                        } else if (mStockList != null && !mStockList.isEmpty()) {
                            for (QueryStockResponse.Stock stock : mStockList) {
                                if (stock.getStockType() == 2 && stock.getIsDefault() == 1) {
                                    text_stock.setText(stock.getStockName());
                                    mStockId = stock.getStockId();
                                    orderBean.setStockId(mStockId);
                                    orderBean.setStockName(stock.getStockName());
                                    break;
                                }
                            }
                        }
                    } else {
                        // A response the server marks unsuccessful shows its message, and no
                        // warehouse is chosen.
                        ToastShow.showToast(ReturnGoodsConfirmActivity.this, queryStockResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReturnGoodsConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);

            }
        });
    }

    /**
     * Refuses to send when no line has a positive quantity. Otherwise it builds the request from
     * the order header and the current selections, then posts it with the IMEI plus CURRENT_TIME
     * key.
     */
    private void submit() {
        final CreateRetVisitOrderRequest request = new CreateRetVisitOrderRequest();

        if (!verification()) {
            ToastShow.showToast(ReturnGoodsConfirmActivity.this, "您没有可以提交的退货商品", 2000);
        } else {
            // An empty stored date makes the request use DateUtil.getNextDay(null, "1") instead.
            String date = orderBean.getDeliveryDate().trim();
            if (date != null && !date.equals("")) {
                request.setRetDate(date);
            } else {
                date = DateUtil.getNextDay(null, "1");
                request.setRetDate(DateUtil.getNextDay(null, "1"));
            }
            // Department, return type, transfer customer and logistics type come from the screen's
            // fields, so choices not yet written to the cache are still sent. The warehouse comes
            // from orderBean, which every warehouse pick updates.
            request.setDeptid(mSalesDepartmentId);
            request.setReturntype(mReturnTypeId);
            request.setTransfercustid(mReturnCustid);


            request.setEid(Session.instance().getUser().getEid());
            request.setUserId(Session.instance().getUser().getUserId());
            // The note is read straight from the edit box, not from orderBean.
            request.setNote(edit_note.getText().toString().trim());
            request.setStoreId(orderBean.getStoreId());
            // 仓库ID
            request.setStockId(orderBean.getStockId());
            request.setSendtype(mLogisticsTypeId);

            // fillRequestParams only adds goods whose pack, bulk and gift quantities sum above zero, so the
            // list can end up empty even after verification passes on a different sum; hence the
            // second check below.
            fillRequestParams(request);

            if (request.getItems() != null&&request.getItems().size()!=0) {
                Base.getInstance().showProgressDialog(ReturnGoodsConfirmActivity.this);
                createRetVisitOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).createRetVisitOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
                createRetVisitOrderResponseCall.enqueue(new Callback<BaseNewResponse<CreateRetVisitOrderResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<CreateRetVisitOrderResponse>> call, Response<BaseNewResponse<CreateRetVisitOrderResponse>> response) {
                        Base.getInstance().closeProgressDialog();

                        if(response.isSuccessful()&&response.body()!=null){
                            BaseNewResponse<CreateRetVisitOrderResponse> cvoResponse=response.body();
                            if (cvoResponse != null && cvoResponse.isSuccess()) {
                                // A server sheet id other than -1 re-keys this order's local
                                // photos from the local sheet id to the server id, and only then
                                // queues them for upload.
                                real_sheetid = cvoResponse.getResult().getSheetId();
                                if (real_sheetid != -1) {
                                    mStoreTakeHelper.updateSheetid(real_sheetid, orderBean.getSheetId());

                                    uploadPicture();
                                }

                                // The draft cache row is deleted unless the order's source is 3,
                                // and the result only goes to the log. Sources 2 and 3 also
                                // broadcast refresh_order.
                                if (orderBean.getSource() != 3) {
                                    boolean result = orderCacheHelper.deleteOrderCache(orderBean.getSheetId());
                                    if (result) {
                                        Log.d(TAG, "删除订单:" + String.valueOf(orderBean.getSheetId()) + "成功!");
                                    } else {
                                        Log.i(TAG, "删除订单:" + String.valueOf(orderBean.getSheetId()) + "失败!");
                                    }
                                }
                                if (orderBean.getSource() == 2 || orderBean.getSource() == 3) {
                                    sendBroadcast();
                                }
                                ToastShow.showToast(ReturnGoodsConfirmActivity.this, "退货单提交成功！单据提交后不能修改！", 2000);
                                // Every activity on the application stack is finished and the
                                // stack is emptied, so the user leaves the whole order flow.
                                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                                for (Activity a : list) {
                                    a.finish();
                                }
                                list.clear();
                            } else {
                                // On rejection the submit key is renewed unless the code is
                                // REPEAT_SUBMIT_ERROR. A retry after any other error therefore
                                // goes out as a new submission, while a repeat-submit rejection
                                // keeps the old key.
                                if(!cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")){
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                }
                                ToastShow.showToast(ReturnGoodsConfirmActivity.this, cvoResponse.getRetMsg(), 2000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<CreateRetVisitOrderResponse>> call, Throwable t) {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(ReturnGoodsConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);

                    }
                });
            } else {
                ToastShow.showToast(ReturnGoodsConfirmActivity.this, "您没有可以提交的退货商品", 2000);
            }
        }
    }

    /**
     * Reloads attachments, now found through the server sheet id set just before, and keeps those
     * whose status is neither -1 nor 6. Each kept photo is stamped with the user's real name and
     * the set goes to UploadPhotoService as task 9101. For example, statuses [0, 6, 1, -1] give
     * two photos to upload, and an empty result starts nothing.
     */
    private void uploadPicture(){
        loadPicCache();

        if(mPic_list!=null&&mPic_list.size()>0){
            List<VisitPhotoBean> list=new ArrayList<>();

            for (int i=0;i<mPic_list.size();i++){
                VisitPhotoBean visitPhotoBean=mPic_list.get(i);

                if (visitPhotoBean.getStatus() != -1&& visitPhotoBean.getStatus() != 6) {
                    visitPhotoBean.setUsername(Session.instance().getUser().getRealName());

                    list.add(visitPhotoBean);
                }
            }

            if(list.size()>0){
                List<TaskBean> taskBean = new TaskUtils().getTaskBean(9101,list);
                if(taskBean!=null&&taskBean.size()>0){
                    UploadPhotoService.startUploadPhoto(this,taskBean);
                }
            }
        }
    }

    /**
     * 数据验证
     *
     * @return
     */
    private boolean verification() {
        // Returns true as soon as one line has bulk plus pack plus gift above zero, and false for
        // a null or empty list. For example, lines (0,0,0) and (0,0,2) pass because of the gift
        // quantity on the second.
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0) {
            for (int j = 0; j < list_gb.size(); j++) {
                double d = list_gb.get(j).getBulkQty() + list_gb.get(j).getPackQty();
                if (list_gb.get(j).getGiftQty() + d > 0.0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取Param数据（退货）
     */
    private void fillRequestParams(CreateRetVisitOrderRequest request) {
        // Copies each line whose pack, bulk and gift quantities sum above zero. Prices come from
        // the line, and the cost pack and bulk prices are sent as the old prices.
        if (request != null) {
            List<CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto> list_rdto = new ArrayList<>();
            if (list_gb != null && list_gb.size() > 0) {
                for (int i = 0; i < list_gb.size(); i++) {
                    GoodsBean goodsBean = list_gb.get(i);
                    if (goodsBean.getPackQty() + goodsBean.getBulkQty() + goodsBean.getGiftQty() > 0) {
                        CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto reqDto = new CreateRetVisitOrderRequest.RetVisitOrderGoodsReqDto();
                        reqDto.setGoodsId(goodsBean.getGoodsId());
                        reqDto.setBulkQty(goodsBean.getBulkQty());
                        reqDto.setPackQty(goodsBean.getPackQty());
                        reqDto.setBulkPrice(goodsBean.getBulkPrice());
                        reqDto.setPackPrice(goodsBean.getPackPrice());
                        reqDto.setReasonId(goodsBean.getReasonId());
                        reqDto.setNote(goodsBean.getReasonText());
                        reqDto.setNotes(goodsBean.getNotes());
                        reqDto.setGiftnum(goodsBean.getGiftQty());
                        reqDto.setOldpackprice(goodsBean.getCostPackPrice());
                        reqDto.setOldbulkprice(goodsBean.getCostBulkPrice());
                        reqDto.setBatchid(goodsBean.getBatchId());
                        // A line with pack 0, bulk 0 and gift 2 is sent with giftflag 1. A line
                        // with pack 1 and gift 2 is sent with giftflag 0 and carries both
                        // quantities.
                        if (goodsBean.getBulkQty() + goodsBean.getPackQty() > 0) {
                            reqDto.setGiftflag((short) 0);// 赠品标记（0-正常（普通商品，非赠品），1-赠品）
                        } else {
                            reqDto.setGiftflag((short) 1);// 赠品标记
                        }
                        list_rdto.add(reqDto);
                    }
                }
            }
            // When the request is non-null, items are always set, possibly to an empty list, which
            // submit then checks.
            request.setItems(list_rdto);
        }
    }

    /**
     * Each line's amount is bulkPrice times bulkQty plus packQty times packPrice, rounded half up
     * to 2 places before it is added; gift quantities are not priced. For example, 2.5 × 3 = 7.5
     * plus 2 × 10.333 = 20.666 gives 28.166, which rounds to 28.17. Unlike sumTotal(int), this
     * version stores no totals and writes no cache.
     */
    private void sumTotal() {
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp(list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice(), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            // The kind-count label is the number of lines followed by the text
            // GoodsBean.getOrderNum builds from the list.
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_goodsqty.setText("种类数：0");
        }
    }

    /**
     * Broadcasts refresh_order; only a successful submit calls this.
     */
    private void sendBroadcast() {
        sendBroadcast(new Intent("refresh_order"));
    }

    /**
     * Applies the confirmed values to every line with the same goods id and broadcasts each
     * changed line on datasnyc_goods. It also builds a detail cache row from the values.
     */
    private void operateGoods(GoodsDataValue goodsDataValue) {
        if (goodsDataValue != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (goodsDataValue.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    list_gb.get(i).setBulkQty(goodsDataValue.getBulkQty());
                    // The pack quantity is cast to int on the line, so 2.7 becomes 2, while the
                    // cache row below receives the value uncast.
                    list_gb.get(i).setPackQty((int) goodsDataValue.getPackQty());
                    list_gb.get(i).setGiftQty(goodsDataValue.getGiftNum());
                    list_gb.get(i).setBulkPrice(goodsDataValue.getBulkPrice());
                    list_gb.get(i).setPackPrice(goodsDataValue.getPackPrice());
                    list_gb.get(i).setReasonId(goodsDataValue.getReasonId());
                    list_gb.get(i).setReasonText(goodsDataValue.getReasonText());
                    list_gb.get(i).setNotes(goodsDataValue.getNotes());
                    list_gb.get(i).setBatchId(goodsDataValue.getBatchId());
                    sendBroadcast(list_gb.get(i));

                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                    orderDetailCacheBean.setGoodsId(goodsDataValue.getGoodsId());
                    orderDetailCacheBean.setBulkQty(goodsDataValue.getBulkQty());
                    orderDetailCacheBean.setPackQty(goodsDataValue.getPackQty());
                    orderDetailCacheBean.setGiftQty(goodsDataValue.getGiftNum());
                    orderDetailCacheBean.setPackPrice(goodsDataValue.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(goodsDataValue.getBulkPrice());
                    orderDetailCacheBean.setParaId(goodsDataValue.getReasonId());
                    orderDetailCacheBean.setParaValue(goodsDataValue.getReasonText());
                    orderDetailCacheBean.setNotes(goodsDataValue.getNotes());
                    orderDetailCacheBean.setBatchId(goodsDataValue.getBatchId());
                }
            }
            // Totals are recomputed with type 1 so the pending detail row is added to the cache.
            // The adapter is then given the same list so it redraws.
            sumTotal(1);
            if (orderGoodsConfirmAdapter != null) {
                orderGoodsConfirmAdapter.setData(list_gb);
            }
        }
    }

    /**
     * 发送商品数据同步广播
     *
     * @param goodsBean
     */
    private void sendBroadcast(GoodsBean goodsBean) {
        // Carries the whole changed GoodsBean under key_goodsdatasync on the datasnyc_goods
        // action.
        Intent intent = new Intent("datasnyc_goods");
        intent.putExtra("key_goodsdatasync", goodsBean);
        sendBroadcast(intent);
    }

    /**
     * Uses the same arithmetic as sumTotal(), but also records orderTotal and goodsQty for the
     * cache row. Unless the order's source is 3, it then passes type on to saveOrderDetailCache.
     */
    private void sumTotal(int type) {
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp(list_gb.get(i).getBulkPrice() * list_gb.get(i).getBulkQty() + list_gb.get(i).getPackQty() * list_gb.get(i).getPackPrice(), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
            orderTotal = total;
            goodsQty = list_gb.size();
        } else {
            text_amount.setText(FormatUtil.formatSum(0.0));
            text_goodsqty.setText("种类数：0");
            orderTotal = 0;
            goodsQty = 0;
        }
        if (orderBean.getSource() != 3) {
            // 更新订单明细缓存
            saveOrderDetailCache(type);
        }
    }

    /**
     * 保存订单明细缓存
     *
     * @param type 1更新，其他删除
     */
    private void saveOrderDetailCache(int type) {
        // Does nothing unless operateGoods left a pending row. The order row gets the sheet id,
        // line count and total; type 1 adds the detail row and any other value deletes it. The
        // pending row stays set after a failed write.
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

    private void showWareHouseDailog() {
        // Needs the list from queryVenderStockData; before it arrives, or when it is empty, a
        // toast says no warehouse can be chosen. The adapter gets mStockId to mark the current
        // choice, a pick updates the label, the order and the draft cache, and clearing does
        // nothing.
        if(mStockList!=null&&mStockList.size()>0){
            CommonChooseDataDialog dialog = new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this,mStockList,mStockId), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    text_stock.setText(mStockList.get(position).getStockName());
                    mStockId = mStockList.get(position).getStockId();
                    orderBean.setStockId(mStockId);
                    orderBean.setStockName(mStockList.get(position).getStockName());
                    updateOrderCache();
                }

                @Override
                public void onClear() {

                }
            });
            dialog.setTitle("仓库列表").show(returngoodsconfirm_header);
        }else{
            Toast.makeText(this,"未查询到仓库信息，不能选择仓库",Toast.LENGTH_SHORT).show();
        }
    }

    private void showReturnTypeDialog(){

        // Marks the entry whose paraVal equals the current id so the dialog opens on the current
        // choice. When there is no list yet, it asks the presenter for dictionary 1009, and
        // onDictionarySuccess reopens this dialog when the list arrives.
        if(mReturnTypeList!=null&&mReturnTypeList.size()>0){
            for(QueryParaListResponse.ParaDto bean:mReturnTypeList){
                if(bean.getParaVal()==mReturnTypeId){
                    bean.setSelected(true);
                }else{
                    bean.setSelected(false);
                }
            }

            CommonChooseDataDialog dialog = new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mReturnTypeList,this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mReturnTypeList.get(position);
                    mReturnTypeText.setText(paraDto.getParaName());
                    mReturnTypeId=paraDto.getParaVal();
                    if(paraDto.getParaName().equals("客户调拨")){
                        mReturnCustWrap.setVisibility(View.VISIBLE);
                    }else{
                        mReturnCustid=-1;
                        mReturnCustText.setText("");
                        mReturnCustWrap.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onClear() {
                    // Clearing resets the return type and the transfer customer together and
                    // unmarks every entry.
                    mReturnTypeText.setText("");
                    mReturnTypeId=-1;
                    mReturnCustid=-1;
                    mReturnCustText.setText("");
                    mReturnCustWrap.setVisibility(View.GONE);
                    for (QueryParaListResponse.ParaDto dto : mReturnTypeList) {
                        dto.setSelected(false);
                    }
                }
            });
            dialog.setTitle("退货类型").show(returngoodsconfirm_header);
        }else{
            Base.getInstance().showProgressDialog(ReturnGoodsConfirmActivity.this);
            mCommonPresenter.queryDictionary(1009);
        }
    }

    private void showReturnCustDialog(){
        // Passes the order's own store id and the current transfer customer to the selector. The
        // chosen customer's id and name replace the current ones, with no cache write until
        // updateOrderCache next runs.
        CustSelectDialog mPopupWindow = new CustSelectDialog(ReturnGoodsConfirmActivity.this);
        mPopupWindow.setmCurrentCustid(orderBean.getStoreId())
                .setmSelectCustid(mReturnCustid)
                .setOnCustSelectListener(new CustSelectDialog.onCustSelectListener() {
                    @Override
                    public void onSelect(ReturnCustSelectBean bean) {
                        mReturnCustid = bean.getStoreId();
                        mReturnCustText.setText(bean.getStoreName());
                    }
                })
                .setTitle("调拨客户")
                .showAtLocation(returngoodsconfirm_header, Gravity.BOTTOM, 0, 0);
    }

    private void showSalesDepartmentDialog(){
        // The list is filled from dictionary 2001 on first use. A pick updates the label, the id
        // and the draft cache, while clearing blanks the label and sets the id to 0 without
        // writing the cache.
        if(mSalesDepartmentList!=null&&mSalesDepartmentList.size()>0){
            for(QueryParaListResponse.ParaDto paraDto:mSalesDepartmentList){
                if(paraDto.getParaVal()==mSalesDepartmentId){
                    paraDto.setSelected(true);
                }else{
                    paraDto.setSelected(false);
                }
            }

            CommonChooseDataDialog dialog = new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesDepartmentList,this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                    mSalesDepartment.setText(paraDto.getParaName());
                    mSalesDepartmentId=paraDto.getParaVal();
                    updateOrderCache();
                }

                @Override
                public void onClear() {
                    mSalesDepartment.setText("");
                    mSalesDepartmentId=0;
                }
            });
            dialog.setTitle("销售部门").show(returngoodsconfirm_header);
        }else{
            Base.getInstance().showProgressDialog(ReturnGoodsConfirmActivity.this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    private void showLogisticsTypeDialog(){
        // The list is filled from dictionary 2006 on first use. A pick updates the label, the id
        // and the draft cache, while clearing blanks the label and sets the id to -1 without
        // writing the cache.
        if(mLogisticsTypeList!=null&&mLogisticsTypeList.size()>0){
            for(QueryParaListResponse.ParaDto paraDto:mLogisticsTypeList){
                if(paraDto.getParaVal()==mLogisticsTypeId){
                    paraDto.setSelected(true);
                }else{
                    paraDto.setSelected(false);
                }
            }

            CommonChooseDataDialog dialog = new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mLogisticsTypeList,this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(position);
                    mSendType.setText(paraDto.getParaName());
                    mLogisticsTypeId=paraDto.getParaVal();
                    updateOrderCache();
                }

                @Override
                public void onClear() {
                    mSendType.setText("");
                    mLogisticsTypeId=-1;
                }
            });
            dialog.setTitle("物流类型").show(returngoodsconfirm_header);
        }else{
            Base.getInstance().showProgressDialog(ReturnGoodsConfirmActivity.this);
            mCommonPresenter.queryDictionary(2006);
        }
    }

    /**
     * 加载订单缓存
     */
    private void loadOrderCache() {
        // Looks up the draft by company, user, ORDERTYPE, store and sheet id. A row with sheetId
        // above 0 overwrites the warehouse, date, note, return type and transfer customer on
        // orderBean, while department and logistics type keep the intent's values.
        OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(
                Session.instance().getUser().getEid(),
                Session.instance().getUser().getUserId(),
                ORDERTYPE, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            orderBean.setStockId(orderCacheBean.getStockId());
            orderBean.setStockName(orderCacheBean.getStockName());
            orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
            orderBean.setNote(orderCacheBean.getNotes());

            orderBean.setReturntype(orderCacheBean.getReturntype());
            orderBean.setReturnname(orderCacheBean.getReturnname());
            orderBean.setTransfercustid(orderCacheBean.getTransfercustid());
            orderBean.setTransfername(orderCacheBean.getTransfername());
        }
    }

    /**
     * 保存订单缓存
     *
     * @return
     */
    private boolean updateOrderCache() {
        // Header data comes from orderBean, while return type, transfer customer, department and
        // logistics type come from the screen's ids and labels. Callers therefore have to update
        // orderBean, such as the note, before calling. Returns the helper's result.
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(orderBean.getSheetId());
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());

        orderCacheBean.setReturntype(mReturnTypeId);
        // The stored names are the label texts, so a cleared choice is saved as an empty name
        // together with its reset id.
        orderCacheBean.setReturnname(mReturnTypeText.getText().toString());
        orderCacheBean.setTransfercustid(mReturnCustid);
        orderCacheBean.setTransfername(mReturnCustText.getText().toString());

        String deptName= mSalesDepartment.getText().toString();
        if(deptName!=null){
            orderCacheBean.setDeptid(mSalesDepartmentId);
            orderCacheBean.setDeptname(deptName);
        }

        String sendtypename=mSendType.getText().toString();
        if(sendtypename!=null){
            orderCacheBean.setSendtype(mLogisticsTypeId);
            orderCacheBean.setSendtypename(sendtypename);
        }

        return orderCacheHelper.updateOrderCache(orderCacheBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the note and draft, then finishes; the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            orderBean.setNote(edit_note.getText().toString().trim());
            updateOrderCache();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送缓存刷新广播
     */
    private void sendCacheBroadcast() {
        // Broadcasts refresh_cache on the refresh_cache action; onDestroy sends it after the draft
        // write.
        sendBroadcast(new Intent("refresh_cache"));
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        // Closes the progress dialog opened by the show*Dialog method that asked for the list. By
        // code (1009 return types, 2001 departments, 2006 logistics types), it appends a non-empty
        // list to the matching field and reopens that dialog; a null or empty list gives a toast
        // instead, and other codes are ignored.
        Base.getInstance().closeProgressDialog();
        switch (code){
            case 1009:
                if(list!=null&&list.size()>0){
                    mReturnTypeList.addAll(list);
                    showReturnTypeDialog();
                }else{
                    Toast.makeText(this,"未查询到退货类型，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2001:
                if(list!=null&&list.size()>0){
                    mSalesDepartmentList.addAll(list);
                    showSalesDepartmentDialog();
                }else{
                    Toast.makeText(this,"未查询到销售部门，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006:
                if(list!=null&&list.size()>0){
                    mLogisticsTypeList.addAll(list);
                    showLogisticsTypeDialog();
                }else{
                    Toast.makeText(this,"未查询到物流类型，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        // On failure, closes the progress dialog and shows the presenter's message; the list stays
        // empty, so the next tap asks again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ReturnGoodsConfirmActivity.this, message, 2000);
    }
}
