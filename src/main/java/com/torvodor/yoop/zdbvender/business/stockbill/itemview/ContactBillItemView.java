/*
 * Renders one row of the contact-bill list and routes the row's two taps back to the caller. The
 * constructor takes a click callback and a flag saying whether collecting payment is allowed.
 * convert then sets button and icon visibility, the status text from getStatus, the type tag and
 * amount-type line chosen by sheet type, and the labelled fields and amounts. Both click listeners
 * are replaced on every bind, so taps report the item currently shown in that row.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * Describe: 往来账单ItemView
 */

public class ContactBillItemView implements ItemViewDelegate<ContactBillBean> {
    /**
     * Stored by the constructor; convert does not read it.
     */
    private Context mContent;
    /**
     * Receives the order-detail and collect-payment taps; convert's listeners call it with the
     * bound item.
     */
    private ContactBillItemView.OnItemClick onItemClick;
    /**
     * When false, the collect-payment button is hidden on every row regardless of amounts.
     */
    private boolean mCanRec = false;

    /**
     * canRec fixes for this delegate's whole life whether the collect-payment button can ever
     * appear.
     */
    public ContactBillItemView(Context content, OnItemClick onItemClick, boolean canRec) {
        this.mContent = content;
        this.onItemClick = onItemClick;
        this.mCanRec = canRec;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_contact_bill;
    }

