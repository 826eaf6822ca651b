/*
 * Fills the rows of a visit-plan list, one row per VisitShopDto, with a store image, a title, the
 * address and the manager contact. The activity owns the list and either passes it to the
 * constructor or swaps it in with setAdapterData before calling notifyDataSetChanged. getCount,
 * getItem and getView all read that same list by position. Each row's child views are looked up
 * once and kept in a holder stored as the view tag.
 */
package com.torvodor.yoop.zdbvender.business.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitPlanResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import framework.utils.bitmapcache.CustomView;

import java.util.List;

/**
 * 类描述：拜访计划列表适配器
 */

public class PlanAdapter extends PullToRefreshAdapter {

    private Context context;
    /**
     * The list is assigned by reference, not copied. getCount calls size() on it, so it must be
     * non-null while the adapter is attached.
     */
    private List<QueryVisitPlanResponse.VisitShopDto> list;

    public List<QueryVisitPlanResponse.VisitShopDto> getAdapterData() {
        return list;
    }

    /**
     * The raw List parameter means element types are not checked here, but getView treats every
     * element as a VisitShopDto.
     */
    public void setAdapterData(List data) {
        this.list = data;
    }

    public PlanAdapter(Context context, List<QueryVisitPlanResponse.VisitShopDto> list) {
        super();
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
        // The row position doubles as the id, so ids follow positions rather than stores when the
        // data is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemView contactItemView = null;
        // Views are inflated and looked up only when no recycled row is offered. A reused row
        // takes its holder back from the tag and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fx_act_task, null);
            contactItemView = new ContactItemView();
            contactItemView.img_left = convertView.findViewById(R.id.item_act_task_img_left);
            contactItemView.img_complete = convertView.findViewById(R.id.item_act_task_img_status);
            contactItemView.name = convertView.findViewById(R.id.item_act_task_title);
            contactItemView.distance = convertView.findViewById(R.id.item_act_task_txt_near);
            contactItemView.content = convertView.findViewById(R.id.item_act_task_tital_content);
            contactItemView.contact = convertView.findViewById(R.id.item_act_task_contact);
            convertView.setTag(contactItemView);
        } else {
            contactItemView = (ContactItemView) convertView.getTag();
        }

        // The status icon and distance are hidden on every bind, so a reused row cannot carry them
        // over.
        contactItemView.img_complete.setVisibility(View.GONE);
        contactItemView.distance.setVisibility(View.GONE);

        // The stored picture URL goes through FileServiceUtil.getImgUrl with null and 0 as the
        // other arguments, and icon_store is passed to DisplayImageUtils as the default drawable.
        String imgUrl = FileServiceUtil.getImgUrl(list.get(position).getPicUrl(), null, 0);
        DisplayImageUtils.display(imgUrl, contactItemView.img_left, R.drawable.icon_store);

        QueryVisitPlanResponse.VisitShopDto dto = list.get(position);
        // A positive eid is prefixed to the store name: eid 1023 with name "East" shows
        // "1023/East". A zero or negative eid shows the name alone.
        if (dto.getEid() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(dto.getEid()).append("/").append(dto.getStoreName());
            contactItemView.name.setText(stringBuilder.toString());
        } else {
            contactItemView.name.setText(dto.getStoreName());
        }

        StringBuilder contactBuilder = new StringBuilder();
        // Manager name and mobile are joined by two spaces. StringBuilder writes a null value as
        // the text "null".
        contactBuilder.append(dto.getManager()).append("  ").append(dto.getManagerMobile());
        contactItemView.contact.setText(contactBuilder.toString());
        contactItemView.content.setText(dto.getAddress());

        return convertView;
    }

    /**
     * Holds one row's child views and is created once per inflated row.
     */
    class ContactItemView {

        private CustomView img_left;
        private ImageView img_complete;
        public TextView name;
        public TextView distance;
        public TextView content;
        public TextView contact;
    }
}
