package com.h.a.z.u;

/**
 * Callbacks into a native (C++) game; the game's own library implements them.
 */
public class JNIApi {

	public static native void onPaymentResult(int code, int payId);

	public static native void onDataLoadedSuccess(int channel, String data);

	public static native void onDataLoadedFailure(int channel, String data);

	public static native void hasNewMail(boolean hasNew);

	public static native void onVerifyMail(boolean verified);

	public static native void onVerifyCode(boolean verified);
}
