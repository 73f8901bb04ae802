/*
 * Binds IdcardInfoFragment's views through Butter Knife. bind() finds each required view in the
 * source, casts it into the matching fragment field and sets click listeners that call nextStep()
 * and reRecogIdcard(). unbind() clears the view fields again.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mivano.bajieloan.R;

/**
 * Binds the card fields and picture, and routes the next and re-recognise buttons to their handlers.
 */
public class IdcardInfoFragment$$ViewBinder<T extends IdcardInfoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout and names the field in the
    // message, so a layout change that drops one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.idcard_refuse_reason, "field 'idcardRefuseReason'");
    // castView casts to the field's declared type, so the view in the layout must be of that type.
    target.idcardRefuseReason = finder.castView(view, R.id.idcard_refuse_reason, "field 'idcardRefuseReason'");
    view = finder.findRequiredView(source, R.id.idcard_refuse_reason_bottom, "field 'idcardRefuseReasonBottom'");
    target.idcardRefuseReasonBottom = finder.castView(view, R.id.idcard_refuse_reason_bottom, "field 'idcardRefuseReasonBottom'");
    view = finder.findRequiredView(source, R.id.idcard_name, "field 'idcardName'");
    target.idcardName = finder.castView(view, R.id.idcard_name, "field 'idcardName'");
    view = finder.findRequiredView(source, R.id.idcard_id_number, "field 'idcardIdNumber'");
    target.idcardIdNumber = finder.castView(view, R.id.idcard_id_number, "field 'idcardIdNumber'");
    view = finder.findRequiredView(source, R.id.idcard_front_pic, "field 'idcardFrontPic'");
    target.idcardFrontPic = finder.castView(view, R.id.idcard_front_pic, "field 'idcardFrontPic'");
    view = finder.findRequiredView(source, R.id.idcard_next, "method 'nextStep'");
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap calls nextStep() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep();
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_re_recog, "method 'reRecogIdcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reRecogIdcard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.idcardRefuseReason = null;
    target.idcardRefuseReasonBottom = null;
    target.idcardName = null;
    target.idcardIdNumber = null;
    target.idcardFrontPic = null;
  }
}
