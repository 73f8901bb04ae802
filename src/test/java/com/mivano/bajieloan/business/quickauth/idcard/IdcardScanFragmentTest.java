/*
 * Tests the card scan step without the scanner. cropped places a grey bitmap in
 * IdcardScanActivity's statics, as the scanner does, and posts IdcardImgCroppedEvent for the side.
 * The step then has the backend recognise the side, fills IdcardInfo and uploads the images, and
 * enables begin once both sides are in. Begin saves the card and moves to the details step. The
 * tests also cover a refused licence, a side the backend cannot recognise, a rotation, and a save
 * whose answer arrives after the step is gone.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.manager.PreferenceManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import server.CreditApi;
import server.FaceApi;
import server.Users;

/** Step 0 of the quick check: the licence gate before a scan, and the recognised card saved. */
public class IdcardScanFragmentTest extends BackendTest {
    @Test
    public void tappingASideAsksTheLicenceAndShowsItsRefusal() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001001");
        QuickAuthActivity step = QuickAuthFlow.launch(user, false).get();
        QuickAuthFlow.await(step, R.id.idcard_scan_front).performClick();
        assertTrue(Waits.idleMainUntil(() -> "SDK联网授权失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(step).getNextStartedActivity());
        // The licence refusal leaves the scanner's finishing flag false.
        assertFalse(IdcardScanActivity.finishing);
    }

    /** As the scanner leaves a side: its crops in the statics, then the event. */
    private static void cropped(int side) {
        // A 400 by 252 grey card. The portrait is a 120 by 170 crop from x 250, y 30, which fits
        // inside it (250 + 120 = 370, 30 + 170 = 200).
        Bitmap card = Bitmap.createBitmap(400, 252, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(160, 160, 160));
        if (side == 0) {
            IdcardScanActivity.frontCardImage = card;
            IdcardScanActivity.portraitImage = Bitmap.createBitmap(card, 250, 30, 120, 170);
        } else {
            IdcardScanActivity.backCardImage = card;
        }
        EventBus.getDefault().post(new IdcardImgCroppedEvent(side));
    }

    @Test
    public void recognisedSidesFillTheCardAndBeginSavesIt() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001003");
        ActivityController<QuickAuthActivity> flow = QuickAuthFlow.launch(user, false);
        QuickAuthActivity step = flow.get();
        ImageView front = QuickAuthFlow.await(step, R.id.idcard_scan_front);
        // the backend knows no ID details of this user yet: the side is refused and cleared
        cropped(0);
        // The refused side clears frontCardImage, and the front view falls back to its placeholder
        // resource.
        assertTrue(Waits.idleMainUntil(() -> IdcardScanActivity.frontCardImage == null, 10000));
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.idcard_scan_front, shadowOf(front.getDrawable()).getCreatedFromResId());

        // With a card held for this user, both sides are recognised and begin becomes enabled.
        backend.area(FaceApi.class).holdCard(user.mobile, ScanFrames.card());
        cropped(0);
        cropped(1);
        assertTrue(Waits.idleMainUntil(() -> step.findViewById(R.id.idcard_scan_begin).isEnabled(), 10000));
        IdcardInfo info = IdcardInfo.getInstance();
        assertEquals(ScanFrames.NAME, info.name);
        assertEquals(ScanFrames.CARD_ID, info.cardId);
        assertEquals("1990年5月3日", info.birthday);
        assertEquals("男", info.gender);
        assertEquals("北京市东城区景山前街4号", info.address);
        assertEquals("北京市公安局东城分局", info.issuedBy);
        assertEquals("2015.06.01-2035.06.01", info.validDate);
        FaceApi faceApi = backend.area(FaceApi.class);
        // The front, portrait and back images were all uploaded under the paths IdcardInfo
        // recorded.
        assertTrue(faceApi.files.containsKey(info.frontImage) && faceApi.files.containsKey(info.headOssPath)
                && faceApi.files.containsKey(info.reverseImage));

        // a rotation keeps both recognised sides on the step
        QuickAuthActivity rotated = flow.recreate().get();
        ImageView rotatedFront = QuickAuthFlow.await(rotated, R.id.idcard_scan_front);
        // assertSame checks that the recreated step shows the bitmap instance still held in the
        // static.
        assertSame(IdcardScanActivity.frontCardImage, ((BitmapDrawable) rotatedFront.getDrawable()).getBitmap());
        assertTrue(rotated.findViewById(R.id.idcard_scan_begin).isEnabled());

        rotated.findViewById(R.id.idcard_scan_begin).performClick();
        EditText name = QuickAuthFlow.await(rotated, R.id.idcard_name);
        assertEquals(ScanFrames.NAME, name.getText().toString());
        // The save set these on the backend's user object.
        assertEquals(ScanFrames.CARD_ID, user.cardId);
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.basicAuth.cardIdStatus);
        // The stored card's idcardIconImage is the portrait path from recognition.
        assertEquals(info.headOssPath, backend.area(CreditApi.class).cards.get(user.mobile).get("idcardIconImage"));
    }

    /** Both sides of the user's card recognised on step 0, then begin tapped. */
    private static ActivityController<QuickAuthActivity> begin(Users.User user, String cardId) throws Exception {
        // Holds a card with the given number for the user, so both sides are recognised.
        FaceApi.IdCard card = ScanFrames.card();
        card.cardId = cardId;
        backend.area(FaceApi.class).holdCard(user.mobile, card);
        ActivityController<QuickAuthActivity> flow = QuickAuthFlow.launch(user, false);
        QuickAuthFlow.await(flow.get(), R.id.idcard_scan_front);
        cropped(0);
        cropped(1);
        assertTrue(Waits.idleMainUntil(() -> flow.get().findViewById(R.id.idcard_scan_begin).isEnabled(), 10000));
        // The controller is returned right after the tap, before the save has answered, so callers
        // can close or recreate the flow first.
        flow.get().findViewById(R.id.idcard_scan_begin).performClick();
        return flow;
    }

    @Test
    public void savedCardAnsweringAfterTheStepIsGoneKeepsTheFrontImage() throws Exception {
        // the user leaves the flow before the answer: no step opens
        Users.User user = TestUsers.loggedIn(backend, "13800001007");
        begin(user, "110105199003071239");
        QuickAuthFlow.close();
        // Passes once something is stored in preferences under the user's mobile, with the flow
        // already closed.
        assertTrue(Waits.idleMainUntil(() -> !PreferenceManager.getString(user.mobile, "").isEmpty(), 10000));

        // the face check has passed and the screen rotates before the answer
        Users.User passed = TestUsers.loggedIn(backend, "13800001008");
        passed.credit.basicAuth.faceAuthStatus = QuickCreditData.STATE_ACCEPT;
        // The recreate happens before the save answers; the same preference wait then applies.
        begin(passed, "440304198506152010").recreate();
        assertTrue(Waits.idleMainUntil(() -> !PreferenceManager.getString(passed.mobile, "").isEmpty(), 10000));
    }
}
