/*
 * Handles a failed DKCM charge in order: it records the failure, asks the adaptor to schedule a
 * retry, and reports onFailure with the stored result code. Whichever path runs, it then queues a
 * new billing of the same pay id.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.dkcm.PaymentAdaptor;
import com.h.a.z.u.u.PluginUtils;

public class DkcmFailureTask implements Runnable {
	
	final PaymentAdaptor adaptor;
	final int payId;
	final int resultCode;
	
	public DkcmFailureTask(PaymentAdaptor adaptor, int payId, int resultCode) {
		this.adaptor = adaptor;
		this.payId = payId;
		this.resultCode = resultCode;
	}


	@Override
	public void run() {
		try {
			Facade.Instance().trackEvent("IAP", "DKCM_FAILED", Long.valueOf(0L));
			// Logs a billing-failure message that carries the pay id.
			PluginUtils.println("DKCM计费失败: " + String.valueOf(this.payId));
			// The retry is scheduled before the callback runs. If the callback throws, the catch
			// postpones the adaptor and calls onFailure a second time.
			PaymentAdaptor.scheduleRetryOf(this.adaptor);
			if (PaymentAdaptor.getCallbackOf(this.adaptor) != null) {
				PaymentAdaptor.getCallbackOf(this.adaptor).onFailure(this.payId, this.resultCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			PaymentAdaptor.postponeOf(this.adaptor);
			if (PaymentAdaptor.getCallbackOf(this.adaptor) != null) {
				PaymentAdaptor.getCallbackOf(this.adaptor).onFailure(this.payId, this.resultCode);
			}
		}
		// Runs after both paths. Three seconds later the same pay id is billed again.
		Facade.postDelayNoThread(3000L, new DkcmBillingCallback(this));
	}
	
}
