/*
 * Base of every billing channel: onCreate keeps the activity and the channel's card section for
 * doBilling to read, and results leave through the public callback field. Every other hook does
 * nothing and reports false, so a channel overrides only what it handles.
 */
package com.h.a.z.u.f;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * A billing channel. paymentInfo is the channel's section of the payment card: one entry per pay
 * id.
 */
public abstract class AbsPaymentAdaptor {

	protected Activity context;
	protected JSONObject paymentInfo;
	public IPaymentResult callback;
	/**
	 * Never set here, so getType gives 0 unless a subclass assigns it.
	 */
	protected int _type;

	public boolean onCreate(Activity activity, JSONObject object) {
		this.context = activity;
		this.paymentInfo = object;
		return true;
	}

	/**
	 * The CM adaptor keys paymentInfo by the index; the CM and DK adaptors both ignore serial and
	 * text.
	 */
	public abstract void doBilling(int index, int serial, String text);

	/** Whether the adaptor handles quitting the game itself. */
	public boolean onQuit() {
		return false;
	}

	/** Whether the adaptor shows more games itself. */
	public boolean moreGame() {
		return false;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public int getType() {
		return _type;
	}

	/** The game's channel name: the meta-data "CHANNEL" of its manifest, or "default". */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// A number or other non-text value becomes text through String.valueOf; any lookup
			// failure is printed and ends in "default".
			if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
				return String.valueOf(info.metaData.get("CHANNEL"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "default";
	}
}
