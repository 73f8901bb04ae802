/*
 * Shows a log settings screen whose buttons copy, clear, display and upload the app's log files
 * through LogFileUtil, and whose check box sets the app-wide logEnabled flag. createView inflates
 * the layout once and caches it in contentView; onCreate then wires the views through initViews.
 * All four buttons share one click handler that dispatches on view id. An upload lists the log
 * files, shows a progress dialog and reports the server's answer in a toast.
 */
package com.mivano.bajieloan.business.log;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.LogFileUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.FileUploader;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

import java.util.List;

public class LogActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so the value outlives this screen; initViews seeds the check box from it and the
	 * box's listener writes it back.
	 */
	public static boolean logEnabled;
	private View contentView;
	private Button clearButton;
	private Button toggleButton;
	private TextView logTextView;
	private Button uploadButton;
	private CheckBox debugCheckBox;
	/**
	 * Passed to readLog and then inverted on each press outside the test server, so successive
	 * presses alternate between the two log views.
	 */
	private boolean showInactiveLog;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews reads contentView, which only createView assigns, so it needs createView to
		// have run already; otherwise contentView is null here.
		initViews();
		setupTitleBar();
	}

	@Override protected View createView(Context context) {
		if (contentView == null) {
			contentView = View.inflate(this, R.layout.activity_view_log, null);
		}
		return contentView;
	}

	private void setupTitleBar() {
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitleText("设置日志");
		titleBar.setLeftImage(R.drawable.ic_back_2);
		titleBar.setOnOptions(new Options() {
			@Override public void onLeftClick() {
				finish();
			}
		});
	}

	private void initViews() {
		debugCheckBox = (CheckBox) contentView.findViewById(R.id.cb_debug);
		clearButton = (Button) contentView.findViewById(R.id.btn_clear_log);
		toggleButton = (Button) contentView.findViewById(R.id.btn_toggle_log);
		uploadButton = (Button) contentView.findViewById(R.id.btn_upload);
		logTextView = (TextView) contentView.findViewById(R.id.tv_log);

		debugCheckBox.setChecked(logEnabled);
		uploadButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		contentView.findViewById(R.id.btn_clear_ismorefs_log).setOnClickListener(this);

		debugCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					logEnabled = true;
				} else {
					logEnabled = false;
				}

			}
		});
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// This id's button copies the logs to external storage; nothing is cleared in this
			// case.
			case R.id.btn_clear_ismorefs_log:
				LogFileUtil.copyLogsToExternal();
				break;
			case R.id.btn_clear_log:
				LogFileUtil.clearLogs();
				break;
			case R.id.btn_toggle_log:
				// On the test server the recent log is read with a limit of 5000 and
				// showInactiveLog stays as it is.
				if (isTestServer()) {
					logTextView.setText(LogFileUtil.readRecentLog(5000));
				} else {
					logTextView.setText(LogFileUtil.readLog(showInactiveLog));
					showInactiveLog = !showInactiveLog;
				}
				break;
			case R.id.btn_upload:
				uploadLogs();
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unchecked")
	private void uploadLogs() {
		List<String> logList = LogFileUtil.listLogFiles();
		// With no log files only a toast is shown: no request is sent and no progress dialog
		// appears.
		if (logList.size() == 0) {
			ToastUtil.showToast(this, "未发现log文件");
		} else {
			String url = "https://api.lender.example/v2/apis/applog/upload";
			showProgressDialog();
			FileUploader.uploadFiles(url, logList, new FileUploader.UploaderListener<HttpData<Boolean>>() {
				// The dialog is dismissed before either toast. Success needs the upload to report
				// success, a non-null response and data exactly Boolean.TRUE; null or false data
				// counts as failure.
				@Override public void onUploadResult(boolean success, HttpData<Boolean> httpData) {
					dismissProgressDialog();
					if (success && httpData != null && Boolean.TRUE.equals(httpData.data)) {
						ToastUtil.showToast(LogActivity.this, "上传成功");
					} else {
						ToastUtil.showToast(LogActivity.this, "上传失败");
					}
				}
			}, new TypeToken<HttpData<Boolean>>() {
			}.getType());
		}
	}

	/**
	 * 当前接口地址是否为v1版本。
	 */
	public static boolean isTestServer() {
		return "https://api.lender.example/v2/apis".contains("https://api.lender.example/v1/apis");
	}
}
