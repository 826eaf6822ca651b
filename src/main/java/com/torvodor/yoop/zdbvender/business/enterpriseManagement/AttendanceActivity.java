package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval.ApprovalFragment;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockFragment;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockHistoryActivity;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;

/**
 * 考勤: 左页打卡(ClockFragment), 右页审批(ApprovalFragment); 打卡页右上角进入考勤记录
 */
public class AttendanceActivity extends BaseActivity {
    @BindView(R.id.header_img_left)
    ImageView mIvBack;
    @BindView(R.id.ly_table_left)
    RelativeLayout mLayoutTableLeft;
    @BindView(R.id.ly_table_right)
    RelativeLayout mLayoutTableRight;
    @BindView(R.id.tv_left_title)
    TextView mTextViewLeft;
    @BindView(R.id.tv_right_title)
    TextView mTextViewRight;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.viewPager)
    LazyViewPager mLazyViewPager;

    /**
     * One instance of each page is made per activity and handed straight to the pager. Index 0 is
     * the clock page and 1 the approval page, the same indices used by the tab clicks and by
     * selectTab.
     */
    private final Fragment[] mFragments = {new ClockFragment(), new ApprovalFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        mLazyViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        // Keeps the tab highlight in step with swipes as well as with tab taps.
        mLazyViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutTableLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLazyViewPager.setCurrentItem(0);
            }
        });
        mLayoutTableRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLazyViewPager.setCurrentItem(1);
            }
        });
        // This entry to the attendance records is visible only while the clock page is selected;
        // selectTab hides it on the approval page.
        mTvHeaderRight.setText("考勤记录");
        mTvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClockHistoryActivity.start(AttendanceActivity.this, 0);
            }
        });
        // No page change has happened yet, so the first tab is highlighted here by hand.
        selectTab(0);
    }

    /**
     * Assumes exactly two pages. Any other position deselects both tabs and hides the header
     * action.
     */
    private void selectTab(int position) {
        mTextViewLeft.setSelected(position == 0);
        mTextViewRight.setSelected(position == 1);
        mViewLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mViewRight.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mTvHeaderRight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
