/*
 * Main-thread handler that turns message -1 into HomeActivity.refreshHome and ignores every other
 * code.
 */
package com.mivano.bajieloan.ui.activity.home;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class HomeActivityHandler extends Handler {

    private WeakReference<HomeActivity> activityRef;

    public HomeActivityHandler(HomeActivity homeActivity) {
        this.activityRef = new WeakReference<HomeActivity>(homeActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 刷新首页
            case -1:
                // Holding the activity only through a WeakReference means a queued message does
                // not keep a destroyed activity alive, and it is skipped once the activity is
                // collected.
                HomeActivity homeActivity = activityRef.get();
                if (homeActivity != null) {
                    homeActivity.refreshHome();
                }
                break;
            default:
                break;
        }
    }
}
