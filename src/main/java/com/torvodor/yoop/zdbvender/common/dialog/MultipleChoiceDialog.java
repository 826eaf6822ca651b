/*
 * Shows a full-screen popup that slides in from the bottom, listing ParaDto options the user can
 * toggle before confirming. Tapping a row flips that item's selected flag and refreshes the
 * adapter. The right button joins the values and names of the selected items into comma-separated
 * strings, hands both to the listener and dismisses. Views and listeners are built in the
 * constructor, so the setters can be chained straight after it, with setDataList before show and
 * setOnChooseListener before the user confirms.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialog extends PopupWindow {
    private Context mContext;
    private TextView mTitle;
    private TextView mRightBtn;
    private ImageView mBack;
    private ListView listView;
    private CommonDataSelectAdapter mAdapter;
    private onChooseListener onChooseListener;
    /**
     * Passed to the adapter in initUi and never reassigned; setDataList only clears and refills
     * it. The list the adapter was given and the one the click handlers index therefore stay the
     * same object.
     */
    private List<QueryParaListResponse.ParaDto> mDatas= new ArrayList<>();

    public MultipleChoiceDialog(Context context) {
        this.mContext = context;
        initUi();
        initListener();
    }

    private void initUi() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_select_retrun_ware_house, null);
        listView = (ListView) view.findViewById(R.id.clearance_return_warehouse_list);
        mBack = (ImageView) view.findViewById(R.id.iv_dialog_dismiss);
        mTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        mRightBtn = (TextView) view.findViewById(R.id.tv_dialog_rightbtn);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 0x66000000 is black at alpha 0x66. Because the popup is MATCH_PARENT in both directions,
        // this dims the whole screen behind the list. setFocusable(true) lets the popup take focus
        // and key events.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setAnimationStyle(R.style.anim_menu_bottombar);
        setFocusable(true);
        setContentView(view);
        mAdapter = new CommonDataSelectAdapter(mDatas, mContext);
        listView.setAdapter(mAdapter);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String values = "";
                String names = "";
                // The loop walks mDatas in order. Example: if items (val "1", name "A") and (val
                // "3", name "C") are selected, it builds "1,3," and "A,C,", and the trims below
                // turn these into "1,3" and "A,C".
                for (QueryParaListResponse.ParaDto paraDto : mDatas) {
                    if (paraDto.isSelected()) {
                        values += paraDto.getParaVal() + ",";
                        names += paraDto.getParaName() + ",";
                    }
                }
               // The trailing comma is cut only when something was appended. With no selection,
               // both strings stay empty and are still passed to the listener.
               if (values.length() > 0) {
                   values = values.substring(0, values.length() -1);
               }
                if (names.length() > 0) {
                    names = names.substring(0, names.length() -1);
                }
                // onChooseListener is read only here, at confirm time.
                onChooseListener.onChoose(values, names);
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly, which relies on the adapter showing this same
                // list in the same order.
                QueryParaListResponse.ParaDto paraDto = mDatas.get(position);
                // Toggling mutates the ParaDto object itself. setDataList copies references, not
                // objects, so the caller's list sees the change, and passing the same objects
                // again keeps earlier selections.
                if (paraDto.isSelected()) {
                    paraDto.setSelected(false);
                } else {
                    paraDto.setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public MultipleChoiceDialog setOnChooseListener(MultipleChoiceDialog.onChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
        return this;
    }

    public MultipleChoiceDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public MultipleChoiceDialog setRightTitle(String title) {
        mRightBtn.setText(title);
        return this;
    }

    /**
     * Always empties the list first; a null argument leaves it empty instead of failing.
     */
    public MultipleChoiceDialog setDataList(List<QueryParaListResponse.ParaDto> dataList) {
        mDatas.clear();
        if (dataList != null) {
            mDatas.addAll(dataList);
        }
        return this;
    }

    /**
     * Uses mParentView only to find the window to attach to, placing the popup at the bottom with
     * zero offsets; the animation style set in initUi drives its entry and exit.
     */
    public MultipleChoiceDialog show(View mParentView) {
        showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        return this;
    }


    public interface onChooseListener{
        void onChoose(String values, String names);
    }

}
