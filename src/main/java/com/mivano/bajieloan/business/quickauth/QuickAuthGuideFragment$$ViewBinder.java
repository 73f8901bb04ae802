package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds only click listeners and no fields, so a missing view id throws at bind time.
 */
public class QuickAuthGuideFragment$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.QuickAuthGuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558777, "method 'quickAuthBegin'");
    view.setOnClickListener(new QuickAuthGuideFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131558776, "method 'quickAuthProtocol'");
    view.setOnClickListener(new QuickAuthGuideFragment$$ViewBinder$2(this, target));
  }

  /**
   * Empty because no fields are held. The listeners go away with the views.
   */
  @Override public void unbind(T target) {
  }
}
