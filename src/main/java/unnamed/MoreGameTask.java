/*
 * Runnable that opens EgamePay's more-games screen on the activity held by the telecom payment
 * adaptor.
 */
package unnamed;

import cn.egame.terminal.paysdk.EgamePay;

import com.h.a.z.u.f.telcom.PaymentAdaptor;

public class MoreGameTask implements Runnable {
	final PaymentAdaptor adaptor;

	public MoreGameTask(PaymentAdaptor pa) {
		adaptor = pa;
	}

	@Override
	public void run() {
		EgamePay.moreGame(PaymentAdaptor.getActivity(adaptor));
	}
}
