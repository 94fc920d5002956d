package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.AbsDKPaymentAdaptor;

public class PaymentInitCallback implements Facade.ICallbackListener {

	final AbsDKPaymentAdaptor adaptor;
	final int normalSteps;
	
	public PaymentInitCallback(AbsDKPaymentAdaptor adaptor, int normalSteps) {
		this.adaptor = adaptor;
		this.normalSteps = normalSteps;
	}
	
	@Override
	public void callback(String preferredProvider) {
		// The offered provider is ignored. After the normal steps are saved, payment is always
		// initialised with "CM".
		AbsDKPaymentAdaptor.saveNormalSteps(this.normalSteps);
		Facade.Instance().initPayment("CM");
	}
	
}
