/*
 * Backs a pull-to-refresh list of orders, one row per OrderGoodsDto. The list is held by
 * reference: the constructor substitutes an empty list for null, setAdapterData swaps in another
 * list, and clearData and setData change that same list in place before notifying the view.
 * getView reuses or builds a ContactItemView holder and fills the checker, discount badges,
 * discount sum, goods count, date, sheet id, salesman, store and pay value. Last, showView sets
 * the sheet-type badge and the status text.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryPresaleOrderListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryPresaleOrderListResponse.OrderGoodsDto;
import com.torvodor.yoop.zdbvender.business.terminal.PromBean;
import com.torvodor.yoop.zdbvender.business.util.ReportOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;

import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class ReportOrderAdapter extends PullToRefreshAdapter {
	private Context mContext;
	private List<QueryPresaleOrderListResponse.OrderGoodsDto> _list_ogd;
	private CustomView[] iv;
	private LinearLayout layout_image ;

	public ReportOrderAdapter(Context context, List<OrderGoodsDto> list_ogd) {
		this.mContext = context;
		// Substituting an empty list for null gives setData something to append to; with a null
		// list setData and clearData do nothing.
		this._list_ogd = list_ogd == null ? new ArrayList<OrderGoodsDto>() : list_ogd;
	}

	@Override
	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	@Override
	public List getAdapterData() {
		return _list_ogd;
	}

	@Override
	public void setAdapterData(List data) {
		_list_ogd = data;
	}

	@Override
	public int getCount() {
		return _list_ogd == null ? 0 : _list_ogd.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_ogd.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView contactItemView = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report_management_order_list, null);

			contactItemView = new ContactItemView();

			contactItemView.promType = (TextView) convertView.findViewById(R.id.tv_order_prom_type);//订单由于促销而产生优惠更改所使用的标记

			contactItemView.text_type = (TextView) convertView
					.findViewById(R.id.item_order_type);
			contactItemView.text_orderdate = (TextView) convertView
					.findViewById(R.id.item_order_text_orderdate);
			contactItemView.text_status = (TextView) convertView
					.findViewById(R.id.item_order_text_status);
			contactItemView.text_sheetid = (TextView) convertView
					.findViewById(R.id.item_order_text_sheetid);
			contactItemView.text_storeName = (TextView) convertView
					.findViewById(R.id.item_order_storeName);
			contactItemView.text_payValue = (TextView) convertView
					.findViewById(R.id.item_order_text_payValue);
			contactItemView.discountValue = (TextView) convertView.findViewById(R.id.item_order_prom_amount_number);
			contactItemView.checker = (TextView) convertView
					.findViewById(R.id.item_order_text_checker);
			contactItemView.checkerText = (TextView) convertView
					.findViewById(R.id.item_order_text_checker_text);
			contactItemView.layout_image =  (LinearLayout)convertView
					.findViewById(R.id.item_order_linlayout_hsc_img);
			contactItemView.order_rellayout = (RelativeLayout)convertView.findViewById(R.id.item_order_rellayout);
			contactItemView.tv_title_salesman = (TextView)convertView.findViewById(R.id.item_order_titel_salesman);
			contactItemView.tv_text_salesman = (TextView)convertView.findViewById(R.id.item_order_text_salesman);

			contactItemView.tv_count = (TextView)convertView.findViewById(R.id.item_order_text_count);

			// Storing the holder in the tag lets recycled rows skip the view lookups.
			convertView.setTag(contactItemView);
		} else {
			contactItemView = (ContactItemView) convertView.getTag();
		}

		 OrderGoodsDto ogdto = _list_ogd.get(position);

		// A null entry is skipped and the row view is returned without changes.
		if (ogdto != null) {

			// The checker label appears only for a non-empty name; otherwise it is hidden and the
			// text blanked so a recycled row does not keep an earlier name.
			if(ogdto.getChecker() != null && ogdto.getChecker().length()>0 ) {
				contactItemView.checkerText.setVisibility(View.VISIBLE);
				contactItemView.checker.setText(ogdto.getChecker());
			}else{
				contactItemView.checkerText.setVisibility(View.GONE);
				contactItemView.checker.setText("");
			}


			// The badge text is cleared first so a recycled row starts empty. Then each positive
			// flag, manual discount first and promotion second, adds its icon through
			// TextViewUtils.addImageSpan.
			contactItemView.promType.setText("");
			if(ogdto.getDiscflag()>0){
				//手动优惠
				TextViewUtils.addImageSpan(mContext,R.drawable.icon_manual,contactItemView.promType);
			}

			if(ogdto.getPromflag()>0){
				//促销优惠
				TextViewUtils.addImageSpan(mContext,R.drawable.icon_sale,contactItemView.promType);
			}


			// The discount shown is CRM value plus discount sum, printed with Java's default
			// double text. For example, 3.0 + 2.5 gives "¥5.5" and 2 + 0 gives "¥2.0".
			double discValue = ogdto.getCrmvalue() + ogdto.getDiscsum();
			contactItemView.discountValue.setText("¥"+discValue);
			contactItemView.tv_count.setText(ogdto.getGoodsCount() + "");
			contactItemView.text_orderdate.setText(ogdto
					.getOrderDate());

			// Sources 4, 5 and 6 show the manager as salesman, and any other source shows the
			// operator. The sheet id is written the same way in both cases.
			if(ogdto.getSource() == 4 || ogdto.getSource()==5 || ogdto.getSource()==6) {
				contactItemView.text_sheetid.setText(ogdto.getSheetId() + "");
				contactItemView.tv_text_salesman.setText(ogdto.getManager());
			}else {
				contactItemView.text_sheetid.setText(ogdto.getSheetId() + "");
				contactItemView.tv_text_salesman.setText(ogdto.getOperator());
			}
			contactItemView.text_storeName.setText(ogdto
					.getStoreName());

			// The pay value goes through FormatUtil.formatHalfUp with scale 2, is parsed back with
			// Double.valueOf, then goes through formatSum before the currency sign is prefixed.
			contactItemView.text_payValue.setText("¥" + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(ogdto.getPayValue(), 2))));

			// The sheet flag, not the order source, selects the type badge.
			showView(ogdto.getSheetFlag(),contactItemView.text_type,ogdto.getStatus(),
					contactItemView.text_status,contactItemView.tv_title_salesman);
		}
		return convertView;
	}





	/**
	 * Per-row view holder: checker holds the name and checkerText its label. The salesman title is
	 * set by showView and the salesman name by getView.
	 */
	class ContactItemView {
		public TextView promType;//促销标记

		public TextView text_type; // 订单类型

		public TextView text_payValue; // 订单金额

		public TextView text_orderdate; // 订单日期

		public TextView text_status; // 订单状态

		public TextView text_sheetid; // 订单单号

		public TextView text_storeName; // 订单门店名称

		public TextView checker;

		public TextView checkerText;

		public TextView discountValue;// 折扣金额

		public LinearLayout layout_image;//滑出的图片区域

		public RelativeLayout order_rellayout;

		public TextView tv_title_salesman;
		public TextView tv_text_salesman;

		public TextView tv_count;//订单流水总数
	}
	/**
	 * Empties the held list in place, so a list given to the constructor or setAdapterData is
	 * cleared for everyone holding it.
	 */
	public void clearData(){
		if(_list_ogd!=null){
			_list_ogd.clear();
			notifyDataSetChanged();
		}

	}
	/**
	 * Appends to the held list rather than replacing it, so successive pages accumulate in one
	 * list.
	 */
	public void setData(List<OrderGoodsDto> list_ogd){
		if(_list_ogd!=null){
			_list_ogd.addAll(list_ogd);
			notifyDataSetChanged();
		}

	}

	/**
	 * Only sheet flags 0 and 1 set the badge text, its background and the salesman title; any
	 * other value leaves them as they were. The status text is always set from
	 * ReportOrderStateUtil.statusSwitch.
	 */
	private void showView(int source,TextView text_type ,int status,
						  TextView text_status,TextView saleman){
		switch(source){
		case 0:
			text_type.setText("正常");
			text_type.setBackgroundResource(R.drawable.icon_order_list_flag_nor);
			saleman.setText("业务员:");
			break;
		case 1:
			text_type.setText("费用");
			text_type.setBackgroundResource(R.drawable.icon_order_list_flag_cost);
			saleman.setText("业务员:");
			break;
		}

		text_status.setText(ReportOrderStateUtil.statusSwitch(status));

	}

	/**
	 * Returns the first PromBean whose promotion id equals promSheetId, or null when the list is
	 * null, empty or has no match.
	 */
	private PromBean getProm(long promSheetId,List<PromBean> list_pb){
		PromBean promBean = null;
		if(list_pb!=null&&list_pb.size()>0){
			for(int i=0;i<list_pb.size();i++){
				if(list_pb.get(i).getPromId()==promSheetId){
					promBean = list_pb.get(i);
					break;
				}
			}
		}
		return promBean;
	}
}
