/*
 * Disables itself and counts down from 60 once a second, then re-enables itself with a retry
 * label. startCountDown posts the first tick. Each tick in the WeakHandler shows the remaining
 * seconds and posts the next tick with one less; the tick carrying 0 posts message 1, which calls
 * resetCountDown. The counting flag lets resetCountDown stop ticks that are already queued.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivano.bajieloan.framework.utils.LogUtils;
import com.mivano.bajieloan.framework.utils.WeakHandler;

/**
 * 描述:
 * 自动倒计时的TextView
 */
public class CountDownTextView extends TextView {

    /**
     * Set by startCountDown and cleared by resetCountDown; a tick that finds it false is dropped.
     */
    boolean counting = false;
    /**
     * Becomes true after the first tick is shown, so later resets use the re-fetch label.
     */
    boolean wasCounted = false;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        counting = true;
        setEnabled(false);
        Message message = new Message();
        message.what = 0;
        message.arg1 = 60;
        handler.sendMessage(message);
    }

    /**
     * 重置
     */
    public void resetCountDown() {
        counting = false;
        // A pending tick would carry on if counting starts again within the second.
        handler.removeCallbacksAndMessages(null);
        setEnabled(true);
        setText("获取验证码");
        if (wasCounted) {
            setText("重新获取验证码");
        }
    }

    WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.logInfoWithTag("RegisterHandler", "----" + msg.arg1);
            switch (msg.what) {
                case 0:
                    // Ticks run from 60 down to 1: "重新获取(60)" comes first and "重新获取(1)" about 59
                    // seconds later, and the tick after that carries 0.
                    if (msg.arg1 > 0 && counting) {
                        setText("重新获取(" + msg.arg1 + ")");
                        Message nextTick = new Message();
                        nextTick.what = 0;
                        nextTick.arg1 = msg.arg1 - 1;
                        handler.sendMessageDelayed(nextTick, 1000L);
                        wasCounted = true;
                    } else {
                        // A tick above zero that arrives with counting false ends here without
                        // rescheduling.
                        if (msg.arg1 <= 0) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                    break;
                case 1:
                    resetCountDown();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDetachedFromWindow() {
        // Resetting clears the queued ticks and restores the enabled state before the view leaves
        // the window.
        resetCountDown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
