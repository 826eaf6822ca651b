/*
 * Drives an auto-advancing image carousel: a ViewPager shows the supplied ImageViews through the
 * inner adapter, a row of dot indicators follows the selected page, and a background scheduled
 * task moves to the next page. The scroll task runs off the main thread, so it only advances
 * currentItem and posts an empty message; the Handler then applies currentItem to the ViewPager on
 * its own thread. currentItem is shared by the constructor, the page-change listener, the scroll
 * task and the handler. onStart starts the timer and onStop shuts it down.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *图片轮播
 */
public class ImageDisplay {
    private ScheduledExecutorService scheduledExecutorService;
    private ViewPager               viewPager;
    private List<ImageView>         _imageViews;
    private List<ImageView>         dots;
    /**
     * Index of the page to show. It starts at curPos or 0, user swipes update it through the
     * listener, and the scroll task advances it.
     */
    private int                     currentItem  = 0;
    private MyAdapter               myAdpter;
    private View                    _view;
    public void refresh()
    {
        if (myAdpter != null) {
            myAdpter.notifyDataSetChanged();
        }
    }
    /**
     * A Handler built without a Looper binds to the thread that creates this object, so
     * handleMessage may touch the views there. The message carries no data; the handler reads
     * currentItem when the message is delivered.
     */
    private Handler                 handler      = new Handler() {

                                                     public void handleMessage(Message msg) {
                                                         if (viewPager != null) {
                                                             viewPager.setCurrentItem(currentItem);
                                                             if (myAdpter != null) {
                                                                 myAdpter.notifyDataSetChanged();
                                                             }
                                                         }
                                                     }

                                                 };

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public List<ImageView> getDots() {
        return dots;
    }

    public void setDots(List<ImageView> dots) {
        this.dots = dots;
    }

    public ImageDisplay(View view, List<ImageView> imageViews) {
        _imageViews = imageViews;
        init(view);
    }

    /**
     * currentItem is set before init so that init opens the pager at curPos and the dot at the
     * same position is highlighted.
     */
    public ImageDisplay(BaseActivity baseActivity, List<ImageView> imageViews, int curPos) {
        currentItem = curPos;
        _imageViews = imageViews;
        init(baseActivity, curPos);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Clears the dot container and adds one dot per image, each with an 8-pixel left margin. Only
     * the dot at pos gets the focus drawable. For example, with 3 images and pos 1 the dots are
     * blur, focus, blur.
     */
    public void initDot(BaseActivity baseAct, int pos) {

        LinearLayout lyt = (LinearLayout) baseAct.findViewById(R.id.fx_act_pbrowse_lyt_dot);
        lyt.removeAllViews();
        dots = new ArrayList<>();
        for (int i = 0; i < _imageViews.size(); i++) {
            ImageView imageView = new ImageView(baseAct);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 8;
            imageView.setLayoutParams(params);
            if (i == pos) {// 当前位置的圆点设为选中
                imageView.setBackgroundResource(R.drawable.dot_focus);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_blur);
            }
            lyt.addView(imageView);
            dots.add(imageView);
        }

    }

    /**
     * Does nothing for a null or empty list, which leaves viewPager null. Otherwise it builds the
     * dots, attaches the adapter and listener, and jumps to currentItem.
     */
    public void init(BaseActivity baseActivity, int curPos) {
        if (_imageViews != null && _imageViews.size() > 0) {
            initDot(baseActivity, curPos);
            viewPager = (ViewPager) baseActivity.findViewById(R.id.fx_act_pbrowse_viewpager);

            myAdpter = new MyAdapter();
            viewPager.setAdapter(myAdpter);
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
            myAdpter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * No dots are built and no start page is set on this path, so dots holds whatever setDots
     * supplied.
     */
    public void init(View view) {
        if (_imageViews != null && _imageViews.size() > 0) {
            viewPager = (ViewPager) view.findViewById(R.id.fx_act_pbrowse_viewpager);

            myAdpter = new MyAdapter();
            viewPager.setAdapter(myAdpter);
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        }
    }

    public void onStart() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after 1 second and then one comes every 2 seconds.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
    }

    public void onStop() {
        // shutdown stops further ticks; a tick already running can still post its message.
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
    }

    /**
     * Once the list is null, getCount returns 0, so the pager empties on its next data refresh.
     */
    public void clear() {
        viewPager = null;
        _imageViews = null;
        dots = null;
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return _imageViews == null ? 0 : _imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is keyed by its own ImageView, because instantiateItem returns the view it
            // added.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        /**
         * Adds the prebuilt ImageView for the position to the pager and returns that same view as
         * the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try {
                if (_imageViews == null) {
                    return null;
                }
                ((ViewPager) container).addView(_imageViews.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return _imageViews.get(position);
        }

        /**
         * Removing the view when its page leaves the pager lets instantiateItem add it again when
         * the user pages back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Stores the position so auto-scrolling continues from a page the user chose. It then
         * resets every dot and highlights only the one at pos.
         */
        public void onPageSelected(int pos) {
            currentItem = pos;
            for (int i = 0; i < dots.size(); i++) {
                dots.get(i).setBackgroundResource(R.drawable.dot_blur);
            }
            dots.get(pos).setBackgroundResource(R.drawable.dot_focus);
        }
    }

    private class ScrollTask implements Runnable {
        public void run() {
            synchronized (viewPager) {
                // Wraps around to the start: with 4 images, index 3 becomes (3+1)%4 = 0.
                currentItem = (currentItem + 1) % _imageViews.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
