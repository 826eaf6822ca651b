/*
 * Shows a full-screen popup that slides from the bottom, holding a list driven by a
 * caller-supplied adapter, a back icon, a title and an optional right-side button. The constructor
 * inflates the layout, sizes the popup and attaches the adapter and listeners at once, so the
 * caller only sets a title and calls show with an anchor view. A row tap reports its position to
 * the OnItemClick callback and the right button calls onClear; both then close the popup, while
 * the back icon only closes it. setTitle and show return the popup so calls can be chained.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * desc   :弹出框
 */

public class CommonChooseDataDialog extends PopupWindow {

    private BaseAdapter mAdapter;
    private Context mContext;
    private ListView listView;
    private ImageView mBack;
    private TextView mRightBtn;
    private TextView mTitle;

    private OnItemClick onItemClick;
    public CommonChooseDataDialog(Context context, BaseAdapter mBaseAdapter,OnItemClick mOnItemClick) {
        super(context);
        this.mContext = context;
        this.mAdapter = mBaseAdapter;
        this.onItemClick = mOnItemClick;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_retrun_ware_house, null);

        listView = (ListView) rootView.findViewById(R.id.clearance_return_warehouse_list);
        mBack = (ImageView) rootView.findViewById(R.id.iv_dialog_dismiss);
        mTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        mRightBtn =(TextView) rootView.findViewById(R.id.tv_dialog_rightbtn);
        //设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        // The ARGB value has alpha 0x66, so a translucent black layer dims whatever lies behind
        // the list.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));


        this.setAnimationStyle(R.style.anim_menu_bottombar);
        // Focusable so the list and buttons receive input and the back key goes to the popup.
        this.setFocusable(true);
        this.setContentView(rootView);
        listView.setAdapter(mAdapter);
        initListener();
    }
     private void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Only the position is passed; the caller maps it back to the data in its own
               // adapter.
               onItemClick.onClick(position);
                dismiss();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The right button calls onClear on the caller's callback and then closes the
               // popup.
               onItemClick.onClear();
                dismiss();
            }
        });
    }
    public CommonChooseDataDialog setTitle(String title){
        if(mTitle!=null){
            mTitle.setText(title);
            // The right button appears only for ten fixed title strings, such as department,
            // warehouse and logistics company; any other title hides it. If the title view was not
            // found, neither the text nor the button changes.
            if(title.equals("销售部门")||title.equals("拍照主题")
                    ||title.equals("拍照类型")||title.equals("部门")
                    ||title.equals("仓库")||title.equals("退货类型")
                    ||title.equals("物流类型")||title.equals("物流公司")
                    ||title.equals("销售类型")||title.equals("客户标签")) {
                mRightBtn.setVisibility(View.VISIBLE);
            }else {
                mRightBtn.setVisibility(View.GONE);
            }
        }
        return this;
    }
    public CommonChooseDataDialog show(View parentView){
        // Anchored at the bottom of the window that holds parentView, with no offset; with
        // MATCH_PARENT width and height the popup covers that window.
        this.showAtLocation(parentView, Gravity.BOTTOM,0,0);
        return this ;
    }

    public interface OnItemClick{
        void onClick(int postion);
        void onClear();
    }

}
