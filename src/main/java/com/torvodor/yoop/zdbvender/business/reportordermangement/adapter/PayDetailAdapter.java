/*
 * Shows a trade's payment records as list rows, each with pay type, amount, time and trade number.
 * getView reuses a recycled row's ViewHolder or builds one through initViewHolder. showItemDate
 * then fills the texts and shows or hides sections depending on whether the payment is CASHPAY and
 * whether its status is "9"; getPayStatus turns numeric status codes into labels. Each row's trade
 * number is also drawn as a QR bitmap and stored in the image's tag, which the click listener
 * reads to open TradeNoImageActivity.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.util.EncodingUtils;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.payee.TradeNoImageActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailCommandResponse;

import java.util.List;

public class PayDetailAdapter extends BaseAdapter {
	private Context _context;
	private List<QueryPayTradeDetailCommandResponse.TradeDetailInfo> _list_info;

	public PayDetailAdapter(Context context, List<QueryPayTradeDetailCommandResponse.TradeDetailInfo> list_info) {
		this._context = context;
		this._list_info = list_info;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than failing.
		return _list_info == null ? 0 : _list_info.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_info.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView==null){
			convertView= LayoutInflater.from(_context).inflate(R.layout.item_act_paydetail,null);
			viewHolder=new ViewHolder();
			initViewHolder(viewHolder,convertView);
			// The holder lives in the view's tag so a recycled row skips the findViewById lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder= (ViewHolder) convertView.getTag();
		}

		QueryPayTradeDetailCommandResponse.TradeDetailInfo detailInfo=_list_info.get(position);

		showItemDate(detailInfo,viewHolder);

		// Width and height are both 300dp converted to pixels, giving a square image.
		Bitmap Qrcode_bitmap=EncodingUtils.createQRCode(_context, detailInfo.getTradeNo(),
				ResolutionUnit.dip2px(_context,300.0F), ResolutionUnit.dip2px(_context,300.0F),null);
		viewHolder.tradeno_pic.setImageBitmap(Qrcode_bitmap);
		// The click listener is created once per inflated view, so it reads the trade number from
		// this tag at click time; resetting the tag here keeps a recycled row pointing at its
		// current record.
		viewHolder.tradeno_pic.setTag(detailInfo.getTradeNo());
		return convertView;
	}

	/**
	 * 初始化条目视图
	 * @param viewHolder
	 * @param convertView
	 */
	private void initViewHolder(ViewHolder viewHolder, View convertView) {
		viewHolder.other_tradeno_rl=(RelativeLayout)convertView.findViewById(R.id.other_tradeno_rl);
		viewHolder.payee_rl=(RelativeLayout)convertView.findViewById(R.id.payee_rl);
		viewHolder.payee_time_rl=(RelativeLayout)convertView.findViewById(R.id.payee_time_rl);
		viewHolder.pay_type=(TextView)convertView.findViewById(R.id.pay_type);
		viewHolder.pay_status=(TextView)convertView.findViewById(R.id.pay_status);
		viewHolder.pay_value=(TextView)convertView.findViewById(R.id.pay_value);
		viewHolder.pay_timevalue=(TextView)convertView.findViewById(R.id.pay_timevalue);
		viewHolder.zdb_tradeno_value=(TextView)convertView.findViewById(R.id.zdb_tradeno_value);
		viewHolder.other_tradeno_value=(TextView)convertView.findViewById(R.id.other_tradeno_value);
		viewHolder.payee_name=(TextView)convertView.findViewById(R.id.payee_name);
		viewHolder.payee_phone=(TextView)convertView.findViewById(R.id.payee_phone);
		viewHolder.payee_timevalue=(TextView)convertView.findViewById(R.id.payee_timevalue);
		viewHolder.tradeno_pic=(ImageView)convertView.findViewById(R.id.tradeno_pic);
		viewHolder.pay_splater=(TextView)convertView.findViewById(R.id.pay_splater);
		// Clicking the QR image opens TradeNoImageActivity with the trade number under the extra
		// key "codeContent".
		viewHolder.tradeno_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(_context, TradeNoImageActivity.class);
				intent.putExtra("codeContent",(String)v.getTag());
				_context.startActivity(intent);
			}
		});
	}

	/**
	 * 展示数据
	 * @param detailInfo
	 * @param viewHolder
	 */
	private void showItemDate(QueryPayTradeDetailCommandResponse.TradeDetailInfo detailInfo, ViewHolder viewHolder) {
		// These two are made visible first because a recycled row may have had them hidden by the
		// non-cash, status "9" branch below.
		viewHolder.pay_splater.setVisibility(View.VISIBLE);
		viewHolder.pay_status.setVisibility(View.VISIBLE);
		viewHolder.pay_type.setText(detailInfo.getPayTypeText());
		// The order amount string is parsed with Double.valueOf before formatting, so it must hold
		// a number.
		viewHolder.pay_value.setText("¥"+ FormatUtil.formatNum(Double.valueOf(detailInfo.getOrderAmount())));
		viewHolder.pay_timevalue.setText(detailInfo.getCreateTime());
		viewHolder.zdb_tradeno_value.setText(detailInfo.getTradeNo());

		// Cash payments show the status label and QR image and hide the third-party trade number.
		// The payee name, phone and finish time rows appear only when the status is "9".
		if(detailInfo.getPayType().equals("CASHPAY")){
			viewHolder.pay_status.setText(getPayStatus(detailInfo.getStatus()));
			viewHolder.tradeno_pic.setVisibility(View.VISIBLE);
			viewHolder.payee_phone.setText(detailInfo.getPayMobile());
			viewHolder.payee_name.setText(detailInfo.getPayee());
			viewHolder.payee_timevalue.setText(detailInfo.getPayFinishTime());
			viewHolder.other_tradeno_rl.setVisibility(View.GONE);
			if(detailInfo.getStatus().equals("9")){
				viewHolder.payee_rl.setVisibility(View.VISIBLE);
				viewHolder.payee_time_rl.setVisibility(View.VISIBLE);
			}else{
				viewHolder.payee_rl.setVisibility(View.GONE);
				viewHolder.payee_time_rl.setVisibility(View.GONE);
			}
		}else{
			// Non-cash payments hide the status label and its separator when the status is "9" and
			// show the label otherwise. They always show the third-party trade number and hide the
			// payee rows and the QR image.
			if(!detailInfo.getStatus().equals("9")){
				viewHolder.pay_splater.setVisibility(View.VISIBLE);
				viewHolder.pay_status.setVisibility(View.VISIBLE);
				viewHolder.pay_status.setText(getPayStatus(detailInfo.getStatus()));
			}else{
				viewHolder.pay_splater.setVisibility(View.GONE);
				viewHolder.pay_status.setVisibility(View.GONE);
			}
			viewHolder.other_tradeno_value.setText(detailInfo.getThirdTradeNo());
			viewHolder.other_tradeno_rl.setVisibility(View.VISIBLE);
			viewHolder.payee_rl.setVisibility(View.GONE);
			viewHolder.payee_time_rl.setVisibility(View.GONE);
			viewHolder.tradeno_pic.setVisibility(View.GONE);
		}

	}

	/**
	 * Maps a status string to a label. Codes 1 and 2 share one label, and 5, any other number and
	 * an unparsable string all get the same default label. For example, "9" parses to 9 and gives
	 * the received label, while "x" leaves status at -1 and takes the default.
	 */
	private String getPayStatus(String str_status){
		int status=-1;
		try{
			status=Integer.valueOf(str_status);
		}catch(NumberFormatException e){
			// unparsable status falls through to the default case
		}
		String str="";
		switch (status) {
			case 0:
				str="待支付";
				break;
			case 1:
				str="待收款";
				break;
			case 2:
				str="待收款";
				break;
			case 3:
				str="取消支付";
				break;
			case 5:
				str="支付失败";
				break;
			case 9:
				str="已收款";
				break;
			default:
				str="支付失败";
				break;
		}
		return str;
	}


	/**
	 * Caches a row's child views; the three RelativeLayouts are whole sections that showItemDate
	 * shows or hides.
	 */
	class ViewHolder {
		public TextView pay_type;//付款方式
		public TextView pay_status;//付款状态
		public TextView pay_value;//订单金额
		public TextView pay_timevalue;//付款时间

		public TextView zdb_tradeno_value;//掌柜宝交易号

		public RelativeLayout other_tradeno_rl;
		public TextView other_tradeno_value;//第三方交易号

		public TextView pay_splater;

		public RelativeLayout payee_rl;
		public TextView payee_phone;
		public TextView payee_name;

		public RelativeLayout payee_time_rl;
		public TextView payee_timevalue;

		public ImageView tradeno_pic;
	}
}
