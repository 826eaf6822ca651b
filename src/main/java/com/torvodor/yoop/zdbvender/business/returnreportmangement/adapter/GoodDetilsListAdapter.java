/*
 * Binds a list of goods rows for the return-order choose screen. Each row shows name, barcode,
 * spec, and either prices or an entered return amount, plus a reason and a gift count. getView
 * inflates or recycles a row, then setValue fills it and setListener wires its clicks. Tapping a
 * row opens GoodsDataInputDialog seeded by reSetGoodsBean; on confirm the edited values are
 * written back into mlist, the list is redrawn, and addToAmountList merges the row into the
 * activity's amount list by goods id. The detail icon, or the picture when images are shown,
 * starts GoodsDetailsActivity with the goods id and storeId.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse.GoodsDto;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnOrderChoosenActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

public class GoodDetilsListAdapter extends BaseAdapter {
	
	/**
	 * Backing rows; may be null, which getCount treats as empty. Confirmed dialog edits change
	 * these objects in place, and the same objects can end up in the activity's amount list.
	 */
	private List<GoodsDto> mlist;
	/**
	 * Typed as the concrete activity because addToAmountList reads and grows its amount list; it
	 * is also used to inflate rows and start activities.
	 */
	private ReturnOrderChoosenActivity context;
	/**
	 * Forwarded to the goods details screen as the store eid.
	 */
	private long storeId;

	public GoodDetilsListAdapter(ReturnOrderChoosenActivity context,
			List<GoodsDto> mlist,long storeId) {
		super();
		this.context = context;
		this.mlist = mlist;
		this.storeId = storeId;
	}

	/**
	 * Replaces the list without redrawing, so callers need to call notifyDataSetChanged afterwards
	 * for the new rows to show.
	 */
	public void setMlist(List<GoodsDto> mlist) {
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the framework never asks getItem or getView for a row
		// of it.
		return null == mlist ? 0 : mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they do not stay attached to an item when the list is replaced
		// or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hloder;
		// With no row to recycle, a fresh layout is inflated, every child is looked up once into a
		// ViewHolder, and the holder is stored as the tag. Recycled rows fetch the holder back
		// from the tag instead.
		if (null == convertView) {
			hloder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.act_choose_goods_contain_pic_item, null);
			hloder.iv_goodsImg = (ImageView) convertView.findViewById(R.id.goodsimge_iv_choosegoods);
			hloder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.text_tv_goodsname);
			hloder.tvGoodsBarcode = (TextView) convertView
					.findViewById(R.id.barcode_tv_choosegoods);
			hloder.tvGoodsSpec = (TextView) convertView
					.findViewById(R.id.spec_tv_choosegoods);
			hloder.tvGoodsFromBulk = (TextView) convertView.findViewById(R.id.frombulk_tv_choosegoods);
			hloder.tvGoodsPackPrice = (TextView) convertView
					.findViewById(R.id.packprice_tv_choosegoods);
			hloder.tvGoodsBulkPrice = (TextView) convertView
					.findViewById(R.id.bulkprice_tv_choosegoods);
			hloder.llChooseGoodsPriceLayout = (LinearLayout) convertView
					.findViewById(R.id.pricelayout_ll_choosegoods);
			hloder.tvGoodsOrderAmount = (TextView) convertView
					.findViewById(R.id.order_amount_tv_choosegoods);
			hloder.llGoodsOrderDataLayout = (LinearLayout) convertView
					.findViewById(R.id.order_data_layout_ll_choosegoods);
			hloder.tvGoodsreturnReason = (TextView) convertView
					.findViewById(R.id.gift_amount_tv_choosegoods);
			hloder.llGoodsReasonDataLayout = (LinearLayout) convertView
					.findViewById(R.id.gift_data_layout_ll_choosegoods);
			hloder.ivGoodsNoStockLabel = (ImageView) convertView
					.findViewById(R.id.nostock_iv_choosegoods);
			hloder.ivGoodsOffShelvesLabel = (ImageView) convertView
					.findViewById(R.id.shelves_iv_choosegoods);
			hloder.ivGoodsOrderData = (ImageView) convertView
					.findViewById(R.id.order_img_iv_choosegoods);
			hloder.ivGoodsOrderReason = (ImageView) convertView
					.findViewById(R.id.order_gift_iv_choosegoods);
			hloder.llActChooseGoods = (LinearLayout) convertView
					.findViewById(R.id.layout_ll_choosegoods);
			hloder.iv_GoodsDetils = (ImageView) convertView.findViewById(R.id.imgdetils_iv_choosegoods);
			hloder.image_notes = (ImageView) convertView
					.findViewById(R.id.item_choose_goods_iv_notes);
			hloder.giftLayout=(LinearLayout)convertView.findViewById(R.id.ll_gift_view);
			hloder.giftText=(TextView)convertView.findViewById(R.id.tv_gift_text);
			// The picture is hidden once, when the row is inflated in spare mode; setValue then
			// skips loading images in that mode.
			if (Constant.IS_SPARE) {
				hloder.iv_goodsImg.setVisibility(View.GONE);
			}
			convertView.setTag(hloder);
		} else {
			hloder = (ViewHolder) convertView.getTag();
		}
		// A null entry leaves the recycled row showing whatever it last held, with its old
		// listeners.
		final GoodsDto dto = mlist.get(position);
		if (null != dto) {
			setValue(dto, hloder);
			setListener(dto, hloder, position);
		}
		return convertView;
	}
	/**
	 * Listeners are set again on every bind, so a recycled row always acts on the dto and position
	 * of its current item.
	 */
	private void setListener(final GoodsDto dto, ViewHolder hloder,final int position) {
		hloder.llActChooseGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog works on a fresh GoodsDataValue copy, so its edits reach the row only
				// through onClickConfirm.
				GoodsDataValue value = reSetGoodsBean(dto);
				GoodsDataInputDialog dlg = new GoodsDataInputDialog(
						context, "录入", value, 2);
				dlg.show();
				dlg.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
					@Override
					public void onClickConfirm(GoodsDataValue value) {
						// Writes through mlist.get(position), which is the same object as dto
						// while the list is unchanged. The reason text goes into note, which
						// setValue shows as the return reason; notes drives the notes icon.
						mlist.get(position).setPackPrice(value.getPackPrice());
						mlist.get(position).setBulkPrice(value.getBulkPrice());
						// The pack quantity is cast to int, dropping any fraction, so 2.7 becomes
						// 2.
						mlist.get(position).setPackQty( (int)value.getPackQty() );
						mlist.get(position).setBulkQty(value.getBulkQty());
						mlist.get(position).setReasonId(value.getReasonId());
						mlist.get(position).setNote(value.getReasonText());
						mlist.get(position).setNotes(value.getNotes());
						mlist.get(position).setGiftNum(value.getGiftNum());
						// The redraw comes first so the row switches to the amount layout; then
						// the same object is merged into the activity's amount list.
						notifyDataSetChanged();
						addToAmountList(mlist.get(position));
					}
				});
			}
		});
		hloder.iv_GoodsDetils.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toGoodsDetils(dto);
			}
		});
	}

	/**
	 * Passes a GoodDetailsPara holding goods id, store id and from id 2 under the key
	 * "key_gooddetailsvalue".
	 */
	private void toGoodsDetils(GoodsDto dto) {
		Intent intent = new Intent(context,GoodsDetailsActivity.class);
		GoodDetailsPara gdp = new GoodDetailsPara();
		gdp.setGoodsId(dto.getGoodsId());
		gdp.setStoreEid(storeId);
		gdp.setFromId(2);
		intent.putExtra("key_gooddetailsvalue", gdp);
		context.startActivity(intent);
	}


	/**
	 * Merges an edited row into the activity's amount list, keyed by goods id. A matching entry
	 * gets prices, quantities, reason, notes and the gift number copied over. The dto is
	 * appended only once count reaches the list size, which can happen only on the last pass when
	 * no entry matched.
	 */
	private void addToAmountList(GoodsDto dto) {
		// An empty amount list takes the row directly and skips the search.
		if (null == context.getContainAmountList()
				|| context.getContainAmountList().size() == 0) {
			context.getContainAmountList().add(dto);
		} else {
			// count holds how many entries so far had another goods id. With amount list [A, B]
			// and edited row C, count reaches 2 at i = 1, which equals the size, so C is appended;
			// the loop then reaches C at i = 2 and copies its fields onto itself. For row A, i = 0
			// matches and count ends at 1, so nothing is appended.
			int count = 0;
			for (int i = 0; i < context.getContainAmountList().size(); i++) {
				if ( context.getContainAmountList().get(i).getGoodsId() == dto.getGoodsId()) {
					context.getContainAmountList().get(i).setPackPrice(dto.getPackPrice());
					context.getContainAmountList().get(i).setBulkPrice(dto.getBulkPrice());
					context.getContainAmountList().get(i).setPackQty(dto.getPackQty());
					context.getContainAmountList().get(i).setBulkQty(dto.getBulkQty());
					context.getContainAmountList().get(i).setReasonId(dto.getReasonId());
					context.getContainAmountList().get(i).setNote(dto.getNote());
					context.getContainAmountList().get(i).setNotes(dto.getNotes());
					context.getContainAmountList().get(i).setGiftNum(dto.getGiftNum());
				} else {
					count++;
				}
				if (count == context.getContainAmountList().size()) {
					context.getContainAmountList().add(dto);
				}
			}
		}
	}

	private void setValue(final GoodsDto dto, ViewHolder hloder) {
		// In non-spare mode the from-bulk text is made invisible but keeps its space. The picture
		// URL built by FileServiceUtil is loaded, and tapping the picture also opens details.
		if (!Constant.IS_SPARE) {
			hloder.tvGoodsFromBulk.setVisibility(View.INVISIBLE);
			String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(),null,0);
			DisplayImageUtils.display(picUrl,hloder.iv_goodsImg,-1);
			hloder.iv_goodsImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					toGoodsDetils(dto);
				}
			});
		}
		// Stock and shelf labels are reset to hidden on each bind, so a recycled row carries none
		// over.
		hloder.ivGoodsNoStockLabel.setVisibility(View.GONE);
		hloder.ivGoodsOffShelvesLabel.setVisibility(View.GONE);
		hloder.tvGoodsName.setText(dto.getGoodsName());
		hloder.tvGoodsBarcode.setText("条码: " + dto.getBarCode());
		hloder.tvGoodsSpec.setText("规格: " + dto.getSpec());
		// The notes icon shows only when notes are non-empty.
		hloder.image_notes.setVisibility((TextUtils.isEmpty(dto.getNotes())? View.GONE : View.VISIBLE));
		// Plain prices are written first. Only the local zero-quantity branch replaces them with
		// formatted text; the other branches hide the price layout.
		hloder.tvGoodsPackPrice.setText(""+dto.getPackPrice());
		hloder.tvGoodsBulkPrice.setText(""+dto.getBulkPrice());
		// Local rows with no quantity show prices for choosing. Local rows with a quantity, and
		// every non-local row, show the amount layout with return and reason labels.
		if (dto.isLocal()) {
			// 数量为0
			if (dto.getBulkQty() == 0 && dto.getPackQty() == 0) {
				hloder.llChooseGoodsPriceLayout.setVisibility(View.VISIBLE);
				hloder.llGoodsOrderDataLayout.setVisibility(View.GONE);
				hloder.llGoodsReasonDataLayout.setVisibility(View.GONE);
				// A bulk price of zero or below hides the bulk text, leaving only "¥" with the
				// formatted pack price and "/" with the pack unit.
				if (dto.getBulkPrice() <= 0) {
					hloder.tvGoodsBulkPrice.setVisibility(View.GONE);
					hloder.tvGoodsPackPrice.setVisibility(View.VISIBLE);
					hloder.tvGoodsPackPrice.setText("¥"
							+ FormatUtil.formatNum(dto.getPackPrice(),
									"######.####") + "/" + dto.getPackUnit());
				} else {
					hloder.tvGoodsBulkPrice.setVisibility(View.VISIBLE);
					hloder.tvGoodsPackPrice.setVisibility(View.VISIBLE);
					hloder.tvGoodsPackPrice.setText("¥"
							+ FormatUtil.formatNum(dto.getPackPrice(),
									"######.####") + "/" + dto.getPackUnit());
					hloder.tvGoodsBulkPrice.setText("¥"
							+ FormatUtil.formatNum(dto.getBulkPrice(),
									"######.####") + "/" + dto.getBulkUnit());
				}
			} else { // 数量不为0
				hloder.llChooseGoodsPriceLayout.setVisibility(View.GONE);
				hloder.llGoodsOrderDataLayout.setVisibility(View.VISIBLE);
				hloder.ivGoodsOrderData.setImageResource(R.drawable.lable_return);
				hloder.ivGoodsOrderReason.setImageResource(R.drawable.labie_reason);
				// There are three formats. A bulk quantity of zero or below shows pack price*pack
				// qty; otherwise a pack quantity of zero or below shows bulk price*bulk qty; when
				// both are positive, both terms are joined by "+". Each ends with " = ¥" and the
				// result of CalcUtil.AmountMixed, which gets zeros for the unused pair. For
				// example, pack price 10, pack qty 3 and bulk qty 0 give the text 10*3, then the
				// pack unit, then " = ¥" and the AmountMixed result.
				if (dto.getBulkQty() <= 0) {
					hloder.tvGoodsOrderAmount.setText(FormatUtil.formatNum(
							dto.getPackPrice(), "######.####")
							+ "*"
							+ dto.getPackQty()
							+ dto.getPackUnit()
							+ " = "
							+ "¥"
							+CalcUtil.AmountMixed(dto.getPackPrice(), dto.getPackQty(), 0.0, 0.0, null));
				} else if(dto.getPackQty() <= 0){
					hloder.tvGoodsOrderAmount.setText(FormatUtil.formatNum(
							dto.getBulkPrice(), "######.####")
							+ "*"
							+ FormatUtil.formatNum(dto.getBulkQty(),
									"######.####")
							+ dto.getBulkUnit()
							+ " = "
							+ "¥"
							+CalcUtil.AmountMixed(0.0, 0, dto.getBulkPrice(), dto.getBulkQty(), null));
				}else{
					hloder.tvGoodsOrderAmount.setText(FormatUtil.formatNum(
							dto.getPackPrice(), "######.####")
							+ "*"
							+ dto.getPackQty()
							+ dto.getPackUnit()
							+ "+"
							+ FormatUtil.formatNum(
									dto.getBulkPrice(), "######.####")
							+ "*"
							+ FormatUtil.formatNum(dto.getBulkQty(),
									"######.####")
							+ dto.getBulkUnit()
							+ " = "
							+ "¥"
							+CalcUtil.AmountMixed(dto.getPackPrice(), dto.getPackQty(), dto.getBulkPrice(), dto.getBulkQty(), null));					
				}
				// The reason row shows only when note holds text, which onClickConfirm fills from
				// the dialog's reason text.
				if (TextUtils.isEmpty(dto.getNote())) {
					hloder.llGoodsReasonDataLayout.setVisibility(View.GONE);
				} else {
					hloder.llGoodsReasonDataLayout.setVisibility(View.VISIBLE);
					hloder.tvGoodsreturnReason.setText(dto.getNote());
				}
			}
		} else {
			// Uses the same three amount formats and reason rule as the local branch with a
			// quantity, whatever the quantities are, so even zero quantities show an amount line.
			hloder.llChooseGoodsPriceLayout.setVisibility(View.GONE);
			// 如果是从订单来的
			hloder.llGoodsOrderDataLayout.setVisibility(View.VISIBLE);
			hloder.ivGoodsOrderData.setImageResource(R.drawable.lable_return);
			hloder.ivGoodsOrderReason.setImageResource(R.drawable.labie_reason);
			if (dto.getBulkQty() <= 0) {
				hloder.tvGoodsOrderAmount.setText(FormatUtil.formatNum(
						dto.getPackPrice(), "######.####")
						+ "*"
						+ dto.getPackQty()
						+ dto.getPackUnit()
						+ " = "
						+ "¥"
						+ CalcUtil.AmountMixed(dto.getPackPrice(), dto.getPackQty(), 0.0, 0.0, null));
			} else if(dto.getPackQty() <= 0){
				hloder.tvGoodsOrderAmount.setText(FormatUtil.formatNum(
						dto.getBulkPrice(), "######.####")
						+ "*"
						+ FormatUtil.formatNum(dto.getBulkQty(),
								"######.####")
						+ dto.getBulkUnit()
						+ " = "
						+ "¥"
						+CalcUtil.AmountMixed(0.0, 0, dto.getBulkPrice(), dto.getBulkQty(), null));
						
			}else{
				hloder.tvGoodsOrderAmount.setText(FormatUtil.formatNum(
						dto.getPackPrice(), "######.####")
						+ "*"
						+ dto.getPackQty()
						+ dto.getPackUnit()
						+ "+"
						+ FormatUtil.formatNum(
								dto.getBulkPrice(), "######.####")
						+ "*"
						+ FormatUtil.formatNum(dto.getBulkQty(),
								"######.####")
						+ dto.getBulkUnit()
						+ " = "
						+ "¥"
						+CalcUtil.AmountMixed(dto.getPackPrice(), dto.getPackQty(), dto.getBulkPrice(), dto.getBulkQty(), null));					
			}
			if (TextUtils.isEmpty(dto.getNote())) {
				hloder.llGoodsReasonDataLayout.setVisibility(View.GONE);
			} else {
				hloder.llGoodsReasonDataLayout.setVisibility(View.VISIBLE);
				hloder.tvGoodsreturnReason.setText(dto.getNote());
			}
		}

		// 显示赠品GiftNum
		if(dto.getGiftNum()>0){
			hloder.giftLayout.setVisibility(View.VISIBLE);
			double giftQty = dto.getGiftNum();
			int packQty = (int) (giftQty/dto.getPackUnitQty());
			double bulkQty = giftQty%dto.getPackUnitQty();
			hloder.giftText.setText(packQty + dto.getPackUnit() + bulkQty + dto.getBulkUnit());
		}else{
			hloder.giftLayout.setVisibility(View.GONE);
		}
		// upSale 2 and 0 pick the off-shelf and on-shelf images, but the label stays hidden in
		// both cases. Other values leave the image as it was.
		if (dto.getUpSale() == 2) {
			hloder.ivGoodsOffShelvesLabel.setVisibility(View.GONE);
			hloder.ivGoodsOffShelvesLabel
					.setImageResource(R.drawable.label_off_shelve);
		}else if (dto.getUpSale() == 0) {
			hloder.ivGoodsOffShelvesLabel.setVisibility(View.GONE);
			hloder.ivGoodsOffShelvesLabel
					.setImageResource(R.drawable.lable_shelves);
		}
	}

	/**
	 * Copies the row into the dialog's value with salePack fixed at 1, goods type 0 and status
	 * from upSale; both cost and raw prices come from the row's raw prices. A null row returns
	 * null, which never happens here because getView wires listeners only for non-null rows.
	 */
	private GoodsDataValue reSetGoodsBean(GoodsDto bean) {
		GoodsDataValue value = null;
		if (null != bean) {
			value = new GoodsDataValue();
			value.setGoodsName(bean.getGoodsName());
			value.setGoodsId(bean.getGoodsId());
			value.setBarCode(bean.getBarCode());
			value.setSalePack(1);
			value.setStatus(bean.getUpSale());
			value.setMinOrderQty(bean.getMinOrderQty());
			value.setSpec(bean.getSpec());
			value.setBulkUnit(bean.getBulkUnit());
			value.setPackUnit(bean.getPackUnit());
			value.setPackPrice(bean.getPackPrice());
			value.setBulkPrice(bean.getBulkPrice());
			value.setPackUnitQty(bean.getPackUnitQty());
			value.setPackQty(bean.getPackQty());
			value.setBulkQty(bean.getBulkQty());
			value.setReasonId(bean.getReasonId());
			value.setGoodsType(0);
			value.setNotes(bean.getNotes());
			value.setGiftNum(bean.getGiftNum());
			value.setCostPackPrice(bean.getRawPackPrice());
			value.setCostBulkPrice(bean.getRawBulkPrice());
			value.setRawPackPrice(bean.getRawPackPrice());
			value.setRawBulkPrice(bean.getRawBulkPrice());
		}
		return value;
	}

	/**
	 * Child views are looked up once per inflated row. The reason text and layout are bound to the
	 * gift-amount view ids, while the gift count uses ll_gift_view and tv_gift_text.
	 */
	static class ViewHolder {
		ImageView iv_GoodsDetils,iv_goodsImg;
		TextView tvGoodsName,giftText;
		TextView tvGoodsBarcode;
		TextView tvGoodsFromBulk;
		TextView tvGoodsSpec;
		TextView tvGoodsOrderAmount;
		TextView tvGoodsPackPrice;
		TextView tvGoodsBulkPrice;
		TextView tvGoodsreturnReason;
		LinearLayout llChooseGoodsPriceLayout;
		LinearLayout llGoodsOrderDataLayout;
		LinearLayout llGoodsReasonDataLayout;
		LinearLayout llActChooseGoods;
		LinearLayout giftLayout;
		ImageView ivGoodsNoStockLabel;
		ImageView ivGoodsOffShelvesLabel;
		ImageView ivGoodsOrderReason;
		ImageView ivGoodsOrderData;
		ImageView image_notes;
	}
}
