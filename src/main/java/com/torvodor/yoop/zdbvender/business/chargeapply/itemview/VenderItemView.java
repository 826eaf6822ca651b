/*
 * Binds one ParaDto entry to a selectable row: its name goes into the text view, and the check
 * image is visible only when the entry is marked selected. isForViewType accepts every item, so
 * all entries share this layout.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

public class VenderItemView implements ItemViewDelegate<QueryParaListResponse.ParaDto> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_return_warehouse;
    }

    @Override
    public boolean isForViewType(QueryParaListResponse.ParaDto item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, QueryParaListResponse.ParaDto paraDto, int position) {
        TextView warehouse_name = holder.getView(R.id.return_warehouse);
        ImageView return_image = holder.getView(R.id.return_image);
        // A null entry leaves both views untouched, so a reused row keeps the text and image state
        // from its previous bind.
        if (paraDto!=null){
            warehouse_name.setText(paraDto.getParaName());
            if (paraDto.isSelected()){
                return_image.setVisibility(View.VISIBLE);
            }else {
                return_image.setVisibility(View.GONE);
            }
        }
    }
}
