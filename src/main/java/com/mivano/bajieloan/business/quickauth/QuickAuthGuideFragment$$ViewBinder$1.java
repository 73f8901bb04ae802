package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing listener ignores rapid repeat taps, so the start button cannot swap in
 * the steps fragment twice.
 */
class QuickAuthGuideFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final QuickAuthGuideFragment$$ViewBinder binder;

  final QuickAuthGuideFragment target;

  QuickAuthGuideFragment$$ViewBinder$1(QuickAuthGuideFragment$$ViewBinder binder,
      com.mivano.bajieloan.business.quickauth.QuickAuthGuideFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.quickAuthBegin();
  }
}
