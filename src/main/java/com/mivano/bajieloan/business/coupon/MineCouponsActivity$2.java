package com.mivano.bajieloan.business.coupon;

import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * Makes the title-bar back arrow act like the system back key.
 */
class MineCouponsActivity$2 extends Options {
    final MineCouponsActivity activity;

    MineCouponsActivity$2(MineCouponsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.onBackPressed();
    }
}
