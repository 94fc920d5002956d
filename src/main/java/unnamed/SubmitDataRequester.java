/*
 * Load listener that, once a load succeeds, sends the stored data to the cloud API as a userdata
 * request. A failed load skips the request and reports FAILURE to the submit listener, if one is
 * set.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

public class SubmitDataRequester implements IMyCloud.OnDataLoadedListener {
	
	final IvyCloud cloud;
	final HttpHelper.IReceiveListener receiver;
	final String data;
	final IMyCloud.OnSubmitListener listener;
	
	
	public SubmitDataRequester(IvyCloud cloud, HttpHelper.IReceiveListener receiver, String data, IMyCloud.OnSubmitListener listener) {
		this.cloud = cloud;
		this.receiver = receiver;
		this.data = data;
		this.listener = listener;
	}




	@Override
	public void onFailure(String msgType) {
		if (this.listener != null) {
			this.listener.onResult(IMyCloud.SUBMIT_RESULT.FAILURE);
		}
	}

	@Override
	public void onSuccess(String data) {
		// The parameters go in as key-value pairs: version, action, app id, uid and data. The data
		// sent is this.data, not the loaded text, and the reply goes to the receiver.
		HttpHelper.makeRequest(
			true, 
			PluginConfig.CLOUD_API_URL, this.receiver,
			new String[] {
				"v", "1", 
				"a", "userdata", 
				"appid", this.cloud.getAppID(), 
				"uid",   IvyCloud.getUidOf(this.cloud),
				"data",  this.data
			}
		);
	}

}
