/*
 * Covers getting the trade password back. A wrong password on the confirm screen leads through the
 * reset screen, which checks the SMS code and the ID number, to the set screen in type 1. After
 * that the confirm screen refuses the old password and accepts the new one. The second test shows
 * that a wrong code or a wrong ID number leaves the screen open and the password unchanged. Each
 * user gets a real name, an ID number and a trade password of 111111 up front, so the reset has
 * something to check against.
 */
package com.mivano.bajieloan.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.bill.TradeResultActivity;
import com.mivano.bajieloan.framework.utils.MD5Util;
import com.mivano.bajieloan.model.trade.TradeData;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Credit;
import server.Ledger;
import server.Users;

/** Getting the trade password back from the confirm-loan screen, and the next loan taking the new one. */
public class TradeResetPasswordActivityTest extends BackendTest {
    /**
     * The trailing X lets the first test pass the number in lower case and still match.
     */
    private static final String ID = "11010519491231002X";

    /**
     * Stores the MD5 of 111111, the form in which the later tests compare passwords.
     */
    private static Users.User user(String mobile) {
        Users.User user = TestUsers.loggedIn(backend, mobile);
        user.realName = "张三";
        user.cardId = ID;
        user.tradePassword = MD5Util.md5("111111");
        return user;
    }

    /** Opens the screen, waits for the mobile from init and sends the SMS code. */
    private static TradeResetPasswordActivity openAndSendCode(Intent intent, Users.User user) throws Exception {
        TradeResetPasswordActivity activity = Robolectric.buildActivity(TradeResetPasswordActivity.class, intent).setup().get();
        EditText mobile = activity.findViewById(R.id.trade_reset_psw_mobile_tv);
        // The mobile field is filled from the screen's init request, so the test waits for it
        // before sending a code.
        assertTrue(Waits.idleMainUntil(() -> user.mobile.equals(mobile.getText().toString()), 10000));
        activity.findViewById(R.id.trade_reset_psw_countdown).performClick();
        assertTrue(Waits.idleMainUntil(() -> activity.codeSent, 10000));
        // The countdown button stays disabled once a code has gone out.
        assertFalse(activity.findViewById(R.id.trade_reset_psw_countdown).isEnabled());
        return activity;
    }

    private static void next(TradeResetPasswordActivity activity, String code, String id) {
        ((EditText) activity.findViewById(R.id.trade_reset_psw_verification_code_et)).setText(code);
        ((EditText) activity.findViewById(R.id.trade_reset_psw_id_card_et)).setText(id);
        activity.findViewById(R.id.trade_reset_psw_next_btn).performClick();
    }

    private static void submitLoan(TradeCreateActivity create, String password) throws Exception {
        ((EditText) create.findViewById(R.id.et_trade_activity_trade_password)).setText(password);
        // Clearing toasts first means later toast checks see only what this submit produced.
        ShadowToast.reset();
        create.findViewById(R.id.btn_trade_submit).performClick();
    }

    @Test
    public void wrongPasswordLeadsToTheResetAndTheNextLoanTakesTheNewPassword() throws Exception {
        Users.User user = user("13900000076");
        // Credit is accepted and a card bound so that a loan can be submitted without the home
        // flow.
        Credit.accept(user);
        Ledger.Card card = backend.area(Ledger.class).bindCard(user, 2, "6217000000004321", user.mobile);
        TradeData data = new TradeData();
        data.buyerMobile = user.mobile;
        data.buyerBindCardId = card.id;
        data.productId = "1";
        // 50000 cents, that is 500.00, with an instalment of 7.
        data.amount = 50000;
        data.instalment = 7;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeCreateActivity.class).putExtra("data", data);
        TradeCreateActivity create = Robolectric.buildActivity(TradeCreateActivity.class, intent).setup().get();
        create.findViewById(R.id.btn_trade_send_verification_code).performClick();
        assertTrue(Waits.idleMainUntil(() -> backend.users.smsCode(user.mobile, "trade") != null, 10000));
        ((EditText) create.findViewById(R.id.et_trade_activity_verification_code)).setText(backend.users.smsCode(user.mobile, "trade"));

        submitLoan(create, "999999");
        // Checks that the dialog is showing, not just created, before its button is tapped.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.ok_button).performClick();
        Intent reset = shadowOf(create).getNextStartedActivity();
        assertEquals(TradeResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        TradeResetPasswordActivity activity = openAndSendCode(reset, user);
        // Reset codes are issued under tradePassword, apart from the trade codes. The lower-case
        // ID must still match the stored one.
        next(activity, backend.users.smsCode(user.mobile, "tradePassword"), ID.toLowerCase());
        assertTrue(Waits.idleMainUntil(activity::isFinishing, 10000));
        Intent set = shadowOf(activity).getNextStartedActivity();
        // Type 1 here, where first-time setting opens the set screen with type 0.
        assertEquals(1, set.getIntExtra("type", 0));
        TradeSetPasswordActivity setActivity = Robolectric.buildActivity(TradeSetPasswordActivity.class, set).setup().get();
        ((EditText) setActivity.findViewById(R.id.pswView)).setText("135790");
        ((EditText) setActivity.findViewById(R.id.pswViewConfirm)).setText("135790");
        setActivity.findViewById(R.id.setPswBtnNext).performClick();
        assertTrue(Waits.idleMainUntil(setActivity::isFinishing, 10000));
        assertEquals(MD5Util.md5("135790"), user.tradePassword);
        assertEquals("交易密码重置成功", ShadowToast.getTextOfLatestToast());
        // Unlike type 0, a reset opens no further screen.
        assertNull(shadowOf(setActivity).getNextStartedActivity());

        submitLoan(create, "111111");
        // The dialog must be a new one, because the earlier tip is still the latest until the
        // second refusal shows its own.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog() != tip
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Cancel closes the tip without opening the reset screen again.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        submitLoan(create, "135790");
        assertTrue(Waits.idleMainUntil(create::isFinishing, 10000));
        assertEquals(TradeResultActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // Only the submit with the new password stored a loan: one loan after three tries.
        assertEquals(1, backend.area(Ledger.class).book(user).loans.size());
    }

    @Test
    public void aWrongCodeOrIdNumberIsRefused() throws Exception {
        Users.User user = user("13900000077");
        TradeResetPasswordActivity activity = openAndSendCode(new Intent(RuntimeEnvironment.getApplication(), TradeResetPasswordActivity.class), user);
        String code = backend.users.smsCode(user.mobile, "tradePassword");
        // Drops the first digit and appends one unlike it, so the result always differs: 123456
        // becomes 234569 and 999999 becomes 999990.
        next(activity, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'), ID);
        assertTrue(Waits.idleMainUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The same number with a different final check part, so the ID check fails after a correct
        // code.
        next(activity, code, "110105194912310011");
        assertTrue(Waits.idleMainUntil(() -> "身份证号码与实名信息不符".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Running any pending main-thread work first ensures that a delayed finish or start would
        // show up in the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(MD5Util.md5("111111"), user.tradePassword);
    }
}
