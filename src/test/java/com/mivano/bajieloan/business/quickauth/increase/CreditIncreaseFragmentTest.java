/*
 * Covers the JD and Taobao tabs of IncCreditActivity, opened as tabs 3 and 4. Account and password
 * go first, a correct pair brings up the captcha step, and the captcha the backend recorded for
 * the user completes the submission. Each test seeds a logged-in, accepted user with one promote
 * account through user(), then watches the promote status the backend holds move to its final
 * state.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.awaitShown;
import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.awaitToast;
import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.shown;
import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.junit.Test;

import server.Credit;
import server.PromoteApi;
import server.Users;

/** JD (type 4) and Taobao (type 5): account and password, the captcha the backend sends, then review. */
public class CreditIncreaseFragmentTest extends BackendTest {
    /**
     * Seeds a logged-in user whose basic credit is accepted and who owns one promote account of
     * the given kind; amount is what acceptance of that account adds.
     */
    private static Users.User user(String mobile, String kind, String account, String password, int amount) {
        Users.User user = TestUsers.loggedIn(backend, mobile);
        Credit.accept(user);
        backend.area(PromoteApi.class).addAccount(mobile, kind, account, password, amount);
        return user;
    }

    @Test
    public void jdAsksForTheCaptchaAndPassesWithTheAmount() throws Exception {
        Users.User user = user("13800001103", PromoteApi.JD, "jd_li", "jdpass1", 150000);
        IncCreditActivity activity = IncreaseFlow.open(user, 3);
        type(activity, R.id.et_account, "jd_li");
        type(activity, R.id.et_password, "wrong");
        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitToast("京东账号或密码错误");
        // A wrong password stops at the toast and never reaches the captcha step.
        assertFalse(shown(activity, R.id.ll_captcha));

        type(activity, R.id.et_password, "jdpass1");
        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitShown(activity, R.id.ll_captcha);
        assertFalse(shown(activity, R.id.ll_password));
        // Back on the captcha step returns to the password step instead of closing the activity,
        // and the kept account and password can be resubmitted directly.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity, R.id.ll_password));
        assertFalse(shown(activity, R.id.ll_captcha));

        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitShown(activity, R.id.ll_captcha);
        String code = backend.users.smsCode(user.mobile, PromoteApi.JD);
        // The wrong captcha swaps only the first digit: 482913 becomes 982913, and a code starting
        // with 9 gets a 0, so it always differs from the real one.
        type(activity, R.id.et_captcha, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitToast("验证码错误");
        type(activity, R.id.et_captcha, code);
        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitShown(activity, R.id.ll_authing);
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.promoteAuth.jdCreditStatus);

        assertTrue(Waits.idleMainUntil(() -> QuickCreditData.STATE_ACCEPT.equals(user.credit.promoteAuth.jdCreditStatus), 5000));
        // Acceptance adds the account's 150000 to the base amount.
        assertEquals(Credit.BASE_AMOUNT + 150000, user.credit.basicAuth.availableAmount);
        IncCreditActivity again = IncreaseFlow.open(user, 3);
        assertTrue(shown(again, R.id.ll_passed_increase));
        // A fresh activity built from the backend's statuses shows the passed panel, with 150000
        // displayed as ￥1500.00, so amounts are held in hundredths.
        assertEquals("￥1500.00", ((TextView) again.findViewById(R.id.tv_money_increase)).getText().toString());
    }

    @Test
    public void taobaoChecksItsCaptchaAndARefusedAccountEndsRefused() throws Exception {
        Users.User user = user("13800001104", PromoteApi.TAOBAO, "tb_wang", "tbpass1", 0);
        IncCreditActivity activity = IncreaseFlow.open(user, 4);
        type(activity, R.id.et_account, "tb_wang");
        type(activity, R.id.et_password, "tbpass1");
        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitShown(activity, R.id.ll_captcha);
        type(activity, R.id.et_captcha, backend.users.smsCode(user.mobile, PromoteApi.TAOBAO));
        activity.findViewById(R.id.tv_submit_credit).performClick();
        awaitShown(activity, R.id.ll_authing);
        // The refused Taobao result is read from tmallCreditStatus.
        assertTrue(Waits.idleMainUntil(() -> QuickCreditData.STATE_REFUSED.equals(user.credit.promoteAuth.tmallCreditStatus), 5000));
        assertTrue(shown(IncreaseFlow.open(user, 4), R.id.ll_refuse_increase));
    }
}
