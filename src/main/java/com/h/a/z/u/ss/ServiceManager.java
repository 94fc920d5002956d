/*
 * Calls run() directly, so the push fetch runs on the caller's thread, given the application
 * context rather than the activity.
 */
package com.h.a.z.u.ss;

import android.app.Activity;

import com.h.a.z.u.PushFetchTask;

public class ServiceManager {

	/** Starts the SDK's background services: the push fetch. */
	public static void createService(Activity activity) {
		new PushFetchTask(activity.getApplicationContext()).run();
	}
}
