// Stand-in for China Unicom's billing loader: keeps the result listener.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	private static final Utils INSTANCE = new Utils();
	private UnipayPayResultListener listener;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int state, int flag, String desc);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		this.listener = listener;
		System.out.println("Utils.initSDK");
	}
}
