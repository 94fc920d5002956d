package com.h.a.z.u;

import android.app.Activity;

import unnamed.FacadeInitTask;
import unnamed.ShowAdTask;

/**
 * The SDK's front for a Unity game; its events reach Unity through UnityMassager.
 */
public class Facade4Unity {

	/** Unity's start: creates the SDK on the UI thread with listeners that forward to Unity. */
	public static void OnCreate(Activity activity) {
		activity.runOnUiThread(new FacadeInitTask(activity));
	}

	public static void ShowAd(int mode, int pos) {
		Facade.getActivity().runOnUiThread(new ShowAdTask(mode, pos));
	}

	public static String GetXData() {
		return Facade.Instance().getXData();
	}

	/** The args joined with commas, "" for none. */
	public static String argsToString(Object... args) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; args != null && i < args.length; i++) {
			if (i > 0) {
				text.append(',');
			}
			text.append(args[i]);
		}
		return text.toString();
	}
}
