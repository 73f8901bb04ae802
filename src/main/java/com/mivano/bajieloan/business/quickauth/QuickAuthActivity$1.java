package com.mivano.bajieloan.business.quickauth;

import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * Title bar back button. It leaves through the same path as the system back key.
 */
class QuickAuthActivity$1 extends Options {
    final QuickAuthActivity activity;

    QuickAuthActivity$1(QuickAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.exitFlow();
    }
}
