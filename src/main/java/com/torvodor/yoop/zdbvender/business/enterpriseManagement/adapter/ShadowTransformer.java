package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 卡片滑动时: 当前卡片放大、抬高阴影, 相邻卡片随偏移还原
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Extra scale at full lift: 0.1 gives 110% size.
     */
    private static final float SCALE = 0.1f;
    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        // Animates only when the setting really changes and there is at least one card. The flag
        // is stored either way.
        if (mScalingEnabled != enable && mAdapter != null && mAdapter.getCount() > 0) {
            CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (current != null) {
                float scale = enable ? 1 + SCALE : 1;
                current.animate().scaleX(scale).scaleY(scale);
            }
        }
        mScalingEnabled = enable;
    }

    /**
     * Left empty on purpose: lifting is driven from onPageScrolled instead.
     */
    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Direction is judged from the previous offset. For example, at position 2 the offset
        // drops from 0.5 to 0.3, so current=3, next=2 and offset=0.7; card 3 gets lift 0.3 and
        // card 2 gets 0.7.
        boolean goingLeft = mLastOffset > positionOffset;
        int current = goingLeft ? position + 1 : position;
        int next = goingLeft ? position : position + 1;
        float offset = goingLeft ? 1 - positionOffset : positionOffset;
        mLastOffset = positionOffset;
        // On the last page position+1 has no card, so nothing is lifted.
        if (next > mAdapter.getCount() - 1 || current > mAdapter.getCount() - 1) {
            return;
        }
        lift(mAdapter.getCardViewAt(current), 1 - offset);
        lift(mAdapter.getCardViewAt(next), offset);
    }

    private void lift(CardView card, float amount) {
        if (card == null) {
            return;
        }
        if (mScalingEnabled) {
            card.setScaleX(1 + SCALE * amount);
            card.setScaleY(1 + SCALE * amount);
        }
        float base = mAdapter.getBaseElevation();
        // Elevation runs from base at amount 0 up to base*MAX_ELEVATION_FACTOR at amount 1.
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * amount);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
