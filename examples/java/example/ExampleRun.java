/*
 * Each test starts a stub server on a fixed port, launches one host activity under Robolectric,
 * and then polls until the expected callback shows up. Each polling pass drains the main looper so
 * that tasks posted by the SDK run, then sleeps so that background requests to the stub can
 * finish. The Unity test watches the UnityPlayer message list, and the native test watches the log
 * file named by the JNIAPI_LOG environment variable. The server is stopped after every test, so no
 * state carries over from one test to the next.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StubServer;

/**
 * Runs the example game on Robolectric, one host at a time, against the stub server on 127.0.0.1.
 * Start: mvn -q test -Dtest=ExampleRun#unity (or #nativeGame).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	private StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(18090);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void unity() throws Exception {
		Robolectric.buildActivity(UnityHostActivity.class).setup();
		// The loop makes up to 500 passes with a 10 ms sleep each, so it waits at least about five
		// seconds before giving up. Idling the main looper runs work posted through runOnUiThread
		// or a main-looper Handler.
		for (int i = 0; i < 500 && !received("SdkInitSuccess"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (!received("SdkInitSuccess")) {
			throw new AssertionError("Unity never got SdkInitSuccess");
		}
	}

	@Test
	public void nativeGame() throws Exception {
		File log = new File(System.getenv("JNIAPI_LOG"));
		// The old log is deleted first so that output from an earlier run cannot satisfy the
		// polling condition below.
		log.delete();
		Robolectric.buildActivity(NativeHostActivity.class).setup();
		for (int i = 0; i < 500 && !(log.exists() && Files.readString(log.toPath()).contains("onPaymentResult")); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (!log.exists()) {
			throw new AssertionError("the native game never got a payment result");
		}
		// The C stand-in's own output goes around System.out; its log shows what it was called with.
		System.out.print("The native game got: " + Files.readString(log.toPath()));
	}

	/**
	 * Scans under the list's own lock because messages can be added from other threads. A
	 * message's second element is the method name, and the scan returns true on the first match.
	 */
	static boolean received(String method) {
		synchronized (UnityPlayer.messages) {
			for (String[] message : UnityPlayer.messages) {
				if (message[1].equals(method)) {
					return true;
				}
			}
		}
		return false;
	}
}
