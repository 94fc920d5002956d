/*
 * Pay result listener for the Unicom dcLoader. It receives each payment result, with its paycode,
 * state, flag and description, and takes no action.
 */
package unnamed;

import com.h.a.z.u.f.MyApplication;
import com.unicom.dcLoader.Utils;

public class UnipayResultListener implements Utils.UnipayPayResultListener {

	final MyApplication application;
	
	public UnipayResultListener(MyApplication application) {
		this.application = application;
	}
	
	
	@Override
	public void PayResult(String paycode, int state, int flag, String desc) {
	}

}
