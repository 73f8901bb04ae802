// Stand-in for the Umeng push SDK (not served by any registry): turns a message into a notification.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Notification getNotification(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return new Notification.Builder(context).setAutoCancel(true)
                .setContentTitle(msg.g)
                .setContentText(msg.h)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .build();
    }
}
