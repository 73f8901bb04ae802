/*
 * ButterKnife binder that sets the two view fields of QuickAuthStepsFragment from the inflated
 * view and clears them again on unbind.
 */
package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.ButterKnife;

import com.mivano.bajieloan.R;

/**
 * Fills the step image and the step container; showStep needs both after onCreateView.
 */
public class QuickAuthStepsFragment$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.steps_step, "field 'stepsStep'");
    target.stepsStep = finder.castView(view, R.id.steps_step, "field 'stepsStep'");
    view = finder.findRequiredView(source, R.id.step_container, "field 'stepContainer'");
    target.stepContainer = finder.castView(view, R.id.step_container, "field 'stepContainer'");
  }

  /**
   * After this the fields are null, so showStep must not run on an unbound fragment.
   */
  @Override public void unbind(T target) {
    target.stepsStep = null;
    target.stepContainer = null;
  }
}
