/*
 * Starts a payment through YMBillingInterface. It looks up the price entry for the pay id in the
 * adaptor's payment info and calls makePayment with its feecode, feename and price, passing a
 * callback built on this task. Missing data or any exception reports failure for the pay id with
 * code 0.
 */
package unnamed;

import com.h.a.z.u.f.dkcm.PaymentAdaptor;
import com.h.a.z.u.f.dkcm.YmBillingCallback;
import com.h.a.z.u.u.PluginUtils;

import org.json.JSONObject;
import org.yummysdk.lib.YMBillingInterface;

public class YmPaymentTask implements Runnable {
	
	public final PaymentAdaptor adaptor;
	public final int payId;
	
	public YmPaymentTask(PaymentAdaptor adaptor, int payId) {
		this.adaptor = adaptor;
		this.payId = payId;
	}

	
	@Override
	public void run() {
		try {
			// getJSONObject throws, rather than returning null, when the pay id key is absent. The
			// catch then reports the same failure.
			JSONObject jsPrice = PaymentAdaptor.getPaymentInfoOf(this.adaptor).getJSONObject(String.valueOf(this.payId));
			// A null config also stops the payment before any SDK call is made.
			if (jsPrice == null || PaymentAdaptor.getConfigOf(this.adaptor) == null) {
				PaymentAdaptor.reportFailure(this.adaptor, this.payId, 0);
				return;
			}
			PluginUtils.println("YM Payment Object : " + jsPrice.toString());
			YMBillingInterface.makePayment(jsPrice.getString("feecode"), jsPrice.getString("feename"), jsPrice.getInt("price"), new YmBillingCallback(this));
	    } catch (Exception e) {
			e.printStackTrace();
			PaymentAdaptor.reportFailure(this.adaptor, this.payId, 0);
		}
	}
	
}
