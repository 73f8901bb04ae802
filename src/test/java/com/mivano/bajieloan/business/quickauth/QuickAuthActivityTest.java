/*
 * Robolectric tests of the quick check host. QuickAuthFlow launches it for a user, and the first
 * test advances that user's stored state between launches, checking which step opens (id scan, id
 * form, contacts, web step) and which step image shows. How the host is left depends on the launch
 * flag: launched with false, back only finishes it; launched with true, the title's left button
 * also starts the credit home. The second test checks that the guide's begin button leads to the
 * id scan step.
 */
package com.mivano.bajieloan.business.quickauth;

import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.await;
import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.awaitWebStep;
import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.launch;
import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.stepImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import server.CreditApi;
import server.Users;

/** The quick check's host: it opens on the first step not passed, and back leaves as launched. */
public class QuickAuthActivityTest extends BackendTest {
    @After
    public void closeFlow() {
        // Runs after every test, so that no flow opened by one test is left for the next.
        QuickAuthFlow.close();
    }

    @Test
    public void opensOnTheFirstStepNotPassedAndBackLeavesAsLaunched() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000101");
        ActivityController<QuickAuthActivity> flow = launch(user, true);
        await(flow.get(), R.id.idcard_scan_begin);
        // A new user starts at the id scan, shown as step 1.
        assertEquals(R.drawable.img_quick_step_1, stepImage(flow.get()));

        backend.area(CreditApi.class).saveCard(user, QuickAuthFlow.card("张三", "110105199003071239"));
        flow = launch(user, true);
        // With a saved card, the id form opens already filled from the backend, and the step image
        // is still step 1.
        EditText name = await(flow.get(), R.id.idcard_name);
        assertEquals("张三", name.getText().toString());
        assertEquals("110105199003071239", ((EditText) flow.get().findViewById(R.id.idcard_id_number)).getText().toString());
        assertEquals(R.drawable.img_quick_step_1, stepImage(flow.get()));

        user.credit.basicAuth.faceAuthStatus = QuickCreditData.STATE_COMMIT;
        flow = launch(user, false);
        // A committed face check skips the id step, and the host opens on contacts as step 2.
        await(flow.get(), R.id.et_firstname);
        assertEquals(R.drawable.img_quick_step_2, stepImage(flow.get()));
        flow.get().onBackPressed();
        assertTrue(flow.get().isFinishing());
        // Back finishes the host without starting any other screen.
        assertNull(shadowOf(flow.get()).getNextStartedActivity());

        user.credit.basicAuth.contactStatus = QuickCreditData.STATE_COMMIT;
        flow = launch(user, true);
        // With contacts committed, the host opens on the web step as step 3.
        awaitWebStep(flow.get());
        assertEquals(R.drawable.img_quick_step_3, stepImage(flow.get()));
        flow.get().findViewById(R.id.titlebar_txt_left).performClick();
        assertTrue(flow.get().isFinishing());
        // Leaving this time also starts the credit home.
        assertEquals(CreditHomeActivity.class.getName(), shadowOf(flow.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideBeginOpensTheSteps() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000102");
        QuickAuthActivity activity = launch(user, false).get();
        await(activity, R.id.idcard_scan_begin);
        // Swapping in the guide on a host that was already open shows that its begin button leads
        // back to the id scan step.
        activity.setContentFragment(QuickAuthGuideFragment.class);
        await(activity, R.id.quick_auth_begin).performClick();
        // The wait lasts until the guide's button is gone and the scan button exists, up to 10
        // seconds.
        assertTrue(com.mivano.bajieloan.Waits.idleMainUntil(() -> activity.findViewById(R.id.quick_auth_begin) == null
                && activity.findViewById(R.id.idcard_scan_begin) != null, 10000));
    }
}
