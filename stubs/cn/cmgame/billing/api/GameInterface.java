// Stand-in for China Mobile's billing SDK: unpaid unless a test sets it paying.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	public static final int BILLING_SUCCESS = 1, BILLING_FAIL = 2, BILLING_CANCEL = 3;
	private static boolean paying;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		System.out.println("GameInterface.initializeApp");
	}

	public static void doBilling(Context context, String billingIndex, IPayCallback callback) {
		System.out.println("GameInterface.doBilling " + billingIndex + " paid=" + paying);
		if (paying) {
			callback.onResult(BILLING_SUCCESS, billingIndex, null);
		} else {
			callback.onResult(BILLING_FAIL, billingIndex, "unpaid");
		}
	}

	public static void setPaying(boolean pay) {
		paying = pay;
	}
}
