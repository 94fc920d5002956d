/*
 * Reacts to the SDK's quit-dialog result. Only a which value of 0 keeps the game running; any
 * other value destroys Matrix, finishes the activity and exits the process.
 */
package unnamed;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;

class ExitCallback implements IDispatcherCallback {
	final QihooSdkManager manager;

	ExitCallback(QihooSdkManager parent) {
		manager = parent;
	}

	@Override
	public void onFinished(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// A missing which field defaults to -1, so it also quits the game.
			int which = json.optInt("which", -1);
			switch (which) {
			case 0:
				break;
			default: // any other choice quits the game
				Matrix.destroy(manager.activity);
				manager.activity.finish();
				System.exit(0);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
