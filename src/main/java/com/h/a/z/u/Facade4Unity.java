/*
 * Static entry points that Unity calls. OnCreate posts FacadeInitTask on the given activity's UI
 * thread, and ShowAd posts ShowAdTask on the activity that Facade stored. The cloud calls each
 * hand IvyCloud a forwarder for their result type. They return at once, and results arrive later
 * through the forwarders. ShowAd depends on Facade.onCreate having stored an activity, because
 * getActivity is null before that.
 */
package com.h.a.z.u;

import android.app.Activity;

import unnamed.ExtraResultForwarder;
import unnamed.FacadeInitTask;
import unnamed.MSecTimeResultForwarder;
import unnamed.NameResultForwarder;
import unnamed.SalesResultForwarder;
import unnamed.ShowAdTask;
import unnamed.SubmitNameResultForwarder;
import unnamed.VerifiedResultForwarder;

/**
 * The SDK's front for a Unity game; its events reach Unity through UnityMassager.
 */
public class Facade4Unity {

	/** Unity's start: creates the SDK on the UI thread with listeners that forward to Unity. */
	public static void OnCreate(Activity activity) {
		activity.runOnUiThread(new FacadeInitTask(activity));
	}

	public static void ShowAd(int mode, int pos) {
		// mode and pos are raw indexes and are passed on unchecked.
		Facade.getActivity().runOnUiThread(new ShowAdTask(mode, pos));
	}

	public static void GetName() {
		IvyCloud.Instance().getName(new NameResultForwarder());
	}

	public static void SubmitName(String name) {
		IvyCloud.Instance().submitName(name, new SubmitNameResultForwarder());
	}

	public static void GetExtra() {
		IvyCloud.Instance().getExtra(new ExtraResultForwarder());
	}

	public static void GetSales() {
		IvyCloud.Instance().getSales(new SalesResultForwarder());
	}

	public static void GetMSecTime() {
		IvyCloud.Instance().getMSecTime(new MSecTimeResultForwarder());
	}

	public static void VerifyCode(String code) {
		IvyCloud.Instance().verifyCode(code, new VerifiedResultForwarder());
	}

	public static String GetXData() {
		return Facade.Instance().getXData();
	}

	/** The args joined with commas, "" for none. */
	public static String argsToString(Object... args) {
		// For example, argsToString(1, "a", null) gives "1,a,null", and a null array gives "".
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
