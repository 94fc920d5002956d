/*
 * HTTP receiver that turns the cloud's reply into a submit result for the listener, if one is set.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.u.HttpHelper;

public class SubmitResultReceiver implements HttpHelper.IReceiveListener {

	final IvyCloud cloud;
	final IMyCloud.OnSubmitListener listener;
	
	public SubmitResultReceiver(IvyCloud cloud, IMyCloud.OnSubmitListener listener) {
		this.cloud = cloud;
		this.listener = listener;
	}
	
	@Override
	public void onFailure(String errorCode) {
		// A transport failure is reported as FAILURE, and the error code is not passed on.
		if (this.listener != null) {
			this.listener.onResult(IMyCloud.SUBMIT_RESULT.FAILURE);
		}
	}

	@Override
	public void onSuccess(byte[] response) throws Exception {
		// A null or empty body becomes an empty string, so parseString always gets non-null text.
		// The body is decoded with the platform default charset and then trimmed.
		String serverReply = "";
		if (response != null && response.length > 0) {
			serverReply = (new String(response)).trim();
		}
		if (this.listener != null) {
			this.listener.onResult(IMyCloud.SUBMIT_RESULT.parseString(serverReply));
		}
	}

}
