/*
 * Runnable that records a DKCM_CANCEL event and then tells the adaptor's callback, if one is set,
 * that payment payId was cancelled.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.dkcm.PaymentAdaptor;

public class DkcmCancelTask implements Runnable {
	final PaymentAdaptor adaptor;
	final int payId;
	
	public DkcmCancelTask(PaymentAdaptor adaptor, int payId) {
		this.adaptor = adaptor;
		this.payId = payId;
	}


	@Override
	public void run() {
		try {
			Facade.Instance().trackEvent("IAP", "DKCM_CANCEL", Long.valueOf(0L));
			// The callback is fetched again for each use, so when no callback is set the report is
			// skipped without an error.
			if (PaymentAdaptor.getCallbackOf(this.adaptor) != null) {
				PaymentAdaptor.getCallbackOf(this.adaptor).onCancel(this.payId);
			}
		} catch (Exception e) {
			// On an exception the adaptor is postponed, and cancel is reported again.
			e.printStackTrace();
			PaymentAdaptor.postponeOf(this.adaptor);
			if (PaymentAdaptor.getCallbackOf(this.adaptor) != null) {
				PaymentAdaptor.getCallbackOf(this.adaptor).onCancel(this.payId);
			}
		}
	}

}
