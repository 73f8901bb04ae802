/*
 * Connects the trade detail screen's view fields to the views in its inflated layout, and later
 * drops those references. bind looks each view up by id under the given source, requires it to be
 * present and casts it to the field's declared type. unbind sets the same twelve fields back to
 * null. TradeDetailActivity reaches this class through ButterKnife.bind with its root view, so
 * every id used here must exist in that layout.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.view.View;

import butterknife.ButterKnife;

import com.mivano.bajieloan.R;

public class TradeDetailActivity$$ViewBinder<T extends TradeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted field name goes
        // into that error message; castView then turns the found View into the field's own type, a
        // TextView here.
        target.tvLoanAmount = finder.castView((View) finder.findRequiredView(source, R.id.rate_loan_amount, "field 'tvLoanAmount'"), R.id.rate_loan_amount, "field 'tvLoanAmount'");
        target.tvServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.service_charge, "field 'tvServiceCharge'"), R.id.service_charge, "field 'tvServiceCharge'");
        target.couponReductionTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_reduction_title, "field 'couponReductionTitle'"), R.id.rl_coupon_reduction_title, "field 'couponReductionTitle'");
        target.couponReduction = finder.castView((View) finder.findRequiredView(source, R.id.rate_coupon_reduction, "field 'couponReduction'"), R.id.rate_coupon_reduction, "field 'couponReduction'");
        target.tvRepayAmount = finder.castView((View) finder.findRequiredView(source, R.id.rate_repay_amount, "field 'tvRepayAmount'"), R.id.rate_repay_amount, "field 'tvRepayAmount'");
        target.tvRepayDate = finder.castView((View) finder.findRequiredView(source, R.id.rl_repay_every_info, "field 'tvRepayDate'"), R.id.rl_repay_every_info, "field 'tvRepayDate'");
        target.tvApplier = finder.castView((View) finder.findRequiredView(source, R.id.tv_applider, "field 'tvApplier'"), R.id.tv_applider, "field 'tvApplier'");
        target.tvCardInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_card, "field 'tvCardInfo'"), R.id.tv_apply_card, "field 'tvCardInfo'");
        target.tvTradeId = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_id, "field 'tvTradeId'"), R.id.tv_trade_id, "field 'tvTradeId'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_status, "field 'tvStatus'"), R.id.tv_trade_status, "field 'tvStatus'");
        // The field is typed ExpandListView, so the view under elv_trade must be that widget or
        // the cast fails.
        target.listStatus = finder.castView((View) finder.findRequiredView(source, R.id.elv_trade, "field 'listStatus'"), R.id.elv_trade, "field 'listStatus'");
        target.repayLayoutContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_repay_every_container, "field 'repayLayoutContainer'"), R.id.rl_repay_every_container, "field 'repayLayoutContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each reference lets the view tree be released while the activity object lives
        // on; any later use of these fields needs a fresh bind.
        target.tvLoanAmount = null;
        target.tvServiceCharge = null;
        target.couponReductionTitle = null;
        target.couponReduction = null;
        target.tvRepayAmount = null;
        target.tvRepayDate = null;
        target.tvApplier = null;
        target.tvCardInfo = null;
        target.tvTradeId = null;
        target.tvStatus = null;
        target.listStatus = null;
        target.repayLayoutContainer = null;
    }
}
