/*
 * Renders one account-statement summary row in a list built from ItemViewDelegate delegates. Since
 * isForViewType accepts every item, this delegate draws every row from the inflated
 * item_accountstatement layout. On each bind, convert fills the customer, title, statement number,
 * invoice and bill status, date range, contact and three amounts. The two status labels come from
 * static helpers on AccountStatementMsgBean.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.itemview;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementMsgBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * Describe: 对账单ItemView
 */
public class AccountStatementItemView implements ItemViewDelegate<AccountStatementMsgBean> {
    /**
     * Stored by the constructor; convert does not read it.
     */
    private Context mContext;

    public AccountStatementItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_accountstatement;
    }

    /**
     * Always true, so this delegate must be the only one for AccountStatementMsgBean rows.
     */
    @Override
    public boolean isForViewType(AccountStatementMsgBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, AccountStatementMsgBean msgBean, int position) {
        TextView mCustName = holder.getView(R.id.tv_account_custname);              //客户名称
        TextView mBillName = holder.getView(R.id.tv_account_billname);              //账单标题
        TextView mSheetId = holder.getView(R.id.tv_account_sheetid);                //对账单号
        TextView mOpenBillStatus = holder.getView(R.id.tv_openbill_status);     //开票状态
        TextView mBillStatus = holder.getView(R.id.tv_bill_status);                   //账单状态
        TextView mStartDate = holder.getView(R.id.tv_account_start_date);           //对账开始日期
        TextView mEndDate = holder.getView(R.id.tv_account_end_date);               //对账结束日期
        TextView mContact = holder.getView(R.id.tv_account_contact);                //联系方式
        TextView mSheetAmount = holder.getView(R.id.tv_account_sheetamount);        //单据金额
        TextView mUntaxedAmount = holder.getView(R.id.tv_account_untaxedamount);    //不含税金额
        TextView mSaleAmount9 = holder.getView(R.id.tv_saled_amount_9);                   //税额
        mCustName.setText(msgBean.getCustname());
        // A null title shows as "--" rather than an empty field.
        mBillName.setText(msgBean.getTitle() == null ? "--" : msgBean.getTitle());
        // Both status texts come from static mappers on the bean that take its raw status codes.
        mOpenBillStatus.setText(AccountStatementMsgBean.getInvoiceStatus(msgBean.getInvoicestatus()));
        mSheetId.setText("对账单号 : " + String.valueOf(msgBean.getSheetid()));
        mBillStatus.setText(AccountStatementMsgBean.getStatus(msgBean.getStatus()));
        mStartDate.setText("开始日期 : " + msgBean.getBdate());
        mEndDate.setText("结束日期 : " + msgBean.getEdate());
        // Only the phone falls back to "--"; for example, a contact "A" with a null phone gives
        // "联系方式 : A(--)".
        mContact.setText("联系方式 : " + msgBean.getContact() + "(" + (msgBean.getCusttele() == null ? "--" : msgBean.getCusttele()) + ")");
        //设置金额
        mSheetAmount.setText("¥" + FormatUtil.formatHalfUp(msgBean.getDocvalue(), 2));
        mUntaxedAmount.setText("¥" + FormatUtil.formatHalfUp(msgBean.getNotaxvalue(), 2));
        mSaleAmount9.setText("税额 : ¥" + FormatUtil.formatHalfUp(msgBean.getTaxvaluea() + msgBean.getTaxvalueb(), 2));
    }
}
