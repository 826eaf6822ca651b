/*
 * Fills one salesperson sales-report row from a QuerySaleReportRes.BeanValue: the name, the sale
 * money, the pack quantity and the sheet count. The delegate keeps no state, and isForViewType
 * accepts every item.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview;

import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class SalesmanSalenumItemView implements ItemViewDelegate<QuerySaleReportRes.BeanValue> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_salesman_salesnum;
    }

    @Override
    public boolean isForViewType(QuerySaleReportRes.BeanValue item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, QuerySaleReportRes.BeanValue bean, int position) {
        TextView tv_Customname = (TextView) holder.getView(R.id.tv_custom_sale_customname);
        TextView tv_SalePrice = (TextView) holder.getView(R.id.tv_custom_sale_price);
        TextView tv_Salenum = (TextView) holder.getView(R.id.tv_custom_sale_customnum);
        TextView salemanSheetNum = (TextView) holder.getView(R.id.tv_custom_salesman_sheetnum);

        // The empty-string prefix makes the argument a String, so a null username is shown as
        // "null" rather than being passed on as null.
        tv_Customname.setText("" + bean.getUsername());
        // Uses FormatUtil.formatNum with the fixed pattern "####0.00", unlike the payment rows,
        // which use formatHalfUp.
        tv_SalePrice.setText("¥" + FormatUtil.formatNum(bean.getSaleMoney(),"####0.00"));
        // The "" prefix turns the quantity into text. Without it, a bare int would select
        // TextView.setText(int), which reads the value as a string resource id.
        tv_Salenum.setText("" + bean.getPackQty());
        // String.valueOf keeps setText on its text overload for the same reason: a bare int would
        // be looked up as a resource id.
        salemanSheetNum.setText(String.valueOf(bean.getSheetqty()));
    }
}
