/*
 * Shows the confirmation screen for a report order: a header of order fields (delivery date,
 * payment cycle, department, sales and logistics type, note, attachments, charges) sits above a
 * list of the ordered goods, with a running amount at the bottom. Goods arrive through the
 * intent's order bean and the application-wide temporary goods list, and edits come back through
 * onActivityResult. Each change flows through notifyDataSetChanged, which recomputes totals,
 * writes or deletes the pending per-goods cache and rebuilds the list rows. Submitting first
 * uploads pending charge pictures, then getParam builds the request from the goods, the cached
 * charges and the cached promotion rules, and reqSubmitOrder reacts to the server's save status.
 * The order, charge and promotion caches, keyed by the order's local sheet id, are shared with the
 * screens this activity opens, and they are cleared when a submission succeeds.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.AttachmentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.ReportOrderConfirmViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportCostTypeDialog;
import com.torvodor.yoop.zdbvender.business.request.CreateReportOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderChargeBean;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderGoodsBean;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.response.CreateReportOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.CreateVisitOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.ProtocolInfo;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DataListSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadService;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:报单确认页面
 */
public class ReportOrderConfirmActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, DictionaryView {
    private static final String TAG = ReportOrderConfirmActivity.class.getName();
    /**
     * Request codes for the screens this activity starts, matched in onActivityResult. Only
     * results returned with RESULT_OK are handled, and each code selects one branch there.
     * REQ_CODE_GOOGS_EDIT is public, while the others stay private to this class.
     */
    public static final int REQ_CODE_GOOGS_EDIT = 1;
    private static final int ADD_GOODS_DATA_REQUESTCODE = 2;
    private static final int REQ_CODE_COST_EDIT = 3;
    private static final int REQ_CODE_GOODS_CHARGE_EDIT = 4;
    private static final int REQ_CODE_GOODS_CHARGE_ADD = 5;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    @BindView(R.id.ordergoodsconfirm_header)
    NewHeader mActivityHeaderView;

    @BindView(R.id.ordergoodsconfirm_linlayout_bottom)
    LinearLayout linlayout_bottom;

    @BindView(R.id.ordergoodsconfirm_listview)
    RecyclerView mListView;
    /**
     * Wraps multiItemTypeAdapter and carries the header view built in addStoreInfoView. List
     * refreshes go through this wrapper rather than the inner adapter, so that the header row is
     * kept in place.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    // 账期选择
    private RelativeLayout mCycleCodeLayout;
    private RelativeLayout rellayout_deliveryDate;

    private TextView text_deliveryDate;
    private RelativeLayout mSalesDepartmentWrap;
    private TextView mSalesDepartment;
    /**
     * Parameter value of the chosen sales department. It is copied into both the request and the
     * order cache, and it is reset to 0 when the user clears the choice.
     */
    private int mSalesDepartmentId;

    RelativeLayout mSalesTypeWrap;
    TextView mSaleType;
    private int mSalesTypeId;

    private RelativeLayout mLogisticsTypeWrap;
    private TextView mLogisticsType;
    /**
     * Starts at -1 and returns to -1 when the logistics choice is cleared. The value is sent as
     * the request's sendtype exactly as it stands, and it is also used to preselect the matching
     * entry once the dictionary list loads.
     */
    private int mLogisticsTypeId = -1;

    private ImageView mRightImage;
    private TextView mCycleCodeText;
    private CheckBox mDelaySendGoods;

    private EditText edit_note;
    private RelativeLayout rellayout_note;//备注layout
    private RelativeLayout rellayout_appendix;//附件layout
    private TextView tv_appendix;

    @BindView(R.id.ordergoodsconfirm_text_amount)
    TextView text_amount;
    @BindView(R.id.tv_ordergoodsconfirm_text_goodsqty_number)
    TextView text_goodsqty;
    @BindView(R.id.ordergoodsconfirm_text_save)
    TextView text_Save;
    @BindView(R.id.ordergoodsconfirm_text_confirm)
    TextView text_confirm;

    @BindView(R.id.tv_confim_discount)
    TextView comGiscountMoney;
    @BindView(R.id.tv_confim_gift)
    TextView comGiftNumber;

    @BindView(R.id.ll_report_order_confim_giftmsg_layout)
    LinearLayout mPromView;


    //营销订单提交请求
    private Call<BaseNewResponse<CreateReportOrderResponse>> createPresaleResponseCall;
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> queryAgentListResponseCall;

    private DataListSelectDialog dataListSelectDialog;
    private MapBean mMapBean;
    /**
     * Index in the payment-cycle list that is marked as selected. It is updated when the user
     * picks a row. When the current cycle code matches no row, the previous index is kept; it
     * starts at 0.
     */
    private int mDefSelectCycleId = 0;
    private OrderCacheHelper mOrderCacheHelper;
    private ChargeCacheHelper mChargeCacheHelper;

    /**
     * Payment-cycle values sent with the request. mProtoid, mVersion and mInitday stay 0 unless a
     * protocol on the session's map bean supplies them in initData.
     */
    private String mCycleCodeType = "";
    private int mAcctperiod = 0;
    private long mProtoid = 0;
    private long mVersion = 0;
    private int mInitday = 0;

    // 订单信息
    private OrderBean mOrderBean;
    private StoreTakeHelper mStoreTakeHelper;
    private List<PromRuleBean> mAllComPromRuleList;                                                // 组合优惠规则列表

    /**
     * Replaced by the query result in loadPicCache, so it can become null there.
     */
    private List<VisitPhotoBean> mPic_list = new ArrayList<>();

    // 费用合计
    private double mTotalChargeAmount;
    private List<ChargeBean> mChargeDatas = new ArrayList<>();

    // 保存组合优惠商品列表
    private List<PromGoodsBean> mComPromGoodsList = new ArrayList<>();
    // 保存组合优惠商品规则列表
    private List<PromRuleBean> mComPromRuleList = new ArrayList<>();
    /**
     * Combination discount money, set by showComDiscount from the cached combination rules.
     * sumTotal subtracts it from the order amount.
     */
    private double comDiscMoney = 0;
    private PromCacheHelper mPromCacheHelper;

    /**
     * Set from the server response on success. It is then stamped onto each attachment photo
     * before the upload.
     */
    private long mAngentSheetId = 0;
    /**
     * Stays -1 until the server returns a sheet id. Until then the attachment lookups and the
     * attachment browser work with the local sheet id plus -1.
     */
    private long real_sheetid = -1;

    /**
     * Row beans shown by the list. notifyDataSetChanged rebuilds them from mNewGoodsList each
     * time, with one row per goods.
     */
    private List<ReportOrderConfirmViewBean> mListViewDatas = new ArrayList<>();
    private MultiItemTypeAdapter multiItemTypeAdapter;

    /**
     * mNewGoodsList is what the list and the totals show. mOriginGoodsList is what getParam
     * submits. Both start with the same GoodsBean objects, and operateGoods resets mNewGoodsList
     * to a copy of mOriginGoodsList.
     */
    private List<GoodsBean> mNewGoodsList = new ArrayList<>();
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();

