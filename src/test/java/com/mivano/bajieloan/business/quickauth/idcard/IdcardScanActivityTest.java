/*
 * Tests the ID scanner activity with Robolectric's camera shadow. The licence gate refuses scans
 * in tests, so scan starts IdcardScanActivity directly through its start method and runs it from
 * the recorded intent. It feeds a dark and then a bright NV21 frame and tears the scanner down
 * once it finishes. The test then checks that the step shows the very bitmaps the scanner left in
 * its statics and that three files were uploaded for the user.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.TextView;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import server.FaceApi;
import server.Users;

/** Scanning a side, begun behind the licence gate: camera frames, the quality check, the crop back on the step. */
public class IdcardScanActivityTest extends BackendTest {
    /** Opens the scanner as the step does after a granted licence and scans: a dark frame first, then a good one. */
    private static IdcardScanActivity scan(QuickAuthActivity step, IDCardAttr.IDCardSide cardSide, int side) throws Exception {
        IdcardScanActivity.start(step, cardSide);
        Intent intent = shadowOf(step).getNextStartedActivity();
        // The side enum is passed on as an int extra, 0 for the front and 1 for the back, and it
        // also selects the tip text.
        assertEquals(side, intent.getIntExtra("side", -1));
        ActivityController<IdcardScanActivity> controller = Robolectric.buildActivity(IdcardScanActivity.class, intent).setup();
        IdcardScanActivity scanner = controller.get();
        assertEquals(side == 0 ? "请将身份证正面(头像面)置于框内" : "请将身份证反面(国徽面)置于框内",
                ((TextView) scanner.findViewById(R.id.txt_tip)).getText().toString());
        // Frames can be sized only once the scanner has a preview size, so the test waits for
        // previewSize to be set.
        assertTrue(Waits.idleMainUntil(() -> scanner.previewSize != null, 5000));
        int w = scanner.previewSize.width, h = scanner.previewSize.height;
        // A frame at grey level 30 is refused with the too-dark toast, and the scanner stays open.
        shadowOf(scanner.camera).invokePreviewCallback(ScanFrames.nv21(w, h, 30));
        assertTrue(Waits.idleMainUntil(() -> scanner.toast != null, 5000));
        assertEquals("光线太暗，请到明亮处扫描", ShadowToast.getTextOfLatestToast());
        assertTrue(!scanner.isFinishing());
        // At grey level 160 the frame is accepted and the scanner finishes itself.
        shadowOf(scanner.camera).invokePreviewCallback(ScanFrames.nv21(w, h, 160));
        assertTrue(Waits.idleMainUntil(scanner::isFinishing, 5000));
        // Completes the lifecycle of the scanner this helper built, since nothing else destroys
        // it.
        controller.pause().stop().destroy();
        return scanner;
    }

    private static boolean shows(ImageView view, Bitmap bitmap) {
        // Compares by identity, so the view must show the same Bitmap instance the scanner stored.
        return bitmap != null && view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() == bitmap;
    }

    @Test
    public void scannedSidesReturnToTheStepAndAreShown() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001002");
        backend.area(FaceApi.class).holdCard(user.mobile, ScanFrames.card());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Sets camera 0's supported focus modes to continuous-video through the shadow before any
        // scanner opens it, then releases it.
        Camera camera = Camera.open(0);
        shadowOf(camera.getParameters()).setSupportedFocusModes("continuous-video");
        camera.release();

        QuickAuthActivity step = QuickAuthFlow.launch(user, false).get();
        ImageView front = QuickAuthFlow.await(step, R.id.idcard_scan_front);
        scan(step, IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT, 0);
        assertTrue(Waits.idleMainUntil(() -> shows(front, IdcardScanActivity.frontCardImage), 10000));
        assertTrue(IdcardScanActivity.portraitImage != null);

        ImageView backView = step.findViewById(R.id.idcard_scan_back);
        scan(step, IDCardAttr.IDCardSide.IDCARD_SIDE_BACK, 1);
        assertTrue(Waits.idleMainUntil(() -> shows(backView, IdcardScanActivity.backCardImage), 10000));
        assertTrue(step.findViewById(R.id.idcard_scan_begin).isEnabled());
        // Three files are under the user's idcard folder after both sides.
        assertEquals(3, backend.area(FaceApi.class).files.keySet().stream().filter(p -> p.startsWith("idcard/" + user.mobile + "/")).count());
    }
}
