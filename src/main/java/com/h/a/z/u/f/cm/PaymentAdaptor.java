/*
 * Bills through the GameInterface SDK: doBilling sends the pay id's "paycode" from the card, and
 * maps the result code to a tracked IAP event and to onSuccess, onCancel or onFailure on the
 * callback. onQuit runs ProcessExitTask on the UI thread and returns true to say quitting is
 * handled here.
 */
package com.h.a.z.u.f.cm;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.AbsPaymentAdaptor;

import org.json.JSONObject;

import unnamed.ProcessExitTask;

/**
 * China Mobile billing: each pay id's "paycode" in the card.
 */
public class PaymentAdaptor extends AbsPaymentAdaptor {

	/**
	 * Exposes the protected activity to code outside this package.
	 */
	public static Activity getActivityOf(PaymentAdaptor me) {
		return me.context;
	}

	@Override
	public boolean onCreate(Activity activity, JSONObject object) {
		super.onCreate(activity, object);
		GameInterface.initializeApp(activity);
		return true;
	}

	@Override
	public void doBilling(final int index, int serial, String text) {
		// No card, or no entry for the pay id, counts as a cancel without calling the SDK, tracked
		// with value 0; e.g. pay id 9 absent from the card gives onCancel(9).
		JSONObject tools = paymentInfo != null ? paymentInfo.optJSONObject(String.valueOf(index)) : null;
		if (tools == null) {
			Facade.Instance().trackEvent("IAP", "CM_CANCEL", Long.valueOf(0));
			if (callback != null) {
				callback.onCancel(index);
			}
			return;
		}
		// An entry without "paycode" bills an empty code.
		GameInterface.doBilling(context, tools.optString("paycode", ""), new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				if (resultCode == GameInterface.BILLING_SUCCESS) {
					Facade.Instance().trackEvent("IAP", "CM_SUCCESSFUL", Long.valueOf(index));
					if (callback != null) {
						callback.onSuccess(index);
					}
				} else if (resultCode == GameInterface.BILLING_CANCEL) {
					Facade.Instance().trackEvent("IAP", "CM_CANCEL", Long.valueOf(index));
					if (callback != null) {
						callback.onCancel(index);
					}
				} else {
					// Every result besides success and cancel lands here, and only this branch
					// passes the SDK's object on.
					Facade.Instance().trackEvent("IAP", "CM_FAILED", Long.valueOf(index));
					if (callback != null) {
						callback.onFailure(index, obj);
					}
				}
			}
		});
	}

	/** Ends the game. */
	@Override
	public boolean onQuit() {
		context.runOnUiThread(new ProcessExitTask(this));
		return true;
	}
}
