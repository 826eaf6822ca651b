/*
 * Shows one presale business order loaded by sheet id and lets the user edit, approve, cancel or
 * reorder it. reqOrderDetailsData fills mOriginGoodsList, mChargeDatas and the promotion lists
 * from the server, then setPromData, initData and notifyDataSetChanged run in that order; the last
 * one derives mNewGoodsList, the list rows and all totals. Editor screens return through
 * onActivityResult, which merges their results into those same lists and refreshes again.
 * Approving or finishing an edit goes through reqUploadPics, which waits for pending charge
 * pictures before reqCheckOrder posts the request built by getParam. Constant.CURRENT_TIME,
 * appended to Constant.IMEI, is the shared per-request key.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadActor;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import android.view.LayoutInflater;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.ReportOrderConfirmViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChargeListActivity;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.ReportOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;
import android.Manifest;
import android.net.Uri;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsCombinationOfPreferentialDetailsActivity;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import java.io.Serializable;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportChooseGoodsAct;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import java.util.Map;
import retrofit2.Response;
import com.google.gson.Gson;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import retrofit2.Callback;
import android.text.SpannableStringBuilder;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.AttachmentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.CancelPresaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckReportOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderChargeBean;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderGoodsBean;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadService;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import android.app.Activity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.request.FillGoodsInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryPresaleOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;

/**
 * Acts as the item view's click listener, the goods edit listener and three presenter views at
 * once. The presenter answers through onDictionarySuccess, onPromSuccess and onQuotaSuccess or
 * their failure callbacks, and each of those closes the shared progress dialog before doing
 * anything else, so every request that opened the dialog through the presenter must end in one of
 * them.
 */
