/*
 * Offers a new app version in a dialog-styled screen started from the application context. show()
 * filters out null info and, for automatic checks, versions the user ignored, then passes the info
 * as JSON in the intent. onCreate() reads it back. bindViews() fills in the version text and the
 * size and network hint, and shows or hides the ignore box and the dismiss buttons depending on
 * whether the update is forced. OK hands the link to another app, while close and cancel may store
 * an ignore flag for the version.
 */
package com.mivano.bajieloan.business.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.framework.utils.NetUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.model.AppUpdateInfo;
import com.mivano.bajieloan.ui.activity.BaseActivity;

/**
 * Dialog-like screen offering a new version. A forced update (level 9) can only be taken; otherwise
 * the user may cancel and, when the check was automatic, ignore this version for good.
 */
public class UpdateDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key prefix; the version string is appended and the value set true when ignored.
     */
    public static final String IGNORE_VERSION_PREFIX = "ignore_version_";

    private AppUpdateInfo info;
    private boolean canIgnore;
    private View rootView;
    private CheckBox ignoreCheck;

    /**
     * canIgnore is true for automatic checks: then a version the user ignored is not offered again.
     */
    public static void show(AppUpdateInfo info, boolean canIgnore) {
        // A manual check (canIgnore false) shows even a version the user ignored.
        if (info == null || (canIgnore && info.isIgnored())) {
            return;
        }
        Context context = BajieApplication.getInstance();
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        // Starting an activity from the application context rather than from an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sent as a JSON string, so AppUpdateInfo only needs to be Gson-serializable; onCreate
        // reads it back with Gson.
        intent.putExtra("update_info", new Gson().toJson(info));
        intent.putExtra("can_ignore", canIgnore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that both fields are set before any code the base class
        // runs. A missing extra makes Gson return null, and the screen then finishes at once.
        info = new Gson().fromJson(getIntent().getStringExtra("update_info"), AppUpdateInfo.class);
        canIgnore = getIntent().getBooleanExtra("can_ignore", false);
        super.onCreate(savedInstanceState);
        if (info == null) {
            finish();
            return;
        }
        setTitlebarGone();
        // Tapping outside the dialog does not dismiss it, so only the buttons, and back when the
        // update is not forced, close it.
        setFinishOnTouchOutside(false);
        bindViews();
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_update_dialog, null);
        return rootView;
    }

    private void bindViews() {
        boolean force = info.isForceUpdate();
        TextView content = (TextView) rootView.findViewById(R.id.update_content);
        // A forced update prefers forceMessage and falls back to message when it is empty. For
        // example, version "2.1" with message "fixes" shows "v2.1" with "fixes" on the next line.
        String message = force && !TextUtils.isEmpty(info.forceMessage) ? info.forceMessage : info.message;
        content.setText("v" + info.version + (TextUtils.isEmpty(message) ? "" : "\n" + message));

        TextView wifiText = (TextView) rootView.findViewById(R.id.update_wifi_indicator);
        // updateSize is divided by 1024 twice, so 5242880 shows "5.0M". A value of 0 or less
        // leaves the size out.
        String size = info.updateSize > 0 ? String.format("更新包大小 %.1fM", info.updateSize / 1024f / 1024f) : "";
        if (NetUtil.isWifi(this)) {
            wifiText.setText(size);
        } else {
            wifiText.setText("当前为非WiFi网络" + (size.length() > 0 ? "，" + size : ""));
        }
        // Hidden only on Wi-Fi with no size, the one case that leaves the text empty.
        wifiText.setVisibility(wifiText.length() > 0 ? View.VISIBLE : View.GONE);

        ignoreCheck = (CheckBox) rootView.findViewById(R.id.update_id_check);
        // The ignore box appears only for automatic, non-forced offers, and onClick checks this
        // visibility before storing the flag.
        ignoreCheck.setVisibility(canIgnore && !force ? View.VISIBLE : View.GONE);
        View close = rootView.findViewById(R.id.update_id_close);
        View cancel = rootView.findViewById(R.id.update_id_cancel);
        // A forced update hides both dismiss buttons, leaving only OK.
        close.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        close.setOnClickListener(this);
        cancel.setOnClickListener(this);
        rootView.findViewById(R.id.update_id_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_id_close:
            case R.id.update_id_cancel:
                if (ignoreCheck.getVisibility() == View.VISIBLE && ignoreCheck.isChecked()) {
                    // Stores a key such as "ignore_version_2.1" as true.
                    PreferenceManager.putBoolean(IGNORE_VERSION_PREFIX + info.version, true);
                }
                finish();
                break;
            case R.id.update_id_ok:
                openDownload();
                break;
        }
    }

    /**
     * The package is fetched by whatever handles the link (normally the browser). A forced update
     * keeps this screen open, so the old version stays unusable.
     */
    private void openDownload() {
        if (TextUtils.isEmpty(info.updateUrl)) {
            ToastUtil.showToast(this, "更新地址为空，请稍后再试");
            return;
        }
        try {
            // Any failure to start the viewer, such as no app handling the link, lands in the
            // catch, shows a toast and keeps the screen open.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.updateUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(this, "没有可以下载更新的应用");
            return;
        }
        if (!info.isForceUpdate()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With a forced update the back press is swallowed. When info is null the screen is
        // already finishing, so back goes through.
        if (info == null || !info.isForceUpdate()) {
            super.onBackPressed();
        }
    }
}
