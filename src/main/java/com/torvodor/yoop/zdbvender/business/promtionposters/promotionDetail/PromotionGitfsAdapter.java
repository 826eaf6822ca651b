/*
 * Binds a list of gift goods to rows of a list view: each row shows the gift's name and a quantity
 * label with its unit, keeps the limit label hidden, and opens the goods-detail screen for that
 * gift when tapped. The adapter reads the list passed to its constructor directly, so it sees
 * whatever that list holds at the time of each call.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse.GiftGoodsBean;

import java.util.List;

public class PromotionGitfsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference from the constructor; every count, item lookup and row bind reads this
     * same list.
     */
    List<GiftGoodsBean> mGiftGoodsBeanList;
    private int mVenderId;

    public PromotionGitfsAdapter(Context mContext,
                                 List<GiftGoodsBean> mGiftGoodsBeanList, int mVenderId) {
        this.mContext = mContext;
        this.mGiftGoodsBeanList = mGiftGoodsBeanList;
        this.mVenderId = mVenderId;
    }

    @Override
    public int getCount() {
        // Both branches of the conditional give the list size, so an empty list gives 0 rows and n
        // items give n rows.
        return mGiftGoodsBeanList.size() == 0 ? 0 : mGiftGoodsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null when no list was set; otherwise position must lie in 0..size-1, or List.get
        // throws.
        return mGiftGoodsBeanList == null ? null : mGiftGoodsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return mGiftGoodsBeanList.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final GiftGoodsBean giftGoodsBean;
        ViewHolder viewHolder = null;
        // Only a new row is inflated and its three text views looked up; the holder is stored as
        // the row's tag, so recycled rows reuse it and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_full_gifts_gift, null);
            viewHolder = new ViewHolder();
            viewHolder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
            viewHolder.isLimit = (TextView) convertView.findViewById(R.id.gift_limit);
            viewHolder.giftNum = (TextView) convertView.findViewById(R.id.gift_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Held in a final local so the click listener below captures this row's gift; each bind
        // sets a new listener, so a recycled row opens the gift it now shows.
        giftGoodsBean = mGiftGoodsBeanList.get(i);
        viewHolder.isLimit.setVisibility(View.GONE);
        // The label is "X ", then the quantity as formatted by FormatUtil.formatNum, then the unit
        // name with no space before it.
        viewHolder.giftNum.setText(String.valueOf("X "+ FormatUtil.formatNum(giftGoodsBean.getQty())) + giftGoodsBean.getUnitName());
        viewHolder.giftName.setText(giftGoodsBean.getGoodsName());
        //查询商品的详情,商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id with fromId 1 and showProm true is the same launch the promotion
                // goods list uses for its rows.
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                GoodDetailsPara gdp = new GoodDetailsPara();
                gdp.setGoodsId(giftGoodsBean.getGoodsId());
                gdp.setFromId(1);
                gdp.setShowProm(true);
                intent.putExtra("key_gooddetailsvalue", gdp);
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * Caches the row's text views so getView binds a recycled row without searching the view tree
     * again.
     */
    static class ViewHolder{
        TextView isLimit;
        TextView giftNum;
        TextView giftName;

    }
}
