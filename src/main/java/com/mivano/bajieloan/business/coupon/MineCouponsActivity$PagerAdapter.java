package com.mivano.bajieloan.business.coupon;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;

class MineCouponsActivity$PagerAdapter extends FragmentPagerAdapter {
    final MineCouponsActivity activity;

    public MineCouponsActivity$PagerAdapter(MineCouponsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The position becomes FRAGMENT_TYPE, so page order decides which coupons each tab shows.
        // It must match the title order in selectTab.
        Bundle args = new Bundle(1);
        args.putInt("FRAGMENT_TYPE", position);
        return Fragment.instantiate(this.activity, CouponFragment.class.getName(), args);
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three tab titles and the offscreen limit of 2.
        return 3;
    }
}
