/*
 * Wires the twelve view fields of a BillDetailView to views found under a source object, and
 * clears them again. In bind, each field is filled by two calls on the Finder: findRequiredView
 * locates the view by its integer id inside source, then castView casts it to the field's declared
 * type. The quoted field text goes along with both calls so that a failure names the field it was
 * for. unbind sets the same twelve fields back to null so the target no longer holds references to
 * those views.
 */
package com.mivano.bajieloan.business.bill;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BillDetailView$$ViewBinder<T extends BillDetailView> implements ButterKnife.ViewBinder<T> {

  /**
   * BillDetailView.initView passes itself to ButterKnife.bind after inflating its layout, so every
   * id must already exist among its children. findRequiredView throws instead of returning null,
   * which means a missing id fails here rather than later in showBill.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; it only carries the found view from
    // findRequiredView to the castView on the next line.
    view = (View) finder.findRequiredView(source, 2131558587, "field 'billDetailTotalAmountTitle'");
    target.billDetailTotalAmountTitle = (TextView) finder.castView(view, 2131558587, "field 'billDetailTotalAmountTitle'");
    view = (View) finder.findRequiredView(source, 2131558588, "field 'billDetailStatus'");
    target.billDetailStatus = (TextView) finder.castView(view, 2131558588, "field 'billDetailStatus'");
    view = (View) finder.findRequiredView(source, 2131558590, "field 'billDetailTotalAmountUnit'");
    target.billDetailTotalAmountUnit = (TextView) finder.castView(view, 2131558590, "field 'billDetailTotalAmountUnit'");
    view = (View) finder.findRequiredView(source, 2131558591, "field 'billDetailTotalAmount'");
    target.billDetailTotalAmount = (TextView) finder.castView(view, 2131558591, "field 'billDetailTotalAmount'");
    // Containers are cast to LinearLayout rather than TextView; a view of any other type under
    // that id makes castView fail.
    view = (View) finder.findRequiredView(source, 2131558589, "field 'billDetailTotalAmountContainer'");
    target.billDetailTotalAmountContainer = (LinearLayout) finder.castView(view, 2131558589, "field 'billDetailTotalAmountContainer'");
    view = (View) finder.findRequiredView(source, 2131558594, "field 'billDetailRepaymentTime'");
    target.billDetailRepaymentTime = (TextView) finder.castView(view, 2131558594, "field 'billDetailRepaymentTime'");
    // Both grids are cast to GridView, so any GridView subclass placed in the layout also passes
    // the cast.
    view = (View) finder.findRequiredView(source, 2131558596, "field 'billDetailGrid'");
    target.billDetailGrid = (GridView) finder.castView(view, 2131558596, "field 'billDetailGrid'");
    view = (View) finder.findRequiredView(source, 2131558598, "field 'billOtherDetailGrid'");
    target.billOtherDetailGrid = (GridView) finder.castView(view, 2131558598, "field 'billOtherDetailGrid'");
    view = (View) finder.findRequiredView(source, 2131558592, "field 'billDetailRepaymentTimeContainer'");
    target.billDetailRepaymentTimeContainer = (LinearLayout) finder.castView(view, 2131558592, "field 'billDetailRepaymentTimeContainer'");
    view = (View) finder.findRequiredView(source, 2131558595, "field 'billDetailRepaymentDetailDividerTitle'");
    target.billDetailRepaymentDetailDividerTitle = (TextView) finder.castView(view, 2131558595, "field 'billDetailRepaymentDetailDividerTitle'");
    view = (View) finder.findRequiredView(source, 2131558597, "field 'billDetailOtherInfoContainer'");
    target.billDetailOtherInfoContainer = (LinearLayout) finder.castView(view, 2131558597, "field 'billDetailOtherInfoContainer'");
    view = (View) finder.findRequiredView(source, 2131558593, "field 'billDetailRepaymentTimeTitle'");
    target.billDetailRepaymentTimeTitle = (TextView) finder.castView(view, 2131558593, "field 'billDetailRepaymentTimeTitle'");
  }

  /**
   * After this runs, every view field of the target is null, so showBill must not be called on
   * that target again.
   */
  @Override public void unbind(T target) {
    target.billDetailTotalAmountTitle = null;
    target.billDetailStatus = null;
    target.billDetailTotalAmountUnit = null;
    target.billDetailTotalAmount = null;
    target.billDetailTotalAmountContainer = null;
    target.billDetailRepaymentTime = null;
    target.billDetailGrid = null;
    target.billOtherDetailGrid = null;
    target.billDetailRepaymentTimeContainer = null;
    target.billDetailRepaymentDetailDividerTitle = null;
    target.billDetailOtherInfoContainer = null;
    target.billDetailRepaymentTimeTitle = null;
  }
}
