/*
 * Runs a four-step identity authorization flow: a step indicator image sits above a container, and
 * one child fragment per step is swapped into that container. On a fresh creation, checkAuthState
 * picks the first step from QuickAuthActivity's pass flags. When the card-id step has already
 * passed, it first fetches the card data, fills IdcardScanFragment with it, and only then chooses
 * the step. Other code advances the flow through the static showStep, which reaches the most
 * recently created view through a static reference. Activity results are forwarded to whichever
 * step fragment currently fills the container.
 */
package com.mivano.bajieloan.business.quickauth;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.contact.EmergencyContactFragment;
import com.mivano.bajieloan.business.quickauth.data.IdcardPo;
import com.mivano.bajieloan.business.quickauth.idcard.IdcardInfoFragment;
import com.mivano.bajieloan.business.quickauth.idcard.IdcardScanFragment;
import com.mivano.bajieloan.business.quickauth.mobile.MobileAuthFragment;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.dialog.DialogUtil;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

import java.lang.reflect.Type;

public class QuickAuthStepsFragment extends BaseFragment {
    /**
     * Set on every onCreateView so the static showStep can reach the latest view, and cleared when
     * that view is destroyed. showStep does nothing while it is null.
     */
    private static QuickAuthStepsFragment currentInstance;
    @Bind(R.id.steps_step)
    ImageView stepsStep;
    @Bind(R.id.step_container)
    FrameLayout stepContainer;

    /**
     * Every step transaction and the activity-result lookup go through this manager, so both must
     * refer to the same one.
     */
    private FragmentManager fragmentManager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quick_id_steps, container, false);
        ButterKnife.bind(this, rootView);
        currentInstance = this;

        // Child fragment managers exist from API 17 (JELLY_BEAN_MR1) on; older devices fall back
        // to the host's manager, so the step fragments are then added next to this fragment rather
        // than inside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fragmentManager = getChildFragmentManager();
        } else {
            fragmentManager = getFragmentManager();
        }

        // A restored fragment keeps its current step instead of navigating again
        if (savedInstanceState == null || savedInstanceState.getBoolean("navi_to_spec_fragment", true)) {
            checkAuthState();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated view reads false here and skips checkAuthState, so it keeps its restored
        // step instead of replacing it with a fresh one.
        outState.putBoolean("navi_to_spec_fragment", false);
    }

    /**
     * The order of checks matters: contact passed with mobile credit still open goes straight to
     * step 3 without any request, even if card id has also passed. Otherwise a passed card id
     * triggers the server fetch, and anything else starts at step 0.
     */
    private void checkAuthState() {
        if (QuickAuthActivity.isContactPassed() && !QuickAuthActivity.isMobileCreditPassed()) {
            showStep(3);

        } else if (QuickAuthActivity.isCardIdPassed()) {
            // The progress dialog stays up until the response arrives, and the listener dismisses
            // it first on every path.
            final Dialog dialog = DialogUtil.createProgressDialog(getActivity(), "", null);
            dialog.show();

            Type type = new TypeToken<HttpData<IdcardPo>>() {
            }.getType();

            GsonRequest<HttpData<IdcardPo>> getIdInfoRequest = new GsonRequest<HttpData<IdcardPo>>(
                    "https://app.lender.example/v2/apis/risk/quickcredit/getCardInfo", type)
                    .setMethod(Request.Method.POST)
                    .setListener(new HttpListener<HttpData<IdcardPo>>() {
                        @Override
                        public void onResponse(int code, HttpData<IdcardPo> httpData) {
                            dialog.dismiss();
                            // A request failure (null body), a failed result or missing data all
                            // restart at step 0.
                            if (httpData != null && httpData.isHttpSuccess() && httpData.data != null) {
                                // The same data is handed over twice, once with true and once with
                                // false, so both variants in IdcardScanFragment are filled before
                                // any step is shown.
                                IdcardScanFragment.fillIdcardInfo(true, httpData.data);
                                IdcardScanFragment.fillIdcardInfo(false, httpData.data);
                                // A passed face check leads to step 2, the contacts step. The
                                // card-id flag is read again at response time, so step 0 is shown
                                // only if that flag has been cleared since the request started.
                                if (QuickAuthActivity.isFaceAuthPassed()) {
                                    showStep(2);
                                } else if (QuickAuthActivity.isCardIdPassed()) {
                                    showStep(1);
                                } else {
                                    showStep(0);
                                }
                            } else {
                                showStep(0);
                            }
                        }
                    });
            getIdInfoRequest.send();

        } else {
            showStep(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The reference is cleared only if it still points at this instance, so a newer view that
        // has already replaced it keeps working.
        if (currentInstance == this) currentInstance = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The step fragment in the container gets the result first, and then the default handling
        // runs.
        Fragment f = fragmentManager.findFragmentById(R.id.step_container);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Values 0 to 3 each set an indicator image and a step fragment; any other value does nothing.
     * Steps 0 and 1 share the first indicator image. Steps 2 and 3 also call
     * CreditProgressFragment.markContinueFlag, with 1 and 2 respectively. commitAllowingStateLoss
     * avoids the IllegalStateException that commit throws after state is saved, which matters
     * because this method is called from network callbacks.
     */
    public static void showStep(int step) {
        if (currentInstance == null) {
            return;
        }

        switch (step) {
            case 0:
                currentInstance.stepsStep.setImageResource(R.drawable.img_quick_step_1);
                currentInstance.fragmentManager.beginTransaction().replace(R.id.step_container, new IdcardScanFragment()).commitAllowingStateLoss();
                break;
            case 1:
                currentInstance.stepsStep.setImageResource(R.drawable.img_quick_step_1);
                currentInstance.fragmentManager.beginTransaction().replace(R.id.step_container, new IdcardInfoFragment()).commitAllowingStateLoss();
                break;

            case 2:
                currentInstance.stepsStep.setImageResource(R.drawable.img_quick_step_2);
                currentInstance.fragmentManager.beginTransaction().replace(R.id.step_container, new EmergencyContactFragment()).commitAllowingStateLoss();
                CreditProgressFragment.markContinueFlag(1);
                break;

            case 3:
                currentInstance.stepsStep.setImageResource(R.drawable.img_quick_step_3);
                currentInstance.fragmentManager.beginTransaction().replace(R.id.step_container, new MobileAuthFragment()).commitAllowingStateLoss();
                CreditProgressFragment.markContinueFlag(2);
                break;
        }
    }
}
