package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 页面容器，调用者按 ViewPager 使用（setAdapter、setCurrentItem、OnPageChangeListener）。
 * 懒加载: 一页在第一次显示时才创建(setOffscreenPageLimit 给出的相邻页除外)，之前只占一个空位。
 */
public class LazyViewPager extends ViewPager {
    private final Set<Integer> mShown = new HashSet<>();
    private int mLimit;
    private PagerAdapter mInner;
    private DataSetObserver mInnerObserver;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the page's placeholder is replaced by the page itself
                if (!mShown.contains(position) && getAdapter() != null) getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        mLimit = limit;
        super.setOffscreenPageLimit(limit);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        mShown.clear();
        if (mInner != null) mInner.unregisterDataSetObserver(mInnerObserver);
        mInner = adapter;
        final PagerAdapter wrapper = adapter == null ? null : new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public void startUpdate(ViewGroup container) {
                adapter.startUpdate(container);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (Math.abs(position - getCurrentItem()) <= mLimit) mShown.add(position);
                return mShown.contains(position) ? adapter.instantiateItem(container, position) : new Placeholder(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (!(object instanceof Placeholder)) adapter.destroyItem(container, position, object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                if (!(object instanceof Placeholder)) adapter.setPrimaryItem(container, position, object);
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                adapter.finishUpdate(container);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return !(object instanceof Placeholder) && adapter.isViewFromObject(view, object);
            }

            @Override
            public int getItemPosition(Object object) {
                if (object instanceof Placeholder)
                    return ((Placeholder) object).position == getCurrentItem() ? POSITION_NONE : POSITION_UNCHANGED;
                return adapter.getItemPosition(object);
            }

            @Override
            public Parcelable saveState() {
                return adapter.saveState();
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                adapter.restoreState(state, loader);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return adapter.getPageTitle(position);
            }

            @Override
            public float getPageWidth(int position) {
                return adapter.getPageWidth(position);
            }
        };
        if (adapter != null) {
            mInnerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    wrapper.notifyDataSetChanged();
                }
            };
            adapter.registerDataSetObserver(mInnerObserver);
        }
        super.setAdapter(wrapper);
    }

    /** A page not shown yet. */
    private static class Placeholder {
        final int position;

        Placeholder(int position) {
            this.position = position;
        }
    }
}
