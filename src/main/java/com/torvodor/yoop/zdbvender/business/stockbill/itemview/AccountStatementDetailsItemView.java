/*
 * Renders one account-statement detail row in a list built from ItemViewDelegate delegates. The
 * adapter inflates the layout from getItemViewLayoutId, and because isForViewType accepts every
 * item, this delegate handles every row. On each bind, convert looks up the row's TextViews,
 * writes labelled text fields and three money figures, and hands the sheet type to setSheetType
 * for the coloured tag.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.itemview;

import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementDetailsItemBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * Describe: 对账单详情ItemView
 */

public class AccountStatementDetailsItemView implements ItemViewDelegate<AccountStatementDetailsItemBean> {
    /**
     * Layout that the adapter inflates for rows of this type.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_accountstatementdetails;
    }

    /**
     * Accepts every item, so this must be the only delegate registered for these beans.
     */
    @Override
    public boolean isForViewType(AccountStatementDetailsItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, AccountStatementDetailsItemBean accountStatementDetailsItemBean, int position) {
        // Views come from the holder on every bind, so a recycled row gets every field below
        // rewritten except possibly the tag.
        TextView sheetType = holder.getView(R.id.tv_accountstatement_sheettype);
        TextView createDate = holder.getView(R.id.tv_accountstatement_createdate);
        TextView salesMan = holder.getView(R.id.tv_accountstatement_salesman);
        TextView docsheetid = holder.getView(R.id.tv_accountstatement_docsheetid);
        TextView settlementDate = holder.getView(R.id.tv_accountstatement_settlementdate);
        TextView expireDate = holder.getView(R.id.tv_accountstatement_expiredate);
        TextView sheetAmount = holder.getView(R.id.tv_account_sheetamount);
        TextView untaxedAmount = holder.getView(R.id.tv_account_untaxedamount);
        TextView saleAmount9 = holder.getView(R.id.tv_saled_amount_9);

        // The tag text and background depend only on the numeric sheet type, mapped in
        // setSheetType.
        setSheetType(accountStatementDetailsItemBean.getSheettype(), sheetType);
        docsheetid.setText("业务单号 : " + accountStatementDetailsItemBean.getDocsheetid());
        createDate.setText("发生日期 : " + accountStatementDetailsItemBean.getDocdate());
        settlementDate.setText("应结日期 : " + accountStatementDetailsItemBean.getDuedate());
        expireDate.setText("到期日 : " + accountStatementDetailsItemBean.getExpiredate());
        salesMan.setText("业务员 : " + accountStatementDetailsItemBean.getOperator());
        //设置相关的金额
        sheetAmount.setText("¥" + FormatUtil.formatHalfUp(accountStatementDetailsItemBean.getDocvalue(), 2));
        untaxedAmount.setText("¥" + FormatUtil.formatHalfUp(accountStatementDetailsItemBean.getNotaxvalue(), 2));
        // The tax line combines getTaxvaluea and getTaxvalueb into one figure before formatting,
        // rather than showing the two parts separately.
        saleAmount9.setText("税额 : ¥" + FormatUtil.formatHalfUp(accountStatementDetailsItemBean.getTaxvaluea() + accountStatementDetailsItemBean.getTaxvalueb(), 2));
    }

    /**
     * 设置单据类型
     */
    private void setSheetType(int sheettype, TextView tv) {
        // Only 2050, 2052 and 3084 set anything; any other value leaves the tag's text and
        // background as they already were, which on a recycled row means the previous item's tag.
        switch (sheettype){
            case 2050:
                tv.setBackgroundResource(R.drawable.promotion_type_bac_green);
                tv.setText("销售");
                break;
            case 2052:
                tv.setBackgroundResource(R.drawable.promotion_type_bac_red);
                tv.setText("销售退单");
                break;
            case 3084:
                tv.setBackgroundResource(R.drawable.promotion_type_bac_blue);
                tv.setText("销售费用");
                break;
        }
    }
}
