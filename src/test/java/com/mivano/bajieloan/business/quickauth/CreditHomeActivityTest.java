/*
 * Robolectric test of the credit home screen. It drives one user's credit state through the
 * backend: new, all steps committed with the phone step still under review, review finished, and
 * then a second user whose id step was refused. After each change it reopens the screen and checks
 * the title amount, which of the four step cards the pager shows, each card's action text and
 * tips, the badge on each step item, and where the card actions lead.
 */
package com.mivano.bajieloan.business.quickauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.increase.IncreaseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Credit;
import server.CreditApi;
import server.Users;

/** The credit home: title amount, the four step items and cards, by the user's credit state. */
public class CreditHomeActivityTest extends BackendTest {
    /**
     * The step names are both the expected item titles and the messages of the per-step
     * assertions.
     */
    private static final String[] STEPS = {"身份", "联系人", "手机", "提额"};

    @Test
    public void showsEachStateAndItsCardsOpenTheFlowOrTheRaiseList() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000501");
        CreditHomeActivity home = open();
        // A new user has no credit, sits on the first card, and can act only on that card.
        expect(home, "0.00", 0, "立即填写", "需完成之前的步骤才能进入", "需完成之前的步骤才能进入", "需完成之前的步骤才能进入");
        expectItems(home, 0, 0, 0, 0);
        action(home, 0).performClick();
        assertEquals(QuickAuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.finish();
        // Reopening after the flow has been started once shows "继续填写" in place of "立即填写".
        expect(open(), "0.00", 0, "继续填写", "需完成之前的步骤才能进入", "需完成之前的步骤才能进入", "需完成之前的步骤才能进入");

        backend.area(CreditApi.class).saveCard(user, QuickAuthFlow.card("张三", "110105199003071239"));
        user.credit.basicAuth.faceAuthStatus = user.credit.basicAuth.contactStatus = QuickCreditData.STATE_COMMIT;
        user.credit.basicAuth.mobileCreditStatus = QuickCreditData.STATE_COMMIT;
        // A commit time one minute in the future keeps the phone step under review, so the screen
        // stops on card 2.
        backend.area(CreditApi.class).phoneCommittedAt.put(user.mobile, System.currentTimeMillis() + 60000);
        home = open();
        expect(home, "0.00", 2, "认证成功", "认证成功", "审核中", "需完成之前的步骤才能进入");
        assertEquals("运营商信息审核中，审核结果将短信通知您", text(card(home, 2), R.id.tips));
        // The first two items carry the audit badge even though their cards read "认证成功".
        expectItems(home, R.drawable.quickauth_home_status_audit, R.drawable.quickauth_home_status_audit, 0, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.credit_got).getVisibility());
        home.finish();

        // A commit time of 0 ends the review: the amount becomes 2000.00, the pager moves to card
        // 3, and its action opens the raise list.
        backend.area(CreditApi.class).phoneCommittedAt.put(user.mobile, 0L);
        home = open();
        expect(home, "2000.00", 3, "认证成功", "认证成功", "认证成功", "提高额度");
        assertEquals("恭喜您已认证成功", text(card(home, 2), R.id.tips));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.credit_got).getVisibility());
        action(home, 3).performClick();
        assertEquals(IncreaseListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.finish();

        Users.User refused = TestUsers.loggedIn(backend, "13800000502");
        refused.credit.basicAuth.cardIdStatus = QuickCreditData.STATE_REFUSED;
        refused.credit.basicAuth.refuseReason = "身份信息不符";
        home = open();
        expect(home, "0.00", 0, "认证失败", "需完成之前的步骤才能进入", "需完成之前的步骤才能进入", "需完成之前的步骤才能进入");
        assertEquals("身份信息不符", text(card(home, 0), R.id.tips));
        expectItems(home, R.drawable.quickauth_home_status_fail, 0, 0, 0);
        // A refused step shows its reason as the card's tips and leaves the action without a click
        // listener.
        assertNull(shadowOf(action(home, 0)).getOnClickListener());
    }

    private static CreditHomeActivity open() throws InterruptedException {
        CreditHomeActivity home = Robolectric.setupActivity(CreditHomeActivity.class);
        ViewPager pager = home.findViewById(R.id.credit_home_pager);
        // The screen fills the pager only after the backend answers, so the wait lasts until the
        // fourth card has a view, up to 10 seconds.
        assertTrue(Waits.idleMainUntil(() -> pager.getAdapter() != null && card(home, 3) != null, 10000));
        // Lets the pager settle on its current card before the checks read it.
        Waits.run(100);
        return home;
    }

    private static void expect(CreditHomeActivity home, String amount, int page, String... actions) {
        assertEquals("信用额度: " + amount, ((TextView) home.findViewById(R.id.titlebar_txt_title)).getText().toString());
        assertEquals(page, ((ViewPager) home.findViewById(R.id.credit_home_pager)).getCurrentItem());
        for (int i = 0; i < 4; i++) {
            assertEquals(STEPS[i], actions[i], ((TextView) action(home, i)).getText().toString());
        }
    }

    /** The badge of each item (0: none). */
    private static void expectItems(CreditHomeActivity home, int... badges) {
        int[] items = {R.id.credit_progress_id, R.id.credit_progress_contact, R.id.credit_progress_phone, R.id.credit_progress_credit};
        for (int i = 0; i < 4; i++) {
            View item = home.findViewById(items[i]);
            assertEquals(STEPS[i], ((TextView) item.findViewById(R.id.credit_progress_item_title)).getText().toString());
            Drawable badge = ((ImageView) item.findViewById(R.id.credit_progress_item_status)).getDrawable();
            // An item with no drawable, or one of zero width, counts as 0; otherwise the value is
            // the resource id the drawable was created from.
            assertEquals(STEPS[i], badges[i], badge == null || badge.getIntrinsicWidth() <= 0 ? 0 : shadowOf(badge).getCreatedFromResId());
        }
    }

    private static View card(CreditHomeActivity home, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.credit_home_pager)).getAdapter()).getItem(i).getView();
    }

    private static View action(CreditHomeActivity home, int i) {
        return card(home, i).findViewById(R.id.action);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
