/*
 * Completion listener that holds back a user-data request until success() is called. It then calls
 * the cloud's requestUserData with the force-refresh flag and the load listener that should get
 * the data.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;

public class UserDataLoader implements Facade.ICompleteListener {

	final IvyCloud cloud;
	final boolean forceRefresh;
	final IMyCloud.OnDataLoadedListener listener;
	
	
	public UserDataLoader(IvyCloud cloud, boolean forceRefresh, IMyCloud.OnDataLoadedListener listener) {
		this.cloud = cloud;
		this.forceRefresh = forceRefresh;
		this.listener = listener;
	}




	@Override
	public void success() {
		this.cloud.requestUserData(this.forceRefresh, this.listener);
	}

}
