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
			PluginUtils.println("DKCM计费失败: " + String.valueOf(this.payId));
			// Called before the failure callback, so a throwing callback cannot skip it.
			PaymentAdaptor.scheduleRetryAgainOf(this.adaptor);
			if (PaymentAdaptor.getCallbackNine() != null) {
				PaymentAdaptor.getCallbackTen().onFailure(this.resultCode, this.payId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			PaymentAdaptor.postponeForeverOf(this.adaptor);
			if (PaymentAdaptor.getCallbackEleven() != null) {
				PaymentAdaptor.getCallbackTwelve().onFailure(this.resultCode, this.payId);
			}
		}
		// Runs after both paths. Three seconds later billing restarts with resultCode, not payId.
		Facade.postDelayNoThread(3000L, new DkcmBillingCallback(this));
	}
	
}
