/*
 * Drives FeedBackActivity for a logged-in user. Too short a text is refused with the rule toast.
 * Typing past 200 characters is cut back to 200 with the same toast. A valid text is stored by the
 * backend and the screen finishes. The last stored feedback entry then carries that text and the
 * user's mobile.
 */
package com.mivano.bajieloan.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.MessageApi;

/** Feedback: 5 to 200 characters are stored by the backend and the screen closes. */
public class FeedBackActivityTest extends BackendTest {
    /**
     * The same rule text appears both for too short a text and for typing past the 200-character
     * limit.
     */
    private static final String RULE = "您的反馈是我们前进的动力（请输入5~200字的建议与意见";

    @Test
    public void storesFeedbackOfFiveToTwoHundredCharacters() throws Exception {
        // The screen reads the device id, as the user allowed when asked for the phone permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestUsers.loggedIn(backend, "13800005102");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText edit = feedback.findViewById(R.id.et_feedback);

        // "太慢了" is three characters, below the minimum of five.
        edit.setText("太慢了");
        feedback.findViewById(R.id.btn_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RULE, ShadowToast.getTextOfLatestToast());

        // Typing a 201st character: it is cut again.
        edit.setText(new String(new char[200]).replace('\0', '好'));
        // Placing the caret at the end makes the insert below append the 201st character.
        edit.setSelection(200);
        // Resetting the toasts ensures the assertion below sees a toast raised by this insert, not
        // the earlier one.
        ShadowToast.reset();
        edit.getText().insert(edit.getSelectionStart(), "!");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, edit.length());
        assertEquals(RULE, ShadowToast.getTextOfLatestToast());

        // This text is 12 characters, inside the 5 to 200 range.
        edit.setText("还款提醒能再早一天就好了");
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertTrue(Waits.idleMainUntil(feedback::isFinishing, 10000));
        List<MessageApi.Feedback> stored = backend.area(MessageApi.class).feedback;
        // The last entry in the list is the one from this submit.
        MessageApi.Feedback last = stored.get(stored.size() - 1);
        assertEquals("还款提醒能再早一天就好了", last.content);
        assertEquals("13800005102", last.mobile);
        assertFalse(edit.getText().toString().contains("!"));
    }
}
