/*
 * Shows one step of the credit flow (progress types 0 to 3) as a card whose images, tip text and
 * action button are chosen from the fragment arguments. onCreateView binds the views, then
 * setupViews reads type, status, message, reason and promote amount, picks the images and tip, and
 * calls setActionButton to style the button and attach or clear its listener. Taps on the title or
 * content area ask the host CreditHomeActivity to show the page for the type. Taps on an enabled
 * button go through ActionClickListener, which logs an analytics event and opens either the
 * increase list or the quick-auth flow with the shared static creditData.
 */
package com.mivano.bajieloan.business.quickauth;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.increase.IncreaseListActivity;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class CreditProgressFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tips) TextView tips;
    @Bind(R.id.action)
    TextView action;
    @Bind(R.id.img_center) ImageView imgCenter;
    @Bind(R.id.img_top) ImageView imgTop;
    @Bind(R.id.content_container)
    RelativeLayout contentContainer;
    @Bind(R.id.top_title_container)
    LinearLayout topTitleContainer;
    /**
     * Static, so one value is shared by every instance; whatever it holds when an enabled button
     * is tapped is what QuickAuthActivity.launch receives.
     */
    public static QuickCreditData creditData;


    /**
     * Package-private because the click listener ActionClickListener reads it.
     */
    int progressType;
    /**
     * Shown only for status 3, and only when non-empty.
     */
    private String message;
    /**
     * Combined with progressType in setupViews to choose the tip and the button style.
     */
    private int status;
    /**
     * Used as the tip text for the failure statuses 5 and 6.
     */
    private String reason;

    /**
     * Read only for progress type 3, to choose between the plain prompt and the raised-amount
     * text.
     */
    private long promoteAmount;
    /**
     * markContinueFlag appends the logged-in user's mobile to these keys, so each account keeps
     * its own flags.
     */
    private static final String SP_KEY_ID_CONTINUE = "SP_KEY_ID_CONTINUE";
    private static final String SP_KEY_CONTACT_CONTINUE = "SP_KEY_CONTACT_CONTINUE";
    private static final String SP_KEY_PHONE_CONTINUE = "SP_KEY_PHONE_CONTINUE";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent is null and attachToRoot is false, so the root's layout_ attributes from the
        // XML are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_credit_progress, null, false);
        // Binding must come before setupViews, which reads every bound field.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        Bundle bundle = getArguments();
        // With no arguments the fields keep their defaults, type 0 and status 0. That shows the
        // identity step with the locked button (setActionButton(3)).
        if (bundle != null) {
            progressType = bundle.getInt("ARGUMENTS_KEY_TYPE", 0);
            status = bundle.getInt("ARGUMENTS_KEY_STATUS", 0);
            message = bundle.getString("ARGUMENTS_KEY_MSG");
            reason = bundle.getString("ARGUMENTS_KEY_REASON");
            // getLong returns 0 when the key is absent, which in type 3 gives the plain prompt
            // rather than an amount.
            promoteAmount = bundle.getLong("ARGUMENTS_KEY_PROMOTE_AMOUNT");
        }
        // Types 0 to 2 map statuses the same way: 0 gives the locked button (3), 2 the continue
        // button (2), 3 the under-review label (6), 4 success (4) and 5 failure (5). Any other
        // status, 1 included, gives the start button (1). Only type 0 also maps status 6 to the
        // retry button (7).
        switch (progressType) {
            case 0://身份认证
                imgCenter.setImageResource(R.drawable.credit_top_shen);
                imgTop.setImageResource(R.drawable.credit_shen_progress);
                switch (status) {
                    case 0:
                        tips.setText("请您填写真实的身份信息");
                        setActionButton(3);
                        break;
                    case 2:
                        tips.setText("请您填写真实的身份信息");
                        setActionButton(2);
                        break;
                    case 3:
                        // A null or empty server message falls back to the fixed review notice.
                        tips.setText(TextUtils.isEmpty(message) ? "审核结果将短信通知您" : message);
                        setActionButton(6);
                        break;
                    case 4:
                        tips.setText("您已认证通过, 请前往下一步");
                        setActionButton(4);
                        break;
                    case 5:
                        tips.setText(reason);
                        setActionButton(5);
                        break;
                    // Status 6 appears only for the identity step; in types 1 and 2 it falls to
                    // the default start button.
                    case 6:
                        tips.setText(reason);
                        setActionButton(7);
                        break;
                    default:
                        tips.setText("请您填写真实的身份信息");
                        setActionButton(1);
                        break;
                }

                break;
            case 1://填写联系人信息
                imgCenter.setImageResource(R.drawable.credit_top_contact);
                imgTop.setImageResource(R.drawable.credit_contact_progress);
                switch (status) {
                    case 0:
                        tips.setText("请您填写两位联系人的信息");
                        setActionButton(3);
                        break;
                    case 2:
                        tips.setText("请您填写两位联系人的信息");
                        setActionButton(2);
                        break;
                    case 3:
                        tips.setText(TextUtils.isEmpty(message) ? "审核结果将短信通知您" : message);
                        setActionButton(6);
                        break;
                    case 4:
                        tips.setText("您已认证通过, 请前往下一步");
                        setActionButton(4);
                        break;
                    case 5:
                        tips.setText(reason);
                        setActionButton(5);
                        break;
                    default:
                        tips.setText("请您填写两位联系人的信息");
                        setActionButton(1);
                        break;
                }

                break;
            case 2://手机信用认证
                imgCenter.setImageResource(R.drawable.credit_top_phone);
                imgTop.setImageResource(R.drawable.credit_phone_progress);
                switch (status) {
                    case 0:
                        tips.setText("请填写手机号的服务密码");
                        setActionButton(3);
                        break;
                    case 2:
                        tips.setText("请填写手机号的服务密码");
                        setActionButton(2);
                        break;
                    case 3:
                        tips.setText(TextUtils.isEmpty(message) ? "审核结果将短信通知您" : message);
                        setActionButton(6);
                        break;
                    case 4:
                        tips.setText("恭喜您已认证成功");
                        setActionButton(4);
                        break;
                    case 5:
                        tips.setText(reason);
                        setActionButton(5);
                        break;
                    default:
                        tips.setText("请填写手机号的服务密码");
                        setActionButton(1);
                        break;
                }

                break;
            case 3://提高信用额度
                imgCenter.setImageResource(R.drawable.credit_top_pay);
                imgTop.setImageResource(R.drawable.credit_pay_progress);
                // Type 3 tells apart only status 0, which is locked; every other status shows the
                // raise-limit button.
                switch (status) {
                    case 0:
                        tips.setText("完善资料可提高信用额度");
                        setActionButton(3);
                        break;
                    default:
                        // With promoteAmount 0 the plain prompt is shown. For any other value the
                        // amount is formatted by CommonUtils.formatMoney and placed in the
                        // raised-limit sentence.
                        if (promoteAmount == 0) {
                            tips.setText("完善资料可提高信用额度");
                        } else {
                            tips.setText("已提高了" + CommonUtils.formatMoney(promoteAmount) + "元信用额度");
                        }
                        setActionButton(0);
                        break;
                }

                break;
            // An unknown type leaves the images, tip and button as the layout defines them, though
            // the two click listeners below are still attached.
            default:
                break;
        }
        // The listeners are attached for every type, and onClick ignores types it does not map.
        topTitleContainer.setOnClickListener(this);
        contentContainer.setOnClickListener(this);
    }

    // 0/1/2/7: 可点击按钮, 3: 未解锁, 4/5: 认证结果, 6: 审核中
    private void setActionButton(int type) {
        // Each handled branch sets padding, text colour, text size, background, text, start
        // drawable and click listener, so it overwrites whatever style the button had before. A
        // type outside these cases changes nothing.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 7:
                // Vertical padding comes from btn_small and horizontal padding from the activity
                // margin.
                int padding = getResources().getDimensionPixelSize(R.dimen.btn_small);
                int lrPadding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                action.setPadding(lrPadding, padding, lrPadding, padding);
                action.setTextColor(getResources().getColor(R.color.basic_color_white));
                action.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
                action.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yellow_bg));
                // Type 7 reads retry, 0 raise limit, 1 fill in now, and 2 (the last fall-through)
                // continue filling in.
                action.setText(
                        type == 7 ? "重新认证" :
                                type == 0 ? "提高额度" :
                                        type == 1 ? "立即填写" : "继续填写");
                // Clears any lock, review or result icon a previous call may have set.
                action.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The listener keeps the type so that ActionClickListener can decide whether to
                // mark the continue flag and which screen to open.
                action.setOnClickListener(new ActionClickListener(this, type));
                break;
            case 3:
                action.setPadding(0, 0, 0, 0);
                action.setTextColor(getResources().getColor(R.color.text_gray));
                action.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_supernormal));
                action.setBackgroundDrawable(null);
                action.setText("需完成之前的步骤才能进入");
                action.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.credit_ic_lock),
                        null, null, null);
                action.setCompoundDrawablePadding(
                        getResources().getDimensionPixelSize(R.dimen.space_snormal));
                // The locked state has no listener, so taps on the button itself do nothing; taps
                // on the surrounding containers still reach onClick.
                action.setOnClickListener(null);
                break;
            case 6:
                action.setPadding(0, 0, 0, 0);
                action.setTextColor(getResources().getColor(R.color.text_hint));
                action.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
                action.setBackgroundDrawable(null);
                action.setText("审核中");
                action.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.credit_ic_review),
                        null, null, null);
                action.setCompoundDrawablePadding(
                        getResources().getDimensionPixelSize(R.dimen.space_normal));
                action.setOnClickListener(null);
                break;
            case 4:
            case 5:
                action.setPadding(0, 0, 0, 0);
                action.setTextColor(getResources().getColor(R.color.text_good));
                action.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_big));
                action.setBackgroundDrawable(null);
                action.setText(type == 4 ? "认证成功" : "认证失败");
                // Unlike the other branches this uses setCompoundDrawables, which draws with the
                // drawable's own bounds, so the icon is first sized to an icon_big square.
                Drawable drawable;
                if (type == 4) {
                    drawable = getResources().getDrawable(R.drawable.credit_ic_smile);
                } else {
                    drawable = getResources().getDrawable(R.drawable.credit_ic_worry);
                }
                int size = getResources().getDimensionPixelSize(R.dimen.icon_big);
                // The bounds are set only when the drawable lookup returns non-null.
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                }
                action.setCompoundDrawables(drawable, null, null, null);
                action.setCompoundDrawablePadding(
                        getResources().getDimensionPixelSize(R.dimen.space_normal));
                action.setOnClickListener(null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the binder's unbind once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host to be a CreditHomeActivity, and a detached fragment gets null
        // here, which skips the switch.
        CreditHomeActivity activity = (CreditHomeActivity) getActivity();
        if (activity != null) {
            // Type n opens page n of the host; any other type is ignored.
            switch (progressType) {
                case 0://去身份认证
                    activity.setCurrentPage(0);
                    break;
                case 1://去填写联系人信息
                    activity.setCurrentPage(1);
                    break;
                case 2://去手机信用认证
                    activity.setCurrentPage(2);
                    break;
                case 3://提高信用额度
                    activity.setCurrentPage(3);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Records a per-account flag that the user started a step. The key is the step's constant plus
     * the mobile of the logged-in user, and no suffix is added when no one is logged in. Types
     * other than 0 to 2 write nothing.
     */
    public static void markContinueFlag(int progressType) {
        String mobile = "";
        if (AccountManager.getInstance().isLoggedIn()) {
            mobile = AccountManager.getInstance().getUser().mobile;
        }
        switch (progressType) {
            case 0:
                PreferenceManager.putBoolean(SP_KEY_ID_CONTINUE + mobile, true);
                break;
            case 1:
                PreferenceManager.putBoolean(SP_KEY_CONTACT_CONTINUE + mobile, true);
                break;
            case 2:
                PreferenceManager.putBoolean(SP_KEY_PHONE_CONTINUE + mobile, true);
                break;
        }
    }

    /**
     * Static nested class that holds the fragment explicitly and keeps the button type it was
     * created for.
     */
    static class ActionClickListener implements View.OnClickListener {
        final CreditProgressFragment fragment;
        final int option;

        ActionClickListener(CreditProgressFragment fragment, int option) {
            this.fragment = fragment;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // Logs one analytics event per progress type, using the fragment's current activity as
            // the context.
            switch (fragment.progressType) {
                case 0:
                    MobclickAgent.onEvent(fragment.getActivity(), "fengkong_shenfen_a2");
                    break;
                case 1:
                    MobclickAgent.onEvent(fragment.getActivity(), "fengkong_lianxiren_a2");
                    break;
                case 2:
                    MobclickAgent.onEvent(fragment.getActivity(), "fengkong_shouji_a2");
                    break;
                case 3:
                    MobclickAgent.onEvent(fragment.getActivity(), "fengkong_tie_a2");
                    break;
                default:
                    break;
            }
            // Only the start button (option 1) marks the continue flag. Option 0 opens the
            // increase list, and every other option (1, 2, 7) launches quick auth without
            // returning home on exit.
            if (option == 1) CreditProgressFragment.markContinueFlag(fragment.progressType);
            if (option == 0) {
                IncreaseListActivity.start(fragment.getActivity());
            } else {
                QuickAuthActivity.launch(fragment.getActivity(), CreditProgressFragment.creditData, false);
            }
        }
    }
}
