/*
 * Billing runs in YmPaymentTask on the UI thread, and static accessors let code outside this
 * package read the adaptor's protected card, config and callback. A failure can hand payment to CM
 * through PaymentInitCallback, with a step count of 0 in postponeOf or the config's "steps" in
 * scheduleRetryOf.
 */
package com.h.a.z.u.f.dkcm;

import android.app.Activity;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.AbsDKPaymentAdaptor;
import com.h.a.z.u.f.IPaymentResult;

import org.json.JSONObject;

import unnamed.DkcmFailureTask;
import unnamed.PaymentInitCallback;
import unnamed.YmPaymentTask;

/**
 * The DK channel, billing through the YM SDK: each pay id's "feecode", "feename" and "price" in
 * the card, and the channel's "config" there ("confirm", and "steps": the normal billings after a
 * fall-back).
 */
public class PaymentAdaptor extends AbsDKPaymentAdaptor {

	private JSONObject config;

	@Override
	public boolean onCreate(Activity activity, JSONObject object) {
		super.onCreate(activity, object);
		// A null card or one without "config" leaves config null, which the accessors read as
		// confirm false and steps 1.
		config = object != null ? object.optJSONObject("config") : null;
		return true;
	}

	@Override
	public void doBilling(int index, int serial, String text) {
		// serial and text are dropped; only the pay id reaches the task.
		context.runOnUiThread(new YmPaymentTask(this, index));
	}

	public static JSONObject getPaymentInfoOf(PaymentAdaptor me) {
		return me.paymentInfo;
	}

	public static JSONObject getConfigOf(PaymentAdaptor me) {
		return me.config;
	}

	public static boolean isConfirmOf(PaymentAdaptor me) {
		return me.config != null && me.config.optBoolean("confirm", false);
	}

	public static IPaymentResult getCallbackOf(PaymentAdaptor me) {
		return me.callback;
	}

	public static void reportFailure(PaymentAdaptor me, int payId, int code) {
		// Goes through runOnUiThread, so it can be called from any thread.
		me.context.runOnUiThread(new DkcmFailureTask(me, payId, code));
	}

	/** Falls back to CM for good. */
	public static void postponeOf(PaymentAdaptor me) {
		new PaymentInitCallback(me, 0).callback("CM");
	}

	/** Falls back to CM, on the main thread, for the configured number of normal billings. */
	public static void scheduleRetryOf(PaymentAdaptor me) {
		int steps = me.config != null ? me.config.optInt("steps", 1) : 1;
		Facade.postDelayNoThread(0, new PaymentInitCallback(me, steps));
	}
}
