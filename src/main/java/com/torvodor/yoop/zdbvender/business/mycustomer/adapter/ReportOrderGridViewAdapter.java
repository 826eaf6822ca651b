/*
 * Feeds a grid of one charge's images, optionally followed by a single add-image tile. getCount
 * decides how many cells there are and, as a side effect, whether the add tile is shown;
 * isNewImageIcon re-runs getCount so getView always tests against fresh state. Image taps and
 * delete taps are forwarded with the ChargeBean and position to the registered listener, and the
 * adapter never changes its own list on a click. Callers change the images through addImage or
 * clear and then refresh the grid themselves.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ImageBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ReportOrderGridViewAdapter extends BaseAdapter {
  private Context context;
  /**
   * Backing list; getPictureUrls hands out this same list, so edits made through it change what
   * getCount and getView see.
   */
  private List<ImageBean> mImages = new ArrayList<>();
  private OnReportOrderGridViewAdapterListener mOnReportOrderGridViewAdapterListener;
  ReportOrderGridViewAdapter(Context context, ChargeBean chargeBean, boolean editable) {
    this.context = context;
    mChargeBean = chargeBean;
    mEditable = editable;
  }
  public OnReportOrderGridViewAdapterListener getOnReportOrderGridViewAdapterListener() {
    return mOnReportOrderGridViewAdapterListener;
  }
  public void setOnReportOrderGridViewAdapterListener(OnReportOrderGridViewAdapterListener onReportOrderGridViewAdapterListener) {
    this.mOnReportOrderGridViewAdapterListener = onReportOrderGridViewAdapterListener;
  }
  private ChargeBean mChargeBean;
  private int maxImageCount = 5;  //最大显示图片数目
  private int currentImageCount = 0;
  /**
   * Read from the parent grid on the first inflate and reused for every later cell; each cell is
   * made square with this side.
   */
  private int currentColumnWidth = 0;
  private boolean showNewImage = false;   //true表示显示新增图
  private Integer indexOfNewImage = R.drawable.errorcorrection_image;
  /**
   * When false the grid shows images only, with no add tile and no delete icons.
   */
  private final boolean mEditable;

  public synchronized List<ImageBean> getPictureUrls() {
    return mImages;
  }

  @Override
  public synchronized int getCount() {
    int iCurrentImageCount = mImages.size();
    showNewImage = false;
    if(mEditable) {
      if (iCurrentImageCount < maxImageCount) {
        showNewImage = true;
        currentImageCount = iCurrentImageCount+1;
      }else{
        currentImageCount = maxImageCount;
      }
      iCurrentImageCount = currentImageCount;
    }
    return iCurrentImageCount;

  }

  public synchronized int getImageCount() {
    return mImages.size();
  }

  /**
   * The add tile is always the last cell: with 3 images getCount is 4, so only position 3 matches.
   */
  public boolean isNewImageIcon(int position) {
    return getCount() == position + 1 && showNewImage && mEditable;
  }

  /**
   * Adds a new item.
   */
  public synchronized boolean addImage(ImageBean image) {
    // Null is rejected and returns false; a non-null image is appended without notifying the grid,
    // so the caller must refresh it.
    if (image != null){
      mImages.add(image);
      return true;
    }
    return false;

  }

  public synchronized void clear() {
    mImages.clear();
  }

  @Override
  public Object getItem(int item) {
    // Returns the boxed position rather than an ImageBean; image data is read through
    // getPictureUrls.
    return item;
  }

  @Override
  public long getItemId(int id) {
    return id;
  }

  //create a new ImageView for each item referenced by the Adapter
  @Override
  @SuppressLint("NewApi")
  public synchronized View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item_report_order_charge_grid_view_img, null);
      // Casts the parent to TorvodorGridView, so this adapter must be attached to that grid type.
      if(currentColumnWidth == 0) {
        TorvodorGridView myGridView = (TorvodorGridView) parent;
        currentColumnWidth = myGridView.getColumnWidth();
      }
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(currentColumnWidth,
          currentColumnWidth);
      convertView.setLayoutParams(layoutParams);
      viewHolder.ivChargeImg = (ImageView) convertView.findViewById(R.id.iv_charge_img);
      viewHolder.ivDelCharge = (ImageView) convertView.findViewById(R.id.iv_del_charge);
      viewHolder.ivChargeImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    ImageBean imageInfo = null;
    // The add tile hides the delete icon and loads the indexOfNewImage drawable resource instead
    // of a URL.
    if (isNewImageIcon(position)) {
      viewHolder.ivDelCharge.setVisibility(View.GONE);
      Glide.with(context).load(indexOfNewImage)
          .centerCrop()
          .placeholder(R.drawable.img_default_bg_242x242)
          .error(R.drawable.img_default_bg_242x242)
          .into(viewHolder.ivChargeImg);
    }
    else {
      String attachPicUrl = "";
      imageInfo = mImages.get(position);
      viewHolder.ivDelCharge.setVisibility(mEditable?View.VISIBLE:View.GONE);
      // An attachment photo takes priority and is resolved through FileServiceUtil; otherwise the
      // picture info's URL is used, and with neither the URL stays empty.
      if(imageInfo.getAttachmentBean()!= null){
        attachPicUrl = FileServiceUtil.getImgUrl(imageInfo.getAttachmentBean().getAttacPhotoUrl(), null, 0);
      }else if(imageInfo.getPictureInfo()!= null){
        attachPicUrl = imageInfo.getPictureInfo().getPicUrl();
      }
      Glide.with(context).load(attachPicUrl)
          .centerCrop()
          .placeholder(R.drawable.skyline_fra_suplier_default)
          .error(R.drawable.skyline_fra_suplier_default)
          .into(viewHolder.ivChargeImg);
    }
    // This handler also fires for the add tile, so the listener has to tell the two cases apart,
    // for example with isNewImageIcon(position).
    viewHolder.ivChargeImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnReportOrderGridViewAdapterListener != null) {
          mOnReportOrderGridViewAdapterListener.onViewImgClick(ReportOrderGridViewAdapter.this, mChargeBean, position);
        }
      }
    });

    if(mEditable) {
      // Null for the add tile, but the add tile's delete icon is hidden, so this handler cannot be
      // tapped there.
      final ImageBean finalImageInfo = imageInfo;
      viewHolder.ivDelCharge.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnReportOrderGridViewAdapterListener != null) {
            mOnReportOrderGridViewAdapterListener.onDelImgClick(ReportOrderGridViewAdapter.this, mChargeBean, finalImageInfo, position);
          }

        }
      });
    }else{
      // Keeps the delete icon inert in read-only grids.
      viewHolder.ivDelCharge.setOnClickListener(null);
    }

    return convertView;
  }

  public class ViewHolder {
    public ImageView ivChargeImg;
    public ImageView ivDelCharge;
  }

  public interface OnReportOrderGridViewAdapterListener{
    void onViewImgClick(ReportOrderGridViewAdapter reportOrderGridViewAdapter, ChargeBean chargeBean, int position);
    void onDelImgClick(ReportOrderGridViewAdapter reportOrderGridViewAdapter, ChargeBean chargeBean, ImageBean imageInfo, int position);
  }
}
