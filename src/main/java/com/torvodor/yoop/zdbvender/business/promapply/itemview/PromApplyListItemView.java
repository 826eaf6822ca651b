/*
 * Binds one promotion-application bean to a row of the item_promlist layout inside the list
 * adapter's delegate scheme. isForViewType accepts every item, so this delegate serves all rows.
 * convert fetches eight TextViews from the holder and fills them, turning the numeric type and
 * status codes into labels through two private switch lookups.
 */
package com.torvodor.yoop.zdbvender.business.promapply.itemview;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyListBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ItemViewDelegate;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

/**
 * desc   促销申请列表单项显示
 */
public class PromApplyListItemView implements ItemViewDelegate<PromApplyListBean> {
    private Context mContext;

    public PromApplyListItemView(Context context){
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_promlist;
    }

    @Override
    public boolean isForViewType(PromApplyListBean item, int position) {
        // Returning true for any item and position means this delegate claims every row, whatever
        // the bean's content or position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, PromApplyListBean promApplyListBean, int position) {
        // Each view is looked up by id from the holder on every bind, so the ids here must match
        // those declared in item_promlist.
        TextView tv_promtype = (TextView) holder.getView(R.id.tv_promlist_promtype);
        TextView tv_title = (TextView) holder.getView(R.id.tv_promlist_theme);
        TextView tv_status = (TextView) holder.getView(R.id.tv_promlist_promstatus);
        TextView tv_costsheetid = (TextView) holder.getView(R.id.tv_promlist_costsheetid);
        TextView tv_custname = (TextView) holder.getView(R.id.tv_promlist_custname);
        TextView tv_promtime = (TextView) holder.getView(R.id.tv_promlist_promtime);
        TextView tv_applyperson = (TextView) holder.getView(R.id.tv_promlist_applyperson);
        TextView tv_applydate = (TextView) holder.getView(R.id.tv_promlist_applydate);
        tv_promtype.setText(getSheetType(promApplyListBean.getDisctype()));
        tv_title.setText(promApplyListBean.getTitle());
        tv_status.setText(getSheetStatus(promApplyListBean.getStatus()));
        // A null customer, creator or create date is replaced by an empty string, so the label
        // shows nothing after the colon instead of the text null that string concatenation would
        // produce.
        tv_custname.setText("客户 : " + (promApplyListBean.getCustname() == null ? "" : promApplyListBean.getCustname()));
        tv_costsheetid.setText("单号 : " + promApplyListBean.getSheetid());
        tv_promtime.setText("时间 : " + promApplyListBean.getBdate() + " 至 " + promApplyListBean.getEdate());
        tv_applyperson.setText("申请人 : " + (promApplyListBean.getCreator() == null ? "" : promApplyListBean.getCreator()));
        tv_applydate.setText("申请时间 : " + (promApplyListBean.getCreatedate() == null ? "" : promApplyListBean.getCreatedate()));
    }

    /**
     * Maps the disctype code to its display label. Only 1, 3, 4 and 6 have labels; any other code,
     * such as 2 or 5, matches no case and leaves the row's type text empty.
     */
    private String getSheetType(int disctype){
        String typeStr = "";
        switch (disctype){
            case 1:
                typeStr = "满赠";
                break;
            case 3:
                typeStr = "满减";
                break;
            case 4:
                typeStr = "特价";
                break;
            case 6:
                typeStr = "调价";
                break;
        }
        return typeStr;
    }

    /**
     * Maps the status code to its display label for 0, 1, 100, 101 and 102. Values between 1 and
     * 100 are not covered, so a status of 2, or any other unlisted value, shows an empty status
     * text.
     */
    private String getSheetStatus(int status){
        String statusStr = "";
        switch (status){
            case 0:
                statusStr = "编辑中";
                break;
            case 1:
                statusStr = "编辑完成";
                break;
            case 100:
                statusStr = "已审核";
                break;
            case 101:
                statusStr = "已否决";
                break;
            case 102:
                statusStr = "已终止";
                break;
        }
        return statusStr;
    }
}
