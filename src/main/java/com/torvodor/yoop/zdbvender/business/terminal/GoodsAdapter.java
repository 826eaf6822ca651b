/*
 * An Android list adapter that draws one row per goods entry of a terminal business list. Each row
 * shows the item's image, name, spec, pack and bulk prices, amount receivable, barcode and vehicle
 * stock, plus one section for each operation whose quantities or amount are non-zero. getView
 * inflates a row once, choosing a text-mode or image-mode block from the "is_spare" preference,
 * and caches its child views in a ContactItemView tag. setGoodsOperationView then binds the data.
 * The list is held by reference: setFristData swaps it and setData appends to it, and both trigger
 * a redraw. Tapping a row's details icon opens GoodsDetailsActivity with the store id given at
 * construction.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private Context _context;
	/**
	 * Held by reference, not copied, so appends made by setData land in the caller's list object.
	 * A null list is shown as zero rows by getCount.
	 */
	private List<GoodsBean> _list_gb;
	/**
	 * Only used to fill the store id of the detail parameters built in gotoGoodsDetails.
	 */
	private long storeEid;

	public GoodsAdapter(Context context, List<GoodsBean> list_gb,long storeEid) {
		this._context = context;
		this._list_gb = list_gb;
		this.storeEid = storeEid;
	}

	public int getCount() {
		// A null list counts as an empty list, so the ListView simply shows no rows.
		return _list_gb != null ? _list_gb.size() : 0;
	}

	public Object getItem(int position) {
		return _list_gb.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id, so ids follow list order and shift when items are
		// inserted ahead of a row.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Read on every bind with a default of true. It picks the layout block only when a row is
		// first inflated, so a recycled row keeps the block it was built with. The stock text's
		// bracket style, however, always follows the current value.
		boolean is_spare = SharedPreUtil.getPreferBool("is_spare",true);
		ContactItemView tag;
		if (convertView == null) {
			// The inflation uses no parent, so the root's layout params come from the ListView
			// when the row is attached.
			convertView = LayoutInflater.from(_context).inflate(
					R.layout.cx_item_terminalbusiness_goods, null);
			tag = new ContactItemView();
			if (is_spare) {
				// The mode block is inserted at child index 1 of the root LinearLayout. Several
				// ids looked up below may live in this block, so the insert must happen before the
				// findViewById calls.
				RelativeLayout rl_imgmode = (RelativeLayout) LayoutInflater.from(_context).inflate(R.layout.textmode_cx_carsale_good_item,null);
				((LinearLayout) convertView).addView(rl_imgmode,1);
			}else{
				RelativeLayout rl_imgmode = (RelativeLayout) LayoutInflater.from(_context).inflate(R.layout.imgmode_cx_carsale_good_item,null);
				((LinearLayout) convertView).addView(rl_imgmode,1);
			}
			tag.image_goods = (CustomView) convertView.findViewById(R.id.terminalbusiness_goods_image);
			tag.image_prom = (ImageView) convertView.findViewById(R.id.terminalbusiness_goods_prom_logo);
			tag.text_goodsname = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_name);
			tag.text_spec = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_spec);
			tag.text_packprice = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_packprice);
			tag.text_bulkprice = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_bulkprice);
			tag.text_payvalue = (TextView) convertView.findViewById(R.id.terminalbusiness_goods_payvalue);
			tag.img_goto_gooddetails = (ImageView) convertView.findViewById(R.id.img_goto_gooddetails);
			tag.tv_barcode = (TextView) convertView.findViewById(R.id.tv_barcode);
			tag.tv_carstock_cum = (TextView) convertView.findViewById(R.id.tv_carstock_cum);
			tag.img_onshelf = (ImageView) convertView.findViewById(R.id.img_onshelf);

			tag.rell_sales = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_sales);
			tag.text_sales = (TextView) convertView.findViewById(R.id.sales_text);

			tag.rell_return = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_return);
			tag.text_return = (TextView) convertView.findViewById(R.id.return_text);
			tag.mRetImage = (TextView) convertView.findViewById(R.id.return_image);

			tag.rell_reserve = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_reserve);
			tag.text_reserve = (TextView) convertView.findViewById(R.id.reserve_text);

			tag.rell_swapin = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_swapin);
			tag.text_swapin = (TextView) convertView.findViewById(R.id.swapin_text);

			tag.rell_swapout = (RelativeLayout) convertView
					.findViewById(R.id.terminalbusiness_goods_rellayout_swapout);
			tag.text_swapout = (TextView) convertView.findViewById(R.id.swapout_text);

			tag.rell_give = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_give);
			tag.text_give = (TextView) convertView.findViewById(R.id.give_text);
			tag.tv_givetype = (TextView) convertView.findViewById(R.id.give_type);

			tag.rell_owe = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_owe);
			tag.text_owe = (TextView) convertView.findViewById(R.id.owe_text);

			tag.rell_economize = (RelativeLayout) convertView
					.findViewById(R.id.terminalbusiness_goods_rellayout_economize);
			tag.text_economize = (TextView) convertView.findViewById(R.id.economize_text);

			tag.rell_gift = (RelativeLayout) convertView.findViewById(R.id.terminalbusiness_goods_rellayout_gift);
			tag.text_gift = (TextView) convertView.findViewById(R.id.gift_text);
			
			tag.ll_good_price = (LinearLayout) convertView.findViewById(R.id.ll_good_price);
			tag.ll_good_amount = (LinearLayout) convertView.findViewById(R.id.ll_good_amount);
			tag.tv_amount_ahead = (TextView) convertView.findViewById(R.id.tv_amount_ahead);

			tag.mRetReasonWrap = (LinearLayout) convertView.findViewById(R.id.ll_cx_goodslist_retreason_wrap);
			tag.mRetReason = (TextView) convertView.findViewById(R.id.tv_cx_goodslist_retreason);
			
			// Storing the holder lets recycled rows skip all the lookups above and go straight to
			// binding.
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}

		// A null entry leaves a recycled row showing whatever item it last displayed, because
		// nothing below is reset.
		final GoodsBean gb = _list_gb.get(position);
		if (gb != null) {
			String picUrl = FileServiceUtil.getImgUrl(gb.getPicUrl(), null, 0);
			DisplayImageUtils.display(picUrl, tag.image_goods, -1);
			tag.text_goodsname.setText(gb.getGoodsName());
			tag.text_spec.setText("规格：" + gb.getSpec());
			tag.text_packprice.setText("¥" + FormatUtil.formatNum(gb.getPackPrice()) + "/"
					+ gb.getPackUnit());
			tag.text_bulkprice.setText("¥" + FormatUtil.formatNum(gb.getBulkPrice(), "###.####")
					+ "/" + gb.getBulkUnit());
			tag.tv_amount_ahead.setText("应收：");
			// The pay value is rounded half-up to two decimals before sum formatting. For example,
			// 12.345 becomes 12.35.
			tag.text_payvalue.setText("¥"
					+ FormatUtil.formatSum(FormatUtil.formatHalfUp(gb.getPayValue(), 2)));
			tag.tv_barcode.setText("条码："+gb.getBarCode());
			// Stock text has three cases: packs only, bulk only, or otherwise both. The last case
			// also catches both quantities being zero, which prints a zero pack count and the
			// formatted zero bulk count. In image mode (is_spare false) the same text is wrapped
			// in parentheses, e.g. packQty 3, bulkQty 0 gives "(车仓：3" + pack unit + ")".
			if (gb.getPackQty() != 0 && gb.getBulkQty() == 0) {
				if (is_spare) {
					tag.tv_carstock_cum.setText("车仓："+gb.getPackQty() + gb.getPackUnit());
				}else{
					tag.tv_carstock_cum.setText("(车仓："+gb.getPackQty() + gb.getPackUnit()+")");
				}
			} else if (gb.getPackQty() == 0 && gb.getBulkQty() != 0) {
				if (is_spare) {
					tag.tv_carstock_cum.setText("车仓："+FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit());
				}else{
					tag.tv_carstock_cum.setText("(车仓："+FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit()+")");
				}
				
			} else {
				if (is_spare) {
					tag.tv_carstock_cum.setText("车仓：" + gb.getPackQty() + gb.getPackUnit()
							+ FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit());
				}else{
					tag.tv_carstock_cum.setText("(车仓：" + gb.getPackQty() + gb.getPackUnit()
							+ FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit()+")");
				}
			}

			// 促销信息标志
			if (gb.getList_pb() != null && gb.getList_pb().size() > 0) {
				// The promotion badge appears only when the item carries at least one promotion
				// entry.
				tag.image_prom.setVisibility(View.VISIBLE);
			} else {
				tag.image_prom.setVisibility(View.GONE);
			}

			setGoodsOperationView(gb,tag);
		}
		return convertView;
	}

	/**
	 * Builds the detail parameters from the item's goods id, a fixed from-id of 2, promotion
	 * display switched on, and this adapter's store id.
	 */
	private void gotoGoodsDetails(GoodsBean goodsBean) {
		Intent intent = new Intent(_context, GoodsDetailsActivity.class);
		GoodDetailsPara gdp = new GoodDetailsPara();
		gdp.setGoodsId(goodsBean.getGoodsId());
		gdp.setFromId(2);
		gdp.setShowProm(true);
		gdp.setStoreEid(storeEid);
		// The receiving activity must read the parameters under this same extra key.
		intent.putExtra("key_gooddetailsvalue", gdp);
		// No new-task flag is set, so the context passed to the constructor has to be an Activity
		// context.
		_context.startActivity(intent);
	}

	/**
	 * Each operation section is hidden when its quantities are both zero and shown otherwise. Both
	 * branches always set visibility and text, because the holder belongs to a recycled row that
	 * may still show another item's values. The flag records whether any section became visible.
	 */
	private void setGoodsOperationView(final GoodsBean gb,ContactItemView tag) {

		boolean flag = false;
		// 销售
		if (gb.getSbulkQty() == 0 && gb.getSpackQty() == 0) {
			tag.rell_sales.setVisibility(View.GONE);
		} else {
			tag.rell_sales.setVisibility(View.VISIBLE);
			// The total is bulk price × bulk quantity plus pack price × pack quantity, computed
			// through CalcUtil. Example: pack 24 × 2 plus bulk 1.5 × 3 gives 48 + 4.5 = 52.5,
			// which is then rounded half-up to two decimals for display.
			double total = CalcUtil.plus(CalcUtil.multiply(gb.getSbulkPrice(), gb.getSbulkQty()),
					CalcUtil.multiply(gb.getSpackPrice(), gb.getSpackQty()));
			// The sales text lists only the non-zero parts as price*quantity+unit terms joined by
			// "+", then "=¥" and the total.
			if (gb.getSbulkQty() != 0 && gb.getSpackQty() != 0) {
				tag.text_sales.setText(FormatUtil.formatNum(gb.getSpackPrice()) + "*"
						+ gb.getSpackQty() + gb.getPackUnit() + "+"
						+ FormatUtil.formatNum(gb.getSbulkPrice(), "####.####") + "*"
						+ FormatUtil.formatNum(gb.getSbulkQty(), "####.####") + gb.getBulkUnit()
						+ "=¥" 
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getSbulkQty() != 0 && gb.getSpackQty() == 0) {
				tag.text_sales.setText(FormatUtil.formatNum(gb.getSbulkPrice(),
						"####.####")
						+ "*"
						+ FormatUtil.formatNum(gb.getSbulkQty(), "####.####") + gb.getBulkUnit()
						+ "=¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getSbulkQty() == 0 && gb.getSpackQty() != 0) {
				tag.text_sales.setText(FormatUtil.formatNum(gb.getSpackPrice()) + "*"
						+ gb.getSpackQty() + gb.getPackUnit() + "="
						+ "¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			}
			flag = true;
		}

		// 退货
		if (gb.getRbulkQty() == 0 && gb.getRpackQty() == 0) {
			tag.rell_return.setVisibility(View.GONE);
		} else {
			tag.rell_return.setVisibility(View.VISIBLE);
			// A return whose pack and bulk prices add up to zero is labelled as a gift. Its amount
			// is then shown without the leading minus sign that ordinary returns get.
			boolean isGift = gb.getRpackPrice() + gb.getRbulkPrice() == 0;
			if (isGift) {
				tag.mRetImage.setText("赠送");
			} else {
				tag.mRetImage.setText("退货");
			}
			// Same formula as the sales total. Example: 2 packs at 10 with no bulk gives 20, shown
			// after "¥-" for a priced return.
			double total = CalcUtil.plus(CalcUtil.multiply(gb.getRbulkPrice(), gb.getRbulkQty()),
					CalcUtil.multiply(gb.getRpackPrice(), gb.getRpackQty()));
			if (gb.getRbulkQty() != 0 && gb.getRpackQty() != 0) {
				tag.text_return.setText(FormatUtil.formatNum(gb.getRpackPrice()) + "*"
						+ gb.getRpackQty() + gb.getPackUnit() + "+"
						+ FormatUtil.formatNum(gb.getRbulkPrice(), "####.####") + "*"
						+ FormatUtil.formatNum(gb.getRbulkQty(), "####.####") + gb.getBulkUnit()
						+ "=" + "¥" + (isGift ? "" : "-")
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getRbulkQty() != 0 && gb.getRpackQty() == 0) {
				tag.text_return.setText(FormatUtil.formatNum(gb.getRbulkPrice(), "####.####") + "*"
						+ FormatUtil.formatNum(gb.getRbulkQty(), "####.####") + gb.getBulkUnit()
						+ "=" + "¥" + (isGift ? "" : "-")
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getRbulkQty() == 0 && gb.getRpackQty() != 0) {
				tag.text_return.setText(FormatUtil.formatNum(gb.getRpackPrice()) + "*"
						+ gb.getRpackQty() + gb.getPackUnit() + "=" 
						+ "¥" + (isGift ? "" : "-")
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			}
			flag = true;
		}
		// 预定
		if (gb.getOpackQty() == 0 && gb.getObulkQty() == 0) {
			tag.rell_reserve.setVisibility(View.GONE);
		} else {
			tag.rell_reserve.setVisibility(View.VISIBLE);
			// Reservation, swap-in, swap-out, give and owe sections show quantities only, with no
			// price. The pack count is printed raw and the bulk count is formatted to up to four
			// decimals.
			if (gb.getOpackQty() != 0 && gb.getObulkQty() != 0) {
				tag.text_reserve.setText(gb.getOpackQty() + gb.getPackUnit()
						+ FormatUtil.formatNum(gb.getObulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getOpackQty() != 0 && gb.getObulkQty() == 0) {
				tag.text_reserve.setText(gb.getOpackQty() + gb.getPackUnit());
			} else if (gb.getOpackQty() == 0 && gb.getObulkQty() != 0) {
				tag.text_reserve.setText(FormatUtil.formatNum(gb.getObulkQty(), "####.####")
						+ gb.getBulkUnit());
			}
			flag = true;
		}

		// 换入
		if (gb.getIpackQty() == 0 && gb.getIbulkQty() == 0) {
			tag.rell_swapin.setVisibility(View.GONE);
		} else {
			// Follows the same pack-only, bulk-only or both pattern as the reservation section
			// above.
			tag.rell_swapin.setVisibility(View.VISIBLE);
			if (gb.getIpackQty() != 0 && gb.getIbulkQty() != 0) {
				tag.text_swapin.setText(gb.getIpackQty() + gb.getPackUnit()
						+ FormatUtil.formatNum(gb.getIbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getIpackQty() != 0 && gb.getIbulkQty() == 0) {
				tag.text_swapin.setText(gb.getIpackQty() + gb.getPackUnit());
			} else if (gb.getIpackQty() == 0 && gb.getIbulkQty() != 0) {
				tag.text_swapin.setText(FormatUtil.formatNum(gb.getIbulkQty(), "####.####")
						+ gb.getBulkUnit());
			}
			flag = true;
		}

		// 换出
		if (gb.getCpackQty() == 0 && gb.getCbulkQty() == 0) {
			tag.rell_swapout.setVisibility(View.GONE);
		} else {
			// Follows the same quantity-only pattern, using the item's C-prefixed pack and bulk
			// quantities.
			tag.rell_swapout.setVisibility(View.VISIBLE);
			if (gb.getCpackQty() != 0 && gb.getCbulkQty() != 0) {
				tag.text_swapout.setText(gb.getCpackQty() + gb.getPackUnit()
						+ FormatUtil.formatNum(gb.getCbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getCpackQty() != 0 && gb.getCbulkQty() == 0) {
				tag.text_swapout.setText(gb.getCpackQty() + gb.getPackUnit());
			} else if (gb.getCpackQty() == 0 && gb.getCbulkQty() != 0) {
				tag.text_swapout.setText(FormatUtil.formatNum(gb.getCbulkQty(), "####.####")
						+ gb.getBulkUnit());
			}
			flag = true;
		}

		// 赠送
		if (gb.getGpackQty() == 0 && gb.getGbulkQty() == 0) {
			tag.rell_give.setVisibility(View.GONE);
		} else {
			tag.rell_give.setVisibility(View.VISIBLE);
			if (gb.getGpackQty() != 0 && gb.getGbulkQty() != 0) {
				tag.text_give.setText(gb.getGpackQty() + gb.getPackUnit()
						+ FormatUtil.formatNum(gb.getGbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getGpackQty() != 0 && gb.getGbulkQty() == 0) {
				tag.text_give.setText(gb.getGpackQty() + gb.getPackUnit());
			} else if (gb.getGpackQty() == 0 && gb.getGbulkQty() != 0) {
				tag.text_give.setText(FormatUtil.formatNum(gb.getGbulkQty(), "####.####")
						+ gb.getBulkUnit());
			}

			// The charge name is appended in parentheses when present. It is cleared to an empty
			// string otherwise, so a recycled row does not keep the previous item's name.
			if (gb.getGiftchargename() != null && gb.getGiftchargename().length() > 0) {
				tag.tv_givetype.setText("("+gb.getGiftchargename()+")");
			}else {
				tag.tv_givetype.setText("");
			}

			flag = true;
		}

		// 欠货
		if (gb.getDpackQty() == 0 && gb.getDbulkQty() == 0) {
			tag.rell_owe.setVisibility(View.GONE);
		} else {
			// Follows the same quantity-only pattern, using the item's D-prefixed pack and bulk
			// quantities.
			tag.rell_owe.setVisibility(View.VISIBLE);
			if (gb.getDpackQty() != 0 && gb.getDbulkQty() != 0) {
				tag.text_owe.setText(gb.getDpackQty() + gb.getPackUnit()
						+ FormatUtil.formatNum(gb.getDbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getDpackQty() != 0 && gb.getDbulkQty() == 0) {
				tag.text_owe.setText(gb.getDpackQty() + gb.getPackUnit());
			} else if (gb.getDpackQty() == 0 && gb.getDbulkQty() != 0) {
				tag.text_owe.setText(FormatUtil.formatNum(gb.getDbulkQty(), "####.####")
						+ gb.getBulkUnit());
			}
			flag = true;
		}

		// 优惠金额
		if (gb.getDisAmount() == 0) {
			// 无优惠金额
			tag.rell_economize.setVisibility(View.GONE);
		} else {
			tag.rell_economize.setVisibility(View.VISIBLE);
			// Unlike the sales and return totals, the discount is not rounded half-up first. It
			// goes straight through formatNum.
			tag.text_economize.setText("¥" + FormatUtil.formatNum(gb.getDisAmount()));
			flag = true;
		}
		// 赠品文本
		if (gb.getGift() == null || "".equals(gb.getGift())) {
			// Both null and the empty string count as "no gift text".
			tag.rell_gift.setVisibility(View.GONE);
		} else {
			tag.rell_gift.setVisibility(View.VISIBLE);
			tag.text_gift.setText(gb.getGift());
			flag = true;
		}

		// 无操作时，显示单实价
		if(flag){
			// Any visible section replaces the unit-price block with the amount block. The
			// return-reason row below is handled independently and does not affect this choice.
			tag.ll_good_price.setVisibility(View.GONE);
			tag.ll_good_amount.setVisibility(View.VISIBLE);
		}else {
			tag.ll_good_price.setVisibility(View.VISIBLE);
			tag.ll_good_amount.setVisibility(View.GONE);
		}

		//退货原因
		if (gb.getReasonText() != null && gb.getReasonText().length()>0){
			//显示退货原因
			tag.mRetReasonWrap.setVisibility(View.VISIBLE);
			// The reason is shown whenever the item carries non-empty reason text, even when the
			// return section itself is hidden.
			tag.mRetReason.setText(gb.getReasonText());
		}else {
			tag.mRetReasonWrap.setVisibility(View.GONE);
		}

		// 点击图标跳转至商品详情界面
		tag.img_goto_gooddetails.setOnClickListener(new View.OnClickListener() {

			// The listener is replaced on every bind and captures this call's item, so a recycled
			// row opens the goods it currently shows.
			public void onClick(View v) {
				gotoGoodsDetails(gb);
			}
		});
		
	}

	/**
	 * 设置上架/下架图片
	 */
	private void setShelvesStadu(int status, ImageView imgShelve) {
		// Status 0 and 2 show two different shelf drawables, and 1 hides the image. Any other
		// value leaves the view as it was.
		switch (status) {
		case 0:
			imgShelve.setVisibility(View.VISIBLE);
			imgShelve.setImageResource(R.drawable.lable_shelves);
			break;

		case 1:
			imgShelve.setVisibility(View.GONE);
			break;

		case 2:
			imgShelve.setVisibility(View.VISIBLE);
			imgShelve.setImageResource(R.drawable.label_off_shelve);
			break;
		}
	}

	public void setFristData(List<GoodsBean> list_gb) {
		// Replaces the held list outright, including with null. Later setData calls append into
		// this new list.
		_list_gb = list_gb;
		notifyDataSetChanged();
	}

	public void setData(List<GoodsBean> list_gb) {
		// Appends into the held list, which must be non-null. Because the list is shared by
		// reference, the caller's list grows as well.
		_list_gb.addAll(list_gb);
		notifyDataSetChanged();
	}

	/**
	 * View holder attached to each row as its tag, so binding can skip repeated findViewById
	 * lookups.
	 */
	class ContactItemView {
		CustomView image_goods;
		ImageView image_prom;
		TextView text_goodsname;
		TextView text_spec;
		TextView text_packprice;
		TextView text_bulkprice;
		TextView text_payvalue;
		ImageView img_goto_gooddetails;
		TextView tv_barcode;
		TextView tv_carstock_cum;
		ImageView img_onshelf;

		RelativeLayout rell_sales;
		TextView text_sales;
		RelativeLayout rell_return;
		TextView text_return;
		/**
		 * Despite its type, this holds the text label ("赠送" or "退货") that setGoodsOperationView
		 * sets for the return section.
		 */
		TextView mRetImage;
		RelativeLayout rell_reserve;
		TextView text_reserve;
		RelativeLayout rell_swapin;
		TextView text_swapin;
		RelativeLayout rell_swapout;
		TextView text_swapout;
		RelativeLayout rell_give;
		TextView text_give;
		TextView tv_givetype;
		RelativeLayout rell_owe;
		TextView text_owe;
		RelativeLayout rell_economize;
		TextView text_economize;
		RelativeLayout rell_gift;
		TextView text_gift;
		
		LinearLayout ll_good_price;
		LinearLayout ll_good_amount;
		TextView tv_amount_ahead;

		LinearLayout mRetReasonWrap;
		TextView mRetReason;
	}
}
