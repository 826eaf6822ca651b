package com.torvodor.yoop.zdbvender.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Arrays;

import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.controller.CouriermanagerTabController;
import com.torvodor.yoop.zdbvender.controller.MineTabController;
import com.torvodor.yoop.zdbvender.controller.NewMessageTabController;
import com.torvodor.yoop.zdbvender.controller.StatisticanalysisTabController;
import com.torvodor.yoop.zdbvender.controller.TabController;

/**
 * 首页内容：上方显示当前标签页，底部四个标签（首页、消息、统计、我的）。
 * 标签页第一次显示时建立界面（消息页此时 initData）；参数带 key_message（推送消息）时先显示消息页。
 */
public class ContentFragment extends BaseFragment {
    private static final String[] TITLES = {"首页", "消息", "统计", "我的"};
    private static final int TAB_MESSAGE = 1;
    private final TabController[] mControllers = new TabController[TITLES.length];
    private final boolean[] mShown = new boolean[TITLES.length];
    private FrameLayout mContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Arrays.fill(mShown, false);
        mControllers[0] = new CouriermanagerTabController(context);
        mControllers[1] = new NewMessageTabController(context);
        mControllers[2] = new StatisticanalysisTabController(context);
        mControllers[3] = new MineTabController(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mContent = new FrameLayout(context);
        root.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RadioGroup tabs = new RadioGroup(context);
        tabs.setOrientation(RadioGroup.HORIZONTAL);
        final int[] ids = new int[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            RadioButton tab = new RadioButton(context);
            ids[i] = View.generateViewId();
            tab.setId(ids[i]);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setButtonDrawable(null);
            tabs.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        Bundle args = getArguments();
        tabs.check(ids[args != null && args.getSerializable("key_message") != null ? TAB_MESSAGE : 0]);
        return root;
    }

    private void showTab(int index) {
        TabController controller = mControllers[index];
        View view = controller.getRootView();
        mContent.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContent.addView(view);
        if (!mShown[index]) {
            mShown[index] = true;
            // 首页、统计、我的在 initContentView 中已自行 initData，只有消息页要在此初始化
            if (index == TAB_MESSAGE) {
                controller.initData();
            }
        } else {
            controller.onResuame();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首页车销标签显示选中的车销库（从选择车销库页返回时）
        String stockName = Session.instance().getUser().getStockName();
        if (mShown[0] && !TextUtils.isEmpty(stockName)) {
            ((CouriermanagerTabController) mControllers[0]).getActhome_tv_cx().setText(stockName);
        }
        for (int i = 0; i < mControllers.length; i++) {
            if (mShown[i]) {
                mControllers[i].onResuame();
            }
        }
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < mControllers.length; i++) {
            if (mShown[i]) {
                mControllers[i].onDestory();
            }
        }
        super.onDestroy();
    }
}
