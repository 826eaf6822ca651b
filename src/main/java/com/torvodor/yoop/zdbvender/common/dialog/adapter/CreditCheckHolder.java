/*
 * Holds the title and message TextViews of one credit-check row, found once when the holder is
 * created so each bind only sets text.
 */
package com.torvodor.yoop.zdbvender.common.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

class CreditCheckHolder extends RecyclerView.ViewHolder {

    TextView mCreditTitle;
    TextView mCreditContent;

    public CreditCheckHolder(View itemView) {
        super(itemView);
        mCreditTitle = (TextView) itemView.findViewById(R.id.tv_credit_msg_title);
        mCreditContent = (TextView) itemView.findViewById(R.id.tv_credit_msg);
    }

}
