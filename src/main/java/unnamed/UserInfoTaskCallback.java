/*
 * Adapts TaskListener to UserInfoListener. On success the response is parsed into QihooUserInfo;
 * on failure null is delivered. In both cases attachTask is called with null on the parent task
 * after the listener has run.
 */
package unnamed;

import com.h.a.z.u.f.qihoo.QihooUserInfo;
import com.h.a.z.u.f.qihoo.QihooUserInfoTask;

public class UserInfoTaskCallback implements TaskListener {
	final QihooUserInfoTask parent;
	final UserInfoListener callback;

	public UserInfoTaskCallback(QihooUserInfoTask parent, UserInfoListener callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public void onFailure() {
		callback.onUserInfo(null);
		QihooUserInfoTask.attachTask(parent, null);
	}

	@Override
	public void onSuccess(String data) {
		QihooUserInfo info = QihooUserInfo.parse(data);
		callback.onUserInfo(info);
		QihooUserInfoTask.attachTask(parent, null);
	}
}
