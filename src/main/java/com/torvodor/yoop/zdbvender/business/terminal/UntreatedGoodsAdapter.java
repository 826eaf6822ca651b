/*
 * Binds a caller-supplied list of GoodsBean items to list rows. Each row shows the car-stock
 * quantity, the amount due and one line for each operation amount that is nonzero, such as sales,
 * returns, reservations, transfers in and out, giveaways, owed goods, discount and gift. Tapping a
 * row or its modify button opens GoodsOperationActivity for a result, and a separate icon opens
 * the goods details screen. Deleting asks for confirmation, calls TerminalService through
 * Retrofit, and removes the item locally only after the server reports success. The list is held
 * by reference, so checkbox changes and deletions change the caller's list, and each change passes
 * the whole list to BusinessCollectInterface.count.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.DeleteUntreatedGoodsRequest;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ConfirmDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over a mutable list of GoodsBean. Row state such as selection is written back into the
 * beans, not kept in the views.
 */
public class UntreatedGoodsAdapter extends BaseAdapter {
	private Activity _activity;
	/**
	 * Same list object the constructor or setFristData received, so edits here are visible to
	 * whoever else holds it.
	 */
	private List<GoodsBean> _list_gb = null;
	/**
	 * Store id sent with the details parameters and the delete request. The -1 initial value is
	 * always replaced by the constructor argument.
	 */
	private long _storeId=-1;
	/**
	 * Notified with the full list after a selection change or a successful delete.
	 */
	private BusinessCollectInterface businessCollectInterface;
	public UntreatedGoodsAdapter(Activity activity,long storeId,List<GoodsBean> list_gb,BusinessCollectInterface businessCollectInterface) {
		this._activity=activity;
		this._list_gb = list_gb;
		this._storeId=storeId;
		this.businessCollectInterface=businessCollectInterface;
	}
	@Override
	public int getCount() {
		// Assumes a non-null list.
		return _list_gb.size();
	}

	@Override
	public Object getItem(int position) {
		return _list_gb.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids shift when an item is deleted.
		return position;
	}

