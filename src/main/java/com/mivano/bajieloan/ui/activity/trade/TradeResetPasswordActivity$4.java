package com.mivano.bajieloan.ui.activity.trade;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.net.volley.GsonRequest;

/**
 * Next button: checks the form, then asks the server to verify the code and the ID card.
 */
class TradeResetPasswordActivity$4 implements View.OnClickListener {
    TradeResetPasswordActivity$4(final TradeResetPasswordActivity activity) {
        this.activity = activity;
    }

    final TradeResetPasswordActivity activity;

    @Override
    public void onClick(View v) {
        // Values are read again from the inputs at click time, trimmed, and stored on the
        // activity. The code passed on after success is the one captured here.
        activity.mobile = activity.mobileInput.getText().toString().trim();
        activity.validateCode = activity.codeInput.getText().toString().trim();
        activity.idCard = activity.idCardInput.getText().toString().trim();

        // Checked in the order mobile, code, ID card; only the first empty one is reported.
        if (TextUtils.isEmpty(activity.mobile)) {
            ToastUtil.showToast(activity.getAppContext(), "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(activity.validateCode)) {
            ToastUtil.showToast(activity.getAppContext(), "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(activity.idCard)) {
            ToastUtil.showToast(activity.getAppContext(), "请输入身份证号码");
            return;
        }

        // The mobile number is not sent. Only the code and the ID card go into the params.
        final ArrayMap<String, String> paramsMap = new ArrayMap<>();
        if (!TextUtils.isEmpty(activity.validateCode)) {
            paramsMap.put("validateCode", activity.validateCode);
        }
        if (!TextUtils.isEmpty(activity.idCard)) {
            paramsMap.put("cardId", activity.idCard);
        }
        activity.showProgressDialog();
        new GsonRequest<HttpData<Boolean>>
                ("https://app.lender.example/v2/apis/account/checkGetBackPasswordValidateCode", new TradeResetPasswordActivity$4$2(this).getType())
                .setListener(new TradeResetPasswordActivity$4$1(this)).setTag(activity.getRequestTag()).setParams(paramsMap).send();
    }
}
