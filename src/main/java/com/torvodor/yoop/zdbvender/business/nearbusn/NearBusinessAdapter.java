/*
 * Supplies the rows of the nearby-shops list, one per ShopInfoDto, inflating item_fx_act_task only
 * for new rows and caching their child views in a ContactItemView tag. Each row shows the shop's
 * eid and name, contact and phone, address and picture. It also shows a distance label built from
 * metre thresholds, a badge when flag is 1, and a blue or grey proximity icon split at 100. The
 * list is shared by reference: the constructor and setAdapterData store the caller's list, and
 * clearData empties it in place.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryNearbyShopsListResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class NearBusinessAdapter extends PullToRefreshAdapter {

    private Context context;
    /**
     * May be replaced wholesale by setAdapterData; getCount, getItem and getView need it to be
     * non-null.
     */
    private List<QueryNearbyShopsListResponse.ShopInfoDto> list;

    @Override
    public void setAdapterData(List data) {
        this.list = data;
    }

    @Override
    public List<QueryNearbyShopsListResponse.ShopInfoDto> getAdapterData() {
        return list;
    }

    public NearBusinessAdapter(Context context, List<QueryNearbyShopsListResponse.ShopInfoDto> data) {
        this.context = context;
        list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemView view;
        // A new row looks up its child views once and stores them as the tag; a recycled row takes
        // them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_fx_act_task, null);
            view = new ContactItemView();
            view.img_left = convertView.findViewById(R.id.item_act_task_img_left);
            view.img_complete = convertView.findViewById(R.id.item_act_task_img_status);
            view.img_ismycustomer = convertView.findViewById(R.id.item_act_task_ismycustomer);
            view.txt_content = (TextView) convertView
                    .findViewById(R.id.item_act_task_tital_content);
            view.name = convertView.findViewById(R.id.item_act_task_title);
            view.distance = convertView.findViewById(R.id.item_act_task_txt_near);
            view.txt_contact = convertView.findViewById(R.id.item_act_task_contact);
            convertView.setTag(view);
        } else {
            view = (ContactItemView) convertView.getTag();
        }

        String picUrl = FileServiceUtil.getImgUrl(list.get(position).getPicUrl(), null, 0);
        DisplayImageUtils.display(picUrl,view.img_left, R.drawable.icon_store);

        QueryNearbyShopsListResponse.ShopInfoDto tbb = list.get(position);
        view.name.setText(tbb.getEid() + "/" + tbb.getStoreName());
        view.txt_contact.setText(tbb.getContact() + "  " + tbb.getTelephone());

        // Up to 100 gives 附近. Above 100 the value is formatted with pattern #### and suffixed 米.
        // Above 1000 it is divided by 1000 and suffixed 千米 instead, so 2500 is formatted from 2.5.
        // Above 99999999 the label is empty.
        double sd = tbb.getDistance();
        String distance;
        if (sd <= 100)
            distance = "附近";
        else {
            distance = FormatUtil.formatNum(sd, "####") + "米";
            if (sd > 1000)
                distance = FormatUtil.formatNum(sd / 1000, "####") + "千米";
            if (sd > 99999999)
                distance = "";
        }


        // The casts truncate toward zero, so a coordinate of 0.7 counts as 0 and one of -1.4
        // counts as -1; either hides the distance label.
        int la = (int)list.get(position).getLatitude();
        int lo = (int)list.get(position).getLongitude();
        if(la != 0 && la != (-1) && lo != 0 && lo != (-1)) {
            view.distance.setVisibility(View.VISIBLE);
            view.distance.setText(distance);
        }
        else
            view.distance.setVisibility(View.GONE);

        //标注是否是我的客户
        if(tbb.getFlag()==1) {
            view.img_ismycustomer.setVisibility(View.VISIBLE);
            view.img_ismycustomer.setImageResource(R.drawable.lable_my_customer);
        }
        else
            view.img_ismycustomer.setVisibility(View.GONE);

        view.txt_content.setText(tbb.getStoreAddress());
        // Same 100 threshold as the 附近 label, so the blue icon and that label appear together.
        if (sd <= 100)
            view.img_complete.setBackgroundResource(R.drawable.icon_near_blue);
        else
            view.img_complete.setBackgroundResource(R.drawable.icon_near_gay);

        return convertView;
    }

    class ContactItemView {
        private CustomView img_left;
        private ImageView img_complete;
        private ImageView img_ismycustomer;
        private TextView txt_content;
        public TextView name;
        public TextView distance;
        private TextView txt_contact;

    }

    /**
     * Empties the shared list in place, so any other holder of the same list sees it empty too; a
     * null list is left alone.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
            this.notifyDataSetChanged();
        }
    }

}
