/*
 * Drives the home screen's account tab against the test backend through Robolectric. Each test
 * prepares the backend user first, then openAccountTab starts HomeActivity and switches tabs,
 * storing the controller and activity in fields that the touch, text and clickRow helpers read, so
 * those helpers only work after it has run. Row clicks are checked through the next
 * started-activity intent, and reloads are made with pause and resume. kickedOnReload follows a
 * forced logout from its dialog, through the restart of the home screen, to the login screen.
 */
package com.mivano.bajieloan.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.bill.BillDetailActivity;
import com.mivano.bajieloan.business.bill.TradeListActivity;
import com.mivano.bajieloan.business.coupon.MineCouponsActivity;
import com.mivano.bajieloan.business.message.PushMessageListActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.setting.SettingActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.view.widget.ArcProgressBar;
import com.mivano.bajieloan.ui.view.widget.TabViewItem;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;
import server.Credit;
import server.MessageApi;
import server.Users;

/** The account tab of a logged-in user, logging out from the settings, and the forced logout. */
public class AccountFragmentTest extends BackendTest {
    /**
     * Set by openAccountTab and reused for pause/resume reloads and for newIntent; it is null
     * until that helper runs.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * The running home screen that every view lookup goes through; the helpers throw a null
     * pointer exception if no tab has been opened yet.
     */
    private HomeActivity home;

    /** Logs the user in, starts the app and opens the account tab, waiting for its overview. */
    private Users.User openAccountTab(String mobile) throws Exception {
        // The login is made before the activity is built, so the app starts with the session
        // already in place.
        Users.User user = TestUsers.loggedIn(backend, mobile);
        // setup() runs create, start and resume, so the fragments and tab views exist before the
        // tab is touched.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        touch(R.id.rb_account);
        // The tab switch is not immediate, so this waits up to 2 seconds for the account tab to
        // report itself checked.
        assertTrue(Waits.idleMainUntil(() -> ((TabViewItem) home.findViewById(R.id.rb_account)).isChecked(), 2000));
        TextView hello = home.findViewById(R.id.tv_helloId);
        // The greeting is filled from the backend answer, so non-empty text marks the overview as
        // loaded; the view is looked up once and the null check covers a missing view.
        assertTrue(Waits.idleMainUntil(() -> hello != null && hello.getText().length() > 0, 10000));
        // Lets work queued after the greeting run before the caller starts asserting.
        Waits.run(300);
        return user;
    }

    /**
     * Sends a down and then an up event at (5, 5) of the view, 50 ms apart, so the tab is driven
     * through its touch handling rather than through performClick; it needs home to be set.
     */
    private void touch(int id) {
        View view = home.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Reads a view's text by id; a ClassCastException here means the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and takes the next started intent off the activity's queue, so each call
     * consumes one start; it returns null if nothing was started, and the callers' getComponent
     * then fails.
     */
    private Intent clickRow(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTheOverviewOfAnAcceptedUserAndItsRowsOpenTheirScreens() throws Exception {
        // The user's state is changed on the backend before the tab first loads it.
        Users.User user = TestUsers.loggedIn(backend, "13800000031");
        Credit.accept(user);
        // Amounts are in cents: 50000 owed is 500.00, and a repay amount of 52345 is expected
        // below as 523.45.
        user.owedPrincipal = 50000;
        user.repayAmount = 52345;
        Credit.updateAvailable(user);
        openAccountTab("13800000031");
        assertEquals("Hi,13800000031", text(R.id.tv_helloId));
        assertEquals(View.VISIBLE, home.findViewById(R.id.available_credit_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.not_authed_layout).getVisibility());
        // With a 2000.00 total and 500.00 owed, the expected available amount is 1500.00, and the
        // arc progress holds the same value as a whole number.
        assertEquals("1500.00", text(R.id.available_credit_text));
        assertEquals("2000.00", text(R.id.available_credit_all_text));
        assertEquals(1500, ((ArcProgressBar) home.findViewById(R.id.quota_progress)).getProgressValue());
        View repay = home.findViewById(R.id.want_refund_layout);
        assertEquals("还有￥523.45待还", ((TextView) repay.findViewById(R.id.setting_item_right_text)).getText().toString());
        TextView dot = home.findViewById(R.id.my_message_layout).findViewById(R.id.setting_item_right_text);
        // A left compound drawable on the messages row is the unread marker; the reload at the end
        // expects it to be removed.
        assertNotNull(dot.getCompoundDrawables()[0]);
        assertEquals("去提额", text(R.id.btn_auth));

        // Each clickRow consumes one started intent, so every row is checked against the start its
        // own click caused.
        assertEquals(TradeListActivity.class.getName(), clickRow(R.id.my_jies_layout).getComponent().getClassName());
        Intent bill = clickRow(R.id.want_refund_layout);
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // BILL_TYPE must be 0 for the repay row; the default of -1 would show the extra was
        // missing.
        assertEquals(0, bill.getIntExtra("BILL_TYPE", -1));
        assertEquals(MineCouponsActivity.class.getName(), clickRow(R.id.my_coupon_layout).getComponent().getClassName());
        assertEquals(PushMessageListActivity.class.getName(), clickRow(R.id.my_message_layout).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), clickRow(R.id.setting_layout).getComponent().getClassName());

        // Marks every backend message of the user as read, so the next reload finds nothing
        // unread.
        for (MessageApi.Message message : backend.area(MessageApi.class).messagesOf(user)) {
            message.isRead = true;
        }
        // Pausing and resuming makes the tab load again; the dot is then expected to disappear
        // within 10 seconds.
        controller.pause().resume();
        assertTrue(Waits.idleMainUntil(() -> dot.getCompoundDrawables()[0] == null, 10000));
    }

    @Test
    public void aUserBeforeTheQuickCheckSeesTheAuthButtonInsteadOfAmounts() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000032");
        // STATE_COMMIT on the card-id status keeps the user before the quick check's result, so no
        // amounts are shown.
        user.credit.basicAuth.cardIdStatus = QuickCreditData.STATE_COMMIT;
        openAccountTab("13800000032");
        assertEquals(View.VISIBLE, home.findViewById(R.id.not_authed_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.available_credit_layout).getVisibility());
        assertEquals("继续认证", text(R.id.btn_auth));
        assertEquals(QuickAuthActivity.class.getName(), clickRow(R.id.btn_auth).getComponent().getClassName());
    }

