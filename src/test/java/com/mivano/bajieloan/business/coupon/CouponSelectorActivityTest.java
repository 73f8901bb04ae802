/*
 * Tests the coupon picker reached from the confirm-loan screen. confirmLoan applies for 1000 yuan
 * from home and builds TradeCreateActivity. picker taps the coupon line and builds
 * CouponSelectorActivity from the intent started for result. returnResult hands the picker's
 * result back by hand. The total follows the chosen reduction: the best coupon at first, then the
 * tapped one, then none. A second test clears the user's coupons and checks the picker's empty
 * text.
 */
package com.mivano.bajieloan.business.coupon;

import static com.mivano.bajieloan.business.coupon.MineCouponsActivityTest.empty;
import static com.mivano.bajieloan.business.coupon.MineCouponsActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.ui.activity.trade.TradeCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.Ledger;
import server.Users;

/** Picking the loan's coupon on the confirm-loan screen: a coupon, none, or nothing to pick. */
public class CouponSelectorActivityTest extends BackendTest {
    /** The confirm-loan screen for 1000 yuan over 7 days, opened from the home tab. */
    private static TradeCreateActivity confirmLoan() throws InterruptedException {
        TestLoans.apply(TestLoans.home(), "1000");
        return Robolectric.buildActivity(TradeCreateActivity.class, TestLoans.next()).setup().get();
    }

    /** Taps the coupon line and opens the picker it starts. */
    private static CouponFragment picker(TradeCreateActivity create, ShadowActivity.IntentForResult[] started) {
        create.findViewById(R.id.rl_trade_create_coupon).performClick();
        // The started intent goes into started[0] so returnResult can answer it, while picker
        // itself returns the fragment.
        started[0] = shadowOf(create).getNextStartedActivityForResult();
        // The coupon line starts the picker for result with request code 99.
        assertEquals(99, started[0].requestCode);
        CouponSelectorActivity selector = Robolectric.buildActivity(CouponSelectorActivity.class, started[0].intent).setup().get();
        // The picker's list lives in a CouponFragment in content_container, found through the
        // platform FragmentManager.
        return (CouponFragment) selector.getFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Hands the picker's result back to the confirm screen, as the system does when it finishes. */
    private static Intent returnResult(TradeCreateActivity create, CouponFragment picker, ShadowActivity.IntentForResult started) {
        // The picker must have finished with RESULT_OK before its result is passed on.
        assertTrue(picker.getActivity().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.getActivity()).getResultCode());
        Intent result = shadowOf(picker.getActivity()).getResultIntent();
        // The separately built activities are not linked, so receiveResult delivers the result as
        // the system would on finishing.
        shadowOf(create).receiveResult(started.intent, Activity.RESULT_OK, result);
        return result;
    }

    @Test
    public void aTapPicksTheCouponAndTheFooterPicksNone() throws Exception {
        TestLoans.ready(backend, "13800000808");
        TradeCreateActivity create = confirmLoan();
        TextView total = create.findViewById(R.id.tv_trade_activity_amount_total_detail);
        // Owed without a coupon: the 7-day fee on 100000 is 700 here, so 100700.
        long owed = 100000 + Ledger.fee(100000, 7);
        // The screen starts with the best coupon, 2000 off: 100700 - 2000 = 98700.
        assertEquals(CommonUtils.formatAmount(owed - 2000), total.getText().toString());

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CouponFragment picker = picker(create, started);
        ListView rows = list(picker);
        assertEquals(2, picker.coupons.size());
        assertEquals("借款抵扣券", picker.coupons.get(1).typeName);
        int header = rows.getHeaderViewsCount();
        // Adapter positions count the list's header views, so the second coupon sits at header +
        // 1; tapping its content area picks it.
        rows.getAdapter().getView(header + 1, null, rows).findViewById(R.id.coupon_item_content).performClick();
        Intent result = returnResult(create, picker, started[0]);
        assertEquals(picker.coupons.get(1).couponCode, result.getStringExtra("COUPON_CODE_SELECTED"));
        assertEquals(1000, result.getLongExtra("COUPON_REDUCTION_SELECTED", 0));
        // This coupon takes 1000 off: 100700 - 1000 = 99700.
        assertEquals(CommonUtils.formatAmount(owed - 1000), total.getText().toString());

        picker = picker(create, started);
        rows = list(picker);
        // The last adapter row is the footer, whose button returns no coupon code and leaves the
        // full 100700.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.button).performClick();
        result = returnResult(create, picker, started[0]);
        assertNull(result.getStringExtra("COUPON_CODE_SELECTED"));
        assertEquals(CommonUtils.formatAmount(owed), total.getText().toString());
    }

    @Test
    public void withoutUsableCouponsThePickerSaysSo() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000809");
        // With the book's coupons cleared, the backend has nothing to offer for this loan.
        backend.area(Ledger.class).book(user).coupons.clear();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CouponFragment picker = picker(confirmLoan(), started);
        // The empty text is set only after the backend answers, so it is waited for, up to 5 s.
        assertTrue(Waits.idleMainUntil(() -> empty(picker).getText().length() > 0, 5000));
        assertEquals("暂无可用优惠券", empty(picker).getText().toString());
        assertEquals(0, picker.coupons.size());
    }
}
