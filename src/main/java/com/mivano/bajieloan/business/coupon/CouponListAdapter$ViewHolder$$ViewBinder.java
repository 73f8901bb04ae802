/*
 * Copies the thirteen child views of one inflated coupon row into the matching
 * CouponListAdapter.ViewHolder fields, and clears those fields again on unbind. bind looks up each
 * view by id in the source row and casts it to the field's declared type. The text passed with
 * every lookup names the field, so a failed lookup or cast reports which field was affected.
 */
package com.mivano.bajieloan.business.coupon;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mivano.bajieloan.R;

/**
 * Assigns each CouponListAdapter.ViewHolder field from the inflated row. The ButterKnife.bind call
 * in getView finds this class by its name.
 */
public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Runs once for each newly inflated row, with the row view as source. findRequiredView throws
   * when an id is absent from that row, so a layout that drops any of these ids fails here rather
   * than later with a null field.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it; castView fails with the same field text
    // when the layout declares a widget class that does not fit the field's type.
    view = finder.findRequiredView(source, R.id.coupon_sawtooth, "field 'couponSawtooth'");
    target.couponSawtooth = finder.castView(view, R.id.coupon_sawtooth, "field 'couponSawtooth'");
    view = finder.findRequiredView(source, R.id.coupon_bottom_line, "field 'couponBottomLine'");
    target.couponBottomLine = finder.castView(view, R.id.coupon_bottom_line, "field 'couponBottomLine'");
    view = finder.findRequiredView(source, R.id.coupon_logo_waterprint, "field 'couponLogoWaterprint'");
    target.couponLogoWaterprint = finder.castView(view, R.id.coupon_logo_waterprint, "field 'couponLogoWaterprint'");
    view = finder.findRequiredView(source, R.id.coupon_item_type, "field 'couponItemType'");
    target.couponItemType = finder.castView(view, R.id.coupon_item_type, "field 'couponItemType'");
    view = finder.findRequiredView(source, R.id.coupon_item_condition, "field 'couponItemCondition'");
    target.couponItemCondition = finder.castView(view, R.id.coupon_item_condition, "field 'couponItemCondition'");
    view = finder.findRequiredView(source, R.id.coupon_item_validation_date, "field 'couponItemValidationDate'");
    target.couponItemValidationDate = finder.castView(view, R.id.coupon_item_validation_date, "field 'couponItemValidationDate'");
    view = finder.findRequiredView(source, R.id.coupon_item_price, "field 'couponItemPrice'");
    target.couponItemPrice = finder.castView(view, R.id.coupon_item_price, "field 'couponItemPrice'");
    view = finder.findRequiredView(source, R.id.coupon_item_price_unit, "field 'couponItemPriceUnit'");
    target.couponItemPriceUnit = finder.castView(view, R.id.coupon_item_price_unit, "field 'couponItemPriceUnit'");
    view = finder.findRequiredView(source, R.id.coupon_item_content, "field 'couponItemContent'");
    target.couponItemContent = finder.castView(view, R.id.coupon_item_content, "field 'couponItemContent'");
    view = finder.findRequiredView(source, R.id.coupon_item_rules, "field 'couponItemRules'");
    target.couponItemRules = finder.castView(view, R.id.coupon_item_rules, "field 'couponItemRules'");
    // The rules container is bound apart from the rules text because the adapter hides or shows
    // the whole block while only rewriting the text inside it.
    view = finder.findRequiredView(source, R.id.coupon_item_rules_container, "field 'couponItemRulesContainer'");
    target.couponItemRulesContainer = finder.castView(view, R.id.coupon_item_rules_container, "field 'couponItemRulesContainer'");
    view = finder.findRequiredView(source, R.id.coupon_item_more, "field 'couponItemMore'");
    target.couponItemMore = finder.castView(view, R.id.coupon_item_more, "field 'couponItemMore'");
    view = finder.findRequiredView(source, R.id.coupon_item_used_expired, "field 'couponItemUsedExpired'");
    target.couponItemUsedExpired = finder.castView(view, R.id.coupon_item_used_expired, "field 'couponItemUsedExpired'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the holder no longer
   * points at the row's views.
   */
  @Override
  public void unbind(T target) {
    target.couponSawtooth = null;
    target.couponBottomLine = null;
    target.couponLogoWaterprint = null;
    target.couponItemType = null;
    target.couponItemCondition = null;
    target.couponItemValidationDate = null;
    target.couponItemPrice = null;
    target.couponItemPriceUnit = null;
    target.couponItemContent = null;
    target.couponItemRules = null;
    target.couponItemRulesContainer = null;
    target.couponItemMore = null;
    target.couponItemUsedExpired = null;
  }
}
