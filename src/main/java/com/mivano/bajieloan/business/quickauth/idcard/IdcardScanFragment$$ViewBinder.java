/*
 * Binds the fragment's two card images, its begin button and its refusal text from the inflated
 * view, and routes the three clickable views to the fragment's scan and begin methods. The unbind
 * method clears the same four fields, and the fragment calls it through ButterKnife.unbind when
 * its view is destroyed.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class IdcardScanFragment$$ViewBinder<T extends IdcardScanFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558770, "field 'idcardScanFront' and method 'scanIdFront'");
    target.idcardScanFront = finder.castView(view, 2131558770, "field 'idcardScanFront'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap opens the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanIdFront();
      }
    });
    view = finder.findRequiredView(source, 2131558771, "field 'idcardScanBack' and method 'scanIdBack'");
    target.idcardScanBack = finder.castView(view, 2131558771, "field 'idcardScanBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanIdBack();
      }
    });
    view = finder.findRequiredView(source, 2131558772, "field 'idcardScanBegin' and method 'beginRecogId'");
    target.idcardScanBegin = finder.castView(view, 2131558772, "field 'idcardScanBegin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beginRecogId();
      }
    });
    // The refusal text gets no click listener, but findRequiredView still throws if the view is
    // absent from the layout.
    view = finder.findRequiredView(source, 2131558769, "field 'idcardScanRefuseReason'");
    target.idcardScanRefuseReason = finder.castView(view, 2131558769, "field 'idcardScanRefuseReason'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the destroyed view hierarchy, while the listeners stay attached
    // to the views themselves.
    target.idcardScanFront = null;
    target.idcardScanBack = null;
    target.idcardScanBegin = null;
    target.idcardScanRefuseReason = null;
  }
}
