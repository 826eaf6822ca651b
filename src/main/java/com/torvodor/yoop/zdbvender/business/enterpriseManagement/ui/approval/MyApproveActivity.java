/*
 * Runs a two-page approval screen: page 0 lists pending approvals and page 1 approved ones, each
 * an ApplyListFragment built in initData and served by the nested adapter from mFragmentList. A
 * row of five type tabs calls sendApply, which stores the type in mSelectType and asks the current
 * page's fragment to reload for it. The stored type is sent again whenever the page changes. The
 * header's right button opens ApplyFilterActivity prefilled from the current fragment, and
 * onActivityResult hands the returned dates and employees back to that fragment. Views must be
 * bound before initData, because initData puts the bound tab views into mIndexList.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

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
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ApplyFilterActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleGoOutEditFragment;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * changeItem lets a caller switch the visible page by index.
 */
public class MyApproveActivity extends BaseActivity implements VehicleGoOutEditFragment.OnViewPagerListener{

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

    @BindView(R.id.viewPager)
    LazyViewPager mLazyViewPager;

    @BindView(R.id.tv_all_apply)
    TextView mAllApply;

    @BindView(R.id.tv_leave_apply)
    TextView mLeaveApply;

    @BindView(R.id.tv_out_apply)
    TextView mOutApply;

    @BindView(R.id.tv_evection_apply)
    TextView mEvectionApply;

    @BindView(R.id.tv_overtime_apply)
    TextView mOverTimeApply;

    /**
     * Page 0 fragment with audit type 0, kept as a field so sendApply can reach it without going
     * through the adapter.
     */
    private ApplyListFragment mPendingApprovalListFragment;
    /**
     * Page 1 fragment with audit type 1.
     */
    private ApplyListFragment mApprovedListFragment;

    /**
     * Pager contents in page order; index 0 must stay pending and index 1 approved, to match the
     * title toggling and sendApply.
     */
    private List<Fragment> mFragmentList;
    private MyFrageStatePagerAdapter mAdapter;
    /**
     * Type tab views in the order of their type numbers 1 to 5; setCurrentIndex reads position -
     * 1, so this order must match those numbers.
     */
    private List<TextView> mIndexList = new ArrayList<>();

    /**
     * Last type sent by sendApply; it stays 0 until a type tab is tapped, so a page change before
     * then sends 0.
     */
    private int mSelectType = 0;

    /**
     * Matched in onActivityResult to recognise the filter screen's result.
     */
    private static final int REQ_CODE_FILTER_SEARCH = 0x01;

    @Override
    public void changeItem(int index) {
        mLazyViewPager.setCurrentItem(index);
    }

