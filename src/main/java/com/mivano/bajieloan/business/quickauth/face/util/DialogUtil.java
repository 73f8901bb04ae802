/*
 * Shows one blocking error dialog at a time for the detection screen. showError replaces any open
 * dialog, and release dismisses it.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Error dialog of the detection screen. The screen cannot go on after an error, so confirming
 * closes it.
 */
public class DialogUtil {
    private final Activity activity;
    private AlertDialog dialog;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showError(String message) {
        // Dismisses the previous dialog so errors never stack.
        release();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    public void release() {
        // Safe to call with no dialog or one already dismissed; it always clears the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
