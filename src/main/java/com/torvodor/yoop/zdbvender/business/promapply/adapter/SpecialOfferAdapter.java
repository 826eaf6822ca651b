/*
 * Shows the goods of a promotion request as list rows with product details, a gross-margin line
 * and two promotional price inputs, one per pack and one per bulk unit, plus dialogs to delete a
 * row or set its batch id. getView binds each recycled row. Focus listeners move one shared
 * TextWatcherImpl onto whichever price field has focus. addTextWatcher records the row bean, price
 * type and the two fields in adapter fields, and the watcher's callback reads those fields to
 * write the typed price into the bean. When Constant.IS_CHANGE_PRICE is set, the callback also
 * recomputes the other price from the pack unit quantity.
 */
package com.torvodor.yoop.zdbvender.business.promapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PromBatchidSetDialog;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.List;

public class SpecialOfferAdapter extends BaseAdapter {

    private Context mContext;
    private List<PromApplyGoodsBean> mGoodsList;
    private TextWatcherImpl mTextWatcher;
    /**
     * Kind of price being typed into the focused field: 1 for the pack promo price, 2 for the bulk
     * promo price; set by addTextWatcher before each edit.
     */
    private int mPriceType = 1;
    /**
     * Holds the most recently opened delete confirmation; a new one is created on each delete tap.
     */
    private ChooseDialog mDialog;
    /**
     * Field the shared watcher is currently attached to; stays null until the first addTextWatcher
     * call.
     */
    private EditText mTempEditText;
    /**
     * Counterpart price field that receives the derived price when prices are linked.
     */
    private EditText mOtherEditText;
    private boolean mEditable;
    private boolean mShowRate;
    /**
     * Row bean that the watcher callback writes into; it always points at the row whose price
     * field last gained focus.
     */
    private PromApplyGoodsBean mGoodsBean;

