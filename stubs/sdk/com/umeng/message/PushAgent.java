// Stand-in for the Umeng push SDK (not served by any registry): keeps the handlers and alias; a test hands it
// messages with deliver() and taps the posted notification with tap().
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private boolean enabled;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private String alias;
    private String aliasType;
    private final Map<Integer, UMessage> posted = new HashMap<Integer, UMessage>();
    private int nextId = 1;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Only sets a flag here; the real SDK registers the device for push with Umeng's servers.
     */
    public void enable() {
        enabled = true;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Binds this device to one alias of the type, replacing any earlier one. */
    public void setExclusiveAlias(String alias, String type) {
        // Kept only in memory here; the real SDK sends the alias to Umeng's servers.
        this.alias = alias;
        this.aliasType = type;
    }

    public void deleteAlias(String alias, String type) {
        if (alias != null && alias.equals(this.alias) && type != null && type.equals(aliasType)) {
            this.alias = null;
            this.aliasType = null;
        }
    }

    /** Posts the handler's notification for the message; returns its id, or -1 when push is off. */
    public synchronized int deliver(UMessage msg) {
        if (!enabled) {
            return -1;
        }
        Notification notification = messageHandler.getNotification(context, msg);
        if (notification == null) {
            return -1;
        }
        int id = nextId++;
        posted.put(id, msg);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        return id;
    }

    /** Taps the posted notification: it goes away and the click handler gets its message. */
    public void tap(int id) {
        UMessage msg;
        synchronized (this) {
            msg = posted.remove(id);
        }
        if (msg == null) {
            return;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        clickHandler.dealWithCustomAction(context, msg);
    }
}
