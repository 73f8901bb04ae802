/*
 * Base fragment that can swap its own view for a failure overlay and back, keep one reusable
 * progress dialog, and tie view teardown to request cancelling and page analytics. showFailure
 * moves the fragment's view into a new FrameLayout wrapper placed in the same parent slot with the
 * same layout params, stacks the shared LoadingView over it and hides the content. restoreContent
 * reverses the visibility, and drops the wrapper once the fragment's view has changed. The fields
 * contentView, contentWrapper and failureShown carry this state between the two calls.
 */
package com.mivano.bajieloan.ui.fragment;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.support.widgets.LoadingView;
import com.mivano.bajieloan.support.widgets.LoadingView.OnRefreshListener;
import com.mivano.bajieloan.ui.dialog.DialogUtil;
import com.mivano.bajieloan.ui.dialog.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment implements OnRefreshListener{
    private FrameLayout contentWrapper;
    private LoadingView loadingView;
    private View contentView;
    private boolean failureShown;
    /**
     * One params object is shared by both children of the wrapper, so the content and the loading
     * view each fill it.
     */
    private final FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private MyProgressDialog progressDialog;

    /**
     * Does nothing by default; a subclass that passes itself to showFailure overrides this to
     * reload.
     */
    @Override
    public void onRefresh() {

    }
    public void restoreContent() {
        // A wrapper built for an older view is hidden, detached and emptied; for the current view
        // it stays in place so a later failure can reuse its slot.
        if(getView() != contentView && contentWrapper != null) {
            contentWrapper.setVisibility(View.GONE);
            ViewGroup vp = (ViewGroup) contentWrapper.getParent();
            if(vp != null) {
                vp.removeView(contentWrapper);
                contentWrapper.removeAllViews();
            }
        }

        // Undoes a shown failure by making the content visible again and hiding the overlay.
        if(failureShown && contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            failureShown = false;
        }
    }

    public void showFailure(int code, OnRefreshListener listener) {
        // The current view is already wrapped, so only the code and retry listener below are
        // updated.
        if(failureShown && contentView == getView()) {
        } else {
            contentView = getView();
            // Without a view or a parent there is no slot to swap into, and the failure state is
            // left unchanged.
            if(contentView == null || contentView.getParent() == null) return;
            // Content still in the wrapper of an earlier call gives up the wrapper's slot.
            View slot = contentView.getParent() == contentWrapper ? contentWrapper : contentView;
            ViewGroup vp = (ViewGroup) slot.getParent();
            ViewGroup.LayoutParams lp = slot.getLayoutParams();
            vp.removeView(contentView);
            vp.removeView(contentWrapper);
            if(contentWrapper != null ) {
                // Emptying the old wrapper also frees the shared loadingView, which can have only
                // one parent, so it can be added again below.
                contentWrapper.removeAllViews();
                contentWrapper = null;
            }
            contentWrapper = new FrameLayout(getActivity());
            if(loadingView == null) {
                loadingView = new LoadingView(vp.getContext(), null);
            }

            contentWrapper.addView(contentView, wrapperParams);
            contentWrapper.addView(loadingView, wrapperParams);
            vp.addView(contentWrapper, lp);
            // INVISIBLE keeps the content's size, so the wrapper and the overlay filling it keep
            // the original view's layout.
            contentView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        loadingView.setFailure(code);
        loadingView.setOnRefreshListener(listener);
        failureShown = true;
    }

    @Override
    public void onDestroyView() {
        // Closed at once: a deferred dismissal would run after the view is gone.
        if (progressDialog != null) {
            progressDialog.cancelDelayed();
        }
        // Requests sent with getRequestTag() are matched here as long as that method returns this.
        RequestService.cancelRequests(this);
        if(contentWrapper != null) {
            contentWrapper.removeAllViews();
            if(contentWrapper.getParent() != null) {
                ((ViewGroup) contentWrapper.getParent()).removeView(contentWrapper);
            }
            contentWrapper = null;
        }
        contentView = null;
        super.onDestroyView();
    }
    protected void showProgressDialog() {
        // Created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(getActivity(), "",null);
        }
        progressDialog.show();
    }
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    public Object getRequestTag() {
        return this;
    }
    public void showRequestError(int code, HttpData httpData) {
        // Only forwards the code and response to RequestService.showError, with the host
        // activity.
        RequestService.showError(getActivity(), code, httpData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the concrete subclass's simple name, so each
        // screen is counted separately.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
