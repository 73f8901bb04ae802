/*
 * Tests the current-bill screen. A backend loan is made to look paid out by moving its creation
 * time back. The screen is reached from the account tab's refund row or from a saved push message,
 * and its text, grids and button visibility are checked against the ledger. The static helpers
 * paidOutLoan, text and cells are reused by the other bill tests.
 */
package com.mivano.bajieloan.business.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.message.MessageUtil;
import com.mivano.bajieloan.business.message.PushMessage;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.Backend;
import server.Ledger;
import server.Users;

/** The current bill, opened from the account tab or a push; the empty view when there is none. */
public class BillDetailActivityTest extends BackendTest {
    /** A paid-out loan of the user (its pay-out time already over). */
    static Ledger.Loan paidOutLoan(Users.User user, long amount, int days, Ledger.Card card, Ledger.Coupon coupon) {
        Ledger.Loan loan = Backend.get().area(Ledger.class).createLoan(user, amount, days, card, coupon);
        // Moving createdAt back by PAYOUT_MS makes the ledger treat the pay-out as already done,
        // without sleeping.
        loan.createdAt -= Ledger.PAYOUT_MS;
        return loan;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The grid's cells as "name value". */
    static List<String> cells(GridView grid) {
        List<String> cells = new ArrayList<>();
        // getView with a null convertView inflates a fresh cell for each position, so every cell
        // is read even if the grid never laid it out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) cell.findViewById(R.id.item_bill_detail_name_text)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.item_bill_detail_value_text)).getText());
        }
        return cells;
    }

    @Test
    public void accountTabRowShowsTheCurrentBill() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000801");
        Ledger ledger = backend.area(Ledger.class);
        Ledger.Card card = ledger.book(user).cards.get(0);
        // 100000 over 14 days with the best coupon, which the grid later shows as -20.00元, i.e.
        // 2000.
        Ledger.Loan loan = paidOutLoan(user, 100000, 14, card, ledger.bestCoupon(user, 100000));
        HomeActivity home = TestLoans.home();
        View tab = home.findViewById(R.id.rb_account);
        long now = SystemClock.uptimeMillis();
        // A down/up pair 50 ms apart at (5,5) switches to the account tab through its touch
        // handling.
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Waits.run(200);
        // Drops anything the tab switch started, so next() returns the activity opened by the
        // refund row.
        TestLoans.starts().clearNextStartedActivities();
        home.findViewById(R.id.want_refund_layout).performClick();
        Intent intent = TestLoans.next();
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());

        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        assertTrue(Waits.idleMainUntil(() -> text(screen, R.id.bill_detail_total_amount).length() > 0, 10000));
        // The fee shows as 14.00元, i.e. 1400, so the total is 100000 + 1400 - 2000 = 99400,
        // formatted by CommonUtils.
        assertEquals(CommonUtils.formatAmount(100000 + Ledger.fee(100000, 14) - 2000), text(screen, R.id.bill_detail_total_amount));
        assertEquals("待还款", text(screen, R.id.bill_detail_status));
        // For an open bill the time row is titled as the due date, the confirm button shows and
        // the empty view stays hidden.
        assertEquals("到期还款日", text(screen, R.id.bill_detail_repayment_time_title));
        assertEquals(Ledger.date(loan.dueAt()), text(screen, R.id.bill_detail_repayment_time));
        assertEquals("[借款本金 1000.00元, 服务费 14.00元, 优惠券 -20.00元]", cells(screen.findViewById(R.id.bill_detail_grid)).toString());
        assertEquals("[借款编号 " + loan.id + ", 借款日期 " + Ledger.date(loan.createdAt) + ", 借款期限 14天, 收款银行卡 工商银行(尾号4567)]",
                cells(screen.findViewById(R.id.bill_other_detail_grid)).toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.repaying_bill_confirm).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.repaying_bill_empty).getVisibility());
    }

    @Test
    public void pushTargetWithoutBillShowsTheEmptyView() throws Exception {
        // This user has no loan, so the repayment target finds no open bill.
        TestUsers.loggedIn(backend, "13800000802");
        HomeActivity home = TestLoans.home();
        PushMessage message = new PushMessage();
        message.url = "native://repayment";
        // With home showing, a pending message with this url makes the app start the bill screen,
        // which next() picks up.
        MessageUtil.savePendingMessage(message);
        Intent intent = TestLoans.next();
        // BILL_TYPE 0 asks for the current bill, while the repaid-bill screens in the other tests
        // use 1.
        assertEquals(0, intent.getIntExtra("BILL_TYPE", -1));

        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        View empty = screen.findViewById(R.id.repaying_bill_empty);
        // The empty view turns visible only after the backend's answer arrives, hence the wait.
        assertTrue(Waits.idleMainUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals("暂无待还账单", text(screen, R.id.tv_empty_view));
        assertEquals(View.GONE, screen.findViewById(R.id.repaying_bill_detail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.repaying_bill_confirm).getVisibility());
    }
}
