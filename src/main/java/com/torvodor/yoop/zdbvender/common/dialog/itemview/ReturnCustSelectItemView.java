/*
 * Supplies one row type for a delegate-based list of stores to choose from. isForViewType accepts
 * every item, so this delegate draws all rows of any list it is added to. convert fills the reused
 * holder from a ReturnCustSelectBean: it loads the picture with the store icon as fallback and
 * shows the name, the contact with telephone, and the address.
 */
package com.torvodor.yoop.zdbvender.common.dialog.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.bean.ReturnCustSelectBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import framework.utils.bitmapcache.CustomView;

/**
 * 选择商家列表项视图代理
 */
public class ReturnCustSelectItemView implements ItemViewDelegate<ReturnCustSelectBean> {

    private Context mContext;

    public ReturnCustSelectItemView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_returncust_select;
    }

    @Override
    public boolean isForViewType(ReturnCustSelectBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ReturnCustSelectBean storeDto, int position) {
        //取控件
        CustomView mCustImage = (CustomView) holder.getView(R.id.tv_returncust_custimage);
        TextView mCustName = (TextView) holder.getView(R.id.tv_returncust_custname);
        TextView mCustSaleman = (TextView) holder.getView(R.id.tv_returncust_salemanname);
        TextView mCustAddress = (TextView) holder.getView(R.id.tv_returncust_address);
        ImageView mSelected= (ImageView) holder.getView(R.id.tv_returncust_select_flag);//选中标示

        //显示数据
        DisplayImageUtils.display(FileServiceUtil.getImgUrl(storeDto.getPicUrl(), null, 0), mCustImage, R.drawable.icon_store); //图片
        mCustName.setText(storeDto.getStoreName()); //客户名称
        // Both branches set visibility on every bind because holders are reused; a row recycled
        // from a selected store would otherwise keep its mark.
        if (storeDto.isSelected())
            mSelected.setVisibility(View.VISIBLE);
        else
            mSelected.setVisibility(View.GONE);
        // Contact and telephone share one line, two spaces apart.
        mCustSaleman.setText(storeDto.getContact() + "  " + storeDto.getTelephone()); //联系人
        mCustAddress.setText(storeDto.getStoreAddress()); //地址
    }

}
