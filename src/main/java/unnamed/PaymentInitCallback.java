package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.AbsDKPaymentAdaptor;

public class PaymentInitCallback implements Facade.ICallbackListener {

	final AbsDKPaymentAdaptor adaptor;
	final int payType;
	
	public PaymentInitCallback(AbsDKPaymentAdaptor adaptor, int payType) {
		this.adaptor = adaptor;
		this.payType = payType;
	}
	
	@Override
	public void callback(String preferredProvider) {
		// The offered provider is ignored. After the pay type is saved, payment is always
		// initialised with "CM".
		AbsDKPaymentAdaptor.saveNormalSteps(this.payType);
		Facade.Instance().initPayment("CM");
	}
	
}
