/*
 * Tests the face detector from a launched flow through to its result dialogs. confirmCard prepares
 * a user whose saved card carries a solid grey photo, registers two cameras, and taps next on step
 * 1, where the licence is refused. It then opens the tip screen by hand so that its next button
 * starts the detector. detect feeds the detector NV21 frames of a chosen grey level, and
 * confirmResult waits for the TipDialog and dismisses it. The second test chains failures, each
 * detector started from the previous one's retry intent, while backend state is changed between
 * them.
 */
package com.mivano.bajieloan.business.quickauth.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.face.util.CameraWrapper;
import com.mivano.bajieloan.business.quickauth.idcard.ScanFrames;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import server.CreditApi;
import server.FaceApi;
import server.Users;

/** The face check, begun behind the licence gate: camera frames, the liveness actions, faceVerify and its answers. */
public class FaceDetectActivityTest extends BackendTest {
    /** A user on step 1 with a saved card whose holder's photo is a plain grey picture; next is tapped, the licence
     *  is refused, and the tips open as the step opens them after a granted licence. */
    private static QuickAuthActivity confirmCard(String mobile, String cardId, int photoGrey) throws Exception {
        Users.User user = TestUsers.loggedIn(backend, mobile);
        FaceApi.IdCard card = ScanFrames.card();
        card.cardId = cardId;
        // A 90 by 120 image filled with one grey level, stored as JPEG bytes in the card's photo.
        // The first test matches its level 160 with the face; the second uses 230, so a face of 70
        // scores too low.
        BufferedImage photo = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = photo.getGraphics();
        g.setColor(new java.awt.Color(photoGrey, photoGrey, photoGrey));
        g.fillRect(0, 0, 90, 120);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", jpeg);
        card.photo = jpeg.toByteArray();
        backend.area(FaceApi.class).holdCard(mobile, card);
        backend.area(CreditApi.class).saveCard(user, QuickAuthFlow.card(card.name, card.cardId));
        // Camera 0 keeps the default CameraInfo, whose facing is the back value; camera 1 is a
        // front camera with orientation 270.
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(1, info);
        QuickAuthActivity step = QuickAuthFlow.launch(user, false).get();
        QuickAuthFlow.await(step, R.id.idcard_next).performClick();
        // With the licence refused nothing is started, so the tip screen is built here with an
        // intent from the step, and its next_step button starts the detector that detect later
        // takes.
        assertTrue(Waits.idleMainUntil(() -> "SDK联网授权失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Activity tip = Robolectric.buildActivity(FaceDetectTipActivity.class, new Intent(step, FaceDetectTipActivity.class)).setup().get();
        tip.findViewById(R.id.next_step).performClick();
        return step;
    }

    /** Opens the detector, shows the face (grey level luma) to the camera and does the actions; timeout lets the first one run out. */
    private static FaceDetectActivity detect(Intent intent, int luma, boolean timeout) throws Exception {
        assertEquals(FaceDetectActivity.class.getName(), intent.getComponent().getClassName());
        FaceDetectActivity activity = Robolectric.buildActivity(FaceDetectActivity.class, intent).setup().get();
        activity.onSurfaceTextureAvailable(null, 480, 640); // TextureView has no surface under Robolectric
        // The camera is read from the private cameraWrapper field so the shadow can push preview
        // frames to it; each frame matches the camera's preview size.
        Camera camera = ReflectionHelpers.<CameraWrapper>getField(activity, "cameraWrapper").camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = ScanFrames.nv21(size.width, size.height, luma);
        for (int i = 0; i < 6; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
        }
        activity.findViewById(R.id.btn_start).performClick(); // a dim face does not start by itself
        // 2500 ms of main looper time pass after the start. With timeout set, a further 11 seconds
        // pass with no frames, so the first action runs out as the first result dialog reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        if (timeout) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        }
        // Up to nine more frames are sent, stopping as soon as the detector finishes, so no frame
        // reaches a finished activity.
        for (int i = 0; i < 9 && !activity.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
        }
        return activity;
    }

    /** Waits for the result dialog, checks its text and confirms it. */
    private static void confirmResult(String content) throws InterruptedException {
        // Only a TipDialog that is showing counts, so a dialog dismissed earlier does not satisfy
        // the wait.
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
        // Runs the tasks the OK click posted to the main looper before the caller inspects the
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passedActionsAndAMatchingFaceLeadToStep2() throws Exception {
        QuickAuthActivity step = confirmCard("13800001004", ScanFrames.CARD_ID, 160);
        // The face's grey level equals the card photo's, 160 and 160, and this ends in a pass.
        FaceDetectActivity face = detect(shadowOf(step).getNextStartedActivity(), 160, false);
        confirmResult("恭喜您通过身份识别");
        assertTrue(face.isFinishing());
        QuickAuthFlow.await(step, R.id.et_firstname);
        Users.User user = backend.users.find("13800001004");
        assertEquals(QuickCreditData.STATE_ACCEPT, user.credit.basicAuth.faceAuthStatus);
        // Five face images were uploaded under the user's idcard folder with the face-image_
        // prefix.
        assertEquals(5, backend.area(FaceApi.class).files.keySet().stream().filter(p -> p.startsWith("idcard/" + user.mobile + "/face-image_")).count());
    }

    @Test
    public void failuresLeadToTheRetryTipAndRetriesUntilNoChanceIsLeft() throws Exception {
        QuickAuthActivity step = confirmCard("13800001005", "110101198508172465", 230);
        QuickAuthActivity.sessionActive = false;
        FaceDetectActivity face = detect(shadowOf(step).getNextStartedActivity(), 160, true);
        confirmResult("请在9秒内完成动作\n请谨慎操作");
        // After the timeout failure the detector starts FaceDetectTip2Activity, and the first
        // child of its common_layout starts the detector again.
        Intent next = shadowOf(face).getNextStartedActivity();
        assertEquals(FaceDetectTip2Activity.class.getName(), next.getComponent().getClassName());
        Activity tip2 = Robolectric.buildActivity(FaceDetectTip2Activity.class, next).setup().get();
        ((android.view.ViewGroup) tip2.findViewById(R.id.common_layout)).getChildAt(0).performClick();

        // a dim face unlike the card's bright photo: the score is too low, a chance is used
        face = detect(shadowOf(tip2).getNextStartedActivity(), 70, false);
        confirmResult("系统判断不是同一个人，验证失败\n您还有2次机会");
        CreditApi credit = backend.area(CreditApi.class);
        // The backend counted this one failed try for the user.
        assertEquals(1, (int) credit.faceTries.get("13800001005"));

        // a name that is not the card's: the failure closes the detector without a retry
        IdcardInfo.getInstance().name = "李四";
        face = detect(shadowOf(face).getNextStartedActivity(), 160, false);
        confirmResult("姓名与身份证号不符");
        assertTrue(face.isFinishing());
        assertNull(shadowOf(face).getNextStartedActivity());
        IdcardInfo.getInstance().name = ScanFrames.NAME;

        // another account holds the card (3000): the general failure, then a retry
        credit.cards.put("13900001005", QuickAuthFlow.card(ScanFrames.NAME, "110101198508172465"));
        // The name failure started nothing, so this detector is built with a new intent from the
        // step.
        face = detect(new Intent(step, FaceDetectActivity.class), 160, false);
        confirmResult("活体检测失败\n请谨慎操作");
        // Removing the other account's card lets the next try get past that check.
        credit.cards.remove("13900001005");

        // no chance left (5010): the flow closes
        credit.faceTries.put("13800001005", CreditApi.FACE_CHANCES);
        // This detector comes from the retry started after the 3000 failure. With faceTries at
        // FACE_CHANCES the toast is shown, and both the detector and the step finish.
        face = detect(shadowOf(face).getNextStartedActivity(), 160, false);
        assertTrue(Waits.idleMainUntil(() -> "人脸识别次数已用完".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(face.isFinishing());
        assertTrue(step.isFinishing());
    }
}
