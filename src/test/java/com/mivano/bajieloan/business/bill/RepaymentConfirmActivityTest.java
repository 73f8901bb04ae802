/*
 * Tests repaying the current bill end to end. Starting from the bill screen or a direct intent
 * with BILL_ID, the confirm screen shows the bill and a card, the card sheet picks or adds a card,
 * and the confirm button starts the result screen with the backend's status. The first test
 * follows a pending repayment (status 320) that settles (330) after REPAY_MS, and checks the
 * credit given back. The second follows a refused repayment, retries with a card newly bound
 * through BindBankCardActivity, and leaves for home. Each screen is built separately from the
 * intent the previous one started.
 */
package com.mivano.bajieloan.business.bill;

import static com.mivano.bajieloan.business.bill.BillDetailActivityTest.paidOutLoan;
import static com.mivano.bajieloan.business.bill.BillDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.model.trade.BankInfoData;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.trade.BindBankCardActivity;
import com.mivano.bajieloan.ui.dialog.BottomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BillApi;
import server.Ledger;
import server.Users;

/** Repaying the current bill: the card, the backend's record, the result screen and where it leads. */
public class RepaymentConfirmActivityTest extends BackendTest {
    /**
     * Builds the activity with the given intent and takes it through to resumed.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The confirm screen once the backend's bill is shown. */
    private static RepaymentConfirmActivity confirmScreen(Intent intent) throws InterruptedException {
        RepaymentConfirmActivity screen = open(RepaymentConfirmActivity.class, intent);
        // The confirm button is enabled only once the backend's bill is shown, so it marks the end
        // of loading.
        assertTrue(Waits.idleMainUntil(() -> screen.findViewById(R.id.repayment_confirm_button).isEnabled(), 10000));
        return screen;
    }

    /** Taps the card line and waits for the card sheet. */
    private static BottomDialog cardSheet(RepaymentConfirmActivity screen) throws InterruptedException {
        screen.findViewById(R.id.repayment_confirm_card).performClick();
        // The sheet counts as open only once the latest dialog is a showing BottomDialog; an
        // earlier dialog of another type fails the check.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (BottomDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void repaymentPendsThenSettlesAndOpensTheRepaidBill() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000803");
        Ledger ledger = backend.area(Ledger.class);
        // A second card, bank 3, ending 2468, is bound alongside the one from TestLoans.ready.
        Ledger.Card second = ledger.bindCard(user, 3, "6225880100002468", user.mobile);
        // Paid out to the first card: 150000 over 7 days with no coupon.
        Ledger.Loan loan = paidOutLoan(user, 150000, 7, ledger.book(user).cards.get(0), null);
        // Credit available before repaying, so the 150000 returned on settling can be checked.
        int available = user.credit.basicAuth.availableAmount;
        BillDetailActivity bill = open(BillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class).putExtra("BILL_TYPE", 0));
        View repay = bill.findViewById(R.id.repaying_bill_confirm);
        assertTrue(Waits.idleMainUntil(() -> repay.getVisibility() == View.VISIBLE, 10000));
        repay.performClick();
        Intent intent = TestLoans.next();
        assertEquals(loan.bill.id, intent.getStringExtra("BILL_ID"));

        RepaymentConfirmActivity screen = confirmScreen(intent);
        // The fee for 150000 over 7 days shows as 10.50元, i.e. 1050.
        assertEquals("[借款本金 1500.00元, 服务费 10.50元]", BillDetailActivityTest.cells(screen.findViewById(R.id.bill_detail_grid)).toString());
        // The card line defaults to the first bound card, masked to its last four digits and
        // followed by the bank name.
        assertEquals("**** **** **** 4567 工商银行", text(screen, R.id.repayment_confirm_card));
        ListView cards = cardSheet(screen).findViewById(R.id.select_card_listview);
        assertEquals(3, cards.getAdapter().getCount());
        // Position 1 in the sheet is the second card, which the card line then shows.
        cards.performItemClick(null, 1, 1);
        assertEquals("**** **** **** 2468 招商银行", text(screen, R.id.repayment_confirm_card));
        screen.findViewById(R.id.repayment_confirm_button).performClick();
        Intent result = TestLoans.next();
        assertEquals(RepaymentResultActivity.class.getName(), result.getComponent().getClassName());
        // At 320 (pending) the ledger has the bill in REPAYING and records the card it was paid
        // with.
        assertEquals(320, result.getIntExtra("status", 0));
        assertEquals(Ledger.Bill.REPAYING, loan.bill.status);
        assertSame(second, loan.bill.paidWith);

        ActivityController<RepaymentResultActivity> controller = Robolectric.buildActivity(RepaymentResultActivity.class, result).setup();
        RepaymentResultActivity done = controller.get();
        assertEquals("还款成功", text(done, R.id.text_repayment_status));
        // 1500.00 principal + 10.50 fee = 1510.50.
        assertEquals("1510.50", text(done, R.id.text_repayment_amount));
        // While pending, the tips say the result updates within 15 minutes.
        assertTrue(text(done, R.id.text_customer_tips).contains("15分钟内更新"));
        // Sleeping REPAY_MS lets the repayment settle in the ledger; the pause and resume that
        // follow let the screen fetch the new status.
        Thread.sleep(Ledger.REPAY_MS);
        controller.pause().resume();
        assertTrue(Waits.idleMainUntil(() -> done.findViewById(R.id.text_customer_tips).getVisibility() == View.GONE, 10000));
        assertEquals(330, done.status);
        // Settling returns the principal, 150000, to the available credit.
        assertEquals(available + 150000, user.credit.basicAuth.availableAmount);

