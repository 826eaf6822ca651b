/*
 * A full-width popup that lists ParaDto entries through CommonDataSelectAdapter over a translucent
 * dark background. Tapping an entry, when a listener is set, marks it as the only selected entry,
 * reports its position and dto, and then the popup dismisses. Tapping the root layout also
 * dismisses. showAsDropDown sets the height to the screen height minus the anchor's bottom, using
 * the real display height read at construction.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @description： 通用数据的弹出框
 */
public class FullWidthChooseDateDialog extends PopupWindow {
    private Context mContext;
    private LinearLayout mRootView;
    private ListView mListView;
    private CommonDataSelectAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before setData is called.
     */
    private List<QueryParaListResponse.ParaDto> mDatas = new ArrayList<>();
    /**
     * Full physical display height, including system bars; getRealSize needs API 17, hence the
     * SuppressLint.
     */
    private int mScreenHeight = 0;

    public FullWidthChooseDateDialog(Context context) {
        mContext = context;
        initView();
        initListener();
    }

    @SuppressLint("NewApi")
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fullwidth_choosedata, null);
        mListView = (ListView) view.findViewById(R.id.list_fullwidth_choosedialog);
        mRootView = (LinearLayout) view.findViewById(R.id.ll_fullwidthchoosedataview_root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x66 alpha over black gives a partly transparent dim behind the list.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setAnimationStyle(R.style.anim_menu_bottombar);
        setContentView(view);
        mAdapter = new CommonDataSelectAdapter(mDatas, mContext);
        mListView.setAdapter(mAdapter);
        Point point = new Point();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        mScreenHeight = point.y;
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection flags change only when a listener is set; without one, the tap just
                // closes the popup.
                if (onFullWidthChooseDateItemClickListener != null) {
                    QueryParaListResponse.ParaDto paraDto = mDatas.get(position);
                    for (QueryParaListResponse.ParaDto dto:mDatas) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                    onFullWidthChooseDateItemClickListener.onFullWidthChooseDateItemClick(position, paraDto);
                }
                dismiss();
            }
        });
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null argument keeps the current list but still pushes it to the adapter. A non-null list
     * is used as given, so later taps change the caller's objects. Returns this for chaining.
     */
    public FullWidthChooseDateDialog setData(List<QueryParaListResponse.ParaDto> data) {
        if (data != null) {
            mDatas = data;
        }
        mAdapter.setData(mDatas);
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Example: a screen height of 2400 and an anchor bottom of 300 give a height of 2100.
        // getBottom is the anchor's bottom edge within its parent.
        setHeight(mScreenHeight - anchor.getBottom());
        super.showAsDropDown(anchor);
    }


    public interface onFullWidthChooseDateItemClickListener {
        public void onFullWidthChooseDateItemClick(int position, QueryParaListResponse.ParaDto entity);
    }

    private onFullWidthChooseDateItemClickListener onFullWidthChooseDateItemClickListener;

    public void setOnFullWidthChooseDateItemClickListener(onFullWidthChooseDateItemClickListener onFullWidthChooseDateItemClickListener) {
        this.onFullWidthChooseDateItemClickListener = onFullWidthChooseDateItemClickListener;
    }
}
