/*
 * Shows each key of picMap as a group row, with one child row holding a grid of that group's
 * pictures. The group row has a checkbox and a remark field. The checkbox marks every picture in
 * the group and reports each one to the listener. Text typed in the remark field is written into
 * every picture's info and sent to the presenter. State shared between calls: enameList is rebuilt
 * from picMap on construction and on every notifyDataSetChanged, groupPos records the last group
 * drawn (removeGroup uses it), and mBooleanMap remembers each group's checkbox state by position.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.UiHelpUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.PictureAttr;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorePicAdapter extends BaseExpandableListAdapter {
    private StorePicActivity context;

    //全选的checkBox
    public CheckBox checkAll;

    /**
     * Group names in the iteration order of picMap's keys; position i here is group i, and every
     * lookup into picMap goes through this list.
     */
    private List<String> enameList;

    private StorePicActivity.OnPicCheckChangedListener checkChangedListener;

    //选中状态
    private boolean checkBoxChecked;

    //所有的图片
    private Map<String, List<PictureAttr>> picMap;

    private Integer index = -1;

    private GridAdapter gridAdapter;

    /**
     * Position of the group most recently bound in getGroupView, so it refers to whichever group
     * row was drawn last.
     */
    private int groupPos;

    private StoreTakePresenter presenter;

    /**
     * Remembered checkbox state per group position; the group checkbox's click listener reads and
     * flips it.
     */
    private Map<Integer, Boolean> mBooleanMap = new HashMap<>();


    public StorePicAdapter(StorePicActivity context, CheckBox checkAll, StorePicActivity.OnPicCheckChangedListener listener, Map<String, List<PictureAttr>> picMap, StoreTakePresenter presenter) {
        this.context = context;
        this.checkAll = checkAll;
        this.enameList = new ArrayList<>();
        this.checkChangedListener = listener;
        this.picMap = picMap;
        this.presenter = presenter;

        initData();
    }

    /**
     * Replaces enameList with picMap's current keys; with a null map the list is left as it was.
     */
    private void initData() {
        if (picMap != null) {
            enameList.clear();
            for (String key : picMap.keySet()) {
                enameList.add(key);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return enameList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the grid of all its pictures.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return enameList.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole picture list; childPosition is ignored because there is only
        // one child.
        return picMap.get(enameList.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_pic_item, null);
            holder = new ViewHolder();
            holder.txt_ename = (TextView) convertView.findViewById(R.id.txt_store_name);
            holder.cb_group_check = (CheckBox) convertView.findViewById(R.id.cb_group_check);
            holder.etxt_remark = (EditText) convertView.findViewById(R.id.etxt_remark);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.select_ll);
            holder.cb_group_check.setTag(groupPosition);
            // The watcher is attached once per inflated row and reads its group from the
            // EditText's tag, so a recycled row writes notes to whatever group it currently shows.
            holder.etxt_remark.addTextChangedListener(new MyTextWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.cb_group_check.setTag(groupPosition);
        }

        // Must be set before setText below: setText fires afterTextChanged, which uses this tag to
        // choose the group whose pictures receive the notes.
        holder.etxt_remark.setTag(groupPosition);
        setGroupPos(groupPosition);
        // Shows the first picture's notes, so each group's list must hold at least one picture; a
        // non-empty value is also written back to every picture and to the presenter through the
        // watcher.
        holder.etxt_remark.setText(picMap.get(enameList.get(groupPosition)).get(0).getPictureInfo().getNotes());
        holder.txt_ename.setText(enameList.get(groupPosition));

        setItemIconStatu(holder.cb_group_check, groupPosition);

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild vhc;
        if (convertView == null) {
            vhc = new ViewHolderChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.store_pic_grid, null);
            vhc.gv = (GridView) convertView.findViewById(R.id.gv_image);
            convertView.setTag(vhc);
        } else {
            vhc = (ViewHolderChild) convertView.getTag();
        }
        // A new GridAdapter is built on every bind; the gridAdapter field keeps only the one for
        // the last child drawn.
        gridAdapter = new GridAdapter(context, picMap.get(enameList.get(groupPosition)), presenter, checkChangedListener);
        vhc.gv.setAdapter(gridAdapter);

        // Runs after setAdapter so the height is computed from the new adapter's items.
        UiHelpUtils.setGridViewHeightBasedOnChildren(vhc.gv);

        return convertView;
    }

    public void removeGroup(){
        // Removes the last bound group from enameList; notifyDataSetChanged then rebuilds the list
        // from picMap's keys, so the group only stays gone if its key is no longer in picMap.
        int position = getGroupPos();
        if (enameList.size() > position) {
            enameList.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 设置item的显示样式
     *
     * @param checkBox 选中框
     * @param position 选中的位置
     */
    private void setItemIconStatu(final CheckBox checkBox, final int position) {
        // The first time a position is seen, its state is seeded from the checkbox as it stands,
        // which on a recycled row is what the previous group showed.
        if (!mBooleanMap.containsKey(position)) {
            mBooleanMap.put(position, checkBox.isChecked());
        }
        // The box starts unchecked and is checked again below only if some picture in the group is
        // checked.
        checkBox.setChecked(false);
        final List<PictureAttr> attrs = picMap.get(enameList.get(position));

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking flips the remembered state and applies it to every picture,
                // reporting each one to the listener.
                boolean checked = !mBooleanMap.get(position);
                mBooleanMap.remove(position);
                mBooleanMap.put(position, checked);
                checkBox.setChecked(checked);
                // Example: a group of three pictures whose remembered state is false flips to
                // true, so all three are set checked and the listener gets three calls with true.
                for (int i = 0; i < attrs.size(); i++) {
                    attrs.get(i).setCheck(checkBox.isChecked());
                    checkChangedListener.onCheckChanged(attrs.get(i).getPicUrl(), attrs.get(i).isCheck());
                }

            }
        });

        // Any checked picture marks the group checked both on screen and in mBooleanMap; a group
        // with none checked keeps whatever the map already held.
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).isCheck()) {
                checkBox.setChecked(true);
                mBooleanMap.remove(position);
                mBooleanMap.put(position, true);
                break;
            }
        }
    }


    public GridAdapter getGridAdapter() {
        return gridAdapter;
    }

    public void setGridAdapter(GridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    public int getGroupPos() {
        return groupPos;
    }

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }


    @Override
    public void notifyDataSetChanged() {
        // Names are rebuilt before the base class notifies observers, so counts read during the
        // notification match picMap.
        initData();
        super.notifyDataSetChanged();
    }


    class ViewHolderChild {
        private GridView gv;

    }

    public class ViewHolder {
        TextView txt_ename;
        CheckBox cb_group_check;
        CheckBoxStatu checkBoxStatu = new CheckBoxStatu();
        EditText etxt_remark;
        LinearLayout layout;

        public ViewHolder() {
            checkBoxStatu.setCbStatu(1);
        }
    }

    class CheckBoxStatu {
        private int cbStatu;

        public int getCbStatu() {
            return cbStatu;
        }

        public void setCbStatu(int cbStatu) {
            this.cbStatu = cbStatu;
        }
    }

    class MyTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is skipped, so clearing the field leaves the stored notes unchanged.
            if (s != null && !"".equals(s.toString())) {
                int position = (Integer) mHolder.etxt_remark.getTag();
                List<PictureAttr> list = picMap.get(enameList.get(position));
                for (PictureAttr pictureAttr : list) {
                    pictureAttr.getPictureInfo().setNotes(s.toString());
                    // The presenter is called once per picture, so one keystroke in a group of n
                    // pictures makes n update calls.
                    presenter.updateNotes(pictureAttr.getPictureInfo(), s.toString());
                }
            }
        }
    }

}
