/*
 * Wires the ten view fields of FindServicePwCaptchaFragment to views in its inflated layout, and
 * clears them again. ButterKnife.bind(this, root) in the fragment's onCreateView leads to bind,
 * and ButterKnife.unbind(this) in onDestroyView leads to unbind, so the fields hold views only
 * between those two calls.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.mivano.bajieloan.R;

public class FindServicePwCaptchaFragment$$ViewBinder<T extends FindServicePwCaptchaFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is filled in two steps. First, findRequiredView looks the id up in source, which
     * here is the fragment's root view, and fails with the quoted field description if the layout
     * lacks it. Then castView casts the view to the field's declared type, such as EditText for
     * mobileAuthVerifycode, and reports the same description if the type does not match.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auth_pw_mobile_number, "field 'authPwMobileNumber'");
        target.authPwMobileNumber = finder.castView(view, R.id.auth_pw_mobile_number, "field 'authPwMobileNumber'");

        view = finder.findRequiredView(source, R.id.auth_pw, "field 'authPw'");
        target.authPw = finder.castView(view, R.id.auth_pw, "field 'authPw'");

        view = finder.findRequiredView(source, R.id.mobile_auth_verifycode, "field 'mobileAuthVerifycode'");
        target.mobileAuthVerifycode = finder.castView(view, R.id.mobile_auth_verifycode, "field " +
                "'mobileAuthVerifycode'");

        view = finder.findRequiredView(source, R.id.mobile_auth_get_code, "field 'mobileAuthGetCode'");
        target.mobileAuthGetCode = finder.castView(view, R.id.mobile_auth_get_code, "field 'mobileAuthGetCode'");

        view = finder.findRequiredView(source, R.id.service_pw_contact_1, "field 'servicePwContact1'");
        target.servicePwContact1 = finder.castView(view, R.id.service_pw_contact_1, "field 'servicePwContact1'");

        view = finder.findRequiredView(source, R.id.service_pw_contact_2, "field 'servicePwContact2'");
        target.servicePwContact2 = finder.castView(view, R.id.service_pw_contact_2, "field 'servicePwContact2'");

        view = finder.findRequiredView(source, R.id.service_pw_contact_3, "field 'servicePwContact3'");
        target.servicePwContact3 = finder.castView(view, R.id.service_pw_contact_3, "field 'servicePwContact3'");

        view = finder.findRequiredView(source, R.id.mobile_auth_sms_submit, "field 'mobileAuthSmsSubmit'");
        target.mobileAuthSmsSubmit = finder.castView(view, R.id.mobile_auth_sms_submit, "field 'mobileAuthSmsSubmit'");

        view = finder.findRequiredView(source, R.id.contact_tip, "field 'contactTip'");
        target.contactTip = finder.castView(view, R.id.contact_tip, "field 'contactTip'");

        view = finder.findRequiredView(source, R.id.contacts_container, "field 'contactsContainer'");
        target.contactsContainer = finder.castView(view, R.id.contacts_container, "field 'contactsContainer'");
    }

    /**
     * Dropping every reference lets the old view tree be collected once the fragment's view is
     * destroyed; the fragment must not touch these fields until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.authPwMobileNumber = null;
        target.authPw = null;
        target.mobileAuthVerifycode = null;
        target.mobileAuthGetCode = null;
        target.servicePwContact1 = null;
        target.servicePwContact2 = null;
        target.servicePwContact3 = null;
        target.mobileAuthSmsSubmit = null;
        target.contactTip = null;
        target.contactsContainer = null;
    }
}