    /**
     * Starts this screen from any Activity with no extras; all state is built in onCreate.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyApproveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approve);
        // Binding must come first, since initData, initUI and initListener all use the annotated
        // view fields.
        ButterKnife.bind(this);
        // initData runs before initUI because the adapter created there reads mFragmentList.
        initData();
        initUI();
        initListener();
    }

    private void initUI() {
        mHeaderView.setRightImageResource(R.drawable.icon_record_screen);
        // Title selection starts on the pending side to match page 0, set below.
        mTextViewLeft.setSelected(true);
        mTextViewRight.setSelected(false);

        mAdapter = new MyFrageStatePagerAdapter(this.getSupportFragmentManager());
        mLazyViewPager.setAdapter(mAdapter);
        mLazyViewPager.setCurrentItem(0);
    }

    private void initData() {
        mIndexList.add(mAllApply);
        mIndexList.add(mLeaveApply);
        mIndexList.add(mOutApply);
        mIndexList.add(mEvectionApply);
        mIndexList.add(mOverTimeApply);

        mFragmentList = new ArrayList<>();
        mPendingApprovalListFragment = new ApplyListFragment();
        mPendingApprovalListFragment.setAuditType(0);
        mFragmentList.add(mPendingApprovalListFragment);

        mApprovedListFragment = new ApplyListFragment();
        mApprovedListFragment.setAuditType(1);
        mFragmentList.add(mApprovedListFragment);
    }

    private void initListener() {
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

        // The limit of two equals the number of fragments in mFragmentList.
        mLazyViewPager.setOffscreenPageLimit(2);
        mLazyViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Toggles which title looks selected; any position other than 0 or 1 leaves both
                // titles as they were.
                switch (position) {
                    case 0:
                        mTextViewLeft.setSelected(true);
                        mTextViewRight.setSelected(false);
                        break;
                    case 1:
                        mTextViewLeft.setSelected(false);
                        mTextViewRight.setSelected(true);
                        break;
                }
                // Resends mSelectType through sendApply, which picks the target fragment from the
                // pager's current item.
                sendApply(mSelectType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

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
                // getItem returns the instance held in mFragmentList, not a new one, so the filter
                // values below come from that page's live fragment.
                int index = mLazyViewPager.getCurrentItem();
                Fragment fragment = mAdapter.getItem(index);
                // The filter screen opens only for fragments that implement OnMyApproveListener;
                // on other pages the button does nothing.
                if (fragment instanceof OnMyApproveListener) {
                    OnMyApproveListener listener = (OnMyApproveListener) fragment;
                    List<EmployeeBean> selEmployeeList = listener.getSelEmployeeList();
                    String startDate = listener.getStartDate();
                    String endDate = listener.getEndDate();
                    // Opened for a result, which onActivityResult handles under
                    // REQ_CODE_FILTER_SEARCH.
                    ApplyFilterActivity.start(MyApproveActivity.this,
                            startDate,
                            endDate,
                            selEmployeeList,
                            true,
                            REQ_CODE_FILTER_SEARCH);
                }
            }
        });

        // Each type tab sends its own number, 1 for all through 5 for overtime, then highlights
        // itself; for example, setCurrentIndex(1) marks mIndexList index 0.
        mAllApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApply(1);
                setCurrentIndex(1);
            }
        });
        mLeaveApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApply(2);
                setCurrentIndex(2);
            }
        });
        mOutApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApply(3);
                setCurrentIndex(3);
            }
        });
        mEvectionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApply(4);
                setCurrentIndex(4);
            }
        });
        mOverTimeApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApply(5);
                setCurrentIndex(5);
            }
        });
    }

    /**
     * Clears the bottom drawable and resets the text colour on every tab, then underlines and
     * recolours only the tab at position - 1. For example, setCurrentIndex(3) marks mOutApply at
     * index 2. Positions outside 1 to 5 throw IndexOutOfBoundsException from the list.
     */
    private void setCurrentIndex(int position) {
        for (TextView textView : mIndexList) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.selector_indicator_text));
        }
        mIndexList.get(position - 1).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.pager_index_bottomline);
        mIndexList.get(position - 1).setTextColor(getResources().getColor(R.color.color_028BE6));
    }

    /**
     * Stores the type first so later page changes reuse it, then sends it only to the current
     * page's fragment; any item other than 0 goes to the approved fragment. The null checks cover
     * calls made before initData sets the fields.
     */
    private void sendApply(int type) {
        mSelectType = type;
        if (mLazyViewPager.getCurrentItem() == 0) {
            if (mPendingApprovalListFragment != null) {
                mPendingApprovalListFragment.reqMyApproveByType(type);
            }
        } else {
            if (mApprovedListFragment != null) {
                mApprovedListFragment.reqMyApproveByType(type);
            }
        }
    }

    /**
     * These lifecycle overrides only forward to the superclass and add no behaviour.
     */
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

    /**
     * Serves the prebuilt fragments by position. getCount follows mFragmentList, so adding a page
     * there also needs matching handling in sendApply and onPageSelected.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the fragment keeps its previous filter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_FILTER_SEARCH:
                    int index = mLazyViewPager.getCurrentItem();
                    // The result goes to the fragment of the page shown at this moment.
                    Fragment fragment = mAdapter.getItem(index);
                    if (fragment instanceof OnMyApproveListener) {
                        // These extra keys must match the ones ApplyFilterActivity puts in its
                        // result; the list is an unchecked cast of the serialized extra.
                        List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                        String startDate = data.getStringExtra("startDate");
                        String endDate = data.getStringExtra("endDate");
                        OnMyApproveListener listener = (OnMyApproveListener) fragment;
                        listener.onSearch(startDate, endDate, selEmployeeList);
                    }
                    break;
            }
        }
    }

    /**
     * Contract between this screen and a page fragment: the getters supply the current filter to
     * prefill the filter screen, and onSearch applies the filter that comes back.
     */
    public interface OnMyApproveListener {
        void onSearch(String startDate, String endDate, List<EmployeeBean> selEmployeeList);
        List<EmployeeBean> getSelEmployeeList();
        String getStartDate();
        String getEndDate();
    }
}
