/*
 * Shows a two-level list of virtual goods for an order report: each group row is a
 * VirtualGoodsBean and its children are the GoodsBean entries at the same index in a parallel
 * list. The group header shows requested quantity, notes and a "selected" total, which it gets by
 * converting every child's packs and loose units into base units. Delete, edit and row clicks are
 * passed with their positions to one OnGroupClickListener. The adapter never changes its own
 * lists, so the listener has to update them and refresh the list.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;

import java.util.List;

/**
 * 类说明：ExpandListView for VirtualGoods
 */
public class VirtalGoodsAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to build the confirmation dialogs. Rows are inflated from the parent's context
     * instead.
     */
    private Context mContext;
    /**
     * Index i of mGroupList pairs with index i of mChildList, so both lists must stay the same
     * length and in the same order. Both are kept by reference, so edits the caller makes show up
     * after the next refresh.
     */
    List<VirtualGoodsBean> mGroupList;
    List<List<GoodsBean>> mChildList;
    private OnGroupClickListener onGroupClickListener;

    public VirtalGoodsAdapter(Context context, List<VirtualGoodsBean> mGroupList, List<List<GoodsBean>> mChildList) {
        this.mContext = context;
        this.mGroupList = mGroupList;
        this.mChildList = mChildList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if mChildList has no entry for a group; an empty list is needed for a group with
        // no children.
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so the click
        // listeners below always capture the current groupPosition.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virtualgoods_group, parent, false);
        ImageView mIvShrink = (ImageView) view.findViewById(R.id.iv_virtualgoods_group_shrink);
        TextView mTvVGoodsName = (TextView) view.findViewById(R.id.tv_virtualgoods_vgoodsname);
        TextView mTvSelectGoodsQty = (TextView) view.findViewById(R.id.tv_select_goods_qty);
        TextView mTvAskQty = (TextView) view.findViewById(R.id.tv_virtualgoods_askqty);
        TextView mTvNotes = (TextView) view.findViewById(R.id.tv_virtualgoods_group_notes);
        ImageView mDeleteGroup = (ImageView) view.findViewById(R.id.iv_virtualgoods_list_deletegroup);
        ImageView mEditGroup = (ImageView) view.findViewById(R.id.iv_virtualgoods_list_editgroup);
        VirtualGoodsBean goodsBean = mGroupList.get(groupPosition);
        // The arrow image is picked from isExpanded each time the row is drawn, so it stays in
        // step with the expand state.
        if (isExpanded) {
            mIvShrink.setImageResource(R.drawable.icon_structure_right);
        } else {
            mIvShrink.setImageResource(R.drawable.icon_structure_down);
        }
        mTvVGoodsName.setText(goodsBean.getGoodsName());
        // Builds "requested quantity : " plus the ask quantity and the pack unit, with no space
        // between number and unit; the notes line uses the same label pattern.
        mTvAskQty.setText("申请数量 : " + goodsBean.getAskqty() + goodsBean.getPackUnit());
        mTvNotes.setText("备注 : " + goodsBean.getNotes());

        List<GoodsBean> mChooseList = mChildList.get(groupPosition);
        // Sums the children in base units, then divides by this group's units per pack. For
        // example, children of 2 packs × 12 plus 5 loose units give 29, and 29 / 12 gives about
        // 2.4167, which is formatted with a scale of 4 before the pack unit is added.
        mTvSelectGoodsQty.setText("已选" + FormatUtil.formatHalfUp(getTotalQty(mChooseList) / goodsBean.getPackUnitQty(), 4) + goodsBean.getPackUnit());

        // Deleting a group goes through a confirmation dialog that warns the real goods are
        // removed with it. Only OK reaches the listener, and nothing happens if no listener is
        // set.
        mDeleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ChooseDialog mDialog = new ChooseDialog(mContext, "删除虚拟商品将连同实体商品一起删除，您确定要删除吗?");
                mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        if (onGroupClickListener != null) {
                            onGroupClickListener.onGroupDelete(groupPosition);
                        }
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mDialog.show();
            }
        });
        // Edit goes to the listener straight away, with no confirmation.
        mEditGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupClickListener != null) {
                    onGroupClickListener.onEdit(groupPosition);
                }
            }
        });

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virtualgoods_child, parent, false);
        TextView mTvGoodsName = (TextView) view.findViewById(R.id.tv_virtualgoods_child_goodsname);
        TextView mTvPackPrice = (TextView) view.findViewById(R.id.tv_virtualgoods_child_packprice);
        TextView mTvBulkPrice = (TextView) view.findViewById(R.id.tv_virtualgoods_child_bulkprice);
        ImageView mIvDelete = (ImageView) view.findViewById(R.id.iv_virtualgoods_list_deleteitem);

        TextView mPackQty = (TextView) view.findViewById(R.id.et_virtualgoods_packqty);
        final TextView mBulkQty = (TextView) view.findViewById(R.id.et_virtualgoods_bulkqty);
        View mChildView = view.findViewById(R.id.ll_virtualgoods_child);
        GoodsBean bean = mChildList.get(groupPosition).get(childPosition);

        // The pack count is cast to int, so any fraction is dropped; zero or negative counts show
        // an empty field, not "0".
        mPackQty.setText(bean.getPackQty() > 0 ?String.valueOf((int)bean.getPackQty()):"");
        // Loose quantity keeps its fraction through formatHalfUp with scale 4, and is also blank
        // when not positive.
        mBulkQty.setText(bean.getBulkQty() > 0 ?String.valueOf(FormatUtil.formatHalfUp(bean.getBulkQty(),4)):"");

        mTvGoodsName.setText(bean.getGoodsName());
        mTvPackPrice.setText(FormatUtil.formatSum(bean.getPackPrice()));
        mTvBulkPrice.setText(FormatUtil.formatHalfUp(bean.getBulkPrice(),4) + "");
        //删除Child
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm-then-notify flow as the group delete, but it reports both
                // positions.
                final ChooseDialog mDialog = new ChooseDialog(mContext, "您确定要删除吗?");
                mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        if (onGroupClickListener != null) {
                            onGroupClickListener.onChildDelete(groupPosition, childPosition);
                        }
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mDialog.show();
            }
        });
        // A tap anywhere on the child row's container reports the row to the listener, separately
        // from the delete icon.
        mChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGroupClickListener != null){
                    onGroupClickListener.onChildClick(groupPosition,childPosition);
                }
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //计算已选数量
    private double getTotalQty(List<GoodsBean> list) {
        double totalBulkQty = 0.0;
        for (GoodsBean bean : list) {
            totalBulkQty += bean.getPackQty() * bean.getPackUnitQty() + bean.getBulkQty();
        }
        return totalBulkQty;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    /**
     * Callbacks carry only positions; the receiver looks up the beans in the lists it gave to the
     * constructor.
     */
    public interface OnGroupClickListener {
        void onGroupDelete(int pos);

        void onChildDelete(int groupPos, int childPos);

        void onEdit(int groupPos);

        void onChildClick(int groupPos, int childPos);
    }
}
