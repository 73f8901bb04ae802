package com.mivano.bajieloan.business.coupon;

import android.support.v4.view.ViewPager;

class MineCouponsActivity$1 implements ViewPager.OnPageChangeListener {
    final MineCouponsActivity activity;

    MineCouponsActivity$1(MineCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Called when the page changes, so the title highlight follows the page.
     */
    @Override
    public void onPageSelected(int position) {
        this.activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
