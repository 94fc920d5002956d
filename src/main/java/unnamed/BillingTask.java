/*
 * Runnable that starts a purchase. It records a DO_BILLING event with value 0, logs the adaptor
 * type and product code, then hands the product, count and channel to the facade's payment
 * adaptor.
 */
package unnamed;

import com.h.a.z.u.Facade;
import com.h.a.z.u.f.AbsDKPaymentAdaptor;
import com.h.a.z.u.u.PluginUtils;

public class BillingTask implements Runnable {
	final Facade facade;
	final int productCode;
	final int productCount;
	final String channelCode;

	public BillingTask(Facade facade, int productCode, int productCount, String channelCode) {
		this.facade = facade;
		this.productCode = productCode;
		this.productCount = productCount;
		this.channelCode = channelCode;
	}

	@Override
	public void run() {
		facade.trackEvent("DO_BILLING", productCode + "", Long.valueOf(0));
		PluginUtils.println("PaymentAdaptor : " + Facade.getPaymentAdaptor(facade).getType() + ", dobilling : "
				+ productCode);

		Facade.getPaymentAdaptor(facade).doBilling(productCode, productCount, channelCode);

		// The static step check runs only for adaptors outside the AbsDKPaymentAdaptor hierarchy,
		// and only after doBilling has been called.
		if (!(Facade.getPaymentAdaptor(facade) instanceof AbsDKPaymentAdaptor)) {
			AbsDKPaymentAdaptor.checkNormalSteps();
		}
	}
}
