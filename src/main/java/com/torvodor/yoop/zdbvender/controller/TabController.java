package com.torvodor.yoop.zdbvender.controller;

import android.content.Context;
import android.view.View;

/**
 * 首页底部一个标签页的控制器。界面在第一次 getRootView 时才由 initContentView 建立
 * （子类的字段初始化此时已完成）；未在 initContentView 中自行 initData 的标签页（消息页）由宿主在第一次显示时调用。
 */
public abstract class TabController {
    protected Context mContext;
    private View mRootView;

    public TabController(Context context) {
        mContext = context;
    }

    public View getRootView() {
        // The view is built once and cached, so initContentView runs at most once per controller
        // and every call returns the same view.
        if (mRootView == null) {
            mRootView = initContentView(mContext);
        }
        return mRootView;
    }

    public abstract View initContentView(Context context);

    public abstract void initData();

    public abstract void onResuame();

    public abstract void onDestory();
}
