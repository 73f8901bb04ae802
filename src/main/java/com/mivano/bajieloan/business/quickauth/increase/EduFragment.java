/*
 * Shows an education form whose course-type row opens a bottom sheet of choices and keeps the
 * chosen one. onCreate builds six EduType entries. onCreateView inflates the layout once and binds
 * the @Bind fields, and onViewCreated attaches onClick to three rows and the submit button. Of
 * these four, onClick reacts only to the course-type row. Picking an entry stores it in
 * selectedEduType and sets the submit button's enabled state from canSubmit.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.EduType;
import com.mivano.bajieloan.ui.dialog.MyBottomDialog;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EduFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept when the view is recreated; ButterKnife.bind runs on each onCreateView, so the fields
     * point into this same hierarchy.
     */
    private View rootView;
    @Bind(R.id.rl_school_name)
    RelativeLayout rlSchoolName; // 学校名称
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.rl_edu_year)
    RelativeLayout rlEduYear; // 入学年份
    @Bind(R.id.tv_edu_year)
    TextView tvEduYear;
    @Bind(R.id.rl_edu_type)
    RelativeLayout rlEduType; // 课程类别
    @Bind(R.id.tv_edu_type)
    TextView tvEduType;
    @Bind(R.id.tv_submit)
    TextView tvSubmit; // 提交认证信息
    @Bind(R.id.ll_enter_info)
    LinearLayout llEnterInfo;
    @Bind(R.id.ll_authing)
    LinearLayout llAuthing;
    @Bind(R.id.ll_passed_increase)
    LinearLayout llPassedIncrease;
    @Bind(R.id.tv_money_increase)
    TextView tvMoneyIncrease;
    @Bind(R.id.ll_refuse_increase)
    LinearLayout llRefuseIncrease;
    @Bind(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @Bind(R.id.tv_commit_again)
    TextView tvCommitAgain;
    @Bind(R.id.tv_id_num)
    TextView tvIdNum;
    /**
     * Filled in onCreate, so it is never null by the time onClick can run.
     */
    private List<EduType> eduTypes = null;
    EduType selectedEduType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eduTypes = new ArrayList<>();
        // Codes run from 0 to 5, and each name is the text prefix followed by the index; code 2,
        // for example, gets the prefix plus "2".
        for (int i = 0; i < 6; i++) {
            EduType type = new EduType();
            type.typeCode = i;
            type.typeName = "选项" + i;
            eduTypes.add(type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edu,null);
        }
        // Runs even when rootView is reused, because onDestroyView unbinds and nulls the fields.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fields are already bound by onCreateView, so each listener target is present.
        bindClickListeners();
    }

    private void bindClickListeners() {
        rlSchoolName.setOnClickListener(this);
        rlEduYear.setOnClickListener(this);
        rlEduType.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edu_type:
                // An empty list opens no picker.
                if (eduTypes.size() > 0) {
                    showEduTypePicker();
                }
                break;
        }
    }

    private void showEduTypePicker() {
        // Builds a new dialog on each open, with one row per entry and the bottom background
        // drawable on the last row only. Tapping a row stores that entry and updates the submit
        // button.
        final MyBottomDialog dialog = new MyBottomDialog(getActivity());
        View root = View.inflate(getActivity(), R.layout.layout_father_pay, null);
        LinearLayout contentLayout = (LinearLayout)root.findViewById(R.id.ll_content);
        int size = eduTypes.size();
        for (int i = 0; i < size; i++) {
            final EduType eduType = eduTypes.get(i);
            View v = View.inflate(getActivity(), R.layout.list_item_father_pay, null);
            TextView tvPayment = (TextView)v.findViewById(R.id.tv_payment);
            tvPayment.setText(eduType.typeName);
            if (i == size - 1) {
                tvPayment.setBackgroundResource(R.drawable.adv_bottom_btn_bg);
            }
            contentLayout.addView(tvPayment);
            tvPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEduType = eduType;
                    tvSubmit.setEnabled(canSubmit());
                }
            });
        }
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Its result decides whether tvSubmit is enabled after each pick in the picker.
     */
    final boolean canSubmit() {
        return false;
    }
}
