/*
 * Fills one row of the charge-apply list from a ChargeItemBean: convert looks up each text view by
 * id and sets it, mostly as a fixed label followed by a bean field. The flag passed to the
 * constructor decides, for every row this delegate binds, whether the receivable amount is shown.
 * isForViewType accepts every item, so an adapter using this delegate gives all entries this
 * layout.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.itemview;

import android.view.View;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeItemBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class ChargeListItemView implements ItemViewDelegate<ChargeItemBean> {

     /**
      * Fixed for the delegate's lifetime; when true, convert hides the receivable amount view on
      * every row.
      */
     private boolean mIsHome;

    public ChargeListItemView(boolean isHome) {
        mIsHome = isHome;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chargeapply;
    }

    @Override
    public boolean isForViewType(ChargeItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ChargeItemBean chargeItemBean, int position) {
        TextView companyName = holder.getView(R.id.tv_chargeapply_item_companyname);
        TextView status = holder.getView(R.id.tv_chargeapply_item_statue);
        TextView chargeType = holder.getView(R.id.tv_chargeapply_item_chargetype);
        TextView chargeTitle = holder.getView(R.id.tv_chargeapply_item_chargetitle);
        TextView chargeTime = holder.getView(R.id.tv_chargeapply_item_chargetime);
        TextView applyPerson = holder.getView(R.id.tv_chargeapply_item_person);
        TextView varietyCount = holder.getView(R.id.tv_chargeapply_item_typecount);
        TextView chargeCount = holder.getView(R.id.tv_chargeapply_item_amount);
        TextView chargeValue = holder.getView(R.id.tv_chargeapply_item_accamount);
        TextView applyDate = holder.getView(R.id.tv_chargeapply_item_applydate);

        companyName.setText("单据编号 : " + chargeItemBean.getActid());
        // Visibility is set in both branches, so a reused row view never keeps the state left from
        // an earlier bind; GONE also frees the view's layout space rather than leaving a blank
        // gap.
        if(mIsHome){
            chargeValue.setVisibility(View.GONE);
        }
        else{
            chargeValue.setVisibility(View.VISIBLE);
            chargeValue.setText("应收 : ¥" + FormatUtil.formatHalfUp(chargeItemBean.getActvalue(),2));
        }
        status.setText(chargeItemBean.getStatusName());
        // A null or empty fee name becomes an empty string; otherwise four spaces are appended to
        // separate it from the text after it, e.g. a name "A" becomes "A    ".
        chargeType.setText(chargeItemBean.getFeename() == null || chargeItemBean.getFeename().length() == 0 ? "" : chargeItemBean.getFeename()+ "    ");
        chargeTitle.setText(chargeItemBean.getActname());
        // Start and end dates are shown as they are, joined by a spaced dash: a bdate X and an
        // edate Y display as the label followed by "X  -  Y".
        chargeTime.setText("时间 : " + chargeItemBean.getBdate() + "  -  " + chargeItemBean.getEdate());
        applyPerson.setText("申请人 : " + chargeItemBean.getCreator());
        varietyCount.setText("种类数 : " + chargeItemBean.getGoodsnum());
        chargeCount.setText("活动费用 : ¥" + FormatUtil.formatHalfUp(chargeItemBean.getFeevalue(),2));
        applyDate.setText("申请时间 : " + chargeItemBean.getCreatdate());
    }
}
