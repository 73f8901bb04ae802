/*
 * Hosts the mobile authentication web page inside a ProgressWebView that is built in code.
 * loadAuthPage takes the page address from QuickAuthActivity, installs a client that watches
 * navigations, copies the user's access token into a cookie and then loads the page. A navigation
 * to the success path closes this step through the activity's back handling, and a login path
 * shows the kick dialog. The back key walks the web history before the activity gets it.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.mivano.bajieloan.ui.view.widget.ProgressWebView;

public class MobileAuthFragment extends BaseFragment {
    private ProgressWebView webView;
    private String authUrl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new ProgressWebView(getActivity(), null);
        loadAuthPage();
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root must be focusable and focused to receive key events. This runs on every resume,
        // and each new listener replaces the previous one.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back is handled on key up only; returning false when there is no web
                        // history lets the activity process the back press normally.
                        return handleBackPressed();
                    }
                }
                return false;
            }
        });
    }

    final boolean handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    protected void loadAuthPage() {
        authUrl = QuickAuthActivity.getMobileCreditUrl();
        // With no address, no client is installed and nothing loads, leaving a blank web view.
        if (TextUtils.isEmpty(authUrl)) {
            return;
        }

        webView.setPrivateWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String path = uri.getPath();
                    String host = uri.getHost();

                    // A navigation whose path contains the success segment is consumed instead of
                    // loaded, and control goes back through the activity's back press.
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(host)
                            && path.contains("/risk/mobile/success")
                            && url.contains(host)) {

                        getActivity().onBackPressed();

                        return true;
                    }

                    // A path containing the login segment is consumed as well, and the home
                    // screen's kick dialog is shown instead of the login page.
                    if (!TextUtils.isEmpty(path) && path.contains("/h5/login")) {
                        HomeActivity.showKickDialog(true);

                        return true;
                    }
                }
                // All other URLs load in the web view as usual.
                return false;
            }
        });


        // Cookies are set before loadUrl so that the first page request already carries the token.
        syncCookies();
        webView.loadUrl(authUrl);
    }

    private void syncCookies() {
        // createInstance must run before CookieSyncManager.getInstance further down.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        // The cookie value is the current user's access token, scoped to the app's domain.
        String cookieHeader = "sdx_auth_h5_token=" + AccountManager
                .getInstance().getUser().md_access_token + "; domain=.lender.example";
        cookieManager.setCookie(".lender.example", cookieHeader);

        CookieSyncManager.getInstance().sync();
    }
}