	/**
	 * Reuses the holder kept in the view's tag when a recycled view is passed in. It then fills
	 * every widget from the bean and reattaches all listeners, because a recycled row still
	 * carries the previous item's values and listeners.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ContactItemView toggle;
		if (convertView == null) {
			// Inflated without a parent, so layout params from the root of the row layout are not
			// applied against the list.
			convertView = LayoutInflater.from(_activity).inflate(R.layout.cx_item_terminal_unteatedgoods, null);
			toggle = new ContactItemView();
			toggle.image_goods = (CustomView) convertView.findViewById(R.id.item_untreatedgoods_image);
			toggle.rl_good_picture = (RelativeLayout) convertView.findViewById(R.id.rl_good_picture);
			toggle.tv_carstock_qty = (TextView) convertView.findViewById(R.id.tv_carstock_qty);
			toggle.image_prom = (ImageView) convertView.findViewById(R.id.item_untreatedgoods_prom_logo);
			toggle.image_delete = (ImageView) convertView.findViewById(R.id.item_untreatedgoods_image_delete);
			toggle.img_goto_gooddetails = (ImageView) convertView.findViewById(R.id.img_goto_gooddetails);
			// Bound to the same view id as select below; only select is read or given listeners.
			toggle.checkbox_select = (CheckBox) convertView.findViewById(R.id.item_untreatedgoods_checkbox);
			toggle.imagebutton_modify = (ImageButton) convertView.findViewById(R.id.sales_imagebutton_modify);
			toggle.img_modified = (ImageView) convertView.findViewById(R.id.img_modified);
			toggle.select = (CheckBox) convertView.findViewById(R.id.item_untreatedgoods_checkbox);
			toggle.text_goodsname = (TextView) convertView.findViewById(R.id.item_untreatedgoods_name);
			// 规格
			toggle.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
			// 条码
			toggle.tv_barcode = (TextView) convertView.findViewById(R.id.tv_barcode);
			toggle.tv_payvalue_title = (TextView) convertView.findViewById(R.id.tv_payvalue_title);
			toggle.text_payvalue = (TextView) convertView.findViewById(R.id.item_untreatedgoods_payvalue);
			toggle.rell_sales = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_sales);
			toggle.text_sales = (TextView) convertView.findViewById(R.id.sales_text);
			toggle.rell_return = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_return);
			toggle.text_return = (TextView) convertView.findViewById(R.id.return_text);
			toggle.rell_reserve = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_reserve);
			toggle.text_reserve = (TextView) convertView.findViewById(R.id.reserve_text);
			toggle.rell_swapin = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_swapin);
			toggle.text_swapin = (TextView) convertView.findViewById(R.id.swapin_text);
			toggle.rell_swapout = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_swapout);
			toggle.text_swapout = (TextView) convertView.findViewById(R.id.swapout_text);
			toggle.rell_give = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_give);
			toggle.text_give = (TextView) convertView.findViewById(R.id.give_text);
			toggle.rell_owe = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_owe);
			toggle.text_owe = (TextView) convertView.findViewById(R.id.owe_text);
			toggle.rell_economize = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_economize);
			toggle.text_economize = (TextView) convertView.findViewById(R.id.economize_text);
			toggle.rell_gift = (RelativeLayout) convertView.findViewById(R.id.item_untreatedgoods_rellayout_gift);
			toggle.text_gift = (TextView) convertView.findViewById(R.id.gift_text);
			// The position is stored on the checkbox so its listener can look up the row's current
			// item.
			toggle.select.setTag(position);
			convertView.setTag(toggle);
		} else {
			toggle = (ContactItemView) convertView.getTag();
			// Refreshed on reuse, so any listener still attached to this checkbox reads the
			// position of the item now shown.
			toggle.select.setTag(position);
		}
		final GoodsBean gb = _list_gb.get(position);
		if (gb != null) {

			// Computed even when the picture area is hidden.
			String picUrl = FileServiceUtil.getImgUrl(gb.getPicUrl(), null, 0);
			// Preference defaulting to true. When true, the picture is hidden and the stock text
			// has no parentheses; when false, the image loads and the text is wrapped in
			// parentheses.
			boolean is_spare=SharedPreUtil.getPreferBool("is_spare", true);
			if (is_spare) {
				toggle.rl_good_picture.setVisibility(View.GONE);
			} else {
				toggle.rl_good_picture.setVisibility(View.VISIBLE);
				DisplayImageUtils.display(picUrl, toggle.image_goods, -1);
			}
			// Shows only the pack part when there is no bulk quantity. For example, 2 packs of
			// unit 箱 and 0 bulk gives "车仓：2箱".
			if (gb.getPackQty() != 0 && gb.getBulkQty() == 0) {
				if (is_spare) {
					toggle.tv_carstock_qty.setText("车仓：" + gb.getPackQty() + gb.getPackUnit());
				} else {
					toggle.tv_carstock_qty.setText("(车仓：" + gb.getPackQty() + gb.getPackUnit() + ")");
				}
			} else if (gb.getPackQty() == 0 && gb.getBulkQty() != 0) {
				if (is_spare) {
					toggle.tv_carstock_qty.setText("车仓：" + FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit());
				} else {
					toggle.tv_carstock_qty.setText("(车仓：" + FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit() + ")");
				}
			} else {
				// Also reached when both quantities are zero, so both the pack and bulk parts are
				// printed then.
				if (is_spare) {
					toggle.tv_carstock_qty.setText("车仓：" + gb.getPackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit());
				} else {
					toggle.tv_carstock_qty.setText("(车仓：" + gb.getPackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getBulkQty()) + gb.getBulkUnit() + ")");
				}

			}
			toggle.text_goodsname.setText(gb.getGoodsName());
			// 规格
			toggle.tv_spec.setText("规格 :" + gb.getSpec());
			// 条码
			toggle.tv_barcode.setText("条码：" + gb.getBarCode());
			toggle.tv_payvalue_title.setText("应收：");
			// Amount due is rounded half-up to 2 decimals before formatSum formats it.
			toggle.text_payvalue.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(gb.getPayValue(), 2)));
			
			// Runs while the previous listener may still be attached. Because the tag was already
			// updated, that listener writes the same value back to the current item and triggers a
			// recount.
			toggle.select.setChecked(gb.isSelect());

			// The promotion badge appears only when the bean carries at least one entry in its
			// promotion list.
			if (gb.getList_pb() != null && gb.getList_pb().size() > 0) {
				toggle.image_prom.setVisibility(View.VISIBLE);
			} else {
				toggle.image_prom.setVisibility(View.GONE);
			}

			if (gb.isModified()) {
				toggle.img_modified.setVisibility(View.VISIBLE);
			} else {
				toggle.img_modified.setVisibility(View.GONE);
			}

			setGoodsOperationView(gb, toggle);

			// Same target and request code 1 as gotoEdit, so the modify button and a tap on the
			// row behave the same.
			toggle.imagebutton_modify.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(_activity, GoodsOperationActivity.class);
					intent.putExtra("goodsdata", gb);
					_activity.startActivityForResult(intent, 1);
				}
			});

			// 跳转至编辑页
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoEdit(gb);
				}
			});

			// The delete icon opens a confirmation dialog, and the server call starts only if the
			// dialog reports a confirmed choice.
			toggle.image_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ConfirmDialog cd = new ConfirmDialog(_activity, "删除后,预定和欠货的数量\r\n清空,您是否要继续?");
					cd.setOnClickChooseLister(new ConfirmDialog.OnClickChoose() {

						@Override
						public void onClickOK(boolean ischeck) {

							if (ischeck) {
								deleteData(gb);
							}
						}
					});
					cd.show();
				}
			});
			// Replaced on every bind so the checkbox always writes to the bean at its tagged
			// position, then recounts.
			toggle.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Reads the tag instead of the captured position so a recycled view updates
					// the item it currently displays.
					int position = (Integer) toggle.select.getTag();
					_list_gb.get(position).setSelect(isChecked);
					businessCollectInterface.count(_list_gb);
				}
			});

			// 查看详情按钮
			toggle.img_goto_gooddetails.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoGoodsDetails(gb);
				}
			});
		}
		return convertView;
	}
	/**
	 * 跳转至产品详情
	 * @param goodsBean
	 */
	private void gotoGoodsDetails(GoodsBean goodsBean) {

		// Builds the details parameters from the goods id, this adapter's store id, promotions
		// shown and a fixed source id of 2.
		Intent intent = new Intent(_activity, GoodsDetailsActivity.class);
		GoodDetailsPara gdp = new GoodDetailsPara();
		gdp.setGoodsId(goodsBean.getGoodsId());
		gdp.setFromId(2);
		gdp.setShowProm(true);
		gdp.setStoreEid(_storeId);
		intent.putExtra("key_gooddetailsvalue", gdp);
		_activity.startActivity(intent);

	}

