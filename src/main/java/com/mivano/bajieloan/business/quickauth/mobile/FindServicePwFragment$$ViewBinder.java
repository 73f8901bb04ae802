/*
 * Binds the three view fields of FindServicePwFragment when ButterKnife.bind runs in its
 * onCreateView, and fails with the quoted field name if an id is missing from the layout or its
 * view has the wrong type.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.mivano.bajieloan.R;

public class FindServicePwFragment$$ViewBinder<T extends FindServicePwFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auth_pw_mobile_number, "field 'authPwMobileNumber'");
        target.authPwMobileNumber = finder.castView(view, R.id.auth_pw_mobile_number, "field 'authPwMobileNumber'");

        view = finder.findRequiredView(source, R.id.auth_pw, "field 'authPw'");
        target.authPw = finder.castView(view, R.id.auth_pw, "field 'authPw'");

        view = finder.findRequiredView(source, R.id.mobile_auth_sms_submit, "field 'mobileAuthSmsSubmit'");
        target.mobileAuthSmsSubmit = finder.castView(view, R.id.mobile_auth_sms_submit, "field 'mobileAuthSmsSubmit'");
    }

    /**
     * Reached from ButterKnife.unbind in onDestroyView; the fields stay null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.authPwMobileNumber = null;
        target.authPw = null;
        target.mobileAuthSmsSubmit = null;
    }
}
