/*
 * Swaps the tab content fragment when the TabGroup selection changes and logs an analytics event
 * for each known tab. The chosen fragment goes into HomeActivity.currentFragment and is marked
 * retained, and unknown ids fall back to home. Checking the account tab while logged out also
 * opens UserActivity without home, while the account fragment is still placed behind it. The
 * transaction commits with state loss allowed, so a switch made after the activity saved its state
 * does not throw; that change may then be missing after a restore.
 */
package com.mivano.bajieloan.ui.activity.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.view.widget.TabGroup;
import com.umeng.analytics.MobclickAgent;

class TabChangeListener implements TabGroup.OnCheckedChangeListener {

    final HomeActivity homeActivity;

    TabChangeListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onCheckedChanged(TabGroup group, int checkedId) {
        FragmentManager fm = homeActivity.fragmentManager;
        if (homeActivity.fragmentManager != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            switch (checkedId) {
                case R.id.rb_home:
                    homeActivity.currentFragment = homeActivity.homeFragment;
                    MobclickAgent.onEvent(homeActivity, "index_tab");
                    break;
                case R.id.rb_helper:
                    homeActivity.currentFragment = homeActivity.helperFragment;
                    MobclickAgent.onEvent(homeActivity, "help_tab");
                    break;
                case R.id.rb_account:
                    if (homeActivity.accountTab.isChecked()) {
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            UserActivity.openWithoutHome();
                        }
                    }
                    homeActivity.currentFragment = homeActivity.accountFragment;
                    MobclickAgent.onEvent(homeActivity, "account_tab");
                    break;
                default:
                    homeActivity.currentFragment = homeActivity.homeFragment;
                    break;
            }
            homeActivity.currentFragment.setRetainInstance(true);
            // If the chosen fragment is already added, the transaction commits with no operation.
            if (!homeActivity.currentFragment.isAdded()) {// 防止当前页面出现重复
                // 标签页内容容器
                transaction.replace(2131558542, homeActivity.currentFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
