/*
 * Shows the user's coupons on three swipeable pages, each with a tab label, plus an underline
 * indicator. createView inflates the layout, and initViews binds the views and gives the pager a
 * PagerAdapter. That adapter builds one CouponFragment per page, with FRAGMENT_TYPE equal to the
 * page index 0, 1 or 2. Tab clicks move the pager, and page changes reported through the indicator
 * call selectTab to mark the matching label. onRefresh installs a new adapter.
 */
package com.mivano.bajieloan.business.coupon;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.support.vpi.viewpageindicator.UnderlinePageIndicator;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

public class MineCouponsActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.mine_coupon_title_available) TextView mineCouponTitleAvailable;
    @Bind(R.id.mine_coupon_title_expired) TextView mineCouponTitleExpired;
    @Bind(R.id.mine_coupon_title_used) TextView mineCouponTitleUsed;
    @Bind(R.id.mine_coupon_vpi) UnderlinePageIndicator mineCouponVpi;
    @Bind(R.id.mine_coupon_pager) ViewPager mineCouponPager;

    @Override
    protected View createView(Context context) {
        View mineCouponLayout = LayoutInflater.from(this).inflate(R.layout.activity_mine_coupons, null,
                false);
        initViews(mineCouponLayout);
        return mineCouponLayout;
    }

    private void initViews(View basicView) {
        initTitleBar();
        // Binding must come before the lines below, because they all use the bound fields, which
        // stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this, basicView);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so all
        // three fragments stay created while the user swipes.
        mineCouponPager.setOffscreenPageLimit(2);
        mineCouponPager.setAdapter(new PagerAdapter(this, getFragmentManager()));
        // Page changes are listened for on the indicator rather than the pager, so selectTab
        // follows whatever the indicator reports.
        mineCouponVpi.setOnPageChangeListener(new PageChangeListener(this));
        mineCouponVpi.setViewPager(mineCouponPager, 0);
        // The first label is marked directly to match the starting page 0 set just above.
        selectTab(0);
        mineCouponTitleAvailable.setOnClickListener(this);
        mineCouponTitleExpired.setOnClickListener(this);
        mineCouponTitleUsed.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        mineCouponPager.setAdapter(new PagerAdapter(this, getFragmentManager()));
    }

    /**
     * For positions 0 to 2, exactly one label is selected; any other value clears all three.
     * Example: selectTab(1) selects only the expired label.
     */
    void selectTab(int position) {
        mineCouponTitleAvailable.setSelected(position == 0);
        mineCouponTitleExpired.setSelected(position == 1);
        mineCouponTitleUsed.setSelected(position == 2);
    }

    private void initTitleBar() {
        TitleBarView titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.red_E13D29));
            titleBar.setTitleText("我的优惠券");
            titleBar.setTitleTextColor(getResources().getColor(R.color.white));
            titleBar.setOnOptions(new BackOptions(this));
            titleBar.setLeftImage(R.mipmap.white_arrow);
        }
    }

    @Override
    public void onClick(View v) {
        // The three label ids map to pages 0, 1 and 2 in tab order; the resulting page change then
        // updates the labels through selectTab.
        switch (v.getId()) {
            case R.id.mine_coupon_title_available:
                mineCouponPager.setCurrentItem(0);
                break;
            case R.id.mine_coupon_title_expired:
                mineCouponPager.setCurrentItem(1);
                break;
            case R.id.mine_coupon_title_used:
                mineCouponPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Only onPageSelected does anything here; scroll progress is left to the indicator.
     */
    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final MineCouponsActivity activity;

        PageChangeListener(MineCouponsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            this.activity.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Maps the title bar's left button to the normal back action, as in the selector screen.
     */
    static class BackOptions extends Options {
        final MineCouponsActivity activity;

        BackOptions(MineCouponsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onLeftClick() {
            this.activity.onBackPressed();
        }
    }

    /**
     * Has a fixed count of three pages, and each page's position doubles as its FRAGMENT_TYPE.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        final MineCouponsActivity activity;

        public PagerAdapter(MineCouponsActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle(1);
            args.putInt("FRAGMENT_TYPE", position);
            return Fragment.instantiate(this.activity, CouponFragment.class.getName(), args);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
