/*
 * Load listener that, once a load succeeds, fetches user data from the cloud API with version,
 * action, app id and uid. The reply is routed through an IvyHttpReceiveHandler built on the inner
 * listener.
 */
package unnamed;

import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.IvyHttpReceiveHandler;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

public class UserDataRequester implements IMyCloud.OnDataLoadedListener {
	
	final IvyCloud cloud;
	final IMyCloud.OnDataLoadedListener listener;
	
	
	public UserDataRequester(IvyCloud cloud, IMyCloud.OnDataLoadedListener listener) {
		this.cloud = cloud;
		this.listener = listener;
	}





	@Override
	public void onFailure(String msgType) {
		if (this.listener != null) {
			// Whatever type arrives, a failed load is reported to the inner listener with the
			// fixed type "10004".
			this.listener.onFailure("10004");
		}
	}

	@Override
	public void onSuccess(String data) {
		HttpHelper.makeRequest(
			true, 
			PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(this.listener),
			new String[] {
				"v", "1", 
				"a", "userdata", 
				"appid", this.cloud.getAppID(), 
				"uid",   IvyCloud.getUidOf(this.cloud)
			}
		);
	}

}