public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener,
        GoodsEditListener, DictionaryView, QueryPromListView, QuotaView {

    /**
     * Shared by two paths: tapping a row in onItemClick, and the second step of adding goods after
     * REQ_ADD_GOODS_DATA. Either way the edit screen returns a GoodsDataValue plus the combination
     * promotion lists for that goods, which onActivityResult merges through addComPromRuleCache
     * and then operateGoods.
     */
    public static final int REQ_CODE_GOOGS_EDIT = 2;
    // 编辑金额请求码
    private static final int REQ_CODE_MONEY_CHARGE_EDIT = 3;
    // 编辑商品请求码
    private static final int REQ_CODE_GOODS_CHARGE_EDIT = 4;
    // 添加商品请求码
    private static final int REQ_CODE_GOODS_CHARGE_ADD = 5;
    /**
     * Returned from the goods chooser opened in charge mode; onActivityResult then opens the
     * charge list for that goods with REQ_CODE_GOODS_CHARGE_ADD, so adding a goods charge is a
     * two-screen chain. The call permission request also uses 6, but permission results arrive in
     * onRequestPermissionsResult, not onActivityResult, so the two never meet.
     */
    private static final int REQ_CODE_SEL_GOODS_CHARGE_ADD = 6;
    /**
     * The virtual goods button starts its screen with the literal 7 and onActivityResult tests the
     * literal 7, so this constant, those two literals and the receiving screen must all agree if
     * the value ever changes.
     */
    private static final int REQ_CODE_VIRTUALGOODS_CHARGE_ADD = 7;

    /**
     * The chooser returns a single GoodsBean under this code. onActivityResult does not add it to
     * the order directly but forwards it to the goods edit screen with REQ_CODE_GOOGS_EDIT, so a
     * new goods only lands in mOriginGoodsList after that second screen returns OK.
     */
    private static final int REQ_ADD_GOODS_DATA = 1;

    @BindView(R.id.orderdetails_listview)
    RecyclerView mListView;
    @BindView(R.id.ll_report_order_giftmsg_layout)
    LinearLayout mPromView;
    @BindView(R.id.tv_manage_gift)
    TextView comGiftNumber;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.tv_manage_discount)
    TextView comGiscountMoney;
    @BindView(R.id.orderdetails_text_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_report_bottom_total)
    LinearLayout totalView;

    @BindView(R.id.orderdetails_bottom_button1)
    Button bottom_button1;
    @BindView(R.id.orderdetails_bottom_button2)
    Button bottom_button2;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.orderdetails_linlayout_bottom)
    LinearLayout linlayout_bottom;
    /**
     * Declared beside the bound fields but found in the inflated header by addHeaderView; initData
     * shows it only while the order is editable and mVirtualGoodsList is not empty.
     */
    private TextView mBtnVirtalGoods;
    @BindView(R.id.orderdetails_bottom_edit)
    Button mEditButton;


    /**
     * Sent as the "from" extra when doAgainOrder opens the order screen, so renaming it changes
     * what that screen receives.
     */
    public static String TAG = "ManageOrderDetailsActivity";
    private LinearLayout mLyChargeWrap;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private TextView mTvChargeTotal;                // 订单金额
    private TextView mTvAddCharge;                  // 添加金额
    private TextView mTvOrderDetailAddCharge;       // 订单金额合计数
    /**
     * Written only by showComDiscount and read by refreshAmountData; it holds index 2 of the
     * combination rule totals, or 0 when there are no combination rules at all.
     */
    private double comDiscMoney = 0;  // 促销活动的订单折扣金额
    /**
     * Payable amount from the last refreshAmountData call. againOrder compares it with the store's
     * remaining credit, so it reflects local edits rather than the purValue the server sent.
     */
    private double purValue = 0; // 商品购买金额

    private DateTwoPopupWindow dateTwoPopupWindow;

    /**
     * From the "sheetId" extra; Bundle.getLong gives 0 when the key is absent, and Event treats 0
     * as no order loaded. It is also the key for every SQLite cache operation on this screen.
     */
    private long _sheetId = 0;
    /**
     * Only used to choose the header title in initUi: a value below 1 gives the audit title,
     * anything else the detail title. It stays -1, and no title is set there, when the intent
     * carries no extras.
     */
    private int _status = -1;
    /**
     * Starts at -1, is overwritten by initData from the loaded order and again by the warehouse
     * picker. getParam, reLoadProm, queryGoodsInfo and the charge list screens all read this field
     * rather than the order's own stock id.
     */
    private int mStockId = -1;
    /**
     * Second element of the array from getDefaultPrint; it is passed unchanged to PrintBill when
     * the print text is tapped.
     */
    private String _address; // 默认打印机地址

    /**
     * Rows of multiItemTypeAdapter. notifyDataSetChanged clears and rebuilds it from mNewGoodsList
     * on every refresh, and refreshGoodsStock walks it expecting every row to wrap a GoodsBean.
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>(); // 所有数据
    /**
     * Rebuilt on each notifyDataSetChanged from mOriginGoodsList plus synthetic rows for goods
     * charges, so anything stored only in this list is lost on the next refresh; lasting edits
     * belong in mOriginGoodsList or mChargeDatas.
     */
    private List<GoodsBean> mNewGoodsList = new ArrayList<>(); // 新商品数据,本地修改后商品(编辑后本地数据)
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>(); // 原始商品数据,原始商品(从服务端拉下来的数据)
    /**
     * Holds both money charges and goods charges, told apart by getChargeType. It is replaced
     * wholesale on each detail load and merged by the charge screens' results, and getParam sends
     * every entry it holds.
     */
    private List<ChargeBean> mChargeDatas = new ArrayList<>();       // 金额数据
    private List<PromBean> mSinglePromList = new ArrayList<>();     // 单品促销图片
    private List<PromBean> mComPromList = new ArrayList<>();        // 订单折扣促销图片
    /**
     * One entry per combination promotion, rule and goods, keyed by proid and discid. onItemClick,
     * addComPromRuleCache and getParam all find the goods of a combination through these two keys.
     */
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<>();
    /**
     * Rules of combination promotions. Their totals drive showComDiscount and the gift and
     * discount labels in notifyDataSetChanged; when the list is empty the promotion bar is hidden
     * and comDiscMoney is reset to 0.
     */
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();
    private PromCacheHelper mPromCacheHelper;   // 促销数据SQLite缓存器
    private OrderCacheHelper mOrderCacheHelper; // 订单数据SQLite缓存器
    private ChargeCacheHelper mChargeCacheHelper;   // 金额数据SQLite缓存器
    /**
     * Filled from the order's vgoodslist on each load and trimmed by the "refresh_vgoods"
     * broadcast. getVgoodsBean searches it by vgoodsid, and a non-empty list shows the virtual
     * goods button in editable mode.
     */
    private List<VirtualGoodsBean> mVirtualGoodsList = new ArrayList<>();     // 通道数据
    /**
     * The three dictionary lists start empty and are filled on first use by dictionary codes 2001,
     * 2002 and 2006; once filled, later taps open the picker straight away without another
     * request.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    /**
     * Fixed options built in initUi. Their order is relied on: initData selects index 0, 1 or 2 by
     * the order's safepercent, so inserting an option ahead of them shifts those selections.
     */
    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();
    /**
     * Start and end of the custom production range picked in getCustomDate. They are sent to the
     * goods editor only while the order's safepercent is -1, and stay "" until a range has been
     * chosen.
     */
    private String mBprodate = "";
    private String mEprodate = "";
    
    /**
     * Null until the first successful detail response. Most handlers, pickers and request builders
     * read it without a check, so they assume the order has loaded. reqOrderDetailsData replaces
     * the whole object on every reload, discarding picker choices written into the previous one.
     */
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;   
    private int isModify = 0;

    /**
     * Created in initData on every load. notifyDataSetChanged uses its null state to skip the
     * charge merge, so before the first load only the totals part runs.
     */
    private MultiItemTypeAdapter multiItemTypeAdapter;  // 总Adapter
    /**
     * Static, so one value is shared by every instance of this screen and kept after an instance
     * is destroyed; it is set only through setUpdateDataInterface.
     */
    private static UpdateDataInterface updateDataInterface = null;
    /**
     * Attached in initUi as dictionary, promotion and quota view; onDestroy detaches it and sets
     * it to null.
     */
    private CommonPresenter mCommonPresenter;

    // 序时单开关
    private CheckBox mDelaySendgoods;

    /**
     * From the "allowedit" extra, -1 when absent. 1 allows editing while the status is 0, 0
     * forbids editing, and -1 defers to the function rights and processstatus in getEditableStatus
     * and setBottomView.
     */
    private int allowedit = -1; //是否允许编辑商品
    /**
     * mOccureid and mOccuruserid come from extras with -1 defaults and go into every detail query;
     * when their sum is -2 both keys are removed from the request map.
     */
    private int mOccureid = -1;
    private long mOccuruserid = -1; //销售员ID
    /**
     * Defaults to 0. resetReqToken compares the current order status with it and renews
     * Constant.CURRENT_TIME only when the two differ.
     */
    private int mLastOrderStatus; // 记录上次的OrderStatus
    private BluetoothPrintCFG bluetoothPrintCFG;
    private AttachmentsBean attachmentsBean;
    private List<QueryAgentListResponse.AngentListDto> mAgentList;
    /**
     * Held so onDestroy can cancel a check request still in flight.
     */
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    private TextView mCycleCode;
    private ImageView mSafepercentArrow;
    private TextView mSafepercentText;
    private RelativeLayout mSafepercentWrap;
    /**
     * Recreated on each reqUploadPics call that finds pending pictures and registered with the
     * shared upload service; onDestroy asks that service to remove its status listener.
     */
    private ChargePicUploadActor.UploadStatListener mUploadStatListener;
    private int selPos;

    /**
     * The order of steps matters: receiveData only enqueues the detail request, whose callback
     * runs on the main thread after onCreate returns, so initUi and initListener have built and
     * wired the header before initData touches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_report_order_management_order_detail);
        ButterKnife.bind(this);
        // Starts a fresh request key for this screen. reqCancelOrder and reqCheckOrder append
        // Constant.CURRENT_TIME to Constant.IMEI as the request key, and their handlers renew it
        // after most failures.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        bluetoothPrintCFG = new BluetoothPrintCFG();
        _address = bluetoothPrintCFG.getDefaultPrint(this)[1];
        // Paired with the unregister in onDestroy; Event receives RefreshReqEvent on the main
        // thread.
        EventBus.getDefault().register(this);
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        receiveData();
        // initUi inflates the header and must run before initListener, which attaches click
        // handlers to those header views.
        initUi();
        initListener();
        // Registers dataSyncReceiver for "refresh_vgoods"; onDestroy unregisters it and nulls the
        // field.
        registerReceiver();

    }
    
    /**
     * Handles "refresh_vgoods" by dropping the virtual goods with the same myseriesid (first match
     * only) and every original goods line whose vgoodsid equals the broadcast one. It does not
     * refresh the screen; the change shows on the next notifyDataSetChanged.
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_vgoods".equals(intent.getAction())) { 
                // The broadcast carries one VirtualGoodsBean as a Serializable extra under
                // "key_list_vgoods"; both loops below compare against it.
                VirtualGoodsBean goodsBean = (VirtualGoodsBean) intent.getSerializableExtra("key_list_vgoods");
                if(null != mVirtualGoodsList){
                    for (int i = 0; i < mVirtualGoodsList.size(); i++) {
                        if(mVirtualGoodsList.get(i).getMyseriesid() == goodsBean.getMyseriesid()){
                            mVirtualGoodsList.remove(i);
                            break;
                        }
                    }
                }
                // An Iterator is used because lines are removed during the scan. Unlike the
                // virtual goods loop above, this removes every matching line, e.g. three lines
                // with the same vgoodsid all go.
                Iterator<GoodsBean> iterator = mOriginGoodsList.iterator();
                while (iterator.hasNext()){  
                    GoodsBean goodsBeans=iterator.next();  
                    if(goodsBeans.getVgoodsid() == goodsBean.getVgoodsid()){
                        iterator.remove();
                    }
                     
                }    
            }    
        }
    };
    /**
     * The header amount and count fields below are bound in addHeaderView; initData,
     * refreshChargeData, refreshAmountData, notifyDataSetChanged and setBottomView write into
     * them.
     */
    private TextView pendValue;
    private TextView waitValue;
    private TextView hasValue;
    private TextView adjustValue;
    private TextView handSend;
    private TextView handDiscount;
    private TextView goodsNum;
    private RelativeLayout rl_goodsName;
    private RelativeLayout rl_discValue;
    private TextView promGift;
    private TextView promDiscount;
    private TextView totalNumber;

    private ImageView mSaleTypeRightImage;  // 销售方式右箭头图片
    private TextView mSaleTypeText; // 销售方式text
    private TextView mLogisticsType; // 物流方式text
    private ImageView mLogisticsTypeRight; // 物流方式右箭头图片

    private ImageView mStockRightImage; // 库存右箭头图片
    private LinearLayout ll_order_detail_stock_data; // 库存Cell
    private TextView tv_order_detail_stock; // 库存text

    private ImageView mSalesEpartmentRightImage;  // 下单部门右箭头图片
    private TextView mSalesDepartmentText; // 下单部门text

    private ImageView iv_map;
    private ImageView iv_call_manager;
    private ImageView iv_qq_manager;
    private TextView text_address;
    private TextView text_status;
    private TextView text_operator;
    private TextView text_operatorTele;
    private TextView text_createDate;
    private TextView text_note;
    private TextView tv_appendix;
    private RelativeLayout rellery_appendix;
    private RelativeLayout orderdetails_rellayout_note;
    private TextView tv_operator_text;
    private TextView text_deliveryDate;
    private TextView text_goodsNum;
    private TextView text_storeName;
    private TextView text_sheetid;
    private TextView text_manager;
    private TextView text_managerMoblie;
    private TextView text_discValue;
    private TextView text_agent;
    private LinearLayout rellayout_chooseagent;
    private View line1;
    private View line_chooseagent;
    private TextView text_gift_type;
    private View orderdetails_line_four;
    private TextView pic_print;
    /**
     * The call fields below are kept so onDestroy can cancel them.
     */
    private Call<BaseNewResponse> mBaseResponseCall;
    private Call<BaseNewResponse<Integer>> cancelEditComplete;
    private RelativeLayout rlyt_retailer_bar;
    private TextView txt_retailer_name;
    private TextView txt_retailer_num_value;
    private TextView txt_retailer_status_value;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
    /**
     * Null until reqVenderStockData succeeds; later warehouse taps reuse it, so the list is
     * fetched once per screen unless it came back empty.
     */
    private List<QueryStockResponse.Stock> mStockList;
    private Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> mOrderDetailsResponseCall;
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    private QueryGoodsStockReq mGoodsStockReq; // 商品库存请求的Req
    private LinearLayout ll_order_detail_choose_stock;
    private TextView tv_order_detail_choose_stock;

    private TextView tv_order_detail_add_goods;

    // 查询商品历史价格
    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;
    /**
     * Shop profile from reqProviderDetils. The map icon does nothing until it is set.
     */
    private LoadShopInfoResponse infoResponse;
    /**
     * Root of the inflated header; initData adds it to the list as the header of
     * mHeaderAndFooterWrapper.
     */
    private LinearLayout listHeaderView;

    /**
     * Dynamic registration for the single "refresh_vgoods" action; the matching unregisterReceiver
     * call is in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_vgoods");
        registerReceiver(dataSyncReceiver, filter);
    }

    /**
     * Reads the intent extras and starts the detail load. With no extras nothing is requested and
     * the screen stays empty with its bottom bar hidden. Bundle.getLong and getInt return 0 for
     * absent keys, so a bundle without "status" gives _status 0 and the audit title.
     */
    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            _sheetId = b.getLong("sheetId");
            _status = b.getInt("status");
            // The -1 defaults mark these three values as not supplied; getEditableStatus,
            // setBottomView and reqOrderDetailsData each treat -1 specially.
            allowedit = b.getInt("allowedit", -1);
            mOccureid = b.getInt("occureid", -1);
            mOccuruserid = b.getLong("occureuserid", -1L);
            // Only enqueues the request; the rest of onCreate runs before the response arrives.
            reqOrderDetailsData(_sheetId);
        }
    }

    /**
     * Builds the shelf-life options, hides the bottom bar, inflates the header, sets the title,
     * wires the header buttons and attaches the presenter. It runs before any order data exists,
     * so nothing here reads mOrderDetailsResponse.
     */
    private void initUi() {
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mSafepercentDataList.clear();
        // The values -1, 0.3333 and 0.6667 must match the exact literals tested in initData and
        // setProDate; changing one here without those comparisons breaks preselection and the date
        // ranges.
        SafepercentBean paraDto = new SafepercentBean();
        paraDto.setSafepercentName("指定日期");
        paraDto.setSafepercentNum(-1);
        mSafepercentDataList.add(paraDto);
        SafepercentBean paraDto1 = new SafepercentBean();
        paraDto1.setSafepercentName("未超1/3");
        paraDto1.setSafepercentNum(0.3333);
        mSafepercentDataList.add(paraDto1);
        SafepercentBean paraDto2 = new SafepercentBean();
        paraDto2.setSafepercentName("未超2/3");
        paraDto2.setSafepercentNum(0.6667);
        mSafepercentDataList.add(paraDto2);

        // Hidden until initData shows it after a successful load, so no action buttons appear for
        // an order that never loaded.
        linlayout_bottom.setVisibility(View.GONE);

        addHeaderView();

        // -1 here means receiveData found no extras; in that case no title is set.
        if (_status != -1) {
            if (_status < 1) { // 待审核状态
                mHeader.setTitle("业务报单审核");
            } else { // 非待审核状态
                mHeader.setTitle("业务报单详情");
            }
        }
        // The caches are created only in initData, so the back button checks them for null before
        // deleting this sheet's promotion rule, promotion goods and charge records.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                if (mPromCacheHelper != null) {
                    mPromCacheHelper.deletePromRuleCache(_sheetId);
                    mPromCacheHelper.deletePromGoodsCache(_sheetId);
                }
                if (mChargeCacheHelper != null) {
                    mChargeCacheHelper.deleteChargeCache(_sheetId);
                }
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                // Opens the home page without finishing this screen, so the caches cleared by the
                // left button stay in place.
                startActivity(new Intent(ManageOrderDetailsActivity.this, HomePageActivty.class));
            }
        });
        // One presenter serves three roles; its results come back through onDictionarySuccess,
        // onPromSuccess and onQuotaSuccess and their failure callbacks.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((DictionaryView) this);
        mCommonPresenter.attach((QueryPromListView) this);
        mCommonPresenter.attach((QuotaView) this);
    }

    /**
     * Inflates the order detail header and binds every header widget to a field. Every lookup
     * below goes through listHeaderView rather than the activity, because these views live only in
     * the inflated header tree and not in the activity's content view. A lookup on the activity
     * would not find them. This must run before any code reads these fields, or those reads hit
     * null. Calling it twice builds a fresh header and rebinds every field to the new copy,
     * leaving any earlier copy unreferenced here.
     */
    private void addHeaderView() {
        // The header is inflated with a null parent, so the root's layout_* attributes in
        // header_view_report_order_detail are not applied at inflation time. The parent that later
        // holds this view decides its layout params.
        listHeaderView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_view_report_order_detail, null);
        // totalNumber is written by refreshAmountData with the computed payable amount and by
        // setBottomView with the server's purValue; whichever runs later decides what is shown.
        totalNumber = (TextView) listHeaderView.findViewById(R.id.tv_total_number);
        goodsNum = (TextView) listHeaderView.findViewById(R.id.tv_goods_num);
        mSalesDepartmentText = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_sales_epartment);
        mSaleTypeText = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_sales_type);
        mSaleTypeRightImage = (ImageView) listHeaderView.findViewById(R.id.iv_sales_type_right);
        // Its checked state goes straight into defermark in getParam, 1 when checked and 0
        // otherwise.
        mDelaySendgoods = (CheckBox) listHeaderView.findViewById(R.id.ordergoodsdetails_checkbox_change);
        mSafepercentWrap = (RelativeLayout) listHeaderView.findViewById(R.id.reportorderdetails_rellayout_safepercent);
        mSafepercentText = (TextView) listHeaderView.findViewById(R.id.reportorderdetails_text_safepercent);
        mSafepercentArrow = (ImageView) listHeaderView.findViewById(R.id.reportorderdetails_image_safepercent_arrow);
        mCycleCode = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_cyclecode);

        // Amount fields for received, adjustment, paid and outstanding totals, promotion and
        // manual discounts, and the two gift totals. Each one is bound by resource id only, so
        // renaming an id in the layout breaks the matching line here.
        hasValue = (TextView) listHeaderView.findViewById(R.id.tv_hasreceiver_number);
        adjustValue = (TextView) listHeaderView.findViewById(R.id.tv_total_adjustment_money_number);
        pendValue = (TextView) listHeaderView.findViewById(R.id.tv_pain_money_number);
        waitValue = (TextView) listHeaderView.findViewById(R.id.tv_total_outstanding_amount_number);
        promDiscount = (TextView) listHeaderView.findViewById(R.id.tv_promotion_number);
        handDiscount = (TextView) listHeaderView.findViewById(R.id.tv_manual_preferential_number);
        promGift = (TextView) listHeaderView.findViewById(R.id.tv_total_promotional_giveawaws_number);
        handSend = (TextView) listHeaderView.findViewById(R.id.tv_total_manual_gift_number);
        text_gift_type = (TextView) listHeaderView.findViewById(R.id.tv_orderdetails_text_type);
        text_sheetid = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_sheetid);
        text_status = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_status);
        text_deliveryDate = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_deliveryDate);
        text_createDate = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_createDate);
        tv_operator_text = (TextView) listHeaderView.findViewById(R.id.orderdetails_title_operator);
        text_operator = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_operator);
        text_operatorTele = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_operatorTele);
        text_storeName = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_storeName);
        text_manager = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_manager);
        text_managerMoblie = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_managerMoblie);
        iv_call_manager = (ImageView) listHeaderView.findViewById(R.id.iv_order_dtail_supplier_call);
        iv_qq_manager = (ImageView) listHeaderView.findViewById(R.id.iv_order_dtail_supplier_qq);
        text_address = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_address);

        mBtnVirtalGoods = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_virtalgoods);
        // Shows the money charge total set by refreshChargeData; its row is hidden when that total
        // is 0.
        mTvChargeTotal = (TextView) listHeaderView.findViewById(R.id.tv_charge_total);
        mLyChargeWrap = (LinearLayout) listHeaderView.findViewById(R.id.ll_order_detail_order_charge);
        // The picker row is shown only for orders below status 1 viewed with audit rights;
        // otherwise the read-only stock row below is used.
        ll_order_detail_choose_stock =(LinearLayout)listHeaderView.findViewById(R.id.ll_order_detail_choose_stock);

        tv_order_detail_choose_stock = (TextView)listHeaderView.findViewById(R.id.tv_order_detail_choose_stock);
        ll_order_detail_stock_data = (LinearLayout)listHeaderView.findViewById(R.id.ll_order_detail_stock_data_layout);
        tv_order_detail_stock = (TextView)listHeaderView.findViewById(R.id.tv_order_detail_stock);

        orderdetails_rellayout_note = (RelativeLayout)listHeaderView.findViewById(R.id.orderdetails_rellayout_note);

        tv_order_detail_add_goods= (TextView) listHeaderView.findViewById(R.id.tv_order_detail_add_goods);
        mTvAddCharge = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_add_charge);
        // This looks up the same id as the line above, so mTvAddCharge and mTvOrderDetailAddCharge
        // hold the same view instance. A listener or visibility change made through either field
        // shows on one view.
        mTvOrderDetailAddCharge= (TextView)listHeaderView.findViewById(R.id.tv_order_detail_add_charge);
        mStockRightImage = (ImageView) listHeaderView.findViewById(R.id.iv_stock_right);
        mSalesEpartmentRightImage = (ImageView) listHeaderView.findViewById(R.id.iv_sales_epartment_right);
        text_note = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_note);
        // The widget casts elsewhere fail with
        // ClassCastException if the layout element's type changes.
        orderdetails_line_four = listHeaderView.findViewById(R.id.orderdetails_line_four);
        // The print text is made visible in initData once an order has loaded.
        pic_print= (TextView) listHeaderView.findViewById(R.id.orderdetails_pic_print);
        line_chooseagent = listHeaderView.findViewById(R.id.orderdetails_line_chooseagent);
        rellayout_chooseagent=(LinearLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_chooseagent);
        text_agent = (TextView) listHeaderView.findViewById(R.id.orderdetails_choosedistributor_text_agent);
        rlyt_retailer_bar = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rlyt_retailer_bar);
        // The retailer name, number and status are shown together inside rlyt_retailer_bar.
        txt_retailer_name=(TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_name);//客户名称--终端名称
        txt_retailer_num_value=(TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_num_value);
        txt_retailer_status_value=(TextView) listHeaderView.findViewById(R.id.orderdetails_retailer_status_value);
        text_discValue=(TextView)listHeaderView.findViewById(R.id.orderdetails_text_discValue);
        text_goodsNum=(TextView)listHeaderView.findViewById(R.id.orderdetails_text_goodsNum);
        rl_discValue=(RelativeLayout)listHeaderView.findViewById(R.id.rellayout_discValue);
        rl_goodsName=(RelativeLayout)listHeaderView.findViewById(R.id.rellayout_goodsNum);
        mLogisticsType = (TextView)listHeaderView.findViewById(R.id.tv_order_detail_choose_logisticstype_epartment);
        mLogisticsTypeRight = (ImageView)listHeaderView.findViewById(R.id.iv_reportorder_logisticstype_right);
        // The attachment row and its "view" text are separate fields, so the row and the text can
        // be shown, hidden or clicked independently.
        rellery_appendix=(RelativeLayout)listHeaderView.findViewById(R.id.orderdetails_rellayout_appendix);//订单-附件文档部分相关变量
        tv_appendix=(TextView)listHeaderView.findViewById(R.id.orderdetails_choosedistributor_appendix_text);//查看
        // Divider shown and hidden together with the attachment row by the attachment lookup in
        // initData.
        line1 = listHeaderView.findViewById(R.id.orderdetails_line_1);
        // Shown by reqProviderDetils only when the shop has coordinates other than 0 or -1.
        iv_map=(ImageView)listHeaderView.findViewById(R.id.orderdetails_iv_tomap);
    }

    /**
     * Runs after every successful detail load, so each reload recreates the cache helpers, repeats
     * the shop and attachment requests, rebuilds the adapter and writes the charges to the cache
     * again. reqProviderDetils reads mOrderDetailsResponse at once, which holds because
     * reqOrderDetailsData assigns the response before calling this.
     */
    private void initData() {
        mPromCacheHelper = new PromCacheHelper(this);
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mOrderCacheHelper = new OrderCacheHelper(this);
        //获取订单详情数据
        reqProviderDetils();
        //查询附件
        SearchAttachmentsUtils.searchAttachments(_sheetId, "presale", new HttpDataInterface<AttachmentsBean>() {
            @Override
            public void success(AttachmentsBean attachmentsBean1) {
                // A non-null result keeps the bean for the attachment click handler and shows the
                // row with a photo count, e.g. three stored paths give "共3张照片".
                if (attachmentsBean1 != null) {
                    attachmentsBean = attachmentsBean1;
                    rellery_appendix.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    tv_appendix.setText("共" + attachmentsBean1.getAttacphotourls().size() + "张照片");
                } else {
                    rellery_appendix.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String errorMessage) {
                // A failed lookup shows the error and hides the row, so the attachment viewer
                // cannot be opened for this order.
                Toast.makeText(ManageOrderDetailsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                rellery_appendix.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        });

        // Without audit permission the header title is switched to the plain detail title.
        boolean isAduitable = getAuditablePermission();
        if (!isAduitable) {
            mHeader.setTitle("业务报单详情");
        }

        // Everything below runs only if the detail response is already populated when initData
        // runs. reqProviderDetils() is called above, and if it fills the response only later, this
        // block is skipped.
        if (mOrderDetailsResponse != null) {
            // Everything from here fills the header from the loaded order, and it repeats on every
            // reload.
            text_operator.setText(mOrderDetailsResponse.getOperator());
            text_operatorTele.setText(mOrderDetailsResponse.getOperatorTele());
            tv_operator_text.setText("业务员:");
            pic_print.setVisibility(View.VISIBLE);
            // The count shows the goods list size, or the charge list size when there are no
            // goods. When both are empty, the text is left unchanged.
            if (mOrderDetailsResponse.getGoodsList() != null && mOrderDetailsResponse.getGoodsList().size() > 0) {
                goodsNum.setText(mOrderDetailsResponse.getGoodsList().size() + "");
            } else if (mOrderDetailsResponse.getChargeList() != null && mOrderDetailsResponse.getChargeList().size() > 0) {
                goodsNum.setText(mOrderDetailsResponse.getChargeList().size() + "");
            }

            // Only defermark 1 checks the box; any other value leaves it unchecked.
            mDelaySendgoods.setChecked(mOrderDetailsResponse.getDefermark() == 1);

            // The picker arrows and the checkbox follow getEditableStatus, so a read-only order
            // shows no picker hints; the listeners in initListener make the same check before
            // opening a picker.
            if (getEditableStatus()) {
                mStockRightImage.setVisibility(View.VISIBLE);
                mSalesEpartmentRightImage.setVisibility(View.VISIBLE);
                mSaleTypeRightImage.setVisibility(View.VISIBLE);
                mLogisticsTypeRight.setVisibility(View.VISIBLE);
                mSafepercentArrow.setVisibility(View.VISIBLE);
                mDelaySendgoods.setEnabled(true);
            } else {
                mStockRightImage.setVisibility(View.GONE);
                mSalesEpartmentRightImage.setVisibility(View.GONE);
                mSaleTypeRightImage.setVisibility(View.GONE);
                mLogisticsTypeRight.setVisibility(View.GONE);
                mSafepercentArrow.setVisibility(View.GONE);
                mDelaySendgoods.setEnabled(false);
            }

            // A null name shows as an empty text, so an earlier order's value does not linger
            // after a reload.
            if (mOrderDetailsResponse.getDeptname() != null) {
                mSalesDepartmentText.setText(mOrderDetailsResponse.getDeptname());
            } else {
                mSalesDepartmentText.setText("");
            }
            if (mOrderDetailsResponse.getSaletypename() != null) {
                mSaleTypeText.setText(mOrderDetailsResponse.getSaletypename());
            } else {
                mSaleTypeText.setText("");
            }
            if (mOrderDetailsResponse.getSendtypename() != null) {
                mLogisticsType.setText(mOrderDetailsResponse.getSendtypename());
            } else {
                mLogisticsType.setText("");
            }

            // A safepercent of 0 hides the whole block. -1, 0.3333 and 0.6667 select entries 0, 1
            // and 2 of mSafepercentDataList. That list must already hold at least three entries
            // here, or get() throws. Any other value leaves the text and selection unchanged. The
            // comparisons are exact double equality, so the server must send exactly these values.
            if (mOrderDetailsResponse.getSafepercent() == 0) {
                mSafepercentWrap.setVisibility(View.GONE);
            } else if (mOrderDetailsResponse.getSafepercent() == -1) {
                mSafepercentText.setText("指定日期");
                // Index 0 corresponds to the "指定日期" option. The list order must match these
                // indexes.
                mSafepercentDataList.get(0).setSelected(true);
            } else if (mOrderDetailsResponse.getSafepercent() == 0.3333) {
                mSafepercentText.setText("未超1/3");
                mSafepercentDataList.get(1).setSelected(true);
            } else if (mOrderDetailsResponse.getSafepercent() == 0.6667) {
                mSafepercentText.setText("未超2/3");
                mSafepercentDataList.get(2).setSelected(true);
            }

            // The header status text comes from ReportOrderStateUtil, while the agent status
            // further down uses OrderStateUtil.
            String status = ReportOrderStateUtil.statusSwitch(mOrderDetailsResponse.getStatus());

            text_sheetid.setText(String.valueOf(mOrderDetailsResponse.getSheetId()));

            text_gift_type.setText("");
            // The manual-discount and promotion icons are both appended when both flags are 1. The
            // text is cleared first so icons from an earlier call do not pile up.
            if (mOrderDetailsResponse.getDiscflag() == 1) {
                TextViewUtils.addImageSpan(this, R.drawable.icon_manual, text_gift_type);
            }
            if (mOrderDetailsResponse.getPromflag() == 1) {
                TextViewUtils.addImageSpan(this, R.drawable.icon_sale, text_gift_type);
            }
            text_status.setText(status);
            text_deliveryDate.setText(mOrderDetailsResponse.getDeliveryDate());
            text_createDate.setText(mOrderDetailsResponse.getCreateDate());
            // The discount text is always filled, then the row is hidden below when the discount
            // is exactly 0.
            text_discValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getDiscValue()));
            text_goodsNum.setText(String.valueOf(mOrderDetailsResponse.getGoodsNum()));
            text_storeName.setText(mOrderDetailsResponse.getStoreName());
            if (mOrderDetailsResponse.getDiscValue() == 0) {
                rl_discValue.setVisibility(View.GONE);
                // With no discount row, goods name gets zero left margin. Otherwise the 400px left
                // margin leaves room for the visible discount row beside it. The value is in raw
                // pixels, not dp.
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(0, 0, 0, 0);
                rl_goodsName.setLayoutParams(mParams);
            } else {
                rl_discValue.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(400, 0, 0, 0);
                rl_goodsName.setLayoutParams(mParams);
            }
            // INVISIBLE keeps the manager text's space in the layout when there is no manager,
            // unlike the GONE used for the call and chat icons.
            if (!StringUtil.isBlank(mOrderDetailsResponse.getManager())) {
                text_manager.setVisibility(View.VISIBLE);
                text_manager.setText(mOrderDetailsResponse.getManager());
            } else {
                text_manager.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(mOrderDetailsResponse.getManagerMobile())) {
                iv_call_manager.setVisibility(View.VISIBLE);
            } else {
                iv_call_manager.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(mOrderDetailsResponse.getQQ())) {
                iv_qq_manager.setVisibility(View.VISIBLE);
            } else {
                iv_qq_manager.setVisibility(View.GONE);
            }

            text_address.setText(mOrderDetailsResponse.getAddress());
            // The loaded stock id replaces any warehouse picked before a reload.
            mStockId = mOrderDetailsResponse.getStockId();

            //如果状态为未提交 拥有订单商品确认权限：可以选择哪个仓库；状态为未提交 不拥有商品订单确认或其它状态 只能查看仓库
            if (mOrderDetailsResponse.getStatus() < 1 && isAduitable) {
                ll_order_detail_choose_stock.setVisibility(View.VISIBLE);
                ll_order_detail_stock_data.setVisibility(View.GONE);
                if (!StringUtil.isBlank(mOrderDetailsResponse.getStockName())) {
                    tv_order_detail_choose_stock.setText(mOrderDetailsResponse.getStockName());
                }

            } else {
                ll_order_detail_choose_stock.setVisibility(View.GONE);
                if (StringUtil.isBlank(mOrderDetailsResponse.getStockName())) {
                    ll_order_detail_stock_data.setVisibility(View.GONE);
                } else {
                    ll_order_detail_stock_data.setVisibility(View.VISIBLE);
                    tv_order_detail_stock.setText(mOrderDetailsResponse.getStockName());
                }
            }
            if (StringUtil.isBlank(mOrderDetailsResponse.getNotes())) {
                orderdetails_rellayout_note.setVisibility(View.GONE);
                orderdetails_line_four.setVisibility(View.GONE);
            } else {
                orderdetails_rellayout_note.setVisibility(View.VISIBLE);
                orderdetails_line_four.setVisibility(View.VISIBLE);
                text_note.setText(mOrderDetailsResponse.getNotes());
            }

            //判断是否已提交
            if (mOrderDetailsResponse.getStatus() != 0) {
                // The agent bar is shown only for a submitted order with a positive agent id;
                // nothing here hides it again, so otherwise it keeps the visibility it already
                // had.
                if (mOrderDetailsResponse.getAgentId() > 0) {
                    rlyt_retailer_bar.setVisibility(View.VISIBLE);
                    txt_retailer_name.setText(mOrderDetailsResponse.getAgentName());
                    txt_retailer_num_value.setText(mOrderDetailsResponse.getRefSheetId() + "");
                    txt_retailer_status_value.setText(OrderStateUtil.statusSwitch(mOrderDetailsResponse.getAgentStatus()));
                }
            }
            // Adding goods and the virtual goods button need edit rights. The virtual goods button
            // also needs a non-empty mVirtualGoodsList. Adding charges additionally needs gift
            // right 2 or 3.
            if (getEditableStatus()) {
                if (mVirtualGoodsList.size() > 0) {
                    mBtnVirtalGoods.setVisibility(View.VISIBLE);
                } else {
                    mBtnVirtalGoods.setVisibility(View.GONE);
                }
                tv_order_detail_add_goods.setVisibility(View.VISIBLE);
                // Gift right is read from the session user on each load, so a change in the
                // session takes effect on the next reload.
                int giftRight = Session.instance().getUser().getGiftright();
                if (giftRight == 2 || giftRight == 3) {
                    mTvAddCharge.setVisibility(View.VISIBLE);
                } else {
                    mTvAddCharge.setVisibility(View.GONE);
                }
            } else {
                tv_order_detail_add_goods.setVisibility(View.GONE);
                mTvAddCharge.setVisibility(View.GONE);
                mBtnVirtalGoods.setVisibility(View.GONE);
            }

            // Received, adjustment, pending and outstanding totals come straight from the server
            // and are not recomputed after local edits.
            hasValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getHasvalue()));
            adjustValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getAdjustvalue()));
            pendValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getPendvalue()));
            waitValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getWaitvalue()));

            //初始化商品列表数据
            for (GoodsBean goodsBean : mNewGoodsList) {
                // mNewGoodsList still holds the previous refresh here, empty on the first load;
                // the notifyDataSetChanged call that follows initData clears these rows and
                // rebuilds them from the freshly loaded goods.
                ReportOrderConfirmViewBean reportOrderConfirmViewBean = new ReportOrderConfirmViewBean();
                reportOrderConfirmViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_ORDER_CONFIRM_ITEM);
                reportOrderConfirmViewBean.setReportOrderConfirmBean(goodsBean);
                mListViewDatas.add(reportOrderConfirmViewBean);
            }

            // A new adapter and header wrapper are built on every load, and the item view delegate
            // receives the status and editable flag at construction, so those stay fixed until the
            // next reload.
            multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, mListViewDatas);
            multiItemTypeAdapter.addItemViewDelegate(
                    new ReportOrderConfirmItemView(this, mOrderDetailsResponse.getStatus(), getEditableStatus(), this));
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(multiItemTypeAdapter);
            // The header view is added through the wrapper, so adapter positions are shifted by
            // one header relative to mListViewDatas.
            mHeaderAndFooterWrapper.addHeaderView(listHeaderView); //添加头部
            mListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));

            mListView.setAdapter(mHeaderAndFooterWrapper);
            // Charge totals must be refreshed after the list is set up. The charge wrap and
            // hand-discount labels depend on mChargeDatas.
            refreshChargeData();


            // The bottom bar becomes visible now, and setBottomView below decides which of its
            // buttons show.
            linlayout_bottom.setVisibility(View.VISIBLE);
            //底部导航栏赋值
            setBottomView(mOrderDetailsResponse);

            // Every charge is stamped with this sheet id before caching, so cached charges can be
            // tied back to this order.
            for (ChargeBean chargeBean : mChargeDatas) {
                chargeBean.setSheetId(_sheetId);
                mChargeCacheHelper.addChargeCache(chargeBean);
            }

            // Tapping the charge total row opens the charge list for money charges; its result
            // returns under REQ_CODE_MONEY_CHARGE_EDIT and replaces all money charges at once.
            mLyChargeWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only money charges are passed; goods charges are edited from their own goods
                    // rows instead.
                    List<ChargeBean> chargeBeans = ChargeBean.getChargeListByType(mChargeDatas, ChargeBean.CHARGE_TYPE_MONEY);
                    List<ChargeBean> goodsBeans = new ArrayList<>();

                    // This reads mOrderDetailsResponse before the null check below, so that check
                    // never changes the outcome. The listener is only attached while the response
                    // is non-null.
                    long sheetId = mOrderDetailsResponse.getSheetId();
                    double discValue = 0f;
                    if (mOrderDetailsResponse != null) {
                        discValue = mOrderDetailsResponse.getDiscValue();
                    }
                    // Only type 1 charges are passed, together with an empty goods list. The value
                    // 3 is the request code this screen passes, and mStockId carries the current
                    // stock, -1 when none is set.
                    ReportOrderChargeListActivity.startForResult(ManageOrderDetailsActivity.this, chargeBeans, goodsBeans, sheetId, discValue, getEditableStatus(), REQ_CODE_MONEY_CHARGE_EDIT, mStockId);
                }
            });
        }
    }

    /**
     * Sums type 1 charge values. A zero total hides the charge row, though the hand-discount label
     * is still written as ¥0.
     */
    private void refreshChargeData() {
        // Sums only money charges; goods charges are left out. Example: money charges 5.00 and
        // 3.00 plus a goods charge give a total of 8.00, formatted by formatSum into both labels.
        double discValue = 0;
        for (ChargeBean chargeBean : mChargeDatas) {
            if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) {
                discValue += chargeBean.getChargeValue();
            }
        }
        // Exact comparison with 0: charges that cancel out to exactly zero also hide the row.
        if (discValue == 0) {
            mLyChargeWrap.setVisibility(View.GONE);
        } else {
            mLyChargeWrap.setVisibility(View.VISIBLE);
            mTvChargeTotal.setText(String.format("¥%s", FormatUtil.formatSum(discValue)));
        }

        handDiscount.setText("¥" + FormatUtil.formatSum(discValue));
    }

    //金额刷新，计算应付金额，刷新订单金额等
    private void refreshAmountData() {
        // Recomputes the goods total and payable amount from mOriginGoodsList, mChargeDatas and
        // the combination rules; it is called from the end of notifyDataSetChanged.
        double totalValue = 0;
        double totalPromValue = 0;
        for (GoodsBean goodsBean : mOriginGoodsList) {
            // Line total is pack price × pack qty plus bulk price × bulk qty. Example: 2 packs at
            // 12.00 plus 3 units at 1.50 gives 28.50. The list summed is mOriginGoodsList, not
            // mNewGoodsList.
            totalValue += goodsBean.getPackPrice() * goodsBean.getPackQty() + goodsBean.getBulkPrice() * goodsBean.getBulkQty();
            //优惠金额
            totalPromValue = totalPromValue + GoodsBean.getPromMoney(goodsBean);
        }
        double discValue = 0;
        // An empty or null charge list leaves the charge discount at 0, so the payable amount is
        // the goods total minus promotions and company discount.
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) {
                    discValue += chargeBean.getChargeValue();
                }
            }
        }

        // Must run before purValue is computed, because the subtraction reads comDiscMoney, which
        // this call is expected to refresh.
        showComDiscount();

        // Payable amount = goods total minus manual charge discounts (type 1), line promotion
        // money and company discount. Example: goods 100.00, charges 5.00, promotions 3.00,
        // company discount 2.00 gives 90.00. comDiscMoney must be set by showComDiscount() first,
        // which is why that call comes before this line.
        purValue = totalValue - discValue - totalPromValue - comDiscMoney;
        // Both the bottom bar and the header show the payable amount, while mTvAmount gets the
        // goods total before any discount. These overwrite the server purValue that setBottomView
        // wrote, because notifyDataSetChanged runs after initData in reqOrderDetailsData.
        mTvPayAmount.setText("¥" + FormatUtil.formatSum(purValue));
        totalNumber.setText("¥" + FormatUtil.formatSum(purValue));
        mTvAmount.setText("¥" + FormatUtil.formatSum(totalValue));
    }

    /**
     * Rebuilds the displayed goods list and promotion totals from mOriginGoodsList, mChargeDatas
     * and the cached combination rules. The charge merge runs only once multiItemTypeAdapter
     * exists; the totals below always run and dereference promGift, mOrderDetailsResponse and
     * mHeaderAndFooterWrapper, so call this only after the views are bound and the order details
     * are loaded.
     */
    public void notifyDataSetChanged(){
        if (null != multiItemTypeAdapter){
            // 重新整理费用分摊集合
            mNewGoodsList.clear();
            // mNewGoodsList starts as a shallow copy of the original goods, so setChargeList on an
            // entry here also changes the same object in mOriginGoodsList.
            mNewGoodsList.addAll(mOriginGoodsList);

            // Clears charges attached on a previous call; without this each refresh would append
            // the same ChargeBean again and the goods would show duplicated charges.
            for (GoodsBean goodsBean: mOriginGoodsList){
                goodsBean.setChargeList(null);
            }

            for (ChargeBean chargeBean : mChargeDatas){
                // Only charges with type 2 are tied to a goods id and merged into the goods rows;
                // other charge types stay only in mChargeDatas.
                if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_GOODS){
                    boolean isExist = false;
                    for (GoodsBean goodsBean: mNewGoodsList){
                        // Matches on goods id alone, so a charge joins the first goods with that
                        // id even if the batch differs.
                        if (goodsBean.getGoodsId() == chargeBean.getGoodsId()){
                            List<ChargeBean> tempList = goodsBean.getChargeList();
                            if (null == tempList){
                                tempList = new ArrayList<>();
                            }
                            isExist = true;
                            tempList.add(chargeBean);
                            goodsBean.setChargeList(tempList);
                            // Stops at the first match so one charge is never attached to two
                            // goods rows.
                            break;
                        }
                    }
                    // 不存在商品，则添加进列表
                    if (!isExist){
                        // A charge for goods not in the order gets a synthetic row built from the
                        // charge's own goods fields, with chargeFlag set to 1 to mark it as
                        // charge-only.
                        GoodsBean tempBean = new GoodsBean();
                        tempBean.setGoodsId(chargeBean.getGoodsId());
                        tempBean.setGoodsName(chargeBean.getGoodsName());
                        tempBean.setBarCode(chargeBean.getBarCode());
                        tempBean.setSpec(chargeBean.getSpec());
                        tempBean.setPicUrl(chargeBean.getPicUrl());
                        tempBean.setPackUnit(chargeBean.getPackUnit());
                        tempBean.setBulkUnit(chargeBean.getBulkUnit());
                        tempBean.setPackUnitQty(chargeBean.getPackUnitQty());
                        tempBean.setBatchId(chargeBean.getBatchid());
                        tempBean.setChargeFlag(1);
                        List<ChargeBean> tempList = new ArrayList<>();
                        tempList.add(chargeBean);
                        tempBean.setChargeList(tempList);
                        // Inserted at index 0, so charge-only rows appear above the ordered goods,
                        // in reverse order of mChargeDatas.
                        mNewGoodsList.add(0, tempBean);
                    }
                }
            }
        }


        // The rows are rebuilt even while the adapter is still null; in that case mNewGoodsList
        // keeps its previous contents.
        mListViewDatas.clear();
        ReportOrderConfirmViewBean reportOrderConfirmViewBean;
        // promPack and promBulk are ints while the gift totals are doubles, which matters for the
        // truncation below.
        int promPack = 0;
        int promBulk = 0;
        double promMoney = 0;
        double giftPack = 0;
        double giftBulk = 0;

        // Totals are taken over mNewGoodsList, so synthetic charge-only rows add their own
        // promotion and gift figures too.
        for (GoodsBean goodsBean : mNewGoodsList){
            // getPromQty returns [pack, bulk]; it is called twice per goods and only index 0 and 1
            // are used.
            promPack += GoodsBean.getPromQty(goodsBean)[0];
            promBulk += GoodsBean.getPromQty(goodsBean)[1];
            promMoney += GoodsBean.getPromMoney(goodsBean);
            double[] giftQty = GoodsBean.getGiftQty(goodsBean);
            // Gift pack quantity is truncated to a whole number before summing, while bulk keeps
            // its fraction; e.g. pack 1.7 and bulk 0.5 add 1 and 0.5.
            giftPack += (int)giftQty[0];
            giftBulk += giftQty[1];
            reportOrderConfirmViewBean = new ReportOrderConfirmViewBean();
            reportOrderConfirmViewBean.setViewType(BaseItemViewBean.TYPE_REPORT_ORDER_CONFIRM_ITEM);
            reportOrderConfirmViewBean.setReportOrderConfirmBean(goodsBean);
            mListViewDatas.add(reportOrderConfirmViewBean);
        }
        // Combination rule totals come back as [pack qty, bulk qty, money]; indices 0 and 1 add to
        // the gift counts and 2 to the discount.
        double[] indexFromCache = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
        String string = "";
        // Adding a double to an int with += narrows it, so fractional combination quantities are
        // truncated.
        promPack += indexFromCache[0];
        if (promPack > 0) {
            // Builds e.g. "3件2个" for 3 packs and 2 loose items; either part is left out when it is
            // zero or less.
            string = string + promPack + "件";
        }
        promBulk += indexFromCache[1];
        if (promBulk > 0) {
            string = string + promBulk + "个";
        }
        // When both counts are zero the text falls back to "0件" instead of an empty label.
        if (promPack + promBulk == 0) {
            string = "0件";
        }
        promGift.setText(string);
        // Order-level discount is added only when positive.
        if (mOrderDetailsResponse != null && mOrderDetailsResponse.getDiscValue() > 0) {
            promMoney += mOrderDetailsResponse.getDiscValue();
        }
        promMoney += indexFromCache[2];
        promDiscount.setText("¥" + FormatUtil.formatSum(promMoney));
        // Gift bulk is rounded half-up to 4 decimals; the pack count is a double, so it prints
        // with a trailing ".0".
        handSend.setText("件数" + String.valueOf(giftPack) + "，散数" + String.valueOf(FormatUtil.formatHalfUp(giftBulk, 4)));
        // The cycle code label is rebuilt from the order's code, name and account period on every
        // refresh.
        mCycleCode.setText(OrderCycleCodeBean.getCycleCodeText(mOrderDetailsResponse.getCyclecode(), mOrderDetailsResponse.getCyclename(), mOrderDetailsResponse.getAcctperiod()));
        // The list adapter is notified before charge and amount sections refresh so the goods rows
        // match the totals.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        // refreshChargeData and refreshAmountData read mChargeDatas directly, so the merge above
        // does not change their money totals; only goods charges were attached to rows.
        refreshChargeData();
        refreshAmountData();
    }

    /**
     * Passes the session's map bean so the customer card opens for the current store.
     */
    private void toCustomerCard(){
        // Session.instance().getMapBean() is replaced by reqProviderDetils once the shop profile
        // loads; a tap before that opens whatever bean the session held.
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mapBean", Session.instance().getMapBean());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs once from onCreate, after initUi has built the header. Every handler reads current
     * field values at click time, so later reloads need no rewiring; only the charge row's
     * listener is attached separately, in initData.
     */
    private void initListener(){
        text_storeName.setOnClickListener(new View.OnClickListener() {  // 进入客户档案
            @Override
            public void onClick(View v) {
                toCustomerCard();
            }
        });
        bottom_button1.setOnClickListener(new View.OnClickListener() {  //操作按钮1
            @Override
            public void onClick(View v) {
                // Both bottom buttons dispatch by their visible label text, so the label set
                // elsewhere decides the action.
                buttonclick(bottom_button1.getText().toString().trim());
            }
        });
        bottom_button2.setOnClickListener(new View.OnClickListener() {  //操作按钮2
            @Override
            public void onClick(View v) {
                buttonclick(bottom_button2.getText().toString().trim());
            }
        });
        pic_print.setOnClickListener(new View.OnClickListener() {   //打印小票
            @Override
            public void onClick(View v) {
                // 打印
                LocalOrderDetailsBean lodb = convertLocalBean(mOrderDetailsResponse, 0);
                // convertLocalBean returns null before the order loads, so a tap then prints
                // nothing.
                if (lodb != null) {
                    // 标题
                    BillBean bb = new BillBean();
                    // The status text appears both as the order status and inside the bill title.
                    bb.setOrderStatus(ReportOrderStateUtil.statusSwitch(lodb.getStatus()));
                    bb.setCustomerName(lodb.getStoreName());
                    bb.setBillTitel("业务员报单 ("+ReportOrderStateUtil.statusSwitch(lodb.getStatus())+")");
                    bb.setWholesalerName(Session.instance().getUser().getVenderName());
                    // 纵向填充
                    bb.setSheetId(lodb.getSheetId());
                    bb.setBillDate(lodb.getCreateDate());
                    bb.setStoreId(lodb.getStoreId());
                    bb.setStoreName(lodb.getStoreName());
                    // Printing uses mNewGoodsList, so charge-only rows built in
                    // notifyDataSetChanged are printed too.
                    new PrintBill(ManageOrderDetailsActivity.this, 5, _address,
                            bb, mNewGoodsList, mChargeDatas, mOrderDetailsResponse, mAllComPromRuleList);
                }
            }
        });

        // Choosing a warehouse updates the order object and mStockId, then re-queries goods stock,
        // which in turn reloads promotions.
        tv_order_detail_choose_stock.setOnClickListener(new View.OnClickListener() {  //选择仓库
            @Override
            public void onClick(View v) {
                // Stock, shelf-life, department, sale type and logistics pickers react only while
                // the order is editable.
                if (getEditableStatus()) {
                    // The stock list is fetched lazily on first use; later taps reuse the loaded
                    // list.
                    if (mStockList == null || mStockList.isEmpty()) {
                        reqVenderStockData();
                    } else {
                        showWareHouseDailog();
                    }
                }
            }
        });

        mSafepercentWrap.setOnClickListener(new View.OnClickListener() {  //保质期
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSafepercentDailog();
                }
            }
        });
        mSalesDepartmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSalesDepartmentDialog();
                }
            }
        });
        mSaleTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSalesTypeDialog();
                }
            }
        });
        mLogisticsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showLogisticsTypeDialog();
                }
            }
        });
        iv_qq_manager.setOnClickListener(new View.OnClickListener() {     //打开QQ
            @Override
            public void onClick(View v) {
                String packageName = "com.tencent.mobileqq";
                // The chat link is opened only when the QQ package is installed, otherwise the
                // intent would have no handler.
                if (ExtraFuncUtil.isApkInstalled(ManageOrderDetailsActivity.this, packageName)) {
                    // The chat link carries the order's number from getQQ as its uin parameter.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mOrderDetailsResponse.getQQ();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }
            }
        });

        // A call starts from here or, after a grant, from onRequestPermissionsResult; both paths
        // end in makeCallToVender.
        iv_call_manager.setOnClickListener(new View.OnClickListener() {     //拨打电话
            @Override
            public void onClick(View v) {
                // On runtime-permission platforms the call needs CALL_PHONE; request code 6 lets
                // the permission result continue the call.
                if(PermissionUtil.isMNC()){
                    boolean isPermit = PermissionUtil.checkPermissionStatus(ManageOrderDetailsActivity.this, Manifest.permission.CALL_PHONE);
                    if(isPermit){
                        makeCallToVender();
                    }else{
                        PermissionUtil.requestPermission(ManageOrderDetailsActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                }else {
                    makeCallToVender();
                }
            }
        });
        // Adding a charge first asks which kind: goods charges go through the goods chooser and
        // return under REQ_CODE_SEL_GOODS_CHARGE_ADD, money charges go through the cost goods
        // dialog.
        mTvAddCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ChooseReportCostTypeDialog chooseCostTypeDialog = new ChooseReportCostTypeDialog(ManageOrderDetailsActivity.this);
                chooseCostTypeDialog.setOnClickChooseLister(new ChooseReportCostTypeDialog.OnClickChoose()
                {
                    @Override
                    public void onClickOK(int type)
                    {
                        // Type 1 adds goods in charge mode with request code 6; any other type
                        // goes to the cost goods picker.
                        if (type == ChooseReportCostTypeDialog.TYPE_GOODS)
                        {
                            addGoodsInfo(1, REQ_CODE_SEL_GOODS_CHARGE_ADD);
                        }
                        else
                        {
                            showChooseReportCostGoodsDialog();
                        }
                    }
                });
                chooseCostTypeDialog.show();
            }
        });

        tv_order_detail_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds regular goods with mode 0 and request code 1.
                addGoodsInfo(0, REQ_ADD_GOODS_DATA);
            }
        });

        // The photo list is built at tap time from attachmentsBean; with no attachments the viewer
        // opens with an empty list.
        rellery_appendix.setOnClickListener(new View.OnClickListener() {    // 附件
            @Override
            public void onClick(View v) {
                List<VisitPhotoBean> photoBeanList = new ArrayList<VisitPhotoBean>();
                // Each stored attachment path is prefixed with "http" to form the full URL.
                if (attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0) {
                    for (String url : attachmentsBean.getAttacphotourls()) {
                        VisitPhotoBean bean = new VisitPhotoBean();
                        bean.setFileUrl("http"+url);
                        photoBeanList.add(bean);
                    }
                }
                AttachmentParam attachmentParam = new AttachmentParam();
                // The viewer receives the session user's eid and user id, and the value 1 is
                // passed as its type.
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(1);
                // Attachments open read-only: adding and deleting are both turned off.
                attachmentParam.setCanAdd(false);
                attachmentParam.setCanDelete(false);
                attachmentParam.setPhotoList(photoBeanList);
                BrowseAttachmentActivity.start(ManageOrderDetailsActivity.this, attachmentParam, false);
            }
        });
        iv_map.setOnClickListener(new View.OnClickListener() {  //地图
            @Override
            public void onClick(View v) {
                // The map opens only after shop info has loaded.
                if (infoResponse != null) {
                    toMap(infoResponse);
                }
            }
        });

        // The promotion bar opens the combination details with the current rules and edited goods;
        // the store, sheet and stock ids come from the order object, not from mStockId.
        mPromView.setOnClickListener(new View.OnClickListener() {   //优惠金额,进入优惠详情
            @Override
            public void onClick(View v) {
                // Opens promotion details for result; null is passed for the fourth argument.
                GoodsCombinationOfPreferentialDetailsActivity.startForResult(
                        ManageOrderDetailsActivity.this,
                        mAllComPromRuleList,
                        mNewGoodsList,
                        null,
                        mOrderDetailsResponse.getStoreId(),
                        mOrderDetailsResponse.getSheetId(),
                        mOrderDetailsResponse.getStockId());
            }
        });

        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button shares buttonclick, dispatched by its label.
                buttonclick(mEditButton.getText().toString().trim());
            }
        });

        mBtnVirtalGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is converted to an OrderBean for the virtual goods screen; ref_type in
                // its result decides whether the returned lists are applied or the order reloads.
                OrderBean orderBean = null;
                orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
                Intent intent = new Intent(ManageOrderDetailsActivity.this, VirtualGoodsActivity.class);
                Bundle bundle = new Bundle();
                // The lists are sent as Serializable, so the receiving activity gets copies;
                // changes come back only through the result for request code 7.
                bundle.putSerializable("list_virtualgoods", (Serializable) mVirtualGoodsList);
                bundle.putSerializable("OrderBean", orderBean);
                bundle.putSerializable("list_goods", (Serializable) mOriginGoodsList);
                bundle.putSerializable("charge_list", (Serializable) mChargeDatas);
                intent.putExtras(bundle);
                startActivityForResult(intent, 7);
            }
        });
    }

    //获取部门
    private void showSalesDepartmentDialog() {
        // When the cached list is empty or null, the dictionary is fetched with code 2001 instead
        // of opening the dialog. The user has to tap again once the data arrives.
        if(mSalesDepartmentList!=null&&mSalesDepartmentList.size()>0) {
            // Picking a department only changes the in-memory order; getParam sends deptid with
            // the next check request, and a reload replaces the order object, so the choice lasts
            // only until then.
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesDepartmentList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(selectPoi);
                    mSalesDepartmentText.setText(paraDto.getParaName());
                    // The department name and id are written straight into the loaded order
                    // response. The view text and the order stay in step.
                    mOrderDetailsResponse.setDeptname(paraDto.getParaName());
                    mOrderDetailsResponse.setDeptid(paraDto.getParaVal());

                    // Every item is cleared first so that exactly one entry carries the selected
                    // flag.
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }

                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }

                    mSalesDepartmentText.setText("");
                    mOrderDetailsResponse.setDeptname("");
                    // Clearing stores -1 as the id, alongside an empty name.
                    mOrderDetailsResponse.setDeptid(-1);
                }
            }).setTitle("销售部门")
                    .show(mHeader);
        }else{
            // The progress dialog is closed in onDictionarySuccess or onDictionaryFild; a
            // successful query calls this method again, which then finds the list filled and shows
            // the picker.
            Base.getInstance().showProgressDialog(this);
            // Code 2002 is queried when the sales type list has not been loaded yet.
            mCommonPresenter.queryDictionary(2001);
        }
    }
    //销售类型
    private void showSalesTypeDialog() {
        // Same flow as the department picker: a selection writes saletype and its name into the
        // order, and getParam sends saletype later.
        if(mSalesTypeList!=null&&mSalesTypeList.size()>0){
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesTypeList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    QueryParaListResponse.ParaDto paraDto = mSalesTypeList.get(selectPoi);
                    mSaleTypeText.setText(paraDto.getParaName());
                    mOrderDetailsResponse.setSaletypename(paraDto.getParaName());
                    mOrderDetailsResponse.setSaletype(paraDto.getParaVal());

                    for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                        dto.setSelected(false);
                    }

                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                        dto.setSelected(false);
                    }
                    mSaleTypeText.setText("");
                    mOrderDetailsResponse.setSaletypename("");
                    // Clearing the sales type resets it to -1 with an empty name.
                    mOrderDetailsResponse.setSaletype(-1);
                }
            }).setTitle("销售类型")
                    .show(mHeader);
        }else{
            // A successful 2002 query refills mSalesTypeList, preselects the order's current
            // saletype and calls this method again.
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2002);
        }
    }
    //物流
    private void showLogisticsTypeDialog() {
        // Same flow again for logistics; getParam sends sendtype with the next check request.
        if(mLogisticsTypeList!=null&&mLogisticsTypeList.size()>0){

            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mLogisticsTypeList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(selectPoi);
                    mLogisticsType.setText(paraDto.getParaName());

                    mOrderDetailsResponse.setSendtypename(paraDto.getParaName());
                    mOrderDetailsResponse.setSendtype(paraDto.getParaVal());

                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }

                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }
                    mLogisticsType.setText("");
                    mOrderDetailsResponse.setSendtypename("");
                    // Clearing the logistics type resets it to -1 with an empty name.
                    mOrderDetailsResponse.setSendtype(-1);
                }
            }).setTitle("物流类型")
                    .show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            // Code 2006 is queried when the logistics type list has not been loaded yet.
            mCommonPresenter.queryDictionary(2006);
        }
    }

    /**
     * Opens the shelf-life picker. A fixed share applies at once to the order and every original
     * line, while the custom option waits for a date range from the popup.
     */
    private void showSafepercentDailog(){
        // Unlike the other pickers, nothing is fetched when this list is empty, so the tap does
        // nothing.
        if(mSafepercentDataList!=null&&mSafepercentDataList.size()>0){
            new CommonChooseDataDialog(this, new SafepercentAdapter(mSafepercentDataList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    SafepercentBean paraDto = mSafepercentDataList.get(selectPoi);
                    // A safepercent of -1 marks the custom range entry. Its text, order field and
                    // goods are only updated after a range is picked in the popup, so cancelling
                    // the popup leaves the previous choice in place.
                    if(paraDto.getSafepercentNum()==-1){
                       getCustomDate(paraDto);
                    }else {
                        mSafepercentText.setText(paraDto.getSafepercentName());
                        // The share goes into the order, and getParam sends it as safepercent.
                        mOrderDetailsResponse.setSafepercent(paraDto.getSafepercentNum());

                        for (SafepercentBean dto : mSafepercentDataList) {
                            dto.setSelected(false);
                        }

                        // Only the original goods list is updated here, and each item's dates are
                        // then recomputed from its own safeday.
                        for(GoodsBean goodsBean:mOriginGoodsList){
                            goodsBean.setSafepercent(paraDto.getSafepercentNum());
                            // setProDate recomputes this line's dates from its own safeday, so
                            // lines with different shelf lives get different ranges for the same
                            // share.
                            setProDate(goodsBean);
                        }

                        paraDto.setSelected(true);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onClear() {

                }
            }).setTitle("配货日期要求")
                    .show(mHeader);
        }
    }

    /**
     * Opens the two-date popup under the header; the chosen range is written only once the popup
     * confirms.
     */
    public void getCustomDate( SafepercentBean paraDto){
        dateTwoPopupWindow.showAsDropDown(mHeader);
        // The listener is set again on each call, so only the latest picked entry is applied when
        // the popup confirms.
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String startTime) {
                // A null or empty result changes nothing: the text, the order field and the goods
                // all keep their values.
                if(startTime!=null&&!"".equals(startTime)){
                    String _starDate="",_endDate="";
                    try {
                        // The popup result is expected as "start-end", with "/" inside each date
                        // turned into "-". If there is no "-", temp[1] throws, the exception is
                        // caught, and the end date stays "" while the start may already be set.
                        // The rest of the update still runs with those values.
                        String[] temp = startTime.split("-");
                         _starDate=temp[0].replace("/","-");
                         _endDate=temp[1].replace("/","-");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                 // The chosen range is kept here as well as being written onto every original
                 // goods item below.
                 mBprodate=_starDate;
                 mEprodate=_endDate;
                mSafepercentText.setText(paraDto.getSafepercentName());
                // -1 is stored as the order's safepercent, which makes onActivityResult send
                // mBprodate and mEprodate to the goods editor when a goods is added.
                mOrderDetailsResponse.setSafepercent(paraDto.getSafepercentNum());

                for (SafepercentBean dto : mSafepercentDataList) {
                    dto.setSelected(false);
                }

                // Every original line gets the same range, replacing the per-line ranges that
                // setProDate computed earlier.
                for(GoodsBean goodsBean:mOriginGoodsList){
                    goodsBean.setSafepercent(paraDto.getSafepercentNum());
                    goodsBean.setBprodate(_starDate);
                    goodsBean.setEprodate(_endDate);
                }

                paraDto.setSelected(true);
                notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Sets a goods line's production date range from its safeday and safepercent and writes both
     * fields, overwriting any earlier range, including one set by getCustomDate.
     */
    private void setProDate(GoodsBean goodsBean){
        String bdate="";
        String edate="";
        // Only the three shares 0.3333, 0.5 and 0.6667 get a date range. The double comparison is
        // exact, so the stored safepercent must be one of these literals. Any other value,
        // including -1 for a custom range, clears both dates to "".
        if(goodsBean.getSafepercent()==0.3333||goodsBean.getSafepercent()==0.5||goodsBean.getSafepercent()==0.6667){
            // The start day is negative, meaning days back from today, and Math.ceil rounds the
            // span up. For example, safeday 30 with safepercent 0.3333 gives ceil(9.999) = 10, so
            // the range runs from 10 days ago to today.
            int day =(int)-Math.ceil(goodsBean.getSafeday()*goodsBean.getSafepercent());
            bdate = DateUtils.getOldDate(day);
            edate = DateUtils.getOldDate(0);
        }
        // Both dates are written even when empty, so a line whose share is not one of the three
        // ends with no range at all.
        goodsBean.setBprodate(bdate);
        goodsBean.setEprodate(edate);
    }



    //跳转进入添加商品页面
    public void addGoodsInfo(int selectType, int requestCode) {
        // The order is converted to an OrderBean for the chooser, which also receives the current
        // combination rules and combination goods.
        OrderBean orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);

        // The goods are passed on as a fresh list, so the chooser adding or removing entries does
        // not change mNewGoodsList itself. The GoodsBean items themselves are still shared.
        List<GoodsBean> goodsList = new ArrayList<>();
        if(mNewGoodsList.size()>0){
            for(GoodsBean goodsBean:mNewGoodsList) {
                goodsList.add(goodsBean);
            }
        }
        ReportChooseGoodsAct.startForResult(this, orderBean, goodsList, mAllComPromRuleList, mAllComPromGoodsList, selectType, requestCode);
    }



    //选择费用品项
    public void showChooseReportCostGoodsDialog() {
        // Only charges of type 1 are offered, and the new charge beans below are also created with
        // type 1.
        List<ChargeBean> chargeList = ChargeBean.getChargeListByType(mChargeDatas, ChargeBean.CHARGE_TYPE_MONEY);

        ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(this,1,chargeList);
        chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
            @Override
            public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                // Nothing happens unless both the titles and a brand were chosen. One charge bean
                // is built for each chosen title, all sharing that brand and this sheet id.
                if(chargeTitleList!=null&&brandBean!=null) {
                    // Every new charge is stamped with this sheet id and the money charge type.
                    long sheetId = mOrderDetailsResponse.getSheetId();
                    List<ChargeBean> chargeDatas = new ArrayList<>();
                    for(QueryParaListResponse.ParaDto paraDto:chargeTitleList){
                        ChargeBean chargeBean = new ChargeBean();
                        chargeBean.setSheetId(sheetId);//表头ID
                        chargeBean.setChargeType(ChargeBean.CHARGE_TYPE_MONEY);
                        chargeBean.setChargeId(paraDto.getParaVal());
                        chargeBean.setChargeName(paraDto.getParaName());
                        chargeBean.setBrandId(brandBean.getBrandId());
                        chargeBean.setBrandName(brandBean.getBrandName());
                        chargeDatas.add(chargeBean);
                    }
                    double totalDisc = 0.0;
                    // This null check comes after getSheetId() has already been called on the same
                    // object, so it never guards that earlier call.
                    if (mOrderDetailsResponse != null) {
                        totalDisc = mOrderDetailsResponse.getDiscValue();
                    }
                    // The request code 3 and mStockId are passed through. mStockId starts at -1
                    // when no stock has been set.
                    ReportOrderChargeListActivity.startForResult(ManageOrderDetailsActivity.this, chargeList,chargeDatas, sheetId,totalDisc,getEditableStatus(), REQ_CODE_MONEY_CHARGE_EDIT, mStockId);
                }
            }
        });
         chooseReportCostGoodsDialog.show();
    }

    /**
     * Loads the shop profile of the order's store. On success it saves infoResponse, replaces the
     * session map bean, shows or hides the map icon and then chains the quota query; failures only
     * toast.
     */
    private void reqProviderDetils(){
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(mOrderDetailsResponse.getStoreId());

        Base.getInstance().showProgressDialog(this);
        // The request object is flattened into a parameter map by NetworkUtil.objectToMap before
        // the call.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StoreService.class)
                .loadShopInfo(paramsMap);

        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
                                             @Override
                                             public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                                                 // The progress dialog is closed on every response
                                                 // path, including unsuccessful HTTP responses, which
                                                 // leave no toast.
                                                 Base.getInstance().closeProgressDialog();
                                                 if (response.isSuccessful() && response.body() != null) {
                                                     BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                                                     if (baseNewResponse.isSuccess()) {
                                                         LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                                                         if (loadShopInfoResponse != null) {
                                                             // Saved for the map icon handler, which does nothing
                                                             // while this is null.
                                                             infoResponse = loadShopInfoResponse;
                                                             MapBean mapBean = MapBean.copyFrom(infoResponse);
                                                             // The session map bean is replaced before the quota
                                                             // request, so later screens read this shop's
                                                             // location.
                                                             Session.instance().setMapBean(mapBean);
                                                             double lat = loadShopInfoResponse.getLatitude();
                                                             double lon = loadShopInfoResponse.getLongitude();
                                                             // Coordinates of 0 or -1 on either axis count as
                                                             // having no location, and the map icon is hidden.
                                                             if (lat == 0 || lon == 0 || lat == -1 || lon == -1) {
                                                                 iv_map.setVisibility(View.GONE);
                                                             } else {
                                                                 iv_map.setVisibility(View.VISIBLE);
                                                             }
                                                             // The quota is loaded only after shop info succeeds
                                                             // and returns a result. On failure, or when the
                                                             // result is null, the quota is never requested.
                                                             loadCustCard(mapBean.getStoreId());

                                                         }
                                                     } else {
                                                         ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                                                     }
                                                 }
                                             }

                                             @Override
                                             public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                                                 Base.getInstance().closeProgressDialog();
                                                 ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                                             }
                                         }
        );

    }

    private void  loadCustCard(long custid) {
        // A new progress dialog is opened for the quota query. Closing it is left to the QuotaView
        // callback.
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.queryQuota(custid);

    }


	/**
	 * Offers a choice of map app to navigate to the shop. The toast warns that the route is based
	 * on the stored shop location.
	 */
	private void toMap(LoadShopInfoResponse loadShopInfoResponse){
		// Coordinates and address are captured as finals for the dialog callbacks.
		final double lat = loadShopInfoResponse.getLatitude();
		final double lon = loadShopInfoResponse.getLongitude();
		final String adress = loadShopInfoResponse.getAddress();
		ToastShow.showMyToast(this,"将根据店铺【客户位置】进行导航，"+ TempletApplication.mAppName+"不对导航结果负责",2000);
		//导航到高德地图，转换坐标点
		double[] Gc = GpsUtil.bd09_To_Gcj02(lat,lon);
		// Index 0 of the converted pair is latitude and index 1 longitude. These converted values
		// go to the first and third map buttons, while the second button receives the stored
		// coordinates unchanged.
		final double gc_lat = Gc[0];
		final double gc_lon = Gc[1];
		LogUtils.dBug("地图导航参数","原始百度地图参数"+lat+","+lon+"转换的高德腾讯参数"+gc_lat+","+gc_lon+"地址"+adress);
		// The dialog offers three apps, and each button passes a different number to skipMap.
		MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(this);
		mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
			@Override
			public void GaodeClick() {
				// Each map button checks that its app package is installed before launching it.
				// Otherwise it shows a toast and does nothing else.
				if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this,"com.autonavi.minimap")){
					MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(1);
				}else {
					ToastShow.showMyToast(ManageOrderDetailsActivity.this,"未安装高德地图",2000);
				}
			}
			@Override
			public void BaiduClick() {
				if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this,"com.baidu.BaiduMap")){
					MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(lat).setLongitude(lon).setDestination(adress).skipMap(2);
				}else {
					ToastShow.showMyToast(ManageOrderDetailsActivity.this,"未安装百度地图",2000);
				}
			}
			@Override
			public void TengxunClick() {
				if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this,"com.tencent.map")){
					MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(3);
				}else {
					ToastShow.showMyToast(ManageOrderDetailsActivity.this,"未安装腾讯地图",2000);
				}
			}
		});
		mapNavigatorDlalog.show();
	}
	/**
	 * 拨打电话功能
	 */
	private void makeCallToVender() {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed.
		Uri uri = Uri.parse("tel:"+mOrderDetailsResponse.getManagerMobile());
		// The number comes from the order's manager mobile, the same field that decided whether
		// the call icon is shown.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	}
	/**
	 * Asks FunctionRights about 910160 with 2. The result decides whether the edit button appears
	 * when allowedit is -1.
	 */
	private  boolean getEditablePermission(){
		return new FunctionRights(910160,2).checkFunctionRights();
	}
	/**
	 * Asks FunctionRights about 910160 with 8. The result decides whether the cancel and approve
	 * buttons appear when allowedit is -1.
	 */
	private  boolean getAuditablePermission(){
		return new FunctionRights(910160,8).checkFunctionRights();
	}
	/**
	 * Sets the edit, cancel and approve buttons from the order status, then decides whether the
	 * total bar fits. An explicit allowedit of 1 or 0 takes priority over the edit and audit
	 * rights. Only when allowedit is -1 do processstatus and the two rights decide what is shown.
	 */
	public void setBottomView(QueryPresaleOrderDetailsResponse queryPresoldOrderDetailsResp){
		// Both rights are checked again each time the bottom bar is laid out.
		boolean editable=getEditablePermission();//判断是否有编辑权限
		boolean auditable=getAuditablePermission();//判断是否有审核权限
		// Any processstatus other than 0 to 3 reaches the final branch of each case, which offers
		// editing and auditing together as far as the two rights allow.
		int processstatus=queryPresoldOrderDetailsResp.getProcessstatus();//获取初始的订单状态processstatus
		int statusValue=queryPresoldOrderDetailsResp.getStatus();
		// Only status 0, 4 and 100 can show buttons. Any other status hides all three.
		switch (statusValue){
			case 0:
				if (allowedit==1){
					mEditButton.setVisibility(View.VISIBLE);
					// buttonclick dispatches on this label, so "编辑完成" means finishing the edit
					// through reqUploadPics with isCheck 100.
					mEditButton.setText("编辑完成");
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
				}
				else if (allowedit==0){
					mEditButton.setVisibility(View.GONE);
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
				}
				else if (allowedit==-1){
					// processstatus 0 and 3 allow editing and cancelling, but not approval.
					// processstatus 1 shows nothing. processstatus 2 allows only cancel and
					// approve.
					if (processstatus==0 || processstatus==3){
						if (editable){
							mEditButton.setVisibility(View.VISIBLE);
							mEditButton.setText("编辑完成");
						}else {
							mEditButton.setVisibility(View.GONE);
						}
						if (auditable){
							bottom_button1.setVisibility(View.VISIBLE);
							bottom_button1.setText("取消订单");
						}else {
							bottom_button1.setVisibility(View.GONE);
						}
						bottom_button2.setVisibility(View.GONE);

					}else if (processstatus==1){
						mEditButton.setVisibility(View.GONE);
						bottom_button1.setVisibility(View.GONE);
						bottom_button2.setVisibility(View.GONE);
					}else if (processstatus==2){
						mEditButton.setVisibility(View.GONE);
						if (auditable){
							bottom_button1.setVisibility(View.VISIBLE);
							bottom_button1.setText("取消订单");
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("审核通过");
						}else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					}else {
						if (editable){
							mEditButton.setVisibility(View.VISIBLE);
							mEditButton.setText("编辑完成");
						}else {
							mEditButton.setVisibility(View.GONE);
						}
						if (auditable){
							bottom_button1.setVisibility(View.VISIBLE);
							bottom_button1.setText("取消订单");
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("审核通过");
						}else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					}
				}
				break;
			// Status 4 always offers "再次订货" and ignores allowedit and both rights.
			case 4:
				mEditButton.setVisibility(View.GONE);
				bottom_button1.setVisibility(View.GONE);
				bottom_button2.setVisibility(View.VISIBLE);
				bottom_button2.setText("再次订货");
				break;
			// Status 100 works like status 0, except the edit button reads "恢复编辑". In the fallback
			// branch the cancel button stays hidden even for users with audit rights.
			case 100:
				if (allowedit==1){
					mEditButton.setVisibility(View.VISIBLE);
					// "恢复编辑" routes through buttonclick to cancelEdit, which asks the server to
					// undo the completed edit.
					mEditButton.setText("恢复编辑");
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
				}
				else if (allowedit==0){
					mEditButton.setVisibility(View.GONE);
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
				}
				else if (allowedit==-1){
					if (processstatus==0 || processstatus==3){
						if (editable){
							mEditButton.setVisibility(View.VISIBLE);
							mEditButton.setText("恢复编辑");
						}else {
							mEditButton.setVisibility(View.GONE);
						}
						bottom_button2.setVisibility(View.GONE);
						bottom_button1.setVisibility(View.GONE);
					}else if (processstatus==1){
						mEditButton.setVisibility(View.GONE);
						bottom_button1.setVisibility(View.GONE);
						bottom_button2.setVisibility(View.GONE);
					}else if (processstatus==2){
						mEditButton.setVisibility(View.GONE);
						if (auditable){
							bottom_button1.setVisibility(View.VISIBLE);
							bottom_button1.setText("取消订单");
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("审核通过");
						}else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					}else {
						if (editable){
							mEditButton.setVisibility(View.VISIBLE);
							mEditButton.setText("恢复编辑");
						}else {
							mEditButton.setVisibility(View.GONE);
						}
						if (auditable){
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("审核通过");
						}else {
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button1.setVisibility(View.GONE);
					}
				}

				break;
			default://其它情况都不显示
				mEditButton.setVisibility(View.GONE);
				bottom_button1.setVisibility(View.GONE);
				bottom_button2.setVisibility(View.GONE);
				break;
		}
		int btnCount=0;
		if (mEditButton.getVisibility()== View.VISIBLE){
			btnCount++;
		}
		if (bottom_button1.getVisibility()== View.VISIBLE){
			btnCount++;
		}
		if (bottom_button2.getVisibility()== View.VISIBLE){
			btnCount++;
		}
		// With two or more action buttons visible there is no room for the total bar, so it is
		// hidden. With zero or one button it shows the order's purchase value in both mTvAmount
		// and totalNumber. This step runs after the switch because it reads the visibility the
		// switch just set.
		if (btnCount>1){
			totalView.setVisibility(View.GONE);
		}else {
			// Values are concatenated without formatSum, e.g. a purValue of 12.5 shows "¥12.5";
			// refreshAmountData later overwrites both labels with formatted, locally computed
			// amounts.
			mTvAmount.setText("¥"+mOrderDetailsResponse.getPurValue());
			totalNumber.setText("¥"+mOrderDetailsResponse.getPurValue());
			totalView.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Fetches the warehouse list and opens the picker on success; the result is kept in mStockList
	 * for later taps.
	 */
	private void reqVenderStockData() {
		QueryStockRequest stockRequest = new QueryStockRequest();
		stockRequest.setEid(Session.instance().getUser().getEid());
		stockRequest.setUserId(Session.instance().getUser().getUserId());
		stockRequest.setType(1);
		// The request is built with eid and userId, but only its type is passed to the service
		// call, with 0 as the second argument.
		mQueryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryStocktList(stockRequest.getType(),0);
		Base.getInstance().showProgressDialog(this);
		mQueryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {

			@Override
			public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
				// The progress dialog is closed on every path. A successful HTTP response with a
				// failed result shows the server's message and does not open the dialog.
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful()) {
					BaseNewResponse<List<QueryStockResponse.Stock>> queryStockResponse = response.body();

					if (queryStockResponse != null && queryStockResponse.isSuccess()) {
						// The stored result may be null; showWareHouseDailog then shows a toast
						// instead of a picker.
						mStockList = queryStockResponse.getResult();
						showWareHouseDailog();
					} else if (queryStockResponse != null) {
						ToastShow.showToast(ManageOrderDetailsActivity.this,queryStockResponse.getRetMsg(), 1000);
					}
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(ManageOrderDetailsActivity.this,NetworkUtil.getHttpExceptionMessage(t), 2000);
			}
		});
	}

	/**
	 * With a null or empty warehouse list, only a toast is shown. Choosing a warehouse writes its
	 * id and name into the order details and then refreshes goods stock for that warehouse.
	 */
	private void showWareHouseDailog() {
		if (mStockList == null || mStockList.isEmpty()) {
			Toast.makeText(this, "未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
		} else {
			// The adapter receives mStockId along with the list, so it knows the warehouse
			// currently set.
			new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, mStockList,mStockId), new CommonChooseDataDialog.OnItemClick() {
				@Override
				public void onClick(int position) {
					tv_order_detail_choose_stock.setText(mStockList.get(position).getStockName());
					// mStockId and the order's stock id are set together here, so getParam and
					// reLoadProm agree on the warehouse.
					mStockId = mStockList.get(position).getStockId();
					mOrderDetailsResponse.setStockId(mStockId);
					mOrderDetailsResponse.setStockName(mStockList.get(position).getStockName());
					// The stock query for the new warehouse always ends by reloading promotions
					// for it.
					reqGoodsStockData(mStockId);
				}

				@Override
				public void onClear() {

				}
			}).setTitle("仓库列表").show(mHeader);
		}
	}

	private void initQueryStockReq() {
		// The request is created once and reused. Only stockId and goodsIds change per call.
		if (mGoodsStockReq == null) {
			mGoodsStockReq = new QueryGoodsStockReq();
			mGoodsStockReq.setEid(Session.instance().getUser().getEid());
			mGoodsStockReq.setUserId(Session.instance().getUser().getUserId());
		}
	}

	/**
	 * Does nothing until the order details are loaded. Promotions are requested for the whole
	 * goods list at the current warehouse, and -1 is passed as refgoodsid.
	 */
	private void reLoadProm(){
		if (mOrderDetailsResponse != null) {
			Base.getInstance().showProgressDialog(this);
			GetCombinationGoodsPromotionListRequest request=new GetCombinationGoodsPromotionListRequest();
			request.setCustid(mOrderDetailsResponse.getStoreId());
			request.setRefgoodsid(-1);
			request.setSheetid(mOrderDetailsResponse.getSheetId());
			request.setStockid(mStockId);
			// The goods sent are the order response's list as loaded, which local additions or
			// removals in mOriginGoodsList do not change.
			request.setGoodslist(mOrderDetailsResponse.getGoodsList());
			// Results come back in onPromSuccess, which replaces all promotion data, or
			// onPromFild, which only closes the dialog.
			mCommonPresenter.getGoodsPromsList(request);
		}
	}
	/**
	 * Queries stock for every goods line in mNewGoodsList at the given warehouse. Goods ids are
	 * joined with commas and no trailing comma, so ids 12, 34, 56 give "12,34,56". An empty list
	 * sends "".
	 */
	private void reqGoodsStockData(int stockId) {
		initQueryStockReq();
		mGoodsStockReq.setStockId(stockId);
		// lodb is the same list object as mNewGoodsList. Stock written to its items also shows in
		// mOriginGoodsList for items copied from there, since both lists hold the same GoodsBean
		// objects.
		List<GoodsBean> lodb =mNewGoodsList;
		StringBuffer goodsBuffer = new StringBuffer();
		for (int i = 0; i < lodb.size(); i++) {
			GoodsBean goods = lodb.get(i);
			if (i == lodb.size() - 1) {
				goodsBuffer.append(goods.getGoodsId() + "");
			} else {
				goodsBuffer.append(goods.getGoodsId()+ ",");
			}
		}
		mGoodsStockReq.setGoodsIds(goodsBuffer.toString());
		Map<String, Object> objectMap = NetworkUtil.objectToMap(mGoodsStockReq);
		mGoodsStockRespCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryGoodsStock(objectMap);
		Base.getInstance().showProgressDialog(this);
		mGoodsStockRespCall.enqueue(new Callback<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Response<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> response) {
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful() && response.body() != null) {
					BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>> resp = response.body();
					if (resp.isSuccess()) {
						/**
						 * 请求库存成功，会返回货品列表，如果库存数据有更新，则更新库存
						 */
						List<QueryGoodsStockResp.GoodsStockData> goodsList = resp.getResult();
						if (goodsList != null && !goodsList.isEmpty()) {
							// Matches goods by id. Only the first match is used, and goods with no
							// match keep their old stock quantities.
							for (GoodsBean goods : lodb) {
								for (QueryGoodsStockResp.GoodsStockData value :goodsList) {
									if (goods.getGoodsId() == value.getGoodsId()) {
										goods.setStockPackQty(value.getStockPackQty());
										goods.setStockBulkQty(value.getStockBulkQty());
										break;
									}
								}
							}
							LogUtils.dBug("更新库存后的订单数据---->",new Gson().toJson(mOrderDetailsResponse));
							// The list is only refreshed when the response carried stock data. An
							// empty or null result leaves the display as it is.
							notifyDataSetChanged();
						}
					} else {
						Toast.makeText(ManageOrderDetailsActivity.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
					}
				}
				// Promotions are reloaded after every outcome, including failed or empty
				// responses, so the promotion data always follows a stock query.
				reLoadProm(); //无论怎样都要获取促销信息
			}
			@Override
			public void onFailure(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(ManageOrderDetailsActivity.this,NetworkUtil.getHttpExceptionMessage(t), 2000);
				reLoadProm(); //无论怎样都要获取促销信息
			}
		});
	}

    /**
     * Dispatches on the button's label text, so the labels must match these strings exactly. Check
     * passes isCheck 1 and finishing the edit passes 100, both with creditsaveflag 0 and saveflag
     * 0.
     */
    private void buttonclick(String mBtnValue) {
        if (mBtnValue.equals("取消订单"))
            reqCancelOrder();
        else if (mBtnValue.equals("再次订货"))
            againOrder();
        else if (mBtnValue.equals("审核通过")){
            // Unlike the other actions, this path shows no progress dialog before the uploads
            // start.
            reqUploadPics(1, 0, (short) 0);
        }
        else if (mBtnValue.equals("编辑完成")){
            Base.getInstance().showProgressDialog(this);
            reqUploadPics(100, 0, (short) 0);
        }
        else if (mBtnValue.equals("恢复编辑")){
            Base.getInstance().showProgressDialog(this);
            cancelEdit(_sheetId,"canceleditcomplete");
        }
    }

    /**
     * Cancels the order on the server and reloads it on success, which redraws the buttons for the
     * new status.
     */
    private void reqCancelOrder() {
        CancelPresaleOrderRequest request = new CancelPresaleOrderRequest();
        request.setSheetId(mOrderDetailsResponse.getSheetId());

        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // The request key is the device IMEI joined with CURRENT_TIME; it is kept only when the
        // server reports a repeated submit, so a retry of the same cancel reuses the key.
        mBaseResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReportManagementService.class)
                .cancelOrder(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        Base.getInstance().showProgressDialog(this);
        mBaseResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        // 取消订单成功
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "订单取消成功!", 1000);
                        // Reloads the order after a successful cancel so the screen shows the new
                        // state.
                        reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                    } else {
                        // 失败
                        if (!baseResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    // An unsuccessful HTTP response or an empty body also refreshes the key, but
                    // shows no message.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this,
                        NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Starts a new order from this one, warning first when the payable amount exceeds the store's
     * remaining credit.
     */
    private void againOrder() {
        // The store bean is built from the order's own fields rather than taken from the session.
        final MapBean mapBean = MapBean.toSelf(mOrderDetailsResponse.getStoreId(), mOrderDetailsResponse.getStoreName(),
                mOrderDetailsResponse.getAddress(), mOrderDetailsResponse.getManager(), mOrderDetailsResponse.getManagerMobile());
        // When the order total exceeds the store's remaining credit, a warning shows both amounts
        // to two decimals, e.g. total 1200.5 against 800 available; pressing OK still starts the
        // reorder.
        if (purValue > mapBean.getSurplusvalue()) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("单据总金额 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(purValue, 2),
                    getResources().getColor(R.color.color_FF3A3A)));
            content.append("\n可用额度 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2),
                    getResources().getColor(R.color.color_18AAF2)));
            // 有信用额度控制
            new BaseConfirmDialog(this).setButton(false, true).setTitle("信用额度不足！")
                    .setContent(content).setButtonText("", "知道了").setOnDialogClickListener(new BaseConfirmDialog.onDialogClickListener() {
                @Override
                public void onOk(BaseConfirmDialog aDialog) {
                    aDialog.dismiss();
                    doAgainOrder(mapBean);
                }

                @Override
                public void onCancel(BaseConfirmDialog aDialog) {
                    aDialog.dismiss();
                }
            }).show();
        } else {
            // 无信用额度控制
            doAgainOrder(mapBean);
        }
    }
    private void doAgainOrder(MapBean mapBean) {
        // The current activity is pushed onto the application's activity stack before the order
        // screen opens.
        TempletApplication.APPLICATION.stack.add(this);
        // The order is copied into a local bean with mode 1 and passed to the order screen
        // together with the sheet id, the store and this class's TAG as the source.
        LocalOrderDetailsBean lodb = convertLocalBean(mOrderDetailsResponse, 1);
        Intent intent = new Intent(this, ReportOrderActivity.class);
        intent.putExtra("sheetId", mOrderDetailsResponse.getSheetId());
        intent.putExtra("storeBean", mapBean);
        intent.putExtra("LocalOrderDetailsBean",lodb);
        intent.putExtra("from",TAG);
        startActivity(intent);
    }

    /**
     * Builds the check or save request from the loaded order and the current screen state; goods,
     * charges and promotion lists are always set, as empty lists when there is nothing to send.
     */
    private CheckReportOrderRequest getParam(int creditsaveflag, short saveflag){
        CheckReportOrderRequest request = new CheckReportOrderRequest();
        // Header fields come from the in-memory order, which the pickers have already updated, so
        // department, sale type, logistics type and shelf-life choices go out here.
        request.setCustId(mOrderDetailsResponse.getStoreId());
        request.setSheetId(mOrderDetailsResponse.getSheetId());
        // mStockId is sent rather than the order's stock id; the warehouse picker keeps the two
        // equal.
        request.setStockId(mStockId);
        request.setDiscvalue(mOrderDetailsResponse.getDiscValue());
        request.setDeptid(mOrderDetailsResponse.getDeptid());
        request.setDefermark(mDelaySendgoods.isChecked() ? 1 : 0);
        request.setSafepercent(mOrderDetailsResponse.getSafepercent());
        request.setCreditsaveflag(creditsaveflag);
        request.setSaveflag(saveflag);
        request.setSendtype(mOrderDetailsResponse.getSendtype());
        request.setSaletype(mOrderDetailsResponse.getSaletype());

        // 商品信息
        List<ReqOrderGoodsBean> reqGoodsList = new ArrayList<>();
        // Only goods with a nonzero pack, bulk or gift quantity are sent; a line whose three
        // quantities sum to 0 is left out of the request entirely.
        if (mOriginGoodsList != null && mOriginGoodsList.size() > 0) {
            for (GoodsBean goodsBean : mOriginGoodsList) {
                if (goodsBean.getPackQty() + goodsBean.getBulkQty() + goodsBean.getGiftQty() > 0d) {
                    goodsBean.setOldpackprice(goodsBean.getOldpackprice());
                    goodsBean.setOldbulkprice(goodsBean.getOldbulkprice());
                    // A line with zero pack and zero bulk quantity is gift-only, e.g. pack 0, bulk
                    // 0, gift 2; its vgoodsid is forced to 0 before it is sent.
                    if (goodsBean.getPackQty() + goodsBean.getBulkQty() == 0d) {
                        goodsBean.setVgoodsid(0);
                    }
                    // A GoodsBean is added straight to a List<ReqOrderGoodsBean>, so GoodsBean is
                    // assignable to that request type.
                    reqGoodsList.add(goodsBean);
                }
            }
        }
        request.setGoodslist(reqGoodsList);

        // 费用相关信息
        List<ReqOrderChargeBean> reqChargeList = new ArrayList<>();
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                // Any storage failure here is swallowed, so the charge is still added to the
                // request, possibly without its redo pictures.
                try {
                    // Pictures still waiting to be redone for this charge are read by its ref id
                    // and the current user, then deleted from local storage in the next loop, and
                    // their upload paths are appended to the charge's attachments afterwards.
                    List<PictureInfo> tmps = OrderChargePictureStorage.instance().getRedoPicturesByStoreidAndOwner(
                            "" + OrderChargePictureStorage.getRefId(chargeBean), "" + Session.instance().getUser().getUserId());
                    if (tmps != null) {
                        for (PictureInfo pictureInfo : tmps) {
                            OrderChargePictureStorage.instance().deletePicture(pictureInfo);
                        }
                    }
                    if (tmps != null && tmps.size() > 0) {
                        List<AttachmentBean> attachs = chargeBean.getAttachs();
                        if (attachs == null) {
                            attachs = new ArrayList<AttachmentBean>();
                        }
                        for (PictureInfo tmp : tmps) {
                            AttachmentBean attach = new AttachmentBean();
                            attach.setAttacPhotoUrl(tmp.getPicFcPath());
                            attachs.add(attach);
                        }
                        chargeBean.setAttachs(attachs);
                    }
                } catch (Exception e) {
                }
                // Likewise every ChargeBean is added directly to the List<ReqOrderChargeBean>,
                // whether or not the picture handling above succeeded.
                reqChargeList.add(chargeBean);
            }
        }
        request.setChargelist(reqChargeList);

        // 订单所使用到的促销规则
        List<ReqPromBean> promList = new ArrayList<>();
        if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
            for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                // 看促销是否已存在
                ReqPromBean promBean = null;
                // Rules that share a proid are merged into one promotion entry; the first rule
                // seen with a new proid decides goodstype, rebateflag and the goods list.
                for (ReqPromBean tmpPromBean : promList) {
                    if (tmpPromBean.getProid() == promRuleBean.getProid()) {
                        promBean = tmpPromBean;
                        break;
                    }
                }
                if (promBean == null) {
                    // Example: rules A and B share proid 7 with discids 1 and 2. One entry with
                    // proid 7 is made from A, its goods list holds goods with proid 7 and discid 1
                    // only, and both A and B end up in its discrules.
                    promBean = new ReqPromBean();
                    promBean.setProid(promRuleBean.getProid());
                    // Any goodstype other than 1, including 0, is sent as 2.
                    if (promRuleBean.getGoodstype() == 1) {
                        promBean.setGoodstype(1);
                    } else {
                        promBean.setGoodstype(2);
                    }

                    // 获取该项目对应的所有商品
                    List<Long> promGoodsList = new ArrayList<>();
                    if (mAllComPromGoodsList != null) {
                        for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                            // Goods are matched on both proid and discid of the first rule for
                            // this proid, and each goods id is added once even if it appears
                            // several times.
                            if (promGoodsBean.getProid() == promBean.getProid() &&
                                    promGoodsBean.getDiscid() == promRuleBean.getDiscid()) {
                                long goodsId = promGoodsBean.getGoodsid();
                                if (!promGoodsList.contains(goodsId)) {
                                    promGoodsList.add(promGoodsBean.getGoodsid());
                                }
                            }
                        }
                    }
                    promBean.setGoodslist(promGoodsList);
                    promBean.setRebateflag(promRuleBean.getRebateflag());
                    promList.add(promBean);
                }

                // 促销的规则信息
                List<PromRuleBean> discRules = promBean.getDiscrules();
                if (discRules == null) {
                    discRules = new ArrayList<>();
                }
                discRules.add(promRuleBean);
                promBean.setDiscrules(discRules);
            }

        }
            // 所有订单商品里面是否有赠品信息
            for (GoodsBean goodsBean : mOriginGoodsList) {
                // 获取该商品所使用的整单,商品的项目列表数据
                List<PromRuleBean> promRuleList = goodsBean.getPromRuleList();
                if (promRuleList != null) {

                    for (PromRuleBean promRuleBean : promRuleList) {
                        // 每条规则单独生成一个促销项
                        ReqPromBean promBean = null;

                        // Each single-item rule gets its own entry holding that one rule and this
                        // goods id, e.g. a line with two rules adds two entries. These entries
                        // follow the combination entries and are not merged with them, even on an
                        // equal proid.
                        if (promBean == null) {
                            promBean = new ReqPromBean();
                            promBean.setProid(promRuleBean.getProid());
                            // 添加对应的商品明细
                            List<Long> promGoodsList = new ArrayList<>();
                            promGoodsList.add((long) goodsBean.getGoodsId());
                            promBean.setGoodslist(promGoodsList);
                            promList.add(promBean);
                        }
                        // 添加对应的规则信息
                        List<PromRuleBean> discRules = promBean.getDiscrules();
                        if (discRules == null) {
                            discRules = new ArrayList<>();
                        }
                        // 设置返利标志
                        promBean.setRebateflag(promRuleBean.getRebateflag());
                        discRules.add(promRuleBean);
                        promBean.setDiscrules(discRules);
                    }
                }
            }
        request.setPromlist(promList);
        return request;
    }

    /**
     * Uploads any charge pictures that are not yet confirmed or that failed, and sends the check
     * request only once every picture is done. With no charges or no pictures, the check request
     * is sent at once.
     */
    public synchronized void reqUploadPics(final int isCheck, final int creditsaveflag, final short saveflag) {
        // chargeList is a separate list holding the same ChargeBean objects; the listener below
        // re-reads picture state for exactly these charges after each upload.
        List<ChargeBean> chargeList = new ArrayList<>();
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                chargeList.add(chargeBean);
            }
        }
        // Stays true only if no picture needs uploading; otherwise the check is started from the
        // upload listener instead of at the end of this method.
        boolean isAllFinish = true;
        if (chargeList != null && chargeList.size() > 0) {
            // Pictures are gathered for all charges at once, and each pending one is handed to the
            // shared upload service below.
            List<PictureInfo> pictures = OrderChargePictureStorage.getPicInfoList(chargeList);
            if (pictures.size() > 0) {
                ChargePicUploadService chargePicUploadService = ChargePicUploadService.instance();
                mUploadStatListener = new ChargePicUploadActor.UploadStatListener() {

                    @Override
                    public void uploadFinish(ASlQueueItem aItem, int stat) {
                        // Stat 1 is treated as success; the list is re-read after each finished
                        // upload and the check is sent only when no picture is still initial or
                        // failed, so it fires after the last upload rather than after the first.
                        if (stat == 1) {
                            boolean isAllFinish = true;
                            List<PictureInfo> pictures = OrderChargePictureStorage.getPicInfoList(chargeList);
                            for (PictureInfo picture : pictures) {
                                if (PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus())
                                        || PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
                                    isAllFinish = false;
                                    break;
                                }
                            }
                            if (isAllFinish) {
                                reqCheckOrder(isCheck, creditsaveflag, saveflag);
                            }

                        } else {
                            Base.getInstance().closeProgressDialog();
                            Toast.makeText(ManageOrderDetailsActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                for (PictureInfo picture : pictures) {
                    // Each pending picture shows the progress dialog and registers the same
                    // listener again before its upload starts.
                    if (PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus()) || PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
                        isAllFinish = false;
                        try {
                            Base.getInstance().showProgressDialog(this);
                            chargePicUploadService.addUploadStatListener(mUploadStatListener);
                            chargePicUploadService.upload(picture);
                        } catch (HobbyException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (isAllFinish) {
            reqCheckOrder(isCheck, creditsaveflag, saveflag);
        }
    }


    /**
     * Resets the request token, then asks the server to undo the completed edit with the given
     * return type; on success the order is reloaded.
     */
    private void cancelEdit(long sheetId,final String retType){
        // The returned key is not used here; the call only renews Constant.CURRENT_TIME when the
        // order status changed since the last request.
        resetReqToken();
        // The return type string is passed through unchanged; buttonclick always supplies
        // "canceleditcomplete".
        cancelEditComplete = NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).cancelEditComplete(sheetId,retType);

        cancelEditComplete.enqueue(new retrofit2.Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null){
                    BaseNewResponse<Integer> resp = response.body();
                    if (resp.isSuccess()){
                        reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                    }
                }
            }

            // A network failure does nothing here, so the progress dialog shown before this call
            // stays open.
            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {

            }
        });

    }


    /* 申请审核/审核 */

    private void reqCheckOrder(final int isCheck, int creditsaveflag, short saveflag) {
        // Any progress dialog still open from an earlier step is closed before a new one is shown
        // below.
        Base.getInstance().closeProgressDialog();
        // Building the request may delete pending redo pictures from local storage, because
        // getParam removes them while collecting their paths.
        CheckReportOrderRequest request = getParam(creditsaveflag, saveflag);
        // isCheck is 1 when approving and 100 when finishing an edit; the response handling below
        // branches on it.
        request.setIscheck(isCheck);
        // The request is sent only when there is at least one goods line or one charge line;
        // otherwise the user sees a toast and nothing goes out.
        if (request.getGoodslist() != null && request.getGoodslist().size() != 0 || request.getChargelist() != null && request.getChargelist().size() != 0) {
            mCheckVisitOrderRespCall = NetworkUtil.getDefaultRetrofitInstance().create(
                    ReportManagementService.class).checkOrder(Constant.IMEI + resetReqToken(),request);
            Base.getInstance().showProgressDialog(ManageOrderDetailsActivity.this);
            mCheckVisitOrderRespCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<Integer> resp = response.body();
                        if (resp.isSuccess()) {
                            // Result codes: 0 success, 1 stock too low and the action is blocked,
                            // 2 stock too low but the user may continue, 3 credit check failed but
                            // the user may still save, 4 credit check failed and the action is
                            // blocked.
                            if (isCheck == 100) {
                                // After a successful edit the page reloads the order from the
                                // server so that it shows the saved state.
                                if (resp.getResult() == 0) {
                                    // Broadcasts "refresh_order" so listening screens can reload,
                                    // then reloads this order.
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    reqOrderDetailsData(mOrderDetailsResponse.getSheetId());

                                } else if (resp.getResult() == 1) {
                                    //订单中有部分商品库存不足,无法进行"编辑完成"操作！

                                    //有库存超限
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        // With three items the text reads "[first name]等3个商品";
                                        // with one item it is replaced by "商品[name]".
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        // The stock quantities returned by the server are written
                                        // into the rows before the toast, so the user sees the
                                        // shortfall.
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行编辑完成操作!", 2000);

                                    } else {//无库存超限
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉,订单中有部分商品库存不足,无法进行编辑完成操作!", 2000);
                                    }
                                    // Constant.CURRENT_TIME is refreshed after each outcome except
                                    // success. The paths that resend the request refresh it again
                                    // just before resending.
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 2) {
                                    //订单中有部分商品库存不足,是否继续编辑完成?
                                    String msg;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) { //有库存超限
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续编辑完成?";

                                    } else {//无库存超限
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续编辑完成?";
                                    }
                                    final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            // Continuing resends through reqUploadPics with
                                            // creditsaveflag 1 and saveflag 1.
                                            reqUploadPics(isCheck,1,(short) 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            // Cancelling only writes the returned stock into the
                                            // rows. resp is captured from the enclosing callback
                                            // and may return a null list, which refreshGoodsStock
                                            // ignores.
                                            List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                            refreshGoodsStock(creditCheckBeans);
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (resp.getResult() == 3) {
                                    // Shows the credit check details returned in handlerets, with
                                    // both a confirm and a cancel button.
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            // Saving despite the credit warning resends with
                                            // creditsaveflag 1 and saveflag 0. Unlike the review
                                            // branch, this path does not refresh CURRENT_TIME in
                                            // the click handler.
                                            reqUploadPics(isCheck,1,(short) 0);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 4) {
                                    // Result 4 shows the same details with only an acknowledge
                                    // button, and nothing is resent.
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(false).show();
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
                            } else {
                                // A positive agent id is reported as success whatever result code
                                // was returned. The branch also returns before the local cache
                                // records are deleted.
                                if (mOrderDetailsResponse.getAgentId() > 0) {
                                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2000);
                                    //刷新页面
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                                    return;
                                }
                                // The reload is only enqueued here, so the cache deletes below run
                                // before its response arrives.
                                if (resp.getResult() == 0) {
                                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2000);
                                    //刷新页面
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                                    //删除缓存记录
                                    mPromCacheHelper.deletePromRuleCache(_sheetId);
                                    mChargeCacheHelper.deleteChargeCache(_sheetId);
                                    mPromCacheHelper.deletePromGoodsCache(_sheetId);
                                } else if (resp.getResult() == 1) {//有库存超限
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行审核操作!", 2000);

                                    } else {//无库存超限
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉,订单中有部分商品库存不足,无法进行审核操作!", 2000);
                                    }
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 2) {
                                    //订单中有部分商品库存不足,是否继续审核？
                                    String msg;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) { //有库存超限
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续进行审核?";

                                    } else {//无库存超限
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续进行审核?";
                                    }
                                    final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            reqUploadPics(isCheck,1,(short) 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                            refreshGoodsStock(creditCheckBeans);
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (resp.getResult() == 3) {
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            reqUploadPics(isCheck,1,(short) 0);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });

                                } else if (resp.getResult() == 4) {
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(false).show();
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
                            // A REPEAT_SUBMIT_ERROR response keeps the current CURRENT_TIME; every
                            // other failure refreshes it before the server message is shown.
                            if(!resp.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(ManageOrderDetailsActivity.this, resp.getRetMsg(), 2000);
                        }
                    } else {
                        // An HTTP error or an empty body also refreshes CURRENT_TIME. onFailure
                        // does not refresh it.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        // "审核失败" is shown for both approval and edit completion requests.
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "审核失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }

            });
        } else {
            ToastShow.showToast(this, "该客户没有订购商品或费用", 2000);
        }
    }

    /**
     * Writes the stock quantities returned by the server into the matching goods rows and redraws
     * the list. Matching compares the goods id as a decimal string with getHandleid, so an id
     * returned in any other form never matches. Every row's object bean is cast to GoodsBean, so a
     * row holding another bean type throws ClassCastException here.
     */
    private void refreshGoodsStock(List<CreditCheckBean> creditCheckBeans) {
        // the server may return no stock details
        if (creditCheckBeans == null) {
            return;
        }
        for (BaseItemViewBean itemViewBean : mListViewDatas) {
            GoodsBean goodsBean = (GoodsBean) itemViewBean.getObjectBean();
            for (CreditCheckBean creditCheckBean : creditCheckBeans) {
                // Example: goods id 123 matches a handleid of "123" but not "0123" or " 123".
                if (String.valueOf(goodsBean.getGoodsId()).equals(creditCheckBean.getHandleid())) {
                    goodsBean.setStockQty(creditCheckBean.getStockqty());
                }
            }
        }
        // The adapter may not exist yet, so the redraw is skipped when it is null.
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }


    /**
     * Dispatches editor results by request code; every branch ends in a refresh or a reload,
     * except the two that forward to another editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled screen leaves all lists untouched.
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {


            if (requestCode == REQ_CODE_GOOGS_EDIT) {    //商品修改列表(添加、编辑商品)
                if (data != null) {
                    // The goods editor returns the edited goods and the combination lists for that
                    // goods.
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");

                    List<PromGoodsBean> comPromGoodsList = (List<PromGoodsBean>) data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean> comPromRuleList = (List<PromRuleBean>) data.getSerializableExtra("comPromRuleList");
                    List<PromBean> comPromList = (List<PromBean>) data.getSerializableExtra("comPromList");

                    //更新组合促销
                    addComPromRuleCache(goodsData.getGoodsId(), comPromGoodsList, comPromRuleList, comPromList);

                    // Runs after addComPromRuleCache so that the refresh at the end of
                    // operateGoods, reached through addChargeData, already sees the updated
                    // combination rules.
                    operateGoods(goodsData);
                }
            } else if (requestCode == REQ_ADD_GOODS_DATA) { //商品明细编辑
                if (data != null) {
                    // The chooser returns one GoodsBean; it is converted and forwarded to the
                    // editor rather than added to the order here.
                    GoodsBean goodsBean = (GoodsBean) data.getSerializableExtra("goodsData");
                    if (goodsBean != null) {
                        OrderBean orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean, orderBean);

                        List<PromRuleBean> comPromRuleList = new ArrayList<>();
                        List<PromGoodsBean> comPromGoodsList = new ArrayList<>();

                        // Collects this goods item's combination promotion entries and the rules
                        // with the same proid and discid. The editor receives only the promotions
                        // that touch this item.
                        for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                            if (promGoodsBean.getGoodsid() == goodsBean.getGoodsId()) {
                                comPromGoodsList.add(promGoodsBean);

                                for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                                    if (promRuleBean.getProid() == promGoodsBean.getProid() && promRuleBean.getDiscid() == promGoodsBean.getDiscid()) {
                                        comPromRuleList.add(promRuleBean);
                                    }
                                }
                            }
                        }

                        //设置供货价等数据
                        goodsData.setCostPackPrice(goodsBean.getCostPackPrice());
                        goodsData.setCostBulkPrice(goodsBean.getCostBulkPrice());
                        // A safepercent of -1 also passes the cached production date range to the
                        // editor.
                        goodsData.setSafepercent(mOrderDetailsResponse.getSafepercent());
                        if(mOrderDetailsResponse.getSafepercent()==-1){
                            goodsData.setBprodate(mBprodate);
                            goodsData.setEprodate(mEprodate);
                        }


                        // Null when the item has no matching virtual goods.
                        VirtualGoodsBean virtualGoodsBean = getVgoodsBean(goodsData);

                        // Request code 2 sends the edited goods back into operateGoods through the
                        // request 2 branch.
                        ReportOrderGoodsEditActivity.startForResult(this, goodsData, orderBean, comPromRuleList, comPromGoodsList, mOriginGoodsList,
                                    false, virtualGoodsBean, REQ_CODE_GOOGS_EDIT);
                    }
                }
            } else if (requestCode == REQ_CODE_SEL_GOODS_CHARGE_ADD) { //费用明细编辑
                if (data != null) {
                    GoodsBean goodsBean = (GoodsBean) data.getSerializableExtra("goodsData");
                    if (goodsBean != null) {
                        OrderBean orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean, orderBean);

                        List<ChargeBean> chargeList = new ArrayList<>();
                        // The goods' existing charges seed the list passed to the charge screen;
                        // tmp itself is only read.
                        final List<ChargeBean> tmp = goodsData.getChargeList();
                        if (tmp != null && tmp.size() > 0) {
                            chargeList.addAll(tmp);
                        }

                        // The charge list returns under request code 5. The empty list goes in as
                        // its fourth argument.
                        ReportOrderChargeListActivity.startForResult(this, goodsData, chargeList, new ArrayList(), orderBean.getSheetId(), getEditableStatus(),
                                    REQ_CODE_GOODS_CHARGE_ADD, mStockId);
                    }
                }
            } else if (requestCode == REQ_CODE_MONEY_CHARGE_EDIT) {   //费用添加
                if (data != null) {
                    // The charge list screen returns the full set of money charges it was editing.
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");

                    // An empty or missing result leaves both the list and the cache untouched.
                    if (newDatas != null && newDatas.size() > 0) {

                        // Walks backward so that removing an item does not shift the indexes still
                        // to be visited. All chargeType 1 entries are dropped and replaced by the
                        // returned list, so a returned list replaces rather than merges.
                        int size = mChargeDatas.size() - 1;

                        for (int i = size; i >= 0; i--) {
                            ChargeBean chargeBean = mChargeDatas.get(i);
                            if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) {
                                mChargeDatas.remove(i);
                            }
                        }

                        mChargeDatas.addAll(newDatas);

                        //批量添加费用申请数据至数据库缓存中
                        mChargeCacheHelper.deleteChargeCache(_sheetId);
                        // The sheet's whole charge cache was just deleted, so every charge, goods
                        // charges included, is written back here; e.g. two money charges and one
                        // goods charge give three cache rows.
                        for (ChargeBean chargeBean : mChargeDatas) {
                            chargeBean.setSheetId(_sheetId);
                            mChargeCacheHelper.addChargeCache(chargeBean);
                        }

                        notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQ_CODE_GOODS_CHARGE_EDIT) {     //费用编辑
                if (data != null) {
                    // The charges come back for one goods and are stamped with that goods' fields
                    // below.
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");

                    // newDatas and goodsData are used without a null check, so this branch relies
                    // on the caller always returning both extras.
                    for (ChargeBean newCharge : newDatas) {
                        boolean isExist = false;

                        // Goods fields are copied from goodsData so that notifyDataSetChanged can
                        // build a synthetic row from the charge when the goods is not among the
                        // ordered lines.
                        newCharge.setGoodsId(goodsData.getGoodsId());
                        newCharge.setGoodsName(goodsData.getGoodsName());
                        newCharge.setBarCode(goodsData.getBarCode());
                        newCharge.setSpec(goodsData.getSpec());
                        newCharge.setPicUrl(goodsData.getPicUrl());
                        newCharge.setPackUnit(goodsData.getPackUnit());
                        newCharge.setBulkUnit(goodsData.getBulkUnit());
                        newCharge.setPackUnitQty(goodsData.getPackUnitQty());


                        // Only chargeType 2 entries match, keyed by chargeId plus goodsId. A match
                        // is overwritten in place through copyFrom, and any other charge is
                        // inserted at the head of the list.
                        for (ChargeBean chargeBean : mChargeDatas) {
                            if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_GOODS && newCharge.getChargeId() == chargeBean.getChargeId()
                                        && newCharge.getGoodsId() == chargeBean.getGoodsId()) {
                                isExist = true;
                                ChargeBean.copyFrom(newCharge, chargeBean);
                                break;
                            }
                        }

                        //如果不存在，添加
                        if (!isExist) {
                            // New charges go to the head one by one, so their order flips, e.g.
                            // returned X then Y end up as Y, X at the front.
                            mChargeDatas.add(0, newCharge);
                        }
                    }

                    notifyDataSetChanged();
                }
            } else if (requestCode == REQ_CODE_GOODS_CHARGE_ADD) { //费用列表返回
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");

                    // Same merge as request 4: goods fields are stamped onto each new charge, then
                    // a type 2 match on chargeId plus goodsId is updated and anything else goes to
                    // the front.
                    for (ChargeBean newCharge : newDatas) {
                        boolean isExist = false;

                        newCharge.setGoodsId(goodsData.getGoodsId());
                        newCharge.setGoodsName(goodsData.getGoodsName());
                        newCharge.setBarCode(goodsData.getBarCode());
                        newCharge.setSpec(goodsData.getSpec());
                        newCharge.setPicUrl(goodsData.getPicUrl());
                        newCharge.setPackUnit(goodsData.getPackUnit());
                        newCharge.setBulkUnit(goodsData.getBulkUnit());
                        newCharge.setPackUnitQty(goodsData.getPackUnitQty());


                        for (ChargeBean chargeBean : mChargeDatas) {
                            if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_GOODS && newCharge.getChargeId() == chargeBean.getChargeId()
                                        && newCharge.getGoodsId() == chargeBean.getGoodsId()) {
                                isExist = true;
                                ChargeBean.copyFrom(newCharge, chargeBean);
                                break;
                            }
                        }

                        //如果不存在，添加
                        if (!isExist) {
                            mChargeDatas.add(0, newCharge);
                        }
                    }

                    notifyDataSetChanged();
                }
            } else if (requestCode == 7) {  //订单明细返回
                if (data != null) {

                    // A missing ref_type counts as 1, which means reloading the whole order from
                    // the server instead of applying the returned lists.
                    int refType = data.getIntExtra("ref_type", 1);

                    if (refType == 0) { //用返回的数据更新明细列表界面

                        List<GoodsBean> goodsList = (List<GoodsBean>) data.getSerializableExtra("goods_list");
                        List<ChargeBean> chargeList = (List<ChargeBean>) data.getSerializableExtra("charge_list");
                        List<PromRuleBean> promRuleList = (List<PromRuleBean>) data.getSerializableExtra("comprom_list");
                        List<ReqPromBean> singlePromList = (List<ReqPromBean>) data.getSerializableExtra("singleprom_list");
                        List<PromBean> comPromList = (List<PromBean>) data.getSerializableExtra("com_prom_list");


                        // Each returned list replaces its field only when present. A null extra
                        // keeps the current data, while an empty list clears it.
                        if (goodsList != null) {
                            mOriginGoodsList.clear();
                            mOriginGoodsList.addAll(goodsList);
                        }

                        if (chargeList != null) {
                            mChargeDatas.clear();
                            mChargeDatas.addAll(chargeList);

                            // Goods info is queried again only when charges are replaced.
                            queryGoodsInfo();
                        }

                        // queryGoodsInfo above ends with its own notifyDataSetChanged, so when
                        // charges are returned the screen refreshes twice: once at the end of this
                        // branch and once when that response arrives.
                        if (promRuleList != null) {
                            mAllComPromRuleList.clear();
                            mAllComPromRuleList.addAll(promRuleList);
                        }

                        if (singlePromList != null) {
                            mSinglePromList.clear();
                            for (int i = 0; i < singlePromList.size(); i++) {
                                // Single promotions arrive as ReqPromBean and are converted with
                                // PromBean.copyFrom.
                                mSinglePromList.add(PromBean.copyFrom(singlePromList.get(i)));
                            }
                        }

                        if (comPromList != null) {
                            mComPromList.clear();
                            mComPromList.addAll(comPromList);

                            //处理组合促销商品信息
                            mAllComPromGoodsList.clear();
                            // Combination promotion goods are rebuilt for each promotion, each of
                            // its rules and each of its goods. For example, a promotion with 2
                            // rules and 3 goods yields 6 entries. The rules come from
                            // mAllComPromRuleList, so the rule list must be replaced before this
                            // step.
                            for (int i = 0; i < mComPromList.size(); i++) {
                                PromBean promBean = mComPromList.get(i);

                                List<GoodsBean> goodslist = promBean.getGoodslist();

                                for (int j = 0; j < mAllComPromRuleList.size(); j++) {
                                    PromRuleBean ruleBean = mAllComPromRuleList.get(j);

                                    if (ruleBean.getProid() == promBean.getProid()) {

                                        // getGoodslist is iterated without a null check, so every
                                        // promotion with a matching rule must carry a goods list.
                                        for (int k = 0; k < goodslist.size(); k++) {
                                            GoodsBean goodsBean = goodslist.get(k);

                                            PromGoodsBean promGoodsBean = new PromGoodsBean();
                                            promGoodsBean.setGoodsid(goodsBean.getGoodsId());
                                            promGoodsBean.setProid(promBean.getProid());
                                            promGoodsBean.setDiscid(ruleBean.getDiscid());

                                            mAllComPromGoodsList.add(promGoodsBean);
                                        }
                                    }
                                }
                            }
                        }

                        notifyDataSetChanged();
                    } else {    //更新订单界面
                        // Any ref_type other than 0, including a missing extra, reloads the whole
                        // order.
                        reqOrderDetailsData(_sheetId);
                    }
                }
            }
        }
    }


    //更新组合促销列表数据
    private void addComPromRuleCache(long goodsid, List<PromGoodsBean> comPromGoodsList, List<PromRuleBean> comPromRuleList, List<PromBean> comPromList) {
        if (comPromRuleList == null) {
        } else {

            // Iterates over a snapshot because mAllComPromGoodsList is changed inside the loop.
            // For every promotion that includes goodsid, the rules and goods sharing its proid and
            // discid are removed, including those of other goods in the same promotion.
            List<PromGoodsBean> allComPromGoodsList = new ArrayList<>();
            allComPromGoodsList.addAll(mAllComPromGoodsList);

            // Example: goods 5 and 6 share promotion proid 9, discid 2. Editing goods 5 removes
            // the (9,2) rules and the (9,2) entries for both 5 and 6; goods 6 comes back only if
            // the returned comPromGoodsList includes it.
            for (PromGoodsBean promGoodsBean : allComPromGoodsList) {
                if (promGoodsBean.getGoodsid() == goodsid) {
                    //删除旧的组合促销阶梯数据
                    Iterator<PromRuleBean> iterator = mAllComPromRuleList.iterator();
                    while (iterator.hasNext()) {
                        PromRuleBean ruleBean = iterator.next();
                        if (ruleBean.getProid() == promGoodsBean.getProid() && ruleBean.getDiscid() == promGoodsBean.getDiscid()) {
                            iterator.remove();
                        }
                    }

                    //删除旧的组合促销商品数据
                    Iterator<PromGoodsBean> iterator1 = mAllComPromGoodsList.iterator();
                    while (iterator1.hasNext()) {
                        PromGoodsBean goodsBean = iterator1.next();
                        if (goodsBean.getProid() == promGoodsBean.getProid() && goodsBean.getDiscid() == promGoodsBean.getDiscid()) {
                            iterator1.remove();
                        }
                    }
                }
            }

            // New rules are appended only when comPromRuleList is non-null. With a null list the
            // old entries stay, though the goods and promotion lists below can still be added or
            // replaced.
            mAllComPromRuleList.addAll(comPromRuleList);
        }

        if (comPromGoodsList != null) {
            mAllComPromGoodsList.addAll(comPromGoodsList);
        }

        if (comPromList != null) {
            // The whole combination promotion list is replaced, not merged per goods item.
            mComPromList.clear();
            mComPromList.addAll(comPromList);
        }
    }


    /**
     * 订单状态变化时重新生成请求令牌
     */
    private String resetReqToken() {
        // Constant.CURRENT_TIME is shared state. A new token is made only when the status differs
        // from the last one seen, so repeated requests at the same status reuse the token.
        int curOrderStatus = mOrderDetailsResponse.getStatus();

        // Example: mLastOrderStatus starts at 0, so a first request on a status 0 order keeps the
        // key set in onCreate, while a request after the order moved to status 100 gets a new key.
        if (curOrderStatus != mLastOrderStatus) {
            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        }

        mLastOrderStatus = mOrderDetailsResponse.getStatus();

        return Constant.CURRENT_TIME;
    }

    /**
     * 添加费用型数据
     *
     * @param newDatas
     */
    private void addChargeData(List<ChargeBean> newDatas) {
        // Merges charges from an editor result into mChargeDatas and always ends with
        // notifyDataSetChanged, even when the list is empty.
        if (newDatas != null && newDatas.size() > 0) {
            for (ChargeBean tmp : newDatas) {
                boolean isExist = false;
                if (mChargeDatas.size() > 0) {
                    for (ChargeBean chargeBean : mChargeDatas) {
                        // Type 1 charges match on chargeId plus brandId, and type 2 on chargeId
                        // plus goodsId. Entries of different types never match. A match is updated
                        // in place and anything else is appended at the end.
                        if (tmp.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY && chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) { //如果是单个费用型
                            if (tmp.getChargeId() == chargeBean.getChargeId() && tmp.getBrandId() == chargeBean.getBrandId()) {
                                isExist = true;
                                ChargeBean.copyFrom(tmp, chargeBean);
                                break;
                            }
                        } else if (tmp.getChargeType() == ChargeBean.CHARGE_TYPE_GOODS && chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_GOODS) {
                            if (tmp.getChargeId() == chargeBean.getChargeId() &&
                                        tmp.getGoodsId() == chargeBean.getGoodsId()) {
                                isExist = true;
                                ChargeBean.copyFrom(tmp, chargeBean);
                                break;
                            }
                        }
                    }
                }

                //如果不存在，添加
                if (!isExist) {
                    // Unmatched charges go to the end here, while the charge branches in
                    // onActivityResult insert at the head.
                    mChargeDatas.add(tmp);
                }
            }
            notifyDataSetChanged();
        } else {
            //即使添加的费用为空，也需要更新界面
            notifyDataSetChanged();
        }
    }

    /**
     * 添加至订单商品品列表中，如果列表中已存在，直接替换
     *
     * @param goodsDataValue
     */
    private void operateGoods(GoodsDataValue goodsDataValue) {
        // A null value returns at once, which also skips the charge merge and the refresh at the
        // end.
        if (goodsDataValue == null || mOriginGoodsList == null) {
            return;
        }

        boolean isExist = false;
        for (int i = 0; i < mOriginGoodsList.size(); i++) {
            GoodsBean goods = mOriginGoodsList.get(i);
            // Goods are matched by goodsId alone. An existing line is updated field by field and
            // the loop stops at the first match.
            if (goodsDataValue.getGoodsId() == goods.getGoodsId()) {
                isExist = true;

                // Quantities, prices, reason, notes, charges, picture, promotion rules and dates
                // are overwritten; fields not listed here, such as stock quantities, keep their
                // old values.
                goods.setBulkQty(goodsDataValue.getBulkQty());
                // The pack quantity is cast to int, so any fractional part is dropped.
                goods.setPackQty((int) goodsDataValue.getPackQty());

                goods.setGiftQty(goodsDataValue.getGiftNum());
                goods.setBulkPrice(goodsDataValue.getBulkPrice());
                goods.setPackPrice(goodsDataValue.getPackPrice());
                goods.setReasonId(goodsDataValue.getReasonId());
                goods.setReasonText(goodsDataValue.getReasonText());
                goods.setNotes(goodsDataValue.getNotes());
                // The line's charge list is replaced with the editor's; mChargeDatas is merged
                // separately by addChargeData at the end.
                goods.setChargeList(goodsDataValue.getChargeList());

                //图片地址
                goods.setPicUrl(goodsDataValue.getPicUrl());

                //促销阶梯
                goods.setPromRuleList(goodsDataValue.getPromRuleList());

                //批次与生产日期
                goods.setBprodate(goodsDataValue.getBprodate());
                goods.setEprodate(goodsDataValue.getEprodate());

                break;
            }
        }

        if (!isExist) {
            GoodsBean goodsBean = GoodsDataValue.toGoodsBean(goodsDataValue);
            // A new line starts with chargeFlag 0 and goes at the head of the list.
            goodsBean.setChargeFlag(0);
            mOriginGoodsList.add(0, goodsBean);
        }

        //保存商品带来的费用数据
        addChargeData(goodsDataValue.getChargeList());
    }



    //商品ItemView点击事件(进入明细)
    private void goToGoodDetails(GoodsBean goodsBean) {

        // Opens the goods page with fromId 2 and promotions hidden; onGoodsDetailClick builds the
        // same parameters but shows promotions.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);

        GoodDetailsPara value = new GoodDetailsPara();
        value.setGoodsId(goodsBean.getGoodsId());
        value.setStoreEid(mOrderDetailsResponse.getStoreId());
        value.setFromId(2);
        value.setShowProm(false);

        intent.putExtra("key_gooddetailsvalue", value);
        startActivity(intent);
    }

    /**
     * Releases what onCreate and the requests registered: EventBus, pending calls, the receiver,
     * the upload listener and the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销EventBus
        EventBus.getDefault().unregister(this);

        // Pending Retrofit calls are cancelled so that callbacks do not reach the destroyed
        // activity.
        if (mBaseResponseCall != null) {
            mBaseResponseCall.cancel();
        }

        if (mQueryStockResponseCall != null) {
            mQueryStockResponseCall.cancel();
        }

        if (mGoodsStockRespCall != null) {
            mGoodsStockRespCall.cancel();
        }

        if (mCheckVisitOrderRespCall != null) {
            mCheckVisitOrderRespCall.cancel();
        }

        if (mOrderDetailsResponseCall != null) {
            mOrderDetailsResponseCall.cancel();
        }

        if (dataSyncReceiver != null) {
            unregisterReceiver(dataSyncReceiver);
            // Set to null so that a second pass cannot unregister the receiver twice.
            dataSyncReceiver = null;
        }
        if(cancelEditComplete!=null){
            cancelEditComplete.cancel();
        }
        if(queryGoodsListResponseCall!=null){
            queryGoodsListResponseCall.cancel();
        }
        // Paired with addUploadStatListener in reqUploadPics.
        ChargePicUploadService.instance().removeUploadStatListener();
        // Detaches and drops the presenter so later callbacks find no view.
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

   /**
    * Returns the static value set by setUpdateDataInterface, or null if none was set.
    */
   public UpdateDataInterface getUpdateDataInterface(){
       return updateDataInterface;
   }

    /**
     * Being static, this can be called before the screen starts, and the value stays in the static
     * field until replaced.
     */
    public static void setUpdateDataInterface(UpdateDataInterface updateDataInterface) {
        ManageOrderDetailsActivity.updateDataInterface = updateDataInterface;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press finishes the activity. The event is still passed to super, so the
        // default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the order and rebuilds every list and view from it. It runs on create, after a
     * cancel, an edit completion, an approval or a cancelled edit, when the virtual goods screen
     * asks for a reload, and on a RefreshReqEvent.
     */
    public void reqOrderDetailsData(long sheetid) {
        QueryPresaleOrderDetailsRequest request = new QueryPresaleOrderDetailsRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetid);
        request.setOccureid(mOccureid);
        request.setOccureuserid(mOccuruserid);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // both unset: leave them out of the request
        if ((mOccureid + mOccuruserid) == -2) {
            // Example: -1 and -1 give -2 and both keys are dropped; -1 and 5 give 4 and both keys
            // are sent, the -1 included. Any pair summing to -2 is treated the same way.
            objectMap.remove(request.getOccureidName());
            objectMap.remove(request.getOccureuseridName());
        }
        mOrderDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance().
                create(ReportManagementService.class).queryPresaleOrderDetails(objectMap);
        Base.getInstance().showProgressDialog(this);
        mOrderDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryPresaleOrderDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> call, Response<BaseNewResponse<QueryPresaleOrderDetailsResponse>> response) {
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryPresaleOrderDetailsResponse> detailsResponse = response.body();
                    if (detailsResponse.isSuccess()) {
                        // A success response with a null result changes nothing and shows no
                        // message.
                        if (detailsResponse.getResult() != null) {
                            // The previous order object is discarded here, along with any picker
                            // choices written into it.
                            mOrderDetailsResponse = detailsResponse.getResult();
                            List<ChargeBean> chargeList = mOrderDetailsResponse.getChargeList();
                            // Charges are replaced from the response on each load, dropping local
                            // charges that were never saved.
                            mChargeDatas.clear();
                            if (chargeList != null) {
                                mChargeDatas.addAll(chargeList);
                            }

                            List<GoodsBean> goodsList = mOrderDetailsResponse.getGoodsList();
                            mOriginGoodsList.clear();
                            // The original goods list is always emptied first. A null or empty
                            // list from the server leaves it empty.
                            if (goodsList != null && goodsList.size() > 0) {
                                mOriginGoodsList.addAll(goodsList);
                            }

                            List<ReqPromBean> promList = mOrderDetailsResponse.getPromlist();
                            // The single-item list and the combination rule and goods lists are
                            // cleared before setPromData refills them, so a refresh does not leave
                            // duplicates. mComPromList is not cleared here.
                            mSinglePromList.clear();
                            mAllComPromRuleList.clear();
                            mAllComPromGoodsList.clear();
                            // Virtual goods are refilled too, which brings back entries removed by
                            // the broadcast.
                            mVirtualGoodsList.clear();
                            if(mOrderDetailsResponse.getVgoodslist() != null) {
                                mVirtualGoodsList.addAll(mOrderDetailsResponse.getVgoodslist());
                            }
                            // Promotions are applied after mOriginGoodsList is refilled, because
                            // setPromData attaches rules to those goods lines. The order of
                            // setPromData, initData and notifyDataSetChanged must stay as it is.
                            setPromData(promList);
                            initData();
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, detailsResponse.getRetMsg(), 2000);
                    }
                } else {
                    // An HTTP failure or an empty body shows the HTTP status message as a toast.
                    ToastShow.showToast(ManageOrderDetailsActivity.this, response.message(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 设置促销活动
     */
    private void setPromData(List<ReqPromBean> promList) {
        // mComPromList is cleared here rather than by the callers; this runs from a detail load
        // and from onPromSuccess.
        mComPromList.clear();
        if (promList != null && promList.size() > 0) {
            for (ReqPromBean promBean : promList) {
                List<Long> proGoodsList = promBean.getGoodslist();
                if (proGoodsList != null && proGoodsList.size() > 0) {
                    // goodstype 1 marks a single-item promotion and 2 marks a combination. A
                    // promotion with an empty or null goods list, or with any other goodstype, is
                    // skipped.
                    if (promBean.getGoodstype() == 1) {
                        //单品促销商品合并
                        if (getEditableStatus()) {//可编辑时
                            // Only editable orders keep copies of the promotions for the goods
                            // editor; rules are attached to the goods lines below either way.
                            mSinglePromList.add(PromBean.copyFrom(promBean));
                        }
                        // Each promoted goodsid attaches the promotion's rules to the first
                        // matching original goods line only, because of the break.
                        for (long goodsid : proGoodsList) {
                            for (GoodsBean goodsBean : mOriginGoodsList) {
                                if (goodsid == goodsBean.getGoodsId()) {
                                    List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
                                    if (ruleBeanList != null) {
                                        List<PromRuleBean> ruleList = goodsBean.getPromRuleList();
                                        // A goods line may not yet have a rule list; in that case
                                        // a new list is created and set back on the line.
                                        if (ruleList == null) {
                                            ruleList = new ArrayList<>();
                                        }
                                        // The rules are stamped with proid and goodsid before they
                                        // are attached. The same rule objects are reused for every
                                        // goods line that matches, so the last goodsid written is
                                        // the one they end up carrying.
                                        for (PromRuleBean ruleBean : ruleBeanList) {
                                            ruleBean.setProid(promBean.getProid());
                                            ruleBean.setGoodsid(goodsid);
                                        }
                                        ruleList.addAll(ruleBeanList);
                                        goodsBean.setPromRuleList(ruleList);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (promBean.getGoodstype() == 2) {
                        //组合商品促销
                        if (getEditableStatus()) {//可编辑时
                            PromBean comPromBean = PromBean.copyFrom(promBean);
                            mComPromList.add(comPromBean);
                        }

                        List<PromRuleBean> promRuleList = promBean.getDiscrules();//获取套内规则
                        if (promRuleList != null) {
                            // For a combination, every rule takes the promotion's proid and rebate
                            // flag. One PromGoodsBean is added for each pair of rule and goods.
                            // For example, 2 rules and 3 goods add 6 entries to
                            // mAllComPromGoodsList.
                            for (PromRuleBean promRuleBean : promRuleList) {
                                promRuleBean.setProid(promBean.getProid());
                                promRuleBean.setRebateflag(promBean.getRebateflag());

                                for (Long goodsId : proGoodsList) {
                                    PromGoodsBean promGoodsBean = new PromGoodsBean();
                                    promGoodsBean.setGoodsid(goodsId);
                                    promGoodsBean.setProid(promBean.getProid());
                                    promGoodsBean.setDiscid(promRuleBean.getDiscid());
                                    mAllComPromGoodsList.add(promGoodsBean);
                                }
                            }
                            // The rules are appended only after each has been stamped with the
                            // promotion's proid and rebate flag.
                            mAllComPromRuleList.addAll(promRuleList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills each charge's goods name, units, spec, barcode and pack quantity from the server for
     * the current warehouse, then refreshes. It is reached when the virtual goods screen returns a
     * charge list.
     */
    private void queryGoodsInfo() {//查询商品信息
        // Gift lines are enriched with goods details in a single request. When there are no gifts,
        // the views are refreshed straight away without a network call.
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            FillGoodsInfoRequest request = new FillGoodsInfoRequest();
            // The warehouse sent is mStockId.
            request.setStockid(mStockId);
            String goods = "";
            // The goods ids are joined with commas and no trailing separator. For example, ids 11,
            // 12 and 13 become "11,12,13".
            for (int i = 0; i < mChargeDatas.size(); i++) {
                if (i == 0) {
                    goods = String.valueOf(mChargeDatas.get(i).getGoodsId()).trim();
                } else {
                    goods = goods + "," + String.valueOf(mChargeDatas.get(i).getGoodsId()).trim();
                }
            }
            request.setGoodsids(String.valueOf(goods));

            Base.getInstance().showProgressDialog(ManageOrderDetailsActivity.this);
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            queryGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().
                    create(MyCustomerService.class).queryGoodsList(objectMap);
            queryGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<FillGoodsInfoBean>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Response<BaseNewResponse<List<FillGoodsInfoBean>>> response) {
                    Base.getInstance().closeProgressDialog();
                    // A non-successful HTTP response closes the progress dialog but shows no
                    // message and does not refresh the views.
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<FillGoodsInfoBean>> queryGoodsListResponse = response.body();
                        if (queryGoodsListResponse != null && queryGoodsListResponse.isSuccess()) {
                            List<FillGoodsInfoBean> goodsInfoBeans = queryGoodsListResponse.getResult();
                            if (goodsInfoBeans != null) {
                                for (int i = 0; i < goodsInfoBeans.size(); i++) {
                                    FillGoodsInfoBean fillGoodsInfoBean = goodsInfoBeans.get(i);
                                    // Every gift line with the same goodsId receives the name,
                                    // units, spec, barcode and pack quantity, so duplicate gifts
                                    // are all filled in.
                                    for (int j = 0; j < mChargeDatas.size(); j++) {
                                        ChargeBean chargeBean = mChargeDatas.get(j);
                                        if (chargeBean.getGoodsId() == fillGoodsInfoBean.getGoodsid()) {
                                            chargeBean.setGoodsName(fillGoodsInfoBean.getGoodsname());
                                            chargeBean.setPackUnit(fillGoodsInfoBean.getPackunit());
                                            chargeBean.setBulkUnit(fillGoodsInfoBean.getBulkunit());
                                            chargeBean.setSpec(fillGoodsInfoBean.getSpec());
                                            chargeBean.setBarCode(fillGoodsInfoBean.getBarcode());
                                            chargeBean.setPackUnitQty(fillGoodsInfoBean.getPackunitqty());
                                        }
                                    }
                                }
                            }

                            // The refresh runs even when the result list is null, as long as the
                            // response itself succeeded.
                            notifyDataSetChanged();
                        } else {
                            ToastShow.showToast(ManageOrderDetailsActivity.this, (queryGoodsListResponse != null) ? queryGoodsListResponse.getRetMsg() : "查询商品失败！", 2000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }



    /**
     * Returns null when the response is null. Otherwise it copies the header fields and the goods
     * list from the response into a local bean.
     */
    private LocalOrderDetailsBean convertLocalBean(QueryPresaleOrderDetailsResponse detailsResponse,int dataType) {
        LocalOrderDetailsBean lodb =null;
        if(detailsResponse!=null){
            lodb =new LocalOrderDetailsBean();
            lodb.setVenderId(detailsResponse.getVenderId());
            lodb.setSource(detailsResponse.getSource());
            lodb.setSheetId(detailsResponse.getSheetId());
            lodb.setStatus(detailsResponse.getStatus());
            lodb.setDeliveryDate(detailsResponse.getDeliveryDate());
            lodb.setCreateDate(detailsResponse.getCreateDate());
            lodb.setOperator(detailsResponse.getOperator());
            lodb.setOperatorTele(detailsResponse.getOperatorTele());
            lodb.setPayValue(detailsResponse.getPayValue());
            lodb.setDiscValue(detailsResponse.getDiscValue());
            lodb.setGoodsNum(detailsResponse.getGoodsNum());
            lodb.setStoreId(detailsResponse.getStoreId());
            lodb.setStoreName(detailsResponse.getStoreName());
            lodb.setManager(detailsResponse.getManager());
            lodb.setManagerMoblie(detailsResponse.getManagerMobile());
            lodb.setAddress(detailsResponse.getAddress());
            lodb.setNote(detailsResponse.getNotes());

            lodb.setAgentId(detailsResponse.getAgentId());
            lodb.setAgentName(detailsResponse.getAgentName());
            lodb.setRefSheetId(detailsResponse.getRefSheetId());
            lodb.setPayFlag(detailsResponse.getPayFlag());
            lodb.setPayMoney(detailsResponse.getPayMoney());
            lodb.setAgentStatus(detailsResponse.getAgentStatus());
            lodb.setAgentMode(detailsResponse.getAgentMode());
            lodb.setDefAgentId(detailsResponse.getDefAgentId());
            lodb.setDefAgentName(detailsResponse.getDefAgentName());
            // The goods list is the response's own list, so local edits to mOriginGoodsList are
            // not in it; the print path passes mNewGoodsList to PrintBill separately.
            lodb.setGoodsList(detailsResponse.getGoodsList());

        }
        return lodb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 6 is the permission request for calling the vendor. If permission is
        // denied, a dialog offers to open the app settings, and choice 0 opens them.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToVender();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(ManageOrderDetailsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void sendBroadcast() {
        // This is an implicit broadcast with the action "refresh_order", so that order lists
        // listening for it can reload.
        sendBroadcast(new Intent("refresh_order"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent reqEvent) {
        // A refresh event reloads the details only once a sheet id has been set; 0 means no sheet
        // is loaded.
        if (reqEvent != null && reqEvent.isRefresh() && _sheetId != 0) {
            reqOrderDetailsData(_sheetId);
        }
    }

    /**
     * Removes a row and everything tied to it: the goods lines or charges behind it, all charges
     * with its goods id, combination promotions containing it and its cache rows, then refreshes.
     */
    @Override
    public void onDelGoodsClick(GoodsBean goodsBean, int type) {
        // Deletion only runs for a non-null item while the edited list still has entries.
        // mNewGoodsList loses the item by equality, and the source lists are then trimmed, so the
        // next refresh does not bring the item back.
        if(goodsBean != null && mNewGoodsList != null && mNewGoodsList.size() > 0){
            mNewGoodsList.remove(goodsBean);
            if(goodsBean.getChargeFlag() == 0){//商品
                // A line with no promotion sheet (promSheetId 0), or a call with type 0, removes
                // only the last matching goods line, scanning from the end. Otherwise every line
                // that shares the promotion sheet id is removed, so all goods of that promotion
                // leave together.
                if(goodsBean.getPromSheetId() == 0 || type == 0){
                    int size = mOriginGoodsList.size() - 1;
                    for (int i = size;i>=0;i--){
                        GoodsBean goodsData = mOriginGoodsList.get(i);
                        // Example: three lines with goods id 8 at indexes 0, 2 and 4; only index 4
                        // is removed.
                        if(goodsBean.getGoodsId() == goodsData.getGoodsId()){
                            mOriginGoodsList.remove(goodsData);
                            break;
                        }
                    }
                }else{//促销品
                    // The scan runs backwards, so removing a line does not shift the entries still
                    // to be checked. For example, with 3 lines at indexes 2, 1 and 0, removing
                    // index 2 leaves indexes 1 and 0 where they were.
                    int size = mOriginGoodsList.size() - 1;
                    for (int i = size;i>=0;i--){
                        GoodsBean goodsData = mOriginGoodsList.get(i);
                        // Example: promSheetId 11 on the lines at indexes 1 and 3; both are
                        // removed, whatever their goods ids.
                        if(goodsBean.getPromSheetId() == goodsData.getPromSheetId()){
                            mOriginGoodsList.remove(goodsData);
                        }
                    }
                }
            }else{//搭赠
                // For a gift line (chargeFlag not 0), only the gift entries attached to that line
                // are removed from mChargeDatas, and mOriginGoodsList is left unchanged.
                List<ChargeBean> chargeList = goodsBean.getChargeList();
                if (chargeList != null && chargeList.size() > 0) {
                    for (ChargeBean chargeBean : chargeList) {
                        mChargeDatas.remove(chargeBean);
                    }
                }

            }

            // Whatever branch ran above, every gift line whose goodsId equals the deleted item's
            // goodsId is also removed from mChargeDatas. The iterator is needed because calling
            // remove on the list inside a for-each loop would throw
            // ConcurrentModificationException.
            Iterator<ChargeBean> chargeIterator = mChargeDatas.iterator();
            while(chargeIterator.hasNext()){
                ChargeBean chargeBean = chargeIterator.next();
                if(chargeBean.getGoodsId() == goodsBean.getGoodsId()){
                    chargeIterator.remove();
                }
            }


            // A combination promotion whose goods include the deleted item is dropped from
            // mComPromList, together with every rule in mAllComPromRuleList that carries the same
            // proid, so that no rule stays behind once its promotion is gone.
            Iterator<PromBean> promIterator = mComPromList.iterator();
            while(promIterator.hasNext()){
                PromBean promBean = promIterator.next();
                List<GoodsBean> goodslist = promBean.getGoodslist();
                for(int i = 0;i<goodslist.size();i++){
                    final GoodsBean promGoods = goodslist.get(i);
                    if(promGoods.getGoodsId()==goodsBean.getGoodsId()){
                        final long proid = promBean.getProid();
                        Iterator<PromRuleBean> promRuleBeanIterator = mAllComPromRuleList.iterator();
                        while(promRuleBeanIterator.hasNext()){
                            PromRuleBean ruleBean = promRuleBeanIterator.next();
                            if(ruleBean.getProid() == proid){
                                promRuleBeanIterator.remove();
                            }
                        }
                        promIterator.remove();
                    }
                }
            }
            // The cache for this goodsId is cleared before the views are refreshed.
            deleteCache(goodsBean.getGoodsId());
            notifyDataSetChanged();
        }
    }


    /**
     * Opens the goods editor for a tapped row with the goods' own charges, promotions and
     * combination data; the result returns under REQ_CODE_GOOGS_EDIT and is merged by
     * operateGoods.
     */
    @Override
    public void onItemClick(int position, GoodsBean goodsBean) {
        // Position 0 is not a goods row, so clicks on it are ignored.
        if(position!=0){
            // The order is converted for the editor, and the tapped row becomes a GoodsDataValue
            // marked for order-details editing.
            OrderBean orderBean= QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
            GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean,orderBean);

            goodsData.setOrderDetails(true);//订单详情商品编辑

            //获取赠品券
            if (mChargeDatas.size()>0){
                // Only the charges for this goods id are handed over; with no charges at all the
                // value keeps whatever toGoodsDataValue gave it.
                goodsData.setChargeList(ChargeBean.getChargeListByGoodsId(mChargeDatas,goodsData.getGoodsId()));
            }

            // Single and combination promotions touching this goods are filtered from the
            // in-memory lists, which setPromData fills only for editable orders.
            List<PromBean> singlePromList= PromBean.getPromBeanByGoodsId(mSinglePromList,goodsData.getGoodsId());
            List<PromBean> comPromList= PromBean.getPromBeanByGoodsId(mComPromList,goodsData.getGoodsId());
            List<PromRuleBean> comPromRuleList = new ArrayList<>();//该商品及该商品参与的组合促销对应的规则数据

            //该商品参与的组合促销对应的商品数据
            List<PromGoodsBean> comPromGoodsList = new ArrayList<>();
            // For every combo promotion this goods takes part in, collect that promotion's rules
            // and all of its member goods, matched on both proid and discid; a goods listed in
            // several combos adds the rules and members of each.
            for(PromGoodsBean tmpGoodsBean:mAllComPromGoodsList) {
                if(tmpGoodsBean.getGoodsid() == goodsBean.getGoodsId()) {

                    for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                        if (promRuleBean.getProid() == tmpGoodsBean.getProid() &&
                                promRuleBean.getDiscid() == tmpGoodsBean.getDiscid()) {
                            comPromRuleList.add(promRuleBean);
                        }
                    }

                    for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                        if (tmpGoodsBean.getProid() == promGoodsBean.getProid() &&
                                tmpGoodsBean.getDiscid() == promGoodsBean.getDiscid()) {
                            comPromGoodsList.add(promGoodsBean);
                        }
                    }
                }
            }
            // Null when the order has no virtual goods or none matches this item's vgoodsid.
            VirtualGoodsBean virtualGoodsBean = getVgoodsBean(goodsData);
            // Safepercent is copied from the order; unlike the add path, the custom date range is
            // not passed here.
            goodsData.setSafepercent(mOrderDetailsResponse.getSafepercent());
            // The original goods list goes along so the edit screen can compare against unedited
            // quantities; the result comes back with request code 2.
            ReportOrderGoodsEditActivity.startForResult(this, goodsData,
                    orderBean, singlePromList, comPromList,comPromRuleList,
                    comPromGoodsList,mOriginGoodsList,true, virtualGoodsBean,getEditableStatus(), REQ_CODE_GOOGS_EDIT);
        }
    }

    /**
     * Returns the virtual goods whose id equals the item's vgoodsid, or null on no match or an
     * empty list.
     */
    private VirtualGoodsBean getVgoodsBean(GoodsDataValue goodsDataValue) {
        VirtualGoodsBean bean = null;
        boolean match = false;
        if(mVirtualGoodsList == null || mVirtualGoodsList.size() == 0){
            return bean;
        }else {
            for(int i = 0; i < mVirtualGoodsList.size(); i++){
                bean = mVirtualGoodsList.get(i);
                // Matches by comparing the virtual goods' goodsId with the value's vgoodsid; the
                // first match wins.
                if(bean.getGoodsId() == goodsDataValue.getVgoodsid()){
                    match = true;
                    break;
                }
            }
            if(match){
                return bean;
            }else{
                return null;
            }
        }
    }

    @Override
    public void onGoodsDetailClick(GoodsBean goodsBean) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        // The order's store id is sent as the store eid.
        gdp.setStoreEid(mOrderDetailsResponse.getStoreId());
        // From id 2 marks the goods page as opened from order details.
        gdp.setFromId(2);  //详情状态

        gdp.setShowProm(true);
        intent.putExtra("key_gooddetailsvalue",gdp);
        startActivity(intent);
    }

    /**
     * 获取商品编辑状态
     */
    @Override
    public int checkEditStatus(GoodsBean goodsBean) {
        // A charge-flagged item is judged only by its gift coupons; the first coupon whose id and
        // goods id match an original coupon decides the result, and a differing quantity means
        // modified.
        if (goodsBean.getChargeFlag()==1){
            //对比原始的赠品券
            List<ChargeBean> chargeList=goodsBean.getChargeList();
            if (chargeList.size()>0){
                for (ChargeBean charge:chargeList){
                    if (mChargeDatas.size()>0){
                        for (ChargeBean originCharge:mChargeDatas){
                            if (charge.getChargeId()==originCharge.getChargeId() && charge.getGoodsId()==originCharge.getGoodsId()){
                                if (charge.getChargeQty()!=originCharge.getChargeQty()){
                                    return GoodsBean.EDIT_TYPE_MODIFY;
                                }else {
                                    return GoodsBean.EDIT_TYPE_NORMAL;
                                }
                            }
                        }
                    }else {
                        // No original coupons were loaded, so any coupon on this item counts as
                        // newly added.
                        return GoodsBean.EDIT_TYPE_NEW;
                    }
                }
            }else {
                // The item now has no coupons; if any original coupon belonged to this goods id it
                // was removed, which counts as modified.
                if (mChargeDatas.size()>0){
                    for (ChargeBean originCharge:mChargeDatas){
                        if (chargeList.size()>0){
                            for (ChargeBean charge:chargeList){
                                if (charge.getChargeId()==originCharge.getChargeId() && charge.getGoodsId()==originCharge.getGoodsId()){
                                    if (charge.getChargeQty()!=originCharge.getChargeQty()){
                                        return GoodsBean.EDIT_TYPE_MODIFY;
                                    }else {
                                        return GoodsBean.EDIT_TYPE_NORMAL;
                                    }
                                }
                            }
                        }else {
                            if (goodsBean.getGoodsId()==originCharge.getGoodsId()){
                                return GoodsBean.EDIT_TYPE_MODIFY;
                            }
                        }
                    }
                }else {
                    // Neither the item nor the order had coupons, so nothing changed.
                    return GoodsBean.EDIT_TYPE_NORMAL;
                }
                // Reached when originals exist but none belong to this goods id; this still
                // reports modified.
                return GoodsBean.EDIT_TYPE_MODIFY;
            }
        }else {
            //对比原始的商品
            for (GoodsBean originGoods: mOriginGoodsList){
                // Example: original pack 2, bulk 0, gift 0 and current 2, 0, 0 give normal; a
                // current pack of 3 gives modified. The first original line with the same goods id
                // decides.
                if (goodsBean.getGoodsId()==originGoods.getGoodsId()){

                    //修改后与之前的数量一致，则为正常状态，数量不一致，则为修改状态
                    if (goodsBean.getPackQty()==originGoods.getPackQty() && goodsBean.getBulkQty()==originGoods.getBulkQty() && goodsBean.getGiftQty()==originGoods.getGiftQty()){
                        return GoodsBean.EDIT_TYPE_NORMAL;
                    }else {
                        return GoodsBean.EDIT_TYPE_MODIFY;
                    }

                }else {
                    continue;
                }
            }
        }

        // Reached when a goods row has no original line with its id, or when a charge row's
        // coupons match no original coupon.
        return GoodsBean.EDIT_TYPE_NEW;
    }


    /**
     * 获取订单可编辑状态
     */
    @Override
    public boolean getEditableStatus() {
        // Re-evaluated on every call from the current allowedit, rights and loaded order, so it
        // follows the latest reload.
        boolean editable = true;
        // An explicit allowedit of 1 only permits editing while the order status is 0; with any
        // other status it falls through to the permission check below rather than to the allowedit
        // 0 branch.
        if (allowedit == 1 && mOrderDetailsResponse.getStatus() == 0) {
            editable = true;
        } else if (allowedit == 0) {
            editable = false;
        } else {

            // With allowedit unset (-1), editing needs the permission, order status 0, and a
            // process status of -1, 0 or 3.
            if (getEditablePermission()){
                // Example: with the edit right, status 0 and processstatus 2, editing is refused;
                // processstatus 3 allows it.
                if ( mOrderDetailsResponse.getStatus() == 0 ) {
                    if ( mOrderDetailsResponse.getProcessstatus() == -1 ||  mOrderDetailsResponse.getProcessstatus() == 0
                            || mOrderDetailsResponse.getProcessstatus() == 3){
                        editable = true;
                    }else {
                        editable = false;
                    }
                }else {
                    editable = false;
                }
            }else {
                editable = false;
            }
        }

        return editable;
    }

    @Override
    public boolean getGiftEditableStatus() {
        // Always returns false, whatever the order state.
        return false;
    }

    /**
     * Removes all cached data for one goods in this sheet: the detail row, its coupons, its
     * promotion rules and every combo promotion it belongs to. Nothing else is removed when the
     * detail delete fails.
     */
    private void deleteCache(int goodsId) {

        OrderDetailCacheBean cacheBean=new OrderDetailCacheBean();
        cacheBean.setGoodsId(goodsId);
        cacheBean.setSheetId(_sheetId);

        //删除详情缓存
        boolean result=mOrderCacheHelper.deleteOrderDetailCache(cacheBean);
        // mOrderCacheHelper is created in initData, so this needs an order to have loaded first.
        if (result){
            //删除赠品券缓存
            List<ChargeBean> chargeList=mChargeCacheHelper.getChargeCacheList(_sheetId);

            // The sheet's cached charges are scanned, and only those for this goods id are
            // removed.
            for (int i=0;i<chargeList.size();i++){
                ChargeBean chargeBean=chargeList.get(i);
                if (chargeBean.getGoodsId()==goodsId){
                    mChargeCacheHelper.deleteChargeCache(chargeBean);
                }
            }

            //删除商品参与的促销
            mPromCacheHelper.deletePromRuleCache(_sheetId,goodsId);

            //删除组合促销缓存
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(_sheetId,goodsId);
            if(cacheGoodsList != null && cacheGoodsList.size() > 0) {

                // Each combination this goods belongs to loses its cached rules and goods rows,
                // selected by proid and discid.
                for(PromGoodsBean promGoodsBean : cacheGoodsList) {
                    mPromCacheHelper.deletePromRuleCache(_sheetId, promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                    mPromCacheHelper.deletePromGoodsCache(_sheetId,promGoodsBean.getProid(), promGoodsBean.getDiscid());
                }
            }
        }
    }

    /**
     * Shows the combined combo gift and discount; resets comDiscMoney to 0 when there are no combo
     * rules so a stale amount is not kept.
     */
    private void showComDiscount() {
        if(this.mAllComPromRuleList != null && this.mAllComPromRuleList.size() > 0) {
            mPromView.setVisibility(View.VISIBLE);
            // Index 0 and 1 are the gift counts shown as pieces and units, index 2 is the discount
            // amount in yuan.
            double[] discount = PromRuleBean.getComRuleFromCache(this.mAllComPromRuleList);
            // The gift line is hidden only when both gift counts are zero, e.g. 0 and 2 still
            // shows it.
            if(discount[0] + discount[1] > 0) {
                comGiftNumber.setVisibility(View.VISIBLE);
                // The counts are doubles and print with a decimal part, e.g. 1 and 2 show "组合赠送:
                // 1.0件2.0个".
                comGiftNumber.setText(SpannableStringUtils.getStyleString("组合赠送: " + discount[0] + "件" + discount[1] + "个"));
            } else{
                comGiftNumber.setVisibility(View.GONE);
            }

            // comDiscMoney is set before the visibility check, so a zero or negative discount
            // still replaces the old value.
            this.comDiscMoney = discount[2];
            if(comDiscMoney > 0) {
                comGiscountMoney.setVisibility(View.VISIBLE);
                comGiscountMoney.setText(SpannableStringUtils.getStyleString("组合优惠: " + FormatUtil.formatSum(comDiscMoney) + "元"));
            } else{
                comGiscountMoney.setVisibility(View.GONE);
            }
        }else{
            comDiscMoney = 0;
            mPromView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> paraDtos) {

        Base.getInstance().closeProgressDialog();
        // The code tells which dictionary was queried; on each, the entry equal to the order's
        // current value is preselected before the dialog opens.
        switch (code){
            // Each case refills its list, preselects the entry whose paraVal equals the order's
            // current id, then calls the show method again, which now finds a non-empty list.
            // Other codes only close the dialog.
            case 2001: // 销售部门
                // An empty or null result shows a toast and opens no dialog.
                if (paraDtos!=null&&paraDtos.size()>0){
                    this.mSalesDepartmentList.clear();
                    this.mSalesDepartmentList.addAll(paraDtos);

                    for(QueryParaListResponse.ParaDto paraDto : this.mSalesDepartmentList) {
                        if(paraDto.getParaVal() == this.mOrderDetailsResponse.getDeptid()) {
                            paraDto.setSelected(true);
                        }
                    }

                    showSalesDepartmentDialog();
                }else {
                    Toast.makeText(this,"未查询到销售部门，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2002: // 销售类型
                if (paraDtos!=null&&paraDtos.size()>0){
                    this.mSalesTypeList.clear();
                    this.mSalesTypeList.addAll(paraDtos);
                    for(QueryParaListResponse.ParaDto paraDto : this.mSalesTypeList) {
                        if(paraDto.getParaVal() == this.mOrderDetailsResponse.getSaletype()) {
                            paraDto.setSelected(true);
                        }
                    }
                    showSalesTypeDialog();
                }else {
                    Toast.makeText(this,"未查询到销售类型，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006: // 物流类型
                if (paraDtos!=null&&paraDtos.size()>0){
                    this.mLogisticsTypeList.clear();
                    this.mLogisticsTypeList.addAll(paraDtos);

                    for(QueryParaListResponse.ParaDto paraDto : this.mLogisticsTypeList) {
                        if(paraDto.getParaVal() == this.mOrderDetailsResponse.getSendtype()) {
                            paraDto.setSelected(true);
                        }
                    }

                    showLogisticsTypeDialog();
                }else {
                    Toast.makeText(this,"未查询到物流类型，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ManageOrderDetailsActivity.this, message, 2000);
    }


    /**
     * Replaces all promotion data with the server's current promotions for the goods and warehouse
     * sent by reLoadProm.
     */
    @Override
    public void onPromSuccess(GoodsPromsListResponse promotionListResponseBean) {
        Base.getInstance().closeProgressDialog();
        // A null response leaves the previous promotion lists untouched.
        if (promotionListResponseBean!=null) {
            // A null result still clears the promotion lists and goods rules below, but then skips
            // setPromData and the refresh, so the labels keep their old totals until the next
            // refresh.
            GoodsPromsListResponse.PromListBean goodsProms = promotionListResponseBean.getResult();

            // Old single and combo data are cleared, and rule lists on the original goods reset,
            // before new data is applied so stale promotions do not linger.
            this.mSinglePromList.clear();
            this.mAllComPromRuleList.clear();
            this.mAllComPromGoodsList.clear();

            for(GoodsBean bean : mOriginGoodsList) {
                bean.setPromRuleList(null);
            }

            // Single and combo promotions are merged into one request list; either part may be
            // null and is then skipped.
            if (goodsProms != null) {
                List<PromBean> singlePromList = goodsProms.getSinglelist();
                List<PromBean> comPromList = goodsProms.getCombolist();


                List<ReqPromBean> allPromList = new ArrayList<>();

                if (singlePromList != null) {
                    for (PromBean promBean : singlePromList) {
                        allPromList.add(PromBean.toReqPromBean(promBean));
                    }
                }

                if (comPromList != null) {
                    for (PromBean promBean : comPromList) {
                        allPromList.add(PromBean.toReqPromBean(promBean));
                    }
                }

                // setPromData also clears mComPromList and attaches rules to mOriginGoodsList; the
                // refresh then redraws the rows and totals.
                setPromData(allPromList);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPromFild(String message) {
        // Only the dialog is closed; the earlier promotion data stays and no message is shown.
        Base.getInstance().closeProgressDialog();
    }

    /**
     * Copies credit figures from the quota result into the session's map bean and sets its
     * showcredit flag from the user's credit check mode.
     */
    @Override
    public void onQuotaSuccess(BaseNewResponse<QuotaBean> response) {
        Base.getInstance().closeProgressDialog();
        QuotaBean resp=response.getResult();
        // A null result is treated as a failure and shows the server message.
        if (resp!=null){
            MapBean map= Session.instance().getMapBean();
            // The session's map bean is updated in place, so later readers of
            // Session.instance().getMapBean() see the new credit figures.
            map.setSurplusvalue(resp.getSurplusvalue());
            map.setCreditvalue(resp.getCreditvalue());
            map.setRecvalue(resp.getRecvalue());
            map.setPrerecvalue(resp.getPrerecvalue());

            User user=Session.instance().getUser();
            // Credit check 0 always hides credit; 1 and 2 follow the server's showcredit flag;
            // other values leave the flag unchanged.
            switch (user.getCreditcheck()){
                case 0:
                    map.setShowcredit(0);
                    break;
                case 1:
                case 2:
                    if (resp.getShowcredit()==0){
                        map.setShowcredit(0);
                    }else {
                        map.setShowcredit(1);
                    }
                    break;
            }

        }else {
            onQuotaFild(response.getRetMsg());
        }
    }
    @Override
    public void onQuotaFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ManageOrderDetailsActivity.this,message,2000);
    }
    
}
