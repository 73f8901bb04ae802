package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import com.mivano.bajieloan.business.quickauth.increase.IncreaseListActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Click handler for the clickable action states. option is the type that was passed to
 * setActionButton.
 */
class CreditProgressFragment$1 implements View.OnClickListener {
    final CreditProgressFragment fragment;
    final int option;

    CreditProgressFragment$1(CreditProgressFragment fragment, int option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // Logs one analytics event per step before navigating. Unknown step types log nothing.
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
        // Only "fill now" (option 1) sets the continue flag.
        if (option == 1) CreditProgressFragment.markContinueFlag(fragment.progressType);
        // Option 0 opens the raise-limit list. Options 2 and 7 restart the auth flow with the
        // shared credit data and no return to the home screen.
        if (option == 0) {
            IncreaseListActivity.start(fragment.getActivity());
        } else {
            QuickAuthActivity.launch(fragment.getActivity(), CreditProgressFragment.creditData, false);
        }
    }
}
