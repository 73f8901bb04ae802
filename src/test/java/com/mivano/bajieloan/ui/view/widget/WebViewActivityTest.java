/*
 * Builds WebViewActivity with Robolectric from intents that carry a URL or HTML, and reads what
 * its ProgressWebView loaded through the shadow. The fail helper replays a load error through the
 * page's WebViewClient, so the test can compare a failed subresource with a failed main frame, and
 * then a tel: link on a device with no dialer.
 */
package com.mivano.bajieloan.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivano.bajieloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import server.AppApi;

/** A web page: a URL or given HTML, with the given title or the default one. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void showsAUrlOrGivenHtmlWithItsTitle() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_url", AppApi.HOST + "h5/help").putExtra("title", "帮助中心");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // getLastLoadedUrl shows that the URL extra went straight to the web view.
        assertEquals(AppApi.HOST + "h5/help", shadowOf((ProgressWebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) activity.findViewById(R.id.titlebar_txt_title)).getText().toString());

        // With no title extra, the title bar is expected to fall back to the default web-view
        // title string.
        Intent html = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_data", "<p>借款协议</p>");
        activity = Robolectric.buildActivity(WebViewActivity.class, html).setup().get();
        assertEquals("<p>借款协议</p>", shadowOf((ProgressWebView) activity.findViewById(R.id.webView)).getLastLoadData().data);
        assertEquals(activity.getString(R.string.title_activity_web_view),
                ((TextView) activity.findViewById(R.id.titlebar_txt_title)).getText().toString());
    }

    /** A load failure as the WebView reports it on current devices. */
    private static void fail(ProgressWebView web, String url, boolean mainFrame) {
        // A minimal request with only what the error callback reads; mainFrame tells a page
        // failure apart from a subresource failure.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Calls the client the activity registered, the same path a real host-lookup failure
        // takes.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    @Test
    public void onlyAFailedPageShowsTheFailureAndAPhoneLinkWithoutADialerStaysOnThePage() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_url", AppApi.HOST + "h5/help");
        ProgressWebView web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get().findViewById(R.id.webView);
        // A failed favicon is not the page, so the loaded URL must stay unchanged and the loading
        // view stay hidden.
        fail(web, AppApi.HOST + "favicon.ico", false);
        assertEquals(AppApi.HOST + "h5/help", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.loadingView.getVisibility());
        // A main-frame failure replaces the page with about:blank and shows the loading view.
        fail(web, AppApi.HOST + "h5/help", true);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());

        // A tablet: no app takes the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an activity that nothing handles throw; returning
        // true means the web view does not load the tel: link itself and stays on the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
    }
}
