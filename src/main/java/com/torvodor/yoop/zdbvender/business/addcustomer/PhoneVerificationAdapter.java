/*
 * Renders each customer in the list it is given as one row, with a check mark on the row at
 * mCheckedIndex and a name icon shown only when storeId is positive. Setting the checked index or
 * a new list calls notifyDataSetChanged, so the rows redraw. A tap on a row's content area is
 * reported through OnItemSelectedListener with the row position, and the activity answers by
 * calling setCheckedIndex.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;

import java.util.List;

public class PhoneVerificationAdapter extends BaseAdapter {
    private Context mContext;
    private List<CustomerListResponseBean> mCustomerList;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Starts at 0, so the first row shows as checked until another index is set; this setter does
     * not check the value against the list size.
     */
    private int mCheckedIndex;

    public int getCheckedIndex() {
        return mCheckedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.mCheckedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    public PhoneVerificationAdapter() {
    }

    public PhoneVerificationAdapter(Context context, List<CustomerListResponseBean> customerList) {
        mContext = context;
        mCustomerList = customerList;
    }

    public void setCustomerList(List<CustomerListResponseBean> customerList) {
        mCustomerList = customerList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCustomerList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCustomerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change whenever the list is rebuilt.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PhoneVerificationAdapter.ViewHolder viewHolder;
        // Views are inflated once and then reused through the ViewHolder stored as their tag, so
        // the lookups by id run only for new views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addcustomer_phoneverification, null);
            viewHolder = new PhoneVerificationAdapter.ViewHolder();
            viewHolder.text_name = (ImageView) convertView.findViewById(R.id.tv_name);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.text_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.text_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            viewHolder.cb_select = (ImageView) convertView.findViewById(R.id.cb_selected);
            viewHolder.iv_cooperation_flag = (TextView) convertView.findViewById(R.id.tv_contact);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhoneVerificationAdapter.ViewHolder) convertView.getTag();
        }
        // The click listener is replaced on every bind because it captures position; a reused view
        // would otherwise report its old row.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.selected(position);
                }
            }
        });
        CustomerListResponseBean bean = mCustomerList.get(position);

        // Only the row matching mCheckedIndex shows as selected; after setCheckedIndex(2), for
        // example, only the third row's check image is selected.
        if (mCheckedIndex == position) {
            viewHolder.cb_select.setSelected(true);
        } else {
            viewHolder.cb_select.setSelected(false);
        }

        viewHolder.text_address.setText(bean.getAddress());
        viewHolder.text_shopname.setText(bean.getStoreName());
        // This is the same storeId > 0 test the activity uses to choose editing over binding.
        if (bean.getStoreId() > 0) {
            viewHolder.text_name.setVisibility(View.VISIBLE);
        } else {
            viewHolder.text_name.setVisibility(View.GONE);
        }
        // A null or empty contact shows as an empty string.
        viewHolder.iv_cooperation_flag.setText(TextUtils.isEmpty(bean.getContact()) ? "" : bean.getContact());
        return convertView;
    }

    static class ViewHolder {
        public ImageView text_name;
        public TextView text_address, text_shopname, iv_cooperation_flag;
        public ImageView cb_select;
        public LinearLayout ll_content;
    }

    void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    interface OnItemSelectedListener {
        void selected(int position);
    }
}
