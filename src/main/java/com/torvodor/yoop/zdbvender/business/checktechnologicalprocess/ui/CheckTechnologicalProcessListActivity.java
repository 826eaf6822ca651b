/*
 * Shows the approval process lists in a pager with a bottom tab bar. onCreate binds the views,
 * reads the two ids from the launching intent, builds the pages and then wires the listeners; each
 * step needs the one before it. When neither id was passed, the pager holds the "my apply" page
 * followed by the "my check" page and the tab bar switches between them. When either id is
 * present, only the "my check" page is added and the tab bar is hidden. Tapping a tab moves the
 * pager, and selecting a page recolours the two tabs.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.fragment.MyApplyFragment;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.fragment.MyCheckFragment;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

// 审批流程列表界面

public class CheckTechnologicalProcessListActivity extends BaseActivity {

    @BindView(R.id.header_checktechnologicalprocesslist)
    NewHeader mHeader;
    @BindView(R.id.nv_checktechnologicalprocesslist)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_checktechnologicalprocesslist_myapply)
    TextView mTvMyApply;
    @BindView(R.id.tv_checktechnologicalprocesslist_mycheck)
    TextView mTvMyCheck;
    @BindView(R.id.ll_checktechnologicalprocesslist_bottomwrap)
    LinearLayout mLlBottomWrap;

    public static final String MY_APPLY = "my_apply";
    public static final String MY_CHECK = "my_check";

    /**
     * Pager pages in display order; the adapter reads this list directly, so position 0 is the
     * apply page only when it was added.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * -1 means the intent carried no "occureid" extra.
     */
    private int mOccureid = -1;
    /**
     * -1 means the intent carried no "occureuserid" extra.
     */
    private long mOccuruserid = -1L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_checktechnologicalprocess_list);

        // Must run before initView, because the @BindView fields stay null until binding.
        ButterKnife.bind(this);

        // Runs before initView because initViewPager chooses its pages from the ids read here.
        initData();

        initView();

        initListener();
    }

    private void initData() {
        // The extra keys are "occureid" and "occureuserid", and they differ from the field names.
        mOccureid = getIntent().getIntExtra("occureid", -1);
        mOccuruserid = getIntent().getLongExtra("occureuserid", -1);
    }

    private void initView() {

        mHeader.setTitle("审批流程");
        // The header's right button is hidden, so its click callback below does nothing.
        mHeader.getImgRight().setVisibility(View.GONE);


        initViewPager();
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The header's left button closes the screen.
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }
        });

        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 are the two tabs. With only the check page, position 0 still
                // recolours the apply tab, but the bar holding it is hidden.
                setStatusButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvMyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        mTvMyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

    }

    private void initViewPager() {

        MyApplyFragment myApplyFragment = new MyApplyFragment();
        MyCheckFragment myCheckFragment = new MyCheckFragment();

        /** 未传入occureid和occureuserid时才显示我的申请,否则隐藏底部切换栏 */
        if (mOccuruserid + mOccureid == -2) {
            // The sum of the two defaults is -1 + -1 = -2, so this branch is taken when neither
            // extra was given.
            mFragments.add(myApplyFragment);
        } else {
            mLlBottomWrap.setVisibility(View.GONE);
        }
        mFragments.add(myCheckFragment);

        // There are at most two pages, so a limit of 2 keeps every page built instead of
        // rebuilding pages while moving between them.
        mViewPager.setOffscreenPageLimit(2);
        // The list must be complete before setAdapter, because getCount and getItem read it live.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(adapter);

    }

    /**
     * 切换按钮状态
     *
     * @param type
     */
    private void setStatusButton(int type) {
        // The selected tab gets the color_028ce6 background with color_ffffff text, and the other
        // tab gets color_E1E1E1 with color_595959. Any other position changes nothing.
        switch (type) {
            case 0:

                mTvMyApply.setBackgroundColor(getResources().getColor(R.color.color_028ce6));
                mTvMyApply.setTextColor(getResources().getColor(R.color.color_ffffff));
                mTvMyCheck.setBackgroundColor(getResources().getColor(R.color.color_E1E1E1));
                mTvMyCheck.setTextColor(getResources().getColor(R.color.color_595959));
                break;
            case 1:

                mTvMyCheck.setBackgroundColor(getResources().getColor(R.color.color_028ce6));
                mTvMyCheck.setTextColor(getResources().getColor(R.color.color_ffffff));
                mTvMyApply.setBackgroundColor(getResources().getColor(R.color.color_E1E1E1));
                mTvMyApply.setTextColor(getResources().getColor(R.color.color_595959));
                break;
        }
    }

    /**
     * Returns the value read in initData, which is -1 when the extra was absent.
     */
    public int getmOccureid() {
        return mOccureid;
    }

    public long getmOccuruserid() {
        return mOccuruserid;
    }
}
