/*
 * Binds one charge row in a recycler list. It splits a charge's total quantity into whole packs
 * and leftover bulk units for two edit fields, and writes each edit back into the same ChargeBean.
 * The hosting Context is checked for two listener interfaces. GoodsEditListener decides whether
 * the fields can be edited and whether the delete icon shows. ChargeItemViewListener is told of
 * each quantity change, delete and notes click. Rows that are not expanded are hidden, and each
 * bind swaps out the previous text watchers stored as view tags, so a recycled row only updates
 * the bean it is bound to now.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportOrderChargeListAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class GoodsEditChargeItemView implements ItemViewDelegate<BaseItemViewBean> {
    private final Context mContext;
    private GoodsEditListener goodsEditListener;
    private ChargeItemViewListener mChargeItemViewListener;
    /**
     * Supplies the pack and bulk unit labels shown beside both fields, the same for every row this
     * delegate binds.
     */
    private GoodsDataValue mGoodsData;

    /**
     * Each listener is kept only if the context implements it; otherwise it stays null.
     */
    public GoodsEditChargeItemView(Context context,GoodsDataValue goodsData) {
        mContext = context;
        if (context instanceof GoodsEditListener) {
            goodsEditListener = (GoodsEditListener) context;
        }
        if (context instanceof ChargeItemViewListener) {
            mChargeItemViewListener = (ChargeItemViewListener) context;
        }
        mGoodsData=goodsData;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ll_report_view;
    }

    @Override
    public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_REPORT;
    }

    @Override
    public void convert(ViewHolder holder, BaseItemViewBean goodsEditBean, int position) {

        final ChargeBean chargeBean = (ChargeBean) goodsEditBean.getObjectBean();
        RelativeLayout reportRootView = holder.getView(R.id.rl_report_rootview);
        EditText pickAmountEdit = holder.getView(R.id.et_goods_gift_pick_amount);
        EditText amountEdit = holder.getView(R.id.et_goods_gift_amount);
        TextView view = holder.getView(R.id.tv_add_charge);
        TextView tvEditChargeNotes = holder.getView(R.id.tv_edit_charge_notes);
        TextView tvGoodsChargeName = holder.getView(R.id.tv_goods_chargename);
        TextView tvGoodsGiftPickUnit = holder.getView(R.id.tv_goods_gift_pick_unit);
        TextView tvGoodsGiftUnit = holder.getView(R.id.tv_goods_gift_unit);
        ImageView deleteCharge = holder.getView(R.id.tv_delete_charge);

        if (goodsEditBean.isExpanded()) {
            reportRootView.setVisibility(View.VISIBLE);
            tvGoodsChargeName.setText(chargeBean.getChargeName() + ":");
            tvGoodsGiftPickUnit.setText(mGoodsData.getPackUnit());
            tvGoodsGiftUnit.setText(mGoodsData.getBulkUnit());
            double chargeQty = chargeBean.getChargeQty();
            // The remainder becomes the bulk amount and the truncated quotient becomes the pack
            // count. For example, chargeQty 25 with packUnitQty 12 shows 2 packs and 1 bulk. A
            // zero part is shown as an empty field rather than 0.
            double gift_amount = chargeQty % chargeBean.getPackUnitQty();
            amountEdit.setText(gift_amount != 0 ? "" + FormatUtil.formatHalfUp(gift_amount, 4) : "");
            int gift_pick_amount = (int) (chargeQty / chargeBean.getPackUnitQty());
            pickAmountEdit.setText(gift_pick_amount != 0 ? "" + gift_pick_amount : "");
            // The bean bound now is tagged on both fields, so the watchers read it back through
            // mEditText.getTag() instead of holding an older row's bean.
            pickAmountEdit.setTag(chargeBean);
            amountEdit.setTag(chargeBean);
            // Editing needs both the general and the gift editable status. With no
            // GoodsEditListener, focusability and the delete icon keep whatever the layout or an
            // earlier bind set.
            boolean editable=false;
            if(goodsEditListener!=null){
               if( goodsEditListener.getEditableStatus()&&goodsEditListener.getGiftEditableStatus()){
                   editable=true;
               }
               pickAmountEdit.setFocusable(editable);
               amountEdit.setFocusable(editable);
               deleteCharge.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
            }

            // A new watcher is added on every bind; the one from the previous bind on the same
            // recycled EditText is removed first.
            Object oldPickWatcher = pickAmountEdit.getTag(R.id.et_goods_gift_pick_amount);
            if (oldPickWatcher instanceof TextWatcher) {
                pickAmountEdit.removeTextChangedListener((TextWatcher) oldPickWatcher);
            }
            TextWatcher pickWatcher = new ReportOrderChargeListAdapter.AdapterTextWatcher(mContext, pickAmountEdit, 0) {
                @Override
                public void afterTextChanged(Editable s) {
                    // Reacting only while focused keeps the setText calls made during bind from
                    // rewriting the bean, because those calls happen before the old watcher is
                    // removed.
                    if (mEditText.isFocused()) {
                        String pickAmount = mEditText.getText().toString().trim();
                        double packAmountDouble = 0d;
                        if (!StringUtil.isBlank(pickAmount)) {
                            packAmountDouble = Double.valueOf(pickAmount);
                        }
                        ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                        // Keeps the bulk remainder and replaces only the packs. With a quantity of
                        // 25, a pack size of 12 and an input of 3, the result is 1 + 36 = 37. An
                        // empty field counts as 0 packs, giving 1.
                        chargeData.setChargeQty((chargeData.getChargeQty() % chargeBean.getPackUnitQty()) + chargeBean.getPackUnitQty() * packAmountDouble);
                        if (mChargeItemViewListener != null) {
                            mChargeItemViewListener.chargeTextChanged();
                        }
                    }

                    // The superclass handler runs on every change, focused or not, after any bean
                    // update.
                    super.afterTextChanged(s);
                }
            };
            pickAmountEdit.addTextChangedListener(pickWatcher);
            // The watcher is stored under the field's own id as tag key, so the next bind on this
            // recycled view can find and remove it.
            pickAmountEdit.setTag(R.id.et_goods_gift_pick_amount, pickWatcher);
            Object oldAmountWatcher = amountEdit.getTag(R.id.et_goods_gift_amount);
            if (oldAmountWatcher instanceof TextWatcher) {
                amountEdit.removeTextChangedListener((TextWatcher) oldAmountWatcher);
            }
            TextWatcher amountWatcher = new ReportOrderChargeListAdapter.AdapterTextWatcher(mContext, amountEdit, 4) {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mEditText.isFocused()) {
                        String amount = mEditText.getText().toString().trim();
                        double amountDouble = 0d;
                        if (!StringUtil.isBlank(amount)) {
                            amountDouble = Double.valueOf(amount);
                        }
                        ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                        // Keeps the whole packs and replaces only the bulk part. With 25, a pack
                        // size of 12 and an input of 5, the result is 24 + 5 = 29. An input at or
                        // above the pack size is not folded into packs here: 15 gives 39, which
                        // the next bind shows as 3 packs and 3.
                        chargeData.setChargeQty(((int) (chargeData.getChargeQty() / chargeBean.getPackUnitQty()))
                                * chargeBean.getPackUnitQty() + amountDouble);
                        if (mChargeItemViewListener != null) {
                            mChargeItemViewListener.chargeTextChanged();
                        }
                    }
                    super.afterTextChanged(s);
                }
            };
            amountEdit.addTextChangedListener(amountWatcher);
            amountEdit.setTag(R.id.et_goods_gift_amount, amountWatcher);
            // The delete and notes handlers call mChargeItemViewListener directly, so they need a
            // context that implements ChargeItemViewListener.
            deleteCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The charge is identified to the listener by name only.
                    mChargeItemViewListener.onDeleteChargeListener(chargeBean.getChargeName());
                }
            });
            tvEditChargeNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChargeItemViewListener.onEditChargeNotesListener(chargeBean);

                }
            });

        } else{
            // A collapsed row takes no space; the watchers and click handlers from an earlier bind
            // stay attached.
            reportRootView.setVisibility(View.GONE);
        }


    }

    public interface ChargeItemViewListener {
        /**
         * 赠品数量更改
         */
        boolean chargeTextChanged();
        void onDeleteChargeListener(String chargename);
        void  onEditChargeNotesListener(ChargeBean chargeBean);

    }
}
