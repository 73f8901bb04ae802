/*
 * Opens SettingActivity logged out and then logged in, and checks the version line, the logout row
 * and where the rows lead. Between the two screens, raising the backend's latest version to 1.2.0
 * makes the update button start UpdateDialogActivity without the option to ignore it. The finally
 * block restores 1.0.0. Even so, the second screen reports v1.2.0 as new, so the version found by
 * the check outlives the backend reset.
 */
package com.mivano.bajieloan.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.startup.UpdateDialogActivity;
import com.mivano.bajieloan.manager.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.AppApi;

/** Settings: the version line, the update check, the logout row and the rows to About and Feedback. */
public class SettingActivityTest extends BackendTest {
    @Test
    public void checksForUpdatesAndOpensItsRows() throws Exception {
        // With nobody logged in, the logout row is hidden.
        AccountManager.getInstance().logout();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("已是最新版本 v1.0.0", ((TextView) settings.findViewById(R.id.version_txt)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.logout_layout).getVisibility());

        AppApi app = backend.area(AppApi.class);
        app.latestVersion = "1.2.0";
        try {
            ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
            // Clearing the queue first ensures the first intent polled below comes from the update
            // button.
            shadowApp.clearNextStartedActivities();
            settings.findViewById(R.id.update_btn).performClick();
            // A one-element array lets the lambda keep the intent it polls, because a lambda can
            // only capture effectively final locals.
            Intent[] update = new Intent[1];
            assertTrue(Waits.idleMainUntil(() -> (update[0] = shadowApp.getNextStartedActivity()) != null, 10000));
            assertEquals(UpdateDialogActivity.class.getName(), update[0].getComponent().getClassName());
            assertTrue(update[0].getStringExtra("update_info").contains("\"version\":\"1.2.0\""));
            // The default passed is true, so the assertion holds only if the extra is present and
            // set to false.
            assertFalse(update[0].getBooleanExtra("can_ignore", true));
        } finally {
            app.latestVersion = "1.0.0";
        }

        TestUsers.loggedIn(backend, "13800005101");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("发现新版本 v1.2.0", ((TextView) settings.findViewById(R.id.version_txt)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout_layout).getVisibility());
        // The row with the id mycertification_layout leads to AboutActivity, and about_layout
        // leads to FeedBackActivity.
        settings.findViewById(R.id.mycertification_layout).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.about_layout).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
