/*
 * Hosts the quick-auth flow and keeps its state in static fields: the credit data handed to
 * launch, whether exiting should reopen CreditHomeActivity, and the live instance. The static is*
 * methods read the basic-auth statuses from that data and count "accept" or "commit" as passed.
 * launch sets the data before the activity starts, onSaveInstanceState and onCreate carry the data
 * and ID card info across recreation, and onDestroy clears all of it unless the destroy is a
 * configuration change.
 */
package com.mivano.bajieloan.business.quickauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.business.quickauth.idcard.IdcardScanActivity;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

public class QuickAuthActivity extends BaseActivity {
    /**
     * Reset to false in onDestroy along with the rest of the flow state.
     */
    public static boolean sessionActive;
    private static QuickCreditData creditData;

    /**
     * Set by launch and read by exitFlow.
     */
    private static boolean returnToHome;
    /**
     * Lets finishIfRunning close the flow from outside; cleared in onDestroy.
     */
    private static QuickAuthActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved copy is used only when the static is null, as after the process was recreated.
        // A still-live static wins over the bundle.
        if (creditData == null && savedInstanceState != null) {
            creditData = (QuickCreditData) savedInstanceState.getSerializable("CreditIndexInfoData");
        }
        instance = this;
        // The ID card info is restored whenever there is saved state, even when the saved value
        // was null.
        if (savedInstanceState != null)
            IdcardInfo.setInstance((IdcardInfo) savedInstanceState.getSerializable("IDCARD_INFO"));
        TitleBarView titleBarView = getTitleBar();
        titleBarView.setTitleText("极速认证");
        titleBarView.setLeftImage(R.drawable.ic_left_back);
        titleBarView.setOnOptions(new TitleBackOptions(this));
        // A first launch (no bundle) shows the steps fragment. After onSaveInstanceState the flag
        // is false, so the restored fragment is kept. A bundle missing the key defaults to true
        // and also shows the steps fragment.
        if (savedInstanceState == null || savedInstanceState.getBoolean("navi_to_spec_fragment", true))
            setContentFragment(QuickAuthStepsFragment.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("CreditIndexInfoData", creditData);
        outState.putSerializable("IDCARD_INFO", IdcardInfo.getInstance());
        // Marks the saved state so onCreate does not replace the restored fragment.
        outState.putBoolean("navi_to_spec_fragment", false);
    }

    public static boolean isCardIdPassed() {
        // Returns false when no data was set; an accepted or committed card-id status both count
        // as passed.
        return creditData != null && (
                "accept".equals(creditData.basicAuth.cardIdStatus) ||
                        "commit".equals(creditData.basicAuth.cardIdStatus));
    }

    /**
     * Same rule as isCardIdPassed, applied to the face-auth status.
     */
    public static boolean isFaceAuthPassed() {
        return creditData != null && (
                "accept".equals(creditData.basicAuth.faceAuthStatus) ||
                        "commit".equals(creditData.basicAuth.faceAuthStatus));
    }

    /**
     * Same rule, applied to the contact status.
     */
    public static boolean isContactPassed() {
        return creditData != null && (
                "accept".equals(creditData.basicAuth.contactStatus) ||
                        "commit".equals(creditData.basicAuth.contactStatus));
    }

    /**
     * Same rule, applied to the mobile-credit status.
     */
    public static boolean isMobileCreditPassed() {
        return creditData != null && (
                "accept".equals(creditData.basicAuth.mobileCreditStatus) ||
                        "commit".equals(creditData.basicAuth.mobileCreditStatus));
    }

    /**
     * True when the steps after identity (contacts and mobile credit) have passed, so the face
     * check ends the flow.
     */
    public static boolean isLastStep() {
        return isContactPassed() && isMobileCreditPassed();
    }

    public static boolean isCardIdRefused() {
        // Only "refuse_modify" counts here; a plain "refuse" does not.
        return creditData != null && "refuse_modify".equals(creditData.basicAuth.cardIdStatus);
    }

    public static String getRefuseReason() {
        // The reason is returned only when the overall quick-auth status is "refuse" or
        // "refuse_modify", and null otherwise.
        return (creditData != null && (
                "refuse_modify".equals(creditData.basicAuth.quickAuthStatus) ||
                        "refuse".equals(creditData.basicAuth.quickAuthStatus)
        )) ? creditData.basicAuth.refuseReason : null;
    }

    public static String getMobileCreditUrl() {
        // Null when either the data or its basicAuth is missing.
        return (creditData != null && creditData.basicAuth != null) ? creditData.basicAuth.mobileCreditUrl : null;
    }

    /**
     * Shared by the system back key and the title-bar back image. When launched with returnToHome
     * true it opens the home screen first, then finishes.
     */
    final void exitFlow() {
        if (returnToHome) CreditHomeActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        exitFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all shared flow state, including the captured ID card images, so the next launch
        // starts empty. A rotation keeps it for the recreated activity.
        if (isChangingConfigurations()) return;
        creditData = null;
        IdcardInfo.setInstance(null);
        instance = null;
        sessionActive = false;
        IdcardScanActivity.frontCardImage = null;
        IdcardScanActivity.backCardImage = null;
        IdcardScanActivity.portraitImage = null;
    }

    public static void launch(Context context, QuickCreditData creditData, boolean returnToHome) {
        // The statics are set before startActivity so that onCreate finds them. Calling launch
        // again overwrites them for any running instance too.
        QuickAuthActivity.creditData = creditData;
        QuickAuthActivity.returnToHome = returnToHome;
        context.startActivity(new Intent(context, QuickAuthActivity.class));
    }

    public static void finishIfRunning() {
        // Does nothing when no instance is live.
        if (instance != null) instance.finish();
    }

    /**
     * Routes the title bar's left image to exitFlow, so it behaves like the back key.
     */
    static class TitleBackOptions extends Options {
        final QuickAuthActivity activity;

        TitleBackOptions(QuickAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLeftClick() {
            activity.exitFlow();
        }
    }
}
