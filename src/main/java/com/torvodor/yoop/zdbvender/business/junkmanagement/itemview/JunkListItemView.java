/*
 * Fills one row of the junk order list. The adapter takes the row layout from getItemViewLayoutId,
 * offers each item to isForViewType, and then calls convert to bind it. convert reads the seven
 * text views from the holder and writes these fields from the bean: customer, application date,
 * order number, salesperson, kind count, amount and status. getStatus turns the numeric status
 * into its label.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkListResponseBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class JunkListItemView implements ItemViewDelegate<JunkListResponseBean> {
	private Context mContext;

	public JunkListItemView(Context context){
		mContext = context;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_junk_orderlist;
	}

	/**
	 * Returns true for every item and position, so this delegate accepts any JunkListResponseBean
	 * it is offered, whatever other delegates exist.
	 */
	@Override
	public boolean isForViewType(JunkListResponseBean item, int position) {
		return true;
	}

	@Override
	public void convert(ViewHolder holder, JunkListResponseBean junkListResponseBean, int position) {
		TextView mCustName = holder.getView(R.id.tv_junklist_custname);
		TextView mStatus = holder.getView(R.id.tv_junklist_status);
		TextView mCreateTime = holder.getView(R.id.tv_junklist_createtime);
		TextView mSheetid = holder.getView(R.id.tv_junklist_sheetid);
		TextView mOperator = holder.getView(R.id.tv_junklist_operator);
		TextView mCount = holder.getView(R.id.tv_junklist_count);
		TextView mRecMoney = holder.getView(R.id.tv_junklist_recmoney);

		// A missing customer name is cleared to an empty string, so a reused row never keeps the
		// previous customer's name.
		if (!TextUtils.isEmpty(junkListResponseBean.getCustname())) {
			mCustName.setText(junkListResponseBean.getCustname());
		} else {
			mCustName.setText("");
		}

		if (!TextUtils.isEmpty(junkListResponseBean.getApplicationdate())) {
			mCreateTime.setText(String.valueOf("申请日期 : " + junkListResponseBean.getApplicationdate()));
		}

		// An order number of zero or below shows the label with no number. For example, sheetid 0
		// gives the bare label, while 1024 gives the label followed by 1024.
		String sheetid = junkListResponseBean.getSheetid() > 0 ? String.valueOf("订单号 : " + junkListResponseBean.getSheetid()) : "订单号 : ";
		mSheetid.setText(sheetid);

		if (!TextUtils.isEmpty(junkListResponseBean.getOperator())) {
			mOperator.setText("业务员 : " + junkListResponseBean.getOperator());
		}

		// The kind count follows the same rule as the order number: a count of zero leaves the
		// label with nothing after it.
		String count = junkListResponseBean.getGoodscount() > 0 ? String.valueOf("种类数 : " + junkListResponseBean.getGoodscount()) : "种类数 : ";
        mCount.setText(count);

        // Amounts at or below zero display as ¥0, so a negative value is never printed.
        String recMoney = junkListResponseBean.getItemvalue() > 0 ? String.valueOf("¥" + junkListResponseBean.getItemvalue()) : "¥0";
        mRecMoney.setText(recMoney);

		mStatus.setText(getStatus(junkListResponseBean.getStatus()));
	}

	/**
	 * Maps status 0, 1, 4 and 100 to pending review, reviewed, cancelled and editing complete. Any
	 * other code, such as 2 or 3, keeps the unknown-type label set before the switch.
	 */
	private String getStatus(int status) {
		String statusStr = "未知类型";
		switch (status) {

			case 0:
				statusStr = "待审核";
				break;
			case 1:
				statusStr = "已审核";
				break;
			case 4:
				statusStr = "已取消";
				break;
			case 100:
				statusStr = "编辑完成";
				break;
		}
		return statusStr;
	}
}
