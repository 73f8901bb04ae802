/*
 * A WebView that lays a thin horizontal progress bar and a full-size loading/failure view over its
 * page, shows page titles in an optional outside TextView, and decides where each link goes. The
 * constructor adds both child views and installs the nested chrome client for progress and titles.
 * It also installs a WebViewClient that first offers each URL to an optional delegate, sends tel:
 * links to the dialer, and on a load error shows the failure view over about:blank. loadUrl
 * remembers the last URL that is not blank, so the failure view's refresh can retry it, and opens
 * URLs flagged by a query parameter in an outside app.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivano.bajieloan.framework.utils.NetUtil;
import com.mivano.bajieloan.support.widgets.LoadingView;
import com.mivano.bajieloan.support.widgets.LoadingView.OnRefreshListener;

public class ProgressWebView extends WebView {
    ProgressBar progressBar;
    LoadingView loadingView;
    /**
     * Written only by loadUrl and never set to about:blank, so after an error page it still holds
     * the URL that failed, which the refresh listener reloads.
     */
    volatile String currentUrl;
    TextView titleView;
    /**
     * Starts empty, and onReceivedTitle only writes page titles into titleView while this is not
     * empty. Calling setTitleText with non-empty text therefore turns title display on, and each
     * received title then replaces it.
     */
    String title = "";
    /**
     * Optional client set through setPrivateWebViewClient; only its shouldOverrideUrlLoading is
     * consulted.
     */
    WebViewClient clientDelegate;


    public static class WebChromeClient extends android.webkit.WebChromeClient {
        final ProgressWebView progressWebView;

        public WebChromeClient(ProgressWebView progressWebView) {
            this.progressWebView = progressWebView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any other value shows the bar again if it is hidden and
            // sets its level, so 40 shows the bar at 40.
            if (newProgress == 100) {
                progressWebView.progressBar.setVisibility(GONE);
            } else {
                if (progressWebView.progressBar.getVisibility() == GONE)
                    progressWebView.progressBar.setVisibility(VISIBLE);
                progressWebView.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (!TextUtils.isEmpty(progressWebView.title)) {
                if (progressWebView.titleView != null) {
                    progressWebView.title = title;
                    progressWebView.titleView.setText(progressWebView.title);
                }
            }
        }
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // Absolute layout params, 5 pixels tall at (0, 0); onScrollChanged later moves this
        // position to follow scrolling.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0));

        Drawable drawable = context.getResources().getDrawable(2130837858);
        progressBar.setProgressDrawable(drawable);

        addView(progressBar);

        loadingView = new LoadingView(context, null);
        loadingView.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        addView(loadingView);
        // Stays hidden until an error callback shows it in its failure state.
        loadingView.setVisibility(GONE);
        loadingView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingView.setVisibility(GONE);
                loadUrl(currentUrl);
            }
        });

        setWebChromeClient(new WebChromeClient(this));
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(getSettings().getUserAgentString() + "_sudaixiong_android");

        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The delegate decides first, and this block runs only if there is no delegate or
                // it returns false. Because true is always returned, the WebView never navigates
                // on its own, and view.loadUrl reaches the override below, which records the URL
                // and checks the outer flag.
                if (clientDelegate == null || !clientDelegate.shouldOverrideUrlLoading(view, url)) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        try {
                            ProgressWebView.this.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        // After the dial intent is sent (or fails with no dialer), the current
                        // page is reloaded, so the tel: URL is never loaded in the view.
                        view.reload();
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            // Newer-API error callback; the overload below covers older devices, and both do the
            // same thing. Only a failed main document counts (not an image, script or favicon),
            // and super is not called, as it would run the overload below a second time.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame()) return;
                // This goes through the override, which skips about:blank when recording, so
                // currentUrl still names the failed page for the refresh button.
                ProgressWebView.this.loadUrl("about:blank");
                loadingView.setVisibility(VISIBLE);
                loadingView.setFailure(NetUtil.getNetworkOverride() ? -2 : -1);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older-API callback, fired for any failure it reports; it shows the same failure
                // view as the newer overload.
                super.onReceivedError(view, errorCode, description, failingUrl);
                ProgressWebView.this.loadUrl("about:blank");
                loadingView.setVisibility(VISIBLE);
                loadingView.setFailure(NetUtil.getNetworkOverride() ? -2 : -1);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        if (!"about:blank".equalsIgnoreCase(url))
            currentUrl = url;

        // Flagged URLs open with ACTION_VIEW in another app. If no app can take them, they fall
        // back to loading here.
        if (isExternalUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                super.loadUrl(url);
            }
        } else {
            super.loadUrl(url);
        }


    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView extends AbsoluteLayout, so this cast gets the params set in the constructor.
        // Moving the bar to the scroll offset keeps it at the top of the visible area.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setTitleTextView(TextView title) {
        this.titleView = title;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setPrivateWebViewClient(WebViewClient client) {
        this.clientDelegate = client;
    }

    private boolean isExternalUrl(String url) {
        Uri uri = Uri.parse(url);
        // getBooleanQueryParameter throws on an opaque URI such as mailto:x, so isHierarchical is
        // checked first. A parameter that is absent, "false" or "0" gives false, and "1" or "true"
        // gives true.
        return uri != null && uri.isHierarchical() && uri.getBooleanQueryParameter("sudaibear_outer", false);
    }
}
