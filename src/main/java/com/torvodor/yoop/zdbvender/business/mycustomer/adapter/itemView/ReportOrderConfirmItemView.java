/*
 * Binds one goods entry to a row of the order-confirmation list inside a multi-type recycler
 * adapter. The adapter picks this delegate through isForViewType, inflates the row layout returned
 * by getItemViewLayoutId, then calls convert. convert unwraps a GoodsBean from the row bean and
 * fills or hides each label: dates, stock, promotion, quantities, gifts, notes and total. Taps on
 * the row, the cover image and the confirmed delete are passed to the ItemClickListener given to
 * the constructor. A GoodsEditListener is taken from the Context when the Context implements it
 * and is asked whether the delete button may stay shown.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

/**
 * One shared instance serves every matching row, so convert must reset per-row state on each call
 * because recycled views keep their previous values.
 */
public class ReportOrderConfirmItemView implements ItemViewDelegate<BaseItemViewBean> {

    /**
     * Receives row, detail and delete events and reports each goods entry's edit status; it may be
     * null, and every use checks for that first.
     */
    private ItemClickListener itemClickListener;
    /**
     * Set only when the Context also implements GoodsEditListener; otherwise it stays null and the
     * delete button is never hidden by it.
     */
    private GoodsEditListener goodsEditListener;
    private long mOrderStatus;
    /**
     * When false, the edit-status badge stays hidden and checkEditStatus is never called.
     */
    private boolean mEditable;
    /**
     * Needed to build the delete confirmation dialog, so it should be a Context that can show
     * dialogs.
     */
    private Context context;
    /**
     * Stores the collaborators and, through an instanceof check, reuses the same Context as the
     * optional GoodsEditListener.
     */
    public ReportOrderConfirmItemView(ItemClickListener listener, long orderStatus,boolean
        editable,Context context){
        this.itemClickListener = listener;
        this.mOrderStatus = orderStatus;
        this.mEditable = editable;
        this.context = context;
        if(context instanceof GoodsEditListener){
            goodsEditListener = (GoodsEditListener) context;
        }
    }
    /**
     * The layout must contain every view id that convert looks up, or getView yields views it
     * cannot fill.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_report_order_confirm;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        // view type of the report-order confirm goods row
        return item.getViewType()== BaseItemViewBean.TYPE_REPORT_ORDER_CONFIRM_ITEM;
    }

    /**
     * Fills the views named in the layout from the GoodsBean and attaches the click handlers,
     * showing or hiding each optional section based on the bean's values.
     */
    @Override
    public void convert(ViewHolder holder, BaseItemViewBean bean, int position) {

        // The delegate relies on isForViewType so that the wrapped object is a GoodsBean; any
        // other type would throw a ClassCastException here.
        GoodsBean goodsBean = (GoodsBean) bean.getObjectBean();

        LinearLayout promFavorableView = (LinearLayout) holder
                .getView(R.id.item_goodslist_promfavorable_view);
        TextView promFavorableText = (TextView) holder
                .getView(R.id.item_goodslist_promfavorable);
        LinearLayout promGiftView = (LinearLayout) holder
                .getView(R.id.item_goodslist_promgift_view);

        LinearLayout notesView = (LinearLayout) holder
                .getView(R.id.item_ordergoodsconfirm_linlayout_notes);
        TextView notesText = (TextView) holder
                .getView(R.id.item_ordergoodsconfirm_text_notes);

        TextView promGiftText = (TextView) holder
                .getView(R.id.item_choose_goods_text_charge);

        LinearLayout rootView = (LinearLayout) holder.getView(R.id.ll_reportorder_confirm_rootview);
        TextView text_goodsname = (TextView) holder.getView(R.id.item_ordergoodsconfirm_text_goodsname);
        TextView mProcessMsg = (TextView) holder.getView(R.id.tv_report_process_msg);
        ImageView ivEditStatus = (ImageView) holder.getView(R.id.iv_edit_status);
        ImageView image_goods = (ImageView) holder.getView(R.id.iv_goods_cover);
        ImageView  image_delete = (ImageView) holder.getView(R.id.item_ordergoodsconfirm_image_delete);
        TextView text_barcode = (TextView) holder.getView(R.id.item_ordergoodsconfirm_text_barcode);
        TextView text_spec = (TextView) holder.getView(R.id.item_ordergoodsconfirm_text_spec);
        TextView tvBatchNumber = (TextView) holder.getView(R.id.tv_batch_number);
        LinearLayout linlayout_orderinfo = (LinearLayout) holder.getView(R.id.item_ordergoodsconfirm_linlayout_orderinfo);
        TextView text_sales = (TextView) holder.getView(R.id.item_ordergoodsconfirm_text_sales);

        LinearLayout linlayout_giftinfo = (LinearLayout) holder.getView(R.id.item_ordergoodsconfirm_linlayout_giftinfo);
        TextView text_gift = (TextView) holder.getView(R.id.item_ordergoodsconfirm_text_gift);
        TextView textStock = (TextView) holder.getView(R.id.tv_reportorder_stock_tag);

        ImageView image_notes = (ImageView) holder.getView(R.id.item_choose_goods_iv_notes);

        LinearLayout lyTotalWarp = (LinearLayout) holder.getView(R.id.ly_total_warp);
        TextView tvTotal = (TextView) holder.getView(R.id.tv_total);

        TextView promFlag = (TextView) holder.getView(R.id.tv_goods_flag);
        TextView mPackUnitQty = (TextView) holder.getView(R.id.tv_orderdetails_packunitqty);
        TextView mProDate = (TextView) holder.getView(R.id.tv_reportdetails_prodate);
        TextView mGiftNotes = (TextView) holder.getView(R.id.item_ordergoodsconfirm_text_giftnotes);

        // With a null bean every section keeps whatever state the recycled view had, and only the
        // row click is wired, passing null to onItemClick.
        if(goodsBean != null) {
            // The date label appears when either bound is non-empty; both give "start  -  end",
            // while one alone is shown without the dash.
            if ((goodsBean.getBprodate() != null && goodsBean.getBprodate().length() > 0)
                || (goodsBean.getEprodate() != null && goodsBean.getEprodate().length() > 0)) {
                mProDate.setVisibility(View.VISIBLE);


                StringBuffer stringBuffer = new StringBuffer();
                if (goodsBean.getBprodate() != null && goodsBean.getBprodate().length() > 0) {
                    stringBuffer.append(goodsBean.getBprodate());
                }
                if (goodsBean.getBprodate() != null && goodsBean.getBprodate().length() > 0
                    && goodsBean.getEprodate() != null && goodsBean.getEprodate().length() > 0) {
                    stringBuffer.append("  -  ");
                }
                if (goodsBean.getEprodate() != null && goodsBean.getEprodate().length() > 0) {
                    stringBuffer.append(goodsBean.getEprodate());
                }
                mProDate.setText("生产日期 : " + stringBuffer.toString());
                stringBuffer.reverse();
            } else {
                mProDate.setVisibility(View.GONE);
            }


            // A stock quantity of zero or less shows the shortage tag; any positive quantity hides
            // it.
            if(goodsBean.getStockQty()>0){
                textStock.setVisibility(View.GONE);
            }else{
                textStock.setVisibility(View.VISIBLE);
                textStock.setText("库存不足");
            }


            // The promotion flag shows if any one holds: havprom is 1, the rule list is non-empty,
            // or the promotion type is 8.
            if(goodsBean.getHavprom() == 1 || (goodsBean.getPromRuleList()!=null && goodsBean.getPromRuleList().size()>0)
                || goodsBean.getPromType() == 8){
                promFlag.setVisibility(View.VISIBLE);
            }else{
                promFlag.setVisibility(View.GONE);
            }

            // The listener is checked at click time, not at bind time, so a null listener only
            // turns taps into no-ops.
            image_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onGoodsDetailClick(goodsBean);
                    }
                }
            });
            mPackUnitQty.setVisibility(View.VISIBLE);
            // The pack unit quantity is rounded half-up to 2 decimals before display.
            mPackUnitQty.setText("件装数:" + FormatUtil.formatHalfUp(goodsBean.getPackUnitQty(), 2));
            // The stored flag defaults to true, so the cover image stays hidden until that
            // preference is explicitly set to false.
            boolean is_spare = SharedPreUtil.getPreferBool("is_spare",true);
            if(is_spare) {
                image_goods.setVisibility(View.GONE);
            }
            else{
                // The image address is built from the bean's picture path; the -1 argument is
                // passed straight to the display helper.
                String picUrl = FileServiceUtil.getImgUrl(goodsBean.getPicUrl(), null, 0);
                DisplayImageUtils.display(picUrl, image_goods, -1);
                image_goods.setVisibility(View.VISIBLE);
            }
            // The listener decides whether the goods entry is new or modified, and each status
            // gets its own badge drawable; any other status hides the badge.
            if (itemClickListener != null && mEditable) {
                int status = itemClickListener.checkEditStatus(goodsBean);
                if (status == GoodsBean.EDIT_TYPE_NEW) {
                    ivEditStatus.setVisibility(View.VISIBLE);
                    ivEditStatus.setBackgroundResource(R.drawable.label_addnewgood);
                } else if (status == GoodsBean.EDIT_TYPE_MODIFY) {
                    ivEditStatus.setVisibility(View.VISIBLE);
                    ivEditStatus.setBackgroundResource(R.drawable.icon_confirm_trim);
                } else {
                    ivEditStatus.setVisibility(View.GONE);
                }
            } else {
                ivEditStatus.setVisibility(View.GONE);
            }
            text_goodsname.setText(goodsBean.getGoodsName());
            text_barcode.setText("条码: " + goodsBean.getBarCode());
            text_spec.setText("规格: " + goodsBean.getSpec());

            // The notes icon and the notes block below both depend on non-empty notes, so they are
            // shown or hidden together.
            image_notes.setVisibility(TextUtils.isEmpty(goodsBean.getNotes()) ? View.GONE : View.VISIBLE);

            if(goodsBean.getProcessflag() !=null && goodsBean.getProcessflag().length() >0){
                mProcessMsg.setVisibility(View.VISIBLE);
                mProcessMsg.setText(goodsBean.getProcessflag());
            }else{
                mProcessMsg.setVisibility(View.GONE);
            }

            if (!StringUtil.isBlank(goodsBean.getBatchId())) {
                tvBatchNumber.setVisibility(View.VISIBLE);
                tvBatchNumber.setText("批号: " + goodsBean.getBatchId());
            } else
                tvBatchNumber.setVisibility(View.GONE);
            if(goodsBean.getNotes()!=null && goodsBean.getNotes().length()>0){
                notesView.setVisibility(View.VISIBLE);
                notesText.setText(goodsBean.getNotes());
            }else{
                notesView.setVisibility(View.GONE);
            }

            // Ordered quantity text comes preformatted from GoodsBean; a blank result hides the
            // whole order-info block.
            String orderQty = GoodsBean.getOrderQty(goodsBean);
            if (!StringUtil.isBlank(orderQty)) {
                linlayout_orderinfo.setVisibility(View.VISIBLE);
                text_sales.setText(orderQty);
            } else
                linlayout_orderinfo.setVisibility(View.GONE);

            // Index 0 holds the gifted pack count and index 1 the gifted loose count; string
            // concatenation of a double prints decimals, so 1.0 shows as "1.0" before its unit.
            double[] promQty = GoodsBean.getPromQty(goodsBean);
            if(promQty[0]+promQty[1]>0){
                promGiftView.setVisibility(View.VISIBLE);

                String giftStr = "";
                if(promQty[0]>0){
                    giftStr+=(promQty[0]+"件");
                }
                if(promQty[1]>0){
                    giftStr+=(promQty[1]+"个");
                }
                promGiftText.setText(giftStr);
            }else{
                promGiftView.setVisibility(View.GONE);
            }

            // The same discount amount is passed on to getTotalFee below, so the total shown is
            // computed with this value.
            double promMoney = GoodsBean.getPromMoney(goodsBean);
            if(promMoney>0){

                promFavorableView.setVisibility(View.VISIBLE);
                promFavorableText.setText(FormatUtil.formatSum(promMoney)+"元");

            }else{
                promFavorableView.setVisibility(View.GONE);
            }

            // For example, giftQty {2.0, 0} with pack unit "box" gives "2box "; the pack count is
            // truncated to int, while the loose count is rounded half-up to 4 decimals.
            double[] giftQty = GoodsBean.getGiftQty(goodsBean);
            String totalGiftQty = "";
            if (giftQty[0] != 0) {
                totalGiftQty = (int)giftQty[0] + goodsBean.getPackUnit() + " ";
            }
            if (giftQty[1] != 0) {
                totalGiftQty = totalGiftQty + FormatUtil.formatHalfUp(giftQty[1], 4)
                        + goodsBean.getBulkUnit() + " ";
            }
            // The trailing space keeps the string non-blank whenever either count is non-zero, so
            // only zero counts on both sides hide the gift block.
            if (!StringUtil.isBlank(totalGiftQty)) {
                linlayout_giftinfo.setVisibility(View.VISIBLE);
                text_gift.setText(totalGiftQty);
            } else
                linlayout_giftinfo.setVisibility(View.GONE);
            mGiftNotes.setText(GoodsBean.getGiftNotes(goodsBean));
            // A blank total hides the total block instead of showing an empty label.
            String totalfee = GoodsBean.getTotalFee(goodsBean, promMoney);
            if (!StringUtil.isBlank(totalfee)) {
                lyTotalWarp.setVisibility(View.VISIBLE);
                tvTotal.setText(totalfee);
            } else
                lyTotalWarp.setVisibility(View.GONE);


            // The delete button is hidden only when the GoodsEditListener reports that the list is
            // not editable; with no GoodsEditListener its visibility is left as it is.
            if(goodsEditListener!=null){
              if(goodsEditListener.getEditableStatus() == false){
                  image_delete.setVisibility(View.GONE);
              }
            }

            // Deletion first needs confirmation in a dialog; cancelling does nothing, and
            // confirming forwards the bean with position 0, not this row's adapter position.
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseDialog dialog = new ChooseDialog(context, "您确定要删除该商品吗？");
                    dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            if (itemClickListener != null) {
                                itemClickListener.onDelGoodsClick(goodsBean, 0);
                            }
                        }
                        @Override
                        public void onClickCancel() {

                        }
                    });
                    dialog.show();
                }
            });
        }

        // Attached even when the bean is null, so the row stays clickable and onItemClick receives
        // the position given to convert.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, goodsBean);
                }
            }
        });
    }

    /**
     * Callbacks supplied by the list's owner: three forward user actions, while checkEditStatus
     * must return one of GoodsBean's edit-type constants to get a badge.
     */
    public interface ItemClickListener{
        void onItemClick(int position, GoodsBean goodsBean);
        void onGoodsDetailClick(GoodsBean goodsBean);
        void onDelGoodsClick(GoodsBean goodsBean, int position);
        int checkEditStatus(GoodsBean goodsBean);
    }
}
