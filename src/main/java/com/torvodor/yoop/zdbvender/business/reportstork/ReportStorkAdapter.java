/*
 * Shows a list of goods, each row giving its stock and sold quantities in pack and bulk units, and
 * lets the user edit those quantities in place. getView inflates one of two row layouts, chosen by
 * Constant.IS_SPARE, and binds a LocalGoodDto through setValues and editItemData. Tapping a row
 * opens a GoodsDataInputDialog. On confirm, bulk amounts of a whole pack or more are folded into
 * packs, the dto is updated, a "refresh_order" broadcast goes out and the list redraws. The
 * details icon, and the picture in the non-spare layout, open GoodsDetailsActivity for the row's
 * goods. The list is held by reference, so edits change the caller's objects.
 */
package com.torvodor.yoop.zdbvender.business.reportstork;

import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportStorkAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The rows' backing list; the edit dialog writes new quantities straight into these
	 * LocalGoodDto objects.
	 */
	private List<LocalGoodDto> goods;
	/**
	 * Stored count label; the adapter holds it for showing the "种类数" text.
	 */
	private TextView tv_goods_count;
	private int storeEid;
	private NumInputDialog numInputDialog;

	/**
	 * A null goods list becomes an empty list, so getCount returns 0 instead of failing.
	 */
	public ReportStorkAdapter(Context context, List<LocalGoodDto> goods,
			TextView tv_goods_count,int storeEid) {
		this.context = context;
		this.goods = goods == null ? new ArrayList<LocalGoodDto>() : goods;
		this.storeEid = storeEid;
		this.tv_goods_count = tv_goods_count;
	}

	/**
	 * Swaps the list reference without copying it; the list only redraws after
	 * notifyDataSetChanged.
	 */
	public void setGoods(List<LocalGoodDto> goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public LocalGoodDto getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes and are not stable ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View-holder pattern: a new row caches its child views in a CacheView tag, and a recycled
		// row reuses that tag instead of calling findViewById again.
		CacheView cv = null;
		if (convertView == null) {
			cv = new CacheView();
			// Picks the layout once per new row; setValues tests the same flag, so image_goods is
			// only touched when this branch left it unset.
			if (Constant.IS_SPARE) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.fx_item_report_stork, null);
				cv.tv_goods_name = (TextView) convertView
						.findViewById(R.id.tv_report_stock_goods_name);
				cv.tv_goods_barcode = (TextView) convertView
						.findViewById(R.id.tv_report_stock_goods_barcode);
				cv.tv_goods_spec = (TextView) convertView
						.findViewById(R.id.tv_report_stock_goods_spec);
				cv.ll_stock_layout = (LinearLayout) convertView
						.findViewById(R.id.ll_report_stock_stock_layout);
				cv.tv_stock_amount = (TextView) convertView
						.findViewById(R.id.tv_report_stock_stock_amount);
				cv.ll_sale_layout = (LinearLayout) convertView
						.findViewById(R.id.ll_report_stock_sale_layout);
				cv.tv_sale_amount = (TextView) convertView
						.findViewById(R.id.tv_report_stock_sale_amount);
				cv.iv_off_shelves_label = (ImageView) convertView
						.findViewById(R.id.iv_off_shelves_label);
				cv.image_detils = (ImageView) convertView
						.findViewById(R.id.item_report_stock_image_detils);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_image_reportstock, null);
				cv.image_goods = (ImageView) convertView
						.findViewById(R.id.item_image_reportstock_image_goods);
				cv.tv_goods_name = (TextView) convertView
						.findViewById(R.id.item_image_reportstock_text_goodsname);
				cv.tv_goods_barcode = (TextView) convertView
						.findViewById(R.id.item_image_reportstock_text_barcode);
				cv.tv_goods_spec = (TextView) convertView
						.findViewById(R.id.item_image_reportstock_text_spec);
				cv.ll_stock_layout = (LinearLayout) convertView
						.findViewById(R.id.item_image_reportstock_linlayout_stock);
				cv.tv_stock_amount = (TextView) convertView
						.findViewById(R.id.item_image_reportstock_text_stockamount);
				cv.ll_sale_layout = (LinearLayout) convertView
						.findViewById(R.id.item_image_reportstock_linlayout_sale);
				cv.tv_sale_amount = (TextView) convertView
						.findViewById(R.id.item_image_reportstock_text_saleamount);
				cv.iv_off_shelves_label = (ImageView) convertView
						.findViewById(R.id.item_image_reportstock_image_shelves);
				cv.image_detils = (ImageView) convertView
						.findViewById(R.id.item_image_reportstock_image_detils);
			}
			// The tag links the row view to its holder for later reuse.
			convertView.setTag(cv);
		} else {
			cv = (CacheView) convertView.getTag();
		}
		// Listeners are set again on every bind, so a recycled row acts on the dto now at this
		// position and not on an older one.
		final LocalGoodDto dto = getItem(position);
		setValues(cv, dto);
		editItemData(convertView, dto);
		return convertView;
	}

	private void setValues(CacheView cv, final LocalGoodDto dto) {
		// 如果不是精简模式显示商品图片
		if (!Constant.IS_SPARE) {
			// The picture, and its tap-to-details listener, exist only in the non-spare layout.
			String picUrl = FileServiceUtil.getImgUrl(dto.getGoodDto()
					.getPicUrl(), null, 0);
			DisplayImageUtils.display(picUrl, cv.image_goods, -1);
			cv.image_goods.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoGoodsDetails(dto);
				}
			});
		}
		// 商品名称
		cv.tv_goods_name.setText(dto.getGoodDto().getGoodsName());
		// 条码
		cv.tv_goods_barcode.setText("条码: " + dto.getGoodDto().getBarCode());
		// 规格
		cv.tv_goods_spec.setText("规格: " + dto.getGoodDto().getSpec());
		// 库存
		if ((dto.getStorkQty() > 0) || (dto.getStorkBQty() > 0)) {
			cv.ll_stock_layout.setVisibility(View.VISIBLE);
			// For example, stock 3 packs and 5 bulk shows "3" + pack unit + "5" + bulk unit, while
			// 3 packs and 0 bulk shows only "3" + pack unit.
			if ((dto.getStorkQty() > 0) && (dto.getStorkBQty() > 0)) {
				cv.tv_stock_amount.setText(FormatUtil
						.formatDoubleValueUselessZero(dto.getStorkQty())
						+ dto.getGoodDto().getPackUnit()
						+ FormatUtil.formatDoubleValueUselessZero(dto.getStorkBQty())
						+ dto.getGoodDto().getBulkUnit());
			} else if ((dto.getStorkQty() > 0) && (dto.getStorkBQty() <= 0)) {
				cv.tv_stock_amount.setText(FormatUtil
						.formatDoubleValueUselessZero(dto.getStorkQty())
						+ dto.getGoodDto().getPackUnit());
			} else if ((dto.getStorkQty() <= 0) && (dto.getStorkBQty() > 0)) {
				cv.tv_stock_amount.setText(FormatUtil
						.formatDoubleValueUselessZero(dto.getStorkBQty())
						+ dto.getGoodDto().getBulkUnit());
			}
		} else {
			cv.ll_stock_layout.setVisibility(View.GONE);
		}
		// Sold quantities use the same show, hide and format rules as stock.
		if ((dto.getSaledQty() > 0) || (dto.getSaledBQty() > 0)) {
			cv.ll_sale_layout.setVisibility(View.VISIBLE);
			if ((dto.getSaledQty() > 0) && (dto.getSaledBQty() > 0)) {
				cv.tv_sale_amount.setText(FormatUtil
						.formatDoubleValueUselessZero(dto.getSaledQty())
						+ dto.getGoodDto().getPackUnit()
						+FormatUtil.formatDoubleValueUselessZero(dto.getSaledBQty())
						+ dto.getGoodDto().getBulkUnit());
			} else if ((dto.getSaledQty() > 0) && (dto.getSaledBQty() <= 0)) {
				cv.tv_sale_amount.setText(FormatUtil
						.formatDoubleValueUselessZero(dto.getSaledQty())
						+ dto.getGoodDto().getPackUnit());
			} else if ((dto.getSaledQty() <= 0) && (dto.getSaledBQty() > 0)) {
				cv.tv_sale_amount.setText(FormatUtil
						.formatDoubleValueUselessZero(dto.getSaledBQty())
						+ dto.getGoodDto().getBulkUnit());
			}
		} else {
			cv.ll_sale_layout.setVisibility(View.GONE);
		}
		// The shelf label shows only for upSale 0 or 2, each with its own drawable; any other
		// value hides it.
		if ((dto.getGoodDto().getUpSale() == 2)
				|| (dto.getGoodDto().getUpSale() == 0)) {
			cv.iv_off_shelves_label.setVisibility(View.VISIBLE);
			if (dto.getGoodDto().getUpSale() == 0) { // 待上架
				cv.iv_off_shelves_label
						.setImageResource(R.drawable.icon_wait_shelves);
			} else if (dto.getGoodDto().getUpSale() == 2) { // 下架
				cv.iv_off_shelves_label
						.setImageResource(R.drawable.label_off_shelve);
			}
		} else {
			cv.iv_off_shelves_label.setVisibility(View.GONE);
		}
		// The details icon opens the same goods details screen as the picture.
		cv.image_detils.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoGoodsDetails(dto);
			}
		});
	}

	/**
	 * Builds the details parameters from the row's goods id and the adapter's storeEid, with
	 * promotions shown, and starts the details screen from this context.
	 */
	private void gotoGoodsDetails(LocalGoodDto dto) {
		Intent intent = new Intent(context, GoodsDetailsActivity.class);
		GoodDetailsPara gdp = new GoodDetailsPara();
		gdp.setGoodsId(dto.getGoodDto().getGoodsId());
		gdp.setFromId(2);//从报库存跳进去
		gdp.setShowProm(true);
		gdp.setStoreEid(storeEid);
		intent.putExtra("key_gooddetailsvalue", gdp);
		context.startActivity(intent);
	}

	/**
	 * Makes the whole row open the entry dialog, filled with the goods data and the row's current
	 * quantities.
	 */
	private void editItemData(View convertView, final LocalGoodDto dto) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				GoodsDataValue value = new GoodsDataValue();
				value.setGoodsName(dto.getGoodDto().getGoodsName());
				value.setBarCode(dto.getGoodDto().getBarCode());
				value.setSpec(dto.getGoodDto().getSpec());
				value.setPackUnitQty(dto.getGoodDto().getPackUnitQty());
				value.setStockQty(dto.getGoodDto().getStockQty());
				value.setPackUnit(dto.getGoodDto().getPackUnit());
				value.setBulkUnit(dto.getGoodDto().getBulkUnit());
				value.setStockPackQty(dto.getStorkQty());
				value.setStockBulkQty(dto.getStorkBQty());
				value.setSalePackQty(dto.getSaledQty());
				value.setSaleBulkQty(dto.getSaledBQty());
				// Status copies upSale only for 0, 1 and 2; any other value leaves the
				// GoodsDataValue status as it was.
				if(dto.getGoodDto().getUpSale()==0){
					value.setStatus(0);
				}else if(dto.getGoodDto().getUpSale()==1){
					value.setStatus(1);
				}else if(dto.getGoodDto().getUpSale()==2){
					value.setStatus(2);
				}
				final GoodsDataInputDialog gdid = new GoodsDataInputDialog(context, "录入", value, 3);
				gdid.show();
				gdid.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
					/**
					 * 点击确定按钮
					 */
					@Override
					public void onClickConfirm(GoodsDataValue value) {
						// Carries bulk into packs once the bulk amount reaches the pack size. With
						// pack size 12, 2 packs and 27 bulk: (int)27 / 12 adds 2 packs for 4 in
						// all, and 27 % 12 leaves 3 bulk, passed through FormatUtil.formatHalfUp
						// at scale 4. A bulk amount of 27.5 gives 4 packs and 3.5 bulk.
						if(value.getStockBulkQty()>=value.getPackUnitQty()){
							int stockPackQty = (int) (value.getStockPackQty() +(int)value.getStockBulkQty()/value.getPackUnitQty());
							double stockBulkQty = FormatUtil.formatHalfUp(value.getStockBulkQty()%value.getPackUnitQty(), 4);
							dto.setStorkQty(stockPackQty);
							dto.setStorkBQty(stockBulkQty);
						}else{
							// Below one pack, the entered pack and bulk amounts are stored
							// unchanged.
							dto.setStorkQty(value.getStockPackQty());
							dto.setStorkBQty(value.getStockBulkQty());
						}
						// Sold quantities are normalised the same way as stock.
						if(value.getSaleBulkQty()>=value.getPackUnitQty()){
							int salePackQty = (int) (value.getSalePackQty() +(int)value.getSaleBulkQty()/value.getPackUnitQty());
							double saleBulkQty = FormatUtil.formatHalfUp(value.getSaleBulkQty()%value.getPackUnitQty(), 4);
							dto.setSaledQty(salePackQty);
							dto.setSaledBQty(saleBulkQty);
						}else{
							dto.setSaledQty(value.getSalePackQty());
							dto.setSaledBQty(value.getSaleBulkQty());
						}
						// Runs after the dto is updated, so broadcast receivers and the redrawn
						// rows both see the new quantities.
						sendBroadcast();
						notifyDataSetChanged();
					}
				});
			}
		});
		}

	private void calcEditGoodsCount() {
		int count = 0;
		for (LocalGoodDto dto : goods) {
			if ((dto.getStorkQty() > 0) || (dto.getStorkBQty() > 0)
					|| (dto.getSaledQty() > 0) || (dto.getSaledBQty() > 0)) {
				count++;
			}
		}
		tv_goods_count.setText("种类数: " + count);
	}

	/**
	 * Replaces the list like setGoods, but a null list becomes empty.
	 */
	public void firstData(List<LocalGoodDto> goods) {
		this.goods = goods == null ? new ArrayList<LocalGoodDto>() : goods;

	}

	/**
	 * Appends to the current list, which is the caller's list object when one was passed in.
	 */
	public void setData(List<LocalGoodDto> goods) {
		this.goods.addAll(goods);
	}

	private double calculateSaledNum(String salePackNum, String saleBulkNum,
			double packUnitQty) {
		int packNum;
		double bulkNum;
		if ((salePackNum == null) || (salePackNum.equals(""))) {
			packNum = 0;
		} else {
			packNum = Integer.valueOf(salePackNum);
		}
		if ((saleBulkNum == null) || (saleBulkNum.equals(""))) {
			bulkNum = 0d;
		} else {
			bulkNum = Double.valueOf(saleBulkNum);
		}
		return packNum * packUnitQty + bulkNum;
	}

	private double calculateStoredNum(String storePackNum, String storeBulkNum,
			double packUnitQty) {
		int packNum;
		double bulkNum;
		if (storePackNum == null || storePackNum.equals("")) {
			packNum = 0;
		} else {
			packNum = Integer.valueOf(storePackNum);
		}
		if (storeBulkNum == null || storeBulkNum.equals("")) {
			bulkNum = 0d;
		} else {
			bulkNum = Double.valueOf(storeBulkNum);
		}
		return packNum * packUnitQty + bulkNum;
	}

	private void dealDout(String text, TextWatcher watcher, EditText edit,
			String temp) {
		if (null == text || text.equals("")) {
			edit.removeTextChangedListener(watcher);
			edit.setText("0");
			edit.addTextChangedListener(watcher);
			edit.setSelection(temp.length());
		} else {
			try {
				Double.valueOf(text);
			} catch (NumberFormatException e) {
				ToastShow.showToast(context,
						context.getString(R.string.bulk_number_error),
						Toast.LENGTH_SHORT);
				edit.removeTextChangedListener(watcher);
				edit.setText(temp);
				edit.addTextChangedListener(watcher);
				edit.setSelection(temp.length());
				return;
			}
			// 检验小数点后位数
			if ((text.contains(".")))
				if (text.length() - text.indexOf(".") > 5) {
					ToastShow.showToast(context, "散数小数点后最多4位！",
							Toast.LENGTH_SHORT);
					edit.removeTextChangedListener(watcher);
					edit.setText(temp);
					edit.addTextChangedListener(watcher);
					edit.setSelection(temp.length());
				}
		}
	}

	/**
	 * Holds the child views of one row for either layout; image_goods stays null in the spare
	 * layout.
	 */
	class CacheView {
		ImageView image_goods;
		TextView tv_goods_name;
		TextView tv_goods_barcode;
		TextView tv_goods_spec;
		LinearLayout ll_stock_layout;
		TextView tv_stock_amount;
		LinearLayout ll_sale_layout;
		TextView tv_sale_amount;
		ImageView image_detils;
		ImageView iv_off_shelves_label; 
	}
	
	/**
	 * Sends a "refresh_order" broadcast with no extras through the adapter's context.
	 */
	private void sendBroadcast(){
		context.sendBroadcast(new Intent("refresh_order"));
	}
	
}
