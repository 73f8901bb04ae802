/*
 * Turns Umeng push clicks into screen navigation and marks clicked messages as read on the server.
 * initPush registers a notification builder and a click handler. A click converts the UMessage
 * into a PushMessage and stores it in the static pendingMessage. If BaseActivity.currentActivity
 * is set, the message opens at once; otherwise the app is relaunched so a later openPendingMessage
 * call can open it. openPendingMessage consumes the stored message and routes its url: web
 * addresses go to WebViewActivity, native addresses to one of four screens chosen by host.
 */
package com.mivano.bajieloan.business.message;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.bill.BillDetailActivity;
import com.mivano.bajieloan.business.coupon.MineCouponsActivity;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;

public class MessageUtil {

	/**
	 * At most one message waits at a time; a newer click overwrites one not yet opened, and
	 * openPendingMessage resets it to null.
	 */
	private static PushMessage pendingMessage;

	public static PushMessage getPendingMessage() {
		return pendingMessage;
	}

	public static void markMessageRead(String messageId) {
		// A null or empty id sends no request; otherwise the id is posted as the "id" parameter.
		if (!TextUtils.isEmpty(messageId)) {
			String url = "https://api.lender.example/v2/apis/push/updateIsRead";
			new GsonRequest<HttpData>(url, HttpData.class).addParam("id", messageId).send();
		}
	}

	/**
	 * Copies title, id, text and url from the UMessage; a null UMessage yields null, which
	 * openPendingMessage then ignores.
	 */
	private static PushMessage toPushMessage(UMessage uMessage) {
		PushMessage message = null;
		if (uMessage != null) {
			message = new PushMessage();
			message.title = uMessage.g;
			message.id = uMessage.a;
			message.text = uMessage.h;
			message.url = uMessage.n;
		}
		return message;
	}

	/**
	 * @see #savePendingMessage(PushMessage)
	 */
	static void handleClickAction(UMessage uMessage) {
		savePendingMessage(toPushMessage(uMessage));
	}
	/**
	 * 若当前有Activity，则在其中打开该消息。否则把应用拉回前台。
	 */
	public static void savePendingMessage(PushMessage message) {
		// Stored before either branch so the message survives when no activity is shown and the
		// app must be relaunched first.
		pendingMessage = message;
		if (BaseActivity.currentActivity != null) {
			openPendingMessage(BaseActivity.currentActivity);
		} else {
			Context appContext = BajieApplication.getInstance();
			bringAppToFront(appContext);
		}
	}

	/**
	 * 打开等待的消息。消息退出该方法前应{@code NULL}。
	 */
	public static void openPendingMessage(Activity activity) {
		PushMessage pendingMessage = getPendingMessage();
		// Cleared before any check, so every call consumes the message even when it is then
		// dropped for a missing url, scheme or known target; a message opens at most once.
		MessageUtil.pendingMessage = null;
		if (activity == null || pendingMessage == null || TextUtils.isEmpty(pendingMessage.url)) {
			return;
		}
		String url = pendingMessage.url;
		Uri uri = Uri.parse(url);
		if (uri == null) {
			return;
		}
		String scheme = uri.getScheme();
		if (TextUtils.isEmpty(scheme)) {
			return;
		}
		switch (scheme) {
			case "http":
			case "https":
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("web_url", url);
				intent.putExtra("title", pendingMessage.title);
				activity.startActivity(intent);
				break;
			case "native":
				String host = uri.getHost();
				int where = -1;
				switch (host) {
					case "credit_home":
						where = 0;
						break;
					case "mine_coupons":
						where = 1;
						break;
					case "loan_detail":
						where = 2;
						break;
					case "repayment":
						where = 3;
						break;
				}
				switch (where) {
					case 0:
						activity.startActivity(new Intent(activity, CreditHomeActivity.class));
						break;
					case 1:
						activity.startActivity(new Intent(activity, MineCouponsActivity.class));
						break;
					case 2:
						String tradeId = uri.getQueryParameter("trade_id");
						Intent tradeIntent = new Intent(activity, TradeDetailActivity.class);
						tradeIntent.putExtra("tradeId", tradeId);
						activity.startActivity(tradeIntent);
						break;
					case 3:
						Intent billIntent = new Intent();
						billIntent.setClass(activity, BillDetailActivity.class);
						billIntent.putExtra("BILL_TYPE", 0);
						activity.startActivity(billIntent);
						break;
				}
				break;
		}
	}

	private static void bringAppToFront(Context appContext) {
		Intent restartIntent = appContext.getPackageManager()
				.getLaunchIntentForPackage(BajieApplication.getInstance().getPackageName());
		if (restartIntent != null) {
			// The application context is not an activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK; if the package has no launch intent, nothing happens.
			restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(restartIntent);
		}
	}

	/**
	 * 设置友盟push相关参数。
	 */
	public static void initPush(Context context) {
		PushAgent pushAgent = PushAgent.getInstance(context);
		pushAgent.enable();
		pushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override public Notification getNotification(Context context, UMessage uMessage) {
				// From Lollipop on, the notification is built here with the message's title and
				// text, the app icon and a background color, since setColor needs API 21; earlier
				// versions keep the SDK's default notification.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					return new Notification.Builder(context).setAutoCancel(true)
							.setContentTitle(uMessage.g)
							.setContentText(uMessage.h)
							.setSmallIcon(R.drawable.ic_notification)
							.setColor(context.getResources()
									.getColor(R.color.message_notification_background))
							.build();
				} else {
					return super.getNotification(context, uMessage);
				}
			}
		});
		pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
			@Override public void dealWithCustomAction(Context context, UMessage uMessage) {
				MessageUtil.handleClickAction(uMessage);
				// The message is handed on first. The read mark uses the value under "pushId" and
				// is skipped when uMessage or uMessage.u is null.
				if (uMessage != null && uMessage.u != null) {
					MessageUtil.markMessageRead(uMessage.u.get("pushId"));
				}
			}
		});
	}
}
