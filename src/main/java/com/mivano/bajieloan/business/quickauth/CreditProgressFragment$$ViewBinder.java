/*
 * Binds six view fields of CreditProgressFragment: each view is looked up in the source by
 * resource id, cast to its field's type and stored on the target. unbind nulls the same six
 * fields, so the fragment stops holding views that have been torn down.
 */
package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.ButterKnife;

public class CreditProgressFragment$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.CreditProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so after bind
    // returns every one of the six fields is non-null.
    view = finder.findRequiredView(source, 2131558703, "field 'tips'");
    target.tips = finder.castView(view, 2131558703, "field 'tips'");
    view = finder.findRequiredView(source, 2131558700, "field 'action'");
    target.action = finder.castView(view, 2131558700, "field 'action'");
    view = finder.findRequiredView(source, 2131558699, "field 'imgCenter'");
    target.imgCenter = finder.castView(view, 2131558699, "field 'imgCenter'");
    view = finder.findRequiredView(source, 2131558702, "field 'imgTop'");
    target.imgTop = finder.castView(view, 2131558702, "field 'imgTop'");
    view = finder.findRequiredView(source, 2131558698, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, 2131558698, "field 'contentContainer'");
    view = finder.findRequiredView(source, 2131558701, "field 'topTitleContainer'");
    target.topTitleContainer = finder.castView(view, 2131558701, "field 'topTitleContainer'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tips = null;
    target.action = null;
    target.imgCenter = null;
    target.imgTop = null;
    target.contentContainer = null;
    target.topTitleContainer = null;
  }
}
