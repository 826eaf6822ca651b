package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;

import java.util.List;

/**
 * 促销范围(品牌/分类/系列)列表; 可编辑时取消勾选即移出范围
 */
public class OtherRangeAdapter extends BaseAdapter {
    private Context mContext;
    private List<PromApplyGoodsBean> mRangeList;
    private boolean mEditable;
    /**
     * Optional prefix for each row. When null, only the name is shown.
     */
    private String mRangeType;

    /**
     * The list is kept by reference, so unchecking a row removes it from the caller's list too.
     */
    public OtherRangeAdapter(Context context, List<PromApplyGoodsBean> rangeList, boolean editable) {
        mContext = context;
        mRangeList = rangeList;
        mEditable = editable;
    }

    public void setmRangeType(String rangeType) {
        mRangeType = rangeType;
    }

    @Override
    public int getCount() {
        return mRangeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRangeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promapply_otherrange_choose, parent, false);
        }
        final PromApplyGoodsBean bean = mRangeList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_rangeselect_item_rangename);
        CheckBox choose = (CheckBox) convertView.findViewById(R.id.tv_rangeselect_item_rangechoose);
        name.setText(mRangeType == null ? bean.getGoodsname() : mRangeType + " : " + bean.getGoodsname());
        // Clears any listener left on a recycled view before setChecked, so it cannot fire for the
        // wrong row.
        choose.setOnCheckedChangeListener(null);
        // Every listed item is in range, so rows always start checked. A click removes the item
        // rather than toggling it.
        choose.setChecked(true);
        choose.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by object, not position, because positions shift as soon as the list
                // changes.
                mRangeList.remove(bean);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
