package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandReportResponse;

import java.util.List;

/**
 * 品牌销售列表: 品牌、数量、金额
 */
public class BrandSalesAnalysisAdapter extends BaseAdapter {
    private final Context mContext;
    private List<QueryBrandReportResponse.itemValues> mList;

    public BrandSalesAnalysisAdapter(Context context, List<QueryBrandReportResponse.itemValues> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Keeps the caller's list by reference and does not notify. Call notifyDataSetChanged
     * afterwards, or the rows already drawn stay as they were.
     */
    public void setList(List<QueryBrandReportResponse.itemValues> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view never calls getItem on it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public QueryBrandReportResponse.itemValues getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_sale, parent, false);
        }
        // Every text view is set on each call, so a recycled row never keeps another item's text.
        // The customname view shows the brand name.
        QueryBrandReportResponse.itemValues item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_customname)).setText(item.getBrandName());
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_customnum)).setText(String.valueOf(item.getPackQty()));
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_price)).setText("¥" + FormatUtil.formatNum(item.getSaleMoney(), "####0.00"));
        return convertView;
    }
}
