/*
 * Receives the push-configuration download for PushFetchTask. Both outcomes clear the static
 * pushRequesting flag and log or store the result. Both then rerun initPush, with false after a
 * failure and true after a success.
 */
package unnamed;

import android.content.Context;

import com.h.a.z.u.PushFetchTask;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.HttpHelper;

public class PushReceiveListener implements HttpHelper.IReceiveListener {
	final PushFetchTask pushManager;
	final Context context;

	public PushReceiveListener(PushFetchTask pushManager, Context context) {
		this.pushManager = pushManager;
		this.context = context;
	}

	@Override
	public void onFailure(String msg) {
		PushFetchTask.pushRequesting = false;
		PushFetchTask.logPush("Get push failure! " + msg);
		PushFetchTask.initPush(pushManager, context, false);
	}

	@Override
	public void onSuccess(byte[] data) throws Exception {
		PushFetchTask.pushRequesting = false;
		// Payloads of three bytes or fewer are logged as empty. Larger ones are inflated, and the
		// trimmed JSON is stored under ORIGIN_JSON.
		if (data != null && data.length > 3) {
			String json = new String(CommonUtil.unZipInflate(data));
			PluginConfig.putDB("ORIGIN_JSON", json.trim());
		} else {
			PushFetchTask.logPush("well, i get empty push data from server " + PluginConfig.CONF_PUSH_URL);
		}
		PushFetchTask.updatePush(pushManager, false);
		PushFetchTask.initPush(pushManager, context, true);
		// The store is saved on every successful response, including an empty one.
		PluginConfig.saveDB();
	}
}
