/*
 * Handles the login reply after the errno check. A data.mode of offline marks the manager offline
 * and reports success at once; any other mode is forwarded to the manager's regular login
 * callback.
 */
package unnamed;

import android.text.TextUtils;

import com.h.a.z.u.u.PluginUtils;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

class OfflineLoginCallback implements IDispatcherCallback {
	final QihooSdkManager manager;

	OfflineLoginCallback(QihooSdkManager parent) {
		manager = parent;
	}

	@Override
	public void onFinished(String data) {
		if (QihooSdkManager.handleErrnoOf(manager, data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			String mode = json.getJSONObject("data").optString("mode", "");
			if (!TextUtils.isEmpty(mode) && mode.equals("offline")) {
				PluginUtils.println("login success in offline mode");

				manager.offlineMode = true;
				PluginUtils.println(data);
				if (QihooSdkManager.resultCallback != null) {
					QihooSdkManager.resultCallback.onSuccess(manager.payId);
				}
			} else { // online
				// The online path hands the reply to loginCallback and then also reports failure,
				// with the access-token message, to the result callback.
				manager.loginCallback.onFinished(data);
				if (QihooSdkManager.resultCallback != null) {
					QihooSdkManager.resultCallback.onFailure(manager.payId, "get access_token failed!");
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing data object ends here without notifying resultCallback.
			e.printStackTrace();
		}
	}
}
