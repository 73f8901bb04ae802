/*
 * Base for screen parts that own an inflated view without being a View themselves. The constructor
 * takes the view from the subclass's createView, tags the view with the widget, and forwards
 * window attach and detach to onAttach and onDetach. On detach it hides the loading dialog and
 * cancels the network requests tagged with getRequestTag, which returns this widget.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.ui.dialog.DialogUtil;

public abstract class BaseWidget {
    public Context context;
    protected View rootView;
    private Dialog loadingDialog;

    public BaseWidget(Context context) {
        this.context = context;
        // Runs inside this constructor, before any subclass field initialisers or constructor
        // body, so createView may rely only on context.
        rootView = createView();
        rootView.setTag(this);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onAttach();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onDetach();
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View createView();

    public void onAttach() {

    }

    public void onDetach() {
        hideLoading();
        RequestService.cancelRequests(this);
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            // Created on first use and reused afterwards.
            loadingDialog = DialogUtil.createProgressDialog(getContext(), "", null);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public Object getRequestTag() {
        return this;
    }

    public void onRequestError(int statusCode, HttpData data) {
        RequestService.showError(getContext(), statusCode, data);
    }

}
