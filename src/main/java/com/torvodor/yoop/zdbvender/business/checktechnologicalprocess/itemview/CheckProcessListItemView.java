/*
 * Binds one check-process list entry into a recycled row. The delegate supplies the row layout and
 * accepts every item, and convert fills five text views from the bean, hiding the next-handler
 * line when the bean has no next auditor.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class CheckProcessListItemView implements ItemViewDelegate<CheckProcessListResponseBean> {

    private Context mContext;

    public CheckProcessListItemView(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_checkprocess_list;
    }

    @Override
    public boolean isForViewType(CheckProcessListResponseBean item, int position) {
        // Returns true for every item and position, so this delegate accepts every entry it is
        // asked about.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, CheckProcessListResponseBean responseModel, int position) {
        TextView orderType = holder.getView(R.id.item_checkprocess_ordertype);
        TextView orderStatus = holder.getView(R.id.item_checkprocess_orderstatus);
        TextView orderSheetid = holder.getView(R.id.item_checkprocess_sheetid);
        TextView orderApplyMan = holder.getView(R.id.item_checkprocess_applyman);
        TextView orderNextMan = holder.getView(R.id.item_checkprocess_nextman);

        // The type and status text come from the bean's static helpers applied to the template
        // code and status fields, not from the raw values.
        orderType.setText(CheckProcessListResponseBean.getSheetType(responseModel.getTmplcode()));
        orderStatus.setText(CheckProcessListResponseBean.getSheetStatus(responseModel.getStatus()));
        orderSheetid.setText("业务单号 : " + responseModel.getBizsheetid());
        orderApplyMan.setText("发起人 : " + responseModel.getSubmitter() + " " + responseModel.getSubmittime());

        // Visibility is set in both branches because holders are reused. A row hidden for an item
        // with no next auditor would otherwise stay hidden when it is later bound to an item that
        // has one.
        if (responseModel.getNextauditor() != null) {
            orderNextMan.setVisibility(View.VISIBLE);
            orderNextMan.setText("下一处理人 : " + responseModel.getNextauditor());
        } else {
            orderNextMan.setVisibility(View.GONE);
        }
    }
}
