/*
 * Binds SendSheetDetailsGoodsBean rows into item_sheetdetails_goods views, where each row is
 * either an image item or a goods item. For goods items, getView picks the money line by doctype
 * and decides from mStatus and mSheetType whether the edit icon shows. It labels a linked document
 * through setDocSheetType and builds the received-amount and gift texts with getAmountStr and
 * getGiftMsg. mStatus and mSheetType are plain fields read on every bind, so they should be set
 * before rows are drawn or followed by a refresh. The goods list is held by reference from the
 * constructor.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.SendSheetDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.List;

public class SheetDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<SendSheetDetailsGoodsBean> mGoodsList;
    /**
     * Zero lets the edit icon appear; any other value hides it on every goods row.
     */
    private int mStatus = 0;
    /**
     * Only the value 1 changes behaviour: it hides the edit icon on doctype 2 and 3 rows while
     * mStatus is 0.
     */
    private int mSheetType = 0;

    /**
     * The list is not refreshed here; rows already shown keep their old edit-icon state until
     * rebound.
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }

    public SheetDetailsAdapter(Context context, List<SendSheetDetailsGoodsBean> goodsList) {
        this.mContext = context;
        this.mGoodsList = goodsList;
    }

    public void setmSheetType(int mSheetType) {
        this.mSheetType = mSheetType;
    }

    @Override
    public int getCount() {
        // A null list from the constructor makes this throw.
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SheetDetailsHolder holder;
        // A row is inflated only when no recycled view is offered, and the holder is attached as
        // the tag so the else branch can recover it.
        if (view == null) {
            holder = new SheetDetailsHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sheetdetails_goods, null);
            view.setTag(holder);
        } else {
            holder = (SheetDetailsHolder) view.getTag();
        }
        SendSheetDetailsGoodsBean bean = mGoodsList.get(i);

        // Child views are looked up again on every bind, so the holder always matches the current
        // row.
        holder.mGoodsMsg = (RelativeLayout) view.findViewById(R.id.rl_goods_msg);
        holder.mSignImage = (ImageView) view.findViewById(R.id.iv_sign_image);
        holder.mGoodsImage = (ImageView) view.findViewById(R.id.tv_sheetdetails_goodsimage);
        holder.mGoodsName = (TextView) view.findViewById(R.id.tv_sheetdetails_goodsname);
        holder.mGoodsStock = (ImageView) view.findViewById(R.id.iv_sheetdetails_nostock);
        holder.mGoodsBarcode = (TextView) view.findViewById(R.id.tv_sheetdetails_barcode);
        holder.mGoodsSpec = (TextView) view.findViewById(R.id.tv_sheetdetails_spec);
        holder.mTotalMoney = (TextView) view.findViewById(R.id.tv_sheetdetails_totalmoney);
        holder.mEditImage = (ImageView) view.findViewById(R.id.tv_sheetdetails_edit);
        holder.mGiftTotalMoney = (TextView) view.findViewById(R.id.tv_sheetdetails_gift_totalmoney);
        holder.mGoodsNotes = (TextView) view.findViewById(R.id.tv_sheetdetails_goodsnotes);
        holder.mRecSheetWrap = (LinearLayout) view.findViewById(R.id.ll_recsheetid_wrap);
        holder.mRecSheetType = (TextView) view.findViewById(R.id.tv_recsheetid_type);
        holder.mRecSheetId = (TextView) view.findViewById(R.id.tv_recsheetid);

        // An image item hides the whole goods block and shows only the large image, so none of the
        // goods fields below are updated for such rows.
        if (bean.isImageItem()) {
            holder.mGoodsMsg.setVisibility(View.GONE);
            holder.mSignImage.setVisibility(View.VISIBLE);
            // The large image goes through displayBigImage with an extra variant argument, unlike
            // the goods thumbnail further down, which passes null.
            DisplayImageUtils.displayBigImage(FileServiceUtil.getImgUrl(bean.getPicurl(), "原图", 0), holder.mSignImage, -1);
        } else {
            holder.mGoodsMsg.setVisibility(View.VISIBLE);
            holder.mSignImage.setVisibility(View.GONE);

            // The is_spare preference defaults to true, so thumbnails load only once it has been
            // stored as false.
            boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
            if (is_spare) {
                holder.mGoodsImage.setVisibility(View.GONE);
            } else {
                holder.mGoodsImage.setVisibility(View.VISIBLE);
                DisplayImageUtils.display(FileServiceUtil.getImgUrl(bean.getPicurl(), null, 0), holder.mGoodsImage, -1);
            }

            // A null field leaves its TextView unchanged, so a recycled row keeps the previous
            // item's text for it.
            if (bean.getGoodsname() != null) {
                holder.mGoodsName.setText(bean.getGoodsname());
            }
            if (bean.getBarcode() != null) {
                holder.mGoodsBarcode.setText("条码 : " + bean.getBarcode());
            }
            if (bean.getSpec() != null) {
                holder.mGoodsSpec.setText("规格 : " + bean.getSpec());
            }

            // A doctype 3 row shows the received item value as a single labelled amount and skips
            // the price breakdown; other doctypes hide the line when getAmountStr returns empty.
            if (bean.getDoctype() == 3) {
                holder.mTotalMoney.setVisibility(View.VISIBLE);
                holder.mTotalMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.mTotalMoney.setText("让利金额 : ¥" + bean.getRecitemvalue());
            } else {
                String amountStr = getAmountStr(bean);
                if (amountStr.length() > 0) {
                    holder.mTotalMoney.setVisibility(View.VISIBLE);
                    holder.mTotalMoney.setText(amountStr);
                } else {
                    holder.mTotalMoney.setVisibility(View.GONE);
                }
            }

            // With mStatus 0, the edit icon shows except on sheet type 1 rows whose doctype is 2
            // or 3, and it is always hidden when mStatus is non-zero. Example: mStatus 0, sheet
            // type 1 and doctype 1 shows it, while doctype 3 hides it.
            if (mStatus == 0) {
                if (mSheetType == 1) {
                    if (bean.getDoctype() == 2 || bean.getDoctype() == 3) {
                        holder.mEditImage.setVisibility(View.GONE);
                    } else {
                        holder.mEditImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.mEditImage.setVisibility(View.VISIBLE);
                }

            } else {
                holder.mEditImage.setVisibility(View.GONE);
            }

            // The linked-document strip appears only for a non-null, non-empty docsheetid, and its
            // type label comes from doctype.
            if (bean.getDocsheetid() != null && bean.getDocsheetid().length() > 0) {
                holder.mRecSheetWrap.setVisibility(View.VISIBLE);
                setDocSheetType(bean.getDoctype(), holder.mRecSheetType);
                holder.mRecSheetId.setText("单号 : " + bean.getDocsheetid());
            } else {
                holder.mRecSheetWrap.setVisibility(View.GONE);
            }

            // The gift line is built from the received gift quantity, and an empty result hides
            // it.
            String giftamountStr = getGiftMsg(bean);
            if (giftamountStr.length() > 0) {
                holder.mGiftTotalMoney.setText("  " + giftamountStr);
                holder.mGiftTotalMoney.setVisibility(View.VISIBLE);
            } else {
                holder.mGiftTotalMoney.setVisibility(View.GONE);
            }

            // Notes are null-checked here, so a missing note just hides the line.
            if (bean.getNotes() != null && bean.getNotes().length() > 0) {
                holder.mGoodsNotes.setVisibility(View.VISIBLE);
                holder.mGoodsNotes.setText("备注 : " + bean.getNotes());
            } else {
                holder.mGoodsNotes.setVisibility(View.GONE);
            }

        }


        return view;
    }

    /**
     * Maps doctype 1, 2 and 3 to a label and a coloured background; any other value leaves the
     * label's text and background as they were.
     */
    private void setDocSheetType(int doctype, TextView mRecSheetType) {
        switch (doctype) {
            case 1:
                mRecSheetType.setText("销售");
                mRecSheetType.setBackgroundResource(R.drawable.promotion_type_bac_green);
                break;
            case 2:
                mRecSheetType.setText("退货");
                mRecSheetType.setBackgroundResource(R.drawable.promotion_type_bac_red);
                break;
            case 3:
                mRecSheetType.setText("让利");
                mRecSheetType.setBackgroundResource(R.drawable.promotion_type_bac_yello);
                break;
        }
    }

    /**
     * Splits recgiftqty into whole packs and leftover units using packunitqty, so 30 with
     * packunitqty 12 gives 2 packs and 6 units. Below one pack everything is units, and with
     * packunitqty 1 everything is packs. The pack count is appended as a plain int, while the unit
     * part goes through formatHalfUp with four digits.
     */
    private String getGiftMsg(SendSheetDetailsGoodsBean bean) {
        int giftPackQty = 0;
        double giftBulkQty = 0;

        if (bean.getRecgiftqty() < bean.getPackunitqty()) {
            giftPackQty = 0;
            giftBulkQty = bean.getRecgiftqty();
        } else {
            if (bean.getPackunitqty() == 1){
                giftPackQty = (int) (giftPackQty + bean.getRecgiftqty());
                giftBulkQty = 0;
            }else{
                giftPackQty = (int) (bean.getRecgiftqty() / bean.getPackunitqty());
                giftBulkQty = bean.getRecgiftqty() % bean.getPackunitqty();
            }
        }

        String giftMsg = "";
        if (giftPackQty > 0) {
            giftMsg = giftMsg + giftPackQty + bean.getPackunit();
        }
        if (giftBulkQty > 0) {
            giftMsg = giftMsg + FormatUtil.formatHalfUp(giftBulkQty, 4) + bean.getUname();
        }
        return giftMsg;
    }

    /**
     * 获取实收金额描述
     */
    private String getAmountStr(SendSheetDetailsGoodsBean bean) {
        // Uses the received (rec) quantities and prices, matching the received total used for the
        // result.
        double packQty = bean.getRecpackqty();
        double bulkQty = bean.getRecbulkqty();
        double packPrice = bean.getRecpackprice();
        double bulkPrice = bean.getRecbulkprice();
        String amountStr = "";
        // The pack count is truncated to int before printing, so 2.7 packs show as 2.
        if (packQty != 0) {
            amountStr += FormatUtil.formatSum(packPrice) + "*" + String.valueOf((int) packQty) + bean.getPackunit();
        }

        // The plus sign joins the unit part only when a pack part precedes it.
        if (bulkQty != 0) {
            if (packQty != 0) {
                amountStr += "+" + FormatUtil.formatSum(bulkPrice) + "*" + FormatUtil.formatHalfUp(bulkQty, 4) + bean.getUname();
            } else {
                amountStr += FormatUtil.formatSum(bulkPrice) + "*" + FormatUtil.formatHalfUp(bulkQty, 4) + bean.getUname();
            }
        }
        // With no received quantity the string stays empty, so neither the discount nor the total
        // is shown and the caller hides the amount line.
        if (packQty == 0 && bulkQty == 0) {
            amountStr = "";
        } else {
            // A positive discvalue prints as a minus, and a negative one as a plus of its absolute
            // value. The total is recitemvalue minus discvalue, so a negative discount raises it.
            // Example: recitemvalue 100 with discvalue 5 ends with minus 5 and a total of 95, and
            // with discvalue -5 it ends with plus 5 and 105.
            if (bean.getDiscvalue() != 0) {
                if (bean.getDiscvalue() > 0) {
                    amountStr += "-" + bean.getDiscvalue();
                } else {
                    amountStr += "+" + Math.abs(bean.getDiscvalue());
                }
            }
            amountStr += "=" + FormatUtil.formatSum(bean.getRecitemvalue() - bean.getDiscvalue()) + "元";

        }

        return amountStr;
    }


    /**
     * Per-row holder kept in the view's tag, covering both the goods block and the image used by
     * image items.
     */
    private class SheetDetailsHolder {
        private RelativeLayout mGoodsMsg;
        private ImageView mSignImage;
        private TextView mGoodsName;
        private ImageView mGoodsImage;
        private ImageView mGoodsStock;
        private TextView mGoodsBarcode;
        private TextView mGoodsSpec;
        private TextView mTotalMoney;
        private ImageView mEditImage;
        private TextView mGiftTotalMoney;
        private TextView mGoodsNotes;
        private LinearLayout mRecSheetWrap;
        private TextView mRecSheetType;
        private TextView mRecSheetId;

    }
}
