/*
 * Binds one sheet's charge entries to row views chosen by charge type: either a money amount or a
 * quantity of goods, each row with its own image grid. What the user types is written straight
 * back into the ChargeBean stored in each field's tag, and every amount or notes edit also
 * notifies a listener held in a static field. Each grid lists the bean's attachments first, then
 * locally stored pictures for the current user. Adding a photo takes two steps: onViewImgClick
 * picks a file path and remembers the bean in static state, then afterPhoto stores that file and
 * re-binds the rows.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.AttachmentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ImageBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportOrderChargeListAdapter extends MultiItemTypeAdapter<ChargeBean>
        implements ReportOrderGridViewAdapter.OnReportOrderGridViewAdapterListener {
    /**
     * Computed once, when the class is first loaded, from the application instance. The
     * constructor appends the sheet id to it to get a per-sheet directory.
     */
    private static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/";

    /**
     * Pairs each message kind with a fixed integer id (0, 1 and 2), read back through getMsgId.
     */
    public enum InnerMsgId {
        IMI_GV_REFRESH(0),
        IMI_BEGIN_UPLOAD(1),
        IMI_END_UPLOAD(2);

        final int msgId;

        InnerMsgId(int msgId) {
            this.msgId = msgId;
        }

        public int getMsgId() {
            return msgId;
        }
    }

    /**
     * Kept so the per-row grid adapters, resource lookups and the image browser can reach the
     * hosting context.
     */
    private Context mContext;
    private long mSheetId;
    /**
     * Supplies the pack and bulk unit names and the pack size used to split a goods charge
     * quantity into whole packs plus loose units.
     */
    private GoodsDataValue mGoodsData;
    /**
     * Decides for every row whether fields accept input, whether watchers and tags are installed,
     * and whether the delete icon and the collapsible detail section are offered.
     */
    private boolean mEditable;

    /**
     * AdapterTextWatcher is a static nested class and reads this field, which it can do only
     * because the field is static. Being static, the field is shared by every instance of this
     * adapter.
     */
    private static OnReportOrderChargeItemListener mOnReportOrderChargeItemListener;
    /**
     * Directory for the current sheet's captured photos, ending in a slash. Each constructor call
     * overwrites it for all instances.
     */
    private static String mImageFilePathPrefix;
    /**
     * Path chosen for the photo currently being captured. It is set in onViewImgClick and read in
     * afterPhoto. Because it is static, it outlives the adapter instance that set it.
     */
    private static String mImageFilePath;
    /**
     * Bean that the pending photo belongs to. It is set together with mImageFilePath, and
     * afterPhoto refuses to run while it is null.
     */
    private static ChargeBean mCurChargeBean;

    public String getImageFilePath() {
        return mImageFilePath;
    }

    public ChargeBean getCurChargeBean() {
        return mCurChargeBean;
    }

    public OnReportOrderChargeItemListener getOnPhotoClickListener() {
        return mOnReportOrderChargeItemListener;
    }

    public void setOnPhotoClickListener(OnReportOrderChargeItemListener mOnPhotoClickListener) {
        // This writes the static field, so the listener set here replaces the one for every
        // instance of this adapter.
        this.mOnReportOrderChargeItemListener = mOnPhotoClickListener;
    }

    public ReportOrderChargeListAdapter(Context context, List<ChargeBean> datas, GoodsDataValue goodsData, long sheetId, boolean editable) {
        super(context, datas);
        mContext = context;
        mSheetId = sheetId;
        mGoodsData = goodsData;
        mEditable = editable;
        // For example, sheet id 42 gives FILE_PATH + "42/". Captured photo paths are built under
        // this prefix.
        mImageFilePathPrefix = FILE_PATH + mSheetId + "/";
        File dir = new File(mImageFilePathPrefix);
        // Creates the sheet directory up front so a later capture can write into it. The result of
        // mkdirs is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Row delegate for money charges. It shows name, brand, amount, notes and the image grid.
        addItemViewDelegate(new ItemViewDelegate<ChargeBean>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_report_order_charge_money;
            }

            @Override
            public boolean isForViewType(ChargeBean item, int position) {
                return item.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY;
            }

            @Override
            public void convert(ViewHolder holder, final ChargeBean costBean, int position) {
                final TorvodorGridView picture_grid = (TorvodorGridView) holder.getView(R.id.picture_grid);
                TextView item_order_charge_name = (TextView) holder.getView(R.id.item_order_charge_name);
                TextView tvChargeBrand = (TextView) holder.getView(R.id.tv_charge_brand);
                final TextView tv_more_info = (TextView) holder.getView(R.id.tv_more_info);
                final EditText et_charge_amount = (EditText) holder.getView(R.id.et_charge_amount);
                final EditText et_charge_notes = (EditText) holder.getView(R.id.et_charge_notes);
                final LinearLayout ly_more_info_wrap = (LinearLayout) holder.getView(R.id.ly_more_info_wrap);
                final LinearLayout ly_images_wrap = (LinearLayout) holder.getView(R.id.ly_images_wrap);
                final ImageView ivDelete = (ImageView) holder.getView(R.id.item_order_img_delete);

                String chargeName = costBean.getChargeName();
                // A null name or brand is shown as empty text. Any other value is trimmed before
                // display.
                item_order_charge_name.setText(chargeName != null ? chargeName.trim() : "");
                String brandName = costBean.getBrandName();
                tvChargeBrand.setText(brandName != null ? brandName.trim(): "");
                et_charge_notes.setText(costBean.getNotes());

                double chargeValue = costBean.getChargeValue();
                String chargeValueStr = "";
                // A zero amount leaves the field empty instead of showing a formatted zero. Any
                // other value is formatted with the "#.00" pattern.
                if (chargeValue != 0) {
                    chargeValueStr = FormatUtil.formatNum(chargeValue, "#.00");
                }
                et_charge_amount.setText(chargeValueStr);
                et_charge_amount.setEnabled(mEditable);
                et_charge_notes.setEnabled(mEditable);

                final ChargeBean chargeBean = costBean;
                // A fresh grid adapter is built on every bind, with this adapter as its listener.
                // Grid delete and view taps therefore arrive in onDelImgClick and onViewImgClick
                // together with this row's bean.
                final ReportOrderGridViewAdapter imageAdapter = new ReportOrderGridViewAdapter(mContext, costBean, mEditable);
                imageAdapter.setOnReportOrderGridViewAdapterListener(ReportOrderChargeListAdapter.this);
                picture_grid.setAdapter(imageAdapter);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnReportOrderChargeItemListener != null) {
                            mOnReportOrderChargeItemListener.onRemoveChargeInfo(chargeBean);
                        }
                    }
                });

                // Fills the grid before the read-only branch below checks getImageCount, so that
                // check sees this bean's images.
                initLytImageView(imageAdapter, costBean);

                if (mEditable) {
                    ivDelete.setVisibility(View.VISIBLE);
                    // Watchers read the bean from the view tag, not from the captured costBean.
                    // Re-tagging on each bind makes them write to whichever bean the view
                    // currently shows.
                    et_charge_amount.setTag(costBean);
                    et_charge_notes.setTag(costBean);
                    et_charge_amount.addTextChangedListener(new AdapterTextWatcher(mContext, et_charge_amount, 4) {
                        @Override
                        public void afterTextChanged(Editable s) {
                            // The focus check limits write-back to the user's own typing, so
                            // setText calls made while binding do not rewrite the bean. An empty
                            // field stores 0.
                            if (mEditText.isFocused()) {
                                String chargeAmountStr = mEditText.getText().toString().trim();
                                double chargeAmountDouble = 0;
                                if (chargeAmountStr != null && !chargeAmountStr.equals("")) {
                                    chargeAmountDouble = Double.parseDouble(chargeAmountStr);
                                }
                                ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                                chargeData.setChargeValue(chargeAmountDouble);
                            }
                            // Runs after the bean has been updated, so the listener's
                            // onTextChanged, fired from AdapterTextWatcher, already sees the new
                            // value.
                            super.afterTextChanged(s);
                        }
                    });

                    et_charge_notes.addTextChangedListener(new AdapterNoteTextWatcher(mContext, et_charge_notes) {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (mEditText.isFocused()) {
                                String goodsNotes = mEditText.getText().toString().trim();
                                ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                                chargeData.setNotes(goodsNotes);
                            }
                            super.afterTextChanged(s);
                        }
                    });

                    // Restores the expanded or collapsed state saved on the bean by the
                    // tv_more_info toggle, so it survives re-binding.
                    ly_more_info_wrap.setVisibility(costBean.isOpenDetailFlag() ? View.VISIBLE : View.GONE);
                    et_charge_notes.setVisibility(View.VISIBLE);
                    ly_images_wrap.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    // Passing null here removes nothing and detaches nothing; watchers from an
                    // editable bind stay attached to the view.
                    et_charge_amount.removeTextChangedListener(null);
                    et_charge_notes.removeTextChangedListener(null);

                    // In read-only mode the detail section is always shown and its toggle is
                    // hidden. Notes and images appear only when there is something to show.
                    ly_more_info_wrap.setVisibility(View.VISIBLE);
                    tv_more_info.setVisibility(View.GONE);
                    et_charge_notes.setVisibility(StringUtil.isBlank(costBean.getNotes()) ? View.GONE : View.VISIBLE);
                    ly_images_wrap.setVisibility((imageAdapter.getImageCount() > 0) ? View.VISIBLE : View.GONE);
                }
                // Flips both the view and the bean's openDetailFlag, so a later editable bind
                // shows the same state. The icon and text colour show whether the section is open.
                tv_more_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ly_more_info_wrap.getVisibility() == View.GONE) {
                            chargeBean.setOpenDetailFlag(true);
                            ly_more_info_wrap.setVisibility(View.VISIBLE);

                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_charge_more_open);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_more_info.setCompoundDrawables(null, null, drawable, null);
                            tv_more_info.setTextColor(mContext.getResources().getColor(R.color.color_375DFE));
                        } else {
                            chargeBean.setOpenDetailFlag(false);
                            ly_more_info_wrap.setVisibility(View.GONE);

                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_charge_more_retract);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_more_info.setCompoundDrawables(null, null, drawable, null);
                            tv_more_info.setTextColor(mContext.getResources().getColor(R.color.color_706A6A));
                        }
                    }
                });
            }

        });

        // Row delegate for goods charges. The bean's chargeQty is a total in bulk units, shown
        // split into whole packs and leftover bulk units.
        addItemViewDelegate(new ItemViewDelegate<ChargeBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_report_order_charge_goods;
            }

            @Override
            public boolean isForViewType(ChargeBean item, int position) {
                return item.getChargeType() == ChargeBean.CHARGE_TYPE_GOODS;
            }

            @Override
            public void convert(ViewHolder holder, final ChargeBean costBean, int position) {
                final TorvodorGridView picture_grid = (TorvodorGridView) holder.getView(R.id.picture_grid);
                TextView item_order_charge_name = (TextView) holder.getView(R.id.item_order_charge_name);
                TextView tv_goods_gift_pick_unit = (TextView) holder.getView(R.id.tv_goods_gift_pick_unit);
                TextView tv_goods_gift_unit = (TextView) holder.getView(R.id.tv_goods_gift_unit);
                final TextView tv_more_info = (TextView) holder.getView(R.id.tv_more_info);
                final EditText et_goods_gift_pick_amount = (EditText) holder.getView(R.id.et_goods_gift_pick_amount);
                final EditText et_goods_gift_amount = (EditText) holder.getView(R.id.et_goods_gift_amount);
                final EditText et_charge_notes = (EditText) holder.getView(R.id.et_charge_notes);
                final LinearLayout ly_more_info_wrap = (LinearLayout) holder.getView(R.id.ly_more_info_wrap);
                final LinearLayout ly_images_wrap = (LinearLayout) holder.getView(R.id.ly_images_wrap);
                final ImageView ivDelete = (ImageView) holder.getView(R.id.item_order_img_delete);

                // Unlike the money row, the name is not trimmed or null-checked here.
                item_order_charge_name.setText(costBean.getChargeName());
                tv_goods_gift_unit.setText(mGoodsData.getBulkUnit());
                tv_goods_gift_pick_unit.setText(mGoodsData.getPackUnit());
                et_charge_notes.setText(costBean.getNotes());

                double chargeQty = costBean.getChargeQty();
                // Leftover bulk units after whole packs. For example, chargeQty 25 with a pack
                // size of 12 gives 1 here and 2 packs below. A zero result leaves the field empty.
                double gift_amount = (chargeQty % mGoodsData.getPackUnitQty());
                et_goods_gift_amount.setText(gift_amount != 0 ? ("" + FormatUtil.formatDoubleValueUselessZero(gift_amount)) : "");

                // Whole packs: the quotient truncated to int, so 25 / 12 gives 2.
                int gift_pick_amount = (int) (chargeQty / mGoodsData.getPackUnitQty());
                et_goods_gift_pick_amount.setText(gift_pick_amount != 0 ? (gift_pick_amount + "") : "");

                et_goods_gift_pick_amount.setEnabled(mEditable);
                et_goods_gift_amount.setEnabled(mEditable);
                et_charge_notes.setEnabled(mEditable);

                final ChargeBean chargeBean = costBean;
                final ReportOrderGridViewAdapter imageAdapter = new ReportOrderGridViewAdapter(mContext, costBean, mEditable);
                imageAdapter.setOnReportOrderGridViewAdapterListener(ReportOrderChargeListAdapter.this);
                picture_grid.setAdapter(imageAdapter);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnReportOrderChargeItemListener != null) {
                            mOnReportOrderChargeItemListener.onRemoveChargeInfo(chargeBean);
                        }
                    }
                });
                initLytImageView(imageAdapter, costBean);

                if (mEditable) {
                    ivDelete.setVisibility(View.VISIBLE);
                    et_goods_gift_pick_amount.setTag(costBean);
                    et_goods_gift_amount.setTag(costBean);
                    et_charge_notes.setTag(costBean);
                    // Editing the pack field keeps the current leftover units and replaces the
                    // pack part. With chargeQty 25 and a pack size of 12, typing 3 gives 25 % 12 +
                    // 12 * 3 = 37.
                    et_goods_gift_pick_amount.addTextChangedListener(new AdapterTextWatcher(mContext, et_goods_gift_pick_amount, 0) {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (mEditText.isFocused()) {
                                String pickAmount = mEditText.getText().toString().trim();
                                double packAmountDouble = 0;
                                if (!StringUtil.isBlank(pickAmount)) {
                                    packAmountDouble = Double.valueOf(pickAmount);
                                }

                                ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                                // The tagged bean is read again on each keystroke, so the other
                                // field's part always comes from the bean's latest total.
                                chargeData.setChargeQty(chargeData.getChargeQty() % mGoodsData.getPackUnitQty() + mGoodsData.getPackUnitQty() * packAmountDouble);
                            }
                            super.afterTextChanged(s);
                        }
                    });

                    // Editing the bulk field keeps the whole packs and replaces the leftover. With
                    // chargeQty 25 and a pack size of 12, typing 5 gives (int)(25 / 12) * 12 + 5 =
                    // 29.
                    et_goods_gift_amount.addTextChangedListener(new AdapterTextWatcher(mContext, et_goods_gift_amount, 4) {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (mEditText.isFocused()) {
                                String amount = mEditText.getText().toString().trim();
                                double amountDouble = 0;
                                if (!StringUtil.isBlank(amount)) {
                                    amountDouble = Double.valueOf(amount);
                                }

                                ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                                chargeData.setChargeQty((int) (chargeData.getChargeQty() / mGoodsData.getPackUnitQty()) * mGoodsData.getPackUnitQty() + amountDouble);
                            }
                            super.afterTextChanged(s);
                        }
                    });

                    // Notes are stored trimmed and only while the field has focus. This watcher
                    // applies no input limit and only notifies the listener afterwards.
                    et_charge_notes.addTextChangedListener(new AdapterNoteTextWatcher(mContext, et_charge_notes) {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (mEditText.isFocused()) {
                                String goodsNotes = mEditText.getText().toString().trim();
                                ChargeBean chargeData = (ChargeBean) mEditText.getTag();
                                chargeData.setNotes(goodsNotes);
                            }
                            super.afterTextChanged(s);
                        }
                    });

                    // Same visibility rules as the money row: the saved detail state in editable
                    // mode, content-driven sections in read-only mode.
                    ly_more_info_wrap.setVisibility(costBean.isOpenDetailFlag() ? View.VISIBLE : View.GONE);
                    et_charge_notes.setVisibility(View.VISIBLE);
                    ly_images_wrap.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    et_goods_gift_pick_amount.removeTextChangedListener(null);
                    et_goods_gift_amount.removeTextChangedListener(null);
                    et_charge_notes.removeTextChangedListener(null);

                    ly_more_info_wrap.setVisibility(View.VISIBLE);
                    tv_more_info.setVisibility(View.GONE);
                    et_charge_notes.setVisibility(StringUtil.isBlank(costBean.getNotes()) ? View.GONE : View.VISIBLE);
                    ly_images_wrap.setVisibility((imageAdapter.getImageCount() > 0) ? View.VISIBLE : View.GONE);
                }

                // Same toggle as the money row. It records the state on the bean so the next bind
                // restores it.
                tv_more_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ly_more_info_wrap.getVisibility() == View.GONE) {
                            chargeBean.setOpenDetailFlag(true);
                            ly_more_info_wrap.setVisibility(View.VISIBLE);

                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_charge_more_open);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_more_info.setCompoundDrawables(null, null, drawable, null);
                            tv_more_info.setTextColor(mContext.getResources().getColor(R.color.color_375DFE));
                        } else {
                            chargeBean.setOpenDetailFlag(false);
                            ly_more_info_wrap.setVisibility(View.GONE);

                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_charge_more_retract);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_more_info.setCompoundDrawables(null, null, drawable, null);
                            tv_more_info.setTextColor(mContext.getResources().getColor(R.color.color_706A6A));
                        }
                    }
                });
            }

        });
    }

    /**
     * Handles a delete tap from a row's grid. A locally stored picture is removed from storage by
     * its URL. A server attachment is removed from the bean's list at the tapped position. Either
     * way the grid is then rebuilt from the bean and storage.
     */
    @Override
    public void onDelImgClick(ReportOrderGridViewAdapter imageAdapter, ChargeBean chargeBean,
                              ImageBean imageBean, int position) {
        if (imageBean != null) {
            if (imageBean.getPictureInfo() != null) {
                PictureInfo pic = imageBean.getPictureInfo();

                try {
                    OrderChargePictureStorage.instance().deletePicture(pic.getPicUrl());
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
                initLytImageView(imageAdapter, chargeBean);
            } else if (imageBean.getAttachmentBean() != null) {
                List<AttachmentBean> attachs = chargeBean.getAttachs();
                if (attachs != null && attachs.size() > 0) {
                    // position is used directly as the index into attachs. initLytImageView adds
                    // the attachments ahead of the stored pictures when it builds the grid list.
                    attachs.remove(position);
                }
                initLytImageView(imageAdapter, chargeBean);
            }
        }
    }

    /**
     * Handles a grid tap. The add-new icon starts a capture only when a listener is set; any other
     * cell opens the full-size viewer at that position.
     */
    @Override
    public void onViewImgClick(ReportOrderGridViewAdapter imageAdapter, ChargeBean chargeBean,
                               int position) {
        if (imageAdapter.isNewImageIcon(position)) {
            if (mOnReportOrderChargeItemListener != null) {
                // The file name comes from the current date and time, with a "jpg" extension,
                // inside the sheet directory. Both values are kept in static fields for
                // afterPhoto.
                mImageFilePath = mImageFilePathPrefix + FileUtil.getTempFileNameFromDatetime("jpg");
                mCurChargeBean = chargeBean;
                // The listener receives the target path, and afterPhoto later expects the captured
                // file to be at that same path.
                mOnReportOrderChargeItemListener.onAddNewPhotoClick(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter, position);
        }
    }

    // 初始化订单的图片对象
    public void initLytImageView(ReportOrderGridViewAdapter imageAdapter, ChargeBean chargeBean) {
        // Stored pictures are looked up by a reference id derived from the bean and by the current
        // user's id as the owner. If the lookup throws, pictures stays null and only attachments
        // are shown.
        String refId = OrderChargePictureStorage.getRefId(chargeBean);
        List<PictureInfo> pictures = null;
        try {
            pictures = OrderChargePictureStorage.instance()
                    .getRedoPicturesByStoreidAndOwner(refId, "" + Session.instance().getUser().getUserId());
        } catch (HobbyException e1) {
            e1.printStackTrace();
        }

        // Order matters here: attachments first, then stored pictures. onDelImgClick indexes
        // attachs by grid position, and viewLargeImage follows the same order.
        List<ImageBean> images = new ArrayList<>();
        List<AttachmentBean> attachs = chargeBean.getAttachs();
        if (attachs != null && attachs.size() > 0) {
            for (AttachmentBean attach : attachs) {
                ImageBean image = new ImageBean();
                image.setAttachmentBean(attach);
                images.add(image);
            }

        }

        if (pictures != null && pictures.size() > 0) {
            for (PictureInfo pic : pictures) {
                ImageBean image = new ImageBean();
                image.setPictureInfo(pic);
                images.add(image);
            }
        }

        if (images != null) {
            // Clears the grid first so a rebuild does not duplicate entries, then notifies so the
            // grid redraws.
            imageAdapter.clear();
            for (ImageBean imageBean : images) {
                imageAdapter.addImage(imageBean);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    // 查看大图
    private void viewLargeImage(ReportOrderGridViewAdapter imageAdapter, int pos) {
        // Builds the list handed to the image browser in the grid's own order, so pos points at
        // the tapped image.
        List<PictureInfo> pictures = new ArrayList<>();
        List<ImageBean> images = imageAdapter.getPictureUrls();
        for (ImageBean image : images) {
            if (image.getPictureInfo() == null) {
                // An attachment has no PictureInfo, so a new one is made whose file path is the
                // attachment's photo URL.
                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.setPicFcPath(image.getAttachmentBean().getAttacPhotoUrl());
                pictures.add(pictureInfo);
            } else if (image.getPictureInfo() != null) {
                pictures.add(image.getPictureInfo());
            }
        }
        ImageBrowseActivity.start(mContext, pictures, pos, false);
    }

    private void setEditableStat(ViewHolder holder) {
    }

    /**
     * Second half of adding a photo. It does nothing unless onViewImgClick has set a bean and a
     * non-empty path and the caller passes a refId. It passes the file to BitmapUtil.rotateImage,
     * registers it in storage for the current user under refId, then re-binds all rows so
     * initLytImageView picks it up.
     */
    public void afterPhoto(String refId) {
        if (mCurChargeBean == null || refId == null || mImageFilePath == null || mImageFilePath.isEmpty()) {
            return;
        }

        try {
            BitmapUtil.rotateImage(mContext,
                    mImageFilePath);
            OrderChargePictureStorage.instance()
                    .addPicture(mImageFilePath, "" + Session.instance().getUser().getUserId(), refId);
            // Runs only if the storage calls did not throw. On failure the exception is printed
            // and the rows are left as they were.
            notifyDataSetChanged();
        } catch (HobbyException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static watcher used for the amount and quantity fields. It lets TextWatcherImpl handle the
     * text with the given limit first, then tells the shared listener that a value changed.
     */
    public static class AdapterTextWatcher extends TextWatcherImpl {
        /**
         * Public so that the anonymous subclasses in the delegates can read the bound field and
         * its tagged bean.
         */
        public EditText mEditText;

        public AdapterTextWatcher(Context context, EditText inputEditText, int limit) {
            super(context, inputEditText, limit);
            mEditText = inputEditText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (mOnReportOrderChargeItemListener != null) {
                mOnReportOrderChargeItemListener.onTextChanged();
            }
        }
    }

    /**
     * Watcher used for notes fields. It only notifies the shared listener after each change; the
     * anonymous subclasses store the text on the bean.
     */
    public class AdapterNoteTextWatcher implements TextWatcher {

        EditText mEditText;

        public AdapterNoteTextWatcher(Context context, EditText inputEditText) {
            mEditText = inputEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mOnReportOrderChargeItemListener != null) {
                mOnReportOrderChargeItemListener.onTextChanged();
            }
        }
    }

    /**
     * Callbacks the host supplies through setOnPhotoClickListener. onRemoveChargeInfo fires from a
     * row's delete icon, onAddNewPhotoClick receives the path where the captured photo must be
     * written, and onTextChanged fires after any amount, quantity or notes edit.
     */
    public interface OnReportOrderChargeItemListener {
        void onRemoveChargeInfo(ChargeBean chargeBean);
        void onAddNewPhotoClick(String imgSourcePath);
        void onTextChanged();
    }
}
