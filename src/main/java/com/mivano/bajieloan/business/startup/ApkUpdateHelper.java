/*
 * Asks the server whether a newer app version exists and hands the answer to the update dialog,
 * and launches the system installer for an APK. checkUpdate sends one request with the current
 * version, records in BaseActivity.updateChecked whether the check succeeded, and saves the
 * offered version in preferences.
 */
package com.mivano.bajieloan.business.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.model.AppUpdateInfo;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;

import java.lang.reflect.Type;

public class ApkUpdateHelper {

    /**
     * Set while a check is in flight and cleared only when the response arrives, so calls made
     * meanwhile return at once.
     */
    static boolean updating;

    public static void checkUpdate(String version, final boolean showUpdateDialog) {
        if (updating) {
            return;
        }
        updating = true;
        final Type resultType = new TypeToken<HttpData<AppUpdateInfo>>() {
        }.getType();
        final String url = "https://app.loanservice.example/v2/apis/app/version/android";
        new GsonRequest<HttpData<AppUpdateInfo>>(url, resultType)
                .setListener(new HttpListener<HttpData<AppUpdateInfo>>() {
                    @Override
                    public void onResponse(int code, HttpData<AppUpdateInfo> result) {
                        updating = false;
                        if (RequestService.isSuccess(code, result)) {
                            BaseActivity.updateChecked = true;
                            if (result.data != null) {
                                AppUpdateInfo info = result.data;
                                if (info.hasUpdate()) {
                                    UpdateDialogActivity.show(info, showUpdateDialog);
                                }
                                // Stores the offered version when an update exists and an empty
                                // string otherwise, so a stale version is cleared once the app is
                                // current.
                                PreferenceManager.putString("version_sp_save", info.hasUpdate() ? info.version : "");
                            }
                        } else {
                            BaseActivity.updateChecked = false;
                        }
                    }
                })
                .addParam("version", version).send();
    }

    public static void installApk(Context context, String apkUri) {
        Intent intent = new Intent();
        // NEW_TASK lets the installer start even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(apkUri), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
