/*
 * Binds a list of GoodsBean records into the rows of an Android BaseAdapter, showing each record's
 * name, spec, barcode, receivable amount and vehicle stock, plus one summary line for each
 * operation on the goods that has a value (sale, return, reserve, swap in, swap out, give, owe,
 * discount, activity gift, return reason). getView inflates or reuses a row and caches its child
 * views in a ContactItemView holder. It then fills the row and reattaches click listeners bound to
 * that row's record. Tapping the row or its edit button opens GoodsOperationActivity for a result,
 * the details icon opens GoodsDetailsActivity, and the delete icon asks for confirmation first.
 * After confirmation, deleteData moves every record with that goods id into a deleted list and
 * reports the remaining list through BusinessCollectInterface.count. The adapter keeps the list
 * reference it is given, so its removals and appends also change the caller's list.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the collected goods list; it holds the rows, the records removed by the user and the
 * store id used when opening goods details.
 */
public class BusinessCollectAdapter extends BaseAdapter {

    /**
     * Rows shown by the adapter, held by reference rather than copied: setFristData replaces it,
     * setData appends to it, and deleteData removes from it.
     */
    private List<GoodsBean> _list_gb = null;
    /**
     * Records removed by deleteData, in removal order; this class only adds to it and never clears
     * it, and callers read it through getList_delete.
     */
    private List<GoodsBean> _list_delete = new ArrayList<GoodsBean>();
    /**
     * Categories are only stored here and handed back by getList_cb; nothing in this class renders
     * them.
     */
    private List<CategoryBean> _list_cb = null;
    private Activity _activity;
    /**
     * Store id passed to the goods details screen as its store eid.
     */
    private long storeId = 0;
    /**
     * Callback told about the remaining list after deletions; the constructor does not check it
     * for null, and deleteData calls it whenever the list was non-empty.
     */
    private BusinessCollectInterface busInterface;

    public BusinessCollectAdapter(Activity activity,
                                  List<GoodsBean> list_gb,
                                  List<CategoryBean> list_cb,
                                  long storeId,
                                  BusinessCollectInterface busInterface) {
        this._activity = activity;
        this._list_gb = list_gb;
        this._list_cb = list_cb;
        this.storeId = storeId;
        this.busInterface = busInterface;
    }

