/*
 * Hosts two pages in a pager, one for operation tracks and one for a location map, and switches
 * them with two tab labels under the header. The selected salesperson list from the launching
 * Intent is handed to the operation page at creation. The header's filter text is shown only while
 * the map page is selected and opens a department selector. onActivityResult routes the selector's
 * result to the fragment its request code names, using fragment fields that the pager adapter
 * keeps pointing at the live instances.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.fragment.LocationMapFragment;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.fragment.OperationTrochoidFragment;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作轨迹
 */
public class WorkingTrackActivity extends BaseActivity {

    @BindView(R.id.header_view)
    NewHeader mHeader;
    @BindView(R.id.vp_workingtract)
    NoScrollViewPager mPager;
    @BindView(R.id.tv_workingtract_operation)
    TextView mTvWorkingTractOperation;
    @BindView(R.id.tv_workingtract_map)
    TextView mTvWorkingTractMap;

    /**
     * Request codes for the selector; both results carry the chosen list under "selEmployeeList",
     * and the code decides which page is refreshed: 1 refreshes the operation page, 2 refreshes
     * the map.
     */
    private static final int REQ_CODE_SEL_FINISH = 1;
    private static final int REQ_CODE_SEL_MAP = 2;

    private List<EmployeeLocationBean> mSelectedEmployeeList;

    private OperationTrochoidFragment mOperationTrochoidFragment;    //作业轨迹
    private LocationMapFragment mLocationMapFragment;               //位置地图
    /**
     * Page order is fixed by insertion order: index 0 is the operation fragment and index 1 is the
     * map fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    /**
     * A plain launch with no extras, so on this path receiveData leaves mSelectedEmployeeList
     * null.
     */
    public static void start(@NonNull Activity context) {
        Intent intent = new Intent(context, WorkingTrackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_workingtrack);
        ButterKnife.bind(this);
        receiveData();
        initView();
        initListener();
    }


    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {

            // Unchecked cast; if the extra is absent the list stays null and is passed to the
            // operation page as is.
            mSelectedEmployeeList = (List<EmployeeLocationBean>) intent.getSerializableExtra("selectedEmployeeList");
        }
    }

    private void initView() {
        // The filter text starts hidden because page 0 is shown first; setIndex(1) reveals it.
        mHeader.getRightTitle().setVisibility(View.GONE);
        mHeader.getRightTitle().setText("筛选");

        // A limit of 2 keeps both pages alive when switching, so the map page is not torn down
        // while the operation page is showing.
        mPager.setOffscreenPageLimit(2);
        mOperationTrochoidFragment = new OperationTrochoidFragment();
        mOperationTrochoidFragment.setData(mSelectedEmployeeList);
        mLocationMapFragment = new LocationMapFragment();
        mFragments.add(mOperationTrochoidFragment);
        mFragments.add(mLocationMapFragment);
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances made above. instantiateItem keeps the fields on the fragments
                // shown in the pager.
                return mFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments.set(position, fragment);
                // Any position other than 0 is cast to the map fragment, so the pager supports
                // exactly these two pages and a third page would need its own branch.
                if (position == 0) {
                    mOperationTrochoidFragment = (OperationTrochoidFragment) fragment;
                } else {
                    mLocationMapFragment = (LocationMapFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // This is always 2, since mFragments is filled once in initView.
                return mFragments.size();
            }
        });

    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mHeader.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector is started with REQ_CODE_SEL_MAP, so its result refreshes the map
                // overlay.
                DepartmentSelectorActivity.startForResult(WorkingTrackActivity.this, REQ_CODE_SEL_MAP);
            }
        });
        mTvWorkingTractOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(0);
            }
        });
        mTvWorkingTractMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(1);
            }
        });
    }

    /**
     * Moves the pager and restyles both tabs: the selected tab gets the blue text and the
     * underline drawable, the other gets grey text and the empty underline, and only the map tab
     * shows the filter text. A position other than 0 or 1 moves the pager but changes no styling.
     */
    private void setIndex(int position) {
        mPager.setCurrentItem(position);
        switch (position) {
            case 0:
                mTvWorkingTractOperation.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvWorkingTractOperation.setBackgroundResource(R.drawable.underline_workingtrack);
                mTvWorkingTractMap.setTextColor(getResources().getColor(R.color.color_454545));
                mTvWorkingTractMap.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mHeader.getRightTitle().setVisibility(View.GONE);
                break;
            case 1:
                mTvWorkingTractOperation.setTextColor(getResources().getColor(R.color.color_454545));
                mTvWorkingTractOperation.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mTvWorkingTractMap.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvWorkingTractMap.setBackgroundResource(R.drawable.underline_workingtrack);
                mHeader.getRightTitle().setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are request codes other than the two above.
        if (resultCode == RESULT_OK) {
            List<EmployeeLocationBean> selEmployeeList;
            switch (requestCode) {
                case REQ_CODE_SEL_FINISH:
                    selEmployeeList = (List<EmployeeLocationBean>) data.getSerializableExtra("selEmployeeList");
                    if (mOperationTrochoidFragment != null) {
                        mOperationTrochoidFragment.reSetView(selEmployeeList);     //筛选完select的业务员，刷新布局
                    }
                    break;
                case REQ_CODE_SEL_MAP:
                    selEmployeeList = (List<EmployeeLocationBean>) data.getSerializableExtra("selEmployeeList");
                    if (mLocationMapFragment != null) {
                        mLocationMapFragment.refreshOverlay(selEmployeeList);
                    }

                    break;
            }
        }
    }
}
