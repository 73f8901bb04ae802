package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickAuthGuideFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final QuickAuthGuideFragment$$ViewBinder binder;

  final QuickAuthGuideFragment target;

  QuickAuthGuideFragment$$ViewBinder$2(QuickAuthGuideFragment$$ViewBinder binder,
      com.mivano.bajieloan.business.quickauth.QuickAuthGuideFragment target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * Forwards the protocol link tap to the fragment.
   */
  @Override public void doClick(View view) {
    target.quickAuthProtocol();
  }
}
