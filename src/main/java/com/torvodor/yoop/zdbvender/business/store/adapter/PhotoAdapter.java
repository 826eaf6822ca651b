/*
 * Binds a list of visit photos to an adapter-backed view. Each row shows an image loaded by Glide
 * and a status label chosen from the photo's status code, using the constants in PhotoStatusBean.
 * The adapter keeps the caller's list by reference, and setData swaps it and calls
 * notifyDataSetChanged so the view asks getCount and getView again. Rows are recycled: a
 * HolderView stored as the view's tag caches the child views, so getView must reset the image and
 * label on every call.
 */
package com.torvodor.yoop.zdbvender.business.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private Context context;
    private List<VisitPhotoBean> list_vpb;
    /**
     * Drawable resource id that is loaded for a photo with no file URL; the constructor sets it to
     * the same drawable Glide uses as placeholder and error image.
     */
    private Integer indexOfNewImage; // 拍照按钮图片

    /**
     * The list is stored as given and may be null, in which case the adapter reports zero rows.
     */
    public PhotoAdapter(Context context, List<VisitPhotoBean> list_vpb) {
        this.indexOfNewImage = R.drawable.errorcorrection_image;
        this.context = context;
        this.list_vpb = list_vpb;
    }
    @Override
    public int getCount() {
        // Because a null list counts as zero rows, the view never calls getView, which indexes
        // list_vpb directly without a null check.
        return list_vpb == null ? 0 : list_vpb.size();
    }

    @Override
    public Object getItem(int position) {
        // For a non-null list, position must lie in 0..size-1, or List.get throws.
        return list_vpb == null ? null : list_vpb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order and are not stable across setData
        // calls.
        return list_vpb == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A new row is inflated only when there is no recycled view; the holder then caches the
        // findViewById results so recycled rows skip those lookups.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo,null);
            holderView = new HolderView();

            holderView.item_photo_image = (ImageView) convertView.findViewById(R.id.item_photo_image);
            holderView.item_photo_text = (TextView) convertView.findViewById(R.id.item_photo_text);

            // The tag links the holder to this view, so the recycled branch can fetch it back with
            // getTag.
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }

        // A null element skips all binding below, so a recycled view keeps the image and label it
        // showed before.
        VisitPhotoBean visitPhotoBean = list_vpb.get(position);
        if (visitPhotoBean != null){
            // A null or empty URL loads indexOfNewImage instead of a file; for example an entry
            // with fileUrl "" shows that drawable.
            if (visitPhotoBean.getFileUrl() == null || visitPhotoBean.getFileUrl().equals("")){
                Glide.with(context)
                        .load(indexOfNewImage)
                        .centerCrop()
                        .placeholder(R.drawable.errorcorrection_image)
                        .error(R.drawable.errorcorrection_image)
                        .into(holderView.item_photo_image);
            }else{
                // The URL is passed to Glide as is; the placeholder shows while loading, the error
                // drawable shows on failure, and centerCrop fills the ImageView.
                Glide.with(context)
                        .load(visitPhotoBean.getFileUrl())
                        .centerCrop()
                        .placeholder(R.drawable.errorcorrection_image)
                        .error(R.drawable.errorcorrection_image)
                        .into(holderView.item_photo_image);
            }
            // The label must be set for every status because views are recycled; an unlisted
            // status such as TYPE_INIT falls to default and hides the label.
            switch (visitPhotoBean.getStatus()){

                case PhotoStatusBean.TYPE_READY:
                    holderView.item_photo_text.setVisibility(View.VISIBLE);
                    holderView.item_photo_text.setBackgroundResource(R.color.color_028ce6);
                    holderView.item_photo_text.setText("准备上传");
                    break;
                case PhotoStatusBean.TYPE_START:
                    holderView.item_photo_text.setVisibility(View.VISIBLE);
                    holderView.item_photo_text.setBackgroundResource(R.color.color_03930c);
                    holderView.item_photo_text.setText("开始上传");
                    break;
                // Both failure states, photo upload (3) and data upload (5), use color_ea1c1c.
                case PhotoStatusBean.TYPE_UPLOADPHOTOFAIL:
                    holderView.item_photo_text.setVisibility(View.VISIBLE);
                    holderView.item_photo_text.setBackgroundResource(R.color.color_ea1c1c);
                    holderView.item_photo_text.setText("上传图片失败");
                    break;
                // Status 4 means the photo itself is uploaded but the data step is still pending,
                // hence the processing text rather than a success text.
                case PhotoStatusBean.TYPE_UPLOADPHOTOSUCCEED:
                    holderView.item_photo_text.setVisibility(View.VISIBLE);
                    holderView.item_photo_text.setBackgroundResource(R.color.color_028ce6);
                    holderView.item_photo_text.setText("正在处理数据");
                    break;
                case PhotoStatusBean.TYPE_UPLOADDATAFAIL:
                    holderView.item_photo_text.setVisibility(View.VISIBLE);
                    holderView.item_photo_text.setBackgroundResource(R.color.color_ea1c1c);
                    holderView.item_photo_text.setText("数据处理失败");
                    break;
                // Status 6, after the data step succeeds, is the only status that shows a success
                // text.
                case PhotoStatusBean.TYPE_UPLOADDATASUCCEED:
                    holderView.item_photo_text.setVisibility(View.VISIBLE);
                    holderView.item_photo_text.setBackgroundResource(R.color.color_028ce6);
                    holderView.item_photo_text.setText("上传图片成功");
                    break;
                // TYPE_NULL (-1) and TYPE_ADD (0) hide the label, so an "add" tile shows only its
                // image.
                case PhotoStatusBean.TYPE_NULL:
                case PhotoStatusBean.TYPE_ADD:
                    holderView.item_photo_text.setVisibility(View.GONE);
                    break;
                default:
                    holderView.item_photo_text.setVisibility(View.GONE);
                    break;
            }
        }

        return convertView;
    }
    /**
     * The list is kept by reference, not copied; a caller that later changes it must call
     * notifyDataSetChanged again for the view to show the change.
     */
    public void setData(List<VisitPhotoBean> list){
        this.list_vpb = list;
        notifyDataSetChanged();
    }


    /**
     * HolderView is an inner, non-static class, so each holder keeps a reference to its adapter;
     * its fields are set once when the row is inflated.
     */
    public class HolderView{
        public ImageView item_photo_image;
        public TextView item_photo_text;
    }
}
