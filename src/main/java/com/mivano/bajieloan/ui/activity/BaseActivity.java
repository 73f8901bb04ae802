/*
 * Provides a shared activity shell. It inflates one common layout with a title bar, a loading
 * overlay and a content area, then fills the content area with the view a subclass returns from
 * createView. Content can be replaced outright, or pushed so the old view is kept on a stack that
 * back presses unwind before the activity itself closes. A chain of setContentFragment overloads
 * all ends in one transaction method that places fragments into a container. Lifecycle hooks
 * report page start and end to the analytics agent and track the resumed activity in a static
 * field; on destroy the stack, the action, requests for this activity and the progress dialog are
 * cleaned up.
 */
package com.mivano.bajieloan.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.startup.ApkUpdateHelper;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.core.action.IAction;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.support.widgets.LoadingView;
import com.mivano.bajieloan.support.widgets.LoadingView.OnRefreshListener;
import com.mivano.bajieloan.ui.dialog.DialogUtil;
import com.mivano.bajieloan.ui.dialog.MyProgressDialog;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

public abstract class BaseActivity extends Activity implements OnRefreshListener {

    /**
     * Holds the replaced views until goBack restores them or clearView drops them.
     */
    protected Stack<View> viewStack;
    /**
     * Cached in onCreate before the layout is inflated and createView runs, so a subclass's
     * createView may already call getManager.
     */
    private FragmentManager fragmentManager;
    private RelativeLayout contentLayout;
    private BajieApplication appContext;
    private TitleBarView titleBar;
    private LoadingView loadingView;
    private MyProgressDialog progressDialog;
    private IAction action;
    /**
     * Backs the isDestroyed override. It is false from onCreate and becomes true only after
     * super.onDestroy returns, so the dialog checks in onDestroy's own cleanup still pass.
     */
    private boolean destroyed;
    /**
     * Starts true, so onResume skips the update check unless other code sets it to false.
     */
    public static boolean updateChecked = true;
    /**
     * Set in onResume and cleared in onPause. Because Android pauses the old activity before it
     * resumes the new one, the field ends up pointing at the newly resumed activity.
     */
    public static Activity currentActivity;
    /**
     * While true, every BaseActivity finishes itself the next time it resumes.
     */
    public static boolean exitRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        fragmentManager = getFragmentManager();
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.layout_base_activity_bg);

        appContext = BajieApplication.getInstance();
        viewStack = new Stack<View>();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        contentLayout = (RelativeLayout) findViewById(R.id.common_layout);
        // The default createView returns null. replaceView ignores null, so the content area then
        // stays empty.
        View view = createView(this);
        replaceView(view);
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public void setTitlebarGone() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public BajieApplication getAppContext() {
        return appContext;
    }

    /**
     * 返回fragment管理器
     */
    public FragmentManager getManager() {
        return fragmentManager;
    }

    // 子类重写，返回内容视图
    protected View createView(Context context) {
        return null;
    }

    // 用新视图替换内容区域
    public void replaceView(View view) {
        if (view != null) {
            contentLayout.removeAllViews();
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(view, params);
        }
    }

    /**
     * 替换内容，并将旧内容保存到待返回栈
     */
    public void pushView(View view) {
        // On an empty content area there is nothing to save, so the first push into it adds
        // nothing to the stack.
        if (contentLayout.getChildCount() > 0) {
            viewStack.push(contentLayout.getChildAt(0));
        }
        replaceView(view);
    }

    /**
     * 回到上层 View
     */
    public View goBack() {
        // Returns the restored view, or null when the stack is empty. Example: start with A, then
        // pushView(B) and pushView(C); the stack is [A, B]. Back shows B, back shows A, and a
        // third back returns null.
        View view = null;
        if (!viewStack.isEmpty()) {
            view = viewStack.pop();
            if (view != null) {
                // The popped view was detached by removeAllViews when it was replaced, so it has
                // no parent and can be added again.
                replaceView(view);
            }
        }
        return view;
    }

    public void clearView() {
        if (viewStack != null) {
            viewStack.clear();
        }
    }

    public void setLoadingSuccess() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The overlay stays visible until setLoadingSuccess hides it. This class implements
     * OnRefreshListener itself, so a subclass can pass this and override onRefresh.
     */
    public void setLoadingFailure(int errorCode, OnRefreshListener onRefreshListener) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setFailure(errorCode);
        loadingView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBackPressed() {
        // A null result means there was no pushed view to return to, so the platform's default
        // back handling runs.
        if (goBack() == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy and while destroyed is still false, so the
        // isDestroyed guard in dismissProgressDialogImmediately lets the dialog be cancelled.
        clearView();
        if (action != null) {
            action.cancel();
        }
        RequestService.cancelRequests(this);
        dismissProgressDialogImmediately();
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Returns the same activity object that onDestroy passes to RequestService.cancelRequests.
     */
    public Object getRequestTag() {
        return this;
    }

    public void setBackground(Drawable d) {
        contentLayout.setBackgroundDrawable(d);
    }

    public void setBackground(int resid) {
        contentLayout.setBackgroundResource(resid);
    }

    public void toastMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showProgressDialog() {
        // The dialog is created once and reused by later calls.
        if (progressDialog == null && !isDestroyed())
            progressDialog = DialogUtil.createProgressDialog(this, "", null);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used only from onDestroy. It calls cancelDelayed rather than the dismiss that
     * dismissProgressDialog uses.
     */
    private void dismissProgressDialogImmediately() {
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.cancelDelayed();
        }
    }

    public void setContentFragment(Class<? extends BaseFragment> fragment) {
        setContentFragment(fragment, true);
    }

    /**
     * Defaults to replace (type 1) in the common content area with an empty Bundle and no back
     * stack name.
     */
    public void setContentFragment(Class<? extends BaseFragment> fragment, boolean addBackstack) {
        setContentFragment(fragment, new Bundle(), R.id.common_layout, 1, addBackstack, null, true);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragment, int transactionType, boolean addBackStack) {
        setContentFragment(fragment, new Bundle(), R.id.common_layout, transactionType, addBackStack, "BaseActivity.setContentFragment", true);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragment, int transactionType, boolean addBackStack, String backStackTag) {
        setContentFragment(fragment, new Bundle(), R.id.common_layout, transactionType, addBackStack, backStackTag, true);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragment, Bundle fragmentArgs) {
        setContentFragment(fragment, fragmentArgs, R.id.common_layout);
    }

    /**
     * The variants that take arguments default to replace without adding to the back stack.
     */
    public void setContentFragment(Class<? extends BaseFragment> fragment, Bundle fragmentArgs, int containerResId) {
        setContentFragment(fragment, fragmentArgs, containerResId, 1, false, null, true);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragment, Bundle fragmentArgs, int containerResId,
                                   int transactionType, boolean addBackStack, String backStackTag, boolean animate) {
        // Builds the fragment from its class name, with fragmentArgs as its arguments.
        Fragment f = Fragment.instantiate(this, fragment.getName(), fragmentArgs);
        setContentFragment(f, containerResId, transactionType, addBackStack, backStackTag, animate);
    }

    public void setContentFragment(String fragment, Bundle fragmentArgs, int containerResId, int transactionType,
                                   boolean addBackStack, String backStackTag, boolean animate) {
        Fragment f = Fragment.instantiate(this, fragment, fragmentArgs);
        setContentFragment(f, containerResId, transactionType, addBackStack, backStackTag, animate);
    }

    // transactionType: 1 替换，2 添加
    public void setContentFragment(Fragment fragment, int containerResId, int transactionType,
                                   boolean addBackStack, String backStackTag, boolean animate) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Type 1 replaces whatever is in the container and type 2 adds alongside it. Any other
        // value queues no fragment operation, though addToBackStack below still applies.
        switch (transactionType) {
            case 1: {
                ft.replace(containerResId, fragment);
                break;
            }
            case 2: {
                ft.add(containerResId, fragment);
                break;
            }
        }

        if (addBackStack) {
            ft.addToBackStack(backStackTag);
        }
        // A plain commit throws if it runs after the activity has saved its state.
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Set before the exit check, so a finishing activity is still current until its onPause
        // clears the field.
        currentActivity = this;
        if (exitRequested) {
            finish();
        }
        if (!updateChecked) {
            // The update check receives this app's own version name.
            String localVersion = SystemUtil.getVersionName(this);
            ApkUpdateHelper.checkUpdate(localVersion, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Runs before the next activity's onResume, so clearing here does not erase the newly
        // resumed activity.
        currentActivity = null;
    }

    public void promoteUserRequestError(int resultCode, HttpData mHttpData) {
        RequestService.showError(this, resultCode, mHttpData);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
}
