/*
 * Starts the SDK the way a Unity game does, through Facade4Unity.OnCreate, which posts the init
 * task to the UI thread.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.h.a.z.u.Facade4Unity;

/**
 * The Unity host: what a Unity game's activity does to start the SDK. Every message that reaches
 * Unity is printed by the UnityPlayer stand-in.
 */
public class UnityHostActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Facade4Unity.OnCreate(this);
	}
}
