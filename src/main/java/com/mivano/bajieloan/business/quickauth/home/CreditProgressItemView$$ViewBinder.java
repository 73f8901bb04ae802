/*
 * Binds CreditProgressItemView's three child views for Butter Knife. bind finds each required view
 * by id in source, casts it to the field's type and stores it on the target; unbind sets the same
 * three fields back to null. The quoted field names serve as descriptions in the library's error
 * when a view is missing or of the wrong type.
 */
package com.mivano.bajieloan.business.quickauth.home;

import android.view.View;

import com.mivano.bajieloan.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CreditProgressItemView$$ViewBinder<T extends CreditProgressItemView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the item layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.credit_progress_item_img, "field 'creditProgressItemImg'");
    target.creditProgressItemImg = finder.castView(view, R.id.credit_progress_item_img, "field 'creditProgressItemImg'");
    view = finder.findRequiredView(source, R.id.credit_progress_item_status, "field 'creditProgressItemStatus'");
    target.creditProgressItemStatus = finder.castView(view, R.id.credit_progress_item_status, "field 'creditProgressItemStatus'");
    view = finder.findRequiredView(source, R.id.credit_progress_item_title, "field 'creditProgressItemTitle'");
    target.creditProgressItemTitle = finder.castView(view, R.id.credit_progress_item_title, "field 'creditProgressItemTitle'");
  }

  /**
   * Clearing the fields drops the references so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.creditProgressItemImg = null;
    target.creditProgressItemStatus = null;
    target.creditProgressItemTitle = null;
  }
}
