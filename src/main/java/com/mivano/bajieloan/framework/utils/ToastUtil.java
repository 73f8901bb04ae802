/*
 * Shows short toasts from any thread by posting them to a Handler bound to the main looper. Both
 * showToast overloads end in showToastAt, which filters the message before posting a
 * ShowToastTask.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, int resId) {
        String text = context.getText(resId).toString();
        showToast(context, text);
    }

    public static void showToast(Context context, String text) {

        showToastAt(context, text, Gravity.TOP, 0, 0);
    }

    public synchronized static void showToastAt(final Context context, final String message, final int position, final int x, final int y) {
        // Empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(message)) return;
        if (message.equals("服务出错了，请稍后再试试")) {//统一处理服务错误提示
            return;
        }
        // Posting moves toast creation to the main thread, so this method returns before the toast
        // appears.
        mainHandler.post(new ShowToastTask(context, message));
    }

    static final class ShowToastTask
        implements Runnable
    {

        @Override
        public void run()
        {
            // Checks again on the main thread, so a null context is dropped here instead of
            // failing in makeText.
            if(context == null || TextUtils.isEmpty(message))
            {
                return;
            } else
            {
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }

        final Context context;
        final String message;

        ShowToastTask(Context context, String message)
        {
            this.context = context;
            this.message = message;
        }
    }
}
