/*
 * Shows two pages of promotions in a swipeable pager with a tab header above it: the left page's
 * fragment gets searchType 1 and the right page's gets searchType 2. onCreate must bind the views
 * before anything else. initData must build the fragment list before initUI attaches the adapter
 * that reads it, and initListener then links the tabs and the pager. Tapping a tab only moves the
 * pager. Tab styling is redrawn in onPageSelected, so it follows the page whether the user swiped
 * or tapped.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters;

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
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Module： 各促销活动PromtionPostersActivity <br>
 */

public class PromtionPostersActivity extends BaseActivity {

    @BindView(R.id.promposters_table_left)
    RelativeLayout mLayoutTableLeft;
    @BindView(R.id.promposters_table_right)
    RelativeLayout mLayoutTableRight;
    @BindView(R.id.promposters_header)
    NewHeader mHeader;
    @BindView(R.id.promposters_text_left)
    TextView mTextViewLeft;
    @BindView(R.id.promposters_text_right)
    TextView mTextViewRight;
    @BindView(R.id.promposters_view_left)
    View mViewLeft;
    @BindView(R.id.promposters_view_right)
    View mViewRight;
    @BindView(R.id.promposters_viewPager)
    LazyViewPager mLazyViewPager;

    /**
     * Holds the page fragments in tab order. Index 0 is the left tab and index 1 the right,
     * matching the positions used by the click listeners and onPageSelected.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promtion_posters);
        // Binding must run first, because initUI and initListener call methods on the bound views
        // and would hit null fields otherwise.
        ButterKnife.bind(this);

        // initData must come before initUI, since the adapter created there reads mFragmentList
        // for both its count and its items.
        initData();
        initUI();
        initListener();
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        //进行中的促销
        bundle1.putInt("searchType", 1);
        OnPromtionFragment onPromtionFragment = new OnPromtionFragment();
        // Passes searchType 1 as this fragment's argument; the second page gets searchType 2 the
        // same way.
        onPromtionFragment.setArguments(bundle1);
        mFragmentList.add(onPromtionFragment);

        Bundle bundle2 = new Bundle();
        //未开始的促销
        bundle2.putInt("searchType", 2);
        NoStartPromtionFragment noStartPromtionFragment = new NoStartPromtionFragment();
        noStartPromtionFragment.setArguments(bundle2);
        mFragmentList.add(noStartPromtionFragment);
    }

    private void initUI(){
        // Applies the same styling that onPageSelected applies for position 0, so the tabs match
        // page 0 before any page-change callback has fired.
        mTextViewLeft.setSelected(true);
        mTextViewRight.setSelected(false);

        mViewLeft.setVisibility(View.VISIBLE);
        mViewRight.setVisibility(View.GONE);

        MyFrageStatePagerAdapter adapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        mLazyViewPager.setAdapter(adapter);
        mLazyViewPager.setCurrentItem(0);

    }

    /**
     * Serves the prebuilt fragments from mFragmentList by position, so the pager has exactly as
     * many pages as the list holds, two here.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    private void initListener(){
        // Tab taps only change the pager's page; the visual selection of the tabs is updated later
        // by onPageSelected.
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

        mLazyViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, which covers the two pages. The active tab
                // gets selected text and a visible underline view, and the other tab is deselected
                // with its underline GONE.
                switch (position){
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

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The header's left button closes this screen; the middle and right buttons do
                // nothing here.
                PromtionPostersActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }
}
