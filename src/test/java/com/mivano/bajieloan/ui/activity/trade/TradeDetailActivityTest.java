/*
 * Creates a loan straight in the ledger and waits out the payout delay. It then opens the detail
 * screen by trade id and checks every field against the loan, the coupon reduction and due-date
 * rows, and the two-step status timeline. The trade id field doubles as the signal that the detail
 * response has been bound to the views.
 */
package com.mivano.bajieloan.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.model.trade.TradeStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Ledger;
import server.Users;

/** The loan detail: its fields, coupon line, repay row and status timeline from findTradeDetail. */
public class TradeDetailActivityTest extends BackendTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoanWithItsCouponRepayDayAndTimeline() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000631");
        Ledger ledger = backend.area(Ledger.class);
        // Applies the user's best coupon for 100000 cents to the first card. That coupon shows
        // below as a 20.00 reduction, so the repayment is 1000.00 + 10.00 - 20.00 = 990.00.
        Ledger.Loan loan = ledger.createLoan(user, 100000, 10, ledger.book(user).cards.get(0), ledger.bestCoupon(user, 100000));
        // Sleeping for the payout delay lets the ledger move the loan to paid. That adds the
        // second timeline step and the 已打款 status.
        Thread.sleep(Ledger.PAYOUT_MS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity.class).putExtra("tradeId", loan.id);
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
        // The id is set once the detail has arrived, so the checks below run against loaded data.
        assertTrue(Waits.idleMainUntil(() -> text(detail, R.id.tv_trade_id).equals(loan.id), 10000));
        assertEquals("王小明", text(detail, R.id.tv_applider));
        assertEquals("**** **** **** 4567 工商银行", text(detail, R.id.tv_apply_card));
        assertEquals("￥1000.00", text(detail, R.id.rate_loan_amount));
        assertEquals("￥10.00", text(detail, R.id.service_charge));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rate_coupon_reduction).getVisibility());
        assertEquals("-￥20.00", text(detail, R.id.rate_coupon_reduction));
        assertEquals("￥990.00", text(detail, R.id.rate_repay_amount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_repay_every_container).getVisibility());
        assertEquals(Ledger.date(loan.dueAt()), text(detail, R.id.rl_repay_every_info));
        assertEquals("已打款", text(detail, R.id.tv_trade_status));
        ListAdapter steps = ((ListView) detail.findViewById(R.id.elv_trade)).getAdapter();
        assertEquals(2, steps.getCount());
        assertEquals("借款申请已提交", ((TradeStatus) steps.getItem(0)).statusMsg);
        assertEquals("已打款至工商银行(尾号4567)", ((TradeStatus) steps.getItem(1)).statusMsg);
        // Only the final step carries the last flag.
        assertTrue(((TradeStatus) steps.getItem(1)).last);
    }
}
