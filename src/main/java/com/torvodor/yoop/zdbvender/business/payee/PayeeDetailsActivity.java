/*
 * Shows the details of one payment collection. It reads a PayeeDetailsBean from the launching
 * Intent, then asks the server for the buyer account's customer info, and fills the labels once
 * the request finishes, whether it succeeds, returns an error or fails. Trade, order and payer
 * fields always come from the bean. Buyer name, contact, phone and address come only from the
 * customer info, so they stay unset when it is null. After the labels are set, a QR code of the
 * trade number is drawn into an image that opens a larger view when tapped.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.android.util.EncodingUtils;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.payee.model.PayeeService;
import com.torvodor.yoop.zdbvender.business.request.CashpayCustomerInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.CashpayCustomerInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.OrderDetailsUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收款详情页面
 * 
 */
public class PayeeDetailsActivity extends BaseActivity
{
	@BindView(R.id.payee_value) TextView payee_value;//收款金额
	@BindView(R.id.payee_value_channel) TextView payee_value_channel;//支付渠道
	@BindView(R.id.pay_timevalue) TextView pay_timevalue;//支付时间
	@BindView(R.id.zdb_tradeno_value) TextView zdb_tradeno_value;
	@BindView(R.id.sheet_id) TextView sheet_id;//单据id
	@BindView(R.id.payee_saleorder_id) TextView payee_saleorder_id;
	@BindView(R.id.vender_name_value) TextView vender_name_value;
	@BindView(R.id.vender_contacter_value) TextView vender_contacter_value;
	@BindView(R.id.vender_phone_value) TextView vender_phone_value;
	@BindView(R.id.vender_address_value) TextView vender_address_value;

	@BindView(R.id.salesman_value) TextView salesman_value;
	@BindView(R.id.salesman_phone_value) TextView salesman_phone_value;
	@BindView(R.id.payee_time_value) TextView payee_time_value;//订单支付完成时间

	@BindView(R.id.tradeno_pic) ImageView tradeno_pic;//交易id二维码
	@BindView(R.id.img_phone) ImageView img_phone;
	@BindView(R.id.img_salesman_phone) ImageView img_salesman_phone;

	@BindView(R.id.payee_sheetid_rl) RelativeLayout payee_sheetid_rl;//销售订单号布局

	@BindView(R.id.header) NewHeader mHeader;

