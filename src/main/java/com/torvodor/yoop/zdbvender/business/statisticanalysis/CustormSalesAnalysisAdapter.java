package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;

import java.util.List;

/**
 * 客户(卖场)销售列表: 名称、数量、金额
 */
public class CustormSalesAnalysisAdapter extends BaseAdapter {
    private final Context mContext;
    private List<QuerySaleReportRes.BeanValue> mList;

    public CustormSalesAnalysisAdapter(Context context, List<QuerySaleReportRes.BeanValue> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Note the setMlist spelling. Like the other adapters, it keeps the caller's list and does not
     * notify.
     */
    public void setMlist(List<QuerySaleReportRes.BeanValue> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public QuerySaleReportRes.BeanValue getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_sale, parent, false);
        }
        // The price pattern asks for two decimals and no thousands separator. For example, 1234.5
        // is shown as ¥1234.50.
        QuerySaleReportRes.BeanValue item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_customname)).setText(item.getStoreName());
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_customnum)).setText(String.valueOf(item.getPackQty()));
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_price)).setText("¥" + FormatUtil.formatNum(item.getSaleMoney(), "####0.00"));
        return convertView;
    }
}
