/*
 * Binds a list of ContactBillDetailsGoodsBean rows into item_sheetdetails_goods views for a list
 * widget. getView fills each row from the bean at its position and uses mSheetType to choose what
 * the money line shows. It gets the quantity-times-price text from getAmountStr and the gift text
 * from getGiftMsg. getView reads mSheetType on every bind, so setmSheetType should be called
 * before rows are drawn or before a refresh. The constructor's list is held by reference and read
 * directly by getCount, getItem and getView.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactBillDetailsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Sheet type code set by the caller: 3084 switches rows to a single item-value line, and every
     * other value shows the price breakdown and gift line.
     */
    private int mSheetType = 0;
    /**
     * The constructor replaces this default list, so a null argument there makes getCount throw.
     */
    private List<ContactBillDetailsGoodsBean> mGoodsDataList = new ArrayList<ContactBillDetailsGoodsBean>();

    public ContactBillDetailsAdapter(Context context, List<ContactBillDetailsGoodsBean> goodsList) {
        mContext = context;
        mGoodsDataList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mGoodsDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SheetDetailsHolder holder;
        // A row is inflated only when no recycled view is offered, and the holder rides along as
        // the view tag so recycled rows get it back in the else branch.
        if (convertView == null) {
            holder = new SheetDetailsHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sheetdetails_goods, null);
            convertView.setTag(holder);
        } else {
            holder = (SheetDetailsHolder) convertView.getTag();
        }
        ContactBillDetailsGoodsBean goodsBean = mGoodsDataList.get(position);

        // Child views are looked up again on every bind, so the holder always points at the
        // current row's children.
        holder.mGoodsImage = (ImageView) convertView.findViewById(R.id.tv_sheetdetails_goodsimage);
        holder.mGoodsName = (TextView) convertView.findViewById(R.id.tv_sheetdetails_goodsname);
        holder.mGoodsStock = (ImageView) convertView.findViewById(R.id.iv_sheetdetails_nostock);
        holder.mGoodsBarcode = (TextView) convertView.findViewById(R.id.tv_sheetdetails_barcode);
        holder.mGoodsSpec = (TextView) convertView.findViewById(R.id.tv_sheetdetails_spec);
        holder.mTotalMoney = (TextView) convertView.findViewById(R.id.tv_sheetdetails_totalmoney);
        holder.mEditImage = (ImageView) convertView.findViewById(R.id.tv_sheetdetails_edit);
        holder.mGoodsNotes = (TextView) convertView.findViewById(R.id.tv_sheetdetails_goodsnotes);
        holder.mGiftTotalMoney = (TextView) convertView.findViewById(R.id.tv_sheetdetails_gift_totalmoney);

        // The edit icon is never shown by this adapter.
        holder.mEditImage.setVisibility(View.GONE);

        // The is_spare preference defaults to true, so thumbnails load only once it has been
        // stored as false.
        boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
        if (is_spare) {
            holder.mGoodsImage.setVisibility(View.GONE);
        } else {
            holder.mGoodsImage.setVisibility(View.VISIBLE);
            DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicurl(), null, 0), holder.mGoodsImage, -1);
        }
        // A null field leaves its TextView unchanged, so a recycled row keeps the previous item's
        // text for that field.
        if (goodsBean.getGoodsname() != null) {
            holder.mGoodsName.setText(goodsBean.getGoodsname());
        }

        if (goodsBean.getBarcode() != null) {
            holder.mGoodsBarcode.setText("条码 : " + goodsBean.getBarcode());
        }

        if (goodsBean.getSpec() != null) {
            holder.mGoodsSpec.setText("规格 : " + goodsBean.getSpec());
        }

        // Sheet type 3084 shows only the item value, with no drawable and no gift line; otherwise
        // the amount and gift views are hidden whenever their text comes back empty.
        if (mSheetType == 3084) {
            holder.mTotalMoney.setText("费用金额 : ¥" + goodsBean.getItemvalue() + "元");
            holder.mTotalMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mGiftTotalMoney.setVisibility(View.GONE);
        } else {
            String amountStr = getAmountStr(goodsBean);
            if (amountStr.length() > 0) {
                holder.mTotalMoney.setText(amountStr);
                holder.mTotalMoney.setVisibility(View.VISIBLE);
            } else {
                holder.mTotalMoney.setVisibility(View.GONE);
            }

            String giftamountStr = getGiftMsg(goodsBean);
            if (giftamountStr.length() > 0) {
                holder.mGiftTotalMoney.setText("  " + giftamountStr);
                holder.mGiftTotalMoney.setVisibility(View.VISIBLE);
            } else {
                holder.mGiftTotalMoney.setVisibility(View.GONE);
            }
        }

        // getNotes is used without a null check here, so each bean must supply a non-null notes
        // string.
        if (goodsBean.getNotes().length() > 0) {
            holder.mGoodsNotes.setVisibility(View.VISIBLE);
            holder.mGoodsNotes.setText("备注 : " + goodsBean.getNotes());
        } else {
            holder.mGoodsNotes.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Splits the gift quantity into whole packs and leftover base units using packunitqty. Giftqty
     * 25 with packunitqty 12 gives 2 packs and 1 unit, and giftqty 5 with 12 gives 0 packs and 5
     * units. With packunitqty 1, everything counts as packs. Zero parts are omitted, so a zero
     * gift returns an empty string and getView hides the gift line.
     */
    private String getGiftMsg(ContactBillDetailsGoodsBean goodsBean) {
        int giftPackQty = 0;
        double giftBulkQty = 0;

        if (goodsBean.getGiftqty() < goodsBean.getPackunitqty()) {
            giftPackQty = 0;
            giftBulkQty = goodsBean.getGiftqty();
        } else {
            if (goodsBean.getPackunitqty() == 1){
                giftPackQty = (int) (giftPackQty + goodsBean.getGiftqty());
                giftBulkQty = 0;
            }else{
                giftPackQty = (int) (goodsBean.getGiftqty() / goodsBean.getPackunitqty());
                giftBulkQty = goodsBean.getGiftqty() % goodsBean.getPackunitqty();
            }
        }
        String giftMsg = "";
        if (giftPackQty > 0) {
            giftMsg = giftMsg + FormatUtil.formatHalfUp(giftPackQty, 2) + goodsBean.getPackunit();
        }
        if (giftBulkQty > 0) {
            giftMsg = giftMsg + FormatUtil.formatHalfUp(giftBulkQty, 4) + goodsBean.getUname();
        }
        return giftMsg;
    }

    /**
     * Builds packPrice*packQty packunit, then adds +bulkPrice*bulkQty uname, and ends with
     * =itemvalue元. The plus sign appears only when a pack part precedes the unit part. The pack
     * count is truncated to int, so 2.7 prints as 2. Example: 2 packs at 30 and 3 units at 2.5
     * with itemvalue 67.5 reads roughly as 30*2 packunit+2.5*3 uname=67.5元 once FormatUtil has
     * formatted the numbers. With both quantities zero the result is empty and the amount line is
     * hidden.
     */
    private String getAmountStr(ContactBillDetailsGoodsBean goodsBean) {
        double packQty = goodsBean.getPackqty();
        double bulkQty = goodsBean.getBulkqty();
        double packPrice = goodsBean.getPackprice();
        double bulkPrice = goodsBean.getBulkprice();
        String amountStr = "";
        if (packQty != 0) {
            amountStr += FormatUtil.formatSum(packPrice) + "*" + (int) packQty + goodsBean.getPackunit();
        }

        if (bulkQty != 0) {
            if (packQty != 0) {
                amountStr += "+" + FormatUtil.formatSum(bulkPrice) + "*" + FormatUtil.formatHalfUp(bulkQty, 4) + goodsBean.getUname();
            } else {
                amountStr += FormatUtil.formatSum(bulkPrice) + "*" + FormatUtil.formatHalfUp(bulkQty, 4) + goodsBean.getUname();
            }
        }
        if (packQty == 0 && bulkQty == 0) {
            amountStr = "";
        } else {
            amountStr += "=" + FormatUtil.formatSum(goodsBean.getItemvalue()) + "元";
        }
        return amountStr;
    }

    /**
     * The list is not refreshed here; rows already on screen keep the old behaviour until they are
     * bound again.
     */
    public void setmSheetType(int mSheetType) {
        this.mSheetType = mSheetType;
    }


    /**
     * Per-row holder stored in the view's tag and refilled on every bind.
     */
    private class SheetDetailsHolder {
        private TextView mGoodsName;
        private ImageView mGoodsImage;
        private ImageView mGoodsStock;
        private TextView mGoodsBarcode;
        private TextView mGoodsSpec;
        private TextView mTotalMoney;
        private ImageView mEditImage;
        private TextView mGoodsNotes;
        private TextView mGiftTotalMoney;
    }
}
