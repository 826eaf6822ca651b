package com.torvodor.yoop.zdbvender.business.reportordermangement;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener,DictionaryView,QueryPromListView,QuotaView {
 		
	@BindView(R.id.header)
	NewHeader mHeader;
	private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;/// 订单详情响应
	private CommonPresenter mCommonPresenter;
 	@BindView(R.id.orderdetails_text_amount)
	TextView mTvAmount;
 	@BindView(R.id.orderdetails_bottom_edit)
	Button mEditButton;
	@BindView(R.id.orderdetails_bottom_button1)
	Button bottom_button1;
	@BindView(R.id.orderdetails_bottom_button2)
	Button bottom_button2;
	@BindView(R.id.ll_report_bottom_total)
	LinearLayout totalView;
	private TextView totalNumber;
	
	private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
	private QueryGoodsStockReq mGoodsStockReq;
	private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
	private TextView tv_order_detail_choose_stock;
	/**
	 * -1 means no warehouse has been chosen yet. It is passed to the warehouse adapter as the
	 * selected id.
	 */
	private int mStockId = -1;
	private List<QueryStockResponse.Stock> mStockList;

	private List<GoodsBean> mNewGoodsList = new ArrayList<>();
	// 订单是否允许编辑:0:不允许,1:允许,-1:未指定
	private int allowedit = -1;


	/**
	 * Offers a choice of map app to navigate to the shop. The toast warns that the route is based
	 * on the stored shop location.
	 */
	private void toMap(LoadShopInfoResponse loadShopInfoResponse){
		final double lat = loadShopInfoResponse.getLatitude();
		final double lon = loadShopInfoResponse.getLongitude();
		final String adress = loadShopInfoResponse.getAddress();
		ToastShow.showMyToast(this,"将根据店铺【客户位置】进行导航，"+ TempletApplication.mAppName+"不对导航结果负责",2000);
		//导航到高德地图，转换坐标点
		double[] Gc = GpsUtil.bd09_To_Gcj02(lat,lon);
		final double gc_lat = Gc[0];
		final double gc_lon = Gc[1];
		LogUtils.dBug("地图导航参数","原始百度地图参数"+lat+","+lon+"转换的高德腾讯参数"+gc_lat+","+gc_lon+"地址"+adress);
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
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	}
	/**
	 * Asks FunctionRights about 910160 with 2. The result decides whether the edit button appears
	 * when allowedit is -1.
	 */
	private  boolean getEditablePermission(){
		FunctionRights functionRights=new FunctionRights(910160,2);
		return functionRights.checkFunctionRights();
	}
	/**
	 * Asks FunctionRights about 910160 with 8. The result decides whether the cancel and approve
	 * buttons appear when allowedit is -1.
	 */
	private  boolean getAuditablePermission(){
		FunctionRights functionRights=new FunctionRights(910160,8);
		return functionRights.checkFunctionRights();
	}
	/**
	 * Sets the edit, cancel and approve buttons from the order status, then decides whether the
	 * total bar fits. An explicit allowedit of 1 or 0 takes priority over the edit and audit
	 * rights. Only when allowedit is -1 do processstatus and the two rights decide what is shown.
	 */
	public void setBottomView(QueryPresaleOrderDetailsResponse queryPresoldOrderDetailsResp){
		boolean editable=getEditablePermission();//判断是否有编辑权限
		boolean auditable=getAuditablePermission();//判断是否有审核权限
		int processstatus=queryPresoldOrderDetailsResp.getProcessstatus();//获取初始的订单状态processstatus
		int statusValue=queryPresoldOrderDetailsResp.getStatus();
		// Only status 0, 4 and 100 can show buttons. Any other status hides all three.
		switch (statusValue){
			case 0:
				if (allowedit==1){
					mEditButton.setVisibility(View.VISIBLE);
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
			mTvAmount.setText("¥"+mOrderDetailsResponse.getPurValue());
			totalNumber.setText("¥"+mOrderDetailsResponse.getPurValue());
			totalView.setVisibility(View.VISIBLE);
		}
	}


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

					if (queryStockResponse.isSuccess()) {
						mStockList = queryStockResponse.getResult();
						showWareHouseDailog();
					} else {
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
			new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, mStockList,mStockId), new CommonChooseDataDialog.OnItemClick() {
				@Override
				public void onClick(int position) {
					tv_order_detail_choose_stock.setText(mStockList.get(position).getStockName());
					mStockId = mStockList.get(position).getStockId();
					mOrderDetailsResponse.setStockId(mStockId);
					mOrderDetailsResponse.setStockName(mStockList.get(position).getStockName());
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
			request.setGoodslist(mOrderDetailsResponse.getGoodsList());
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

	
}
