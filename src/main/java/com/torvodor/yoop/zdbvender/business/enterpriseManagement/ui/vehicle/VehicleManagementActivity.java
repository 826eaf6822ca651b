/*
 * Builds a two-page pager screen: initData creates the fragments, initUI attaches the adapter,
 * initBaiduLocation starts a location client, and initListener wires the tabs and header. Tab
 * clicks and the go-out fragment's changeItem callback only move the pager. onPageSelected then
 * updates the tab text selection and the underline views, so those stay in step with the page.
 * Location fixes are written to static Constant fields that any other class can read. onDestroy
 * detaches the fragment callback and the location listener.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two pages, go-out entry at index 0 and the come-back list at index 1. It also keeps a
 * location client that copies each valid fix into shared Constant fields.
 */
public class VehicleManagementActivity extends BaseActivity implements VehicleGoOutEditFragment.OnViewPagerListener {

    /**
     * Tapping the left or right tab layout moves the pager to page 0 or page 1.
     */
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
    /**
     * Underline indicators: exactly one of the two is VISIBLE, marking the current page.
     */
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.viewPager)
    LazyViewPager mLazyViewPager;

    /**
     * Kept as a field so onDestroy can clear the callback this activity registered on it.
     */
    private VehicleGoOutEditFragment mGoOutEditFragment;
    /**
     * The list position is the pager page index: 0 is the go-out editor and 1 is the come-back
     * list.
     */
    private List<Fragment> mFragmentList;
    private LocationClient mLocClient;

    /**
     * Held so the same instance can be unregistered from mLocClient in onDestroy.
     */
    public BDLocationListener mLocationListener = null;

    @Override
    public void changeItem(int item) {
        this.mLazyViewPager.setCurrentItem(item);
    }

    /**
     * Starts the screen with no extras, so every field is rebuilt from scratch in onCreate.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VehicleManagementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_management);
        // Binding must come before the init calls, because each of them uses the @BindView fields.
        ButterKnife.bind(this);

        // initData must run before initUI, because the adapter's getCount and getItem read
        // mFragmentList.
        initData();
        initUI();
        initBaiduLocation();
        initListener();
    }


    private void initUI() {
        // The initial tab state is set by hand because the page listener is only attached later in
        // initListener, so selecting page 0 here triggers no onPageSelected.
        mTextViewLeft.setSelected(true);
        mTextViewRight.setSelected(false);
        mViewLeft.setVisibility(View.VISIBLE);
        mViewRight.setVisibility(View.GONE);
        mLazyViewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
        mLazyViewPager.setCurrentItem(0);
    }

    private void initData() {
        mFragmentList = new ArrayList<>();

        mGoOutEditFragment = new VehicleGoOutEditFragment();
        // This registration lets the fragment switch pages through changeItem. onDestroy undoes
        // it.
        mGoOutEditFragment.setOnViewPagerListener(this);
        mFragmentList.add(mGoOutEditFragment);
        mFragmentList.add(new VehicleComeBackListFragment());
    }

    private void initBaiduLocation() {
        // The client is created on each onCreate and stopped in onDestroy, so its lifetime matches
        // this activity.
        mLocClient = new LocationClient(this);
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);
        }

        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");//返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
        // Results arrive through this callback only after start() below, so Constant keeps its
        // earlier values until the first valid fix.
        mLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix, or a failed one (a result type other than these four, with placeholder
                // coordinates), leaves the previous address and coordinates in Constant untouched
                // rather than clearing them.
                if (bdLocation != null && LocationUtil.isValidFix(bdLocation)) {
                    Constant.CUR_BAIDUADDRESS = bdLocation.getAddrStr();
                    Constant.CUR_LATITUDE = bdLocation.getLatitude();
                    Constant.CUR_LONGITUDE = bdLocation.getLongitude();
                }
            }
        };

        mLocClient.registerLocationListener(mLocationListener); // 注册监听函数
        mLocClient.start();
    }

    private void initListener() {

        // The click only changes the page, and the tab highlight follows from onPageSelected.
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 exist, so other positions change nothing.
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The right header button opens the history list, and the left one closes this screen.
        mHeaderView.setRightTitle("历史记录");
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
                VehicleHistoryListActivity.start(VehicleManagementActivity.this);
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
        // Clearing the callback drops the fragment's reference back to this destroyed activity.
        if (mGoOutEditFragment != null) {
            mGoOutEditFragment.setOnViewPagerListener(null);
        }
        if (mLocClient != null) {
            // The listener is unregistered before stop so that no late fix reaches it after
            // teardown.
            if (mLocationListener != null) {
                mLocClient.unRegisterLocationListener(mLocationListener);
            }
            mLocClient.stop();
        }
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
     * Returns the prebuilt instances from mFragmentList rather than creating new fragments, so
     * getCount is always the list size of 2.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // i runs from 0 to getCount() - 1, matching the list order set in initData.
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }


}
