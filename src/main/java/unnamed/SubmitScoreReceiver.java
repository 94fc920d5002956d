/*
 * HTTP receiver for a score submission. It parses the trimmed reply into a submit result for the
 * listener and then marks the cloud's score as submitted.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.u.HttpHelper;

public class SubmitScoreReceiver implements HttpHelper.IReceiveListener {

	final IvyCloud cloud;
	final IMyCloud.OnSubmitListener listener;
	
	public SubmitScoreReceiver(IvyCloud cloud, IMyCloud.OnSubmitListener listener) {
		this.cloud = cloud;
		this.listener = listener;
	}
	
	@Override
	public void onFailure(String errorCode) {
		if (this.listener != null) {
			this.listener.onResult(IMyCloud.SUBMIT_RESULT.FAILURE);
		}
	}

	@Override
	public void onSuccess(byte[] response) throws Exception {
		String serverReply = "";
		if (response != null && response.length > 0) {
			serverReply = (new String(response)).trim();
		}
		if (this.listener != null) {
			this.listener.onResult(IMyCloud.SUBMIT_RESULT.parseString(serverReply));
		}
		// Runs even when the reply parses as a failure. It is skipped on a transport failure and
		// when the listener or parseString throws.
		IvyCloud.setScoreSubmitted(this.cloud, true);
	}
}
