/*
 * Writes debug lines under one tag; String.valueOf makes a null message print as "null".
 */
package com.h.a.z.u.u;

import android.util.Log;

public class PluginUtils {

	public static final String TAG = "PluginSDK";

	public static void println(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
