/*
 * Tests the ID details step against the backend's card records. Another account first saves one
 * card number, then the user saves their own, so launch opens on the details step filled from it.
 * Malformed numbers each draw a toast. A number held by the other account, and one the backend
 * refuses, each draw a TipDialog. A valid number passes every check and stops only at the refused
 * licence.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CreditApi;
import server.Users;

/** Step 1: the ID details, checked by checkIdcardValidity, then the face check's licence gate. */
public class IdcardInfoFragmentTest extends BackendTest {
    @After
    public void closeFlow() {
        QuickAuthFlow.close();
    }

    @Test
    public void checksTheNumberThenStopsAtTheLicenceGate() throws Exception {
        CreditApi credit = backend.area(CreditApi.class);
        // This other account holds the card number used below for the already-taken case.
        credit.saveCard(TestUsers.loggedIn(backend, "13800000202"), QuickAuthFlow.card("李四", "440304198506152010"));
        Users.User user = TestUsers.loggedIn(backend, "13800000201");
        credit.saveCard(user, QuickAuthFlow.card("张三", "110105199003071239"));
        QuickAuthActivity activity = QuickAuthFlow.launch(user, true).get();
        EditText name = await(activity, R.id.idcard_name);
        EditText number = activity.findViewById(R.id.idcard_id_number);
        assertEquals("张三", name.getText().toString());
        assertEquals("110105199003071239", number.getText().toString());

        // The first is one digit short; the last differs from the user's valid number only in its
        // final digit.
        for (String malformed : new String[] {"11010519900307123", "110105199002301234", "110105199003071238"}) {
            // Resetting the toast keeps the previous number's message from satisfying this wait.
            ShadowToast.reset();
            number.setText(malformed);
            activity.findViewById(R.id.idcard_next).performClick();
            assertTrue(malformed, Waits.idleMainUntil(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
        }
        assertEquals("该身份证已被其他账号认证", next(activity, number, "440304198506152010"));
        assertEquals("您的身份信息不符合要求", next(activity, number, "110101198001010053"));

        ShadowToast.reset();
        name.setText("张三丰");
        number.setText("110105199003071239");
        activity.findViewById(R.id.idcard_next).performClick();
        assertTrue(Waits.idleMainUntil(() -> "SDK联网授权失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // With the licence refused, no face screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Sends the number and returns the text of the dialog that refuses it. */
    private static String next(QuickAuthActivity activity, EditText number, String cardId) throws InterruptedException {
        // Keeping the dialog shown before lets the wait accept only a newly shown TipDialog;
        // dismissing it afterwards leaves the screen clear for the next call.
        Dialog before = ShadowDialog.getLatestDialog();
        number.setText(cardId);
        activity.findViewById(R.id.idcard_next).performClick();
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof TipDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        dialog.dismiss();
        return text;
    }
}
