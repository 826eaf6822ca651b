/*
 * Binds a list of route visit stores to list rows, one row per StoreDto, showing a picture, name,
 * contact line, address, a visit-status badge and a distance label. getView reuses rows through a
 * holder object kept in each row's tag, so findViewById runs only when a row is first inflated.
 * The adapter keeps a direct reference to the caller's list rather than a copy. Because of that,
 * setList and clearData act on that same list object, and only clearData refreshes the view by
 * itself.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import framework.utils.bitmapcache.CustomView;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the caller; it must be non-null before the adapter is attached,
     * because getCount reads its size directly.
     */
    private List<QueryCurrentRouteVisitStoreListResponse.StoreDto> list;

    public List<QueryCurrentRouteVisitStoreListResponse.StoreDto> getList() {
        return list;
    }

    /**
     * Replaces the backing list without notifying observers, so callers need to call
     * notifyDataSetChanged afterwards for the list view to redraw.
     */
    public void setList(List<QueryCurrentRouteVisitStoreListResponse.StoreDto> list) {
        this.list = list;
    }

    public TaskAdapter(Context context, List<QueryCurrentRouteVisitStoreListResponse.StoreDto> list) {
        this.context = context;
        this.list = list;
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
        // Row ids are just positions, so an id does not stay with its store when the list changes.
        return position;
    }

    /**
     * Holder for one row's child views, created once per inflated row and stored as the row's tag
     * so recycled rows skip the lookups.
     */
    class ContactItemView {
        private TextView distance, txt_contact;
        private CustomView img_left;
        private ImageView img_complete;
        private TextView name;
        private TextView txt_content;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactItemView reuseView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_fx_act_task, null);
            reuseView = new ContactItemView();
            reuseView.img_left = (CustomView) convertView
                    .findViewById(R.id.item_act_task_img_left);
            reuseView.name = (TextView) convertView
                    .findViewById(R.id.item_act_task_title);
            reuseView.txt_content = (TextView) convertView
                    .findViewById(R.id.item_act_task_tital_content);
            reuseView.img_complete = (ImageView) convertView
                    .findViewById(R.id.item_act_task_img_status);
            reuseView.distance = (TextView) convertView
                    .findViewById(R.id.item_act_task_txt_near);
            reuseView.txt_contact = (TextView) convertView
                    .findViewById(R.id.item_act_task_contact);
            convertView.setTag(reuseView);
        } else {
            reuseView = (ContactItemView) convertView.getTag();
        }
        // The picture path goes through FileServiceUtil before display, with icon_store as the
        // placeholder drawable.
        String picUrl = FileServiceUtil.getImgUrl(list.get(position).getPicUrl(),null,0);
        DisplayImageUtils.display(picUrl,reuseView.img_left,R.drawable.icon_store);
        QueryCurrentRouteVisitStoreListResponse.StoreDto storeDto = list.get(
                position);
        if (storeDto.getStatus() == 0) {//未拜访
            reuseView.img_complete.setVisibility(View.INVISIBLE);
        } else {
            reuseView.img_complete.setVisibility(View.VISIBLE);
            if (storeDto.getIsPlan() == 0) {//计划外
                reuseView.img_complete.setImageResource(R.drawable.icon_list_outplan);
            } else {
                reuseView.img_complete.setImageResource(R.drawable.icon_list_ok);
            }
        }
        // A positive eid is prefixed to the name, e.g. eid 12 gives "12/" followed by the store
        // name; zero or a negative eid shows the name alone.
        if (storeDto.getEid() > 0){
            reuseView.name.setText(storeDto.getEid()+"/"+storeDto.getStoreName());
        }else{
            reuseView.name.setText(storeDto.getStoreName());
        }
        reuseView.txt_contact.setText(storeDto.getContact() + "  " + storeDto.getTelephone());

        String distance = "";
        double distanceLong = storeDto.getDistance();
        // Each later check overwrites the label: 100 or less shows the nearby text instead of a
        // number, 850 gets the metre suffix, 2500 is divided by 1000 and gets the kilometre
        // suffix, and anything above 99999999 blanks the label.
        if (distanceLong <= 100) {
            distance = "附近";
        } else {
            distance = FormatUtil.formatNum(distanceLong, "####") + "米";
            if (distanceLong > 1000) {
                distance = FormatUtil.formatNum(distanceLong / 1000, "####") + "千米";
            }
            if (distanceLong > 99999999) {
                distance = "";
            }
        }
        // Coordinates are truncated to int before the check, so any value strictly between -2 and
        // 1, e.g. 0.5 or -1.7, counts as missing and hides the distance view.
        int la = (int) list.get(position).getLatitude();
        int lo = (int) list.get(position).getLongitude();
        if (la == 0 || la == -1 || lo == 0 || lo == -1){
            reuseView.distance.setVisibility(View.GONE);
        }else{
            reuseView.distance.setVisibility(View.VISIBLE);
            reuseView.distance.setText(distance);
        }
        reuseView.txt_content.setText(storeDto.getStoreAddress());

        return convertView;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Clears the list in place, which also empties the caller's list because the same object
        // is held, then redraws the rows.
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }
}
