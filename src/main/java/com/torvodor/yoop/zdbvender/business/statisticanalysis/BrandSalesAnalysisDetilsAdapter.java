package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandDetailResponse;

import java.util.List;

/**
 * 品牌销售明细: 商品、数量、金额
 */
public class BrandSalesAnalysisDetilsAdapter extends BaseAdapter {
    private final Context mContext;
    private List<QueryBrandDetailResponse.BrandValues> mList;

    public BrandSalesAnalysisDetilsAdapter(Context context, List<QueryBrandDetailResponse.BrandValues> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the reference only. The caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setList(List<QueryBrandDetailResponse.BrandValues> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public QueryBrandDetailResponse.BrandValues getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row its layout params. The
            // AdapterView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_sale, parent, false);
        }
        // Quantity prefers the totalqty text when it is non-null and non-empty, and falls back to
        // packQty otherwise. For example, totalqty "" with packQty 3 shows 3. The null test must
        // stay first.
        QueryBrandDetailResponse.BrandValues item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_customname)).setText(item.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_customnum)).setText(item.getTotalqty() != null && item.getTotalqty().length() > 0 ? item.getTotalqty() : String.valueOf(item.getPackQty()));
        ((TextView) convertView.findViewById(R.id.tv_custom_sale_price)).setText("¥" + FormatUtil.formatNum(item.getSaleMoney(), "####0.00"));
        return convertView;
    }
}
