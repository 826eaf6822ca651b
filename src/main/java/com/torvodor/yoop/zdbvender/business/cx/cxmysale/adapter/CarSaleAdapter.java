/*
 * Supplies the rows of a pull-to-refresh list of car sale orders. The whole list is handed in
 * through setAdapterData, and getView fills each row from the order at its position. Row views are
 * cached in a holder stored as the view's tag, so they are looked up only when a row is first
 * inflated. Payment and review codes become fixed Chinese labels.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse.CarsaleOrderDto;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;

import java.util.List;

public class CarSaleAdapter extends PullToRefreshAdapter {
    private Context context;
    private List<CarsaleOrderDto> data;

    public CarSaleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setAdapterData(List adapterData) {
        // The raw list is stored as given, unchecked, so every element must be a CarsaleOrderDto
        // or getView fails with a cast error.
        data = adapterData;
    }

    @Override
    public List<CarsaleOrderDto> getAdapterData() {
        return data;
    }

    @Override
    public int getCount() {
        // setAdapterData must first have been given a non-null list, or this throws.
        return data.size();
    }

    @Override
    public CarsaleOrderDto getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarSaleCV cv;
        // A row is inflated and its views cached only when there is no recycled view to reuse.
        if (convertView == null) {
            cv = new CarSaleCV();
            convertView = LayoutInflater.from(context).inflate(R.layout.cx_item_carsale, null);
            cv.create_time_value = (TextView) convertView.findViewById(R.id.create_time_value);
            cv.mSheetStatus = (TextView) convertView.findViewById(R.id.carsale_status);
            cv.sale_id_value = (TextView) convertView.findViewById(R.id.sale_id_value);
            cv.tv_type_value = (TextView) convertView.findViewById(R.id.tv_type_value);
            cv.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            cv.money = (TextView) convertView.findViewById(R.id.money);
            cv.mTvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            cv.mTvOperator = (TextView) convertView.findViewById(R.id.sale_id_operatorvalue);
            cv.mTvStock=(TextView) convertView.findViewById(R.id.sale_id_stockvalue);
            convertView.setTag(cv);
        } else {
            cv = (CarSaleCV) convertView.getTag();
        }
        CarsaleOrderDto dto = getItem(position);
        cv.mTvStatus.setText(getStatus(dto.getPayflag()));

        cv.create_time_value.setText(dto.getBuildDate());
        // Status 1 shows as approved; any other value, not just 0, shows as pending review.
        cv.mSheetStatus.setText(dto.getStatus()==1?"已审核":"待审核");
        cv.sale_id_value.setText(String.valueOf(dto.getSheetId()));
        cv.tv_type_value.setText(String.valueOf(dto.getGoodsCount()));
        cv.shop_name.setText(dto.getStoreName());
        cv.mTvOperator.setText(dto.getUsername());
        cv.mTvStock.setText(dto.getStockname());
        // The amount goes through formatHalfUp with two places and is parsed back to a Double, so
        // that result must be a numeric string. formatSum then builds the text after the yuan
        // sign.
        cv.money.setText("¥" + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(dto.getSaleAmount(), 2))));
        return convertView;
    }

    /**
     * Maps payflag 0, 1 and 2 to awaiting payment, partly paid and paid; any other value gives an
     * unknown-status label.
     */
    private String getStatus(int payflag) {
        String temp = null;
        switch (payflag) {
        case 0:
            temp = "待收款";
            break;
        case 1:
            temp = "部分收款";
            break;
        case 2:
            temp = "已收款";
            break;
        default:
            temp = "未知状态";
            break;
        }
        return temp;
    }

    class CarSaleCV {
        TextView create_time_value;
        TextView sale_id_value;
        TextView shop_name;
        TextView tv_type_value;
        TextView money;
        TextView mTvStatus;
        TextView mSheetStatus;
        TextView mTvStock;
        TextView mTvOperator;
    }

}
