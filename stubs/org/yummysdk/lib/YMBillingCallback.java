// Stand-in for the carrier billing SDK's callback.
package org.yummysdk.lib;

public interface YMBillingCallback {
	void onSuccess(String feecode);

	void onCancel(String feecode);

	void onFailure(String feecode, int errorCode);
}
