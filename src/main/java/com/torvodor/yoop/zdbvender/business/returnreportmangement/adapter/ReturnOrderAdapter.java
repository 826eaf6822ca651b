/*
 * Shows return orders as rows of a pull-to-refresh list and opens the detail screen when a row is
 * tapped. getView reuses recycled rows through the ContactItemView holder, fills in the text
 * fields, rebuilds the strip of item thumbnails, and lets showView set the source label and the
 * status text. The row list is shared state: setAdapterData replaces it without a refresh, setData
 * appends to it and clearData empties it, and both of those refresh the list. A tap on the
 * thumbnail strip or on the row body passes the order's sheet id to seachReturnOrderDetailsData,
 * which starts the detail activity.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportDetilsActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import framework.utils.bitmapcache.CustomView;

import java.util.List;

/**
 * 退货订单适配类
 */

public class ReturnOrderAdapter extends PullToRefreshAdapter {
    /**
     * Rows come from this list, kept by reference. getCount treats null as zero rows, but setData,
     * clearData and getView need a non-null list.
     */
    private List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> _list_rogd;
    private Context _context;
    /**
     * Holds the thumbnail strip of the row bound most recently, and is reassigned on every getView
     * call.
     */
    private LinearLayout layout_image;
    /**
     * Holds the thumbnail views of the row bound most recently; a new array is made for each row
     * that has items.
     */
    private CustomView[] iv;

    /**
     * The context is used to inflate rows, load drawables and start the detail activity. The
     * caller's list object becomes the row list itself.
     */
    public ReturnOrderAdapter(Context context, List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> list_rogd) {
        _context = context;
        _list_rogd = list_rogd;
    }


    @Override
    public void setAdapterData(List data) {
        // Unlike setData and clearData, this does not call notifyDataSetChanged, so the list
        // redraws only when something else asks it to.
        this._list_rogd = data;
    }

    @Override
    public List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> getAdapterData() {
        return _list_rogd;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view stays empty instead of failing.
        return _list_rogd == null ? 0 : _list_rogd.size();
    }

