/*
 * Shows a grid of store pictures, each cell with a thumbnail, a check icon and an upload-status
 * label, all read from a PictureAttr list that the adapter holds by the same reference the caller
 * passed in. Tapping the check icon flips the item's check flag and reports its picture URL to the
 * listener. Tapping the thumbnail opens PictureBrowseActivity through StorePicActivity with
 * request code 5004. removeImage deletes an entry by file URL and refreshes the grid, and changes
 * the caller makes to the list show up on the next bind.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.PictureAttr;
import com.torvodor.yoop.zdbvender.business.store.PictureBrowseActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class GridAdapter extends BaseAdapter {
    private StorePicActivity context;// 上下文对象
    private StoreTakePresenter presenter;

    private StorePicActivity.OnPicCheckChangedListener picCheckChangedListener;// 选中的状态变化

    private List<PictureAttr> imgList = new ArrayList<PictureAttr>();// 图片source

    public GridAdapter(StorePicActivity context, List<PictureAttr> imgList, StoreTakePresenter presenter,
                       StorePicActivity.OnPicCheckChangedListener listener) {
        this.context = context;
        this.imgList = imgList;
        this.picCheckChangedListener = listener;
        this.presenter = presenter;

    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift after removals.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new cell is inflated and its three child views are cached in the tag,
        // while a recycled cell reuses them, so every visible property must be set again below.
        GViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the item's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.store_pic_grid_item, null);
            holder = new GViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.store_img);
            holder.cb_pic_check = (ImageView) convertView.findViewById(R.id.cb_pic_check);
            holder.img_statu = (TextView) convertView.findViewById(R.id.img_statu);

            convertView.setTag(holder);
        } else {
            holder = (GViewHolder) convertView.getTag();
        }
        final PictureAttr img = imgList.get(position);
        if (img != null) {
            DisplayImageUtils.display(img.getPicUrl(), holder.imageView, R.drawable.skyline_fra_suplier_default);
            // A new click listener on each bind, holding the current position, so a recycled cell
            // opens the picture it now shows.
            holder.imageView.setOnClickListener(new OnImageItemClick(position, holder));
        }

        if (imgList.get(position).isCheck()) {
            holder.cb_pic_check.setBackgroundResource(R.drawable.icon_xdpz_upload_success);
        } else {
            holder.cb_pic_check.setBackgroundResource(R.drawable.icon_xdpz_not_selected);
        }
        // Items whose data upload succeeded have the check icon hidden, so they cannot be toggled
        // from the grid.
        if (img.getPictureInfo().getStatus() == PhotoStatusBean.TYPE_UPLOADDATASUCCEED) {
            holder.cb_pic_check.setVisibility(View.GONE);
        } else {
            // recycled views may still have the check box hidden
            holder.cb_pic_check.setVisibility(View.VISIBLE);
        }
        setImageViewTag(holder, position);
        // Replaces the check icon's listener with one bound to this position.
        setCheckBoxListener(holder.cb_pic_check, position, img);
        // Calls getPictureInfo() without a null check, as the lines above do. The img != null
        // guard does not protect these calls.
        setImgStatu(holder, imgList.get(position).getPictureInfo().getStatus());
        return convertView;
    }

    /**
     * Maps the picture status to the label: TYPE_NULL and TYPE_ADD hide it, and each upload stage
     * shows its own text. An unlisted value changes nothing, so a recycled cell keeps the label of
     * the picture it showed before.
     */
    private void setImgStatu(GViewHolder holder, int picStatu) {
        switch (picStatu) {
            case PhotoStatusBean.TYPE_NULL:
                holder.img_statu.setVisibility(View.GONE);
                break;
            case PhotoStatusBean.TYPE_ADD:
                holder.img_statu.setVisibility(View.GONE);
                break;

            case PhotoStatusBean.TYPE_READY:
                holder.img_statu.setVisibility(View.VISIBLE);
                holder.img_statu.setText("准备上传");
                break;
            case PhotoStatusBean.TYPE_START:
                holder.img_statu.setVisibility(View.VISIBLE);
                holder.img_statu.setText("开始上传");
                break;
            case PhotoStatusBean.TYPE_UPLOADPHOTOFAIL:
                holder.img_statu.setVisibility(View.VISIBLE);
                holder.img_statu.setText("上传失败");
                break;
            case PhotoStatusBean.TYPE_UPLOADPHOTOSUCCEED:
                holder.img_statu.setVisibility(View.VISIBLE);
                holder.img_statu.setText("正在处理数据");
                break;
            case PhotoStatusBean.TYPE_UPLOADDATAFAIL:
                holder.img_statu.setVisibility(View.VISIBLE);
                holder.img_statu.setText("数据处理失败");
                break;
            case PhotoStatusBean.TYPE_UPLOADDATASUCCEED:
                holder.img_statu.setVisibility(View.VISIBLE);
                holder.img_statu.setText("上传成功");
                break;

            default:
                break;
        }
    }


    private void setImageViewTag(GViewHolder holder, int position) {
    }

    /**
     * Returns how many items are checked.
     */
    private int getCheckedCount() {
        int checkedNum = 0;
        // Scans the whole list on each call, so the count includes toggles made through the check
        // icons since the last bind.
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).isCheck()) {
                checkedNum++;
            }
        }
        return checkedNum;
    }

    private void setCheckBoxListener(final ImageView cb, final int position, PictureAttr img) {
        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is read from the list at click time and flipped together with the icon.
                // The listener then gets the picture URL and the new state, for example (url,
                // true) after an unchecked picture is checked.
                if (imgList.get(position).isCheck()) {
                    cb.setBackgroundResource(R.drawable.icon_xdpz_not_selected);
                    imgList.get(position).setCheck(false);
                } else {
                    cb.setBackgroundResource(R.drawable.icon_xdpz_upload_success);
                    imgList.get(position).setCheck(true);
                }
                // 监听选中图片切换
                picCheckChangedListener.onCheckChanged(imgList.get(position).getPicUrl(),
                        imgList.get(position).isCheck());
            }
        });
    }

    class OnImageItemClick implements View.OnClickListener {
        private GViewHolder holder;
        /**
         * Position captured when the listener was created; getView sets a new listener on every
         * bind.
         */
        private int index = 0;

        public OnImageItemClick(int index, GViewHolder holder) {
            this.index = index;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            viewLargeImage(index);
        }
    }

    /**
     * 查看大图
     */
    private void viewLargeImage(int pos) {
        // Builds the VisitPhotoBean list in the same order as imgList, so pos still points at the
        // tapped picture in the browse screen.
        List<VisitPhotoBean> list = new ArrayList<VisitPhotoBean>();
        for (int i = 0; i < imgList.size(); i++) {

            list.add(imgList.get(i).getPictureInfo());

        }

        // A toast is shown while the presenter reports an upload in progress; the browse screen is
        // opened after this check whatever its result.
        if (presenter.isUploadPhoto(list)) {
            ToastShow.showMyToast(context, "正在上传图片，不能上传", Toast.LENGTH_SHORT);

        }
        Intent intent = new Intent(context, PictureBrowseActivity.class);
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the cast holds for the list built above.
        bundle.putSerializable("key_photobrowse", (Serializable) list);
        bundle.putString("from", "StorePicActivity");
        bundle.putInt("pos", pos);
        intent.putExtras(bundle);
        // Started from StorePicActivity, so the result comes back to its onActivityResult with
        // request code 5004.
        context.startActivityForResult(intent, 5004);
    }

    public void removeImage(String iPath) {
        // The index is counted by hand alongside the for-each loop. The break right after remove
        // leaves the loop before the iterator advances again, which would otherwise throw
        // ConcurrentModificationException. Only the first entry whose file URL matches iPath,
        // ignoring case, is removed.
        int iIndex = 0;
        for (final PictureAttr picture : imgList) {
            if (picture.getPictureInfo().getFileUrl().equalsIgnoreCase(iPath)) {
                imgList.remove(iIndex);
                break;
            }
            iIndex++;
        }
        // The grid is refreshed even when no entry matched.
        notifyDataSetChanged();
    }

    class GViewHolder {
        ImageView imageView;
        ImageView cb_pic_check;
        TextView img_statu;
    }
}
