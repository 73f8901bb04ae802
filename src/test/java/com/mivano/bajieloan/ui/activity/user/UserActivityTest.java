/*
 * Tests the login screen as it opens from the home account tab: registration with its SMS
 * countdown and password step, the agreement page, login with recovery and first-login activation,
 * the 16-character password limit and recovery by SMS. Before each test the account is logged out
 * and the login intent is caught from a tap on the tab. The home activity is kept, so the tests
 * can check that the account tab ends up selected. The screen swaps views inside one activity,
 * which is why back and the title-bar left item pop views instead of finishing it.
 */
package com.mivano.bajieloan.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.startup.ActivateDialogActivity;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.view.widget.TabViewItem;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UserApi;

/** Registration, the agreement, login and password recovery, from the account tab that opens login. */
public class UserActivityTest extends BackendTest {
    /**
     * Kept alive across the test so the account tab's checked state can be read after login or
     * registration.
     */
    private HomeActivity home;
    /**
     * The screen under test. One test replaces it with a fresh instance to log in a second time.
     */
    private UserActivity user;

    @Before
    public void openLoginFromTheAccountTab() throws Exception {
        // Being logged out makes the account tab open login instead of the account page.
        AccountManager.getInstance().logout();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clearing earlier starts means the next started activity is the one the tab tap caused.
        app.clearNextStartedActivities();
        View account = home.findViewById(R.id.rb_account);
        long now = SystemClock.uptimeMillis();
        // Taps the tab with a down and up touch pair at (5,5), 50 ms apart, the way a finger tap
        // arrives.
        account.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        account.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The login start is read from the application queue because home started it.
        Intent intent = app.getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) user.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) user.findViewById(id)).getText().toString();
    }

    /** Clicks a view and waits for the toast it leads to. */
    private String clickForToast(int id) throws InterruptedException {
        ShadowToast.reset();
        assertTrue(user.findViewById(id).isEnabled());
        user.findViewById(id).performClick();
        assertTrue(Waits.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registersWithAnSmsCodeAndLandsOnTheAccountTab() throws Exception {
        // A number already registered, so asking it for a code must be refused.
        backend.users.add("13800000001", "abc12345");
        user.findViewById(R.id.tv_go_register).performClick();
        assertEquals("手机快速注册", ((TextView) user.findViewById(R.id.header).findViewById(R.id.titlebar_txt_title)).getText().toString());
        type(R.id.phone_edit, "13800000001");
        assertEquals("该手机号已注册，请直接登录", clickForToast(R.id.get_verify_text));
        // After a refusal the button keeps its label, so no countdown was started.
        assertEquals("获取验证码", text(R.id.get_verify_text));

        type(R.id.phone_edit, "13800000002");
        assertEquals("短信发送成功", clickForToast(R.id.get_verify_text));
        assertEquals("重新获取(60)", text(R.id.get_verify_text));
        // After 50 of the 60 seconds the countdown still runs; 11 more seconds, 61 in all, bring
        // the label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(text(R.id.get_verify_text).startsWith("重新获取("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("获取验证码", text(R.id.get_verify_text));
        String code = backend.users.smsCode("13800000002", "register");
        // Picks a code that is certain to differ from the real one.
        type(R.id.verify_code_edit, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", clickForToast(R.id.reg_button));
        type(R.id.verify_code_edit, code);
        user.findViewById(R.id.reg_button).performClick();
        // A correct code swaps in the password view, which is the first view with a confirm field.
        assertTrue(Waits.idleMainUntil(() -> user.findViewById(R.id.et_confirm_password) != null, 10000));

        type(R.id.et_password, "abc12345");
        type(R.id.et_confirm_password, "abc12346");
        assertEquals("两次输入的密码不一致", clickForToast(R.id.confirm_btn));
        type(R.id.et_confirm_password, "abc12345");
        assertEquals("注册成功", clickForToast(R.id.confirm_btn));
        // Successful registration finishes the screen and leaves the new user logged in on the
        // home account tab.
        assertTrue(user.isFinishing());
        assertEquals("13800000002", AccountManager.getInstance().getUser().mobile);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertTrue(backend.users.passwordMatches(backend.users.find("13800000002"), "abc12345"));
        assertTrue(((TabViewItem) home.findViewById(R.id.rb_account)).isChecked());
    }

    @Test
    public void backFromSettingThePasswordReturnsToRegistrationAfterACollection() throws Exception {
        user.findViewById(R.id.tv_go_register).performClick();
        type(R.id.phone_edit, "13800000003");
        assertEquals("短信发送成功", clickForToast(R.id.get_verify_text));
        // Running past the 60-second countdown leaves no timer pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(R.id.verify_code_edit, backend.users.smsCode("13800000003", "register"));
        user.findViewById(R.id.reg_button).performClick();
        assertTrue(Waits.idleMainUntil(() -> user.findViewById(R.id.et_confirm_password) != null, 10000));
        // Calls gc up to 50 times until a weak reference to an unreachable object clears. This
        // proves a collection has run, and the back stack of views must survive it.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        user.onBackPressed();
        // Back from the password view returns to registration and does not close the screen.
        assertNotNull(user.findViewById(R.id.reg_button));
        assertFalse(user.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheAgreementFromTheBackend() throws Exception {
        user.findViewById(R.id.tv_go_register).performClick();
        user.findViewById(R.id.user_term).performClick();
        // The agreement is fetched from the backend, so the page opens only once that reply
        // arrives.
        assertTrue(Waits.idleMainUntil(() -> shadowOf(user).peekNextStartedActivity() != null, 10000));
        Intent intent = shadowOf(user).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户注册协议", intent.getStringExtra("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Reads the HTML the WebView was given through its shadow.
        String html = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(html, html.contains("<h3>用户注册协议</h3>"));
    }

    @Test
    public void logsInOffersRecoveryOnAWrongPasswordAndActivatesOnTheFirstLogin() throws Exception {
        backend.users.add("13800000011", "abc12345");
        type(R.id.tv_user, "13800000011");
        type(R.id.et_password, "abc99999");
        user.findViewById(R.id.tv_login).performClick();
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录密码错误，忘记密码可以找回", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The dialog's OK button switches to the recovery view; back then returns to login with
        // the typed number kept.
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("找回密码", ((TextView) user.findViewById(R.id.header).findViewById(R.id.titlebar_txt_title)).getText().toString());
        user.onBackPressed();

        type(R.id.et_password, "abc12345");
        assertEquals("登录成功", clickForToast(R.id.tv_login));
        assertTrue(user.isFinishing());
        assertEquals("13800000011", AccountManager.getInstance().getUser().mobile);
        assertTrue(((TabViewItem) home.findViewById(R.id.rb_account)).isChecked());
        Intent intent = shadowOf(user).getNextStartedActivity();
        assertEquals(ActivateDialogActivity.class.getName(), intent.getComponent().getClassName());
        // Waits until the backend's blackbox record for this number equals `FMAgent.a()`, which
        // login sends after finishing.
        assertTrue(Waits.idleMainUntil(() -> FMAgent.a().equals(backend.area(UserApi.class).blackbox("13800000011")), 10000));

        ActivateDialogActivity activate = Robolectric.buildActivity(ActivateDialogActivity.class, intent).setup().get();
        // Activating opens QuickAuthActivity and closes the dialog activity.
        activate.findViewById(R.id.activate_btn).performClick();
        assertEquals(QuickAuthActivity.class.getName(), shadowOf(activate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activate.isFinishing());
        activate = Robolectric.buildActivity(ActivateDialogActivity.class, intent).setup().get();
        // Closing through the image only finishes the dialog activity and opens nothing.
        activate.findViewById(R.id.activate_close_image).performClick();
        assertTrue(activate.isFinishing());
        assertNull(shadowOf(activate).getNextStartedActivity());

        // A second login for the same user does not show activation again.
        user = Robolectric.buildActivity(UserActivity.class).setup().get();
        type(R.id.tv_user, "13800000011");
        type(R.id.et_password, "abc12345");
        assertEquals("登录成功", clickForToast(R.id.tv_login));
        assertNull(shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void theNewPasswordKeepsItsFirstSixteenCharactersAndBackLeavesTheScreen() {
        // As the recovery's code check opens it.
        user.pushView(user.createSetLoginPwdView("13800000031", "123456", null, 1));
        // The password view is now on top, so its field is the one found.
        EditText password = user.findViewById(R.id.et_password);
        password.setText("abcdefghijklmnop");
        // Sixteen characters fill the field, so the appended 17th is dropped.
        password.append("q");
        assertEquals("abcdefghijklmnop", password.getText().toString());
        // The title-bar left item pops the view, leaving the login form showing.
        user.findViewById(R.id.titleBar).findViewById(R.id.titlebar_txt_left).performClick();
        assertNull(user.findViewById(R.id.et_confirm_password));
        assertTrue(user.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void recoversThePasswordWithAnSmsCode() throws Exception {
        backend.users.add("13800000021", "old12345");
        user.findViewById(R.id.tv_forget_pwd).performClick();
        type(R.id.phone_edit, "13800000029");
        // Recovery refuses a number that is not registered, mirroring registration's refusal of a
        // registered one.
        assertEquals("该手机号尚未注册", clickForToast(R.id.get_verify_text));
        type(R.id.phone_edit, "13800000021");
        assertEquals("短信发送成功", clickForToast(R.id.get_verify_text));
        // Recovery codes are issued under retrieve, apart from the register codes.
        type(R.id.verify_code_edit, backend.users.smsCode("13800000021", "retrieve"));
        user.findViewById(R.id.reg_button).performClick();
        assertTrue(Waits.idleMainUntil(() -> user.findViewById(R.id.et_confirm_password) != null, 10000));
        // In recovery the confirm button reads 完成 instead of the registration label.
        assertEquals("完成", text(R.id.confirm_btn));
        type(R.id.et_password, "new12345");
        type(R.id.et_confirm_password, "new12345");
        assertEquals("修改成功", clickForToast(R.id.confirm_btn));

        type(R.id.tv_user, "13800000021");
        type(R.id.et_password, "old12345");
        user.findViewById(R.id.tv_login).performClick();
        // The old password is refused after the change, and the tip is dismissed so the next login
        // can run.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog, 10000));
        ShadowDialog.getLatestDialog().dismiss();
        type(R.id.et_password, "new12345");
        assertEquals("登录成功", clickForToast(R.id.tv_login));
        assertEquals("13800000021", AccountManager.getInstance().getUser().mobile);
    }
}
