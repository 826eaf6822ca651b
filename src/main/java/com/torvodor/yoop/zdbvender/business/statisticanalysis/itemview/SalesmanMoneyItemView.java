/*
 * Fills one payment-breakdown row from a SalesmanSaleMoneyItemBean with the pay type label and the
 * collected amount. The delegate holds no state, and isForViewType accepts every item.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.itemview;

import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SalesmanSaleMoneyItemBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class SalesmanMoneyItemView implements ItemViewDelegate<SalesmanSaleMoneyItemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_custom_salemoney;
    }

    @Override
    public boolean isForViewType(SalesmanSaleMoneyItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SalesmanSaleMoneyItemBean salesmanSaleMoneyItemBean, int position) {
        TextView mPayType = (TextView) holder.getView(R.id.tv_salemoney_paytype);
        TextView mPayValue = (TextView) holder.getView(R.id.tv_salemoney_payvalue);

        // Null is tested before length(), so length() is never called on a missing label. Both a
        // null label and an empty label show "--".
        if (salesmanSaleMoneyItemBean.getPaytypedesc()!=null && salesmanSaleMoneyItemBean.getPaytypedesc().length()>0) {
            mPayType.setText(salesmanSaleMoneyItemBean.getPaytypedesc());
        } else {
            mPayType.setText("--");
        }
        // recvalue goes through FormatUtil.formatHalfUp with 2 as the second argument, and the
        // result is shown after a currency sign.
        mPayValue.setText("¥" + FormatUtil.formatHalfUp(salesmanSaleMoneyItemBean.getRecvalue(),2));
    }
}