    public SpecialOfferAdapter(Context context, List<PromApplyGoodsBean> goodsList, boolean editable,boolean showRate) {
        mContext = context;
        mGoodsList = goodsList;
        mEditable = editable;
        mShowRate = showRate;
        // The watcher is built once and shared by every row. mTempEditText is still null here, so
        // the real input field is supplied later through setInputEditText in addTextWatcher.
        mTextWatcher = new TextWatcherImpl(context, mTempEditText, 10, 4, new TextWatcherImpl
                .onWatchListener() {
            @Override
            public void onChange(String s) {
                // A trailing dot is stripped so partial input such as "12." parses as 12.
                String text = mTempEditText.getText().toString();
                if (text.endsWith(".")) {
                    text = text.substring(0, text.length() - 1);
                }
                // Empty or unparsable text leaves price at 0, and that 0 is still stored in the
                // bean.
                double price = 0;
                try {
                    price = Double.parseDouble(text);
                } catch (Exception ignore) {

                }
                if (mPriceType == 1) {
                    if(Constant.IS_CHANGE_PRICE) {
                        mGoodsBean.setPackpromprice(price);
                        // Pack price divided by the pack unit quantity and rounded half-up to 2
                        // decimals: a pack price of 24 with packunitqty 12 gives a bulk price of
                        // 2.0.
                        double bulkprice = FormatUtil.formatHalfUp(price /
                                        mGoodsBean.getPackunitqty(),
                                2);
                        mGoodsBean.setBulkpromprice(bulkprice);
                        // The watcher is removed from a field when it loses focus, so writing into
                        // the counterpart here does not feed back into this callback.
                        mOtherEditText.setText(String.valueOf(bulkprice));
                    }else {
                        mGoodsBean.setPackpromprice(price);
                    }
                } else {
                    if(Constant.IS_CHANGE_PRICE) {
                        mGoodsBean.setBulkpromprice(price);
                        // Bulk price times pack unit quantity: a bulk price of 2.5 with
                        // packunitqty 12 gives a pack price of 30.0.
                        double packprice = FormatUtil.formatHalfUp(price * mGoodsBean.getPackunitqty(), 2);
                        mOtherEditText.setText(String.valueOf(packprice));
                        mGoodsBean.setPackpromprice(packprice);
                    }else{
                        // Without IS_CHANGE_PRICE the two prices are stored independently and the
                        // other field is left untouched.
                        mGoodsBean.setBulkpromprice(price);
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialOfferHolder holder;
        // Row views are inflated and looked up only once; recycled rows reuse the holder stored in
        // the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promapply_specialoffer, null);
            holder = new SpecialOfferHolder();
            holder.mDeleteGoods = (ImageView) convertView.findViewById(R.id
                    .iv_promapply_specialoffer_delete);
            holder.mGoodsImage = (ImageView) convertView.findViewById(R.id.iv_promapply_specialoffer_image);
            holder.mGoodsName = (TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodsname);
            holder.mGoodsBarcode = (TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodsbarcode);
            holder.mGoodsSpec = (TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodsspec);
            holder.mGoodsPackUnitQty = (TextView) convertView.findViewById(R.id.iv_promapply_specialoffer_goodspackunitqty);
            holder.mGoodsRate = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_rate);
            holder.mGoodsBatchid = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_batchid);
            holder.mSetBatchid = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_batchid_set);

            holder.mPackPriceWrap = (LinearLayout) convertView.findViewById(R.id.ll_promapply_specialoffer_packprice_wrap);
            holder.mGoodsPackPrice = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_packprice);
            holder.mGoodsPromPackPrice =
                    (EditText) convertView.findViewById(R.id.tv_promapply_specialoffer_prompackprice);

            holder.mBulkPriceWrap = (LinearLayout) convertView.findViewById(R.id.ll_promapply_specialoffer_bulkprice_wrap);
            holder.mGoodsBulkPrice = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_bulkprice);
            holder.mGoodsPromBulkPrice =
                    (EditText) convertView.findViewById(R.id.tv_promapply_specialoffer_prombulkprice);
            holder.mProcessFlag = (TextView) convertView.findViewById(R.id.tv_promapply_specialoffer_processflag);
            convertView.setTag(holder);
        } else {
            holder = (SpecialOfferHolder) convertView.getTag();
        }
        final PromApplyGoodsBean goodsBean = mGoodsList.get(position);
        if (null != goodsBean) {
            // The "is_spare" preference defaults to true, which hides the image; only when it is
            // false is the image URL resolved and loaded.
            boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
            if (is_spare) {
                holder.mGoodsImage.setVisibility(View.GONE);
            } else {
                holder.mGoodsImage.setVisibility(View.VISIBLE);
                DisplayImageUtils.display(FileServiceUtil.getImgUrl(goodsBean.getPicurl(), null, 0), holder.mGoodsImage, -1);
            }
            holder.mGoodsName.setText(goodsBean.getGoodsname());
            holder.mGoodsBarcode.setText("条码 : " + goodsBean.getBarcode());
            holder.mGoodsSpec.setText("规格 : " + goodsBean.getSpec());
            holder.mGoodsPackUnitQty.setText("包装数 : " + goodsBean.getPackunitqty());
            holder.mGoodsPackPrice.setText(goodsBean.getPackprice() + "元/" + goodsBean.getPackunit());
            // Both watchers are detached before the fields are filled. Otherwise setText on a
            // recycled row would write this row's values into whatever bean the shared watcher
            // last pointed at.
            removeTextWatcher(holder.mGoodsPromPackPrice);
            removeTextWatcher(holder.mGoodsPromBulkPrice);
            // A promo price of zero or less shows an empty field; a positive one shows its double
            // text, for example 12.5.
            holder.mGoodsPromPackPrice.setText(String.valueOf(goodsBean.getPackpromprice()>0?goodsBean.getPackpromprice():""));
            holder.mGoodsBulkPrice.setText(goodsBean.getBulkprice() + "元/" + goodsBean.getUname());
            holder.mGoodsPromBulkPrice.setText(String.valueOf(goodsBean.getBulkpromprice()>0?goodsBean.getBulkpromprice():""));
            if(mShowRate) {
                if(goodsBean.getProcessflag() != null && goodsBean.getProcessflag().length() > 0) {
                    holder.mProcessFlag.setVisibility(View.VISIBLE);
                    holder.mProcessFlag.setText(goodsBean.getProcessflag());
                }else{
                    holder.mProcessFlag.setVisibility(View.GONE);
                }
                // salerate is a fraction that is scaled to a percentage: 0.2345 is shown as
                // "23.45%".
                holder.mGoodsRate.setText("毛利率 : " + FormatUtil.formatHalfUp(goodsBean.getSalerate() * 100, 2) + "%");
                holder.mGoodsRate.setVisibility(View.VISIBLE);
            }else{
                holder.mProcessFlag.setVisibility(View.GONE);
                holder.mGoodsRate.setVisibility(View.GONE);
            }
            // salepack 1 shows only the bulk price block, 2 shows only the pack block, and any
            // other value shows both.
            if(goodsBean.getSalepack() == 1){
                holder.mPackPriceWrap.setVisibility(View.GONE);
                holder.mBulkPriceWrap.setVisibility(View.VISIBLE);
            }else if(goodsBean.getSalepack() == 2){
                holder.mPackPriceWrap.setVisibility(View.VISIBLE);
                holder.mBulkPriceWrap.setVisibility(View.GONE);
            }else{
                holder.mPackPriceWrap.setVisibility(View.VISIBLE);
                holder.mBulkPriceWrap.setVisibility(View.VISIBLE);
            }
            holder.mGoodsBatchid.setText(goodsBean.getBatchid());
            // Listeners are reassigned on every bind so that a recycled row's handlers close over
            // the bean it currently shows.
            holder.mSetBatchid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PromBatchidSetDialog(mContext)
                            .setData(goodsBean.getBatchid())
                            .setOnBatchidSetListener(new PromBatchidSetDialog.onBatchidSetListener() {
                                @Override
                                public void onBatchidSet(String batchid) {
                                    goodsBean.setBatchid(batchid);
                                    // Redraw so the row shows the newly chosen batch id.
                                    notifyDataSetChanged();
                                }
                            }).show();
                }
            });
            // Final copy of the holder so the anonymous focus listeners can reach this row's
            // fields.
            final SpecialOfferHolder itemHolder = holder;
            // Gaining focus attaches the shared watcher as a pack edit with the bulk field as its
            // counterpart; losing focus detaches it.
            holder.mGoodsPromPackPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        addTextWatcher(goodsBean, 1, itemHolder.mGoodsPromPackPrice,
                                itemHolder.mGoodsPromBulkPrice);
                    } else {
                        removeTextWatcher(itemHolder.mGoodsPromPackPrice);
                    }
                }
            });
            // Mirror of the pack listener: a bulk edit (type 2) with the pack field as its
            // counterpart.
            holder.mGoodsPromBulkPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        addTextWatcher(goodsBean, 2, itemHolder.mGoodsPromBulkPrice,
                                itemHolder.mGoodsPromPackPrice);
                    } else {
                        removeTextWatcher(itemHolder.mGoodsPromBulkPrice);
                    }
                }
            });
            // A field can keep focus across a rebind, for example after notifyDataSetChanged. No
            // focus event fires then, so the watcher is reattached here with the freshly bound
            // bean.
            if (holder.mGoodsPromPackPrice.hasFocus()) {
                addTextWatcher(goodsBean, 1, holder.mGoodsPromPackPrice, holder.mGoodsPromBulkPrice);
            } else if (holder.mGoodsPromBulkPrice.hasFocus()) {
                addTextWatcher(goodsBean, 2, holder.mGoodsPromBulkPrice, holder.mGoodsPromPackPrice);
            }
            holder.mDeleteGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog = new ChooseDialog(mContext, "您确定要删除吗?");
                    mDialog.setOnClickChooseLister(new ChooseDialog
                            .OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // Removes the bean by List.remove(Object), which drops the first
                            // element equal to it, then redraws the list.
                            mGoodsList.remove(goodsBean);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    mDialog.show();
                }
            });

            // In read-only mode the price inputs are disabled, the batch button becomes INVISIBLE
            // and keeps its space, and the delete icon is GONE.
            if (mEditable) {
                holder.mGoodsPromPackPrice.setEnabled(true);
                holder.mGoodsPromBulkPrice.setEnabled(true);
                holder.mSetBatchid.setVisibility(View.VISIBLE);
                holder.mDeleteGoods.setVisibility(View.VISIBLE);
            } else {
                holder.mGoodsPromPackPrice.setEnabled(false);
                holder.mGoodsPromBulkPrice.setEnabled(false);
                holder.mSetBatchid.setVisibility(View.INVISIBLE);
                holder.mDeleteGoods.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Redirects the single shared watcher to this row and field by updating the adapter fields its
     * callback reads, then attaches it to the field.
     */
    private void addTextWatcher(PromApplyGoodsBean goosBean, int type, EditText editText, EditText otherEdittext) {
        mGoodsBean = goosBean;
        mPriceType = type;
        mTempEditText = editText;
        mOtherEditText = otherEdittext;
        mTextWatcher.setInputEditText(editText);
        editText.addTextChangedListener(mTextWatcher);
    }

    private void removeTextWatcher(EditText editText) {
        editText.removeTextChangedListener(mTextWatcher);
    }

    /**
     * Applies the new mode to every visible row by redrawing the list.
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views so findViewById runs only when a row is first inflated.
     */
    private class SpecialOfferHolder {
        TextView mGoodsName;
        TextView mGoodsBarcode;
        TextView mGoodsSpec;
        TextView mGoodsPackUnitQty;
        TextView mGoodsRate;
        TextView mGoodsBulkPrice;
        EditText mGoodsPromBulkPrice;
        LinearLayout mBulkPriceWrap;
        TextView mGoodsPackPrice;
        EditText mGoodsPromPackPrice;
        LinearLayout mPackPriceWrap;
        ImageView mDeleteGoods;
        ImageView mGoodsImage;
        TextView mGoodsBatchid;
        TextView mSetBatchid;
        TextView mProcessFlag;

    }
}
