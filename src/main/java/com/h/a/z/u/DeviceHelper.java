/*
 * Device-facing helpers: the launch callback extra, a province cached in PluginConfig's DB, and a
 * SIM readiness check. getProvince returns whatever the DB holds at the moment of the call, and
 * the request it may start never changes that call's result.
 */
package com.h.a.z.u;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

import unnamed.ProvinceGeoListener;

public class DeviceHelper {

	/** The intent extra that carries what the game was launched with, e.g. from a push. */
	public static final String EXTRA_CALLBACK = "sdk_callback";

	private static final DeviceHelper instance = new DeviceHelper();

	public static DeviceHelper getInstance() {
		return instance;
	}

	/** What the game was launched with, or "". */
	public String getCallbackMessage(Activity activity) {
		// Both a null intent and a missing extra give "".
		String message = activity.getIntent() != null ? activity.getIntent().getStringExtra(EXTRA_CALLBACK) : null;
		return message != null ? message : "";
	}

	/**
	 * The province found for this device, or "unknown". Without a stored one, or on refresh, the geo
	 * URL is asked and its answer stored for the next call.
	 */
	public static String getProvince(Activity activity, boolean refresh) {
		String province = PluginConfig.getDB("_province", null);
		// On the first call nothing is stored yet, so the call returns "unknown" even though a
		// request has just started.
		if (province == null || refresh) {
			HttpHelper.makeRequest(false, PluginConfig.GEO_URL, new ProvinceGeoListener(), null);
		}
		return province != null ? province : "unknown";
	}

	/** Whether this device can bill by SMS: it has a ready SIM. */
	public static boolean isSupported(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null manager, meaning no telephony service, counts as unsupported.
		return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
