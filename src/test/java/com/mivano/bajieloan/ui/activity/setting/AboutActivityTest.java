/*
 * Builds AboutActivity without a backend and, in one sequence on the same activity, checks three
 * things. First the version label. Then the rate button, whose market intent is read while starts
 * go through and again after starts of unhandled intents are made to fail. Last, the hidden way
 * into LogActivity through taps on the version. Each step reads the latest toast or the next
 * started intent, so the steps must run in this order.
 */
package com.mivano.bajieloan.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.log.LogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About: the version, rating in the app market, and five quick taps on the version to the log page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void ratesTheAppAndOpensTheLogPageAfterFiveTaps() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version_txt);
        assertEquals("v1.0.0", version.getText().toString());

        about.findViewById(R.id.appraise_btn).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link is built from the app's package name.
        assertEquals("market://details?id=com.mivano.bajieloan", market.getDataString());
        // No app market installed: the start fails and the screen says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.appraise_btn).performClick();
        // The failure toast is only visible after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有已安装的应用市场哦!", ShadowToast.getTextOfLatestToast());

        // Four taps leave one to go, as the toast says, and start nothing; the fifth tap opens
        // LogActivity.
        for (int tap = 1; tap <= 4; tap++) {
            version.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按1次就可以进入设置页面了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());
        version.performClick();
        assertEquals(LogActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
