/*
 * Adapts HttpHelper's byte callback to a data listener. The body is decoded as UTF-8 and trimmed,
 * a null body becomes "", and a null listener ignores both outcomes. For example, the bytes of "
 * 42\n" arrive as "42".
 */
package com.h.a.z.u;

import com.h.a.z.u.u.HttpHelper;

/**
 * Hands a reply to a data listener as text, and a failed request as its failure.
 */
public class IvyHttpReceiveHandler implements HttpHelper.IReceiveListener {

	final IMyCloud.OnDataLoadedListener listener;

	public IvyHttpReceiveHandler(IMyCloud.OnDataLoadedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(byte[] data) throws Exception {
		if (listener != null) {
			listener.onSuccess(data == null ? "" : new String(data, "UTF-8").trim());
		}
	}

	@Override
	public void onFailure(String message) {
		if (listener != null) {
			listener.onFailure(message);
		}
	}
}
