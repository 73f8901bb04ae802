/*
 * Both buttons dismiss the static kick dialog, and KickDialogDismissListener then does the restart
 * and cleanup.
 */
package com.mivano.bajieloan.ui.activity.home;

import com.mivano.bajieloan.ui.view.widget.TipDialog.SelectListenerInterface;

final class KickDialogListener implements SelectListenerInterface {
    KickDialogListener() {}
    @Override
    public void onConfirm() {
        HomeActivity.kickDialog.dismiss();
    }
    @Override
    public void onCancel() {
        HomeActivity.kickDialog.dismiss();
    }
}
