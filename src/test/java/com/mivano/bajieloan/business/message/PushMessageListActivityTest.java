/*
 * Robolectric tests of the my-messages list, running against the backend's message store. The
 * first test posts twelve messages on top of the welcome message and pages through all of them; a
 * failed page load is recovered with the refresh button, and each row kind is tapped to check
 * which screen it opens and that it gets marked read. The second test empties the store and
 * expects the empty text. The helpers draw rows through the adapter and drag the pull list upward
 * to trigger the next page.
 */
package com.mivano.bajieloan.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.bill.BillDetailActivity;
import com.mivano.bajieloan.business.coupon.MineCouponsActivity;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;
import com.mivano.bajieloan.ui.view.widget.ListViewExPull;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AppApi;
import server.Backend;
import server.MessageApi;
import server.Users;

/** My messages: the user's messages page by page; a tap marks one read and opens its target. */
public class PushMessageListActivityTest extends BackendTest {
    @Test
    public void listsPagesAndOpensEachKindOfTarget() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800005201");
        MessageApi api = backend.area(MessageApi.class);
        // Seven older messages of type "1" keep the five checked ones on the first page and push
        // the welcome message onto the second.
        for (int i = 1; i <= 7; i++) {
            api.post(user, "活动" + i, "邀请好友得优惠券", AppApi.HOST + "h5/help", "1");
        }
        String[] urls = {"native://repayment", "native://loan_detail?trade_id=T88", "native://mine_coupons", "native://credit_home", AppApi.HOST + "h5/help"};
        MessageApi.Message[] top = new MessageApi.Message[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // Posted in order and stored in reverse, top matches the list's newest-first order: i
            // = 4 gives top[0] = "消息4" with the web URL and type 4 % 4 = 0, and i = 0 gives top[4]
            // = the repayment message with type 0.
            top[urls.length - 1 - i] = api.post(user, "消息" + i, "正文" + i, urls[i], String.valueOf(i % 4));
        }
        // 13 messages with the welcome one: a page of 10, then 3.
        PushMessageListActivity activity = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        // The first page holds 10 of the 13 messages.
        assertTrue(Waits.idleMainUntil(() -> activity.messages.size() == 10, 10000));
        ListViewExPull pull = ((LoadingListViewPull) activity.findViewById(R.id.loading_view)).getListView();
        ListView list = pull.getRefreshableView();
        View row = row(list, 0);
        assertEquals("消息4", text(row, R.id.message_title));
        assertEquals("正文4", text(row, R.id.message_text));
        // "消息4" has type "0", which the row shows as "通知".
        assertEquals("通知", text(row, R.id.message_type));
        assertTrue(text(row, R.id.message_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // New messages start out unread, so the row shows its unread mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_unread).getVisibility());

        // The next page finds the server busy; the retry starts over from page 1, and so does the page after it.
        Backend.Route pages = backend.route("push/getRibaoLists", call -> Backend.fail(999, "服务器错误"));
        // A single drag may fall short of the load threshold, so up to five drags are made, each
        // waiting up to 3 seconds; the outcome is asserted only after the loop.
        for (int i = 0; i < 5 && !activity.findViewById(R.id.refresh).isShown(); i++) {
            dragUp(pull);
            Waits.idleMainUntil(() -> activity.findViewById(R.id.refresh).isShown(), 3000);
        }
        assertTrue(activity.findViewById(R.id.refresh).isShown());
        // Puts the saved handler back, so the retry reaches the real pages.
        backend.route("push/getRibaoLists", pages);
        activity.findViewById(R.id.refresh).performClick();
        // The retry starts over from page 1, so the count is 10 again, not 13.
        assertTrue(Waits.idleMainUntil(() -> activity.messages.size() == 10, 10000));
        for (int i = 0; i < 5 && activity.messages.size() < 13; i++) {
            dragUp(pull);
            Waits.idleMainUntil(() -> activity.messages.size() == 13, 3000);
        }
        assertEquals(13, activity.messages.size());
        // The welcome message is the oldest, so it comes last, at index 12.
        assertEquals("欢迎使用", activity.messages.get(12).title);
        // The list's last adapter row is the footer, which says that there are no more messages.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("当前没有更多消息", text(footer, R.id.tv_bottomTip));

        // Screens in top order: web page, credit home, coupons, trade detail, and bill detail for
        // the repayment target.
        Class<?>[] screens = {WebViewActivity.class, CreditHomeActivity.class, MineCouponsActivity.class, TradeDetailActivity.class, BillDetailActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(list, i).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            MessageApi.Message message = top[i];
            assertTrue(Waits.idleMainUntil(() -> message.isRead, 5000));
            if (i == 0) {
                assertEquals(AppApi.HOST + "h5/help", opened.getStringExtra("web_url"));
                assertEquals("消息4", opened.getStringExtra("title"));
            } else if (i == 3) {
                assertEquals("T88", opened.getStringExtra("tradeId"));
            } else if (i == 4) {
                // The repayment target opens the bill detail with BILL_TYPE 0; -1 is the default
                // when the extra is missing.
                assertEquals(0, opened.getIntExtra("BILL_TYPE", -1));
            }
        }
        // Row 0 was tapped and is now read; row 5, the newest of the seven older messages, was
        // never tapped and stays unread.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.message_unread).getVisibility());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.message_unread).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWithoutMessages() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800005202");
        // This also removes the welcome message, so the list really is empty.
        backend.area(MessageApi.class).messagesOf(user).clear();
        PushMessageListActivity activity = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        // The empty text view may not exist until the load has finished, so the wait checks for
        // null first.
        assertTrue(Waits.idleMainUntil(() -> activity.findViewById(R.id.empty_text) != null
                && "暂无消息可读".equals(((TextView) activity.findViewById(R.id.empty_text)).getText().toString()), 10000));
        assertTrue(activity.findViewById(R.id.empty_text).isShown());
    }

    /** The row of the i-th message, as the list draws it. */
    private static View row(ListView list, int i) {
        // Adapter positions count the list's header views first, so message i sits i rows after
        // the headers.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drags the list up by most of its height. */
    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at mid-width and 90% of the view's height; for a height of 1000 it
        // starts at y = 900.
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 16 ms apart, step the finger upward by a tenth of the start each time:
            // 810, 720, and so on down to 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from * (10 - i) / 10, 0));
        }
        // The finger lifts at the top, 200 ms after it went down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 0, 0));
    }
}
