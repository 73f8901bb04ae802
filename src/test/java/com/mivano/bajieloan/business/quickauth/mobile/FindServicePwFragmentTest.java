/*
 * Covers both ways back to a phone account's service password, with each fragment shown alone in
 * FragmentHost. In the first, a new password is entered and the contacts step appears. The SMS
 * reset code and three recent contacts must then match the account before the backend's password
 * changes. In the second, the code alone makes the backend send a new password, which the test
 * reads back from the recorded SMS. A middle test recreates the host and pops the back stack,
 * showing that the typed password and the contacts step survive.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import static com.mivano.bajieloan.business.quickauth.mobile.MobileAuthPwFragmentTest.awaitToast;
import static com.mivano.bajieloan.business.quickauth.mobile.MobileAuthPwFragmentTest.getCode;
import static com.mivano.bajieloan.business.quickauth.mobile.MobileAuthPwFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.PromoteApi;
import server.Users;

/** Getting the service password back: a new one with the SMS code and recent contacts, or one the operator sends. */
public class FindServicePwFragmentTest extends BackendTest {
    private static PromoteApi promote() {
        return backend.area(PromoteApi.class);
    }

    @Test
    public void newPasswordIsSetWithCodeAndContacts() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001108");
        // The phone account's recent contacts are the three numbers the reset must match.
        promote().addAccount(user.mobile, PromoteApi.PHONE, user.mobile, "111111", 0, "13900000001", "13900000002", "13900000003");
        // This is a static flag read by the fragment, so it is set before the fragment is created.
        FindServicePwFragment.showContacts = true;
        FragmentHost host = FragmentHost.show(FindServicePwFragment.class);
        text(host, R.id.auth_pw, "246810");
        // The first submit moves on to the contacts step, and the password stays in its field.
        host.findViewById(R.id.mobile_auth_sms_submit).performClick();
        assertTrue(Waits.idleMainUntil(() -> host.findViewById(R.id.contacts_container) != null, 10000));
        assertTrue(host.findViewById(R.id.contacts_container).isShown());
        assertEquals("246810", ((TextView) host.findViewById(R.id.auth_pw)).getText().toString());

        getCode(host);
        // The backend records the reset code once the request lands, so the test polls before
        // reading it.
        assertTrue(Waits.idleMainUntil(() -> backend.users.smsCode(user.mobile, PromoteApi.RESET_CODE) != null, 10000));
        text(host, R.id.mobile_auth_verifycode, backend.users.smsCode(user.mobile, PromoteApi.RESET_CODE));
        text(host, R.id.service_pw_contact_1, "13900000001");
        text(host, R.id.service_pw_contact_2, "13900000002");
        // One contact that is not in the account's list is enough for the whole reset to be
        // refused.
        text(host, R.id.service_pw_contact_3, "13900000009");
        host.findViewById(R.id.mobile_auth_sms_submit).performClick();
        awaitToast("联系人号码不正确");
        text(host, R.id.service_pw_contact_3, "13900000003");
        host.findViewById(R.id.mobile_auth_sms_submit).performClick();
        awaitToast("服务密码重置成功");
        // The password typed at the first step is the one stored.
        assertEquals("246810", promote().servicePassword(user.mobile));
    }

    @Test
    public void rotationAndAStepBackKeepThePasswordAndContacts() throws Exception {
        TestUsers.loggedIn(backend, "13800001110");
        FindServicePwFragment.showContacts = true;
        // The controller is kept so the activity can be recreated, as on rotation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class).putExtra("fragment", FindServicePwFragment.class);
        ActivityController<FragmentHost> controller = Robolectric.buildActivity(FragmentHost.class, intent).setup();
        text(controller.get(), R.id.auth_pw, "246810");
        controller.get().findViewById(R.id.mobile_auth_sms_submit).performClick();
        assertTrue(Waits.idleMainUntil(() -> controller.get().findViewById(R.id.contacts_container) != null, 10000));

        // recreate saves state and restores it into a new instance, so host is a different object
        // from the one typed into.
        FragmentHost host = controller.recreate().get();
        assertTrue(Waits.idleMainUntil(() -> host.findViewById(R.id.contacts_container) != null, 10000));
        assertTrue(host.findViewById(R.id.contacts_container).isShown());
        assertEquals("246810", ((TextView) host.findViewById(R.id.auth_pw)).getText().toString());

        // back, as the system takes it on a fragment back stack (the host's onBackPressed only finishes here)
        host.getFragmentManager().popBackStackImmediate();
        // Popping leaves the contacts step; submitting again with the kept password brings it
        // back.
        assertTrue(Waits.idleMainUntil(() -> host.findViewById(R.id.contacts_container) == null, 10000));
        host.findViewById(R.id.mobile_auth_sms_submit).performClick();
        assertTrue(Waits.idleMainUntil(() -> host.findViewById(R.id.contacts_container) != null, 10000));
        assertTrue(host.findViewById(R.id.contacts_container).isShown());
    }

    @Test
    public void operatorSendsANewPasswordForTheCode() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001109");
        promote().addAccount(user.mobile, PromoteApi.PHONE, user.mobile, "111111", 0);
        FragmentHost host = FragmentHost.show(FindServicePwSmsFragment.class);
        getCode(host);
        assertTrue(Waits.idleMainUntil(() -> backend.users.smsCode(user.mobile, PromoteApi.RESET_CODE) != null, 10000));
        text(host, R.id.mobile_auth_verifycode, backend.users.smsCode(user.mobile, PromoteApi.RESET_CODE));
        host.findViewById(R.id.mobile_auth_submit).performClick();
        awaitToast("新服务密码已通过短信发送至您的手机");
        // The new password is the text of the SMS the backend recorded under NEW_PASSWORD.
        assertEquals(backend.users.smsCode(user.mobile, PromoteApi.NEW_PASSWORD), promote().servicePassword(user.mobile));
    }
}