	/**
	 * Passes the bean itself as an extra, so GoodsBean must be serializable or parcelable for the
	 * intent. Request code 1 is returned to the hosting activity.
	 */
	private void gotoEdit(GoodsBean gb) {
		Intent intent = new Intent(_activity, GoodsOperationActivity.class);
		intent.putExtra("goodsdata", gb);
		_activity.startActivityForResult(intent, 1);
	}

	/**
	 * Shows or hides one row for each operation group, depending on whether that group has any
	 * nonzero quantity or amount. Each visible row is filled with a summary, so a recycled view
	 * never keeps a group from another item.
	 */
	private void setGoodsOperationView(GoodsBean gb, ContactItemView holder) {
		// 销量操作
		if (gb.getSbulkQty() == 0 && gb.getSpackQty() == 0) {
			holder.rell_sales.setVisibility(View.GONE);
		} else {
			holder.rell_sales.setVisibility(View.VISIBLE);
			// Sales total is bulk price × bulk quantity plus pack price × pack quantity. For
			// example, 10×2 packs plus 1.5×3 bulk gives 24.5, which is then rounded half-up to 2
			// places.
			double total = CalcUtil.plus(CalcUtil.multiply(gb.getSbulkPrice(), gb.getSbulkQty()), CalcUtil.multiply(gb.getSpackPrice(), (double) gb.getSpackQty()));
			// Picks the text form from the nonzero parts: pack term + bulk term, bulk term only,
			// or pack term only, always followed by "=¥" and the total.
			if (gb.getSbulkQty() != 0 && gb.getSpackQty() != 0) {
				holder.text_sales.setText(FormatUtil.formatNum(gb.getSpackPrice()) + "*" + gb.getSpackQty() + gb.getPackUnit() + "+" + FormatUtil.formatNum(gb.getSbulkPrice()) + "*"
						+ FormatUtil.formatNum(gb.getSbulkQty(), "####.####") + gb.getBulkUnit() + "=" + "¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getSbulkQty() != 0 && gb.getSpackQty() == 0) {
				holder.text_sales.setText(FormatUtil.formatNum(gb.getSbulkPrice()) + "*" + FormatUtil.formatNum(gb.getSbulkQty(), "####.####") + gb.getBulkUnit() + "="
						+ "¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getSbulkQty() == 0 && gb.getSpackQty() != 0) {
				holder.text_sales.setText(FormatUtil.formatNum(gb.getSpackPrice()) + "*" + gb.getSpackQty() + gb.getPackUnit() + "=" + "¥"
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			}
		}
		// 退货操作
		if (gb.getRbulkQty() == 0 && gb.getRpackQty() == 0) {
			holder.rell_return.setVisibility(View.GONE);
		} else {
			holder.rell_return.setVisibility(View.VISIBLE);
			// Same arithmetic as sales, but the displayed total gets a minus sign after "¥"
			// because returns reduce the amount.
			double total = CalcUtil.plus(CalcUtil.multiply(gb.getRbulkPrice(), gb.getRbulkQty()), CalcUtil.multiply(gb.getRpackPrice(), (double) gb.getRpackQty()));
			if (gb.getRbulkQty() != 0 && gb.getRpackQty() != 0) {
				holder.text_return.setText(FormatUtil.formatNum(gb.getRpackPrice()) + "*" + gb.getRpackQty() + gb.getPackUnit() + "+" + FormatUtil.formatNum(gb.getRbulkPrice()) + "*"
						+ FormatUtil.formatNum(gb.getRbulkQty(), "####.####") + gb.getBulkUnit() + "=" + "¥" + "-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getRbulkQty() != 0 && gb.getRpackQty() == 0) {
				holder.text_return.setText(FormatUtil.formatNum(gb.getRbulkPrice()) + "*" + FormatUtil.formatNum(gb.getRbulkQty(), "####.####") + gb.getBulkUnit() + "="
						+ "¥" + "-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			} else if (gb.getRbulkQty() == 0 && gb.getRpackQty() != 0) {
				holder.text_return.setText(FormatUtil.formatNum(gb.getRpackPrice()) + "*" + gb.getRpackQty() + gb.getPackUnit() + "=" + "¥" + "-"
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(total, 2)));
			}
		}
		// 预定操作
		if (gb.getOpackQty() == 0 && gb.getObulkQty() == 0) {
			// Reservations, transfers, giveaways and owed goods show quantities only, as pack
			// count plus unit and then bulk count plus unit, with no price. Each group uses the
			// same three-way choice as sales.
			holder.rell_reserve.setVisibility(View.GONE);
		} else {
			holder.rell_reserve.setVisibility(View.VISIBLE);
			if (gb.getOpackQty() != 0 && gb.getObulkQty() != 0) {
				// Bulk quantities use the "####.####" pattern, allowing up to four decimals, while
				// pack quantities are printed as is.
				holder.text_reserve.setText(gb.getOpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getObulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getOpackQty() != 0 && gb.getObulkQty() == 0) {
				holder.text_reserve.setText(gb.getOpackQty() + gb.getPackUnit());
			} else if (gb.getOpackQty() == 0 && gb.getObulkQty() != 0) {
				holder.text_reserve.setText(FormatUtil.formatNum(gb.getObulkQty(), "####.####") + gb.getBulkUnit());
			}
		}
		// 调入操作
		if (gb.getIpackQty() == 0 && gb.getIbulkQty() == 0) {
			holder.rell_swapin.setVisibility(View.GONE);
		} else {
			holder.rell_swapin.setVisibility(View.VISIBLE);
			if (gb.getIpackQty() != 0 && gb.getIbulkQty() != 0) {
				holder.text_swapin.setText(gb.getIpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getIbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getIpackQty() != 0 && gb.getIbulkQty() == 0) {
				holder.text_swapin.setText(gb.getIpackQty() + gb.getPackUnit());
			} else if (gb.getIpackQty() == 0 && gb.getIbulkQty() != 0) {
				holder.text_swapin.setText(FormatUtil.formatNum(gb.getIbulkQty(), "####.####") + gb.getBulkUnit());
			}
		}
		// 调出操作
		if (gb.getCpackQty() == 0 && gb.getCbulkQty() == 0) {
			holder.rell_swapout.setVisibility(View.GONE);
		} else {
			holder.rell_swapout.setVisibility(View.VISIBLE);
			if (gb.getCpackQty() != 0 && gb.getCbulkQty() != 0) {
				holder.text_swapout.setText(gb.getCpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getCbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getCpackQty() != 0 && gb.getCbulkQty() == 0) {
				holder.text_swapout.setText(gb.getCpackQty() + gb.getPackUnit());
			} else if (gb.getCpackQty() == 0 && gb.getCbulkQty() != 0) {
				holder.text_swapout.setText(FormatUtil.formatNum(gb.getCbulkQty(), "####.####") + gb.getBulkUnit());
			}
		}
		// 赠品操作
		if (gb.getGpackQty() == 0 && gb.getGbulkQty() == 0) {
			holder.rell_give.setVisibility(View.GONE);
		} else {
			holder.rell_give.setVisibility(View.VISIBLE);
			if (gb.getGpackQty() != 0 && gb.getGbulkQty() != 0) {
				holder.text_give.setText(gb.getGpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getGbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getGpackQty() != 0 && gb.getGbulkQty() == 0) {
				holder.text_give.setText(gb.getGpackQty() + gb.getPackUnit());
			} else if (gb.getGpackQty() == 0 && gb.getGbulkQty() != 0) {
				holder.text_give.setText(FormatUtil.formatNum(gb.getGbulkQty(), "####.####") + gb.getBulkUnit());
			}
		}
		// 欠货
		if (gb.getDpackQty() == 0 && gb.getDbulkQty() == 0) {
			holder.rell_owe.setVisibility(View.GONE);
		} else {
			holder.rell_owe.setVisibility(View.VISIBLE);
			if (gb.getDpackQty() != 0 && gb.getDbulkQty() != 0) {
				holder.text_owe.setText(gb.getDpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getDbulkQty(), "####.####") + gb.getBulkUnit());
			} else if (gb.getDpackQty() != 0 && gb.getDbulkQty() == 0) {
				holder.text_owe.setText(gb.getDpackQty() + gb.getPackUnit());
			} else if (gb.getDpackQty() == 0 && gb.getDbulkQty() != 0) {
				holder.text_owe.setText(FormatUtil.formatNum(gb.getDbulkQty(), "####.####") + gb.getBulkUnit());
			}
		}

		// 优惠
		if (gb.getDisAmount() == 0) {
			holder.rell_economize.setVisibility(View.GONE);
		} else {
			holder.rell_economize.setVisibility(View.VISIBLE);
			holder.text_economize.setText("¥" + FormatUtil.formatNum(gb.getDisAmount()));
		}
		// 赠品
		if (gb.getGift() != null && !"".equals(gb.getGift())) {
			holder.rell_gift.setVisibility(View.VISIBLE);
			holder.text_gift.setText(gb.getGift());
		} else {
			holder.rell_gift.setVisibility(View.GONE);
		}

	}

	/**
	 * 删除商品
	 * 
	 * @param gb
	 */
	private void deleteData(final GoodsBean gb) {
		// Sends a delete for this single goods id, tagged with the session user's eid, the user id
		// and this store id. The request runs asynchronously.
		DeleteUntreatedGoodsRequest request = new DeleteUntreatedGoodsRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setStoreId(_storeId);
		List<DeleteUntreatedGoodsRequest.DelGoodsDto> list_dd = new ArrayList<DeleteUntreatedGoodsRequest.DelGoodsDto>();
		DeleteUntreatedGoodsRequest.DelGoodsDto dd = new DeleteUntreatedGoodsRequest.DelGoodsDto();
		dd.setGoodsId(gb.getGoodsId());
		list_dd.add(dd);
		request.setItems(list_dd);
		// Retrofit on Android delivers the enqueued callbacks on the main thread, which is where
		// the list and views are updated.
		final Call<BaseNewResponse<Integer>> deleteUntreatedGoods = NetworkUtil.getDefaultRetrofitInstance().create(TerminalService.class).deleteUntreatedGoods(request);
		deleteUntreatedGoods.enqueue(new Callback<BaseNewResponse<Integer>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
				// The item is removed locally only when both the HTTP status and the body's
				// success flag hold. A body reporting failure shows a toast; an unsuccessful HTTP
				// status changes nothing.
				if (response.isSuccessful()) {
					BaseNewResponse<Integer> dresponse = response.body();
					if (dresponse.isSuccess()) {
						// The item is removed before the recount and refresh, so the collaborator
						// and the rows both see the shortened list.
						deleteGoods(gb);
						businessCollectInterface.count(_list_gb);
						notifyDataSetChanged();
					} else {
						ToastShow.showToast(_activity, "删除失败!", 2000);
					}
				}
			}

			@Override
			public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
				// Network or parsing errors show a message derived from the throwable; the list is
				// left unchanged.
				ToastShow.showToast(_activity, NetworkUtil.getHttpExceptionMessage(t), 2000);
			}
		});
	}

	/**
	 * Removes list entries whose goods id matches the deleted bean, scanning by index over the
	 * live list.
	 */
	private void deleteGoods(GoodsBean gb) {
		if (_list_gb != null && _list_gb.size() > 0) {
			for (int i = 0; i < _list_gb.size(); i++) {
				if (_list_gb.get(i).getGoodsId() == gb.getGoodsId()) {
					_list_gb.remove(i);
				}
			}
		}

	}
	/**
	 * Returns the live list, including the selection flags set through the checkboxes.
	 */
	public List<GoodsBean> getList_gb() {
		return _list_gb;
	}

	/**
	 * Replaces the backing list reference instead of copying it, then redraws.
	 */
	public void setFristData(List<GoodsBean> list_gb) {
		this._list_gb = list_gb;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list, for example when a further page arrives. The list must already
	 * be set.
	 */
	public void setData(List<GoodsBean> list_gb) {
		this._list_gb.addAll(list_gb);
		notifyDataSetChanged();
	}

	/**
	 * View holder kept in each row's tag so lookups by view id happen only when a row is first
	 * inflated.
	 */
	class ContactItemView {
		TextView text_goodsname;// 产品名称
		TextView tv_payvalue_title;
		TextView text_payvalue;// 应收
		CheckBox checkbox_select;// 选择框
		TextView tv_spec;// 规格
		TextView tv_barcode;// 条码
		TextView tv_carstock_qty;// 车仓数
		RelativeLayout rl_good_picture;// 产品图片
		CheckBox select;
		ImageView image_prom;// 关联的促销
		ImageView img_goto_gooddetails;// 商品详情

		ImageButton imagebutton_modify;// 手动修改
		ImageView image_delete;// 删除
		ImageView img_modified;// 是否手动修改过产品
		/**
		 * Containers for each operation row, hidden or shown by setGoodsOperationView.
		 */
		RelativeLayout rell_sales, rell_return, rell_reserve, rell_swapin, rell_swapout, rell_give, rell_owe, rell_economize, rell_gift;// 销售操作、退货、预定、调入、调出、赠品、欠货、优惠、赠品
		CustomView image_goods;// 产品图片
		/**
		 * Summary texts filled by setGoodsOperationView when their container is visible.
		 */
		TextView text_sales, text_return, text_reserve, text_swapin, text_swapout, text_give, text_owe, text_economize, text_gift;// 销售操作说明文本

	}

}
