/*
 * Binds one dispatch slip to a row of the dispatch list inside the recycler adapter framework. It
 * fills the row's text views from the bean and decides which action icons appear. The adapter
 * inflates the row from getItemViewLayoutId and calls convert on each bind. Taps on the select
 * marker and the edit icon are passed, with the adapter position, to the onSelectListener given at
 * construction. Text and visibility are set in both branches because row views are reused, so
 * nothing from a previous slip stays on screen.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class DispatchSlipListItemView implements ItemViewDelegate<DispatchSlipBean> {
    /**
     * May be null; both click handlers check it before calling.
     */
    private onSelectListener onSelectListener;
    /**
     * When false, the edit icon never shows, whatever the slip status.
     */
    private boolean mEditAble = true;

    public DispatchSlipListItemView(onSelectListener onSelectListener,boolean editedAble) {
        this.onSelectListener = onSelectListener;
        this.mEditAble = editedAble;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dispatchsliplist;
    }

    @Override
    public boolean isForViewType(DispatchSlipBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final DispatchSlipBean dispatchSlipBean,final int position) {
        TextView mSheetId = holder.getView(R.id.tv_dispatchsliplist_sheetid);
        TextView mStatus = holder.getView(R.id.tv_dispatchsliplist_sheetstatus);
        TextView mSendDate = holder.getView(R.id.tv_dispatchsliplist_senddate);
        TextView mPackQty = holder.getView(R.id.tv_dispatchsliplist_packqty);
        TextView mCustName = holder.getView(R.id.tv_dispatchsliplist_custname);
        TextView mSendType = holder.getView(R.id.tv_dispatchsliplist_sendtype);
        TextView mSendAddress = holder.getView(R.id.tv_dispatchsliplist_sendaddress);
        TextView mDeliveryMan = holder.getView(R.id.tv_dispatchsliplist_deliveryman);
        TextView mDispatchslip = holder.getView(R.id.tv_dispatchsliplist_dispatchslip);
        TextView mDispatchslipDate = holder.getView(R.id.tv_dispatchsliplist_dispatchslipdate);
        TextView mDispatchslipMan = holder.getView(R.id.tv_dispatchsliplist_dispatchslipman);
        ImageView mItemSelectTag = holder.getView(R.id.iv_dispatch_selecttag);
        ImageView mIvEditSheet = holder.getView(R.id.iv_sheet_edit);
        //UI设置

        if (dispatchSlipBean != null)
        {
            mSheetId.setText("送货单号 : "+dispatchSlipBean.getSheetid());
            mStatus.setText(DispatchSlipBean.getStatus(dispatchSlipBean.getAssignstatus()));
            mSendDate.setText("送货日期 : "+dispatchSlipBean.getSenddate());
            // The piece count comes from goodssum and is passed to FormatUtil.formatHalfUp with 2
            // as the second argument.
            mPackQty.setText("件数 : "+ FormatUtil.formatHalfUp(dispatchSlipBean.getGoodssum(),2));

            mCustName.setText("客户名称 : "+dispatchSlipBean.getCustname());
            mSendType.setText(DispatchSlipBean.getSendType(dispatchSlipBean.getSendtype()));
            mSendAddress.setText("送货地址 : "+dispatchSlipBean.getDeliveryaddress());
            // Only slips still awaiting a vehicle (status 0) can be edited, and only when the view
            // was built as editable; for example, status 1 with editing on hides the icon.
            if (dispatchSlipBean.getAssignstatus() == 0 && mEditAble)
            {
                mIvEditSheet.setVisibility(View.VISIBLE);
            }
            else
            {
                mIvEditSheet.setVisibility(View.GONE);
            }

            // Joining a null string in Java prints the text null, so a null vehicle sheet number,
            // date or driver falls back to the bare label.
            if (dispatchSlipBean.getCarsheetid() != null)
            {
                mDispatchslip.setText("派车单号 : "+dispatchSlipBean.getCarsheetid());
            }
            else
            {
                mDispatchslip.setText("派车单号 : ");
            }
            mDeliveryMan.setText("送货员 : "+dispatchSlipBean.getSender());


            if (dispatchSlipBean.getAssigndate() != null )
            {
                mDispatchslipDate.setText("派车日期 : "+dispatchSlipBean.getAssigndate());
            }
            else
            {
                mDispatchslipDate.setText("派车日期 : ");
            }

            if (dispatchSlipBean.getDriver() != null)
            {
                mDispatchslipMan.setText("司机 : "+dispatchSlipBean.getDriver());
            }
            else
            {
                mDispatchslipMan.setText("司机 : ");
            }



            // Completed slips (status 2) lose the select marker. Others show it, with the image
            // chosen from the bean's select flag.
            if (dispatchSlipBean.getAssignstatus() != 2)
            {
                mItemSelectTag.setVisibility(View.VISIBLE);
                if (dispatchSlipBean.isSelect())
                {
                    mItemSelectTag.setImageResource(R.drawable.icon_dispatch_bottomtag);
                }
                else
                {
                    mItemSelectTag.setImageResource(R.drawable.icon_dispatch_bottomtag_unselect);
                }
            }
            else
            {
                mItemSelectTag.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, replacing any left from the row's earlier use,
            // so the captured position belongs to the slip now shown.
            mItemSelectTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DispatchSlipListItemView.this.onSelectListener != null)
                    {
                        DispatchSlipListItemView.this.onSelectListener.onItemSelect(position);
                    }
                }
            });

            mIvEditSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DispatchSlipListItemView.this.onSelectListener != null)
                    {
                        DispatchSlipListItemView.this.onSelectListener.onItemEdit(position);
                    }
                }
            });
        }
    }

    /**
     * Callback for row actions. Both methods receive the adapter position captured at bind time,
     * and the receiver must map it back to its own list.
     */
    public interface onSelectListener
    {
        void onItemSelect(int position);
        void onItemEdit(int position);
    }
}
