/*
 * Checks the countdown text view on Robolectric's paused main looper, advancing virtual time with
 * idle and idleFor instead of really waiting. startCountDown disables the view and shows the
 * seconds left; after the full count, or after resetCountDown, the view is enabled again with the
 * retry label.
 */
package com.mivano.bajieloan.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {

    @Test
    public void countsDownSixtySecondsThenOffersAgain() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.startCountDown();
        // idle runs the first tick that startCountDown posted, so the start value is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isEnabled());
        assertEquals("重新获取(60)", view.getText().toString());
        // 30 seconds of looper time take the count from 60 to 30, one step per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新获取(30)", view.getText().toString());
        // 31 more seconds, 61 in total, run past the end of the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(view.isEnabled());
        assertEquals("重新获取验证码", view.getText().toString());
    }

    @Test
    public void resetStopsTheCount() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.startCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Resets right after the first tick; 5 more seconds show that no count restarts.
        view.resetCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(view.isEnabled());
        assertEquals("重新获取验证码", view.getText().toString());
    }
}
