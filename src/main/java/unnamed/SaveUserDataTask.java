/*
 * Completion listener that holds a user data string, a public flag and a submit listener, and
 * holds back the save until success() is called. It then passes all three to the cloud's
 * saveUserData.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;

public class SaveUserDataTask implements Facade.ICompleteListener {

	final IvyCloud cloud;
	final String userData;
	final boolean publicFlag;
	final IMyCloud.OnSubmitListener listener;
	
	public SaveUserDataTask(IvyCloud cloud, String userData, boolean publicFlag, IMyCloud.OnSubmitListener listener) {
		this.cloud = cloud;
		this.userData = userData;
		this.publicFlag = publicFlag;
		this.listener = listener;
	}


	@Override
	public void success() {
		this.cloud.saveUserData(this.userData, this.publicFlag, this.listener);
	}

}