    @Override
    public Object getItem(int position) {

        // position must be between 0 and getCount() - 1.
        return _list_rogd.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot and not to an order, and it
        // changes when rows are added before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactItemView tag;
        // On first use the row is inflated, each child is looked up once and the holder is stored
        // as the tag. Recycled rows skip the lookups.
        if (convertView == null) {
            // 获得容器
            convertView = LayoutInflater.from(_context).inflate(R.layout.fx_item_ordermanagement_order, null);
            tag = new ContactItemView();
            // 初始化组件
            tag.text_type = (TextView) convertView.findViewById(R.id.item_order_type);
            tag.text_orderdate = (TextView) convertView.findViewById(R.id.item_order_text_orderdate);
            tag.text_status = (TextView) convertView.findViewById(R.id.item_order_text_status);
            tag.text_sheetid = (TextView) convertView.findViewById(R.id.item_order_text_sheetid);
            tag.text_storeName = (TextView) convertView
                    .findViewById(R.id.item_order_storeName);
            tag.text_payValue = (TextView) convertView.findViewById(R.id.item_order_text_payValue);
            tag.text_sheetidtext = (TextView) convertView.findViewById(R.id.item_order_titel_sheetid);
            tag.img_delete = (ImageView) convertView.findViewById(R.id.item_order_image_delete);
            tag.layout_image = (LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
            tag.mPayTitle = (TextView) convertView.findViewById(R.id.item_order_titel_payValue);
            tag.text_count = (TextView) convertView.findViewById(R.id.item_order_text_count);
            tag.text_saleman = (TextView) convertView.findViewById(R.id.item_order_text_salesman);
            tag.title_saleman = (TextView) convertView.findViewById(R.id.item_order_titel_salesman);
            tag.order_rellayout = (RelativeLayout) convertView.findViewById(R.id.item_order_rellayout);
            // 给容器设置标签
            convertView.setTag(tag);
        } else {
            // Every recycled row was made by this adapter, so its tag is always a ContactItemView.
            tag = (ContactItemView) convertView.getTag();
        }
        // 处理数据
        final QueryRetVisitOrderListResponse.RetOrderGoodsDto ogdto = this._list_rogd.get(position);
        if (ogdto != null) {
            // Both titles are written on every bind, so the texts from the row layout are always
            // replaced by the return-order wording.
            tag.text_sheetidtext.setText("退货单号");
            tag.mPayTitle.setText("应退额:");
            tag.text_orderdate.setText(ogdto.getOrderDate());
            tag.text_sheetid.setText(String.valueOf(ogdto.getSheetId()));
            tag.text_storeName.setText(ogdto.getStoreName());
            // The pay value is formatted in two steps, formatHalfUp with 2 and then formatSum, and
            // the yuan sign is put in front.
            tag.text_payValue.setText("¥" + FormatUtil.formatSum(Double.valueOf(FormatUtil.formatHalfUp(ogdto.getPayValue(), 2))));
            // Appending "" turns the count into a string, so the text overload of setText is
            // called and not the overload that takes an int resource id.
            tag.text_count.setText(ogdto.getGoodsCount() + "");
            tag.text_saleman.setText(ogdto.getOperator());
            // The strip is emptied before thumbnails are added, otherwise a recycled row would
            // also show the images of the order it held before.
            layout_image = (LinearLayout) convertView.findViewById(R.id.item_order_linlayout_hsc_img);
            layout_image.removeAllViews();
            // When the item list is null the strip stays empty.
            if (ogdto.getItems() != null) {
                // Each item gets its own inflated CustomView, framed by a background and 6-pixel
                // padding.
                iv = new CustomView[ogdto.getItems().size()];
                for (int i = 0; i < iv.length; i++) {
                    View view = LayoutInflater.from(_context).inflate(R.layout.bitmapcache_customview_item, null);
                    iv[i] = (CustomView) view.findViewById(R.id.item_customview);
                    iv[i].setBackgroundResource(R.drawable.skyline_order_image_bg);
                    iv[i].setPadding(6, 6, 6, 6);
                    // Each thumbnail is 60dp square after conversion to pixels, with 6-pixel
                    // margins on the left and right.
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each item's picture path goes through FileServiceUtil before
                    // DisplayImageUtils loads it into that thumbnail.
                    String picUrl = FileServiceUtil.getImgUrl(ogdto.getItems().get(i).getPicUrl(), null, 0);
                    DisplayImageUtils.display(picUrl, iv[i], -1);
                    lp1.setMargins(6, 0, 6, 0);
                    lp1.height = ResolutionUnit.dip2px(_context, 60);
                    lp1.width = ResolutionUnit.dip2px(_context, 60);
                    layout_image.addView(iv[i], lp1);
                }
            }
            // Source and status are set again on every bind, so a recycled row never keeps the
            // labels of another order.
            showView(ogdto.getSource(), tag.text_type, ogdto.getStatus(), tag.text_status, tag.title_saleman);

            // Both this listener and the row-body listener hold the final ogdto. Because they are
            // replaced on each bind, a recycled row always opens the order it shows now.
            tag.layout_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seachReturnOrderDetailsData(ogdto.getSheetId());
                }
            });
            tag.order_rellayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seachReturnOrderDetailsData(ogdto.getSheetId());
                }
            });

            tag.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return convertView;
    }


    /**
     * Empties the list in place, so the list the caller passed to the constructor is emptied too.
     */
    public void clearData() {
        _list_rogd.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows instead of replacing them, then redraws.
     */
    public void setData(List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> list_ogd) {
        _list_rogd.addAll(list_ogd);
        notifyDataSetChanged();
    }

    /**
     *
     * TODO 封装所有view
     */
    class ContactItemView {
        /**
         * getView fills these holder fields once, when a row is inflated, and reuses them for as
         * long as the row is recycled.
         */
        public TextView text_orderdate;
        public TextView text_sheetid;
        public TextView text_status;
        public TextView text_storeName;
        public TextView text_payValue;
        public TextView text_type;
        public TextView text_count;
        public TextView text_saleman;
        public TextView title_saleman;
        public LinearLayout layout_image;
        public TextView mPayTitle;
        TextView text_sheetidtext;
        public ImageView img_delete;
        public RelativeLayout order_rellayout;

    }

    /*
     * 
     * TODO 根据source和status显示设置相应view
     */
    private void showView(int source, TextView text_type, int status,
                          TextView text_status, TextView text_saleman) {
        // Each listed source code gets its own label and background. Codes 4 and 5 both show "购销",
        // and code 2 uses the same drawable as they do. Codes not listed, such as 6, change
        // neither the label nor its background, so a recycled row keeps whatever the previous
        // order set.
        switch (source) {
            case 0:
                text_type.setText("电脑打单");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_dzdd));
                // Every listed case sets the same salesman title.
                text_saleman.setText("业务员:");
                break;
            case 1:
                text_type.setText("访销");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_fx));
                text_saleman.setText("业务员:");
                break;
            case 2:
                text_type.setText("车销");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
                text_saleman.setText("业务员:");
                break;
            case 3:
                text_type.setText("分销");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_agent));
                text_saleman.setText("业务员:");
                break;
            case 4:
                text_type.setText("购销");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
                text_saleman.setText("业务员:");
                break;
            case 5:
                text_type.setText("购销");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_gx));
                text_saleman.setText("业务员:");
                break;
            case 7:
                text_type.setText("换货");
                text_type.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.fx_ordertype_fx));
                text_saleman.setText("业务员:");
                break;
        }
        // The status text is set whatever the source is.
        text_status.setText(ReturnOrderStateUtil.statusSwitch(status));
    }


    /**
     * 查询退货订单详情
     *
     * @param sheetid
     */
    private void seachReturnOrderDetailsData(long sheetid) {
        // The sheet id travels as a long under the key "sheetId". No new-task flag is added, so
        // _context has to be an Activity for startActivity to work.
        Intent intent = new Intent(_context, ReturnReportDetilsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("sheetId", sheetid);
        intent.putExtras(bundle);
        _context.startActivity(intent);
    }
}
