/*
 * Binds an order's promotion groups and their goods lines to a two-level expandable list, and lets
 * the user edit or delete lines while keeping the caller's pay, discount and goods-count labels in
 * step. Group headers name each group's promotion type. Child rows show price times quantity,
 * stock, gift, production-date and received-quantity details. An edit copies a line into a shared
 * GoodsDataValue, opens an input dialog, runs a credit check and writes the result back into the
 * line, while a delete goes through a confirmation dialog. After a change the recalculation runs
 * in a fixed order: group amounts, then the distinct goods count, then pay and discount totals.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Group positions index _list_odpb directly, and child positions index that group's goods list.
 * Every listener set during binding looks its item up again by position when it fires, so it sees
 * the list as it is at click time.
 */
public class ManageOrderDetailsAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, build dialogs, read colours and start the goods details screen.
     */
    private Context _context = null;

    /**
     * Holds whatever list getPromotionInfos returned, and stays null when the response is null,
     * which makes getGroupCount report zero. Every edit and delete works on this list, and getData
     * hands out this same reference.
     */
    private List<OrderDetailsPromBean> _list_odpb = null;

    /**
     * Label owned by the caller that setPayValue fills with the order total after discounts.
     */
    private TextView text_payValue = null;

    /**
     * Label owned by the caller that setPayValue fills with the summed discount.
     */
    private TextView text_discValue = null;

    /**
     * Label owned by the caller that setGoodsQty fills with the number of distinct goods ids.
     */
    private TextView text_goodsNum = null;

    /**
     * Set by the constructor. Only status 0 enables the child edit and delete controls and the
     * edit-on-tap path, and status 3 makes setPayValue skip its work.
     */
    private int orderStatus = -2;

    /**
     * Passed to the goods details screen as its store eid.
     */
    private long _storeEid;

    /**
     * Starts as the constructor's value and is replaced by the unrounded total minus discount each
     * time setPayValue runs with a status other than 3; getPayValue returns it.
     */
    private double _payValue = 0;

    /**
     * Source of the groups list and of the order-level safepercent copied into each edit.
     */
    private QueryVisitOrderDetailsResponse mResponse;

    /**
     * One GoodsDataValue reused for every edit: editGoodsData overwrites its fields before opening
     * the dialog, and doEdit reads the confirmed numbers back from it.
     */
    private GoodsDataValue goodsData;
    private NumInputDialog numInputDialog;
    /**
     * 是否可编辑
     */
    private boolean editable = true;

    /**
     * 是否可审核
     */
    private boolean auditable = false;
    /**
     * Prepayment amount. Any value above zero hides the child edit and delete buttons and stops a
     * row tap from opening the editor.
     */
    private double mPrePayMoney;

    /**
     * @param context
     * @param response       ：订单对象
     * @param auditable      ：true为审核者登录
     * @param editable       :是否可编辑,true为可编辑
     * @param text_payValue  ：应付金额
     * @param text_discValue ：优惠抵扣
     * @param text_goodsNum  ：商品数量
     * @param storeEid       :商品详情页使用的Eid
     * @param payValue       ：支付金额
     * @param orderStatus    :订单状态
     * @param payMoney       :预收款金额
     */
    public ManageOrderDetailsAdapter(Context context, QueryVisitOrderDetailsResponse response, boolean auditable, boolean editable,
                                     TextView text_payValue, TextView text_discValue, TextView text_goodsNum, long storeEid,
                                     double payValue, int orderStatus, double payMoney) {
        _context = context;
        mResponse = response;
        // With a null response the groups list stays null and the adapter shows no rows.
        if (mResponse != null) {
            _list_odpb = mResponse.getPromotionInfos();
        }
        this.auditable = auditable;
        this.editable = editable;
        this.text_payValue = text_payValue;
        this.text_discValue = text_discValue;
        this.text_goodsNum = text_goodsNum;
        this._storeEid = storeEid;
        this._payValue = payValue;
        this.orderStatus = orderStatus;
        this.mPrePayMoney = payMoney;
    }

    /**
     * Stock chosen by the caller. editGoodsData reads its name and id, so it must be non-null
     * before the first edit dialog opens.
     */
    private QueryStockResponse.Stock mStock;

    /**
     * Stores the stock that later edit dialogs read; nothing is redrawn here.
     */
    public void setStockData(QueryStockResponse.Stock mStock) {
        this.mStock = mStock;
    }


    @Override
    public int getGroupCount() {
        return _list_odpb == null ? 0 : _list_odpb.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Called only for group positions below getGroupCount, so the groups list is non-null
        // here; a group whose goods list is null has no children.
        return _list_odpb.get(groupPosition).getGoodsInfos() == null ? 0 : _list_odpb.get(
                groupPosition).getGoodsInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _list_odpb == null ? null : _list_odpb.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition) == null ? null
                : _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Deletes shift positions, so hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ViewHolderGroup holdergroup;
        // Inflates the header and finds its views only when the list has no recycled view to pass
        // in; otherwise the holder kept in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_group_orderdetails,
                    null);
            holdergroup = new ViewHolderGroup();
            holdergroup.item_group_orderdetails_rellayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_group_orderdetails_rellayout);

            holdergroup.item_group_orderdetails_rellayout_fixPack = (RelativeLayout) convertView
                    .findViewById(R.id.item_group_orderdetails_rellayout_fixPack);

            holdergroup.item_group_orderdetails_promType = (TextView) convertView
                    .findViewById(R.id.item_group_orderdetails_promType);
            holdergroup.item_group_orderdetails_promTitel = (TextView) convertView
                    .findViewById(R.id.item_group_orderdetails_promTitel);
            holdergroup.item_group_orderdetails_favInfo = (TextView) convertView
                    .findViewById(R.id.item_group_orderdetails_favInfo);
            holdergroup.item_group_orderdetails_delete = (ImageView) convertView
                    .findViewById(R.id.item_group_orderdetails_delete);
            holdergroup.item_group_orderdetails_text_setPrice = (TextView) convertView
                    .findViewById(R.id.item_group_orderdetails_text_setPrice);
            holdergroup.item_group_orderdetails_text_goodsQty = (TextView) convertView
                    .findViewById(R.id.item_group_orderdetails_text_goodsQty);

            holdergroup.item_group_orderdetails_line = convertView
                    .findViewById(R.id.item_group_orderdetails_line);

            convertView.setTag(holdergroup);

            // Returning true consumes every touch on the header, so the list never sees a click
            // there and the user cannot collapse the group.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // group不可点击
                    return true;
                }
            });
        } else {
            holdergroup = (ViewHolderGroup) convertView.getTag();
        }

        // A recycled header may still carry visibility from another group, so each branch below
        // sets the visibility of every view it relies on.
        OrderDetailsPromBean odpb = _list_odpb.get(groupPosition);
        if (odpb != null) {
            // Type 0 groups hold plain goods lines with no promotion, so their whole header is
            // hidden and only the children show.
            if (odpb.getPromType() == 0) {
                convertView.setVisibility(View.GONE);
                holdergroup.item_group_orderdetails_rellayout.setVisibility(View.GONE);
                holdergroup.item_group_orderdetails_rellayout_fixPack.setVisibility(View.GONE);

                holdergroup.item_group_orderdetails_line.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                holdergroup.item_group_orderdetails_rellayout.setVisibility(View.VISIBLE);

                // The bundle price row and the divider start hidden and are shown again only in
                // the type 4 case.
                holdergroup.item_group_orderdetails_rellayout_fixPack.setVisibility(View.GONE);

                holdergroup.item_group_orderdetails_line.setVisibility(View.GONE);

                // The label names the promotion by type. Types 2 and 3 take the group title from
                // the order rule text, and types 1 and 4 from the title. A type outside 1 to 4
                // leaves both texts as they were.
                switch (odpb.getPromType()) {
                    case 1:
                        holdergroup.item_group_orderdetails_promType.setText("特价");
                        holdergroup.item_group_orderdetails_promTitel.setText(odpb.getTitle());
                        break;
                    case 2:
                        holdergroup.item_group_orderdetails_promType.setText("满减");
                        holdergroup.item_group_orderdetails_promTitel.setText(odpb
                                .getOrderRuleDsp());
                        break;
                    case 3:
                        holdergroup.item_group_orderdetails_promType.setText("满赠");
                        holdergroup.item_group_orderdetails_promTitel.setText(odpb
                                .getOrderRuleDsp());
                        break;
                    case 4:
                        holdergroup.item_group_orderdetails_promType.setText("固定套餐");

                        holdergroup.item_group_orderdetails_rellayout_fixPack
                                .setVisibility(View.VISIBLE);
                        holdergroup.item_group_orderdetails_line.setVisibility(View.VISIBLE);

                        // For a bundle, FormatUtil.formatNum formats the set price and the bundle
                        // quantity in the extra row.
                        holdergroup.item_group_orderdetails_text_setPrice.setText("套餐价:¥"
                                + FormatUtil.formatNum(odpb.getSetPrice()));
                        holdergroup.item_group_orderdetails_text_goodsQty.setText("数量:"
                                + FormatUtil.formatNum(odpb.getQty()));
                        holdergroup.item_group_orderdetails_promTitel.setText(odpb.getTitle());
                        break;
                }

                // When the group has earned its promotion, the note shows the amount taken off for
                // types 1, 2 and 4 and a gifted mark for type 3; otherwise the note is hidden.
                if (odpb.getIsGetPrefer() == 1) {
                    holdergroup.item_group_orderdetails_favInfo.setVisibility(View.VISIBLE);
                    // 1特价，2满减，3满赠，4固定套餐
                    switch (odpb.getPromType()) {
                        case 1:
                            holdergroup.item_group_orderdetails_favInfo.setText("(已减"
                                    + FormatUtil.formatSum(odpb.getPreferAmount()) + "元)");
                            break;
                        case 2:
                            holdergroup.item_group_orderdetails_favInfo.setText("(已减"
                                    + FormatUtil.formatSum(odpb.getPreferAmount()) + "元)");
                            break;
                        case 3:
                            holdergroup.item_group_orderdetails_favInfo.setText("(已赠送)");
                            break;
                        case 4:
                            holdergroup.item_group_orderdetails_favInfo.setText("(已减"
                                    + FormatUtil.formatSum(odpb.getPreferAmount()) + "元)");
                            break;
                    }
                } else {
                    holdergroup.item_group_orderdetails_favInfo.setVisibility(View.GONE);
                }

                // Only the editable flag controls this icon. The order status and the prepayment
                // are not checked here.
                if (editable) {
                    holdergroup.item_group_orderdetails_delete.setVisibility(View.VISIBLE);
                } else {
                    holdergroup.item_group_orderdetails_delete.setVisibility(View.GONE);
                }

                // The listener is set again on every bind so that it captures this bind's
                // position. Confirming removes the whole group and refreshes the count and totals.
                holdergroup.item_group_orderdetails_delete
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ChooseDialog cd = new ChooseDialog(_context, "确定要删除该商品吗？");
                                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

                                    @Override
                                    public void onClickOK() {
                                        // 删除该组
                                        deleteGroupData(groupPosition);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                    }
                                });
                                cd.show();
                            }
                        });
            }
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;

        // Child rows are inflated once and their views cached in the holder. Recycled rows reuse
        // the holder, and setView rebinds every field.
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();

            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.act_choose_goods_contain_pic_item, null);
            viewHolderChild.ll_order_detail_item_root_layout = (LinearLayout) convertView
                    .findViewById(R.id.layout_ll_choosegoods);
            viewHolderChild.tv_goods_Name = (TextView) convertView
                    .findViewById(R.id.text_tv_goodsname);
            viewHolderChild.mProcessMsg = (TextView) convertView.findViewById(R.id.tv_order_process_msg);
            viewHolderChild.iv_img_edit = (ImageView) convertView
                    .findViewById(R.id.item_returnorderdetails_img_edith);
            viewHolderChild.iv_img_del = (ImageView) convertView
                    .findViewById(R.id.item_returnorderdetails_img_delete);
            viewHolderChild.tv_goods_barcode = (TextView) convertView
                    .findViewById(R.id.barcode_tv_choosegoods);
            viewHolderChild.tv_goods_spec = (TextView) convertView
                    .findViewById(R.id.spec_tv_choosegoods);
            viewHolderChild.tv_goods_minQty = (TextView) convertView
                    .findViewById(R.id.frombulk_tv_choosegoods);
            viewHolderChild.ll_order_data_layout = (LinearLayout) convertView
                    .findViewById(R.id.order_data_layout_ll_choosegoods);
            viewHolderChild.tv_order_data = (TextView) convertView
                    .findViewById(R.id.order_amount_tv_choosegoods);
            viewHolderChild.tv_stock_data = (TextView) convertView
                    .findViewById(R.id.tv_order_detail_stock_data);
            viewHolderChild.img_order_detail_order_data = (ImageView) convertView
                    .findViewById(R.id.order_img_iv_choosegoods);
            viewHolderChild.iv_no_stock_label = (ImageView) convertView
                    .findViewById(R.id.nostock_iv_choosegoods);
            viewHolderChild.iv_off_shelves_label = (ImageView) convertView
                    .findViewById(R.id.shelves_iv_choosegoods);
            viewHolderChild.iv_goods_edit_flag = (ImageView) convertView
                    .findViewById(R.id.isedith_iv_choosegoods);

            viewHolderChild.img_iv_goods = (ImageView) convertView
                    .findViewById(R.id.goodsimge_iv_choosegoods);
            viewHolderChild.price_layout = (LinearLayout) convertView
                    .findViewById(R.id.pricelayout_ll_choosegoods);
            viewHolderChild.iv_detils_goods = (ImageView) convertView
                    .findViewById(R.id.imgdetils_iv_choosegoods);
            viewHolderChild.tv_nostore_goods = (TextView) convertView
                    .findViewById(R.id.nostock_tv_choosegoods);
            viewHolderChild.image_notes = (ImageView) convertView
                    .findViewById(R.id.item_choose_goods_iv_notes);

            viewHolderChild.giftView = (LinearLayout) convertView.findViewById(R.id.ll_gift_view);
            viewHolderChild.giftText = (TextView) convertView.findViewById(R.id.tv_gift_text);
            viewHolderChild.giftType = (TextView) convertView.findViewById(R.id.tv_gifttype_text);

            viewHolderChild.mPackUnitQty = (TextView) convertView.findViewById(R.id.tv_orderdetails_packunitqty);
            viewHolderChild.mProDate = (TextView) convertView.findViewById(R.id.tv_orderdetails_prodate);

            viewHolderChild.mStockTag = (TextView) convertView.findViewById(R.id.tv_order_stock_tag);

            viewHolderChild.mOutDataLayout = (LinearLayout) convertView.findViewById(R.id.out_data_layout_ll);
            viewHolderChild.mOutDataText = (TextView) convertView.findViewById(R.id.out_data_amount_tv);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        setView(viewHolderChild, groupPosition, childPosition);
        return convertView;
    }

    /**
     * Rebinds a child row from the goods line at the two positions. A recycled row may still show
     * another line's state, so each block sets the visibility of the views it touches.
     */
    private void setView(final ViewHolderChild viewHolderChild, final int groupPosition,
                         final int childPosition) {
        OrderDetailsPromBean odpb = _list_odpb.get(groupPosition);
        if (odpb != null) {
            final OrderDetailsGoodsBean odgb = _list_odpb.get(groupPosition).getGoodsInfos()
                    .get(childPosition);
            if (odgb != null) {
                // The goods picture is loaded and shown only when Constant.IS_SPARE is false.
                if (!Constant.IS_SPARE) {
                    String picUrl = FileServiceUtil.getImgUrl(odgb.getPicUrl(), null, 0);

                    DisplayImageUtils.display(picUrl, viewHolderChild.img_iv_goods, -1);
                    viewHolderChild.img_iv_goods.setVisibility(View.VISIBLE);
                } else {
                    viewHolderChild.img_iv_goods.setVisibility(View.GONE);
                }

                // These four views are hidden up front for every line.
                viewHolderChild.price_layout.setVisibility(View.GONE);
                viewHolderChild.iv_detils_goods.setVisibility(View.GONE);

                viewHolderChild.iv_no_stock_label.setVisibility(View.GONE);
                viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);

                // Stock is counted in loose units: loose stock plus stock cases times units per
                // case. For example, 30 loose plus 2 cases of 12 gives 54.
                double stockTotal = odgb.getStockBulkQty() + CalcUtil.multiply(odgb.getStockPackQty(), odgb.getPackUnitQty());

                // With no stock, the tag reads "no stock" only while editable, and both stock
                // texts are hidden.
                if (stockTotal <= 0) {
                    if (editable) {
                        viewHolderChild.mStockTag.setVisibility(View.VISIBLE);
                        viewHolderChild.mStockTag.setText("无库存");
                    } else {
                        viewHolderChild.mStockTag.setVisibility(View.GONE);
                    }

                    viewHolderChild.tv_stock_data.setVisibility(View.GONE);
                    viewHolderChild.tv_nostore_goods.setVisibility(View.GONE);
                } else {
                    viewHolderChild.tv_nostore_goods.setVisibility(View.VISIBLE);

                    // The ordered amount uses the same loose-unit count. For example, 5 cases of
                    // 12 ordered against 54 in stock gives 60, so the tag reads "insufficient
                    // stock", but only while editable.
                    double orderedQty = odgb.getBulkQty() + CalcUtil.multiply(odgb.getPackQty(), odgb.getPackUnitQty());
                    if (orderedQty > stockTotal) {
                        if (editable) {
                            viewHolderChild.mStockTag.setVisibility(View.VISIBLE);
                            viewHolderChild.mStockTag.setText("库存不足");
                        } else {
                            viewHolderChild.mStockTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderChild.mStockTag.setVisibility(View.GONE);
                    }

                    if (editable) {
                        viewHolderChild.tv_stock_data.setVisibility(View.VISIBLE);
                        // Stock is shown again as whole cases plus leftover loose units. With 2
                        // stock cases, 30 loose and 12 per case, packQty is 2 + 2 = 4 and bulkQty
                        // is 30 % 12 = 6, rounded half-up to 4 places.
                        int packQty = odgb.getStockPackQty() + (int) (odgb
                                .getStockBulkQty() / odgb.getPackUnitQty());
                        double bulkQty = FormatUtil.formatHalfUp(
                                odgb.getStockBulkQty() % odgb.getPackUnitQty(), 4);
                        StringBuffer buffer = new StringBuffer();
                        // Zero cases shows the loose count alone, zero loose shows the cases
                        // alone, and otherwise cases are followed by loose units.
                        if (packQty <= 0) {
                            buffer.append(FormatUtil.formatDoubleValueUselessZero(bulkQty)
                                    + odgb.getBulkUnit());
                        } else {
                            if (bulkQty <= 0) {
                                buffer.append(FormatUtil.formatDoubleValueUselessZero(packQty)
                                        + odgb.getPackUnit());
                            } else {
                                buffer.append(FormatUtil.formatDoubleValueUselessZero(packQty)
                                        + odgb.getPackUnit()
                                        + FormatUtil.formatDoubleValueUselessZero(bulkQty)
                                        + odgb.getBulkUnit());
                            }
                        }
                        // The stock text goes into tv_nostore_goods; tv_stock_data is only shown
                        // or hidden.
                        viewHolderChild.tv_nostore_goods.setText("(库存: " + buffer.toString() + ")");
                    } else {
                        viewHolderChild.tv_stock_data.setVisibility(View.GONE);
                        viewHolderChild.tv_nostore_goods.setVisibility(View.GONE);
                    }
                }

                // The process text is shown only when it is non-null and non-empty.
                if (odgb.getProcessflag() != null && odgb.getProcessflag().length() > 0) {
                    viewHolderChild.mProcessMsg.setVisibility(View.VISIBLE);
                    viewHolderChild.mProcessMsg.setText(odgb.getProcessflag());
                } else {
                    viewHolderChild.mProcessMsg.setVisibility(View.GONE);
                }

                viewHolderChild.mPackUnitQty.setVisibility(View.VISIBLE);
                // Units per case are rounded half-up to 2 places for display.
                viewHolderChild.mPackUnitQty.setText("件装数:"+FormatUtil.formatHalfUp(odgb.getPackUnitQty(),2));

                viewHolderChild.tv_goods_Name.setText(odgb.getGoodsName());
                viewHolderChild.tv_goods_barcode.setText("条码:" + odgb.getBarCode());
                viewHolderChild.tv_goods_spec.setText("规格:" + odgb.getSpec());

                // The date row is hidden only when both start and end are empty. With both present
                // they are joined by a dash; otherwise the one present is shown alone.
                if ((odgb.getBprodate() == null || odgb.getBprodate().length() <= 0)&&(odgb.getEprodate() == null || odgb.getEprodate().length() <= 0)) {
                    viewHolderChild.mProDate.setVisibility(View.GONE);
                } else {
                    viewHolderChild.mProDate.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (odgb.getBprodate() != null && odgb.getBprodate().length() > 0) {
                        stringBuffer.append(odgb.getBprodate());
                    }
                    if (odgb.getBprodate() != null && odgb.getBprodate().length() > 0 && odgb.getEprodate() != null && odgb.getEprodate().length() > 0) {
                        stringBuffer.append("  -  ");
                    }
                    if (odgb.getEprodate() != null && odgb.getEprodate().length() > 0) {
                        stringBuffer.append(odgb.getEprodate());
                    }
                    viewHolderChild.mProDate.setText("生产日期 : " + stringBuffer.toString());

                    stringBuffer.reverse();

                }

                // The notes icon shows only when the line has notes.
                viewHolderChild.image_notes
                        .setVisibility(TextUtils.isEmpty(odgb.getNotes()) ? View.GONE
                                : View.VISIBLE);

                // The ordered amount row shows price times quantity. setSheetGoodsMsg hides it
                // when both quantities are zero.
                setSheetGoodsMsg(viewHolderChild.ll_order_data_layout, viewHolderChild.tv_order_data, odgb.getPackQty(),
                        odgb.getBulkQty(), odgb.getPackPrice(), odgb.getBulkPrice(), odgb.getPackUnit(), odgb.getBulkUnit());
                // Received quantities are shown only for the statuses listed here, and only when
                // the received case and loose counts add up to more than zero.
                if (orderStatus != 3 && orderStatus != 5 && orderStatus != 6
                        && orderStatus != 11 && orderStatus != 12 && orderStatus != 13) {
                    viewHolderChild.mOutDataLayout.setVisibility(View.GONE);
                } else {
                    if (odgb.getRecpackqty() + odgb.getRecbulkqty() > 0) {
                        setSheetGoodsMsg(viewHolderChild.mOutDataLayout, viewHolderChild.mOutDataText, odgb.getRecpackqty(),
                                odgb.getRecbulkqty(), odgb.getPackPrice(), odgb.getBulkPrice(), odgb.getPackUnit(),
                                odgb.getBulkUnit());
                    } else {
                        viewHolderChild.mOutDataLayout.setVisibility(View.GONE);
                    }
                }

                // 赠品
                if (odgb.getGiftNum() <= 0) {
                    viewHolderChild.giftView.setVisibility(View.GONE);
                } else {
                    viewHolderChild.giftView.setVisibility(View.VISIBLE);

                    // Gift quantity is held in loose units and split into whole cases and a
                    // remainder. For example, 15 with 12 per case gives 1 case and 3 loose, and
                    // FormatUtil.formatSum formats the remainder.
                    double giftQty = odgb.getGiftNum();
                    int packQty = (int) (giftQty / odgb.getPackUnitQty());
                    double bulkQty = giftQty % odgb.getPackUnitQty();

                    String gift_text = packQty + odgb.getPackUnit()
                            + FormatUtil.formatSum(bulkQty) + odgb.getBulkUnit();
                    viewHolderChild.giftText.setText(gift_text);

                    // The charge name is shown in brackets when not blank, and cleared otherwise
                    // so that a recycled row does not keep another line's name.
                    if (!StringUtil.isBlank(odgb.getGiftchargeame())) {
                        viewHolderChild.giftType.setText("(" + odgb.getGiftchargeame() + ")");
                    } else {
                        viewHolderChild.giftType.setText("");
                    }
                }

                // In a type 3 group, a line flagged as a gift hides its amount row and shows its
                // own case and loose counts in the gift view. This block runs after the
                // gift-number block, so it overrides that block's text and visibility.
                if (_list_odpb.get(groupPosition).getPromType() == 3) {
                    if (odgb.getGiftflag() == 1) {
                        viewHolderChild.ll_order_data_layout.setVisibility(View.GONE);

                        viewHolderChild.giftView.setVisibility(View.VISIBLE);
                        // A zero loose count shows cases only, a zero case count shows loose only,
                        // and otherwise both are joined with a plus.
                        if (odgb.getBulkQty() == 0) {
                            viewHolderChild.giftText.setText(FormatUtil
                                    .formatDoubleValueUselessZero(odgb.getPackQty())
                                    + odgb.getPackUnit());
                        } else {
                            if (odgb.getPackQty() == 0) {
                                viewHolderChild.giftText.setText(FormatUtil
                                        .formatDoubleValueUselessZero(odgb.getBulkQty())
                                        + odgb.getBulkUnit());
                            } else {
                                viewHolderChild.giftText.setText(FormatUtil
                                        .formatDoubleValueUselessZero(odgb.getPackQty())
                                        + odgb.getPackUnit()
                                        + "+"
                                        + FormatUtil.formatDoubleValueUselessZero(odgb.getBulkQty())
                                        + odgb.getBulkUnit());
                            }
                        }
                    } else {
                        // Lines that are not gifts in a type 3 group show the amount row and hide
                        // the gift view.
                        viewHolderChild.ll_order_data_layout.setVisibility(View.VISIBLE);
                        viewHolderChild.giftView.setVisibility(View.GONE);
                    }
                }

                // 编辑标签
                if (odgb.isEdited()) {
                    // An edited line shows one drawable when it is marked as added and another
                    // when it was only changed.
                    viewHolderChild.iv_goods_edit_flag.setVisibility(View.VISIBLE);
                    if (odgb.isAdded()) {
                        viewHolderChild.iv_goods_edit_flag
                                .setImageResource(R.drawable.label_addnewgood);
                    } else {
                        viewHolderChild.iv_goods_edit_flag
                                .setImageResource(R.drawable.icon_confirm_trim);
                    }
                } else {
                    viewHolderChild.iv_goods_edit_flag.setVisibility(View.GONE);
                }

                // 当可编辑时
                if (editable) {
                    // 上架标签 0:商品待上架,1:商品已上架,2:商品已下架
                    if (odgb.getStatus() == 1 || odgb.getStatus() == 0) {
                        if (odgb.getStatus() == 1) {
                            viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
                        } else {
                            viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
                            viewHolderChild.iv_off_shelves_label
                                    .setImageResource(R.drawable.icon_wait_shelves);
                        }
                    } else if (odgb.getStatus() == 2) {
                        viewHolderChild.iv_off_shelves_label.setVisibility(View.GONE);
                    }

                    // Bundle lines, type 4, hide the stock number view even while editable.
                    if (_list_odpb.get(groupPosition).getPromType() == 4) {
                        viewHolderChild.iv_no_stock_label.setVisibility(View.GONE);
                        viewHolderChild.tv_stock_data.setVisibility(View.GONE);
                    }

                    // A minimum order quantity of zero hides the hint; otherwise the quantity is
                    // rounded half-up to 3 places and shown with the loose unit.
                    if (odgb.getMinOrderQty() == 0) {
                        viewHolderChild.tv_goods_minQty.setVisibility(View.GONE);
                    } else {
                        viewHolderChild.tv_goods_minQty.setVisibility(View.VISIBLE);
                        viewHolderChild.tv_goods_minQty.setText(FormatUtil.formatHalfUp(
                                odgb.getMinOrderQty(), 3) + odgb.getBulkUnit() + "起批");
                    }

                    if (odpb.getPromType() == 0) {
                        // 设置编辑和删除按钮,仅订单状态为0时显示
                        if (orderStatus != 0) {
                            viewHolderChild.iv_img_edit.setVisibility(View.GONE);
                            viewHolderChild.iv_img_del.setVisibility(View.GONE);
                        } else {
                            viewHolderChild.iv_img_edit.setVisibility(View.VISIBLE);
                            viewHolderChild.iv_img_del.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolderChild.iv_img_edit.setVisibility(View.GONE);
                        // 设置特价优惠删除按钮,其他优惠不可编辑和删除
                        if (odpb.getPromType() == 1) {
                            if (orderStatus != 0) {
                                viewHolderChild.iv_img_del.setVisibility(View.GONE);
                            } else {
                                viewHolderChild.iv_img_del.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolderChild.iv_img_del.setVisibility(View.GONE);
                        }
                    }
                    //有预收款时不可操作
                    if(mPrePayMoney > 0){
                        viewHolderChild.iv_img_edit.setVisibility(View.GONE);
                        viewHolderChild.iv_img_del.setVisibility(View.GONE);
                    }
                } else {
                    // When the order is not editable, the minimum-quantity hint, the stock label
                    // and both buttons are hidden whatever the status.
                    viewHolderChild.tv_goods_minQty.setVisibility(View.GONE);

                    viewHolderChild.iv_no_stock_label.setVisibility(View.GONE);

                    viewHolderChild.iv_img_edit.setVisibility(View.GONE);

                    viewHolderChild.iv_img_del.setVisibility(View.GONE);

                }

                // A tap opens the editor only for a plain line in an editable order at status 0
                // with no prepayment. Promotion lines and orders that can't be edited open the
                // goods details screen instead, and a plain line with a prepayment does nothing.
                viewHolderChild.ll_order_detail_item_root_layout
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (editable && orderStatus == 0) {
                                    // The line is fetched again by position when tapped, so the
                                    // editor gets the list's current entry.
                                    List<OrderDetailsGoodsBean> goodsList = _list_odpb.get(groupPosition).getGoodsInfos();
                                    OrderDetailsGoodsBean goods = goodsList.get(childPosition);
                                    if (_list_odpb.get(groupPosition).getPromType() == 0) {
                                        if (mPrePayMoney > 0) {
                                            return;
                                        }
                                        editGoodsData(goods, goodsList);
                                    } else {
                                        goToGoodDetails(odgb);
                                    }
                                } else {
                                    goToGoodDetails(odgb);
                                }
                            }
                        });
                // The button listeners are replaced on every bind so that they capture this row's
                // positions.
                setViewListener(viewHolderChild, groupPosition, childPosition);
            }
        }
    }

    // 单价*数量 = 金额 的显示
    private void setSheetGoodsMsg(LinearLayout wrapView, TextView msgView,
                                  double packQty, double bulkQty, double packPrice, double bulkPrice, String packUnit, String bulkUnit) {
        // Builds the text as price times quantity for each unit kind, joined by a plus when both
        // are present, then appends the amount from CalcUtil.AmountMixed. For example, case price
        // 30 with 2 cases and loose price 2.5 with 3 loose gives 30*2 with the case unit, then
        // 2.5*3 with the loose unit, then that amount. The case count is cast to int first, so a
        // fractional case count is truncated. With both counts zero the wrapper is hidden and the
        // text emptied.
        StringBuffer text = new StringBuffer();
        if (packQty > 0 && bulkQty > 0) {
            // 件 + 散 都存在
            wrapView.setVisibility(View.VISIBLE);
            text.append(FormatUtil.formatDoubleValueUselessZero(packPrice) + "*");
            text.append(FormatUtil.formatDoubleValueUselessZero(packQty) + packUnit + " + ");
            text.append(FormatUtil.formatDoubleValueUselessZero(bulkPrice) + "*");
            text.append(FormatUtil.formatDoubleValueUselessZero(bulkQty) + bulkUnit);
            text.append(" = ¥" + CalcUtil.AmountMixed(packPrice, (int) packQty, bulkPrice, bulkQty, null));
        } else if (packQty > 0) {
            // 件存在
            wrapView.setVisibility(View.VISIBLE);
            text.append(FormatUtil.formatDoubleValueUselessZero(packPrice) + "*");
            text.append(FormatUtil.formatDoubleValueUselessZero(packQty) + packUnit);
            text.append(" = ¥" + CalcUtil.AmountMixed(packPrice, (int) packQty, 0d, 0d, null));

        } else if (bulkQty > 0) {
            wrapView.setVisibility(View.VISIBLE);
            text.append(FormatUtil.formatDoubleValueUselessZero(bulkPrice) + "*");
            text.append(FormatUtil.formatDoubleValueUselessZero(bulkQty) + bulkUnit);
            text.append(" = ¥" + CalcUtil.AmountMixed(0d, 0, bulkPrice, bulkQty, null));
        } else {
            // 无数量
            wrapView.setVisibility(View.GONE);
        }
        msgView.setText(text.toString());
    }

    /**
     * Attaches tap handlers to the edit and delete buttons. Both look the line up by position at
     * tap time.
     */
    private void setViewListener(final ViewHolderChild viewHolderChild, final int groupPosition,
                                 final int childPosition) {
        viewHolderChild.iv_img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderDetailsGoodsBean> goodsList = _list_odpb.get(groupPosition)
                        .getGoodsInfos();
                OrderDetailsGoodsBean goods = goodsList.get(childPosition);
                editGoodsData(goods, goodsList);
            }
        });
        viewHolderChild.iv_img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDialog cd = new ChooseDialog(_context, "确定要删除该商品吗？");
                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

                    @Override
                    public void onClickOK() {
                        // 删除单品
                        if (_list_odpb.get(groupPosition).getPromType() == 1) {// 特价
                            // Deleting the last line of a type 1 group removes the whole group, so
                            // no empty special-price header remains. Every other case removes only
                            // the line, even when that leaves its group empty.
                            if (_list_odpb.get(groupPosition).getGoodsInfos().size() == 1) {
                                // 删除该组
                                deleteGroupData(groupPosition);
                            } else {
                                // 删除单品
                                deleteGoods(groupPosition, childPosition);
                            }
                        } else {
                            deleteGoods(groupPosition, childPosition);
                        }

                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                cd.show();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * 弹出录入框
     *
     * @param goodsBeans 采购单商品信息集合
     */
    private void editGoodsData(final OrderDetailsGoodsBean goods, final List<OrderDetailsGoodsBean> goodsBeans) {
        // Created on the first edit and then reused, so any field not set below carries over from
        // the previous edit.
        if (goodsData == null) {
            goodsData = new GoodsDataValue();
        }

        goodsData.setGoodsId(goods.getGoodsId());// 商品ID
        goodsData.setGoodsName(goods.getGoodsName());

        goodsData.setGoodsType(goods.getGoodsType());// 商品应用分类

        goodsData.setBarCode(goods.getBarCode());

        goodsData.setStatus(goods.getStatus());// 上下架状态

        goodsData.setMinOrderQty(goods.getMinOrderQty());// 最低起批量
        goodsData.setSpec(goods.getSpec());
        goodsData.setBulkUnit(goods.getBulkUnit());
        goodsData.setPackUnit(goods.getPackUnit());
        goodsData.setBulkPrice(goods.getBulkPrice());
        goodsData.setPackPrice(goods.getPackPrice());
        goodsData.setPackUnitQty(goods.getPackUnitQty());
        goodsData.setSalePack(goods.getSalePack());
        goodsData.setUnit(goods.getUnit());
        goodsData.setIsProm(goods.getIsProm());// 是否为促销商品

        goodsData.setGiftNum(goods.getGiftNum());
        goodsData.setGiftvalue(goods.getGiftvalue());
        goodsData.setGiftchargename(goods.getGiftchargeame());

        goodsData.setOrderStatus(orderStatus);

        //库存数量
        double stockTotal = CalcUtil.plus(goods.getStockBulkQty(), CalcUtil.multiply(goods.getStockPackQty(), goods.getPackUnitQty()));
        // Stock goes to the dialog as one loose-unit total, counted the same way as the row's
        // stock check.
        goodsData.setStockQty(stockTotal);
        goodsData.setPackQty(goods.getPackQty());// 件商品数量
        goodsData.setBulkQty(goods.getBulkQty());// 散商品数量
        goodsData.setNotes(goods.getNotes());// 备注

        // Both the raw prices and the cost prices come from the line's old case and loose prices.
        goodsData.setRawPackPrice(goods.getOldpackprice());
        goodsData.setRawBulkPrice(goods.getOldbulkprice());

        goodsData.setCostPackPrice(goods.getOldpackprice());
        goodsData.setCostBulkPrice(goods.getOldbulkprice());

        goodsData.setBprodate(goods.getBprodate());// 生产日期起始
        goodsData.setEprodate(goods.getEprodate());// 生产日期截止

        goodsData.setOrderDetails(true);


        goodsData.setSafeday(goods.getSafeday());
        goodsData.setCost(goods.getCost());
        goodsData.setSafepercent(goods.getSafepercent());

        // mStock must have been set through setStockData before this line runs.
        goodsData.setStockName(mStock.getStockName());
        goodsData.setStockId(mStock.getStockId());

        goodsData.setMiniprice(goods.getMiniprice());
        goodsData.setHispackprice(goods.getHispackprice());
        goodsData.setHisbulkprice(goods.getHisbulkprice());
        // This second safepercent call replaces the line's own value with the order-level one from
        // the response, so the dialog sees the order's value.
        goodsData.setSafepercent(mResponse.getSafepercent());

        final GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(_context, "录入", goodsData, 1);

        inputDialog.show();
        inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {

            @Override
            public void onClickConfirm(GoodsDataValue value) {//开始录入
                // A null value does nothing. If the credit check passes, doEdit runs at once. If
                // it fails, the check shows a dialog, and the edit is applied only if that dialog
                // calls onOk; onCancel just dismisses it.
                if (value != null && checkCreditvalue(goodsBeans, value, new BaseConfirmDialog.onDialogClickListener() {
                    @Override
                    public void onOk(BaseConfirmDialog dialog) {
                        dialog.dismiss();
                        doEdit(inputDialog, goods);
                    }

                    @Override
                    public void onCancel(BaseConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })) {
                    doEdit(inputDialog, goods);
                }
            }
        });
    }

    /**
     * Closes the input dialog and, when the goods ids still match, copies prices, quantities, gift
     * data, notes and dates from the shared goodsData into the line. It then marks whether the
     * line differs from its raw values and recomputes the totals.
     */
    private void doEdit(GoodsDataInputDialog inputDialog, OrderDetailsGoodsBean goods) {
        inputDialog.dismiss();

        if (goodsData.getGoodsId() == goods.getGoodsId()) {
            goods.setPackPrice(goodsData.getPackPrice());
            goods.setBulkPrice(goodsData.getBulkPrice());
            goods.setPackQty(goodsData.getPackQty());
            goods.setBulkQty(goodsData.getBulkQty());
            goods.setGiftNum(goodsData.getGiftNum());
            goods.setGiftvalue(goodsData.getGiftvalue());
            goods.setGiftchargeame(goodsData.getGiftchargename());
            goods.setNotes(goodsData.getNotes());
            goods.setBprodate(goodsData.getBprodate());
            goods.setEprodate(goodsData.getEprodate());

            // 是否编辑
            if (goods.getBulkQty() == goods.getRawBulkQty()
                    && goods.getPackQty() == goods.getRawPackQty()
                    && goods.getGiftNum() == goods.getRawGiftNum()
                    && goods.getBulkPrice() == goods.getRawBulkPrice()
                    && goods.getPackPrice() == goods.getRawPackPrice()
                    && goods.getNotes().equals(goods.getRawnotes())) {
                // The edited flag is cleared only when quantities, gift number and prices equal
                // the raw values exactly under double comparison, and the notes are equal. For
                // example, changing 3 loose to 4 and then back to 3 clears it again.
                goods.setEdited(false);
            } else {
                goods.setEdited(true);
            }

            // sumTotal must run before setPayValue, because setPayValue adds up the group amounts
            // that sumTotal writes.
            sumTotal();
            setGoodsQty();
            setPayValue();
        }

        // The list is redrawn even when the ids did not match, so it always reflects the data once
        // the dialog closes.
        notifyDataSetChanged();
    }


    /**
     * 删除组
     *
     * @param groupPosition 待删除组下标
     */
    private void deleteGroupData(int groupPosition) {
        // 数据检查
        if (_list_odpb == null || _list_odpb.size() <= 0) {
            return;
        }

        // 删除要处理的组
        for (int i = 0; i < _list_odpb.size(); i++) {
            if (i == groupPosition) {
                _list_odpb.remove(i);
                notifyDataSetChanged();
                break;
            }
        }

        // sumTotal is not needed here: removing a group leaves the other groups' amounts as they
        // were, so only the count and pay totals are recomputed.
        setGoodsQty();
        setPayValue();
    }

    /**
     * 删除单品
     *
     * @param groupPosition 待删除组下标
     */
    private void deleteGoods(int groupPosition, int childPosition) {
        // 数据检查
        if (_list_odpb == null || _list_odpb.size() <= 0) {
            return;
        }

        // 删除单品
        for (int i = 0; i < _list_odpb.size(); i++) {
            if (i == groupPosition) {
                for (int j = 0; j < _list_odpb.get(i).getGoodsInfos().size(); j++) {
                    if (j == childPosition) {
                        _list_odpb.get(i).getGoodsInfos().remove(j);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        sumTotal();
        setGoodsQty();
        setPayValue();
    }

    /**
     * 获取订单组单品对象集合
     *
     * @return 订单组 单品对象集合
     */
    public List<OrderDetailsPromBean> getData() {
        // Callers get the live list; changes they make appear in the adapter after the next
        // notifyDataSetChanged.
        return _list_odpb;
    }

    /**
     * Recomputes the original amount for plain (type 0) groups. Each line is rounded to 2 places
     * before it is added. For example, 3 loose at 2.5 plus 2 cases at 30 gives 67.50. The running
     * sum starts at zero for each group, and other group types keep their stored amounts.
     */
    private void sumTotal() {
        double sumTotal = 0;
        if (_list_odpb != null && _list_odpb.size() > 0) {
            for (int i = 0; i < _list_odpb.size(); i++) {
                OrderDetailsPromBean odpb = _list_odpb.get(i);
                if (odpb.getPromType() == 0) {
                    sumTotal = 0;
                    for (int j = 0; j < odpb.getGoodsInfos().size(); j++) {
                        double lineAmount = CalcUtil.plus(
                                CalcUtil.multiply(odpb.getGoodsInfos().get(j).getBulkQty(),
                                        odpb.getGoodsInfos().get(j).getBulkPrice()), CalcUtil
                                        .multiply(odpb.getGoodsInfos().get(j).getPackQty(), odpb
                                                .getGoodsInfos().get(j).getPackPrice()));
                        sumTotal = CalcUtil.plus(sumTotal, FormatUtil.formatHalfUp(lineAmount, 2));
                    }

                    _list_odpb.get(i).setOrgionAmount(sumTotal);
                }
            }
        }
    }

    /**
     * Adds up the group amounts and discounts over all groups and writes the net and discount
     * labels, both rounded half-up to 2 places. Status 3 leaves the labels and the stored value
     * untouched. For example, amounts 67.5 and 100 with discounts 0 and 10 give a net of 157.5 and
     * a discount of 10 before formatting.
     */
    private void setPayValue() {
        if (orderStatus != 3) {
            double payValue = 0;// 订单原价
            double discValue = 0;// 优惠金额
            if (_list_odpb != null && _list_odpb.size() > 0) {
                for (int i = 0; i < _list_odpb.size(); i++) {
                    OrderDetailsPromBean odpb = _list_odpb.get(i);
                    if (odpb != null) {
                        payValue += odpb.getOrgionAmount();
                        discValue += odpb.getPreferAmount();
                    }
                }
            }

            text_payValue.setText("¥"
                    + FormatUtil.formatSum(FormatUtil.formatHalfUp(
                    CalcUtil.minus(payValue, discValue), 2)));
            text_discValue.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(discValue, 2)));
            // Unlike the label, the stored net value is not rounded.
            _payValue = payValue - discValue;
        }
    }

    // 统计去重后的商品种数
    private void setGoodsQty() {
        // Goods ids are collected across all groups with a linear duplicate check, so the same
        // goods in a plain group and in a promotion group counts once. A null or empty list shows
        // 0.
        int goodsQty = 0;
        if (_list_odpb != null && _list_odpb.size() > 0) {
            List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < _list_odpb.size(); i++) {
                OrderDetailsPromBean odpb = _list_odpb.get(i);
                if (odpb != null && odpb.getGoodsInfos() != null && odpb.getGoodsInfos().size() > 0) {
                    for (int j = 0; j < odpb.getGoodsInfos().size(); j++) {
                        if (!repeatGoodsId(list, odpb.getGoodsInfos().get(j).getGoodsId())) {
                            list.add(odpb.getGoodsInfos().get(j).getGoodsId());
                        }
                    }
                }
            }
            goodsQty = list.size();
        }
        text_goodsNum.setText(String.valueOf(goodsQty));
    }

    /**
     * The Integer elements are unboxed for ==, so this compares values rather than references. An
     * empty or null list gives false.
     */
    private boolean repeatGoodsId(List<Integer> list, int goodsId) {
        boolean result = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == goodsId) {
                    result = true;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * 单品散装 、件装相关业务规则
     *
     * @param groupPosition ：组id
     * @param childPosition ：单品id
     */
    private void bulkQtyToPackQty(int groupPosition, int childPosition) {
        // Folds loose units into whole cases only when the loose count is strictly above units per
        // case. For example, 1 case and 30 loose with 12 per case becomes 3 cases and 6 loose,
        // while exactly 12 loose stays as it is. The case count is capped at 9999, and the int
        // cast drops any fraction of the stored case count.
        if (_list_odpb != null) {
            int packQty = (int) _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition)
                    .getPackQty();
            double bulkQty = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition)
                    .getBulkQty();
            double packUnitQty = _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition)
                    .getPackUnitQty();
            if (bulkQty > 0 && packUnitQty > 0) {// 散装大于0，且件装数大于0
                if (bulkQty > packUnitQty) {
                    // 散装数量超过件装数时转为件
                    int temppack = (int) (bulkQty / packUnitQty);
                    double tempbulk = bulkQty % packUnitQty;
                    packQty = temppack + packQty;
                    bulkQty = tempbulk;

                    if (packQty >= 9999) {
                        packQty = 9999;
                    }

                    _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition)
                            .setPackQty(packQty);
                    _list_odpb.get(groupPosition).getGoodsInfos().get(childPosition)
                            .setBulkQty(bulkQty);
                }
            }
        }
    }

    /**
     * 进入商品详情页
     *
     * @param odgb
     */
    private void goToGoodDetails(OrderDetailsGoodsBean odgb) {
        // Opens the goods details screen with the line's goods id and the store eid, with
        // promotions turned off. The parameters travel in the intent under key_gooddetailsvalue,
        // which putExtra accepts only for a Serializable or Parcelable value.
        Intent intent = new Intent(_context, GoodsDetailsActivity.class);
        GoodDetailsPara value = new GoodDetailsPara();
        value.setGoodsId(odgb.getGoodsId());
        value.setStoreEid(_storeEid);
        value.setFromId(2);
        value.setShowProm(false);
        intent.putExtra("key_gooddetailsvalue", value);
        _context.startActivity(intent);
    }

    /**
     * Returns the last net total from setPayValue, or the constructor value if no recalculation
     * has run or the status is 3.
     */
    public double getPayValue() {
        return _payValue;
    }

    /**
     * Caches a child row's views so that recycled rows skip findViewById.
     */
    public class ViewHolderChild {
        public LinearLayout ll_order_detail_item_root_layout;
        public TextView tv_goods_Name;

        public TextView mProcessMsg;
        public ImageView iv_img_edit;
        public ImageView iv_img_del;
        public TextView tv_goods_barcode;
        public TextView tv_goods_spec;
        public TextView tv_goods_minQty;
        public LinearLayout ll_order_data_layout;
        public TextView tv_order_data;
        public TextView tv_stock_data;
        public ImageView img_order_detail_order_data;
        public ImageView iv_no_stock_label;
        public ImageView iv_off_shelves_label;
        public ImageView iv_goods_edit_flag;

        public ImageView img_iv_goods;
        public LinearLayout price_layout;
        public ImageView iv_detils_goods;
        public TextView tv_nostore_goods;

        private TextView mProDate;
        public TextView mPackUnitQty;

        // 赠品信息
        public LinearLayout giftView;
        public TextView giftType;
        public TextView giftText;

        public ImageView image_notes;

        /**
         * 出货信息
         */
        public LinearLayout mOutDataLayout;
        public TextView mOutDataText;

        /**
         * Shows the "no stock" or "insufficient stock" text.
         */
        private TextView mStockTag;
    }

    /**
     * Caches the views of a group header, found once when the header is inflated.
     */
    public class ViewHolderGroup {
        /**
         * Header block hidden entirely for type 0 groups.
         */
        public RelativeLayout item_group_orderdetails_rellayout;
        /**
         * Bundle price and quantity row, shown only for type 4.
         */
        public RelativeLayout item_group_orderdetails_rellayout_fixPack;
        public TextView item_group_orderdetails_promType;
        public TextView item_group_orderdetails_promTitel;
        public TextView item_group_orderdetails_favInfo;
        public ImageView item_group_orderdetails_delete;
        public TextView item_group_orderdetails_text_setPrice;
        public TextView item_group_orderdetails_text_goodsQty;
        /**
         * Divider, shown only for type 4 groups.
         */
        public View item_group_orderdetails_line;
    }

    /**
     * Public entry to the same recalculation order used after edits and deletes; the list is not
     * redrawn here.
     */
    public void reCalcOrderSum() {
        sumTotal();
        setGoodsQty();
        setPayValue();
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that creates the
     * adapter. Each message only triggers notifyDataSetChanged.
     */
    private Handler mHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
    /**
     * Queues the redraw, then collapses and re-expands the group so the list rebuilds that group's
     * children. When called on the adapter's thread, the queued message runs after the collapse
     * and expand.
     */
    public void refresh(ExpandableListView expandableListView, int groupposition) {
        mHandler.sendMessage(new Message());
        expandableListView.collapseGroup(groupposition);
        expandableListView.expandGroup(groupposition);
    }

    /**
     * 信用额度验证
     */
    private boolean checkCreditvalue(List<OrderDetailsGoodsBean> mlist, GoodsDataValue goodsDataValue, BaseConfirmDialog.onDialogClickListener listener) {
        // Returns true without checking when the session has no map bean or its showcredit is 0.
        MapBean mapBean = Session.instance().getMapBean();
        if (mapBean == null) return true;
        if (mapBean.getShowcredit() == 0) return true;

        // Every line whose goods id matches the edited one is left out, and the edited values take
        // their place in the total.
        List<OrderDetailsGoodsBean> tempList = new ArrayList<>();
        for (OrderDetailsGoodsBean goodsBean : mlist) {
            if (goodsBean.getGoodsId() != goodsDataValue.getGoodsId()) {
                tempList.add(goodsBean);
            }
        }
        // Plain double arithmetic, for example other lines worth 100 plus an edit of 2 cases at 30
        // give 160.
        double total = 0;
        for (int i=0;i<tempList.size();i++){
            total += tempList.get(i).getBulkPrice()*tempList.get(i).getBulkQty()
                    + tempList.get(i).getPackQty()*tempList.get(i).getPackPrice();
        }

        total += goodsDataValue.getBulkPrice()*goodsDataValue.getBulkQty() +
                goodsDataValue.getPackQty()*goodsDataValue.getPackPrice();

        // A total above the surplus value shows a dialog with both amounts at 2 places and returns
        // false, and the listener passed in decides what its button does. A total equal to the
        // limit passes; 160 against 150 shows the dialog.
        if (total > mapBean.getSurplusvalue()) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("单据总金额 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(total,2)
                    , _context.getResources().getColor(R.color.color_FF3A3A)));
            content.append("\n可用额度 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2)
                    , _context.getResources().getColor(R.color.color_18AAF2)));

            new BaseConfirmDialog(_context)
                    .setButton(false, true)
                    .setTitle("信用额度不足！")
                    .setContent(content)
                    .setButtonText("", "知道了")
                    .setOnDialogClickListener(listener)
                    .show();
            return false;
        }
        return true;
    }
}