    @Test
    public void loggingOutInTheSettingsReturnsToTheHomeTab() throws Exception {
        openAccountTab("13800000033");
        // The settings screen is built from the intent the settings row started, so it opens with
        // the same extras the app would pass.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, clickRow(R.id.setting_layout)).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout_layout).getVisibility());
        settings.findViewById(R.id.logout_layout).performClick();
        // The logout finishes the settings screen and clears the account manager's session before
        // any looper time passes.
        assertTrue(settings.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // A short run of the main loop lets the home screen react to the logout before its tab
        // state is checked.
        Waits.run(100);
        assertTrue(((TabViewItem) home.findViewById(R.id.rb_home)).isChecked());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // This clears the application-level queue rather than the activity's, so the next read
        // sees only what the tab touch starts.
        app.clearNextStartedActivities();
        // Touching the account tab while logged out is expected to open the login screen and leave
        // the tab unchecked.
        touch(R.id.rb_account);
        assertEquals(UserActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertFalse(((TabViewItem) home.findViewById(R.id.rb_account)).isChecked());
    }

    @Test
    public void aStaleTokenLogsOutWithTheKickDialogWhichLeadsToLogin() throws Exception {
        Users.User user = openAccountTab("13800000034");
        // Expiring the session on the backend makes the next reload end in the long-inactivity
        // message.
        backend.users.expire("13800000034");
        assertEquals("您的账号长时间未操作，请重新登录", kickedOnReload());

        // Logs in again so the tab has a session; a second backend login of the same user is then
        // expected to produce the logged-in-elsewhere message on the next reload.
        TestUsers.loggedIn(backend, "13800000034");
        backend.users.login(user);
        assertEquals("您的账号已在其他地方登录，请注意账号安全", kickedOnReload());
    }

    @Test
    public void aFailureAfterARecoveryCoversThePageWithOneOverlayAgain() throws Exception {
        openAccountTab("13800000035");
        // The fragment's root view inside home_content: a failed load hides it and a successful
        // load shows it again.
        View page = home.getFragmentManager().findFragmentById(R.id.home_content).getView();
        ViewGroup container = home.findViewById(R.id.home_content);
        // Two rounds check that failing again after a recovery still wraps the page in one overlay
        // rather than stacking a second one.
        for (int i = 0; i < 2; i++) {
            // Stopping the backend makes the next reload fail.
            Backend.stop(); // the network is gone
            controller.pause().resume();
            assertTrue(Waits.idleMainUntil(() -> page.getVisibility() == View.INVISIBLE, 10000));
            // Parent is the overlay wrapper and grandparent is the content container, so there is
            // exactly one wrapper level; a second overlay would add a level and fail this.
            assertSame(container, page.getParent().getParent());
            // A fresh backend is started and the user is logged in on it before the reload that
            // should show the page again.
            backend = Backend.start();
            TestUsers.loggedIn(backend, "13800000035");
            controller.pause().resume();
            assertTrue(Waits.idleMainUntil(() -> page.getVisibility() == View.VISIBLE, 10000));
        }
    }

    /** Reloads the account tab, expects the kick dialog and the logout, dismisses it and expects login. */
    private String kickedOnReload() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears pending starts so that only the starts caused by the dialog are read afterwards.
        app.clearNextStartedActivities();
        controller.pause().resume();
        // Waits up to 10 seconds until the latest dialog is a TipDialog that is showing.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The session is already cleared while the dialog is still showing, before any button is
        // pressed.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("异常登录", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        dialog.findViewById(R.id.ok_button).performClick();
        // The restart intent is queued after the click, so this waits until one is present.
        assertTrue(Waits.idleMainUntil(() -> app.peekNextStartedActivity() != null, 2000));
        Intent restart = app.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // Delivers the restart intent to the existing home activity, which is expected to start
        // the login screen.
        controller.newIntent(restart);
        assertEquals(UserActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Null here proves that exactly one login screen was started.
        assertNull(app.getNextStartedActivity());
        return content;
    }
}
