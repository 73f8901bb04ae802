/*
 * Help tab that shows a web page, whose address comes from a stored preference, inside a
 * ProgressWebView with a fixed title.
 */
package com.mivano.bajieloan.ui.fragment.user;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.ui.view.widget.ProgressWebView;

/**
 * Description:帮助中心
 */
public class HelperFragment extends Fragment{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_helper, null);

        ProgressWebView webview = (ProgressWebView)rootView.findViewById(R.id.help_progress_webview);
        // The URL is read under the "helpurl" key only when the view is created, so a changed
        // preference shows up only after the view is rebuilt.
        webview.loadUrl(PreferenceManager.getString("helpurl",""));
        webview.setTitleText("金橙钱包");
        return rootView;
    }
}
