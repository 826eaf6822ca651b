/*
 * Binds a list of order summaries to rows of a pull-to-refresh list, reusing each inflated row
 * through a holder kept in the view's tag. getView reads the order at a position and fills date,
 * count, sheet id, store, amount and settlement label. It chooses the salesperson field by order
 * source and hands the type badge and status text to showView. Tapping the image strip or the row
 * body opens the order details screen through gotoOrderDetails. clearData and setData change the
 * held list in place and refresh, while setAdapterData swaps the list reference without
 * refreshing.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitOrderListResponse.OrderGoodsDto;
import com.torvodor.yoop.zdbvender.business.terminal.PromBean;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;

import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends PullToRefreshAdapter{

	private Context _context;
	
	private List<OrderGoodsDto> _list_ogd;
	
	private LinearLayout layout_image;
	
	private CustomView[] iv;
	
	public OrderAdapter(Context context, List<OrderGoodsDto> list_ogd){
		_context=context;
		// A null list becomes an empty ArrayList so clearData and setData have a list to work on;
		// a non-null list is held by reference, so those methods also change the caller's list.
		_list_ogd = list_ogd==null? new ArrayList<OrderGoodsDto>():list_ogd;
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
	public void setAdapterData(@SuppressWarnings("rawtypes") List data) {
		// Accepts null, which makes getCount return 0 and turns clearData and setData into no-ops;
		// callers must call notifyDataSetChanged themselves.
		_list_ogd=data;
	}
	
	@Override
	public int getCount() {
		return _list_ogd==null?0:_list_ogd.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_ogd.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are added or removed ahead
		// of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView tag = null;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.fx_item_ordermanagement_order, null);
			tag = new ContactItemView();
			tag.promType=(TextView) convertView.findViewById(R.id.item_ordermanagement_prom_type);
			tag.text_type=(TextView) convertView.findViewById(R.id.item_order_type);			
			tag.text_orderdate=(TextView) convertView.findViewById(R.id.item_order_text_orderdate);			
			tag.text_status=(TextView) convertView.findViewById(R.id.item_order_text_status);			
			tag.text_sheetid=(TextView) convertView.findViewById(R.id.item_order_text_sheetid);			
			tag.text_storeName=(TextView) convertView.findViewById(R.id.item_order_storeName);			
			tag.text_payValue=(TextView) convertView.findViewById(R.id.item_order_text_payValue);			
			tag.mPayStatus=(TextView) convertView.findViewById(R.id.tv_pay_status);			
			tag.img_delete=(ImageView) convertView.findViewById(R.id.item_order_image_delete);	
			tag.layout_image=(LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
			tag.order_rellayout=(RelativeLayout) convertView.findViewById(R.id.item_order_rellayout);
			tag.text_payStatus=(TextView) convertView.findViewById(R.id.item_order_text_payStatus);
			tag.tv_title_salesman=(TextView) convertView.findViewById(R.id.item_order_titel_salesman);
			tag.tv_text_salesman=(TextView) convertView.findViewById(R.id.item_order_text_salesman);
			tag.tv_count = (TextView) convertView.findViewById(R.id.item_order_text_count);
			
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}							
		final OrderGoodsDto ogdto =_list_ogd.get(position);
		// A null entry skips binding, so a recycled row keeps whatever the previous order wrote
		// into it.
		if(ogdto!=null){
			//有付款金额时显示付款标识
			if(ogdto.getPayMoney()>0){
				tag.mPayStatus.setVisibility(View.VISIBLE);
			}else{
				tag.mPayStatus.setVisibility(View.GONE);
			}
			tag.tv_count.setText(""+ogdto.getGoodsCount());
			tag.text_orderdate.setText(ogdto.getOrderDate());
			
			// Sources 4, 5 and 6, which showView gives the same label and badge, show the manager
			// as salesperson; every other source shows the operator.
			if(ogdto.getSource()==4||ogdto.getSource()==5||ogdto.getSource()==6){
				tag.text_sheetid.setText(String.valueOf(ogdto.getSheetId()));
				tag.tv_text_salesman.setText(ogdto.getManager());
			}else{
				tag.text_sheetid.setText(String.valueOf(ogdto.getSheetId()));
				tag.tv_text_salesman.setText(ogdto.getOperator());
			}
			
			tag.text_storeName.setText(ogdto.getStoreName());
			// formatHalfUp's string result at scale 2 is parsed back into a Double and formatted
			// again by formatSum, then prefixed with the yuan sign.
			tag.text_payValue.setText("¥"+FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(ogdto.getPayValue(),2))));
			
			// Codes 0, 1 and 100 show a bracketed settlement label and 401 hides it; any other
			// code leaves the label's text and visibility as the row last had them.
			switch (ogdto.getFinstatus()) {
			case 0://待结算
				tag.text_payStatus.setVisibility(View.VISIBLE);	
				tag.text_payStatus.setText("（待结算）");
				break;
			case 1://部分结算
				tag.text_payStatus.setVisibility(View.VISIBLE);	
				tag.text_payStatus.setText("（部分结算）");
				break;
			case 100://已结算
				tag.text_payStatus.setVisibility(View.VISIBLE);	
				tag.text_payStatus.setText("（已结算）");
				break;
			case 401:
				tag.text_payStatus.setVisibility(View.GONE);		
				break;
			default:
				break;
			}
			
			showView(ogdto.getSource(), tag.text_type,ogdto.getStatus(),tag.text_status,tag.tv_title_salesman);
			
			// Listeners are set again on every bind so that the click captures the order now shown
			// in this row, not the one bound before recycling.
			tag.layout_image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					gotoOrderDetails(ogdto.getSheetId(),ogdto.getStatus());
				}
			});
			
			tag.order_rellayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					gotoOrderDetails(ogdto.getSheetId(),ogdto.getStatus());
					
				}
			});
			
			tag.img_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					ogdto.getSheetId();
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Empties the held list in place, which is also the list passed to the constructor, then
	 * refreshes the rows.
	 */
	public void clearData() {
		if (_list_ogd != null) {
			_list_ogd.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends rather than replaces, as when loading a further page: 10 held orders plus 5 passed
	 * in gives a count of 15.
	 */
	public void setData(List<OrderGoodsDto> list_ogd) {
		if(_list_ogd!=null){
			_list_ogd.addAll(list_ogd);
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches one row's views; one instance is created per inflated row and stored as its tag.
	 */
	class ContactItemView {
		public TextView promType;
		public TextView text_type;
		public TextView text_orderdate;
		public TextView text_status;
		public TextView text_sheetid;
		public TextView text_storeName;
		public TextView text_payValue;
		public TextView mPayStatus;
		public ImageView img_delete;
		public LinearLayout layout_image;
		public RelativeLayout order_rellayout;
		public TextView text_payStatus;
		public TextView tv_title_salesman;
		public TextView tv_text_salesman;
		public TextView tv_count;
		
	}

	/**
	 * 根据订单来源显示单据类型，并显示状态名称
	 * @param source  订单来源
	 * @param text_type   单据类型
	 * @param status 状态 
	 * @param text_status 状态名称
	 * @param saleman	业务员标题
	 */
	private void showView(int source, TextView text_type,int status,TextView text_status,TextView saleman){
		// Sources 0 to 8 set the badge text, background and salesperson title, with 4, 5 and 6
		// sharing one look; any other source leaves the recycled row's badge and title unchanged,
		// while the status text is always replaced.
		switch (source) {
		case 0:
			text_type.setText("电脑打单");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_dzdd);
			saleman.setText("业务员:");
			break;
		case 1:
			text_type.setText("访销");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_fx);
			saleman.setText("业务员:");
			break;
		case 2:
			text_type.setText("车销");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
			saleman.setText("业务员:");
			break;
		case 3:
			text_type.setText("分销");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_agent);
			saleman.setText("业务员:");
			break;
		case 4:
			text_type.setText("购销");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
			saleman.setText("业务员:");
			break;
		case 5:
			text_type.setText("购销");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
			saleman.setText("业务员:");
			break;
		case 6:
			text_type.setText("购销");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
			saleman.setText("业务员:");
			break;
		case 7:
			text_type.setText("换货");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_fx);
			saleman.setText("业务员:");
			break;
		case 8:
			text_type.setText("店员补货");
			text_type.setBackgroundResource(R.drawable.fx_ordertype_dzdd);
			saleman.setText("业务员:");
			break;
		default:
			break;
		}
		text_status.setText(OrderStateUtil.statusSwitch(status));
	}
	
	/**
	 * The details screen receives the sheet id as a long under "sheetId" and the status as an int
	 * under "status".
	 */
	private void gotoOrderDetails(long sheetId,int status){
		Intent intent = new Intent(_context,ManageOrderDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("sheetId", sheetId);
		bundle.putInt("status", status);
		intent.putExtras(bundle);
		_context.startActivity(intent);
	}
	
	/**
	 * 在促销列表中查找促销单号对应的促销
	 * @param promSheetId
	 * @param list_pb
	 * @return 找不到时返回null
	 */
	private PromBean getProm(long promSheetId,List<PromBean> list_pb){
		
		// Scans the list in order and returns the first promotion whose id equals promSheetId; a
		// null or empty list, or no match, gives null.
		PromBean promBean=null;
		if(list_pb!=null&&list_pb.size()>0){
			for(int i=0;i<list_pb.size();i++){
				if(list_pb.get(i).getPromId()==promSheetId){
					promBean=list_pb.get(i);
					break;
				}
			}
			
		}
		return promBean;
	}
	
	

}
