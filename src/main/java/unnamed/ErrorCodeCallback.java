/*
 * Maps the JSON result of the pay activity onto the outer PayCallback's listener, using error_code
 * as the key and always reporting the wrapper's product code, not any code from the reply. Some
 * codes also reset the static ready flags on QihooSdkManager.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorCodeCallback implements IDispatcherCallback {
	final PayCallback wrapper;

	ErrorCodeCallback(PayCallback parent) {
		wrapper = parent;
	}

	@Override
	public void onFinished(String data) {
		// Null or empty data returns here without notifying anyone.
		if (TextUtils.isEmpty(data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			// optInt yields 0 when error_code is absent, so a reply with no error_code is reported
			// as a success.
			int stateCode = json.optInt("error_code");
			String message = json.optString("error_msg");

			switch (stateCode) {
			case 0: // 支付成功
				if (wrapper.callback != null) {
					wrapper.callback.onSuccess(wrapper.productCode);
				}
				break;
			case 4010201:
				QihooSdkManager.loginReady = false;
				if (wrapper.callback != null) {
					wrapper.callback.onFailure(wrapper.productCode, message);
				}
				break;
			case 4009911:
				QihooSdkManager.offlineReady = false;
				if (wrapper.callback != null) {
					wrapper.callback.onFailure(wrapper.productCode, message);
				}
				break;
			// -2 only sets both ready flags back to true and reports nothing to the listener.
			case -2:
				QihooSdkManager.loginReady = true;
				QihooSdkManager.offlineReady = true;
				break;
			// -1 is the only code that is reported as a cancel.
			case -1:
				if (wrapper.callback != null) {
					wrapper.callback.onCancel(wrapper.productCode);
				}
				break;
			case 1: // 支付失败
				if (wrapper.callback != null) {
					wrapper.callback.onFailure(wrapper.productCode, message);
				}
				break;
			default:
				if (wrapper.callback != null) {
					wrapper.callback.onFailure(wrapper.productCode, message);
				}
				break;
			}

		} catch (JSONException e) {
			// Unparsable JSON is reported as a failure that carries no message.
			e.printStackTrace();
			if (wrapper.callback != null) {
				wrapper.callback.onFailure(wrapper.productCode);
			}
		}
	}
}
