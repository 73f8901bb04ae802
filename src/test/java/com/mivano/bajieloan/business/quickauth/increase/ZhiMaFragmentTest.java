/*
 * Drives the Zhima tab (tab 0) through ZhimaWebviewActivity twice for one accepted user. The first
 * authorization ends refused; after the backend score is set to 700, the retry button leads to
 * commit and then to accept with 200000. authorize plays the browser: the test fetches the page
 * over HTTP and hands the resulting URLs to the WebView's client by hand.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import static com.mivano.bajieloan.business.quickauth.increase.IncreaseFlow.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.zhima.ZhimaWebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Credit;
import server.PromoteApi;
import server.Users;

/** Zhima: the auth page the backend hosts, its callback URL's status back in the tab's panel. */
public class ZhiMaFragmentTest extends BackendTest {
    /** Taps the button, opens the page and agrees on it; the WebView hands the callback URL to its client. */
    private static void authorize(IncCreditActivity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The web activity is started for result, possibly after asynchronous work, so the test
        // polls for it.
        assertTrue(Waits.idleMainUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10000));
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        ZhimaWebviewActivity web = Robolectric.buildActivity(ZhimaWebviewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        String page = intent.getStringExtra("web_url");
        // The page loaded is the one in the web_url extra.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // a telephone link on the page opens the dialer and the page stays; the dial is taken from
        // the for-result record, where Robolectric logs every start, so the next tap reads its own
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4001234567");
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivityForResult().intent.getAction());
        assertFalse(web.isFinishing());

        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html;
        try (InputStream in = get.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first href on the page is taken as the agree link and resolved against the page URL.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        HttpURLConnection agree = (HttpURLConnection) new URL(new URL(page), link.group(1)).openConnection();
        // Redirects are not followed, so the 302's Location, the callback URL, can be given to the
        // client.
        agree.setInstanceFollowRedirects(false);
        assertEquals(302, agree.getResponseCode());
        // The client takes the callback URL (returning true) and finishes the web activity with a
        // result.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, agree.getHeaderField("Location")));
        assertTrue(web.isFinishing());
        // The result goes back to the tab as onActivityResult, which updates its panel.
        shadow.receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void refusedScoreShowsFailedWithAgainThenAcceptedShowsAuthing() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800001102");
        Credit.accept(user);
        IncCreditActivity activity = IncreaseFlow.open(user, 0);
        authorize(activity, R.id.mobile_auth_submit);
        awaitShown(activity, R.id.zhima_auth_failed);
        assertTrue(IncreaseFlow.shown(activity, R.id.zhima_commit_again));
        // The refusal is also recorded in the backend's zhimaCreditStatus.
        assertEquals(QuickCreditData.STATE_REFUSED, user.credit.promoteAuth.zhimaCreditStatus);

        backend.area(PromoteApi.class).setZhimaScore(user.mobile, 700);
        authorize(activity, R.id.zhima_commit_again);
        awaitShown(activity, R.id.zhima_authing);
        // Commit is set right away; acceptance comes later and is polled for.
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.promoteAuth.zhimaCreditStatus);
        assertTrue(Waits.idleMainUntil(() -> QuickCreditData.STATE_ACCEPT.equals(user.credit.promoteAuth.zhimaCreditStatus), 5000));
        // Accepting with a score of 700 grants 200000.
        assertEquals(200000, user.credit.promoteAuth.zhimaCreditAmount);
    }
}
