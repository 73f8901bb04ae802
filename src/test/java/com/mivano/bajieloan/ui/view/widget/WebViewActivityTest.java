package com.mivano.bajieloan.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivano.bajieloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppApi;

/** A web page: a URL or given HTML, with the given title or the default one. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void showsAUrlOrGivenHtmlWithItsTitle() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_url", AppApi.HOST + "h5/help").putExtra("title", "帮助中心");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(AppApi.HOST + "h5/help", shadowOf((ProgressWebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) activity.findViewById(R.id.titlebar_txt_title)).getText().toString());

        Intent html = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_data", "<p>借款协议</p>");
        activity = Robolectric.buildActivity(WebViewActivity.class, html).setup().get();
        assertEquals("<p>借款协议</p>", shadowOf((ProgressWebView) activity.findViewById(R.id.webView)).getLastLoadData().data);
        assertEquals(activity.getString(R.string.title_activity_web_view),
                ((TextView) activity.findViewById(R.id.titlebar_txt_title)).getText().toString());
    }
}
