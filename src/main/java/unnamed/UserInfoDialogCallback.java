/*
 * Receives fetched user info while a progress dialog is showing. It dismisses the dialog, then
 * either stores valid info on the manager and reports success, or reports the failure message when
 * the info is null or invalid.
 */
package unnamed;

import android.app.ProgressDialog;

import com.h.a.z.u.f.qihoo.QihooUserInfo;
import com.h.a.z.u.u.PluginUtils;

class UserInfoDialogCallback implements UserInfoListener {
	final QihooSdkManager manager;
	final ProgressDialog dialog;

	UserInfoDialogCallback(QihooSdkManager parent, ProgressDialog dialog) {
		manager = parent;
		this.dialog = dialog;
	}

	@Override
	public void onUserInfo(QihooUserInfo info) {
		// The dialog is dismissed before the check so that it closes on both outcomes.
		dialog.dismiss();

		if (info == null || !info.isValid()) {

			PluginUtils.println("从应用服务器获取用户信息失败");
			if (QihooSdkManager.resultCallback != null) {
				QihooSdkManager.resultCallback.onFailure(manager.payId, "从应用服务器获取用户信息失败");
			}
		} else {
			manager.userInfo = info;
			if (manager.userInfo != null && manager.userInfo.isValid()) {
				if (QihooSdkManager.resultCallback != null) {
					QihooSdkManager.resultCallback.onSuccess(manager.payId);
				}
			}
		}
	}
}
