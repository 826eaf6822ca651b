/*
 * Runs the first step of placing an order for a customer store. It reads which screen opened it,
 * shows store, credit and warehouse details, and hands the order to a goods-choosing or
 * scan-to-order screen. The entry point sets the order's source: 1 for the store menu, 2 for the
 * pending-order list, 3 for the order-details screen. For source 3, shop info is loaded first and
 * initData runs only after it arrives; the other sources call initData from onCreate. Warehouse
 * results arrive through onStockSuccess, which then fetches server goods (source 3) or restores a
 * local draft keyed by sheetId (source 2). Back navigation offers to discard or keep that draft,
 * and two static helpers test an order total against the session's remaining credit.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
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
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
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
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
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
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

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
 * Implements StockView so that the presenter built in initData can report the warehouse query
 * through onStockSuccess or onStockFild.
 */
public class GuestsOrderActivity extends BaseActivity implements StockView{
	private final String TAG=GuestsOrderActivity.class.getName();
	private final String from_typeone="StroeActivity";
	private final String from_typetwo="ManageOrderDetailsActivity";
	private final String from_typethree="OrderDraftActivity";
	/**
	 * Holds the "from" extra that names the calling screen; receiveData compares it
	 * case-insensitively to pick the entry path.
	 */
	private String _from="";
	/**
	 * Customer/store id, -1 until receiveData sets it; used as the customer id in the goods
	 * queries and when deleting draft photos.
	 */
	private long _storeEid=-1;
	/**
	 * -1 means no warehouse is chosen: both navigation buttons then refuse to continue, and
	 * queryGoodsInfo sends nothing.
	 */
	private int mStockId = -1;//仓库id
	/**
	 * Null until onStockSuccess stores the presenter's result; the warehouse dialog refuses to
	 * open while it is null or empty.
	 */
	private List<QueryStockResponse.Stock> mStockList; // 仓库列表
	//标题
	@BindView(R.id.guestsorder_header)
	NewHeader guestsorder_header;
	//整个布局
	@BindView(R.id.guestsorder_linlayout_main)
	LinearLayout linlayout_main;
	//门店名称
	@BindView(R.id.guestsorder_text_storename)
	TextView text_storename;
	//联系人
	@BindView(R.id.guestsorder_text_contact)
	TextView text_contact;
	//电话
	@BindView(R.id.guestsorder_text_phone)
	TextView text_phone;
	//门店地址
	@BindView(R.id.guestsorder_text_storeaddress)
	TextView text_storeaddress;
	//出库仓库
	@BindView(R.id.guestsorder_rellayout_stock)
	RelativeLayout rellayout_stock;
	@BindView(R.id.guestsorder_text_stock)
	TextView text_stock;
	//到下一步
	@BindView(R.id.guestsorder_text_gonext)
	TextView text_gonext;
	//扫描订货
	@BindView(R.id.guestsorder_text_order_by_scan)
	TextView mOrderByScan;
	/**
	 * Key of the local draft row. It stays -1 until saveOrderCache creates one or
	 * setOrderCacheData adopts a restored one.
	 */
	private long sheetId = -1;//定单id

	// 订单对象
	private OrderBean orderBean = new OrderBean();
	//门店基础信息对象
	private MapBean mapBean;
	//缓存表对象
	private OrderCacheHelper orderCacheHelper;
	// 信用额度布局
	@BindView(R.id.ll_order_creditview)
	LinearLayout mLlCreditView;
	//信用额度
	@BindView(R.id.tv_order_creditvalue)
	TextView mTvCreditvalue;
	//应收账款
	@BindView(R.id.tv_order_recvalue)
	TextView mTvRecvalue;
	//预收账款
	@BindView(R.id.tv_order_prerecvalue)
	TextView mTvPrerecvalue;
	//剩余额度
	@BindView(R.id.tv_order_surplusvalue)
	TextView mTvSurplusvalue;
	/**
	 * Created and attached in initData and detached in onDestroy; queryVenderStockData calls it,
	 * so initData must have run first.
	 */
	private CommonPresenter mCommonPresenter;
	/**
	 * Becomes true once a draft row exists, whether saved here or restored. Later departures then
	 * update that row instead of inserting a second one.
	 */
	private boolean isSaveCache = false;