    /**
     * Pending per-goods cache change. saveGoodsInfo fills it for an add or update, and
     * onDelGoodsClick fills it for a delete. The next sumTotal writes or deletes it through
     * saveOrderDetailCache, then clears it once that succeeds.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    private ChargePicUploadActor.UploadStatListener mUploadStatListener;
    // 该订单商品总数
    private int mGoodsTotalQty;
    // 该订单应收金额
    private double mOrderTotalAmount;

    private int selPos;

    private CommonPresenter mCommonPresenter;
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_order_confirm);
        ButterKnife.bind(this);
        // A new timestamp marks this visit. It is appended to the device IMEI to form the key sent
        // with the submit call, and it is refreshed after outcomes that allow a fresh
        // resubmission.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // receiveData must run first, because initData reads mOrderBean and the goods lists.
        // initUi must come before initData and initListener, because it creates the header views
        // that both of them use.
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

        // Pending network calls are cancelled so that their callbacks do not try to update this
        // screen after it is gone.
        if (queryAgentListResponseCall != null) {
            queryAgentListResponseCall.cancel();
        }
        if (createPresaleResponseCall != null) {
            createPresaleResponseCall.cancel();
        }

        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        // The note and the other header fields are written to the order cache on destroy, just as
        // they are on back, so an unfinished order keeps its edits.
        mOrderBean.setNote(edit_note.getText().toString().trim());
        updateOrderCache();
        // Drops the charge-picture listener that upload() registered with the shared upload
        // service.
        ChargePicUploadService.instance().removeUploadStatListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the attachment count on every resume, because BrowseAttachmentActivity is opened
        // with add and delete allowed and can change the photos.
        loadPicCache();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void receiveData() {
        Bundle bundle;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderBean = (OrderBean) bundle.getSerializable("key_orderbean");
            // Goods come from a static list on the application rather than from the intent. The
            // same GoodsBean objects go into both lists, so a field change made through one list
            // shows up in the other.
            List<GoodsBean> goodsList = TempletApplication.mTempReportOrderGoodsList;
            if (goodsList != null && goodsList.size() > 0) {
                for (GoodsBean goodsBean : goodsList) {
                    // A goods line with no pack, bulk or gift quantity is marked with charge flag
                    // 1, and checkGoodsQty then exempts it from the minimum-order check. For
                    // example, pack 0, bulk 0 and gift 0 give flag 1, while gift 2 alone gives
                    // flag 0.
                    if (goodsBean.getGiftQty() == 0 && goodsBean.getBulkQty() == 0 && goodsBean.getPackQty() == 0) {
                        goodsBean.setChargeFlag(1);
                    } else {
                        goodsBean.setChargeFlag(0);
                    }
                }
                mOriginGoodsList.addAll(goodsList);
                mNewGoodsList.addAll(mOriginGoodsList);
            }
        }
    }

    private void initUi() {
        mActivityHeaderView.getImgRight().setImageResource(R.drawable.btn_report);
        addStoreInfoView();
        initEmptyView();
    }

    private void initData() {
        // The activity is attached as the presenter's DictionaryView, so the dictionary queries
        // made by the three selection dialogs come back through onDictionarySuccess.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        dataListSelectDialog = new DataListSelectDialog(this);
        // Added to the application-wide activity stack, so that Save and a successful submission
        // can finish every screen of the order flow together.
        TempletApplication.APPLICATION.stack.add(this);

        mOrderCacheHelper = new OrderCacheHelper(this);
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mPromCacheHelper = new PromCacheHelper(this);

        mMapBean = Session.instance().getMapBean();

        // The cache is loaded before the fields are shown, so that cached values such as the
        // delivery date, department and note override the ones in the intent's order bean.
        loadOrderCache();
        mStoreTakeHelper = new StoreTakeHelper(this);

        if (mOrderBean != null) {
            // Cycle source by priority: the order's own cycle code comes first, then the store
            // protocol, then the session map bean's defaults. Only the protocol case hides the
            // arrow and fills the protocol id, version and start day.
            if (mOrderBean.getCyclecode() != null && mOrderBean.getCyclecode().length() > 0) {
                mCycleCodeType = mOrderBean.getCyclecode();
                mAcctperiod = mOrderBean.getAcctperiod();
                mCycleCodeText.setText(mOrderBean.getCyclename());
                mRightImage.setVisibility(View.VISIBLE);
            } else {
                ProtocolInfo protocolInfo = mMapBean.getProtocolinfo();
                if (protocolInfo != null) {
                    mRightImage.setVisibility(View.GONE);
                    mCycleCodeType = protocolInfo.getCyclecode();
                    mAcctperiod = protocolInfo.getAcctperiod();
                    mProtoid = protocolInfo.getProtoid();
                    mVersion = protocolInfo.getVersion();
                    mInitday = protocolInfo.getInitday();
                    // The "deferpay" code shows the account name from OrderCycleCodeBean instead
                    // of the protocol's cycle name. Both forms carry a protocol suffix.
                    if (mCycleCodeType.equals("deferpay")) {
                        mCycleCodeText.setText(OrderCycleCodeBean.getAccName() + "(协议)");
                    } else {
                        mCycleCodeText.setText(protocolInfo.getCyclename() + "(协议)");
                    }
                } else {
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

            // The delay checkbox is checked only when the order's defer mark is exactly 1.
            mDelaySendGoods.setChecked(mOrderBean.getDefermark() == 1);

            mSalesDepartmentId = mOrderBean.getDeptid();
            mSalesDepartment.setText(mOrderBean.getDeptname());

            mLogisticsType.setText(mOrderBean.getSendtypename());
            mLogisticsTypeId = mOrderBean.getSendtype();

            mSaleType.setText(mOrderBean.getSaletypename());
            mSalesTypeId = mOrderBean.getSaletype();

            // For source 3 the Save button is hidden. The same source value also skips the local
            // detail cache in sumTotal and skips deleting the order cache in successDone.
            text_Save.setVisibility(mOrderBean.getSource() == 3 ? View.GONE : View.VISIBLE);
            // With no delivery date, the default is today plus the user's delay days, formatted as
            // year-month-day. For example, a delay of 2 gives the date two days ahead. The default
            // is stored back on the order bean so that it gets cached and submitted.
            if (mOrderBean.getDeliveryDate() != null && !mOrderBean.getDeliveryDate().equals("")) {
                text_deliveryDate.setText(mOrderBean.getDeliveryDate());
            } else {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = sDateFormat.format(DateUtil.afterNDayDate(Session.instance().getUser().getDelaydates()));
                text_deliveryDate.setText(date);
                mOrderBean.setDeliveryDate(date);
            }
            // A note that is not blank is restored into the editor and written straight back to
            // the cache.
            if (mOrderBean.getNote() != null && !mOrderBean.getNote().trim().equals("")) {
                edit_note.setText(mOrderBean.getNote());
                updateOrderCache();
            }

            // addStoreInfoView, run earlier through initUi, normally builds the adapter with the
            // header attached. This branch only builds one, without a header, when none exists
            // yet.
            if (multiItemTypeAdapter == null) {
                multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, mListViewDatas);
                multiItemTypeAdapter.addItemViewDelegate(new ReportOrderConfirmItemView(this, -1, true, this));
                mListView.setLayoutManager(new LinearLayoutManager(this));
                mHeaderAndFooterWrapper = new RecyclerViewAdapter<ReportOrderConfirmViewBean>(multiItemTypeAdapter);
                mListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
                mListView.setAdapter(mHeaderAndFooterWrapper);
            }
            // First render: computes the totals, refreshes the charge row and builds the goods
            // rows.
            notifyDataSetChanged();
        } else {
            ToastShow.showMyToast(this, "获取订单数据不全,请返回重新操作!", 2000);
        }
        // 赠品权限为2或3时才可增加费用
        int giftRight = Session.instance().getUser().getGiftright();
        if (giftRight == 2 || giftRight == 3) {
            mTvAddCharge.setVisibility(View.VISIBLE);
        } else {
            mTvAddCharge.setVisibility(View.GONE);
        }
        // At startup orderDetailCacheBean is still null, so this call writes or deletes no cache.
        // It only shows the totals and the combination discount.
        sumTotal(3);
    }

    /* 加载附件图片 */
    private void loadPicCache() {
        mPic_list.clear();
        VisitPhotoBean photoBean = new VisitPhotoBean();
        photoBean.setLocal_sheetid(mOrderBean.getSheetId());
        photoBean.setSheetid(real_sheetid);

        // Attachments are looked up by the local sheet id and the server sheet id. The server id
        // is -1 until a submission succeeds.
        mPic_list = mStoreTakeHelper.getAttachmentsBySheetid(photoBean);
        if (mPic_list != null && mPic_list.size() > 0) {
            tv_appendix.setText("共" + mPic_list.size() + "张照片");
        } else if (mPic_list == null || mPic_list.size() == 0) {
            tv_appendix.setText("");
        }
    }

    /**
     * Add-charge button in the header. Its visibility is set in initData, and a tap opens the
     * cost-type dialog.
     */
    private TextView mTvAddCharge;

