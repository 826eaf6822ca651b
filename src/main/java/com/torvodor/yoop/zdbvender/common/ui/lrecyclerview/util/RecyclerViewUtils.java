package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util;

import android.view.View;

import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;

/**
 * @Description: LRecyclerView 的头部工具
 */
public class RecyclerViewUtils {

    /**
     * 设置唯一的头部视图：已有头部时不再添加。列表须已设置 LRecyclerViewAdapter。
     */
    public static void setHeaderView(LRecyclerView recyclerView, View view) {
        // The adapter must be an LRecyclerViewAdapter; any other adapter fails this cast.
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) recyclerView.getAdapter();
        // Once any header exists, later calls drop their view.
        if (adapter.getHeaderViewsCount() == 0) {
            adapter.addHeaderView(view);
        }
    }
}
