/*
 * Shows a small popup list of CommonDataBean rows, each drawn as its text with a checkbox image
 * that mirrors its isIsselect flag. Taps are reported to an ItemClick listener with the row index
 * and the bean. setData replaces the rows, and setListener must be called before any tap because
 * the click handler calls the listener without a null check. Only the two-argument constructor
 * installs the touch interceptor that dismisses the popup on an outside touch.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class DataListSelectDialog extends PopupWindow
{
    private Context mContext;
    private RecyclerView mRecyclerView;
    private BaseSingleAdapter<CommonDataBean> mSingleAdapter;
    /**
     * Backs the adapter; setData refills it in place and then notifies the adapter.
     */
    private List<CommonDataBean> mList = new ArrayList<>();
    private ItemClick mItemClick;

    public DataListSelectDialog(Context context)
    {
        super(context);
        init(context);
    }

    public DataListSelectDialog(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
        initListener();
    }

    private void init(Context context)
    {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cyclecode_select_layout, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_cyclecode);

        setContentView(view);
        // This background is replaced by the transparent ColorDrawable set below, so the later
        // call decides how the popup looks.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackgroundDrawable(new ColorDrawable(0));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // No divider is drawn after the last row.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line)
                .setDrawLastLine(false));
        mSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.itemview_cyclecode, mList)
        {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item)
            {
                ImageView mSelectFlag = helper.getView(R.id.iv_select_image);
                TextView mCycleCodeContent = helper.getView(R.id.tv_select_text);
                mCycleCodeContent.setText(item.getDatatext());
                // The image follows the bean's flag only, and tapping does not toggle it; to
                // change checks the caller must update the flags and call setData again.
                if (item.isIsselect())
                {
                    mSelectFlag.setImageResource(R.drawable.checkbox1_checked);
                } else
                {
                    mSelectFlag.setImageResource(R.drawable.checkbox1_unchecked);
                }
            }
        };
        mRecyclerView.setAdapter(mSingleAdapter);
        mSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The position indexes mList directly.
                mItemClick.onItemClick(position, mList.get(position));
            }
        });
    }

    private void initListener()
    {
        setTouchInterceptor(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // An outside touch is consumed and closes the popup; every other event passes
                // through to normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    dismiss();
                    return true;
                }

                return false;
            }
        });
    }

    public DataListSelectDialog setData(List<CommonDataBean> list)
    {
        // A null or empty list is ignored and the previous rows stay, so setData cannot clear the
        // list.
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            mSingleAdapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity)
    {
        // Prevents showing the popup again while it is already open.
        if (!isShowing())
            super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public interface ItemClick
    {
        //index,data
        void onItemClick(int index, CommonDataBean bean);
    }

    public DataListSelectDialog setListener(ItemClick listener)
    {
        mItemClick = listener;
        return this;
    }
}
