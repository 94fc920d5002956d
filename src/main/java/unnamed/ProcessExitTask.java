/*
 * Runnable that reports the process kill to UMengHelper with the adaptor's activity and then ends
 * the JVM with status 0.
 */
package unnamed;

import com.h.a.z.u.f.cm.PaymentAdaptor;
import com.h.a.z.u.umeng.UMengHelper;

public class ProcessExitTask implements Runnable {
	
	final PaymentAdaptor adaptor;
	
	public ProcessExitTask(PaymentAdaptor adaptor) {
		this.adaptor = adaptor;
	}


	@Override
	public void run() {
		UMengHelper.onKillProcess(PaymentAdaptor.getActivityOf(this.adaptor));
		// Has to come after the report, because nothing runs once exit is called.
		System.exit(0);
	}
	
}
