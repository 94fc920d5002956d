// Stand-in for the telecom billing SDK: unpaid unless a test sets it paying.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import java.util.Map;

public class EgamePay {
	public static int moreGameCalls;
	private static boolean paying;

	public static void init(Activity activity) {
		System.out.println("EgamePay.init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		System.out.println("EgamePay.pay " + params + " paid=" + paying);
		if (paying) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void moreGame(Activity activity) {
		moreGameCalls++;
		System.out.println("EgamePay.moreGame");
	}

	public static void setPaying(boolean pay) {
		paying = pay;
	}
}
