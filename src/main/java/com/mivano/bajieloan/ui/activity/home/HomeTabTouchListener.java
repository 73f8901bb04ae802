/*
 * Intercepts touches on the account tab while the user is logged out. On press it sets
 * loginPending and opens UserActivity, and it returns true for every such event, so the tab never
 * handles them itself. When logged in it returns false and the tab behaves normally.
 */
package com.mivano.bajieloan.ui.activity.home;

import android.view.MotionEvent;
import android.view.View;

import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.user.UserActivity;

class HomeTabTouchListener implements View.OnTouchListener {

    final HomeActivity homeActivity;

    HomeTabTouchListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                homeActivity.loginPending = true;
                UserActivity.open(homeActivity);
            }
            return true;
        }
        return false;
    }

}
