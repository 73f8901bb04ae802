/*
 * Builds the state the loan tests start from. ready() makes a logged-in backend user who has
 * accepted credit and has identity fields, a trade password and one bound card. home() opens the
 * launch activity and waits until its amount field shows a hint. apply() and next() then drive the
 * home tab and collect the activity it starts, and starts() gives the application shadow that
 * records every started intent. home() clears that record before returning, so the first next()
 * after it sees only what the test's own taps started.
 */
package com.mivano.bajieloan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mivano.bajieloan.framework.utils.MD5Util;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.Backend;
import server.Credit;
import server.Ledger;
import server.Users;

/** A user ready to borrow (credit, trade password, a bound card) and the home tab to apply from. */
public final class TestLoans {
    public static final String PASSWORD = "135790";
    public static final String CARD = "6222020200001234567";

    private TestLoans() {
    }

    public static Users.User ready(Backend backend, String mobile) {
        Users.User user = TestUsers.loggedIn(backend, mobile);
        user.realName = "王小明";
        user.cardId = "110101199003071234";
        Credit.accept(user);
        // Stored as the MD5 digest of PASSWORD, the form in which the backend user holds it here.
        user.tradePassword = MD5Util.md5(PASSWORD);
        // Bank 1 with CARD; the bill tests expect this to be the book's first card, shown as
        // ending 4567.
        backend.area(Ledger.class).bindCard(user, 1, CARD, mobile);
        return user;
    }

    public static HomeActivity home() throws InterruptedException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        EditText amount = home.findViewById(R.id.input_amount);
        // The hint is filled in only after the main looper has run the screen's callbacks; no hint
        // within 10 s fails the test.
        assertTrue(Waits.idleMainUntil(() -> amount.getHint() != null && amount.getHint().length() > 0, 10000));
        // A further 300 ms of main-looper and network time, so late starts land before the record
        // is cleared.
        Waits.run(300);
        starts().clearNextStartedActivities();
        return home;
    }

    /** Types the amount (yuan) on the home tab and taps apply, the days left at the product's least. */
    public static void apply(HomeActivity home, String yuan) {
        ((EditText) home.findViewById(R.id.input_amount)).setText(yuan);
        home.findViewById(R.id.loan_button).performClick();
    }

    /** The next activity started (from any context), waiting for the backend's answer. */
    public static Intent next() throws InterruptedException {
        // The wait's result is not checked; if nothing starts within 10 s, getNextStartedActivity
        // returns null.
        Waits.idleMainUntil(() -> starts().peekNextStartedActivity() != null, 10000);
        return starts().getNextStartedActivity();
    }

    public static ShadowApplication starts() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
