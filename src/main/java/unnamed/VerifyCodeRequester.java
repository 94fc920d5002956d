/*
 * Load listener that, once a load succeeds, sends the stored code to the cloud API as a verify
 * request with the app id and uid. The given receiver handles the reply, not the verify listener.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

public class VerifyCodeRequester implements IMyCloud.OnDataLoadedListener {
	
	final IvyCloud cloud;
	final HttpHelper.IReceiveListener receiver;
	final String code;
	final IMyCloud.OnVerifiedListener listener;
	
	
	public VerifyCodeRequester(IvyCloud cloud, HttpHelper.IReceiveListener receiver, String code, IMyCloud.OnVerifiedListener listener) {
		this.cloud = cloud;
		this.receiver = receiver;
		this.code = code;
		this.listener = listener;
	}




	@Override
	public void onFailure(String msgType) {
		if (this.listener != null) {
			this.listener.onVerified(false);
		}
	}

	@Override
	public void onSuccess(String data) {
		HttpHelper.makeRequest(
			true, 
			PluginConfig.CLOUD_API_URL, this.receiver,
			new String[] {
				"v", "1", 
				"a", "verify", 
				"appid", this.cloud.getAppID(), 
				"uid",   IvyCloud.getUidOf(this.cloud),
				"code",  this.code
			}
		);
	}

}
