/*
 * Shows the quick-auth guide screen. Its begin view replaces the host's content with
 * QuickAuthStepsFragment.
 */
package com.mivano.bajieloan.business.quickauth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

public class QuickAuthGuideFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_auth_guide, container, false);
        // Binding attaches the two click listeners wired by the view binder.
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * The host must be a BaseActivity for this cast. The call swaps the current content for the
     * steps fragment, so this guide is replaced.
     */
    @OnClick(R.id.quick_auth_begin)
    public void quickAuthBegin(){
        ((BaseActivity) getActivity()).setContentFragment(QuickAuthStepsFragment.class);

    }

    @OnClick(R.id.quick_auth_protocol)
    public void quickAuthProtocol(){



    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed runs the binder's unbind.
        ButterKnife.unbind(this);
    }
}
