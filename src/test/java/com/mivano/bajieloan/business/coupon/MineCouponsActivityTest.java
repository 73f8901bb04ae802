/*
 * Robolectric tests of the my-coupons screen running against the test backend. The screen is a
 * pager of three list pages: usable at position 0, expired at 1 and used at 2. The page helpers
 * dig each page's ListView and empty-text view out of the fragment the pager created, and open()
 * blocks until every page has been answered. The three tests reach the screen from the account
 * tab, from retrying a failed page load, and from a pending push message whose user has no
 * coupons.
 */
package com.mivano.bajieloan.business.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.message.MessageUtil;
import com.mivano.bajieloan.business.message.PushMessage;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.Ledger;
import server.Users;

/** My coupons: the usable, expired and used lists from the backend, the rules panel, the empty lists. */
public class MineCouponsActivityTest extends BackendTest {
    private static CouponFragment page(MineCouponsActivity screen, int position) {
        // FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
        // id>:<position>", so this finds a page only after the pager has created it; it returns
        // null before that.
        return (CouponFragment) screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.mine_coupon_pager + ":" + position);
    }

    static ListView list(CouponFragment page) {
        // The page wraps its list twice: the loading view holds a pull-to-refresh view, and that
        // holds the ListView that owns the rows and the adapter.
        return ((LoadingListViewPull) page.getView().findViewById(R.id.coupon_list)).getListView().getRefreshableView();
    }

    static TextView empty(CouponFragment page) {
        // This can be null before the page has laid out its empty text, which is why open() checks
        // for null before reading it.
        return page.getView().findViewById(R.id.text);
    }

    /** The screen once each of its three lists has been answered. */
    private static MineCouponsActivity open(Intent intent) throws InterruptedException {
        MineCouponsActivity screen = Robolectric.buildActivity(MineCouponsActivity.class, intent).setup().get();
        // Each page loads on its own, so each is polled separately, for up to 10 seconds, and the
        // test fails if a page never answers.
        for (int i = 0; i < 3; i++) {
            CouponFragment page = page(screen, i);
            // A page counts as answered once its list holds more than one row or its empty text
            // has been filled in; the first test's pages hold a single coupon each and still pass,
            // so the list counts rows beyond the coupons themselves.
            assertTrue(Waits.idleMainUntil(() -> list(page).getAdapter().getCount() > 1
                    || empty(page) != null && empty(page).getText().length() > 0, 10000));
        }
        return screen;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void accountTabRowShowsTheThreeLists() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000806");
        Ledger ledger = backend.area(Ledger.class);
        // Spending the best coupon on a loan is what puts a row in the used list, so that each of
        // the three pages then holds exactly one coupon.
        ledger.createLoan(user, 100000, 7, ledger.book(user).cards.get(0), ledger.bestCoupon(user, 100000));
        HomeActivity home = TestLoans.home();
        View tab = home.findViewById(R.id.rb_account);
        long now = SystemClock.uptimeMillis();
        // A real down/up touch pair at (5, 5), 50 ms apart, sends the tab through its touch
        // handling rather than calling performClick.
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Gives the tab switch 200 ms to settle before the coupon entry is clicked.
        Waits.run(200);
        // Clears older starts from the queue, so that TestLoans.next() returns the intent the
        // coupon entry fires.
        TestLoans.starts().clearNextStartedActivities();
        home.findViewById(R.id.my_coupon_layout).performClick();
        MineCouponsActivity screen = open(TestLoans.next());

        // The expected type names in page order; only the usable row shows the "more" toggle, and
        // only the other two show the used/expired mark.
        String[] names = {"借款抵扣券", "限时抵扣券", "新人专享券"};
        for (int i = 0; i < 3; i++) {
            CouponFragment page = page(screen, i);
            assertEquals(1, page.coupons.size());
            View row = page.adapter.getView(0, null, list(page));
            assertEquals(names[i], rowText(row, R.id.coupon_item_type));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.coupon_item_more).getVisibility());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.coupon_item_used_expired).getVisibility());
        }
        CouponFragment usable = page(screen, 0);
        View row = usable.adapter.getView(0, null, list(usable));
        assertEquals("10", rowText(row, R.id.coupon_item_price));
        assertTrue(rowText(row, R.id.coupon_item_condition).contains("1000元"));
        assertEquals(View.GONE, row.findViewById(R.id.coupon_item_rules_container).getVisibility());
        // The toggle only flips state; passing the same row back to getView as its convert view
        // rebinds it, so that the change becomes visible.
        row.findViewById(R.id.coupon_item_more).performClick();
        usable.adapter.getView(0, row, list(usable));
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_item_rules_container).getVisibility());
        // The rules panel gives the amount with two decimals ("10.00元"), while the price field
        // shows plain "10".
        assertTrue(rowText(row, R.id.coupon_item_rules).contains("10.00元"));
        // A second click collapses the panel again, so the toggle flips both ways.
        row.findViewById(R.id.coupon_item_more).performClick();
        usable.adapter.getView(0, row, list(usable));
        assertEquals(View.GONE, row.findViewById(R.id.coupon_item_rules_container).getVisibility());

        // Tapping the used title moves the pager to position 2 and moves the selected state from
        // the available title to the used one.
        screen.findViewById(R.id.mine_coupon_title_used).performClick();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.mine_coupon_pager)).getCurrentItem());
        assertTrue(screen.findViewById(R.id.mine_coupon_title_used).isSelected());
        assertTrue(!screen.findViewById(R.id.mine_coupon_title_available).isSelected());
    }

    @Test
    public void retryAfterAFailedPageStartsTheListsOver() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000808");
        // Ten usable coupons, each ending one day from now (86400_000 ms), fill the first page of
        // 10; together with what the user already holds, the list reaches 12 once the second page
        // loads.
        for (int i = 0; i < 10; i++) {
            Ledger.Coupon coupon = new Ledger.Coupon();
            coupon.code = "R" + i;
            coupon.typeName = "借款抵扣券";
            coupon.money = 1000;
            coupon.endTime = System.currentTimeMillis() + 86400_000L;
            backend.area(Ledger.class).book(user).coupons.add(coupon);
        }
        MineCouponsActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MineCouponsActivity.class));
        CouponFragment usable = page(screen, 0);
        assertEquals(10, usable.coupons.size());
        // The next page finds the server busy; the retry starts over from page 1, and so does the page after it.
        Backend.Route pages = backend.route("coupon/findUsableCouponList", call -> Backend.fail(999, "服务器错误"));
        loadMore(list(usable));
        assertTrue(Waits.idleMainUntil(() -> screen.findViewById(R.id.refresh).isShown(), 10000));
        backend.route("coupon/findUsableCouponList", pages);
        // The retry rebuilds the list view, so the old instance is kept to tell a reload apart
        // from the list as it stood.
        ListView failed = list(usable);
        screen.findViewById(R.id.refresh).performClick();
        // A reload that starts over shows page 1 again, so the count returns to 10, not 12.
        assertTrue(Waits.idleMainUntil(() -> list(usable) != failed && usable.coupons.size() == 10, 10000));
        loadMore(list(usable));
        assertTrue(Waits.idleMainUntil(() -> usable.coupons.size() == 12, 10000));
    }

    /** The user scrolls to the end of the list. */
    public static void loadMore(ListView list) throws InterruptedException {
        // Lets pending layout finish before the selection, and again after it, so that the last
        // row is in view when the listener runs.
        Waits.run(100);
        list.setSelection(list.getCount() - 1);
        Waits.run(100);
        // Robolectric does not scroll, so the screen's own scroll listener is called by hand with
        // the touch-scroll state, which is what makes the list ask for its next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Test
    public void pushTargetShowsTheEmptyLists() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000807");
        // With no coupons at all, every page must fall back to its empty text.
        backend.area(Ledger.class).book(user).coupons.clear();
        HomeActivity home = TestLoans.home();
        PushMessage message = new PushMessage();
        message.url = "native://mine_coupons";
        // The pending message with the coupons target is what makes the screen start;
        // TestLoans.next() returns that started intent.
        MessageUtil.savePendingMessage(message);
        MineCouponsActivity screen = open(TestLoans.next());
        // The empty texts in page order: usable, expired, used.
        String[] texts = {"暂无可用优惠券", "暂无已过期优惠券", "暂无已使用优惠券"};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], empty(page(screen, i)).getText().toString());
            assertEquals(View.VISIBLE, empty(page(screen, i)).getVisibility());
        }
    }
}
