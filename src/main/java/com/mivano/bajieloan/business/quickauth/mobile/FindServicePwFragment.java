/*
 * Runs the first step of the service password reset: the user sees the account's mobile number and
 * types a new service password. On submit, a non-empty password and this class's showContacts flag
 * are stored in FindServicePwCaptchaFragment's static fields. The activity then shows that
 * fragment, which reads both values when it builds its view.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

public class FindServicePwFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Copied into FindServicePwCaptchaFragment.showContacts on submit, and reset to false in
     * onDestroy unless the screen is rotating.
     */
    public static boolean showContacts;
    @Bind(R.id.auth_pw_mobile_number)
    TextView authPwMobileNumber;
    @Bind(R.id.auth_pw)
    EditText authPw;
    @Bind(R.id.mobile_auth_sms_submit)
    TextView mobileAuthSmsSubmit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_service_pw, container, false);
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    private void setupViews() {
        // Depends on AccountManager having a current user, since getUser() is used without a null
        // check.
        authPwMobileNumber.setText(AccountManager.getInstance().getUser().mobile);
        mobileAuthSmsSubmit.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is also destroyed under the next step on the back stack, which must still see
        // the flag when the user comes back and submits again.
        if (!getActivity().isChangingConfigurations()) showContacts = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_auth_sms_submit:
                goToCaptchaStep();
                break;
        }
    }

    private void goToCaptchaStep() {
        // An empty password stops here with a toast, and nothing is passed on.
        String servicePw = authPw.getText().toString();
        if (TextUtils.isEmpty(servicePw)) {
            ToastUtil.showToast(getActivity(), "请输入新服务密码");
            return;
        }
        // Both statics must be set before setContentFragment, because the next fragment reads them
        // while building its view.
        FindServicePwCaptchaFragment.newServicePw = servicePw;
        FindServicePwCaptchaFragment.showContacts = showContacts;
        ((BaseActivity) getActivity()).setContentFragment(FindServicePwCaptchaFragment.class, 1, true);
    }
}
