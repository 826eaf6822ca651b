/*
 * Renders one shortage record as a card: store name, sheet number, shortage date and a nested list
 * of its goods. Each goods row shows name, barcode, spec, ordered and short quantities, and a
 * shortage reason. The delegate claims every item, so it is the only layout for this list. convert
 * fills the card and builds a fresh goods adapter on each bind, and showNoStockMessage builds the
 * quantity text for each goods row.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.itemview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.response.NoStockRecordResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.NoStockRecordGoodsBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoStockRecordItemView implements ItemViewDelegate<NoStockRecordResponse> {
    private Context context;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe; this instance is only used from
     * convert. The pattern keeps the date alone, so the time of day is dropped.
     */
    private SimpleDateFormat sdf;

    public NoStockRecordItemView(Context context) {
        this.context = context;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_outofstock_record_content;
    }

    @Override
    public boolean isForViewType(NoStockRecordResponse item, int position) {
        // Always true, so this delegate takes every record at every position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final NoStockRecordResponse baseItemViewBean, int position) {
        final TextView mStoreName = (TextView) holder.getView(R.id.tv_nostockrecord_storename);
        final TextView mNoStockDate = (TextView) holder.getView(R.id.tv_nostockrecord_date);
        final TextView mSheetId = (TextView) holder.getView(R.id.tv_nostockrecord_sheetid);
        final RecyclerView mGoodsList = (RecyclerView) holder.getView(R.id.rv_goods_list);
        // The layout manager and divider are set up only once per holder, so reuse adds nothing.
        if (mGoodsList.getLayoutManager() == null) {
            mGoodsList.setLayoutManager(new LinearLayoutManager(context));
            mGoodsList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, R.drawable.listview_diver_line_3)
                    .setDrawLastLine(false));
        }
        // A new adapter is built on each bind, so a reused holder never shows goods from the
        // record it held before.
        BaseSingleAdapter<NoStockRecordGoodsBean> mGoodsAdapter = new BaseSingleAdapter<NoStockRecordGoodsBean>(R.layout.item_nostockrecord_goods, baseItemViewBean.getGoodslist()) {
            @Override
            public void convertCallback(BaseViewHolder helper, NoStockRecordGoodsBean item) {
                int mPosition = helper.getPosition();
                TextView mGoodsName = helper.getView(R.id.tv_nostockrecord_goodsname);
                TextView mGoodsBarcode = helper.getView(R.id.tv_nostockrecord_goodsbarcode);
                TextView mGoodsSpec = helper.getView(R.id.tv_nostockrecord_spec);
                TextView mAskMessage = helper.getView(R.id.tv_ask_message);
                TextView mShortMessage = helper.getView(R.id.tv_short_message);
                TextView mNoStockReason = helper.getView(R.id.tv_nostock_reason);
                mGoodsName.setText("商品名称 : " + item.getGoodsname());
                mGoodsBarcode.setText("条码 : " + item.getBarcode());
                mGoodsSpec.setText("规格 : " + item.getSpec());
                showNoStockMessage(item, mAskMessage, mShortMessage);
                // Only null falls back to the "无" (none) label; an empty string is not null and
                // shows an empty reason after the label.
                if (item.getShortreason() == null) {
                    mNoStockReason.setText("缺货原因 : 无");
                } else {
                    mNoStockReason.setText("缺货原因 : " + item.getShortreason());
                }
            }
        };
        mGoodsList.setAdapter(mGoodsAdapter);
        mStoreName.setText(baseItemViewBean.getCustname());
        mSheetId.setText("单号 : " + baseItemViewBean.getSheetid());
        // getShortdate is treated as epoch milliseconds by new Date(long), and it is formatted in
        // the device's default time zone.
        mNoStockDate.setText("缺货日期 : " + sdf.format(new Date(baseItemViewBean.getShortdate())));
    }

    /**
     * Builds "订【…】" for the ordered quantity and "缺【…】" for the short quantity. A pack part is
     * added only when its quantity is above zero, and so is a bulk part, with no separator between
     * them. If both are zero or less, the brackets stay empty, giving "订【】".
     */
    private void showNoStockMessage(NoStockRecordGoodsBean item, TextView askText, TextView shortText) {
        String askNumStr = "订【";
        if (item.getAskpackqty() > 0) {
            // The cast truncates, so a pack quantity of 2.7 with pack unit "box" adds "2box".
            askNumStr += (int) item.getAskpackqty() + item.getPackunit();
        }
        if (item.getAskbulkqty() > 0) {
            // Bulk quantities are formatted through FormatUtil.formatHalfUp with a scale argument
            // of 4, unlike pack quantities, which are truncated.
            askNumStr += FormatUtil.formatHalfUp(item.getAskbulkqty(), 4) + item.getBulkunit();
        }
        askNumStr += "】";
        askText.setText(askNumStr);

        String shortNumber = "";
        if (item.getShortpackqty() > 0) {
            shortNumber += (int) item.getShortpackqty() + item.getPackunit();
        }
        if (item.getShortbulkqty() > 0) {
            shortNumber += FormatUtil.formatHalfUp(item.getShortbulkqty(), 4) + item.getBulkunit();
        }
        shortText.setText("缺【" + shortNumber + "】");
    }
}
