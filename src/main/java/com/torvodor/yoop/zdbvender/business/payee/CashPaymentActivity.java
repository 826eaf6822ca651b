/*
 * Shows one payment trade passed in through the intent extra "tradeinfo" and lets the user confirm
 * that the money was received. onCreate inflates the layout and binds the views, then init
 * attaches the header, row, phone and button listeners before receiveData stores the trade in the
 * shared info field and fills the views. The sale-order row, the phone icon and the confirm button
 * read info at click time and do nothing while it is null. Confirming sends the trade number
 * through PayeeService.cashPayConfirm; a successful reply closes the screen with result code 0.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.payee.model.PayeeService;
import com.torvodor.yoop.zdbvender.business.request.CashPayConfirmRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.OrderDetailsUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推广宝线上支付确认收款
 * 
 *
 */
public class CashPaymentActivity extends BaseActivity {
	
	/**
	 * The views below are assigned by ButterKnife.bind in onCreate through
	 * CashPaymentActivity_ViewBinding, so they are null before that call and must stay non-private
	 * for the binding to set them.
	 */
	@BindView(R.id.header) NewHeader mHeader;
	@BindView(R.id.payee_value) TextView payee_value;							//￥7798.00
	@BindView(R.id.payee_value_channel) TextView payee_value_channel;			//支付方式 微信
	@BindView(R.id.pay_timevalue) TextView pay_timevalue;						//支付时间
	@BindView(R.id.zdb_tradeno_value) TextView zdb_tradeno_value;			//推广宝交易流水号
	@BindView(R.id.sheet_id) TextView sheet_id;								//订单编号
	@BindView(R.id.payee_saleorder_id) TextView payee_saleorder_id;					//业务订单号
	@BindView(R.id.vender_name_value) TextView vender_name_value;				//店铺名称
	@BindView(R.id.vender_contacter_value) TextView vender_contacter_value;		//联系人
	@BindView(R.id.vender_phone_value) TextView vender_phone_value;				//联系电话
	@BindView(R.id.vender_address_value) TextView vender_address_value;			//联系地址
	@BindView(R.id.btn_cashpayment_ok) TextView btn_cashpayment_ok;					//确认收款 
	@BindView(R.id.img_phone) ImageView img_phone;									//客户电话
	
	@BindView(R.id.sheetid_rl)RelativeLayout sheetid_rl;
	@BindView(R.id.bottom_rl)RelativeLayout bottom_rl;

	/**
	 * Set only by receiveData; stays null when the intent carries no "tradeinfo", and the click
	 * handlers below do nothing while it is null.
	 */
	private TradeInfo info; 
	
