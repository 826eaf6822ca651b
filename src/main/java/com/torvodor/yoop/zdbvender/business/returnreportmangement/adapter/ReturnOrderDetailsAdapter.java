/*
 * Binds a list of return-order goods rows into list items and keeps the caller's pay-total and
 * row-count TextViews in step with that list. getView builds or reuses a ContactItemView holder
 * from one of two row layouts, chosen by Constant.IS_SPARE, fills the fields common to every row,
 * then hands off to setView for the quantity-times-price line, the reason block and the gift
 * block. In check mode (_isCheck true) rows get delete and edit buttons. An edit copies the row
 * into a GoodsDataValue through reSetGoodsBean, opens a GoodsDataInputDialog, writes the confirmed
 * values back, sets the edited flag, and then recomputes the row's payValue and the totals through
 * calculateValue and statisticsData. Outside check mode, tapping a row opens the goods details
 * screen instead.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter;

import android.content.Context;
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
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

public class ReturnOrderDetailsAdapter extends BaseAdapter {

	private Context _context;
	/**
	 * Rows backing the adapter, held by reference, so edits and removals made here change the
	 * caller's list as well; null is allowed and getCount treats it as empty.
	 */
	private List<ReturnOrderDetailsGoodsBean> _list_rodgb;
	/**
	 * Written only by statisticsData, with the rounded sum of every row's payValue; text_goodsNum
	 * gets the row count in the same pass.
	 */
	private TextView text_payValue;
	private TextView text_goodsNum;
	/**
	 * Same values as the type codes changePrice tests for a pack-price (1) or bulk-price (2)
	 * change.
	 */
	private final int in_packprice = 1;// 整
	private final int in_bulkprice = 2;// 零
	/**
	 * Selects the editable mode: delete and edit buttons, edit badges and the edit dialog on row
	 * tap, instead of opening goods details.
	 */
	private boolean _isCheck = true;
	private long _storeEid;
	private String pattern = "###0.00";
	/**
	 * Reset to -1 by deleteData whenever a row is removed.
	 */
	private Integer index_bulkPrice = -1;
	private Integer index_packPrice = -1;
	private List<QueryParaListResponse.ParaDto> paraDtos;

	/**
	 * storeEid is only passed on to the goods details screen when a row is tapped outside check
	 * mode.
	 */
	public ReturnOrderDetailsAdapter(Context context,
                                     List<ReturnOrderDetailsGoodsBean> list_rodgb, boolean isCheck,
                                     TextView text_payValue, TextView text_goodsNum, long storeEid) {
		_context = context;
		_list_rodgb = list_rodgb;
		_isCheck = isCheck;
		this.text_payValue = text_payValue;
		this.text_goodsNum = text_goodsNum;
		_storeEid = storeEid;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing rather than calling size on
		// null.
		return _list_rodgb == null ? 0 : _list_rodgb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_rodgb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when deleteData removes a row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: view lookups happen once per inflated row, and recycled rows reuse the
		// holder stored in the tag.
		ContactItemView tag;
		if (convertView == null) {
			tag = new ContactItemView();
			// Both branches fill the same holder fields from different view ids; only the picture
			// layout fills img_goods_return, amount_return, reason_return, goods_detils,
			// no_store_pic and price_layout, so these stay null in spare mode and may be touched
			// only under !IS_SPARE, as getView does further down.
			if (Constant.IS_SPARE) {
				convertView = LayoutInflater
						.from(_context)
						.inflate(R.layout.fx_item_returnorder_orderdetalis, null);
				tag.text_goosName = (TextView) convertView
						.findViewById(R.id.item_returnorderdetails_text_goosName);
				tag.text_spce = (TextView) convertView
						.findViewById(R.id.item_returnorderdetails_text_spce);
				tag.item_returnorderdetails_barcode = (TextView) convertView
						.findViewById(R.id.item_returnorderdetails_barcode);
				tag.item_returnorderdetails_img_edith = (ImageView) convertView
						.findViewById(R.id.item_returnorderdetails_img_edith);
				tag.item_returnorderdetails_tv_reason = (TextView) convertView
						.findViewById(R.id.item_returnorderdetails_tv_showreason);
				tag.item_returnorderdetails_tv_detils = (TextView) convertView
						.findViewById(R.id.item_returnorderdetails_tv_showcount);
				tag.item_returnorderdetails_img_shelf = (ImageView) convertView
						.findViewById(R.id.item_returnorderdetails_img_shelf);
				tag.item_returnorderdetails_img_edithorAddnew = (ImageView) convertView
						.findViewById(R.id.item_returnorderdetails_img_isedith);
				tag.reasonView = (LinearLayout) convertView
						.findViewById(R.id.item_returnorderdetails_linlayout_reason);
				tag.item_returnorderdetails_img_delete = (ImageView) convertView
						.findViewById(R.id.item_returnorderdetails_img_delete);
				tag.text_minorderqty = (TextView) convertView
						.findViewById(R.id.item_returnorderdetails_text_minorderqty);
				tag.item_returnorderdetails_linalayout_main = (LinearLayout) convertView
						.findViewById(R.id.item_returnorderdetails_linalayout_main);
				tag.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
				tag.giftView = (LinearLayout) convertView.findViewById(R.id.ll_gift_view);
				tag.giftText = (TextView) convertView.findViewById(R.id.tv_gift_text);
				tag.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_goods_packunit_qty);
				tag.mBatchid = (TextView) convertView.findViewById(R.id.item_returnorderdetails_batchid);
			} else {
				convertView = LayoutInflater
					.from(_context)
					.inflate(
							R.layout.act_choose_goods_contain_pic_item,
							null);
				tag.text_goosName = (TextView) convertView
						.findViewById(R.id.text_tv_goodsname);
				tag.text_spce = (TextView) convertView
						.findViewById(R.id.spec_tv_choosegoods);
				tag.item_returnorderdetails_barcode = (TextView) convertView
						.findViewById(R.id.barcode_tv_choosegoods);
				tag.item_returnorderdetails_img_edith = (ImageView) convertView
						.findViewById(R.id.item_returnorderdetails_img_edith);
				tag.item_returnorderdetails_tv_reason = (TextView) convertView
						.findViewById(R.id.gift_amount_tv_choosegoods);
				tag.item_returnorderdetails_tv_detils = (TextView) convertView
						.findViewById(R.id.order_amount_tv_choosegoods);
				tag.item_returnorderdetails_img_shelf = (ImageView) convertView
						.findViewById(R.id.shelves_iv_choosegoods);
				tag.item_returnorderdetails_img_edithorAddnew = (ImageView) convertView
						.findViewById(R.id.isedith_iv_choosegoods);
				tag.reasonView = (LinearLayout) convertView
						.findViewById(R.id.gift_data_layout_ll_choosegoods);
				tag.item_returnorderdetails_img_delete = (ImageView) convertView
						.findViewById(R.id.item_returnorderdetails_img_delete);
				tag.text_minorderqty = (TextView) convertView
						.findViewById(R.id.frombulk_tv_choosegoods);
				tag.item_returnorderdetails_linalayout_main = (LinearLayout) convertView
						.findViewById(R.id.layout_ll_choosegoods);
				tag.img_goods_return = (ImageView) convertView
						.findViewById(R.id.goodsimge_iv_choosegoods);
				tag.amount_return = (ImageView) convertView
						.findViewById(R.id.order_img_iv_choosegoods);
				tag.reason_return = (ImageView) convertView
						.findViewById(R.id.order_gift_iv_choosegoods);
				tag.goods_detils = (ImageView) convertView
						.findViewById(R.id.imgdetils_iv_choosegoods);
				tag.no_store_pic = (ImageView) convertView
						.findViewById(R.id.nostock_iv_choosegoods);
				tag.price_layout = (LinearLayout) convertView.findViewById(R.id.pricelayout_ll_choosegoods);
				tag.image_notes = (ImageView) convertView.findViewById(R.id.item_choose_goods_iv_notes);
				tag.giftView = (LinearLayout) convertView.findViewById(R.id.ll_gift_view);
				tag.giftText = (TextView) convertView.findViewById(R.id.tv_gift_text);
				tag.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_vender_goods_packunitqty);
				tag.mBatchid = (TextView) convertView.findViewById(R.id.batchid_tv_choosegoods);
			}
			// Storing the holder lets the else branch below skip every findViewById when a row
			// view is recycled.
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		final ReturnOrderDetailsGoodsBean odgb = _list_rodgb.get(position);
		// Only non-null entries are bound.
		if (odgb != null) {
			tag.text_goosName.setText(odgb.getGoosName());
			tag.mPackUnitQty.setVisibility(View.VISIBLE);
			// Pack unit quantity is rounded half up to two decimals before display.
			tag.mPackUnitQty.setText("件装数: "+ FormatUtil.formatHalfUp(odgb.getPackUnitQty() ,2));
			tag.item_returnorderdetails_barcode.setText("条码: "
					+ odgb.getBarcode());
			// These are reset to GONE on every bind because a recycled view keeps the visibility
			// of the row it last showed; setView turns delete and edit back on in check mode.
			tag.item_returnorderdetails_img_delete.setVisibility(View.GONE);
			tag.item_returnorderdetails_img_edith.setVisibility(View.GONE);
			tag.item_returnorderdetails_img_shelf.setVisibility(View.GONE);
			// TextUtils.isEmpty treats both null and "" as empty, so the notes icon appears only
			// for real note text.
			tag.image_notes.setVisibility(TextUtils.isEmpty(odgb.getNotes())? View.GONE: View.VISIBLE);
			// Picture, label images and the hidden price block exist only in the picture layout;
			// the spec also gets a label prefix only there.
			if (!Constant.IS_SPARE) {
				String picUrl = FileServiceUtil.getImgUrl(odgb.getPicUrl(), null, 0);
				DisplayImageUtils.display(picUrl, tag.img_goods_return ,-1);
				tag.reason_return.setImageResource(R.drawable.labie_reason);
				tag.amount_return.setImageResource(R.drawable.lable_return);
				tag.goods_detils.setVisibility(View.GONE);
				tag.no_store_pic.setVisibility(View.GONE);
				tag.price_layout.setVisibility(View.GONE);
				tag.text_spce.setText("规格: "+ odgb.getSpce());
			}else {
				tag.text_spce.setText(odgb.getSpce());
			}

			// The batch line is shown only for a non-null, non-empty batch id and is hidden
			// otherwise, so a recycled row never shows a stale batch.
			if(odgb.getBatchid()!=null && odgb.getBatchid().length()>0) {
				tag.mBatchid.setVisibility(View.VISIBLE);
				tag.mBatchid.setText("批号: " +  odgb.getBatchid());
			} else {
				tag.mBatchid.setVisibility(View.GONE);
			}
			setView(tag, odgb, position);
			// The listener is set again on every bind, so the captured odgb and position always
			// match the row now on screen.
			tag.item_returnorderdetails_linalayout_main
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!_isCheck) {
								Intent intent = new Intent(_context,
										GoodsDetailsActivity.class);
								GoodDetailsPara gdp = new GoodDetailsPara();
								gdp.setGoodsId(odgb.getGoodsId());
								gdp.setStoreEid(_storeEid);
								gdp.setFromId(2);
								intent.putExtra("key_gooddetailsvalue", gdp);
								_context.startActivity(intent);
							} else {
								// In check mode, tapping the row opens the same edit dialog as the
								// edit icon, built from a fresh copy of the row.
								edithGoodDto(reSetGoodsBean(odgb), position);
							}
						}
					});
		}
		return convertView;
	}
	
	private List<QueryParaListResponse.ParaDto> getParaDtos(){
		return paraDtos;
	}

	private void setParaDtos(List<QueryParaListResponse.ParaDto> paraDtos){
		this.paraDtos = paraDtos;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList_rodgb(List<ReturnOrderDetailsGoodsBean> list_rodgb) {
		_list_rodgb = list_rodgb;
	}

	/**
	 * 统一处理View
	 */
	private void setView(final ContactItemView tag,
			final ReturnOrderDetailsGoodsBean odgb, final int position) {
		// Both modes show the reason and the amount line; only check mode adds the delete and edit
		// buttons, the shelf image choice, the edit or new badge and their click listeners.
		if (_isCheck) {
			tag.item_returnorderdetails_img_delete.setVisibility(View.VISIBLE);
			tag.item_returnorderdetails_img_edith.setVisibility(View.VISIBLE);
			tag.text_minorderqty.setVisibility(View.GONE);
			tag.item_returnorderdetails_tv_reason.setText(odgb.getNote());
			// 商品状态
			if (odgb.getUpSale() == 0) {
				tag.item_returnorderdetails_img_shelf.setVisibility(View.GONE);
				tag.item_returnorderdetails_img_shelf
						.setImageResource(R.drawable.lable_shelves);
			} else if (odgb.getUpSale() == 2) {
				tag.item_returnorderdetails_img_shelf.setVisibility(View.GONE);
				tag.item_returnorderdetails_img_shelf
						.setImageResource(R.drawable.lable_noinventory);
			} else {
				tag.item_returnorderdetails_img_shelf.setVisibility(View.GONE);
			}
			//退货数
			if (odgb.getBulkQty() <= 0) {
				tag.item_returnorderdetails_tv_detils.setText(FormatUtil
						.formatNum(odgb.getPackPrice(), "####.####")
						+ "*"
						+ odgb.getPackQty()
						+ odgb.getPackUnit()
						+ " = ¥"
						+ CalcUtil.AmountMixed(odgb.getPackPrice(),
								odgb.getPackQty(), 0D, 0D, null));
			} else if (odgb.getPackQty() <= 0) {
				tag.item_returnorderdetails_tv_detils.setText(FormatUtil
						.formatNum(odgb.getBulkPrice(), "####.####")
						+ "*"
						+ FormatUtil.formatNum(odgb.getBulkQty(), "####.####")
						+ odgb.getBulkUnit()
						+ " = ¥"
						+ CalcUtil.AmountMixed(0D, 0, odgb.getBulkPrice(),
								odgb.getBulkQty(), null));
			} else {
				tag.item_returnorderdetails_tv_detils.setText(FormatUtil
						.formatNum(odgb.getPackPrice(), "####.####")
						+ "*"
						+ odgb.getPackQty()
						+ odgb.getPackUnit()
						+ "+"
						+ FormatUtil
								.formatNum(odgb.getBulkPrice(), "####.####")
						+ "*"
						+ FormatUtil.formatNum(odgb.getBulkQty(), "####.####")
						+ odgb.getBulkUnit()
						+ " = ¥"
						+ CalcUtil.AmountMixed(odgb.getPackPrice(),
								odgb.getPackQty(), odgb.getBulkPrice(),
								odgb.getBulkQty(), null));
			}
			//赠品数
			refreshGift(tag.reasonView, tag.giftView, tag.giftText, odgb);

			// 数据是新增还是编辑过
			if (!odgb.isEdith() && !odgb.isNewGoods()) {
				tag.item_returnorderdetails_img_edithorAddnew
						.setVisibility(View.INVISIBLE);
			} else {
				tag.item_returnorderdetails_img_edithorAddnew
						.setVisibility(View.VISIBLE);
			}
			if(odgb.isEdith()){
				tag.item_returnorderdetails_img_edithorAddnew.setImageResource(R.drawable.label_record);//编辑
			}
			// When a row is both edited and new, this image is set last, so the new-goods badge
			// wins.
			if(odgb.isNewGoods()){
				tag.item_returnorderdetails_img_edithorAddnew.setImageResource(R.drawable.label_addnewgood);//新增
			}
			// Listeners are set only in check mode; outside it the delete and edit icons are
			// hidden, so no old listener can be reached.
			setCheckViewListener(tag, position);
		} else {
			// Read-only mode: same reason, amount and gift display, but with no buttons, badges or
			// listeners.
			tag.item_returnorderdetails_img_delete.setVisibility(View.GONE);
			tag.item_returnorderdetails_img_edith.setVisibility(View.GONE);
			tag.text_minorderqty.setVisibility(View.GONE);
			tag.item_returnorderdetails_tv_reason.setText(odgb.getNote());
			if (odgb.getBulkQty() <= 0) {
				tag.item_returnorderdetails_tv_detils.setText(FormatUtil
						.formatNum(odgb.getPackPrice(), "####.####")
						+ "*"
						+ odgb.getPackQty()
						+ odgb.getPackUnit()
						+ " = ¥"
						+ CalcUtil.AmountMixed(odgb.getPackPrice(),
								odgb.getPackQty(), 0D, 0D, null));
			} else if (odgb.getPackQty() <= 0) {
				tag.item_returnorderdetails_tv_detils.setText(FormatUtil
						.formatNum(odgb.getBulkPrice(), "####.####")
						+ "*"
						+ FormatUtil.formatNum(odgb.getBulkQty(), "####.####")
						+ odgb.getBulkUnit()
						+ " = ¥"
						+ CalcUtil.AmountMixed(0D, 0, odgb.getBulkPrice(),
								odgb.getBulkQty(), null));
			} else {
				tag.item_returnorderdetails_tv_detils.setText(FormatUtil
						.formatNum(odgb.getPackPrice(), "####.####")
						+ "*"
						+ odgb.getPackQty()
						+ odgb.getPackUnit()
						+ "+"
						+ FormatUtil
								.formatNum(odgb.getBulkPrice(), "####.####")
						+ "*"
						+ FormatUtil.formatNum(odgb.getBulkQty(), "####.####")
						+ odgb.getBulkUnit()
						+ " = ¥"
						+ CalcUtil.AmountMixed(odgb.getPackPrice(),
								odgb.getPackQty(), odgb.getBulkPrice(),
								odgb.getBulkQty(), null));
			}
			refreshGift(tag.reasonView, tag.giftView, tag.giftText, odgb);
		}

	}

	/**
	 * The reason block is shown only when the return reason (note) is non-empty; the gift block is
	 * shown only for a positive gift quantity.
	 */
	private void refreshGift(LinearLayout reasonView, LinearLayout giftView, TextView giftText, ReturnOrderDetailsGoodsBean odgb) {
		if(TextUtils.isEmpty(odgb.getNote())){//退货原因是空时
			reasonView.setVisibility(View.GONE);
		} else {
			reasonView.setVisibility(View.VISIBLE);
		}
		if(odgb.getGiftqty()>0) {
			giftView.setVisibility(View.VISIBLE);
			//整零转换
			double giftQty = odgb.getGiftqty();
			// Gift quantity is split into whole packs and a bulk remainder. For example, gift 25
			// with packUnitQty 12 gives packQty 2 and bulkQty 1, shown as 2, the pack unit,
			// formatSum(1), then the bulk unit.
			int packQty = (int)(giftQty / odgb.getPackUnitQty()); //整数
			double bulkQty = giftQty % odgb.getPackUnitQty(); //余数
			String gift_text = packQty +  odgb.getPackUnit() + FormatUtil.formatSum(bulkQty) + odgb.getBulkUnit();
			giftText.setText(gift_text);
		} else {
			giftView.setVisibility(View.GONE);
		}
	}

	/**
	 * 编辑信息
	 * 
	 * @param value
	 * @param position
	 */
	private void edithGoodDto(GoodsDataValue value, final int position) {
		// A null value, which reSetGoodsBean returns for a null bean, or a negative position opens
		// no dialog.
		if (value != null && position > -1) {

			final GoodsDataInputDialog dlg = new GoodsDataInputDialog(_context,
					"录入", value, 2);

			dlg.show();
			dlg.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
				@Override
				public void onClickConfirm(GoodsDataValue value) {
					// Confirmed values are written back into the row at the position captured when
					// the dialog opened.
					_list_rodgb.get(position).setPackPrice(
							value.getPackPrice());
					_list_rodgb.get(position).setBulkPrice(
							value.getBulkPrice());
					// The dialog's pack quantity is cast to int, so any fraction is dropped.
					_list_rodgb.get(position).setPackQty(
							(int) value.getPackQty());
					_list_rodgb.get(position).setBulkQty(
							value.getBulkQty());
					_list_rodgb.get(position).setReasonId(
							value.getReasonId());
					_list_rodgb.get(position).setNote(
							value.getReasonText());
					_list_rodgb.get(position).setNotes(
							value.getNotes());
					_list_rodgb.get(position).setBatchid(
							value.getBatchId());
					// Only rows that were not newly added get the edited flag, which is cleared
					// when pack and bulk quantity and price, reason id and notes all equal the
					// stored raw values; the doubles are compared exactly with ==.
					if(!_list_rodgb.get(position).isNewGoods() ){//非新增商品，比较修改前后数据设置编辑标记
						ReturnOrderDetailsGoodsBean bean = _list_rodgb.get(position);
						if(bean.getBulkQty() == bean.getRawBulkQty()
								&& bean.getPackQty() == bean.getRawPackQty()
								&& bean.getBulkPrice() == bean.getRawBulkPrice()
								&& bean.getPackPrice() == bean.getRawPackPrice()
								&& bean.getReasonId() == bean.getRawReasonId()
								&& bean.getNotes().equals(bean.getRawnotes()) )
						{
							_list_rodgb.get(position).setEdith(false);
						} else {
							_list_rodgb.get(position).setEdith(true);
						}
					}
					// Redraws the rows, then recomputes this row's payValue and the footer totals.
					notifyDataSetChanged();
					calculateValue(position);
				}
			});
		}
	}

	/**
	 * 统一设置view控件点击事件
	 */
	private void setCheckViewListener(final ContactItemView tag,
			final int position) {
		// 点击删除按钮
		tag.item_returnorderdetails_img_delete
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Deletion happens only after the user confirms in the dialog; cancel does
						// nothing.
						ChooseDialog cd = new ChooseDialog(_context,
								"确定要删除该商品吗？");
						cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

							@Override
							public void onClickOK() {
								deleteData(position);
							}

							@Override
							public void onClickCancel() {
							}
						});
						cd.show();
					}
				});
		// 点击编辑框的事件
		tag.item_returnorderdetails_img_edith
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A fresh GoodsDataValue is built from the current row on each click, so
						// the dialog always starts from the latest values.
						GoodsDataValue value = reSetGoodsBean(_list_rodgb
								.get(position));
						edithGoodDto(value, position);
					}
				});
	}

	/**
	 * 改变价格
	 */
	private void changePrice(int type, boolean isChang, double picPrice,
			double disPrice, ContactItemView tag, int position) {
		// isChang true writes both prices; otherwise type 1 sets only the pack price, type 2 only
		// the bulk price, and any other type changes neither, though the row is still recomputed.
		if (isChang) {
			_list_rodgb.get(position).setBulkPrice(disPrice);
			_list_rodgb.get(position).setPackPrice(picPrice);
		} else { // 只改一个价格
			if (type == 1) {
				_list_rodgb.get(position).setPackPrice(picPrice);
			} else if (type == 2) {
				_list_rodgb.get(position).setBulkPrice(disPrice);
			}
		}
		notifyDataSetChanged();
		calculateValue(position);
	}

	/**
	 * 零装转件装转化
	 */
	private void bulkqtyTopackqty(ContactItemView tag, int position,
			double bulkqty) {
		// Folds bulk quantity into whole packs. For example, bulkqty 30, packunitqty 12 and
		// packQty 1 give 30/12 + 1 = 3.5, so packQty becomes 3 and bulkQty 30 % 12 = 6. Pack
		// quantity is capped at 9999, and the remainder is still the one from the division.
		double packunitqty = _list_rodgb.get(position).getPackUnitQty();
		if (packunitqty > 0) {
			if (bulkqty >= packunitqty) {
				double packqty = _list_rodgb.get(position).getPackQty();
				double turnedPackQty = bulkqty / packunitqty;// 转换的整装数量

				turnedPackQty += packqty;

				double d = bulkqty % packunitqty;
				if (turnedPackQty >= 9999) {
					_list_rodgb.get(position).setPackQty(9999);
					_list_rodgb.get(position).setBulkQty(d);
				} else {
					_list_rodgb.get(position).setPackQty((int) turnedPackQty);
					_list_rodgb.get(position).setBulkQty(d);
				}
			} else {
				// Below one full pack, or when packunitqty is 0 or less, the bulk quantity is
				// stored unchanged.
				_list_rodgb.get(position).setBulkQty(bulkqty);
			}
		} else {
			_list_rodgb.get(position).setBulkQty(bulkqty);
		}
		// Updates payValue and the totals but does not call notifyDataSetChanged itself.
		calculateValue(position);
	}

	/**
	 * 计算总金额
	 */
	private void calculateValue(int position) {
		double total = 0D;
		// The row total is pack quantity times pack price plus bulk price times bulk quantity,
		// combined through CalcUtil; it is rounded half up to two decimals before being stored as
		// payValue.
		total = CalcUtil.plus(
				CalcUtil.multiply(_list_rodgb.get(position).getPackQty(),
						_list_rodgb.get(position).getPackPrice()),
				CalcUtil.multiply(_list_rodgb.get(position).getBulkPrice(),
						_list_rodgb.get(position).getBulkQty()));
		_list_rodgb.get(position).setPayValue(
				FormatUtil.formatHalfUp(total, 2));
		// After the row changes, the footer totals are rebuilt from every row.
		statisticsData();
	}

	/**
	 * 统计总金额 商品种数
	 */
	private void statisticsData() {
		double payValue = 0.0d;
		int goodsNum = 0;
		if (_list_rodgb != null) {
			if (_list_rodgb.size() > 0) {
				// goodsNum counts rows, not units; a null or empty list leaves both totals at 0.
				for (ReturnOrderDetailsGoodsBean goodsBean : _list_rodgb) {
					payValue += goodsBean.getPayValue();
					goodsNum++;
				}
			}
		}
		text_payValue.setText("¥"
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(payValue, 2)));
		text_goodsNum.setText(String.valueOf(goodsNum));
	}

	/**
	 * 整合数据
	 * 
	 */
	private GoodsDataValue reSetGoodsBean(ReturnOrderDetailsGoodsBean bean) {
		GoodsDataValue value = null;
		if (bean != null) {
			value = new GoodsDataValue();
			value.setGoodsName(bean.getGoosName());
			value.setGoodsId(bean.getGoodsId());
			value.setBarCode(bean.getBarcode());
			value.setStatus(bean.getUpSale());
			// salePack, goodsType and orderDetails are fixed for every row, while the other fields
			// come from the bean; the raw prices are passed along with the current ones.
			value.setSalePack(1);
			value.setMinOrderQty(bean.getMinOrderQty());
			value.setSpec(bean.getSpce());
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
			value.setRawPackPrice(bean.getRawPackPrice());
			value.setRawBulkPrice(bean.getRawBulkPrice());
			value.setBatchId(bean.getBatchid());
			value.setOrderDetails(true);
			value.setGroupPackPrice(bean.getGropackprice());
			value.setGroupBulkPrice(bean.getGrobulkprice());
		}
		return value;
	}

	/**
	 * 删除数据
	 */
	private void deleteData(int position) {
		if (_list_rodgb != null) {
			if (_list_rodgb.size() > 0) {
				// The last remaining row cannot be deleted; a toast is shown for 2000 instead, so
				// an order always keeps at least one row.
				if (_list_rodgb.size() > 1) {
					_list_rodgb.remove(position);
					index_bulkPrice = -1;
					index_packPrice = -1;
					// notifyDataSetChanged rebinds the rows, so listeners pick up the shifted
					// positions, and then the totals are recomputed without the removed row.
					notifyDataSetChanged();
					statisticsData();
				} else {
					ToastShow.showToast(_context, "不能删除订单中所有商品!",
							2000);
				}
			}
		}
	}

	public List<ReturnOrderDetailsGoodsBean> getList() {
		return _list_rodgb;
	}

	/**
	 * Sums the stored payValue of every row without the final rounding statisticsData applies;
	 * returns 0 for a null or empty list.
	 */
	public double getPayValue() {
		double total = 0;
		if (_list_rodgb != null && _list_rodgb.size() > 0) {
			for (ReturnOrderDetailsGoodsBean goodsBean : _list_rodgb) {
				total += goodsBean.getPayValue();
			}
		}
		return total;
	}

	/**
	 * Holder for one row's views, filled from whichever layout was inflated; fields found only in
	 * the picture layout stay null in spare mode.
	 */
	class ContactItemView {
		public TextView text_goosName;
		public TextView item_returnorderdetails_tv_reason;
		public TextView item_returnorderdetails_barcode;
		public TextView item_returnorderdetails_tv_detils;
		public ImageView item_returnorderdetails_img_edith;
		public ImageView item_returnorderdetails_img_delete;
		public ImageView item_returnorderdetails_img_shelf;
		public ImageView item_returnorderdetails_img_edithorAddnew;
		public TextView text_spce;
		public TextView text_minorderqty;
		public LinearLayout reasonView;
		public LinearLayout item_returnorderdetails_linalayout_main;
		public ImageView img_goods_return; // 商品图片
		public ImageView amount_return; // 金额图片
		public ImageView reason_return; // 原因图片
		public ImageView goods_detils; // 商品详情
		public ImageView no_store_pic; // 商品是否有库存
		public ImageView image_notes; // 提示图片
		public LinearLayout giftView;
		public TextView giftText; // 赠品数量
		public LinearLayout price_layout;
		public TextView mPackUnitQty;
		public TextView mBatchid;
	}

	private NumInputDialog numInputDialog;
}