    /**
     * Submits the order once every cached charge picture is uploaded. Pictures still waiting or
     * that failed are queued, and the listener submits when the last one succeeds. When nothing
     * needs uploading, the submission happens at once. Synchronized, so two calls cannot
     * interleave the listener registration and the queueing.
     */
    public synchronized void upload() {
        final List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheList(mOrderBean.getSheetId());
        boolean isAllFinish = true;
        if (chargeList != null && chargeList.size() > 0) {
            // 先处理没有上传完的图片
            List<PictureInfo> pictures = OrderChargePictureStorage.getPicInfoList(chargeList);
            if (pictures.size() > 0) {
                ChargePicUploadService chargePicUploadService = ChargePicUploadService.instance();
                mUploadStatListener = new ChargePicUploadActor.UploadStatListener() {
                    @Override
                    public void uploadFinish(ASlQueueItem aItem, int stat) {
                        // Status 1 is treated as success. Any other status closes the progress
                        // dialog, shows an error toast and leaves the order unsubmitted.
                        if (stat == 1) {
                            boolean isAllFinish = true;
                            List<PictureInfo> pictures = OrderChargePictureStorage.getPicInfoList(chargeList);
                            for (PictureInfo picture : pictures) {
                                // The picture list is re-read on each callback. The order is
                                // submitted only when every picture reports upload success, so
                                // with three pictures the first two callbacks do nothing and the
                                // third submits.
                                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                    isAllFinish = false;
                                    break;
                                }
                            }

                            if (isAllFinish) {
                                reqSubmitOrder(0, (short) 0);
                            }
                        } else {
                            Base.getInstance().closeProgressDialog();
                            Toast.makeText(ReportOrderConfirmActivity.this, "费用图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // The listener is replaced on each call, and onDestroy removes it.
                chargePicUploadService.addUploadStatListener(mUploadStatListener);
                for (PictureInfo picture : pictures) {
                    // Only pictures whose confirm status is still the initial one, or whose upload
                    // failed, are queued. A picture in any other state is left alone and does not
                    // block the direct submit below.
                    if (!PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus())
                            && !PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
                        continue;
                    }
                    // Once one picture is queued the direct submit is skipped, and the listener
                    // becomes the only path to reqSubmitOrder.
                    isAllFinish = false;
                    try {
                        // The progress dialog is shown before each upload. A failure reported by
                        // the listener closes it, and so does the submit response.
                        Base.getInstance().showProgressDialog(this);
                        chargePicUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isAllFinish) {
            reqSubmitOrder(0, (short) 0);
        }
    }

    private void initListener() {

        rellayout_deliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DateChooseDialog dcd = new DateChooseDialog(ReportOrderConfirmActivity.this, 0);
                WheelView year = dcd.getYear();
                // The wheel text is 15 dp, converted to pixels, with no item offset, for the year,
                // month and day wheels alike.
                year.setTEXT_SIZE(ResolutionUnit.dip2px(ReportOrderConfirmActivity.this, 15));
                year.setITEM_OFFSET(0);
                WheelView month = dcd.getMonth();
                month.setTEXT_SIZE(ResolutionUnit.dip2px(ReportOrderConfirmActivity.this, 15));
                month.setITEM_OFFSET(0);
                WheelView day = dcd.getDay();
                day.setTEXT_SIZE(ResolutionUnit.dip2px(ReportOrderConfirmActivity.this, 15));
                day.setITEM_OFFSET(0);
                dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {
                    @Override
                    public void onItemOKDate(String date) {
                        text_deliveryDate.setText(date);
                        mOrderBean.setDeliveryDate(date);
                        // A picked date is stored on the order bean and cached immediately.
                        updateOrderCache();
                    }
                });
                dcd.show();
            }
        });

        // 头布局监听
        mActivityHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The header back button saves the note and the cache before finishing, the same
                // as the hardware back key.
                mOrderBean.setNote(edit_note.getText().toString().trim());
                updateOrderCache();
                ReportOrderConfirmActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // 账期选择
        mCycleCodeLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // A second tap on the cycle row closes the dropdown instead of opening it again.
                if (dataListSelectDialog.isShowing()) {
                    dataListSelectDialog.dismiss();
                } else {
                    // The cycle can be changed only when the session has no protocol info. With a
                    // protocol this tap does nothing.
                    if (Session.instance().getMapBean().getProtocolinfo() == null) {
                        List<CommonDataBean> mList = OrderCycleCodeBean.getData(mMapBean.getCyclecode());
                        // An empty cycle list shows no dropdown.
                        if (mList.size() == 0) {
                            return;
                        }

                        // Finds the row matching the current cycle code. For example, if that code
                        // is the third entry, index 2 is marked as selected.
                        for (int i = 0; i < mList.size(); i++) {
                            CommonDataBean commonDataBean = mList.get(i);
                            if (mCycleCodeType.equals(commonDataBean.getStringdataid())) {
                                mDefSelectCycleId = i;
                                break;
                            }
                        }

                        mList.get(mDefSelectCycleId).setIsselect(true);
                        dataListSelectDialog
                                .setData(mList)
                                .setListener(new DataListSelectDialog.ItemClick() {
                                    @Override
                                    public void onItemClick(int position, CommonDataBean commonDataBean) {
                                        // The chosen position is mapped back to a cycle code and
                                        // an account period. The new values reach the cache on the
                                        // next updateOrderCache, for instance on back or destroy.
                                        OrderCycleCodeBean orderCycleCodeBean = OrderCycleCodeBean.setCycleCodeType(position);

                                        mCycleCodeType = orderCycleCodeBean.getCycleCode();
                                        mAcctperiod = orderCycleCodeBean.getAcctperiod();
                                        mDefSelectCycleId = position;
                                        mCycleCodeText.setText(commonDataBean.getDatatext());
                                        dataListSelectDialog.dismiss();
                                    }
                                })
                                .showAsDropDown(mCycleCodeLayout);
                    }
                }
            }
        });

        // 部门选择
        mSalesDepartmentWrap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showSalesDepartmentDialog();
            }
        });

        // 销售类型
        mSalesTypeWrap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSalesTypeDialog();

            }
        });

        // 物流类型
        mLogisticsTypeWrap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLogisticsTypeDialog();
            }
        });

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The confirm button is disabled for 3000 ms so that a double tap cannot start two
                // uploads and submissions.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3000);  //重复提交判断
                reqUploadPics();
            }
        });

        text_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edits are already in the local cache, so Save only shows a toast and finishes
                // every activity on the application stack, this one included.
                ToastShow.showToast(ReportOrderConfirmActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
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
                // The attachment browser gets the order's local sheet id together with
                // real_sheetid, so it opens the same photo set that loadPicCache counts.
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(4);
                attachmentParam.setCustid(mOrderBean.getStoreId());
                attachmentParam.setCustname(mOrderBean.getStoreName());
                attachmentParam.setLocalSheetid(mOrderBean.getSheetId());
                attachmentParam.setSheetid(real_sheetid);
                attachmentParam.setCanDelete(true);
                attachmentParam.setCanAdd(true);
                BrowseAttachmentActivity.start(ReportOrderConfirmActivity.this, attachmentParam, true);
            }
        });

        mLyChargeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the charge list editor with the current money charges, an empty list of
                // new charges and REQ_CODE_COST_EDIT. The result replaces mChargeDatas.
                ReportOrderChargeListActivity.startForResult(ReportOrderConfirmActivity.this, mChargeDatas, new ArrayList(), mOrderBean.getSheetId(),
                        0, true, REQ_CODE_COST_EDIT, mOrderBean.getStockId());
            }
        });

        // 增加费用
        mTvAddCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseReportCostTypeDialog chooseCostTypeDialog = new ChooseReportCostTypeDialog(ReportOrderConfirmActivity.this);
                chooseCostTypeDialog.setOnClickChooseLister(new ChooseReportCostTypeDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(int type) {
                        // Type 1 adds a goods-linked charge: the goods picker opens with the
                        // current goods. Any other type opens the brand cost dialog instead.
                        if (type == 1) {

                            // The picker gets its own list holding the same GoodsBean objects, so
                            // it cannot add or remove rows from mNewGoodsList directly.
                            List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
                            if (mNewGoodsList.size() > 0) {
                                for (GoodsBean goodsBean : mNewGoodsList) {
                                    goodsList.add(goodsBean);
                                }
                            }
                            // Cached combination rules and goods of type 2 are passed along, so
                            // the picker sees the discounts already applied to this sheet.
                            List<PromRuleBean> allPromRuleList = mPromCacheHelper.getPromRuleCacheList(mOrderBean.getSheetId(), 2);
                            List<PromGoodsBean> allPromGoodsList = mPromCacheHelper.getPromGoodsCacheListByGoodsType(mOrderBean.getSheetId(), 2);

                            ReportChooseGoodsAct.startForResult(ReportOrderConfirmActivity.this, mOrderBean, goodsList, allPromRuleList, allPromGoodsList, REQ_CODE_GOOGS_EDIT, ADD_GOODS_DATA_REQUESTCODE);
                        } else {
                            showChooseReportCostGoodsDialog();
                        }
                    }
                });
                chooseCostTypeDialog.show();
            }
        });

        //组合优惠
        mPromView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the combination discount details with every cached combination rule and
                // the goods now shown.
                GoodsCombinationOfPreferentialDetailsActivity.startForResult(ReportOrderConfirmActivity.this, mAllComPromRuleList, mNewGoodsList,
                        null, mOrderBean.getStoreId(), mOrderBean.getSheetId(), mOrderBean.getStockId());
            }
        });

    }

    private void initEmptyView() {
        TextView txtNoRecord = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        txtNoRecord.setText("无商品信息");
    }

    private void setOrderBean() {
        mOrderBean.setNote(edit_note.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {

        // Cancelled or failed results are ignored for every request code.
        if (responseCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_GOOGS_EDIT) {
                if (data != null) {
                    // Both combination lists are replaced by the returned ones, and a missing
                    // extra leaves the list empty. saveOrderDetailCache rewrites them to the
                    // promotion cache on the next type-1 save.
                    List<PromGoodsBean> comPromGoodsList = (List<PromGoodsBean>) data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean> comPromRuleList = (List<PromRuleBean>) data.getSerializableExtra("comPromRuleList");
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");

                    mComPromGoodsList.clear();
                    if (comPromGoodsList != null) {
                        mComPromGoodsList.addAll(comPromGoodsList);
                    }
                    mComPromRuleList.clear();
                    if (comPromRuleList != null) {
                        mComPromRuleList.addAll(comPromRuleList);
                    }

                    operateGoods(goodsData);
                }
            } else if (requestCode == ADD_GOODS_DATA_REQUESTCODE) {
                // 新添加的商品，继续编辑其费用
                if (data != null) {
                    // A goods line just picked for a charge goes straight on to the charge editor.
                    // The line is converted with the current order's fields, and its existing
                    // charges are copied in as the starting list.
                    GoodsBean goodsBean = (GoodsBean) data.getSerializableExtra("goodsData");
                    if (goodsBean != null) {
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean, mOrderBean);
                        List<ChargeBean> chargeList = new ArrayList<ChargeBean>();
                        List<ChargeBean> tmp = goodsData.getChargeList();
                        if (tmp != null && tmp.size() > 0) {
                            chargeList.addAll(tmp);
                        }
                        ReportOrderChargeListActivity.startForResult(this, goodsData, chargeList,
                                new ArrayList(), mOrderBean.getSheetId(),
                                true, REQ_CODE_GOODS_CHARGE_ADD, mOrderBean.getStockId());
                    }
                }
            } else if (requestCode == REQ_CODE_COST_EDIT) {
                if (data != null) {
                    // A missing charge list keeps the current charges. Either way every charge is
                    // then added to the charge cache again before the refresh.
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");
                    if (newDatas != null) {
                        mChargeDatas.clear();
                        mChargeDatas.addAll(newDatas);
                    }
                    for (ChargeBean chargeBean : mChargeDatas) {
                        mChargeCacheHelper.addChargeCache(chargeBean);
                    }
                    notifyDataSetChanged();
                }
            } else if (requestCode == REQ_CODE_GOODS_CHARGE_ADD) {
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");
                    handleChargeList(goodsData, newDatas);
                }
            }
        }
    }

    /**
     * Attaches the edited charge list to the goods with the same id, or adds the goods at the top
     * of mNewGoodsList with charge flag 1 when no line matches. It then queues a cache save, adds
     * the charges to the charge cache and refreshes. A goods added here goes into mNewGoodsList
     * only; mOriginGoodsList, which getParam submits, is not changed.
     */
    private void handleChargeList(GoodsDataValue goodsData, List<ChargeBean> newDatas) {
        if (goodsData != null) {
            boolean isExist = false;
            GoodsBean chargeGoods = null;
            for (GoodsBean goodsBean : mNewGoodsList) {
                if (goodsData.getGoodsId() == goodsBean.getGoodsId()) {
                    goodsBean.setChargeList(newDatas);
                    chargeGoods = goodsBean;
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                goodsData.setChargeList(newDatas);
                chargeGoods = GoodsDataValue.toGoodsBean(goodsData);
                chargeGoods.setChargeFlag(1);
                mNewGoodsList.add(0, chargeGoods);
            }

            // Every line with the same goods id receives the new charges, and the last match
            // becomes the goods saved to the cache.
            GoodsBean orderGoods = null;
            if (mNewGoodsList.size() > 0) {
                for (GoodsBean goods : mNewGoodsList) {
                    if (goods.getGoodsId() == chargeGoods.getGoodsId()) {
                        goods.setChargeList(newDatas);
                        orderGoods = goods;
                    }
                }
            }
            if (orderGoods == null) {
                orderGoods = chargeGoods;
            }
            // saveGoodsInfo sets the pending detail bean. The notifyDataSetChanged below then
            // writes it through sumTotal(1).
            saveGoodsInfo(orderGoods, GoodsBean.toGoodsDataValue(orderGoods, mOrderBean));
            // A null or empty charge list adds nothing to the charge cache.
            if (newDatas != null && newDatas.size() > 0) {
                for (ChargeBean chargeBean : newDatas) {
                    mChargeCacheHelper.addChargeCache(chargeBean);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 初始化列表头部布局
     */
    private void addStoreInfoView() {
        // The header layout is inflated without a parent, because it is handed to the list wrapper
        // as a header row rather than attached directly.
        LinearLayout storeInfoView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_view_report_order_confirm, null);

        rellayout_deliveryDate = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_deliveryDate);
        text_deliveryDate = (TextView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_deliveryDate);
        mCycleCodeLayout = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_cyclecode);
        mRightImage = (ImageView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_image_cyclecode_arrow);
        mDelaySendGoods = (CheckBox) storeInfoView.findViewById(R.id.ordergoodsconfirm_checkbox_change);

        mCycleCodeText = (TextView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_cyclecode);
        edit_note = (EditText) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_note);

        rellayout_note = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_note);
        rellayout_appendix = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_appendix);
        tv_appendix = (TextView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_appendix);

        mLyChargeWrap = (RelativeLayout) storeInfoView.findViewById(R.id.ly_charge_wrap);
        mTvChargeMoney = (TextView) storeInfoView.findViewById(R.id.tv_charge_money);
        mTvAddCharge = (TextView) storeInfoView.findViewById(R.id.tv_order_detail_add_charge);

        // 销售部门选择
        mSalesDepartmentWrap = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_sales_department);
        mSalesDepartment = (TextView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_sales_department);
        mSalesTypeWrap = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_sales_type);
        mSaleType = (TextView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_sales_type);

        mLogisticsTypeWrap = (RelativeLayout) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_sales_logisticstype);
        mLogisticsType = (TextView) storeInfoView.findViewById(R.id.ordergoodsconfirm_storeinfo_text_sales_logisticstype);

        // The list adapter is built here with the header view attached. initData therefore finds
        // multiItemTypeAdapter already set and skips its own setup.
        multiItemTypeAdapter = new MultiItemTypeAdapter<ReportOrderConfirmViewBean>(this, mListViewDatas);
        multiItemTypeAdapter.addItemViewDelegate(new ReportOrderConfirmItemView(this, -1, true, this));
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<ReportOrderConfirmViewBean>(multiItemTypeAdapter);
        mHeaderAndFooterWrapper.addHeaderView(storeInfoView);
        mListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));
        mListView.setAdapter(mHeaderAndFooterWrapper);
    }

    public void showChooseReportCostGoodsDialog() {
        ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(this, 1, mChargeDatas);
        chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
            @Override
            public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                // One money charge is created for each chosen charge title, all under the same
                // brand and sheet. The charge editor then receives the existing charges plus these
                // new ones and returns through REQ_CODE_COST_EDIT.
                if (chargeTitleList != null && brandBean != null) {
                    List<ChargeBean> chargeDatas = new ArrayList<ChargeBean>();
                    long sheetId = mOrderBean.getSheetId();
                    for (QueryParaListResponse.ParaDto paraDto : chargeTitleList) {
                        ChargeBean chargeBean = new ChargeBean();
                        chargeBean.setSheetId(sheetId);
                        chargeBean.setChargeType(ChargeBean.CHARGE_TYPE_MONEY);
                        chargeBean.setChargeId(paraDto.getParaVal());
                        chargeBean.setChargeName(paraDto.getParaName());
                        chargeBean.setBrandId(brandBean.getBrandId());
                        chargeBean.setBrandName(brandBean.getBrandName());
                        chargeDatas.add(chargeBean);
                    }
                    ReportOrderChargeListActivity.startForResult(ReportOrderConfirmActivity.this, mChargeDatas, chargeDatas,
                            sheetId, 0, true, REQ_CODE_COST_EDIT, mOrderBean.getStockId());
                }
            }
        });
        chooseReportCostGoodsDialog.show();
    }

    private void showSalesDepartmentDialog() {
        // The department list loads lazily. On the first tap it is empty, so the dictionary is
        // queried, and onDictionarySuccess fills the list and calls this method again to show the
        // dialog.
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            CommonChooseDataDialog commonChooseDataDialog = new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesDepartmentList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            // A pick sets the name and id, moves the selected mark to this entry
                            // and caches the order.
                            QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                            mSalesDepartment.setText(paraDto.getParaName());
                            mSalesDepartmentId = paraDto.getParaVal();
                            for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                            updateOrderCache();
                        }

                        @Override
                        public void onClear() {
                            mSalesDepartment.setText("");
                            mSalesDepartmentId = 0;
                            for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                                bean.setSelected(false);
                            }
                        }
                    });
            commonChooseDataDialog.setTitle("销售部门").show(mActivityHeaderView);
        } else {
            Base.getInstance().showProgressDialog(this);
            // Dictionary code 2001 is the request whose result fills the department list.
            mCommonPresenter.queryDictionary(2001);
        }
    }

    private void showSalesTypeDialog() {
        // Same lazy pattern as departments, using dictionary code 2002 and mSalesTypeId.
        if (mSalesTypeList != null && mSalesTypeList.size() > 0) {
            CommonChooseDataDialog commonChooseDataDialog = new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesTypeList, this),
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
                            mSalesTypeId = 0;
                            for (QueryParaListResponse.ParaDto bean : mSalesTypeList) {
                                bean.setSelected(false);
                            }
                        }
                    });
            commonChooseDataDialog.setTitle("销售类型").show(mActivityHeaderView);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2002);
        }
    }

    private void showLogisticsTypeDialog() {
        // Same lazy pattern, using dictionary code 2006. Clearing returns the id to -1 here
        // instead of 0.
        if (mLogisticsTypeList != null && mLogisticsTypeList.size() > 0) {
            CommonChooseDataDialog commonChooseDataDialog = new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mLogisticsTypeList, this),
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
                    });
            commonChooseDataDialog.setTitle("物流类型").show(mActivityHeaderView);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2006);
        }
    }

    private TextView mTvChargeMoney;
    private RelativeLayout mLyChargeWrap;

    private void reqUploadPics() {
        // Uploads any pending charge pictures, and upload() submits once they are done.
        upload();
    }

    /**
     * Builds and posts the order, then acts on the server's save status. creditsaveflag and
     * saveflag start at 0, and the confirmation dialogs resubmit with (1, 1) for low stock or (1,
     * 0) for a failed credit check. A null request means getParam has already shown a quantity
     * error.
     */
    private void reqSubmitOrder(final int creditsaveflag, final short saveflag) {
        CreateReportOrderRequest request = getParam(creditsaveflag, saveflag);

        if (request != null) {
            // An order is refused only when it has neither goods nor charges. Charges alone are
            // enough to submit.
            if ((request.getGoodslist() == null || request.getGoodslist().size() == 0) && (request.getChargelist() == null || request.getChargelist().size() == 0)) {
                ToastShow.showToast(this, "该客户没有订购商品或费用", 2000);
            } else {
                Base.getInstance().showProgressDialog(ReportOrderConfirmActivity.this);
                // The call key is the device IMEI followed by CURRENT_TIME. It stays the same
                // until one of the branches below refreshes the time.
                createPresaleResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).createVisitPresale(Constant.IMEI + Constant.CURRENT_TIME, request);
                createPresaleResponseCall.enqueue(new Callback<BaseNewResponse<CreateReportOrderResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<CreateReportOrderResponse>> call, final Response<BaseNewResponse<CreateReportOrderResponse>> response) {
                        Base.getInstance().closeProgressDialog();
                        if (response.isSuccessful()) {
                            BaseNewResponse<CreateReportOrderResponse> cvoResponse = response.body();
                            if (cvoResponse != null && cvoResponse.isSuccess()) {
                                final CreateReportOrderResponse orderResponse = cvoResponse.getResult();
                                if (orderResponse != null) {
                                    // A positive agent sheet id counts as success whatever the
                                    // save status. Otherwise save status 0 is success.
                                    if (orderResponse.getAngentsheetid() > 0) {
                                        successDone(orderResponse);
                                    } else if (orderResponse.getSavestatus() == 0) {
                                        successDone(orderResponse);
                                    } else if (orderResponse.getSavestatus() == 1) {
                                        // Status 1 blocks the submission. The message names the
                                        // first goods and the count, or just the one name when a
                                        // single goods is short, and the stock figures in the list
                                        // are refreshed from the response.
                                        String handlenames = "";
                                        if (orderResponse.getHandlerets() != null && orderResponse.getHandlerets().size() > 0) {
                                            List<CreditCheckBean> creditCheckBeans = orderResponse.getHandlerets();
                                            handlenames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                            if (creditCheckBeans.size() == 1) {
                                                handlenames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                            }
                                            refreshGoodsStock(creditCheckBeans);
                                            ToastShow.showToast(ReportOrderConfirmActivity.this, "抱歉," + handlenames + "库存不足,无法进行提交操作!", 2000);
                                        } else {
                                            ToastShow.showToast(ReportOrderConfirmActivity.this, "抱歉,订单中有部分商品库存不足,无法进行提交操作!", 2000);
                                        }
                                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                    } else if (orderResponse.getSavestatus() == 2) {
                                        // Status 2 asks whether to continue despite low stock. OK
                                        // refreshes the key and resubmits with both flags set to
                                        // 1. Cancel refreshes the shown stock and the key.
                                        String msg;
                                        if (orderResponse.getHandlerets() != null && orderResponse.getHandlerets().size() > 0) {
                                            List<CreditCheckBean> creditCheckBeans = orderResponse.getHandlerets();
                                            String handlenames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                            if (creditCheckBeans.size() == 1) {
                                                handlenames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                            }
                                            msg = "抱歉," + handlenames + "库存不足,是否继续进行提交?";
                                        } else {
                                            msg = "抱歉,订单中有部分商品库存不足,是否继续进行提交?";
                                        }

                                        final ChooseDialog cd = new ChooseDialog(ReportOrderConfirmActivity.this, msg);
                                        cd.show();
                                        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                            @Override
                                            public void onClickOK() {
                                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                                reqSubmitOrder(1, (short) 1);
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
                                        // Status 3 lists the failed credit checks and offers to
                                        // save anyway. The key is refreshed right after the dialog
                                        // opens, so the resubmission with (1, 0) carries a new
                                        // key.
                                        final CreditCheckDialog cd = new CreditCheckDialog(ReportOrderConfirmActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                        cd.showData(orderResponse.getHandlerets()).
                                                showOkButton(true).showCancelButton(true).
                                                show();
                                        cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                            @Override
                                            public void onClickOK() {
                                                reqSubmitOrder(1, (short) 0);
                                            }

                                            @Override
                                            public void onClickCancel() {
                                                cd.dismiss();
                                            }
                                        });
                                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                    } else if (orderResponse.getSavestatus() == 4) {
                                        // Status 4 only reports the failed credit checks, and both
                                        // buttons just close the dialog.
                                        final CreditCheckDialog cd = new CreditCheckDialog(ReportOrderConfirmActivity.this, "信用检测失败", "知道了", "");
                                        cd.showData(orderResponse.getHandlerets()).
                                                showOkButton(true).showCancelButton(false).
                                                show();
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
                            } else {
                                // A repeat-submit error keeps the current key, and any other
                                // server error refreshes it. The server message is shown in both
                                // cases.
                                if (!cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                }
                                ToastShow.showToast(ReportOrderConfirmActivity.this, cvoResponse.getRetMsg(), 2000);
                            }
                        } else {
                            // A response that is not HTTP 2xx refreshes the key and shows a
                            // generic failure toast.
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            ToastShow.showToast(ReportOrderConfirmActivity.this, "提交失败", 2000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<CreateReportOrderResponse>> call, Throwable t) {
                        // A network failure leaves CURRENT_TIME as it is, so a retry sends the
                        // same key.
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(ReportOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
            }
        }
    }

    private void refreshGoodsStock(List<CreditCheckBean> creditCheckBeans) {
        for (ReportOrderConfirmViewBean viewBean : mListViewDatas) {
            // Each row holds a GoodsBean, because notifyDataSetChanged builds every row from one.
            // The goods id is compared as a string with the handle id, so goods 1001 matches
            // handle id "1001".
            GoodsBean goodsBean = (GoodsBean) viewBean.getObjectBean();
            for (CreditCheckBean creditCheckBean : creditCheckBeans) {
                if (String.valueOf(goodsBean.getGoodsId()).equals(creditCheckBean.getHandleid())) {
                    goodsBean.setStockQty(creditCheckBean.getStockqty());
                }
            }
        }
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Finishes a successful submission: it links the local attachments to the server sheet and
     * queues their upload, drops the local order and its promotion and charge caches, clears the
     * temporary goods list and closes every activity of the flow.
     */
    private void successDone(CreateVisitOrderResponse orderResponse) {
        real_sheetid = orderResponse.getSheetId();
        mAngentSheetId = orderResponse.getAngentsheetid();

        // Only a returned sheet id moves the local photos to it and starts their upload.
        if (real_sheetid != -1) {
            mStoreTakeHelper.updateSheetid(real_sheetid, mOrderBean.getSheetId());
            uploadPicture();
        }

        // The order cache entry is removed unless the order's source is 3. The result is only
        // logged.
        if (mOrderBean.getSource() != 3) {
            // 删除订单列表中对应的订单
            boolean result = mOrderCacheHelper.deleteOrderCache(mOrderBean.getSheetId());
            if (result) {
                Log.d(TAG, "删除订单:" + String.valueOf(mOrderBean.getSheetId()) + "成功!");
            } else {
                Log.i(TAG, "删除订单:" + String.valueOf(mOrderBean.getSheetId()) + "失败!");
            }
        }

        // Sources 2 and 3 broadcast "refresh_order" so that listening screens reload their orders.
        if (mOrderBean.getSource() == 2 || mOrderBean.getSource() == 3) {
            sendBroadcast();
        }
        mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId());                                               // 清空报单头部优惠
        mChargeCacheHelper.deleteChargeCache(mOrderBean.getSheetId());                                               // 清空该单的所有费用信息
        mPromCacheHelper.deletePromGoodsCache(mOrderBean.getSheetId());                                              // 清空该单所有商品的优惠信息

        ToastShow.showToast(this, " 订单提交成功！单据提交后不能修改!", 2000);
        // 清空该单所有商品信息
        TempletApplication.mTempReportOrderGoodsList.clear();
        // 提交成功,退出
        ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
        for (Activity a : list) {
            a.finish();
        }
        list.clear();
    }

    private void uploadPicture() {
        // Reloading now finds the photos under the server sheet id set by updateSheetid just
        // before this call.
        loadPicCache();
        if (mPic_list != null && mPic_list.size() > 0) {
            List<VisitPhotoBean> list = new ArrayList<VisitPhotoBean>();
            for (int i = 0; i < mPic_list.size(); i++) {
                VisitPhotoBean visitPhotoBean = mPic_list.get(i);
                // Photos with status -1 or 6 are skipped. The rest get the agent sheet id, the
                // uploader's real name and a photo type before they are queued.
                if (visitPhotoBean.getStatus() != -1 && visitPhotoBean.getStatus() != 6) {
                    visitPhotoBean.setAngentsheetid(mAngentSheetId);
                    visitPhotoBean.setUsername(Session.instance().getUser().getRealName());
                    visitPhotoBean.setPhotoType("业务报单");
                    list.add(visitPhotoBean);
                }
            }

            if (list.size() > 0) {
                // The photos are wrapped as upload tasks, and the service starts only when at
                // least one task is produced.
                List<TaskBean> taskBean = new TaskUtils().getTaskBean(9101, list);
                if (taskBean != null && taskBean.size() > 0) {
                    UploadPhotoService.startUploadPhoto(this, taskBean);                                             //上传报单图片
                }
            }
        }
    }

    /**
     * Returns an empty string when every line passes, or the message for the first line whose
     * ordered units fall below its minimum order quantity.
     */
    private String checkGoodsQty() {
        String messgae = "";
        if (mNewGoodsList != null && mNewGoodsList.size() > 0) {
            for (int i = 0; i < mNewGoodsList.size(); i++) {
                GoodsBean goods = mNewGoodsList.get(i);
                //纯赠送的商品无限制
                boolean presented = false;
                // A line with only gift quantity is exempt from the minimum order check.
                if (goods.getBulkQty() == 0 && goods.getPackQty() == 0 && goods.getGiftQty() > 0) {
                    presented = true;
                }
                boolean isCharge = false;
                if (goods.getChargeFlag() == 1) {
                    isCharge = true;
                }
                //购买数量 < 最小起批量
                if (!presented && !isCharge && (goods.getBulkQty() + goods.getPackQty() * goods.getPackUnitQty()) < goods.getMinOrderQty()) {
                    messgae = "您选择的商品:" + goods.getGoodsName() + ",数量小于最小起批量!";
                    break;
                }
            }
        }
        return messgae;
    }

    /**
     * Returns null after showing a toast when a goods line is below its minimum. Otherwise the
     * request holds the header fields, the goods lines with any quantity, every cached charge with
     * its picture attachments, and the cached promotion rules grouped by promotion.
     */
    private CreateReportOrderRequest getParam(int creditsaveflag, short saveflag) {
        CreateReportOrderRequest request = new CreateReportOrderRequest();

        String message = checkGoodsQty();
        if (!message.equals("")) {
            ToastShow.showToast(this, message, 2000);
            request = null;
        } else {
            // The note is read from the editor at submit time, so text typed since the last cache
            // write is still sent.
            mOrderBean.setNote(edit_note.getText().toString().trim());
            if (request != null) {
                request.setNote(mOrderBean.getNote());                                                                  //备注
                request.setAcctperiod(mAcctperiod);
                request.setCyclecode(mCycleCodeType);                                                                   //账期
                request.setProtoid(mProtoid);                                                                           //协议号
                request.setInitday(mInitday);
                request.setVersion(mVersion);
                request.setStoreId(mOrderBean.getStoreId());
                request.setAgentId(mOrderBean.getAgentId());
                request.setStockId(mOrderBean.getStockId());                                                            //仓库Id
                request.setDeliveryDate(mOrderBean.getDeliveryDate());                                                  //交货时间
                request.setDeptid(mSalesDepartmentId);                                                                  //销售部门
                request.setSafepercent(mOrderBean.getSafepercent());                                                    //安全库存百分比
                request.setDefermark(mDelaySendGoods.isChecked() ? 1 : 0);                                              //延期标志
                request.setSaveflag(saveflag);
                request.setCreditsaveflag(creditsaveflag);
                request.setSendtype(mLogisticsTypeId);
                request.setSaletype(mSalesTypeId);

                List<ReqOrderGoodsBean> reqGoodsList = new ArrayList<ReqOrderGoodsBean>();
                if (mOriginGoodsList != null && mOriginGoodsList.size() > 0) {
                    // Lines are taken from mOriginGoodsList, not the displayed list. A line with
                    // pack, bulk and gift all 0 is left out, so a charge-only line is never sent
                    // as goods.
                    for (GoodsBean goodsBean : mOriginGoodsList) {
                        if ((goodsBean.getPackQty() + goodsBean.getBulkQty() + goodsBean.getGiftQty()) > 0) {
                            // The cost prices are sent as the original prices beside the edited
                            // ones.
                            goodsBean.setOldpackprice(goodsBean.getCostPackPrice());                                       //原件单价
                            goodsBean.setOldbulkprice(goodsBean.getCostBulkPrice());                                       //原散单价
                            // GoodsBean goes into this list directly, so it is a
                            // ReqOrderGoodsBean.
                            reqGoodsList.add(goodsBean);
                        }
                    }
                }
                request.setGoodslist(reqGoodsList);

                // Charges come from the charge cache for the whole sheet rather than from
                // mChargeDatas. That includes charges attached to goods lines as well as the money
                // charges shown in the header.
                List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheList(mOrderBean.getSheetId());
                List<ReqOrderChargeBean> reqChargeList = new ArrayList<ReqOrderChargeBean>();
                if (chargeList != null && chargeList.size() > 0) {
                    for (ChargeBean charge : chargeList) {
                        List<PictureInfo> tmps;
                        try {
                            // Pictures are looked up by the charge's reference id and the current
                            // user, and their remote paths become the charge's attachments. Any
                            // exception is swallowed, and that charge is sent without attachments.
                            tmps = OrderChargePictureStorage.instance().getRedoPicturesByStoreidAndOwner(OrderChargePictureStorage.getRefId(charge) + "", Session.instance().getUser().getUserId() + "");
                            if (tmps != null && tmps.size() > 0) {
                                List<AttachmentBean> attachs = new ArrayList<>();
                                for (PictureInfo tmp : tmps) {
                                    AttachmentBean attach = new AttachmentBean();
                                    attach.setAttacPhotoUrl(tmp.getPicFcPath());
                                    attachs.add(attach);
                                }
                                charge.setAttachs(attachs);
                            }
                        } catch (Exception e) {
                        }
                    }
                    for (ChargeBean chargeBean : chargeList) {
                        reqChargeList.add(chargeBean);
                    }
                }
                request.setChargelist(reqChargeList);

                // Rules sharing a promotion id are merged into one request entry, except
                // single-goods rules (goods type 1), which also need a matching first goods id.
                List<ReqPromBean> promList = new ArrayList<ReqPromBean>();                                             //优惠
                List<PromRuleBean> promRuleList = mPromCacheHelper.getPromRuleCacheList(mOrderBean.getSheetId());      // 查出所有的优惠
                if (promRuleList != null && promRuleList.size() > 0) {
                    for (PromRuleBean promRuleBean : promRuleList) {
                        ReqPromBean promBean = null;
                        // Example: rules (pro 7, goods 100), (pro 7, goods 200), (pro 7, goods
                        // 100). The first creates entry A for [100]. The second finds A with
                        // another goods, and with one entry the search stops, so entry B for [200]
                        // is created. The third matches A and is added to A's rules.
                        for (ReqPromBean tmpPromBean : promList) {
                            if (tmpPromBean.getProid() == promRuleBean.getProid()) {
                                if (promRuleBean.getGoodstype() != 1) {
                                    promBean = tmpPromBean;
                                    break;
                                } else {
                                    if (tmpPromBean.getGoodslist() == null) {
                                        promBean = tmpPromBean;
                                        break;
                                    } else if (tmpPromBean.getGoodslist().get(0) == promRuleBean.getGoodsid()) {
                                        promBean = tmpPromBean;
                                        break;
                                    } else {
                                        // With several entries the search continues until the last
                                        // one is reached, then gives up and creates a new entry.
                                        if (promList.size() > 1) {
                                            if (tmpPromBean != promList.get(promList.size() - 1)) {
                                                continue;
                                            } else {
                                                promBean = null;
                                                break;
                                            }
                                        } else {
                                            promBean = null;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (promBean == null) {
                            promBean = new ReqPromBean();
                            promBean.setProid(promRuleBean.getProid());
                            List<Long> promGoodsList = new ArrayList<>();
                            // A single-goods rule lists its own goods id. A combination rule
                            // (goods type 2) lists every cached goods under that promotion id,
                            // without duplicates.
                            if (promRuleBean.getGoodstype() == 1) {
                                promGoodsList.add(promRuleBean.getGoodsid());
                            } else if (promRuleBean.getGoodstype() == 2) {
                                List<PromGoodsBean> promGoodsBeans = mPromCacheHelper.getPromGoodsCacheListByProId(mOrderBean.getSheetId(), promRuleBean.getProid());
                                if (promGoodsBeans != null) {
                                    for (PromGoodsBean promGoodsBean : promGoodsBeans) {
                                        long goodsId = promGoodsBean.getGoodsid();
                                        if (!promGoodsList.contains(goodsId)) {
                                            promGoodsList.add(promGoodsBean.getGoodsid());
                                        }
                                    }
                                }
                            }
                            promBean.setGoodslist(promGoodsList);
                            promList.add(promBean);
                        }
                        // Each rule is appended to its entry's rule list, which is created on the
                        // first rule.
                        List<PromRuleBean> discRules = promBean.getDiscrules();                                         //折扣详细
                        if (discRules == null) {
                            discRules = new ArrayList<>();
                        }
                        discRules.add(promRuleBean);
                        // The entry's rebate flag is overwritten by each rule added, so the last
                        // rule's flag is the one sent.
                        promBean.setRebateflag(promRuleBean.getRebateflag());//赠送方式
                        promBean.setDiscrules(discRules);
                    }
                }
                request.setPromlist(promList);
            }
        }
        return request;
    }

    private void sendBroadcast() {
        sendBroadcast(new Intent("refresh_order"));
    }

    /**
     * Updates the matching goods in place, or inserts new goods at the top. The display list is
     * then rebuilt from the origin list, and order fields are reloaded from the cache. A null
     * value only refreshes the combination discount.
     */
    private void operateGoods(GoodsDataValue goodsDataValue) {
        if (goodsDataValue != null && mOriginGoodsList != null) {
            boolean isExist = false;
            for (int i = 0; i < mOriginGoodsList.size(); i++) {
                GoodsBean goods = mOriginGoodsList.get(i);
                // Lines are matched by goods id, and only the first match is updated.
                if (!(goodsDataValue.getGoodsId() == goods.getGoodsId())) {
                    continue;
                }
                isExist = true;

                goods.setBulkQty(goodsDataValue.getBulkQty());
                // The pack quantity is cast to int, so any fraction is dropped.
                goods.setPackQty((int) goodsDataValue.getPackQty());
                goods.setGiftQty(goodsDataValue.getGiftNum());
                goods.setGiftnotes(goodsDataValue.getGiftNotes());

                goods.setBulkPrice(goodsDataValue.getBulkPrice());
                goods.setPackPrice(goodsDataValue.getPackPrice());

                goods.setReasonId(goodsDataValue.getReasonId());
                goods.setReasonText(goodsDataValue.getReasonText());
                goods.setBatchId(goodsDataValue.getBatchId());
                goods.setNotes(goodsDataValue.getNotes());

                goods.setChargeList(goodsDataValue.getChargeList());
                goods.setPromRuleList(goodsDataValue.getPromRuleList());
                goods.setBprodate(goodsDataValue.getBprodate());
                goods.setEprodate(goodsDataValue.getEprodate());

                // The updated line becomes the pending cache change that the notifyDataSetChanged
                // below writes.
                saveGoodsInfo(mOriginGoodsList.get(i), goodsDataValue);
                break;
            }
            if (!isExist) {
                GoodsBean goodsBean = GoodsDataValue.toGoodsBean(goodsDataValue);
                // Goods not yet in the order go to the top of the submission list.
                mOriginGoodsList.add(0, goodsBean);
                saveGoodsInfo(goodsBean, goodsDataValue);
            }
            // The displayed list is rebuilt as a copy of mOriginGoodsList, so lines that exist
            // only in mNewGoodsList are dropped here.
            mNewGoodsList.clear();
            mNewGoodsList.addAll(mOriginGoodsList);
            mListView.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            // Header fields and money charges are reloaded from the cache, in case the goods
            // editor changed them.
            loadOrderCache();
            notifyDataSetChanged();
        }
        showComDiscount();
    }

    private void notifyDataSetChanged() {
        // sumTotal runs first, so the pending cache change is written or deleted before the charge
        // row and the list rows are rebuilt.
        sumTotal(1);
        refreshChargeData();

        mListViewDatas.clear();
        for (GoodsBean goodsBean : mNewGoodsList) {
            ReportOrderConfirmViewBean reportOrderConfirmViewBean = new ReportOrderConfirmViewBean();
            // One row per goods line, all of the same view type.
            reportOrderConfirmViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_ORDER_CONFIRM_ITEM);
            reportOrderConfirmViewBean.setReportOrderConfirmBean(goodsBean);
            mListViewDatas.add(reportOrderConfirmViewBean);
        }
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    private void saveGoodsInfo(GoodsBean goods, GoodsDataValue goodsDataValue) {
        // Broadcasts the goods so that other screens can sync their copies. The pending cache bean
        // is then built from the edited values for the next sumTotal(1) to write.
        sendBroadcast(goods);
        orderDetailCacheBean = GoodsDataValue.toOrderDetailCacheBean(goodsDataValue, mOrderBean);
    }


    private void sendBroadcast(GoodsBean goodsBean) {
        // Action "datasnyc_goods", with the goods under "key_goodsdatasync".
        Intent intent = new Intent("datasnyc_goods");
        intent.putExtra("key_goodsdatasync", goodsBean);
        sendBroadcast(intent);
    }

    /**
     * 计算金额
     *
     * @param type 1:缓存,其他:删除
     */
    private void sumTotal(int type) {
        // Source 3 orders never touch the local detail cache.
        if (mOrderBean.getSource() != 3) {
            // This runs before the totals below are recomputed, so the quantity and amount cached
            // are the ones from the previous sumTotal call.
            saveOrderDetailCache(type);
        }

        double totalValue = 0;
        double totalPromValue = 0;

        for (GoodsBean goodsBean : mNewGoodsList) {
            // Example: 2 packs at 50.0 plus 3 bulk at 5.0 give 115.0. With 10.0 of money charges,
            // 5.0 of promotion money and no combination discount, the amount shown is 100.0.
            totalValue += goodsBean.getPackPrice() * goodsBean.getPackQty()
                    + goodsBean.getBulkPrice() * goodsBean.getBulkQty();
            totalPromValue += GoodsBean.getPromMoney(goodsBean);
        }

        mTotalChargeAmount = 0;
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                // Only money-type charges reduce the amount; other charge types are ignored here.
                if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) {
                    mTotalChargeAmount += chargeBean.getChargeValue();
                }
            }
        }
        // The combination discount is refreshed first, so comDiscMoney matches the current cache
        // before it is subtracted.
        showComDiscount();
        mOrderTotalAmount = totalValue - mTotalChargeAmount - totalPromValue - comDiscMoney;
        // The quantity shown is the number of goods lines followed by the text from
        // GoodsBean.getOrderNum.
        mGoodsTotalQty = mNewGoodsList.size();
        text_amount.setText(FormatUtil.formatSum(mOrderTotalAmount));
        text_goodsqty.setText(String.valueOf(mGoodsTotalQty) + GoodsBean.getOrderNum(mNewGoodsList));
    }

    private void saveOrderDetailCache(int type) {
        // Nothing happens unless a change is pending. Type 1 writes the change, and any other type
        // deletes it.
        if (orderDetailCacheBean != null) {
            if (type == 1) {
                OrderCacheBean orderCacheBean = new OrderCacheBean();
                orderCacheBean.setSheetId(mOrderBean.getSheetId());
                orderCacheBean.setGoodsQty(mGoodsTotalQty);
                orderCacheBean.setOrderValue(mOrderTotalAmount);
                orderCacheBean.setGiftmoney(mTotalChargeAmount);
                double totalGiftQty = 0;
                double promMoney = 0;
                double promQty = 0;
                for (GoodsBean goodsBean : mNewGoodsList) {
                    // Gift quantities are in packs then units. Packs are cast to int and converted
                    // with units per pack, so 2 packs of 12 plus 3 units count as 27.
                    double[] giftQty = GoodsBean.getGiftQty(goodsBean);
                    if (giftQty[0] != 0) {
                        totalGiftQty += (int) giftQty[0] * goodsBean.getPackUnitQty();
                    }
                    if (giftQty[1] != 0) {
                        totalGiftQty = totalGiftQty + giftQty[1];
                    }
                    promMoney += GoodsBean.getPromMoney(goodsBean);
                    double[] qty = GoodsBean.getPromQty(goodsBean);
                    promQty += qty[0];
                    promQty += qty[1];
                }
                orderCacheBean.setGiftQty(totalGiftQty);
                orderCacheBean.setPromMoney(promMoney);
                orderCacheBean.setPromQty(promQty);
                // The follow-up cache work runs only if the detail row was saved. A failed save
                // leaves the pending bean for the next call.
                boolean result = mOrderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
                if (result) {
                    // 缓存数据库
                    List<ChargeBean> chargeList = orderDetailCacheBean.getChargeList();
                    if (chargeList != null) {
                        for (ChargeBean chargeBean : chargeList) {
                            mChargeCacheHelper.addChargeCache(chargeBean);
                        }
                    }

                    // The single-goods rules and any combination rules tied to this goods are
                    // deleted first. The rules from the edit are then added back, so the cache
                    // holds only the latest set.
                    mPromCacheHelper.deletePromRuleCache(orderCacheBean.getSheetId(), orderDetailCacheBean.getGoodsId());
                    List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(orderCacheBean.getSheetId(),
                            orderDetailCacheBean.getGoodsId());
                    if (cacheGoodsList != null && cacheGoodsList.size() > 0) {
                        for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                            mPromCacheHelper.deletePromRuleCache(orderCacheBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                            mPromCacheHelper.deletePromGoodsCache(orderCacheBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid());
                        }
                    }
                    List<PromRuleBean> singlePromRuleList = orderDetailCacheBean.getPromRuleList();
                    if (singlePromRuleList != null) {
                        for (int i = 0; i < singlePromRuleList.size(); i++) {
                            PromRuleBean promRuleBean = singlePromRuleList.get(i);
                            mPromCacheHelper.addPromRuleCache(orderCacheBean.getSheetId(), orderDetailCacheBean.getGoodsId(), promRuleBean);
                        }
                    }

                    // The combination rules from the last goods edit are stored with goods type 2
                    // under goods id 0, and their goods are stored alongside them.
                    if (mComPromRuleList != null && mComPromGoodsList != null) {
                        for (PromRuleBean ruleBean : mComPromRuleList) {
                            ruleBean.setGoodstype(2);
                            mPromCacheHelper.addPromRuleCache(orderDetailCacheBean.getSheetId(), 0, ruleBean);
                        }
                        for (int i = 0; i < mComPromGoodsList.size(); i++) {
                            mPromCacheHelper.addPromGoodsCache(mComPromGoodsList.get(i));
                        }
                    }

                    // Clearing the pending bean keeps later sumTotal calls from writing the same
                    // change again.
                    orderDetailCacheBean = null;
                }
            } else {
                // The delete path needs the sheet and goods ids and the goods' charges.
                // onDelGoodsClick builds a bean with just those fields.
                boolean result = mOrderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
                if (result) {
                    List<ChargeBean> chargeList = orderDetailCacheBean.getChargeList();
                    if (chargeList != null && chargeList.size() > 0) {
                        for (ChargeBean chargeBean : chargeList) {
                            mChargeCacheHelper.deleteChargeCache(chargeBean);
                        }
                    }

                    // Removes this goods' single rules and any combination rules and goods that
                    // include it, so a deleted line leaves no discount behind.
                    mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId(), orderDetailCacheBean.getGoodsId());
                    List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(mOrderBean.getSheetId(),
                            orderDetailCacheBean.getGoodsId());
                    if (cacheGoodsList != null && cacheGoodsList.size() > 0) {
                        for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                            mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                            mPromCacheHelper.deletePromGoodsCache(mOrderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid());
                        }
                    }
                    orderDetailCacheBean = null;
                }
            }
        }
    }

    /**
     * Writes a snapshot of the order header to the cache. Names are read from the text views and
     * ids from the fields, so a cleared selection stores an empty name.
     */
    private void updateOrderCache() {
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(mOrderBean.getSheetId());
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(mOrderBean.getStoreId());
        orderCacheBean.setStoreName(mOrderBean.getStoreName());
        orderCacheBean.setDisposeDate(mOrderBean.getDeliveryDate());
        orderCacheBean.setStockId(mOrderBean.getStockId());
        orderCacheBean.setStockName(mOrderBean.getStockName());                                                        //仓库
        orderCacheBean.setAgentMode(mOrderBean.getAgentMode());
        orderCacheBean.setAgenteId(mOrderBean.getAgentId());
        orderCacheBean.setAgenteName(mOrderBean.getAgentName());
        orderCacheBean.setNotes(mOrderBean.getNote());
        orderCacheBean.setBprodate(mOrderBean.getBprodate());                                                          //生产日期
        orderCacheBean.setEprodate(mOrderBean.getEprodate());                                                          //生产日期

        // The cycle name stored is whatever the cycle text view shows, including any protocol
        // suffix.
        orderCacheBean.setCyclename(mCycleCodeText.getText().toString());                                              //账期
        orderCacheBean.setCyclecode(mCycleCodeType);                                                                   //账期
        orderCacheBean.setAcctperiod(mAcctperiod);

        String deptName = mSalesDepartment.getText().toString();                                                       //销售部门
        if (deptName != null) {
            orderCacheBean.setDeptid(mSalesDepartmentId);
            orderCacheBean.setDeptname(deptName);
        }
        orderCacheBean.setSafepercent(mOrderBean.getSafepercent());                                                    //安全库存百分比

        String sendtypename = mLogisticsType.getText().toString();                                                     //物流类型
        if (sendtypename != null) {
            orderCacheBean.setSendtype(mLogisticsTypeId);
            orderCacheBean.setSendtypename(sendtypename);
        }
        String saletypename = mSaleType.getText().toString();                                                          //销售类型
        if (saletypename != null) {
            orderCacheBean.setSaletype(mSalesTypeId);
            orderCacheBean.setSaletypename(saletypename);
        }

        // The defer mark follows the checkbox at the moment of the call.
        orderCacheBean.setDefermark(mDelaySendGoods.isChecked() ? 1 : 0);                                              //延期标志
        mOrderCacheHelper.updateOrderCache(orderCacheBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves the note and the cache, then finishes before passing the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mOrderBean.setNote(edit_note.getText().toString().trim());
            updateOrderCache();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadOrderCache() {
        // Looks up this user's cached order for the store and sheet. A result counts only if its
        // sheet id is positive; otherwise the order bean keeps its current fields.
        OrderCacheBean orderCacheBean = mOrderCacheHelper.getOrderCache(
                Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), 3, mOrderBean.getStoreId(), mOrderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            mOrderBean.setDeliveryDate(orderCacheBean.getDisposeDate());                                               //交货日期
            mOrderBean.setAgentId(orderCacheBean.getAgenteId());
            mOrderBean.setAgentName(orderCacheBean.getAgenteName());
            mOrderBean.setNote(orderCacheBean.getNotes());
            mOrderBean.setDeptid(orderCacheBean.getDeptid());                                                           //销售部门
            mOrderBean.setDeptname(orderCacheBean.getDeptname());
            mOrderBean.setSendtype(orderCacheBean.getSendtype());                                                       //物流类型Id
            mOrderBean.setSendtypename(orderCacheBean.getSendtypename());                                               //物流类型名称
            mOrderBean.setSaletype(orderCacheBean.getSaletype());                                                       //销售类型
            mOrderBean.setSaletypename(orderCacheBean.getSaletypename());                                               //销售类型
            mOrderBean.setDiscvalue(orderCacheBean.getDiscvalue());                                                     //优惠金额
            mOrderBean.setDefermark(orderCacheBean.getDefermark());                                                      //延期标志
            mOrderBean.setSaletype(orderCacheBean.getSaletype());                                                        //销售类型
            mOrderBean.setSaletypename(orderCacheBean.getSaletypename());                                                //销售类型名称
        }

        // The header charges are always replaced by the cached money charges, even when no cached
        // order exists.
        mChargeDatas.clear();
        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(mOrderBean.getSheetId(), ChargeBean.CHARGE_TYPE_MONEY);
        if (chargeList != null) {
            mChargeDatas.addAll(chargeList);
            refreshChargeData();
        }
    }

    /**
     * Sums every charge in mChargeDatas and hides the charge row when the sum is 0. For example,
     * 12.5 and 7.5 show as ¥20.00.
     */
    private void refreshChargeData() {
        double chargeValue = 0;
        for (ChargeBean chargeBean : mChargeDatas) {
            chargeValue += chargeBean.getChargeValue();
        }
        if (chargeValue == 0) {
            mLyChargeWrap.setVisibility(View.GONE);
        } else {
            mLyChargeWrap.setVisibility(View.VISIBLE);
            mTvChargeMoney.setText(String.format("¥%s", FormatUtil.formatNum(chargeValue, "###0.00")));
        }
    }

    @Override
    public void onDelGoodsClick(GoodsBean goodsBean, int type) {
        if (goodsBean != null && mNewGoodsList != null && mNewGoodsList.size() > 0) {
            for (int i = 0; i < mNewGoodsList.size(); i++) {
                GoodsBean goodsData = mNewGoodsList.get(i);
                if (goodsBean.getGoodsId() != goodsData.getGoodsId()) {
                    continue;
                }

                goodsData.setBulkQty(0);
                goodsData.setPackQty(0);
                goodsData.setGiftQty(0);
                goodsData.setReasonId(-1);
                goodsData.setReasonText("");
                // Prices are reset to the cost prices, so the broadcast copy carries no edited
                // price.
                goodsData.setBulkPrice(goodsData.getCostBulkPrice());
                goodsData.setPackPrice(goodsData.getCostPackPrice());

                // The charges are kept before being cleared on the goods, because the delete bean
                // needs them to remove those charges from the charge cache.
                List<ChargeBean> delChargeList = goodsData.getChargeList();
                goodsData.setChargeList(null);
                goodsData.setPromRuleList(null);
                sendBroadcast(goodsData);
                orderDetailCacheBean = new OrderDetailCacheBean();
                orderDetailCacheBean.setSheetId(mOrderBean.getSheetId());
                orderDetailCacheBean.setGoodsId(goodsBean.getGoodsId());
                orderDetailCacheBean.setChargeList(delChargeList);
                sumTotal(2);
                break;
            }

            // Removal goes through List.remove with the object the row passed in.
            mOriginGoodsList.remove(goodsBean);
            mNewGoodsList.remove(goodsBean);
            if (mNewGoodsList.size() == 0) {
                mListView.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onGoodsDetailClick(GoodsBean goodsBean) {
        // Opens the goods details for this store with promotions shown.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setStoreEid(mOrderBean.getStoreId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        intent.putExtra("key_gooddetailsvalue", gdp);
        startActivity(intent);
    }

    @Override
    public int checkEditStatus(GoodsBean goodsBean) {
        // Returns 0 for every goods.
        return 0;
    }

    /**
     * Fills the shared combination lists with the cached type-2 rules of every promotion this
     * goods takes part in, plus all goods under the same discount ids. The goods editor receives
     * these lists.
     */
    private void getComDiscountFromCache(GoodsBean goods) {
            mComPromRuleList.clear();
            mComPromGoodsList.clear();
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(mOrderBean.getSheetId(), goods.getGoodsId());
            if (cacheGoodsList != null) {
                for (PromGoodsBean promGoodsBean : cacheGoodsList) {
                    List<PromRuleBean> promRuleCacheList = mPromCacheHelper.getPromRuleCacheList(mOrderBean.getSheetId(), promGoodsBean.getProid(),
                            promGoodsBean.getDiscid(), 2);
                    if (promRuleCacheList != null) {
                        mComPromRuleList.addAll(promRuleCacheList);
                    }
                    List<PromGoodsBean> cacheGoodsList1 = mPromCacheHelper.getPromGoodsCacheListByDiscId(mOrderBean.getSheetId(), promGoodsBean.getDiscid());
                    if (cacheGoodsList1 != null) {
                        mComPromGoodsList.addAll(cacheGoodsList1);
                    }
                }
            }
    }

    @Override
    public void onItemClick(int position, GoodsBean goods) {
        // Opens the goods editor with raw and cost prices set to the line's cost prices, the
        // combination lists filled from the cache and mOriginGoodsList. The result reaches
        // onActivityResult with code 1.
        if (goods != null) {
            GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goods, mOrderBean);
            goodsData.setRawPackPrice(goods.getCostPackPrice());
            goodsData.setRawBulkPrice(goods.getCostBulkPrice());
            goodsData.setCostPackPrice(goods.getCostPackPrice());
            goodsData.setCostBulkPrice(goods.getCostBulkPrice());
            goodsData.setOrderDetails(true);                                                                 //订单详情显示购物车数据
            getComDiscountFromCache(goods);
            showComDiscount();
            ReportOrderGoodsEditActivity.startForResult(this, goodsData, mOrderBean, mComPromRuleList, mComPromGoodsList,
                    mOriginGoodsList, true, null, 1);
        }
    }

    /**
     * Combination rules are the cached rules of goodstype 2. The discount array holds the gift
     * packs, the gift units and the discount money, in that order. comDiscMoney is reset to 0
     * when no rules exist.
     */
    private void showComDiscount() {
        mAllComPromRuleList =mPromCacheHelper.getPromRuleCacheList(mOrderBean.getSheetId(), 2);
        // 顶部组合优惠
        if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
            mPromView.setVisibility(View.VISIBLE);
            double[] discount = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
            // Example: an array of {1.0, 2.0, 30.0} shows the gift line as "1.0件2.0个" and sets
            // comDiscMoney to 30.0. An array of {0, 0, 30.0} hides the gift line but still shows
            // the money.
            if (discount[0] + discount[1] > 0) {
                comGiftNumber.setVisibility(View.VISIBLE);
                comGiftNumber.setText(SpannableStringUtils.getStyleString("组合赠送: " + discount[0] + "件" + discount[1] + "个"));
            } else {
                comGiftNumber.setVisibility(View.GONE);
            }
            comDiscMoney = discount[2];
            if (comDiscMoney > 0) {
                comGiscountMoney.setVisibility(View.VISIBLE);
                comGiscountMoney.setText(SpannableStringUtils.getStyleString("组合优惠: " + FormatUtil.formatSum(comDiscMoney) + "元"));
            } else {
                comGiscountMoney.setVisibility(View.GONE);
            }
        } else {
            comDiscMoney = 0;
            mPromView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 2001:
                if (list != null && list.size() > 0) {
                    // The list is always empty here, because the dialogs query only when it is
                    // empty, so addAll does not duplicate entries.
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
                        if (paraDto.getParaVal()  == mLogisticsTypeId) {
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

    @Override
    public void onDictionaryFild(String message) {
    }

}
