/*
 * Starts HomeActivity as the launcher does and checks several things: the product shown on the
 * home tab, the help and account tabs, the first-start intro, the update check and the kick
 * dialog. launch returns only after the product has loaded, which it detects through the amount
 * hint. nextStarted drains the application's queue of started intents until it meets one of the
 * given class. The intro check depends on its first launch being a first start, while a later
 * launch in the same test shows no intro. Tests that raise the backend's latest version restore
 * "1.0.0" in finally, so other tests see the same version the app has.
 */
package com.mivano.bajieloan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.business.startup.IntroActivity;
import com.mivano.bajieloan.business.startup.UpdateDialogActivity;
import com.mivano.bajieloan.model.AppUpdateInfo;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import server.AppApi;

/** The start: the home tab with the loan product, the tabs, the intro on the first start, and the update check. */
public class HomeActivityTest extends BackendTest {
    private static HomeActivity launch() throws InterruptedException {
        // Building from the package's launch intent gives HomeActivity the same intent a launcher
        // would send.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity activity = (HomeActivity) Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        EditText amount = activity.findViewById(R.id.input_amount);
        // The hint stays empty until the product arrives from the backend, so a non-empty hint
        // marks a loaded home tab.
        assertTrue(Waits.idleMainUntil(() -> amount.getHint() != null && amount.getHint().length() > 0, 10000));
        Waits.run(300);
        return activity;
    }

    @Test
    public void startsOnTheHomeTabWithTheProduct() throws Exception {
        HomeActivity activity = launch();
        assertEquals("500~3000", ((EditText) activity.findViewById(R.id.input_amount)).getHint().toString());
        // 23 equals 30 minus 7, the span between the minimum and maximum days asserted next.
        assertEquals(23, ((SeekBar) activity.findViewById(R.id.seekbar)).getMax());
        assertEquals("7", ((TextView) activity.findViewById(R.id.min_day)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.max_day)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_convenientba).getVisibility());
    }

    @Test
    public void helpTabLoadsTheHelpPageAndAccountTabAsksForLogin() throws Exception {
        HomeActivity activity = launch();
        activity.findViewById(R.id.rb_helper).performClick();
        Waits.run(200);
        WebView web = activity.findViewById(R.id.help_progress_webview);
        // The help tab loads the backend host's h5/help page into its web view.
        assertEquals(AppApi.HOST + "h5/help", shadowOf(web).getLastLoadedUrl());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Intents queued by launch, such as the intro, are cleared first so they are not mistaken
        // for the account tab's start.
        app.clearNextStartedActivities();
        View account = activity.findViewById(R.id.rb_account);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 apart in time, deliver a tap through the view's
        // touch handling rather than by calling its click listener.
        account.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        account.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The login screen can be started through the activity or through the application, so the
        // activity's queue is read first and the application's queue second.
        if (next == null) {
            next = app.getNextStartedActivity();
        }
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        AppApi app = backend.area(AppApi.class);
        // A version above the app's 1.0.0 makes the startup check report an update.
        app.latestVersion = "1.1.0";
        try {
            launch();
            Intent update = nextStarted(UpdateDialogActivity.class);
            // The update details travel as JSON in the "update_info" extra and are parsed back
            // into AppUpdateInfo with Gson.
            AppUpdateInfo info = new Gson().fromJson(update.getStringExtra("update_info"), AppUpdateInfo.class);
            assertEquals("1.1.0", info.version);
            assertEquals(app.updateMessage, info.message);
            UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
            String text = ((TextView) dialog.findViewById(R.id.update_content)).getText().toString();
            assertTrue(text, text.contains(app.updateMessage));
        } finally {
            // Restored in finally, so a failing assertion cannot leave later tests with a newer
            // backend version.
            app.latestVersion = "1.0.0";
        }
    }

    @Test
    public void firstStartShowsTheIntroWhoseDoneButtonLeadsHomeAndLaterStartsDoNot() throws Exception {
        HomeActivity home = launch();
        // nextStarted also discards any intents queued before the intro.
        Intent next = nextStarted(IntroActivity.class);
        assertNotNull(next);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.vp_intro);
        View indicator = intro.findViewById(R.id.vp_intro_index);
        View done = intro.findViewById(R.id.vp_intro_done);
        // There are three pages. The indicator shows and the done button stays hidden until the
        // last page is reached.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
        // Moving page by page to index 2, the last of three, hides the indicator and shows the
        // done button.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        Waits.run(100);
        assertEquals(View.GONE, indicator.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Intent back = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        home.onNewIntent(back); // HomeActivity is singleTask: the intent brings the running one back
        // After the new intent, the home fragment is both the current fragment and visible.
        assertTrue(home.currentFragment == home.homeFragment && home.homeFragment.isVisible());

        launch();
        // The second launch in the same test queues no intro intent.
        assertNull(nextStarted(IntroActivity.class));
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        launch();
        // The backend's default latest version equals the app's version, so no update dialog is
        // started.
        assertNull(nextStarted(UpdateDialogActivity.class));
    }

    @Test
    public void twoKicksReportedAtOnceOffTheMainThreadShowOneDialog() throws Exception {
        launch();
        // Upload replies report a kick from OkHttp's threads, as two of them can at once.
        Thread first = new Thread(() -> HomeActivity.showKickDialog(true));
        Thread second = new Thread(() -> HomeActivity.showKickDialog(true));
        first.start();
        second.start();
        first.join();
        second.join();
        // Idling the main looper runs whatever the two threads handed to it before the dialogs are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> kicks = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TipDialog && d.isShowing()).collect(Collectors.toList());
        assertEquals(1, kicks.size());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        kicks.get(0).findViewById(R.id.ok_button).performClick();
        assertFalse(kicks.get(0).isShowing());
        // Tapping OK closes the dialog, and HomeActivity is then started, which is awaited within
        // a limit of 2000.
        assertTrue(Waits.idleMainUntil(() -> app.peekNextStartedActivity() != null, 2000));
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent nextStarted(Class<?> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Every intent the loop passes is removed from the queue, so a later call never sees
        // intents read before the match; null means the queue ran empty.
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }
}
