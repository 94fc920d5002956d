// Stand-in for the game-center SDK's Matrix: logs in, pays (unpaid by default) and answers at once.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import java.util.UUID;

public class Matrix {
	private static boolean initialised;
	private static boolean paying;

	public static void init(Activity activity) {
		initialised = true;
		System.out.println("Matrix.init");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		System.out.println("Matrix.execute login, initialised=" + initialised);
		callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\",\"mode\":\"online\"}}");
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		int code = intent.getExtras() == null ? 0 : intent.getExtras().getInt("function_code");
		String answer;
		if (code == 1025) {
			answer = paying ? "{\"error_code\":0,\"error_msg\":\"paid\"}" : "{\"error_code\":1,\"error_msg\":\"unpaid\"}";
		} else if (code == 2050) {
			answer = "{\"which\":0,\"label\":\"continue\"}";
		} else {
			answer = "{\"error_code\":-1,\"error_msg\":\"unknown function\"}";
		}
		System.out.println("Matrix.invokeActivity " + code + ": " + answer);
		callback.onFinished(answer);
	}

	@SuppressWarnings("deprecation")
	public static String getAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object key = info.metaData == null ? null : info.metaData.get("QHOPENSDK_APPKEY");
			if (key != null) {
				return String.valueOf(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}

	public static void destroy(Context context) {
		initialised = false;
		System.out.println("Matrix.destroy");
	}

	public static void setPaying(boolean pay) {
		paying = pay;
	}
}