    @Override
    public boolean isForViewType(ContactBillBean item, int position) {
        // Accepts every item, so this delegate draws every row of its list.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final ContactBillBean item, int position) {
        ImageView mHasDetails = holder.getView(R.id.iv_has_details);//是否有清单
        TextView mSaleTage = holder.getView(R.id.tv_contactbill_tag);//销售  销售退单
        TextView mNotes = holder.getView(R.id.tv_contactbill_notes);//摘要
        TextView mStoreName = holder.getView(R.id.tv_contactbill_storename);//门店名称
        TextView mStatus = holder.getView(R.id.tv_status);//未结清 已结清
        TextView mOrderTime = holder.getView(R.id.tv_contactbill_ordertime);//下单时间
        TextView mOperator = holder.getView(R.id.tv_contactbill_operator);//业务员
        TextView mSheetId = holder.getView(R.id.tv_contactbill_sheetid);//单据编号
        TextView mRefSheetId = holder.getView(R.id.tv_contactbill_refsheetid);//相关单号
        TextView mSettleaccountsDate = holder.getView(R.id.tv_contactbill_settleaccounts_date);//应结日期
        TextView mExpireDate = holder.getView(R.id.tv_contactbill_expire_date);//到期日期
        LinearLayout mAmountTypeWrap = holder.getView(R.id.ll_contactbill_amount_type);//金额类型
        TextView mAmountType = holder.getView(R.id.tv_contactbill_amount_type);//金额类型
        TextView mSheetAmount = holder.getView(R.id.tv_contactbill_sheetamount);//单据金额
        LinearLayout mSettlementAmountWrap = holder.getView(R.id.ll_contactbill_settlementamount);//结算金额父布局
        TextView mSettlementAmount = holder.getView(R.id.tv_contactbill_settlementamount);//结算金额
        LinearLayout mToBeSettledWrap = holder.getView(R.id.ll_contactbill_tobesettled);//待结算金额父布局
        TextView mToBeSettled = holder.getView(R.id.tv_contactbill_tobesettled);//待结算金额
        TextView mAdjustvalue = holder.getView(R.id.tv_contactbill_adjustvalue);//调整金额
        TextView mBtnRecMoney = holder.getView(R.id.tv_contactbill_recmoney);//收款按钮
        ImageView mOrderDetails = holder.getView(R.id.iv_to_orderdetails);//跳转到订单详情


        //当金额已结清的时候隐藏收款按钮
        if (mCanRec) {
            if (item.getWaitvalue() != 0) {//当待结算金额为0的时候隐藏收款按钮
                mBtnRecMoney.setVisibility(View.VISIBLE);
            } else {
                mBtnRecMoney.setVisibility(View.GONE);
            }
        } else {
            mBtnRecMoney.setVisibility(View.GONE);
        }

        //当单据没有清单的时候隐藏清单小图标
        if (item.getHasdetail() == 1) {//有清单数据
            mHasDetails.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between items.
            mHasDetails.setVisibility(View.INVISIBLE);
        }

        // Unmapped status codes fall back to the default text in getStatus.
        mStatus.setText(getStatus(item.getStatus()));//结算状态
        // Settled and waiting amounts are joined to ¥ by plain string concatenation with no
        // rounding, unlike the formatted amounts in the statement rows.
        mSettlementAmount.setText("¥" + item.getHasvalue());//已结金额
        mToBeSettled.setText("¥" + item.getWaitvalue());//待结金额
        mNotes.setText("摘要说明 : " + item.getDocnotes());//摘要
        // Sheet type decides the tag, whether the order-detail arrow shows, and whether the
        // amount-type line appears.
        switch (item.getSheettype()) {
            case 2050://销售
                mOrderDetails.setVisibility(View.VISIBLE);
                mSaleTage.setText("销售");
                mSaleTage.setBackgroundResource(R.drawable.promotion_type_bac_green);
                //销售不需要显示金额类型
                mAmountTypeWrap.setVisibility(View.GONE);
                break;
            case 2052://销售退单
                mOrderDetails.setVisibility(View.VISIBLE);
                mSaleTage.setText("销售退单");
                mSaleTage.setBackgroundResource(R.drawable.promotion_type_bac_red);
                //销售退单不需要显示金额类型
                mAmountTypeWrap.setVisibility(View.GONE);
                break;
            // This is the only type that hides the order-detail arrow and shows the amount-type
            // line.
            case 3084://销售费用
                mOrderDetails.setVisibility(View.GONE);
                mSaleTage.setText("销售费用");
                mSaleTage.setBackgroundResource(R.drawable.promotion_type_bac_blue);

                //显示销售费用--金额类型
                mAmountTypeWrap.setVisibility(View.VISIBLE);
                // The amount-type line reuses docnotes, the same text shown in the summary field
                // above.
                mAmountType.setText(item.getDocnotes());//摘要&&金额类型
                break;
            // Other types change none of the tag, arrow or amount-type views, so a recycled row
            // keeps the previous item's state for them.
            default:
                break;

        }

        // Null fields clear the text, so a recycled row does not keep the previous item's value
        // for these fields.
        if (item.getCoename() != null) {
            mStoreName.setText(item.getCoename());//门店名称
        } else {
            mStoreName.setText("");
        }
        if (item.getDocdate() != null) {
            mOrderTime.setText("下单时间 : " + item.getDocdate());//下单时间
        } else {
            mOrderTime.setText("");
        }
        if (item.getRefperson() != null) {
            mOperator.setText("业务员 : " + item.getRefperson());//业务员
        } else {
            mOperator.setText("");
        }
        // These two are written unconditionally, so a null value shows up as part of the text
        // instead of being cleared.
        mSheetId.setText("单据编号 : " + item.getSheetid());//单据编号
        mRefSheetId.setText("相关单号 : " + item.getDocsheetid());//相关单号
        if (item.getDuedate() != null) {
            mSettleaccountsDate.setText("应结日期 : " + item.getDuedate());//应结日期
        } else {
            mSettleaccountsDate.setText("");
        }
        if (item.getExpiredate() != null) {
            mExpireDate.setText("到期日 : " + item.getExpiredate());//到期日期
        } else {
            mExpireDate.setText("");
        }
        // Document and adjustment amounts are also printed by plain concatenation after ¥, without
        // rounding.
        mSheetAmount.setText("¥" + item.getDocvalue());//单据金额
        mAdjustvalue.setText("¥" + item.getAdjustvalue());//调整额
        // A new listener is set on each bind and captures the final item, so a recycled row never
        // reports the item it showed earlier.
        mBtnRecMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onRecMoneyClick(item);
            }
        });
        mOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onOrderDetailClick(item);
            }
        });
    }

    /**
     * 返回状态
     */
    private String getStatus(int status) {
        String tag = "未知状态";
        switch (status) {
            case 0:
                tag = "待结算";
                break;
            case 1:
                tag = "部分结算";
                break;
            case 99:
                tag = "未结清";
                break;
            case 100:
                tag = "已结算";
                break;
        }
        return tag;
    }

    /**
     * Callback the hosting screen supplies to handle the two taps a row can produce; each method
     * receives the row's bean.
     */
    public interface OnItemClick {
        /**
         * 订单详情点击
         *
         * @param bean 集合数据
         */
        void onOrderDetailClick(ContactBillBean bean);

        /**
         * 收款点击事件
         *
         * @param bean 集合数据
         */
        void onRecMoneyClick(ContactBillBean bean);
    }


}
