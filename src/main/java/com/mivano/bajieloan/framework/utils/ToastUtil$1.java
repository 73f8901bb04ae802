package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * This Runnable carries the context and message to the main thread.
 */
final class ToastUtil$1
    implements Runnable
{

    @Override
    public void run()
    {
        // This check is repeated here because showToastAt does not check context.
        if(context == null || TextUtils.isEmpty(message))
        {
            return;
        } else
        {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast toast = Toast.makeText(context, message, 0);
            toast.show();
            return;
        }
    }

    final Context context;
    final String message;

    ToastUtil$1(Context context1, String s)
    {
        context = context1;
        message = s;
    }
}
