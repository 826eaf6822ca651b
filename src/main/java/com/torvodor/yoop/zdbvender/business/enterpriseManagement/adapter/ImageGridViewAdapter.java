/*
 * Backs a grid of picture thumbnails. It keeps an ordered list of PictureInfo entries, and getView
 * loads each one with Glide, building the address from the file-service path when there is one and
 * from the plain picture URL otherwise. While editable and below maxImageCount, getCount adds one
 * extra cell at the end that shows an add icon, and isNewImageIcon picks out that cell. getCount
 * also rewrites showNewImage and currentImageCount, so it must run before anything reads that
 * flag. Taps on a thumbnail or on its delete mark only go to OnImageGridViewAdapterListener, and
 * addImage, removeImage and clear don't refresh the grid themselves.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.util.ArrayList;
import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {

    /**
     * Pictures in display order; getView reads position i straight from this list, so the position
     * of a real picture equals its list index.
     */
    private List<PictureInfo> mImages = new ArrayList<>();//
    /**
     * Upper bound on cells while editable; once the list reaches it, the add cell disappears.
     */
    private int maxImageCount = 5;// 最大上传图片数量
    /**
     * Last count written by getCount while editable: the pictures plus one add cell, capped at
     * maxImageCount.
     */
    private int currentImageCount = 0;//当前图片数量，包含一个添加按钮
    /**
     * Cell side in pixels. It is read from the grid's column width on the first inflate only,
     * while it is still 0, and then reused for every cell.
     */
    private int currentColumnWidth = 0;//每列宽度
    private Context context;//上下文
    // 是否可编辑，当不可编辑时，没有添加和删除图片的按钮
    private boolean mEditable;
    /**
     * Receives image and delete taps; while null, taps do nothing.
     */
    private OnImageGridViewAdapterListener mOnImageGridViewAdapterListener;

    public int getCurrentColumnWidth() {
        return currentColumnWidth;
    }

    public OnImageGridViewAdapterListener getOnImageGridViewAdapterListener() {
        return mOnImageGridViewAdapterListener;
    }

    public void setOnImageGridViewAdapterListener(OnImageGridViewAdapterListener onImageGridViewAdapterListener) {
        mOnImageGridViewAdapterListener = onImageGridViewAdapterListener;
    }

    /**
     * Description:控件可编辑性构造函数
     */
    public ImageGridViewAdapter(Context context, boolean editable) {
        this.context = context;
        mEditable = editable;
    }

    /**
     * Takes effect on the next getCount call; it doesn't refresh the grid by itself.
     */
    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }


    /**
     * 设置控件可编辑或不可编辑属性
     * Description:
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
        // Refreshes right away because editability changes both the cell count and whether delete
        // marks show.
        this.notifyDataSetChanged();
    }


    /**
     * 获取图片链接路径（以逗号隔开形式）
     * Description:
     *
     */
    public synchronized String getPictureUrls() {
        String imageUrls = "";
        if (mImages.size() > 0) {
            // Each entry adds its file-service path if that isn't blank, else its picture URL,
            // followed by a comma. Two pictures with paths a and b give "a,b" after the trim
            // below, and an empty list gives an empty string.
            for (PictureInfo image : mImages) {
                String picUrl;
                if (!StringUtil.isBlank(image.getPicFcPath())) {
                    picUrl = image.getPicFcPath();
                } else {
                    picUrl = image.getPicUrl();
                }
                imageUrls += picUrl + ",";
            }
        }
        // Skips the trim for an empty result, where substring would get an end index of -1 and
        // throw.
        if (imageUrls.length() > 0) {
            imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
        }
        return imageUrls;
    }



    /**
     * Description:获取图片路径 存放List(本地或网络路径)
     */
    public List<String> getImagePaths() {
        List<String> path = new ArrayList<>();
        for (PictureInfo image : mImages) {
            // Adds the file-service path only, without the picture-URL fallback that
            // getPictureUrls uses, so entries may be blank.
            path.add(image.getPicFcPath());
        }
        return path;
    }

    /**
     * Description:获取所有图片
     */
    public List<PictureInfo> getImages() {
        // Returns the adapter's own list rather than a copy, so changes the caller makes show up
        // in the grid after notifyDataSetChanged.
        return mImages;
    }

    /**
     * Description:返回唯一标识，用于判断所显示的图标是否是 添加图标，true - 是，false - 否
     */
    private boolean showNewImage = false;

    /**
     * Description:获取控件显示个数，可编辑且图片数未达上限时，个数为实际图片加一（最后一个为添加图片的imageview）
     */
    @Override
    public synchronized int getCount() {
        // With maxImageCount 5: three pictures while editable give 4 cells, with the add cell
        // last. Five pictures give 5 cells and no add cell, and six also give 5, so the sixth
        // isn't shown. When not editable, the count is just the list size.
        int iCurrentImageCount = mImages.size();
        showNewImage = false;
        // 在可编辑状态中添加新图标
        if (mEditable) {
            // 当图标数小于最大图片个数时，添加新图标，showNewImage标识为true
            if (iCurrentImageCount < maxImageCount) {
                showNewImage = true;
                currentImageCount = iCurrentImageCount + 1;
            } else {
                currentImageCount = maxImageCount;
            }
            iCurrentImageCount = currentImageCount;
        }
        return iCurrentImageCount;
    }


    /**
     * Description:获取实际图片个数，不包含添加图标
     */
    public synchronized int getImageCount() {
        return mImages.size();
    }

    /**
     * @see #getCount()
     */
    public boolean isNewImageIcon(int position) {
        // Calls getCount first so showNewImage is current. It is true only for the last position
        // and only while the add cell is shown; with three pictures and room to add, position 3 is
        // the add cell.
        return getCount() == position + 1 && showNewImage && mEditable;
    }

    /**
     * Description:添加图片
     */
    public synchronized boolean addImage(PictureInfo image) {
        if (image == null) {
            return false;
        }
        // Doesn't check maxImageCount or duplicates; getCount limits what is shown.
        mImages.add(image);
        return true;
    }

    /**
     * Description:删除指定图片
     */
    public synchronized boolean removeImage(PictureInfo image) {
        if (image == null) {
            return false;
        }
        // Returns true for any non-null argument, even one that wasn't in the list; remove matches
        // by equals and drops only the first match.
        if (mImages.indexOf(image) != -1) {
            mImages.remove(image);
        }
        return true;
    }

    /**
     * Description:全部清除
     */
    public synchronized void clear() {
        mImages.clear();
    }



    /**
     * Description:返回传入的位置
     *
     */
    public Object getItem(int item) {
        // Returns the position itself boxed as an Integer, not the PictureInfo; getImages gives
        // the data.
        return item;
    }



    /**
     * Description:根据位置返回ID（即位置本身）
     *
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Description:获取要显示的图片控件
     */
    @SuppressLint("NewApi")
    @Override
    public synchronized View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled view carries its holder in its tag, so inflation and the column-width lookup
        // only happen for new views.
        if (view == null) {
            viewHolder = new ViewHolder();
            // 将layou 转为view
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_view_img, null);
            // Casting the parent assumes this adapter is attached to a TorvodorGridView.
            if (currentColumnWidth == 0) {
                TorvodorGridView gridView = (TorvodorGridView) parent;
                currentColumnWidth = gridView.getColumnWidth();
            }
            // Square cells: the same width is used for both sides.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(currentColumnWidth, currentColumnWidth);
            view.setLayoutParams(param);
            viewHolder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.ivDel = (ImageView) view.findViewById(R.id.iv_del);
            // 设置缩放方式，如果图片太小，则放大图片显示
            // 缩小图片显示短边，中心裁剪
            viewHolder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final PictureInfo image;
        // 添加图片按钮
        if (isNewImageIcon(position)) {
            // No picture sits behind the add cell, so its delete mark is hidden and the delete
            // listener below would receive null.
            image = null;
            viewHolder.ivDel.setVisibility(View.GONE);
            // The add icon goes through Glide as a drawable resource id, loaded the same way as
            // the real pictures.
            Glide.with(context).load(indexOfNewImage)
                    .centerCrop()
                    .placeholder(R.drawable.img_default_bg_242x242)
                    .error(R.drawable.img_default_bg_242x242)
                    .into(viewHolder.ivImg);
        }
        // 显示图片
        else {
            // The index matches the position because the add cell, when present, always comes
            // after the last picture.
            image = mImages.get(position);
            //viewholder.ivDel控件显示
            viewHolder.ivDel.setVisibility(mEditable ? View.VISIBLE : View.GONE);

            // 有文件服务路径时拼接图片地址，否则使用图片原地址
            String picUrl = "";
            if (!StringUtil.isBlank(image.getPicFcPath())) {
                picUrl = FileServiceUtil.getImgUrl(image.getPicFcPath(), null, 0);
            } else {
                picUrl = image.getPicUrl();
            }


            Glide.with(context).load(picUrl)
                    .centerCrop()
                    .placeholder(R.drawable.skyline_fra_suplier_default)
                    .error(R.drawable.skyline_fra_suplier_default)
                    .into(viewHolder.ivImg);
        }

        // 注册点击图片事件
        viewHolder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知Activity图片被点击了
                if (mOnImageGridViewAdapterListener != null) {
                    // Listeners are set on every bind, so a recycled view reports its current
                    // position. The add cell also reports here, and isNewImageIcon(position) tells
                    // it apart.
                    mOnImageGridViewAdapterListener.onViewImgClick(ImageGridViewAdapter.this, position);
                }
            }
        });
        // 注册删除图片事件
        if (mEditable) {
            final PictureInfo finalImage = image;
            viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //图片删除点击事件
                    if (mOnImageGridViewAdapterListener != null) {
                        mOnImageGridViewAdapterListener.onDelImgClick(ImageGridViewAdapter.this, finalImage, position);
                    }
                }
            });
        } else {
            // Clears a delete listener that a recycled view may carry from an editable bind.
            viewHolder.ivDel.setOnClickListener(null);
        }
        return view;
    }

    /**
     * 缓存ImageView和DeleteBtn，供GridView使用
     *
     *
     */
    public class ViewHolder {
        public ImageView ivImg;
        public ImageView ivDel;
    }

    /**
     * 图片查看接口 用于回调点击事件
     *
     */
    public interface OnImageGridViewAdapterListener {
        /**
         * 图片点击事件
         */
        void onViewImgClick(ImageGridViewAdapter adapter, int position);

        /**
         * 删除图片按钮点击事件
         */
        void onDelImgClick(ImageGridViewAdapter imageGridViewAdapter, PictureInfo pictureInfo, int position);
    }

    // 新增图标标记
    private Integer indexOfNewImage = R.drawable.errorcorrection_image;
}
