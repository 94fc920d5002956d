/*
 * A bridge between a native game and IvyCloud. Native code calls the static Java methods, each of
 * which hands IvyCloud a forwarder that reports back through a native method. The native methods
 * have no Java body: a library loaded beforehand must supply them, and calling one without it
 * throws UnsatisfiedLinkError. Each cloud call returns at once, and its result arrives later
 * through the native callbacks.
 */
package com.h.a.z.u;

import unnamed.DataLoadedForwarder;
import unnamed.DataSubmitForwarder;
import unnamed.MailCheckForwarder;
import unnamed.MailVerifyForwarder;
import unnamed.VerifyCodeForwarder;

/**
 * Callbacks into a native (C++) game, which the game's own library implements, and the cloud calls
 * that the game makes through JNI, whose results come back through those callbacks.
 */
public class JNIApi {

	public static void saveUserData(String data, boolean isPublic) {
		IvyCloud.Instance().saveUserData(data, isPublic, new DataSubmitForwarder());
	}

	public static void submitScore(String leaderBoardId, long score, String extra) {
		IvyCloud.Instance().submitScore(leaderBoardId, score, extra, new DataLoadedForwarder());
	}

	public static void checkNewMail() {
		IvyCloud.Instance().checkNewMail(new MailCheckForwarder());
	}

	public static void verifyMail(String mailId) {
		IvyCloud.Instance().verifyMail(mailId, new MailVerifyForwarder());
	}

	public static void verifyCode(String code) {
		IvyCloud.Instance().verifyCode(code, new VerifyCodeForwarder());
	}

	public static native void onPaymentResult(int code, int payId);

	public static native void onDataLoadedSuccess(int channel, String data);

	public static native void onDataLoadedFailure(int channel, String data);

	public static native void hasNewMail(boolean hasNew);

	public static native void onVerifyMail(boolean verified);

	public static native void onVerifyCode(boolean verified);
}
