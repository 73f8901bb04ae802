/*
 * Robolectric test of push handling, run against the backend's message store. A message posted by
 * the backend is turned into the push service's form by toUMessage and handed to PushAgent, which
 * shows a notification and taps it by id. With no screen showing, the tap starts HomeActivity,
 * which then opens the target; with HomeActivity current, the tap opens the target directly. In
 * both cases the message ends up marked read.
 */
package com.mivano.bajieloan.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.TestUsers;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppApi;
import server.MessageApi;
import server.Users;

/** Push: a pushed message shows the app's notification; a tap marks it read and opens its target. */
public class MessageUtilTest extends BackendTest {
    @Test
    public void tappedNotificationOpensItsTargetNowOrWhenHomeResumes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Users.User user = TestUsers.loggedIn(backend, "13800005301");
        MessageApi api = backend.area(MessageApi.class);
        MessageApi.Message paid = api.post(user, "借款已到账", "您的借款已打入尾号1234的银行卡", AppApi.HOST + "h5/help", "2");
        PushAgent push = PushAgent.getInstance(app);

        // The app is in the background: no screen is showing.
        BaseActivity.currentActivity = null;
        // deliver returns the notification id; the notification is then looked up and tapped by
        // that id.
        int id = push.deliver(toUMessage(paid));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(id);
        assertEquals("借款已到账", shadowOf(shown).getContentTitle().toString());
        assertEquals("您的借款已打入尾号1234的银行卡", shadowOf(shown).getContentText().toString());
        push.tap(id);
        // With no current activity, the tap starts HomeActivity rather than the message's own
        // page.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // The read mark reaches the backend before any screen has started.
        assertTrue(Waits.idleMainUntil(() -> paid.isRead, 5000));
        // Reset here so that the wait below only ends on the update check of this HomeActivity.
        BaseActivity.updateChecked = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Home's update check is answered (a reply left in flight would keep ApkUpdateHelper busy).
        assertTrue(Waits.idleMainUntil(() -> BaseActivity.updateChecked, 10000));
        // Once set up, HomeActivity starts the message's target itself: a web page whose "web_url"
        // is the message URL.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(paid.url, web.getStringExtra("web_url"));

        // The app is in front: the message opens at once.
        MessageApi.Message loan = api.post(user, "借款详情", "查看您的借款进度", "native://loan_detail?trade_id=T7", "2");
        // HomeActivity is now the current activity, so this tap opens the target at once, from
        // that screen.
        id = push.deliver(toUMessage(loan));
        push.tap(id);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The trade id comes out of the URL's trade_id parameter and travels as the "tradeId"
        // extra: "T7" here.
        assertEquals("T7", detail.getStringExtra("tradeId"));
        assertTrue(Waits.idleMainUntil(() -> loan.isRead, 5000));
    }

    /** The message as the push service hands it over, with the backend's id under "pushId". */
    private static UMessage toUMessage(MessageApi.Message message) {
        UMessage push = new UMessage();
        // The push service's own id is the backend id with a "um" prefix, so it never equals the
        // "pushId" value the app reads.
        push.a = "um" + message.id;
        push.g = message.title;
        push.h = message.text;
        push.n = message.url;
        push.u.put("pushId", message.id);
        return push;
    }
}
