/*
 * The callbacks an ad network uses to report show, hide, click and failure, each with loosely
 * typed data.
 */
package com.h.a.z.u.ad;

public interface IAdListener {
	void onAdShow(Object... data);

	void onAdHide(Object... data);

	void onAdClick(Object... data);

	void onAdFailed(Object... data);
}
