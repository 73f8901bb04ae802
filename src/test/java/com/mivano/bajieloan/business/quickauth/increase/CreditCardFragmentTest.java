/*
 * Runs the credit card tab of IncCreditActivity against the backend. An accepted user with a
 * registered card account opens tab 5, picks a bank and submits a card number. The bank pick
 * crosses activities by hand: the started intent is replayed into a built SelectBankActivity, and
 * its result is fed back to the tab. The submission is then followed from commit to accept and
 * into the available amount.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.awaitShown;
import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.awaitToast;
import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.ui.activity.trade.SelectBankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Credit;
import server.PromoteApi;
import server.Users;

/** Credit card tab: the bank from the credit bank list, the card number, sent to review. */
public class CreditCardFragmentTest extends BackendTest {
    @Test
    public void bankAndCardNumberAreSentAndReviewed() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001106");
        Credit.accept(user);
        // The registered card account carries 80000, which is what acceptance adds to the
        // available amount at the end.
        backend.area(PromoteApi.class).addAccount(user.mobile, PromoteApi.CARD, "4111111111111111", "3", 80000);
        IncCreditActivity activity = IncreaseFlow.open(user, 5);

        activity.findViewById(R.id.rl_bank_card).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("creditbank", false));
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
        ListView list = IncreaseFlow.find(banks.getWindow().getDecorView(), ListView.class, null);
        // The bank list loads asynchronously, so the test waits for all five banks before tapping
        // one.
        assertTrue(Waits.idleMainUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5, 10000));
        list.performItemClick(null, 2, 2);
        // The picker's result code and intent are delivered to the tab as onActivityResult would
        // receive them.
        shadowOf(activity).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.tv_select_bank)).getText().toString());

        // A number that differs from the registered account only in its last digit is refused with
        // a toast.
        type(activity, R.id.et_card_num, "4111 1111 1111 1112");
        activity.findViewById(R.id.tv_submit).performClick();
        awaitToast("信用卡卡号不正确");
        type(activity, R.id.et_card_num, "4111 1111 1111 1111");
        activity.findViewById(R.id.tv_submit).performClick();
        awaitShown(activity, R.id.ll_authing);
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.promoteAuth.bankcardCreditStatus);
        // Right after submitting the status is commit; the accept arrives later, so it is polled
        // for up to five seconds.
        assertTrue(Waits.idleMainUntil(() -> QuickCreditData.STATE_ACCEPT.equals(user.credit.promoteAuth.bankcardCreditStatus), 5000));
        assertEquals(Credit.BASE_AMOUNT + 80000, user.credit.basicAuth.availableAmount);
    }
}
