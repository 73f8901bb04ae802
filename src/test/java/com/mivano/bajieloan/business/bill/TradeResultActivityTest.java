/*
 * Tests the loan result screen for a new loan. With createdAt moved forward the loan is not yet
 * paid out, so the screen shows the applied state with a tip and a paying status. After createdAt
 * is moved back past PAYOUT_MS and the activity is paused and resumed, the screen shows the
 * paid-out state without the tip. The home button then starts HomeActivity with CLEAR_TOP and
 * SINGLE_TOP, and the detail button starts TradeDetailActivity for the loan and finishes the
 * screen.
 */
package com.mivano.bajieloan.business.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Ledger;
import server.Users;

/** The loan result: applied until the backend pays out, then paid out; home and detail buttons. */
public class TradeResultActivityTest extends BackendTest {
    @Test
    public void showsAppliedThenPaidOutAndLeadsHomeOrToTheDetail() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000621");
        Ledger ledger = backend.area(Ledger.class);
        Ledger.Loan loan = ledger.createLoan(user, 120000, 14, ledger.book(user).cards.get(0), null);
        loan.createdAt += 60000; // held back from paying out while the screen loads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeResultActivity.class)
                .putExtra("tradeId", loan.id).putExtra("is_from_create", true);
        ActivityController<TradeResultActivity> controller = Robolectric.buildActivity(TradeResultActivity.class, intent).setup();
        TradeResultActivity result = controller.get();
        TextView title = result.findViewById(R.id.titlebar_txt_title);
        // The applied title appears only once the backend's answer arrives.
        assertTrue(Waits.idleMainUntil(() -> "申请成功".equals(title.getText().toString()), 10000));
        assertEquals("1200.00", ((TextView) result.findViewById(R.id.amount)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tip).getVisibility());
        assertEquals("打款中", ((TextView) result.findViewById(R.id.payStatus)).getText().toString());

        // Undoes the 60000 shift and moves creation a further PAYOUT_MS into the past, so the
        // pay-out is over.
        loan.createdAt -= 60000 + Ledger.PAYOUT_MS;
        // Resuming is what gets the screen a fresh status here; without it the title would stay on
        // the applied state.
        controller.pause().resume();
        assertTrue(Waits.idleMainUntil(() -> "借款成功".equals(title.getText().toString()), 10000));
        assertEquals(View.GONE, result.findViewById(R.id.tip).getVisibility());

        result.findViewById(R.id.home).performClick();
        Intent home = TestLoans.next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        // The detail tap comes after the home tap on the same screen and is the one checked to
        // finish it.
        result.findViewById(R.id.detail).performClick();
        Intent detail = TestLoans.next();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(loan.id, detail.getStringExtra("tradeId"));
        assertTrue(result.isFinishing());
    }
}
