/*
 * Modal countdown that animates a progress circle, counts down in whole seconds, and then turns
 * into a result view with a success or failure icon. show starts both the timer and the circle.
 * When time runs out, the Cancelable is notified and a failure result with finishText is shown.
 * showResult stops the timer, replaces the circle with the icon and, two seconds later, dismisses
 * the dialog and runs the given Runnable.
 */
package com.mivano.bajieloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.support.widgets.circleprogress.MagicProgressCircle;

/**
 * Timed wait dialog. The back key and outside taps cannot close it. It ends when the timer runs
 * out, when showResult is called or when it is dismissed, whichever comes first.
 */
public class CountDownDialog extends Dialog {
  private MagicProgressCircle progressCircle;
  TextView countdownView;
  private ImageView statusIcon;
  private TextView titleView;
  private View confirmView;

  Cancelable cancelable;

  private String title;
  String finishText;
  private int seconds;

  private CountDownTimer timer;

  /**
   * Set by the first showResult call and never cleared, so later calls on this instance do
   * nothing.
   */
  private boolean closing;

  private Context context;

  /**
   * Used only by the public constructor, which builds the content after this call.
   */
  private CountDownDialog(Context context) {
    super(context);
  }

  public CountDownDialog(Context context,
                         CountDownDialog.Cancelable cancelable,
                         String title,
                         String finishText,
                         int seconds) {
    this(context);
    this.context = context;
    this.cancelable = cancelable;
    this.title = title;
    this.finishText = finishText;
    this.seconds = seconds;
    // requestWindowFeature must run before setContentView, so the title bar is dropped before the
    // layout is attached.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_countdown, null, false);
    titleView = (TextView) dialogLayout.findViewById(R.id.dialog_title);
    titleView.setText(title);
    progressCircle = (MagicProgressCircle) dialogLayout.findViewById(R.id.progress_circle);
    countdownView = (TextView) dialogLayout.findViewById(R.id.countdown_text);
    confirmView = dialogLayout.findViewById(R.id.confirm_view);
    statusIcon = (ImageView) dialogLayout.findViewById(R.id.status_icon);
    // Shows the full count, such as 30s, before the first tick.
    countdownView.setText(seconds + "s");

    setContentView(dialogLayout);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }

  @Override
  public void show() {
    super.show();
    // A new timer is created on every show. For seconds = 10 it runs 10000 ms with a tick every
    // 1000 ms, and integer division shows 9400 ms left as 9s.
    timer = new CountDownTimer(seconds * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        countdownView.setText(millisUntilFinished / 1000 + "s");
      }

      @Override
      public void onFinish() {
        // Set explicitly because the last tick may have left 1s on screen.
        countdownView.setText(0 + "s");
        if (cancelable != null) {
          // The listener hears of the timeout before the failure view replaces the countdown.
          cancelable.onCancel();
        }
        showResult(false, finishText, null);
      }
    };
    progressCircle.animatePercent(1f, seconds * 1000);
    timer.start();
  }

  @Override
  public void dismiss() {
    // Closing early stops the countdown, so its timeout does not fire on a closed dialog.
    if (timer != null) {
      timer.cancel();
    }
    super.dismiss();
  }

  public void showResult(boolean isSuccess, String resultMessage, final Runnable runnable) {
    if (!closing) {
      closing = true;
      if (timer != null) {
        timer.cancel();
      }
      countdownView.setText("");
      titleView.setText(resultMessage);
      progressCircle.setVisibility(View.INVISIBLE);
      statusIcon.setVisibility(View.VISIBLE);
      statusIcon.setImageDrawable(isSuccess ?
              context.getResources().getDrawable(R.drawable.motion_done) : context.getResources().getDrawable(R.drawable.motion_miss));
      // The confirm view is enabled only on success.
      confirmView.setEnabled(isSuccess);

      // Keeps the result on screen for two seconds; the interval equals the length, so only
      // onFinish does any work.
      new CountDownTimer(2000, 2000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
          // The dialog may already have been dismissed during the wait; the runnable still runs
          // either way.
          if (isShowing()) {
            try {
              dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          if (runnable != null) {
            runnable.run();
          }
        }
      }.start();
    }
  }

  public interface Cancelable {
    void onCancel();
  }
}
