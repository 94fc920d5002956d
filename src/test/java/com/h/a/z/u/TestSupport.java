/*
 * Shared start-up for the Robolectric tests: the server, the native library loaded once per JVM,
 * and await, which drives the main looper while polling; start() chains these into a game start
 * that waits for init.
 */
package com.h.a.z.u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import standin.StubServer;

/** Starts the SDK as a game does, against the stub server of the example game's config asset. */
public final class TestSupport {

	private static boolean nativeLoaded;

	/** The stub server on the port that examples/assets/plugin.json names. */
	public static StubServer server() {
		return StubServer.start(18090);
	}

	/** The native game's stand-in, which NativePaymentResultForwarder calls. */
	public static synchronized void loadNative() {
		// System.load's path comes from the jniapi.lib property; the flag, read under
		// synchronized, keeps the load to once per JVM.
		if (!nativeLoaded) {
			System.load(System.getProperty("jniapi.lib"));
			nativeLoaded = true;
		}
	}

	/** Runs the main looper until the condition holds; false after five seconds. */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			// Idling runs tasks posted to the main looper, such as init steps and UI-thread
			// callbacks, which would otherwise wait.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			// 500 tries with 10 ms sleeps make about five seconds, plus idle time.
			Thread.sleep(10);
		}
		return false;
	}

	/** A native game's start: Facade.onCreate on a new activity, waiting for init to finish. */
	public static Activity start() throws Exception {
		server();
		loadNative();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Facade.Instance().onCreate(activity, null, null, true);
		await(Facade::isInitDone);
		return activity;
	}

	/** The data of the last message that Unity got for the method, or null. */
	public static String unityMessage(String method) {
		String data = null;
		synchronized (UnityPlayer.messages) {
			for (String[] message : UnityPlayer.messages) {
				// Later matches overwrite earlier ones, so the latest message wins; message[1] is
				// the method, message[2] the data.
				if (message[1].equals(method)) {
					data = message[2];
				}
			}
		}
		return data;
	}
}
