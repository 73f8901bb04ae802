/*
 * Shows a web page whose address, inline HTML and title come from extras on the launching Intent.
 * onCreate runs initData, which copies the extras into fields, and then initView, which reads
 * those fields to set up the title bar and load the view. Subclasses override both steps and
 * depend on that order.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * 本类用于 打开普通的 网页展示。
 * 
 * 提供三个参数：
 * 1. url web网页url地址
 * 2. data web网页展示的数据
 * 3. title web网页的标题
 * 其中1、2互斥， One or the other.
 * 
 */
public class WebViewActivity extends BaseActivity {

    protected TitleBarView titleBar;
    /**
     * These empty defaults are overwritten in initData with whatever the Intent carries, so each
     * field may be null once onCreate has run.
     */
    protected String url = "";
    protected String data = "";
    protected String title = "";

    protected ProgressWebView webView;
    private View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to come first, because initView reads url, data and title.
        initData();
        initView();
    }

    @Override
    protected View createView(Context context) {
        // The layout is inflated once and cached, so repeated calls return the same view instance.
        if (contentView == null) {
            contentView = View.inflate(this, R.layout.activity_web_view, null);
        }
        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint({ "SetJavaScriptEnabled" })
    @SuppressWarnings("deprecation")
    protected void initView(){
        // The cast assumes the R.id.webView view in activity_web_view is a ProgressWebView.
        webView = (ProgressWebView) findViewById(R.id.webView);

        titleBar = this.getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.red_1));
        titleBar.setLeftImage(R.drawable.ui_return_black);
        titleBar.setOnOptions(new Options() {

            @Override
            public void onLeftClick() {
                onBackPressed();
            }

        });

        // url wins: getStringExtra returns null for a missing key, so web_data is used only when
        // there is no web_url extra, and nothing loads when both are missing.
        if (url != null) {
            webView.loadUrl(url);
        } else if (data != null) {
            webView.loadData(data, "text/html; charset=UTF-8", null);
        }

        // isEmpty covers both null and "", so a missing "title" extra falls back to the string
        // resource.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_activity_web_view);
        }
        titleBar.setTitleText(title);
        //支持缩放
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setVisibility(View.VISIBLE);
    }


    protected void initData() {
        Intent intent = this.getIntent();
        url = intent.getStringExtra("web_url");
        data = intent.getStringExtra("web_data");
        title = intent.getStringExtra("title");
    }

}
