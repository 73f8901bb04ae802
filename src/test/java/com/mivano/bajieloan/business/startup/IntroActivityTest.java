package com.mivano.bajieloan.business.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intro: three slides with the page indicator; the last one's button opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void lastSlideOpensHome() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.vp_intro);
        View indicator = intro.findViewById(R.id.vp_intro_index);
        View done = intro.findViewById(R.id.vp_intro_done);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        Waits.run(100);
        assertEquals(View.GONE, indicator.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
