/*
 * Passes a verification result unchanged to JNIApi.hasNewMail.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.JNIApi;

public final class MailCheckForwarder implements IMyCloud.OnVerifiedListener {

	@Override
	public void onVerified(boolean result) {
		JNIApi.hasNewMail(result);
	}

}
