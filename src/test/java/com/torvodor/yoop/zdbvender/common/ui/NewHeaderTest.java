package com.torvodor.yoop.zdbvender.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        header.getChildAt(0).performClick();
        header.getImgRight().performClick();
        header.setRightTitle("筛选");
        header.getRightTitle().performClick();
        header.getMiddleImage().performClick();

        assertEquals("LRRM", calls.toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leftWithoutListenerClosesTheScreen() {
        header.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
    }
}
