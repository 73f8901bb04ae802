/*
 * Connects the eight view fields of ZhiMaFragment to its inflated layout and clears them again:
 * ButterKnife.bind runs bind during onCreateView, and ButterKnife.unbind runs unbind from
 * onDestroyView, after which the fields are null.
 */
package com.mivano.bajieloan.business.quickauth.zhima;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mivano.bajieloan.R;

public class ZhiMaFragment$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.zhima.ZhiMaFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming the quoted field, if the layout has no view with that id, so
        // every listed id must be present in layout_full_increase_credit_zhima; castView turns the
        // found view into the field's declared type, TextView or LinearLayout, and fails likewise
        // when the view is of another type.
        view = finder.findRequiredView(source, R.id.money_increase, "field 'moneyIncrease'");
        target.moneyIncrease = finder.castView(view, R.id.money_increase, "field 'moneyIncrease'");
        view = finder.findRequiredView(source, R.id.mobile_auth_submit, "field 'mobileAuthSubmit'");
        target.mobileAuthSubmit = finder.castView(view, R.id.mobile_auth_submit, "field 'mobileAuthSubmit'");
        view = finder.findRequiredView(source, R.id.zhima_auth_begin, "field 'zhimaAuthBegin'");
        target.zhimaAuthBegin = finder.castView(view, R.id.zhima_auth_begin, "field 'zhimaAuthBegin'");
        view = finder.findRequiredView(source, R.id.zhima_commit_again, "field 'zhimaCommitAgain'");
        target.zhimaCommitAgain = finder.castView(view, R.id.zhima_commit_again, "field 'zhimaCommitAgain'");
        view = finder.findRequiredView(source, R.id.zhima_refuse_increase, "field 'zhimaRefuseIncrease'");
        target.zhimaRefuseIncrease = finder.castView(view, R.id.zhima_refuse_increase, "field 'zhimaRefuseIncrease'");
        view = finder.findRequiredView(source, R.id.zhima_authing, "field 'zhimaAuthing'");
        target.zhimaAuthing = finder.castView(view, R.id.zhima_authing, "field 'zhimaAuthing'");
        view = finder.findRequiredView(source, R.id.zhima_passed_increase, "field 'zhimaPassedIncrease'");
        target.zhimaPassedIncrease = finder.castView(view, R.id.zhima_passed_increase, "field 'zhimaPassedIncrease'");
        view = finder.findRequiredView(source, R.id.zhima_auth_failed, "field 'zhimaAuthFailed'");
        target.zhimaAuthFailed = finder.castView(view, R.id.zhima_auth_failed, "field 'zhimaAuthFailed'");
    }

    @Override
    public void unbind(T target) {
        target.moneyIncrease = null;
        target.mobileAuthSubmit = null;
        target.zhimaAuthBegin = null;
        target.zhimaCommitAgain = null;
        target.zhimaRefuseIncrease = null;
        target.zhimaAuthing = null;
        target.zhimaPassedIncrease = null;
        target.zhimaAuthFailed = null;
    }
}
