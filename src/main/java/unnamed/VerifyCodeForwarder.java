/*
 * Passes a verification result unchanged to JNIApi.onVerifyCode.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.JNIApi;

public final class VerifyCodeForwarder implements IMyCloud.OnVerifiedListener {

	@Override
	public void onVerified(boolean result) {
		JNIApi.onVerifyCode(result);
	}

}
