/*
 * Any dismissal restarts HomeActivity and clears the static reference, so a later kick can show a
 * new dialog.
 */
package com.mivano.bajieloan.ui.activity.home;

import android.content.DialogInterface;

final class KickDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        HomeActivity.restartHome();
        HomeActivity.kickDialog = null;
    }
}
