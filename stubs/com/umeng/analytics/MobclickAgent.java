// Stand-in for the analytics SDK: prints and records each call.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	private static void record(String call) {
		System.out.println("MobclickAgent " + call);
		calls.add(call);
	}

	public static void init(Context context, String appKey, String channel) {
		record("init:" + appKey + ":" + channel);
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	/**
	 * Only recorded; Umeng saves pending statistics before the process dies.
	 */
	public static void onKillProcess(Context context) {
		record("onKillProcess");
	}

	public static void onEvent(Context context, String eventId, String label, long value) {
		record("onEvent:" + eventId + ":" + label + ":" + value);
	}
}
