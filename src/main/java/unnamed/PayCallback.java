package unnamed;

import android.content.Intent;

import com.h.a.z.u.f.IPaymentResult;
import com.h.a.z.u.f.qihoo.QihooPayInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

class PayCallback implements IPaymentResult {
	final QihooSdkManager resultCode;
	final IPaymentResult callback;
	final int productCode;
	final int productCount;

	PayCallback(QihooSdkManager resultCode, IPaymentResult cb, int code, int count) {
		this.resultCode = resultCode;
		callback = cb;
		productCode = code;
		productCount = count;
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
		QihooPayInfo payInfo = resultCode.createPayInfo(productCount);

		Intent intent = resultCode.buildPayIntent(resultCode.landscape, payInfo);
		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(resultCode.activity, intent, new ErrorCodeCallback(this));
	}

	@Override
	public void onTimesOut(int code, Object... params) {
		if (callback != null) {
			callback.onFailure(productCode);
		}
	}
}
