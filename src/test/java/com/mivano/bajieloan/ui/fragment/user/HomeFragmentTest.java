/*
 * Checks the loan application on the home tab against the test backend. TestLoans prepares the
 * user and the screen and applies an amount; the tests then read the next started intent, a toast,
 * or a tip dialog that confirm accepts. eachStateOfTheUserOpensItsStep adds one prerequisite at a
 * time, so each apply passes the earlier checks and reaches the next one. The remaining tests
 * change backend settings or timing to check that the progress dialog shown during the request
 * always closes, even when the answer comes after the tab was left or the activity was destroyed.
 */
package com.mivano.bajieloan.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.bill.BillDetailActivity;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.framework.utils.MD5Util;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.trade.TradeData;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.trade.BindBankCardActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeCreateActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeSetPasswordActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppApi;
import server.Credit;
import server.Ledger;
import server.Users;

/** Applying for a loan on the home tab: the backend's check and the screen each answer opens. */
public class HomeFragmentTest extends BackendTest {
    @Test
    public void applyOpensTheConfirmScreenWithTheComputedLoan() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000601");
        HomeActivity home = TestLoans.home();
        TestLoans.apply(home, "1000");
        Intent next = TestLoans.next();
        assertEquals(TradeCreateActivity.class.getName(), next.getComponent().getClassName());
        TradeData data = (TradeData) next.getSerializableExtra("data");
        // The entered 1000 arrives as 100000, so amounts are in cents; the confirm data is
        // expected to carry 7 instalments.
        assertEquals(100000, data.amount);
        assertEquals(7, data.instalment);
        // The fee is checked against the backend's ledger formula for the same amount and term,
        // and the total is the amount plus that fee.
        assertEquals(Ledger.fee(100000, 7), data.feeAmount);
        assertEquals(100000 + data.feeAmount, data.totalAmount);
        // The repay date is expected to be 7 days from now, formatted by the ledger.
        assertEquals(Ledger.date(System.currentTimeMillis() + 7 * Ledger.DAY_MS), data.repayDate);
        // The card and coupon come from the backend's book: the first bound card and the best
        // coupon for 100000.
        assertEquals(backend.area(Ledger.class).book(user).cards.get(0).id, data.buyerBindCardId);
        assertEquals(backend.area(Ledger.class).bestCoupon(user, 100000).code, data.couponDetailSortVo.properCouponCode);
    }

    @Test
    public void eachStateOfTheUserOpensItsStep() throws Exception {
        // Starts logged out, so the first apply is expected to lead to login.
        AccountManager.getInstance().logout();
        HomeActivity home = TestLoans.home();
        TestLoans.apply(home, "1000");
        assertEquals(UserActivity.class.getName(), TestLoans.next().getComponent().getClassName());

        Users.User user = TestUsers.loggedIn(backend, "13800000602");
        // An empty amount is rejected with a toast, and no screen opens.
        TestLoans.apply(home, "");
        toast("请输入借款金额");
        TestLoans.apply(home, "1000");
        Intent next = TestLoans.next();
        assertEquals(TradeSetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The set-password screen receives type 0; the default of -1 would show the extra was
        // missing.
        assertEquals(0, next.getIntExtra("type", -1));

        // Setting the trade password on the backend user moves the next apply on to card binding.
        user.tradePassword = MD5Util.md5(TestLoans.PASSWORD);
        TestLoans.apply(home, "1000");
        assertEquals(BindBankCardActivity.class.getName(), TestLoans.next().getComponent().getClassName());

        // With a card bound, only the missing credit remains, and its tip dialog leads to the
        // quick check.
        backend.area(Ledger.class).bindCard(user, 2, TestLoans.CARD, user.mobile);
        TestLoans.apply(home, "1000");
        confirm("您还没有获得额度，请完成极速认证");
        assertEquals(QuickAuthActivity.class.getName(), TestLoans.next().getComponent().getClassName());

        Credit.accept(user);
        // 2500 is above the 2000.00 available after acceptance, so the dialog leads to the credit
        // screen instead.
        TestLoans.apply(home, "2500");
        confirm("您的可用额度为2000.00元，提升额度后可借更多");
        assertEquals(CreditHomeActivity.class.getName(), TestLoans.next().getComponent().getClassName());

        // 100 is below the range named in the toast, so the apply stops there.
        TestLoans.apply(home, "100");
        toast("借款金额需在500~3000元之间，期限7~30天");

        // Creates a loan of 50000 over 7 days on the first card, then sleeps the ledger's payout
        // time so it counts as unpaid and blocks a new loan.
        backend.area(Ledger.class).createLoan(user, 50000, 7, backend.area(Ledger.class).book(user).cards.get(0), null);
        Thread.sleep(Ledger.PAYOUT_MS);
        TestLoans.apply(home, "1000");
        confirm("您有未还清的借款，请先还款");
        next = TestLoans.next();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bill screen opens with BILL_TYPE 0.
        assertEquals(0, next.getIntExtra("BILL_TYPE", -1));
    }

    @Test
    public void applyWithNoProductFromTheServerClosesItsProgressDialog() throws Exception {
        AppApi app = backend.area(AppApi.class);
        // The test treats a zero minimum as the server having no product; finally resets it to
        // 50000 so other tests are not affected.
        app.minMoney = 0;
        try {
            TestLoans.ready(backend, "13800000603");
            HomeActivity home = TestLoans.home();
            // The latest dialog after opening is the progress dialog of the first load, and it
            // must close before the apply.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(Waits.idleMainUntil(() -> !progress.isShowing(), 10000));
            TestLoans.apply(home, "1000");
            // The same dialog object means the apply reused the progress dialog and no tip dialog
            // appeared; it must then close and no screen may start.
            assertSame(progress, ShadowDialog.getLatestDialog());
            assertTrue(Waits.idleMainUntil(() -> !progress.isShowing(), 2000));
            assertNull(TestLoans.starts().peekNextStartedActivity());
        } finally {
            app.minMoney = 50000;
        }
    }

    @Test
    public void leavingTheHomeTabBeforeTheCreditAnswerShowsNothing() throws Exception {
        TestLoans.ready(backend, "13800000604");
        HomeActivity home = TestLoans.home();
        TestLoans.apply(home, "2500");
        Dialog progress = ShadowDialog.getLatestDialog();
        // One task at a time: the check's answer (6101) drops the dialog, then asks for the credit,
        // whose answer is queued after that.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs queued main-thread tasks one at a time until the dialog hides or 10 seconds pass.
        // The backend answers on another thread, so an idle looper sleeps 10 ms instead of
        // spinning. Stopping right after the hide leaves the credit answer queued but not yet run.
        for (long end = System.nanoTime() + 10_000_000_000L; progress.isShowing() && System.nanoTime() < end; ) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        assertFalse(progress.isShowing());
        // Switches to the helper tab before that answer runs; executePendingTransactions applies
        // the fragment change at once.
        home.findViewById(R.id.rb_helper).performClick();
        home.getFragmentManager().executePendingTransactions();
        // 1500 ms lets the late answer run; the latest dialog still being the progress dialog
        // shows that nothing new popped up.
        Waits.run(1500);
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingTheAppWhileTheSpinnerTurnsClosesTheProgressDialog() throws Exception {
        TestLoans.ready(backend, "13800000605");
        // The launcher intent starts the home screen the way opening the app does.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        EditText amount = controller.get().findViewById(R.id.input_amount);
        // A non-empty hint on the amount field marks the first load as done.
        assertTrue(Waits.idleMainUntil(() -> amount.getHint() != null && amount.getHint().length() > 0, 10000));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(Waits.idleMainUntil(() -> !progress.isShowing(), 10000));
        // The stand-in answers no logged-in request while its user table is held.
        synchronized (backend.users) {
            TestLoans.apply(controller.get(), "1000");
            // 600 ms of main-loop time lets the spinner appear; it stays because no answer can
            // arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertTrue(progress.isShowing());
            // Destroying the activity by itself is expected to close the dialog.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(progress.isShowing());
        }
    }

    /**
     * Waits up to 10 seconds for the latest toast to carry this text, which is also the
     * assertion's failure message.
     */
    private static void toast(String text) throws InterruptedException {
        assertTrue(text, Waits.idleMainUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Waits for the tip dialog with the text and taps its confirm button. */
    private static void confirm(String text) throws InterruptedException {
        // The text doubles as the failure message if no showing TipDialog appears within 10
        // seconds.
        assertTrue(text, Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
    }
}
