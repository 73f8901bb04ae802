/*
 * Shows the settings screen and routes its rows: one row opens AboutActivity, another opens
 * FeedBackActivity, the update button starts a version check, and the logout row signs the user
 * out. initView runs once after super.onCreate and reads the login state and a saved version
 * preference at that moment. createView inflates and caches the layout that initView searches.
 */
package com.mivano.bajieloan.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.startup.ApkUpdateHelper;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity implements OnClickListener {

    private View      contentView     = null;
    private TextView  versionText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected View createView(Context mContext) {
        if (contentView == null) {
            contentView = View.inflate(this, R.layout.activity_setting, null);
        }
        return contentView;
    }

    private void initView() {
        TitleBarView titleBar = this.getTitleBar();
        titleBar.setTitleText("设置");
        titleBar.setLeftImage(R.drawable.fq_titlebar_back_bg);
        titleBar.setOnOptions(new Options() {
            @Override
            public void onLeftClick() {
                SettingActivity.this.onBackPressed();
            }
        });
        contentView.findViewById(R.id.mycertification_layout).setOnClickListener(this);
        contentView.findViewById(R.id.about_layout).setOnClickListener(this);
        contentView.findViewById(R.id.update_btn).setOnClickListener(this);
        final View btnLayout = contentView.findViewById(R.id.logout_layout);
        btnLayout.setOnClickListener(this);
        // Visibility is decided only here, so the logout row shows the login state at creation and
        // is not updated while the screen stays open.
        if (AccountManager.getInstance().isLoggedIn()) {
            btnLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }

        versionText =  (TextView) contentView.findViewById(R.id.version_txt);
        // TextUtils.isEmpty treats the null default and an empty saved value alike, so both fall
        // to the current-version text. Any non-empty saved value is shown as a newer version; for
        // example, "1.2" gives "发现新版本 v1.2".
        String savedVersion = PreferenceManager.getString("version_sp_save", null);
        if(!TextUtils.isEmpty(savedVersion)) {
            versionText.setText("发现新版本 v" + savedVersion);
        }else {
            versionText.setText("已是最新版本 v" + SystemUtil.getVersionName(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ids map to screens as written: mycertification_layout opens AboutActivity and
            // about_layout opens FeedBackActivity.
            case R.id.mycertification_layout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.about_layout:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.update_btn://正常检查更新
                ApkUpdateHelper.checkUpdate(SystemUtil.getVersionName(getAppContext()), false);
                break;
            case R.id.logout_layout:
                // The LoginEvent with argument 2 is posted on the default EventBus only after
                // logout returns, and the screen then closes.
                AccountManager.getInstance().logout();
                EventBus.getDefault().post(new UserActivity.LoginEvent(2));
                finish();
                break;
            default:
                break;
        }
    }

}