	/**
	 * Server sheet id received from the order-details screen; only queryReOrderGoodsList sends it.
	 */
	private long _sheetId = -1;
	/**
	 * Goods lines carried into the next screen. They are rebuilt from a draft or a server list,
	 * enriched by setGoods and pruned by clearGoods.
	 */
	private List<GoodsBean> list_gb = new ArrayList<GoodsBean>();
	/**
	 * Kept with the other call fields so that onDestroy can cancel a request that is still
	 * running.
	 */
	private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;
	private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;
	/**
	 * Set when a warehouse is picked or the user moves on. Back handling shows the discard/keep
	 * prompt only while this is true.
	 */
	private boolean isModify = false;
	/**
	 * Stays true until the user leaves for a goods screen. onResume reloads the draft only after
	 * that, and back on source 1 saves a fresh draft only while it is still true.
	 */
	private boolean isIn = true;
	//配货日期选择
	@BindView(R.id.guestsorder_rellayout_safepercent)
	RelativeLayout mSafepercentWrap;
	@BindView(R.id.guestsorder_text_safepercent)
	TextView mSafepercentText;
	//自定义日期选择窗口
	private DateTwoPopupWindow dateTwoPopupWindow;
	/**
	 * Filled by initData in a fixed order: index 0 is the specific-date option (-1), index 1 is
	 * 0.3333 and index 2 is 0.6667. The selection code picks entries by these indexes.
	 */
	private List<SafepercentBean> mSafepercentDataList = new ArrayList<SafepercentBean>();
	/**
	 * Re-order goods request, cancelled in onDestroy if still pending.
	 */
	private Call<BaseNewResponse<List<ReOrderGoodsBean>>> queryReOrderGoodsListResponseCall;
	private int selPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guestsorder);
		ButterKnife.bind(this);
		// Stores the current time in milliseconds, as a string, in the shared
		// Constant.CURRENT_TIME. queryReOrderGoodsList refreshes it after responses that fail.
		Constant.CURRENT_TIME=String.valueOf(System.currentTimeMillis());
		// receiveData must run before initData because it sets the source, the store id and
		// mapBean, which initData reads.
		receiveData();
		intiUI();
		if(orderBean!=null) {
			// Source 3 is skipped here because loadShopInfo, started from receiveData, calls
			// initData once the shop info is back.
			if(orderBean.getSource() != 3) {//不是从托管单过来的
				initData();
			}
		}
		initListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the whole shared activity stack, not only the entry that initData pushed for this
		// screen.
		TempletApplication.APPLICATION.stack.clear();
		// Detaches and drops the presenter that initData attached. It is null when initData never
		// ran.
		if (mCommonPresenter != null) {
			mCommonPresenter.dettach();
			mCommonPresenter = null;
		}
		// Cancels any of the three network calls that may still be in flight.
		if(queryReOrderGoodsListResponseCall!=null){
			queryReOrderGoodsListResponseCall.cancel();
		}
		if(queryGoodsListResponseCall!=null){
			queryGoodsListResponseCall.cancel();
		}
		if(loadShopInfoResponseCall!=null){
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
		if(orderBean!=null) {
			// Only sources 1 and 2 keep a local draft worth reloading. Source 3 orders come from
			// the server.
			if (orderBean.getSource() == 1 || orderBean.getSource() == 2) {//从门店列表过来或者从挂单列表过来、刷新信用金额
				// After returning from a goods screen (isIn false) with a draft id on the order,
				// the draft is re-read with type 1. This shows the edits and the session credit
				// figures from the later screens.
				if (!isIn && orderBean.getSheetId() != -1) {
					loadOrderCache(1, orderBean.getStoreId());
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 接收数据
	 */
	private void receiveData() {
		// With no extras nothing is set, and the order keeps OrderBean's default source.
		Bundle b=getIntent().getExtras();
		if(b!=null){
			_from=b.getString("from");
			// Store-menu path: copies the store and department from the parcelled store bean and
			// marks the order as source 1.
			if(StoreMenuActivity.TAG.equalsIgnoreCase(_from)){
				mapBean = b.getParcelable("storeBean");
				_storeEid=mapBean.getStoreId();
				orderBean.setStoreId(_storeEid);
				orderBean.setStoreName(mapBean.getStoreName());
				orderBean.setSource(1);
				//部门信息
				orderBean.setDeptid(mapBean.getDeptid());
				orderBean.setDeptname(mapBean.getDeptname());

			}else if(ManageOrderDetailsActivity.TAG.equalsIgnoreCase(_from)){
				// Bundle.getLong yields 0 for an absent key, so only an explicit -1 reaches the
				// toast branch.
				_sheetId=b.getLong("sheetId");
				if(_sheetId==-1){
					ToastShow.showToast(this,"订单单号获取失败!",1000);
				}
				else {
					mapBean = b.getParcelable("storeBean");
					_storeEid=mapBean.getStoreId();
					orderBean.setStoreId(_storeEid);
					orderBean.setStoreName(mapBean.getStoreName());
					orderBean.setTelephone(mapBean.getTelephone());
					orderBean.setStoreAddress(mapBean.getStoreAddress());
					// Source 3 then waits for loadShopInfo, whose success handler runs initData.
					orderBean.setSource(3);
					loadShopInfo();
				}
			}else if ("PendingOrderActivity".equalsIgnoreCase(_from)){
				orderBean.setSource(2);
				_storeEid=b.getLong("storeId");
				orderBean.setStoreId(_storeEid);
				orderBean.setSheetId(b.getLong("sheetId"));
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void intiUI() {
		//初始化自定义日期选择窗口
		dateTwoPopupWindow = new DateTwoPopupWindow(this, true);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The presenter reports back to this screen as its StockView.
		mCommonPresenter = new CommonPresenter(this);
		mCommonPresenter.attach(this);
		//初始化配货日期要求
		mSafepercentDataList.clear();
		// Builds the three distribution-date choices. A value of -1 marks the option that opens
		// the custom date picker instead of setting a ratio.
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

		// Pushes this screen onto the shared stack that onDestroy clears.
		TempletApplication.APPLICATION.stack.add(this);
		// The draft helper exists only after this line, so saving, updating or deleting a draft
		// needs initData to have run.
		orderCacheHelper=new OrderCacheHelper(this);
		if (mapBean!=null){
			//门店信息
			text_storename.setText(mapBean.getStoreName());
			text_contact.setText(mapBean.getContact());
			text_phone.setText(mapBean.getTelephone());
			text_storeaddress.setText(mapBean.getStoreAddress());
			//信用额度信息
			if (mapBean.getShowcredit()==1){
				// The credit block shows only when showcredit is 1. The receivable and prepaid
				// lines below are filled either way.
				mLlCreditView.setVisibility(View.VISIBLE);
				//信用额度
				mTvCreditvalue.setText("信用额度 : ¥" + NumberFormat.formatBigDecimal(mapBean.getCreditvalue(), 2));
				//剩余额度（小于等于0 显示红色，大于0显示蓝色）
				if (mapBean.getSurplusvalue() <= 0)
					mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_FF3A3A));
				else
					mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_18AAF2));
				mTvSurplusvalue.setText("¥" + NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2));
			}
			//应收、预收账款显示
			mTvRecvalue.setText("应收账款 : ¥" + NumberFormat.formatBigDecimal(mapBean.getRecvalue(), 2));
			mTvPrerecvalue.setText("预收账款 : ¥" + NumberFormat.formatBigDecimal(mapBean.getPrerecvalue(), 2));
			//获取当前时间后指定的时间
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The delivery date is today plus the user's delaydates days, formatted yyyy-MM-dd; a
			// delay of 2 gives the date two days ahead.
			String date = sDateFormat.format(DateUtil.afterNDayDate(Session.instance().getUser().getDelaydates()));
			orderBean.setDeliveryDate(date);
			//订货方式
			orderBean.setAgentMode(mapBean.getAgentMode());
			// The agent is copied only when agent mode is above 0 and the agent name is not blank;
			// otherwise the order keeps its existing agent fields.
			if(mapBean.getAgentMode()>0) {
				String name = mapBean.getAgentName();
				if (!StringUtil.isBlank(name)) {
					orderBean.setAgentId(mapBean.getAgentId());
					orderBean.setAgentName(name);
				}
			}

			//部门信息
			orderBean.setDeptid(mapBean.getDeptid());
			orderBean.setDeptname(mapBean.getDeptname());

			// A store value of 0 hides the selector. The values -1, 0.3333 and 0.6667 preselect
			// the matching option, and any other value leaves the text and the selection
			// unchanged.
			orderBean.setSafepercent(mapBean.getSafepercent());
			//配货日期选择
			if(mapBean.getSafepercent() == 0){
				mSafepercentWrap.setVisibility(View.GONE);
			}else {
				if (orderBean.getSafepercent() == -1) {
					mSafepercentText.setText("指定日期");
					mSafepercentDataList.get(0).setSelected(true);
				} else if (orderBean.getSafepercent() == 0.3333) {
					mSafepercentText.setText("未超1/3");
					mSafepercentDataList.get(1).setSelected(true);
				} else if (orderBean.getSafepercent() == 0.6667) {
					mSafepercentText.setText("未超2/3");
					mSafepercentDataList.get(2).setSelected(true);
				}
			}
			//出库仓库请求
			queryVenderStockData();
		}else{
			// Without a store bean, only the pending-order source requests warehouses; the draft
			// restore follows in onStockSuccess.
			if(orderBean!=null) {
				if (orderBean.getSource() == 2) {//从挂单列表过来的
					//出库仓库请求
					queryVenderStockData();
				}
			}
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		//标题监听
		guestsorder_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
				// Same back-out flow as onKeyDown. Only a modified order from a source other than
				// 3 gets the prompt; every other case just finishes.
				if(isModify){
					if(orderBean!=null) {
						if (orderBean.getSource() != 3) {//不是从托管单过来的
							// A source-1 order still on this screen has no draft yet, so one is
							// saved before the prompt. Both dialog choices then have a sheetId to
							// delete or update.
							if (orderBean.getSource() == 1) {
								if (isIn) {
									saveOrderCache();
								}
							}
							ChooseDialog dialog = new ChooseDialog(
									GuestsOrderActivity.this, "是否放弃已录入订单?",
									"放弃", "保存草稿");
							dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
								@Override
								public void onClickOK() {
									// Discarding removes the draft row and the photos stored under
									// the same sheet id.
									orderCacheHelper.deleteOrderCache(sheetId);
									deletePhoto();
									finish();
								}

								@Override
								public void onClickCancel() {
									// Keeping rewrites the draft with the current order fields
									// before closing.
									updateOrderCache();
									finish();
								}
							});
							dialog.show();
						} else {
							finish();
						}
					}else{
						finish();
					}

				}else{
					finish();
				}
			}

			@Override
			public void onMiddleButtonClick() {

			}

			@Override
			public void onRightButtonClick() {

			}
		});
		//仓库点击
		rellayout_stock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWareHouseDailog();
			}
		});
		//配货日期选择
		mSafepercentWrap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSafepercentDailog();
			}
		});
		//扫描订货
		mOrderByScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving on requires a chosen warehouse id and a non-blank warehouse name on the
				// order.
				if(mStockId!=-1&&!orderBean.getStockName().trim().equals("")) {
					if (orderBean != null) {
						if (orderBean.getSource() != 3) {//不是从定单过来的
							// The first departure inserts the draft and puts its new sheetId on
							// the order; later departures update the same row.
							if (!isSaveCache && sheetId == -1) {//如果没有保存过定单
								saveOrderCache();
								isSaveCache = true;
								orderBean.setSheetId(sheetId);
							} else {
								updateOrderCache();
							}
						}
					}
					// Marks the order as touched and left, so back now prompts and onResume
					// reloads the draft on return.
					isModify = true;
					isIn = false;
					// Goods lines travel through the shared application list, replaced wholesale;
					// the order itself goes as a serialized extra.
					TempletApplication.mTempOrderGoodsList.clear();
					TempletApplication.mTempOrderGoodsList.addAll(list_gb);
					Intent intent = new Intent(GuestsOrderActivity.this,OrderByScanningCodeActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderBean", orderBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					ToastShow.showToast(GuestsOrderActivity.this,"请选择出库仓库",2000);
				}
			}
		});
		//直接去下一步
		text_gonext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same steps as the scan button; only the target screen differs.
				if(mStockId!=-1&&!orderBean.getStockName().trim().equals("")) {
					if (orderBean != null) {
						if (orderBean.getSource() != 3) {//不是从定单过来的
							if (!isSaveCache && sheetId == -1) {//如果没有保存过定单
								saveOrderCache();
								isSaveCache = true;
								orderBean.setSheetId(sheetId);
							} else {
								updateOrderCache();
							}
						}
					}
					isModify = true;
					isIn = false;
					TempletApplication.mTempOrderGoodsList.clear();
					TempletApplication.mTempOrderGoodsList.addAll(list_gb);
					Intent intent = new Intent(GuestsOrderActivity.this,OrderGoodsChooseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderBean", orderBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					ToastShow.showToast(GuestsOrderActivity.this,"请选择出库仓库",2000);
				}
			}
		});
	}

	/**
	 * 出库仓库请求
	 */
	private void queryVenderStockData() {
		// Asks for type-1 warehouses of the logged-in user. The progress dialog shown here is
		// closed in onStockSuccess or onStockFild.
		QueryStockRequest stockRequest = new QueryStockRequest();
		stockRequest.setEid(Session.instance().getUser().getEid());
		stockRequest.setUserId(Session.instance().getUser().getUserId());
		stockRequest.setType(1);
		Base.getInstance().showProgressDialog(this);
		mCommonPresenter.queryStock(stockRequest);
	}

	/**
	 * 显示仓库Dialog
	 */
	private void showWareHouseDailog(){
		// No warehouse list, or an empty one, gives a short toast instead of the dialog.
		if (mStockList == null || mStockList.size() <= 0){
			Toast.makeText(this,"未查询到仓库信息，不能选择仓库",Toast.LENGTH_SHORT).show();
		}else {
			new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, mStockList, mStockId),
					new CommonChooseDataDialog.OnItemClick() {
						@Override
						public void onClick(int position) {
							// Picking a warehouse updates the label, the id and the order, and
							// marks it modified. It then refetches goods info, because the request
							// carries the new warehouse id and returns stock for it.
							text_stock.setText(mStockList.get(position).getStockName());
							mStockId=mStockList.get(position).getStockId();
							orderBean.setStockId(mStockId);
							orderBean.setStockName(mStockList.get(position).getStockName());
							isModify = true;
							queryGoodsInfo();
						}
						@Override
						public void onClear() {

						}
					}).setTitle("仓库列表").show(guestsorder_header);
		}

	}

	/**
	 * 弹出配货日期
	 */
	private void showSafepercentDailog(){
		// An empty option list does nothing.
		if (mSafepercentDataList == null || mSafepercentDataList.size() <= 0){

		}else {
			new CommonChooseDataDialog(this, new SafepercentAdapter(mSafepercentDataList, this),
					new CommonChooseDataDialog.OnItemClick() {
						@Override
						public void onClick(int position) {
							SafepercentBean paraDto = mSafepercentDataList.get(position);
							// The specific-date option defers everything to the date picker
							// callback; the ratio options apply at once below.
							if (paraDto.getSafepercentNum() == -1){
								getCustomDate(paraDto);
							}else{
								mSafepercentText.setText(paraDto.getSafepercentName());
								orderBean.setSafepercent(paraDto.getSafepercentNum());
								// Selection is exclusive: every option is cleared before the
								// chosen one is flagged, and the draft is then rewritten.
								for (SafepercentBean bean : mSafepercentDataList){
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
	 * 选择自定义日期
	 */
	public void getCustomDate(final SafepercentBean paraDto){
		dateTwoPopupWindow.showAsDropDown(guestsorder_header); // 显示弹出框
		dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
			@Override
			public void onItemOKDate(String date) {
				// A null or empty result from the picker leaves the order untouched.
				if (date == null || "".equals(date))
					return;
				String _starDate="";
				String _endDate = "";
				try {
					// Expects "start-end" with slashes inside each date. For example "a/b/c-d/e/f"
					// becomes start "a-b-c" and end "d-e-f".
					String[] temp = date.split("-");
					_starDate = temp[0].replace("/","-");
					_endDate = temp[1].replace("/","-");
				} catch (Exception e) {
					e.printStackTrace();
				}

				mSafepercentText.setText(paraDto.getSafepercentName());
				orderBean.setSafepercent(paraDto.getSafepercentNum());
				// The shown caller passes only the -1 option. The else branch clears both dates
				// for any other option.
				if (paraDto.getSafepercentNum() == -1) {//指定日期
					orderBean.setBprodate(_starDate);
					orderBean.setEprodate(_endDate);
				}else{//不是指定日期
					orderBean.setBprodate("");
					orderBean.setEprodate("");
				}
				for (SafepercentBean bean : mSafepercentDataList) {
					bean.setSelected(false);
				}
				paraDto.setSelected(true);
				updateOrderCache();
			}
		});
	}

	/**
	 * 保存定单草稿
	 */
	private void saveOrderCache(){
		OrderCacheBean orderCacheBean=new OrderCacheBean();
		// The draft id is the current time as yyyyMMddHHmmss read as a long, a 14-digit number
		// that grows with time.
		sheetId=Long.valueOf(DateUtil.dateToString(new Date(),"yyyyMMddHHmmss"));
		orderCacheBean.setSheetId(sheetId);
		orderCacheBean.setEid(Session.instance().getUser().getEid());
		orderCacheBean.setUserId(Session.instance().getUser().getUserId());
		orderCacheBean.setStoreId(orderBean.getStoreId());
		orderCacheBean.setStoreName(orderBean.getStoreName());
		orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
		// Source 2 has no store bean, so contact details come from the order. Other sources take
		// them from mapBean with null turned into an empty string.
		if (orderBean.getSource()==2){//如果是从挂单列表过来的 单据信息从订单对象拿
			orderCacheBean.setContact(orderBean.getContact());
			orderCacheBean.setContactTele(orderBean.getTelephone());
			orderCacheBean.setStoreAddress(orderBean.getStoreAddress());
		}else{
			orderCacheBean.setContact(mapBean.getContact()==null?"":mapBean.getContact());
			orderCacheBean.setContactTele(mapBean.getTelephone()==null?"":mapBean.getTelephone());
			orderCacheBean.setStoreAddress(mapBean.getStoreAddress()==null?"":mapBean.getStoreAddress());
		}
		// New drafts start with zero order value and zero goods quantity.
		orderCacheBean.setOrderValue(0);
		orderCacheBean.setGoodsQty(0);
		orderCacheBean.setStockId(orderBean.getStockId());
		orderCacheBean.setStockName(orderBean.getStockName());
		orderCacheBean.setAgentMode(orderBean.getAgentMode());
		orderCacheBean.setAgenteId(orderBean.getAgentId());
		orderCacheBean.setAgenteName(orderBean.getAgentName());
		orderCacheBean.setNotes(orderBean.getNote());
		// Tagged as a guests order; loadOrderCache filters on the same type.
		orderCacheBean.setOrderType(OrderCacheBean.ORDER_TYPE_GUESTS);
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
	 * 更新订单草稿
	 */
	private void updateOrderCache(){
		// Rewrites the row for the current sheetId. Unlike saveOrderCache, it sets the discount
		// value and leaves out contact, address, totals and order type.
		OrderCacheBean orderCacheBean=new OrderCacheBean();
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
		orderCacheBean.setCyclename(orderBean.getCyclename());
		orderCacheBean.setCyclecode(orderBean.getCyclecode());
		orderCacheBean.setAcctperiod(orderBean.getAcctperiod());
		orderCacheBean.setDeptid(orderBean.getDeptid());
		orderCacheBean.setDeptname(orderBean.getDeptname());
		orderCacheBean.setSafepercent(orderBean.getSafepercent());
		orderCacheBean.setBprodate(orderBean.getBprodate());
		orderCacheBean.setEprodate(orderBean.getEprodate());
		orderCacheBean.setDiscvalue(orderBean.getDiscvalue());
		orderCacheBean.setSendtype(orderBean.getSendtype());
		orderCacheBean.setSendtypename(orderBean.getSendtypename());
		orderCacheBean.setSaletype(orderBean.getSaletype());
		orderCacheBean.setSaletypename(orderBean.getSaletypename());
		orderCacheHelper.updateOrderCache(orderCacheBean);
	}

	/**
	 * 从数据库里获取定单缓存
	 */
	private void loadOrderCache(int type,long storeId){
		// Looks up the draft by company, user, guests order type, store and the order's current
		// sheet id.
		OrderCacheBean orderCacheBean=orderCacheHelper.getOrderCache(Session.instance().getUser().getEid(),Session.instance().getUser().getUserId(),OrderCacheBean.ORDER_TYPE_GUESTS,storeId,orderBean.getSheetId());
		if (orderCacheBean!=null) {
			// Only a positive sheet id counts as a real draft.
			if (orderCacheBean.getSheetId()>0){
				// Type 0 comes from onStockSuccess and restores only for source 2. Type 1 comes
				// from onResume and always restores.
				if (type == 0){
					if (orderBean.getSource() == 2){//数据库有值，而且是从挂单列表过来的 才恢复草稿
						setOrderCacheData(orderCacheBean);
					}
				}else{
					setOrderCacheData(orderCacheBean);
				}
			}
		}
	}

	/**
	 * 恢复定单流程首页数据
	 */
	private void setOrderCacheData(OrderCacheBean orderCacheBean){
		if (orderCacheBean!=null){
			// The delivery date, department, send type and sale type are overwritten only when the
			// draft holds a non-blank value, so empty draft fields never wipe current ones.
			if (orderCacheBean.getDisposeDate() != null&&!orderCacheBean.getDisposeDate().trim().equals("")) {
				orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
			}
			if (orderCacheBean.getDeptname() != null&&orderCacheBean.getDeptname().length()>0) {
				orderBean.setDeptid(orderCacheBean.getDeptid());
				orderBean.setDeptname(orderCacheBean.getDeptname());
			}
			if (orderCacheBean.getSendtypename() != null&&orderCacheBean.getSendtypename().length()>0) {
				orderBean.setSendtype(orderCacheBean.getSendtype());
				orderBean.setSendtypename(orderCacheBean.getSendtypename());
			}
			if (orderCacheBean.getSaletypename() != null&&orderCacheBean.getSaletypename().length()>0) {
				orderBean.setSaletype(orderCacheBean.getSaletype());
				orderBean.setSaletypename(orderCacheBean.getSaletypename());
			}
			// The discount value and defer mark are always taken from the draft.
			orderBean.setDiscvalue(orderCacheBean.getDiscvalue());
			orderBean.setDefermark(orderCacheBean.getDefermark());

			// Agent mode is always restored. The agent id and name are restored only when mode is
			// above 0, the id is not -1 and the name is non-empty.
			orderBean.setAgentMode(orderCacheBean.getAgentMode());//订货方式
			if (orderCacheBean.getAgentMode()>0&&orderCacheBean.getAgenteId()!=-1&&orderCacheBean.getAgenteName()!=null&&!orderCacheBean.getAgenteName().equals("")) {
				if (orderBean.getSource() == 2) {
				}
				orderBean.setAgentId(orderCacheBean.getAgenteId());
				orderBean.setAgentName(orderCacheBean.getAgenteName());
			}
			//信用额度
			MapBean map = Session.instance().getMapBean();
			if (map!=null){
				if (map.getShowcredit() == 1) {
					mLlCreditView.setVisibility(View.VISIBLE);
					mTvCreditvalue.setText("信用额度 : ¥" + NumberFormat.formatBigDecimal(map.getCreditvalue(), 2));
					//剩余额度（小于等于0 显示红色，大于0显示蓝色）
					if (map.getSurplusvalue() <= 0)
						mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_FF3A3A));
					else
						mTvSurplusvalue.setTextColor(getResources().getColor(R.color.color_18AAF2));
					mTvSurplusvalue.setText("¥" + NumberFormat.formatBigDecimal(map.getSurplusvalue(), 2));
				}
				mTvRecvalue.setText("应收账款 : ¥" + NumberFormat.formatBigDecimal(map.getRecvalue(), 2));
				mTvPrerecvalue.setText("预收账款 : ¥" + NumberFormat.formatBigDecimal(map.getPrerecvalue(), 2));
			}
			// The warehouse is restored only when the draft has a valid id and name; this also
			// unlocks the navigation buttons.
			if (orderCacheBean.getStockId() != -1 && orderCacheBean.getStockName() != null && !orderCacheBean.getStockName().trim().equals("")) {
				text_stock.setText(orderCacheBean.getStockName());
				mStockId = orderCacheBean.getStockId();
				orderBean.setStockId(orderCacheBean.getStockId());
				orderBean.setStockName(orderCacheBean.getStockName());
			}
			if (orderCacheBean.getNotes()!=null&&!orderCacheBean.getNotes().equals("")) {
				orderBean.setNote(orderCacheBean.getNotes());
			}
			//配货日期要求
			orderBean.setSafepercent(orderCacheBean.getSafepercent());
			orderBean.setBprodate(orderCacheBean.getBprodate());
			orderBean.setEprodate(orderCacheBean.getEprodate());
			if(orderBean.getSafepercent() == 0){
				mSafepercentWrap.setVisibility(View.GONE);
			}else {
				if (orderBean.getSafepercent() == -1) {
					mSafepercentText.setText("指定日期");
					mSafepercentDataList.get(0).setSelected(true);
				} else if (orderBean.getSafepercent() == 0.3333) {
					mSafepercentText.setText("未超1/3");
					mSafepercentDataList.get(1).setSelected(true);
				} else if (orderBean.getSafepercent() == 0.6667) {
					mSafepercentText.setText("未超2/3");
					mSafepercentDataList.get(2).setSelected(true);
				}
			}
			// Pending-order entries have no store bean, so the store header and contact fields are
			// filled from the draft.
			if (orderBean.getSource()==2){//从挂单列表过来则
				text_storename.setText(orderCacheBean.getStoreName());
				text_contact.setText(orderCacheBean.getContact());
				text_phone.setText(orderCacheBean.getContactTele());
				text_storeaddress.setText(orderCacheBean.getStoreAddress());
				orderBean.setStoreId(orderCacheBean.getStoreId());
				orderBean.setStockName(orderCacheBean.getStockName());
				orderBean.setContact(orderCacheBean.getContact());
				orderBean.setTelephone(orderCacheBean.getContactTele());
				orderBean.setStoreAddress(orderCacheBean.getStoreAddress());
				orderBean.setCyclecode(orderCacheBean.getCyclecode());
				orderBean.setCyclename(orderCacheBean.getCyclename());
				orderBean.setAcctperiod(orderCacheBean.getAcctperiod());
			}
			// Adopts the draft's id and marks it saved, so later departures update this row. It
			// then rebuilds the goods lines from the draft rows.
			sheetId=orderCacheBean.getSheetId();
			orderBean.setSheetId(sheetId);
			isSaveCache=true;
			convertCacheListData(orderCacheBean.getRows());
		}
	}

	/**
	 * 重写返回按钮
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed here, whichever branch runs; only other keys reach the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isModify){
				if(orderBean!=null) {
					if (orderBean.getSource() != 3) {//不是从托管单过来的
						if (orderBean.getSource() == 1) {
							if (isIn) {
								saveOrderCache();
							}
						}
						ChooseDialog dialog = new ChooseDialog(
								GuestsOrderActivity.this, "是否放弃已录入订单?",
								"放弃", "保存草稿");
						dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
							@Override
							public void onClickOK() {
								orderCacheHelper.deleteOrderCache(sheetId);// 删除草稿
								deletePhoto();//删除草稿照片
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
				}else{
					finish();
				}

			}else{
				finish();
			}
			return true;
		}
		// Other keys keep their default handling in the superclass.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 删除定单草稿对应的照片
	 */
	private void deletePhoto() {
		StoreTakeHelper helper = new StoreTakeHelper(this);
		// Removes the photos stored for this sheet and store; success is only logged.
		boolean b = helper.deletePhoto(sheetId, 1, _storeEid);//删除图片(1--定单)
		if (b) {
			LogUtil.d("--------------", "删除定单缓存图片成功");
		}
	}

	/**
	 * 查询托管单商品列表
	 */
	private void queryReOrderGoodsList(){
		// The request object gathers the ids, but only the sheet id and the customer id are passed
		// to the service call.
		QueryReOrderGoodsListRequest request = new QueryReOrderGoodsListRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(_sheetId);
		request.setCustId(_storeEid);

		Base.getInstance().showProgressDialog(this);
		queryReOrderGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryReOrder(request.getSheetId(),request.getCustId());
		queryReOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<ReOrderGoodsBean>>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<List<ReOrderGoodsBean>>> call,
								   Response<BaseNewResponse<List<ReOrderGoodsBean>>> response) {
				Base.getInstance().closeProgressDialog();
				if(response.isSuccessful()&&response.body()!=null){
					BaseNewResponse<List<ReOrderGoodsBean>> reOrderGoodsListResponse=response.body();
					// Success replaces the goods lines with the server list. No queryGoodsInfo
					// follows, so these lines keep the server's names, prices and stock.
					if(reOrderGoodsListResponse.isSuccess()){
						convertListData(reOrderGoodsListResponse.getResult());
					}else{
						// Every failure except REPEAT_SUBMIT_ERROR refreshes CURRENT_TIME before
						// the message is shown.
						if (!reOrderGoodsListResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")){
							Constant.CURRENT_TIME=String.valueOf(System.currentTimeMillis());
						}
						ToastShow.showToast(GuestsOrderActivity.this,reOrderGoodsListResponse.getRetMsg(),2000);
					}
				} else {
					// An unsuccessful HTTP status or an empty body refreshes CURRENT_TIME without
					// any toast.
					Constant.CURRENT_TIME=String.valueOf(System.currentTimeMillis());
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<List<ReOrderGoodsBean>>> call, Throwable t) {
				// Transport failures only close the progress dialog and show the exception
				// message.
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(GuestsOrderActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
			}
		});
	}

	/**
	 * 草稿数据转换
	 */
	private void convertCacheListData(List<OrderDetailCacheBean> list_odcb) {
		// The list is cleared first. A null or empty draft leaves it empty and sends no goods
		// query.
		list_gb.clear();
		if (list_odcb!=null&&list_odcb.size()>0){
			for (int i = 0; i < list_odcb.size(); i++) {
				GoodsBean goodsBean=new GoodsBean();
				OrderDetailCacheBean orderDetailCacheBean=list_odcb.get(i);

				goodsBean.setGoodsId(orderDetailCacheBean.getGoodsId());
				goodsBean.setPackPrice(orderDetailCacheBean.getPackPrice());
				goodsBean.setBulkPrice(orderDetailCacheBean.getBulkPrice());
				// Pack quantity is cast to int, which truncates; a cached 2.9 becomes 2.
				goodsBean.setPackQty((int) orderDetailCacheBean.getPackQty());
				goodsBean.setBulkQty(orderDetailCacheBean.getBulkQty());

				goodsBean.setGiftQty(orderDetailCacheBean.getGiftQty());
				goodsBean.setGiftvalue(orderDetailCacheBean.getGiftvalue());
				goodsBean.setGiftchargename(orderDetailCacheBean.getGiftchargename());

				goodsBean.setNotes(orderDetailCacheBean.getNotes());
				goodsBean.setLineNum(orderDetailCacheBean.getLinenum());

				// A cached flag of 1 marks a replenishment line; any other value is false.
				goodsBean.setReplenishmentgoods(orderDetailCacheBean.getReplenishmentgoods()==1);//是否为补货商品

				//配货日期选择
				goodsBean.setBprodate(orderDetailCacheBean.getBprodate());
				goodsBean.setEprodate(orderDetailCacheBean.getEprodate());
				list_gb.add(goodsBean);
			}
			// Draft rows hold no names, units, stock or status, so queryGoodsInfo fills them in
			// and drops lines that are not in normal status.
			queryGoodsInfo();
		}
	}

	/**
	 * 转换商品列表
	 * @param list_rogb
	 */
	private void convertListData(List<ReOrderGoodsBean> list_rogb) {
		// The list is cleared first, so a null or empty server list leaves no goods lines.
		list_gb.clear();
		if (list_rogb!=null&&list_rogb.size()>0){
			for (int i = 0; i < list_rogb.size(); i++) {
				GoodsBean goodsBean=new GoodsBean();
				ReOrderGoodsBean reOrderGoodsBean=list_rogb.get(i);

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
				// Gift quantity always starts at zero for re-order lines.
				goodsBean.setGiftQty(0.00);
				goodsBean.setCost(reOrderGoodsBean.getCost());
				// Stock is expressed in bulk units: 3 loose plus 2 packs of 12 gives 3 + 2 × 12 =
				// 27.
				double stockQty = reOrderGoodsBean.getStockBulkQty() + reOrderGoodsBean.getStockPackQty() * reOrderGoodsBean.getPackUnitQty();
				goodsBean.setStockQty(stockQty);

				list_gb.add(goodsBean);
			}
		}
	}

	/**
	 * 查询商品列表信息
	 */
	private void queryGoodsInfo() {
		// Nothing is sent when there are no lines or no warehouse. Lines restored before a
		// warehouse is chosen are enriched only once one is picked.
		if (list_gb!=null&&list_gb.size()>0) {
			if (mStockId!=-1) {
				FillGoodsInfoRequest request = new FillGoodsInfoRequest();
				request.setStockid(mStockId);
				request.setCustid(_storeEid);
				String goods = "";
				// Joins the goods ids with commas; ids 5, 8 and 13 give "5,8,13".
				for (int i = 0; i < list_gb.size(); i++) {
					if (i == 0) {
						goods = String.valueOf(list_gb.get(i).getGoodsId()).trim();
					} else {
						goods += "," + String.valueOf(list_gb.get(i).getGoodsId()).trim();
					}
				}
				request.setGoodsids(goods);

				Base.getInstance().showProgressDialog(this);
				// The request fields are turned into a parameter map for the service call.
				Map<String,Object> objectMap=NetworkUtil.objectToMap(request);
				queryGoodsListResponseCall=NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryGoodsList(objectMap);
				queryGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<FillGoodsInfoBean>>>() {
					@Override
					public void onResponse(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call,
										   Response<BaseNewResponse<List<FillGoodsInfoBean>>> response) {
						Base.getInstance().closeProgressDialog();
						// A failed HTTP status or an empty body closes the dialog without any
						// message.
						if (response.isSuccessful() && response.body() != null) {
							BaseNewResponse<List<FillGoodsInfoBean>> queryGoodsListResponse=response.body();
							if (queryGoodsListResponse!=null&&queryGoodsListResponse.isSuccess()) {
								setGoods(queryGoodsListResponse.getResult());
							}else {
								ToastShow.showToast(GuestsOrderActivity.this,queryGoodsListResponse!=null?queryGoodsListResponse.getRetMsg():"查询商品失败！", 2000);
							}
						}
					}

					@Override
					public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
						Base.getInstance().closeProgressDialog();
						ToastShow.showToast(GuestsOrderActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
					}
				});
			}
		}
	}

	/**
	 * 查询商品成功之后设置商品信息
	 * @param commodityList
	 */
	private void setGoods(List<FillGoodsInfoBean> commodityList) {
		// Each returned item updates every line with the same goods id. Lines the server did not
		// return keep their previous status for clearGoods.
		if (commodityList != null && list_gb.size() > 0) {
			if (list_gb!=null&&list_gb.size()>0) {
				for (int i = 0; i < commodityList.size(); i++) {
					FillGoodsInfoBean qGoodsBean = commodityList.get(i);
					for (int j = 0; j < list_gb.size(); j++) {
						GoodsBean goodsBean = list_gb.get(j);
						if (qGoodsBean.getGoodsid() == list_gb.get(j).getGoodsId()) {
							goodsBean.setGoodsName(qGoodsBean.getGoodsname());
							goodsBean.setBarCode(qGoodsBean.getBarcode());
							goodsBean.setMinOrderQty(qGoodsBean.getMinorderqty());
							goodsBean.setSpec(qGoodsBean.getSpec());
							goodsBean.setPackUnit(qGoodsBean.getPackunit());
							goodsBean.setBulkUnit(qGoodsBean.getBulkunit());
							goodsBean.setPackUnitQty(qGoodsBean.getPackunitqty());
							goodsBean.setSalePack(qGoodsBean.getSalepack());
							goodsBean.setStockQty(qGoodsBean.getStockqty());
							goodsBean.setIsOnSale(qGoodsBean.getUpsale());
							goodsBean.setPicUrl(qGoodsBean.getPicurl());
							goodsBean.setStatus(qGoodsBean.getStatus());
							goodsBean.setCost(qGoodsBean.getCost());

							// Group prices are used unless the two group prices sum to zero. For
							// example, group prices 0 and 0 fall back to the list prices 10 and 1,
							// while group prices 8 and 1 are used as they are.
							if (qGoodsBean.getGrouppackprice() + qGoodsBean.getGroupbulkprice() == 0) { // 没有分组价格
								goodsBean.setCostPackPrice(qGoodsBean.getPackprice());
								goodsBean.setCostBulkPrice(qGoodsBean.getBulkprice());
							} else {
								goodsBean.setCostPackPrice(qGoodsBean.getGrouppackprice());
								goodsBean.setCostBulkPrice(qGoodsBean.getGroupbulkprice());
							}

							// After the matching loops, clearGoods drops every line whose status
							// is not 1.
							goodsBean.setSafeday(qGoodsBean.getSafeday());
						}
					}
				}
				//清除删除or暂停的商品
				clearGoods();
			}
		}
	}

	/**
	 * 清除删除or暂停的商品
	 */
	private void clearGoods() {
		if (list_gb != null && list_gb.size() > 0) {
				// An iterator is used so that lines can be removed while walking the list without
				// a ConcurrentModificationException.
				Iterator<GoodsBean> iterator = list_gb.iterator();
				while (iterator.hasNext()) {
					GoodsBean goodsBean = iterator.next();
					// Only status 1 is kept; any other status removes the line.
					if (goodsBean.getStatus() != 1) { //与正常商品不一致
						iterator.remove();
					}
				}
		}
	}

	/**
	 * 加载客户 门店信息
	 */
	private void loadShopInfo(){
		LoadShopInfoRequest request = new LoadShopInfoRequest();
		// Queries the customer by the store id from the parcelled bean, with query type 0.
		request.setCustId(mapBean.getStoreId());
		request.setQueryType(0);

		Base.getInstance().showProgressDialog(this);
		Map<String,Object> paramsMap=NetworkUtil.objectToMap(request);
		loadShopInfoResponseCall= NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).loadShopInfo(paramsMap);
		loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call,
								   Response<BaseNewResponse<LoadShopInfoResponse>> response) {
				Base.getInstance().closeProgressDialog();
				if (response.isSuccessful()&&response.body()!=null){
					BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse=response.body();
					if (loadShopInfoResponse.isSuccess()) {
						mapBean.setAgentId(loadShopInfoResponse.getResult().getAgentId());
						mapBean.setAgentMode(loadShopInfoResponse.getResult().getAgentMode());
						mapBean.setAgentName(loadShopInfoResponse.getResult().getAgentName());
						// When the contact mobile is blank, the manager and the manager's mobile
						// stand in as the contact.
						if (StringUtil.isBlank(loadShopInfoResponse.getResult().getContactMobile())){
							mapBean.setContact(loadShopInfoResponse.getResult().getManager());
							mapBean.setTelephone(loadShopInfoResponse.getResult().getManagerMobile());
						}else{
							mapBean.setContact(loadShopInfoResponse.getResult().getContact());
							mapBean.setTelephone(loadShopInfoResponse.getResult().getContactMobile());
						}
						// initData runs only on success. If this call fails, the presenter and
						// warehouse list never exist for this entry, and the warehouse dialog just
						// toasts.
						initData();
					}else {
						ToastShow.showToast(GuestsOrderActivity.this,loadShopInfoResponse.getRetMsg(),1000);
					}
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(GuestsOrderActivity.this,NetworkUtil.getHttpExceptionMessage(t),2000);
			}
		});
	}

	/**
	 * 查询出库仓库成功
	 * @param list
	 */
	@Override
	public void onStockSuccess(List<QueryStockResponse.Stock> list) {
		Base.getInstance().closeProgressDialog();

		mStockList = list;
		if (mStockList != null && !mStockList.isEmpty()) {
			for (QueryStockResponse.Stock stock : mStockList) { // 显示送货仓库
				// Picks the first warehouse with type 1 that is marked default. If none matches,
				// the warehouse id stays as it was.
				if (stock.getStockType() == 1 && stock.getIsDefault() == 1) {
					text_stock.setText(stock.getStockName());
					mStockId = stock.getStockId();
					orderBean.setStockId(mStockId);
					orderBean.setStockName(stock.getStockName());
					break;
				}
			}
		}
		if(orderBean!=null) {
			// Source 3 now loads the server goods lines. Source 2 restores its draft, which can
			// override the default warehouse with the draft's. Source 1 needs nothing further.
			if (orderBean.getSource() == 3) {//从托管单过来
				queryReOrderGoodsList();
			}else if(orderBean.getSource() == 2){ //从挂单列表过来
				loadOrderCache(0,orderBean.getStoreId());
			}
		}
	}

	/**
	 * 查询出库仓库失败
	 * @param message
	 */
	@Override
	public void onStockFild(String message) {
		// A failed warehouse query leaves the list null and shows the presenter's message.
		Base.getInstance().closeProgressDialog();
		ToastShow.showToast(GuestsOrderActivity.this, message, 2000);
	}



	/**
	 * 检测用户信用额度
	 *
	 * @return 用户信用额度是否充足
	 */
	public static boolean checkCreditvalue(final List<GoodsBean> mlist, GoodsDataValue goodsDataValue, final Context context, final BaseConfirmDialog.onDialogClickListener listener) {
		// Returns true, with no dialog, when the session has no store bean or its showcredit is 0.
		boolean Boo = true;

		MapBean mapBean = Session.instance().getMapBean();

		if (mapBean != null) {
			if (mapBean.getShowcredit()!=0){
				// Drops the line for the goods being edited, then adds the edited amount, so that
				// goods counts once at its new quantities.
				List<GoodsBean> tempList=new ArrayList<>();
				for (GoodsBean goodsBean:mlist) {
					if (goodsBean.getGoodsId()!=goodsDataValue.getGoodsId()){
						tempList.add(goodsBean);
					}
				}
				//金额统计
				double total=0;
				for (int i = 0; i < tempList.size(); i++) {
					// A line's amount is bulk price × bulk qty plus pack qty × pack price. For
					// example, 3 × 1 + 2 × 10 = 23; adding an edited line of 1 pack at 5 gives 28.
					total += tempList.get(i).getBulkPrice() * tempList.get(i).getBulkQty() + tempList.get(i).getPackQty() * tempList.get(i).getPackPrice();
				}
				total+=goodsDataValue.getBulkPrice()*goodsDataValue.getBulkQty()+goodsDataValue.getPackQty()*goodsDataValue.getPackPrice();

				// The check is strictly greater: a total equal to the remaining credit passes.
				// With 28 against 25, the dialog shows and false is returned.
				if (total > mapBean.getSurplusvalue()) {
					SpannableStringBuilder content = new SpannableStringBuilder();
					content.append("单据总金额 : ");
					content.append(SpannableStringUtils.getStyleString("¥" +
							NumberFormat.formatBigDecimal(total, 2), context.getResources().getColor(R.color.color_FF3A3A)));
					content.append("\n可用额度 : ");
					content.append(SpannableStringUtils.getStyleString("¥" +
							NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2), context.getResources().getColor(R.color.color_18AAF2)));
					// The dialog has a single acknowledge button; the caller's listener receives
					// the click.
					new BaseConfirmDialog(context)
							.setButton(false, true)
							.setTitle("信用额度不足！")
							.setContent(content)
							.setButtonText("", "知道了")
							.setOnDialogClickListener(listener)
							.show();
					Boo = false;
				}
			}
		}
		return Boo;
	}
	/**
	 * 检测用户信用额度
	 *
	 * @return 用户信用额度是否充足
	 */
	public static boolean checkCreditvalueForOrderAdd(final List<OrderDetailsGoodsBean> mlist, GoodsDataValue goodsDataValue, final Context context, final BaseConfirmDialog.onDialogClickListener listener) {
		// Same credit check as checkCreditvalue, applied to order-detail goods lines.
		boolean Boo = true;

		MapBean mapBean = Session.instance().getMapBean();

		if (mapBean != null) {
			if (mapBean.getShowcredit()!=0){
				List<OrderDetailsGoodsBean> tempList=new ArrayList<>();
				for (OrderDetailsGoodsBean goodsBean:mlist) {
					// Excludes the edited goods so that its new quantities replace its old ones in
					// the total.
					if (goodsBean.getGoodsId()!=goodsDataValue.getGoodsId()){
						tempList.add(goodsBean);
					}
				}
				//金额统计
				double total=0;
				for (int i = 0; i < tempList.size(); i++) {
					total += tempList.get(i).getBulkPrice() * tempList.get(i).getBulkQty() + tempList.get(i).getPackQty() * tempList.get(i).getPackPrice();
				}
				total+=goodsDataValue.getBulkPrice()*goodsDataValue.getBulkQty()+goodsDataValue.getPackQty()*goodsDataValue.getPackPrice();

				// Only a total strictly above the session's remaining credit shows the dialog and
				// returns false.
				if (total > mapBean.getSurplusvalue()) {
					SpannableStringBuilder content = new SpannableStringBuilder();
					content.append("单据总金额 : ");
					content.append(SpannableStringUtils.getStyleString("¥" +
							NumberFormat.formatBigDecimal(total, 2), context.getResources().getColor(R.color.color_FF3A3A)));
					content.append("\n可用额度 : ");
					content.append(SpannableStringUtils.getStyleString("¥" +
							NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2), context.getResources().getColor(R.color.color_18AAF2)));
					new BaseConfirmDialog(context)
							.setButton(false, true)
							.setTitle("信用额度不足！")
							.setContent(content)
							.setButtonText("", "知道了")
							.setOnDialogClickListener(listener)
							.show();
					Boo = false;
				}
			}
		}
		return Boo;
	}
}
