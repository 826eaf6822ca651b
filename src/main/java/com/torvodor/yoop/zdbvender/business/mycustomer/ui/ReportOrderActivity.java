/*
 * Drives the first step of a report order for one store: it gathers the store header, the outgoing
 * warehouse and a date requirement, keeps the order as a local draft, and hands it to
 * ReportOrderChooseActivity for picking goods. receiveData reads the caller tag and sets the order
 * source: 1 for StoreMenuActivity, 3 for ManageOrderDetailsActivity and 2 for
 * PendingOrderActivity. Source 3 first fetches shop info and runs initData only once that
 * succeeds; the other sources run initData straight from onCreate. initData starts the warehouse
 * query, and onStockSuccess then either loads the server reorder lines (source 3) or restores the
 * cached draft (source 2). The fields orderBean, sheetId, mStockId and list_gb are shared by every
 * step, and isModify and isIn decide what the back actions and onResume do.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.request.FillGoodsInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryReOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.response.bean.ReOrderGoodsBean;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.view.StockView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements StockView so that CommonPresenter can deliver the warehouse query result to
 * onStockSuccess or onStockFild.
 */
public class ReportOrderActivity extends BaseActivity implements StockView {
	private final String TAG = ReportOrderActivity.class.getName();
	@BindView(R.id.guestsorder_header)
	NewHeader					guestsorder_header;
	@BindView(R.id.guestsorder_linlayout_main)
	LinearLayout 				linlayout_main;
	@BindView(R.id.guestsorder_text_storename)
	TextView		text_storename;
	@BindView(R.id.guestsorder_text_contact)
	TextView		text_contact;
	@BindView(R.id.guestsorder_text_phone)
	TextView		text_phone;
	@BindView(R.id.guestsorder_text_storeaddress)
	TextView	text_storeaddress;
	@BindView(R.id.guestsorder_rellayout_stock)
	RelativeLayout	rellayout_stock;
	@BindView(R.id.guestsorder_text_stock)
	TextView		text_stock;
	@BindView(R.id.guestsorder_rellayout_safepercent)
	RelativeLayout	mSafepercentWrap;
	@BindView(R.id.guestsorder_text_safepercent)
	TextView		mSafepercentText;
	@BindView(R.id.guestsorder_image_safepercent_arrow)
	ImageView		mSafepercentArrow;
	@BindView(R.id.guestsorder_text_gonext)
	TextView					text_gonext;
	@BindView(R.id.ll_report_creditview)
	LinearLayout 	mLlCreditView;
	@BindView(R.id.tv_report_creditvalue)
	TextView 		mTvCreditvalue;
	@BindView(R.id.tv_report_surplusvalue)
	TextView 		mTvSurplusvalue;
	@BindView(R.id.tv_report_recvalue)
	TextView 		mTvRecvalue;
	@BindView(R.id.tv_report_prerecvalue)
	TextView 		mTvPrerecvalue;
	/**
	 * Created and attached only in initData, then detached and nulled in onDestroy.
	 * queryVenderStockData needs it, so it must not run before initData.
	 */
	private CommonPresenter			mCommonPresenter;
	/**
	 * The three cache helpers are also created only in initData. For source 3 they stay null until
	 * loadShopInfo succeeds.
	 */
	private OrderCacheHelper 		orderCacheHelper;
	private PromCacheHelper			mPromCacheHelper;
	private ChargeCacheHelper		mChargeCacheHelper;
	private DateTwoPopupWindow		dateTwoPopupWindow;
	/**
	 * Caller tag from the intent extras, compared case-insensitively against the three known tags.
	 */
	private String  _from = "";
	/**
	 * Store id sent as the customer id in goods queries and used when deleting draft photos. It
	 * stays -1 when the extras carry no recognised caller.
	 */
	private long	_storeEid = -1;
	/**
	 * Warehouses returned by the stock query. It is null until onStockSuccess, and while it is
	 * null or empty the warehouse dialog only shows a toast.
	 */
	private List<QueryStockResponse.Stock>		mStockList;
	/**
	 * Holds the three option rows rebuilt in initData: index 0 with value -1 opens the date-range
	 * picker, and indexes 1 and 2 hold 0.3333 and 0.6667. The restore code selects rows by these
	 * fixed indexes and matches the exact literals with ==, so any change to a value has to be
	 * made everywhere.
	 */
	private List<SafepercentBean>			mSafepercentDataList = new ArrayList<SafepercentBean>();
	/**
	 * -1 means no warehouse is chosen. The next button and queryGoodsInfo both refuse to proceed
	 * while it is -1.
	 */
	private int    		mStockId = -1;
	/**
	 * Key of the local draft row. It is -1 until saveOrderCache makes a new one or
	 * setOrderCacheData restores one from cache.
	 */
	private long		sheetId = -1;
	private OrderBean	orderBean = new OrderBean();
	/**
	 * Becomes true once a draft row exists, so later presses of the next button update the row
	 * instead of inserting a new one.
	 */
	private boolean 	isSaveCache = false;
	private MapBean mapBean ;
	/**
	 * Server order id passed by ManageOrderDetailsActivity and sent as the sheet id of the
	 * reorder-goods request.
	 */
	private  long _sheetId = -1;
	/**
	 * Current goods lines. convertCacheListData and convertListData replace the list object,
	 * setGoods fills in details, clearGoods prunes it, and the next button copies it to the
	 * application-wide temp list.
	 */
	private List<GoodsBean> list_gb = new ArrayList<GoodsBean>();
	/**
	 * Set when a warehouse is picked or the next button is pressed. While it is true and the
	 * source is not 3, the back actions ask whether to discard or keep the draft.
	 */
	private boolean isModify = false ;	
	/**
	 * Stays true until the first trip to the choose screen. After that, onResume reloads the draft
	 * from cache, and the back actions no longer insert a fresh draft for source 1.
	 */
	private boolean isIn = true;
	/**
	 * The three Retrofit calls are kept in fields only so that onDestroy can cancel whichever of
	 * them were started.
	 */
	private Call<BaseNewResponse<List<FillGoodsInfoBean>>>  queryGoodsListResponseCall ;
	private Call<BaseNewResponse<List<ReOrderGoodsBean>>> queryReOrderGoodsListResponseCall ;
	private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_order_list);
		ButterKnife.bind(this);
		// Resets the shared Constant.CURRENT_TIME to the current milliseconds.
		// queryReOrderGoodsList resets it again after most failures.
		Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
		// receiveData must run first because it sets the source that the checks below and initData
		// depend on. orderBean is created with the field, so the null check always passes.
		receiveData();
		intiUI();
		// For source 3, initData is deferred: receiveData has already started loadShopInfo, and
		// that callback calls initData.
		if(orderBean!=null && orderBean.getSource()!=3){
			initData();
		}
		// Listeners are attached whatever the source, so the buttons respond even before any data
		// has loaded.
		initListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application-wide activity stack that initData added this activity to.
		TempletApplication.APPLICATION.stack.clear();
		if (mCommonPresenter != null) {
			mCommonPresenter.dettach();
			mCommonPresenter = null;
		}
		// Cancels any request still in flight. Each field is null if its request never started.
		if(queryReOrderGoodsListResponseCall!=null){
			queryReOrderGoodsListResponseCall.cancel();
		}
		if(queryGoodsListResponseCall!=null){
			queryGoodsListResponseCall.cancel();
		}
		if (loadShopInfoResponseCall!=null){
			loadShopInfoResponseCall.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only after returning from the choose screen (isIn false), for sources 1 and 2 that
		// already have a sheet id. loadOrderCache type 1 applies the cached row unconditionally,
		// so edits saved on the next screen show up here. For example, on source 1 the next button
		// sets the sheet id and clears isIn, so the next onResume reloads the draft.
		if(orderBean!=null && (orderBean.getSource() == 1 || orderBean.getSource() == 2) && !isIn && orderBean.getSheetId() != -1) {
			loadOrderCache(1, orderBean.getStoreId());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Fills orderBean from the extras according to the caller tag. With no extras or an unknown
	 * tag the source keeps its default and the store id stays -1.
	 */
	private void receiveData(){
		Bundle b = getIntent().getExtras();
		if(b!=null){
			_from = b.getString("from");
			// From the store menu the whole store comes as a parcelable MapBean, and the source is
			// set to 1.
			if(StoreMenuActivity.TAG.equalsIgnoreCase(_from)){
				mapBean = b.getParcelable("storeBean");
				_storeEid = mapBean.getStoreId();
				orderBean.setStoreId(_storeEid);
				orderBean.setStoreName(mapBean.getStoreName());
				orderBean.setSource(1);
				orderBean.setDeptid(mapBean.getDeptid());
				orderBean.setDeptname(mapBean.getDeptname());
			}else if(ManageOrderDetailsActivity.TAG.equalsIgnoreCase(_from)){
				_sheetId = b.getLong("sheetId");
				// Bundle.getLong returns 0 for a missing key, so this branch is taken only when -1
				// was actually passed. In that case only a toast is shown and orderBean keeps no
				// store data.
				if(_sheetId == -1){
					ToastShow.showToast(this, "订单单号获取失败!", 1000);
				}else{
					mapBean = b.getParcelable("storeBean");
					_storeEid = mapBean.getStoreId();
					orderBean.setStoreId(_storeEid);
					orderBean.setSheetId(_sheetId);
					orderBean.setStoreName(mapBean.getStoreName());
					orderBean.setTelephone(mapBean.getTelephone());
					orderBean.setStoreAddress(mapBean.getStoreAddress());
					orderBean.setSource(3);
					orderBean.setDeptid(mapBean.getDeptid());
					orderBean.setDeptname(mapBean.getDeptname());
					// Loads the shop's agent, contact and department details from the server. Its
					// success callback then runs initData.
					loadShopInfo();
				}
			}else if("PendingOrderActivity".equalsIgnoreCase(_from)) {
				orderBean.setSource(2);
				_storeEid = b.getLong("storeId");
				orderBean.setStoreId(_storeEid);
				orderBean.setSheetId(b.getLong("sheetId"));
			}
		}
	}
	private void intiUI(){
		// One popup is created here and reused by getCustomDate every time the date option is
		// chosen.
		dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
	}
	/**
	 * Builds the option list, creates the presenter and the cache helpers, fills the store header
	 * from mapBean and starts the warehouse query that drives the rest of loading.
	 */
	private	 void initData(){
		mCommonPresenter = new CommonPresenter(this);
		mCommonPresenter.attach(this);
		mSafepercentDataList.clear();
		SafepercentBean paraDto = new SafepercentBean();
		paraDto.setSafepercentName("指定日期");
		paraDto.setSafepercentNum(-1.0);
		mSafepercentDataList.add(paraDto);
		SafepercentBean paraDto1 = new SafepercentBean();
		paraDto1.setSafepercentName("未超1/3");
		paraDto1.setSafepercentNum(0.3333);
		mSafepercentDataList.add(paraDto1);
		SafepercentBean paraDto2 = new SafepercentBean();
		paraDto2.setSafepercentName("未超2/3");
		paraDto2.setSafepercentNum(0.6667);
		mSafepercentDataList.add(paraDto2);
		// Registers this activity in the shared stack, which onDestroy clears.
		TempletApplication.APPLICATION.stack.add(this);
		orderCacheHelper = new OrderCacheHelper(this);
		mPromCacheHelper = new PromCacheHelper(this);
		mChargeCacheHelper = new ChargeCacheHelper(this);
		// mapBean exists for source 1, and for source 3 once shop info has loaded. Source 2 has
		// none and takes its header from the cache instead.
		if(mapBean != null){
			text_storename.setText(mapBean.getStoreName());
			text_contact.setText(mapBean.getContact());
			text_phone.setText(mapBean.getTelephone());
			text_storeaddress.setText(mapBean.getStoreAddress());
			// The credit block is shown only when showcredit is 1. The remaining amount uses the
			// first colour when it is zero or negative and the second when it is positive, with
			// amounts formatted to two decimals.
			if (mapBean.getShowcredit() == 1) {
				mLlCreditView.setVisibility(View.VISIBLE);
				mTvCreditvalue.setText("信用额度 : ¥"+ NumberFormat.formatBigDecimal(mapBean.getCreditvalue(), 2));
				if(mapBean.getSurplusvalue() <= 0){
					mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_FF3A3A));
				}else{
					mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_18AAF2));
				}
				mTvSurplusvalue.setText("¥"+NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2));
			}
			mTvRecvalue.setText("应收账款 : ¥"+NumberFormat.formatBigDecimal(mapBean.getRecvalue(), 2));
			mTvPrerecvalue.setText("预收账款 : ¥"+NumberFormat.formatBigDecimal(mapBean.getPrerecvalue(), 2));
			// The default delivery date is today plus the user's delaydates, formatted as
			// yyyy-MM-dd. For example, a delaydates of 3 gives the date three days ahead.
			SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd");
			int delaydates = Session.instance().getUser().getDelaydates();
			String date = sDateFormat.format(DateUtil.afterNDayDate(delaydates));
			orderBean.setDeliveryDate(date);
			orderBean.setAgentMode(mapBean.getAgentMode());
			// The agent is copied only when the agent mode is positive and the agent name is not
			// blank. Otherwise orderBean keeps its own agent values.
			if (mapBean.getAgentMode() > 0) {
				String name = mapBean.getAgentName();
				if (!StringUtil.isBlank(name)) {
					orderBean.setAgentId(mapBean.getAgentId());
					orderBean.setAgentName(name);
				}
			}
			orderBean.setDeptid(mapBean.getDeptid());
			orderBean.setDeptname(mapBean.getDeptname());

			orderBean.setSafepercent(mapBean.getSafepercent());
			// A value of 0 hides the date-requirement row entirely. Any other value must equal one
			// of the three option literals exactly to get a label and a selected row; a value that
			// matches none leaves the row's text as laid out.
			if(mapBean.getSafepercent() == 0){
				mSafepercentWrap.setVisibility(View.GONE);
			}else{
				if(orderBean.getSafepercent() == -1){
					mSafepercentText.setText("指定日期");
					mSafepercentDataList.get(0).setSelected(true);
				}else if(orderBean.getSafepercent() == 0.3333){
					mSafepercentText.setText("未超1/3");
					mSafepercentDataList.get(1).setSelected(true);
				}else if(orderBean.getSafepercent() == 0.6667){
					mSafepercentText.setText("未超2/3");
					mSafepercentDataList.get(2).setSelected(true);
				}
			}
			// Processing continues in onStockSuccess or onStockFild once the presenter answers.
			queryVenderStockData();

		}else if(orderBean.getSource() == 2) {
			queryVenderStockData();
		}
	}	
	private  void initListener(){
		guestsorder_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

			@Override
			public void onRightButtonClick() {}

			@Override
			public void onMiddleButtonClick() {}

			@Override
			public void onLeftButtonClick() {
				// This is the same flow as onKeyDown. For source 1 still on this screen, a new
				// draft is inserted first so that choosing to keep it has a row to update. Each
				// saveOrderCache call creates a new sheet id.
				if (isModify && orderBean.getSource() != 3) {
					if (orderBean.getSource() == 1 && isIn) {
						saveOrderCache();
					}
					// The first choice deletes the draft and everything cached under its sheet id
					// before finishing. The second choice writes the current orderBean into the
					// draft and then finishes.
					ChooseDialog dialog = new ChooseDialog(
							ReportOrderActivity.this, "是否放弃已录入订单?", "放弃", "保存草稿");
					dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

						@Override
						public void onClickOK() {
							deleteOrder();
							finish();
						}

						@Override
						public void onClickCancel() {
							updateOrderCache();
							finish();
						}

					});
					dialog.show();
				} else {
					finish();
				}
			}
		});
		rellayout_stock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWareHouseDailog();
			}
		});
		mSafepercentWrap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSafepercentDailog();
			}
		});
		text_gonext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires both a chosen warehouse id and a non-blank warehouse name before moving
				// on.
				if(mStockId == -1 || orderBean.getStockName().trim().equals("")){
					ToastShow.showToast(ReportOrderActivity.this,"请选择出库仓库",2000);
					return;
				}else{
					// Source 3 edits a server order and never writes the local draft. For the
					// other sources, the first press inserts a draft and later presses update it.
					if (orderBean.getSource() != 3) {
						if (!isSaveCache && sheetId == -1) {
							saveOrderCache();
							isSaveCache = true;
							// Puts the new sheet id on orderBean so the choose screen and onResume
							// refer to the same draft.
							orderBean.setSheetId(sheetId);
						} else {
							updateOrderCache();
						}
					}
					
					isModify = true;
					isIn = false;
					// Goods lines travel through the application-wide static list rather than the
					// intent, while orderBean goes as a Serializable extra.
					TempletApplication.mTempReportOrderGoodsList.clear();
					TempletApplication.mTempReportOrderGoodsList.addAll(list_gb);
					Intent intent =  new Intent(ReportOrderActivity.this, ReportOrderChooseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderBean", orderBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}


	/**
	 * Asks for the user's warehouses with type 1. The progress dialog shown here is closed by
	 * whichever StockView callback runs.
	 */
	private void queryVenderStockData() {
		QueryStockRequest stockRequest = new QueryStockRequest();
		stockRequest.setEid(Session.instance().getUser().getEid());
		stockRequest.setUserId(Session.instance().getUser().getUserId());
		stockRequest.setType(1);
		Base.getInstance().showProgressDialog(this);
		mCommonPresenter.queryStock(stockRequest);
	}
	/**
	 * Opens the warehouse list with the current id marked. Picking an entry updates the label and
	 * orderBean, marks the order as modified, and re-queries goods details for that warehouse;
	 * that query does nothing while there are no goods lines.
	 */
	private void showWareHouseDailog(){
		if(mStockList != null && mStockList.size() > 0){
			new CommonChooseDataDialog(this,
					new SelectReturnWareHouseAdapter(this, mStockList, mStockId),
					new CommonChooseDataDialog.OnItemClick() {
						@Override
						public void onClick(int position) {
							text_stock.setText(mStockList.get(position).getStockName());
							mStockId = mStockList.get(position).getStockId();
							orderBean.setStockId(mStockId);
							orderBean.setStockName(mStockList.get(position).getStockName());
							isModify = true;
							queryGoodsInfo();
						}

						@Override
						public void onClear() {

						}
					}).setTitle("仓库列表").show(guestsorder_header);
		}else{
			Toast.makeText(ReportOrderActivity.this,"未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The date-range option with value -1 defers everything to getCustomDate. Any other option is
	 * applied at once: only that row is marked selected and the draft is updated.
	 */
	private void showSafepercentDailog(){
		if(mSafepercentDataList != null && mSafepercentDataList.size() > 0){
			new CommonChooseDataDialog(this,
					new SafepercentAdapter(mSafepercentDataList,this),
					new CommonChooseDataDialog.OnItemClick() {
						@Override
						public void onClick(int position) {
							final SafepercentBean paraDto = mSafepercentDataList.get(position);
							if(paraDto.getSafepercentNum() == -1){
								getCustomDate(paraDto);
							}else{
								mSafepercentText.setText(paraDto.getSafepercentName());
								orderBean.setSafepercent(paraDto.getSafepercentNum());
								for (SafepercentBean bean : mSafepercentDataList) {
									bean.setSelected(false);
								}
								paraDto.setSelected(true);
								updateOrderCache();
							}
						}

						@Override
						public void onClear() {

						}
					}).setTitle("配货日期要求").show(guestsorder_header);
		}
	}
	/**
	 * The popup delivers one string holding both dates as "start-end", with '/' inside each date.
	 * For example, "a/b/c-d/e/f" becomes the start "a-b-c" and the end "d-e-f". A date that itself
	 * contained '-' would split wrongly.
	 */
	public void  getCustomDate(final SafepercentBean paraDto){
		dateTwoPopupWindow.showAsDropDown(guestsorder_header);
		dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
			@Override
			public void onItemOKDate(String date) {
				if (date != null && !"".equals(date)) {
					String _starDate = "";
					String _endDate = "";
					// If the split yields fewer than two parts, the exception is caught and both
					// dates stay empty strings. The option is still applied below.
					try {
						String[] temp = date.split("-");
						_starDate = temp[0].replace("/", "-");
						_endDate = temp[1].replace("/", "-");
					} catch (Exception e) {
						e.printStackTrace();
					}

					mSafepercentText.setText(paraDto.getSafepercentName());
					orderBean.setSafepercent(paraDto.getSafepercentNum());
					// The range dates are stored only for the date-range option; any other option
					// clears them.
					if(paraDto.getSafepercentNum() == -1){
						orderBean.setBprodate(_starDate);
						orderBean.setEprodate(_endDate);
					}else{
						orderBean.setBprodate("");
						orderBean.setEprodate("");
					}
					for (SafepercentBean bean : mSafepercentDataList) {
						bean.setSelected(false);
					}
					paraDto.setSelected(true);
					updateOrderCache();
				}
			}
		});
		
		
	}

	/**
	 * Inserts a new draft row. The sheet id is the current time formatted as yyyyMMddHHmmss and
	 * parsed to a long, a 14-digit number, so two saves within the same second produce the same
	 * id.
	 */
	private void saveOrderCache() {
		OrderCacheBean orderCacheBean = new OrderCacheBean();
		sheetId = Long.valueOf(DateUtil.dateToString(new Date(),
				"yyyyMMddHHmmss"));
		orderCacheBean.setSheetId(sheetId);
		orderCacheBean.setEid(Session.instance().getUser().getEid());
		orderCacheBean.setUserId(Session.instance().getUser().getUserId());
		orderCacheBean.setStoreId(orderBean.getStoreId());
		orderCacheBean.setStoreName(orderBean.getStoreName());
		orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
		orderCacheBean.setSendtype(orderBean.getSendtype());
		orderCacheBean.setSendtypename(orderBean.getSendtypename());
		orderCacheBean.setSaletype(orderBean.getSaletype());
		orderCacheBean.setSaletypename(orderBean.getSaletypename());
		// Source 2 takes contact and address from orderBean. The other sources read them from
		// mapBean, turning nulls into empty strings, so mapBean must be set on those paths.
		if (orderBean.getSource() == 2) {
			orderCacheBean.setContact(orderBean.getContact());
			orderCacheBean.setContactTele(orderBean.getTelephone());
			orderCacheBean.setStoreAddress(orderBean.getStoreAddress());
		} else {
			orderCacheBean.setContact(mapBean.getContact() == null ? "" : mapBean.getContact());
			orderCacheBean.setContactTele(mapBean.getTelephone() == null ? "" : mapBean.getTelephone());
			orderCacheBean.setStoreAddress(mapBean.getStoreAddress() == null ? "" : mapBean.getStoreAddress());
		}
		// A new draft starts with zero order value and zero goods quantity, and is tagged as a
		// report order.
		orderCacheBean.setOrderValue(0);
		orderCacheBean.setGoodsQty(0);
		orderCacheBean.setStockId(orderBean.getStockId());
		orderCacheBean.setStockName(orderBean.getStockName());
		orderCacheBean.setAgentMode(orderBean.getAgentMode());
		orderCacheBean.setAgenteId(orderBean.getAgentId());
		orderCacheBean.setAgenteName(orderBean.getAgentName());
		orderCacheBean.setNotes(orderBean.getNote());	
		orderCacheBean.setOrderType(OrderCacheBean.ORDER_TYPE_REPORT);
		orderCacheBean.setCyclename(orderBean.getCyclename());
		orderCacheBean.setCyclecode(orderBean.getCyclecode());
		orderCacheBean.setAcctperiod(orderBean.getAcctperiod());
		orderCacheBean.setDeptid(orderBean.getDeptid());
		orderCacheBean.setDeptname(orderBean.getDeptname());
		orderCacheBean.setSafepercent(orderBean.getSafepercent());
		orderCacheBean.setBprodate(orderBean.getBprodate());
		orderCacheBean.setEprodate(orderBean.getEprodate());
		orderCacheBean.setSendtype(orderBean.getSendtype());
		orderCacheBean.setSendtypename(orderBean.getSendtypename());
		orderCacheBean.setSaletype(orderBean.getSaletype());
		orderCacheBean.setSaletypename(orderBean.getSaletypename());
		
		orderCacheHelper.addOrderCache(orderCacheBean);
	}

	/**
	 * Rewrites the draft row identified by the current sheetId. Contact, address, value, quantity
	 * and order type are not set here, so those keep what the insert or the choose screen stored.
	 */
	private void updateOrderCache() {
		OrderCacheBean orderCacheBean = new OrderCacheBean();
		orderCacheBean.setSheetId(sheetId);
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
		orderCacheBean.setAcctperiod(orderBean.getAcctperiod());
		orderCacheBean.setCyclecode(orderBean.getCyclecode());
		orderCacheBean.setCyclename(orderBean.getCyclename());
		orderCacheBean.setDeptid(orderBean.getDeptid());
		orderCacheBean.setDeptname(orderBean.getDeptname());
		orderCacheBean.setSafepercent(orderBean.getSafepercent());
		orderCacheBean.setBprodate(orderBean.getBprodate());
		orderCacheBean.setEprodate(orderBean.getEprodate());
		orderCacheBean.setSendtype(orderBean.getSendtype());
		orderCacheBean.setSendtypename(orderBean.getSendtypename());
		orderCacheBean.setSaletype(orderBean.getSaletype());
		orderCacheBean.setSaletypename(orderBean.getSaletypename());
		orderCacheHelper.updateOrderCache(orderCacheBean);
	}
	/**
	 * Looks up the draft by enterprise, user, the constant 3, store and the sheet id on orderBean.
	 * A row is applied only if it exists with a positive sheet id. Type 0, used from
	 * onStockSuccess, applies it only for source 2; any other type, as from onResume, always
	 * applies it.
	 */
	private void loadOrderCache(int type,long storeId) {
		OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(
				Session.instance().getUser().getEid(),
				Session.instance().getUser().getUserId(),
				3,
				storeId,orderBean.getSheetId());
		if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
			if(type == 0){
				if(orderBean.getSource() == 2){
					setOrderCacheData(orderCacheBean);
				}
			}else{
				setOrderCacheData(orderCacheBean);
			}
		}
	}
	
	/**
	 * Copies the cached draft back into orderBean and the screen. Dates, department, delivery and
	 * sale types replace current values only when the cached text is non-empty, while the date
	 * requirement and the range dates are always overwritten.
	 */
	private void setOrderCacheData(OrderCacheBean orderCacheBean){
		if(orderCacheBean!=null){
			if(orderCacheBean.getDisposeDate() != null && !orderCacheBean.getDisposeDate().trim().equals("")){
				orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
			}
			if(orderCacheBean.getDeptname()!=null && orderCacheBean.getDeptname().length()>0){
				orderBean.setDeptid(orderCacheBean.getDeptid());
				orderBean.setDeptname(orderCacheBean.getDeptname());
			}
			if(orderCacheBean.getSendtypename()!=null && orderCacheBean.getSendtypename().length()>0){
				orderBean.setSendtype(orderCacheBean.getSendtype());
				orderBean.setSendtypename(orderCacheBean.getSendtypename());
			}
			if(orderCacheBean.getSaletypename()!=null && orderCacheBean.getSaletypename().length()>0){
				orderBean.setSaletype(orderCacheBean.getSaletype());
				orderBean.setSaletypename(orderCacheBean.getSaletypename());
			}
			orderBean.setDefermark(orderCacheBean.getDefermark());
			orderBean.setSafepercent(orderCacheBean.getSafepercent());
			orderBean.setBprodate(orderCacheBean.getBprodate());
			orderBean.setEprodate(orderCacheBean.getEprodate());
			if(orderBean.getSafepercent() == 0){
				mSafepercentWrap.setVisibility(View.GONE);
			}else{
				if(orderBean.getSafepercent() == -1){
					mSafepercentText.setText("指定日期");
					mSafepercentDataList.get(0).setSelected(true);
				}else if(orderBean.getSafepercent() == 0.3333){
					mSafepercentText.setText("未超1/3");
					mSafepercentDataList.get(1).setSelected(true);
				}else if(orderBean.getSafepercent() == 0.6667){
					mSafepercentText.setText("未超2/3");
					mSafepercentDataList.get(2).setSelected(true);
				}
			}
			// The credit figures come from the MapBean held by Session, not from this screen's
			// mapBean. They use the same rules as in initData.
			MapBean map = Session.instance().getMapBean();
			if(map!=null){
				if (map.getShowcredit() == 1) {
					mLlCreditView.setVisibility(View.VISIBLE);
					mTvCreditvalue.setText("信用额度 : ¥"+ NumberFormat.formatBigDecimal(map.getCreditvalue(), 2));
					if(map.getSurplusvalue() <= 0){
						mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_FF3A3A));
					}else{
						mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_18AAF2));
					}
					mTvSurplusvalue.setText("¥"+NumberFormat.formatBigDecimal(map.getSurplusvalue(), 2));
				}
				mTvRecvalue.setText("应收账款 : ¥"+NumberFormat.formatBigDecimal(map.getRecvalue(),2));
				mTvPrerecvalue.setText("预收账款 : ¥"+NumberFormat.formatBigDecimal(map.getPrerecvalue(), 2));
			}
			orderBean.setAgentMode(orderCacheBean.getAgentMode());
			if (orderCacheBean.getAgentMode() > 0) {
				if (orderCacheBean.getAgenteId() != -1
						&& orderCacheBean.getAgenteName() != null
						&& !orderCacheBean.getAgenteName().equals("")) {
					if(orderBean.getSource() == 2){
						
					}
						orderBean.setAgentId(orderCacheBean.getAgenteId());
						orderBean.setAgentName(orderCacheBean.getAgenteName());
				}
			}
			// A cached warehouse wins over the default picked in onStockSuccess, because this
			// method runs after that selection. It is applied only when its id is not -1 and its
			// name is not blank.
			if (orderCacheBean.getStockId() != -1
					&& orderCacheBean.getStockName() != null
					&& !orderCacheBean.getStockName().trim().equals("")) {
				text_stock.setText(orderCacheBean.getStockName());
				mStockId = orderCacheBean.getStockId();
				orderBean.setStockId(orderCacheBean.getStockId());
				orderBean.setStockName(orderCacheBean.getStockName());
			}
			if (orderCacheBean.getNotes() != null
					&& !orderCacheBean.getNotes().equals("")) {
				orderBean.setNote(orderCacheBean.getNotes());
			}
			// Only the pending-order source takes its store header, contact and period fields from
			// the cache, since it has no mapBean.
			if(orderBean.getSource() == 2){
				text_storename.setText(orderCacheBean.getStoreName());
				text_contact.setText(orderCacheBean.getContact());
				text_phone.setText(orderCacheBean.getContactTele());
				text_storeaddress.setText(orderCacheBean.getStoreAddress());
				orderBean.setStoreId(orderCacheBean.getStoreId());
				orderBean.setStockName(orderCacheBean.getStockName());
				orderBean.setContact(orderCacheBean.getContact());
				orderBean.setTelephone(orderCacheBean.getContactTele());
				orderBean.setStoreAddress(orderCacheBean.getStoreAddress());
				orderBean.setCyclename(orderCacheBean.getCyclename());
				orderBean.setCyclecode(orderCacheBean.getCyclecode());
				orderBean.setAcctperiod(orderCacheBean.getAcctperiod());
			}
			// Adopts the cached sheet id and marks the draft as saved, so the next button will
			// update the row rather than insert a new one.
			sheetId = orderCacheBean.getSheetId();
			orderBean.setSheetId(sheetId);
			isSaveCache = true;
			// Rebuilds the goods lines synchronously and starts the asynchronous details query.
			// The promotion matching below therefore works on the new list straight away.
			convertCacheListData(orderCacheBean.getRows());	 
			
		    // Attaches every cached promotion rule to each goods line with the same goods id. A
		    // line's existing rule list is extended, or a new one is created when it has none.
		    List<PromRuleBean> promRuleList = mPromCacheHelper.getPromRuleCacheList(sheetId, 1);
		    if(promRuleList!=null && list_gb!=null){
		    	for(PromRuleBean ruleBean : promRuleList){
		    		for(GoodsBean goodsBean : list_gb){
		    			if(ruleBean.getGoodsid() == goodsBean.getGoodsId()){
		    				List<PromRuleBean> ruleList = goodsBean.getPromRuleList();
		    				if(ruleList == null){
		    					ruleList = new ArrayList<PromRuleBean>();
		    				}
		    				ruleList.add(ruleBean);
		    				goodsBean.setPromRuleList(ruleList);
		    			}
		    		}
		    	}
		    }
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same discard/keep flow as the header back button. The key is consumed here, so the
			// default back handling does not run.
			if (isModify && orderBean.getSource() != 3) {
				if (orderBean.getSource() == 1 && isIn) {
					saveOrderCache();
				}
				ChooseDialog dialog = new ChooseDialog(
						ReportOrderActivity.this, "是否放弃已录入订单?", "放弃", "保存草稿");
				dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
					
					@Override
					public void onClickOK() {
						deleteOrder();
						finish();
					}
					
					@Override
					public void onClickCancel() {
						updateOrderCache();
						finish();
					}
					
				});
				dialog.show();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Reads the draft first so its rows are still available after the cache rows are deleted
	 * below. It then removes the order, charge and promotion caches for this sheet id, the store
	 * photos, and finally every charge picture it finds.
	 */
	private void deleteOrder(){
		OrderCacheBean orderCacheBean = orderCacheHelper.getOrderCache(
				Session.instance().getUser().getEid(),
				Session.instance().getUser().getUserId(), 3,
				orderBean.getStoreId(),sheetId);
		List<ChargeBean> orderChargeList = mChargeCacheHelper.getChargeCacheList(sheetId, 1);
		orderCacheHelper.deleteOrderCache(sheetId);
		mChargeCacheHelper.deleteChargeCache(sheetId);
		mPromCacheHelper.deletePromRuleCache(sheetId);
		mPromCacheHelper.deletePromGoodsCache(sheetId);


		StoreTakeHelper helper = new StoreTakeHelper(this);
		// Deletes the photos stored for this sheet id and store under type 4. The result only
		// decides whether to write a debug log.
		boolean b = helper.deletePhoto(sheetId, 4, _storeEid);
		if(b) {
			LogUtil.d("--------------","删除定单缓存图片成功");
		}
		List<PictureInfo> pictures = new ArrayList<PictureInfo>();
		try {
			List<OrderDetailCacheBean> goodsList = orderCacheBean.getRows();
			if(goodsList != null) {
				for (OrderDetailCacheBean goods : goodsList) {
					List<ChargeBean> chargeList = goods.getChargeList();
					// Pictures for each row's own charges are collected only when the order-level
					// charge list read above is non-empty.
					if (orderChargeList != null && orderChargeList.size() > 0) {
						for (ChargeBean charge : chargeList) {
							List<PictureInfo> tmp = OrderChargePictureStorage
									.instance()
									.getRedoPicturesByStoreidAndOwner(
											"" + OrderChargePictureStorage.getRefId(charge),
											"" + Session.instance().getUser().getUserId());
							if (tmp != null) {
								pictures.addAll(tmp);
							}
						}
					}
				}
			}
			if (orderChargeList != null && orderChargeList.size() > 0) {
				for (ChargeBean charge : orderChargeList) {

					// Pictures are looked up per charge through the charge's reference id together
					// with the current user id.
					List<PictureInfo> tmp = OrderChargePictureStorage
							.instance()
							.getRedoPicturesByStoreidAndOwner(
									"" + OrderChargePictureStorage.getRefId(charge),
									"" + Session.instance().getUser().getUserId());
					if (tmp != null) {
						pictures.addAll(tmp);
					}
				}
			}
		} catch (HobbyException e) {
			e.printStackTrace();
		}

		if(pictures.size() != 0) {
			// Each picture is deleted in its own try block, so one failed delete does not stop the
			// rest.
			for(PictureInfo picture : pictures) {
				try {
					OrderChargePictureStorage.instance().deletePicture(picture.getPicUrl());
				} catch (HobbyException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Fetches the lines of the server order being reordered, using the passed sheet id and the
	 * store id. Success rebuilds list_gb through convertListData.
	 */
	private void queryReOrderGoodsList(){
		QueryReOrderGoodsListRequest request = new QueryReOrderGoodsListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(_sheetId);
		request.setCustId(_storeEid);
		Base.getInstance().showProgressDialog(this);
		 queryReOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryPresaleReorder(request.getSheetId(),request.getCustId());
		queryReOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<ReOrderGoodsBean>>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<List<ReOrderGoodsBean>>> call, Response<BaseNewResponse<List<ReOrderGoodsBean>>> response) {
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful() && response.body()!=null){
					BaseNewResponse<List<ReOrderGoodsBean>> reOrderGoodsListResponse = response.body();
					if (reOrderGoodsListResponse.isSuccess()){
						convertListData(reOrderGoodsListResponse.getResult());
					}else {
						// After a business failure, CURRENT_TIME is reset unless the return code
						// is REPEAT_SUBMIT_ERROR, and the server message is shown. An HTTP failure
						// resets it without a message.
						if (!reOrderGoodsListResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR"))
							Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
						ToastShow.showToast(ReportOrderActivity.this, reOrderGoodsListResponse.getRetMsg(), 2000);
					}
				}else {
					Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
				}

			}

			@Override
			public void onFailure(Call<BaseNewResponse<List<ReOrderGoodsBean>>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(ReportOrderActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);

		}
		});
	}

	/**
	 * Turns cached detail rows into goods lines. A null or empty list leaves list_gb untouched and
	 * starts no query. The cache has no names, units or stock, which is why queryGoodsInfo fills
	 * them in afterwards.
	 */
	private void convertCacheListData(List<OrderDetailCacheBean> list_odcb) {
		if (list_odcb != null && list_odcb.size() > 0) {
			list_gb = new ArrayList<GoodsBean>();
			for (int i = 0; i < list_odcb.size(); i++) {
				GoodsBean goodsBean = new GoodsBean();
				OrderDetailCacheBean orderDetailCacheBean = list_odcb.get(i);
				goodsBean.setGoodsId(orderDetailCacheBean.getGoodsId());
				goodsBean.setPackPrice(orderDetailCacheBean.getPackPrice());
				goodsBean.setBulkPrice(orderDetailCacheBean.getBulkPrice());
				// The cached pack quantity is cast to int, which truncates it, so 2.9 becomes 2.
				goodsBean.setPackQty((int)orderDetailCacheBean.getPackQty());
				goodsBean.setBulkQty(orderDetailCacheBean.getBulkQty());
				goodsBean.setGiftQty(orderDetailCacheBean.getGiftQty());
				goodsBean.setBatchId(orderDetailCacheBean.getBatchId());
				goodsBean.setNotes(orderDetailCacheBean.getNotes());
				goodsBean.setLineNum(orderDetailCacheBean.getLinenum());
				goodsBean.setHavprom(orderDetailCacheBean.getHavprom());
				goodsBean.setBprodate(orderDetailCacheBean.getBprodate());
				goodsBean.setEprodate(orderDetailCacheBean.getEprodate());
				goodsBean.setGiftnotes(orderDetailCacheBean.getGiftNotes());
				// Charges are loaded per line from the charge cache by sheet id and goods id.
				List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheList(orderDetailCacheBean.getSheetId(), goodsBean.getGoodsId());
				goodsBean.setChargeList(chargeList);
				list_gb.add(goodsBean);
			}
			queryGoodsInfo();
		}
	}
	/**
	 * Builds complete goods lines from the server reorder data, with the gift quantity reset to 0.
	 * Unlike the cache path, no details query follows, so no status filtering is applied.
	 */
	private void convertListData(List<ReOrderGoodsBean> list_rogb) {
		if (list_rogb != null && list_rogb.size() > 0) {
			list_gb = new ArrayList<GoodsBean>();
			for (int i = 0; i < list_rogb.size(); i++) {
				GoodsBean goodsBean = new GoodsBean();
				ReOrderGoodsBean reOrderGoodsBean = list_rogb.get(i);
				goodsBean.setGoodsId(reOrderGoodsBean.getGoodsId());
				goodsBean.setGoodsName(reOrderGoodsBean.getGoodsName());
				goodsBean.setBarCode(reOrderGoodsBean.getBarCode());
				goodsBean.setMinOrderQty(reOrderGoodsBean.getMinOrderQty());		
				goodsBean.setSpec(reOrderGoodsBean.getSpec());
				goodsBean.setPackPrice(reOrderGoodsBean.getPackPrice());
				goodsBean.setBulkPrice(reOrderGoodsBean.getBulkPrice());
				goodsBean.setPackUnit(reOrderGoodsBean.getPackUnit());
				goodsBean.setBulkUnit(reOrderGoodsBean.getUname());
				goodsBean.setPackUnitQty(reOrderGoodsBean.getPackUnitQty());
				goodsBean.setPicUrl(reOrderGoodsBean.getPicUrl());
				goodsBean.setPicVersion(reOrderGoodsBean.getPicVersion());
				goodsBean.setSalePack(reOrderGoodsBean.getSalePack());
				goodsBean.setIsOnSale(reOrderGoodsBean.getUpSale());
				goodsBean.setPackQty(reOrderGoodsBean.getPackQty());
				goodsBean.setBulkQty(reOrderGoodsBean.getBulkQty());
				goodsBean.setGiftQty(0);
				goodsBean.setCost(reOrderGoodsBean.getCost());
				// Stock is expressed in bulk units: loose bulk quantity plus packs times the units
				// per pack. For example, 5 + 3 × 12 = 41.
				double stockQty = reOrderGoodsBean.getStockBulkQty() + reOrderGoodsBean.getStockPackQty() * reOrderGoodsBean.getPackUnitQty();
				goodsBean.setStockQty(stockQty);
				list_gb.add(goodsBean);
			}
		}
	}
	private void queryGoodsInfo(){
		// Runs only when there are goods lines and a warehouse is chosen; otherwise nothing is
		// sent.
		if (list_gb!=null && list_gb.size()>0 && mStockId != -1) {
			FillGoodsInfoRequest request = new FillGoodsInfoRequest();
			request.setStockid(mStockId);
			request.setCustid(_storeEid);
			String goods = "";
			// Joins the goods ids with commas, so ids 101, 205 and 33 become "101,205,33".
			for(int i=0; i<list_gb.size(); i++){
				if (i == 0)
					goods = String.valueOf(list_gb.get(i).getGoodsId()).trim();
				else
					goods = goods + "," + String.valueOf(list_gb.get(i).getGoodsId()).trim();
			}
			request.setGoodsids(goods);
			Base.getInstance().showProgressDialog(this);
			// The request object is flattened into a parameter map for the Retrofit call.
			Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
			 queryGoodsListResponseCall  = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class)
					.queryGoodsList(objectMap);
			queryGoodsListResponseCall .enqueue(new Callback<BaseNewResponse<List<FillGoodsInfoBean>>>() {
				@Override
				public void onResponse(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Response<BaseNewResponse<List<FillGoodsInfoBean>>> response) {
					Base.getInstance().closeProgressDialog();
					if (response.isSuccessful() && response.body()!=null){
						BaseNewResponse<List<FillGoodsInfoBean>> queryGoodsListResponse = response.body();
						if (queryGoodsListResponse!= null && queryGoodsListResponse.isSuccess()){
							setGoods(queryGoodsListResponse.getResult());
						}else {
							ToastShow.showToast(ReportOrderActivity.this, queryGoodsListResponse!=null?queryGoodsListResponse.getRetMsg():"查询商品失败！", 2000);
						}
					}
				}

				@Override
				public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
					Base.getInstance().closeProgressDialog();
					ToastShow.showToast(ReportOrderActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
				}
			});
		}
	}
	/**
	 * Fills the details of each goods line from the server record with the same goods id, then
	 * drops inactive lines through clearGoods. Both lists are scanned, costing one comparison per
	 * pair.
	 */
	private void setGoods(List<FillGoodsInfoBean> commodityList) {
		if (list_gb != null && list_gb.size() > 0) {
			if (commodityList != null && list_gb.size() > 0) {
				if(list_gb != null && list_gb.size() > 0){
					for (int i = 0; i < commodityList.size(); i++) {
						FillGoodsInfoBean qGoodsBean = commodityList.get(i);
						for (int j = 0; j < list_gb.size(); j++) {
							GoodsBean goodsBean = list_gb.get(j);
							if (qGoodsBean.getGoodsid() == goodsBean.getGoodsId()) {
								goodsBean.setGoodsName(qGoodsBean.getGoodsname());
								goodsBean.setBarCode(qGoodsBean.getBarcode());
								goodsBean.setMinOrderQty(qGoodsBean.getMinorderqty());
								goodsBean.setSpec(qGoodsBean.getSpec());
								goodsBean.setPackUnit(qGoodsBean.getPackunit());
								goodsBean.setBulkUnit(qGoodsBean.getBulkunit());
								goodsBean.setPackUnitQty(qGoodsBean
										.getPackunitqty());
								goodsBean.setStockQty(qGoodsBean.getStockqty());
								goodsBean.setIsOnSale(qGoodsBean.getUpsale());
								goodsBean.setPicUrl(qGoodsBean.getPicurl());
								goodsBean.setStatus(qGoodsBean.getStatus());
								goodsBean.setCost(qGoodsBean.getCost());
								// Group prices are used unless they add up to zero. With group
								// prices of 0 and 0 the base pack and bulk prices are used; with
								// 10 and 0.5 the group prices are used.
								if(qGoodsBean.getGrouppackprice()+qGoodsBean.getGroupbulkprice() == 0){
									goodsBean.setCostPackPrice(qGoodsBean.getPackprice());
									goodsBean.setCostBulkPrice(qGoodsBean.getBulkprice());
								}else{
									goodsBean.setCostPackPrice(qGoodsBean.getGrouppackprice());
									goodsBean.setCostBulkPrice(qGoodsBean.getGroupbulkprice());
								}
								goodsBean.setSafeday(qGoodsBean.getSafeday());
							}
						}
					}
					clearGoods();
				}
			}
		}
	}
	/**
	 * Removes every line whose status is anything other than 1. The iterator's remove is used so
	 * the list can shrink while it is being walked.
	 */
	private void clearGoods() {
		if (list_gb != null && list_gb.size() > 0) {
			Iterator<GoodsBean> iterator = list_gb.iterator();
			while (iterator.hasNext()) {
				GoodsBean goodsBean = iterator.next();
				if (goodsBean.getStatus() != 1) {
					iterator.remove();
				}
			}
		}
	}
	/**
	 * Fetches full shop details for source 3 with query type 0. If the request fails, initData
	 * never runs, so no warehouse list, presenter or cache helpers exist.
	 */
	private void loadShopInfo() {
		LoadShopInfoRequest request = new LoadShopInfoRequest();
		request.setCustId(mapBean.getStoreId());
		request.setQueryType(0);
		Base.getInstance().showProgressDialog(this);
		Map<String, Object>	paramsMap = NetworkUtil.objectToMap(request);
	   	 loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadShopInfo(paramsMap);
		loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful() && response.body()!=null){
					BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse = response.body();
					if (loadShopInfoResponse.isSuccess()){
						mapBean.setAgentId(loadShopInfoResponse.getResult().getAgentId());
						mapBean.setAgentMode(loadShopInfoResponse.getResult().getAgentMode());
						mapBean.setAgentName(loadShopInfoResponse.getResult().getAgentName());
						// When the contact mobile is blank, the manager's name and mobile are used
						// as the contact instead.
						if(StringUtil.isBlank(loadShopInfoResponse.getResult().getContactMobile())){
							mapBean.setContact(loadShopInfoResponse.getResult().getManager());
							mapBean.setTelephone(loadShopInfoResponse.getResult().getManagerMobile());
						}else{
							mapBean.setContact(loadShopInfoResponse.getResult().getContact());
							mapBean.setTelephone(loadShopInfoResponse.getResult().getContactMobile());
						}
						mapBean.setDeptid(loadShopInfoResponse.getResult().getDeptid());
						mapBean.setDeptname(loadShopInfoResponse.getResult().getDeptname());
						initData();
					}else {
						ToastShow.showToast(ReportOrderActivity.this, loadShopInfoResponse.getRetMsg(), 1000);
					}
				}

			}

			@Override
			public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(ReportOrderActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
			}
		});
	}
	/**
	 * Keeps the warehouse list and preselects the first entry whose type is 1 and whose default
	 * flag is 1. It then continues loading for the source: source 3 fetches the reorder lines and
	 * source 2 restores its draft, which may replace the preselected warehouse. Source 1 stops
	 * here.
	 */
	@Override
	public void onStockSuccess(List<QueryStockResponse.Stock> list) {
		Base.getInstance().closeProgressDialog();
		this.mStockList = list;
		if(mStockList !=  null && !mStockList.isEmpty()){
			QueryStockResponse.Stock stock;
			for(Iterator iterator = mStockList.iterator(); iterator.hasNext(); ) {
				stock = (QueryStockResponse.Stock)iterator.next();
				if((stock.getStockType() == 1) && (stock.getIsDefault() == 1)) {
					text_stock.setText(stock.getStockName());
					mStockId = stock.getStockId();
					orderBean.setStockId(mStockId);
					orderBean.setStockName(stock.getStockName());
					break;
				}
			}
		}
		if(orderBean.getSource() == 3){
			queryReOrderGoodsList();
		}else if(orderBean.getSource() == 2) {
				loadOrderCache(0 , orderBean.getStoreId());
		}
	}

	@Override
	public void onStockFild(String message) {
		Base.getInstance().closeProgressDialog();
		ToastShow.showToast(this, message, 2000);
	}
}
