/*
 * Receives fetched user info, or null when the fetch failed.
 */
package unnamed;

import com.h.a.z.u.f.qihoo.QihooUserInfo;

public interface UserInfoListener {
	public void onUserInfo(QihooUserInfo info);
}
