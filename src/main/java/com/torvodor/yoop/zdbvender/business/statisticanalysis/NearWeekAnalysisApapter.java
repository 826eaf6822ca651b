/*
 * Adapts a list of Visitor records to an expandable list. Each Visitor becomes a group row showing
 * a date, a user name and a count. Each element of that Visitor's getItemList() becomes a child
 * row showing a store name, a visit time and a stop time. Row views are inflated once and reused
 * through their tags, which hold holder objects whose text views ButterKnife binds by id. The list
 * is held as passed, and the activity is used only as the context for inflating layouts.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.Visitor;

import java.util.List;

public class NearWeekAnalysisApapter extends BaseExpandableListAdapter {
    private NearWeekAnalysisActivity context;
    private List<Visitor> mlist ;
    private int count =0;

    public NearWeekAnalysisApapter(List<Visitor> mlist, NearWeekAnalysisActivity context){
        this.mlist =mlist;
        this.context=context;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list shows nothing rather than failing.
        return mlist==null?0: mlist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A Visitor whose item list is null is treated as having no children.
        return mlist.get(groupPosition).getItemList()==null?0:mlist.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mlist.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0. hasStableIds returns false, so the list does not rely on these
        // ids to tell rows apart.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        PViewHolder pvh;
        if(view==null){
            // Inflating with a null parent gives the row its layout without attaching it. The
            // holder is then created once per new view.
            view = LayoutInflater.from(context).inflate(R.layout.item_customdetils,null );
            pvh= new PViewHolder(view);
            // Storing the holder in the tag lets the else branch recover it when the list passes
            // this view back for reuse.
            view.setTag(pvh);
        }else{
            // The cast expects the reused view to be one this method inflated, since only group
            // views carry a PViewHolder tag.
            pvh= (PViewHolder) view.getTag();
        }
        Visitor mvisitor = mlist.get(groupPosition);
        // A null Visitor skips the fill step, and the view is returned as it is.
        if(mvisitor!=null){
            //设置好值
            showPview(mvisitor,pvh);
        }
        return view;
    }

    /**
     * 给父控件赋值
     *
     * @param mvisitor
     */


    private void showPview(Visitor mvisitor, PViewHolder pvh) {
        // Concatenating with an empty string turns the date into text. A null value therefore
        // appears as "null".
        pvh.tv_Date.setText(""+mvisitor.getVisitDate());
        // The name and the count are each shown after a fixed label prefix.
        pvh.mSalerName.setText("业务员 : "+mvisitor.getUsername());
        pvh.mSalerNumber.setText("客户数 : "+mvisitor.getCustnum());
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        CViewHolder cvh;
        if(view==null){
            // Child rows use their own layout and holder type, so they are never confused with
            // group views when reused.
            view = LayoutInflater.from(context).inflate(R.layout.item_sub_customdetils,null );
            cvh = new CViewHolder(view);
            view.setTag(cvh);
        }else{
            cvh= (CViewHolder) view.getTag();
        }
        // A null child entry leaves the row unfilled. The same list element is looked up again for
        // each of the three fields.
        if(mlist.get(groupPosition).getItemList().get(childPosition)!=null){
            cvh.tv_customName.setText(""+mlist.get(groupPosition).getItemList().get(childPosition).getStoreName());
            cvh.tv_brandTime.setText(""+mlist.get(groupPosition).getItemList().get(childPosition).getVisitTime());
            // The stop time is passed directly, unlike the two fields above that go through string
            // concatenation.
            cvh.mStopTime.setText(mlist.get(groupPosition).getItemList().get(childPosition).getStoptime());
        }
        return view;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list delivers child clicks.
        return true;
    }

    /**
     * Holds the three text views of a group row; they are filled by ButterKnife from the annotated
     * ids.
     */
    static class PViewHolder {
        @BindView(R.id.tv_item_customdetils_date)
        TextView tv_Date;
        @BindView(R.id.tv_item_customdetils_salername)
        TextView mSalerName;
        @BindView(R.id.tv_item_customdetils_salernumber)
        TextView mSalerNumber;

        PViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the three text views of a child row; they are bound by ButterKnife in the constructor.
     */
    static class CViewHolder {
        @BindView(R.id.tv_item_subcustomdetils_custom)
        TextView tv_customName;
        @BindView(R.id.tv_item_subcustomdetils_time)
        TextView tv_brandTime;
        @BindView(R.id.tv_item_subcustomdetils_stoptime)
        TextView mStopTime;

        CViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
