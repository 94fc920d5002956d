/*
 * Enables push notifications through PushAgent for the activity's context.
 */
package com.h.a.z.u.umeng;

import android.app.Activity;

import com.umeng.message.PushAgent;

/**
 * Turns on the push SDK's notifications for the game.
 */
public class UMengNotif {

	public static void onCreate(Activity activity) {
		PushAgent.getInstance(activity).enable();
	}
}
