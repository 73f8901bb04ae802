/*
 * Second step of the quick-auth flow, collecting two emergency contacts. Relation taps open a
 * RelationDialog whose isLimited flag comes back in onRelationChosen and picks which field to
 * fill. Next validates all six fields in screen order. It then posts them and, on a reply that is
 * not an explicit false, leaves the flow when the mobile step has passed or moves on to step 3.
 */
package com.mivano.bajieloan.business.quickauth.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

/**
 * Step 2 of the quick-auth flow: two emergency contacts, each with a relation, a name and a
 * mobile number. The first contact is limited to family (the dialog's isLimited), the second may be
 * anyone.
 */
public class EmergencyContactFragment extends BaseFragment implements View.OnClickListener,
        RelationDialog.RelationChoseCallback {
    /**
     * Filled only through onRelationChosen.
     */
    private TextView firstRelation;
    private TextView secRelation;
    private EditText firstName;
    private EditText secName;
    private EditText firstMobile;
    private EditText secMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency_contact, container, false);
        firstRelation = (TextView) view.findViewById(R.id.first_relation);
        secRelation = (TextView) view.findViewById(R.id.sec_relation);
        firstName = (EditText) view.findViewById(R.id.et_firstname);
        secName = (EditText) view.findViewById(R.id.et_secname);
        firstMobile = (EditText) view.findViewById(R.id.et_firstmobile);
        secMobile = (EditText) view.findViewById(R.id.et_secmobile);
        view.findViewById(R.id.relation1).setOnClickListener(this);
        view.findViewById(R.id.relation2).setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relation1:
                // The current text is passed so the dialog can start from the existing choice.
                new RelationDialog(getActivity(), true, firstRelation.getText().toString()).setCallback(this).show();
                break;
            case R.id.relation2:
                new RelationDialog(getActivity(), false, secRelation.getText().toString()).setCallback(this).show();
                break;
            case R.id.tv_next:
                submitContacts();
                break;
        }
    }

    /**
     * isLimited comes back as given to the dialog, so it tells the first contact from the second.
     */
    @Override
    public void onRelationChosen(String relationText, boolean isLimited) {
        (isLimited ? firstRelation : secRelation).setText(relationText);
    }

    /**
     * Removes every space, not just the ends, so "12 34" becomes "1234"; used for relations and
     * mobiles but not names.
     */
    private static String textOf(TextView view) {
        return view.getText().toString().replace(" ", "").trim();
    }

    private void submitContacts() {
        String relation1 = textOf(firstRelation), relation2 = textOf(secRelation);
        // Names are only trimmed, so inner spaces are kept and sent.
        String name1 = firstName.getText().toString().trim(), name2 = secName.getText().toString().trim();
        String mobile1 = textOf(firstMobile), mobile2 = textOf(secMobile);
        // Null when logged out; the own-number check below then never matches, because
        // equals(null) is false.
        String own = AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance().getUser().mobile : null;
        // Checked in screen order; the first failure is shown.
        String errMsg = null;
        if (TextUtils.isEmpty(relation1) || TextUtils.isEmpty(relation2)) {
            errMsg = "请选择与联系人的关系";
        } else if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
            errMsg = "请填写联系人姓名";
        } else if (TextUtils.isEmpty(mobile1) || TextUtils.isEmpty(mobile2)) {
            errMsg = "请填写联系人手机号";
        } else if (mobile1.equals(mobile2)) {
            errMsg = "两位联系人的手机号不能相同";
        } else if (mobile1.equals(own) || mobile2.equals(own)) {
            errMsg = "联系人手机号不能是本人手机号";
        }
        if (errMsg != null) {
            ToastUtil.showToast(getActivity(), errMsg);
            return;
        }
        showProgressDialog();
        // Sent only after every check passes; the values are the cleaned ones above, not the raw
        // field text.
        new GsonRequest<HttpData<Boolean>>("https://app.lender.example/v2/apis/risk/quickcredit/saveContacts",
                new TypeToken<HttpData<Boolean>>() {
                }.getType())
                .setMethod(Request.Method.POST)
                .addParam("relation1", relation1).addParam("name1", name1).addParam("mobile1", mobile1)
                .addParam("relation2", relation2).addParam("name2", name2).addParam("mobile2", mobile2)
                .setTag(getRequestTag())
                .setListener(new HttpListener<HttpData<Boolean>>() {
                    @Override
                    public void onResponse(int code, HttpData<Boolean> data) {
                        // Dismissed before any branch, including the error toast.
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, data)) {
                            // Only an explicit false rejects the contacts, as with the card info.
                            if (data.data == null || data.data) {
                                // A passed mobile step leaves the flow; otherwise step 3 follows.
                                if (QuickAuthActivity.isMobileCreditPassed()) {
                                    getActivity().onBackPressed();
                                } else {
                                    // Static call into the step container bound by
                                    // QuickAuthStepsFragment's binder.
                                    QuickAuthStepsFragment.showStep(3);
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), "保存联系人信息失败");
                            }
                        } else {
                            // Unlike the success path, errors leave the fields as typed so the
                            // user can retry.
                            showRequestError(code, data);
                        }
                    }
                }).send();
    }
}
