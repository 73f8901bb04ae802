/*
 * Sets JD, Zhima and bank card statuses on the backend user, reaches IncreaseListActivity from the
 * credit home screen's raise-limit card, and checks each row's amount and state text. Tapping an
 * unavailable row only toasts, while the JD row opens IncCreditActivity on its tab with the passed
 * panel. Each next screen is built by hand from the intent the previous one started.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Credit;
import server.Users;

/** The raise-limit list, opened from the credit home's last card: sources with their states, a row opens its tab. */
public class IncreaseListActivityTest extends BackendTest {
    /**
     * Row views share child ids, so the child is looked up inside the given row.
     */
    private static String text(IncreaseListActivity list, int row, int id) {
        return ((TextView) list.findViewById(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowMaxAmountsAndStatesAndOpenTheirTab() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001101");
        Credit.accept(user);
        QuickCreditData.PromoteAuth promote = user.credit.promoteAuth;
        // Statuses are written straight into the backend's user record before any screen reads
        // them.
        promote.jdCreditStatus = QuickCreditData.STATE_ACCEPT;
        promote.jdCreditAmount = 150000;
        promote.zhimaCreditStatus = QuickCreditData.STATE_CANNOT_COMMIT;
        promote.bankcardCreditStatus = QuickCreditData.STATE_REFUSED;

        CreditHomeActivity home = Robolectric.buildActivity(CreditHomeActivity.class).setup().get();
        assertTrue(Waits.idleMainUntil(() -> IncreaseFlow.find(home.getWindow().getDecorView(), TextView.class, "提高额度") != null, 10000));
        IncreaseFlow.find(home.getWindow().getDecorView(), TextView.class, "提高额度").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(IncreaseListActivity.class.getName(), open.getComponent().getClassName());

        IncreaseListActivity list = Robolectric.buildActivity(IncreaseListActivity.class, open).setup().get();
        // An empty authView means the statuses have not arrived yet.
        assertTrue(Waits.idleMainUntil(() -> text(list, R.id.iiv_promote_jd, R.id.authView).length() > 0, 10000));
        assertEquals("最高可获得2000元", text(list, R.id.iiv_promote_jd, R.id.moneyView));
        assertEquals("最高可获得3000元", text(list, R.id.iiv_promote_zhima, R.id.moneyView));
        // The JD amount of 150000 is shown as 1500, in whole units.
        assertEquals("提额1500元", text(list, R.id.iiv_promote_jd, R.id.authView));
        // CANNOT_COMMIT gives the no-service text, and tapping that row gives a toast instead of a
        // new screen.
        assertEquals("暂不提供服务", text(list, R.id.iiv_promote_zhima, R.id.authView));
        assertEquals("认证失败", text(list, R.id.iiv_promote_bankcard, R.id.authView));

        list.findViewById(R.id.iiv_promote_zhima).performClick();
        IncreaseFlow.awaitToast("服务升级中，请稍后再试");
        assertNull(shadowOf(list).getNextStartedActivity());

        list.findViewById(R.id.iiv_promote_jd).performClick();
        Intent tab = shadowOf(list).getNextStartedActivity();
        assertNotNull(tab);
        // The JD row opens tab 3, which is the rb_fastcredit_2 radio button.
        assertEquals(3, tab.getIntExtra("curr_pager", -1));
        IncCreditActivity inc = Robolectric.buildActivity(IncCreditActivity.class, tab).setup().get();
        assertEquals(R.id.rb_fastcredit_2, ((RadioGroup) inc.findViewById(R.id.rg_fastcredit_tab)).getCheckedRadioButtonId());
        assertTrue(IncreaseFlow.shown(inc, R.id.ll_passed_increase));
        // The tab shows the amount from the JD status passed in the intent.
        assertEquals("￥1500.00", ((TextView) inc.findViewById(R.id.tv_money_increase)).getText().toString());
    }
}
