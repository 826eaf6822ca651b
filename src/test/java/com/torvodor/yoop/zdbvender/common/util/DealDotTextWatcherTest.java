package com.torvodor.yoop.zdbvender.common.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DealDotTextWatcherTest {

    private String typed(String text) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new DealDotTextWatcher(edit.getContext(), edit));
        edit.setText(text);
        return edit.getText().toString();
    }

    @Test
    public void decimalsAreCutToFourDigits() {
        // More than four decimals are cut to four, so 1.23456 becomes 1.2345. Exactly four stay.
        assertEquals("1.2345", typed("1.23456"));
        assertEquals("1.2345", typed("1.2345"));
    }

    @Test
    public void loneDotBecomesZeroDot() {
        // A dot alone gets a 0 put in front.
        assertEquals("0.", typed("."));
    }

    @Test
    public void leadingZeroTakesOnlyADot() {
        // After a leading 0 only a dot is taken, so "05" stays "0".
        assertEquals("0", typed("05"));
        assertEquals("0.5", typed("0.5"));
    }
}
