package com.mivano.bajieloan.business.coupon;

import android.content.Context;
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

/**
 * Three tabs: available (0), expired (1) and used (2). Each is a CouponFragment whose type is its
 * tab index.
 */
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
        // The bind must come before the pager setup below, which uses the bound fields.
        // initTitleBar runs earlier because it uses only getTitleBar.
        ButterKnife.bind(this, basicView);
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild them.
        mineCouponPager.setOffscreenPageLimit(2);
        mineCouponPager.setAdapter(new MineCouponsActivity$PagerAdapter(this, getFragmentManager()));
        // Keeps the highlighted title in step with the current page.
        mineCouponVpi.setOnPageChangeListener(new MineCouponsActivity$1(this));
        mineCouponVpi.setViewPager(mineCouponPager, 0);
        // Sets the first highlight to match the starting page 0 given above.
        selectTab(0);
        mineCouponTitleAvailable.setOnClickListener(this);
        mineCouponTitleExpired.setOnClickListener(this);
        mineCouponTitleUsed.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        mineCouponPager.setAdapter(new MineCouponsActivity$PagerAdapter(this, getFragmentManager()));
    }

    /**
     * Exactly one title is selected for 0–2; any other value clears all three.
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
            titleBar.setOnOptions(new MineCouponsActivity$2(this));
            titleBar.setLeftImage(R.mipmap.white_arrow);
        }
    }

    @Override
    public void onClick(View v) {
        // These indices must match selectTab and the order of types in the pager adapter.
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

}
