/*
 * Binds the four views of one repaid-bill row into a BillListAdapter.ViewHolder, and releases them
 * again. Three are cast to TextView through castView. The bottom divider is kept as a plain View,
 * so any view type under that id is accepted. unbind nulls all four and leaves the holder's
 * position field untouched.
 */
package com.mivano.bajieloan.business.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BillListAdapter$ViewHolder$$ViewBinder<T extends BillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Here source is the row view that BillListAdapter.getView inflated and passed to
   * ButterKnife.bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558920, "field 'repaidBillRepaymentCount'");
    target.repaidBillRepaymentCount = (TextView) finder.castView(view, 2131558920, "field 'repaidBillRepaymentCount'");
    view = (View) finder.findRequiredView(source, 2131558921, "field 'repaidBillLoanCount'");
    target.repaidBillLoanCount = (TextView) finder.castView(view, 2131558921, "field 'repaidBillLoanCount'");
    view = (View) finder.findRequiredView(source, 2131558922, "field 'repaidBillRepaymentDate'");
    target.repaidBillRepaymentDate = (TextView) finder.castView(view, 2131558922, "field 'repaidBillRepaymentDate'");
    view = (View) finder.findRequiredView(source, 2131558923, "field 'repaidBillBottomDivider'");
    target.repaidBillBottomDivider = view;
  }

  @Override public void unbind(T target) {
    target.repaidBillRepaymentCount = null;
    target.repaidBillLoanCount = null;
    target.repaidBillRepaymentDate = null;
    target.repaidBillBottomDivider = null;
  }
}
