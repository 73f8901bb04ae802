/*
 * Drives the phone-operator step through its two screens against the in-process backend: first the
 * service password, then the SMS code. The backend is seeded with a phone account whose password
 * matches the one typed, so the first submit closes its host. The code screen then waits out its
 * resend countdown and requests a code. An empty code and an altered code are both refused before
 * the code the backend stored commits the step on the user's record.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.PromoteApi;
import server.Users;

/** The phone's service password, then the SMS code the operator sends for it (MobileAuthPw/SmsFragment). */
public class MobileAuthPwFragmentTest extends BackendTest {
    /**
     * Finds the field in the hosted fragment and replaces its whole text in one call; this works
     * for any TextView, including the EditText fields used here.
     */
    static void text(FragmentHost host, int id, String text) {
        ((TextView) host.findViewById(id)).setText(text);
    }

    static void awaitToast(String text) throws InterruptedException {
        // The expected text is the failure message, so a wrong or missing toast names the one that
        // was awaited.
        assertTrue(text, Waits.idleMainUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Waits out the 60 s countdown that starts with the screen and taps "get code". */
    static void getCode(FragmentHost host) {
        TextView getCode = host.findViewById(R.id.mobile_auth_get_code);
        assertFalse(getCode.isEnabled());
        assertEquals("重新获取(60)", getCode.getText().toString());
        // Idling 61 s of virtual time goes one second past the 60 the label counts down from, so
        // the countdown has ended and the button is back to its default label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        getCode.performClick();
    }

    @Test
    public void servicePasswordThenSmsCodeCommitsThePhoneStep() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001107");
        // The account is stored with the password 135790, the same value typed below, so the
        // password check passes.
        backend.area(PromoteApi.class).addAccount(user.mobile, PromoteApi.PHONE, user.mobile, "135790", 0);
        FragmentHost pw = FragmentHost.show(MobileAuthPwFragment.class);
        assertEquals(user.mobile, ((TextView) pw.findViewById(R.id.auth_pw_mobile_number)).getText().toString());
        text(pw, R.id.auth_pw, "135790");
        pw.findViewById(R.id.mobile_auth_submit).performClick();
        // This is checked at once without idling the looper, so the host is already finishing when
        // the click returns.
        assertTrue(pw.isFinishing());

        FragmentHost sms = FragmentHost.show(MobileAuthSmsFragment.class);
        getCode(sms);
        // The button turns disabled again once the request starts a new countdown; this marks the
        // code as sent before it is read from the backend.
        assertTrue(Waits.idleMainUntil(() -> !sms.findViewById(R.id.mobile_auth_get_code).isEnabled(), 10000));
        sms.findViewById(R.id.mobile_auth_submit).performClick();
        awaitToast("请输入验证码");
        // Prefixing "x" keeps the real code in the text but can never equal it, so the backend
        // must refuse it.
        text(sms, R.id.mobile_auth_verifycode, "x" + backend.users.smsCode(user.mobile, PromoteApi.PHONE));
        sms.findViewById(R.id.mobile_auth_submit).performClick();
        awaitToast("验证码错误");
        // After a wrong code the screen stays open, so the same field can be corrected and
        // submitted again.
        assertFalse(sms.isFinishing());
        text(sms, R.id.mobile_auth_verifycode, backend.users.smsCode(user.mobile, PromoteApi.PHONE));
        sms.findViewById(R.id.mobile_auth_submit).performClick();
        assertTrue(Waits.idleMainUntil(sms::isFinishing, 10000));
        // The commit shows up in the backend's own record of the user, not only on screen.
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.basicAuth.mobileCreditStatus);
    }
}
