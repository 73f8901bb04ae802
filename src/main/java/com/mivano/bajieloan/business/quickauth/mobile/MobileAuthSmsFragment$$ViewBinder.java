/*
 * Connects the three view fields of MobileAuthSmsFragment to the views of its inflated layout and
 * releases them again: ButterKnife.bind calls bind after inflation, and ButterKnife.unbind calls
 * unbind from onDestroyView.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mivano.bajieloan.R;

public class MobileAuthSmsFragment$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.mobile.MobileAuthSmsFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the layout lacks this id, so a
        // renamed id fails at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.mobile_auth_verifycode, "field 'mobileAuthVerifycode'");
        target.mobileAuthVerifycode = finder.castView(view, R.id.mobile_auth_verifycode, "field 'mobileAuthVerifycode'");
        view = finder.findRequiredView(source, R.id.mobile_auth_get_code, "field 'mobileAuthGetCode'");
        target.mobileAuthGetCode = finder.castView(view, R.id.mobile_auth_get_code, "field 'mobileAuthGetCode'");
        view = finder.findRequiredView(source, R.id.mobile_auth_submit, "field 'mobileAuthSubmit'");
        target.mobileAuthSubmit = finder.castView(view, R.id.mobile_auth_submit, "field 'mobileAuthSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.mobileAuthVerifycode = null;
        target.mobileAuthGetCode = null;
        target.mobileAuthSubmit = null;
    }
}
