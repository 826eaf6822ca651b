/*
 * Hosts day, week and month report fragments in a non-swiping pager switched by three tab labels,
 * and sends header actions to the page in view. The pager adapter keeps mFragments and the three
 * typed fields pointing at the fragment objects the pager really uses, and initFragment resolves
 * all pages at once so the fields are set before any callback needs them. The middle header button
 * opens the search on the current fragment. A search result for REQUESTCODE is stamped with the
 * log type of the current page and handed to that fragment.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportFormSearchRequestBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.fragment.DayReportFragment;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.fragment.MonthReportFragment;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.fragment.WeekReportFragment;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/***
 * 日报日志Activity
 */
public class ReportFormActivity extends BaseActivity {

    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    public static final int REQUESTCODE = 1001;

    /**
     * Log type written into the search bean, chosen by the page that is current when the result
     * arrives.
     */
    public static final String LOGTYPE_DAY = "day";
    public static final String LOGTYPE_WEEK = "week";
    public static final String LOGTYPE_MONTH = "month";

    @BindView(R.id.header_reportform)
    NewHeader mHeader;
    @BindView(R.id.tv_reportform_dayreport)
    TextView mTvDayReport;
    @BindView(R.id.tv_reportform_weekreport)
    TextView mTvWeekReport;
    @BindView(R.id.tv_reportform_monthreport)
    TextView mTvMonthReport;
    @BindView(R.id.vp_reportform)
    NoScrollViewPager mViewPager;

    /**
     * Page order is day, week, month; indices 0, 1 and 2 match the tab indices used in setIndex
     * and both switch statements.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private DayReportFragment dayReportFragment;
    private WeekReportFragment weekReportFragment;
    private MonthReportFragment monthReportFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reportform_management);
        ButterKnife.bind(this);

        initView();
        initlistener();
    }

    private void initView() {

        mHeader.setTitle("日报");
        mHeader.getImgRight().setVisibility(View.VISIBLE);
        mHeader.getImgRight().setImageResource(R.drawable.selector_head_add);
        mHeader.getMiddleImage().setVisibility(View.VISIBLE);
        mHeader.getMiddleImage().setImageResource(R.drawable.icon_search_ffffff);

        initFragment();
    }

    private void initFragment() {
        dayReportFragment = new DayReportFragment();
        weekReportFragment = new WeekReportFragment();
        monthReportFragment = new MonthReportFragment();
        mFragments.add(dayReportFragment);
        mFragments.add(weekReportFragment);
        mFragments.add(monthReportFragment);
        // With exactly three pages, a limit of 3 keeps every page alive once created, so changing
        // tabs does not tear a fragment's view down.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances; instantiateItem keeps the fields in this class
                // pointing at the same fragment objects as the pager.
                return mFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager hands back the restored fragment instead of the
                // pre-built one, so the fields follow whatever it returns.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Replacing the list entry keeps getItem and getCount consistent with the fragment
                // the pager actually holds.
                mFragments.set(position, fragment);
                if (fragment instanceof DayReportFragment) {
                    dayReportFragment = (DayReportFragment) fragment;
                } else if (fragment instanceof WeekReportFragment) {
                    weekReportFragment = (WeekReportFragment) fragment;
                } else if (fragment instanceof MonthReportFragment) {
                    monthReportFragment = (MonthReportFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Resolve every page now so the fields are current before the first layout, for example
        // when a search result is delivered right after the activity is recreated.
        mViewPager.getAdapter().startUpdate(mViewPager);
        for (int i = 0; i < mFragments.size(); i++) {
            mViewPager.getAdapter().instantiateItem(mViewPager, i);
        }
        // FragmentPagerAdapter queues the add or attach steps of instantiateItem in a transaction
        // that finishUpdate commits, so the calls must be bracketed as here.
        mViewPager.getAdapter().finishUpdate(mViewPager);
    }

    private void initlistener() {

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // Opened with startActivity, so no result comes back to this activity from it.
                startActivity(new Intent(ReportFormActivity.this,ReportFormAddTypeChooseActivity.class));
            }

            @Override
            public void onMiddleButtonClick() {
                // Pager positions 0, 1 and 2 map to the day, week and month fields; the null
                // checks skip a page whose field is not yet set.
                switch (mViewPager.getCurrentItem()){
                    case 0:
                        if (dayReportFragment != null){
                            dayReportFragment.showSearch();
                        }
                        break;
                    case 1:
                        if (weekReportFragment != null){
                            weekReportFragment.showSearch();
                        }
                        break;
                    case 2:
                        if (monthReportFragment != null){
                            monthReportFragment.showSearch();
                        }
                        break;
                }
            }
        });

        mTvDayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks only go through setIndex, which both moves the pager and restyles the
                // labels, so the two stay in step.
                setIndex(0);
            }
        });
        mTvWeekReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(1);
            }
        });
        mTvMonthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(2);
            }
        });
    }

    /**
     * The chosen tab gets color_028CE6 text and the underline drawable; the other two get
     * color_454545 text and the empty underline. For example, setIndex(1) highlights the week
     * label and shows the week page.
     */
    private void setIndex(int position) {
        mViewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                mTvDayReport.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvDayReport.setBackgroundResource(R.drawable.underline_workingtrack);
                mTvWeekReport.setTextColor(getResources().getColor(R.color.color_454545));
                mTvWeekReport.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mTvMonthReport.setTextColor(getResources().getColor(R.color.color_454545));
                mTvMonthReport.setBackgroundResource(R.drawable.underline_workingtrack_null);
                break;
            case 1:
                mTvDayReport.setTextColor(getResources().getColor(R.color.color_454545));
                mTvDayReport.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mTvWeekReport.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvWeekReport.setBackgroundResource(R.drawable.underline_workingtrack);
                mTvMonthReport.setTextColor(getResources().getColor(R.color.color_454545));
                mTvMonthReport.setBackgroundResource(R.drawable.underline_workingtrack_null);
                break;
            case 2:
                mTvDayReport.setTextColor(getResources().getColor(R.color.color_454545));
                mTvDayReport.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mTvWeekReport.setTextColor(getResources().getColor(R.color.color_454545));
                mTvWeekReport.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mTvMonthReport.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvMonthReport.setBackgroundResource(R.drawable.underline_workingtrack);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only when both the code and RESULT_OK match; other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE){
            ReportFormSearchRequestBean mSearchBean = (ReportFormSearchRequestBean) data.getSerializableExtra("search_bean");
            // The bean is applied to whichever page is shown when the result arrives, e.g. on the
            // week page it gets log type "week" and goes to weekReportFragment.setDepartment.
            switch (mViewPager.getCurrentItem()){

                case 0:
                    // A missing bean or an unset fragment field means the result is dropped
                    // without any change.
                    if (dayReportFragment != null && mSearchBean != null){
                        mSearchBean.setLogtype(LOGTYPE_DAY);
                        dayReportFragment.setDepartment(mSearchBean);
                    }
                    break;
                case 1:
                    if (weekReportFragment != null && mSearchBean != null){
                        mSearchBean.setLogtype(LOGTYPE_WEEK);
                        weekReportFragment.setDepartment(mSearchBean);
                    }
                    break;
                case 2:
                    if (monthReportFragment != null && mSearchBean != null){
                        mSearchBean.setLogtype(LOGTYPE_MONTH);
                        monthReportFragment.setDepartment(mSearchBean);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing beyond the superclass teardown happens here.
        super.onDestroy();
    }
}
