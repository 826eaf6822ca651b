/*
 * Shows the locally cached draft orders in a ListView, one row per OrderCacheBean, with the store
 * name, sheet id, goods quantity and formatted order value. Each row's delete icon opens a
 * ChooseDialog. On confirmation the draft is deleted from the database through OrderCacheHelper by
 * sheet id. Only if that succeeds does removeData drop it from the adapter's list. removeData also
 * swaps the list view for the empty layout once nothing remains. The adapter keeps the list
 * reference and both views it was constructed with, so removals change the caller's list object.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.List;

/**
 * Desciption:草稿订单列表的适配器.<br>
 */
public class OrderDraftAdAdapter extends BaseAdapter {
    private final String TAG = "OrderDraftAdAdapter";
    private Context context;
    private List<OrderCacheBean> list_ocb;
    /**
     * Shown by removeData in place of the list when the last draft is removed.
     */
    private LinearLayout orderdraft_empty_layout;//空界面的布局
    /**
     * Hidden by removeData when the list becomes empty.
     */
    private ListView orderdraft_listview;
    /**
     * Created once in the constructor from the context, and used by every row's delete
     * confirmation.
     */
    private OrderCacheHelper orderCacheHelper;//数据库操作帮助类

    public OrderDraftAdAdapter(Context context, List<OrderCacheBean> list_ocb, LinearLayout orderdraft_empty_layout, ListView orderdraft_listview) {
        this.context = context;
        this.list_ocb = list_ocb;
        this.orderdraft_empty_layout = orderdraft_empty_layout;
        this.orderdraft_listview = orderdraft_listview;
        orderCacheHelper = new OrderCacheHelper(this.context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView simply shows nothing.
        return list_ocb == null ? 0 : list_ocb.size();
    }

    @Override
    public Object getItem(int position) {
        return list_ocb == null ? null : list_ocb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes whenever earlier drafts are removed.
        return list_ocb == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // View-holder pattern: a new row is inflated and its child lookups are cached in the tag,
        // while a recycled row takes the else branch and reuses the cached views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderdraft, null);
            viewHolder.text_type = (TextView) convertView.findViewById(R.id.item_orderdraft_text_type);
            viewHolder.text_storeName = (TextView) convertView.findViewById(R.id.item_orderdraft_text_storeName);
            viewHolder.text_status = (TextView) convertView.findViewById(R.id.item_order_text_status);
            viewHolder.image_delete = (ImageView) convertView.findViewById(R.id.item_orderdraft_image_delete);
            viewHolder.text_sheetid = (TextView) convertView.findViewById(R.id.item_orderdraft_text_sheetid);
            viewHolder.text_count = (TextView) convertView.findViewById(R.id.item_orderdraft_text_count);
            viewHolder.text_payValue = (TextView) convertView.findViewById(R.id.item_orderdraft_text_payValue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the store name, sheet id, quantity and value come from the bean; the type and
        // status texts are fixed labels for every draft row.
        final OrderCacheBean orderCacheBean = list_ocb.get(position);
        if (orderCacheBean != null) {
            viewHolder.text_type.setText("访销");
            viewHolder.text_storeName.setText(orderCacheBean.getStoreName());
            viewHolder.text_status.setText("草稿");
            viewHolder.text_sheetid.setText(String.valueOf(orderCacheBean.getSheetId()));
            viewHolder.text_count.setText(String.valueOf(orderCacheBean.getGoodsQty()));
            viewHolder.text_payValue.setText(FormatUtil.formatSum(orderCacheBean.getOrderValue()));
            // The listener is replaced on every bind, so a recycled row deletes the draft it
            // currently shows rather than the one it was first built for.
            viewHolder.image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChooseDialog dialog = new ChooseDialog(context, "您确定删除该草稿吗？");
                    dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // The database delete runs first, and the in-memory list changes only
                            // when it reports success, so the screen and storage stay in step; on
                            // failure the row stays and a toast is shown.
                            boolean result = orderCacheHelper.deleteOrderCache(orderCacheBean.getSheetId());
                            if (result) {
                                removeData(orderCacheBean.getSheetId());
                            } else {
                                ToastShow.showToast(context, "删除草稿失败!", 2000);
                            }
                        }
                        @Override
                        public void onClickCancel() {

                        }
                    });
                    dialog.show();
                }
            });
        }
        return convertView;
    }

    /**
     * 通过单号删除适配器里的对象集合
     * @param sheetId
     */
    private void removeData(long sheetId) {
        // A null or already empty list is left alone, and then no refresh is requested.
        if (list_ocb != null && list_ocb.size() > 0) {
            for (int i = 0; i < list_ocb.size(); i++) {
                // Rows are matched by sheet id, not by position, because positions may have
                // shifted since the row was bound.
                if (list_ocb.get(i).getSheetId() ==  sheetId) {
                    list_ocb.remove(i);
                }
            }
            // Once the list is empty, the empty layout replaces the list view so no blank list
            // remains on screen.
            if (list_ocb.size() <= 0) {
                orderdraft_empty_layout.setVisibility(View.VISIBLE);
                orderdraft_listview.setVisibility(View.GONE);
            }
            // Tells the ListView to rebind so the removed row disappears.
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views so getView does not repeat findViewById for recycled rows.
     */
    public class ViewHolder {
        public TextView text_type;
        public TextView text_storeName;
        public TextView text_status;
        public TextView text_payValue;
        public TextView text_sheetid;
        public TextView text_count;
        public ImageView image_delete;
    }
}
