/*
 * Loading dialog that delays and stretches its spinner, so short loads show nothing and a visible
 * spinner does not flash. A Handler drives three messages: 2 shows the spinner 500 ms after show,
 * 3 marks one second of spinner time, and 1, posted by dismiss, closes the dialog unless the
 * spinner has been up for less than a second, in which case it waits for 3. All real closing goes
 * through dismissNow, which clears every pending message first.
 */
package com.mivano.bajieloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.view.base.mpb.CircleProgressBar;

public class MyProgressDialog extends Dialog {

  private String message = "";
  private CircleProgressBar progressBar;
  private TextView messageView;
  /**
   * new Handler() binds to the Looper of the constructing thread, and all three messages are
   * handled there.
   */
  Handler handler;

  public MyProgressDialog(Context context) {
    super(context);
  }

  public MyProgressDialog(Context context, String message) {
    this(context);
    this.message = message;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
    messageView = (TextView) dialogLayout.findViewById(R.id.progress_text);
    progressBar = (CircleProgressBar) dialogLayout.findViewById(R.id.progress_bar);
    progressBar.setColorSchemeResources(R.color.circle_progress_blue, R.color.circle_progress_orange,
        R.color.circle_progress_green, R.color.circle_progress_red);
    setContentView(dialogLayout);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    handler = new MyHandler(this);
  }

  @Override
  public void show() {
    super.show();
    // The window starts undimmed with an invisible spinner, so a load that finishes within 500 ms
    // shows nothing.
    hideProgress();
    //0.5秒后，开始转菊花
    handler.sendEmptyMessageDelayed(2, 500);
  }

  @Override
  public void dismiss() {
    // Does not close directly; message 1 lets the handler decide from the messages still pending.
    handler.sendEmptyMessage(1);
  }

  /**
   * Closes immediately and skips the minimum spinner time.
   */
  public void cancelDelayed() {
    dismissNow();
  }

  final void dismissNow() {
    handler.removeCallbacksAndMessages(null);
    if (isShowing()) {
      super.dismiss();
    }
  }

  private void hideProgress() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    progressBar.setVisibility(View.INVISIBLE);
    messageView.setVisibility(View.GONE);
  }

  final void showProgress() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    if (TextUtils.isEmpty(message)) {
      messageView.setVisibility(View.GONE);
    } else {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(message);
    }
    progressBar.setVisibility(View.VISIBLE);
  }

  private static class MyHandler extends Handler {
    final MyProgressDialog dialog;

    MyHandler(MyProgressDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1: //消失
        {
          // Example: a dismiss at 800 ms finds message 3 pending until 1500 ms, so message 1 is
          // re-posted with a delay that practically never elapses and serves as a marker; at 1500
          // ms message 3 finds it and closes the dialog.
          if (dialog.handler.hasMessages(2)) {
            //没转菊花
            dialog.dismissNow();
          } else if (dialog.handler.hasMessages(3)) {
            //已经转了菊花，但转菊花用时不足1秒，等到1秒时diss
            dialog.handler.sendEmptyMessageDelayed(1, Integer.MAX_VALUE);
          } else {
            //菊花已取消，立即消失
            dialog.dismissNow();
          }
        }
        break;
        case 2: //转菊花
        {
          dialog.showProgress();
          //发送取消菊花的delay
          dialog.handler.sendEmptyMessageDelayed(3, 1000);
        }
        break;
        case 3: //取消菊花
        {
          // Closes only if a dismiss is waiting; otherwise the spinner stays until dismiss is
          // called.
          if (dialog.handler.hasMessages(1)) {
            dialog.dismissNow();
          }
        }
        break;
      }
    }
  }
}