	private Call<BaseNewResponse> cashPayConfirmCall;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cash_peyment);
		// bind must follow setContentView, because the binding looks the views up in the inflated
		// layout, and must precede init, whose listener setup dereferences the bound views.
		ButterKnife.bind(this);
		init();
	}
	
	private void init(){
		initView();
		initListener();
		// receiveData runs after the listeners are attached, which is why each listener checks
		// info for null when clicked rather than when attached.
		receiveData();
	}

	private void initView(){
		initHeader();
	}
	
	private void initHeader(){
		
	}

	private void initListener(){
		mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
				finish();
			}

			@Override
			public void onMiddleButtonClick() {

			}

			@Override
			public void onRightButtonClick() {

			}
		});
		sheetid_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info == null) {
					return;
				}
				String saleNo = info.getSaleNo();
				// no linked sale order to open
				if (saleNo == null || saleNo.equals("")) {
					return;
				}
				// Long.valueOf throws NumberFormatException for a non-numeric saleNo; "0" parses
				// to 0 and skips navigation, matching dealSaleOrder, which hides the row's text
				// and arrow for "0".
				long id = Long.valueOf(saleNo);
				if(id > 0 ) {
					OrderDetailsUtil.gotoOrderDetails(id,CashPaymentActivity.this);
				}
			}
		});
		img_phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (info == null) {
					return;
				}
				// With no mobile number the icon is disabled instead of dialing; ACTION_DIAL with
				// a tel: URI opens the dialer with the number filled in but does not place the
				// call.
				if (info.getContactMobile()==null || info.getContactMobile().equals("")){
					img_phone.setEnabled(false);
				}else{					
					img_phone.setEnabled(true);
					Uri uri = Uri.parse("tel:" + info.getContactMobile());
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(it);
				}
			}
		});
		btn_cashpayment_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reqPayeeDone();
			}
		});
	}

	private void reqPayeeDone() {
		if (info == null) {
			return;
		}
		CashPayConfirmRequest request = new CashPayConfirmRequest();
		// The request carries eid, userId and tradeNo, but only the trade number is passed to
		// cashPayConfirm below.
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setTradeNo(info.getTradeNo());
		// The progress dialog opened here is closed in both onResponse and onFailure, so every
		// finished call dismisses it.
		Base.getInstance().showProgressDialog(this);
		NetworkUtil.requestToJson(request);
		//重新组织参数
		cashPayConfirmCall = NetworkUtil.getDefaultRetrofitInstance()
				.create( PayeeService.class)
				.cashPayConfirm(request.getTradeNo());
		cashPayConfirmCall.enqueue(new Callback<BaseNewResponse>() {
			@Override
			public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
				Base.getInstance().closeProgressDialog();
				if(response.isSuccessful() && response.body() != null){
					BaseNewResponse baseResponse = response.body();
					// Only a successful HTTP reply whose body reports success closes the screen;
					// any other reply dismisses the dialog and leaves the screen open with no
					// message.
					if(baseResponse.isSuccess()) {
						ToastShow.showToast(CashPaymentActivity.this,"确认收款成功", 0);
						// Result code 0 has the same value as Activity.RESULT_CANCELED, so the
						// caller must test for 0 rather than RESULT_OK to detect a confirmed
						// payment.
						CashPaymentActivity.this.setResult(0,new Intent());
						CashPaymentActivity.this.finish();
					}
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(CashPaymentActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
			}
		});
	}

	private void receiveData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// getSerializableExtra returns null when the extra is absent; the cast throws
			// ClassCastException if the extra holds another Serializable type.
			info = (TradeInfo)intent.getSerializableExtra("tradeinfo");
			if (info == null) {
				ToastShow.showToast(this, "交易号异常", Toast.LENGTH_SHORT);
			}else{
				showTradeInfo(info);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void showTradeInfo(TradeInfo info){
		// The order amount passes through Double.valueOf before FormatUtil.formatNum and gets the
		// yuan sign as a prefix.
		payee_value.setText("¥"+ FormatUtil.formatNum(Double.valueOf(info.getOrderAmount())));
		payee_value_channel.setText(info.getPayTypeText());
		pay_timevalue.setText(info.getCreateTime());
		zdb_tradeno_value.setText(info.getTradeNo());
		sheet_id.setText(info.getSaleNo());
		dealSaleOrder(info.getSaleNo());
		payee_saleorder_id.setText(info.getOrderNo());
		vender_name_value.setText(info.geteName());	
		vender_contacter_value.setText(info.getContact());	
		vender_phone_value.setText(info.getContactMobile());
		vender_address_value.setText(info.getAddress());
	}

	private void dealSaleOrder(String saleNo){
		// The sale number counts only when it is non-null, non-empty and not "0"; otherwise the
		// text and arrow become INVISIBLE, which keeps their space in the row, and the row's click
		// listener stays attached.
		if(saleNo!=null&&!saleNo.equals("")&&!saleNo.equals("0")){
			sheetid_rl.findViewById(R.id.sheet_id).setVisibility(View.VISIBLE);
			sheetid_rl.findViewById(R.id.payee_orderdetail_arrow).setVisibility(View.VISIBLE);
		}else{
			sheetid_rl.findViewById(R.id.sheet_id).setVisibility(View.INVISIBLE);
			sheetid_rl.findViewById(R.id.payee_orderdetail_arrow).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}
}
