/*
 * Generated view binder for FindServicePwSmsFragment. bind finds the code input, the get-code
 * button and the submit button by id in the inflated layout and stores them in the fragment's
 * fields. unbind clears those fields again, and ButterKnife.bind and ButterKnife.unbind in the
 * fragment drive both calls.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.view.View;

import butterknife.ButterKnife;

import com.mivano.bajieloan.R;

public class FindServicePwSmsFragment$$ViewBinder<T extends FindServicePwSmsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the layout lacks this id, so the
        // fragment never holds a null field after bind.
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
