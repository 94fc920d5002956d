/*
 * HTTP receiver that reports a code as verified only when the trimmed reply is exactly "1". A
 * transport failure reports false.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.u.HttpHelper;

public class VerifyResultReceiver implements HttpHelper.IReceiveListener {

	final IvyCloud cloud;
	final IMyCloud.OnVerifiedListener listener;
	
	public VerifyResultReceiver(IvyCloud cloud, IMyCloud.OnVerifiedListener listener) {
		this.cloud = cloud;
		this.listener = listener;
	}
	
	@Override
	public void onFailure(String errorCode) {
		if (this.listener != null) {
			this.listener.onVerified(false);
		}
	}

	@Override
	public void onSuccess(byte[] response) throws Exception {
		// A null or empty body becomes an empty string, which counts as not verified. A reply of "
		// 1\n" trims to "1" and passes, while "true" fails.
		String serverReply = "";
		if (response != null && response.length > 0) {
			serverReply = (new String(response)).trim();
		}
		if (this.listener != null) {
			this.listener.onVerified(serverReply.equals("1"));
		}
	}

}