        done.findViewById(R.id.btn_repay_details).performClick();
        Intent detail = TestLoans.next();
        assertEquals(1, detail.getIntExtra("BILL_TYPE", 0));
        // The details button both starts the repaid bill and finishes the result screen.
        assertTrue(done.isFinishing());
        BillDetailActivity repaid = open(BillDetailActivity.class, detail);
        assertEquals("已还款", text(repaid, R.id.bill_detail_status));
        // In repaid mode the time row is titled as the repayment time and shows Ledger.dateTime of
        // paidAt, and the repay button is gone.
        assertEquals("还款时间", text(repaid, R.id.bill_detail_repayment_time_title));
        assertEquals(Ledger.dateTime(loan.bill.paidAt), text(repaid, R.id.bill_detail_repayment_time));
        assertEquals(View.GONE, repaid.findViewById(R.id.repaying_bill_confirm).getVisibility());
    }

    @Test
    public void refusedRepaymentIsRepaidAgainWithANewCardOrLeftForHome() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000804");
        Ledger ledger = backend.area(Ledger.class);
        // Bank 4 card ending 1357; the loan is paid out to it, and repaying 200000 from it comes
        // back refused.
        Ledger.Card small = ledger.bindCard(user, 4, "6228480000001357", user.mobile);
        Ledger.Loan loan = paidOutLoan(user, 200000, 7, small, null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RepaymentConfirmActivity.class).putExtra("BILL_ID", loan.bill.id);
        RepaymentConfirmActivity screen = confirmScreen(start);
        assertEquals("**** **** **** 1357 农业银行", text(screen, R.id.repayment_confirm_card));
        screen.findViewById(R.id.repayment_confirm_button).performClick();
        Intent result = TestLoans.next();
        assertEquals(BillApi.REFUSED, result.getIntExtra("status", 0));
        // A refused repayment leaves the bill OPEN, so it can be repaid again.
        assertEquals(Ledger.Bill.OPEN, loan.bill.status);
        RepaymentResultActivity failed = open(RepaymentResultActivity.class, result);
        assertEquals("还款失败", text(failed, R.id.text_repayment_status));
        // On failure the button offers repaying again and starts the confirm screen for the same
        // BILL_ID.
        assertEquals("重新还款", text(failed, R.id.btn_repay_details));
        failed.findViewById(R.id.btn_repay_details).performClick();
        Intent again = TestLoans.next();
        assertEquals(loan.bill.id, again.getStringExtra("BILL_ID"));

        screen = confirmScreen(again);
        Dialog sheet = cardSheet(screen);
        // The sheet's add-card row starts BindBankCardActivity with is_change_card set.
        sheet.findViewById(R.id.rl_add_card).performClick();
        Intent add = TestLoans.next();
        assertEquals(BindBankCardActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("is_change_card", false));
        BindBankCardActivity bind = open(BindBankCardActivity.class, add);
        EditText mobile = bind.findViewById(R.id.bbc_input_mobile);
        // The mobile field is filled in once the bind screen has loaded the user, so a non-empty
        // field means it is ready.
        assertTrue(Waits.idleMainUntil(() -> mobile.getText().length() > 0, 10000));
        bind.findViewById(R.id.bbc_select_bank_area).performClick();
        BankInfoData bank = new BankInfoData();
        bank.id = 2;
        bank.bankName = Ledger.BANKS[1];
        // The bank picker is answered directly: its started intent gets RESULT_OK with a
        // BankInfoData of id 2 and name BANKS[1].
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("bank_result", bank));
        ((EditText) bind.findViewById(R.id.bbc_input_bank_card)).setText("6227000000009753");
        bind.findViewById(R.id.bbc_send_code).performClick();
        // The backend records the bindBank SMS code for this mobile once the send request reaches
        // it; the test types that code back.
        assertTrue(Waits.idleMainUntil(() -> backend.users.smsCode(user.mobile, "bindBank") != null, 10000));
        ((EditText) bind.findViewById(R.id.bbc_input_validate_code)).setText(backend.users.smsCode(user.mobile, "bindBank"));
        // A short run so the typed code is taken in before the bind tap.
        Waits.run(100);
        bind.findViewById(R.id.bbc_button_bind_bank_card).performClick();
        // A final alias for the lambda, since screen was reassigned above.
        RepaymentConfirmActivity confirm = screen;
        // Binding with is_change_card puts the new card, ending 9753, on the confirm screen that
        // started it.
        assertTrue(Waits.idleMainUntil(() -> text(confirm, R.id.repayment_confirm_card).equals("**** **** **** 9753 建设银行"), 10000));
        confirm.findViewById(R.id.repayment_confirm_button).performClick();
        result = TestLoans.next();
        // With the new card the repayment pends (320), and the bill records that card.
        assertEquals(320, result.getIntExtra("status", 0));
        assertEquals("9753", loan.bill.paidWith.last4());

        RepaymentResultActivity pending = open(RepaymentResultActivity.class, result);
        pending.findViewById(R.id.btn_repay_home).performClick();
        Intent home = TestLoans.next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with exactly CLEAR_TOP and SINGLE_TOP and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}
