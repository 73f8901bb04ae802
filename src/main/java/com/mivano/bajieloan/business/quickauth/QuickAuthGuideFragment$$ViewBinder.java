/*
 * Wires the guide fragment's two clickable views: each is found by resource id and gets a listener
 * that calls quickAuthBegin or quickAuthProtocol on the target. No fields are bound, so unbind has
 * nothing to release.
 */
package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QuickAuthGuideFragment$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.QuickAuthGuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = finder.findRequiredView(source, 2131558777, "method 'quickAuthBegin'");
    view.setOnClickListener(new BeginClickListener(this, target));
    view = finder.findRequiredView(source, 2131558776, "method 'quickAuthProtocol'");
    view.setOnClickListener(new ProtocolClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }

  /**
   * DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest to
   * doClick. This one forwards to quickAuthBegin.
   */
  static class BeginClickListener extends DebouncingOnClickListener {
    final QuickAuthGuideFragment$$ViewBinder binder;

    final QuickAuthGuideFragment target;

    BeginClickListener(QuickAuthGuideFragment$$ViewBinder binder,
        com.mivano.bajieloan.business.quickauth.QuickAuthGuideFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.quickAuthBegin();
    }
  }

  /**
   * Same debouncing, forwarding to quickAuthProtocol.
   */
  static class ProtocolClickListener extends DebouncingOnClickListener {
    final QuickAuthGuideFragment$$ViewBinder binder;

    final QuickAuthGuideFragment target;

    ProtocolClickListener(QuickAuthGuideFragment$$ViewBinder binder,
        com.mivano.bajieloan.business.quickauth.QuickAuthGuideFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.quickAuthProtocol();
    }
  }
}
