/*
 * Tests the repaid-bill list. Twenty-one loans are paid out, repaid and settled in the ledger with
 * staggered paid times. The list is opened from the title bar of the empty current-bill screen and
 * loads pages of 20, including a failed page and its retry. Finally the oldest row is opened as a
 * repaid bill detail.
 */
package com.mivano.bajieloan.business.bill;

import static com.mivano.bajieloan.business.bill.BillDetailActivityTest.paidOutLoan;
import static com.mivano.bajieloan.business.bill.BillDetailActivityTest.text;
import static com.mivano.bajieloan.business.coupon.MineCouponsActivityTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.Ledger;
import server.Users;

/** The repaid bills, from the bill screen's title bar, page by page, each opening its detail. */
public class BillListActivityTest extends BackendTest {
    @Test
    public void repaidBillsLoadPageByPageAndOpenTheirDetail() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000805");
        Ledger ledger = backend.area(Ledger.class);
        Ledger.Card card = ledger.book(user).cards.get(0);
        for (int i = 0; i < 21; i++) {
            // Amounts 50000, 50100, ..., 52000 for i = 0..20, over 7 days and with no coupon.
            Ledger.Loan loan = paidOutLoan(user, 50000 + i * 100, 7, card, null);
            ledger.repay(user, loan.bill, card);
            // Moving the repay request back by REPAY_MS lets the ledger count each repayment as
            // settled.
            loan.bill.repayRequestedAt -= Ledger.REPAY_MS;
        }
        long now = System.currentTimeMillis();
        for (Ledger.Loan loan : ledger.book(user).loans) {
            // amount % 50000 / 100 recovers i, so the 52000 loan (i = 20) was paid 1 hour ago and
            // the 50000 loan (i = 0) 21 hours ago, giving a strict order by paid time.
            loan.bill.paidAt = now - 3600_000L * (21 - loan.amount % 50000 / 100);
        }
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class).putExtra("BILL_TYPE", 0)).setup().get();
        // Every bill is repaid, so the current-bill screen ends on its empty view before its
        // title-bar text is tapped.
        assertTrue(Waits.idleMainUntil(() -> bill.findViewById(R.id.repaying_bill_empty).getVisibility() == View.VISIBLE, 10000));
        bill.findViewById(R.id.titlebar_txt_right).performClick();
        Intent intent = TestLoans.next();
        assertEquals(BillListActivity.class.getName(), intent.getComponent().getClassName());

        BillListActivity screen = Robolectric.buildActivity(BillListActivity.class, intent).setup().get();
        ListView list = ((LoadingListViewPull) screen.findViewById(R.id.bill_list_loading_view)).getListView().getRefreshableView();
        // The first page holds 20 of the 21 bills.
        assertTrue(Waits.idleMainUntil(() -> screen.bills.size() == 20, 10000));
        // The next page finds the server busy; the retry starts over from page 1, and so does the page after it.
        Backend.Route pages = backend.route("bill/newRepayment", call -> Backend.fail(999, "服务器错误"));
        loadMore(list);
        assertTrue(Waits.idleMainUntil(() -> screen.findViewById(R.id.refresh).isShown(), 10000));
        // Reinstalls the Route handed back when the failing handler went in, so later pages are
        // answered normally.
        backend.route("bill/newRepayment", pages);
        screen.findViewById(R.id.refresh).performClick();
        assertTrue(Waits.idleMainUntil(() -> screen.bills.size() == 20, 10000));
        loadMore(list);
        // After the retry's first page of 20, one more load adds the 21st bill.
        assertTrue(Waits.idleMainUntil(() -> screen.bills.size() == 21, 10000));

        View first = list.getAdapter().getView(0, null, list);
        // The first row is the latest paid, the 52000 loan: 520.00 lent and 523.64 repaid, a fee
        // of 364 over 7 days.
        assertEquals("￥523.64", ((TextView) first.findViewById(R.id.repaid_bill_repayment_count)).getText().toString());
        assertEquals("借款520.00", ((TextView) first.findViewById(R.id.repaid_bill_loan_count)).getText().toString());
        // The book lists loans newest first, so index 20 is the 50000 loan, paid 21 hours ago,
        // which is also the last row.
        Ledger.Loan oldest = ledger.book(user).loans.get(20);
        View last = list.getAdapter().getView(20, null, list);
        assertEquals(Ledger.date(oldest.bill.paidAt) + " 还款", ((TextView) last.findViewById(R.id.repaid_bill_repayment_date)).getText().toString());
        last.performClick();
        Intent detail = TestLoans.next();
        // A row opens the detail in repaid mode, BILL_TYPE 1, where the time row shows the
        // payment's date and time.
        assertEquals(1, detail.getIntExtra("BILL_TYPE", 0));
        BillDetailActivity repaid = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        assertEquals(Ledger.dateTime(oldest.bill.paidAt), text(repaid, R.id.bill_detail_repayment_time));
        assertEquals("已还款", text(repaid, R.id.bill_detail_status));
    }
}
