/*
 * Loads the native library named by the jniapi.lib system property so that JNIApi's native
 * callbacks resolve. It then starts Facade and bills pay id 1 once init completes.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.h.a.z.u.Facade;

/**
 * The native host: loads the game's native side (the C stand-in, which prints each call that
 * reaches JNIApi), starts the SDK and buys item 1 once the SDK is ready.
 */
public class NativeHostActivity extends Activity {

	static {
		// The static block runs when the class loads, before onCreate can reach any native
		// callback.
		System.load(System.getProperty("jniapi.lib"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback listener is null here. The final true sets umengEnabled, so trackEvent will
		// report events.
		Facade.Instance().onCreate(this, null, new Facade.ICompleteListener() {
			@Override
			public void success() {
				Facade.Instance().doBilling(1);
			}
		}, true);
	}
}
