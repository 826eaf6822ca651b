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

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener,
        GoodsEditListener, DictionaryView, QueryPromListView, QuotaView {

    public static final int REQ_CODE_GOOGS_EDIT = 2;
    // 编辑金额请求码
    private static final int REQ_CODE_MONEY_CHARGE_EDIT = 3;
    // 编辑商品请求码
    private static final int REQ_CODE_GOODS_CHARGE_EDIT = 4;
    // 添加商品请求码
    private static final int REQ_CODE_GOODS_CHARGE_ADD = 5;
    private static final int REQ_CODE_SEL_GOODS_CHARGE_ADD = 6;
    private static final int REQ_CODE_VIRTUALGOODS_CHARGE_ADD = 7;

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
    private TextView mBtnVirtalGoods;
    @BindView(R.id.orderdetails_bottom_edit)
    Button mEditButton;


    public static String TAG = "ManageOrderDetailsActivity";
    private LinearLayout mLyChargeWrap;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private TextView mTvChargeTotal;                // 订单金额
    private TextView mTvAddCharge;                  // 添加金额
    private TextView mTvOrderDetailAddCharge;       // 订单金额合计数
    private double comDiscMoney = 0;  // 促销活动的订单折扣金额
    private double purValue = 0; // 商品购买金额

    private DateTwoPopupWindow dateTwoPopupWindow;

    private long _sheetId = 0;
    private int _status = -1;
    private int mStockId = -1;
    private String _address; // 默认打印机地址

    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>(); // 所有数据
    private List<GoodsBean> mNewGoodsList = new ArrayList<>(); // 新商品数据,本地修改后商品(编辑后本地数据)
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>(); // 原始商品数据,原始商品(从服务端拉下来的数据)
    private List<ChargeBean> mChargeDatas = new ArrayList<>();       // 金额数据
    private List<PromBean> mSinglePromList = new ArrayList<>();     // 单品促销图片
    private List<PromBean> mComPromList = new ArrayList<>();        // 订单折扣促销图片
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<>();
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();
    private PromCacheHelper mPromCacheHelper;   // 促销数据SQLite缓存器
    private OrderCacheHelper mOrderCacheHelper; // 订单数据SQLite缓存器
    private ChargeCacheHelper mChargeCacheHelper;   // 金额数据SQLite缓存器
    private List<VirtualGoodsBean> mVirtualGoodsList = new ArrayList<>();     // 通道数据
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();
    private String mBprodate = "";
    private String mEprodate = "";
    
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;   
    private int isModify = 0;

    private MultiItemTypeAdapter multiItemTypeAdapter;  // 总Adapter
    private static UpdateDataInterface updateDataInterface = null;
    private CommonPresenter mCommonPresenter;

    // 序时单开关
    private CheckBox mDelaySendgoods;

    private int allowedit = -1; //是否允许编辑商品
    private int mOccureid = -1;
    private long mOccuruserid = -1; //销售员ID
    private int mLastOrderStatus; // 记录上次的OrderStatus
    private BluetoothPrintCFG bluetoothPrintCFG;
    private AttachmentsBean attachmentsBean;
    private List<QueryAgentListResponse.AngentListDto> mAgentList;
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    private TextView mCycleCode;
    private ImageView mSafepercentArrow;
    private TextView mSafepercentText;
    private RelativeLayout mSafepercentWrap;
    private ChargePicUploadActor.UploadStatListener mUploadStatListener;
    private int selPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_report_order_management_order_detail);
        ButterKnife.bind(this);
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        bluetoothPrintCFG = new BluetoothPrintCFG();
        _address = bluetoothPrintCFG.getDefaultPrint(this)[1];
        EventBus.getDefault().register(this);
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        receiveData();
        initUi();
        initListener();
        registerReceiver();

    }
    
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_vgoods".equals(intent.getAction())) { 
                VirtualGoodsBean goodsBean = (VirtualGoodsBean) intent.getSerializableExtra("key_list_vgoods");
                if(null != mVirtualGoodsList){
                    for (int i = 0; i < mVirtualGoodsList.size(); i++) {
                        if(mVirtualGoodsList.get(i).getMyseriesid() == goodsBean.getMyseriesid()){
                            mVirtualGoodsList.remove(i);
                            break;
                        }
                    }
                }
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
    private Call<BaseNewResponse> mBaseResponseCall;
    private Call<BaseNewResponse<Integer>> cancelEditComplete;
    private RelativeLayout rlyt_retailer_bar;
    private TextView txt_retailer_name;
    private TextView txt_retailer_num_value;
    private TextView txt_retailer_status_value;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
    private List<QueryStockResponse.Stock> mStockList;
    private Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> mOrderDetailsResponseCall;
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    private QueryGoodsStockReq mGoodsStockReq; // 商品库存请求的Req
    private LinearLayout ll_order_detail_choose_stock;
    private TextView tv_order_detail_choose_stock;

    private TextView tv_order_detail_add_goods;

    // 查询商品历史价格
    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;
    private LoadShopInfoResponse infoResponse;
    private LinearLayout listHeaderView;

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_vgoods");
        registerReceiver(dataSyncReceiver, filter);
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            _sheetId = b.getLong("sheetId");
            _status = b.getInt("status");
            allowedit = b.getInt("allowedit", -1);
            mOccureid = b.getInt("occureid", -1);
            mOccuruserid = b.getLong("occureuserid", -1L);
            reqOrderDetailsData(_sheetId);
        }
    }

    private void initUi() {
        dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
        mSafepercentDataList.clear();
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

        linlayout_bottom.setVisibility(View.GONE);

        addHeaderView();

        if (_status != -1) {
            if (_status < 1) { // 待审核状态
                mHeader.setTitle("业务报单审核");
            } else { // 非待审核状态
                mHeader.setTitle("业务报单详情");
            }
        }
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
                startActivity(new Intent(ManageOrderDetailsActivity.this, HomePageActivty.class));
            }
        });
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((DictionaryView) this);
        mCommonPresenter.attach((QueryPromListView) this);
        mCommonPresenter.attach((QuotaView) this);
    }
    
}
