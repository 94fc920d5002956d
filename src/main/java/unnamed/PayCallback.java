/*
 * Wraps the first payment step. When that step succeeds, it builds Qihoo pay info for the stored
 * price and launches the pay activity, whose result ErrorCodeCallback reports to the wrapped
 * listener. A cancel, failure or timeout of the first step all become onFailure carrying the
 * stored product code.
 */
package unnamed;

import android.content.Intent;

import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.f.qihoo.QihooPayInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

class PayCallback implements IPaymentResult {
	final QihooSdkManager manager;
	final IPaymentResult callback;
	final int productCode;
	final int price;

	PayCallback(QihooSdkManager manager, IPaymentResult cb, int code, int price) {
		this.manager = manager;
		callback = cb;
		productCode = code;
		this.price = price;
	}

	@Override
	public void onCancel(int code, Object... params) {
		if (callback != null) {
			callback.onFailure(productCode);
		}
	}

	@Override
	public void onFailure(int code, Object... params) {
		if (callback != null) {
			callback.onFailure(productCode);
		}
	}

	@Override
	public void onSuccess(int code, Object... params) {
		// The incoming code is ignored; the price fixed at construction decides the pay info.
		QihooPayInfo payInfo = manager.createPayInfo(price);

		Intent intent = manager.buildPayIntent(manager.landscape, payInfo);
		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(manager.activity, intent, new ErrorCodeCallback(this));
	}

	@Override
	public void onTimesOut(int code, Object... params) {
		if (callback != null) {
			callback.onFailure(productCode);
		}
	}
}
