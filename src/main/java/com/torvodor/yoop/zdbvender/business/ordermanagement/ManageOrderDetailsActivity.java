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

/**
 * 订单详情 / 订单审核页面
 */
public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {

    @BindView(R.id.header)
    NewHeader mHeader;
    private CommonPresenter mCommonPresenter;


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
    private ImageView iv_call_manager;
    private ImageView iv_qq_manager;

    /**
     * 门店地址
     **/
    private TextView text_address;
    /**
     * 选择门店自提
     **/
    private LinearLayout ll_order_detail_choose_stock;

    private TextView tv_order_detail_choose_stock;

    /**
     * 门店自提信息布局
     **/
    private LinearLayout ll_order_detail_stock_data;
    private TextView tv_order_detail_stock;
    /**
     * 订单状态
     **/
    private TextView text_status;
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
    private TextView text_agent;

    private RelativeLayout rl_discValue;
    private RelativeLayout rl_goodsName;

    /**
     * 订单状态
     **/
    private int _status = -1;
    /**
     * Holds a previous order status for comparison with _status.
     */
    private int mLastOrderStatus;
    /**
     * 0 means no sheet id was received.
     */
    private long _sheetId = 0L;


    private RelativeLayout rellery_appendix;
    private TextView tv_appendix;

    // 地址布局和地图布局
    private ImageView iv_map;

    /**
     * Static, so the value is shared by every instance of this activity and outlives a single
     * screen.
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

    private LoadShopInfoResponse infoResponse;
    private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;
    private Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> mOrderDetailsResponseCall;
    //  选择经销商
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> mAgentListResponseCall;
    private List<QueryAgentListResponse.AngentListDto> mAgentList;
    //  (2)上次下单结算信息
    private Call<BaseNewResponse<QuerySettleResponse>> queryRecSettleCall;
    //  (3)选择经销商重新下单
    private static final int ADD_GOODS_DATA_REQUESTCODE = 1;
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
    private List<QueryStockResponse.Stock> mStockList;
    //  (4)重新下单的下单商品信息
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    private QueryGoodsStockReq mGoodsStockReq;
    //  (5)同一个经销商直接重新下单
    private Call<BaseNewResponse> mBaseResponseCall;
    private DateTwoPopupWindow dateTwoPopupWindow;
    private TextView mPrePayMoney;
    private TextView mSalesDepartment, mSaleType, mSendType;
    private EditText mSpecialofferEdit;
    private EditText mTvPromDiscValue;
    private RelativeLayout mSafepercentWrap;
    private ImageView mSafepercentRightImage;
    private TextView mSafepercentText;
    private CheckBox mDelaySendgoods;
    private Call<BaseNewResponse<Boolean>> mIsSupportRPResponseCall;

    private String _address;
    private AttachmentsBean attachmentsBean;
    private BluetoothPrintCFG bluetoothPrintCFG;
    @BindView(R.id.orderdetails_bottom_button1)
    Button bottom_button1;
    @BindView(R.id.orderdetails_bottom_button2)
    Button bottom_button2;
    @BindView(R.id.orderdetails_bottom_button3)
    Button bottom_button3;
    @BindView(R.id.orderdetails_linlayout_bottom)
    LinearLayout linlayout_bottom;
    @BindView(R.id.orderdetails_bottom_button_editok)
    Button mButtonEditOk;
    private Call<BaseNewResponse> mEditCompleteChange;
    private Call<BaseNewResponse<CheckVisitOrderTipResponse>> mOrderTipResponseCall;
    @BindView(R.id.srl_ordermanagement)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
    private RelativeLayout orderdetails_rellayout_note;
    private RelativeLayout rl_receivermomey;
    private RelativeLayout rl_waitmoney;
    /**
     * Index of the currently selected item.
     */
    private int selPos;
    private TextView tv_adjustmoney;
    private TextView tv_gotmoney;
    private TextView tv_operator_text;
    private TextView tv_order_detail_add_goods;
    private TextView tv_receivermoney;
    private TextView tv_waitmoney;
    /**
     * Fixed module id for this screen.
     */
    private final int _moduleId = 910050;
    /**
     * Empty strings mean no production date range has been chosen yet.
     */
    private String mBprodate = "";
    private String mEprodate = "";
    /**
     * Tag value that marks cancelling the edit-complete state.
     */
    private final String TYPE_EDITCOMPLETE_CANCEL = "canceleditcomplete";
    /**
     * 0 is the initial credit-save flag.
     */
    private int mCreditsaveflag = 0;
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    // 安全百分比选项
    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();
    // 是否可以改单
    private int allowedit = -1;
    /**
     * -1 means the caller passed no "occureid" value.
     */
    private int mOccureid = -1;
    private long mOccuruserid = -1L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and ButterKnife bound before anything below, since initUi and
        // addHeaderView use the bound header and list view.
        setContentView(R.layout.fx_act_ordermanagement_orderdetails);
        ButterKnife.bind(this);

        // Stores the time this screen opened, in epoch milliseconds as a decimal string, in the
        // shared Constant field so other code can read it.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        bluetoothPrintCFG = new BluetoothPrintCFG();
        // getDefaultPrint returns an array, and only index 1 is kept here as the printer address;
        // the call fails if the array has fewer than two entries.
        _address = bluetoothPrintCFG.getDefaultPrint(ManageOrderDetailsActivity.this)[1];

        // This activity is registered with the default EventBus here, so it receives posted events
        // from now on.
        EventBus.getDefault().register(this);
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // receiveData must run before initUi because initUi reads _status to pick the header
        // title; swapping the two would always leave _status at -1.
        receiveData();
        initUi();
        initListener();
    }


    /**
     * 接收前一个Activity的数据
     */
    private void receiveData() {

        // Everything below runs only when the intent carries extras; without them the sheet id
        // stays 0, no details request is sent and mCommonPresenter is never created.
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
            // The fallback -1 stands for "no user"; the int -1 is widened to long.
            mOccuruserid = b.getLong("occureuserid", -1);
            // The details request is issued before the presenter exists and before initUi binds
            // the header views.
            seachOrderDetailsData(_sheetId);
            mCommonPresenter = new CommonPresenter(this);
            // The casts choose which attach overload runs, so the presenter is attached once as a
            // DictionaryView and once as a QuotaView.
            mCommonPresenter.attach((DictionaryView) this);
            mCommonPresenter.attach((QuotaView) this);
        }
    }

    private void initUi() {
        dateTwoPopupWindow = new DateTwoPopupWindow(ManageOrderDetailsActivity.this, true);
        //安全百分比数据
        mSafepercentDataList.clear();
        SafepercentBean safepercentBeanOne = new SafepercentBean();
        safepercentBeanOne.setSafepercentName("指定日期");
        // -1 is the marker for "指定日期", meaning a chosen date instead of a fraction.
        safepercentBeanOne.setSafepercentNum(-1d);
        mSafepercentDataList.add(safepercentBeanOne);
        SafepercentBean safepercentBeanTwo = new SafepercentBean();
        safepercentBeanTwo.setSafepercentName("未超1/3");
        // 0.3333 approximates 1/3 to four decimals; 0.6667 below approximates 2/3 the same way.
        safepercentBeanTwo.setSafepercentNum(0.3333d);
        mSafepercentDataList.add(safepercentBeanTwo);
        SafepercentBean safepercentBeanThree = new SafepercentBean();
        safepercentBeanThree.setSafepercentName("未超2/3");
        safepercentBeanThree.setSafepercentNum(0.6667d);
        mSafepercentDataList.add(safepercentBeanThree);
        // The header rows must be inflated and bound before any field such as text_status is used.
        addHeaderView();

        // -1 means no status was passed, and in that case the title is left as the layout defines
        // it.
        if (_status != -1) {
            // Any status below 1 (0 or negative except -1) is shown as the review screen; 1 and
            // above show plain details.
            if (_status < 1) {// 待审核，改单
                mHeader.setTitle("订单审核");
            } else {
                mHeader.setTitle("订单详情");
            }
        }
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onRightButtonClick() {
                // The right header button opens the home page without finishing this screen, so
                // back returns here.
                Intent intent = new Intent(ManageOrderDetailsActivity.this, HomePageActivty.class);
                startActivity(intent);
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                // The left header button only closes this screen.
                finish();
            }
        });
    }



    private void addHeaderView() {
        // The inflater comes from the system service; the inflated header is not attached to a
        // parent.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /*
         * 其他信息
		 */
        LinearLayout listHeaderView = (LinearLayout) inflater.inflate(R.layout.layout_orderdetails_other_msg, null);
        // On older Android versions a list header must be added before the adapter is set, so this
        // runs from initUi ahead of any adapter.
        orderdetails_listview.addHeaderView(listHeaderView);
        // Every field below is looked up in the header view, not in the activity layout, so they
        // are valid only after this method runs.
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

}
