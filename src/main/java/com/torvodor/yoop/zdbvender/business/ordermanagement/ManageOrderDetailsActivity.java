/*
 * Shows one sales order, fetched by sheet id, and lets the user edit, audit, cancel, reorder,
 * confirm receipt or collect payment for it. onCreate reads the intent extras and starts
 * seachOrderDetailsData. Each successful detail reply replaces _odb and reruns initData, which
 * fills the list header, builds a fresh ManageOrderDetailsAdapter, chains the store-info and quota
 * lookups, and ends in setBottomView to choose the bottom buttons. The dialogs, the adapter and
 * the goods-edit result change _odb in place, and getRequest and convertLocalBean read it back
 * when a request is built. Submits send Constant.IMEI plus Constant.CURRENT_TIME as a
 * repeat-submit key, and each reply handler either keeps that key or renews it.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.ManageOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QuerySettleResponse;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.VisitOrderReceiveConfirmReq;
import com.torvodor.yoop.zdbvender.business.response.CheckVisitOrderTipResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import android.widget.Toast;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;
import android.net.Uri;
import com.google.gson.Gson;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.choosegoods.ChooseGoodsAct;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import java.util.Map;
import retrofit2.Response;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import retrofit2.Callback;
import android.app.Dialog;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.request.CancelVsaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderTipRequest;
import com.torvodor.yoop.zdbvender.business.request.ISSupportRPRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryAgentListRequest;
import com.torvodor.yoop.zdbvender.common.dialog.FilterBaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterDialogEntity;
import com.torvodor.yoop.zdbvender.common.dialog.RetailerFilterDialog;
import java.text.DecimalFormat;
import android.text.SpannableStringBuilder;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import android.view.KeyEvent;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.business.request.QueryVisitOrderDetailsRequest;
import java.util.Iterator;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情 / 订单审核页面
 */
