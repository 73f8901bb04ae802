package com.mivano.bajieloan.business.coupon;

import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * Makes the title-bar back arrow act like the system back key.
 */
class CouponSelectorActivity$1 extends Options {
    final CouponSelectorActivity activity;

    CouponSelectorActivity$1(CouponSelectorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.onBackPressed();
    }
}
