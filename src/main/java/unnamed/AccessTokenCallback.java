/*
 * Handles the first access-token reply from the SDK. Unless handleErrnoOf consumes the reply, it
 * leaves offline mode, parses the token and then either requests user info or reports failure to
 * the static result callback.
 */
package unnamed;

import android.text.TextUtils;

import com.h.a.z.u.u.PluginUtils;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class AccessTokenCallback implements IDispatcherCallback {
	final QihooSdkManager manager;

	AccessTokenCallback(QihooSdkManager parent) {
		manager = parent;
	}

	@Override
	public void onFinished(String data) {
		if (!QihooSdkManager.handleErrnoOf(manager, data)) {
			PluginUtils.println(data);
			manager.offlineMode = false;
			// User info is cleared here so that info from a previous login does not stay in place
			// if this token request fails.
			manager.userInfo = null;
			manager.accessToken = manager.parseAccessToken(data);

			if (!TextUtils.isEmpty(manager.accessToken)) {
				manager.requestUserInfo();
			} else {
				PluginUtils.println("get access_token failed!");

				if (QihooSdkManager.resultCallback != null) {
					QihooSdkManager.resultCallback.onFailure(manager.payId, "get access_token failed!");
				}
			}
		}
	}
}
