/*
 * Supplies a pull-to-refresh list with store rows of type
 * QueryCurrentUserVisitStoreListResponse.StoreDto. getView reuses rows through a holder and fills
 * each one with an image, a name label, the contact and phone, a completion tick, the address and
 * a distance text. The distance text is hidden when the coordinates look missing. The adapter
 * stores the caller's list reference instead of a copy, so clearData also empties the caller's
 * list.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import framework.utils.bitmapcache.CustomView;

import java.util.ArrayList;
import java.util.List;

public class MyClientAdapter extends PullToRefreshAdapter {
    /**
     * The empty default is replaced by the constructor argument, which may be null.
     */
    private List<QueryCurrentUserVisitStoreListResponse.StoreDto> list = new ArrayList<>();
    private Context context;

    public MyClientAdapter(Context context,
                           List<QueryCurrentUserVisitStoreListResponse.StoreDto> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public List<QueryCurrentUserVisitStoreListResponse.StoreDto> getAdapterData() {
        return list;
    }

    @Override
    public void setAdapterData(List data) {
        // The raw List is stored unchecked, so its elements must be StoreDto objects or getView
        // fails when it reads them.
        this.list = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a store when the data is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemView view;
        // A new row is inflated only when there is no view to recycle; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fx_act_task, null);
            view = new ContactItemView();
            view.img_left = (CustomView) convertView.findViewById(R.id.item_act_task_img_left);
            view.img_complete = (ImageView) convertView.findViewById(R.id.item_act_task_img_status);
            view.txt_content = (TextView) convertView.findViewById(R.id.item_act_task_tital_content);
            view.name = (TextView) convertView.findViewById(R.id.item_act_task_title);
            view.distance = (TextView) convertView.findViewById(R.id.item_act_task_txt_near);
            view.txt_contact = (TextView) convertView
                    .findViewById(R.id.item_act_task_contact);

            convertView.setTag(view);
        } else {
            view = (ContactItemView) convertView.getTag();
        }
        // The image URL is derived from the store's picUrl and passed on together with icon_store.
        String picUrl = FileServiceUtil.getImgUrl(list.get(position).getPicUrl(), null, 0);
        DisplayImageUtils.display(picUrl, view.img_left, R.drawable.icon_store);

        QueryCurrentUserVisitStoreListResponse.StoreDto dto = list.get(position);
        // A positive eid is shown as a prefix; for example, eid 42 and the name "A" give "42/A".
        if (dto.getEid() > 0) {
            view.name.setText(dto.getEid() + "/" + dto.getStoreName());
        } else {
            view.name.setText(dto.getStoreName());
        }

        view.txt_contact.setText(dto.getContact() + "  " + dto.getTelephone());

        // Status 0 makes the tick INVISIBLE, which keeps its space in the layout; any other status
        // shows it.
        if (dto.getStatus() == 0) {
            view.img_complete.setVisibility(View.INVISIBLE);
        } else {
            view.img_complete.setVisibility(View.VISIBLE);
            view.img_complete.setImageResource(R.drawable.icon_list_ok);
        }
        dto.getDistance();

        String mdistance;
        double distance = dto.getDistance();
        // The later checks overwrite the earlier text. For example, 80 gives "附近" and 450 gives
        // the metre text. 2500 first gets the metre text, which is then replaced by the kilometre
        // text for 2.5. Above 99999999 the text is blank.
        if (distance <= 100) {
            mdistance = "附近";
        } else {
            mdistance = FormatUtil.formatNum(distance, "####") + "米";
            if (distance > 1000) {
                mdistance = FormatUtil.formatNum((distance / 1000), "####") + "千米";
            }
            if (distance > 99999999) {
                mdistance = "";
            }
        }

        // The coordinates are truncated to int before the test, so 0.7 counts as 0 and -1.4 as -1,
        // and either of these hides the distance.
        int mLatitude = (int) list.get(position).getLatitude();
        int mLongitude = (int) list.get(position).getLongitude();
        if (mLatitude == 0 || mLatitude == -1 || mLongitude == 0 || mLongitude == -1) {
            view.distance.setVisibility(View.GONE);
        } else {
            view.distance.setVisibility(View.VISIBLE);
            view.distance.setText(mdistance);
        }

        view.txt_content.setText(dto.getStoreAddress());

        return convertView;
    }

    /**
     * Caches the row's subviews in the convertView tag so recycled rows skip the findViewById
     * lookups.
     */
    class ContactItemView {
        private CustomView img_left; // 左边头像
        private ImageView img_complete; // 右边显示勾
        private TextView txt_contact; // 联系人及电话
        private TextView txt_content; // 地址
        private TextView distance; // 右上角的距离
        private TextView name; // 标题
    }

    /**
     * This clears the list the caller passed in, then refreshes the list view; with a null list
     * nothing happens.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }
}
