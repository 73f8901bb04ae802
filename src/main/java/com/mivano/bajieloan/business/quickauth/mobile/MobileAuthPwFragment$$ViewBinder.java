/*
 * Generated binder for MobileAuthPwFragment. bind finds the mobile number label, the password
 * input and the submit button by id in the inflated layout and assigns them to the fragment.
 * unbind sets the three fields back to null when the fragment's view is destroyed.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.view.View;

import butterknife.ButterKnife;

import com.mivano.bajieloan.R;

public class MobileAuthPwFragment$$ViewBinder<T extends MobileAuthPwFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with the quoted field name rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.auth_pw_mobile_number, "field 'authPwMobileNumber'");
        target.authPwMobileNumber = finder.castView(view, R.id.auth_pw_mobile_number, "field 'authPwMobileNumber'");
        view = finder.findRequiredView(source, R.id.auth_pw, "field 'authPw'");
        target.authPw = finder.castView(view, R.id.auth_pw, "field 'authPw'");
        view = finder.findRequiredView(source, R.id.mobile_auth_submit, "field 'mobileAuthSubmit'");
        target.mobileAuthSubmit = finder.castView(view, R.id.mobile_auth_submit, "field 'mobileAuthSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.authPwMobileNumber = null;
        target.authPw = null;
        target.mobileAuthSubmit = null;
    }
}
