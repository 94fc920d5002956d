/*
 * Forwards the game's life-cycle calls to the analytics SDK's MobclickAgent; init also reports the
 * manifest's CHANNEL meta-data, or "default", as the channel.
 */
package com.h.a.z.u.umeng;

import android.content.Context;

import com.h.a.z.u.f.AbsPaymentAdaptor;
import com.umeng.analytics.MobclickAgent;

/**
 * Hands the game's life cycle on to the analytics SDK.
 */
public class UMengHelper {

	public static void onCreate(Context context, String appKey) {
		MobclickAgent.init(context, appKey, AbsPaymentAdaptor.getChannel(context));
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onKillProcess(Context context) {
		MobclickAgent.onKillProcess(context);
	}
}
