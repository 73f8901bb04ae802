/*
 * Hosts the main screen, where a TabGroup switches between three reused tab fragments: home,
 * helper and account. Login goes through UserActivity. Touching the account tab while logged out
 * sets loginPending, and the login event delivered through EventBus then chooses the account or
 * home tab. kickType, kickDialog and pendingUserRefresh are static, so they outlive any single
 * instance. showKickDialog sets pendingUserRefresh, dismissing the kick dialog restarts this
 * activity, and the checkUpdate run from onCreate or onNewIntent then opens UserActivity. Other
 * code can request refreshHome through the static handler.
 */
package com.mivano.bajieloan.ui.activity.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.message.MessageUtil;
import com.mivano.bajieloan.business.startup.ApkUpdateHelper;
import com.mivano.bajieloan.business.startup.IntroActivity;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.framework.utils.UmengUtil;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.fragment.user.AccountFragment;
import com.mivano.bajieloan.ui.fragment.user.HelperFragment;
import com.mivano.bajieloan.ui.fragment.user.HomeFragment;
import com.mivano.bajieloan.ui.view.widget.TabGroup;
import com.mivano.bajieloan.ui.view.widget.TabViewItem;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import de.greenrobot.event.EventBus;

public class HomeActivity extends BaseActivity {

    /**
     * Each tab fragment is created once per activity and reused. TabChangeListener only puts one
     * into the container if it is not already added.
     */
    Fragment homeFragment = new HomeFragment();
    Fragment helperFragment = new HelperFragment();
    Fragment accountFragment = new AccountFragment();
    Fragment currentFragment = homeFragment;
    private TabGroup tabGroup;
    private String homeTabId = String.valueOf(R.id.rb_home);
    TabViewItem accountTab;
    View rootView;
    /**
     * True from a logged-out touch on the account tab until the next login event or
     * switchToAccountIfPending clears it.
     */
    boolean loginPending;

    /**
     * Value 1 shows the inactivity notice and 2 the logged-in-elsewhere notice. checkSessionState
     * resets it to 0, so each notice shows once.
     */
    public static int kickType;
    static TipDialog kickDialog;
    private static boolean pendingUserRefresh;
    /**
     * Set in createView and read by TabChangeListener. While it is null, tab changes do nothing.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls createView, which sets rootView and fragmentManager. initTabs and
        // the tab listener depend on both.
        super.onCreate(savedInstanceState);
        // The handler is static, so messages sent before any HomeActivity has been created are
        // dropped by sendHandlerMessage.
        handler = new HomeActivityHandler(this);
        getTitleBar().setVisibility(View.GONE);
        initTabs(rootView);
        // Registers the onEventMainThread login handler; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        UmengUtil.initAnalytics();
        // The intro shows once, on the app's first start.
        if (!PreferenceManager.getBoolean("intro_shown", false)) {
            PreferenceManager.putBoolean("intro_shown", true);
            startActivity(new Intent(this, IntroActivity.class));
        }
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 登录状态非0时切换回首页；否则若之前点击了账户页，则切换到账户页.
     */
    public void onEventMainThread(UserActivity.LoginEvent evt) {
        if (evt.loginSatus == 0) {
            if (loginPending)
                selectTab(R.id.rb_account);
        } else {
            selectTab(R.id.rb_home);
        }
        // Cleared whatever the status, so a later, unrelated login event does not jump to the
        // account tab.
        loginPending = false;
    }

    @Override
    protected View createView(Context context) {
        fragmentManager = getManager();
        rootView = View.inflate(this, R.layout.layout_main, null);
        return rootView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance returns to the home tab with its input cleared, then runs the update
        // and pending-login check.
        refreshHome();
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSessionState();
    }

    private void checkSessionState() {
        // Any other value shows pending messages instead. This dialog belongs to this activity and
        // only closes itself, unlike the static kick dialog.
        if (kickType == 1 || kickType == 2) {
            final TipDialog dialog = new TipDialog(this);
            dialog.setButtonTexts("知道了", null);
            dialog.setSelectListener(new TipDismissListener(this, dialog));
            if (kickType == 1) {
                dialog.setContent("您的账号长时间未操作，请重新登录");
            } else if (kickType == 2) {
                dialog.setContent("您的账号已在其他地方登录，请注意账号安全");
            }
            dialog.show();
            kickType = 0;
        } else {
            MessageUtil.openPendingMessage(this);
        }
    }

    final void refreshHome() {
        selectTab(R.id.rb_home);
        if (homeFragment != null) {
            // clearInput is called only once the fragment is attached; before its first tab switch
            // it may not be added yet.
            if (homeFragment.isAdded()) {
                ((HomeFragment) homeFragment).clearInput();
            }
        }
    }

    private void initTabs(View rootView) {
        if (rootView != null) {
            tabGroup = (TabGroup) rootView.findViewById(R.id.tab_group);
            accountTab = (TabViewItem) rootView.findViewById(R.id.rb_account);
            accountTab.setOnTouchListener(new HomeTabTouchListener(this));
            tabGroup.setOnCheckedChangeListener(new TabChangeListener(this));
            selectTab(R.id.rb_home);
        }
    }

    public void selectTab(int selectId) {
        // Non-positive ids are ignored. check fires TabChangeListener, which swaps the fragment.
        if (selectId > 0)
            tabGroup.check(selectId);
    }

    public void switchToAccountIfPending() {
        if (loginPending) {
            selectTab(R.id.rb_account);
            loginPending = false;
        }
    }

    private static HomeActivityHandler handler;

    public static void sendHandlerMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * pendingUserRefresh is set even when a dialog is already showing, so the next checkUpdate
     * still opens UserActivity. Calls from other threads are posted to the main looper, because
     * dialogs must be built there.
     */
    public static void showKickDialog(final boolean timedOut) {
        pendingUserRefresh = true;
        if (kickDialog != null && kickDialog.isShowing()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showKickDialogNow(timedOut);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowKickDialogTask(timedOut));
        }
    }

    static void showKickDialogNow(boolean timedOut) {
        // Two calls from other threads can both be posted before either dialog shows.
        if (kickDialog != null && kickDialog.isShowing()) {
            return;
        }
        boolean hasActivity = BaseActivity.currentActivity != null;
        // Uses the foreground activity when there is one. Otherwise it uses the application
        // context, and the window type below lets the dialog show without an activity window.
        kickDialog = hasActivity ? new TipDialog(BaseActivity.currentActivity) : new TipDialog(BajieApplication.getInstance());
        kickDialog.setButtonTexts("知道了", null);
        kickDialog.setTitleContent("异常登录");
        if (timedOut) {
            kickDialog.setContent("您的账号长时间未操作，请重新登录");
        } else {
            kickDialog.setContent("您的账号已在其他地方登录，请注意账号安全");
        }
        kickDialog.setSelectListener(new KickDialogListener());
        if (!hasActivity) {
            kickDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        kickDialog.setOnDismissListener(new KickDialogDismissListener());
        kickDialog.show();
    }

    static void restartHome() {
        Context c = BajieApplication.getInstance();
        Intent i = new Intent(c, HomeActivity.class);
        // Starting an activity from the application context, not an activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    private void checkUpdate() {
        ApkUpdateHelper.checkUpdate(SystemUtil.getVersionName(getAppContext()), true);
        // Cleared before opening, so UserActivity opens once per kick.
        if (pendingUserRefresh) {
            pendingUserRefresh = false;
            UserActivity.openWithoutHome();
        }
    }
}
