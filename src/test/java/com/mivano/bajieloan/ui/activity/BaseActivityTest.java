/*
 * Launches the quick-auth flow for a logged-in user and waits until the ID-card scan step shows.
 * At that point the fragment manager holds exactly one back-stack entry, which is the step that
 * was set with the back stack asked for.
 */
package com.mivano.bajieloan.ui.activity;

import static org.junit.Assert.assertEquals;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;

import org.junit.After;
import org.junit.Test;

/** The base screen's content calls: a fragment set with the back stack asked for goes on it. */
public class BaseActivityTest extends BackendTest {
    @After
    public void closeFlow() {
        // Closing the flow after every test keeps an open flow or activity from carrying into the
        // next test.
        QuickAuthFlow.close();
    }

    @Test
    public void theStepsSetWithTheOneArgumentCallGoOnTheBackStack() throws Exception {
        QuickAuthActivity activity = QuickAuthFlow.launch(TestUsers.loggedIn(backend, "13800000121"), false).get();
        QuickAuthFlow.await(activity, R.id.idcard_scan_begin);
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }
}
