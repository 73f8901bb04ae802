/*
 * Tests first-time setting of the trade password with type 0. Two equal six-digit entries are
 * stored as MD5 and lead to card binding. Short, missing and mismatched entries are refused on the
 * screen. A user who already has a password is refused by the backend. `submit` fills both grids,
 * taps next and drains the main looper, so each toast can be read straight after.
 */
package com.mivano.bajieloan.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jungly.gridpasswordview.GridPasswordView;
import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.framework.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Users;

/** Setting the trade password (home's 6104 branch opens this screen with type 0). */
public class TradeSetPasswordActivityTest extends BackendTest {
    private static TradeSetPasswordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeSetPasswordActivity.class).putExtra("type", 0);
        return Robolectric.buildActivity(TradeSetPasswordActivity.class, intent).setup().get();
    }

    private static void submit(TradeSetPasswordActivity activity, String password, String confirm) {
        ((GridPasswordView) activity.findViewById(R.id.pswView)).setText(password);
        ((GridPasswordView) activity.findViewById(R.id.pswViewConfirm)).setText(confirm);
        activity.findViewById(R.id.setPswBtnNext).performClick();
        // Draining the looper runs the posted validation and UI updates before the caller reads
        // the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoEqualEntriesAreStoredAndCardBindingOpens() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13900000071");
        TradeSetPasswordActivity activity = open();
        submit(activity, "246810", "246810");
        assertTrue(Waits.idleMainUntil(activity::isFinishing, 10000));
        assertEquals(MD5Util.md5("246810"), user.tradePassword);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        // After success with type 0, the screen moves on to binding a bank card.
        assertEquals(BindBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyShortMismatchedAndSecondSettingAreRefused() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13900000072");
        TradeSetPasswordActivity activity = open();
        GridPasswordView first = activity.findViewById(R.id.pswView);
        // With both grids empty the next button is disabled.
        assertFalse(activity.findViewById(R.id.setPswBtnNext).isEnabled());
        submit(activity, "123", "123");
        assertEquals("请输入6位交易密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "123456", "");
        assertEquals("请再次输入交易密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "123456", "654321");
        assertEquals("交易密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch clears the first grid and disables the button again, so the user starts over.
        assertEquals("", first.getPassWord());
        assertFalse(activity.findViewById(R.id.setPswBtnNext).isEnabled());
        // Waits 300 ms so that any request these refusals had sent would have reached the backend;
        // none did, and no password is stored.
        Waits.run(300);
        assertNull(user.tradePassword);

        // Gives the user a password on the backend to show that a second setting is refused there
        // rather than on the screen.
        user.tradePassword = MD5Util.md5("111111");
        submit(activity, "222222", "222222");
        assertTrue(Waits.idleMainUntil(() -> "交易密码已设置".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("", first.getPassWord());
        assertEquals(MD5Util.md5("111111"), user.tradePassword);
        // After the refusal the grid is cleared and the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
