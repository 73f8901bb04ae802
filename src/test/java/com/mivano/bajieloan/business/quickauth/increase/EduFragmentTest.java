/*
 * Opens the education tab (tab 2) for a logged-in user and picks a course type from the bottom
 * dialog. It checks that the choice lands in EduFragment's selectedEduType while the submit button
 * stays disabled.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Education tab: the course type is picked from the bottom dialog; submitting stays off, as far as the code goes. */
public class EduFragmentTest extends BackendTest {
    @Test
    public void courseTypeIsPickedFromTheBottomDialog() throws Exception {
        IncCreditActivity activity = IncreaseFlow.open(TestUsers.loggedIn(backend, "13800001105"), 2);
        assertTrue(IncreaseFlow.shown(activity, R.id.ll_enter_info));
        activity.findViewById(R.id.rl_edu_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = dialog.findViewById(R.id.ll_content);
        assertEquals(6, rows.getChildCount());
        // Rows are matched by their text; the row reading 选项3 maps to typeCode 3.
        IncreaseFlow.find(rows, TextView.class, "选项3").performClick();

        // The fragment is fetched from the activity's container so the choice can be read
        // directly.
        EduFragment edu = (EduFragment) activity.getFragmentManager().findFragmentById(R.id.fl_fastcredit_container);
        assertEquals(3, edu.selectedEduType.typeCode);
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
    }
}
