/*
 * Opens WebViewShareActivity with the extras of a banner and drives its share button, share sheet
 * and WeChat requests. installWeChat puts a WeChat package with a chosen version code on the
 * shadow package manager, and WXAPIFactory.lastReq holds the last request sent, which the tests
 * reset to null before reading it. Native graphics mode lets the thumbnail bytes decode into real
 * pixels. Another test reads the user's number through the page's JavaScript bridge before and
 * after a link away from the app.
 */
package com.mivano.bajieloan.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.ui.dialog.ShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppApi;

/** A banner's page with sharing: the share button, the share sheet, and WeChat friend / moments. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewShareActivityTest extends BackendTest {
    /** Opens the page with the extras the home banner passes (NetworkImageHolderView); returns its share button. */
    private static View open() {
        // The share type, picture, title and description extras are what the friend request is
        // checked against below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareActivity.class)
                .putExtra("web_url", AppApi.HOST + "h5/help").putExtra("title", "新用户借款")
                .putExtra("INTENT_TAG_SHARE_TYPE", 1).putExtra("INTENT_TAG_SHARE_PIC", AppApi.HOST + "static/banner1.png")
                .putExtra("INTENT_TAG_SHARE_TITLE", "新用户借款").putExtra("INTENT_TAG_SHARE_DESCRIPTION", "最快 5 分钟到账");
        WebViewShareActivity activity = Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().get();
        View share = activity.findViewById(R.id.titlebar_txt_right);
        // The share button on the right of the title bar must be visible with these extras.
        assertEquals(View.VISIBLE, share.getVisibility());
        return share;
    }

    /** Puts WeChat with this version code on the device. */
    private static void installWeChat(int versionCode) {
        PackageInfo info = new PackageInfo();
        // Uses WXAPIFactory's own package constant, so the installed package is the one the share
        // looks for.
        info.packageName = WXAPIFactory.WECHAT_PACKAGE;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Shares to a friend through the share sheet. */
    private static void shareToAFriend(View share) throws InterruptedException {
        share.performClick();
        assertTrue(Waits.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // The first option is the friend choice; the second option, used later, is moments.
        ShadowDialog.getLatestDialog().findViewById(R.id.firstoption_textview).performClick();
    }

    @Test
    public void sharesThePageToAFriendAndToMoments() throws Exception {
        // The lowest supported version code is expected to be enough for a request to be sent.
        installWeChat(WXAPIFactory.MIN_SUPPORTED_VERSION_CODE);
        View share = open();

        // Cleared first, so a non-null value below must come from this share.
        WXAPIFactory.lastReq = null;
        shareToAFriend(share);
        SendMessageToWX.Req req = WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(AppApi.HOST + "h5/help", req.message.mediaObject.webpageUrl);
        assertEquals("新用户借款", req.message.title);
        assertEquals("最快 5 分钟到账", req.message.description);
        // The thumbnail is the banner picture the backend serves (its red), 150 x 150.
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(150, thumb.getWidth());
        int pixel = thumb.getPixel(75, 75);
        // Each channel may differ by less than 12 from the expected value, which allows for
        // scaling and compression of the picture.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 0xE1) < 12 && Math.abs(Color.green(pixel) - 0x3D) < 12);

        share.performClick();
        // 100 ms lets the sheet show again before its second option is clicked.
        Waits.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.secondoption_textview).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);
        assertEquals(AppApi.HOST + "h5/help", WXAPIFactory.lastReq.message.mediaObject.webpageUrl);
    }

    @Test
    public void onlyTheAppsOwnPageReadsTheUsersNumber() {
        TestUsers.loggedIn(backend, "13800005201");
        ProgressWebView web = open().getRootView().findViewById(R.id.webView);
        // The activity itself is the object registered under javascriptBridge.
        WebViewShareActivity bridge = (WebViewShareActivity) shadowOf(web).getJavascriptInterface("javascriptBridge");
        assertEquals("13800005201", bridge.getUserId_2());
        // A link on the page to another site.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/today");
        // After a link to another site, the bridge gives an empty string instead of the number.
        assertEquals("", bridge.getUserId_2());
    }

    @Test
    public void withoutWeChatOrWithAnOldOneTheAppSaysSo() throws Exception {
        View share = open();
        // Cleared so the final null check covers both shares.
        WXAPIFactory.lastReq = null;
        shareToAFriend(share);
        assertTrue(Waits.idleMainUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // One below the minimum counts as too old.
        installWeChat(WXAPIFactory.MIN_SUPPORTED_VERSION_CODE - 1);
        shareToAFriend(share);
        assertTrue(Waits.idleMainUntil(() -> "微信版本过低".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Neither case sent a request.
        assertNull(WXAPIFactory.lastReq);
    }
}
