/*
 * Closes the dialog it was built with on either button and does nothing more. checkSessionState
 * uses it for its in-activity notice, unlike the kick dialog, whose dismissal restarts the home
 * screen.
 */
package com.mivano.bajieloan.ui.activity.home;

import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.mivano.bajieloan.ui.view.widget.TipDialog.SelectListenerInterface;

class TipDismissListener implements SelectListenerInterface {
    final HomeActivity activity;
    final TipDialog dialog;
    TipDismissListener(HomeActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
