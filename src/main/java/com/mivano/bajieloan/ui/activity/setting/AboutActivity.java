/*
 * Builds the about screen: a back button that finishes the activity, a label showing "v" plus the
 * installed version name, a rating button that opens the app market, and a hidden tap sequence on
 * that label that opens LogActivity. lastClickTime and clickCount hold the tap state across taps,
 * and createView inflates the layout once and then returns the cached view.
 */
package com.mivano.bajieloan.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.log.LogActivity;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {



	private View contentView;
	/**
	 * Zero means no tap has been seen yet; otherwise it holds the time the two-second tap window
	 * was last restarted.
	 */
	long lastClickTime;
	int clickCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarView titleBar = this.getTitleBar();
		titleBar.setTitleText("关于我们");
		titleBar.setLeftImage(R.drawable.fq_titlebar_back_bg);
		titleBar.setOnOptions(new Options() {
			@Override
			public void onLeftClick() {
				finish();
			}
		});

		TextView versionTxt = (TextView) this.findViewById(R.id.version_txt);
		versionTxt.setText("v" + SystemUtil.getVersionName(this));

		this.findViewById(R.id.appraise_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						openMarket();
					}
				});
		// Repeated quick taps on the version text open the log page
		versionTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trace: tap 1 opens the window, and taps 2 to 5, each under 2000 ms, raise
				// clickCount to 1, 2, 3 and 4. Tap 2 does not restart the window, so tap 3 must
				// come within 2 s of tap 1. Tap 5 opens the log page and resets the count to 0, so
				// the next cycle needs only four taps. A slow tap restarts the count.
				if(lastClickTime == 0){
					lastClickTime = System.currentTimeMillis();
					clickCount = 0 ;
				}else if (System.currentTimeMillis() - lastClickTime < 2000){
					clickCount++;
					if(clickCount == 2){
						lastClickTime = System.currentTimeMillis();

					}else if (clickCount == 3){
						lastClickTime = System.currentTimeMillis();
						ToastUtil.showToast(AboutActivity.this,"再按1次就可以进入设置页面了");
					}else if(clickCount == 4){
						Intent intent = new Intent(AboutActivity.this,LogActivity.class);
						startActivity(intent);
						lastClickTime = System.currentTimeMillis();
						clickCount = 0;
					}
				}else {
					lastClickTime = System.currentTimeMillis();
					clickCount = 0;
				}
			}
		});
	}

	@Override
	protected View createView(Context mContext) {
		if (null == contentView) {
			contentView = View.inflate(AboutActivity.this,
					R.layout.activity_about, null);
		}
		return contentView;
	}

	final void openMarket() {
		try {
			Uri uri = Uri.parse("market://details?id="
					+ getAppContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			ToastUtil.showToast(this, "没有已安装的应用市场哦!");
		}
	}

}
