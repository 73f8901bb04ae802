/*
 * Form for the phone's service password: it shows the logged-in user's mobile number, and submit
 * stores the trimmed password in the static MobileAuthSmsFragment.password and then finishes the
 * activity. The binder fills the three view fields in onCreateView and clears them in
 * onDestroyView.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

/**
 * 手机认证，服务密码
 */
public class MobileAuthPwFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.auth_pw_mobile_number)
    TextView authPwMobileNumber;
    @Bind(R.id.auth_pw)
    EditText authPw;
    @Bind(R.id.mobile_auth_submit)
    TextView mobileAuthSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_mobile_auth_pw, container, false);
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {

        mobileAuthSubmit.setOnClickListener(this);

        // Display only; the number comes from the current user, not from any input on this screen.
        authPwMobileNumber.setText(AccountManager.getInstance().getUser().mobile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_auth_submit:
                // Submit sends no request. It hands the password to the SMS step and closes the hosting activity.
                MobileAuthSmsFragment.password = authPw.getText().toString().trim();
                getActivity().finish();
                break;
        }
    }

}
