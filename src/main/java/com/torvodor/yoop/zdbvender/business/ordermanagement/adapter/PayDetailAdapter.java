/*
 * Shows payment trade records as list rows, reusing each inflated row through a ViewHolder kept in
 * its tag. getView binds a record through showItemDate, which picks which rows and labels are
 * visible from the pay type and status code. Each bind also draws a QR code of the trade number
 * and stores that number in the image's tag. Tapping the image, through a listener attached once
 * in initViewHolder, opens TradeNoImageActivity with that tag. getPayStatus turns the status
 * string into a label.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.adapter;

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

	public PayDetailAdapter(Context context,
			List<QueryPayTradeDetailCommandResponse.TradeDetailInfo> list_info) {
		_context = context;
		// The list is stored by reference and may be null, in which case getCount reports 0 rows.
		_list_info = list_info;
	}

	@Override
	public int getCount() {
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.item_act_paydetail, null);
			viewHolder = new ViewHolder();
			// The image click listener is attached only here, once per inflated row, and reads the
			// view's tag at click time, so a recycled row opens the trade number it currently
			// shows.
			initViewHolder(viewHolder, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		QueryPayTradeDetailCommandResponse.TradeDetailInfo info = _list_info
				.get(position);
		
		showItemDate(info, viewHolder);

		// The QR bitmap is rebuilt on every bind, 300 dp square converted to pixels for both width
		// and height.
		Bitmap qrCode_bitmap = EncodingUtils.createQRCode(_context,info.getTradeNo(),
				ResolutionUnit.dip2px(_context, 300.0F), ResolutionUnit.dip2px(_context, 300.0F), null);
		viewHolder.tradeno_pic.setImageBitmap(qrCode_bitmap);
		// The tag holds the trade number the click listener sends as "codeContent", so it must be
		// refreshed on each bind along with the bitmap.
		viewHolder.tradeno_pic.setTag(info.getTradeNo());
		return convertView;
	}

	private void initViewHolder(ViewHolder viewHolder, View convertView) {
		viewHolder.other_tradeno_rl = (RelativeLayout) convertView
				.findViewById(R.id.other_tradeno_rl);
		viewHolder.payee_rl = (RelativeLayout) convertView
				.findViewById(R.id.payee_rl);
		viewHolder.payee_time_rl = (RelativeLayout) convertView
				.findViewById(R.id.payee_time_rl);
		viewHolder.pay_type = (TextView) convertView
				.findViewById(R.id.pay_type);
		viewHolder.pay_status = (TextView) convertView
				.findViewById(R.id.pay_status);
		viewHolder.pay_value = (TextView) convertView
				.findViewById(R.id.pay_value);
		viewHolder.pay_timevalue = (TextView) convertView
				.findViewById(R.id.pay_timevalue);
		viewHolder.zdb_tradeno_value = (TextView) convertView
				.findViewById(R.id.zdb_tradeno_value);
		viewHolder.other_tradeno_value = (TextView) convertView
				.findViewById(R.id.other_tradeno_value);
		viewHolder.payee_name = (TextView) convertView
				.findViewById(R.id.payee_name);
		viewHolder.payee_phone = (TextView) convertView
				.findViewById(R.id.payee_phone);
		viewHolder.payee_timevalue = (TextView) convertView
				.findViewById(R.id.payee_timevalue);
		viewHolder.tradeno_pic = (ImageView) convertView
				.findViewById(R.id.tradeno_pic);
		viewHolder.pay_splater = (TextView) convertView
				.findViewById(R.id.pay_splater);

		viewHolder.tradeno_pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_context, TradeNoImageActivity.class);
				intent.putExtra("codeContent", (String)v.getTag());
				_context.startActivity(intent);
			}
		});

	}

	private void showItemDate(
			QueryPayTradeDetailCommandResponse.TradeDetailInfo info,
			ViewHolder viewHolder) {
		// Separator and status are made visible first because a recycled row may have had them
		// hidden by the non-cash branch below.
		viewHolder.pay_splater.setVisibility(View.VISIBLE);
		viewHolder.pay_status.setVisibility(View.VISIBLE);

		viewHolder.pay_type.setText(info.getPayTypeText());
		viewHolder.pay_value.setText("¥" + FormatUtil.formatNum(Double.valueOf(info.getOrderAmount())));
		viewHolder.pay_timevalue.setText(info.getCreateTime());
		viewHolder.zdb_tradeno_value.setText(info.getTradeNo());

		// Pay type and status must be non-null, since equals is called on each of them directly.
		if (info.getPayType().equals("CASHPAY")) {
			viewHolder.pay_status.setText(getPayStatus(info.getStatus()));
			viewHolder.tradeno_pic.setVisibility(View.VISIBLE);
			viewHolder.payee_phone.setText(info.getPayMobile());
			viewHolder.payee_name.setText(info.getPayee());
			viewHolder.payee_timevalue.setText(info.getPayFinishTime());

			viewHolder.other_tradeno_rl.setVisibility(View.GONE);

			// Only status "9", which getPayStatus shows as received, reveals the payee and
			// finish-time rows for cash payments.
			if (info.getStatus().equals("9")) {
				viewHolder.payee_rl.setVisibility(View.VISIBLE);
				viewHolder.payee_time_rl.setVisibility(View.VISIBLE);
			} else {
				viewHolder.payee_rl.setVisibility(View.GONE);
				viewHolder.payee_time_rl.setVisibility(View.GONE);
			}
		} else {
			// For non-cash payments, status "9" hides the status label and its separator; any
			// other status shows the mapped label.
			if (info.getStatus().equals("9")) {
				viewHolder.pay_splater.setVisibility(View.GONE);
				viewHolder.pay_status.setVisibility(View.GONE);
			} else {
				viewHolder.pay_splater.setVisibility(View.VISIBLE);
				viewHolder.pay_status.setVisibility(View.VISIBLE);
				viewHolder.pay_status.setText(getPayStatus(info.getStatus()));
			}

			viewHolder.other_tradeno_value.setText(info.getThirdTradeNo());

			// Non-cash rows show the third-party trade number and hide the payee rows and the QR
			// image.
			viewHolder.other_tradeno_rl.setVisibility(View.VISIBLE);
			viewHolder.payee_rl.setVisibility(View.GONE);
			viewHolder.payee_time_rl.setVisibility(View.GONE);
			viewHolder.tradeno_pic.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches one row's views; initViewHolder fills it once per inflated row.
	 */
	class ViewHolder {
		public RelativeLayout payee_rl;
		public RelativeLayout other_tradeno_rl;
		public RelativeLayout payee_time_rl;
		public TextView pay_type;
		public TextView pay_status;
		public TextView pay_splater;
		public TextView pay_value;
		public TextView pay_timevalue;
		public TextView zdb_tradeno_value;
		public TextView other_tradeno_value;
		public TextView payee_name;
		public TextView payee_phone;
		public TextView payee_timevalue;
		public ImageView tradeno_pic;
	}

	/**
	 * A string that does not parse as an integer keeps code -1 and falls to the failure label.
	 * Codes 1 and 2 both map to awaiting collection, and 5 or any unlisted code maps to failure.
	 * For example, "2" gives the awaiting-collection label and "abc" gives the failure label.
	 */
	private String getPayStatus(String str) {

		String status = "支付失败";
		int type_code = -1;
		try {
			type_code = Integer.valueOf(str);
		} catch (NumberFormatException e) {
		}

		switch (type_code) {
		case 0:
			status = "待支付";
			break;
		case 1:
			status = "待收款";
			break;
		case 2:
			status = "待收款";
			break;
		case 3:
			status = "取消支付";
			break;
		case 5:
			status = "支付失败";
			break;
		case 9:
			status = "已收款";
			break;
		default:
			status = "支付失败";
			break;
		}
		return status;
	}
}
