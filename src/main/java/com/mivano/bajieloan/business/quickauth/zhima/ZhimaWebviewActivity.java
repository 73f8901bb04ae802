package com.mivano.bajieloan.business.quickauth.zhima;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivano.bajieloan.ui.view.widget.WebViewActivity;

public class ZhimaWebviewActivity extends WebViewActivity {

    @Override
    protected void initView() {
        super.initView();

        // Returns the "status" query parameter of the callback URL to the caller. Opaque links
        // such as tel: have no query and are left to the web view.
        webView.setPrivateWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                Uri uri = Uri.parse(url);
                if (uri != null && uri.isHierarchical()) {
                    String status = uri.getQueryParameter("status");
                    if (!TextUtils.isEmpty(status)) {
                        Intent i = new Intent();
                        i.putExtra("INTENT_KEY_STATUS", status);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                        ret = true;
                    }
                }
                return ret;
            }
        });
    }
}