public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {

    /**
     * Header bar bound by ButterKnife. Its title starts from the intent status in initUi, and
     * later initData and the checkOrder replies switch it between 订单审核 and 订单详情.
     */
    @BindView(R.id.header)
    NewHeader mHeader;
    /**
     * Created in receiveData only when the intent carries extras, and detached and nulled in
     * onDestroy. Dictionary and quota lookups go through it and come back through
     * onDictionarySuccess, onDictionaryFild, onQuotaSuccess and onQuotaFild on this activity.
     */
    private CommonPresenter mCommonPresenter;


    /**
     * Used as the log tag in showAgentData and as the "from" extra that doAgainOrder passes to
     * GuestsOrderActivity.
     */
    private String TAG = "ManageOrderDetailsActivity";

    /**
     * 订单详情ListView
     **/
    @BindView(R.id.orderdetails_listview)
    ExpandableListView orderdetails_listview;
    /**
     * 订单详情ListAdapter
     **/
    private ManageOrderDetailsAdapter _adapter;
    /**
     * Latest order detail reply, null until the first reply arrives. Every reload replaces it
     * wholesale. The pickers, the adapter, the stock refresh and dealEditGoodsData mutate it in
     * place, so edits not yet submitted are dropped when the page reloads.
     */
    private QueryVisitOrderDetailsResponse _odb;
    /**
     * 返还鼓励（已用）
     **/
    private TextView tv_redpack_amount;

    /**
     * 门店
     **/
    private TextView text_storeName;
    /**
     * 返鼓券
     **/
    private LinearLayout ll_redpack_data_layout;
    /**
     * 门店负责人
     **/
    private TextView text_manager;
    /**
     * 门店负责人电话
     **/
    private TextView text_managerMoblie;
    /**
     * Dial icon. initData shows it only when getManagerMoblie() is not blank, and a tap goes
     * through the CALL_PHONE permission check before makeCallToVender.
     */
    private ImageView iv_call_manager;
    /**
     * Chat icon. initData shows it only when getQQ() is not blank, and a tap opens that contact in
     * the chat app if its package is installed.
     */
    private ImageView iv_qq_manager;

    /**
     * 门店地址
     **/
    private TextView text_address;
    /**
     * 选择门店自提
     **/
    private LinearLayout ll_order_detail_choose_stock;

    /**
     * Stock picker text, shown only when the order is editable. It starts as the order's stock
     * name, and showWareHouseDailog overwrites it.
     */
    private TextView tv_order_detail_choose_stock;

    /**
     * 门店自提信息布局
     **/
    private LinearLayout ll_order_detail_stock_data;
    /**
     * Read-only stock name, shown when the order is not editable and the order has a stock name.
     */
    private TextView tv_order_detail_stock;
    /**
     * 订单状态
     **/
    private TextView text_status;
    /**
     * Filled from OrderCycleCodeBean.getCycleCodeText, built from the cycle code, the cycle name
     * and the account period.
     */
    private TextView mCycleCodeText;
    /**
     * 备注
     **/
    private TextView text_note;
    /**
     * 设置分割线
     **/
    private View orderdetails_line_four;
    /**
     * 打印机小图标
     **/
    private ImageView pic_print;
    /**
     * 付款状态
     **/
    private TextView text_payFlag;
    /**
     * Payment tag that initData shows only when getPayMoney() is above 0.
     */
    private TextView mNewPayFlag;
    /**
     * 下单次数
     **/
    private TextView text_paid;
    private RelativeLayout rellayout_paid;
    /**
     * 明细
     **/
    private TextView text_paydetail;
    /**
     * 赊账
     **/
    private TextView text_nopay;
    private RelativeLayout rellayout_nopay;
    /**
     * 订单金额栏
     **/
    private RelativeLayout rlyt_retailer_bar;
    /**
     * 零售商名称
     **/
    private TextView txt_retailer_name;
    /**
     * 零售商编号
     **/
    private TextView txt_retailer_num_value;
    /**
     * 零售商状态
     **/
    private TextView txt_retailer_status_value;
    /**
     * 支付金额
     **/
    private TextView text_payValue;
    /**
     * 优惠信息（固定）
     **/
    private TextView text_discValue;
    /**
     * 商品信息（固定）
     **/
    private TextView text_goodsNum;
    /**
     * 主单号
     **/
    private TextView text_sheetid;
    /**
     * 订单类型
     **/
    private TextView text_type;
    /**
     * 配送要求
     **/
    private TextView text_deliveryDate;
    /**
     * 建单日期
     **/
    private TextView text_createDate;
    /**
     * 操作员
     **/
    private TextView text_operator;
    /**
     * 操做员电话
     **/
    private TextView text_operatorTele;
    /**
     * 选择经销商
     **/
    private LinearLayout rellayout_chooseagent;
    /**
     * 选择经销商分割线
     **/
    private View line_chooseagent;
    /**
     * Selected agent name. It is filled from the order, then from the agent filter dialog, and
     * emptied when that dialog returns a null list.
     */
    private TextView text_agent;

    /**
     * Discount row. initData hides it when the order discount is exactly 0.
     */
    private RelativeLayout rl_discValue;
    /**
     * Goods-count row. Its left margin is 0 when the discount row is hidden and 400 when it is
     * shown, so the two rows do not overlap.
     */
    private RelativeLayout rl_goodsName;

    /**
     * 订单状态
     **/
    private int _status = -1;
    /**
     * Status seen at the last resetReqToken call. It starts at 0, so the first call on a status-0
     * order keeps the key seeded in onCreate, and a call on any other status makes a new key.
     */
    private int mLastOrderStatus;
    /**
     * Sheet id from the "sheetId" extra. It stays 0 when there are no extras, and Event then skips
     * reloads.
     */
    private long _sheetId = 0L;


    /**
     * Attachment row, shown with a photo count only when the attachment search returns a non-null
     * bean.
     */
    private RelativeLayout rellery_appendix;
    private TextView tv_appendix;

    // 地址布局和地图布局
    private ImageView iv_map;

    /**
     * Static, so one value is shared by every instance of this activity. The static setter writes
     * it and the instance getter reads it back.
     */
    private static UpdateDataInterface updateDataInterface = null;
    //  确认收货相关
    //  (1)确认收货请求
    private VisitOrderReceiveConfirmReq mReceiveConfirmReq;
    //  (2)确认收货请求返回的BaseResponse的Call对象
    private Call<BaseNewResponse> mConfirmOrderReceiveCall;

    // 门店自提中修改之后的库存id
    private int mStockId = -1;
    // 修改前的库存id
    private int originStockId = -1;
    // 用于判断是否修改过门店自提信息
    private int isModify = 0;

    /**
     * Store detail from queryProviderDetils. The map icon ignores taps while this is null, that is
     * before the store reply arrives.
     */
    private LoadShopInfoResponse infoResponse;
    private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;
    /**
     * Last order-detail call, kept so that onDestroy can cancel it. Each reload overwrites it.
     */
    private Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> mOrderDetailsResponseCall;
    //  选择经销商
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> mAgentListResponseCall;
    /**
     * Agent list cached after the first successful query. Later taps on the agent row reuse it and
     * do not query again.
     */
    private List<QueryAgentListResponse.AngentListDto> mAgentList;
    //  (2)上次下单结算信息
    private Call<BaseNewResponse<QuerySettleResponse>> queryRecSettleCall;
    //  (3)选择经销商重新下单
    private static final int ADD_GOODS_DATA_REQUESTCODE = 1;
    /**
     * Last audit or edit-complete call from checkOrder, cancelled in onDestroy.
     */
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    /**
     * Last stock-list call, cancelled in onDestroy.
     */
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
    /**
     * Stock list cached after the first query. While it is null or empty, a tap on the stock
     * picker queries again instead of opening the dialog.
     */
    private List<QueryStockResponse.Stock> mStockList;
    //  (4)重新下单的下单商品信息
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    /**
     * Goods stock query request. initQueryStockReq builds it once with the user's eid and userId,
     * and each query overwrites the stock id and the goods id list.
     */
    private QueryGoodsStockReq mGoodsStockReq;
    //  (5)同一个经销商直接重新下单
    private Call<BaseNewResponse> mBaseResponseCall;
    /**
     * Date-range popup built once in initUi. getCustomDate shows it and sets a new listener on it
     * each time.
     */
    private DateTwoPopupWindow dateTwoPopupWindow;
    /**
     * Prepaid amount line, filled in initData as 预收金额 followed by the formatted getPayMoney().
     */
    private TextView mPrePayMoney;
    private TextView mSalesDepartment, mSaleType, mSendType;
    /**
     * Whole-order discount input. initData fills it only when the discount is above 0, its text
     * watcher recomputes the totals, and getRequest parses it. Blank or unparsable text counts as
     * 0 in both places.
     */
    private EditText mSpecialofferEdit;
    /**
     * Shows getCrmvalue() rounded half-up to 4 places when it is above 0, and is blank otherwise.
     */
    private EditText mTvPromDiscValue;
    /**
     * Delivery-date row. initData hides it when the order's safepercent is 0, and taps open
     * showSafepercentDailog only while the order is editable.
     */
    private RelativeLayout mSafepercentWrap;
    private ImageView mSafepercentRightImage;
    private TextView mSafepercentText;
    /**
     * Checked when the order's defermark is 1 and enabled only while the order is editable.
     * getRequest sends its checked state as defermark 1 or 0.
     */
    private CheckBox mDelaySendgoods;
    /**
     * Call that asks whether red-packet payment is supported, cancelled in onDestroy.
     */
    private Call<BaseNewResponse<Boolean>> mIsSupportRPResponseCall;

    /**
     * Element [1] of the default printer config, which the print tap hands to PrintBill as the
     * printer address.
     */
    private String _address;
    /**
     * Last attachment result. The appendix tap builds its photo list from it.
     */
    private AttachmentsBean attachmentsBean;
    private BluetoothPrintCFG bluetoothPrintCFG;
    /**
     * The bottom buttons carry no fixed action. Their click listeners pass their current label
     * text to buttonclick, so the labels that setBottomView writes decide what each tap does.
     */
    @BindView(R.id.orderdetails_bottom_button1)
    Button bottom_button1;
    @BindView(R.id.orderdetails_bottom_button2)
    Button bottom_button2;
    @BindView(R.id.orderdetails_bottom_button3)
    Button bottom_button3;
    @BindView(R.id.orderdetails_linlayout_bottom)
    LinearLayout linlayout_bottom;
    /**
     * Shares its label-driven dispatch with the three bottom buttons. setBottomView labels it 编辑完成
     * or 恢复编辑.
     */
    @BindView(R.id.orderdetails_bottom_button_editok)
    Button mButtonEditOk;
    /**
     * Edit-complete toggle call, cancelled in onDestroy.
     */
    private Call<BaseNewResponse> mEditCompleteChange;
    /**
     * Red-packet tip check call, cancelled in onDestroy.
     */
    private Call<BaseNewResponse<CheckVisitOrderTipResponse>> mOrderTipResponseCall;
    /**
     * Pull-to-refresh layout. A pull reloads the order, and both reply paths of
     * seachOrderDetailsData stop the spinner.
     */
    @BindView(R.id.srl_ordermanagement)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Footer total, shown only when setBottomView counts at most one visible bottom button.
     */
    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
    private RelativeLayout orderdetails_rellayout_note;
    private RelativeLayout rl_receivermomey;
    private RelativeLayout rl_waitmoney;
    /**
     * Last position picked in the agent filter dialog, handed back to the next dialog as its
     * starting selection.
     */
    private int selPos;
    private TextView tv_adjustmoney;
    private TextView tv_gotmoney;
    private TextView tv_operator_text;
    private TextView tv_order_detail_add_goods;
    private TextView tv_receivermoney;
    private TextView tv_waitmoney;
    private final int _moduleId = 910050;
    private String mBprodate = "";
    private String mEprodate = "";
    /**
     * Equals the literal string that buttonclick passes to editCompleteChange for the 恢复编辑 label.
     */
    private final String TYPE_EDITCOMPLETE_CANCEL = "canceleditcomplete";
    /**
     * Sent by getRequest as creditsaveflag; the comment there reads 1 as force save and 0 as check
     * first. buttonclick resets it to 0 on every audit or edit-complete tap, and it becomes 1 only
     * when the user confirms a stock or credit warning.
     */
    private int mCreditsaveflag = 0;
    /**
     * Dictionary lists, filled by onDictionarySuccess. While a list is empty, tapping its field
     * fetches the dictionary, and the reply reopens the dialog.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    // 安全百分比选项
    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();
    // 是否可以改单
    private int allowedit = -1;
    /**
     * Both default to -1. When mOccureid and mOccuruserid add up to -2, seachOrderDetailsData
     * drops both fields from the request.
     */
    private int mOccureid = -1;
    private long mOccuruserid = -1L;


    /**
     * Startup order matters: receiveData sets _status, which initUi reads for the title, and
     * initUi creates the header views that initListener attaches to. The detail request starts
     * inside receiveData, but its reply arrives later on the main thread, after all three steps
     * have run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_ordermanagement_orderdetails);
        ButterKnife.bind(this);

        // Seeds the repeat-submit key before any request. checkOrder, cancelOrder and
        // confirmOrderReceive send Constant.IMEI plus this value.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        bluetoothPrintCFG = new BluetoothPrintCFG();
        // Reads the second element of the default printer config as the address used for every
        // print from this page.
        _address = bluetoothPrintCFG.getDefaultPrint(ManageOrderDetailsActivity.this)[1];

        // Subscribes to RefreshReqEvent so other screens can ask this page to reload. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        receiveData();
        initUi();
        initListener();
    }


    /**
     * 接收前一个Activity的数据
     */
    private void receiveData() {

        // Without extras, nothing is requested and mCommonPresenter stays null, so the page shows
        // only its empty layout.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // 订单编号
            _sheetId = b.getLong("sheetId");
            //订单状态
            _status = b.getInt("status");
            //是否可以改单
            allowedit = b.getInt("allowedit", -1);
            //发单时的优惠政策ID
            mOccureid = b.getInt("occureid", -1);
            // Read with getLong and a default of -1, matching how the field starts.
            mOccuruserid = b.getLong("occureuserid", -1);
            // Starts the async detail load. Everything that depends on _odb runs later from its
            // reply in initData.
            seachOrderDetailsData(_sheetId);
            // The presenter is attached through both view interfaces, so dictionary and quota
            // replies come back to this activity.
            mCommonPresenter = new CommonPresenter(this);
            mCommonPresenter.attach((DictionaryView) this);
            mCommonPresenter.attach((QuotaView) this);
        }
    }

    private void initUi() {
        // The second constructor argument is passed as true; the popup is later used only for the
        // custom date range.
        dateTwoPopupWindow = new DateTwoPopupWindow(ManageOrderDetailsActivity.this, true);
        //安全百分比数据
        mSafepercentDataList.clear();
        SafepercentBean safepercentBeanOne = new SafepercentBean();
        safepercentBeanOne.setSafepercentName("指定日期");
        // -1 marks the custom-date option. showSafepercentDailog sends that option to
        // getCustomDate instead of applying a ratio.
        safepercentBeanOne.setSafepercentNum(-1d);
        mSafepercentDataList.add(safepercentBeanOne);
        SafepercentBean safepercentBeanTwo = new SafepercentBean();
        safepercentBeanTwo.setSafepercentName("未超1/3");
        safepercentBeanTwo.setSafepercentNum(0.3333d);
        mSafepercentDataList.add(safepercentBeanTwo);
        SafepercentBean safepercentBeanThree = new SafepercentBean();
        safepercentBeanThree.setSafepercentName("未超2/3");
        safepercentBeanThree.setSafepercentNum(0.6667d);
        mSafepercentDataList.add(safepercentBeanThree);
        // Inflates the list header before any adapter is set. initData sets the adapter after
        // this, which is the order ExpandableListView expects for header views.
        addHeaderView();

        // A _status of -1 (no status extra) keeps the layout's default title. Below 1 gives 订单审核,
        // anything else 订单详情. initData can change it again once the order arrives.
        if (_status != -1) {
            if (_status < 1) {// 待审核，改单
                mHeader.setTitle("订单审核");
            } else {
                mHeader.setTitle("订单详情");
            }
        }
        // Right button opens the home page on top of this one, left button finishes this page, and
        // the middle button does nothing.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent(ManageOrderDetailsActivity.this, HomePageActivty.class);
                startActivity(intent);
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
    }



    /**
     * Inflates one header layout, adds it to the expandable list and looks up every header field
     * and control that initData and initListener use. No data is written here.
     */
    private void addHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /*
         * 其他信息
		 */
        LinearLayout listHeaderView = (LinearLayout) inflater.inflate(R.layout.layout_orderdetails_other_msg, null);
        // Added with a null parent, so the header uses the layout's own root views and parameters.
        orderdetails_listview.addHeaderView(listHeaderView);
        text_type = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_type);
        mSalesDepartment = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_salesdepartment);
        mSaleType = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_saletype);
        mSendType = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_sendtype);
        mSpecialofferEdit = (EditText) listHeaderView.findViewById(R.id.tv_order_detail_choose_specialoffer);
        mTvPromDiscValue = (EditText) listHeaderView.findViewById(R.id.tv_order_detail_promdiscvalue);
        mDelaySendgoods = (CheckBox) listHeaderView.findViewById(R.id.reportordergoodsdetails_checkbox_change);
        mSafepercentWrap = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_safepercent);
        mSafepercentText = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_safepercent);
        mSafepercentRightImage = (ImageView) listHeaderView.findViewById(R.id.orderdetails_image_safepercent_arrow);
        text_sheetid = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_sheetid);
        text_status = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_status);
        mCycleCodeText = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_cyclecode);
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
        //门店自提
        ll_order_detail_choose_stock = (LinearLayout) listHeaderView.findViewById(R.id.ll_order_detail_choose_stock);
        tv_order_detail_choose_stock = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_stock);
        ll_order_detail_stock_data = (LinearLayout) listHeaderView.findViewById(R.id.ll_order_detail_stock_data_layout);
        tv_order_detail_stock = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_stock);
        ll_redpack_data_layout = (LinearLayout) listHeaderView.findViewById(R.id.ll_order_detail_redpack_data_layout);
        tv_redpack_amount = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_redpack_amount);

        //备注
        orderdetails_rellayout_note = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_note);
        //添加商品
        tv_order_detail_add_goods = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_add_goods);
        text_note = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_note);
        orderdetails_line_four = listHeaderView.findViewById(R.id.orderdetails_line_four);
        pic_print = (ImageView) listHeaderView.findViewById(R.id.orderdetails_pic_print);
        line_chooseagent = listHeaderView.findViewById(R.id.orderdetails_line_chooseagent);
        rellayout_chooseagent = (LinearLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_chooseagent);
        text_agent = (TextView) listHeaderView.findViewById(R.id.orderdetails_choosedistributor_text_agent);
        /*
         * 支付付款信息及支付时间点
		 */
        text_payFlag = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_payFlag);
        mNewPayFlag = (TextView) listHeaderView.findViewById(R.id.tv_pay_status);
        //下单次数
        text_paid = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_paid);
        rellayout_paid = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_paid);
        //明细
        text_paydetail = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_paydetail);
        //赊账
        text_nopay = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_nopay);
        rellayout_nopay = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_nopay);
        //订单金额栏
        rlyt_retailer_bar = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rlyt_retailer_bar);
        //零售商名称
        txt_retailer_name = (TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_name);
        //零售商编号
        txt_retailer_num_value = (TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_num_value);
        //零售商状态
        txt_retailer_status_value = (TextView) listHeaderView.findViewById(R.id.orderdetails_retailer_status_value);
        //支付金额
        text_payValue = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_payValue);
        //优惠信息
        text_discValue = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_discValue);
        text_goodsNum = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_goodsNum);
        rl_discValue = (RelativeLayout) listHeaderView.findViewById(R.id.rellayout_discValue);
        rl_goodsName = (RelativeLayout) listHeaderView.findViewById(R.id.rellayout_goodsNum);
        /* 预付款金额 */
        mPrePayMoney = (TextView) listHeaderView.findViewById(R.id.tv_prepay_money);

        rellery_appendix = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_appendix);
        tv_appendix = (TextView) listHeaderView.findViewById(R.id.orderdetails_choosedistributor_appendix_text);
        // 地址布局和地图布局
        iv_map = (ImageView) listHeaderView.findViewById(R.id.orderdetails_iv_tomap);

        rl_receivermomey = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_receivervalue);
        rl_waitmoney = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_waitmoney);
        //应收总金额
        tv_receivermoney = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_receivermoney);
        //优惠总金额
        tv_adjustmoney = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_adjustmoney);
        //已收款总金额
        tv_gotmoney = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_gotmoney);
        //待收款总金额
        tv_waitmoney = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_waitmoney);
    }

	/**
	 * Precondition: _odb is non-null, because queryProviderDetils reads _odb.getStoreId() before
	 * the null check below. It is called only from a detail reply that has a non-null result. Each
	 * reload redraws the whole header and builds a new adapter.
	 */
	private void initData() {

		// Starts the store lookup. Its reply stores the Session MapBean and then starts the quota
		// lookup, which writes credit figures into that same MapBean.
		queryProviderDetils();

		// Looks up attachments for this sheet under the "sale" type. A null bean or a failure
		// hides the appendix row.
		SearchAttachmentsUtils.searchAttachments(_sheetId,
				"sale", new HttpDataInterface<AttachmentsBean>() {
					@Override
					public void success(AttachmentsBean obj) {
						if (obj != null) {
							attachmentsBean = obj;
							rellery_appendix.setVisibility(View.VISIBLE);
							tv_appendix.setText("共"
									+ obj.getAttacphotourls().size() + "张照片");
						} else {
							rellery_appendix.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(String msg) {
						Toast.makeText(ManageOrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
						rellery_appendix.setVisibility(View.GONE);

					}
				});
		// auditable comes from a permission alone, while editable also depends on allowedit,
		// status and processstatus (see getEditableStatus). A user without the audit right always
		// sees the 订单详情 title.
		boolean auditable = getAuditablePermission();
		boolean editable = getEditableStatus();
		if (!auditable) {
			mHeader.setTitle("订单详情");
		}
		if (_odb != null) {

			text_operator.setText(_odb.getOperators());
			text_operatorTele.setText(_odb.getOperatorTele());
			tv_operator_text.setText("业务员:");
			// Maps each source code to a label and a badge. Codes 4, 5 and 6 all read 购销, and
			// unknown codes leave the previous label in place.
			switch (_odb.getSource()) {
			case 0:
				text_type.setText("电脑打单");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_dzdd);
				break;
			case 1:
				text_type.setText("访销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_fx);
				break;
			case 2:
				text_type.setText("车销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 3:
				text_type.setText("分销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_agent);
				break;
			case 4:
				text_type.setText("购销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 5:
				text_type.setText("购销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 6:
				text_type.setText("购销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 7:
				text_type.setText("换货");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_fx);
				break;
			case 8:
				text_type.setText( "店员补货" );
				text_type.setBackgroundResource( R.drawable.fx_ordertype_dzdd );
				break;
			default:
				break;
			}

			//将预收款放到详情这面里

			if (_odb.getPayMoney()>0){
				// The payment tag shows only for orders with a prepaid amount above 0.
				mNewPayFlag.setVisibility(View.VISIBLE);
			}else {
				mNewPayFlag.setVisibility(View.GONE);
			}
			// Prints the prepaid amount with a currency sign, for example 预收金额:¥ followed by
			// formatSum(50.0) when getPayMoney() is 50.
			mPrePayMoney.setText("预收金额:¥" + FormatUtil.formatSum(Double.valueOf(_odb.getPayMoney())));
			pic_print.setVisibility(View.VISIBLE);

			if (_odb.getCyclecode().equals("")){

			}
			// The cycle text combines code, name and account period. The empty-code check just
			// above has no effect on it.
			mCycleCodeText.setText(OrderCycleCodeBean.getCycleCodeText(_odb.getCyclecode(),_odb.getCyclename(),_odb.getAcctperiod()));

			// Turns the numeric status into its display label through OrderStateUtil.
			String status = OrderStateUtil.statusSwitch(_odb.getStatus());
			// A null department, sale type or send type name shows as an empty field rather than
			// the text "null".
			if (null != _odb.getDeptname()) {
				mSalesDepartment.setText(_odb.getDeptname());
			} else {
				mSalesDepartment.setText("");
			}
			if (null != _odb.getSaletypename()) {
				mSaleType.setText(_odb.getSaletypename());
			} else {
				mSaleType.setText("");
			}
			if (null != _odb.getSendtypename()) {
				mSendType.setText(_odb.getSendtypename());
			} else {
				mSendType.setText("");
			}
			// Shows the discount only when it is above 0. For example a discount of 12.5 shows
			// "12.5", and 0 leaves the field blank.
			mSpecialofferEdit.setText(String.valueOf(_odb.getDiscValue()> 0 ? _odb.getDiscValue() : ""));
			// The discount field takes focus only while the order is editable, and is otherwise
			// not focusable at all.
			if (getEditableStatus()){
				mSpecialofferEdit.setFocusableInTouchMode(true);
				mSpecialofferEdit.setFocusable(true);
				mSpecialofferEdit.requestFocus();
			}else {
				mSpecialofferEdit.setFocusable(false);
				mSpecialofferEdit.setFocusableInTouchMode(false);

			}
			// For example a crmvalue of 3.14159 shows as formatHalfUp(3.14159, 4), and 0 shows
			// blank.
			mTvPromDiscValue.setText(String.valueOf(_odb.getCrmvalue() > 0 ? FormatUtil.formatHalfUp(_odb.getCrmvalue(),4) : ""));
			mDelaySendgoods.setChecked(_odb.getDefermark() == 1);
		    if (getEditableStatus()){
				mDelaySendgoods.setEnabled(true);
			}else {
				mDelaySendgoods.setEnabled(false);
			}

			// A safepercent of 0 hides the row. -1, 0.3333 and 0.6667 select the matching option
			// by exact comparison, so any other value shows the row with the layout's default text
			// and nothing selected.
			if (_odb.getSafepercent() == 0) {
				mSafepercentWrap.setVisibility(View.GONE);
			} else {
				mSafepercentWrap.setVisibility(View.VISIBLE);
				if (_odb.getSafepercent() == -1) {
					mSafepercentText.setText("指定日期");
					mSafepercentDataList.get(0).setSelected(true);
				} else {
					if (_odb.getSafepercent() == 0.3333) {
						mSafepercentText.setText("未超1/3");
						mSafepercentDataList.get(1).setSelected(true);
					} else if (_odb.getSafepercent() == 0.6667) {
						mSafepercentText.setText("未超2/3");
						mSafepercentDataList.get(2).setSelected(true);
					}
				}
			}


			// While editable, the picker fields show an arrow icon as a hint that they can be
			// tapped. Otherwise the icons are removed, and the click handlers also check
			// getEditableStatus again.
			if (getEditableStatus()) {
				mSafepercentRightImage.setVisibility(View.VISIBLE);
				mSalesDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
				mSaleType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
				mSendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
			} else {
				mSafepercentRightImage.setVisibility(View.GONE);
				mSalesDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mSaleType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mSendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			// Shows the sheet id number as text.
			text_sheetid.setText(String.valueOf(_odb.getSheetId()));
			text_status.setText(status);


			// In layout_orderdetails_other_msg the ids sit under swapped labels: text_deliveryDate is
			// the 下单日期 field and text_createDate the 送货日期 field.
			text_deliveryDate.setText(_odb.getCreateDate());
			text_createDate.setText(_odb.getDeliveryDate());
			// Shows the amount due as payValue minus discValue, for example 120 - 20 gives ¥
			// followed by formatSum(100.0). The footer total below uses the same figure.
			text_payValue.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getPayValue()- _odb.getDiscValue())));

			mTotalMoney.setText("¥" + FormatUtil.formatSum(Double.valueOf(_odb.getPayValue() - _odb.getDiscValue())));

			text_discValue.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getDiscValue())));
			text_goodsNum.setText(String.valueOf(_odb.getGoodsNum()));
			text_storeName.setText(_odb.getStoreName());
			// The discount row is hidden and the goods-count margin set to 0 when the discount is
			// exactly 0. Otherwise the row is shown and the goods count moves 400 px right.
			if (_odb.getDiscValue() == 0) {
				rl_discValue.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 0);
				rl_goodsName.setLayoutParams(params);

			} else {
				rl_discValue.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(400, 0, 0, 0);
				rl_goodsName.setLayoutParams(params);
			}
			// INVISIBLE rather than GONE keeps the manager line's space in the layout when there
			// is no manager name.
			if (!StringUtil.isBlank(_odb.getManager())) {
				text_manager.setVisibility(View.VISIBLE);
				text_manager.setText(_odb.getManager());
			} else {
				text_manager.setVisibility(View.INVISIBLE);
			}

			if (!StringUtil.isBlank(_odb.getManagerMoblie())) {
				iv_call_manager.setVisibility(View.VISIBLE);
			} else {
				iv_call_manager.setVisibility(View.GONE);
			}

			if (!StringUtil.isBlank(_odb.getQQ())) {
				iv_qq_manager.setVisibility(View.VISIBLE);
			} else {
				iv_qq_manager.setVisibility(View.GONE);
			}

			text_address.setText(_odb.getAddress());
			// Both stock ids start from the order. The picker changes only mStockId, and
			// getRequest compares the two to decide which stock each goods line is sent with.
			mStockId = _odb.getStockId();
			originStockId = _odb.getStockId();
			// While editable, the tappable stock picker is shown with the current stock name.
			// Otherwise a read-only stock line is shown, and only when the order has a stock name.
			if (editable) {
				ll_order_detail_choose_stock.setVisibility(View.VISIBLE);
				ll_order_detail_stock_data.setVisibility(View.GONE);
				if (!StringUtil.isBlank(_odb.getStockName())) {
					tv_order_detail_choose_stock.setText(_odb.getStockName());
				}
			} else {
				ll_order_detail_choose_stock.setVisibility(View.GONE);
				if (StringUtil.isBlank(_odb.getStockName())) {
					ll_order_detail_stock_data.setVisibility(View.GONE);
				} else {
					ll_order_detail_stock_data.setVisibility(View.VISIBLE);
					tv_order_detail_stock.setText(_odb.getStockName());
				}
			}

			// The note row and the divider above it show only when the note is not blank.
			if (StringUtil.isBlank(_odb.getNote())) {
				orderdetails_rellayout_note.setVisibility(View.GONE);
				orderdetails_line_four.setVisibility(View.GONE);
			} else {
				orderdetails_rellayout_note.setVisibility(View.VISIBLE);
				orderdetails_line_four.setVisibility(View.VISIBLE);
				text_note.setText(_odb.getNote());
			}

			// Finstatus 0, 1 and 100 set the payment label. 401 hides the label and the waiting
			// and receivable rows, and other values leave the label's previous text.
			switch (_odb.getFinstatus()) {
			case 0:
				text_payFlag.setText("待结算");
				break;
			case 1:
				text_payFlag.setText("部分结算");
				break;
			case 100:
				text_payFlag.setText("已结算");
				break;
			case 401:
				text_payFlag.setVisibility(View.GONE);
				rl_waitmoney.setVisibility(View.GONE);
				rl_receivermomey.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Receivable shows getHasvalue, adjusted shows getAdjustvalue, received shows
			// getPendvalue and waiting shows getWaitvalue, each formatted with a currency sign.
			tv_receivermoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getHasvalue())));
			tv_adjustmoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb
							.getAdjustvalue())));
			tv_gotmoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getPendvalue())));

			tv_waitmoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getWaitvalue())));

			// The retailer bar appears for any status except 0 when an agent id above 0 is set. It
			// is never hidden again here, so it stays visible across reloads once shown.
			if (_odb.getStatus() != 0 && _odb.getAgentId() > 0) {
				rlyt_retailer_bar.setVisibility(View.VISIBLE);
				txt_retailer_name.setText(_odb.getAgentName());
				txt_retailer_num_value.setText("" + _odb.getRefSheetId());
				String status_text = OrderStateUtil.statusSwitch(_odb.getAgentStatus());
				txt_retailer_status_value.setText(status_text);
			}
			// Adding goods is allowed only while the order is editable and has no prepaid amount.
			if(editable){
				if(_odb.getPayMoney() > 0){
					tv_order_detail_add_goods.setVisibility(View.GONE);
				}else{
					tv_order_detail_add_goods.setVisibility(View.VISIBLE);
				}
			}else{
				tv_order_detail_add_goods.setVisibility(View.GONE);
			}
			
			// Snapshots the reply's prices, quantities, gift counts and notes as raw values before
			// the adapter sees them. dealEditGoodsData compares against these to decide whether a
			// line still counts as edited.
			setGoodsRawInfo(_odb.getPromotionInfos());
			
			// A new adapter is built on every load. It receives the order, both flags, the three
			// summary TextViews, the store id, the amount due (payValue - discValue), the status
			// and the prepaid amount.
			_adapter = new ManageOrderDetailsAdapter(this, _odb, auditable,
					editable, text_payValue, text_discValue, text_goodsNum,
					_odb.getStoreId(),
					_odb.getPayValue() - _odb.getDiscValue(),
					_odb.getStatus(),
					_odb.getPayMoney());

			// Gives the adapter the order's current stock. showWareHouseDailog replaces this when
			// the user picks another stock.
			QueryStockResponse.Stock stock = new QueryStockResponse.Stock();
			stock.setStockId(_odb.getStockId());
			stock.setStockName(_odb.getStockName());
			_adapter.setStockData(stock);
			orderdetails_listview.setAdapter(_adapter);
			// Every promotion group is expanded, so all goods lines are visible without tapping.
			int groupCount = _adapter.getGroupCount();
			for (int j = 0; j < groupCount; j++) {
				orderdetails_listview.expandGroup(j);
			}
			// Source 3 never shows the agent picker. For other sources, auditors see the picker
			// when agentMode is 1 and see the retailer bar instead when agentMode is otherwise and
			// an agent is set.
			if (_odb.getSource() != 3) {
				if (auditable) {
					if (_odb.getAgentMode() == 1) {
						line_chooseagent.setVisibility(View.VISIBLE);
						rellayout_chooseagent.setVisibility(View.VISIBLE);
						// -1 means no agent, so the text is left as is. The arrow icon below only
						// hints that the row can be tapped; the click handler checks editability
						// again.
						if(_odb.getAgentId() != -1)
							text_agent.setText(_odb.getAgentName());
						if (getEditableStatus()){
							text_agent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
						}else{
							text_agent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}
					} else {
						line_chooseagent.setVisibility(View.GONE);
						rellayout_chooseagent.setVisibility(View.GONE);
						if (_odb.getAgentId() > 0) {
							rlyt_retailer_bar.setVisibility(View.VISIBLE);
							txt_retailer_name.setText(_odb.getAgentName());
							txt_retailer_num_value.setText("" + _odb.getRefSheetId());
							txt_retailer_status_value.setText(OrderStateUtil.statusSwitch(_odb.getAgentStatus()));
						}
					}
				} else {
					line_chooseagent.setVisibility(View.GONE);
					rellayout_chooseagent.setVisibility(View.GONE);
				}
			} else {
				line_chooseagent.setVisibility(View.GONE);
				rellayout_chooseagent.setVisibility(View.GONE);
			}
			// Runs last so that the bottom buttons reflect the freshly loaded order and the
			// current permissions.
			setBottomView(_odb);
		}
	}

	/**
	 * 打开客户名片
	 */
	private void toCustomerCard() {
		// Passes whatever MapBean the Session holds. queryProviderDetils sets it and onDestroy
		// clears it, so a tap before the store reply sends the previous value.
		Intent go_customer_card = new Intent(ManageOrderDetailsActivity.this, CustomerCardActivity.class);
		Bundle data = new Bundle();
		data.putParcelable("mapBean", Session.instance().getMapBean());
		go_customer_card.putExtras(data);
		startActivity(go_customer_card);
	}


    /**
     * 初始化监听器
     */
    private void initListener() {
        // Pulling down reloads by the stored sheet id. The reply rebuilds the whole page through
        // initData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                seachOrderDetailsData(_sheetId);
            }
        });

        text_storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCustomerCard();
            }
        });

        /**
         * 底部操作按钮
         */
        bottom_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed label text picks the action in buttonclick, so this button has no
                // fixed action of its own.
                buttonclick(bottom_button1.getText().toString().trim());
            }
        });

        bottom_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonclick(bottom_button2.getText().toString().trim());

            }
        });

        bottom_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonclick(bottom_button3.getText().toString().trim());
            }
        });

        mButtonEditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonclick(mButtonEditOk.getText().toString().trim());
            }
        });

        /**
         * 打印
         */
        pic_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Datatype 0 keeps gift groups and gift goods on the bill. convertLocalBean
                // returns null while _odb is null, so a tap before the first load prints nothing.
                LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
                if (lodb != null) {
                    BillBean bb = new BillBean();
                    bb.setOrderStatus(OrderStateUtil.statusSwitch(lodb.getStatus()));
                    bb.setCustomerName(lodb.getStoreName());
                    bb.setBillTitel("销售单" + " (" + OrderStateUtil.statusSwitch(lodb.getStatus()) + ")");
                    bb.setWholesalerName(Session.instance().getUser().getVenderName());
                    bb.setSheetId(lodb.getSheetId());
                    bb.setBillDate(lodb.getCreateDate());
                    bb.setStoreId(lodb.getStoreId());
                    bb.setStoreName(lodb.getStoreName());
                    // Print mode 2 with the default printer address read in onCreate. The bill
                    // title adds the status label in brackets after 销售单.
                    new PrintBill(ManageOrderDetailsActivity.this, 2, _address, bb, lodb.getGoodsList());
                }
            }
        });

        /**
         * 选择仓库
         */
        tv_order_detail_choose_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached stock list when there is one, otherwise queries it; that reply
                // opens the same dialog.
                if (mStockList != null && !mStockList.isEmpty()) {
                    showWareHouseDailog();
                } else {
                    queryVenderStockData();
                }
            }
        });

        //销售部门
        mSalesDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editability is checked again at tap time, because it depends on the current
                // _odb, which reloads can change.
                if (getEditableStatus()) {
                    showSalesDepartmentDialog();
                }
            }
        });

        //销售方式
        mSaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSalesTypeDialog();
                }
            }
        });
        //物流方式
        mSendType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showLogisticsTypeDialog();
                }
            }
        });

        //配货日期
        mSafepercentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSafepercentDailog();
                }
            }
        });
        //选择代理
        rellayout_chooseagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agent selection is allowed only while the order is editable. An empty cache
                // triggers a query whose reply opens the dialog.
                if (getEditableStatus()) {  //订单可编辑时才能选择代理
                    if (mAgentList != null && !mAgentList.isEmpty()) {
                        showAgentData();
                    } else {
                        queryAgentData();

                    }
                }
            }
        });


        /**
         *收付款详情
         */
        text_paydetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到资金详情界面
                Intent intent = new Intent(ManageOrderDetailsActivity.this, PayDetailActivity.class);
                // Opens the payment detail screen with the sheet id and vender id.
                intent.putExtra("sheetId", _odb.getSheetId());
                intent.putExtra("venderId", _odb.getVenderId());
                startActivity(intent);
            }
        });


        /**
         * QQ联系
         */
        iv_qq_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the chat app by package name. When it is installed, opens a view intent
                // on its chat URL with the getQQ() contact id, otherwise shows a toast asking to
                // install it.
                String packageName = "com.tencent.mobileqq";
                if (ExtraFuncUtil.isApkInstalled(ManageOrderDetailsActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + _odb.getQQ();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }

            }
        });

        /**
         *电话联系
         */
        iv_call_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API levels where runtime permissions apply, a missing CALL_PHONE permission
                // is requested with code 6, and onRequestPermissionsResult dials once it is
                // granted.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ManageOrderDetailsActivity.this, "android.permission.CALL_PHONE")) {
                        makeCallToVender();
                    } else {
                        PermissionUtil.requestPermission(ManageOrderDetailsActivity.this, "android.permission.CALL_PHONE", 6);
                    }
                } else {
                    makeCallToVender();
                }
            }
        });

        //添加商品
        tv_order_detail_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current normal goods (promType 0 groups only) travel to ChooseGoodsAct as
                // JSON in the static TempletApplication.mTempOrderGoodsString, not in the bundle,
                // and an empty string means none. The reply arrives in onActivityResult under
                // request code 1.
                Intent intent = new Intent(ManageOrderDetailsActivity.this, ChooseGoodsAct.class);
                Bundle bundle = new Bundle();
                bundle.putLong("storeId", _odb.getStoreId());//客户id
                bundle.putString("stock_name", _odb.getStockName());
                bundle.putInt("stockId", mStockId);
                // The picker gets the order's safepercent and the custom date range, so newly
                // chosen goods can follow the same delivery-date rule.
                bundle.putDouble("safepercent", _odb.getSafepercent());
                bundle.putString("bprodate", mBprodate);
                bundle.putString("eprodate", mEprodate);
                //把当前的商品传给选择商品界面
                List<OrderDetailsGoodsBean> goodsList = getNormalSaleGoodsData(true);
                String data = "";
                if (goodsList != null && !goodsList.isEmpty()) {
                    data = new Gson().toJson(goodsList);
                }
                TempletApplication.mTempOrderGoodsString = data;
                intent.putExtras(bundle);
                startActivityForResult(intent, ADD_GOODS_DATA_REQUESTCODE);
            }
        });

        rellery_appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each stored url gets "http" put in front of it. With no attachment bean the
                // photo list is empty, but the browser still opens.
                List<VisitPhotoBean> photoBeanList = new ArrayList<VisitPhotoBean>();
                if (attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0) {
                    for (String url : attachmentsBean.getAttacphotourls()) {
                        VisitPhotoBean bean = new VisitPhotoBean();
                        bean.setFileUrl("http" + url);
                        photoBeanList.add(bean);
                    }
                }
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                // Opened as type 1 with adding and deleting both turned off.
                attachmentParam.setType(1);
                attachmentParam.setCanAdd(false);
                attachmentParam.setCanDelete(false);
                attachmentParam.setPhotoList(photoBeanList);
                BrowseAttachmentActivity.start(ManageOrderDetailsActivity.this, attachmentParam, false);
            }
        });

        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map icon does nothing until the store reply has set infoResponse.
                if (infoResponse != null) {
                    toMap(infoResponse);
                }
            }
        });

        /**
         * 整单优惠
         */
        mSpecialofferEdit.addTextChangedListener(new TextWatcherImpl(this, mSpecialofferEdit, 4, new TextWatcherImpl.onWatchListener() {
            // Recomputes both totals from the order's payValue minus the typed discount. For
            // example payValue 200 and input "15.5" show formatSum(184.5), and blank or unparsable
            // text counts as 0 and shows formatSum(200).
            @Override
            public void onChange(String str) {
                double discvalue = 0;
                try {
                    discvalue = Double.parseDouble(mSpecialofferEdit.getText().
                            toString());
                } catch (Exception e) {
                }
                text_payValue.setText("¥" + FormatUtil.formatSum(_odb.getPayValue() - discvalue));
                mTotalMoney.setText("¥" + FormatUtil.formatSum(_odb.getPayValue() - discvalue));
            }
        }));

    }

    /**
     * The custom-date option (-1) hands off to getCustomDate. Any other option writes its ratio
     * onto the order and onto every goods line, recomputes each line's dates with setProDate,
     * redraws, and leaves only the picked option selected.
     */
    private void showSafepercentDailog() {
        if (mSafepercentDataList != null && mSafepercentDataList.size() > 0) {
            new CommonChooseDataDialog(
                    this, new SafepercentAdapter(mSafepercentDataList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    SafepercentBean paraDto = mSafepercentDataList.get(position);
                    if (paraDto.getSafepercentNum() == -1) {
                        getCustomDate(paraDto);
                    } else {
                        mSafepercentText.setText(paraDto.getSafepercentName());
                        // The order-level value is what getRequest sends as safepercent. The
                        // per-line values feed setProDate and the line dates sent in the request.
                        _odb.setSafepercent(paraDto.getSafepercentNum());
                        List<OrderDetailsPromBean> groups = _odb.getPromotionInfos();
                        for (OrderDetailsPromBean bean : groups) {
                            for (OrderDetailsGoodsBean odgb : bean.getGoodsInfos()) {
                                odgb.setSafepercent(paraDto.getSafepercentNum());
                                setProDate(odgb);
                            }

                        }
                        // Redraws the goods list so that each line shows its new dates.
                        _adapter.notifyDataSetChanged();
                        for (SafepercentBean bean : mSafepercentDataList) {
                            bean.setSelected(false);
                        }
                        paraDto.setSelected(true);
                    }
                }

                @Override
                public void onClear() {

                }
            }).setTitle("配货日期要求").show(mHeader);
        }
    }

    /**
     * Opens the date-range popup under the header and replaces its listener on each call. A
     * non-empty result is split on '-' into a start and an end, each with '/' turned into '-', and
     * the result is written onto the order, every goods line and mBprodate/mEprodate.
     */
    public void getCustomDate(final SafepercentBean paraDto) {
        dateTwoPopupWindow.showAsDropDown(mHeader);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    String _starDate = "";
                    String _endDate = "";
                    // If the result has no '-', temp[1] throws; the start is already set, the end
                    // stays "", and the values are still applied.
                    try {
                        String[] temp = date.split("-");
                        _starDate = temp[0].replace("/", "-");
                        _endDate = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept so that the add-goods screen gets the same custom range.
                    mBprodate = _starDate;
                    mEprodate = _endDate;
                    mSafepercentText.setText(paraDto.getSafepercentName());
                    _odb.setSafepercent(paraDto.getSafepercentNum());
                    for (OrderDetailsPromBean bean : _odb.getPromotionInfos()) {
                        for (OrderDetailsGoodsBean odgb : bean.getGoodsInfos()) {
                            odgb.setSafepercent(paraDto.getSafepercentNum());
                            odgb.setBprodate(_starDate);
                            odgb.setEprodate(_endDate);
                        }
                    }
                    _adapter.notifyDataSetChanged();
                    for (SafepercentBean bean : mSafepercentDataList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }
            }
        });
    }

    /**
     * Only the 1/3 and 2/3 ratios get dates. For example safeday 90 with 0.3333 gives 29.997, ceil
     * makes it 30, so the start date is DateUtils.getOldDate(-30) and the end date is
     * getOldDate(0). Any other ratio clears both dates to "".
     */
    private void setProDate(OrderDetailsGoodsBean odgb) {
        String bdate = "";
        String edate = "";
        if (odgb.getSafepercent() == 0.3333 || odgb.getSafepercent() == 0.6667) {
            int day = (int) -Math.ceil(odgb.getSafeday() * odgb.getSafepercent());
            bdate = DateUtils.getOldDate(day);
            edate = DateUtils.getOldDate(0);
        }
        odgb.setBprodate(bdate);
        odgb.setEprodate(edate);
    }

    /**
     * Opens the department picker from the cached dictionary, or fetches dictionary 2001 first,
     * and that reply reopens this dialog. Picking writes the id and name into _odb, and clearing
     * resets them to 0 and "".
     */
    private void showSalesDepartmentDialog() {
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            new CommonChooseDataDialog(
                    this, new CommonDataSelectAdapter(mSalesDepartmentList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                    mSalesDepartment.setText(paraDto.getParaName());
                    _odb.setDeptid(paraDto.getParaVal());
                    _odb.setDeptname(paraDto.getParaName());
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                    mSalesDepartment.setText("");
                    _odb.setDeptid(0);
                    _odb.setDeptname("");
                }
            }).setTitle("销售部门").show(mHeader);
        } else {
            // The progress dialog shown here is closed in onDictionarySuccess or onDictionaryFild.
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    /**
     * Same pattern as the department picker, using dictionary 2002. Clearing resets the sale type
     * to -1 rather than 0.
     */
    private void showSalesTypeDialog() {
        if (mSalesTypeList != null && mSalesTypeList.size() > 0) {
            CommonDataSelectAdapter salesTypeDatas = new CommonDataSelectAdapter(mSalesTypeList, this);
            new CommonChooseDataDialog(this, salesTypeDatas, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto salesType = mSalesTypeList.get(position);
                    mSaleType.setText(salesType.getParaName());

                    _odb.setSaletype(salesType.getParaVal());
                    _odb.setSaletypename(salesType.getParaName());
                    for (QueryParaListResponse.ParaDto bean : mSalesTypeList) {
                        bean.setSelected(false);
                    }
                    salesType.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto bean : mSalesTypeList) {
                        bean.setSelected(false);
                    }
                    mSaleType.setText("");

                    _odb.setSaletype(-1);
                    _odb.setSaletypename("");
                }
            }).setTitle("销售类型").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2002);
        }
    }

    /**
     * Same pattern, using dictionary 2006. Clearing resets the send type to -1 and its name to "".
     */
    private void showLogisticsTypeDialog() {
        if (mLogisticsTypeList != null && mLogisticsTypeList.size() > 0) {
            CommonDataSelectAdapter logisticsTypeDatas = new CommonDataSelectAdapter(mLogisticsTypeList, this);
            new CommonChooseDataDialog(this, logisticsTypeDatas, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto logisticsType = mLogisticsTypeList.get(position);
                    mSendType.setText(logisticsType.getParaName());

                    _odb.setSendtypename(logisticsType.getParaName());
                    _odb.setSendtype(logisticsType.getParaVal());
                    for (QueryParaListResponse.ParaDto bean : mLogisticsTypeList) {
                        bean.setSelected(false);
                    }
                    logisticsType.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto bean : mLogisticsTypeList) {
                        bean.setSelected(false);
                    }
                    mSendType.setText("");

                    _odb.setSendtypename("");
                    _odb.setSendtype(-1);
                }
            }).setTitle("物流类型").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2006);
        }
    }

    /**
     * Loads the store by the order's store id. A successful reply stores infoResponse, copies it
     * into a MapBean held in the Session, shows the map icon only for usable coordinates, and then
     * starts the quota lookup. A reply that is unsuccessful or has no body only closes the dialog.
     */
    private void queryProviderDetils() {
        LoadShopInfoRequest queryDetilRequest = new LoadShopInfoRequest();
        queryDetilRequest.setCustId(_odb.getStoreId());
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(queryDetilRequest);
        StoreService storeService = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = storeService.loadShopInfo(paramsMap);//查询门店详情接口
        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseDataResponse = response.body();
                    if (baseDataResponse.isSuccess()) {
                        LoadShopInfoResponse storeDetailDto = baseDataResponse.getResult();
                        if (storeDetailDto != null) {
                            infoResponse = storeDetailDto;
                            MapBean mapBean = MapBean.copyFrom(infoResponse);

                            // Later steps depend on this: onQuotaSuccess writes credit figures
                            // into this same Session MapBean, and the customer card opens with it.
                            Session.instance().setMapBean(mapBean);//将门店定位信息存起来，定位使用

                            double bdLat = storeDetailDto.getLatitude();
                            double bdLon =storeDetailDto.getLongitude();

                            // Coordinates of 0 or -1 on either axis count as missing, so the map
                            // icon is hidden.
                            if (bdLat != 0 && bdLon != 0&&bdLat!=-1&&bdLon!=-1) {
                                iv_map.setVisibility(View.VISIBLE);
                            } else {
                                iv_map.setVisibility(View.GONE);
                            }

                            // Chains the quota lookup only after the Session MapBean exists,
                            // because onQuotaSuccess reads it.
                            loadCustCard(mapBean.getStoreId());
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseDataResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Shows a progress dialog that onQuotaSuccess or onQuotaFild closes.
     */
    private void loadCustCard(long storeId) {
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.queryQuota(storeId);
    }

    /**
     * Converts the stored coordinates once with GpsUtil.bd09_To_Gcj02. GaodeClick and TengxunClick
     * navigate with the converted pair and BaiduClick with the raw pair, each only if its app
     * package is installed, with skipMap codes 1, 2 and 3.
     */
    private void toMap(LoadShopInfoResponse detailResponse) {
        final double bdLat = detailResponse.getLatitude();
        final double bdLon = detailResponse.getLongitude();
        final String desAddress = detailResponse.getAddress();
        ToastShow.showMyToast(ManageOrderDetailsActivity.this, "将根据店铺【客户位置】进行导航，" + TempletApplication.mAppName + "不对导航结果负责", 2000);

        double[] gcs = GpsUtil.bd09_To_Gcj02(bdLat, bdLon);
        final double gclat = gcs[0];
        final double gclon = gcs[1];

        LogUtils.dBug("地图导航参数", "原始百度地图参数" + bdLat + "," + bdLon + "转换的高德腾讯参数" + gclat + "," + gclon + "地址" + desAddress);

        MapNavigatorDlalog mapDlg = new MapNavigatorDlalog(this);
        mapDlg.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(gclat)
                            .setLongitude(gclon).setDestination(desAddress).skipMap(1);
                } else {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "未安装高德地图", 2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this, "com.baidu.BaiduMap")) {
                    MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(bdLat)
                            .setLongitude(bdLon).setDestination(desAddress).skipMap(2);
                } else {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "未安装百度地图", 2000);
                }
            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this, "com.tencent.map")) {
                    MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(gclat)
                            .setLongitude(gclon).setDestination(desAddress).skipMap(3);
                } else {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "未安装腾讯地图", 2000);
                }
            }
        });
        mapDlg.show();

    }


    /**
     * With true, only goods in promType 0 groups are returned; with false, goods from all groups.
     * The beans are the live objects inside _odb, so callers that change them change the order.
     * Returns an empty list while _odb is null.
     */
    private List<OrderDetailsGoodsBean> getNormalSaleGoodsData(boolean isNormalGoods) {
        List<OrderDetailsGoodsBean> products = new ArrayList<>();

        if (_odb != null) {
            List<OrderDetailsPromBean> prom = _odb.getPromotionInfos();
            if (prom != null && !prom.isEmpty()) {
                for (OrderDetailsPromBean bean : prom) {
                    if (isNormalGoods) {
                        if (bean.getPromType() == 0 && bean.getGoodsInfos() != null && !bean.getGoodsInfos().isEmpty()) {
                            products.addAll(bean.getGoodsInfos());
                        }
                    } else {
                        if (bean.getGoodsInfos() != null && !bean.getGoodsInfos().isEmpty()) {
                            products.addAll(bean.getGoodsInfos());
                        }
                    }
                }
            }
        }

        return products;
    }


    private void makeCallToVender() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Uri uri = Uri.parse("tel:" + _odb.getManagerMoblie());
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        startActivity(intent);

    }

    /**
     * Picks which bottom buttons show and what they say from the status, finstatus, processstatus,
     * allowedit and four permissions read fresh on each call. Labels must match the strings in
     * buttonclick, since that is how taps are dispatched.
     */
    public void setBottomView(QueryVisitOrderDetailsResponse odb) {
		boolean mEditable = getEditablePermission();
		boolean mAuditable = getAuditablePermission();
		boolean mRecGoodsPermission = getRecGoodsPermission();
		boolean mRecMoneyPermission = getRecMoneyPermission();
		// processStatus matters only for statuses 100 and 0 when allowedit is -1.
		int processStatus = odb.getProcessstatus();

        switch (odb.getStatus()) {
            case 3:
                bottom_button1.setVisibility(View.VISIBLE);
                bottom_button1.setText("再次订货");
                if (mRecGoodsPermission) {
                    bottom_button2.setVisibility(View.VISIBLE);
                    bottom_button2.setText("收货确认");
                } else {
                    bottom_button2.setVisibility(View.GONE);
                }

                // Status 3: reorder and receive confirmation, plus collect-and-settle while
                // finstatus is 0 or 1 and the user has the money right.
                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
                    if (mRecMoneyPermission) {
                        bottom_button3.setVisibility(View.VISIBLE);
                        bottom_button3.setText("收款结算");
                    } else {
                        bottom_button3.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button3.setVisibility(View.GONE);
                }
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 1:
                bottom_button1.setVisibility(View.VISIBLE);
                bottom_button1.setText("再次订货");
                // Collecting is offered only while something is still owed. For example payValue
                // 100, payMoney 80 and discValue 20 give 0, so the button is hidden.
                if ((_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1)
                        && (_odb.getPayValue() - _odb.getPayMoney() - _odb
                        .getDiscValue() != 0)) {
                    if (mRecMoneyPermission) {
                        bottom_button2.setText("收款结算");
                    bottom_button2.setVisibility(View.VISIBLE);
                    } else {
                        bottom_button2.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button2.setVisibility(View.GONE);
                }
                bottom_button3.setVisibility(View.GONE);
                mButtonEditOk.setVisibility(View.GONE);
                break;
            // Status 5 puts reorder on button2 and collect on button1, unlike status 6, which uses
            // button3 for collect.
            case 5:
                bottom_button3.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.VISIBLE);
                bottom_button2.setText("再次订货");

                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
                    if (mRecMoneyPermission) {
                        bottom_button1.setVisibility(View.VISIBLE);
                        bottom_button1.setText("收款结算");
                    } else {
                        bottom_button1.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button1.setVisibility(View.GONE);
                }
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 6:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.VISIBLE);
                bottom_button2.setText("再次订货");

                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
                    if (mRecMoneyPermission) {
                        bottom_button3.setVisibility(View.VISIBLE);
                        bottom_button3.setText("收款结算");
                    } else {
                        bottom_button3.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button3.setVisibility(View.GONE);
                }
                mButtonEditOk.setVisibility(View.GONE);
                break;
            // Status 100 with allowedit 1 offers only 恢复编辑, and allowedit 0 shows nothing. With
            // allowedit -1, processStatus decides.
            case 100:
				if (allowedit == 1) {
					mButtonEditOk.setVisibility(View.VISIBLE);
					mButtonEditOk.setText("恢复编辑");
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == 0) {
					mButtonEditOk.setVisibility(View.GONE);
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == -1) {
					// processStatus 0 or 3: 恢复编辑 needs the edit right, and 收款 appears for prepay
					// orders with payFlag 0 and a non-zero remaining amount.
					if (processStatus == 0 || processStatus == 3) {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("恢复编辑");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						// 预付款订单未收清时显示收款
						if (odb.getCyclecode().equals("prepay") && odb.getPayFlag() == 0
								&& getUnCheckWaitValue() != 0) {
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("收款");
						} else {
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button1.setVisibility(View.GONE);
						bottom_button3.setVisibility(View.GONE);
					} else if (processStatus == 1) {
						// processStatus 1 hides every action.
						bottom_button1.setVisibility(View.GONE);
						bottom_button2.setVisibility(View.GONE);
						bottom_button3.setVisibility(View.GONE);
						mButtonEditOk.setVisibility(View.GONE);
					} else if (processStatus == 2) {
						// processStatus 2 with the audit right: cancel appears only for orders
						// with no prepaid amount, and an outstanding prepay collection takes
						// button2 instead of 审核通过.
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
								bottom_button1.setVisibility(View.VISIBLE);
								bottom_button1.setText("取消订单");
							}
							if (odb.getCyclecode().equals("prepay") && odb.getPayFlag() == 0
									&& getUnCheckWaitValue() != 0) {
								bottom_button2.setVisibility(View.VISIBLE);
								bottom_button2.setText("收款");
							} else if (mAuditable) {
								bottom_button2.setVisibility(View.VISIBLE);
								bottom_button2.setText("审核通过");
							} else {
								bottom_button2.setVisibility(View.GONE);
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button3.setVisibility(View.GONE);
						mButtonEditOk.setVisibility(View.GONE);
					} else {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("恢复编辑");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						if (odb.getCyclecode().equals("prepay") && odb.getPayFlag() == 0
								&& getUnCheckWaitValue() != 0) {
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("收款");
						} else if (mAuditable) {
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("审核通过");
						} else {
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button1.setVisibility(View.GONE);
						bottom_button3.setVisibility(View.GONE);
					}
				}
				break;
            // Status 0 mirrors status 100 but labels the edit button 编辑完成, which buttonclick maps
            // to checkOrder with ischeck 100.
            case 0:
				if (allowedit == 1) {
					mButtonEditOk.setVisibility(View.VISIBLE);
					mButtonEditOk.setText("编辑完成");
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == 0) {
					mButtonEditOk.setVisibility(View.GONE);
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == -1) {
					if (processStatus == 0 || processStatus == 3) {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("编辑完成");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						// Cancelling needs the audit right and is hidden once any prepaid amount
						// exists.
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
							bottom_button1.setVisibility(View.VISIBLE);
							bottom_button1.setText("取消订单");
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
						}
						bottom_button2.setVisibility(View.GONE);
					} else if (processStatus == 1) {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
							bottom_button3.setVisibility(View.GONE);
							mButtonEditOk.setVisibility(View.GONE);
					} else if (processStatus == 2) {
						mButtonEditOk.setVisibility(View.GONE);
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
								bottom_button1.setVisibility(View.VISIBLE);
								bottom_button1.setText("取消订单");
							}
							bottom_button2.setVisibility(View.VISIBLE);
							// Prepay orders get no 审核通过 button in status 0.
							if (odb.getCyclecode().equals("prepay")) {
								bottom_button2.setVisibility(View.GONE);
							} else {
								bottom_button2.setText("审核通过");
								bottom_button2.setVisibility(View.VISIBLE);
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					} else {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("编辑完成");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
								bottom_button1.setVisibility(View.VISIBLE);
								bottom_button1.setText("取消订单");
							}
							bottom_button2.setVisibility(View.VISIBLE);
							if (odb.getCyclecode().equals("prepay")) {
								bottom_button2.setVisibility(View.GONE);
							} else {
								bottom_button2.setText("审核通过");
								bottom_button2.setVisibility(View.VISIBLE);
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					}
					// Button3 is not used for status 0 when allowedit is -1.
					bottom_button3.setVisibility(View.GONE);
				}
                break;
            // Status 4 offers only reorder.
            case 4:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.VISIBLE);
                bottom_button2.setText("再次订货");
                bottom_button3.setVisibility(View.GONE);
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 8:
                // Status 8 offers only collect-and-settle, while finstatus is 0 or 1 and the user
                // has the money right.
                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
					if (mRecMoneyPermission) {
                        bottom_button2.setText("收款结算");
                        bottom_button2.setVisibility(View.VISIBLE);
					} else {
                        bottom_button2.setVisibility(View.GONE);
					}
				} else {
                    bottom_button2.setVisibility(View.GONE);
				}
				bottom_button1.setVisibility(View.GONE);
				bottom_button3.setVisibility(View.GONE);
				mButtonEditOk.setVisibility(View.GONE);
				break;
            default:
                // Unknown statuses show no actions at all.
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_button3.setVisibility(View.GONE);
                mButtonEditOk.setVisibility(View.GONE);
                break;
        }

        // Counts visible bottom buttons. For example the edit button plus button1 make 2, which
        // hides the footer total; zero or one visible keeps it shown.
        int count = 0;
        if (mButtonEditOk.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (bottom_button1.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (bottom_button2.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (bottom_button3.getVisibility() == View.VISIBLE) {
            count += 1;
        }
        if (count > 1) {
            mTotalMoney.setVisibility(View.GONE);
        } else {
            mTotalMoney.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * 待收金额：应付金额 - 优惠金额 - 已付金额
	 */
	private double getUnCheckWaitValue() {
		// Example: payValue 100, discValue 10 and payMoney 30 leave 60 to collect. setBottomView
		// tests it against 0, and buttonclick passes it to receiverMoney for 收款.
		return _odb.getPayValue() - _odb.getDiscValue() - _odb.getPayMoney();
	}

    /**
     * 查询供应商仓库数据
     */
    private void queryVenderStockData() {
        // Requests stocks of type 1 and opens the picker on success. The picker itself toasts and
        // returns when the list is empty.
        QueryStockRequest stockRequest = new QueryStockRequest();
        stockRequest.setEid(Session.instance().getUser().getEid());
        stockRequest.setUserId(Session.instance().getUser().getUserId());
        stockRequest.setType(1);
        mQueryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryStocktList(stockRequest.getType(), 0);
        Base.getInstance().showProgressDialog(this);
        mQueryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryStockResponse.Stock>> queryStockResponse = response.body();
                    if (queryStockResponse.isSuccess()) {
                        mStockList = queryStockResponse.getResult();
                        showWareHouseDailog();
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, queryStockResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 编辑完成申请
     */
    private void editCompleteChange(String type){
        // Renews the shared key if the status changed since the last submit, then toggles
        // edit-complete for this sheet. On success it broadcasts and reloads, otherwise it shows
        // the server message.
        resetReqToken();
        Base.getInstance().showProgressDialog(this);
        mEditCompleteChange = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .editCompleteChange(_sheetId, type);
        mEditCompleteChange.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()){
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()){
                        sendBroadcast();
                        seachOrderDetailsData(_sheetId);
                    }else{
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 展示仓库选择对话框
     */
    private void showWareHouseDailog() {
        // An empty or missing list only toasts. Picking a stock updates the text, mStockId and the
        // adapter's stock, then refreshes the on-hand quantities of every goods line for that
        // stock.
        if (mStockList == null || mStockList.isEmpty()){
            Toast.makeText(this, "未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
            return;
        }
        new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, mStockList, mStockId),
                new CommonChooseDataDialog.OnItemClick() {
                    @Override
                    public void onClick(int position) {
                        QueryStockResponse.Stock stock = mStockList.get(position);
                        tv_order_detail_choose_stock.setText(stock.getStockName());
                        mStockId = stock.getStockId();
                        _adapter.setStockData(stock);
                        queryGoodsStockData(mStockId);
                    }

                    @Override
                    public void onClear() {

                    }
                }).setTitle("仓库列表").show(mHeader);
    }


    /**
     * 初始化查询库存数据请求参数
     */
    private void initQueryStockReq() {
        // Built once per activity with the user ids. Each query sets its own stock id and goods
        // ids on it.
        if (mGoodsStockReq == null){
            mGoodsStockReq = new QueryGoodsStockReq();
            mGoodsStockReq.setEid(Session.instance().getUser().getEid());
            mGoodsStockReq.setUserId(Session.instance().getUser().getUserId());
        }
    }

    /**
     * 查询库存
     */
    private void queryGoodsStockData(int stockId) {
        // Sends the goods ids of all groups as one comma-joined string; for ids 101, 102 and 103
        // that is "101,102,103", with no trailing comma. Matching replies update the live beans in
        // _odb, then redraw.
        initQueryStockReq();
        mGoodsStockReq.setStockId(stockId);
        final List<OrderDetailsGoodsBean> lodb = getNormalSaleGoodsData(false);
        StringBuffer stringBuffer = new StringBuffer();
        OrderDetailsGoodsBean goods;
        for (int i = 0; i < lodb.size(); i++) {
            goods = lodb.get(i);
            if (i == lodb.size()-1){
                stringBuffer.append(String.valueOf(goods.getGoodsId()));
            }else {
                stringBuffer.append(goods.getGoodsId()).append(",");
            }
        }
        mGoodsStockReq.setGoodsIds(stringBuffer.toString());
        Map<String, Object> stockData = NetworkUtil.objectToMap(mGoodsStockReq);
        mGoodsStockRespCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryGoodsStock(stockData);
        Base.getInstance().showProgressDialog(this);
        mGoodsStockRespCall.enqueue(
                new Callback<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Response<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>> resp = response.body();
                    if (resp.isSuccess()) {
                        List<QueryGoodsStockResp.GoodsStockData> goodsList = resp.getResult();
                        // An empty or null result leaves every line's quantities as they were.
                        if (goodsList == null || goodsList.isEmpty()){
                            return;
                        }
                        for (OrderDetailsGoodsBean goodsBean : lodb) {
                            for (QueryGoodsStockResp.GoodsStockData goodsStockData : goodsList) {
                                // The first stock entry with the same goods id wins, and lines
                                // with no match keep their old quantities.
                                if (goodsBean.getGoodsId() == goodsStockData.getGoodsId()){
                                    goodsBean.setStockPackQty(goodsStockData.getStockPackQty());
                                    goodsBean.setStockBulkQty(goodsStockData.getStockBulkQty());
                                    break;
                                }
                            }
                        }
                        LogUtils.dBug("更新库存后的订单数据---->", new Gson().toJson(_odb));
                        if (_adapter != null)
                            _adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ManageOrderDetailsActivity.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    /**
     * 查询代理商列表
     */
    private void queryAgentData() {
        // Requests only page 1 with size 10 and an empty name filter, so the cached list holds at
        // most what that one page returns.
        QueryAgentListRequest request = new QueryAgentListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPageNo(1);
        request.setPageSize(10);
        request.setAgentName("");
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mAgentListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryAgentList(objectMap);
        Base.getInstance().showProgressDialog(this);
        mAgentListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Response<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryAgentListResponse.AngentListDto>> agentListResponse = response.body();
                    if (agentListResponse.isSuccess()) {
                        mAgentList = agentListResponse.getResult();
                        showAgentData();
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, agentListResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });


    }

    /**
     * Maps agents to filter entries by name and id. A non-null result takes its first entry as the
     * new agent, and a null list clears the agent to -1.
     */
    private void showAgentData() {
        if (mAgentList != null && !mAgentList.isEmpty()) {
            List<FilterDialogEntity> itemEntitys = new ArrayList<>();
            for (QueryAgentListResponse.AngentListDto dto : mAgentList) {
                FilterDialogEntity entity = new FilterDialogEntity();
                entity.setName(dto.getAgentName());
                entity.setId(dto.getAgentId());
                itemEntitys.add(entity);
            }
            int style = R.style.DialogFilter;
            FilterBaseDialog.BackResultLister backResultListener = new FilterBaseDialog.BackResultLister() {

                @Override
                public void backResult(ArrayList<?> lists, int pos) {
                    selPos = pos;
                    if (lists != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<FilterDialogEntity> entitys = (ArrayList<FilterDialogEntity>) lists;
                        if (entitys != null) {
                            FilterDialogEntity entity = entitys.get(0);
                            LogUtils.dBug(TAG, "name:" + entity.getName() + " AgentId:" + entity.getId());
                            text_agent.setText(entity.getName());
                            _odb.setAgentId(entity.getId());
                        }
                    } else {
                        text_agent.setText("");
                        _odb.setAgentId(-1L);
                    }
                }
            };
            RetailerFilterDialog dialog = new RetailerFilterDialog(this, style, itemEntitys, selPos, backResultListener);
            dialog.show();

        } else {
            ToastShow.showToast(this, "未查询到相应的分销商数据!", 2000);
        }
    }

    /**
     * Dispatches on the exact label text that setBottomView wrote. Audit and edit-complete reset
     * mCreditsaveflag to 0 first, so a new tap always starts with credit checking.
     */
    private void buttonclick(String text) {
        if (text.equals("删除订单")) {
            deleteOrder();
        } else if (text.equals("取消订单")) {
            cancelOrder();
        } else if (text.equals("再次订货")) {
            ManageOrderDetailsActivity.this.againOrder();
        } else if (text.equals("审核通过")) {
            mCreditsaveflag = 0x0;
            // Sources 4, 5 and 6 first check red-packet support, which can end in checkOrder(0,
            // 1); other sources audit directly.
            switch (_odb.getSource()) {
                case 4:
                case 5:
                case 6: {
                    checkSupportRedPacket(Session.instance().getUser().getEid());
                    break;
                }
                default: {
                    checkOrder(0, 1);
                    break;
                }
            }
        } else if (text.equals("收货确认")) {
            confirmOrderReceive();// 确定收货
        } else if (text.equals("收款结算")) {
            querySettleSstatus();
        } else if (text.equals("编辑完成")) {
            mCreditsaveflag = 0x0;
            // ischeck 100 marks edit-complete, and checkOrder's reply handling branches on it.
            checkOrder(0, 100);
        } else if (text.equals("恢复编辑")) {
            editCompleteChange("canceleditcomplete");
        } else if (text.equals("收款")) {
            // Collects the amount still owed on a prepay order, with receivermoney type 1.
            receiverMoney(getUnCheckWaitValue(), 1);
        }

    }

    /**
     * Opens the receivables screen for this sheet and store with act_type 2, sheet_type 2050 and
     * the given amount. The type is 1 for 收款 and 0 for 收款结算.
     */
    private void receiverMoney(double waitvalue, int receivermoneyType) {
        Intent intent = new Intent(this, CustomerarrearsSalesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 2);// 操作类型
        bundle.putLong("custid", _odb.getStoreId());
        bundle.putLong("sheetid", _odb.getSheetId());
        bundle.putDouble("waitvalue", waitvalue);
        bundle.putString("store_name", _odb.getStoreName());
        bundle.putInt("sheet_type", 2050);
        bundle.putInt("receivermoney_type", receivermoneyType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 确定收货
     */
    private void confirmOrderReceive() {
        // Reuses one request object and refreshes the user, the sheet, the modified flag and the
        // items on every confirm. Pack quantity is cast to int, so 2.5 is sent as 2.
        if (mReceiveConfirmReq == null) {
          mReceiveConfirmReq = new VisitOrderReceiveConfirmReq();
        }
        mReceiveConfirmReq.setEid(Session.instance().getUser().getEid());
        mReceiveConfirmReq.setUserId(Session.instance().getUser().getUserId());
        mReceiveConfirmReq.setSheetId(_sheetId);
        List<VisitOrderReceiveConfirmReq.GoodsList> itemList = new ArrayList<>();
        LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
        mReceiveConfirmReq.setIsModify(getIsModify(lodb));
        for (OrderDetailsGoodsBean goods : lodb.getGoodsList()) {
            VisitOrderReceiveConfirmReq.GoodsList value = new VisitOrderReceiveConfirmReq.GoodsList();
            value.setGoodsId(goods.getGoodsId());
            value.setPackPrice(goods.getPackPrice());
            value.setPackQty((int) goods.getPackQty());
            value.setBulkPrice(goods.getBulkPrice());
            value.setBulkQty(goods.getBulkQty());
            value.setLineNum(goods.getLineNum());
            itemList.add(value);
        }
        mReceiveConfirmReq.setItems(itemList);
        mConfirmOrderReceiveCall = NetworkUtil.getDefaultRetrofitInstance().
                create(OrderManagementService.class).confirmOrderReceive(Constant.IMEI + Constant.CURRENT_TIME, mReceiveConfirmReq);
        Base.getInstance().showProgressDialog(this);
        mConfirmOrderReceiveCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse resp = response.body();
                    if (resp.isSuccess()) {
                        ToastShow.showMyToast(ManageOrderDetailsActivity.this, "确认收货成功!", 2000);
                        sendBroadcast();
                        seachOrderDetailsData(_sheetId);
                    } else {
                        // A REPEAT_SUBMIT_ERROR reply keeps the same key. Any other server
                        // failure, or an unsuccessful HTTP reply, makes a new one.
                        if (!resp.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                        }
                        ToastShow.showMyToast(ManageOrderDetailsActivity.this, resp.getRetMsg(), 2000);
                    }
                } else {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Returns 1 as soon as any flattened line is marked edited, and 0 for a null bean, an empty
     * list or no edited lines.
     */
    private int getIsModify(LocalOrderDetailsBean lodb) {
        int result = 0;
        if (lodb != null && lodb.getGoodsList() != null && lodb.getGoodsList().size() > 0) {
            for (int i = 0; i < lodb.getGoodsList().size(); i++) {
                if (lodb.getGoodsList().get(i).isEdited()) {
                    result = 1;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * 删除
     */
    private void deleteOrder() {
    }

    /**
     * 验证是否支持红包支付
     */
    private void checkSupportRedPacket(int eid) {
        // A false result audits directly with checkOrder(0, 1), and a true result first checks the
        // red-packet balance for this sheet.
        ISSupportRPRequest request = new ISSupportRPRequest();
        request.setEid(eid);
        NetworkUtil.requestToJson(request);
        mIsSupportRPResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).checkSupportRedPacket(request);
        Base.getInstance().showProgressDialog(this);
        mIsSupportRPResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Boolean>> call, Response<BaseNewResponse<Boolean>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<Boolean> isSupportRPResponse = response.body();
                    if (isSupportRPResponse.isSuccess()) {
                        if (!isSupportRPResponse.getResult()) {
                            checkOrder(0, 1);
                        } else {
                            checkRedPacketInfo(Session.instance().getUser().getEid(), _sheetId);
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, isSupportRPResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Boolean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取订单验证请求
     */
    private CheckVisitOrderTipRequest getTipRequest() {
        // Copies each flattened line (gifts included) into the tip request. Without an adapter,
        // that is before the first load, the item list is empty.
        CheckVisitOrderTipRequest request = new CheckVisitOrderTipRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(_odb.getStoreId());
        request.setSheetId(_odb.getSheetId());
        request.setAgentId(_odb.getAgentId());
        List<CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto> list_goodsDto = new ArrayList<CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto>();
        if (_adapter != null) {
            LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
            List<OrderDetailsGoodsBean> _list_odgb = lodb.getGoodsList();
            if (_list_odgb != null && _list_odgb.size() > 0) {
                for (int i = 0; i < _list_odgb.size(); i++) {
                    OrderDetailsGoodsBean od_goodsbean = _list_odgb.get(i);
                    CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto goodsDto = new CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto();
                    goodsDto.setGoodsId(od_goodsbean.getGoodsId());
                    goodsDto.setPackQty((int) od_goodsbean.getPackQty());
                    goodsDto.setPackPrice(od_goodsbean.getPackPrice());
                    goodsDto.setBulkQty(od_goodsbean.getBulkQty());
                    goodsDto.setBulkPrice(od_goodsbean.getBulkPrice());
                    goodsDto.setGiftNum(od_goodsbean.getGiftNum());
                    goodsDto.setPromSheetId(od_goodsbean.getPromSheetId());
                    goodsDto.setSalePack(od_goodsbean.getSalePack());
                    goodsDto.setDiscValue(od_goodsbean.getPreferAmount());
                    goodsDto.setPromType(od_goodsbean.getPromType());
                    goodsDto.setGoodsType(od_goodsbean.getGoodsType());
                    goodsDto.setPackUnitQty(od_goodsbean.getPackUnitQty());
                    goodsDto.setBprodate(od_goodsbean.getBprodate());
                    goodsDto.setEprodate(od_goodsbean.getEprodate());
                    list_goodsDto.add(goodsDto);
                }
            }
        }

        request.setItems(list_goodsDto);
        return request;

    }

    /**
     * 验证订单信息
     */
    private void checkRedPacketInfo(int eid, long sheetid) {
        // Builds the request from getTipRequest. If red packet plus fee fit within the balance,
        // for example 30 + 2 <= 50, the audit goes ahead; otherwise, for example 30 + 2 against
        // 20, the verify dialog is shown.
        CheckVisitOrderTipRequest request = getTipRequest();
        mOrderTipResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).checkRedPacketInfo(request);
        Base.getInstance().showProgressDialog(this);
        mOrderTipResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<CheckVisitOrderTipResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CheckVisitOrderTipResponse>> call, Response<BaseNewResponse<CheckVisitOrderTipResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<CheckVisitOrderTipResponse> checkVisitOrderTipResponse = response.body();
                    if (checkVisitOrderTipResponse.isSuccess()) {
                        if (checkVisitOrderTipResponse.getResult().getRpVal() + checkVisitOrderTipResponse.getResult().getFeeVal()
                                <= checkVisitOrderTipResponse.getResult().getBalance()) {
                            checkOrder(0, 1);
                        } else {
                            showRedPacketDialog(checkVisitOrderTipResponse.getResult());
                        }

                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, checkVisitOrderTipResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CheckVisitOrderTipResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    /**
     * 展示订单审核验证信息。
     */
    private void showRedPacketDialog(CheckVisitOrderTipResponse response) {
        // Shows red packet, fee, their total and the balance. "###.00" always gives two decimals,
        // so 32 prints "32.00" and 0.5 prints ".50". Confirm audits only when the reply's flag is
        // set; either way it closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_order_verify, null);
        TextView result = (TextView) view.findViewById(R.id.order_verify_result);
        TextView pay_total = (TextView) view.findViewById(R.id.order_verify_pay_total);
        TextView pay_redpacket = (TextView) view.findViewById(R.id.order_verify_pay_redpacket);
        TextView pay_service = (TextView) view.findViewById(R.id.order_verify_pay_service);
        TextView balance = (TextView) view.findViewById(R.id.order_verify_balance);
        TextView confirm = (TextView) view.findViewById(R.id.order_verify_confirm);
        DecimalFormat df = new DecimalFormat("###.00");
        String totalPay = df.format(response.getRpVal() + response.getFeeVal());
        pay_total.setText("¥".concat(totalPay));
        pay_redpacket.setText("¥".concat(String.valueOf(response.getRpVal())));
        pay_service.setText("¥".concat(String.valueOf(response.getFeeVal())));
        balance.setText("¥".concat(String.valueOf(response.getBalance())));
        if (response.isFlag()) {
            result.setText("订单审核成功");
        } else {
            result.setText("订单审核失败");
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.addContentView(view, params);
        dialog.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.isFlag()) {
                    checkOrder(0, 1);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels by sheet id with the repeat-submit key. On success it broadcasts and reloads.
        // Key renewal follows the same rule as in confirmOrderReceive.
        CancelVsaleOrderRequest request = new CancelVsaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(_odb.getSheetId());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mBaseResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).cancelOrder(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        Base.getInstance().showProgressDialog(this);
        mBaseResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "订单取消成功!", 1000);
                        sendBroadcast();
                        seachOrderDetailsData(_odb.getSheetId());
                    } else {
                        if (!baseResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                        }
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Asks the server whether settling is allowed. If so it opens the receivables screen with
     * getWaitvalue() and type 0, otherwise it shows the server's finmsg. A missing body or an HTTP
     * failure shows a generic error.
     */
    private void querySettleSstatus() {
        Base.getInstance().showProgressDialog(this);
        queryRecSettleCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryRecSettle(_sheetId);
        queryRecSettleCall.enqueue(new Callback<BaseNewResponse<QuerySettleResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuerySettleResponse>> call, Response<BaseNewResponse<QuerySettleResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<QuerySettleResponse> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            QuerySettleResponse settleResponse = baseNewResponse.getResult();
                            if (settleResponse != null) {
                                if (settleResponse.isEnablepay()) {
                                    receiverMoney(_odb.getWaitvalue(), 0);
                                } else {
                                    ToastShow.showToast(ManageOrderDetailsActivity.this, settleResponse.getFinmsg(), 2 * 1000);
                                }
                            } else {
                                ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 2 * 1000);
                            }

                        } else {
                            ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 2 * 1000);
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "访问接口出错！", 2 * 1000);
                    }
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "访问接口出错！", 2 * 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QuerySettleResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
            }
        });
    }

    /**
     * 再来一单
     */
    private void againOrder() {
        // Builds a MapBean for the store and compares the order total, payValue - discValue, with
        // its surplus. For example 480 against 300 shows the shortfall dialog, whose 知道了 button
        // still goes on to reorder.
        final MapBean mapBean = MapBean.toSelf(_odb.getStoreId(), _odb.getStoreName(),
                _odb.getAddress(), _odb.getManager(), _odb.getManagerMoblie());
        double purValue = _odb.getPayValue() - _odb.getDiscValue();
        //金额不足
        if (purValue > mapBean.getSurplusvalue()) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("单据总金额 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(purValue, 2)
                    , getResources().getColor(R.color.color_FF3A3A)));
            content.append("\n可用额度 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2)
                    , getResources().getColor(R.color.color_18AAF2)));
            new BaseConfirmDialog(this).setButton(false, true)
                    .setTitle("信用额度不足！").setContent(content)
                    .setButtonText("", "知道了")
                    .setOnDialogClickListener(new BaseConfirmDialog.onDialogClickListener() {
                        @Override
                        public void onOk(BaseConfirmDialog dialog) {
                            dialog.dismiss();
                            doAgainOrder(mapBean);
                        }

                        @Override
                        public void onCancel(BaseConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            doAgainOrder(mapBean);
        }

    }

    private void doAgainOrder(MapBean mapBean) {
        // Pushes this activity onto the application stack instead of finishing it, then passes a
        // datatype 1 copy, with gift groups and gift goods removed, to GuestsOrderActivity.
        TempletApplication.APPLICATION.stack.add(this);
        LocalOrderDetailsBean lodb = convertLocalBean(_odb, 1);
        Intent intent = new Intent(ManageOrderDetailsActivity.this, GuestsOrderActivity.class);
        intent.putExtra("sheetId", _odb.getSheetId());
        intent.putExtra("storeBean", mapBean);
        intent.putExtra("LocalOrderDetailsBean", lodb);
        intent.putExtra("from", TAG);
        startActivity(intent);
    }

    /**
     * Makes a new key only when the status changed since the last call, then records the status.
     * So repeated submits on an order in the same status reuse one key.
     */
    private String resetReqToken() {
        int curOrderStatus = _odb.getStatus();
        if (curOrderStatus != mLastOrderStatus) {
            /**if与订单状态不同步*/
            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        }
        mLastOrderStatus = _odb.getStatus();
        return Constant.CURRENT_TIME;
    }

    /**
     * statusFlag goes to the request's conFlag and ischeck picks the mode: 1 for audit, 100 for
     * edit-complete. A successful reply returns a result code 0 to 4 that decides the follow-up.
     * Retries after a confirmed warning set mCreditsaveflag to 1 and call back in here.
     */
    private void checkOrder(int statusFlag, final int ischeck) {
        CheckVisitOrderRequest request = getRequest(statusFlag);
        request.setIscheck(ischeck);
        LogUtils.dBug("审核订单参数---->", new Gson().toJson(request));
        mCheckVisitOrderRespCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .checkOrder(Constant.IMEI + resetReqToken(), request);
        Base.getInstance().showProgressDialog(this);
        mCheckVisitOrderRespCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<Integer> resp = response.body();
                    if (resp.isSuccess()) {
                        if (ischeck == 100) { //编辑完成
                            // Result 0 means edit-complete succeeded, so the title turns to 订单审核
                            // and the page reloads.
                            if (resp.getResult() == 0) {
                                sendBroadcast();
                                mHeader.setTitle("订单审核");
                                seachOrderDetailsData(_odb.getSheetId());
                            } else if (resp.getResult() == 1) {
                                //库存检查 不通过
                                String goodsNames;
                                if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                    List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                    // Result 1 names the first failing item plus a count, for
                                    // example 3 beans give "[name]等3个商品", or 商品[name] for one. It
                                    // refreshes the lines' stock and renews the key.
                                    goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                    if (creditCheckBeans.size() == 1)
                                        goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                    //重新刷新 商品库存
                                    refreshGoodsStock(creditCheckBeans);

                                    ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行编辑完成操作!", 2 * 1000);
                                } else {
                                    goodsNames = "抱歉,订单中有部分商品库存不足,无法进行编辑完成操作!";
                                    ToastShow.showToast(ManageOrderDetailsActivity.this, goodsNames, 2 * 1000);
                                }
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                            } else if (resp.getResult() == 2) {
                                //库存检查 部分商品不足
                                String msg;
                                if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                    List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();

                                    String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                    if (creditCheckBeans.size() == 1)
                                        goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                    msg = "抱歉," + goodsNames + "库存不足,是否继续编辑完成?";
                                } else {
                                    msg = "抱歉,订单中有部分商品库存不足,是否继续编辑完成?";

                                }
                                // Result 2 asks whether to continue. OK retries with statusFlag 1
                                // and credit flag 1, and cancel refreshes the stock figures
                                // instead.
                                final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                cd.show();
                                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                        mCreditsaveflag = 1;
                                        checkOrder(1, 100);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        //重新刷新 商品库存
                                        refreshGoodsStock(creditCheckBeans);
                                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                        cd.dismiss();
                                    }
                                });
                            } else if (resp.getResult() == 3) {
                                //信用额度不足
                                final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                // Result 3 lists the credit issues. OK retries with credit flag 1
                                // but statusFlag 0, and the key is renewed right away either way.
                                cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        mCreditsaveflag = 1;
                                        checkOrder(0, 100);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        cd.dismiss();
                                    }
                                });
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            } else if (resp.getResult() == 4) {
                                // Result 4 only shows the credit issues; there is no retry path.
                                final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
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
                            } else {
                                // Any other result code is treated as done: broadcast and reload.
                                sendBroadcast();
                                seachOrderDetailsData(_sheetId);
                            }
                        } else {
                            // For orders with an agent, any successful reply counts as audited,
                            // whatever the result code.
                            if (_odb.getAgentId() > 0) {
                                ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2 * 1000);
                                sendBroadcast();
                                mHeader.setTitle("订单详情");
                                seachOrderDetailsData(_odb.getSheetId());
                            } else {
                                if (resp.getResult() == 0) {
                                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2 * 1000);
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    seachOrderDetailsData(_odb.getSheetId());
                                } else if (resp.getResult() == 1) {
                                    //库存检查 不通过
                                    String goodsNames;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1)
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        //重新刷新 商品库存
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行审核操作!", 2 * 1000);
                                    } else {
                                        goodsNames = "抱歉,订单中有部分商品库存不足,无法进行审核操作!";
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, goodsNames, 2 * 1000);
                                    }
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                                } else if (resp.getResult() == 2) {
                                    //库存检查 部分商品不足
                                    String msg;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1)
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续进行审核?";
                                    } else {
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续进行审核?";
                                    }
                                    final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            mCreditsaveflag = 1;
                                            checkOrder(1, 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                            //重新刷新 商品库存
                                            refreshGoodsStock(creditCheckBeans);
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (resp.getResult() == 3) {
                                    //信用额度不足
                                    final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            mCreditsaveflag = 1;
                                            checkOrder(0, 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 4) {
                                    final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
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
                        }

                    } else {
                        // A server-side failure keeps the key only for REPEAT_SUBMIT_ERROR, like
                        // the other submit handlers.
                        if (!resp.getRetCode().equals("REPEAT_SUBMIT_ERROR"))
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(ManageOrderDetailsActivity.this, resp.getRetMsg(), 2 * 1000);
                    }

                } else {
                    //异常结束后,应当重新生成一个rKey
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    // An HTTP failure or a missing body renews the key; the toast wording depends
                    // on the mode.
                    if (ischeck == 100) {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "操作失败！", 2 * 1000);
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "审核失败！", 2 * 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                // A network failure keeps the current key, so the next tap, if the status is
                // unchanged, resends the same key.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
            }
        });
    }

    /**
     * Writes the stock figures from the credit check onto every matching goods item in every
     * promotion group, then redraws the list. A null list of credit-check beans, or a null or
     * empty promotion list, just leads to a redraw.
     */
    private void refreshGoodsStock(List<CreditCheckBean> creditCheckBeans) {
        List<OrderDetailsPromBean> orderDetailsPromBeans = _odb.getPromotionInfos();
        for (int i = 0; null != creditCheckBeans && null != orderDetailsPromBeans && i < orderDetailsPromBeans.size(); i++) {
            List<OrderDetailsGoodsBean> goodsBeanList = orderDetailsPromBeans.get(i).getGoodsInfos();
            if (null != goodsBeanList) {
                for (OrderDetailsGoodsBean goodsBean : goodsBeanList) {
                    for (CreditCheckBean creditCheckBean : creditCheckBeans) {
                        // Goods ids are compared as strings against the check bean's handleid.
                        if (String.valueOf(goodsBean.getGoodsId()).equals(creditCheckBean.getHandleid())) {
                            // Splits the reported units into whole packs and leftover units. For
                            // example stockqty 25 with packUnitQty 12 gives 2 packs and 1 unit.
                            int stockPackQty = (int) (creditCheckBean.getStockqty() / goodsBean.getPackUnitQty());
                            double stockBulkQty = creditCheckBean.getStockqty() %goodsBean.getPackUnitQty() ;
                            goodsBean.setStockPackQty(stockPackQty);
                            goodsBean.setStockBulkQty(stockBulkQty);
                        }
                    }
                }
            }
        }
        // The adapter is redrawn even when nothing matched.
        _adapter.notifyDataSetChanged();
    }

    /**
     * 构建检查单据的请求体
     */
    private CheckVisitOrderRequest getRequest(int statusFlag) {
        // Builds the audit or edit-complete body from _odb's header fields, the live form controls
        // and every flattened goods line. It reads mStockId, mCreditsaveflag, the discount field
        // and the delayed-delivery checkbox at call time.
        CheckVisitOrderRequest request = new CheckVisitOrderRequest();
        request.setCreditsaveflag(mCreditsaveflag);//信用校验 1 强制保存   0 保存前进行信用校验
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(_odb.getStoreId());
        request.setSheetId(_odb.getSheetId());
        request.setAgentId(_odb.getAgentId());
        request.setDeptid(_odb.getDeptid());
        request.setSendtype(_odb.getSendtype());
        request.setSaletype(_odb.getSaletype());
        request.setDefermark(mDelaySendgoods.isChecked() ? 1 : 0);
        request.setSafepercent(_odb.getSafepercent());//控制比率
        // Blank or unparsable discount text is sent as 0.
        double discvalue = 0;
        try {
            discvalue = Double.parseDouble(mSpecialofferEdit.getText().toString());
        } catch (Exception e) {
        }
        request.setDiscvalue(discvalue);
        request.setStockId(mStockId);
        request.setConFlag(statusFlag);  //保存状态
        List<CheckVisitOrderRequest.CheckVisitOrderGoodsDto> list_goodsDto = new ArrayList<>();
        if (_adapter != null) {
            // Datatype 0 keeps gift groups and gift lines, so the body holds every line of the
            // order.
            LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
            //普通商品信息
            List<OrderDetailsGoodsBean> _list_odgb = lodb.getGoodsList();
            if (_list_odgb != null && _list_odgb.size() > 0) {
                for (int i = 0; i < _list_odgb.size(); i++) {
                    OrderDetailsGoodsBean goodsBean = _list_odgb.get(i);
                    CheckVisitOrderRequest.CheckVisitOrderGoodsDto goodsDto = new CheckVisitOrderRequest.CheckVisitOrderGoodsDto();
                    goodsDto.setGoodsId(goodsBean.getGoodsId());
                    goodsDto.setPackQty((int) goodsBean.getPackQty());
                    goodsDto.setPackPrice(goodsBean.getPackPrice());    //箱价
                    goodsDto.setBulkQty(goodsBean.getBulkQty());  //散装数
                    goodsDto.setBulkPrice(goodsBean.getBulkPrice()); //散装价格
                    goodsDto.setGiftNum(goodsBean.getGiftNum());   //赠送数
                    goodsDto.setGiftvalue(goodsBean.getGiftvalue()); //非促销赠送
                    goodsDto.setPromSheetId(goodsBean.getPromSheetId());//促销单据
                    goodsDto.setSalePack(goodsBean.getSalePack());  //数量箱规
                    goodsDto.setDiscValue(goodsBean.getPreferAmount());
                    goodsDto.setPromType(goodsBean.getPromType());   //促销类型
                    goodsDto.setGoodsType(goodsBean.getGoodsType()); //商品类型
                    goodsDto.setPackUnitQty(goodsBean.getPackUnitQty());
                    goodsDto.setOldpackprice(goodsBean.getOldpackprice());
                    goodsDto.setOldbulkprice(goodsBean.getOldbulkprice());
                    goodsDto.setNotes(goodsBean.getNotes()); //备注
                    goodsDto.setBprodate(goodsBean.getBprodate());
                    goodsDto.setEprodate(goodsBean.getEprodate());
                    // 同一个供商下单时，选择的库存跟默认的库存一致还是不一致 默认原供商的库存
                    if (goodsBean.isEdited()) {
                        if(goodsBean.isAdded()){//增补新商品
                            goodsDto.setStockid(mStockId);
                        }else{
                            if (mStockId == originStockId) {
                                goodsDto.setStockid(goodsBean.getStockid());
                            } else {
                                goodsDto.setStockid(mStockId);
                            }
                        }
                    } else {
                        if (mStockId == originStockId) {
                            goodsDto.setStockid(goodsBean.getStockid());
                        } else {
                            goodsDto.setStockid(mStockId);
                        }
                    }
                    goodsDto.setPrefernotes(goodsBean.getPrefernotes());
                    goodsDto.setDiscrate(goodsBean.getDiscrate());
                    goodsDto.setItemvalue(goodsBean.getItemvalue());
                    goodsDto.setStkqty(goodsBean.getStkqty());

                    goodsDto.setOldpackqty(goodsBean.getOldpackqty());
                    goodsDto.setOldbulkqty(goodsBean.getOldbulkqty());  //原始散装数
                    goodsDto.setOldpackprice(goodsBean.getOldpackprice());
                    goodsDto.setOldbulkprice(goodsBean.getOldbulkprice()); //原始散装价格
                    goodsDto.setGiftflag(goodsBean.getGiftflag());  //赠品标识
                    goodsDto.setExtobj(goodsBean.getExtobj());  //扩展用
                    // Only lines that were added through the goods picker are marked as new.
                    if (goodsBean.isEdited() && goodsBean.isAdded()) {
                        goodsDto.setNewFlag(1);
                    }
                    list_goodsDto.add(goodsDto);
                }
            }
        }

        request.setItems(list_goodsDto);
        return request;
    }


    /**
     * Takes the edited goods JSON from ChooseGoodsAct. A cancelled result, a missing bundle or a
     * blank string changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理编辑商品页面传递过来的值
        if (requestCode == ADD_GOODS_DATA_REQUESTCODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                String res = bundle.getString("goodsList");
                if (!StringUtil.isBlank(res)) {
                    List<OrderDetailsGoodsBean> list = new Gson().fromJson(res, new TypeToken<List<OrderDetailsGoodsBean>>() {
                    }.getType());
                    dealEditGoodsData(list);
                }
            }
        }
    }

    /**
     * 综合处理编辑过后的普通商品
     */
    private void dealEditGoodsData(List<OrderDetailsGoodsBean> list) {
        // Merges the picker's list into the live normal-goods lines by goods id. Changed lines
        // copy the edited fields, unknown ids become added lines, and the adapter then redraws
        // each group and recalculates totals. An empty or null list only logs the order.
        if (null != list && !list.isEmpty()) {
            List<OrderDetailsGoodsBean> originalGoodsList = getNormalSaleGoodsData(true);//获取原来的普通商品
            List<OrderDetailsGoodsBean> addGoodsDataList = new ArrayList<>();
            List<OrderDetailsPromBean> promList = _odb.getPromotionInfos();
            // With no normal goods yet, every returned line is flagged edited and added, then
            // wrapped in a new promType 0 group put at index 0.
            if (!(null != originalGoodsList && !originalGoodsList.isEmpty())) {
                for (OrderDetailsGoodsBean goods : list) {
                    goods.setEdited(true);
                    goods.setAdded(true);
                }
                addGoodsDataList.addAll(list);
                // If the order had no promotion list, a new list is created and set back on the
                // order so the new group is kept.
                if (null == promList)
                    promList = new ArrayList<>();
                OrderDetailsPromBean prom = new OrderDetailsPromBean();
                prom.setPromId(0L);
                prom.setTitle("");
                prom.setPromType(0);
                prom.setTypeTitel("");
                prom.setOrderRuleDsp("");
                prom.setQty(0);
                prom.setSetPrice(0);
                prom.setIsGetPrefer(0);
                prom.setPreferAmount(0);
                prom.setOrgionAmount(0);
                prom.setGoodsInfos(addGoodsDataList);
                promList.add(0, prom);//将封装的普通商品列表加到母列表中
                _odb.setPromotionInfos(promList);
            } else {
                for (OrderDetailsGoodsBean editGoods : list) {
                    boolean isGoodsExist = false;//商品不存在
                    for (OrderDetailsGoodsBean goods : originalGoodsList) {
                        if (editGoods.getGoodsId() == goods.getGoodsId()) {
                            // Any difference in prices, quantities, gifts, gift value or notes
                            // copies the edited fields, including the dates, onto the live line.
                            if (editGoods.getPackPrice() != goods.getPackPrice()
                                    || editGoods.getBulkPrice() != goods.getBulkPrice()
                                    || editGoods.getPackQty() != goods.getPackQty()
                                    || editGoods.getBulkQty() != goods.getBulkQty()
                                    || editGoods.getGiftNum() != goods.getGiftNum()
                                    || !editGoods.getNotes().equals(goods.getNotes())
                                    || editGoods.getGiftvalue() != goods.getGiftvalue()) {
                                goods.setPackPrice(editGoods.getPackPrice());
                                goods.setBulkPrice(editGoods.getBulkPrice());
                                goods.setPackQty(editGoods.getPackQty());
                                goods.setBulkQty(editGoods.getBulkQty());
                                goods.setGiftNum(editGoods.getGiftNum());
                                goods.setGiftvalue(editGoods.getGiftvalue());
                                goods.setGiftchargeame(editGoods.getGiftchargeame());
                                goods.setNotes(editGoods.getNotes());
                                goods.setBprodate(editGoods.getBprodate());
                                goods.setEprodate(editGoods.getEprodate());
                                goods.setEdited(true);
                            }
                            // A line whose values match its raw snapshot counts as unedited again.
                            // For example raw packQty 3, edited to 5, then back to 3 clears the
                            // flag.
                            if (goods.getBulkQty() == goods.getRawBulkQty()
                                    && goods.getPackQty() == goods.getRawPackQty()
                                    && goods.getGiftNum() == goods.getRawGiftNum()
                                    && goods.getBulkPrice() == goods.getRawBulkPrice()
                                    && goods.getPackPrice() == goods.getRawPackPrice()
                                    && goods.getNotes().equals(goods.getRawnotes())) {
                                goods.setEdited(false);
                            } else {
                                goods.setEdited(true);
                            }
                            isGoodsExist = true;
                            break;//跳出循环
                        }
                    }
                    // Ids not already in the order become new lines flagged edited and added.
                    if (!isGoodsExist) {
                        editGoods.setEdited(true);
                        editGoods.setAdded(true);
                        addGoodsDataList.add(editGoods);
                    }
                }
                if (!addGoodsDataList.isEmpty()) {
                    // New lines go into the first promType 0 group found. With no groups at all, a
                    // new promType 0 group is put at index 0.
                    if (null != promList && !promList.isEmpty()) {
                        for (OrderDetailsPromBean prom : promList) {
                            if (prom.getPromType() == 0) {
                                prom.getGoodsInfos().addAll(addGoodsDataList);
                                break;
                            }
                        }
                    } else {
                        if (null == promList)
                            promList = new ArrayList<>();
                        OrderDetailsPromBean prom = new OrderDetailsPromBean();
                        prom.setPromId(0L);
                        prom.setTitle("");
                        prom.setPromType(0);
                        prom.setTypeTitel("");
                        prom.setOrderRuleDsp("");
                        prom.setQty(0);
                        prom.setSetPrice(0);
                        prom.setIsGetPrefer(0);
                        prom.setPreferAmount(0);
                        prom.setOrgionAmount(0);
                        prom.setGoodsInfos(addGoodsDataList);
                        promList.add(0, prom);
                    }
                }
            }


            // Refreshes each group and then recalculates the order sums. Without an adapter
            // nothing is redrawn.
            if (null != _adapter) {
                for (int i = 0; i < _odb.getPromotionInfos().size(); i++) {
                    _adapter.refresh(orderdetails_listview, i);
                }
                _adapter.reCalcOrderSum();
            }
        }
        LogUtils.dBug("编辑过后的单据数据---->", new Gson().toJson(_odb));

    }

    /**
     * Stops listening for refresh events, cancels every stored call, detaches the presenter and
     * clears the Session MapBean that queryProviderDetils set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBaseResponseCall != null) {
            mBaseResponseCall.cancel();
        }
        if (mQueryStockResponseCall != null) {
            mQueryStockResponseCall.cancel();
        }
        if (mGoodsStockRespCall != null) {
            mGoodsStockRespCall.cancel();
        }
        if (mAgentListResponseCall != null) {
            mAgentListResponseCall.cancel();
        }
        if (mConfirmOrderReceiveCall != null) {
            mConfirmOrderReceiveCall.cancel();
        }
        if (mIsSupportRPResponseCall != null) {
            mIsSupportRPResponseCall.cancel();
        }
        if (mOrderTipResponseCall != null) {
            mOrderTipResponseCall.cancel();
        }
        if (mCheckVisitOrderRespCall != null) {
            mCheckVisitOrderRespCall.cancel();
        }
        if (null != mOrderDetailsResponseCall)
            mOrderDetailsResponseCall.cancel();
        if (null != mEditCompleteChange)
            mEditCompleteChange.cancel();
        if (null != queryRecSettleCall) {
            queryRecSettleCall.cancel();
            queryRecSettleCall = null;
        }
        if (null != mCommonPresenter) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }

        Session.instance().setMapBean(null);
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
     * Returns the static value, so every instance of this activity sees the same listener.
     */
    public UpdateDataInterface getUpdateDataInterface() {
        return updateDataInterface;
    }

    public static void setUpdateDataInterface(UpdateDataInterface updateDataInterface) {
        ManageOrderDetailsActivity.updateDataInterface = updateDataInterface;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on a first back press, not on auto-repeat, and still passes the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询订单详情
     */
    public void seachOrderDetailsData(long sheetid) {
        // Fetches one order by sheet id. On success it replaces _odb and reruns initData, and both
        // outcomes stop the pull-to-refresh spinner and close the progress dialog.
        QueryVisitOrderDetailsRequest request = new QueryVisitOrderDetailsRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetid);   //订单单据号
        request.setOccureid(mOccureid); //订单来源
        request.setOccureuserid(mOccuruserid);//指导员工

        //订单来源与指导员工之和为-2时，两者都不传递
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // When both ids are at their -1 defaults the sum is -2, so both fields are removed from
        // the map and are not sent.
        if (mOccureid + mOccuruserid == -2L) {
            objectMap.remove(request.getOccureidName());
            objectMap.remove(request.getOccureuseridName());
        }
        mOrderDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryVisitOrderDetails(objectMap);
        Base.getInstance().showProgressDialog(this);
        mOrderDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryVisitOrderDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> call, Response<BaseNewResponse<QueryVisitOrderDetailsResponse>> response) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryVisitOrderDetailsResponse> detailsResponse = response.body();
                    if (detailsResponse.isSuccess()) {
                        if (detailsResponse.getResult() != null) {
                            // Replacing _odb drops unsent local edits, and initData rebuilds the
                            // page and the adapter from the new reply.
                            _odb = detailsResponse.getResult();
                            initData();

                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, detailsResponse.getRetMsg(), 2000);
                    }
                } else {
                    // An unsuccessful HTTP reply or a missing body shows the error body's string
                    // form.
                    ToastShow.showToast(ManageOrderDetailsActivity.this, response.errorBody().toString(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> call, Throwable t) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 实例化数据，用于缓存
     *
     * @param branchorder
     */
    private LocalOrderDetailsBean convertLocalBean(QueryVisitOrderDetailsResponse branchorder, int datatype) {
        // Returns a flattened copy of the order with new goods beans, or null for a null order.
        // Each line takes its group's promId and promType. Datatype 1 drops promType 4 groups and
        // goodsType 1 lines; datatype 0 keeps everything.
        LocalOrderDetailsBean lodb = null;
        if (branchorder != null) {

            lodb = new LocalOrderDetailsBean();
            lodb.setVenderId(branchorder.getVenderId());
            lodb.setSource(branchorder.getSource());
            lodb.setSheetId(branchorder.getSheetId());
            lodb.setStatus(branchorder.getStatus());
            lodb.setDeliveryDate(branchorder.getDeliveryDate());
            lodb.setCreateDate(branchorder.getCreateDate());
            lodb.setOperator(branchorder.getOperators());
            lodb.setOperatorTele(branchorder.getOperatorTele());
            lodb.setPayValue(branchorder.getPayValue());
            lodb.setDiscValue(branchorder.getDiscValue());
            lodb.setGoodsNum(branchorder.getGoodsNum());
            lodb.setStoreId(branchorder.getStoreId());
            lodb.setStoreName(branchorder.getStoreName());
            lodb.setManager(branchorder.getManager());
            lodb.setManagerMoblie(branchorder.getManagerMoblie());
            lodb.setAddress(branchorder.getAddress());
            lodb.setNote(branchorder.getNote());
            lodb.setAgentId(branchorder.getAgentId());
            lodb.setAgentName(branchorder.getAgentName());

            lodb.setRefSheetId(branchorder.getRefSheetId());
            lodb.setPayFlag(branchorder.getPayFlag());
            lodb.setPayMoney(branchorder.getPayMoney());
            lodb.setAgentStatus(branchorder.getAgentStatus());

            lodb.setAgentMode(branchorder.getAgentMode());
            lodb.setDefAgentId(branchorder.getDefAgentId());
            lodb.setDefAgentName(branchorder.getDefAgentName());

            List<OrderDetailsGoodsBean> list_odgb = new ArrayList<OrderDetailsGoodsBean>();
            if (branchorder.getPromotionInfos() != null && branchorder.getPromotionInfos().size() > 0) {
                for (int i = 0; i < branchorder.getPromotionInfos().size(); i++) {
                    OrderDetailsPromBean odpb = branchorder.getPromotionInfos().get(i);
                    // For datatype 1, groups of promType 4 are skipped whole (the comment marks
                    // them as gift groups).
                    if (datatype == 1) {
                        // 序时簿 去掉赠品商品信息
                        if (odpb.getPromType() == 4) {// 类型是赠品类型
                            continue;
                        }
                    }
                    long promId = odpb.getPromId();
                    int promType = odpb.getPromType();
                    if (odpb != null && odpb.getGoodsInfos() != null) {
                        for (int j = 0; j < odpb.getGoodsInfos().size(); j++) {
                            OrderDetailsGoodsBean goodsBean = odpb.getGoodsInfos().get(j);
                            // For datatype 1, lines of goodsType 1 are skipped as well.
                            if (datatype == 1) {
                                // 序时簿 去掉赠品商品信息
                                if (goodsBean.getGoodsType() == 1) {// 类型是赠品类型
                                    continue;
                                }
                            }

                            OrderDetailsGoodsBean odgb = new OrderDetailsGoodsBean();
                            odgb.setGoodsId(goodsBean.getGoodsId());
                            odgb.setGoodsName(goodsBean.getGoodsName());
                            odgb.setStatus(goodsBean.getStatus());
                            odgb.setMinOrderQty(goodsBean.getMinOrderQty());
                            odgb.setSpec(goodsBean.getSpec());
                            odgb.setBulkUnit(goodsBean.getBulkUnit());
                            odgb.setPackUnit(goodsBean.getPackUnit());
                            odgb.setBulkPrice(goodsBean.getBulkPrice());
                            odgb.setRawBulkPrice(goodsBean.getBulkPrice());
                            odgb.setPackPrice(goodsBean.getPackPrice());
                            odgb.setRawPackPrice(goodsBean.getRawPackPrice());
                            odgb.setPackUnitQty(goodsBean.getPackUnitQty());
                            odgb.setPicUrl(goodsBean.getPicUrl());
                            odgb.setSalePack(goodsBean.getSalePack());

                            odgb.setUnit(goodsBean.getUnit());
                            odgb.setIsProm(goodsBean.getIsProm());
                            odgb.setBarCode(goodsBean.getBarCode());
                            odgb.setGiftNum(goodsBean.getGiftNum());
                            odgb.setGiftvalue(goodsBean.getGiftvalue());
                            // In the copy, the raw gift count and the raw quantities are taken
                            // from the current values, so the copy's raw snapshot matches its
                            // present figures.
                            odgb.setRawGiftNum(goodsBean.getGiftNum());
                            odgb.setStockPackQty(goodsBean.getStockPackQty());
                            odgb.setStockBulkQty(goodsBean.getStockBulkQty());
                            odgb.setGoodsType(goodsBean.getGoodsType());
                            odgb.setPackQty(goodsBean.getPackQty());
                            odgb.setRawPackQty(goodsBean.getPackQty());
                            odgb.setBulkQty(goodsBean.getBulkQty());
                            odgb.setRawBulkQty(goodsBean.getBulkQty());
                            odgb.setPreferAmount(goodsBean.getPreferAmount());
                            odgb.setEdited(goodsBean.isEdited());
                            odgb.setAdded(goodsBean.isAdded());
                            odgb.setLineNum(goodsBean.getLineNum());
                            // The line carries its group's id and type, which getRequest and
                            // getTipRequest send as promSheetId and promType.
                            odgb.setPromSheetId(promId);
                            odgb.setPromType(promType);
                            odgb.setGiftflag(goodsBean.getGiftflag());
                            odgb.setNotes(goodsBean.getNotes());
                            odgb.setStockid(goodsBean.getStockid());
                            odgb.setPrefernotes(goodsBean.getPrefernotes());
                            odgb.setDiscrate(goodsBean.getDiscrate());
                            odgb.setItemvalue(goodsBean.getItemvalue());
                            odgb.setStkqty(goodsBean.getStkqty());
                            odgb.setOldpackqty(goodsBean.getOldpackqty());
                            odgb.setOldpackprice(goodsBean.getOldpackprice());
                            odgb.setOldbulkqty(goodsBean.getOldbulkqty());
                            odgb.setOldbulkprice(goodsBean.getOldbulkprice());
                            odgb.setCost(goodsBean.getCost());
                            odgb.setBprodate(goodsBean.getBprodate());
                            odgb.setEprodate(goodsBean.getEprodate());
                            odgb.setExtobj(goodsBean.getExtobj());
                            list_odgb.add(odgb);
                        }
                    }
                }
            }
            lodb.setGoodsList(list_odgb);
        }
        return lodb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 6 is the CALL_PHONE request from the dial tap. A grant dials, and a refusal offers
        // a dialog whose choice 0 opens the app settings.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToVender();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choose) {
                        if (choose == 0) {
                            PermissionUtil.startAppSettings(ManageOrderDetailsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 发送刷新订单广播
     */
    private void sendBroadcast() {
        // Broadcasts the "refresh_order" action after a successful change.
        sendBroadcast(new Intent("refresh_order"));
    }


    /**
     * 设置原始信息
     *
     * @param list_ddpb
     */
    private void setGoodsRawInfo(List<OrderDetailsPromBean> list_ddpb) {
        // Copies each line's current prices, quantities, gift count and notes into its raw fields.
        // It runs on every load before the adapter is built, so each reload resets the baseline.
        if (list_ddpb != null && list_ddpb.size() > 0) {
            for (int i = 0; i < list_ddpb.size(); i++) {
                OrderDetailsPromBean orderDetailsPromBean = list_ddpb.get(i);
                if (orderDetailsPromBean != null && orderDetailsPromBean.getGoodsInfos() != null) {
                    List<OrderDetailsGoodsBean> list_ddgb = orderDetailsPromBean.getGoodsInfos();
                    for (int j = 0; j < list_ddgb.size(); j++) {
                        list_ddgb.get(j).setRawBulkPrice(list_ddgb.get(j).getBulkPrice());
                        list_ddgb.get(j).setRawPackPrice(list_ddgb.get(j).getPackPrice());
                        list_ddgb.get(j).setRawPackQty(list_ddgb.get(j).getPackQty());
                        list_ddgb.get(j).setRawBulkQty(list_ddgb.get(j).getBulkQty());
                        list_ddgb.get(j).setRawGiftNum(list_ddgb.get(j).getGiftNum());
                        list_ddgb.get(j).setRawnotes(list_ddgb.get(j).getNotes());
                    }
                }
            }
        }
    }


    /**
     * 刷新订单详情请求事件.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent event) {
        // Reloads only for a non-null event that asks for a refresh, and only when a sheet id was
        // received.
        if (event != null && event.isRefresh()) {
            if (_sheetId != 0) {
                seachOrderDetailsData(_sheetId);
            }
        }
    }

    /**
     * 获取订单明细编辑权限
     *
     * @return
     */
    private boolean getEditablePermission() {
        // Builds a new FunctionRights check under module 910050 with code 2 on each call. The
        // three methods below differ only in their code: 8, 9 and 10.
        return new FunctionRights(910050, 2).checkFunctionRights();
    }

    /**
     * 获取订单明细修改权限
     *
     * @return
     */
    private boolean getAuditablePermission() {
        return new FunctionRights(910050, 8).checkFunctionRights();
    }

    /**
     * 获取订单商品实收权限
     *
     * @return
     */
    private boolean getRecGoodsPermission() {
        return new FunctionRights(910050, 9).checkFunctionRights();
    }

    /**
     * 获取订单金额实收权限
     *
     * @return
     */
    private boolean getRecMoneyPermission() {
        return new FunctionRights(910050, 10).checkFunctionRights();
    }

    /**
     * 获取订单是否可编辑
     *
     * @return
     */
    public boolean getEditableStatus() {
        // Precondition: _odb is non-null. allowedit 1 with status 0 gives true, and allowedit 0
        // gives false. Every other case needs the edit right plus status 0 and processstatus -1, 0
        // or 3. For example allowedit 1 with status 100 falls through to that test and gives
        // false.
        boolean editable = true;
        // 系统设置允许修改且订单状态为0
        if (allowedit == 1 && _odb.getStatus() == 0) {
            editable = true;
        }
        // 系统设置禁止修改
        else if (allowedit == 0) {
            editable = false;
        } else {
            if (getEditablePermission()) {
                if (_odb.getStatus() == 0
                        && (_odb.getProcessstatus() == -1 || _odb.getProcessstatus() == 0 || _odb.getProcessstatus() == 3)) {
                    editable = true;
                } else {
                    editable = false;
                }
            } else {
                editable = false;
            }
        }
        return editable;
    }


    /**********************************************************************
     * 获取销售部门、销售类型、物流方式等字典的回调接口
     **********************************************************************/

    @Override
    public void onDictionarySuccess(int type, List<QueryParaListResponse.ParaDto> paramsList) {
        // Replaces the matching cached list, marks the entries whose value matches the order's
        // current choice, and reopens the picker. An empty reply only toasts, and an unknown type
        // only closes the dialog.
        Base.getInstance().closeProgressDialog();
        switch (type) {
            case 2001:    //获取销售部门
                if (paramsList != null && paramsList.size() > 0) {
                    mSalesDepartmentList.clear();
                    mSalesDepartmentList.addAll(paramsList);
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        if (dto.getParaVal() == _odb.getDeptid()) {
                            dto.setSelected(true);
                        }
                    }
                    showSalesDepartmentDialog();
                } else {
                    Toast.makeText(ManageOrderDetailsActivity.this, "未查询到销售部门，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2002:    //获取销售类型
                if (paramsList != null && paramsList.size() > 0) {
                    mSalesTypeList.clear();
                    mSalesTypeList.addAll(paramsList);
                    for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                        if (dto.getParaVal() == _odb.getSaletype()) {
                            dto.setSelected(true);
                        }
                    }
                    showSalesTypeDialog();
                } else {
                    Toast.makeText(ManageOrderDetailsActivity.this, "未查询到销售类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006:    //物流配送方式
                if (paramsList != null && paramsList.size() > 0) {
                    mLogisticsTypeList.clear();
                    mLogisticsTypeList.addAll(paramsList);
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        if (dto.getParaVal() == _odb.getSendtype()) {
                            dto.setSelected(true);
                        }
                    }
                    showLogisticsTypeDialog();
                } else {
                    Toast.makeText(ManageOrderDetailsActivity.this, "未查询到物流类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Dictionary failures close the progress dialog and show the message.
     */
    @Override
    public void onDictionaryFild(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }

    /**********************************************************************
     * 查询信用额度
     **********************************************************************/
    @Override
    public void onQuotaSuccess(BaseNewResponse<QuotaBean> data) {
        // Writes surplus, credit, receivable and prepaid figures into the Session MapBean that
        // queryProviderDetils stored before starting this lookup. A user creditcheck of 0 hides
        // the credit, 1 or 2 follows the reply's showcredit, and other values leave it unchanged.
        Base.getInstance().closeProgressDialog();

        QuotaBean responseResult = data.getResult();
        if (responseResult != null) {
            MapBean mapBean = Session.instance().getMapBean();
            mapBean.setSurplusvalue(responseResult.getSurplusvalue()); //剩余额度
            mapBean.setCreditvalue(responseResult.getCreditvalue());   //信用额度
            mapBean.setRecvalue(responseResult.getRecvalue());         //应收
            mapBean.setPrerecvalue(responseResult.getPrerecvalue());   //预收

            User user = Session.instance().getUser();
            switch (user.getCreditcheck()) {
                case 0://不校验
                    mapBean.setShowcredit(0);
                    break;
                case 1://下单校验
                case 2://下单提交校验
                    if (responseResult.getShowcredit() == 0) {//不显示
                        mapBean.setShowcredit(0);
                    } else {
                        mapBean.setShowcredit(1);
                    }
                    break;
            }
        } else {
            // A reply without a result is handled like a failure, using its message.
            onQuotaFild(data.getRetMsg());
        }
    }

    @Override
    public void onQuotaFild(String msg) {
        // Closes the progress dialog that loadCustCard opened and shows the message.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }

}
