package com.torvodor.yoop.zdbvender.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torvodor.yoop.zdbvender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewHeaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NewHeader header = new NewHeader(activity, null);

    @Test
    public void clicksReachTheListener() {
        final StringBuilder calls = new StringBuilder();
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            public void onLeftButtonClick() {
                calls.append("L");
            }

            public void onMiddleButtonClick() {
                calls.append("M");
            }

            public void onRightButtonClick() {
                calls.append("R");
            }
        });
        // The left button is the header's first child and has no getter of its own.
        header.getChildAt(0).performClick();
        header.getImgRight().performClick();
        // The right title takes clicks once it has text. It reaches the same right callback as the
        // icon.
        header.setRightTitle("筛选");
        header.getRightTitle().performClick();
        header.getMiddleImage().performClick();

        // Order follows the clicks: left, right icon, right title, middle image. With a listener
        // set, the left button does not finish the activity.
        assertEquals("LRRM", calls.toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leftWithoutListenerClosesTheScreen() {
        // With no listener set, the left button finishes the host activity.
        header.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
    }

    /** The right icon shows only where a screen uses it: shown by the screen ("+" then), or given an icon. */
    @Test
    public void rightIconShowsOnlyWhereUsed() {
        // A fresh header hides the right icon.
        assertEquals(View.GONE, header.getImgRight().getVisibility());
        header.setRightVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, header.getImgRight().getVisibility());
        // A new header, so the visibility set above does not carry over. Giving it an image alone
        // makes the icon visible.
        NewHeader h = new NewHeader(activity, null);
        h.getImgRight().setImageResource(R.drawable.icon_sifting);
        assertEquals(View.VISIBLE, h.getImgRight().getVisibility());
    }

    @Test
    public void layoutRightTextShowsAndTaps() {
        // The rightText layout attribute sets and shows the title with no setRightTitle call.
        NewHeader h = new NewHeader(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.rightText, "地图").build());
        final StringBuilder calls = new StringBuilder();
        h.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            public void onLeftButtonClick() {
            }

            public void onMiddleButtonClick() {
            }

            public void onRightButtonClick() {
                calls.append("R");
            }
        });
        h.getRightTitle().performClick();

        assertEquals("地图", h.getRightTitle().getText().toString());
        assertEquals(View.VISIBLE, h.getRightTitle().getVisibility());
        assertEquals("R", calls.toString());
    }
}
