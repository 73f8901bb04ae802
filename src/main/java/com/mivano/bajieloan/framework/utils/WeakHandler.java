/*
 * Posts messages to the main looper and hands them to a callback reached only through a weak
 * reference. Queued messages point at the inner handler, not at the callback, so a long delay does
 * not keep the callback alive; the strong reference held by this object keeps it alive while the
 * holder keeps this object.
 */
package com.mivano.bajieloan.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler. 消息队列只弱引用回调, 回调随持有本对象的视图一起回收
 */
public class WeakHandler {
    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        handler = new ExecHandler(new WeakReference<Handler.Callback>(callback));
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * Static so it carries no hidden reference to the outer object.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback c = callback.get();
            // Once the callback is collected, arriving messages are dropped silently.
            if (c != null) {
                c.handleMessage(msg);
            }
        }
    }
}
