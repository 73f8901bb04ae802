/*
 * Drives BindBankCardActivity from two entry points and checks what it refuses. open builds the
 * screen and waits for the user's details from its init request. For a row of zero or more, it
 * also picks that bank through SelectBankActivityTest.pick and hands the pick back as the activity
 * result. bind enters a card number, requests the "bindBank" SMS code and types the code the
 * backend stored. It then binds and expects the screen to finish with a success toast. Cards are
 * read back from the backend's Ledger. From the confirm screen the new card becomes the selected
 * one, and from home's apply path the loan is resubmitted with it.
 */
package com.mivano.bajieloan.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestLoans;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.model.trade.TradeData;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.dialog.BottomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Ledger;
import server.Users;

/** Binding a card, from the confirm-loan screen's card list and from home's apply branch (6105). */
public class BindBankCardActivityTest extends BackendTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen, waits for name, ID number and mobile from init and picks the bank of the row. */
    private static BindBankCardActivity open(Intent intent, Users.User user, int row) throws Exception {
        BindBankCardActivity activity = Robolectric.buildActivity(BindBankCardActivity.class, intent).setup().get();
        // The mobile field filling in marks init as done, so name and ID number are then checked
        // without a further wait.
        assertTrue(Waits.idleMainUntil(() -> user.mobile.equals(text(activity, R.id.bbc_input_mobile)), 10000));
        assertEquals(user.realName, text(activity, R.id.bbc_input_real_name));
        assertEquals(user.cardId, text(activity, R.id.bbc_input_cardid));
        // A negative row leaves the bank unchosen, which the missing-bank case relies on.
        if (row >= 0) {
            activity.findViewById(R.id.bbc_select_bank_area).performClick();
            ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
            // The bank picker is started for a result with request code 100.
            assertEquals(100, select.requestCode);
            // Clearing the queue that TestLoans reads keeps the picker's own starts from being
            // taken later for the screen that follows binding.
            TestLoans.starts().clearNextStartedActivities();
            Intent result = SelectBankActivityTest.pick(select.intent, row, new boolean[Ledger.BANKS.length]);
            // Delivering the pick as RESULT_OK fills the bank label with the name at that row of
            // Ledger.BANKS.
            shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, result);
            assertEquals(Ledger.BANKS[row], text(activity, R.id.bbc_select_bank));
        }
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Card number, SMS code (the fields lock), the code from the SMS, bind. */
    private static void bind(BindBankCardActivity activity, Users.User user, String cardNo) throws Exception {
        type(activity, R.id.bbc_input_bank_card, cardNo);
        activity.findViewById(R.id.bbc_send_code).performClick();
        // Sending the code disables the mobile, card number and bank fields; the mobile field
        // turning disabled marks the request as done.
        assertTrue(Waits.idleMainUntil(() -> !activity.findViewById(R.id.bbc_input_mobile).isEnabled(), 10000));
        assertFalse(activity.findViewById(R.id.bbc_input_bank_card).isEnabled());
        assertFalse(activity.findViewById(R.id.bbc_select_bank_area).isEnabled());
        // The code is the one the backend stored for this mobile under the "bindBank" purpose.
        type(activity, R.id.bbc_input_validate_code, backend.users.smsCode(user.mobile, "bindBank"));
        assertTrue(activity.findViewById(R.id.bbc_button_bind_bank_card).isEnabled());
        activity.findViewById(R.id.bbc_button_bind_bank_card).performClick();
        assertTrue(Waits.idleMainUntil(activity::isFinishing, 10000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    private static BottomDialog openCards(TradeCreateActivity create) throws Exception {
        create.findViewById(R.id.tv_trade_create_bank_card_hint).performClick();
        // The card list opens as a BottomDialog after the click, so the wait lasts until it is the
        // latest dialog and showing.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (BottomDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCardAddedFromTheConfirmScreenIsStoredAndHandedBack() throws Exception {
        Users.User user = TestLoans.ready(backend, "13900000078");
        Ledger ledger = backend.area(Ledger.class);
        // A card at bank id 4 is bound before the screen opens, and the first card in the book
        // becomes the selected card in the trade data.
        ledger.bindCard(user, 4, "6228480000002222", user.mobile);
        TradeData data = new TradeData();
        data.buyerMobile = user.mobile;
        data.buyerBindCardId = ledger.book(user).cards.get(0).id;
        TradeCreateActivity create = Robolectric.buildActivity(TradeCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TradeCreateActivity.class).putExtra("data", data)).setup().get();
        BottomDialog dialog = openCards(create);
        dialog.findViewById(R.id.rl_add_card).performClick();
        Intent intent = shadowOf(create).getNextStartedActivity();
        // Opened from the card list, the screen is started with is_change_card set to true.
        assertTrue(intent.getBooleanExtra("is_change_card", false));

        bind(open(intent, user, 2), user, "6225880000005678");
        List<Ledger.Card> cards = ledger.book(user).cards;
        // The bind adds one card to the two already in the book, so the new card is last, at index
        // 2.
        assertEquals(3, cards.size());
        assertEquals("6225880000005678", cards.get(2).cardNo);
        // Bank row 2 was picked and stored as bank id 3, so the stored id is one more than the
        // row.
        assertEquals(3, cards.get(2).bankId);
        Waits.run(100);
        // The confirm screen masks all but the last four digits in groups of four and appends the
        // bank name for row 2.
        assertEquals("**** **** **** 5678 " + Ledger.BANKS[2], text(create, R.id.tv_trade_activity_bank_card));
        assertEquals(cards.get(2).id, create.selectedBankCard.id);

        dialog = openCards(create);
        ListView list = dialog.findViewById(R.id.select_card_listview);
        // The list has one item more than the three cards.
        assertEquals(3 + 1, list.getAdapter().getCount());
        dialog.findViewById(R.id.rl_add_card).performClick();
        // With three cards, adding another is refused with the limit toast and no activity is
        // started.
        assertTrue(Waits.idleMainUntil(() -> "最多可绑定3张银行卡".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void aFirstCardFromHomeResubmitsTheLoan() throws Exception {
        Users.User user = TestLoans.ready(backend, "13900000079");
        // Emptying the book sends the apply path to binding a first card.
        backend.area(Ledger.class).book(user).cards.clear();
        HomeActivity home = TestLoans.home();
        TestLoans.apply(home, "1000");
        Intent intent = TestLoans.next();
        // Reached from home, the intent carries no is_change_card extra.
        assertFalse(intent.hasExtra("is_change_card"));

        bind(open(intent, user, 0), user, "6222021234567890");
        // After binding, the next screen is TradeCreateActivity, carrying the new card's id.
        Intent next = TestLoans.next();
        assertEquals(TradeCreateActivity.class.getName(), next.getComponent().getClassName());
        TradeData data = (TradeData) next.getSerializableExtra("data");
        assertEquals(backend.area(Ledger.class).book(user).cards.get(0).id, data.buyerBindCardId);
        // The 1000 typed becomes 100000 in cents (1000 × 100).
        assertEquals(100000, data.amount);
    }

    @Test
    public void aMissingBankAShortMobileAndAWrongCodeAreRefused() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13900000080");
        // The name and ID number are set on the backend record, and open asserts them once init
        // fills the fields.
        user.realName = "赵六";
        user.cardId = "110101199001011234";
        BindBankCardActivity noBank = open(new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class), user, -1);
        type(noBank, R.id.bbc_input_bank_card, "6225880000009999");
        noBank.findViewById(R.id.bbc_send_code).performClick();
        // Without a chosen bank, sending the code is refused with a toast.
        assertTrue(Waits.idleMainUntil(() -> "请先选择银行".equals(ShadowToast.getTextOfLatestToast()), 10000));

        BindBankCardActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class), user, 1);
        type(activity, R.id.bbc_input_bank_card, "6225880000009999");
        // "1390000008" has ten digits, one short of a mobile number; it is refused, and no code is
        // stored for it.
        type(activity, R.id.bbc_input_mobile, "1390000008");
        activity.findViewById(R.id.bbc_send_code).performClick();
        assertTrue(Waits.idleMainUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(backend.users.smsCode("1390000008", "bindBank"));

        type(activity, R.id.bbc_input_mobile, user.mobile);
        activity.findViewById(R.id.bbc_send_code).performClick();
        assertTrue(Waits.idleMainUntil(() -> !activity.findViewById(R.id.bbc_input_mobile).isEnabled(), 10000));
        String code = backend.users.smsCode(user.mobile, "bindBank");
        // Dropping the first digit and appending 0 after a leading 9, or 9 otherwise, keeps the
        // length and can never reproduce the code; for example, 123456 becomes 234569.
        type(activity, R.id.bbc_input_validate_code, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        activity.findViewById(R.id.bbc_button_bind_bank_card).performClick();
        assertTrue(Waits.idleMainUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After a wrong code the screen stays open and no card is stored.
        assertFalse(activity.isFinishing());
        assertTrue(backend.area(Ledger.class).book(user).cards.isEmpty());
    }
}
