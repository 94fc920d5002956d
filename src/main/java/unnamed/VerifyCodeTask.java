/*
 * Completion listener that holds back code verification until success() is called. It then hands
 * the code and the verify listener to the cloud's verifyCode.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.IMyCloud;
import com.h.a.z.u.IvyCloud;

public class VerifyCodeTask implements Facade.ICompleteListener {

	final IvyCloud cloud;
	final String code;
	final IMyCloud.OnVerifiedListener listener;
	
	
	public VerifyCodeTask(IvyCloud cloud, String code, IMyCloud.OnVerifiedListener listener) {
		this.cloud = cloud;
		this.code = code;
		this.listener = listener;
	}


	@Override
	public void success() {
		this.cloud.verifyCode(this.code, this.listener);
	}

}
