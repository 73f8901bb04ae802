/*
 * Tests the my-loans list. Seventeen paid-out loans load in pages of 15 as the list is dragged
 * upward. One page fails, the refresh button retries from the first page, and the last two loans
 * arrive after that. Then a row's detail button starts TradeDetailActivity with its trade id.
 * drag() is the only input, so paging comes only through the list's own scroll handling.
 */
package com.mivano.bajieloan.business.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.model.TradeListInfo;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Backend;
import server.Ledger;
import server.Users;

/** My loans: the user's loans page by page, each row opening its detail. */
public class TradeListActivityTest extends BackendTest {
    /** The user's finger drags the list up by most of its height. */
    private static void drag(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // Starts in the middle at 90% of the height; with a height of 1000 the finger moves 900,
        // 820, ..., 100 in ten 10 ms steps and lifts at 100.
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * view.getHeight() * 0.08f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - view.getHeight() * 0.8f, 0));
        // Gives the list, and any load it started, 200 ms.
        Waits.run(200);
    }

    @Test
    public void listsTheLoansPageByPageAndOpensADetail() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000641");
        Ledger ledger = backend.area(Ledger.class);
        for (int i = 1; i <= 17; i++) {
            // Amounts 50100 to 51700, so the newest loan (i = 17) shows as ￥517.00.
            ledger.createLoan(user, 50000 + i * 100, 7, ledger.book(user).cards.get(0), null);
        }
        // Sleeping PAYOUT_MS lets every loan pay out, so the rows read as paid out.
        Thread.sleep(Ledger.PAYOUT_MS);
        TradeListActivity list = Robolectric.buildActivity(TradeListActivity.class).setup().get();
        // The first page holds 15 of the 17 loans.
        assertTrue(Waits.idleMainUntil(() -> list.tradeList.size() == 15, 10000));
        TradeListInfo newest = list.tradeList.get(0);
        // Both the ledger book and the list put the newest loan first.
        assertEquals(ledger.book(user).loans.get(0).id, newest.id);
        View row = list.adapter.getView(0, null, null);
        assertEquals("已打款", ((TextView) row.findViewById(R.id.text_trade_status)).getText().toString());
        assertEquals("￥517.00", ((TextView) row.findViewById(R.id.text_trade_amount)).getText().toString());
        assertEquals("申请时间：" + newest.createDate, ((TextView) row.findViewById(R.id.text_trade_date)).getText().toString());

        ListView rows = (ListView) ((LoadingListViewPull) list.findViewById(R.id.pullList_list_view)).getListView().getRefreshableView();
        // The next page finds the server busy; the retry starts over from page 1, and so does the page after it.
        Backend.Route pages = backend.route("trade/findTradeList", call -> Backend.fail(999, "服务器错误"));
        // At most 20 drags, stopping once the failed page shows the refresh button.
        for (int i = 0; i < 20 && !list.findViewById(R.id.refresh).isShown(); i++) {
            drag(rows);
        }
        assertTrue(Waits.idleMainUntil(() -> list.findViewById(R.id.refresh).isShown(), 10000));
        backend.route("trade/findTradeList", pages);
        list.findViewById(R.id.refresh).performClick();
        assertTrue(Waits.idleMainUntil(() -> list.tradeList.size() == 15, 10000));
        // At most 20 drags, stopping once the last two loans are in.
        for (int i = 0; i < 20 && list.tradeList.size() < 17; i++) {
            drag(rows);
        }
        assertTrue(Waits.idleMainUntil(() -> list.tradeList.size() == 17, 10000));
        // The 17th row is the oldest loan.
        assertEquals(ledger.book(user).loans.get(16).id, list.tradeList.get(16).id);

        // row was built from the first page before paging and still opens the newest loan.
        row.findViewById(R.id.button_trade_detail).performClick();
        Intent detail = TestLoans.next();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.id, detail.getStringExtra("tradeId"));
    }
}
