/*
 * A Runnable that fetches push content. run skips the request while the static pushRequesting flag
 * is set; otherwise it sets the flag and asks CONF_PUSH_URL with the app id, handing the reply to
 * PushReceiveListener. initPush shows the JSON stored under ORIGIN_JSON as a notification and,
 * after a failed fetch, schedules run again through updatePush. Scheduling uses this instance's
 * main-looper handler, so removal and rescheduling affect only the same task object.
 */
package com.h.a.z.u;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;
import com.h.a.z.u.u.PluginUtils;

import org.json.JSONObject;

import unnamed.PushReceiveListener;

/**
 * Fetches the game's push from CONF_PUSH_URL, keeps it as ORIGIN_JSON and shows it as a
 * notification. A failed fetch is tried again after RETRY_DELAY.
 */
public class PushFetchTask implements Runnable {

	/**
	 * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
	 */
	public static final long RETRY_DELAY = 10 * 60 * 1000L;
	public static final String CHANNEL_ID = "sdk_push";

	/**
	 * Static, so it is shared by every instance. While it is true, run returns without making a
	 * request.
	 */
	public static boolean pushRequesting = false;

	final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PushFetchTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		if (pushRequesting) {
			return;
		}
		pushRequesting = true;
		HttpHelper.makeRequest(false, PluginConfig.CONF_PUSH_URL, new PushReceiveListener(this, context),
				new String[] { "appid", PluginConfig.getProperty("appid", "") });
	}

	public static void logPush(String message) {
		PluginUtils.println("push: " + message);
	}

	/** Schedules the next fetch, or cancels a scheduled one. */
	public static void updatePush(PushFetchTask task, boolean retry) {
		// Removing first keeps at most one pending run of this task, even across repeated retries.
		task.handler.removeCallbacks(task);
		if (retry) {
			task.handler.postDelayed(task, RETRY_DELAY);
		}
	}

	/** Shows the stored push; after a failed fetch, schedules another. */
	public static void initPush(PushFetchTask task, Context context, boolean fetched) {
		// A failed fetch schedules a retry, but the stored push below is still shown.
		if (!fetched) {
			updatePush(task, true);
		}
		String json = PluginConfig.getDB("ORIGIN_JSON", null);
		// When nothing is stored, or the stored value is "", no notification is shown.
		if (json == null || json.length() == 0) {
			return;
		}
		try {
			JSONObject push = new JSONObject(json);
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Recreating a channel with an existing id is allowed, so this can run for every push.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Game news",
					NotificationManager.IMPORTANCE_DEFAULT));
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// Without a launch intent, an intent limited to this package still targets the app.
			if (launch == null) {
				launch = new Intent();
				launch.setPackage(context.getPackageName());
			}
			// The push's callback text becomes the extra that DeviceHelper.getCallbackMessage
			// reads when the game opens.
			launch.putExtra(DeviceHelper.EXTRA_CALLBACK, push.optString("callback"));
			// The push id serves as both the request code and the notification id, so a newer push
			// with the same id replaces the older notification and its extra. A missing id is 0.
			PendingIntent open = PendingIntent.getActivity(context, push.optInt("id"), launch,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(context, CHANNEL_ID)
					.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(push.optString("title"))
					.setContentText(push.optString("message")).setContentIntent(open).setAutoCancel(true).build();
			manager.notify(push.optInt("id"), notification);
		} catch (Exception e) {
			// Malformed JSON and any other failure while building the notification are logged
			// rather than thrown.
			logPush("bad push " + e);
		}
	}
}
