/*
 * Passes each outcome to native code as JNIApi.onPaymentResult(code, requestId), code first; e.g.
 * onFailure(1) calls onPaymentResult(2, 1). It holds no state, so one instance can serve any
 * number of billings.
 */
package unnamed;

import com.h.a.z.u.JNIApi;
import com.h.a.z.u.f.IPaymentResult;

/**
 * Sends payment outcomes to native code as codes: 0 success, 1 cancel, 2 failure, 3 timeout. Extra
 * arguments are dropped.
 */
public final class NativePaymentResultForwarder implements IPaymentResult {

    @Override
    public void onCancel(int requestId, Object... ext) {
    	JNIApi.onPaymentResult(1, requestId);
    }

    @Override
    public void onFailure(int requestId, Object... ext) {
    	JNIApi.onPaymentResult(2, requestId);
    }

    @Override
    public void onSuccess(int requestId, Object... ext) {
    	JNIApi.onPaymentResult(0, requestId);
    }

    @Override
    public void onTimesOut(int requestId, Object... ext) {
    	JNIApi.onPaymentResult(3, requestId);
    }

}
