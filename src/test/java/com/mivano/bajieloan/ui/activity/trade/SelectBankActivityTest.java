/*
 * Tests the bank picker against the in-process backend by opening it with an intent, waiting for
 * the rows and their icons, reading each row's bound mark, tapping one row and checking the result
 * the activity returns. `pick` does the shared work for both tests: it fills the caller's array
 * with the bound marks and returns the result intent. Each test then checks the chosen bank inside
 * that result.
 */
package com.mivano.bajieloan.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.model.trade.BankInfoData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import server.Ledger;
import server.Users;

/** Picking a bank from the backend's list (card binding, or the credit-card raise in credit-bank mode). */
public class SelectBankActivityTest extends BackendTest {
    /**
     * Searches depth-first for the first ListView in the view tree and returns null when there is
     * none. The loop condition checks instanceof before casting, so a leaf view never enters the
     * loop.
     */
    static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the picker as its caller does, waits for the list, taps a row and returns the result given back. */
    static Intent pick(Intent intent, int row, boolean[] bound) throws Exception {
        // `visible()` attaches the window so the list lays out its rows; `getChildCount` below
        // counts only rows that have been laid out.
        SelectBankActivity activity = Robolectric.buildActivity(SelectBankActivity.class, intent).setup().visible().get();
        ListView list = list(activity.getWindow().getDecorView());
        // Waits until the backend's list has arrived and every bank has a row, for up to 10000 ms.
        assertTrue(Waits.idleMainUntil(() -> list.getChildCount() == Ledger.BANKS.length, 10000));
        for (int i = 0; i < Ledger.BANKS.length; i++) {
            View item = list.getChildAt(i);
            assertEquals(Ledger.BANKS[i], ((TextView) item.findViewById(R.id.sb_bank_name)).getText().toString());
            ImageView icon = item.findViewById(R.id.sb_bank_icon);
            // Each icon is set later than its row, so every row gets its own wait.
            assertTrue(Waits.idleMainUntil(() -> icon.getDrawable() != null, 10000));
            // Writes into the caller's array by row index, so the array must hold at least
            // `Ledger.BANKS.length` entries.
            bound[i] = item.findViewById(R.id.sb_has_bind_bank).getVisibility() == View.VISIBLE;
        }
        shadowOf(list).performItemClick(row);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // When the opening intent has no creditbank flag, both sides read false, so this also
        // holds in plain mode.
        assertEquals(intent.getBooleanExtra("creditbank", false), shadow.getResultIntent().getBooleanExtra("creditbank", false));
        return shadow.getResultIntent();
    }

    @Test
    public void listsTheBanksWithIconsAndTheBoundMarkAndReturnsTheTappedOne() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13900000074");
        // Binds a card to bank 3, which is why only row index 2 is marked bound below.
        backend.area(Ledger.class).bindCard(user, 3, "6225880000001234", user.mobile);
        boolean[] bound = new boolean[Ledger.BANKS.length];
        Intent result = pick(new Intent(RuntimeEnvironment.getApplication(), SelectBankActivity.class), 1, bound);
        BankInfoData bank = (BankInfoData) result.getSerializableExtra("bank_result");
        // Tapping row 1 gives id 2, so in this list a bank's id is its row index plus one.
        assertEquals(2, bank.id);
        assertEquals(Ledger.BANKS[1], bank.bankName);
        assertEquals("[false, false, true, false, false]", Arrays.toString(bound));
    }

    @Test
    public void creditBankModeListsTheCreditBanks() throws Exception {
        TestUsers.loggedIn(backend, "13900000075");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBankActivity.class).putExtra("creditbank", true);
        // Row 4 gives id 5, and the array of 5 matches the five entries in the expected bound
        // marks of the other test.
        BankInfoData bank = (BankInfoData) pick(intent, 4, new boolean[5]).getSerializableExtra("bank_result");
        assertEquals(5, bank.id);
        assertEquals(Ledger.BANKS[4], bank.bankName);
    }
}
