/*
 * Assigns MineCouponsActivity's three tab labels, underline indicator and pager from its inflated
 * layout, and clears them on unbind. bind looks up each id in source, fails when one is missing,
 * and casts the view to the field's type. initViews reaches this class through its
 * ButterKnife.bind call.
 */
package com.mivano.bajieloan.business.coupon;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mivano.bajieloan.R;

public class MineCouponsActivity$$ViewBinder<T extends MineCouponsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_coupon_title_available, "field 'mineCouponTitleAvailable'");
    target.mineCouponTitleAvailable = finder.castView(view, R.id.mine_coupon_title_available, "field 'mineCouponTitleAvailable'");
    view = finder.findRequiredView(source, R.id.mine_coupon_title_expired, "field 'mineCouponTitleExpired'");
    target.mineCouponTitleExpired = finder.castView(view, R.id.mine_coupon_title_expired, "field 'mineCouponTitleExpired'");
    view = finder.findRequiredView(source, R.id.mine_coupon_title_used, "field 'mineCouponTitleUsed'");
    target.mineCouponTitleUsed = finder.castView(view, R.id.mine_coupon_title_used, "field 'mineCouponTitleUsed'");
    // The indicator and pager must be set here before initViews links them, since that code uses
    // both fields right after binding.
    view = finder.findRequiredView(source, R.id.mine_coupon_vpi, "field 'mineCouponVpi'");
    target.mineCouponVpi = finder.castView(view, R.id.mine_coupon_vpi, "field 'mineCouponVpi'");
    view = finder.findRequiredView(source, R.id.mine_coupon_pager, "field 'mineCouponPager'");
    target.mineCouponPager = finder.castView(view, R.id.mine_coupon_pager, "field 'mineCouponPager'");
  }

  /**
   * Sets the same five fields back to null so the activity drops its references to the layout's
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mineCouponTitleAvailable = null;
    target.mineCouponTitleExpired = null;
    target.mineCouponTitleUsed = null;
    target.mineCouponVpi = null;
    target.mineCouponPager = null;
  }
}
