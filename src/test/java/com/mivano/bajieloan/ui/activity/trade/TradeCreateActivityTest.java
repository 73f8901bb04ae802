/*
 * Drives the loan confirmation screen, which is opened from the home apply flow for 1000. The
 * first test checks the terms the backend sends, then switches the card through the bottom dialog
 * and the coupon through the selector activity, sends the SMS code and submits. It then reads the
 * stored loan back from the ledger. The second test opens the agreement and the contract pages and
 * submits a wrong trade password. That password leads to the reset screen and stores no loan.
 */
package com.mivano.bajieloan.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.bill.TradeResultActivity;
import com.mivano.bajieloan.business.coupon.CouponSelectorActivity;
import com.mivano.bajieloan.ui.dialog.BottomDialog;
import com.mivano.bajieloan.ui.view.widget.LoadingListViewPull;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Ledger;
import server.Users;

/** Confirming a loan: the terms from the backend, SMS code, card, coupon, documents and the submit. */
public class TradeCreateActivityTest extends BackendTest {
    /**
     * The `user` argument is not read here. The logged-in user comes from `TestLoans`, and the
     * next started intent must target this screen before it is built.
     */
    private static TradeCreateActivity open(Users.User user) throws Exception {
        TestLoans.apply(TestLoans.home(), "1000");
        Intent next = TestLoans.next();
        assertEquals(TradeCreateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TradeCreateActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmsTheLoanWithCodeCardCouponAndPassword() throws Exception {
        // Amount 1000.00 plus fee 7.00 minus the preselected 20.00 coupon gives the 987.00 total
        // checked below.
        Users.User user = TestLoans.ready(backend, "13800000611");
        Ledger.Card other = backend.area(Ledger.class).bindCard(user, 3, "6225880100009876", user.mobile);
        TradeCreateActivity create = open(user);
        assertEquals("1000.00", text(create, R.id.tv_trade_activity_amount_detail));
        assertEquals("7.00", text(create, R.id.tv_trade_activity_fee_detail));
        assertEquals(Ledger.date(System.currentTimeMillis() + 7 * Ledger.DAY_MS), text(create, R.id.tv_trade_repay_date));
        assertEquals("王小明", text(create, R.id.tv_trade_buyer_name));
        assertEquals("**** **** **** 4567 工商银行", text(create, R.id.tv_trade_activity_bank_card));
        assertEquals("验证码将发送至13800000611", text(create, R.id.tv_trade_activity_mobile));
        assertEquals("- 20.00", text(create, R.id.tv_trade_create_coupon_hint));
        assertEquals("987.00", text(create, R.id.tv_trade_activity_amount_total_detail));

        // The card hint opens a BottomDialog. Row 1 is the card bound just above, after the user's
        // first card ending 4567.
        create.findViewById(R.id.tv_trade_create_bank_card_hint).performClick();
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog, 10000));
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.select_card_listview);
        shadowOf(cards).performItemClick(1);
        assertEquals("**** **** **** 9876 招商银行", text(create, R.id.tv_trade_activity_bank_card));

        create.findViewById(R.id.rl_trade_create_coupon).performClick();
        Intent pick = TestLoans.next();
        // The selector is built from the intent the screen started, and the short wait lets its
        // coupon rows load.
        CouponSelectorActivity selector = Robolectric.buildActivity(CouponSelectorActivity.class, pick).setup().get();
        Waits.run(100);
        couponRow(selector, "借款抵扣券").findViewById(R.id.coupon_item_content).performClick();
        assertTrue(selector.isFinishing());
        // Robolectric does not route results between activities, so the selector's result is
        // handed back to the confirm screen by hand.
        shadowOf(create).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // With the 10.00 deduction coupon in place of the 20.00 one, the total becomes 1000.00 +
        // 7.00 - 10.00 = 997.00.
        assertEquals("997.00", text(create, R.id.tv_trade_activity_amount_total_detail));

        create.findViewById(R.id.btn_trade_send_verification_code).performClick();
        // The button turns into a 60-second countdown once the code has been sent.
        assertTrue(Waits.idleMainUntil(() -> text(create, R.id.btn_trade_send_verification_code).equals("重新获取(60)"), 10000));
        ((EditText) create.findViewById(R.id.et_trade_activity_verification_code)).setText(backend.users.smsCode(user.mobile, "trade"));
        ((EditText) create.findViewById(R.id.et_trade_activity_trade_password)).setText(TestLoans.PASSWORD);
        create.findViewById(R.id.btn_trade_submit).performClick();
        Intent result = TestLoans.next();
        assertEquals(TradeResultActivity.class.getName(), result.getComponent().getClassName());
        Ledger.Loan loan = backend.area(Ledger.class).loan(user, result.getStringExtra("tradeId"));
        // The ledger keeps amounts in cents. 100000 is 1000.00, the discount of 1000 is 10.00, and
        // the total of 99700 is 997.00, fee included.
        assertEquals(100000, loan.amount);
        assertEquals(other, loan.card);
        assertEquals(1000, loan.discount);
        assertEquals(99700, loan.total());
    }

    @Test
    public void documentsShowTheTermsAndAWrongPasswordOffersTheReset() throws Exception {
        Users.User user = TestLoans.ready(backend, "13800000612");
        TradeCreateActivity create = open(user);
        create.findViewById(R.id.tv_trade_agreement).performClick();
        Intent page = TestLoans.next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement page carries the product range of 500 to 3000 and a term of 7 to 30 days.
        assertTrue(page.getStringExtra("web_data").contains("额度500~3000元，期限7~30天"));
        create.findViewById(R.id.tv_contract).performClick();
        String contract = TestLoans.next().getStringExtra("web_data");
        // The contract carries the default 20.00 coupon and the 987.00 due, so it reflects the
        // terms before any change.
        assertTrue(contract, contract.contains("借款人：王小明") && contract.contains("优惠券抵扣：20.00元") && contract.contains("到期应还：987.00元"));

        View submit = create.findViewById(R.id.btn_trade_submit);
        create.findViewById(R.id.btn_trade_send_verification_code).performClick();
        assertTrue(Waits.idleMainUntil(() -> backend.users.smsCode(user.mobile, "trade") != null, 10000));
        ((EditText) create.findViewById(R.id.et_trade_activity_verification_code)).setText(backend.users.smsCode(user.mobile, "trade"));
        // Submit stays disabled until a trade password is typed, even with the code filled in.
        assertFalse(submit.isEnabled());
        ((EditText) create.findViewById(R.id.et_trade_activity_trade_password)).setText("000000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog, 10000));
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        // The wrong-password TipDialog offers recovery. Its OK button opens the reset screen.
        assertEquals("交易密码错误，请重新输入或找回交易密码", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals(TradeResetPasswordActivity.class.getName(), TestLoans.next().getComponent().getClassName());
        // A refused submit stores no loan.
        assertTrue(backend.area(Ledger.class).book(user).loans.isEmpty());
    }

    /**
     * Looks only at rows that are laid out and matches on the coupon type text. It fails with an
     * AssertionError when no row matches.
     */
    private static View couponRow(Activity selector, String typeName) {
        ListView list = (ListView) ((LoadingListViewPull) selector.findViewById(R.id.coupon_list)).getListView().getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = list.getChildAt(i).findViewById(R.id.coupon_item_type);
            if (type != null && typeName.equals(type.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no coupon " + typeName);
    }
}