    @Override
    public int getCount() {
        // Count comes straight from the current list, so a null list passed to the constructor
        // would throw here on the first layout.
        return _list_gb.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_gb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift after a deletion and do not identify a record.
        return position;
    }

    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        ContactItemView cv;
        // No recycled row is available, so the layout is inflated and every child view is looked
        // up once; the holder is stored as the tag so later reuse skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(_activity).inflate(
                    R.layout.cx_item_terminal_businesscollect, null);
            cv = new ContactItemView();
            // 商品图片
            cv.image_goods = (CustomView) convertView
                    .findViewById(R.id.item_businesscollect_image);
            cv.rl_good_picture = (RelativeLayout) convertView
                    .findViewById(R.id.rl_good_picture);
            // 车仓库存
            cv.tv_carstock_qty = (TextView) convertView
                    .findViewById(R.id.tv_carstock_qty);
            // 促销
            cv.image_prom = (ImageView) convertView
                    .findViewById(R.id.item_businesscollect_prom_logo);
            // 删除
            cv.image_delete = (ImageView) convertView
                    .findViewById(R.id.item_businesscollect_image_delete);
            // editor
            cv.imagebutton_modify = (ImageButton) convertView
                    .findViewById(R.id.sales_imagebutton_modify);

            cv.text_goodsname = (TextView) convertView
                    .findViewById(R.id.item_businesscollect_name);
            cv.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
            cv.text_payvalue = (TextView) convertView
                    .findViewById(R.id.item_businesscollect_payvalue);
            cv.tv_payvalue_title = (TextView) convertView
                    .findViewById(R.id.tv_payvalue_title);
            // 条码
            cv.tv_barcode = (TextView) convertView
                    .findViewById(R.id.tv_barcode);

            cv.rell_sales = (RelativeLayout) convertView
                    .findViewById(R.id.item_businesscollect_rellayout_sales);
            cv.text_sales = (TextView) convertView
                    .findViewById(R.id.sales_text);

            cv.rell_return = (RelativeLayout) convertView
                    .findViewById(R.id.item_businesscollect_rellayout_return);
            cv.text_return = (TextView) convertView
                    .findViewById(R.id.return_text);
            cv.mRetImage = (TextView) convertView
                    .findViewById(R.id.return_image);
            cv.rell_reserve = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_reserve);
            cv.text_reserve = (TextView) convertView.findViewById(R.id.reserve_text);
            cv.rell_swapin = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_swapin);
            cv.text_swapin = (TextView) convertView.findViewById(R.id.swapin_text);
            cv.rell_swapout = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_swapout);
            cv.text_swapout = (TextView) convertView.findViewById(R.id.swapout_text);
            cv.rell_give = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_give);
            cv.text_give = (TextView) convertView.findViewById(R.id.give_text);
            cv.gift_type = (TextView) convertView.findViewById(R.id.give_type);
            cv.rell_owe = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_owe);
            cv.text_owe = (TextView) convertView.findViewById(R.id.owe_text);
            cv.rell_economize = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_economize);
            cv.text_economize = (TextView) convertView.findViewById(R.id.economize_text);
            cv.rell_gift = (RelativeLayout) convertView.findViewById(R.id.item_businesscollect_rellayout_gift);
            cv.text_gift = (TextView) convertView.findViewById(R.id.gift_text);
            cv.img_goto_gooddetails = (ImageView) convertView.findViewById(R.id.img_goto_gooddetails);
            cv.mRetReasonWrap = (LinearLayout) convertView.findViewById(R.id.ll_cx_collect_retreason_wrap);
            cv.mRetReason = (TextView) convertView.findViewById(R.id.tv_cx_collect_retreason);
            convertView.setTag(cv);
        } else {
            // A recycled row still shows its previous record, which is why every view and listener
            // below is set again on each bind.
            cv = (ContactItemView) convertView.getTag();
        }
        // Declared final so the click listeners created below capture this row's record.
        final GoodsBean gb = _list_gb.get(position);
        if (gb != null) {
            // 商品图片
            String picUrl = FileServiceUtil.getImgUrl(gb.getPicUrl(), null, 0);

            cv.text_goodsname.setText(gb.getGoodsName());
            cv.tv_spec.setText("规格 :" + gb.getSpec());
            cv.tv_barcode.setText("条码 :" + gb.getBarCode());

            // The amount is rounded half-up to two decimals before formatSum formats it, e.g.
            // 3.456 becomes 3.46.
            cv.tv_payvalue_title.setText("应收：");
            cv.text_payvalue.setText("¥"
                    + FormatUtil.formatSum(Double.valueOf(FormatUtil
                    .formatHalfUp((gb.getPayValue()), 2))));

            // The is_spare preference is read on every bind and defaults to true when unset; true
            // hides the picture area and drops the parentheses around the stock text, while false
            // shows the picture and loads it from the URL built above.
            boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
            if (is_spare) {
                cv.rl_good_picture.setVisibility(View.GONE);
            } else {
                cv.rl_good_picture.setVisibility(View.VISIBLE);
                DisplayImageUtils.display(picUrl, cv.image_goods, -1);
            }


            // Three cases by which stock quantity is nonzero: with pack quantity 2 and bulk
            // quantity 0 the text is 车仓： then 2 and the pack unit, wrapped in parentheses when
            // is_spare is false. The final branch covers both nonzero and also both zero, in which
            // case it shows zero for both units.
            if (gb.getPackQty() != 0 && gb.getBulkQty() == 0) {
                if (is_spare) {
                    cv.tv_carstock_qty.setText("车仓："
                            + gb.getPackQty() + gb.getPackUnit());
                } else {
                    cv.tv_carstock_qty.setText("(车仓："
                            + gb.getPackQty() + gb.getPackUnit() + ")");
                }
            } else {
                if (gb.getPackQty() == 0 && gb.getBulkQty() != 0) {
                    if (is_spare) {
                        cv.tv_carstock_qty.setText("车仓："
                                + FormatUtil.formatNum(Double.valueOf(gb.getBulkQty())) + gb.getBulkUnit());
                    } else {
                        cv.tv_carstock_qty.setText("(车仓："
                                + FormatUtil.formatNum(Double.valueOf(gb.getBulkQty())) + gb.getBulkUnit() + ")");
                    }
                } else {
                    if (is_spare) {
                        cv.tv_carstock_qty.setText("车仓："
                                + gb.getPackQty() + gb.getPackUnit()
                                + FormatUtil.formatNum(Double.valueOf(gb.getBulkQty()))
                                + gb.getBulkUnit());
                    } else {
                        cv.tv_carstock_qty.setText("(车仓："
                                + gb.getPackQty() + gb.getPackUnit()
                                + FormatUtil.formatNum(Double.valueOf(gb.getBulkQty()))
                                + gb.getBulkUnit() + ")");
                    }
                }
            }

            // 促销
            if (gb.getList_pb() != null && gb.getList_pb().size() > 0) {
                // The promotion logo shows only when the promotion list is non-null and has at
                // least one entry.
                cv.image_prom.setVisibility(View.VISIBLE);
            } else {
                cv.image_prom.setVisibility(View.GONE);
            }
            // 商品操作
            setGoodsOperationView(gb, cv);
            // 商品编辑
            cv.imagebutton_modify.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoEdit(gb);
                }
            });
            // The whole row and its edit button both lead to gotoEdit; the listeners are replaced
            // on each bind so a reused row acts on its current record.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoEdit(gb);
                }
            });
            // 商品删除
            cv.image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs confirmation: only OK calls deleteData, and cancel does
                    // nothing.
                    ChooseDialog cd = new ChooseDialog(_activity, "您确定要删除吗？");
                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // Deletes by goods id rather than by position, so every row holding
                            // that id is removed, not only the one tapped.
                            deleteData(gb.getGoodsId());
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
                    cd.show();
                }
            });
            cv.img_goto_gooddetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoGoodsDetails(gb);
                }
            });
        }

        return convertView;
    }

    /**
     * Opens the goods details screen for the given record, with the store id and promotion display
     * enabled in its parameters.
     */
    private void gotoGoodsDetails(GoodsBean goodsBean) {
        Intent detail_intent = new Intent(_activity,
                GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setFromId(2);

        gdp.setShowProm(true);
        gdp.setStoreEid(storeId);

        // All parameters travel as one extra under key_gooddetailsvalue, so GoodDetailsPara must
        // be a type putExtra accepts (Serializable or Parcelable) for this to compile.
        detail_intent.putExtra("key_gooddetailsvalue", gdp);
        _activity.startActivity(detail_intent);
    }

    /**
     * 跳转编辑界面
     *
     * @param gb
     */
    private void gotoEdit(GoodsBean gb) {
        Intent intent = new Intent(_activity, GoodsOperationActivity.class);
        // The whole record goes across under goodsdata, which likewise requires GoodsBean to be
        // Serializable or Parcelable.
        intent.putExtra("goodsdata", gb);
        // Request code 1 sends the edit result to the hosting activity's onActivityResult, not to
        // this adapter, so the list here is not changed by the edit itself.
        _activity.startActivityForResult(intent, 1);
    }

    /**
     * View holder created once per inflated row and kept as that row's tag; as a non-static inner
     * class it also holds a reference to the adapter.
     */
    class ContactItemView {
        // 图片
        CustomView image_goods;
        // 单品图片以及车仓库存
        RelativeLayout rl_good_picture;
        // 车仓库存
        TextView tv_carstock_qty;
        // 促销
        ImageView image_prom;
        // 删除
        ImageView image_delete;
        ImageView img_goto_gooddetails;
        // editor
        ImageButton imagebutton_modify;
        // 商品名称
        TextView text_goodsname;
        // 规格
        TextView tv_spec;
        // 应收
        TextView text_payvalue;
        TextView tv_payvalue_title;
        // 条码
        TextView tv_barcode;
        // 销售
        RelativeLayout rell_sales;
        TextView text_sales;
        // 退货
        RelativeLayout rell_return;
        TextView text_return;
        /**
         * Despite its name this is a TextView; setGoodsOperationView switches its text between the
         * return label and the give label.
         */
        TextView mRetImage;
        // 退货原因
        LinearLayout mRetReasonWrap;
        TextView mRetReason;
        // 预约
        RelativeLayout rell_reserve;
        TextView text_reserve;
        // 换入
        RelativeLayout rell_swapin;
        TextView text_swapin;
        // 换出
        RelativeLayout rell_swapout;
        TextView text_swapout;
        // 赠送
        RelativeLayout rell_give;
        TextView text_give;
        /**
         * Shows the gift charge name in parentheses, or is emptied when that name is blank.
         */
        TextView gift_type;
        // 欠货
        RelativeLayout rell_owe;
        TextView text_owe;
        // 优惠金额
        RelativeLayout rell_economize;
        TextView text_economize;
        // 活动赠送
        RelativeLayout rell_gift;
        TextView text_gift;

    }

    /**
     * 商品操作 （赠 退 销 欠 预 换入 换出）
     *
     * @param gb
     * @param cv
     */
    private void setGoodsOperationView(GoodsBean gb, ContactItemView cv) {
        // sale
        if (gb.getSbulkQty() == 0 && gb.getSpackQty() == 0) {
            // Each quantity block follows the same pattern: hide the row when both pack and bulk
            // quantities are zero, otherwise show it and pick one of three texts by which quantity
            // is nonzero. The outer test excludes the both-zero case, so exactly one inner branch
            // always runs.
            cv.rell_sales.setVisibility(View.GONE);
        } else {
            cv.rell_sales.setVisibility(View.VISIBLE);

            // si*sbulkQty+sp*spackQty
            double si = gb.getSbulkPrice();
            // Line total is bulk price times bulk quantity plus pack price times pack quantity,
            // computed through CalcUtil; the pack quantity is an int and is widened to double for
            // the multiply.
            double sp = gb.getSpackPrice();
            double sbulkQty = gb.getSbulkQty();
            int spackQty = gb.getSpackQty();
            double salesLastRate = CalcUtil.plus(CalcUtil.multiply(si, sbulkQty),
                    CalcUtil.multiply(sp, (double) spackQty));
            // Example: pack price 12, pack quantity 2, bulk price 1.5, bulk quantity 3 gives 12*2,
            // the pack unit, +1.5*3, the bulk unit, then =¥ and the total 28.5 rounded half-up to
            // two places. Bulk values use the ####.#### pattern, while the pack price uses
            // formatNum's default.
            if (gb.getSbulkQty() != 0 && gb.getSpackQty() != 0) {
                cv.text_sales.setText(FormatUtil.formatNum(Double.valueOf(gb.getSpackPrice()))
                        + "*" + gb.getSpackQty() + gb.getPackUnit() + "+"
                        + FormatUtil.formatNum(Double.valueOf(gb.getSbulkPrice()), "####.####") + "*"
                        + FormatUtil.formatNum(Double.valueOf(gb.getSbulkQty()), "####.####") + gb.getBulkUnit() + "=" + "¥"
                        + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(salesLastRate, 2))));
            } else if (gb.getSbulkQty() != 0 && gb.getSpackQty() == 0) {
                cv.text_sales.setText(FormatUtil.formatNum(Double.valueOf(gb.getSbulkPrice()), "####.####") + "*"
                        + FormatUtil.formatNum(Double.valueOf(gb.getSbulkQty()), "####.####") + gb.getBulkUnit() + "=" + "¥"
                        + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(salesLastRate, 2))));
            } else if (gb.getSbulkQty() == 0 && gb.getSpackQty() != 0) {
                cv.text_sales.setText(FormatUtil.formatNum(Double.valueOf(gb.getSpackPrice()))
                        + "*" + (gb.getSpackQty()) + gb.getPackUnit() + "=" + "¥"
                        + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(salesLastRate, 2))));
            }
        }
        // return
        if (gb.getRbulkQty() == 0 && gb.getRpackQty() == 0) {
            cv.rell_return.setVisibility(View.GONE);
        } else {
            cv.rell_return.setVisibility(View.VISIBLE);
            // A return whose pack and bulk prices sum to zero counts as a gift: the label switches
            // to 赠送 and the minus sign before the amount is left out.
            boolean isGift = (gb.getRpackPrice() + gb.getRbulkPrice() == 0);
            if (isGift) {
                cv.mRetImage.setText("赠送");
            } else {
                cv.mRetImage.setText("退货");
            }
            // Same total formula as the sale block, reusing its local names for the return fields.
            double si = gb.getRbulkPrice();
            double sp = gb.getRpackPrice();
            double sbulkQty = gb.getRbulkQty();
            int spackQty = gb.getRpackQty();
            double salesLastRate = CalcUtil.plus(CalcUtil.multiply(si, sbulkQty),
                    CalcUtil.multiply(sp, (double) spackQty));
            // Example: return pack price 10, pack quantity 1, no bulk quantity takes the pack-only
            // branch below and ends with ¥- and the formatted 10, because the nonzero price makes
            // this a return rather than a gift.
            if (gb.getRbulkQty() != 0 && gb.getRpackQty() != 0) {
                cv.text_return.setText(FormatUtil.formatNum(Double.valueOf(gb.getRpackPrice()))
                        + "*" + (gb.getRpackQty()) + gb.getPackUnit() + "+"
                        + FormatUtil.formatNum(Double.valueOf(gb.getRbulkPrice()), "####.####") + "*"
                        + FormatUtil.formatNum(Double.valueOf(gb.getRbulkQty()), "####.####") + gb.getBulkUnit()
                        + "=" + "¥" + (isGift ? "" : "-") + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(salesLastRate, 2))));
            } else if (gb.getRbulkQty() != 0 && gb.getRpackQty() == 0) {
                cv.text_return.setText(FormatUtil.formatNum(Double.valueOf(gb.getRbulkPrice()), "####.####") + "*"
                        + FormatUtil.formatNum(Double.valueOf(gb.getRbulkQty()), "####.####") + gb.getBulkUnit()
                        + "=" + "¥" + (isGift ? "" : "-") + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(salesLastRate, 2))));
            } else if (gb.getRbulkQty() == 0 && gb.getRpackQty() != 0) {
                cv.text_return.setText(FormatUtil.formatNum(Double.valueOf(gb.getRpackPrice()))
                        + "*" + (gb.getRpackQty()) + gb.getPackUnit()
                        + "=" + "¥" + (isGift ? "" : "-") + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(salesLastRate, 2))));
            }
        }
        // 预约
        if (gb.getOpackQty() == 0 && gb.getObulkQty() == 0) {
            // Reserve, like the blocks after it, shows quantities only, with no price or total.
            cv.rell_reserve.setVisibility(View.GONE);
        } else {
            cv.rell_reserve.setVisibility(View.VISIBLE);
            if (gb.getOpackQty() != 0 && gb.getObulkQty() != 0) {
                // Both quantities are joined with no separator, e.g. 3, the pack unit, then 2.5
                // formatted with ####.####, then the bulk unit.
                cv.text_reserve.setText(gb.getOpackQty() + gb.getPackUnit() + FormatUtil.formatNum(Double.valueOf(gb.getObulkQty()), "####.####") + gb.getBulkUnit());
            } else if (gb.getOpackQty() != 0 && gb.getObulkQty() == 0) {
                cv.text_reserve.setText(gb.getOpackQty() + gb.getPackUnit());
            } else if (gb.getOpackQty() == 0 && gb.getObulkQty() != 0) {
                cv.text_reserve.setText(FormatUtil.formatNum(Double.valueOf(gb.getObulkQty()), "####.####") + gb.getBulkUnit());
            }
        }


        // 换入
        if (gb.getIpackQty() == 0 && gb.getIbulkQty() == 0) {
            // Swap-in uses the same three-way quantity pattern on the Ipack and Ibulk fields.
            cv.rell_swapin.setVisibility(View.GONE);
        } else {
            cv.rell_swapin.setVisibility(View.VISIBLE);
            if (gb.getIpackQty() != 0 && gb.getIbulkQty() != 0) {
                cv.text_swapin.setText(gb.getIpackQty() + gb.getPackUnit() + FormatUtil.formatNum(Double.valueOf(gb.getIbulkQty()), "####.####") + gb.getBulkUnit());
            } else if (gb.getIpackQty() != 0 && gb.getIbulkQty() == 0) {
                cv.text_swapin.setText(gb.getIpackQty() + gb.getPackUnit());
            } else if (gb.getIpackQty() == 0 && gb.getIbulkQty() != 0) {
                cv.text_swapin.setText(FormatUtil.formatNum(Double.valueOf(gb.getIbulkQty()), "####.####") + gb.getBulkUnit());
            }
        }
        // 换出
        if (gb.getCpackQty() == 0 && gb.getCbulkQty() == 0) {
            // Swap-out uses the same pattern on the Cpack and Cbulk fields.
            cv.rell_swapout.setVisibility(View.GONE);
        } else {
            cv.rell_swapout.setVisibility(View.VISIBLE);
            if (gb.getCpackQty() != 0 && gb.getCbulkQty() != 0) {
                cv.text_swapout.setText(gb.getCpackQty() + gb.getPackUnit() + FormatUtil.formatNum(Double.valueOf(gb.getCbulkQty()), "####.####") + gb.getBulkUnit());
            } else if (gb.getCpackQty() != 0 && gb.getCbulkQty() == 0) {
                cv.text_swapout.setText(gb.getCpackQty() + gb.getPackUnit());
            } else if (gb.getCpackQty() == 0 && gb.getCbulkQty() != 0) {
                cv.text_swapout.setText(FormatUtil.formatNum(Double.valueOf(gb.getCbulkQty()), "####.####") + gb.getBulkUnit());
            }
        }
        // 赠送
        if (gb.getGpackQty() == 0 && gb.getGbulkQty() == 0) {
            // Give uses the same pattern on the Gpack and Gbulk fields.
            cv.rell_give.setVisibility(View.GONE);
        } else {
            cv.rell_give.setVisibility(View.VISIBLE);
            if (gb.getGpackQty() != 0 && gb.getGbulkQty() != 0) {
                cv.text_give.setText(gb.getGpackQty() + gb.getPackUnit() + FormatUtil.formatNum(Double.valueOf(gb.getGbulkQty()), "####.####") + gb.getBulkUnit());
            } else if (gb.getGpackQty() != 0 && gb.getGbulkQty() == 0) {
                cv.text_give.setText(gb.getGpackQty() + gb.getPackUnit());
            } else if (gb.getGpackQty() == 0 && gb.getGbulkQty() != 0) {
                cv.text_give.setText(FormatUtil.formatNum(Double.valueOf(gb.getGbulkQty()), "####.####") + gb.getBulkUnit());
            }
        }
        // 欠货
        if (gb.getDpackQty() == 0 && gb.getDbulkQty() == 0) {
            // Owe uses the same pattern on the Dpack and Dbulk fields.
            cv.rell_owe.setVisibility(View.GONE);
        } else {
            cv.rell_owe.setVisibility(View.VISIBLE);
            if (gb.getDpackQty() != 0 && gb.getDbulkQty() != 0) {
                cv.text_owe.setText(gb.getDpackQty() + gb.getPackUnit() + FormatUtil.formatNum(Double.valueOf(gb.getDbulkQty()), "####.####") + gb.getBulkUnit());
            } else if (gb.getDpackQty() != 0 && gb.getDbulkQty() == 0) {
                cv.text_owe.setText(gb.getDpackQty() + gb.getPackUnit());
            } else if (gb.getDpackQty() == 0 && gb.getDbulkQty() != 0) {
                cv.text_owe.setText(FormatUtil.formatNum(Double.valueOf(gb.getDbulkQty()), "####.####") + gb.getBulkUnit());
            }
        }
        // 优惠金额
        if (gb.getDisAmount() == 0) {
            // The discount row shows for any nonzero amount, negative included, and it is
            // formatted with formatNum without the half-up rounding used for the other amounts.
            cv.rell_economize.setVisibility(View.GONE);
        } else {
            cv.rell_economize.setVisibility(View.VISIBLE);
            cv.text_economize.setText("¥" + FormatUtil.formatNum(Double.valueOf(gb.getDisAmount())));
        }
        // 活动赠送
        if (gb.getGift() == null || "".equals(gb.getGift())) {
            // The activity gift row is hidden only for null or empty text, so whitespace-only text
            // is still shown; gift_type below uses isBlank instead.
            cv.rell_gift.setVisibility(View.GONE);
        } else {
            cv.rell_gift.setVisibility(View.VISIBLE);
            cv.text_gift.setText(gb.getGift());
        }

        if (!StringUtil.isBlank(gb.getGiftchargename())) {
            cv.gift_type.setText("(" + gb.getGiftchargename() + ")");
        } else {
            cv.gift_type.setText("");
        }

        // The reason row is set on every bind, so a reused row hides the previous record's reason
        // when this record has none.
        if (gb.getReasonText() != null && gb.getReasonText().length() > 0) {
            cv.mRetReasonWrap.setVisibility(View.VISIBLE);
            cv.mRetReason.setText(gb.getReasonText());
        } else {
            cv.mRetReasonWrap.setVisibility(View.GONE);
        }
    }

    /**
     * 根据产品ID删除对象
     *
     * @param goodsid 产品ID
     */
    private void deleteData(int goodsid) {
        // An empty list returns at once, without calling the callback or refreshing the view.
        if (_list_gb.size() > 0) {
            for (int i = 0; i < _list_gb.size(); i++) {

                if (_list_gb.get(i).getGoodsId() == goodsid) {
                    GoodsBean gb = _list_gb.get(i);
                    _list_gb.remove(i);
                    // Stepping i back after a removal rechecks the element that shifted into this
                    // index. For ids [5, 5, 7], deleting 5 removes index 0, i returns to 0 and
                    // finds the second 5, then 7 at index 1; without the step back the second 5
                    // would be skipped.
                    i--;
                    _list_delete.add(gb);
                }
            }
            // The callback and refresh run whenever the list was non-empty, even if no record
            // matched the id.
            busInterface.count(_list_gb);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the reference, so later deletions and appends act on the new list and leave the
     * previous one untouched.
     */
    public void setFristData(List<GoodsBean> list_gb) {
        this._list_gb = list_gb;
        notifyDataSetChanged();
    }

    public void setData(List<GoodsBean> list_gb) {
        // Appends in place to the current list, which must therefore be non-null and mutable; the
        // caller holding that list sees the additions too.
        this._list_gb.addAll(list_gb);
        notifyDataSetChanged();
    }

    /**
     * 获取商品集合
     *
     * @return
     */
    public List<GoodsBean> getList_gb() {
        // Returns the live list, so changes made through it show in the adapter after the next
        // notifyDataSetChanged.
        return _list_gb;
    }

    /**
     * 获取品类
     *
     * @return
     */
    public List<CategoryBean> getList_cb() {
        return _list_cb;
    }

    /**
     * 获取删除商品集合
     *
     * @return
     */
    public List<GoodsBean> getList_delete() {
        // Returns the live deleted list, which keeps growing with each deletion because this class
        // never clears it.
        return _list_delete;
    }
}
