/*
 * Feeds pay-trade detail rows to a pull-to-refresh list. It holds a list of TradeDetailInfo,
 * reports its size, and builds each row by inflating item_payee and filling in the amount, order
 * number, payee name and finish time. The list can be swapped through setAdapterData and read back
 * through getAdapterData.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailPageResponse;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;

import java.util.List;

/**
 * 款项查询适配器
 * 
 *
 */
public class PayRecordAdapter extends PullToRefreshAdapter{
	private Context context;
	private List<QueryPayTradeDetailPageResponse.TradeDetailInfo> _list;
	
	/**
	 * The raw List is stored as given, with no copy and no element type check; a wrong element
	 * type surfaces as a ClassCastException only when a row is built.
	 */
	public PayRecordAdapter(Context context, List list) {
		this.context = context;
		this._list = list;
	}

	@Override
	public void setAdapterData(List data) {
		_list = data;
	}

	@Override
	public List getAdapterData() {
		return _list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView and getItem are not asked for any position.
		if(_list ==null) {
			return 0;
		}else {
			return _list.size();
		}
	}

	@Override
	public QueryPayTradeDetailPageResponse.TradeDetailInfo getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_payee, null);
			vh = new ViewHolder();
			vh.payee_payvalue_tv = (TextView)convertView.findViewById(R.id.payee_payvalue_tv);
			vh.payee_vendername_tv = (TextView)convertView.findViewById(R.id.payee_vendername_tv);
			vh.payee_sheetid_tv = (TextView)convertView.findViewById(R.id.payee_sheetid_tv);
			vh.payee_time_value = (TextView)convertView.findViewById(R.id.payee_time_value);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.payee_payvalue_tv.setText("¥"+FormatUtil.formatNum(Double.valueOf(_list.get(position).getOrderAmount())));//实收款
		// Concatenating with "" turns the order number into a String, so setText never takes it
		// for a string resource id.
		vh.payee_sheetid_tv.setText(""+_list.get(position).getOrderNo());
		vh.payee_vendername_tv.setText(_list.get(position).getPayeeName());//商户名称
		vh.payee_time_value.setText(_list.get(position).getPayFinishTime());//时间

		return convertView;
	}

	class ViewHolder {
		TextView payee_payvalue_tv;
		TextView payee_vendername_tv;
		TextView payee_sheetid_tv;
		TextView payee_time_value;
	}
}
