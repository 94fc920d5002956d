/*
 * Runnable that records a DKCM_SUCCESS event, reports onSuccess for payId to the adaptor's
 * callback, and schedules a retry only while the adaptor is not confirmed.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.dkcm.PaymentAdaptor;

public class DkcmSuccessTask implements Runnable {
	
	final PaymentAdaptor adaptor;
	final int payId;
	
	public DkcmSuccessTask(PaymentAdaptor adaptor, int payId) {
		this.adaptor = adaptor;
		this.payId = payId;
	}


	@Override
	public void run() {
		try {
			Facade.Instance().trackEvent("IAP", "DKCM_SUCCESS", Long.valueOf(0L));
			if (PaymentAdaptor.getCallbackOf(this.adaptor) != null) {
				PaymentAdaptor.getCallbackOf(this.adaptor).onSuccess(this.payId);
			}
			// A confirmed adaptor stops after the success report, and no retry is scheduled.
			if (!PaymentAdaptor.isConfirmOf(this.adaptor)) {
				PaymentAdaptor.scheduleRetryOf(this.adaptor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the payment is reported through onCancel, even if onSuccess was
			// already delivered.
			PaymentAdaptor.postponeOf(this.adaptor);
			if (PaymentAdaptor.getCallbackOf(this.adaptor) != null) {
				PaymentAdaptor.getCallbackOf(this.adaptor).onCancel(this.payId);
			}
		}
	}
	
}
