/*
 * Tests the emergency contact step end to end against the test backend. The user's card is saved
 * and the face status is set to committed before launch, so the flow opens straight on the contact
 * step. Relations are chosen through RelationDialog. Next is then tapped with a series of second
 * mobiles, each refused with its own toast, until a valid one reaches the operator page and the
 * backend's stored contacts are checked.
 */
package com.mivano.bajieloan.business.quickauth.contact;

import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.await;
import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.awaitWebStep;
import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.stepImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CreditApi;
import server.Users;

/** Step 2: two emergency contacts, each with a relation chosen in RelationDialog, then step 3. */
public class EmergencyContactFragmentTest extends BackendTest {
    @After
    public void closeFlow() {
        QuickAuthFlow.close();
    }

    @Test
    public void twoContactsAreSentAndStep3Follows() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000301");
        backend.area(CreditApi.class).saveCard(user, QuickAuthFlow.card("张三", "110105199003071239"));
        // With the card saved and the face check marked committed, launch goes to the contact
        // step, which await on et_firstname then waits for.
        user.credit.basicAuth.faceAuthStatus = QuickCreditData.STATE_COMMIT;
        QuickAuthActivity activity = QuickAuthFlow.launch(user, true).get();
        await(activity, R.id.et_firstname);

        // The first row's dialog hides the friend option and the second row's shows it; choose
        // returns the dismissed dialog, so its views can still be read.
        assertEquals(View.GONE, choose(activity, R.id.relation1, R.id.parents_text).findViewById(R.id.friend_text).getVisibility());
        assertEquals(View.VISIBLE, choose(activity, R.id.relation2, R.id.friend_text).findViewById(R.id.friend_text).getVisibility());
        assertEquals("父母", ((TextView) activity.findViewById(R.id.first_relation)).getText().toString());
        assertEquals("朋友", ((TextView) activity.findViewById(R.id.sec_relation)).getText().toString());
        activity.findViewById(R.id.relation1).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening the first row shows the option picked before in switch_button_on_color; cancel
        // then closes the dialog.
        assertEquals(activity.getResources().getColor(R.color.switch_button_on_color), ((TextView) again.findViewById(R.id.parents_text)).getCurrentTextColor());
        again.findViewById(R.id.cancel_text).performClick();
        assertTrue(!again.isShowing());
        ((EditText) activity.findViewById(R.id.et_firstname)).setText("张大山");
        ((EditText) activity.findViewById(R.id.et_secname)).setText("王小明");
        ((EditText) activity.findViewById(R.id.et_firstmobile)).setText("13911112222");
        // Each call changes only the second mobile, with the first fixed above. The spaced form of
        // the first number is still refused as the same number, so spaces do not count in the
        // comparison. The 10-digit number fails the format check.
        assertEquals("请填写联系人手机号", next(activity, ""));
        assertEquals("两位联系人的手机号不能相同", next(activity, "139 1111 2222"));
        assertEquals("联系人手机号不能是本人手机号", next(activity, "13800000301"));
        assertEquals("联系人手机号格式不正确", next(activity, "1373333444"));

        ((EditText) activity.findViewById(R.id.et_secmobile)).setText("13733334444");
        activity.findViewById(R.id.tv_next).performClick();
        awaitWebStep(activity);
        assertEquals(R.drawable.img_quick_step_3, stepImage(activity));
        // user.credit is the backend's record, not the copy the activity received, so these checks
        // read what the backend stored.
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.basicAuth.contactStatus);
        assertEquals("朋友", backend.area(CreditApi.class).contacts.get(user.mobile).get("relation2"));
        assertEquals("13733334444", backend.area(CreditApi.class).contacts.get(user.mobile).get("mobile2"));
    }

    /** Opens the relation row's dialog, picks the option and returns the dialog. */
    private static Dialog choose(QuickAuthActivity activity, int row, int option) throws InterruptedException {
        activity.findViewById(row).performClick();
        // Gives the click time to show the dialog before the latest one is read.
        Waits.run(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RelationDialog && dialog.isShowing());
        dialog.findViewById(option).performClick();
        assertTrue(!dialog.isShowing());
        return dialog;
    }

    private static String next(QuickAuthActivity activity, String secondMobile) throws InterruptedException {
        // Clears the last toast so the wait below sees only the toast from this click; if none
        // comes, null is returned and the caller's assertEquals fails.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_secmobile)).setText(secondMobile);
        activity.findViewById(R.id.tv_next).performClick();
        Waits.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }
}
