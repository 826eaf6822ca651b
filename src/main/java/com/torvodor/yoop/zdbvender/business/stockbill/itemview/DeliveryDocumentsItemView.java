/*
 * Renders one row of the delivery-documents list. The adapter inflates
 * item_deliverydocuments_list, and since isForViewType accepts every item, this delegate draws
 * every row. On each bind, convert fills the store name, sheet number, date, contact, address,
 * goods count and amount with cycle name. It then picks the tag and the date caption from the
 * sheet type, which here uses the codes 1 and 2.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.itemview;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.DeliveryDocumentsBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * Describe:送货单ItemView
 */

public class DeliveryDocumentsItemView implements ItemViewDelegate<DeliveryDocumentsBean> {
    /**
     * Stored by the constructor; convert does not read it.
     */
    private Context mContent;

    public DeliveryDocumentsItemView(Context content) {
        this.mContent = content;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_deliverydocuments_list;
    }

    @Override
    public boolean isForViewType(DeliveryDocumentsBean item, int position) {
        // Always true, so this is the sole delegate for DeliveryDocumentsBean rows.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, DeliveryDocumentsBean deliveryDocumentsBean, int position) {
        TextView mTag = holder.getView(R.id.tv_store_name_tag);//销售   销售退单
        TextView mStoreName = holder.getView(R.id.tv_store_name);//商铺名称
        TextView mSheetId = holder.getView(R.id.tv_delivery_sheetid);//送货单单号
        TextView mSendDate = holder.getView(R.id.tv_send_date);//送货日期
        TextView mTvContacts = holder.getView(R.id.tv_delivery_contacts);//联系人
        TextView mTvAddress = holder.getView(R.id.tv_delivery_address);//地址
        TextView mTvTypeNum = holder.getView(R.id.tv_delivery_type_num);//类型数量
        TextView mTvMoney = holder.getView(R.id.tv_delivery_money);//金额
        TextView mTvDateTitle = holder.getView(R.id.tv_date_title);

        //进行相关的赋值
        if (deliveryDocumentsBean.getCustname() != null) {
            mStoreName.setText(deliveryDocumentsBean.getCustname());
        } else {
            mStoreName.setText("");
        }
        // The sheet id goes through String.valueOf, so it is never passed to setText as a number,
        // which TextView would treat as a resource id.
        mSheetId.setText(String.valueOf(deliveryDocumentsBean.getSheetid()));//单号
        if (deliveryDocumentsBean.getSenddate() != null) {
            mSendDate.setText((deliveryDocumentsBean.getSenddate()));//送货日期
        } else {
            mSendDate.setText("");
        }

        if (deliveryDocumentsBean.getContact() != null) {
            // The mobile is appended in parentheses whenever a contact exists, even if the mobile
            // itself is null.
            mTvContacts.setText(deliveryDocumentsBean.getContact() + "  (" + deliveryDocumentsBean.getContactmobile() + ")");//联系人
        } else {
            mTvContacts.setText("");
        }

        // The address view is null-checked because the holder may not find it in the inflated
        // layout; the other views are used without a check.
        if (mTvAddress != null) {
            mTvAddress.setText((deliveryDocumentsBean.getDeliveryaddress()));//地址
        }

        //商品种类&&商品数量
        mTvTypeNum.setText(String.valueOf((deliveryDocumentsBean.getGoodscount())));
        //金额&&周期名称
        mTvMoney.setText("¥" + deliveryDocumentsBean.getRecvalue() + " (" + deliveryDocumentsBean.getCyclename() + ")");
        // Type 1 labels the date as a delivery date and type 2 as a return date, each with its own
        // tag colour.
        switch (deliveryDocumentsBean.getSheettype()) {
            case 1://销售
                mTag.setText("销售");
                mTag.setBackgroundResource(R.drawable.promotion_type_bac_green);
                mTvDateTitle.setText("送货日期: ");
                break;
            case 2://销售退单
                mTag.setText("销售退单");
                mTvDateTitle.setText("退货日期: ");
                mTag.setBackgroundResource(R.drawable.promotion_type_bac_red);
                break;
            // Any other type leaves the tag and the date caption as they were, so a recycled row
            // keeps the previous item's values.
            default:
                break;
        }


    }
}
