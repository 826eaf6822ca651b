/*
 * Turns a list of CreditCheckBean entries into RecyclerView rows: onCreateViewHolder inflates
 * credit_check_item into a CreditCheckHolder, and onBindViewHolder writes each entry's handle name
 * plus a full-width colon as the title and its return message as the content.
 */
package com.torvodor.yoop.zdbvender.common.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;

import java.util.List;

public class CreditCheckAdapter extends RecyclerView.Adapter<CreditCheckHolder> {
    private Context mContext;
    private List<CreditCheckBean> mListData;

    public CreditCheckAdapter(Context mContext, List<CreditCheckBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
    }

    @Override
    public CreditCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreditCheckHolder(LayoutInflater.from(mContext).inflate(R.layout.credit_check_item, null));
    }

    @Override
    public void onBindViewHolder(CreditCheckHolder holder, int position) {
        // Positions run up to getItemCount, which reports the size of the caller's own list, so
        // that list must not shrink without the adapter being notified.
        CreditCheckBean creditCheckBean= mListData.get(position);
        holder.mCreditTitle.setText(creditCheckBean.getHandlename()+" ：");
        holder.mCreditContent.setText(creditCheckBean.getHandleretmsg());
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
