/*
 * Shows a list that mixes three kinds of rows, each drawn by its own item delegate. A delegate
 * accepts a BaseItemViewBean only when getViewType equals its constant: TYPE_REPORT,
 * TYPE_MARKET_HEADER or TYPE_MARKET. Each delegate supplies its layout through getItemViewLayoutId
 * and fills the row in convert. The adapter keeps no state of its own beyond the list handed to
 * the superclass.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import java.util.List;

public class ReportOrderGoodsEditAdapter extends MultiItemTypeAdapter<BaseItemViewBean> {
  public ReportOrderGoodsEditAdapter(Context context, List<BaseItemViewBean> datas) {
    super(context, datas);

    // Report row: the only delegate whose convert touches a view, fetching tv_add_charge from the
    // holder on every bind and attaching a fresh click listener to it.
    addItemViewDelegate(new ItemViewDelegate<BaseItemViewBean>() {
      @Override
      public int getItemViewLayoutId() {
        return R.layout.ll_report_view;
      }

      @Override
      public boolean isForViewType(BaseItemViewBean item, int position) {
        // The three view-type checks are disjoint, so an item whose type matches none of the three
        // constants is accepted by none of these delegates.
        return item.getViewType() == BaseItemViewBean.TYPE_REPORT;
      }

      @Override
      public void convert(ViewHolder holder, BaseItemViewBean goodsEditBean, int position) {
        TextView tvAddCharge = holder.getView(R.id.tv_add_charge);
        tvAddCharge.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        });
      }
    });

    // Header and promotion rows show their layouts as inflated; their convert bodies bind nothing
    // per item.
    addItemViewDelegate(new ItemViewDelegate<BaseItemViewBean>() {
      @Override
      public int getItemViewLayoutId() {
        return R.layout.ll_goods_marketing_header;
      }

      @Override
      public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_MARKET_HEADER;
      }

      @Override
      public void convert(ViewHolder holder, BaseItemViewBean goodsEditBean, int position) {

      }
    });


    addItemViewDelegate(new ItemViewDelegate<BaseItemViewBean>() {
      @Override
      public int getItemViewLayoutId() {
        return R.layout.ll_goods_promotion_view;
      }

      @Override
      public boolean isForViewType(BaseItemViewBean item, int position) {
        return item.getViewType() == BaseItemViewBean.TYPE_MARKET;
      }

      @Override
      public void convert(ViewHolder holder, BaseItemViewBean goodsEditBean, int position) {

      }
    });


  }


}
