package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {

    private LRecyclerView list;
    private int bottoms;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new LRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LRecyclerViewAdapter(activity, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows are 40 high in a 100-high list. Ten rows (400) are more than a screen, so
                // the end is reached only by scrolling.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        }));
        list.setLScrollListener(new LRecyclerView.LScrollListener() {
            public void onRefresh() {
            }

            public void onScrollUp() {
            }

            public void onScrollDown() {
            }

            public void onBottom() {
                // Counts bottom callbacks. Each test expects 0 or 1.
                bottoms++;
            }

            public void onScrolled(int distanceX, int distanceY) {
            }
        });
        activity.setContentView(list);
        layout();
    }

    /**
     * Measures and lays out at exactly 100 by 100. This is done again after each scrollToPosition
     * so the scroll has taken effect before the idle state is read.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
    }

    @Test
    public void loadsMoreOnlyWhenScrolledToTheEnd() {
        // Idle at the top with the last row out of view, so there is no bottom callback.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, bottoms);

        // Position 10 is past the last index, 9, and brings the last row into view.
        list.scrollToPosition(10);
        layout();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, bottoms);
    }

    @Test
    public void noMoreStopsLoadingUntilReset() {
        list.scrollToPosition(10);
        layout();
        // With noMore set, reaching the bottom calls nothing. Clearing it lets the same idle state
        // call onBottom once.
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, bottoms);

        list.setNoMore(false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, bottoms);
    }
}
