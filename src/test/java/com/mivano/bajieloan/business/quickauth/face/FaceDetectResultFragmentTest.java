/*
 * Tests FaceDetectResultFragment outside the detector. The fragment is put into the steps
 * fragment's container on a launched flow, IdcardInfo's score, chance and failure fields are set,
 * and FaceDetectResultEvents are posted on the default EventBus. A failing score first shows a
 * retry and is counted by the backend; a passing score then moves the flow to the contact step.
 */
package com.mivano.bajieloan.business.quickauth.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;
import com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.idcard.ScanFrames;

import org.junit.Test;

import de.greenrobot.event.EventBus;
import server.CreditApi;
import server.Users;

/** The face result step as its code expects it: a step of the quick check that gets FaceDetectResultEvents. */
public class FaceDetectResultFragmentTest extends BackendTest {
    private static String text(QuickAuthActivity step, int id) {
        return ((TextView) step.findViewById(id)).getText().toString();
    }

    @Test
    public void aLowScoreUsesAChanceAndRetriesAPassGoesToStep2() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001006");
        CreditApi credit = backend.area(CreditApi.class);
        credit.saveCard(user, QuickAuthFlow.card(ScanFrames.NAME, ScanFrames.CARD_ID));
        // The backend starts from one failed try for this user.
        credit.faceTries.put(user.mobile, 1);
        QuickAuthActivity step = QuickAuthFlow.launch(user, false).get();
        QuickAuthFlow.await(step, R.id.idcard_next);
        QuickAuthStepsFragment steps = (QuickAuthStepsFragment) step.getFragmentManager().findFragmentById(R.id.common_layout);
        // commitNow attaches the fragment at once, so it is in place when the event below is
        // posted.
        steps.getChildFragmentManager().beginTransaction().replace(R.id.step_container, new FaceDetectResultFragment()).commitNow();
        IdcardInfo info = IdcardInfo.getInstance();
        info.score = 45.6f;
        info.chanceLeft = 3;
        info.isDetectionFail = true;

        EventBus.getDefault().post(new FaceDetectResultEvent(R.string.face_detect_ok));
        assertEquals("得分", text(step, R.id.face_detect_title));
        // A score of 45.6 shows as 45, and a chanceLeft of 3 shows as 2 left, one being taken by
        // this failure.
        assertEquals("45", text(step, R.id.face_detect_score));
        assertEquals("您还有2次机会", text(step, R.id.face_detect_chance_left));
        assertEquals("重新检测", text(step, R.id.face_detect_next_step));
        // the backend counts the failed check and answers what is left of its own count
        assertTrue(Waits.idleMainUntil(() -> IdcardInfo.getInstance().chanceLeft == 1, 10000));
        // faceTries goes from 1 to 2, while chanceLeft is answered as 1, the backend's figure
        // replacing the 3 set above.
        assertEquals(2, (int) credit.faceTries.get(user.mobile));
        step.findViewById(R.id.face_detect_next_step).performClick();
        assertEquals(FaceDetectActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle(); // the button takes clicks again
        info.score = 82;
        info.isDetectionFail = false;
        EventBus.getDefault().post(new FaceDetectResultEvent(R.string.face_detect_ok));
        assertEquals("恭喜您", text(step, R.id.face_detect_result));
        assertEquals("下一步", text(step, R.id.face_detect_next_step));
        step.findViewById(R.id.face_detect_next_step).performClick();
        QuickAuthFlow.await(step, R.id.et_firstname);
        // A pass adds no try: the count stays at 2.
        assertEquals(2, (int) credit.faceTries.get(user.mobile));
    }
}
