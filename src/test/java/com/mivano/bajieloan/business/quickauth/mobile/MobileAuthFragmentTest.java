/*
 * Takes a user whose ID card, face and contacts are done to the operator WebView step of
 * QuickAuthActivity, and acts as the browser. It fetches the operator page over HTTP and hands
 * redirect targets to the WebView's client. It checks the auth cookie the app sets, and that the
 * page's login URL shows the kick dialog and sends the app home. It also checks that a malformed
 * service password is refused on the page and that a valid one ends the flow at
 * CreditHomeActivity.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import static com.mivano.bajieloan.business.quickauth.QuickAuthFlow.awaitWebStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthFlow;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.CreditApi;
import server.Users;

/** Step 3: the operator's page in a WebView; the test is the browser (Robolectric's WebView fetches nothing). */
public class MobileAuthFragmentTest extends BackendTest {
    @After
    public void closeFlow() {
        // Closes the flow that QuickAuthFlow.launch opened, after each test.
        QuickAuthFlow.close();
    }

    @Test
    public void operatorLoginEndsTheFlowAndLoginUrlKicks() throws Exception {
        Users.User user = TestUsers.loggedIn(backend, "13800000401");
        backend.area(CreditApi.class).saveCard(user, QuickAuthFlow.card("张三", "110105199003071239"));
        // With face and contacts marked as committed and the card saved, launch lands on the
        // operator step.
        user.credit.basicAuth.faceAuthStatus = user.credit.basicAuth.contactStatus = QuickCreditData.STATE_COMMIT;
        QuickAuthActivity activity = QuickAuthFlow.launch(user, true).get();
        WebView web = awaitWebStep(activity);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(user.credit.basicAuth.mobileCreditUrl, url);
        // The app sets a domain cookie; Robolectric's cookie store finds it under the domain only.
        String host = new URL(url).getHost();
        // Dropping the first host label, e.g. a.b.c to b.c, gives the domain the cookie was set
        // for.
        String cookie = CookieManager.getInstance().getCookie(host.substring(host.indexOf('.') + 1));
        // The page authenticates through this cookie, and the test reuses it for its own requests
        // below.
        assertTrue(cookie, cookie.contains("sdx_auth_h5_token=" + user.token()));

        // Without the cookie the page leads to its login URL, which shows the kick dialog.
        HttpURLConnection page = open(url, null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        Dialog kick = ShadowDialog.getLatestDialog();
        assertEquals("异常登录", ((TextView) kick.findViewById(R.id.title)).getText().toString());
        kick.findViewById(R.id.ok_button).performClick();
        // Lets the work posted by the OK button run.
        Waits.run(100);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // HomeActivity in turn starts UserActivity.
        assertEquals(UserActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        homeActivity.finish();

        // With the cookie, the page returns its form, whose action and mobile field are scraped.
        String html = body(open(url, cookie));
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        Matcher mobile = Pattern.compile("name=\"mobile\" value=\"(\\d+)\"").matcher(html);
        assertTrue(html, form.find() && mobile.find());
        String action = new URL(new URL(url), form.group(1)).toString();
        // 12ab is refused on the page with a message that the password is six digits, and the
        // backend status stays NOT_COMMIT.
        assertTrue(body(post(action, cookie, mobile.group(1), "12ab")).contains("服务密码为6位数字"));
        assertEquals(QuickCreditData.STATE_NOT_COMMIT, user.credit.basicAuth.mobileCreditStatus);

        // A valid password answers with a redirect to the success URL.
        String success = post(action, cookie, mobile.group(1), "246810").getHeaderField("Location");
        assertNotNull(success);
        // The client consumes the success URL, which sets commit, finishes the activity and opens
        // the credit home.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, success));
        assertEquals(QuickCreditData.STATE_COMMIT, user.credit.basicAuth.mobileCreditStatus);
        assertTrue(activity.isFinishing());
        assertEquals(CreditHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Redirects are never followed, so callers read the target from Location.
     */
    private static HttpURLConnection open(String url, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        return c;
    }

    private static HttpURLConnection post(String url, String cookie, String mobile, String password) throws Exception {
        HttpURLConnection c = open(url, cookie);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The mobile is digits taken from the page, so only the password needs URL encoding.
            out.write(("mobile=" + mobile + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception {
        // getInputStream throws IOException on an error status, so a failing response surfaces as
        // an exception.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
