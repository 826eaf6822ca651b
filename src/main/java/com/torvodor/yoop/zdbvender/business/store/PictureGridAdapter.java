/*
 * Grid adapter over a list of PictureInfo items, with its size taken from that list; getItem
 * returns the item and the id is the position. getView inflates item_fx_act_picture only when
 * there is no recycled cell, and caches its ImageView in a ContactItemView tag. On each call it
 * sets a click listener that puts the errorcorrection_image background on that cell's image.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, so a null argument makes
     * getCount throw.
     */
    private List<PictureInfo> pictrueInfos = new ArrayList<>();
    private Context context;

    public PictureGridAdapter(Context context, List<PictureInfo> pictrueInfos){
        this.context = context;
        // The caller's list is kept as given, so its later changes appear after
        // notifyDataSetChanged.
        this.pictrueInfos = pictrueInfos;
    }
    @Override
    public int getCount() {
        return pictrueInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return pictrueInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactItemView contactItemView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fx_act_picture, null);
            contactItemView = new ContactItemView();
            contactItemView.img = (ImageView)convertView.findViewById(R.id.item_fx_act_picture_img);
            convertView.setTag(contactItemView);
        } else {
            contactItemView = (ContactItemView) convertView.getTag();
        }
        final ImageView photo = contactItemView.img;
        // A new listener replaces the previous one each time the cell is bound.
        contactItemView.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo.setBackgroundResource(R.drawable.errorcorrection_image);
            }
        });
        return convertView;
    }

    class ContactItemView {
        private ImageView img;
    }
}
