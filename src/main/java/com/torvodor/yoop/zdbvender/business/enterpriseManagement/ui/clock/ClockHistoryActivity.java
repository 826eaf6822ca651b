/*
 * Hosts two attendance record pages, the user's own records and the employees' records, in a lazy
 * view pager with two tab headers. It carries filter criteria between those pages and
 * ClockFilterActivity. onCreate builds the fragment list from the clock_type extra before creating
 * the adapter that reads it, then wires tab clicks, page changes and the header. The header's
 * right button reads the visible page's dates and selected employees through
 * OnClockHistoryListener and opens the filter for a result. onActivityResult hands the returned
 * criteria back to the current page.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤记录
 */
public class ClockHistoryActivity extends BaseActivity {

    /**
     * Request code for ClockFilterActivity. onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQ_CODE_FILTER_SEARCH = 1;
    @BindView(R.id.ly_table_left)
    RelativeLayout mLayoutTableLeft;
    @BindView(R.id.ly_table_right)
    RelativeLayout mLayoutTableRight;
    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.tv_left_title)
    TextView mTextViewLeft;
    @BindView(R.id.tv_right_title)
    TextView mTextViewRight;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.viewPager)
    LazyViewPager mLazyViewPager;

    /**
     * Index 0 is the own-records page and index 1 the employee page. The tab clicks,
     * onPageSelected and the pager adapter all rely on this order.
     */
    private List<Fragment> mFragmentList;
    private ClockMineListFragment mClockMineListFragment;
    private MyFrageStatePagerAdapter mAdapter;
    /**
     * Copied from the clock_type extra, 0 when the extra is absent, and passed to both pages.
     */
    private int mClockType = 0;

    /**
     * Callers pass clock_type, which initData reads back under the same key.
     */
    public static void start(Activity context, int clock_type) {
        Intent intent = new Intent(context, ClockHistoryActivity.class);
        intent.putExtra("clock_type", clock_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_history);
        ButterKnife.bind(this);
        // initData must run before initUI, because the pager adapter serves pages from
        // mFragmentList.
        initData();
        initUI();
        initListener();
    }

    private void initUI() {
        // Starts with the left tab selected and its underline shown, matching page 0 set below.
        mTextViewLeft.setSelected(true);
        mTextViewRight.setSelected(false);
        mViewLeft.setVisibility(View.VISIBLE);
        mViewRight.setVisibility(View.GONE);

        mAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        mLazyViewPager.setAdapter(mAdapter);
        mLazyViewPager.setCurrentItem(0);
    }

    private void initData() {
        mClockType = this.getIntent().getIntExtra("clock_type", 0);
        mFragmentList = new ArrayList<Fragment>();
        mClockMineListFragment = new ClockMineListFragment();
        // Both pages receive the type here, before the pager attaches them.
        mClockMineListFragment.setClockType(mClockType);
        mFragmentList.add(mClockMineListFragment);
        ClockEmployeeListFragment clockEmployeeListFragment = new ClockEmployeeListFragment();
        clockEmployeeListFragment.setClockType(mClockType);
        mFragmentList.add(clockEmployeeListFragment);
    }

    private void initListener() {
        // Tab clicks only move the pager. The tab highlight changes in onPageSelected, so swipes
        // and clicks share one path.
        mLayoutTableLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLazyViewPager.setCurrentItem(0);
            }
        });

        mLayoutTableRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLazyViewPager.setCurrentItem(1);
            }
        });

        mLazyViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 leaves the tabs unchanged; with two fragments no
                // other page exists.
                switch (position) {
                    case 0:
                        mTextViewLeft.setSelected(true);
                        mTextViewRight.setSelected(false);
                        mViewLeft.setVisibility(View.VISIBLE);
                        mViewRight.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTextViewLeft.setSelected(false);
                        mTextViewRight.setSelected(true);
                        mViewLeft.setVisibility(View.GONE);
                        mViewRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mHeaderView.setRightImageResource(R.drawable.icon_record_screen);
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                int currentItem = mLazyViewPager.getCurrentItem();
                // instantiateItem returns the fragment the adapter currently holds for the page, so
                // the filter reads the live state of the visible page.
                Fragment item = (Fragment) mAdapter.instantiateItem(mLazyViewPager, currentItem);
                // The filter shows its employee row only for the employee page, so the own-records
                // page opens a filter without it.
                boolean isShowEmployeeWrap = item instanceof ClockEmployeeListFragment;
                // 传递过滤对象参数
                if (item instanceof OnClockHistoryListener) {
                    OnClockHistoryListener listener = (OnClockHistoryListener) item;
                    List<EmployeeBean> selEmployeeList = listener.getSelEmployeeList();
                    String startDate = listener.getStartDate();
                    String endDate = listener.getEndDate();

                    // Passes the page's current criteria so the filter opens prefilled. The reply
                    // comes back with REQ_CODE_FILTER_SEARCH.
                    ClockFilterActivity.start(ClockHistoryActivity.this, startDate, endDate, selEmployeeList, isShowEmployeeWrap, REQ_CODE_FILTER_SEARCH);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_FILTER_SEARCH:
                    int currentItem = mLazyViewPager.getCurrentItem();
                    // The current page is looked up again through instantiateItem, which returns
                    // the fragment the adapter already holds for that position.
                    Fragment item = (Fragment) mAdapter.instantiateItem(mLazyViewPager, currentItem);
                    if (item instanceof OnClockHistoryListener) {
                        // The filter returns its criteria under selEmployeeList, startDate and
                        // endDate. The unchecked cast assumes the serialized value is a list of
                        // EmployeeBean.
                        List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                        String startDate = data.getStringExtra("startDate");
                        String endDate = data.getStringExtra("endDate");

                        OnClockHistoryListener listener = (OnClockHistoryListener) item;
                        listener.onSearch(startDate, endDate, selEmployeeList);
                    }
                    break;
            }
        }
    }

    /**
     * Contract between this activity and its pages. The three getters supply the filter's starting
     * values, and onSearch receives what the filter returns.
     */
    public interface OnClockHistoryListener {
        List<EmployeeBean> getSelEmployeeList(); // 获取已选人员

        String getStartDate(); // 获取开始日期

        String getEndDate(); // 获取结束日期

        void onSearch(String startDate, String endDate, List<EmployeeBean> selEmployeeList); // 根据条件查询
    }

    /**
     * getItem returns the stored instances instead of creating new ones, so the setClockType calls
     * in initData reach the fragments the pager shows.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