	/**
	 * Set in receiveData from the "PayeeDetailsBean" extra. The click listeners and setValues all
	 * read it, so they rely on receiveData having run first.
	 */
	private PayeeDetailsBean bean;
	private Call<BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo>> cashpayCustomerInfoResponseCall;
	/**
	 * Stays null until a response arrives with a body whose isSuccess() is true. The vendor labels
	 * and the customer phone button both check for null before using it.
	 */
	private CashpayCustomerInfoResponse.CustomerInfo customerInfo;
	/**
	 * Written by the runnable posted in setValues and read by handleMessage, which shows it.
	 */
	private Bitmap qrCode_bitmap;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread. So the posted runnable and handleMessage both run there and may touch
	 * views.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Any message shows whatever bitmap is stored. Only the empty message 0 is sent, right
			// after the bitmap is created.
			tradeno_pic.setImageBitmap(qrCode_bitmap);
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_payee_details);
		ButterKnife.bind(this);
		// Listeners are attached before the data is read. They read bean and customerInfo only
		// when clicked, not when attached.
		init();
	}

	private void init()
	{
		initUI();
		receiveData();
	}

	private void initUI(){
		initHeader();
		initListeners();
	}

	/**
	 * 初始化标题栏
	 */
	private void initHeader(){
	}

	/**
	 * 添加监听事件
	 */
	private void initListeners(){
		img_phone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The customer's mobile is only known after a successful customer info request, so
				// before that the tap does nothing.
				if(customerInfo!=null){
					makeCall(customerInfo.getContactMobile());
				}
			}
		});
		img_salesman_phone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Dials the payer mobile from the bean. makeCall ignores a null or empty number.
				makeCall(bean.getPayMobile());
			}
		});
		payee_sheetid_rl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// For example, a sale number of "12345" gives no = 12345 and opens the order
				// details. Null or "" leave no at 0, and "0" parses to 0, so none of them open
				// anything.
				long no = 0;
				if(bean.getSaleNo() != null && !bean.getSaleNo().equals(""))
					no = Long.valueOf(bean.getSaleNo());
				if(no > 0){
					OrderDetailsUtil.gotoOrderDetails(no,PayeeDetailsActivity.this);
				}
			}
		});
		mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener()
		{
			@Override
			public void onLeftButtonClick()
			{
				// The left header button closes the screen. The middle and right buttons do
				// nothing.
				finish();
			}

			@Override
			public void onMiddleButtonClick()
			{
			}

			@Override
			public void onRightButtonClick()
			{
			}
		});
	}

	/**
	 * Returns at once for a null or empty number. ACTION_DIAL opens the dialer with the number
	 * filled in but does not place the call. If no app can handle the intent, the exception is
	 * printed and swallowed.
	 */
	private void makeCall(String mobileNo){
		if(mobileNo == null || mobileNo.equals(""))
			return;
		try
		{
			// For example, "12345" becomes the URI "tel:12345".
			Uri uri = Uri.parse("tel:"+mobileNo);
			Intent intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void receiveData(){
		Intent intent = getIntent();
		// With no intent only a toast is shown and no request is made, so every label keeps its
		// layout default.
		if(intent == null){
			ToastShow.showToast(this, "数据异常", 0);
		}else{
			// The key must match the one used by the screen that starts this activity.
			// reqCustomInfo reads bean straight away.
			bean = (PayeeDetailsBean) intent.getSerializableExtra("PayeeDetailsBean");
			reqCustomInfo();
		}
	}

	/**
	 * 根据买家账户id，获取买家账户详情（包括联系人等信息）
	 */
	private void reqCustomInfo(){
		// The request object is filled with eid, userId and the buyer account, but only the buyer
		// account is passed to the service call.
		CashpayCustomerInfoRequest request = new CashpayCustomerInfoRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setbPayAccount(bean.getbPayAccount());
		// The progress dialog shown here is closed in both onResponse and onFailure.
		Base.getInstance().showProgressDialog(PayeeDetailsActivity.this);
		NetworkUtil.requestToJson(request);

		cashpayCustomerInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PayeeService.class)
				.cashpayCustomerInfo(request.getbPayAccount());
		cashpayCustomerInfoResponseCall.enqueue(new Callback<BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo>>()
		{
			@Override
			public void onResponse(Call<BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo>> call,
								   Response<BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo>> response)
			{
				// Every outcome ends in setValues, so the bean's fields are always shown.
				// customerInfo is assigned only when the body reports success.
				Base.getInstance().closeProgressDialog();
				if(response.isSuccessful())
				{
					BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo> cashpayCustomerInfoResponse = response.body();
					if(cashpayCustomerInfoResponse.isSuccess())
					{
						customerInfo = cashpayCustomerInfoResponse.getResult();
						setValues();
					}
					else
					{
						// Shows the server's message and leaves customerInfo null, so the vendor
						// labels are not filled.
						ToastShow.showToast(PayeeDetailsActivity.this, cashpayCustomerInfoResponse.getRetMsg(), 2000);
						setValues();
					}
				}
				else
				{
					setValues();
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo>> call, Throwable t)
			{
				Base.getInstance().closeProgressDialog();
				ToastShow.showToast(PayeeDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
				setValues();
			}
		});
	}

	/**
	 * 初始化界面数据
	 */
	private void setValues(){
		// Prefixes "¥" to FormatUtil's formatting of the double amount.
		payee_value.setText("¥"+FormatUtil.formatNum(bean.getOrderAmount()));
		payee_value_channel.setText(bean.getPayTypeText());
		pay_timevalue.setText(bean.getCreateTime());
		zdb_tradeno_value.setText(bean.getTradeNo());
		sheet_id.setText(bean.getSaleNo());
		// Runs after sheet_id is set and decides whether that id and its arrow are visible.
		dealSaleOrder();
		payee_saleorder_id.setText(bean.getOrderNo());

		if(customerInfo != null){
			vender_name_value.setText(customerInfo.geteName());
			vender_contacter_value.setText(customerInfo.getContact());
			vender_phone_value.setText(customerInfo.getContactMobile());
			vender_address_value.setText(customerInfo.getAddress());
		}
		salesman_value.setText(bean.getPayee());
		salesman_phone_value.setText(bean.getPayMobile());
		payee_time_value.setText(bean.getPayFinishTime());
		// The QR work is posted to the handler's queue, so it runs after the current callback
		// returns. The code is sized 300dp square, converted to pixels, with no logo. It then
		// signals handleMessage to show the bitmap.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{//参数1：Context对象  参数2：二维码的内容 参数3：二维码的宽度 参数4：二维码的高度 参数5：logo的bitmap
				qrCode_bitmap = EncodingUtils.createQRCode(
						PayeeDetailsActivity.this, bean.getTradeNo(),
						ResolutionUnit.dip2px(PayeeDetailsActivity.this, 300f), ResolutionUnit.dip2px(PayeeDetailsActivity.this, 300f),null);
				handler.sendEmptyMessage(0);
			}
		});
		// Tapping the QR image opens TradeNoImageActivity with the trade number under
		// "codeContent".
		tradeno_pic.setTag(bean.getTradeNo());
		tradeno_pic.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PayeeDetailsActivity.this, TradeNoImageActivity.class);
				intent.putExtra("codeContent", bean.getTradeNo());
				startActivity(intent);
			}
		});
	}

	/**
	 * 处理“销售订单号”项
	 */
	private void dealSaleOrder(){
		// Null, "" and "0" all mean there is no sale order. In that case the id text and arrow are
		// hidden. INVISIBLE keeps their space in the row. The row's click handler skips the same
		// values.
		if(bean.getSaleNo() == null || bean.getSaleNo().equals("") || bean.getSaleNo().equals("0"))
		{
			payee_sheetid_rl.findViewById(R.id.sheet_id).setVisibility(View.INVISIBLE);
			payee_sheetid_rl.findViewById(R.id.payee_orderdetail_arrow).setVisibility(View.INVISIBLE);
		}
		else
		{
			payee_sheetid_rl.findViewById(R.id.sheet_id).setVisibility(View.VISIBLE);
			payee_sheetid_rl.findViewById(R.id.payee_orderdetail_arrow).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/* 监听系统按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

}
